/*
 * Robolectric tests that drive the claim steps for claim 104 against the ClaimsServer test
 * backend: own injuries, the other parties with their assets, damage parts and signature, the
 * at-fault cash check with its pay screen, and the other side's injuries. Robolectric records
 * started activities without running them, so each child screen is built by hand from the Intent
 * that waitForStart returns, and its result is read back from the server's per-claim lists
 * ("injuries", "parties", "damages", "images"). The step pages share static state in Constants
 * (car, injuryList, witnessesList), which several tests check after a save. The helpers view, row
 * and tapRow reach views inside a pager page or a RecyclerView row, and addInjury and queuePart
 * bundle flows that more than one test uses.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;


import backend.ClaimsServer;
import obvovia.com.samuggi.activity.ActivityAddCarAsset;
import obvovia.com.samuggi.activity.ActivityAddInjury;
import obvovia.com.samuggi.activity.ActivityStep;
import obvovia.com.samuggi.activity.ActivityStepMyInjuryAdd;
import obvovia.com.samuggi.activity.ActivityPay;
import obvovia.com.samuggi.activity.ActivityStepWitnessAdd;
import obvovia.com.samuggi.activity.ActivityStepWitnessAddAssets;
import obvovia.com.samuggi.adapter.AdapterWitnessRecycle;
import obvovia.com.samuggi.fragment.FragmentFour;
import obvovia.com.samuggi.fragment.FragmentOne_1;
import obvovia.com.samuggi.fragment.FragmentThree;
import obvovia.com.samuggi.fragment.FragmentThree_1;
import obvovia.com.samuggi.fragment.FragmentThree_2;
import obvovia.com.samuggi.fragment.FragmentTwo;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Province;
import obvovia.com.samuggi.model.Witness;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.UtilApps;

/** J14–J18: own injuries, the other parties, party fault and payment, party damage and signature, party injuries. */
@RunWith(RobolectricTestRunner.class)
public class InjuriesAndPartiesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp; every check reads it through server.list(..., 104) or server.claim(104).
     */
    private ClaimsServer server;

    @Before
    public void setUp() {
        // The backend is obtained before signIn, so the sign-in and every later request of the
        // test go to this server.
        server = backend();
        signIn();
    }

    /** A view of the page that the step pager shows (or keeps beside it). */
    private static <T extends View> T view(ActivityStep step, Class<? extends Fragment> page, int id) {
        // The search is limited to the page's own view because several pages reuse the same ids
        // (listview, btn_add, btn_next); a search of the whole activity could return another
        // page's view.
        return AppTestSupport.page(step, page).findViewById(id);
    }

    /** A row of a list, scrolled to and laid out. */
    private static View row(RecyclerView rows, int position) {
        // A RecyclerView binds holders only for positions it has laid out, so the row is scrolled
        // into view before its holder is looked up.
        rows.scrollToPosition(position);
        waitFor("row " + position, () -> {
            // Each poll advances the main looper by 20 ms, so the layout pass posted by the scroll
            // can run before the holder is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return rows.findViewHolderForAdapterPosition(position) != null;
        });
        // The holder is looked up a second time after the wait; by then it was found, so itemView
        // refers to the bound row.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Touches a view of a row of a list as a finger does (the app listens with RecyclerItemClickListener). */
    private static void tapRow(RecyclerView rows, int position, int id) {
        View target = row(rows, position).findViewById(id);
        // The touch point is the centre of the target, moved into the list's coordinates by adding
        // each ancestor's left and top up to rows. For example, a 100×40 view at left 16 inside a
        // row at top 120 gives x = 50 + 16 = 66 and y = 20 + 120 = 140.
        float x = target.getWidth() / 2f;
        float y = target.getHeight() / 2f;
        for (View v = target; v != rows; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        // Both events share one down time, and the up comes 20 ms later, which is a short tap and
        // not a long press.
        long now = SystemClock.uptimeMillis();
        // The events go to the RecyclerView and not to the child, so the list's item touch
        // listener sees the whole gesture.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the work the tap posted, such as a started activity or a
        // shown dialog, before the caller checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the button that opens the gallery picker and plays the picker: it returns new photos. */
    private static void pick(Activity screen, int button, String... names) {
        click(screen, button);
        AppTestSupport.pick(screen, names);
    }

    /** Presses the view that asks for the camera and plays the camera. */
    private static void takePhoto(Activity screen, int view) {
        click(screen, view);
        AppTestSupport.takePhoto(screen);
    }

    private static void type(Activity screen, int id, String text) {
        type(screen.findViewById(id), text);
    }

    /**
     * The view must be an EditText; any other view type throws ClassCastException.
     */
    private static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The images the server holds for that record, by type, in upload order. */
    private ArrayList<String> images(String type, int imagableId, String imagableType) {
        // The server's image list is always read for claim 104, whatever record is passed in.
        ArrayList<String> out = new ArrayList<>();
        JSONArray all = server.list("images", 104);
        for (int i = 0; i < all.length(); i++) {
            JSONObject image = all.optJSONObject(i);
            // An image counts only when all three fields match, so images("doc", 1, "injury")
            // leaves out the "injury" photos of the same record and leaves out the images of other
            // records.
            if (image.optString("type").equals(type) && image.optInt("imagableId") == imagableId
                    && image.optString("imagableType").equals(imagableType)) {
                out.add(image.optString("webPath"));
            }
        }
        return out;
    }

    private static JSONObject last(JSONArray records) {
        // On an empty array the index is -1, and optJSONObject then returns null.
        return records.optJSONObject(records.length() - 1);
    }

    /**
     * Adds an injured person from that injuries page, with two injury photos and one document
     * photo; checks the fields stored and the page's list refreshed on return; answers the record.
     */
    private JSONObject addInjury(ActivityController<ActivityStep> controller, Class<? extends Fragment> page, String title, int kind) {
        ActivityStep step = controller.get();
        RecyclerView rows = view(step, page, R.id.listview);
        // The page's own add button is pressed; the resulting Intent carries what
        // ActivityStepMyInjuryAdd needs, and the screen is built from it on the next line.
        click(view(step, page, R.id.btn_add));
        Intent intent = waitForStart(step, ActivityStepMyInjuryAdd.class);
        ActivityStepMyInjuryAdd add = Robolectric.buildActivity(ActivityStepMyInjuryAdd.class, intent).setup().get();
        assertEquals(title, text(add.findViewById(R.id.tv_title)));
        Spinner lossTypes = add.findViewById(R.id.spn);
        // The loss-type list loads by request; selecting position 2 before its four entries arrive
        // would have nothing to select.
        waitFor("the loss types", () -> lossTypes.getAdapter() != null && lossTypes.getAdapter().getCount() == 4);
        type(add, R.id.edt_name, "สมศรี มั่นคง");
        type(add, R.id.edt_phone, "0891234567");
        type(add, R.id.edt_detail, "แขนหัก");
        // kind is a radio button id (passenger or outside injured); the callers check the
        // injuryType it yields.
        click(add, kind);
        // Position 2 of the four loss types is stored as "L03", as checked below.
        lossTypes.setSelection(2);
        // Two photos go in under btn_image and one under btn_image2; the callers expect 2 injury
        // images and 1 document image under the new record's id.
        pick(add, R.id.btn_image, "wound1.jpg", "wound2.jpg");
        pick(add, R.id.btn_image2, "bill.jpg");
        click(add, R.id.btn_next);
        waitFor("the injury saved", add::isFinishing);

        JSONObject injury = last(server.list("injuries", 104));
        // The fixture holds two injuries for claim 104 (one own, one of the other side), so a
        // successful add makes three.
        assertEquals(3, server.list("injuries", 104).length());
        assertEquals("สมศรี มั่นคง", injury.optString("fullName"));
        assertEquals("0891234567", injury.optString("phoneNumber"));
        assertEquals("แขนหัก", injury.optString("detail"));
        assertEquals("L03", injury.optString("lossType"));
        // Pausing and resuming the step activity makes the page reload; each page starts with one
        // row of its own kind, so a new row gives two.
        controller.pause().resume();
        waitFor("the list refreshed", () -> rows.getAdapter().getItemCount() == 2);
        return injury;
    }

    @Test
    public void ownInjuryIsAddedWithPhotosAndListedOnReturn() {
        ActivityController<ActivityStep> controller = openSteps(104);
        ActivityStep step = controller.get();
        click(step, R.id.btn_2);
        RecyclerView rows = view(step, FragmentTwo.class, R.id.listview);
        // rdb_no_witness is checked when the claim already has an own injury; its name is used as
        // it stands.
        RadioButton some = view(step, FragmentTwo.class, R.id.rdb_no_witness);
        waitFor("the own injuries", () -> rows.getAdapter().getItemCount() == 1);
        settle(200);
        assertTrue(some.isChecked());
        // With one own injury listed, Constants.car.typeInjury is 1; deletesAskFirst shows it drop
        // to 0 when the list empties.
        assertEquals(1, Constants.car.typeInjury);

        JSONObject injury = addInjury(controller, FragmentTwo.class, "ข้อมูลผู้บาดเจ็บรถประกัน", R.id.rdb_passenger);
        assertEquals("ผู้โดยสาร", injury.optString("injuryType"));
        // An own injury carries partyID 0; the other side's injuries carry the party's id, 1 in
        // the fixture.
        assertEquals(0, injury.optInt("partyID"));
        assertEquals(2, images("injury", injury.optInt("id"), "injury").size());
        assertEquals(1, images("doc", injury.optInt("id"), "injury").size());
    }

    @Test
    public void partyIsAddedWithDefaultsThenEditedWithItsPhotosAndAssets() {
        ActivityController<ActivityStep> controller = openSteps(104);
        ActivityStep step = controller.get();
        click(step, R.id.btn_3);
        RecyclerView rows = view(step, FragmentThree.class, R.id.listview);
        waitFor("the parties", () -> rows.getAdapter().getItemCount() == 1);
        // Pressing add stores a party on the server at once, before the editor opens, which is why
        // the server already holds two parties on the next lines.
        click(view(step, FragmentThree.class, R.id.btn_add));
        Intent intent = waitForStart(step, ActivityStepWitnessAdd.class);
        JSONObject party = last(server.list("parties", 104));
        int id = party.optInt("id");
        assertEquals(2, server.list("parties", 104).length());
        assertEquals("ไม่มีประกันภัย", party.optString("insuranceCompany"));
        assertEquals("รถยนต์", party.optString("assetType"));
        // A new party starts with defaults: no insurance, a car, and a fixed province; the name
        // stays empty until the editor saves.
        assertEquals("กรุงเทพมหานคร", party.optString("carProvice"));
        assertEquals("", party.optString("firstName"));
        // The editor gets the stored party as a serialized Witness whose id is the server's id as
        // a string.
        assertEquals(String.valueOf(id), ((Witness) intent.getSerializableExtra("model")).id);

        ActivityController<ActivityStepWitnessAdd> editor = Robolectric.buildActivity(ActivityStepWitnessAdd.class, intent).setup();
        ActivityStepWitnessAdd edit = editor.get();
        Spinner insurers = edit.findViewById(R.id.spn);
        Spinner provinces = edit.findViewById(R.id.spn_province);
        // Both spinners fill by request; the checks and selections below need their adapters
        // first.
        waitFor("the insurers and provinces", () -> insurers.getAdapter() != null && provinces.getAdapter() != null);
        assertEquals("ไม่มีประกันภัย", ((Province) insurers.getSelectedItem()).value);
        assertEquals("กรุงเทพมหานคร", ((Province) provinces.getSelectedItem()).value);
        type(edit, R.id.edt_name, "วีระ ขับดี");
        type(edit, R.id.edt_phone, "0861112222");
        // edt_province and edt_licent are saved together as carLicense "1กข 5555", joined by one
        // space.
        type(edit, R.id.edt_province, "1กข");
        type(edit, R.id.edt_licent, "5555");
        type(edit, R.id.edt_number, "TP-67-1234");
        // Positions 2 and 6 give the insurer and province that are checked after the save.
        insurers.setSelection(2);
        provinces.setSelection(6);
        pick(edit, R.id.btn_image, "licence.jpg");
        pick(edit, R.id.btn_image2, "side.jpg", "rear.jpg");

        // the party's asset: a damage of the party with its photos
        click(edit, R.id.btn_add2);
        // An asset is added under the party the server already holds, so its damage record takes
        // that party's id.
        Intent assetIntent = waitForStart(edit, ActivityStepWitnessAddAssets.class);
        ActivityStepWitnessAddAssets asset = Robolectric.buildActivity(ActivityStepWitnessAddAssets.class, assetIntent).setup().get();
        type(asset, R.id.edt_name, "รั้วบ้าน");
        type(asset, R.id.edt_detail, "รั้วเหล็กหน้าบ้านพัง");
        pick(asset, R.id.btn_image, "fence.jpg");
        click(asset, R.id.btn_next);
        waitFor("the asset saved", asset::isFinishing);
        JSONObject damage = last(server.list("damages", 104));
        assertEquals(id, damage.optInt("partyID"));
        assertEquals("รั้วบ้าน", damage.optString("damageType"));
        // The screen's name field is stored as damageType and its detail field as partName.
        assertEquals("รั้วเหล็กหน้าบ้านพัง", damage.optString("partName"));
        // The asset's photo is stored with type "car_all" under the damage record, not under the
        // party.
        assertEquals(1, images("car_all", damage.optInt("id"), "damage").size());
        // Pausing and resuming the editor reloads its asset list (listview2) from the server.
        editor.pause().resume();
        RecyclerView assets = edit.findViewById(R.id.listview2);
        waitFor("the asset listed", () -> assets.getAdapter().getItemCount() == 1);

        click(edit, R.id.btn_next);
        waitFor("the party saved", edit::isFinishing);
        party = last(server.list("parties", 104));
        // Saving updates the party created by add, so the count stays at 2 instead of growing to
        // 3.
        assertEquals(2, server.list("parties", 104).length());
        assertEquals("วีระ ขับดี", party.optString("firstName"));
        assertEquals("0861112222", party.optString("phoneNumber"));
        assertEquals("1กข 5555", party.optString("carLicense"));
        assertEquals("TP-67-1234", party.optString("policyNumber"));
        assertEquals("กรุงเทพประกันภัย", party.optString("insuranceCompany"));
        assertEquals("ชลบุรี", party.optString("carProvice"));
        assertEquals("รถยนต์", party.optString("assetType"));
        // The licence photo and the two vehicle photos are filed under the party id with their own
        // image types.
        assertEquals(1, images("driver_license_parties", id, "parties").size());
        assertEquals(2, images("other_parties", id, "parties").size());

        controller.pause().resume();
        // The parent's list reloads after resume; the new party is row 1, after the fixture's
        // party.
        waitFor("the list refreshed", () -> rows.getAdapter().getItemCount() == 2
                && ((AdapterWitnessRecycle) rows.getAdapter()).getItem(1).name.equals("วีระ ขับดี"));
    }

    @Test
    public void partyFaultAsksForCashWhichThePayScreenStores() {
        // An old receipt is stored first, so the photo taken later can be shown to replace it
        // instead of being added beside it.
        String oldReceipt = upload(app, 104, "price", 0, "case");
        ActivityController<ActivityStep> controller = openSteps(104);
        ActivityStep step = controller.get();
        ViewPager pager = step.findViewById(R.id.pager);
        click(step, R.id.btn_3);
        // a party with the defaults: a car without insurance
        click(view(step, FragmentThree.class, R.id.btn_add));
        waitForStart(step, ActivityStepWitnessAdd.class);
        // next() moves the pager from the parties page to FragmentThree_1, at pager position 5.
        step.next();
        settle(1000);
        click(view(step, FragmentThree_1.class, R.id.btn_next));
        // An uninsured party car with a claimant who is not at fault calls for a cash amount, so
        // next is refused and the pager stays at 5.
        waitForAlert("กรุณาระบุจำนวนเงินเรียกเก็บหน้างาน").dismiss();
        assertEquals(5, pager.getCurrentItem());

        click(view(step, FragmentThree_1.class, R.id.btn_pay2));
        Intent intent = waitForStart(step, ActivityPay.class);
        ActivityPay pay = Robolectric.buildActivity(ActivityPay.class, intent).setup().get();
        settle(1000);
        click(pay, R.id.btn_next);
        // The pay screen refuses an empty amount, as long as the payment check applies to this
        // claim.
        waitForAlert("กรุณาระบุจำนวนเงิน").dismiss();
        takePhoto(pay, R.id.btn_image);
        // The receipt is replaced, not appended: one "price" image remains, and the old path is no
        // longer among them.
        waitFor("the receipt replaced", () -> {
            ArrayList<String> now = images("price", 0, "case");
            return now.size() == 1 && !now.contains(oldReceipt);
        });
        type(pay, R.id.edt_price, "1500");
        click(pay, R.id.btn_next);
        waitFor("the amount saved", pay::isFinishing);
        // The amount is stored on the claim itself as the string "1500".
        assertEquals("1500", server.claim(104).optString("paymentCash"));

        // the page keeps the amount: the pay screen shows it again and next goes on
        ActivityPay again = Robolectric.buildActivity(ActivityPay.class, intent).setup().get();
        assertEquals("1500", text(again.findViewById(R.id.edt_price)));
        // Once an amount is stored, next on FragmentThree_1 moves on to position 6.
        click(view(step, FragmentThree_1.class, R.id.btn_next));
        assertEquals(6, pager.getCurrentItem());
    }

    @Test
    public void paymentCheckAsksOnlyWhenAllThreeConditionsHold() {
        ActivityController<ActivityStep> controller = openSteps(104);
        ActivityStep step = controller.get();
        ViewPager pager = step.findViewById(R.id.pager);
        // The fixture's only party is insured, so the check does not apply on the first pass.
        settle(300);
        // the claimant is not at fault, but the only party is insured
        click(step, R.id.btn_3);
        step.next();
        settle(1000);
        click(view(step, FragmentThree_1.class, R.id.btn_next));
        assertEquals(6, pager.getCurrentItem());

        // a party's car without insurance, but the claimant is at fault
        click(step, R.id.btn_1);
        // rdb_2 on FragmentOne_1 marks the claimant at fault; the uninsured party car added next
        // then still does not trigger the check.
        click(view(step, FragmentOne_1.class, R.id.rdb_2));
        settle(300);
        click(step, R.id.btn_3);
        click(view(step, FragmentThree.class, R.id.btn_add));
        waitForStart(step, ActivityStepWitnessAdd.class);
        step.next();
        settle(1000);
        click(view(step, FragmentThree_1.class, R.id.btn_next));
        assertEquals(6, pager.getCurrentItem());
        // back() returns to FragmentThree_1, where the pay screen is opened even though the check
        // did not apply.
        step.back();
        click(view(step, FragmentThree_1.class, R.id.btn_pay2));
        ActivityPay pay = Robolectric.buildActivity(ActivityPay.class, waitForStart(step, ActivityPay.class)).setup().get();
        settle(1000);
        // With the check not applying, the pay screen closes on next with no amount.
        click(pay, R.id.btn_next);
        waitFor("no amount saved", pay::isFinishing);
    }

    @Test
    public void closedPayScreenLeavesNothingRunning() {
        // A CaseClaim holding only id 104 is enough to build the pay screen.
        CaseClaim claim = new CaseClaim();
        claim.id = 104;
        ActivityController<ActivityPay> pay = Robolectric.buildActivity(ActivityPay.class,
                new Intent(app, ActivityPay.class).putExtra("model", claim)).setup();
        settle(300);
        // The pay screen goes through its whole teardown, and the settle after it gives any late
        // posts a chance to run.
        pay.pause().stop().destroy();
        settle(300);
        // Duration.ZERO here means the main looper holds no pending task, so nothing the pay
        // screen posted keeps repeating after destroy.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void partyDamagePageShowsTheOtherSidesDamageAndSavesTheSignature() {
        ActivityController<ActivityStep> controller = openSteps(104);
        ActivityStep step = controller.get();
        click(step, R.id.btn_3);
        step.next();
        // The excess typed on FragmentThree_1 shows on FragmentThree_2 with a currency suffix:
        // "3000" becomes "3000 บาท".
        type(view(step, FragmentThree_1.class, R.id.edt_excess), "3000");
        settle(1000);
        click(view(step, FragmentThree_1.class, R.id.btn_next));
        assertEquals("3000 บาท", text(view(step, FragmentThree_2.class, R.id.tv_excess)));
        RecyclerView rows = view(step, FragmentThree_2.class, R.id.listview);
        // The fixture holds one damage of the other side for claim 104.
        waitFor("the other side's damage", () -> rows.getAdapter().getItemCount() == 1);
        click(view(step, FragmentThree_2.class, R.id.btn_next));
        // next on FragmentThree_2 writes the drawn signature to the file named in
        // Constants.car.imageSigature_disputant, and the file must not be empty.
        assertTrue(new File(Constants.car.imageSigature_disputant).length() > 0);
    }

    @Test
    public void storedPartySignatureIsNotDrawnAgain() {
        // With a party signature already on the server, the page does not ask for a new one.
        upload(app, 104, "signature_parties", 0, "parties");
        ActivityController<ActivityStep> controller = openSteps(104);
        ActivityStep step = controller.get();
        click(step, R.id.btn_3);
        step.next();
        // Two next() calls go from the parties page to FragmentThree_2 (position 6); its next then
        // reaches position 7 and leaves the signature path empty.
        step.next();
        click(view(step, FragmentThree_2.class, R.id.btn_next));
        assertEquals("", Constants.car.imageSigature_disputant);
        assertEquals(7, ((ViewPager) step.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void partyInjuryIsAddedForTheOtherSide() {
        ActivityController<ActivityStep> controller = openSteps(104);
        ActivityStep step = controller.get();
        click(step, R.id.btn_4);
        RecyclerView rows = view(step, FragmentFour.class, R.id.listview);
        waitFor("the other side's injuries", () -> rows.getAdapter().getItemCount() == 1);
        settle(200);
        // As on the own injuries page, rdb_no_witness is checked when the other side has an
        // injury.
        assertTrue(((RadioButton) view(step, FragmentFour.class, R.id.rdb_no_witness)).isChecked());
        // The other side's injury flag is a boolean, while the own one (typeInjury) is an int.
        assertTrue(Constants.car.typeInjury_disputant);

        JSONObject injury = addInjury(controller, FragmentFour.class, "ข้อมูลผู้บาดเจ็บคู่กรณี", R.id.rdb_out_injured);
        assertEquals("ผู้บาดเจ็บภายนอก", injury.optString("injuryType"));
        // The other side's injury is tied to the fixture party, id 1.
        assertEquals(1, injury.optInt("partyID"));
        // Its photos use the "_parties" image types, not the own injury's "injury" and "doc".
        assertEquals(2, images("injury_parties", injury.optInt("id"), "injury").size());
        assertEquals(1, images("doc_parties", injury.optInt("id"), "injury").size());
    }

    @Test
    public void screensRefuseWithoutTheRequiredFields() {
        ActivityController<ActivityStep> controller = openSteps(104);
        ActivityStep step = controller.get();
        click(step, R.id.btn_2);
        click(view(step, FragmentTwo.class, R.id.btn_add));
        ActivityStepMyInjuryAdd add = Robolectric.buildActivity(ActivityStepMyInjuryAdd.class,
                waitForStart(step, ActivityStepMyInjuryAdd.class)).setup().get();
        waitFor("the loss types", () -> ((Spinner) add.findViewById(R.id.spn)).getAdapter() != null);
        click(add, R.id.btn_next);
        // The name is checked first and the wound detail second; after either refusal the server
        // still has two injuries.
        waitForAlert("กรุณากรอกชื่อผู้บาดเจ็บ").dismiss();
        type(add, R.id.edt_name, "สมศรี มั่นคง");
        click(add, R.id.btn_next);
        waitForAlert("กรุณากรอกลักษณะบาดแผล/อาการ").dismiss();
        settle(300);
        assertEquals(2, server.list("injuries", 104).length());

        click(step, R.id.btn_3);
        RecyclerView rows = view(step, FragmentThree.class, R.id.listview);
        waitFor("the parties", () -> rows.getAdapter().getItemCount() == 1);
        tapRow(rows, 0, R.id.tv_name);
        ActivityStepWitnessAdd edit = Robolectric.buildActivity(ActivityStepWitnessAdd.class,
                waitForStart(step, ActivityStepWitnessAdd.class)).setup().get();
        // An existing party's name is cleared; the refusal leaves its stored firstName unchanged
        // on the server.
        type(edit, R.id.edt_name, "");
        click(edit, R.id.btn_next);
        waitForAlert("กรุณากรอกชื่อคู่กรณี");
        settle(300);
        assertEquals("ประเสริฐ วงศ์ใหญ่", server.list("parties", 104).optJSONObject(0).optString("firstName"));
    }

    @Test
    public void screensRefuseToSaveBeforeTheirListsLoad() {
        ActivityStep step = openSteps(104).get();
        click(step, R.id.btn_2);
        click(view(step, FragmentTwo.class, R.id.btn_add));
        // Both Intents are taken while requests still run, because the parties list must load
        // before its row can be tapped.
        Intent injuryScreen = waitForStart(step, ActivityStepMyInjuryAdd.class);
        click(step, R.id.btn_3);
        RecyclerView rows = view(step, FragmentThree.class, R.id.listview);
        waitFor("the parties", () -> rows.getAdapter().getItemCount() == 1);
        tapRow(rows, 0, R.id.tv_name);
        Intent partyScreen = waitForStart(step, ActivityStepWitnessAdd.class);

        // the lists' requests have not answered yet
        ShadowPausedAsyncTask.overrideExecutor(request -> { });
        ActivityStepMyInjuryAdd add = Robolectric.buildActivity(ActivityStepMyInjuryAdd.class, injuryScreen).setup().get();
        type(add, R.id.edt_name, "สมศรี มั่นคง");
        type(add, R.id.edt_detail, "แขนหัก");
        click(add, R.id.btn_next);
        // With the loss types not loaded, the save is refused even though the name and detail are
        // filled.
        waitForAlert("กรุณาตรวจสอบข้อมูล").dismiss();
        ActivityStepWitnessAdd edit = Robolectric.buildActivity(ActivityStepWitnessAdd.class, partyScreen).setup().get();
        click(edit, R.id.btn_next);
        waitForAlert("กรุณาตรวจสอบข้อมูล");
        // the damage grid needs neither list
        click(edit, R.id.btn_add);
        // The damage grid opens without those lists.
        waitForStart(edit, ActivityAddInjury.class);
    }

    @Test
    public void editsReplaceTheirEntry() {
        ActivityController<ActivityStep> controller = openSteps(104);
        ActivityStep step = controller.get();
        click(step, R.id.btn_2);
        RecyclerView injuries = view(step, FragmentTwo.class, R.id.listview);
        waitFor("the own injuries", () -> injuries.getAdapter().getItemCount() == 1);
        tapRow(injuries, 0, R.id.tv_name);
        Intent intent = waitForStart(step, ActivityStepMyInjuryAdd.class);
        ActivityStepMyInjuryAdd injury = Robolectric.buildActivity(ActivityStepMyInjuryAdd.class, intent).setup().get();
        Spinner lossTypes = injury.findViewById(R.id.spn);
        waitFor("the loss types", () -> lossTypes.getAdapter() != null);
        // Editing starts from the stored values: name, the driver radio, and loss type "L01".
        assertEquals("สุรชัย มั่นคง", text(injury.findViewById(R.id.edt_name)));
        assertTrue(((RadioButton) injury.findViewById(R.id.rdb_driver)).isChecked());
        assertEquals("L01", ((Province) lossTypes.getSelectedItem()).key);
        type(injury, R.id.edt_detail, "ข้อเท้าแพลง");
        // Position 1 of the loss types is stored as "L02".
        lossTypes.setSelection(1);
        pick(injury, R.id.btn_image2, "xray.jpg");
        click(injury, R.id.btn_next);
        waitFor("the injury saved", injury::isFinishing);
        JSONArray stored = server.list("injuries", 104);
        assertEquals(2, stored.length());
        // The edit changes injury id 1 in place at position 0; the count stays at 2.
        assertEquals(1, stored.optJSONObject(0).optInt("id"));
        assertEquals("ข้อเท้าแพลง", stored.optJSONObject(0).optString("detail"));
        assertEquals("L02", stored.optJSONObject(0).optString("lossType"));
        // Only btn_image2 was used, so the injury gains one "doc" image and no wound photo.
        assertEquals(1, images("doc", 1, "injury").size());
        // The static injury list still holds both injuries after the edit.
        assertEquals(2, Constants.injuryList.size());

        click(step, R.id.btn_3);
        RecyclerView parties = view(step, FragmentThree.class, R.id.listview);
        waitFor("the parties", () -> parties.getAdapter().getItemCount() == 1);
        tapRow(parties, 0, R.id.tv_name);
        ActivityStepWitnessAdd party = Robolectric.buildActivity(ActivityStepWitnessAdd.class,
                waitForStart(step, ActivityStepWitnessAdd.class)).setup().get();
        Spinner insurers = party.findViewById(R.id.spn);
        Spinner provinces = party.findViewById(R.id.spn_province);
        waitFor("the insurers and provinces", () -> insurers.getAdapter() != null && provinces.getAdapter() != null);
        // The editor shows the stored insurer and licence number before anything is changed.
        assertEquals("วิริยะประกันภัย", ((Province) insurers.getSelectedItem()).value);
        assertEquals("3456", text(party.findViewById(R.id.edt_licent)));
        click(party, R.id.rdb_asset);
        type(party, R.id.edt_name, "ประเสริฐ วงศ์เล็ก");
        click(party, R.id.btn_next);
        waitFor("the party saved", party::isFinishing);
        stored = server.list("parties", 104);
        assertEquals(1, stored.length());
        assertEquals("ประเสริฐ วงศ์เล็ก", stored.optJSONObject(0).optString("firstName"));
        // rdb_asset stores the asset type "ทรัพย์สิน" in place of the car.
        assertEquals("ทรัพย์สิน", stored.optJSONObject(0).optString("assetType"));
        // The static witnessesList keeps one entry, with the edited name written in.
        assertEquals(1, Constants.witnessesList.size());
        assertEquals("ประเสริฐ วงศ์เล็ก", Constants.witnessesList.get(0).name);
    }

    @Test
    public void failedPartySaveKeepsThePartyListed() {
        ActivityStep step = openSteps(104).get();
        Witness party = Constants.witnessesList.get(0);
        party.id = "99"; // a party the server no longer has
        // The grid is opened directly with the party as its model; page 1 is passed to it, as the
        // party flow does.
        ActivityAddInjury grid = Robolectric.buildActivity(ActivityAddInjury.class, new Intent(app, ActivityAddInjury.class)
                .putExtra("page", 1).putExtra("name", party.name).putExtra("model", party).putExtra("case", step.getCaseClaim())).setup().get();
        GridView parts = grid.findViewById(R.id.grid);
        // Tile 0 is chosen, so the grid has a part and goes on to save the party.
        parts.performItemClick(parts.getAdapter().getView(0, null, parts), 0, 0);
        click(grid, R.id.btn_next);
        // The server has no party 99, so the save fails and the screen shows the no-answer alert.
        waitForAlert("ไม่ได้รับการตอบกลับจากระบบ กรุณารีเฟรชหน้าจอแอพอีกครั้ง");
        assertEquals(1, Constants.witnessesList.size());
        // After the failure the party stays in the static list under its name.
        assertEquals(party.name, Constants.witnessesList.get(0).name);
    }

    @Test
    public void deletesAskFirst() {
        ActivityController<ActivityStep> controller = openSteps(104);
        ActivityStep step = controller.get();
        click(step, R.id.btn_2);
        RecyclerView injuries = view(step, FragmentTwo.class, R.id.listview);
        waitFor("the own injuries", () -> injuries.getAdapter().getItemCount() == 1);
        tapRow(injuries, 0, R.id.tv_name);
        ActivityStepMyInjuryAdd injury = Robolectric.buildActivity(ActivityStepMyInjuryAdd.class,
                waitForStart(step, ActivityStepMyInjuryAdd.class)).setup().get();
        click(injury, R.id.btn_delete);
        // The negative button cancels: both injuries remain.
        click(waitForAlert("คุณต้องการลบรายการ?").getButton(DialogInterface.BUTTON_NEGATIVE));
        settle(300);
        assertEquals(2, server.list("injuries", 104).length());
        click(injury, R.id.btn_delete);
        click(waitForAlert("คุณต้องการลบรายการ?").getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the injury deleted", injury::isFinishing);
        // The positive button deletes injury 1, so the first remaining injury is id 2.
        assertEquals(2, server.list("injuries", 104).optJSONObject(0).optInt("id"));
        controller.pause().resume();
        RadioButton none = view(step, FragmentTwo.class, R.id.rdb_is_witness);
        // With no own injury left, the page checks rdb_is_witness, shows no rows, and sets
        // typeInjury to 0.
        waitFor("the list refreshed", none::isChecked);
        assertEquals(0, injuries.getAdapter().getItemCount());
        settle(200);
        assertEquals(0, Constants.car.typeInjury);

        click(step, R.id.btn_3);
        RecyclerView parties = view(step, FragmentThree.class, R.id.listview);
        waitFor("the parties", () -> parties.getAdapter().getItemCount() == 1);
        click(view(step, FragmentThree.class, R.id.btn_add));
        waitForStart(step, ActivityStepWitnessAdd.class);
        // Add stores a second party, which the list shows as row 1.
        waitFor("the new party listed", () -> parties.getAdapter().getItemCount() == 2);
        tapRow(parties, 1, R.id.btn_delete);
        click(waitForAlert("คุณต้องการลบรายการ?").getButton(DialogInterface.BUTTON_POSITIVE));
        // The row's delete button asks to delete without also opening the party editor.
        assertNull(shadowOf(step).getNextStartedActivity());
        waitFor("the new party deleted", () -> server.list("parties", 104).length() == 1);
        assertEquals(1, parties.getAdapter().getItemCount());
        tapRow(parties, 0, R.id.tv_name);
        ActivityStepWitnessAdd party = Robolectric.buildActivity(ActivityStepWitnessAdd.class,
                waitForStart(step, ActivityStepWitnessAdd.class)).setup().get();
        click(party, R.id.btn_delete);
        click(waitForAlert("คุณต้องการลบรายการ?").getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the party deleted", party::isFinishing);
        // The last party is deleted from its editor, and the claim has no parties left.
        assertEquals(0, server.list("parties", 104).length());
    }

    @Test
    public void assetDeletedWhileAnotherDeleteIsAnsweredIsTheOneRemoved() {
        ActivityController<ActivityStepWitnessAdd> editor = editFirstParty(openSteps(104).get());
        ActivityStepWitnessAdd party = editor.get();
        Spinner insurers = party.findViewById(R.id.spn);
        Spinner provinces = party.findViewById(R.id.spn_province);
        waitFor("the insurers and provinces", () -> insurers.getAdapter() != null && provinces.getAdapter() != null);
        // Two assets are added to the fixture party; with the two damages already stored, the
        // server then holds four.
        for (String name : new String[]{"รั้วบ้าน", "เสาไฟ"}) {
            click(party, R.id.btn_add2);
            ActivityStepWitnessAddAssets asset = Robolectric.buildActivity(ActivityStepWitnessAddAssets.class,
                    waitForStart(party, ActivityStepWitnessAddAssets.class)).setup().get();
            type(asset, R.id.edt_name, name);
            type(asset, R.id.edt_detail, "ล้มทับ");
            click(asset, R.id.btn_next);
            waitFor("the asset saved", asset::isFinishing);
        }
        editor.pause().resume();
        RecyclerView assets = party.findViewById(R.id.listview2);
        waitFor("the assets listed", () -> assets.getAdapter().getItemCount() == 2);

        // the first asset's delete is on its way when the second asset's delete is asked and confirmed
        View second = row(assets, 1).findViewById(R.id.btn_delete);
        click(row(assets, 0).findViewById(R.id.btn_delete));
        click(waitForAlert("คุณต้องการลบรายการ?").getButton(DialogInterface.BUTTON_POSITIVE));
        click(second);
        View confirm = waitForAlert("คุณต้องการลบรายการ?").getButton(DialogInterface.BUTTON_POSITIVE);
        // The second dialog stays open until the first delete has answered and the list has
        // dropped to one row.
        waitFor("the first asset deleted", () -> assets.getAdapter().getItemCount() == 1);
        click(confirm);
        // Confirming must remove the asset the button belonged to; the damages count going back
        // from 4 to 2 shows both assets were removed.
        waitFor("the second asset deleted", () -> server.list("damages", 104).length() == 2);
        settle(300);
        assertEquals(0, assets.getAdapter().getItemCount());
    }

    /** From the party screen's add button: the grid, a part with its photo queued, the grid left open. */
    private ActivityAddInjury queuePart(ActivityStepWitnessAdd party, int tile) {
        click(party, R.id.btn_add);
        ActivityAddInjury grid = Robolectric.buildActivity(ActivityAddInjury.class, waitForStart(party, ActivityAddInjury.class)).setup().get();
        GridView parts = grid.findViewById(R.id.grid);
        // Choosing a tile starts ActivityAddCarAsset for that part.
        parts.performItemClick(parts.getAdapter().getView(tile, null, parts), tile, tile);
        ActivityAddCarAsset part = Robolectric.buildActivity(ActivityAddCarAsset.class, waitForStart(grid, ActivityAddCarAsset.class)).setup().get();
        takePhoto(part, R.id.image);
        click(part, R.id.rdb_level2);
        click(part, R.id.btn_next);
        // The part screen closes as soon as next is pressed; the part stays queued in the grid and
        // is not posted here.
        assertTrue(part.isFinishing());
        return grid;
    }

    private void assertPartyPart(JSONObject damage, String name) {
        assertEquals(1, damage.optInt("partyID"));
        assertEquals(name, damage.optString("damageType"));
        // The stored damageLevel "กลาง" comes from rdb_level2 in queuePart.
        assertEquals("กลาง", damage.optString("damageLevel"));
        // The part's photo is uploaded as "car_parties" under the damage id, and may arrive after
        // the damage record itself.
        waitFor("the part's photo", () -> images("car_parties", damage.optInt("id"), "damage").size() == 1);
    }

    @Test
    public void queuedPartyDamageIsPostedOnceWithThePartyId() {
        ActivityController<ActivityStepWitnessAdd> editor = editFirstParty(openSteps(104).get());
        ActivityStepWitnessAdd party = editor.get();
        RecyclerView damages = party.findViewById(R.id.listview);
        waitFor("the party's damage", () -> damages.getAdapter().getItemCount() == 1);

        // the grid's next saves the party and posts the part
        ActivityAddInjury grid = queuePart(party, 2);
        // Opened from a party's screen, the grid shows the party damage title.
        assertEquals("ความเสียหายคู่กรณี", text(grid.findViewById(R.id.title)));
        settle(300);
        // While the grid is open, the queued part is not yet on the server: two damages, as in the
        // fixture.
        assertEquals(2, server.list("damages", 104).length());
        click(grid, R.id.btn_next);
        waitFor("the party and its part saved", grid::isFinishing);
        // The grid's next posts the part once: 2 becomes 3, with damageType "ประตู" for tile 2.
        assertEquals(3, server.list("damages", 104).length());
        assertPartyPart(last(server.list("damages", 104)), "ประตู");
        editor.pause().resume();
        waitFor("the party's damage listed", () -> damages.getAdapter().getItemCount() == 2);

        // a part queued and left in the grid goes with the party's own save, the first not again
        queuePart(party, 0).finish();
        editor.pause().resume();
        settle(500);
        click(party, R.id.btn_next);
        waitFor("the party saved", party::isFinishing);
        waitFor("the queued part", () -> server.list("damages", 104).length() == 4);
        assertPartyPart(last(server.list("damages", 104)), "กันชน");
        settle(500);
        // After the party save the count stays at 4, so the part posted from the first grid is not
        // posted again.
        assertEquals(4, server.list("damages", 104).length());
    }

    /** The party screen of the first listed party, from the parties page. */
    private ActivityController<ActivityStepWitnessAdd> editFirstParty(ActivityStep step) {
        click(step, R.id.btn_3);
        RecyclerView parties = view(step, FragmentThree.class, R.id.listview);
        waitFor("the parties", () -> parties.getAdapter().getItemCount() == 1);
        tapRow(parties, 0, R.id.tv_name);
        return Robolectric.buildActivity(ActivityStepWitnessAdd.class, waitForStart(step, ActivityStepWitnessAdd.class)).setup();
    }

    @Test
    public void partyGridNeedsAPartAndClosesOnceThePartyIsSaved() {
        ActivityStepWitnessAdd party = editFirstParty(openSteps(104).get()).get();
        // a part chosen but left without its photo: nothing to post, the grid saves the party and closes
        click(party, R.id.btn_add);
        ActivityAddInjury grid = Robolectric.buildActivity(ActivityAddInjury.class, waitForStart(party, ActivityAddInjury.class)).setup().get();
        GridView parts = grid.findViewById(R.id.grid);
        // Tile 1 is chosen, but its part screen is never built, so no photo is taken and nothing
        // is queued.
        parts.performItemClick(parts.getAdapter().getView(1, null, parts), 1, 1);
        click(grid, R.id.btn_next);
        waitFor("the grid closed", grid::isFinishing);

        // with nothing chosen the grid refuses, and a part queued before stays queued
        queuePart(party, 0).finish();
        click(party, R.id.btn_add);
        ActivityAddInjury empty = Robolectric.buildActivity(ActivityAddInjury.class, waitForStart(party, ActivityAddInjury.class)).setup().get();
        click(empty, R.id.btn_next);
        // An empty grid refuses; the part queued just before is not posted by this refusal, so the
        // damages stay at 2.
        waitForAlert("กรุณาตรวจสอบข้อมูล");
        settle(500);
        assertEquals(2, server.list("damages", 104).length());
    }

    @Test
    public void queuedPartsGoOnlyWithTheirOwnParty() {
        ActivityStep step = openSteps(104).get();
        ActivityStepWitnessAdd first = editFirstParty(step).get();
        // The first party queues a part and is closed without saving it.
        queuePart(first, 0).finish();
        first.finish();
        click(view(step, FragmentThree.class, R.id.btn_add));
        ActivityStepWitnessAdd second = Robolectric.buildActivity(ActivityStepWitnessAdd.class,
                waitForStart(step, ActivityStepWitnessAdd.class)).setup().get();
        // The second party is the one just stored by add, so its server id is the last in the
        // list.
        int id = last(server.list("parties", 104)).optInt("id");
        Spinner insurers = second.findViewById(R.id.spn);
        Spinner provinces = second.findViewById(R.id.spn_province);
        waitFor("the insurers and provinces", () -> insurers.getAdapter() != null && provinces.getAdapter() != null);
        type(second, R.id.edt_name, "วีระ ขับดี");
        click(queuePart(second, 2), R.id.btn_next);
        waitFor("the second party's part", () -> server.list("damages", 104).length() >= 3);
        // The second grid posts only the second party's part, with the second party's id.
        assertEquals(id, last(server.list("damages", 104)).optInt("partyID"));
        assertEquals("ประตู", last(server.list("damages", 104)).optString("damageType"));
        click(second, R.id.btn_next);
        waitFor("the second party saved", second::isFinishing);
        settle(500);
        // The second party's save posts nothing more, so the part queued under the first party is
        // not sent with it.
        assertEquals(3, server.list("damages", 104).length());
    }

    @Test
    public void newPartyScreenLeavesItsPartsToItsOwnSave() {
        ActivityStep step = openSteps(104).get();
        ActivityStepWitnessAdd party = Robolectric.buildActivity(ActivityStepWitnessAdd.class,
                new Intent(app, ActivityStepWitnessAdd.class).putExtra("case", step.getCaseClaim())).setup().get();
        Spinner insurers = party.findViewById(R.id.spn);
        Spinner provinces = party.findViewById(R.id.spn_province);
        waitFor("the insurers and provinces", () -> insurers.getAdapter() != null && provinces.getAdapter() != null);
        type(party, R.id.edt_name, "วีระ ขับดี");
        // an asset is stored under a party the server has
        click(party, R.id.btn_add2);
        // Assets need a stored party, so add2 only shows a toast and starts no activity.
        assertEquals("กรุณาตรวจสอบข้อมูล", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(party).getNextStartedActivity());

        ActivityAddInjury grid = queuePart(party, 2);
        click(grid, R.id.btn_next);
        // With no party stored yet, the grid closes at once and leaves its part queued.
        assertTrue(grid.isFinishing());
        click(party, R.id.btn_next);
        waitFor("the party saved", party::isFinishing);
        JSONObject added = last(server.list("parties", 104));
        assertEquals("วีระ ขับดี", added.optString("firstName"));
        waitFor("its part", () -> server.list("damages", 104).length() == 3);
        JSONObject part = last(server.list("damages", 104));
        // The party's save stores the party first and then posts the queued part with the new
        // party id.
        assertEquals(added.optInt("id"), part.optInt("partyID"));
        // the photo uploaded and the claim's images reloaded
        waitFor("its photo", () -> UtilApps.imagePathMulti("car_parties", part.optString("id")).size() == 1);
    }
}
