package obvovia.com.samuggi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.net.URI;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.ClaimsServer;
import obvovia.com.samuggi.activity.ActivityCustomerClaim;
import obvovia.com.samuggi.activity.ActivityLogin;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The backend stand-in, started once for the whole run at the address Constants reads, and the
 * waits that let the app's background requests finish under the paused main looper.
 */
public final class AppTestSupport {

    private static ClaimsServer server;

    /** The backend stand-in, reseeded. */
    public static synchronized ClaimsServer backend() {
        if (server == null) {
            server = ClaimsServer.start(URI.create(Constants.BASE_URL).getPort());
        }
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's requests answer and its 100 ms loops run for about that long. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start the given screen and answers its intent. */
    public static Intent waitForStart(Activity activity, Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName(), () -> {
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for an alert with that message. */
    public static AlertDialog waitForAlert(String message) {
        waitFor("alert " + message, () -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the credentials on a new login screen and presses the login button. */
    public static ActivityLogin logIn(String username, String password) {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_username)).setText(username);
        ((EditText) login.findViewById(R.id.edt_pass)).setText(password);
        click(login, R.id.btn_login);
        return login;
    }

    /** Logs in as the seed's surveyor1, which leaves the login saved as the app keeps it. */
    public static void signIn() {
        waitForStart(logIn("surveyor1", "pass1234"), ActivityCustomerClaim.class);
    }

    /** Uploads a small picture through the app's own request, as the screens do; answers its webPath. */
    public static String upload(Context context, int claimId, String type, Object imagableId, String imagableType) {
        Map<String, Object> params = new HashMap<>();
        params.put("claimID", claimId);
        params.put("type", type);
        params.put("imagableId", imagableId);
        params.put("imagableType", imagableType);
        params.put("file[0]", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        String[] webPath = new String[1];
        new ServiceHandler(context).UploadImage(params, false, new CallBackListener() {
            @Override
            public void callback(String response) {
                try {
                    webPath[0] = new JSONObject(response).getString("webPath");
                } catch (JSONException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void fail(String response) {
                webPath[0] = "";
            }
        });
        waitFor("the upload", () -> webPath[0] != null);
        return webPath[0];
    }

    private AppTestSupport() {
    }
}
