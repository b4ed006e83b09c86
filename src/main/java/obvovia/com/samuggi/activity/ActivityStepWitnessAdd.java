/*
 * Shows a form for adding or editing a claim's opposing party: name, phone, policy number, plate,
 * asset type, insurer and province, with two image strips and lists of the party's damages and
 * assets. A "model" extra switches to edit mode, which prefills the form and, on each resume,
 * reloads the party's damages from the server. Saving builds a new Witness and sends an add or
 * update request. When that succeeds, the party goes into Constants.witnessesList and its queued
 * entries from Constants.damageList and its locally picked images are uploaded. The counters total
 * and current track those uploads, and the last successful response triggers a refresh of the
 * claim's images before the screen closes.
 */
package obvovia.com.samuggi.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.adapter.AdapterAssetRecycle;
import obvovia.com.samuggi.adapter.AdapterDamageRecycle;
import obvovia.com.samuggi.adapter.AdapterProvince;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Damage;
import obvovia.com.samuggi.model.Province;
import obvovia.com.samuggi.model.Witness;
import obvovia.com.samuggi.utils.BitmapUtils;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.JsonParser;
import obvovia.com.samuggi.utils.UtilApps;

/**
 * Expects a CaseClaim under the "case" extra in every mode, since its id is read when saving,
 * deleting and uploading; the Witness under "model" is optional.
 */
public class ActivityStepWitnessAdd extends AppCompatActivity {

    /**
     * The plate is kept as two parts: edtProvince holds the text before the first space of
     * Witness.licentCar and edtLicent the text after it, and saving joins them back with one
     * space.
     */
    private EditText edtName,edtPhone,edtNumber,edtLicent,edtProvince;
    private RadioButton radioButton,radioButton2;
    /**
     * btnImage feeds the licence strip (layout, imagesData) and btnImage2 the other-documents
     * strip (layout2, imageDocData); each uses its own picker request code so results land in the
     * right strip.
     */
    private ImageView btnImage,btnImage2;
    /**
     * Both spinners are empty until their service calls return, and saveData refuses to save while
     * either has no selection.
     */
    private Spinner spinner,spnProvince;

    private ServiceHandler serviceHandler;
    /**
     * The adapters and recycler views are created only in edit mode, so setAdapterData does
     * nothing for a new party because adapterDamage stays null.
     */
    private AdapterDamageRecycle adapterDamage;
    private AdapterAssetRecycle adapterAsset;
    private RecyclerView mRecyclerView,mRecyclerView2,mRecyclerView3;

    /**
     * onActivityResult handles only the two picker codes; results for REQUEST_INJURY and
     * REQUEST_ASSETS are not read, and the lists are instead refreshed by onResume when those
     * screens return.
     */
    int REQUEST_CAMERA = 0,REQUEST_CAMERA2 = 2, REQUEST_INJURY = 7676,REQUEST_ASSETS = 9898;
    Context context;
    LinearLayout layout,layout2;
    CaseClaim caseClaim;
    /**
     * Holds the text of the checked radio button, which is sent as assetType; it starts as the car
     * label, so a new party defaults to the car layout's value.
     */
    String type = "รถยนต์";
    /**
     * Only images picked on this screen are collected here, as file paths; images prefilled from
     * an existing party are shown but never added, so they are not uploaded again on save.
     */
    ArrayList<String> imagesData = new ArrayList<>(),imageDocData = new ArrayList<>();
    private final Handler handler = new Handler();
    /**
     * Null for a new party, otherwise the party being edited; many branches below choose between
     * add and update on this alone.
     */
    Witness witnessA;
    int page = 0;
    boolean isAsset = false;

    ArrayList<Damage> datas = new ArrayList<>();
    /**
     * Upload counters shared by postImage and postDamageParties. Each queued request adds one to
     * total, and each successful callback adds one to current. The callback that brings current
     * up to total calls getImage, which finishes the screen. For example, 2 licence
     * images, 1 other image and 1 unsent damage with a local photo give total = 5. A failed
     * request never increments current.
     */
    int total = 0,current = 0;

