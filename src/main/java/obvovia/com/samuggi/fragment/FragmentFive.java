/*
 * Collects witness and police-report details for one claim step and sends the whole claim to the
 * server. Fields are pre-filled from the shared Constants.witness2 and Constants.journal records.
 * A 100 ms loop copies the form into the shared Constants.car, so other steps see current values.
 * A save button runs postCase: it validates, starts signature uploads and the witness and journal
 * requests, then updates the claim. Only after that update succeeds are damages and injuries
 * posted and the screen closed. A camera button captures a police photo, which is uploaded as soon
 * as it returns.
 */
package obvovia.com.samuggi.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import obvovia.com.samuggi.MyApplication;
import obvovia.com.samuggi.R;
import obvovia.com.samuggi.activity.ActivityCustomerClaim;
import obvovia.com.samuggi.activity.ActivityStep;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.Car;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Damage;
import obvovia.com.samuggi.model.Injury;
import obvovia.com.samuggi.model.Profile;
import obvovia.com.samuggi.model.Witness;
import obvovia.com.samuggi.utils.BitmapUtils;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.JsonParser;
import obvovia.com.samuggi.utils.UtilApps;

public class FragmentFive extends Fragment {

    EditText edtName;
    EditText edtPhone;
    EditText edtNamePolice;
    EditText edtPhonePolice;
    EditText edtPoliceStation;
    /**
     * rd1 and rd2 are the no-witness and has-witness choices; police and police2 are the same pair
     * for the police report. Only rd1 and police are read, so the other button of each pair counts
     * as its opposite.
     */
    RadioButton rd1;
    RadioButton rd2;
    RadioButton police2;
    RadioButton police;
    ProgressBar progressBar;

    /**
     * Raised once for each upload or request that is started. It is never reset, so it keeps
     * growing across repeated saves.
     */
    int total = 0;

    private ServiceHandler serviceHandler;
    /**
     * Replaced by the parties parsed from the GetParties reply once that asynchronous call
     * succeeds.
     */
    List<Witness> datas = new ArrayList<>();
    private Profile profile;
    private CaseClaim caseClaim;
    int REQUEST_CAMERA = 0;

    /**
     * Raised in each success callback of the requests started by postCase and its helpers.
     */
    int currant = 0;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the fragment. It only drives the autosave loop, which onDestroy clears.
     */
    private final Handler handler = new Handler();

