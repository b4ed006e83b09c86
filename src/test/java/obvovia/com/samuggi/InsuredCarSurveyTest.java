/*
 * Robolectric tests that drive the claim step screen for one claim through its pages, the driver
 * page, the fault page and the signature page, and through the screens that add a damage to the
 * insured car. Each test gets a fresh ClaimsServer from backend() and signs in, then open() builds
 * ActivityStep for a claim id. The page, addDamage and damageRows helpers read step and steps, so
 * open() must run before them. The tests check the widgets, the CaseClaim that step holds, the
 * static Constants.car that a page fills when its next button is pressed, and the server's damages
 * and images lists.
 */
package obvovia.com.samuggi;

import static obvovia.com.samuggi.AppTestSupport.backend;
import static obvovia.com.samuggi.AppTestSupport.click;
import static obvovia.com.samuggi.AppTestSupport.openSteps;
import static obvovia.com.samuggi.AppTestSupport.pick;
import static obvovia.com.samuggi.AppTestSupport.settle;
import static obvovia.com.samuggi.AppTestSupport.signIn;
import static obvovia.com.samuggi.AppTestSupport.takePhoto;
import static obvovia.com.samuggi.AppTestSupport.upload;
import static obvovia.com.samuggi.AppTestSupport.waitFor;
import static obvovia.com.samuggi.AppTestSupport.waitForAlert;
import static obvovia.com.samuggi.AppTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.ClaimsServer;
import obvovia.com.samuggi.activity.ActivityAddCarAsset;
import obvovia.com.samuggi.activity.ActivityAddInjury;
import obvovia.com.samuggi.activity.ActivityCameraCar;
import obvovia.com.samuggi.activity.ActivityStep;
import obvovia.com.samuggi.fragment.FragmentOne;
import obvovia.com.samuggi.fragment.FragmentOne_1;
import obvovia.com.samuggi.fragment.FragmentOne_2;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Category;
import obvovia.com.samuggi.model.Damage;
import obvovia.com.samuggi.model.Province;
import obvovia.com.samuggi.utils.BitmapUtils;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.UtilApps;

/** J9–J13: the driver page, photos around the car, damage parts, fault and claim status, own damage and signature. */
@RunWith(RobolectricTestRunner.class)
public class InsuredCarSurveyTest {

    /**
     * Passed to upload() so a test can put an image on the server before the step screen opens.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ClaimsServer server;
    /**
     * Kept as the controller, not only the activity, so damageRows() can pause and resume the
     * screen.
     */
    private ActivityController<ActivityStep> steps;
    private ActivityStep step;

    @Before
    public void setUp() {
        server = backend();
        signIn();
    }

    /**
     * Sets both steps and step; every helper that reads them fails with a NullPointerException if
     * a test calls it before this.
     */
    private void open(int claimId) {
        steps = openSteps(claimId);
        step = steps.get();
    }

    private View page(Class<? extends Fragment> type) {
        return AppTestSupport.page(step, type);
    }

    /**
     * The pager's item index; the tests expect 0 for the driver page, 1 for fault, 2 for signature
     * and 3 after the signature page's next.
     */
    private int pageNumber() {
        return ((ViewPager) step.findViewById(R.id.pager)).getCurrentItem();
    }

    /**
     * Casts to TextView, so an id whose view is not a TextView throws ClassCastException.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static RadioButton radio(View page, int id) {
        return page.findViewById(id);
    }

    /** Chooses an item of the driver page's add-damage dialog; answers the screen it starts. */
    private Intent addDamage(int item, Class<?> screen) {
        // The add button opens a list dialog; these tests use item 0 to reach ActivityCameraCar
        // and item 1 to reach ActivityAddInjury.
        click(page(FragmentOne.class).findViewById(R.id.btn_add));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view, so the adapter builds a fresh one for the position;
        // position and id are passed as the same index.
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
        // Robolectric records the start without launching the screen, so tests build the returned
        // intent's activity themselves.
        return waitForStart(step, screen);
    }

