package obvovia.com.samuggi.utils;

import org.json.JSONObject;

public class JsonData {

    /**
     * The text under key, or "" when the key is missing or null.
     */
    public static String getStringData(JSONObject object, String key) {
        if (object.isNull(key)) {
            return "";
        }
        return object.optString(key, "");
    }
}
