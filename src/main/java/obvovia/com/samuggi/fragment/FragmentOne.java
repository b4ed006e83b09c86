/*
 * Collects the driver's details for one claim step. onCreateView loads the claim held by the
 * ActivityStep host into the form and starts a task that reruns every 100 ms. That task copies the
 * form back into the claim and the shared Constants.car until onDestroyView cancels it. The next
 * button checks that first and last name are filled, writes the car fields once more and asks the
 * host to advance. A licence photo taken with the camera app is shown, the previous server image
 * is deleted and the new one is uploaded, while each resume reloads the damage list from the
 * server.
 */
package obvovia.com.samuggi.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import obvovia.com.samuggi.MyApplication;
import obvovia.com.samuggi.R;
import obvovia.com.samuggi.activity.ActivityAddInjury;
import obvovia.com.samuggi.activity.ActivityCameraCar;
import obvovia.com.samuggi.activity.ActivityStep;
import obvovia.com.samuggi.adapter.AdapterDamageRecycle;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.Car;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Damage;
import obvovia.com.samuggi.model.Profile;
import obvovia.com.samuggi.model.Step;
import obvovia.com.samuggi.utils.BitmapUtils;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.JsonParser;
import obvovia.com.samuggi.utils.UtilApps;

/**
 * The host activity must be an ActivityStep, because onCreateView, onResume and the next button
 * cast to it to reach the claim, its service handler and next().
 */
public class FragmentOne extends Fragment {
    //widget
    private EditText edtNameDriver, edtLicenseNum, edtDateLicense, edtDateLicense2, edtResult, edtEmail, edtLastNameDriver, edtAddress;
    /**
     * Its text is also passed as the name extra to both activities started from dialog().
     */
    EditText edtPhone;

    private ImageView btnImage;

    private AdapterDamageRecycle adapterDamage;
    private RecyclerView mRecyclerView;

    /**
     * The witness pair sets usePolicyOwnerInfo, and the licence trio writes its checked label text
     * as the licence status.
     */
    RadioButton rdb_is_witness, rdb_no_witness, rdb_is_license, rdb_no_license,rdb_no_license2;

    //model
    private Profile profile;

    private ServiceHandler serviceHandler;

    Context context;

    /**
     * This is the host's own claim object, changed in place, so edits made here are seen by the
     * host and by later steps without any copy.
     */
    CaseClaim caseClaim;

    private Step step;