    /**
     * Binds the views, prefills them in edit mode, starts the insurer and province loads, and
     * wires the buttons; no network save happens until the next button calls saveData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_witness_add);

        context = this;
        // caseClaim.id is read later without a null check, so the caller must pass a case.
        caseClaim = (CaseClaim) getIntent().getSerializableExtra("case");
        witnessA = (Witness) getIntent().getSerializableExtra("model");
        edtName = (EditText) findViewById(R.id.edt_name);
        edtPhone = (EditText) findViewById(R.id.edt_phone);
        edtNumber = (EditText) findViewById(R.id.edt_number);
        edtLicent = (EditText) findViewById(R.id.edt_licent);
        edtProvince = (EditText) findViewById(R.id.edt_province);
        radioButton = (RadioButton) findViewById(R.id.rdb_car);
        radioButton2 = (RadioButton) findViewById(R.id.rdb_asset);
        layout = (LinearLayout) findViewById(R.id.layout);
        layout2 = (LinearLayout) findViewById(R.id.layout2);
        btnImage = (ImageView) findViewById(R.id.btn_image);
        btnImage2 = (ImageView) findViewById(R.id.btn_image2);

        View layout_car = findViewById(R.id.layout_car);
        View layout_assets = findViewById(R.id.layout_assets);

        final TextView btnNext= (TextView) findViewById(R.id.btn_next);
        TextView btnDelete= (TextView) findViewById(R.id.btn_delete);
        if(witnessA != null){

            edtName.setText(witnessA.name);
            edtPhone.setText(witnessA.phone);
            edtNumber.setText(witnessA.number);
            // Copying the stored type means an edit saved without touching the radio group keeps
            // the party's original asset type.
            type = witnessA.typeAsset;
            // Only the exact car label counts as a car; any other stored value shows the assets
            // layout and checks the second radio button.
            if(witnessA.typeAsset.equals("รถยนต์")){
                radioButton.setChecked(true);
                layout_car.setVisibility(View.VISIBLE);
                layout_assets.setVisibility(View.GONE);
            }else{
                radioButton2.setChecked(true);
                layout_car.setVisibility(View.GONE);
                layout_assets.setVisibility(View.VISIBLE);
            }
            // Example: licentCar "AB 1234" gives province "AB" and licence "1234". A value with no
            // space makes index 1 throw before either setText runs, so both fields stay empty and
            // the exception is only printed.
            try{
                String province = witnessA.licentCar.split(" ")[0];
                String licent = witnessA.licentCar.split(" ")[1];
                edtLicent.setText(licent);
                edtProvince.setText(province);
            }catch (Exception e){
                System.out.println(e.getMessage());
            }

            // Paths without "http" are local picks decoded here; paths with it are remote and
            // loaded by Glide. Empty entries are skipped in both cases.
            for (final String path : witnessA.imageLicent){
                if(!path.isEmpty() && !path.contains("http")){
                    final ContentResolver cr = this.getContentResolver();
                    Bitmap bitmap = null;
                    try {
                        // The path is first treated as a content URI; if that throws, it is
                        // decoded as a plain file path instead.
                        bitmap = android.provider.MediaStore.Images.Media
                                .getBitmap(cr, Uri.parse(path));
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                        bitmap = BitmapFactory.decodeFile (path);
                    }
                    final View view = View.inflate(context, R.layout.row_image,null);
                    ImageView image = (ImageView) view.findViewById(R.id.image);
                    ImageView imageClose = (ImageView) view.findViewById(R.id.image_close);
                    imageClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {
                            // A local image's close button only removes the view, since its path
                            // is not in imagesData.
                            layout.removeView(view);
                        }
                    });
                    image.setImageBitmap(bitmap);

                    layout.addView(view);

                }else if(!path.isEmpty()){
                    final View view = View.inflate(context, R.layout.row_image,null);
                    ImageView image = (ImageView) view.findViewById(R.id.image);
                    ImageView imageClose = (ImageView) view.findViewById(R.id.image_close);
                    imageClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {

                            // A remote image is deleted on the server right away, without waiting
                            // for a save, and the view is removed before the server replies.
                            deleteImage(caseClaim.id+"",path);
                            layout.removeView(view);
                        }
                    });
                    Glide
                            .with(context)
                            .load(path)
                            .into(image);

                    layout.addView(view);
                }
            }

            // Same handling as the licence loop, but for the other-documents strip layout2; remote
            // deletes again go through deleteImage.
            for (final String path : witnessA.imageOther){
                if(!path.isEmpty() && !path.contains("http")){
                    final ContentResolver cr = this.getContentResolver();
                    Bitmap bitmap = null;
                    try {
                        bitmap = android.provider.MediaStore.Images.Media
                                .getBitmap(cr, Uri.parse(path));
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                        bitmap = BitmapFactory.decodeFile (path);
                    }
                    final View view = View.inflate(context, R.layout.row_image,null);
                    ImageView image = (ImageView) view.findViewById(R.id.image);
                    ImageView imageClose = (ImageView) view.findViewById(R.id.image_close);
                    imageClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {
                            layout2.removeView(view);
                        }
                    });
                    image.setImageBitmap(bitmap);

                    layout2.addView(view);

                }else if(!path.isEmpty()){
                    final View view = View.inflate(context, R.layout.row_image,null);
                    ImageView image = (ImageView) view.findViewById(R.id.image);
                    ImageView imageClose = (ImageView) view.findViewById(R.id.image_close);
                    imageClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {
                            deleteImage(caseClaim.id+"",path);
                            layout2.removeView(view);
                        }
                    });
                    Glide
                            .with(context)
                            .load(path)
                            .into(image);

                    layout2.addView(view);
                }
            }

            // setCase gives each adapter the claim id; the lists themselves are filled by
            // setAdapterData, which onResume calls after onCreate.
            adapterDamage = new AdapterDamageRecycle(this);
            adapterDamage.setCase(caseClaim.id);
            this.mRecyclerView= (RecyclerView) findViewById(R.id.listview);
            mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            this.mRecyclerView.setAdapter(adapterDamage);

            adapterAsset = new AdapterAssetRecycle(this);
            adapterAsset.setCase(caseClaim.id);
            this.mRecyclerView2 = (RecyclerView) findViewById(R.id.listview2);
            mRecyclerView2.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            mRecyclerView2.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView2.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView2.setAdapter(adapterAsset);

            this.mRecyclerView3 = (RecyclerView) findViewById(R.id.listview3);
            mRecyclerView3.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            mRecyclerView3.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView3.setItemAnimator(new DefaultItemAnimator());
            // mRecyclerView3 shares adapterAsset with mRecyclerView2, so both show the same asset
            // rows.
            mRecyclerView3.setAdapter(adapterAsset);

        }else{
            btnDelete.setVisibility(View.GONE);
        }

        LinearLayout btnAdd = (LinearLayout) findViewById(R.id.btn_add);
        LinearLayout btnAdd2 = (LinearLayout) findViewById(R.id.btn_add2);
        LinearLayout btnAdd3 = (LinearLayout) findViewById(R.id.btn_add3);

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio);
        // The asset type is taken from the checked button's text, not its id, so the layout labels
        // must match the car label used in onCreate and the default of type.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int requiredId = radioGroup.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) findViewById(requiredId);
                String type1 = rb.getText().toString();
                if(type1.equals("รถยนต์")){
                    layout_car.setVisibility(View.VISIBLE);
                    layout_assets.setVisibility(View.GONE);
                }else{
                    layout_car.setVisibility(View.GONE);
                    layout_assets.setVisibility(View.VISIBLE);
                }
                type = type1;
            }
        });

        spinner = (Spinner) findViewById(R.id.spn);
        serviceHandler = new ServiceHandler(this);
        // The insurer list is parsed with the province parser into value items. In edit mode, the
        // first item whose value equals witnessA.insurance is selected.
        serviceHandler.GetInsuranceCompany(true, new CallBackListener() {
            @Override
            public void callback(String result) {
                Log.v("aaaaaaa11113",result);
                ArrayList<Province> list = JsonParser.parseProvince(result);
                AdapterProvince spinnerBranchAdapter = new AdapterProvince(context);
                spinnerBranchAdapter.addAll(list);
                spinner.setAdapter(spinnerBranchAdapter);

                if(witnessA != null){
                    for(int i = 0;i<list.size();i++){
                        Province province = list.get(i);
                        if(witnessA.insurance.equals(province.value)){
                            spinner.setSelection(i);
                            break;
                        }
                    }
                }
            }

            @Override
            public void fail(String msg) {

            }
        });

        spnProvince = (Spinner) findViewById(R.id.spn_province);
        // Unlike the insurer loop there is no break, so if several items share
        // witnessA.provinceDetail the last one stays selected.
        serviceHandler.GetProvinceShortnameList(true, new CallBackListener() {
            @Override
            public void callback(String result) {
                Log.v("aaaaaaa11113",result);
                ArrayList<Province> list = JsonParser.parseProvince(result);
                AdapterProvince spinnerBranchAdapter = new AdapterProvince(context);
                spinnerBranchAdapter.addAll(list);
                spnProvince.setAdapter(spinnerBranchAdapter);

                if(witnessA != null){
                    for(int i = 0;i<list.size();i++){
                        Province province = list.get(i);
                        if(province.value.equals(witnessA.provinceDetail)){
                            spnProvince.setSelection(i);
                        }
                    }
                }
            }

            @Override
            public void fail(String msg) {

            }
        });

        btnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each pick allows up to five images with the camera offered; picks add to what
                // the strip already holds rather than replacing it.
                ImagePicker.with(ActivityStepWitnessAdd.this)
                        .setFolderMode(true)
                        .setFolderTitle("Album")
                        .setDirectoryName("ClaimAlbum")
                        .setMultipleMode(true)
                        .setShowNumberIndicator(true)
                        .setMaxSize(5)
                        .setShowCamera(true)
                        .setRequestCode(REQUEST_CAMERA)
                        .start();
            }
        });

        btnImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePicker.with(ActivityStepWitnessAdd.this)
                        .setFolderMode(true)
                        .setFolderTitle("Album")
                        .setDirectoryName("ClaimAlbum")
                        .setMultipleMode(true)
                        .setShowNumberIndicator(true)
                        .setMaxSize(5)
                        .setShowCamera(true)
                        .setRequestCode(REQUEST_CAMERA2)
                        .start();
            }
        });

        // Needs a typed name first, then opens the injury screen with page 1, the typed name, the
        // original model (null for a new party) and the case. The Witness built below is not
        // passed to that screen.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(edtName.getText().toString().isEmpty()){
                    Toast.makeText(context,"กรุณากรอกชื่อคู่กรณี",Toast.LENGTH_SHORT).show();
                }else{

                    final Witness witness = new Witness();
                    witness.owner = 1;
                    witness.name = edtName.getText().toString();
                    witness.phone = edtPhone.getText().toString();
                    witness.typeAsset = type;
                    witness.imageLicent = imagesData;
                    witness.imageOther = imageDocData;
                    witness.insurance = spinner.getSelectedItem() == null ? "" : ((Province) spinner.getSelectedItem()).value;
                    witness.licentCar = edtProvince.getText().toString()+" "+edtLicent.getText().toString();
                    witness.number = edtNumber.getText().toString();
                    witness.provinceDetail = spnProvince.getSelectedItem() == null ? "" : ((Province) spnProvince.getSelectedItem()).value;

                    Intent intent = new Intent(context,ActivityAddInjury.class);
                    intent.putExtra("page",1);
                    intent.putExtra("name",edtName.getText().toString());
                    intent.putExtra("model",witnessA);
                    intent.putExtra("case",caseClaim);
                    startActivityForResult(intent,REQUEST_INJURY);
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });

        if(witnessA == null){
            btnDelete.setVisibility(View.GONE);
        }else{
            btnDelete.setVisibility(View.VISIBLE);
        }
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On confirm, a party already on the server is deleted there, and that callback
                // closes the screen; a party that exists only locally is removed from the shared
                // list while the screen stays open.
                new AlertDialog.Builder(context)
                        .setMessage("คุณต้องการลบรายการ?")
                        .setPositiveButton("ลบ", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                if (witnessA.isServer){
                                    delete(witnessA.id);
                                }

                                // The shared list identifies witnesses by name. Only the first
                                // entry with an equal name is removed, even if the server delete
                                // above fails or is skipped.
                                for (int i=0;i<Constants.witnessesList.size();i++)
                                {
                                    Witness witnessA1 = Constants.witnessesList.get(i);
                                    if (witnessA1.name.equals(witnessA.name))
                                    {
                                        Constants.witnessesList.remove(witnessA1);
                                        break;
                                    }
                                }

                            }
                        })
                        .setNegativeButton("ยกเลิก", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .show();
            }
        });

        // Opens the assets screen with the party's server id under "id"; its results are picked up
        // by onResume rather than onActivityResult.
        btnAdd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(edtName.getText().toString().isEmpty()){
                    Toast.makeText(context,"กรุณากรอกชื่อคู่กรณี",Toast.LENGTH_SHORT).show();
                }else if(witnessA == null){
                    // An asset is stored under the party's server id, which a new party lacks.
                    Toast.makeText(context,"กรุณาตรวจสอบข้อมูล",Toast.LENGTH_SHORT).show();
                }else{

                    final Witness witness = new Witness();
                    witness.owner = 1;
                    witness.name = edtName.getText().toString();
                    witness.phone = edtPhone.getText().toString();
                    witness.typeAsset = type;
                    witness.imageLicent = imagesData;
                    witness.imageOther = imageDocData;
                    witness.insurance = spinner.getSelectedItem() == null ? "" : ((Province) spinner.getSelectedItem()).value;
                    witness.licentCar = edtProvince.getText().toString()+" "+edtLicent.getText().toString();
                    witness.number = edtNumber.getText().toString();
                    witness.provinceDetail = spnProvince.getSelectedItem() == null ? "" : ((Province) spnProvince.getSelectedItem()).value;

                    Intent intent = new Intent(context,ActivityStepWitnessAddAssets.class);
                    intent.putExtra("case",caseClaim);
                    intent.putExtra("model",witnessA);
                    intent.putExtra("name",edtName.getText().toString());
                    intent.putExtra("id",witnessA.id);
                    startActivityForResult(intent,REQUEST_ASSETS);
                }
            }
        });

        // Same checks, target and extras as btnAdd2.
        btnAdd3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(edtName.getText().toString().isEmpty()){
                    Toast.makeText(context,"กรุณากรอกชื่อคู่กรณี",Toast.LENGTH_SHORT).show();
                }else if(witnessA == null){
                    // An asset is stored under the party's server id, which a new party lacks.
                    Toast.makeText(context,"กรุณาตรวจสอบข้อมูล",Toast.LENGTH_SHORT).show();
                }else{

                    Witness witness = new Witness();
                    witness.owner = 1;
                    witness.name = edtName.getText().toString();
                    witness.phone = edtPhone.getText().toString();
                    witness.typeAsset = type;
                    witness.imageLicent = imagesData;
                    witness.imageOther = imageDocData;
                    witness.insurance = spinner.getSelectedItem() == null ? "" : ((Province) spinner.getSelectedItem()).value;
                    witness.licentCar = edtProvince.getText().toString()+" "+edtLicent.getText().toString();
                    witness.number = edtNumber.getText().toString();
                    witness.provinceDetail = spnProvince.getSelectedItem() == null ? "" : ((Province) spnProvince.getSelectedItem()).value;

                    Intent intent = new Intent(context,ActivityStepWitnessAddAssets.class);
                    intent.putExtra("case",caseClaim);
                    intent.putExtra("model",witnessA);
                    intent.putExtra("name",edtName.getText().toString());
                    intent.putExtra("id",witnessA.id);
                    startActivityForResult(intent,REQUEST_ASSETS);
                }
            }
        });

    }

    /**
     * Each picked image is decoded with its EXIF orientation, downsampled for the thumbnail, added
     * to its strip, and its path appended to the matching list. Closing a thumbnail removes the
     * view and the first equal path, so an image picked twice keeps one copy.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // Only RESULT_OK results are read; a cancelled pick changes nothing.
            ArrayList<Image> images = ImagePicker.getImages(data);
            if(!images.isEmpty()) {

                for (final Image image :images) {

                    Bitmap bitmap = BitmapUtils.resizeWithDownSampling(BitmapUtils.decodeFileExif(image.getPath()));

                    final View view = View.inflate(context, R.layout.row_image,null);
                    ImageView image2 = (ImageView) view.findViewById(R.id.image);
                    ImageView imageClose = (ImageView) view.findViewById(R.id.image_close);
                    imageClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {
                            layout.removeView(view);
                            imagesData.remove(image.getPath());
                        }
                    });
                    image2.setImageBitmap(bitmap);

                    layout.addView(view);

                    imagesData.add(image.getPath());
                }
            }
        }else if (requestCode == REQUEST_CAMERA2 && resultCode == RESULT_OK) {
            ArrayList<Image> images = ImagePicker.getImages(data);
            if(!images.isEmpty()) {
                for (final Image image : images) {
                    Bitmap bitmap = BitmapUtils.resizeWithDownSampling(BitmapUtils.decodeFileExif(image.getPath()));

                    final View view = View.inflate(context, R.layout.row_image,null);
                    ImageView image2 = (ImageView) view.findViewById(R.id.image);
                    ImageView imageClose = (ImageView) view.findViewById(R.id.image_close);
                    imageClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {
                            layout2.removeView(view);
                            imageDocData.remove(image.getPath());
                        }
                    });
                    image2.setImageBitmap(bitmap);

                    layout2.addView(view);

                    imageDocData.add(image.getPath());
                }
            }
        }
    }

    /**
     * Checks run in order: missing name, then an empty spinner. Each shows a dialog and stops.
     * Otherwise edit mode updates the party and a new party is added.
     */
    void saveData() {

        if (edtName.getText().toString().isEmpty()) {
            UtilApps.alerDialog(context,"กรุณากรอกชื่อคู่กรณี");

        } else if (spinner.getSelectedItem() == null || spnProvince.getSelectedItem() == null) {
            UtilApps.alerDialog(context,"กรุณาตรวจสอบข้อมูล");

        } else {

            if (isAsset){
                finish();
            }else{

                // owner is always 1 for a party built on this screen.
                Witness witness = new Witness();
                witness.owner = 1;
                witness.name = edtName.getText().toString();
                witness.phone = edtPhone.getText().toString();
                witness.typeAsset = type;
                witness.imageLicent = imagesData;
                witness.imageOther = imageDocData;
                // The spinners must already hold items from the service calls, or getSelectedItem
                // has nothing to cast; until then the save is refused above.
                witness.insurance = ((Province) spinner.getSelectedItem()).value;
                // Example: province "AB" and licence "1234" give "AB 1234"; two empty fields give
                // a single space, which the split in onCreate later turns back into two empty
                // fields.
                witness.licentCar = edtProvince.getText().toString()+" "+edtLicent.getText().toString();
                witness.number = edtNumber.getText().toString();
                witness.provinceDetail = ((Province) spnProvince.getSelectedItem()).value;

                // The old entry is found by the original name (witnessA.name), not the edited one.
                // It is removed so the update callback can append the new object without leaving
                // two entries; a failed update puts the old one back.
                if(witnessA != null){
                    for (int i=0;i<Constants.witnessesList.size();i++)
                    {
                        Witness witnessA2 = Constants.witnessesList.get(i);
                        if (witnessA2.name.equals(witnessA.name))
                        {
                            Constants.witnessesList.remove(i);
                            break;
                        }
                    }

                    // The party's server id comes from the original model, so the edited Witness
                    // replaces that same record.
                    update(caseClaim.id,witnessA.id,witness);
                }else{
                    add(witness);
                }

            }
        }
    }

