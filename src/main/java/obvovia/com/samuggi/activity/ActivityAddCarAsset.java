/*
 * Builds one damage item for a claim: the user takes a photo and picks the side, the front or back
 * position and the severity. The item then goes to the server or back to the caller. The Damage
 * arrives under "models" along with "page" and "case". Tapping the image runs
 * dispatchTakePictureIntent. It has createImageFile reserve a file, and onActivityResult adopts
 * that file once the camera succeeds. For page 0, the next button runs postDamageOwn, then
 * postImage for a local photo, and getImage reloads the claim's images and closes the screen. Any
 * other page adds the item to Constants.damageList and returns it unsent.
 */
package obvovia.com.samuggi.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Damage;
import obvovia.com.samuggi.utils.BitmapUtils;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.JsonParser;
import obvovia.com.samuggi.utils.UtilApps;

public class ActivityAddCarAsset extends AppCompatActivity {

    Context context;
    /**
     * The item being filled in. The next button writes the image, side, position and level into it
     * before it is sent or returned.
     */
    Damage damage;
    private ImageView imageView;
    /**
     * Request code passed to startActivityForResult in dispatchTakePictureIntent and checked again
     * in onActivityResult.
     */
    static final int REQUEST_TAKE_PHOTO = 1;
    ServiceHandler serviceHandler;
    CaseClaim caseClaim;
    /**
     * Set once the camera returns a photo into the file createImageFile made. While it is null, the
     * next button refuses to continue.
     */
    String mCurrentPhotoPath;
    /**
     * The file the camera was last asked to write, set by createImageFile.
     */
    String photoPath;
    int REQUEST_CAMERA = 0;
    /**
     * 0 means the policy owner's damage, which this screen posts itself. Any other value queues
     * the item for ActivityAddInjury to post with its party.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car_asset);
        context = this;
        // Built by ActivityAddInjury with id, name, owner and ownerName already set.
        damage = (Damage) getIntent().getSerializableExtra("models");
        serviceHandler = new ServiceHandler(this);
        page = getIntent().getIntExtra("page", 0);
        caseClaim = (CaseClaim) getIntent().getSerializableExtra("case");
        RadioButton rdb_left = findViewById(R.id.rdb_left);
        RadioButton rdb_front = findViewById(R.id.rdb_front);
        RadioButton rdb_level1 = findViewById(R.id.rdb_level1);
        RadioButton rdb_level2 = findViewById(R.id.rdb_level2);
        RadioButton rdb_level3 = findViewById(R.id.rdb_level3);


        TextView btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mCurrentPhotoPath stays null until a capture returns RESULT_OK, so nothing is
                // stored without a photo.
                if (mCurrentPhotoPath == null) {
                    UtilApps.alerDialog(context, "กรุณาถ่ายภาพด้วย");
                } else {

                    // An empty path leaves whatever image the Damage already carried.
                    if (!mCurrentPhotoPath.isEmpty()) {
                        damage.image = mCurrentPhotoPath;
                    }

                    // Side and position are each a pair of radio buttons. When the first button is
                    // not checked the other label is stored, so both fields always get a value.
                    if (rdb_left.isChecked()) {
                        damage.position_left = "ซ้าย";
                    } else {
                        damage.position_left = "ขวา";
                    }


                    if (rdb_front.isChecked()) {
                        damage.position_front = "หน้า";
                    } else {
                        damage.position_front = "หลัง";
                    }


                    // Level has three buttons. If neither of the first two is checked, the third
                    // label is used without looking at rdb_level3.
                    if (rdb_level1.isChecked()) {
                        damage.position_level = "เบา";
                    } else if (rdb_level2.isChecked()) {
                        damage.position_level = "กลาง";
                    } else {
                        damage.position_level = "หนัก";
                    }

                    // The owner's item is posted now, and the screen closes only after the server
                    // calls back. A party item only joins the shared list and is handed back
                    // through setResult.
                    if (page == 0) {
                        postDamageOwn(damage);
                    } else {
                        Constants.damageList.add(damage);
                        Intent intent = getIntent();
                        intent.putExtra("models", damage);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });


        imageView = findViewById(R.id.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchTakePictureIntent();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves mCurrentPhotoPath as it was, either null or the earlier
        // photo, even though createImageFile already made a new file.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            mCurrentPhotoPath = photoPath;
            try {
                // Decodes the whole file for the preview. decodeFile returns null for a file it
                // cannot read, which leaves the view blank.
                Bitmap myBitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);
                imageView.setImageBitmap(myBitmap);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
    }


    /**
     * Sends the owner's damage with partyID 0 and an empty partName, together with the side,
     * position and level set by the next button.
     */
    void postDamageOwn(Damage damage) {
        Map<String, Object> params = new HashMap<>();
        params.put("claimID", caseClaim.id);
        params.put("damageType", damage.name);
        params.put("partyID", 0);
        params.put("partName", "");
        params.put("damagePosition", damage.position_front);
        params.put("damageSide", damage.position_left);
        params.put("damageLevel", damage.position_level);
        serviceHandler.UpdateDamage(params, true, new CallBackListener() {
            @Override
            public void callback(String result) {
                // The item is marked as stored and added to the shared list before the response is
                // parsed. A response without an id therefore keeps it listed but leaves the screen
                // open.
                damage.isServer = true;
                Constants.damageList.add(damage);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String idString = jsonObject.getString("id");
                    // A local path is uploaded against the new damage id. An image that already
                    // contains "http" is not sent again, and the claim images are reloaded at
                    // once.
                    if (!damage.image.isEmpty() && !damage.image.contains("http")) {
                        postImage("car", "damage", idString, damage.image, damage);
                    } else {
                        Intent intent = getIntent();
                        intent.putExtra("model", damage);
                        setResult(RESULT_OK, intent);
                        getImage(caseClaim.id + "");
                    }
                } catch (JSONException e) {
                    System.out.println(e.getMessage());
                }
            }

            @Override
            public void fail(String msg) {

            }
        });
    }


    /**
     * Loads the photo, downsamples it and uploads it as file[0], linked to the given imagable id
     * and type. The callback sets the result and ends with getImage.
     */
    void postImage(String type, String imagable_type, String id, String imageFile, Damage damage) {
        ContentResolver cr = getContentResolver();
        Bitmap bitmapImage = null;
        try {
            // The string is tried first as a URI through the content resolver. If that throws an
            // IOException, it is decoded as a plain file path.
            bitmapImage = MediaStore.Images.Media.getBitmap(cr, Uri.parse(imageFile));
        } catch (IOException e) {
            bitmapImage = BitmapFactory.decodeFile(imageFile);
            System.out.println(e.getMessage());
        }
        bitmapImage = BitmapUtils.resizeWithDownSampling(bitmapImage);
        Map<String, Object> params = new HashMap<>();
        params.put("claimID", caseClaim.id);
        params.put("type", type);
        params.put("imagableId", id);
        params.put("imagableType", imagable_type);
        params.put("file[0]", bitmapImage);
        serviceHandler.UploadImage(params, true, new CallBackListener() {
            @Override
            public void callback(String result) {
                Intent intent = getIntent();
                intent.putExtra("model", damage);
                setResult(RESULT_OK, intent);
                getImage(caseClaim.id + "");
            }

            @Override
            public void fail(String msg) {

            }
        });
    }


    /**
     * Fetches the claim's images by numeric id and hands the response to JsonParser.parseImage
     * before finishing, so the screen closes only after the shared image data is refreshed.
     */
    void getImage(String id) {
        serviceHandler.GetWetClaimImage(Integer.parseInt(id), true, new CallBackListener() {
            @Override
            public void callback(String result) {
                JsonParser.parseImage(result);
                finish();
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Photos go in this app's own pictures folder on external storage.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // The path is recorded here; onActivityResult takes it once the camera returns a photo.
        photoPath = image.getAbsolutePath();
        return image;
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match a FileProvider declared for this app. The camera
                // receives this content URI and writes the full image into photoFile.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "obvovia.com.samuggi.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // onActivityResult receives the outcome under REQUEST_TAKE_PHOTO. The picture
                // itself is in the file, not in the returned intent.
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }
}