    /** The driver page's damage rows, once reloaded as on returning from a damage screen. */
    private RecyclerView damageRows(int count) {
        // Pausing and resuming runs the same lifecycle as coming back from a damage screen. The
        // wait and the settle let the rows lay out, so findViewHolderForAdapterPosition has a
        // holder to return.
        steps.pause().resume();
        RecyclerView rows = page(FragmentOne.class).findViewById(R.id.listview);
        waitFor(count + " damage rows", () -> rows.getAdapter().getItemCount() == count);
        settle(300);
        return rows;
    }

    /** The latest activity started. */
    private static Intent lastStarted(Activity activity) {
        // Takes the next entry from the shadow's queue of activities started for a result; a
        // second call returns the start after it, and an empty queue gives a NullPointerException.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The server's images of that type for the claim, as [webPath, imagableId, imagableType]. */
    private List<String[]> images(int claimId, String type) {
        List<String[]> found = new ArrayList<>();
        JSONArray all = server.list("images", claimId);
        for (int i = 0; i < all.length(); i++) {
            JSONObject image = all.optJSONObject(i);
            // optString gives "" for a missing field, so images without a type are skipped instead
            // of throwing.
            if (image.optString("type").equals(type)) {
                // imagableId is read as a string so it can be compared with a damage's
                // getString("id").
                found.add(new String[]{image.optString("webPath"), image.optString("imagableId"), image.optString("imagableType")});
            }
        }
        return found;
    }

    private JSONObject lastDamage(int claimId) throws Exception {
        JSONArray damages = server.list("damages", claimId);
        // On an empty list the index is -1 and getJSONObject throws JSONException.
        return damages.getJSONObject(damages.length() - 1);
    }

    @Test
    public void driverPageFillsTheCarAndReplacesTheLicencePhoto() throws Exception {
        // Keeps the web path of the licence image already on the server, to prove below that it is
        // replaced and not kept.
        String old = upload(app, 104, "driver_license", 0, "case");
        open(104);
        View driver = page(FragmentOne.class);
        CaseClaim claim = step.getCaseClaim();
        assertEquals("สุรชัย", text(driver, R.id.edt_name_driver));
        assertEquals("มั่นคง", text(driver, R.id.edt_lastname_driver));
        assertEquals("surachai.m@example.com", text(driver, R.id.edt_email));
        assertEquals("61012345", text(driver, R.id.edt_license_number));
        assertTrue(radio(driver, R.id.rdb_is_license).isChecked());
        assertTrue(radio(driver, R.id.rdb_is_witness).isChecked());
        // the insured car's damage only (the seed has one of party 0 and one of party 1)
        RecyclerView rows = driver.findViewById(R.id.listview);
        // Damages load after the page shows, so the count is awaited rather than read at once.
        waitFor("the damage list", () -> rows.getAdapter().getItemCount() == 1);

        // a capture cancelled in the camera app gives no licence photo
        click(driver.findViewById(R.id.btn_image));
        // Answering the pending camera request with RESULT_CANCELED is how the screen sees a
        // cancelled capture.
        shadowOf(step).receiveResult(lastStarted(step), Activity.RESULT_CANCELED, new Intent());
        settle(300);
        assertEquals("", Constants.car.imageLicent);
        click(driver.findViewById(R.id.btn_image));
        Uri photo = takePhoto(step);
        // Exactly one driver_license image with a path other than the old one means the new photo
        // replaced the old one instead of being added beside it.
        waitFor("the new licence photo", () -> {
            List<String[]> now = images(104, "driver_license");
            return now.size() == 1 && !now.get(0)[0].equals(old);
        });
        // The server no longer serves the old file once the replacement is stored.
        assertNull(server.file(old));
        assertNotNull(server.file(images(104, "driver_license").get(0)[0]));

        click(driver.findViewById(R.id.rdb_no_license2));
        ((EditText) driver.findViewById(R.id.edt_lastname_driver)).setText("ใจดี");
        ((EditText) driver.findViewById(R.id.edt_phone)).setText("0812223344");
        settle(300);
        // Edits reach the CaseClaim while typing; Constants.car is only filled when next is
        // pressed, as checked after the click.
        assertEquals("ใจดี", claim.lastname);
        assertEquals("ใบขับขี่หมดอายุ", claim.driverLicenseStatus);
        click(driver.findViewById(R.id.btn_next));
        assertEquals(1, pageNumber());
        assertEquals("ใบขับขี่หมดอายุ", Constants.car.typeLicent);
        assertEquals("0812223344", Constants.car.phone);
        assertEquals("surachai.m@example.com", Constants.car.email);
        assertEquals("61012345", Constants.car.driverLicensNumber);
        // imageLicent is a local path, so only its last segment is compared with the photo the
        // camera returned.
        assertTrue(Constants.car.imageLicent.endsWith(photo.getLastPathSegment()));
    }

    @Test
    public void photosAroundTheCarBecomeADamageWithThem() throws Exception {
        open(104);
        Intent intent = addDamage(0, ActivityCameraCar.class);
        // setup() takes the camera screen through create, start and resume, since the started
        // intent alone launches nothing.
        ActivityCameraCar camera = Robolectric.buildActivity(ActivityCameraCar.class, intent).setup().get();
        click(camera, R.id.btn_add);
        pick(camera, "front.jpg", "side.jpg", "back.jpg");
        LinearLayout photos = camera.findViewById(R.id.layout_image);
        // Each picked file becomes one row, so three files give three children.
        assertEquals(3, photos.getChildCount());
        // a removed row is not uploaded
        click(photos.getChildAt(1).findViewById(R.id.image_close));
        assertEquals(2, photos.getChildCount());

        click(camera, R.id.btn_next);
        waitFor("the screen to close", camera::isFinishing);
        // Two damages that the claim already has plus the new one give three.
        assertEquals(3, server.list("damages", 104).length());
        JSONObject damage = lastDamage(104);
        String id = damage.getString("id");
        assertEquals(0, damage.getInt("partyID"));
        assertEquals("-", damage.getString("damageSide"));
        List<String[]> all = images(104, "car_all");
        // Three photos picked less the one removed leave two uploads, each tied to the new damage.
        assertEquals(2, all.size());
        for (String[] image : all) {
            assertEquals(id, image[1]);
            assertEquals("damage_all", image[2]);
        }
        // the reloaded images give the damage its photos, as parseDamage reads them
        assertEquals(2, UtilApps.imagePathMulti("car_all", id).size());
        // the driver page lists the new damage, with no side or position
        View row = damageRows(2).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("", text(row, R.id.tv_position));
    }

    @Test
    public void pickedPhotoWithoutAFileKeepsTheScreen() {
        open(104);
        ActivityCameraCar camera = Robolectric.buildActivity(ActivityCameraCar.class, addDamage(0, ActivityCameraCar.class)).setup().get();
        click(camera, R.id.btn_add);
        // The file is named in the cache folder but never written, so the picked photo has no file
        // behind it.
        Intent data = new Intent().setData(Uri.fromFile(new File(camera.getCacheDir(), "deleted.jpg")));
        shadowOf(camera).receiveResult(lastStarted(camera), Activity.RESULT_OK, data);
        // its EXIF can't be read (the host's decoder still draws a stand-in picture for it)
        assertFalse(camera.isFinishing());
    }

    @Test
    public void damagePartIsStoredWithItsSidePositionLevelAndPhoto() throws Exception {
        open(104);
        Intent intent = addDamage(1, ActivityAddInjury.class);
        // The parts screen is told it was opened from page 0, the driver page.
        assertEquals(0, intent.getIntExtra("page", -1));
        ActivityAddInjury parts = Robolectric.buildActivity(ActivityAddInjury.class, intent).setup().get();
        GridView grid = parts.findViewById(R.id.grid);
        assertEquals(13, grid.getCount());
        // Position 2 of the 13 parts is the door; a tap marks it selected and starts
        // ActivityAddCarAsset with the part as the models extra.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        Category door = (Category) grid.getItemAtPosition(2);
        assertTrue(door.select);
        Intent part = lastStarted(parts);
        assertEquals("ประตู", ((Damage) part.getSerializableExtra("models")).name);

        ActivityAddCarAsset asset = Robolectric.buildActivity(ActivityAddCarAsset.class, part).setup().get();
        click(asset, R.id.image);
        takePhoto(asset);
        // Side and level are set with their buttons; the stored position, หลัง, is asserted
        // although no position button is pressed here.
        click(asset, R.id.rdb_left);
        click(asset, R.id.rdb_level2);
        click(asset, R.id.btn_next);
        waitFor("the part screen to close", asset::isFinishing);
        JSONObject damage = lastDamage(104);
        assertEquals("ประตู", damage.getString("damageType"));
        assertEquals(0, damage.getInt("partyID"));
        assertEquals("ซ้าย", damage.getString("damageSide"));
        assertEquals("หลัง", damage.getString("damagePosition"));
        assertEquals("กลาง", damage.getString("damageLevel"));
        List<String[]> photo = images(104, "car");
        assertEquals(1, photo.size());
        // The photo is tied to the new damage's id with imagableType damage, unlike the damage_all
        // photos of the camera screen.
        assertEquals(damage.getString("id"), photo.get(0)[1]);
        assertEquals("damage", photo.get(0)[2]);

        // a second tap takes the part back off the grid, opening nothing; next closes the owner's grid
        shadowOf(parts).clearNextStartedActivities();
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        assertFalse(door.select);
        assertNull(shadowOf(parts).getNextStartedActivity());
        click(parts, R.id.btn_next);
        assertTrue(parts.isFinishing());
        View row = damageRows(2).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("ประตู", text(row, R.id.title));
        // The row joins the side and the position with a comma.
        assertEquals("ซ้าย,หลัง", text(row, R.id.tv_position));
        assertEquals("กลาง", text(row, R.id.tv_level));
    }

    @Test
    public void damageRowDeletedWhileAnotherDeleteIsAnsweredIsTheOneRemoved() {
        open(104);
        ActivityAddInjury parts = Robolectric.buildActivity(ActivityAddInjury.class, addDamage(1, ActivityAddInjury.class)).setup().get();
        GridView grid = parts.findViewById(R.id.grid);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // Part 0 is stored with a photo only, so the driver page has two rows, the claim's own and
        // this one.
        ActivityAddCarAsset asset = Robolectric.buildActivity(ActivityAddCarAsset.class, lastStarted(parts)).setup().get();
        click(asset, R.id.image);
        takePhoto(asset);
        click(asset, R.id.btn_next);
        waitFor("the part screen to close", asset::isFinishing);
        RecyclerView rows = damageRows(2);

        // the first row's delete is on its way when the second row's delete is asked and confirmed
        View second = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_delete);
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete));
        click(waitForAlert("คุณต้องการลบรายการ?").getButton(DialogInterface.BUTTON_POSITIVE));
        click(second);
        // The second confirm button is held back until the first delete has removed its row,
        // leaving count 1.
        View confirm = waitForAlert("คุณต้องการลบรายการ?").getButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the first row deleted", () -> rows.getAdapter().getItemCount() == 1);
        click(confirm);
        // Three damages on the server less two deletes leave one, the other party's, which the
        // driver page does not list.
        waitFor("the part deleted", () -> server.list("damages", 104).length() == 1);
        settle(300);
        // Both rows are gone: confirming the second delete removed the part it was asked for, not
        // whatever row moved into its place.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void faultPageFillsTheCarAndTheClaim() {
        open(104);
        click(page(FragmentOne.class).findViewById(R.id.btn_next));
        View fault = page(FragmentOne_1.class);
        CaseClaim claim = step.getCaseClaim();
        Spinner causes = fault.findViewById(R.id.edt_detail);
        // The spinner fills after loading; the claim's stored cause is selected once it has seven
        // entries.
        waitFor("the causes of loss", () -> causes.getCount() == 7);
        assertEquals("เฉี่ยวชน", ((Province) causes.getSelectedItem()).value);
        assertTrue(radio(fault, R.id.rdb_1).isChecked());
        assertTrue(radio(fault, R.id.rdb_5).isChecked());
        assertEquals("01/06/2024", text(fault, R.id.tv_date));
        assertEquals("รอใบเสนอราคาจากอู่", text(fault, R.id.edt_remark));

        click(fault.findViewById(R.id.tv_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 5 is June: the date shows as 02/06/2024 and the claim's
        // timestamp begins 2024-06-02T.
        picker.updateDate(2024, 5, 2);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("02/06/2024", text(fault, R.id.tv_date));
        click(fault.findViewById(R.id.rdb_3));
        click(fault.findViewById(R.id.rdb_6));
        causes.setSelection(1);
        ((EditText) fault.findViewById(R.id.edt_excess)).setText("1500");
        ((EditText) fault.findViewById(R.id.edt_remark)).setText("อู่ส่งใบเสนอราคาแล้ว");
        settle(300);
        // rdb_3 gives typeTrue ประมาทร่วม and rdb_6 gives typeClaim; spinner position 1 gives the
        // cause ชนท้าย.
        assertEquals("ประมาทร่วม", claim.typeTrue);
        assertEquals("ไม่สามารถเคลมประกันได้", claim.typeClaim);
        assertEquals("ชนท้าย", claim.causeOfLoss);
        assertEquals("1500", claim.excess);
        assertEquals("อู่ส่งใบเสนอราคาแล้ว", claim.remark);
        assertTrue(claim.notifyTimestamp.startsWith("2024-06-02T"));

        click(fault.findViewById(R.id.btn_next));
        assertEquals(2, pageNumber());
        assertEquals("ประมาทร่วม", Constants.car.typeTrue);
        assertEquals("ไม่สามารถเคลมประกันได้", Constants.car.typeClaim);
        assertEquals("ชนท้าย", Constants.car.causeOfLoss);
        // Constants.car keeps the date in the shown day/month/year form, while the claim holds the
        // ISO-style timestamp.
        assertEquals("02/06/2024", Constants.car.date);
        assertEquals("1500", Constants.car.excess);
        assertEquals("อู่ส่งใบเสนอราคาแล้ว", Constants.car.remark);
    }

    @Test
    public void faultPageGoesOnBeforeItsCausesOfLossArrive() {
        open(104);
        // Moves the pager straight to page 1 without the driver page's button, and presses next
        // before the causes have loaded; the claim's stored cause still reaches Constants.car.
        step.next();
        click(page(FragmentOne_1.class).findViewById(R.id.btn_next));
        assertEquals(2, pageNumber());
        assertEquals("เฉี่ยวชน", Constants.car.causeOfLoss);
    }

    /** Goes through the driver and fault pages to the signature page. */
    private View signaturePage() {
        // Needs open() first; the excess set here is what the signature page shows as 1500 บาท.
        click(page(FragmentOne.class).findViewById(R.id.btn_next));
        View fault = page(FragmentOne_1.class);
        Spinner causes = fault.findViewById(R.id.edt_detail);
        // Waits for any causes at all, since the fault page's content is not checked here.
        waitFor("the causes of loss", () -> causes.getCount() > 0);
        ((EditText) fault.findViewById(R.id.edt_excess)).setText("1500");
        click(fault.findViewById(R.id.btn_next));
        assertEquals(2, pageNumber());
        settle(300);
        View signature = page(FragmentOne_2.class);
        View pad = signature.findViewById(R.id.drawing);
        // Down at (20, 20), a move to (150, 120) and up at (280, 60), with times t, t+10 and t+20
        // under one down time, draw one stroke on the pad.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 120, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 280, 60, 0));
        return signature;
    }

    /** The pictures in the device's DCIM folder. */
    private static File[] savedImages() {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // listFiles returns null for a folder that does not exist, so the folder is made first.
        dcim.mkdirs();
        return dcim.listFiles();
    }

    @Test
    public void signatureIsSavedAsAnImageFile() {
        open(104);
        // Counted before the pages are passed, so exactly one new file shows that one signature
        // image was written.
        int before = savedImages().length;
        View signature = signaturePage();
        assertEquals("1500 บาท", text(signature, R.id.tv_excess));
        RecyclerView rows = signature.findViewById(R.id.listview);
        waitFor("the damage list", () -> rows.getAdapter().getItemCount() == 1);

        click(signature.findViewById(R.id.btn_next));
        assertEquals(3, pageNumber());
        // imageSigature holds the path of the file written for the drawn stroke.
        File saved = new File(Constants.car.imageSigature);
        assertEquals(before + 1, savedImages().length);
        assertTrue(saved.isFile() && saved.length() > 0);
    }

    @Test
    public void imageSavedAtTheSameThreadTimeKeepsTheEarlierFile() throws InterruptedException {
        // the host's thread clock stands still here, as a restarted app's starts again
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Two saves 5 ms apart must get different paths, and the first file must still exist
        // afterwards.
        String first = BitmapUtils.saveImage(picture);
        Thread.sleep(5);
        assertNotEquals(first, BitmapUtils.saveImage(picture));
        assertTrue(new File(first).isFile());
    }

    @Test
    public void storedSignatureIsShownAndNotRewritten() {
        // Puts a signature on the server for the claim before the screen opens.
        upload(app, 104, "signature", 0, "case");
        open(104);
        int before = savedImages().length;
        View signature = signaturePage();
        ImageView stored = signature.findViewById(R.id.image_signature);
        // The stored image loads after the page shows, so its drawable is awaited.
        waitFor("the stored signature", () -> stored.getDrawable() != null);
        click(signature.findViewById(R.id.btn_next));
        assertEquals(3, pageNumber());
        // Even with a stroke drawn by signaturePage, the stored signature leaves imageSigature
        // empty and no file is added to DCIM.
        assertEquals("", Constants.car.imageSigature);
        assertEquals(before, savedImages().length);
    }

    @Test
    public void eachPageRefusesWhatItLacks() {
        // Claim 103 is used because it has no fault recorded and, as checked below, no damages.
        open(103);
        View driver = page(FragmentOne.class);
        ((EditText) driver.findViewById(R.id.edt_lastname_driver)).setText("");
        click(driver.findViewById(R.id.btn_next));
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        // The refusal is an alert message, and the pager stays on page 0.
        assertEquals("กรุณากรอกชื่อและนามสกุลผู้ขับ", ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, pageNumber());
        click(refused.getButton(DialogInterface.BUTTON_POSITIVE));

        // a damage part without its photo
        ActivityAddInjury parts = Robolectric.buildActivity(ActivityAddInjury.class, addDamage(1, ActivityAddInjury.class)).setup().get();
        GridView grid = parts.findViewById(R.id.grid);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ActivityAddCarAsset asset = Robolectric.buildActivity(ActivityAddCarAsset.class, lastStarted(parts)).setup().get();
        // Next without any photo is refused with an alert.
        click(asset, R.id.btn_next);
        waitForAlert("กรุณาถ่ายภาพด้วย").dismiss();
        // nor with the camera left without a photo
        click(asset, R.id.image);
        // A cancelled camera result with null data must not count as a photo, so next is refused
        // again.
        shadowOf(asset).receiveResult(lastStarted(asset), Activity.RESULT_CANCELED, null);
        click(asset, R.id.btn_next);
        waitForAlert("กรุณาถ่ายภาพด้วย");
        settle(300);
        assertFalse(asset.isFinishing());
        // Neither refused attempt reached the server.
        assertEquals(0, server.list("damages", 103).length());

        // a claim with no fault recorded
        ((EditText) driver.findViewById(R.id.edt_lastname_driver)).setText("แก้วมณี");
        // With the last name filled again, the driver page now lets the pager move to the fault
        // page.
        click(driver.findViewById(R.id.btn_next));
        assertEquals(1, pageNumber());
        click(page(FragmentOne_1.class).findViewById(R.id.btn_next));
        // The fault page refuses to go on while no choice of fault is made for the claim.
        waitForAlert("กรุณาเลือกว่าผู้แจ้งเคลมผิดหรือถูก");
        assertEquals(1, pageNumber());
    }
}