    /**
     * Runs after onCreate and again whenever the injury or assets screen returns, so the lists
     * show entries added there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setAdapterData();
    }

    /**
     * Clears both lists first and refills them from the async response, so they stay empty until
     * the server answers.
     */
    void setAdapterData()
    {
        if(adapterDamage != null){

            adapterDamage.clear();
            adapterAsset.clear();
            if (witnessA != null) {
                // witnessA.id must be a numeric string here, or parseInt throws.
                serviceHandler.GetDamageByClaimIdAndPartyId(caseClaim.id, Integer.parseInt(witnessA.id), true, new CallBackListener() {
                    @Override
                    public void callback(String result) {
                        Log.v("aaaaaaa11113",result);
                        datas = JsonParser.parseDamage(result,false);

                        for (Damage damage : datas)
                        {
                            // Example: for party id "12", a damage named "Fence" with description
                            // "broken" and damagable_id 12 goes to the assets list. The same
                            // damage with damagable_id 0, or with an empty name, goes to the
                            // damages list.
                            if (!damage.name.isEmpty() && !damage.des.isEmpty() && damage.damagable_id == Integer.parseInt(witnessA.id)) {
                                adapterAsset.add(damage);
                            } else {
                                adapterDamage.add(damage);
                            }
                        }
                    }

                    @Override
                    public void fail(String msg) {

                    }
                });

            } else {

                for (Damage damage : Constants.damageList) {

                    if (witnessA != null && damage.damagable_id == Integer.parseInt(witnessA.id)) {
                        adapterDamage.add(damage);
                    } else if (damage.owner != 0 && damage.damagable_id != -99 && !damage.isServer && damage.ownerName.equals(edtName.getText().toString())) {

                        adapterDamage.add(damage);
                    } else if (damage.name != null && damage.des != null && !damage.name.isEmpty() && !damage.des.isEmpty() && !edtName.getText().toString().isEmpty() && damage.ownerName.equals(edtName.getText().toString())) {
                        adapterAsset.add(damage);
                    }
                }

            }
        }

    }

