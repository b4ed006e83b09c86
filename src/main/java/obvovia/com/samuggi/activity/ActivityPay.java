/*
 * Lets the user enter or confirm the payment amount for the claim passed in the "model" extra, and
 * attach a photo for it. The amount and the photo path are shared with FragmentThree_1 through its
 * static price and uri, so a reopened screen shows what was last saved. Taking a photo creates a
 * file, starts the camera and, back in onActivityResult, deletes the previous server image and
 * uploads the new one. The parties list is fetched on creation, and postCase uses it to decide
 * whether an amount is required before updating the claim and closing.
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
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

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

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.fragment.FragmentThree_1;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Witness;
import obvovia.com.samuggi.utils.BitmapUtils;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.JsonParser;
import obvovia.com.samuggi.utils.UtilApps;

public class ActivityPay extends AppCompatActivity {

    Context context;
    CaseClaim caseClaim;

    private ServiceHandler serviceHandler;
    private ImageView btnImage;
    private final Handler handler = new Handler();
    private EditText edtPrice;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Set by createImageFile just before the camera starts and read when the camera result
     * arrives.
     */
    String mCurrentPhotoPath;
    int REQUEST_CAMERA = 0;

    /**
     * Stays empty until GetParties responds; if Next is tapped before that, postCase skips the
     * amount check.
     */
    List<Witness> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        context = this;

        caseClaim = (CaseClaim) getIntent().getSerializableExtra("model");
        edtPrice = (EditText) findViewById(R.id.edt_price);
        TextView btnNext = (TextView) findViewById(R.id.btn_next);
        serviceHandler = new ServiceHandler(context);

        // -1 means no amount has been saved from this screen. After a successful save of "1500",
        // price holds 1500, so the next opening shows 1500 instead of the claim's paymentCash.
        if (FragmentThree_1.price != -1)
            edtPrice.setText(FragmentThree_1.price +"");
        else edtPrice.setText(caseClaim.paymentCash);


        serviceHandler.GetParties(String.valueOf(caseClaim.id), false, new CallBackListener() {
            @Override
            public void callback(String value) {
                datas = JsonParser.parseParties(value,false);
            }

            @Override
            public void fail(String value) {

            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postCase();
            }
        });
        btnImage = findViewById(R.id.btn_image);
        btnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchTakePictureIntent();
            }
        });
        // Both loads target the same view. When FragmentThree_1.uri is set, the second Glide load
        // replaces the server image, so a locally taken photo wins.
        String price = UtilApps.imagePath("price");
        if (!price.isEmpty())
            Glide.with(this).load(price).into(btnImage);

        if (!FragmentThree_1.uri.isEmpty())
            Glide.with(this).load(FragmentThree_1.uri).into(btnImage);

        doTheAutoCheck();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);
                btnImage.setImageBitmap(bitmap);
                // The server copy of the previous price image is deleted before the new photo is
                // uploaded, so the claim keeps one price image.
                String imagePath = UtilApps.imagePath("price");
                if (!imagePath.isEmpty())
                    deleteImage(caseClaim.id + "",imagePath);
                // Storing the path statically lets the next opening of this screen show the new
                // photo.
                FragmentThree_1.uri = mCurrentPhotoPath;
                caseClaim.image_price = mCurrentPhotoPath;

                // Only local paths are uploaded; a value containing "http" is already a server
                // image.
                if (!caseClaim.image_price.isEmpty())
                    if (!caseClaim.image_price.contains("http"))
                        postImage("price","case",0,caseClaim.image_price);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
    }

    /**
     * The bitmap is read through the content resolver first, and only when that throws IOException
     * is it decoded straight from the path. It is then downsampled and sent as "file[0]" with the
     * claim id, image type and owner type and id.
     */
    void postImage(String type,String imagableType,int imagableId,String path){

        ContentResolver cr = this.context.getContentResolver();
        Bitmap bitmap;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(cr, Uri.parse(path));
        } catch (IOException e) {
            bitmap = BitmapFactory.decodeFile(path);
            System.out.println(e.getMessage());
        }
        bitmap = BitmapUtils.resizeWithDownSampling(bitmap);

        Map<String,Object> parameter = new HashMap<>();
        parameter.put("claimID",caseClaim.id);
        parameter.put("type",type);
        parameter.put("imagableId",imagableId);
        parameter.put("imagableType",imagableType);
        parameter.put("file[0]",bitmap);

        serviceHandler.UploadImage(parameter, true, new CallBackListener() {
            @Override
            public void callback(String value) {
            }

            @Override
            public void fail(String value) {
            }
        });
    }

    void deleteImage(String caseID , String imagePath){
        // Removing Constants.HEADER_IMAGE turns the full image URL into the path the delete call
        // expects, sent as a one-element JSON array string.
        String urlPath = imagePath.replace(Constants.HEADER_IMAGE,"");
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(urlPath);


        serviceHandler.DeleteWetClaimImage(jsonArray.toString(), true, new CallBackListener() {
            @Override
            public void callback(String value) {
                // The image list is fetched again only after the delete succeeds, so it is read
                // after the removal.
                serviceHandler.GetWetClaimImage(Integer.parseInt(caseID), true, new CallBackListener() {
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
     * Reschedules itself every 100 ms on the handler created with the activity; nothing else runs
     * in the loop.
     */
    private void doTheAutoCheck() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doTheAutoCheck();
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        // the check reposts itself until the screen is gone
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    void postCase() {
        // An amount is required only when some party has all three Thai literal values at once,
        // for asset type, claim side (from caseClaim.typeTrue) and insurance, and the amount field
        // is empty.
        for (int i =0 ;i<datas.size();i++){
            String caseClaim_typeTrue = caseClaim.typeTrue;
            String insurance = datas.get(i).insurance;
            if (datas.get(i).typeAsset.equals("รถยนต์") && caseClaim_typeTrue.equals("ผู้แจ้งเคลมเป็นฝ่ายถูก") && insurance.equals("ไม่มีประกันภัย")){
                if (edtPrice.getText().toString().isEmpty()){
                    new AlertDialog.Builder(context)
                            .setMessage("กรุณาระบุจำนวนเงิน")
                            .setCancelable(false)
                            .setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            })
                            .show();
                    // Returning on the first matching party stops the update; the dialog only
                    // informs the user.
                    return;
                }
            }
        }
        Map<String,Object> parameter = new HashMap<>();

        parameter.put("id",caseClaim.id);
        // The amount is sent as raw text, so an empty field is sent as an empty string when no
        // party requires a value.
        parameter.put("paymentCash",edtPrice.getText().toString());
        Log.i("parameter",parameter.toString());
        serviceHandler.UpdateWetClaimById(caseClaim.id, parameter, true, new CallBackListener() {
            @Override
            public void callback(String value) {
                try {
                    // The static price is set only after the server accepts the update. Text that
                    // is not an integer, such as "1500.50", throws; the old price is kept and the
                    // screen still finishes.
                    FragmentThree_1.price = Integer.parseInt(edtPrice.getText().toString());
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }

                finish();
            }

            @Override
            public void fail(String value) {
                UtilApps.alerDialog(context,"ไม่ได้รับการตอบกลับจากระบบ กรุณารีเฟรชหน้าจอแอพอีกครั้ง");
            }
        });
    }

    /**
     * The timestamp prefix groups photos by capture time, and createTempFile adds its own unique
     * part to the name, so two photos in the same second do not collide.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Keep the path to load and upload the photo once the camera returns
        mCurrentPhotoPath = image.getAbsolutePath();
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
                // getUriForFile needs this authority to match the app's FileProvider declaration,
                // and the camera app writes the photo to the content URI it returns.
                Uri photoURI = FileProvider.getUriForFile(this,"obvovia.com.samuggi.fileprovider",photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The photo is handled in onActivityResult under REQUEST_TAKE_PHOTO, using
                // mCurrentPhotoPath set above.
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }
}
