package obvovia.com.samuggi.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import obvovia.com.samuggi.model.ImageModel;
import obvovia.com.samuggi.model.Profile;

/**
 * Alerts, the saved log-in (profile and credentials) and look-ups in the current claim's images.
 */
public class UtilApps {

    private static final String PREFS = "samuggi";

    public static void alerDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Keeps the whole body of the log-in answer; getProfile reads it back.
     */
    public static void saveJsonProfile(Context context, String json) {
        put(context, "profile", json);
    }

    /**
     * The saved profile, or null when none is saved (or it can't be read).
     */
    public static Profile getProfile(Context context) {
        String json = prefs(context).getString("profile", "");
        if (json.isEmpty()) {
            return null;
        }
        return JsonParser.parseProfile(json);
    }

    /**
     * Forgets the saved profile, so the next start asks for a log-in again.
     */
    public static void clearProfile(Context context) {
        prefs(context).edit().remove("profile").apply();
    }

    public static void setUsername(Context context, String username) {
        put(context, "username", username);
    }

    public static void setEmail(Context context, String email) {
        put(context, "email", email);
    }

    public static String getEmail(Context context) {
        return prefs(context).getString("email", "");
    }

    public static void setPassword(Context context, String password) {
        put(context, "password", password);
    }

    public static String getPassword(Context context) {
        return prefs(context).getString("password", "");
    }

    /**
     * The address of the claim's first image of that type, or "" when there is none.
     */
    public static String imagePath(String type) {
        for (ImageModel image : Constants.imageModels) {
            if (type.equals(image.type)) {
                return image.web_path;
            }
        }
        return "";
    }

    /**
     * The address of the image of that type belonging to the record with that id, or "".
     */
    public static String imagePath(String type, int imagableId) {
        for (ImageModel image : Constants.imageModels) {
            if (type.equals(image.type) && image.imageable_id == imagableId) {
                return image.web_path;
            }
        }
        return "";
    }

    /**
     * The addresses of every image of that type belonging to the record with that id.
     */
    public static ArrayList<String> imagePathMulti(String type, String imagableId) {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageModel image : Constants.imageModels) {
            if (type.equals(image.type) && String.valueOf(image.imageable_id).equals(imagableId)) {
                paths.add(image.web_path);
            }
        }
        return paths;
    }
}