    /**
     * casee is the claim id and id the party's server id, sent both in the map and as the call
     * argument. firstName and lastName both carry the full name, and gender and email are sent
     * empty.
     */
    void update(int casee,final String id, final Witness witness) {

        Map<String, Object> map2 = new HashMap<>();
        map2.put("id",id);
        map2.put("claimID",casee);
        map2.put("insuranceCompany",witness.insurance);
        map2.put("firstName",witness.name);
        map2.put("lastName",witness.name);
        map2.put("gender","");
        map2.put("phoneNumber",witness.phone);
        map2.put("email","");
        map2.put("policyNumber",witness.number);
        map2.put("carLicense",witness.licentCar);
        map2.put("assetType",witness.typeAsset);
        map2.put("carProvice",witness.provinceDetail);
        Log.v("aaaaaaa11113",map2.toString());
        serviceHandler.UpdateParty(id, map2, true, new CallBackListener() {
            @Override
            public void callback(String result) {
                // The edited object is appended in place of the entry saveData removed, and is
                // flagged isServer so a later delete goes to the server.
                witness.isServer = true;
                Constants.witnessesList.add(witness);

                // Damages are posted before the image loop runs, so their total increments come
                // first; when there are no images the screen closes without waiting for the damage
                // responses.
                postDamageParties(id);
                if (witness.imageLicent.isEmpty() && witness.imageOther.isEmpty()) {

                    finish();
                } else {
                    // Remote paths are skipped and not counted, so only local files count toward
                    // total.
                    for (String path : witness.imageLicent) {
                        if (!path.isEmpty() && !path.contains("http")) {
                            total++;
                            postImage("driver_license_parties","parties",id,path);
                        }
                    }
                    for (String path : witness.imageOther) {
                        if (!path.isEmpty() && !path.contains("http")) {
                            total++;
                            postImage("other_parties","parties",id,path);
                        }
                    }
                }
            }

            @Override
            public void fail(String msg) {
                // Puts back the entry saveData removed before the request, so the shared list is
                // the same as before the failed save.
                Constants.witnessesList.add(witnessA);
                UtilApps.alerDialog(context,"ไม่ได้รับการตอบกลับจากระบบ กรุณารีเฟรชหน้าจอแอพอีกครั้ง");
            }
        });
    }

