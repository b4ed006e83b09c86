/*
 * Robolectric tests for the claim list screen, run against the in-process ClaimsServer returned by
 * backend(). setUp signs in, builds ActivityCustomerClaim and reads its two ListViews, so each
 * test starts with both lists filled. The tests then compare the rows, the static Running flag,
 * the server's records and Constants.LatLonDef with values the fixture claims and the calls lead
 * to.
 */
package obvovia.com.samuggi;

import static obvovia.com.samuggi.AppTestSupport.backend;
import static obvovia.com.samuggi.AppTestSupport.click;
import static obvovia.com.samuggi.AppTestSupport.signIn;
import static obvovia.com.samuggi.AppTestSupport.waitFor;
import static obvovia.com.samuggi.AppTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.ClaimsServer;
import obvovia.com.samuggi.activity.ActivityCustomerClaim;
import obvovia.com.samuggi.activity.ActivityLogin;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.UtilApps;

/** J4: the offered and assigned claims, refresh, the location report, log-out. */
@RunWith(RobolectricTestRunner.class)
public class ClaimListTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that locationReachesTheServer can read what the backend recorded for "surveyor1".
     */
    private ClaimsServer server;
    private ActivityController<ActivityCustomerClaim> controller;
    /**
     * offered is R.id.listview and assigned is R.id.listview2; both come from the activity built
     * in setUp.
     */
    private ListView offered, assigned;

    @Before
    public void setUp() {
        server = backend();
        // The permission is granted before the activity is built, so the simulated GPS fix in
        // locationReachesTheServer is made on a screen that already holds ACCESS_FINE_LOCATION.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn();
        controller = Robolectric.buildActivity(ActivityCustomerClaim.class).setup();
        offered = controller.get().findViewById(R.id.listview);
        assigned = controller.get().findViewById(R.id.listview2);
        // Every test starts only after two offered and two assigned rows show, so the positions
        // used below (0 and 1) exist.
        waitFor("both lists", () -> offered.getCount() == 2 && assigned.getCount() == 2);
    }

    private int claimId(ListView list, int position) {
        // Rows are CaseClaim items; anything else in the adapter would throw ClassCastException
        // here.
        return ((CaseClaim) list.getItemAtPosition(position)).id;
    }

    @Test
    public void listsShowTheOfferedAndAssignedClaims() {
        assertEquals(101, claimId(offered, 0));
        assertEquals(102, claimId(offered, 1));
        assertEquals(103, claimId(assigned, 0));
        assertEquals(104, claimId(assigned, 1));
        // A row is built from the adapter with a null convertView, so its tv_status text can be
        // read without scrolling the list.
        TextView status = offered.getAdapter().getView(0, null, offered).findViewById(R.id.tv_status);
        TextView travelling = assigned.getAdapter().getView(0, null, assigned).findViewById(R.id.tv_status);
        assertEquals("", status.getText().toString());
        // The offered row's status is empty, while the first assigned row (claim 103) shows its
        // travelling status.
        assertEquals("รับแจ้งเรียบร้อย/กำลังเดินทาง", travelling.getText().toString());
        // Running is a static flag that is true while the activity lives and false after
        // destroy().
        assertTrue(ActivityCustomerClaim.Running);
        controller.destroy();
        assertTrue(!ActivityCustomerClaim.Running);
    }

    @Test
    public void refreshReloadsBothLists() {
        boolean[] accepted = new boolean[1];
        // The claim is accepted through ServiceHandler directly, not through the UI, so the server
        // state changes before the refresh.
        new ServiceHandler(controller.get()).SurveyorActionToClaim("surveyor1", 102, "ACCEPT", false, new CallBackListener() {
            @Override
            public void callback(String response) {
                accepted[0] = true;
            }

            @Override
            public void fail(String response) {
            }
        });
        waitFor("ACCEPT", () -> accepted[0]);
        controller.get().onRefresh();
        // Accepting 102 moves it across: offered goes from 2 to 1 and assigned goes from 2 to 3,
        // leaving 101 as the only offered claim.
        waitFor("the reloaded lists", () -> offered.getCount() == 1 && assigned.getCount() == 3);
        assertEquals(101, claimId(offered, 0));
    }

    @Test
    public void locationReachesTheServer() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(13.7563);
        location.setLongitude(100.5018);
        location.setTime(System.currentTimeMillis());
        // The fix is simulated on the shadow LocationManager; the screen is expected to post it
        // for "surveyor1".
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(location);
        waitFor("the location at the server", () -> server.location("surveyor1") != null);
        assertEquals(13.7563, server.location("surveyor1")[0], 1e-9);
        assertEquals(100.5018, server.location("surveyor1")[1], 1e-9);
        // Besides the server copy, the latitude is kept in the static Constants.LatLonDef, checked
        // to 1e-9.
        assertEquals(13.7563, Constants.LatLonDef.latitude, 1e-9);
    }

    @Test
    public void logOutForgetsTheProfileAndReturnsToLogin() {
        click(controller.get(), R.id.btn_logout);
        waitForStart(controller.get(), ActivityLogin.class);
        // After log-out the stored profile reads back as null.
        assertNull(UtilApps.getProfile(app));
    }
}
