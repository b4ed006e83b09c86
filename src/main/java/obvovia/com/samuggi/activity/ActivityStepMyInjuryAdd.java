/*
 * Adds or edits one injury record on a claim and uploads its injury photos and document photos.
 * onCreate reads the claim, the party page and an optional existing injury from the intent,
 * pre-fills the form, and asks the service for loss types to fill the spinner. Saving builds a new
 * Injury and calls add or update. Their callbacks put it into the shared Constants.injuryList
 * cache and queue one postImage per local picture. The last successful upload triggers getImage,
 * which reparses the claim images and closes the screen. The total and current fields are shared
 * by all upload callbacks of one save.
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
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import obvovia.com.samuggi.adapter.AdapterProvince;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Injury;
import obvovia.com.samuggi.model.Province;
import obvovia.com.samuggi.utils.BitmapUtils;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.JsonParser;
import obvovia.com.samuggi.utils.UtilApps;

/**
 * Expects the intent extras "page", "case" (the CaseClaim, needed by every service call) and
 * "model" (an Injury to edit, absent when adding).
 */
public class ActivityStepMyInjuryAdd extends AppCompatActivity {

    private EditText edtName;
    private EditText edtPhone;
    private EditText edtDetail;
    private RadioButton radioButton;
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private Spinner spinner;
    /**
     * Activity context captured in onCreate, used by dialogs, inflation and Glide inside
     * callbacks.
     */
    Context context;
    private ImageView btnImage;
    private ImageView btnImage2;
    /**
     * Claim from the intent; its id is sent as claimID and is also the id used to refetch claim
     * images.
     */
    CaseClaim caseClaim;
    ServiceHandler serviceHandler;
    private TextView tvTitle;
    private LinearLayout layoutImage;
    private LinearLayout layoutImage2;
    /**
     * Request codes 0 and 2 let onActivityResult tell the photo picker from the document picker;
     * they must differ from each other.
     */
    int REQUEST_CAMERA = 0;
    int REQUEST_CAMERA2 = 2;
    /**
     * 0 selects the insured-vehicle title and the "injury"/"doc" upload types; any other value
     * selects the other-party title and the "_parties" upload types. It is also sent as partyID.
     */
    int page = 0;
    /**
     * total counts uploads queued in this save and current counts successful ones. Both go back to
     * 0 on each save.
     */
    int total = 0;
    int current = 0;
    /**
     * The injury being edited, or null when adding; its name locates the cached entry and its id
     * is the server key for update and delete.
     */
    Injury injuryA;
    /**
     * Local paths picked on this screen only. Rows pre-filled from injuryA are never added here,
     * so a saved injury carries just the newly picked pictures and only those are uploaded.
     */
    ArrayList<String> imagesData = new ArrayList<>();
    ArrayList<String> imageDocData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_step_my_injury_add);
        context = this;
        serviceHandler = new ServiceHandler(ActivityStepMyInjuryAdd.this);
        page = getIntent().getIntExtra("page", 0);
        caseClaim = (CaseClaim) getIntent().getSerializableExtra("case");
        injuryA = (Injury) getIntent().getSerializableExtra("model");
        radioButton = findViewById(R.id.rdb_driver);
        radioButton1 = findViewById(R.id.rdb_passenger);
        radioButton2 = findViewById(R.id.rdb_out_injured);
        edtName = findViewById(R.id.edt_name);
        edtPhone = findViewById(R.id.edt_phone);
        edtDetail = findViewById(R.id.edt_detail);
        spinner = findViewById(R.id.spn);
        tvTitle = findViewById(R.id.tv_title);
        btnImage = findViewById(R.id.btn_image);
        btnImage2 = findViewById(R.id.btn_image2);
        layoutImage = findViewById(R.id.layout_image);
        layoutImage2 = findViewById(R.id.layout_image2);
        TextView btnDelete = findViewById(R.id.btn_delete);
        // Pre-fill happens only in edit mode; in add mode every field starts empty and no radio
        // button is checked.
        if (injuryA != null) {
            edtName.setText(injuryA.name);
            edtPhone.setText(injuryA.phone);
            // The literal text "null" is removed from the detail before display, so a detail
            // stored as "null" shows as an empty field.
            edtDetail.setText(injuryA.detail.replace("null", ""));
            // The stored type must equal one of the three fixed labels that the save handler
            // writes; any other value leaves all three buttons unchecked.
            if (injuryA.type.equals("ผู้ขับขี่")) {
                radioButton.setChecked(true);
            } else if (injuryA.type.equals("ผู้โดยสาร")) {
                radioButton1.setChecked(true);
            } else if (injuryA.type.equals("ผู้บาดเจ็บภายนอก")) {
                radioButton2.setChecked(true);
            }
            // Paths without "http" are treated as on-device images. Paths with it are server
            // images loaded through Glide. Empty strings are skipped.
            for (String path : injuryA.image) {
                if (!path.isEmpty() && !path.contains("http")) {
                    ContentResolver contentResolver = getContentResolver();
                    Bitmap bitmap;
                    // The path is tried first as a content Uri. Any exception falls back to
                    // decoding it as a plain file path, which can yield null and then shows an
                    // empty image.
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(path));
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                        bitmap = BitmapFactory.decodeFile(path);
                    }
                    // Closing a local row only removes the view, since nothing of it exists on the
                    // server.
                    final View row = View.inflate(context, R.layout.row_image, null);
                    final ImageView image = (ImageView) row.findViewById(R.id.image);
                    ImageView image_close = row.findViewById(R.id.image_close);
                    image_close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            layoutImage.removeView(row);
                        }
                    });
                    image.setImageBitmap(bitmap);
                    layoutImage.addView(row);
                } else if (!path.isEmpty()) {
                    final View row = View.inflate(context, R.layout.row_image, null);
                    final ImageView image = (ImageView) row.findViewById(R.id.image);
                    ImageView image_close = row.findViewById(R.id.image_close);
                    image_close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A server image is deleted as soon as its close icon is tapped,
                            // before and independent of saving; the claim id is passed so
                            // deleteImage can refetch that claim's images.
                            deleteImage(caseClaim.id + "", path);
                            layoutImage.removeView(row);
                        }
                    });
                    Glide.with(context).load(path).into(image);
                    layoutImage.addView(row);
                }
            }
            // Document images follow the same rules as the photos above but go into layoutImage2.
            for (String path : injuryA.imageDoc) {
                if (!path.isEmpty() && !path.contains("http")) {
                    ContentResolver contentResolver = getContentResolver();
                    Bitmap bitmap;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(path));
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                        bitmap = BitmapFactory.decodeFile(path);
                    }
                    final View row = View.inflate(context, R.layout.row_image, null);
                    final ImageView image = (ImageView) row.findViewById(R.id.image);
                    ImageView image_close = row.findViewById(R.id.image_close);
                    image_close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            layoutImage2.removeView(row);
                        }
                    });
                    image.setImageBitmap(bitmap);
                    layoutImage2.addView(row);
                } else if (!path.isEmpty()) {
                    final View row = View.inflate(context, R.layout.row_image, null);
                    final ImageView image = (ImageView) row.findViewById(R.id.image);
                    ImageView image_close = row.findViewById(R.id.image_close);
                    image_close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteImage(caseClaim.id + "", path);
                            layoutImage2.removeView(row);
                        }
                    });
                    Glide.with(context).load(path).into(image);
                    layoutImage2.addView(row);
                }
            }
        }
        // Only two titles exist: page 0 gets the first, every other page value gets the second.
        if (page == 0) {
            tvTitle.setText("ข้อมูลผู้บาดเจ็บรถประกัน");
        } else {
            tvTitle.setText("ข้อมูลผู้บาดเจ็บคู่กรณี");
        }
        TextView btnNext = (TextView) findViewById(R.id.btn_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure: name, then detail, then
                // a selected loss type. Phone and injury type are not required.
                if (edtName.getText().toString().isEmpty()) {
                    UtilApps.alerDialog(context, "กรุณากรอกชื่อผู้บาดเจ็บ");
                } else if (edtDetail.getText().toString().isEmpty()) {
                    UtilApps.alerDialog(context, "กรุณากรอกลักษณะบาดแผล/อาการ");
                } else if (spinner.getSelectedItem() == null) {
                    UtilApps.alerDialog(context, "กรุณาตรวจสอบข้อมูล");
                } else {
                    // This needs the adapter set by the GetLossType callback. Until it is set,
                    // getSelectedItem returns null and the save is refused above.
                    Province province = (Province) spinner.getSelectedItem();
                    // A fresh object is built rather than editing injuryA. A failed update can
                    // then put injuryA back into the cache unchanged.
                    Injury injury = new Injury();
                    injury.name = edtName.getText().toString();
                    injury.phone = edtPhone.getText().toString();
                    injury.detail = edtDetail.getText().toString();
                    injury.owner = page;
                    // When no radio button is checked, type is not assigned here and keeps
                    // whatever Injury starts with.
                    if (radioButton.isChecked()) {
                        injury.type = "ผู้ขับขี่";
                    } else if (radioButton1.isChecked()) {
                        injury.type = "ผู้โดยสาร";
                    } else if (radioButton2.isChecked()) {
                        injury.type = "ผู้บาดเจ็บภายนอก";
                    }
                    // The lists are shared by reference, so pictures picked or removed later on
                    // this screen still change this object until it is saved again.
                    injury.image = imagesData;
                    injury.imageDoc = imageDocData;
                    injury.lossType = province.key;
                    // Resetting before the request matters because the upload callbacks compare
                    // current with total. Leftover counts from an earlier save would shift the
                    // finishing point.
                    total = 0;
                    current = 0;
                    if (injuryA != null) {
                        // The cached entry is found by the name the injury had when the screen
                        // opened, not by id. Only the first entry with that name is removed. The
                        // update callback then appends the new object in its place, and a failed
                        // update puts the old one back.
                        for (int i = 0; i < Constants.injuryList.size(); i++) {
                            Injury injury1 = Constants.injuryList.get(i);
                            if (injury1.name.equals(injuryA.name)) {
                                Constants.injuryList.remove(i);
                                break;
                            }
                        }
                        // The server id comes from injuryA, since the new object has no id of its
                        // own.
                        update(injuryA.id, injury);
                    } else {
                        add(injury);
                    }
                }
            }
        });
        btnImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Multiple selection is on, at most 5 images per pick, with a camera option; the
                // request code routes the result to the photo list.
                ImagePicker.with(ActivityStepMyInjuryAdd.this)
                        .setFolderMode(true)
                        .setFolderTitle("Album")
                        .setDirectoryName("Chubb")
                        .setMultipleMode(true)
                        .setShowNumberIndicator(true)
                        .setMaxSize(5)
                        .setShowCamera(true)
                        .setRequestCode(REQUEST_CAMERA)
                        .start();
            }
        });
        btnImage2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same picker settings, but REQUEST_CAMERA2 routes the result to the document
                // list.
                ImagePicker.with(ActivityStepMyInjuryAdd.this)
                        .setFolderMode(true)
                        .setFolderTitle("Album")
                        .setDirectoryName("Chubb")
                        .setMultipleMode(true)
                        .setShowNumberIndicator(true)
                        .setMaxSize(5)
                        .setShowCamera(true)
                        .setRequestCode(REQUEST_CAMERA2)
                        .start();
            }
        });
        ServiceHandler service = new ServiceHandler(ActivityStepMyInjuryAdd.this);
        // The response is parsed into Province items whose key is the loss type. In edit mode the
        // loop does not break, so if several keys match, the last one stays selected.
        service.GetLossType(true, new CallBackListener() {
            @Override
            public void callback(String result) {
                Log.v("aaaaaaa11112", result);
                ArrayList<Province> provinces = JsonParser.parseProvince(result);
                AdapterProvince adapter = new AdapterProvince(context);
                adapter.addAll(provinces);
                spinner.setAdapter(adapter);
                if (injuryA != null) {
                    for (int i = 0; i < provinces.size(); i++) {
                        Province pro = provinces.get(i);
                        if (pro.key.equals(injuryA.lossType)){
                            spinner.setSelection(i);
                        }
                    }
                }
            }

            // On failure the spinner keeps no adapter, so saving stays refused by the null check
            // in the save handler.
            @Override
            public void fail(String msg) {

            }
        });

        // Deleting is offered only in edit mode, because the handler relies on injuryA being
        // non-null.
        if (injuryA == null) {
            btnDelete.setVisibility(View.GONE);
        } else {
            btnDelete.setVisibility(View.VISIBLE);
        }
        btnDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setMessage("คุณต้องการลบรายการ?")
                        .setPositiveButton("ลบ", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only entries already on the server get a delete request, and its
                                // success callback is what closes the screen. For an entry not on
                                // the server, confirming removes it from the cache but leaves the
                                // screen open.
                                if (injuryA.isServer) {
                                    delete(injuryA.id);
                                }
                                // The cache entry is removed at once, whatever the server answers,
                                // and matched by name like the save handler does: only the first
                                // entry with injuryA's name goes.
                                for (int i = 0; i < Constants.injuryList.size(); i++) {
                                    Injury injury = Constants.injuryList.get(i);
                                    if (injury.name.equals(injuryA.name)) {
                                        Constants.injuryList.remove(injury);
                                        break;
                                    }
                                }
                            }
                        })
                        .setNegativeButton("ยกเลิก", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            ArrayList<Image> images = ImagePicker.getImages(data);
            if (!images.isEmpty()) {
                for (final Image image : images) {
                    // Each pick is decoded with its EXIF data and downsampled for the preview; the
                    // full-size file path, not this bitmap, is what gets uploaded later.
                    Bitmap bitmap = BitmapUtils.resizeWithDownSampling(BitmapUtils.decodeFileExif(image.getPath()));
                    final View row = View.inflate(context, R.layout.row_image, null);
                    final ImageView image2 = (ImageView) row.findViewById(R.id.image);
                    ImageView image_close = row.findViewById(R.id.image_close);
                    image_close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            layoutImage.removeView(row);
                            // List.remove drops only the first equal path. If the same file was
                            // picked twice, closing one row leaves one copy queued.
                            imagesData.remove(image.getPath());
                        }
                    });
                    image2.setImageBitmap(bitmap);
                    layoutImage.addView(row);
                    // Order of the list follows pick order, and postImage is called in that same
                    // order.
                    imagesData.add(image.getPath());
                }
            }
        } else if (requestCode == REQUEST_CAMERA2 && resultCode == RESULT_OK) {
            ArrayList<Image> images = ImagePicker.getImages(data);
            if (!images.isEmpty()) {
                for (final Image image : images) {
                    Bitmap bitmap = BitmapUtils.resizeWithDownSampling(BitmapUtils.decodeFileExif(image.getPath()));
                    final View row = View.inflate(context, R.layout.row_image, null);
                    final ImageView image2 = (ImageView) row.findViewById(R.id.image);
                    ImageView image_close = row.findViewById(R.id.image_close);
                    image_close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            layoutImage2.removeView(row);
                            // Same bookkeeping as the photo list, applied to the document list.
                            imageDocData.remove(image.getPath());
                        }
                    });
                    image2.setImageBitmap(bitmap);
                    layoutImage2.addView(row);
                    imageDocData.add(image.getPath());
                }
            }
        }
    }


    /**
     * The injury fields are sent under the server id given here. On success the loop queues an
     * upload for every local path, counting each one in total before its request is sent.
     */
    void update(final String id, final Injury injury) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("claimID", caseClaim.id);
        params.put("injuryType", injury.type);
        params.put("fullName", injury.name);
        params.put("phoneNumber", injury.phone);
        params.put("detail", injury.detail);
        params.put("lossType", injury.lossType);
        params.put("partyID", page);
        Log.v("aaaaaaa11111", params.toString());
        serviceHandler.UpdateInjury(id, params, true, new CallBackListener() {
            @Override
            public void callback(String result) {
                // The updated object is marked as stored and appended, taking the place of the
                // entry the save handler removed.
                injury.isServer = true;
                Constants.injuryList.add(injury);
                if (page == 0) {
                    // With no new pictures the screen closes at once, because no upload callback
                    // would ever reach getImage.
                    if (injury.image.isEmpty() && injury.imageDoc.isEmpty()) {
                        finish();
                    } else {
                        for (String path : injury.image) {
                            if (!path.isEmpty() && !path.contains("http")) {
                                total+=1;
                                // The imagableType is always "injury" and the imagableId is the
                                // injury id; only the type string differs between photos and
                                // documents.
                                postImage("injury","injury", id, path);
                            }
                        }
                        for (String path : injury.imageDoc) {
                            if (!path.isEmpty() && !path.contains("http")) {
                                total+=1;
                                postImage("doc","injury", id, path);
                            }
                        }
                    }
                } else {
                    if (injury.image.isEmpty() && injury.imageDoc.isEmpty()) {
                        finish();
                    } else {
                        for (String path : injury.image) {
                            if (!path.isEmpty() && !path.contains("http")) {
                                total+=1;
                                // Other-party pictures use the "_parties" variants of the same two
                                // type strings, chosen only by page.
                                postImage("injury_parties","injury", id, path);
                            }
                        }
                        for (String path : injury.imageDoc) {
                            if (!path.isEmpty() && !path.contains("http")) {
                                total+=1;
                                postImage("doc_parties","injury", id, path);
                            }
                        }
                    }
                }
            }

            @Override
            public void fail(String msg) {
                // The original object goes back into the cache so a failed update does not lose
                // the entry; the screen stays open for another try.
                Constants.injuryList.add(injuryA);
                UtilApps.alerDialog(context, "ไม่ได้รับการตอบกลับจากระบบ กรุณารีเฟรชหน้าจอแอพอีกครั้ง");
            }
        });
    }

    /**
     * Unlike update, no id is sent. The id used for uploads is read from the "id" field of the
     * response.
     */
    void add(final Injury injury) {
        Map<String, Object> params = new HashMap<>();
        params.put("claimID", caseClaim.id);
        params.put("injuryType", injury.type);
        params.put("fullName", injury.name);
        params.put("phoneNumber", injury.phone);
        params.put("detail", injury.detail);
        params.put("lossType", injury.lossType);
        params.put("partyID", page);
        Log.v("aaaaaaa11111", params.toString());
        serviceHandler.AddInjury(params, true, new CallBackListener() {
            @Override
            public void callback(String result) {
                // The cache entry is added before the response is parsed, so it is present even
                // when parsing fails.
                injury.isServer = true;
                Constants.injuryList.add(injury);
                // If the response has no "id" string, the JSONException is printed and nothing is
                // uploaded; the screen stays open because finish is never reached.
                try {
                    JSONObject obj = new JSONObject(result);
                    String id = obj.getString("id");
                    if (injury.image.isEmpty() && injury.imageDoc.isEmpty()) {
                        finish();
                    } else {
                        if (page == 0) {
                            for (String path : injury.image) {
                                if (!path.isEmpty() && !path.contains("http")) {
                                    total+=1;
                                    postImage("injury","injury", id, path);
                                }
                            }
                            for (String path : injury.imageDoc) {
                                if (!path.isEmpty() && !path.contains("http")) {
                                    total+=1;
                                    postImage("doc","injury", id, path);
                                }
                            }
                        } else {
                            for (String path : injury.image) {
                                if (!path.isEmpty() && !path.contains("http")) {
                                    total+=1;
                                    postImage("injury_parties","injury", id, path);
                                }
                            }
                            for (String path : injury.imageDoc) {
                                if (!path.isEmpty() && !path.contains("http")) {
                                    total+=1;
                                    postImage("doc_parties","injury", id, path);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    System.out.println(e.getMessage());
                }

            }

            // A failed add leaves the cache untouched and shows nothing, so the user can press
            // save again.
            @Override
            public void fail(String msg) {

            }
        });
    }

    /**
     * Only the id is sent. The screen closes just on success, and a failure does nothing visible.
     */
    void delete(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        Log.v("aaaaaaa11112", params.toString());
        serviceHandler.DeleteInjury(id, params, true, new CallBackListener() {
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
     * Decodes the picked image the same two ways as the pre-fill: first as a content Uri, then as
     * a file path. Only an IOException triggers the fallback here.
     */
    void postImage(final String type,String imagableType, final String imagableId, String pathImage) {
        ContentResolver contentResolver = getContentResolver();
        Bitmap bitmap;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(pathImage));
        } catch (IOException e) {
            bitmap = BitmapFactory.decodeFile(pathImage);
            System.out.println(e.getMessage());
        }
        // The bitmap is downsampled before upload and placed as the single entry "file[0]" of the
        // multipart params.
        Bitmap imageIniate = BitmapUtils.resizeWithDownSampling(bitmap);
        Map<String, Object> params = new HashMap<>();
        params.put("claimID", caseClaim.id);
        params.put("type", type);
        params.put("imagableId", imagableId);
        params.put("imagableType", imagableType);
        params.put("file[0]", imageIniate);
        Log.v("aaaaaaa11112", params.toString());
        // Each upload is sent on its own; the callbacks can arrive in any order, which is why a
        // counter and not the last path decides when to finish.
        serviceHandler.UploadImage(params, true, new CallBackListener() {
            @Override
            public void callback(String result) {
                // Reload the claim images once every queued upload has finished
                current+=1;
                // The upload callback is the only place current grows, and fail leaves it
                // unchanged, so the screen closes only when every queued upload succeeded. For
                // example, 2 new photos and 1 new document make total 3, and the reload runs on
                // the third success. A failure is shown, and saving again counts afresh.
                if (current == total){
                    getImage(caseClaim.id +"");
                }
            }

            // A failed upload leaves current short of total, so getImage and finish never run for
            // this save; only the dialog appears.
            @Override
            public void fail(String msg) {
                UtilApps.alerDialog(context, "ไม่ได้รับการตอบกลับจากระบบ กรุณารีเฟรชหน้าจอแอพอีกครั้ง");
            }
        });
    }

    /**
     * The id string is converted to an int, so a non-numeric claim id throws NumberFormatException
     * before any request is sent.
     */
    void getImage(String id) {
        serviceHandler.GetWetClaimImage(Integer.parseInt(id), true, new CallBackListener() {
            @Override
            public void callback(String result) {
                Log.v("aaaaaaa11112", result);
                // The result of parseImage is not used here, so the refreshed claim images are
                // available only if parseImage keeps them somewhere itself. Closing happens only
                // after that parse.
                JsonParser.parseImage(result);
                finish();
            }
            @Override
            public void fail(String msg) {

            }
        });
    }

    void deleteImage(final String caseID,String pathImage){
        // The server expects the relative name, so the HEADER_IMAGE prefix is cut off. For
        // example, HEADER_IMAGE + "a.jpg" is sent as the one-element array ["a.jpg"].
        pathImage = pathImage.replace(Constants.HEADER_IMAGE,"");
        JSONArray arr = new JSONArray();
        arr.put(pathImage);
        Log.v("aaaaaaa11112", arr.toString());
        serviceHandler.DeleteWetClaimImage(arr.toString(), true, new CallBackListener() {
            @Override
            public void callback(String result) {
                // After a successful delete the claim images are fetched again and reparsed, so
                // later screens see the list without the deleted file. Failures of either request
                // are silent.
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
