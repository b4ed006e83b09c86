/*
 * Drives the screens that follow the claim list: the claim detail, accepting and the travel map,
 * the pre-step, and the step pager. Each test starts from a reseeded backend with location
 * permission granted and surveyor1 signed in. It also fixes the surveyor's position in
 * Constants.LatLonDef and builds a fresh claim list. Tests tap a list row, take the intent the
 * list starts, and build the next screen from it, checking screen text against the claim in the
 * "model" extra. They also check the backend's stored claim and the static records in Constants
 * that the app fills and reads.
 */
package obvovia.com.samuggi;

import static obvovia.com.samuggi.AppTestSupport.backend;
import static obvovia.com.samuggi.AppTestSupport.click;
import static obvovia.com.samuggi.AppTestSupport.openSteps;
import static obvovia.com.samuggi.AppTestSupport.settle;
import static obvovia.com.samuggi.AppTestSupport.signIn;
import static obvovia.com.samuggi.AppTestSupport.upload;
import static obvovia.com.samuggi.AppTestSupport.waitFor;
import static obvovia.com.samuggi.AppTestSupport.waitForAlert;
import static obvovia.com.samuggi.AppTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.ClaimsServer;
import obvovia.com.samuggi.activity.ActivityCustomerClaim;
import obvovia.com.samuggi.activity.ActivityCustomerClaimDetail;
import obvovia.com.samuggi.activity.ActivityCustomerClaimDetailMap;
import obvovia.com.samuggi.activity.ActivityStep;
import obvovia.com.samuggi.activity.ActivityStepPre;
import obvovia.com.samuggi.fragment.FragmentCustomerClaimMap;
import obvovia.com.samuggi.model.Car;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.Utils;

/** J5–J8: the claim detail, accepting and travelling, the pre-step screen, the step pager. */
@RunWith(RobolectricTestRunner.class)
public class ClaimDetailTest {

    /**
     * Used as the surveyor's position. assertMapShows expects the camera bounds to span it and the
     * scene: with a scene at (13.80, 100.45), southwest is (13.70, 100.45) and northeast (13.80,
     * 100.50).
     */
    private static final LatLng SURVEYOR = new LatLng(13.70, 100.50);

    private final Application app = RuntimeEnvironment.getApplication();
    private ClaimsServer server;
    private ActivityCustomerClaim list;

    @Before
    public void setUp() {
        // backend() reseeds the server and resets the app's static state, LatLonDef included, so
        // it must run before signing in and before LatLonDef is set.
        server = backend();
        // Granted for every test; the travel-map test revokes it again after setUp.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn();
        // Set after backend(), which clears it. detailWithoutALocationAlerts clears it again to
        // reach the alert.
        Constants.LatLonDef = SURVEYOR;
        // Built after signIn so the screen finds the saved login.
        list = Robolectric.buildActivity(ActivityCustomerClaim.class).setup().get();
    }

    /** Taps the claim's row in the list (offered or assigned) and answers the detail's intent. */
    private Intent tapClaim(int listId, int position) {
        // listId picks the list: the tests use listview for offered claims and listview2 for
        // assigned ones.
        ListView rows = list.findViewById(listId);
        // Rows arrive from a background request, so the wait must come before the adapter is
        // indexed at that position.
        waitFor("the claim list", () -> rows.getCount() > position);
        // The row view for the click is built from the adapter, and the position doubles as the
        // row id.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        // Later assertions read the claim from this intent's "model" extra.
        return waitForStart(list, ActivityCustomerClaimDetail.class);
    }

