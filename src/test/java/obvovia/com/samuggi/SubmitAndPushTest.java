/*
 * Drives the step pager, the push-notification popup and a few other screens under Robolectric
 * against the server returned by backend(), checking both the screens and what the server stores.
 * setUp gets the server and signs in. open() reaches an ActivityStep through openSteps and keeps
 * its controller in steps. submit() ends a pager run by following the claim-list intent,
 * destroying the pager and waiting for a rebuilt list to show the claim's new state. The
 * notification tests fire OneSignal's registered click listeners through reflection, which start
 * ActivityPopup, and the popup's buttons then accept or reject the claim at the server. Some state
 * also passes through static fields: Constants.damageList, Constants.injuryList and
 * ActivityCustomerClaim.Running.
 */
package obvovia.com.samuggi;

import static obvovia.com.samuggi.AppTestSupport.backend;
import static obvovia.com.samuggi.AppTestSupport.click;
import static obvovia.com.samuggi.AppTestSupport.jpeg;
import static obvovia.com.samuggi.AppTestSupport.openSteps;
import static obvovia.com.samuggi.AppTestSupport.settle;
import static obvovia.com.samuggi.AppTestSupport.signIn;
import static obvovia.com.samuggi.AppTestSupport.takePhoto;
import static obvovia.com.samuggi.AppTestSupport.upload;
import static obvovia.com.samuggi.AppTestSupport.waitFor;
import static obvovia.com.samuggi.AppTestSupport.waitForAlert;
import static obvovia.com.samuggi.AppTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.onesignal.OneSignal;
import com.onesignal.common.events.EventProducer;
import com.onesignal.notifications.INotification;
import com.onesignal.notifications.INotificationClickEvent;
import com.onesignal.notifications.INotificationClickListener;
import com.onesignal.notifications.INotificationClickResult;
import com.onesignal.notifications.internal.lifecycle.INotificationLifecycleService;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.ClaimsServer;
import obvovia.com.samuggi.activity.ActivityCustomerClaim;
import obvovia.com.samuggi.activity.ActivityCustomerClaimScheduler;
import obvovia.com.samuggi.activity.ActivityLogin;
import obvovia.com.samuggi.activity.ActivityPopup;
import obvovia.com.samuggi.activity.ActivityScheduler;
import obvovia.com.samuggi.activity.ActivityStep;
import obvovia.com.samuggi.activity.ActivityStepClaim;
import obvovia.com.samuggi.activity.ActivityStepDisputant;
import obvovia.com.samuggi.activity.ActivityStepFinal;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Damage;
import obvovia.com.samuggi.model.Injury;
import obvovia.com.samuggi.utils.Constants;

