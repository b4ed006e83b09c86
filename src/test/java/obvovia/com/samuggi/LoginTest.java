/*
 * Checks under Robolectric that the app launches into ActivityLogin, and how that screen ends. A
 * good log-in opens ActivityCustomerClaim and stores the profile and password through UtilApps. A
 * refused log-in shows an alert and stores no profile. A later ActivityLogin logs in by itself
 * with what was stored. The last two tests depend on this order: a first good log-in must save the
 * profile before a fresh screen is built.
 */
package obvovia.com.samuggi;

import static obvovia.com.samuggi.AppTestSupport.backend;
import static obvovia.com.samuggi.AppTestSupport.logIn;
import static obvovia.com.samuggi.AppTestSupport.waitForAlert;
import static obvovia.com.samuggi.AppTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import obvovia.com.samuggi.activity.ActivityCustomerClaim;
import obvovia.com.samuggi.activity.ActivityLogin;
import obvovia.com.samuggi.utils.UtilApps;

/** J1–J3: the start, the log-in and its refusals, the automatic log-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The same alert is expected for a wrong password and for agent1, whose log-in answers with
     * another user group, so both refusals share this text.
     */
    private static final String BAD_CREDENTIALS = "ไม่สามารถเข้าสู่ระบบได้ กรุณาตรวจสอบชื่อผู้ใช้และรหัสผ่าน";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        backend();
    }

    @Test
    public void appStartsAtLogin() {
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ActivityLogin.class.getName(), launch.getComponent().getClassName());
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, launch).setup().get();
        assertNotNull(login.findViewById(R.id.btn_login));
        List<String> started = new ArrayList<>();
        // Drains every intent the screen started. An intent with no component, such as the battery
        // settings request, is recorded by its action.
        for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
        }
        // With nothing saved, the screen asks for the battery-optimization exemption but does not
        // go on to the claim list.
        assertTrue(started.contains(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS));
        assertFalse(started.contains(ActivityCustomerClaim.class.getName()));
    }

    @Test
    public void goodLoginOpensClaimListAndKeepsProfile() {
        waitForStart(logIn("surveyor1", "pass1234"), ActivityCustomerClaim.class);
        // After a good log-in, UtilApps holds the server's profile and the password exactly as
        // typed.
        assertEquals("surveyor1", UtilApps.getProfile(app).username);
        assertEquals("pass1234", UtilApps.getPassword(app));
    }

    @Test
    public void refusedLoginsShowTheirMessageAndKeepNothing() {
        logIn("surveyor1", "wrong");
        waitForAlert(BAD_CREDENTIALS);
        // locked1 is refused with its own message rather than BAD_CREDENTIALS.
        logIn("locked1", "pass0000");
        waitForAlert("ผู้ใช้ถูกล็อค ไม่สามารถเข้าสู่ระบบได้");
        logIn("agent1", "pass4321");
        waitForAlert(BAD_CREDENTIALS);
        // None of the three refusals may leave a profile behind.
        assertNull(UtilApps.getProfile(app));
    }

    @Test
    public void savedProfileLogsInByItself() {
        waitForStart(logIn("surveyor1", "pass1234"), ActivityCustomerClaim.class);
        // Built with no intent and no typing, so it must reach the claim list from the stored
        // profile alone.
        ActivityLogin again = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        waitForStart(again, ActivityCustomerClaim.class);
    }

    @Test
    public void savedProfileIsRefusedOnceItsAccountIsNoSurveyor() {
        waitForStart(logIn("surveyor1", "pass1234"), ActivityCustomerClaim.class);
        // the saved log-in now answers with another user group
        UtilApps.setEmail(app, "agent1");
        UtilApps.setPassword(app, "pass4321");
        ActivityLogin again = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        waitForAlert(BAD_CREDENTIALS);
        // No intent started by the refused screen may be the claim list.
        for (Intent i; (i = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertNotEquals(ActivityCustomerClaim.class.getName(), i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
        }
        // The refusal leaves the profile saved by the first log-in untouched.
        assertEquals("surveyor1", UtilApps.getProfile(app).username);
    }
}
