package obvovia.com.samuggi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.ClaimsServer;
import obvovia.com.samuggi.activity.ActivityCustomerClaim;
import obvovia.com.samuggi.activity.ActivityCustomerClaimDetail;
import obvovia.com.samuggi.activity.ActivityLogin;
import obvovia.com.samuggi.activity.ActivityStep;
import obvovia.com.samuggi.activity.ActivityStepPre;
import obvovia.com.samuggi.fragment.FragmentThree_1;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.Car;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Damage;
import obvovia.com.samuggi.model.Injury;
import obvovia.com.samuggi.model.Journal;
import obvovia.com.samuggi.model.Witness;
import obvovia.com.samuggi.model.Witness2;
import obvovia.com.samuggi.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The backend stand-in, started once for the whole run at the address Constants reads; the waits
 * that let the app's background requests finish under the paused main looper; the device's
 * camera app and gallery, played by the tests.
 */
public final class AppTestSupport {

    private static ClaimsServer server;

    /** The backend stand-in, reseeded; the app's static state as a new process has it; a camera app. */
    public static synchronized ClaimsServer backend() {
        if (server == null) {
            server = ClaimsServer.start(URI.create(Constants.BASE_URL).getPort());
        }
        server.reset();
        Constants.LatLonDef = null;
        Constants.car = new Car();
        Constants.damageList = new ArrayList<>();
        Constants.injuryList = new ArrayList<>();
        Constants.witnessesList = new ArrayList<>();
        Constants.imageModels = new ArrayList<>();
        Constants.witness2 = null;
        Constants.journal = null;
        FragmentThree_1.uri = "";
        ActivityCustomerClaim.Running = false;
        try {
            // FileProvider keeps the storage folders of the first test that used it; each test has its own
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(camera);
        packages.addIntentFilterForActivity(camera, capture);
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

    /** Opens that assigned claim from the claim list, its pre-step until all its loads answered, and the steps it starts. */
    public static ActivityController<ActivityStep> openSteps(int claimId) {
        ActivityCustomerClaim list = Robolectric.buildActivity(ActivityCustomerClaim.class).setup().get();
        ListView rows = list.findViewById(R.id.listview2);
        int[] at = {-1};
        waitFor("claim " + claimId, () -> {
            for (int i = 0; i < rows.getCount(); i++) {
                if (((CaseClaim) rows.getItemAtPosition(i)).id == claimId) at[0] = i;
            }
            return at[0] >= 0;
        });
        rows.performItemClick(rows.getAdapter().getView(at[0], null, rows), at[0], at[0]);
        Intent intent = waitForStart(list, ActivityCustomerClaimDetail.class);
        intent.setClass(list, ActivityStepPre.class);
        // the pre-step replaces each of these once its request answered
        Witness2 witness = Constants.witness2 = new Witness2();
        Journal journal = Constants.journal = new Journal();
        ArrayList<Damage> damages = Constants.damageList;
        ArrayList<Injury> injuries = Constants.injuryList;
        ArrayList<Witness> parties = Constants.witnessesList;
        ActivityStepPre pre = Robolectric.buildActivity(ActivityStepPre.class, intent).setup().get();
        waitFor("the claim's records", () -> Constants.witness2 != witness && Constants.journal != journal
                && Constants.damageList != damages && Constants.injuryList != injuries && Constants.witnessesList != parties);
        click(pre, R.id.btn_next);
        return Robolectric.buildActivity(ActivityStep.class, waitForStart(pre, ActivityStep.class)).setup();
    }

    /** The view of that page of the step pager. */
    public static View page(ActivityStep step, Class<? extends Fragment> type) {
        for (Fragment fragment : step.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not in the pager");
    }

    /** A small JPEG written to that file. */
    public static Uri jpeg(File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return Uri.fromFile(file);
    }

    /** Plays the camera app the screen asked for: a JPEG into the file behind EXTRA_OUTPUT, then RESULT_OK. */
    public static Uri takePhoto(Activity screen) {
        Intent asked;
        do {
            asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction()));
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the provider's "images" root is the app's external Pictures folder (res/xml/file_paths.xml)
        jpeg(new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent());
        return output;
    }

    /** Plays the gallery the screen asked for: it returns new photos of those names. */
    public static void pick(Activity screen, String... names) {
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        ClipData clip = ClipData.newRawUri("", jpeg(new File(screen.getCacheDir(), names[0])));
        for (int i = 1; i < names.length; i++) {
            clip.addItem(new ClipData.Item(jpeg(new File(screen.getCacheDir(), names[i]))));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, data);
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