/** J19–J22: witness, police and submit; the claim offered by push; the scheduler and static screens. */
@RunWith(RobolectricTestRunner.class)
public class SubmitAndPushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests read back what the screens sent through its claim(), list() and rejected() methods.
     */
    private ClaimsServer server;
    /**
     * Controller of the pager from the latest open(). submit() destroys it, and a second open()
     * replaces it.
     */
    private ActivityController<ActivityStep> steps;

    @Before
    public void setUp() {
        server = backend();
        signIn();
    }

    /** Opens that assigned claim from the claim list, through its pre-step, on the step pager. */
    private ActivityStep open(int claimId) {
        // The 500 ms settle comes before the pager is handed back, because callers read its
        // current page right away.
        steps = openSteps(claimId);
        settle(500);
        return steps.get();
    }

    /** The view of the page the pager shows. */
    private static View page(ActivityStep step) {
        // The pager marks only its shown fragment as visible to the user, so this skips the
        // neighbouring pages it keeps alive. If no fragment has the hint, the test fails with an
        // AssertionError.
        for (Fragment page : step.getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) return page.requireView();
        }
        throw new AssertionError("no page shown");
    }

    /** Presses each page's next button up to the last page (witness and police); answers its view. */
    private static View toLastPage(ActivityStep step) {
        ViewPager pager = step.findViewById(R.id.pager);
        // 8 is the last page index, so from page 0 this presses next eight times and ends on the
        // ninth page.
        while (pager.getCurrentItem() < 8) {
            int page = pager.getCurrentItem();
            // On a page whose edt_detail is a Spinner, next is pressed only once that spinner has
            // at least one entry. On other pages the view is something else or null, and the wait
            // is skipped.
            View causes = page(step).findViewById(R.id.edt_detail);
            if (causes instanceof Spinner) waitFor("the causes of loss", () -> ((Spinner) causes).getCount() > 0);
            click(page(step).findViewById(R.id.btn_next));
            settle(300);
            // Each press must advance exactly one page. A refused next fails here instead of
            // looping forever.
            assertEquals(page + 1, pager.getCurrentItem());
        }
        return page(step);
    }

    /** The step button of that group, then the page it shows. */
    private static View jump(ActivityStep step, int button) {
        // Presses the step button on the activity itself, not on a page.
        click(step, button);
        settle(300);
        return page(step);
    }

    /** Submits with that button; answers the claim list the screen returns to, once it shows the claim's new state. */
    private ActivityCustomerClaim submit(ActivityStep step, View page, int button, int claimId, String state) {
        click(page.findViewById(button));
        // waitForStart gives the intent that was started for the claim list.
        Intent back = waitForStart(step, ActivityCustomerClaim.class);
        assertTrue(step.isFinishing());
        // the finished screen is destroyed before the requests it started answer
        steps.destroy();
        // The return must clear the stack above the claim list.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The new state must already be on the server when the list is started.
        assertEquals(state, server.claim(claimId).optString("userState"));
        // A fresh claim list is built from the returned intent, because Robolectric does not
        // launch started activities by itself.
        ActivityCustomerClaim shown = Robolectric.buildActivity(ActivityCustomerClaim.class, back).setup().get();
        ListView assigned = shown.findViewById(R.id.listview2);
        // Polls until the claim with that id appears in listview2 with that state. A missing
        // claim, or one still showing another state, counts as not yet.
        waitFor("the claim's new state in the list", () -> {
            for (int i = 0; i < assigned.getCount(); i++) {
                CaseClaim claim = (CaseClaim) assigned.getItemAtPosition(i);
                if (claim.id == claimId) return state.equals(claim.state);
            }
            return false;
        });
        return shown;
    }

    private static boolean shown(View page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events; the screen sees it only through its own
     * text-change handling or when it reads the field.
     */
    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static boolean checked(View page, int id) {
        return ((RadioButton) page.findViewById(id)).isChecked();
    }

    @Test
    public void submitSendsTheSurveyAndReturnsToTheList() throws Exception {
        // Stores a police image for claim 104 beforehand and keeps its webPath, so the new photo
        // can be told apart from it.
        String oldPolice = upload(app, 104, "police", 0, "case");
        ActivityStep step = open(104);
        View page = toLastPage(step);
        // The last page opens filled in from the witness and journal already stored for claim 104.
        assertEquals("มานพ ทองดี", text(page, R.id.edt_name));
        assertEquals("สน.ทองหล่อ", text(page, R.id.edt_police_station));
        assertTrue(checked(page, R.id.ch_witness2) && checked(page, R.id.ch_police2));
        // Claim 104 shows save and next on the last page with ready hidden, the reverse of claim
        // 103 on its first visit.
        assertTrue(shown(page, R.id.btn_save) && shown(page, R.id.btn_next) && !shown(page, R.id.btn_ready));

        // the police photo, taken with the device's camera app
        click(page.findViewById(R.id.btn_image));
        takePhoto(step);
        // The new photo replaces the stored police image: exactly one image remains for 104, and
        // its webPath differs from the old one.
        waitFor("the new police photo in place of the stored one", () -> {
            JSONArray images = server.list("images", 104);
            return images.length() == 1 && !images.optJSONObject(0).optString("webPath").equals(oldPolice);
        });
        assertEquals("police", server.list("images", 104).getJSONObject(0).getString("type"));

        type(page, R.id.edt_name, "สมศักดิ์ พยานใหม่");
        // the insured side's damage, with its photo, and injury not yet on the server
        Damage damage = new Damage();
        damage.name = "ไฟหน้า";
        // Every text field is given a value, so none is null when the submit sends the rows.
        damage.position_front = damage.position_left = damage.position_level = "-";
        // jpeg writes an image file at that cache path, and the path becomes the damage's photo.
        damage.image = jpeg(new File(app.getCacheDir(), "lamp.jpg")).getPath();
        // Added straight to the static Constants lists, so the submit sends these rows along with
        // the claim.
        Constants.damageList.add(damage);
        Injury injury = new Injury();
        injury.name = injury.type = injury.phone = injury.lossType = "";
        injury.detail = "เจ็บคอ";
        Constants.injuryList.add(injury);
        // Submitting with next on this page ends the pager and sets the claim's state.
        submit(step, page, R.id.btn_next, 104, "เรียบร้อย");

        JSONObject claim = server.claim(104);
        // The claim's own fields as the submit patched them.
        assertEquals("ผู้แจ้งเคลมเป็นฝ่ายถูก", claim.getString("driverLawStatus"));
        assertEquals("สุรชัย", claim.getString("driverFirstName"));
        assertTrue(claim.getBoolean("hasWitness") && claim.getBoolean("hasJournal") && claim.getBoolean("usePolicyOwnerInfo"));
        // The edited name updates the existing witness: after the wait there is still one witness
        // and one journal.
        waitFor("the witness updated", () -> server.list("witnesses", 104).optJSONObject(0).optString("fullName").equals("สมศักดิ์ พยานใหม่"));
        assertEquals(1, server.list("witnesses", 104).length());
        assertEquals(1, server.list("journals", 104).length());
        // The server lists records in creation order, so index 2 of each kind is the row this test
        // added. partyID 0 marks the insured's own side, since the server counts only non-zero
        // partyIDs as party injuries.
        waitFor("the own damage and injury", () -> server.list("damages", 104).length() == 3 && server.list("injuries", 104).length() == 3);
        assertEquals(0, server.list("damages", 104).getJSONObject(2).getInt("partyID"));
        assertEquals("ไฟหน้า", server.list("damages", 104).getJSONObject(2).getString("damageType"));
        assertEquals("เจ็บคอ", server.list("injuries", 104).getJSONObject(2).getString("detail"));
        // Four images in all: the police photo, the two signatures and the damage's photo, told
        // apart by their type.
        waitFor("both signatures and the damage's photo", () -> server.list("images", 104).length() == 4);
        Set<String> types = new HashSet<>();
        for (int i = 0; i < 4; i++) types.add(server.list("images", 104).getJSONObject(i).getString("type"));
        assertEquals(new HashSet<>(Arrays.asList("police", "signature", "signature_parties", "car")), types);
    }

    @Test
    public void submitRefusesWithoutTheDriverOrTheFault() {
        ActivityStep step = open(103);
        // Blanks the driver's name on the first page before jumping to the last one.
        type(page(step), R.id.edt_name_driver, "");
        settle(300);
        View page = jump(step, R.id.btn_5);
        // Claim 103 on its first visit offers only ready on the last page.
        assertTrue(shown(page, R.id.btn_ready) && !shown(page, R.id.btn_save) && !shown(page, R.id.btn_next));
        click(page.findViewById(R.id.btn_ready));
        waitForAlert("กรุณากรอกชื่อและนามสกุลผู้ขับ");

        // Fills the name back in on the btn_1 page, so the next ready press fails on the fault
        // choice instead.
        type(jump(step, R.id.btn_1), R.id.edt_name_driver, "ศิริพร");
        settle(300);
        click(jump(step, R.id.btn_5).findViewById(R.id.btn_ready));
        waitForAlert("กรุณาเลือกว่าผู้แจ้งเคลมผิดหรือถูก");
        // After both refusals nothing has reached the server: the state is unchanged, no witness
        // was added and the pager is still open.
        settle(500);
        assertEquals("เจ้าหน้าที่กำลังเดินทาง", server.claim(103).optString("userState"));
        assertEquals(0, server.list("witnesses", 103).length());
        assertFalse(step.isFinishing());
    }

    @Test
    public void firstSubmitAddsTheWitnessAndJournalLaterOnesUpdateThem() throws Exception {
        ActivityStep step = open(103);
        // Makes a choice (rdb_1) on the second page before jumping to the last one. The previous
        // test's second refusal came without such a choice.
        click(page(step).findViewById(R.id.btn_next));
        settle(300);
        click(page(step).findViewById(R.id.rdb_1));
        View page = jump(step, R.id.btn_5);
        // With no witness or journal stored yet, the last page opens with ch_witness and ch_police
        // checked. The test then checks the second boxes and types their fields.
        assertTrue(checked(page, R.id.ch_witness) && checked(page, R.id.ch_police));
        click(page.findViewById(R.id.ch_witness2));
        type(page, R.id.edt_name, "ประยุทธ พบเห็น");
        type(page, R.id.edt_phone, "0871234567");
        click(page.findViewById(R.id.ch_police2));
        type(page, R.id.edt_police_station, "สน.บางรัก");
        submit(step, page, R.id.btn_ready, 103, "พร้อมรับงาน");
        waitFor("the witness and journal added", () -> server.list("witnesses", 103).length() == 1 && server.list("journals", 103).length() == 1);
        // Kept to prove that the second submit updates this witness instead of adding another.
        int witnessId = server.list("witnesses", 103).getJSONObject(0).getInt("id");
        assertEquals("ประยุทธ พบเห็น", server.list("witnesses", 103).getJSONObject(0).getString("fullName"));

        // Reopening reads back what the first submit stored.
        step = open(103);
        page = jump(step, R.id.btn_5);
        assertEquals("ประยุทธ พบเห็น", text(page, R.id.edt_name));
        assertTrue(checked(page, R.id.ch_witness2) && checked(page, R.id.ch_police2));
        // Now the last page shows save and next and hides ready, as claim 104 does.
        assertTrue(shown(page, R.id.btn_save) && shown(page, R.id.btn_next) && !shown(page, R.id.btn_ready));
        type(page, R.id.edt_name, "ประยุทธ พบเห็นจริง");
        type(page, R.id.edt_police_station, "สน.ลุมพินี");
        submit(step, page, R.id.btn_save, 103, "บันทึก");
        waitFor("the witness and journal updated", () -> server.list("witnesses", 103).optJSONObject(0).optString("fullName").equals("ประยุทธ พบเห็นจริง")
                && server.list("journals", 103).optJSONObject(0).optString("policeStation").equals("สน.ลุมพินี"));
        // Still one of each, with the same witness id, so the second submit changed the stored
        // records rather than creating new ones.
        assertEquals(1, server.list("witnesses", 103).length());
        assertEquals(1, server.list("journals", 103).length());
        assertEquals(witnessId, server.list("witnesses", 103).getJSONObject(0).getInt("id"));
    }

    /** Plays OneSignal: calls the click listeners registered with its notification lifecycle, as a tap on the notification does. */
    @SuppressWarnings("unchecked")
    private Intent clickNotification(String text, JSONObject data) throws Exception {
        // The private extOpenedCallback field of OneSignal's lifecycle service holds the click
        // listeners the app registered. It is looked up by name, so a OneSignal build without that
        // field fails here with NoSuchFieldException.
        INotificationLifecycleService lifecycle = OneSignal.INSTANCE.getServices().getService(INotificationLifecycleService.class);
        Field listeners = lifecycle.getClass().getDeclaredField("extOpenedCallback");
        listeners.setAccessible(true);
        // A proxy notification that answers getBody with text and getAdditionalData with data, and
        // null for every other method.
        INotification notification = (INotification) Proxy.newProxyInstance(INotification.class.getClassLoader(), new Class<?>[]{INotification.class},
                (proxy, method, args) -> method.getName().equals("getBody") ? text : method.getName().equals("getAdditionalData") ? data : null);
        // The click event carries only that notification; its result is null.
        INotificationClickEvent event = new INotificationClickEvent() {
            @Override
            public INotification getNotification() {
                return notification;
            }

            @Override
            public INotificationClickResult getResult() {
                return null;
            }
        };
        ((EventProducer<INotificationClickListener>) listeners.get(lifecycle)).fire(listener -> {
            // fire runs this for each registered listener with the event. The Kotlin function type
            // requires Unit as the return value.
            listener.onClick(event);
            return Unit.INSTANCE;
        });
        // The listener starts ActivityPopup from the application context, so the intent is read
        // from the app's shadow and must be the next one started there.
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityPopup.class.getName(), popup.getComponent().getClassName());
        return popup;
    }

    private ActivityPopup offer(int claimId) throws Exception {
        // Builds the popup from the intent a tap on a notification carrying only that claim id
        // would start.
        return Robolectric.buildActivity(ActivityPopup.class, clickNotification("งานใหม่ " + claimId, new JSONObject().put("id", claimId))).setup().get();
    }

    @Test
    public void notificationOffersTheClaimAndAcceptTakesIt() throws Exception {
        // With the claim list marked as running, accepting only closes the popup; the last
        // assertion checks that nothing else is started.
        ActivityCustomerClaim.Running = true;
        Intent intent = clickNotification("มีงานเคลมใหม่ ทะเบียน 1กข 2345", new JSONObject().put("id", 101));
        // The body becomes the title extra, and the data's id becomes the id extra.
        assertEquals("มีงานเคลมใหม่ ทะเบียน 1กข 2345", intent.getStringExtra("title"));
        assertEquals(101, intent.getIntExtra("id", 0));
        ActivityPopup popup = Robolectric.buildActivity(ActivityPopup.class, intent).setup().get();
        assertEquals("มีงานเคลมใหม่ ทะเบียน 1กข 2345", ((TextView) popup.findViewById(R.id.tv_name)).getText().toString());
        // Back is ignored, so the popup stays open until one of its buttons is pressed.
        popup.onBackPressed();
        assertFalse(popup.isFinishing());
        click(popup, R.id.btn_login);
        waitFor("the popup to close", popup::isFinishing);
        // Accepting set the claim's state and made surveyor1 its surveyor on the server.
        assertEquals("รับแจ้งเหตุเรียบร้อย", server.claim(101).getString("userState"));
        assertEquals("surveyor1", server.claim(101).getString("surveyorUserName"));
        assertNull(shadowOf(popup).getNextStartedActivity());
    }

    @Test
    public void acceptOpensTheLoginWhenNoClaimListRuns() throws Exception {
        // With no claim list running, accepting starts ActivityLogin instead, in a new task.
        ActivityCustomerClaim.Running = false;
        ActivityPopup popup = offer(102);
        click(popup, R.id.btn_login);
        Intent login = waitForStart(popup, ActivityLogin.class);
        assertTrue(popup.isFinishing());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The claim is taken at the server in this case too.
        assertEquals("surveyor1", server.claim(102).getString("surveyorUserName"));
    }

    @Test
    public void acceptErrorsShowTheirMessageAndClose() throws Exception {
        // With no id in the data, accept gets no usable answer and shows its alert. The alert's
        // positive button closes the popup.
        ActivityPopup popup = Robolectric.buildActivity(ActivityPopup.class, clickNotification("งานใหม่", new JSONObject())).setup().get();
        click(popup, R.id.btn_login);
        click(waitForAlert("ไม่ได้รับการตอบกลับจากระบบ กรุณารีเฟรชหน้าจอแอพอีกครั้ง").getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(popup.isFinishing());

        // Claim 105 already belongs to surveyor2, so the server refuses this accept, and the claim
        // keeps its surveyor.
        popup = offer(105);
        click(popup, R.id.btn_login);
        click(waitForAlert("เคลมนี้ถูกดำเนินการโดยเซอร์เวย์ท่านอื่นเรียบร้อยแล้ว").getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(popup.isFinishing());
        assertEquals("surveyor2", server.claim(105).getString("surveyorUserName"));
    }

    @Test
    public void rejectReportsAndCloses() throws Exception {
        ActivityPopup popup = offer(101);
        // Close finishes the popup at once. The REJECT request can reach the server later, which
        // is why the next line waits for it.
        click(popup, R.id.btn_close);
        assertTrue(popup.isFinishing());
        waitFor("REJECT at the server", () -> server.rejected(101, "surveyor1"));
        // Rejecting records the refusal but leaves the claim unassigned.
        assertEquals("", server.claim(101).getString("surveyorUserName"));
    }

    @Test
    public void schedulerAddOpensTheSchedulerWhoseNextReturns() {
        // Built without an intent. Add must start ActivityScheduler, whose next button only
        // finishes it.
        ActivityCustomerClaimScheduler claims = Robolectric.buildActivity(ActivityCustomerClaimScheduler.class).setup().get();
        click(claims, R.id.btn_add);
        Intent intent = waitForStart(claims, ActivityScheduler.class);
        ActivityScheduler scheduler = Robolectric.buildActivity(ActivityScheduler.class, intent).setup().get();
        click(scheduler, R.id.btn_next);
        assertTrue(scheduler.isFinishing());
    }

    @Test
    public void staticStepScreensOpenAndTheDisputantsNextReturnsToTheList() {
        // The decor view serves as the page root, so text() finds each static screen's title.
        assertEquals("ข้อมูลการเคลม", text(Robolectric.buildActivity(ActivityStepClaim.class).setup().get().getWindow().getDecorView(), R.id.title));
        assertEquals("บันทึกเรียบร้อย", text(Robolectric.buildActivity(ActivityStepFinal.class).setup().get().getWindow().getDecorView(), R.id.title));
        ActivityStepDisputant disputant = Robolectric.buildActivity(ActivityStepDisputant.class).setup().get();
        click(disputant, R.id.btn_next);
        Intent intent = waitForStart(disputant, ActivityCustomerClaim.class);
        // Next on the disputant screen returns to the claim list, clearing the screens above it,
        // and finishes this screen.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(disputant.isFinishing());
    }
}