    /**
     * Inflates the form and binds the views. It fills the form from any loaded witness and journal
     * records and starts a parties fetch. It picks which save buttons show from the case state,
     * then starts the autosave loop. The host activity must be an ActivityStep, or the casts below
     * throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_five,container,false);
        ((MyApplication) getActivity().getApplication()).setScreen("ข้อมูลพยาน");
        // Tapping the image launches the camera; the result comes back in onActivityResult.
        btnImage = (ImageView)view.findViewById(R.id.btn_image);
        btnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchTakePictureIntent();
            }
        });

        progressBar = view.findViewById(R.id.progressBar2);
        edtName = view.findViewById(R.id.edt_name);
        edtPhone = view.findViewById(R.id.edt_phone);
        edtNamePolice = view.findViewById(R.id.edt_name_police);
        edtPhonePolice = view.findViewById(R.id.edt_phone_police);
        edtPoliceStation = view.findViewById(R.id.edt_police_station);
        rd1 = view.findViewById(R.id.ch_witness);
        rd2 = view.findViewById(R.id.ch_witness2);
        police = view.findViewById(R.id.ch_police);
        police2 = view.findViewById(R.id.ch_police2);

        // The case is owned by the host activity; this page only keeps a reference and re-reads it
        // in onResume and postCase.
        caseClaim = ((ActivityStep)getActivity()).getCaseClaim();

        // A non-null record means a witness was already saved for this claim, so its values are
        // shown and the has-witness choice is selected. Otherwise the no-witness choice is the
        // default.
        if (Constants.witness2!=null){
            edtName.setText(Constants.witness2.fullName);
            edtPhone.setText(Constants.witness2.phoneNumber);
            rd2.setChecked(true);
        }else {
            rd1.setChecked(true);
        }

        // Same rule for the police report: a loaded journal pre-fills the three police fields and
        // selects police2.
        if (Constants.journal!=null){
            edtNamePolice.setText(Constants.journal.policeFullName);
            edtPhonePolice.setText(Constants.journal.policePhoneNumber);
            edtPoliceStation.setText(Constants.journal.policeStation);
            police2.setChecked(true);
        }else {
            police.setChecked(true);
        }

        serviceHandler = new ServiceHandler(getActivity());
        // Runs asynchronously and does not block the form; a failure is ignored and leaves datas
        // as the empty list.
        serviceHandler.GetParties(String.valueOf(caseClaim.id), false, new CallBackListener() {
            @Override
            public void callback(String json) {
                datas = JsonParser.parseParties(json,false);
            }

            @Override
            public void fail(String json) {

            }
        });


        // An empty string means no police image is recorded, so the button keeps its layout image.
        String image = UtilApps.imagePath("police");
        if (!image.isEmpty())
            Glide.with(getActivity()).load(image).into(btnImage);

        profile = UtilApps.getProfile(getActivity());

        TextView btn_ready = view.findViewById(R.id.btn_ready);
        TextView btn_save = view.findViewById(R.id.btn_save);
        TextView btn_next = view.findViewById(R.id.btn_next);

        // In either of these two states the user can save or finish. In any other state only the
        // ready button shows, and it moves the case into the first of the two states.
        if (caseClaim.state.equals("พร้อมรับงาน") || caseClaim.state.equals("บันทึก")){
            btn_ready.setVisibility(View.GONE);
            btn_save.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.VISIBLE);
        }else {
            btn_ready.setVisibility(View.VISIBLE);
            btn_save.setVisibility(View.GONE);
            btn_next.setVisibility(View.GONE);
        }

        // Each button calls postCase with the state string sent to the server as userState; only
        // the state differs between the three.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postCase("เรียบร้อย");
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postCase("บันทึก");
            }
        });

        btn_ready.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postCase("พร้อมรับงาน");
            }
        });

        // Started once per view creation; each run re-posts itself, so it keeps going until
        // onDestroy removes it.
        doTheAutoCheck();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a case object the host may have replaced while another step was showing.
        caseClaim = ((ActivityStep)getActivity()).getCaseClaim();
    }

    /**
     * Validates in order: driver first and last name, then the right-or-wrong choice. It stops at
     * the first missing one with a dialog and sends nothing. Then it copies the form into
     * Constants.car and starts the image, witness and journal requests without waiting for them.
     * Finally it sends the claim update, whose success posts damages and injuries and closes the
     * screen.
     */
    void postCase(String state){

        caseClaim = ((ActivityStep)getActivity()).getCaseClaim();

        // The fields must be non-null; an empty first name or last name alone is enough to block
        // the save.
        if (caseClaim.firstname.isEmpty()||caseClaim.lastname.isEmpty()){
            new AlertDialog.Builder( getActivity() )
                    .setMessage( "กรุณากรอกชื่อและนามสกุลผู้ขับ" )
                    .setCancelable(false )
                    .setPositiveButton( "ตกลง", new DialogInterface.OnClickListener() {
                        public void onClick( DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    } )
                    .show();

            return;
        }

        if (caseClaim.typeTrue.isEmpty()){
            new AlertDialog.Builder( getActivity() )
                    .setMessage( "กรุณาเลือกว่าผู้แจ้งเคลมผิดหรือถูก" )
                    .setCancelable(false )
                    .setPositiveButton( "ตกลง", new DialogInterface.OnClickListener() {
                        public void onClick( DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    } )
                    .show();

            return;
        }

        // Hidden again only in the update callbacks, so it stays up while the request is in
        // flight.
        progressBar.setVisibility(View.VISIBLE);

        // The same object is shared with other steps and with the autosave loop, and is changed in
        // place rather than copied.
        Car car =  Constants.car;

        // Checked rd1 means no witness. For example, with rd2 checked type_witness becomes true
        // and a new witness is created below if none was loaded.
        if ( rd1.isChecked()){
            car.type_witness=false;
        }else {
            car.type_witness=true;
        }

        if ( police.isChecked()){
            car.type_police=false;
        }else {
            car.type_police=true;
        }

        car.name_witness = edtName.getText().toString();
        car.phone_witness = edtPhone.getText().toString();
        car.name_police = edtNamePolice.getText().toString();
        car.phone_police = edtPhonePolice.getText().toString();
        car.place_police = edtPoliceStation.getText().toString();

        // mCurrentPhotoPath is set in createImageFile, when the camera is launched, not when a
        // capture succeeds; a cancelled capture leaves that file empty. The photo itself is
        // uploaded in onActivityResult; here only the path is stored on the car.
        if (mCurrentPhotoPath!=null && new File(mCurrentPhotoPath).length() > 0){
            car.image_police=mCurrentPhotoPath;
            total++;
        }

        // A path that contains "http" is taken as already on the server and skipped. A local path
        // is uploaded against the case with id 0.
        if (!car.imageSigature.isEmpty()&&!car.imageSigature.contains("http")){
            postImage("signature","case",0,car.imageSigature);
            total++;
        }

        // The other party's signature is tagged "parties" but still sent with id 0, not a party
        // id.
        if (!car.imageSigature_disputant.isEmpty()&&!car.imageSigature_disputant.contains("http")){
            postImage("signature_parties","parties",0,car.imageSigature_disputant);
            total++;
        }

        // With "none" chosen and no record loaded, no blank record is added.
        if (Constants.witness2!=null){
            // A loaded record is updated by its id whatever the radio says; only without one does
            // the has-witness choice decide whether a new record is created.
            postWitness(car);
        }else if (car.type_witness){
            postNewWitness(car);
        }

        if (Constants.journal!=null){
            // Same rule as for the witness: update the loaded journal, or create one only when
            // police2 is checked.
            postJournal(car);
        }else if (car.type_police){
            postNewJournal(car);
        }

        // Builds the full claim update. The driver, policy and accident fields come from the
        // shared case, and the party and witness choices from Constants.car.
        Map<String, Object> params3 = new HashMap<String, Object>();
        params3.put("id", caseClaim.id);

        params3.put("surveyorUserName", profile.username);
        params3.put("userState", state);
        params3.put("caseNumber", caseClaim.caseNumber);
        params3.put("driverLawStatus", caseClaim.typeTrue);
        params3.put("claimStatus", caseClaim.typeClaim);
        params3.put("partyLawStatus", car.typeTrue_disputant);
        params3.put("partyClaimStatus", caseClaim.typeClaim_disputant);
        params3.put("accidentType", car.detail);
        params3.put("carLicense", caseClaim.carLicense);
        params3.put("carProvinceShort", caseClaim.provinceCode);
        params3.put("policyNumber", caseClaim.insurancePolicyNumber);
        params3.put("policyOwnerFullName", caseClaim.firstName +" "+ caseClaim.lastName);
        params3.put("driverLicenseStatus", car.typeLicent);
        params3.put("remark", caseClaim.remark);
        params3.put("causeOfLoss", caseClaim.causeOfLoss);
        params3.put("partyHasInjury", car.typeInjury_disputant);

        params3.put("driverFirstName", caseClaim.firstname);
        params3.put("driverLastName", caseClaim.lastname);
        params3.put("driverPhoneNumber", caseClaim.telephone);
        params3.put("driverEmail", caseClaim.email);
        params3.put("driverAddress", caseClaim.address);
        params3.put("driverLicensExpireDate", caseClaim.driverLicensExpireDate);
        params3.put("driverLicensIssueDate", caseClaim.driverLicensIssueDate);
        params3.put("driverLicensNumber", caseClaim.driverLicensNumber);

        params3.put("locationDetail", caseClaim.locationDetail);
        params3.put("driverExcess", caseClaim.excess);
        params3.put("partyExcess", car.excess_disputant);
        params3.put("accidentSummary", caseClaim.accidentSummary);
        params3.put("partyClaimStatusInfo", caseClaim.partyClaimStatusInfo);
        // This flag is sent as 1 or 0, while the has-flags further down are sent as booleans.
        if (caseClaim.usePolicyOwnerInfo)
            params3.put("usePolicyOwnerInfo", 1);
        else
            params3.put("usePolicyOwnerInfo", 0);


        params3.put("notifyTimestamp", caseClaim.notifyTimestamp);
        // Any non-zero typeInjury counts as an injury; typeDisputant works the same way for
        // hasParty.
        if (car.typeInjury == 0)
            params3.put("hasInjury", false);
        else
            params3.put("hasInjury", true);

        if (car.typeDisputant == 0)
            params3.put("hasParty", false);
        else
            params3.put("hasParty", true);

        params3.put("hasWitness", car.type_witness);
        params3.put("hasJournal", car.type_police);

        Log.i("parameter", params3.toString());
        Log.v("aaaaaaa11114", params3.toString());
        // Runs after the witness, journal and signature requests were started. None of those
        // results are awaited before the claim update goes out.
        serviceHandler.UpdateWetClaimById(caseClaim.id, params3, true, new CallBackListener() {
            @Override
            public void callback(String json) {
                // These are only started after the claim update succeeds, and the screen finishes
                // at once without waiting for them. Their callbacks and image uploads therefore
                // run after the fragment has left.
                postDamageOwn();
                postInjuries();
                progressBar.setVisibility(View.GONE);
                Intent intent = new Intent(getActivity(), ActivityCustomerClaim.class);
                // With CLEAR_TOP, if ActivityCustomerClaim is already in the task, the activities
                // above it are removed instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            }

            // The claim was not saved: the spinner goes and the user is told, on the same screen.
            @Override
            public void fail(String json) {
                progressBar.setVisibility(View.GONE);
                if (isAdded()) UtilApps.alerDialog(getActivity(), "ไม่ได้รับการตอบกลับจากระบบ กรุณารีเฟรชหน้าจอแอพอีกครั้ง");
            }
        });
    }

    /**
     * Uploads one image for the claim. imagableId 0 ties it to the case itself, while a party id
     * ties it to that party. The URI is read through the ContentResolver first. If that throws
     * IOException, the string is decoded as a plain file path instead. The bitmap is downsampled
     * before upload. Damage photos are posted after the screen has finished, so neither the
     * resolver nor the progress dialog may need the fragment to be still attached.
     */
    void postImage(String type,String imagableType,int id,String uri){

        // Taken from the progress bar's context so the lookup still works once the fragment is
        // detached.
        ContentResolver mResolver = progressBar.getContext().getContentResolver();


        Bitmap myBitmap = null;
        try {
            myBitmap = MediaStore.Images.Media.getBitmap(
                    mResolver, Uri.parse(uri));
        } catch (IOException e) {
            // decodeFile returns null when the path cannot be decoded; that null then goes into
            // the resize call below.
            myBitmap = BitmapFactory.decodeFile(uri);
            System.out.println(e.getMessage());
        }

        myBitmap = BitmapUtils.resizeWithDownSampling(myBitmap);

        Map<String, Object> params3 = new HashMap<String, Object>();
        params3.put("claimID", caseClaim.id);
        params3.put("type", type);
        params3.put("imagableId", id);
        params3.put("imagableType", imagableType);
        // The bitmap object itself goes into the map under this key; encoding it is left to
        // ServiceHandler.
        params3.put("file[0]", myBitmap);


        Log.v("aaaaaaa11114", params3.toString());
        // Where other calls pass true, this flag is true only while attached. Uploads started
        // after the screen closes therefore run with false.
        serviceHandler.UploadImage(params3, isAdded(), new CallBackListener() {
            @Override
            public void callback(String json) {
                currant ++;
            }

            // Told only while the screen is still there to tell it on.
            @Override
            public void fail(String json) {
                if (isAdded()) UtilApps.alerDialog(getActivity(), "ไม่ได้รับการตอบกลับจากระบบ กรุณารีเฟรชหน้าจอแอพอีกครั้ง");
            }
        });

    }

    /**
     * Posts each damage of the claimant's own car (owner 0) that is not yet on the server, with
     * partyID 0. After each one succeeds, its local photo is uploaded as a "car" image.
     * Already-uploaded photos, whose path contains "http", are skipped. Failures are ignored.
     */
    void postDamageOwn(){
        for (Damage damage:Constants.damageList){
            if (damage.owner == 0&&!damage.isServer){
                total++;
                Map<String, Object> params3 = new HashMap<String, Object>();
                params3.put("claimID", caseClaim.id);
                params3.put("damageType", damage.name);
                params3.put("partyID", 0);
                params3.put("partName", "");
                params3.put("damagePosition", damage.position_front);
                params3.put("damageSide", damage.position_left);
                params3.put("damageLevel", damage.position_level);

                Log.v("aaaaaaa11114", params3.toString());
                serviceHandler.UpdateDamage(params3, true, new CallBackListener() {
                    @Override
                    public void callback(String json) {
                        currant++;

                        // The loop variable is captured by the callback, so each reply uploads the
                        // photo of its own damage.
                        if (!damage.image.isEmpty()&&!damage.image.contains("http")){
                            total++;
                            postImage("car","damage",0,damage.image);
                        }
                    }

                    @Override
                    public void fail(String json) {

                    }
                });
            }
        }
    }

    /**
     * Same as postDamageOwn, but for damages whose owner is not 0. They are posted under the given
     * party id, and their photos are uploaded as "car_parties" images tied to that id.
     */
    void postDamageParties(final int id){
        for (Damage damage:Constants.damageList){
            if (damage.owner != 0&&!damage.isServer){
                total++;
                Map<String, Object> params3 = new HashMap<String, Object>();
                params3.put("claimID", caseClaim.id);
                params3.put("damageType", damage.name);
                params3.put("partyID", id);
                params3.put("partName", "");
                params3.put("damagePosition", damage.position_front);
                params3.put("damageSide", damage.position_left);
                params3.put("damageLevel", damage.position_level);

                serviceHandler.UpdateDamage(params3, true, new CallBackListener() {
                    @Override
                    public void callback(String json) {
                        currant++;

                        if (!damage.image.isEmpty()&&!damage.image.contains("http")){
                            total++;
                            postImage("car_parties","damage",id,damage.image);
                        }
                    }

                    @Override
                    public void fail(String json) {

                    }
                });
            }
        }
    }

    /**
     * Posts each injury on the claimant's side (owner 0) not yet on the server, with partyID 0.
     * Each success raises currant, and failures are ignored.
     */
    void postInjuries(){
        for (Injury injury:Constants.injuryList){
            if (injury.owner == 0&&!injury.isServer) {
                total++;
                Map<String, Object> params3 = new HashMap<String, Object>();
                params3.put("claimID", caseClaim.id);
                params3.put("injuryType", injury.type);
                params3.put("fullName", injury.name);
                params3.put("phoneNumber", injury.phone);
                params3.put("description", injury.detail);
                params3.put("lossType", injury.lossType);
                params3.put("partyID", 0);

                Log.i("parameter_1",params3.toString());

                Log.v("aaaaaaa11114", params3.toString());
                serviceHandler.AddInjury(params3, true, new CallBackListener() {
                    @Override
                    public void callback(String json) {
                        currant++;
                    }

                    @Override
                    public void fail(String json) {

                    }
                });
            }
        }
    }

    /**
     * Same as postInjuries for injuries whose owner is not 0, sent under the given party id.
     */
    void postInjuriesParties(final int id){
        for (Injury injury:Constants.injuryList){
            if (injury.owner != 0&&!injury.isServer) {
                total++;
                Map<String, Object> params3 = new HashMap<String, Object>();
                params3.put("claimID", caseClaim.id);
                params3.put("injuryType", injury.type);
                params3.put("fullName", injury.name);
                params3.put("phoneNumber", injury.phone);
                params3.put("description", injury.detail);
                params3.put("lossType", injury.lossType);
                params3.put("partyID", id);

                serviceHandler.AddInjury(params3, true, new CallBackListener() {
                    @Override
                    public void callback(String json) {
                        currant++;
                    }

                    @Override
                    public void fail(String json) {

                    }
                });
            }
        }
    }

    /**
     * Updates the loaded witness record by its id; Constants.witness2 must be non-null, which
     * postCase checks before calling.
     */
    void postWitness(Car car){
        Map<String, Object> params3 = new HashMap<String, Object>();
        params3.put("claimID", caseClaim.id);
        params3.put("fullName", car.name_witness);
        params3.put("phoneNumber", car.phone_witness);

        Log.i("parameter_2",params3.toString());
        Log.v("aaaaaaa11114", params3.toString());
        serviceHandler.UpdateWitness(Constants.witness2.id, params3, true, new CallBackListener() {
            @Override
            public void callback(String json) {
                currant++;
            }

            @Override
            public void fail(String json) {

            }
        });
    }

    /**
     * Creates a witness from the form values already copied into the car; called only when none
     * was loaded and has-witness is chosen.
     */
    void postNewWitness(Car car){
        Map<String, Object> params3 = new HashMap<String, Object>();
        params3.put("claimID", caseClaim.id);
        params3.put("fullName", car.name_witness);
        params3.put("phoneNumber", car.phone_witness);
        Log.i("parameter_2",params3.toString());
        Log.v("aaaaaaa11114", params3.toString());
        serviceHandler.AddWitness(params3, true, new CallBackListener() {
            @Override
            public void callback(String json) {
                currant++;
            }

            @Override
            public void fail(String json) {

            }
        });
    }

    /**
     * Updates the loaded police journal by its id; Constants.journal must be non-null, as postCase
     * checks.
     */
    void postJournal(Car car){
        Map<String, Object> params3 = new HashMap<String, Object>();
        params3.put("claimID", caseClaim.id);
        params3.put("policeFullName", car.name_police);
        params3.put("policePhoneNumber", car.phone_police);
        params3.put("policeStation", car.place_police);
        Log.i("parameter_3",params3.toString());
        Log.v("aaaaaaa11114", params3.toString());
        serviceHandler.UpdateJournal(Constants.journal.id, params3, true, new CallBackListener() {
            @Override
            public void callback(String json) {
                currant++;


            }

            @Override
            public void fail(String json) {

            }
        });
    }

    /**
     * Creates a police journal from the car's police fields when none was loaded and police2 is
     * checked.
     */
    void postNewJournal(Car car){
        Map<String, Object> params3 = new HashMap<String, Object>();
        params3.put("claimID", caseClaim.id);
        params3.put("policeFullName", car.name_police);
        params3.put("policePhoneNumber", car.phone_police);
        params3.put("policeStation", car.place_police);
        Log.i("parameter_3",params3.toString());
        Log.v("aaaaaaa11114", params3.toString());
        serviceHandler.AddJournal(params3, true, new CallBackListener() {
            @Override
            public void callback(String json) {
                currant++;


            }

            @Override
            public void fail(String json) {

            }
        });
    }

    /**
     * Passed to startActivityForResult and matched in onActivityResult to recognise the camera's
     * reply.
     */
    static final int REQUEST_TAKE_PHOTO = 1;

    /**
     * Makes an empty file in the app's external pictures directory. createTempFile adds random
     * digits between the prefix and ".jpg", so two shots in the same second still get distinct
     * names. If getExternalFilesDir returns null, createTempFile falls back to the default temp
     * directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path so the captured photo can be decoded later
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Kept only in memory, so it is null until the camera has been launched at least once.
     */
    String mCurrentPhotoPath;
    private ImageView btnImage;

    /**
     * Does nothing when no camera app can handle the intent or the file cannot be created. The
     * camera writes straight into the file passed as EXTRA_OUTPUT.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                System.out.println(ex.getMessage());
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match a FileProvider declared by the app. getUriForFile
                // throws IllegalArgumentException for a directory that the provider does not
                // cover.
                Uri photoURI = FileProvider.getUriForFile(getActivity(),
                        "obvovia.com.samuggi.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Started from the fragment so the reply is delivered to this fragment's
                // onActivityResult.
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With EXTRA_OUTPUT the photo is in the file rather than in data, so the image is decoded
        // from the stored path and data is not read.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            try {
                Bitmap mImageBitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);
                btnImage.setImageBitmap(mImageBitmap);

                // Any police image already on the server is deleted first, so the new upload
                // replaces it.
                String image = UtilApps.imagePath("police");
                if (!image.isEmpty())
                    deleteImage(""+caseClaim.id,image);

                // Stored on the shared case, separately from car.image_police, which postCase sets
                // from the same path.
                caseClaim.image_police = mCurrentPhotoPath;

                if (!caseClaim.image_police.isEmpty()&&!caseClaim.image_police.contains("http")){
                    postImage("police","case",0,caseClaim.image_police);
                }
            } catch (Exception ex) {
                System.out.println(ex.getMessage());

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pager destroys this page with its view, which the 100 ms loop below reads
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Every 100 ms it copies the radio choices and the five text fields into Constants.car. This
     * keeps the shared car current without a save, for example for another step that builds its
     * own request. It runs on the handler's looper and reads the views directly.
     */
    private void doTheAutoCheck() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Car car =  Constants.car;

                if ( rd1.isChecked()){
                    car.type_witness=false;
                }else {
                    car.type_witness=true;
                }

                if ( police.isChecked()){
                    car.type_police=false;
                }else {
                    car.type_police=true;
                }

                car.name_witness = edtName.getText().toString();
                car.phone_witness = edtPhone.getText().toString();
                car.name_police = edtNamePolice.getText().toString();
                car.phone_police = edtPhonePolice.getText().toString();
                car.place_police = edtPoliceStation.getText().toString();

                // Reschedule so the form is copied into the car every 100 ms
                doTheAutoCheck();
            }
        }, 100);
    }



    /**
     * Strips the HEADER_IMAGE prefix so the server receives its own relative name, wrapped in a
     * one-element JSON array. If the delete succeeds, it fetches the claim's images again and
     * passes the reply to JsonParser.parseImage. id must be a decimal integer string, or
     * Integer.parseInt throws inside the callback.
     */
    void deleteImage(final String id,String img){
        img = img.replace(Constants.HEADER_IMAGE,"");

        JSONArray images = new JSONArray();
        images.put(img);
        serviceHandler.DeleteWetClaimImage(images.toString(), true, new CallBackListener() {
            @Override
            public void callback(String json) {
                serviceHandler.GetWetClaimImage(Integer.parseInt(id), true, new CallBackListener() {
                    @Override
                    public void callback(String json) {
                        JsonParser.parseImage(json);
                    }

                    @Override
                    public void fail(String json) {

                    }
                });

            }

            @Override
            public void fail(String json) {

            }
        });
    }

}