    /**
     * Runs only for a witness not yet flagged isServer. On success it uses the id from the
     * response for the party's damages and images, in the same order as update.
     */
    void add(final Witness witness) {
    
        if (!witness.isServer) {
            Map<String, Object> map = new HashMap<>();

            map.put("claimID",caseClaim.id);
            map.put("insuranceCompany",witness.insurance);
            map.put("firstName",witness.name);
            map.put("lastName",witness.name);
            map.put("gender","");
            map.put("phoneNumber",witness.phone);
            map.put("email","");
            map.put("policyNumber",witness.number);
            map.put("carLicense",witness.licentCar);
            map.put("assetType",witness.typeAsset);
            map.put("carProvice",witness.provinceDetail);
            Log.v("aaaaaaa11113",map.toString());
            serviceHandler.AddParty(map, true, new CallBackListener() {
                @Override
                public void callback(String result) {
                    witness.isServer = true;
                    Constants.witnessesList.add(witness);
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        // The new party's server id is read from the response's "id" key. If
                        // parsing fails, nothing is posted and the screen stays open even though
                        // the witness is already in the shared list.
                        final String id = jsonObject.getString("id");

                        postDamageParties(id);
                        if (witness.imageLicent.isEmpty() && witness.imageOther.isEmpty()) {
                            finish();
                        } else {
                            for (String path : witness.imageLicent) {
                                if (!path.isEmpty() && !path.contains("http")) {
                                    total++;
                                    postImage("driver_license_parties","parties",id,path);
                                }
                            }
                            for (String path : witness.imageOther) {
                                if (!path.isEmpty() && !path.contains("http")) {
                                    total++;
                                    postImage("other_parties","parties",id,path);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        System.out.println(e.getMessage());
                    }
                }

                // A failed add does nothing, so the screen stays open and the user can press next
                // again.
                @Override
                public void fail(String msg) {

                }
            });

        }
    }

    /**
     * On success the screen closes; on failure nothing happens and the dialog is already gone.
     */
    void delete(String id) {
        Map<String, Object> map = new HashMap<>();

        map.put("id",id);

        serviceHandler.DeleteParty(id ,map,true, new CallBackListener() {
            @Override
            public void callback(String result) {
                finish();

            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    /**
     * Decodes the image, downsamples it and uploads it as "file[0]" against the given owner. type
     * and imageAbleType name the slot, for example "driver_license_parties" with "parties", or
     * "car_parties" with "damage".
     */
    void postImage(String type, String imageAbleType, String imageAbleId, String path) {

        final ContentResolver cr = this.getContentResolver();
        Bitmap bitmap = null;
        try {
            // Only IOException falls back to file decoding here, unlike the broader catch used
            // when prefilling in onCreate.
            bitmap = android.provider.MediaStore.Images.Media
                    .getBitmap(cr, Uri.parse(path));
        } catch (IOException e) {
            bitmap = BitmapFactory.decodeFile (path);
            System.out.println(e.getMessage());
        }

        bitmap = BitmapUtils.resizeWithDownSampling(bitmap);

        Map<String, Object> map2 = new HashMap<>();
        map2.put("claimID",caseClaim.id);
        map2.put("type",type);
        map2.put("imagableId",imageAbleId);
        map2.put("imagableType",imageAbleType);
        map2.put("file[0]",bitmap);
        Log.v("aaaaaaa11113",map2.toString());

        serviceHandler.UploadImage(map2, true, new CallBackListener() {
            @Override
            public void callback(String result) {
                // Damage callbacks also advance current and check it the same way, so the final
                // refresh follows whichever response comes last. The comparison is ==, so total
                // must be raised before any callback can reach it.
                current++;
                if(current == total){

                    getImage(caseClaim.id+"");
                }
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    /**
     * id is the party's server id. Every matching damage raises total before its request goes out,
     * and each response may raise total again for its photo.
     */
    void postDamageParties(String id) {

        for (final Damage damage : Constants.damageList){
            // Only this party's damages (queued under its name) that are not yet on the server are
            // sent. The isServer flag set in the callback keeps a later save from posting them again.
            if(damage.owner != 0 && !damage.isServer && damage.ownerName.equals(edtName.getText().toString())){
                total++;
                Map<String, Object> map2 = new HashMap<>();
                map2.put("claimID",caseClaim.id);
                map2.put("damageType",damage.name);
                map2.put("partyID",id);
                // Only entries with damagable_id -99 send their description as partName; all
                // others send an empty partName.
                if(damage.damagable_id == -99){
                    map2.put("partName",damage.des);
                }else{
                    map2.put("partName","");
                }

                map2.put("damagePosition",damage.position_front);
                map2.put("damageSide",damage.position_left);
                map2.put("damageLevel",damage.position_level);
                Log.v("aaaaaaa11113",map2.toString());
                serviceHandler.UpdateDamage(map2, true, new CallBackListener() {
                    @Override
                    public void callback(String result) {
                        current++;
                        // Flagged as sent as soon as the server answers, before the response is
                        // parsed, so a later save skips it even if the id below cannot be read.
                        damage.isServer = true;
                        try {

                            JSONObject jsonObject = new JSONObject(result);
                            // This id is the new damage's server id, which becomes the owner of
                            // its photo.
                            String id = jsonObject.getString("id");
                            if(!damage.image.isEmpty() && !damage.image.contains("http")){
                                // Raised before the check below, so this callback cannot reach
                                // current == total while the photo upload is still pending.
                                total++;
                                postImage("car_parties","damage",id,damage.image);
                            }

                        }catch(JSONException e){
                            System.out.println(e.getMessage());
                        }
                        // A damage without a photo to upload may be the last response.
                        if(current == total){
                            getImage(caseClaim.id+"");
                        }
                    }

                    @Override
                    public void fail(String msg) {


                    }
                });
            }
        }

    }

    /**
     * id is the claim id as a string and must parse as an int. The claim's images are fetched
     * again, the response is handed to JsonParser.parseImage, and the screen closes; if the fetch
     * fails, the screen stays open.
     */
    void getImage(String id) {

        serviceHandler.GetWetClaimImage(Integer.parseInt(id), true, new CallBackListener() {
            @Override
            public void callback(String result) {

                Log.v("aaaaaaa11113",result);

                JsonParser.parseImage(result);

                finish();
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    /**
     * Example: with Constants.HEADER_IMAGE as the URL prefix, a full image URL becomes the rest of
     * the path after that prefix. It is sent as a one-element JSON array, and a success reloads
     * the claim's images through parseImage.
     */
    void deleteImage(final String caseID, String path) {

        String path2 = path.replace(Constants.HEADER_IMAGE, "");
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(path2);
        Log.v("aaaaaaa11113",jsonArray.toString());

        serviceHandler.DeleteWetClaimImage(jsonArray.toString(), true, new CallBackListener() {
            @Override
            public void callback(String result) {
                serviceHandler.GetWetClaimImage(Integer.parseInt(caseID), true, new CallBackListener() {
                    @Override
                    public void callback(String result) {

                        JsonParser.parseImage(result);
                    }

                    @Override
                    public void fail(String msg) {

                    }
                });
            }

            @Override
            public void fail(String msg) {

            }
        });
    }
}