    /**
     * getMapAsync answers through a callback on the main looper, so the one-slot array carries the
     * map out of the lambda. waitFor then idles the looper until the callback has run.
     */
    private static GoogleMap map(Fragment withMap) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) withMap.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor("the map", () -> map[0] != null);
        return map[0];
    }

    /**
     * Same as the fragment version, but the map fragment here sits directly in the activity's
     * fragment manager.
     */
    private static GoogleMap map(FragmentActivity withMap) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) withMap.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor("the map", () -> map[0] != null);
        return map[0];
    }

    /**
     * Asserts three things: the first marker is on the scene, the camera fits the box spanning
     * SURVEYOR and the scene (per-axis min for southwest, max for northeast), and no route line is
     * drawn.
     */
    private static void assertMapShows(GoogleMap map, CaseClaim claim) {
        LatLng scene = new LatLng(claim.lat, claim.lng);
        assertEquals(scene, map.getMarkers().get(0).getPosition());
        // The camera update may come after the map is ready, so it is awaited rather than read at
        // once.
        waitFor("the camera", () -> map.getCameraUpdate() != null);
        LatLngBounds bounds = map.getCameraUpdate().getBounds();
        assertEquals(new LatLng(Math.min(SURVEYOR.latitude, scene.latitude), Math.min(SURVEYOR.longitude, scene.longitude)), bounds.southwest);
        assertEquals(new LatLng(Math.max(SURVEYOR.latitude, scene.latitude), Math.max(SURVEYOR.longitude, scene.longitude)), bounds.northeast);
        assertTrue(map.getPolylines().isEmpty());
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Two uploads for claim 103 go in before the list loads, so the claim in the list carries both
     * photos. The first upload becomes carImage1 and the second carImage2, each prefixed with
     * HEADER_IMAGE.
     */
    @Test
    public void detailShowsTheAccidentAndThePolicy() {
        String first = upload(app, 103, "car", 0, "case");
        String second = upload(app, 103, "car", 0, "case");
        Intent intent = tapClaim(R.id.listview2, 0);
        CaseClaim claim = (CaseClaim) intent.getSerializableExtra("model");
        assertEquals(103, claim.id);
        assertEquals(Constants.HEADER_IMAGE + first, claim.carImage1);
        assertEquals(Constants.HEADER_IMAGE + second, claim.carImage2);

        ActivityCustomerClaimDetail detail = Robolectric.buildActivity(ActivityCustomerClaimDetail.class, intent).setup().get();
        assertEquals(claim.locationDetail, text(detail, R.id.tv_location));
        assertEquals(claim.reporterFirstName + " " + claim.reporterLastName + "\n" + claim.reporterPhoneNumber, text(detail, R.id.tv_phone1));
        // Makes sure convertDate really changes the raw value, so the contains check below cannot
        // pass on the raw string alone.
        assertNotEquals(claim.createdAt, Utils.convertDate(claim.createdAt));
        assertTrue(text(detail, R.id.tv_detail).contains(Utils.convertDate(claim.createdAt)));
        assertTrue(text(detail, R.id.tv_detail).contains(Utils.convertTime(claim.timestamp)));
        ImageView image = detail.findViewById(R.id.image);
        ImageView image2 = detail.findViewById(R.id.image2);
        // Both photos load asynchronously from their addresses.
        waitFor("both car photos", () -> image.getDrawable() != null && image2.getDrawable() != null);
        // On the detail screen the map lives inside the first fragment's child fragments.
        assertMapShows(map(detail.getSupportFragmentManager().getFragments().get(0)), claim);

        click(detail, R.id.btn_2);
        // the policy tab: the claim's own fields, then the claim card over them
        assertEquals(claim.caseNumber, text(detail, R.id.tv_rmo));
        waitFor("the claim card", () -> text(detail, R.id.tv_policy_name).equals("นางสาวศิริพร แก้วมณี"));
        assertEquals("MAZDA MAZDA2", text(detail, R.id.tv_car_name));
        // The first back press returns the pager to its first page instead of closing; only the
        // second finishes the screen.
        detail.onBackPressed();
        assertEquals(0, ((ViewPager) detail.findViewById(R.id.pager)).getCurrentItem());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    /**
     * A timestamp with six fractional digits must still parse. The detail shows hour:minute 23:58
     * and day 03 from "2024-06-03T23:58:15.250000".
     */
    @Test
    public void detailShowsTheMinuteOfATimestampWithMicroseconds() {
        Intent intent = tapClaim(R.id.listview2, 0);
        CaseClaim claim = (CaseClaim) intent.getSerializableExtra("model");
        claim.createdAt = "2024-06-03T23:58:15.250000";
        // The edited claim replaces the extra before the screen is built, since the screen reads
        // it on create.
        intent.putExtra("model", claim);
        ActivityCustomerClaimDetail detail = Robolectric.buildActivity(ActivityCustomerClaimDetail.class, intent).setup().get();
        assertTrue(text(detail, R.id.tv_detail).contains("- เวลาที่เกิดเหตุ 23:58\n"));
        assertTrue(text(detail, R.id.tv_detail).contains("- วันที่เกิดเหตุ 03 "));
    }

    @Test
    public void detailWithoutALocationAlerts() {
        // Cleared after setUp set it, so the detail has no surveyor position to fit the map to.
        Constants.LatLonDef = null;
        Intent intent = tapClaim(R.id.listview, 0);
        Robolectric.buildActivity(ActivityCustomerClaimDetail.class, intent).setup();
        waitForAlert("GPS Disable");
    }

    /**
     * Row 1 of the offered list is claim 102. Go assigns it to surveyor1 on the backend and opens
     * the travel map. Ending the trip clears the claim's userState and starts the pre-step.
     */
    @Test
    public void goAndEndMoveTheClaimToThePreStep() {
        Intent intent = tapClaim(R.id.listview, 1);
        ActivityCustomerClaimDetail detail = Robolectric.buildActivity(ActivityCustomerClaimDetail.class, intent).setup().get();
        click(detail, R.id.btn_go);
        Intent travel = waitForStart(detail, ActivityCustomerClaimDetailMap.class);
        // Read from the backend's stored claim, not the app, so the request really reached it.
        assertEquals("เจ้าหน้าที่กำลังเดินทาง", server.claim(102).optString("userState"));
        assertEquals("surveyor1", server.claim(102).optString("surveyorUserName"));

        ActivityCustomerClaimDetailMap map = Robolectric.buildActivity(ActivityCustomerClaimDetailMap.class, travel).setup().get();
        assertMapShows(map(map), (CaseClaim) travel.getSerializableExtra("model"));
        click(map, R.id.btn_end);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // In the end dialog it is the negative button that goes on to the pre-step.
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent pre = waitForStart(map, ActivityStepPre.class);
        assertEquals(102, ((CaseClaim) pre.getSerializableExtra("model")).id);
        assertEquals("", server.claim(102).optString("userState"));
    }

    /**
     * Permission is denied after setUp granted it. The intent meant for the detail is pointed at
     * the travel map, which must still show the scene and fit the bounds with my-location off.
     */
    @Test
    public void travelMapWithoutALocationPermissionShowsTheSceneOnly() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent travel = tapClaim(R.id.listview2, 0);
        travel.setClass(app, ActivityCustomerClaimDetailMap.class);
        GoogleMap map = map(Robolectric.buildActivity(ActivityCustomerClaimDetailMap.class, travel).setup().get());
        assertFalse(map.isMyLocationEnabled());
        assertMapShows(map, (CaseClaim) travel.getSerializableExtra("model"));
    }

    @Test
    public void preStepShowsTheClaimAndLoadsItsRecords() {
        // Row 1 of the assigned list; the intent started by btn_next later is asserted to carry id
        // 104.
        Intent intent = tapClaim(R.id.listview2, 1);
        CaseClaim claim = (CaseClaim) intent.getSerializableExtra("model");
        intent.setClass(app, ActivityStepPre.class);
        ActivityStepPre pre = Robolectric.buildActivity(ActivityStepPre.class, intent).setup().get();
        assertEquals(claim.firstName + " " + claim.lastName, text(pre, R.id.tv_name));
        assertEquals(claim.carLicense, text(pre, R.id.tv_licent));
        assertEquals(claim.caseNumber, text(pre, R.id.tv_rmo));
        waitFor("the claim card", () -> text(pre, R.id.tv_policy_name).equals("นายสุรชัย มั่นคง"));
        // The seed gives this claim two damages, two injuries and one witness; each list is
        // replaced when its own request answers.
        waitFor("the claim's records", () -> Constants.journal != null && Constants.witness2 != null
                && Constants.damageList.size() == 2 && Constants.injuryList.size() == 2 && Constants.witnessesList.size() == 1);
        assertEquals("ร.ต.อ. ชาญชัย เข้มแข็ง", Constants.journal.policeFullName);
        assertEquals("มานพ ทองดี", Constants.witness2.fullName);
        // The pre-step copies the claim's owner into the shared Constants.car that the step pages
        // fill.
        assertEquals(claim.firstName, Constants.car.firstname);
        click(pre, R.id.btn_next);
        assertEquals(104, ((CaseClaim) waitForStart(pre, ActivityStep.class).getSerializableExtra("model")).id);
    }

    @Test
    public void stepPagerMovesThroughTheNinePages() {
        ActivityStep step = openSteps(104).get();
        ViewPager pager = step.findViewById(R.id.pager);
        ImageView picture = step.findViewById(R.id.image_step);
        int[] pictures = {R.drawable.step_new01, R.drawable.step_new02, R.drawable.step_new03, R.drawable.step_new04,
                R.drawable.step_new05, R.drawable.step_new06, R.drawable.step_new07, R.drawable.step_new08, R.drawable.step_new09};
        assertEquals(9, pager.getAdapter().getCount());
        for (int page = 0; page < 9; page++) {
            assertEquals(page, pager.getCurrentItem());
            // The step picture is set by a 100 ms loop, so each page is given time before its
            // picture is read.
            settle(500);
            assertEquals(pictures[page], shadowOf(picture.getDrawable()).getCreatedFromResId());
            // On the last page next() leaves the pager at 8, as checked after the loop.
            step.next();
        }
        assertEquals(8, pager.getCurrentItem());
        int[] buttons = {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5};
        // The page each section button jumps to: btn_1 to 0, btn_2 to 3, btn_3 to 4, btn_4 to 7,
        // btn_5 to 8.
        int[] firstPages = {0, 3, 4, 7, 8};
        for (int i = 0; i < 5; i++) {
            click(step, buttons[i]);
            assertEquals(firstPages[i], pager.getCurrentItem());
        }
        // From page 8, back() steps to 7. After setPage(1) a back press returns to page 0, and a
        // press on page 0 finishes the screen.
        step.back();
        assertEquals(7, pager.getCurrentItem());
        step.setPage(1);
        step.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        step.onBackPressed();
        assertTrue(step.isFinishing());
    }

    @Test
    public void onlyThePagesInThePagerCopyTheirFormsIntoTheCar() {
        ActivityStep step = openSteps(104).get();
        // Eight next() calls end on page 8; the settle before each lets every page's copying loop
        // start.
        for (int page = 0; page < 8; page++) {
            settle(300);
            step.next();
        }
        settle(300);
        // pages 0 to 6 have left the pager; 7 and 8 are in it
        Car car = Constants.car;
        // "-", -1 and false serve as markers: any field a page still in the pager copies its form
        // into changes away from them during the settle.
        car.email = car.typeClaim = car.excess_disputant = car.name_witness = "-";
        car.typeInjury = car.typeDisputant = -1;
        car.typeInjury_disputant = false;
        settle(300);
        // These fields belong to pages that have left the pager, so they keep their markers.
        assertEquals("-", car.email);
        assertEquals("-", car.typeClaim);
        assertEquals(-1, car.typeInjury);
        assertEquals(-1, car.typeDisputant);
        assertEquals("-", car.excess_disputant);
        // Pages 7 and 8 are still copying, so these are rewritten, the witness name coming from
        // the seeded witness record.
        assertTrue(car.typeInjury_disputant);
        assertEquals("มานพ ทองดี", car.name_witness);

        // back on the first page, the last two have left the pager
        click(step, R.id.btn_1);
        settle(300);
        car.email = car.name_witness = "-";
        car.typeInjury_disputant = false;
        settle(300);
        // Back on page 0 the first page copies the seeded email again, while the last pages'
        // fields keep their markers.
        assertEquals("surachai.m@example.com", car.email);
        assertFalse(car.typeInjury_disputant);
        assertEquals("-", car.name_witness);
    }
}