    int REQUEST_CAMERA = 0;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so the
     * copy loop runs there and reads the views on that thread.
     */
    private final Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_one, container, false);
        context = getActivity();
        // The claim must be fetched before any field is filled, since everything below in this
        // method reads from it.
        caseClaim = ((ActivityStep)requireActivity()).getCaseClaim();
        ((MyApplication) requireActivity().getApplication()).setScreen("ข้อมูลผู้ขับขี่");
        LinearLayout layoutDetail = (LinearLayout)view.findViewById(R.id.layout_detail);

        edtNameDriver = (EditText) view.findViewById(R.id.edt_name_driver);
        edtLastNameDriver = (EditText) view.findViewById(R.id.edt_lastname_driver);
        edtAddress = (EditText) view.findViewById(R.id.edt_address);
        edtLicenseNum = (EditText) view.findViewById(R.id.edt_license_number);
        edtDateLicense = (EditText) view.findViewById(R.id.edt_date_license);
        edtDateLicense2 = (EditText) view.findViewById(R.id.edt_date_license2);
        edtResult = (EditText) view.findViewById(R.id.edt_result);
        TextView btnNext = (TextView) view.findViewById(R.id.btn_next);
        edtEmail = (EditText) view.findViewById(R.id.edt_email);
        edtPhone = (EditText) view.findViewById(R.id.edt_phone);

        rdb_is_witness = (RadioButton) view.findViewById(R.id.rdb_is_witness);
        rdb_no_witness = (RadioButton) view.findViewById(R.id.rdb_no_witness);

        rdb_is_license = (RadioButton) view.findViewById(R.id.rdb_is_license);
        rdb_no_license = (RadioButton) view.findViewById(R.id.rdb_no_license);
        rdb_no_license2 = (RadioButton) view.findViewById(R.id.rdb_no_license2);

        LinearLayout layoutWitness = (LinearLayout)view.findViewById(R.id.layout_witness);


        // recycle
        adapterDamage = new AdapterDamageRecycle(getActivity());
        mRecyclerView = (RecyclerView) view.findViewById(R.id.listview);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayout.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapterDamage);

        btnImage = (ImageView) view.findViewById(R.id.btn_image);
        profile = UtilApps.getProfile(getActivity());
        // deleteImage and postImage use this handler, while onResume calls the one held by the
        // host activity.
        serviceHandler = new ServiceHandler(getActivity());

        LinearLayout layoutAdd = (LinearLayout) view.findViewById(R.id.btn_add);
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Only the two name fields are required, so every other field may be passed on as
                // an empty string.
                if (edtNameDriver.getText().toString().isEmpty() || edtLastNameDriver.getText().toString().isEmpty()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
                    alertDialogBuilder
                            .setMessage("กรุณากรอกชื่อและนามสกุลผู้ขับ")
                            .setCancelable(false)
                            .setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    alertDialogBuilder.show();
                    return;
                }

                // Constants.car is one shared static object, so these writes are visible wherever
                // it is read after this step. The excess values become text through string
                // concatenation, so their format is whatever their own string conversion gives.
                Car car = Constants.car;
                car.email = edtEmail.getText().toString();
                car.phone = edtPhone.getText().toString();
                car.excess = caseClaim.ownerExcess + "";
                car.excess_disputant = caseClaim.partyExcess + "";
                // With no photo taken in this fragment, the car keeps whatever licence image path
                // it already held. A cancelled capture leaves its file empty.
                if (mCurrentPhotoPath != null && new File(mCurrentPhotoPath).length() > 0) {
                    car.imageLicent = mCurrentPhotoPath;
                }
                car.owner = 1;

                // If no licence radio is checked, typeLicent keeps its previous value.
                if (rdb_is_license.isChecked()) {
                    car.typeLicent = rdb_is_license.getText().toString();
                } else if (rdb_no_license.isChecked()) {
                    car.typeLicent = rdb_no_license.getText().toString();
                } else if (rdb_no_license2.isChecked()) {
                    car.typeLicent = rdb_no_license2.getText().toString();
                }
                car.driverLicensExpireDate = edtDateLicense2.getText().toString();
                car.driverLicensIssueDate = edtDateLicense.getText().toString();
                car.driverLicensNumber = edtLicenseNum.getText().toString();

                ((ActivityStep) getActivity()).next();
            }
        });

        btnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchTakePictureIntent();
            }
        });

        layoutAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog();
            }
        });

        // The fields are filled before doTheAutoCheck starts, so the first copy 100 ms later
        // writes the loaded values back rather than blanks.
        edtEmail.setText(caseClaim.email);
        edtAddress.setText(caseClaim.address);
        edtPhone.setText(caseClaim.telephone);
        // The stored status is matched against two fixed labels, and any other value checks the
        // third radio. The loop later writes the checked radio's own text back, so those labels
        // must equal these strings for the status to round-trip.
        if (caseClaim.driverLicenseStatus.equals("มีใบขับขี่")) {
            rdb_is_license.setChecked(true);
        } else if (caseClaim.driverLicenseStatus.equals("ไม่มีใบขับขี่")){
            rdb_no_license.setChecked(true);
        } else rdb_no_license2.setChecked(true);

        // An empty path means there is no licence image yet, and the button keeps the image from
        // its layout.
        String imagePath = UtilApps.imagePath("driver_license");
        if (!imagePath.isEmpty()) {
            Glide.with(getActivity()).load(imagePath).into(btnImage);
        }
        // The detail section is shown only for the two listed claim states and is hidden for every
        // other state.
        if (caseClaim.state.equals("พร้อมรับงาน") || caseClaim.state.equals("บันทึก")) {
            layoutDetail.setVisibility(View.VISIBLE);
        } else layoutDetail.setVisibility(View.GONE);
        edtNameDriver.setText(caseClaim.firstName);
        edtLastNameDriver.setText(caseClaim.lastName);
        edtLicenseNum.setText(caseClaim.driverLicensNumber);
        edtDateLicense.setText(caseClaim.driverLicensIssueDate);
        edtDateLicense2.setText(caseClaim.driverLicensExpireDate);
        edtResult.setText(caseClaim.accidentSummary);
        if (caseClaim.usePolicyOwnerInfo == true) {
            rdb_is_witness.setChecked(true);
        } else if (caseClaim.usePolicyOwnerInfo == false) {
            rdb_no_witness.setChecked(true);
        }

        // The first copy runs 100 ms after the view is returned, and each run schedules the next
        // one.
        doTheAutoCheck();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapterDamage!=null) {
            // The list is cleared before the request so that it ends up holding exactly the
            // server's answer. If the request fails, it stays empty. Party id 0 is also the
            // imagableId that this fragment uses when it uploads.
            adapterDamage.clear();
            ((ActivityStep)requireActivity()).serviceHandler.GetDamageByClaimIdAndPartyId(caseClaim.id, 0, true, new CallBackListener() {
                @Override
                public void callback(String value) {
                    Log.v("loggin1", value);
                    ArrayList<Damage> list = JsonParser.parseDamage(value,false);
                    adapterDamage.addAll(list);
                }

                @Override
                public void fail(String value) {

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled captures are ignored here. The temp file from
        // createImageFile is then left empty, which is why the copy loop and the next button check
        // its length.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {

            try {
                // decodeFile returns null for an unreadable file, and setting a null bitmap clears
                // the button's image.
                Bitmap imageBitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);

                btnImage.setImageBitmap(imageBitmap);

                // The old server image is deleted before the new one is uploaded, but both
                // requests are asynchronous, and nothing here makes one wait for the other.
                String imagePath = UtilApps.imagePath("driver_license");
                if(!imagePath .isEmpty()) {
                    this.deleteImage(caseClaim.id + "" , imagePath);
                }

                caseClaim.imageLicent = mCurrentPhotoPath;

                // Only local paths are uploaded. A path containing "http" is treated as already on
                // the server.
                if (!caseClaim.imageLicent.isEmpty() && !caseClaim.imageLicent.contains("http")) {
                    postImage("driver_license", "case", 0, caseClaim.imageLicent);
                }
            } catch (Exception ex) {
                // Any exception is only printed, so the photo may be shown even though the upload
                // never started.
                System.out.println(ex.getMessage());
            }
        }
    }

    /**
     * The choice is matched by its label text. Any item other than the first label opens
     * ActivityAddInjury with page 0.
     */
    void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item);
        arrayAdapter.add("ถ่ายรูปรอบคัน");
        arrayAdapter.add("เลือกชิ้นส่วน");
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);
                if (strName.equals("ถ่ายรูปรอบคัน")) {
                    Intent intent = new Intent(context, ActivityCameraCar.class);
                    intent.putExtra("name", edtPhone.getText().toString());
                    intent.putExtra("case", caseClaim);
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(context, ActivityAddInjury.class);
                    intent.putExtra("case", caseClaim);
                    intent.putExtra("page", 0);
                    intent.putExtra("name", edtPhone.getText().toString());
                    startActivity(intent);
                }
            }

        });
        builder.show();
    }

    // The 100 ms loop reads this view, so it stops with it; a new view starts it again.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending callback. Because each run only schedules the next,
        // removing the pending one ends the chain.
        handler.removeCallbacksAndMessages(null);
    }

    // Copies the form into the claim every 100 ms, rescheduling itself each time
    private void doTheAutoCheck() {
        // Rescheduling through postDelayed posts a new message each time, so the repeated calls
        // never nest on the stack.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Car car = Constants.car;
                caseClaim.firstname = edtNameDriver.getText().toString();
                caseClaim.lastname = edtLastNameDriver.getText().toString();
                car.email = edtEmail.getText().toString();

                caseClaim.email = edtEmail.getText().toString();
                caseClaim.telephone = edtPhone.getText().toString();
                caseClaim.address = edtAddress.getText().toString();
                caseClaim.accidentSummary = edtResult.getText().toString();

                if (rdb_is_witness.isChecked()) {
                    caseClaim.usePolicyOwnerInfo = true;
                } else if (rdb_no_witness.isChecked()) {
                    caseClaim.usePolicyOwnerInfo = false;
                }

                car.phone = edtPhone.getText().toString();
                car.excess = caseClaim.ownerExcess + "";
                car.excess_disputant = caseClaim.partyExcess + "";
                // A file is taken only if it has content, because a cancelled capture leaves a
                // zero-length temp file behind.
                if (mCurrentPhotoPath != null && new File(mCurrentPhotoPath).length() > 0) {
                    car.imageLicent = mCurrentPhotoPath;
                    caseClaim.imageLicent = mCurrentPhotoPath;
                }
                car.owner = 1;

                // The radio's label becomes the stored status that onCreateView compares against
                // fixed strings the next time the view is built.
                if (rdb_is_license.isChecked()) {
                    caseClaim.driverLicenseStatus = rdb_is_license.getText().toString();
                    car.typeLicent = rdb_is_license.getText().toString();
                } else if (rdb_no_license.isChecked()) {
                    caseClaim.driverLicenseStatus = rdb_no_license.getText().toString();
                    car.typeLicent = rdb_no_license.getText().toString();
                } else if (rdb_no_license2.isChecked()) {
                    caseClaim.driverLicenseStatus = rdb_no_license2.getText().toString();
                    car.typeLicent = rdb_no_license2.getText().toString();
                }
                caseClaim.driverLicensExpireDate = edtDateLicense2.getText().toString();
                caseClaim.driverLicensIssueDate = edtDateLicense.getText().toString();
                caseClaim.driverLicensNumber = edtLicenseNum.getText().toString();

                // The next run is scheduled only at the end, so an exception thrown above stops
                // the loop.
                doTheAutoCheck();
            }
        },100);
    }

    /**
     * The URL prefix Constants.HEADER_IMAGE is stripped, so HEADER_IMAGE + "a/b.jpg" becomes
     * "a/b.jpg". That is sent as the one-element JSON array ["a/b.jpg"]. After a successful
     * delete, the claim's images are fetched again, and caseId must be numeric for that parseInt
     * to succeed.
     */
    void deleteImage(final String caseId, String imageUrl) {
        String imagePath = imageUrl.replace(Constants.HEADER_IMAGE, "");
        JSONArray array = new JSONArray();
        array.put(imagePath);
        serviceHandler.DeleteWetClaimImage(array.toString(), true, new CallBackListener() {
            @Override
            public void callback(String value) {
                // This runs only after the delete succeeds. A failed delete skips the reload,
                // because both fail branches are empty.
                serviceHandler.GetWetClaimImage(Integer.parseInt(caseId), true, new CallBackListener() {
                    @Override
                    public void callback(String value) {
                        JsonParser.parseImage(value);
                    }

                    @Override
                    public void fail(String value) {

                    }
                });
            }

            @Override
            public void fail(String value) {

            }
        });
    }

    /**
     * The server gets the claim id, the image type, the imagable id and type, and one resized
     * bitmap under the key file[0].
     */
    void postImage(String type, String imagableType, int imagableId, String imagePath) {
        Bitmap imageBitmap;
        ContentResolver resolver = requireActivity().getContentResolver();
        try {
            // A bare file path parses to a Uri with no scheme, which the resolver cannot open. The
            // catch branch that decodes the file directly is therefore the usual path for photos
            // from this fragment.
            imageBitmap = MediaStore.Images.Media.getBitmap(resolver, Uri.parse(imagePath));
        } catch (IOException e) {
            imageBitmap = BitmapFactory.decodeFile(imagePath);
            System.out.println(e.getMessage());
        }
        // The bitmap is resized before it is put in the upload map, so the server gets the resized
        // image, not the full camera output.
        imageBitmap = BitmapUtils.resizeImageForImageView(imageBitmap);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("claimID", caseClaim.id);
        dataMap.put("type", type);
        dataMap.put("imagableId", imagableId);
        dataMap.put("imagableType", imagableType);
        dataMap.put("file[0]", imageBitmap);
        serviceHandler.UploadImage(dataMap, true, new CallBackListener() {
            @Override
            public void callback(String value) {

            }

            // The photo shown did not reach the server, and the user is told so.
            @Override
            public void fail(String value) {
                if (isAdded()) UtilApps.alerDialog(context, "ไม่ได้รับการตอบกลับจากระบบ กรุณารีเฟรชหน้าจอแอพอีกครั้ง");
            }
        });
    }


    /**
     * This is null until the first capture attempt. After that, it names the file from the latest
     * attempt, even if that attempt was cancelled.
     */
    String mCurrentPhotoPath;
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // This is an app-specific external directory. If it returns null, createTempFile falls
        // back to the system temp directory.
        File storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path so the photo can be read back after capture
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * onActivityResult compares against this code to pick out results from the camera.
     */
    static final int REQUEST_TAKE_PHOTO = 1;
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match a FileProvider declared by the app, and the file must
                // lie in one of its configured paths. Otherwise getUriForFile throws
                // IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(requireActivity(),
                        "obvovia.com.samuggi.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The camera writes to EXTRA_OUTPUT, so onActivityResult reads the photo from
                // mCurrentPhotoPath and not from the result intent.
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }
}
