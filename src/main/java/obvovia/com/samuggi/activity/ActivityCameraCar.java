/*
 * Collects damage photos for a claim and sends them to the server in a fixed chain. The add button
 * opens a multi-select gallery picker capped at 10. Each picked image that decodes becomes a
 * thumbnail row with a close button, and its path is kept in imagePath. The next button fills the
 * shared damage object with placeholder values and calls postDamage, whose server id lets
 * postImage upload every kept path. Once all uploads have answered, or straight away when none
 * were picked, getImage reloads the claim images and the activity finishes.
 */
package obvovia.com.samuggi.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;

import java.util.ArrayList;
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

public class ActivityCameraCar extends AppCompatActivity {

    private ImageView btnAdd;
    private LinearLayout layoutImage;
    Context context;
    CaseClaim caseClaim;
    ServiceHandler serviceHandler;
    int REQUEST_CAMERA = 0;
    final int PICK_PHOTO_FOR_AVATAR = 1234;
    /**
     * Paths of the picked images still on screen. A path is added only after its bitmap decodes
     * and is removed when its row is closed, so the list matches what postImage will upload.
     */
    ArrayList<String> imagePath = new ArrayList<>();
    Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_car);
        context = this;
        caseClaim = (CaseClaim) getIntent().getSerializableExtra("case");
        layoutImage = (LinearLayout) findViewById(R.id.layout_image);
        btnAdd = (ImageView) findViewById(R.id.btn_add);
        serviceHandler = new ServiceHandler(this);

        final TextView view = (TextView) findViewById(R.id.btn_next);

        // One Damage instance lives for the whole screen; each press of next overwrites its fields
        // and sends it again.
        damage = new Damage();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image field is overwritten only when a uri exists; otherwise it is left as
                // it was.
                if (uri != null) {
                    damage.image = uri.toString();
                }
                damage.name = "";

                // In postDamage these become damageSide, damagePosition and damageLevel, so a dash
                // is sent for each.
                damage.position_left = "-";
                damage.position_front = "-";
                damage.position_level = "-";

                postDamage(damage);
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePicker.with(ActivityCameraCar.this)
                        .setFolderMode(true)
                        .setFolderTitle("Album")
                        .setDirectoryName("Chubb")
                        .setMultipleMode(true)
                        .setShowNumberIndicator(true)
                        .setMaxSize(10)
                        .setLimitMessage("You can select up to " + 10 + " images")
                        .setRequestCode(PICK_PHOTO_FOR_AVATAR)
                        .start();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera branch: reads the full image behind uri, scales it for display and appends it as
        // a bare ImageView with 10px margins. Unlike picker rows, it has no close button and adds
        // nothing to imagePath, so it is never uploaded.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            getContentResolver().notifyChange(uri, null);
            ContentResolver cr = getContentResolver();
            Bitmap bitmap;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
                bitmap = BitmapUtils.resizeImageForImageView(bitmap);
                ImageView image = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(10, 10, 10, 10);
                image.setLayoutParams(params);
                image.setAdjustViewBounds(true);
                image.setImageBitmap(bitmap);
                layoutImage.addView(image);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }

        } else if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, PICK_PHOTO_FOR_AVATAR)) {
            ArrayList<Image> images = ImagePicker.getImages(data);

            for (final Image image : images) {
                // A null bitmap skips the image entirely, so it gets no row and is not uploaded.
                Bitmap bitmap = BitmapUtils.decodeFileExif(image.getPath());
                if (bitmap != null) {
                    bitmap = BitmapUtils.resizeImageForImageView(bitmap);
                    // The close listener captures this row and this image, so closing removes both
                    // the view and its path.
                    final View row = View.inflate(context, R.layout.row_image, null);
                    ImageView image2 = (ImageView) row.findViewById(R.id.image);
                    ImageView btnClose = (ImageView) row.findViewById(R.id.image_close);
                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            layoutImage.removeView(row);
                            // List.remove(Object) drops only the first equal path, so if the same
                            // file was picked twice, the other row's path stays in the list.
                            imagePath.remove(image.getPath());
                        }
                    });
                    image2.setImageBitmap(bitmap);
                    layoutImage.addView(row);
                    imagePath.add(image.getPath());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    Damage damage;
    int total = 0;

    /**
     * Sends one upload per path, each carrying a single full-size bitmap decoded from the file
     * under file[0] and linked to the damage through damage_id. Answers are counted in total,
     * which is reset first. With three paths, the third successful answer makes total 3 and
     * triggers getImage. A reply without JSON webPath is printed and not counted.
     */
    void postImage(int claimId, String damage_id, final ArrayList<String> paths, final Damage damage) {
        // each round of uploads counts its own answers
        total = 0;
        for (int i = 0; i < paths.size(); i++) {
            String image = paths.get(i);

            Map<String, Object> params = new HashMap<>();
            params.put("claimID", claimId);
            params.put("type", "car_all");
            params.put("imagableId", damage_id);
            params.put("imagableType", "damage_all");

            Bitmap bitmap = BitmapFactory.decodeFile(image);
            params.put("file[0]", bitmap);

            serviceHandler.UploadImage(params, true, new CallBackListener() {
                @Override
                public void callback(String response) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        String url = Constants.HEADER_IMAGE + obj.getString("webPath");
                        // The full image URL is Constants.HEADER_IMAGE followed by the server's
                        // webPath.
                        damage.images.add(url);
                        total++;

                        // reload the claim images once every upload has answered
                        if (total >= paths.size()) {
                            getImage(caseClaim.id + "");
                        }
                    } catch (JSONException e) {
                        System.out.println(e.getMessage());
                    }
                }

                @Override
                public void fail(String message) {

                }
            });
        }
    }

    /**
     * Creates the damage record for the claim with partyID 0 and an empty partName, then picks the
     * next step from imagePath. With no pictures it goes straight to getImage; otherwise the id
     * field of the JSON reply is passed to postImage. An unparseable reply or a failure stops the
     * chain and leaves the activity open.
     */
    void postDamage(final Damage damage) {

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
            public void callback(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    damage.isServer = true;

                    if (imagePath.isEmpty()) {
                        getImage(caseClaim.id + "");
                    } else {
                        postImage(caseClaim.id, obj.getString("id"), imagePath, damage);

                    }
                } catch (JSONException e) {
                    System.out.println(e.getMessage());
                }
            }

            @Override
            public void fail(String message) {

            }
        });
    }

    /**
     * Fetches the claim images, hands the response to JsonParser.parseImage and closes the screen.
     * Callers pass the int claim id as a String, which parseInt turns back into an int. A failure
     * leaves the screen open.
     */
    void getImage(String caseId) {
        serviceHandler.GetWetClaimImage(Integer.parseInt(caseId), true, new CallBackListener() {
            @Override
            public void callback(String response) {

                JsonParser.parseImage(response);
                finish();
            }

            @Override
            public void fail(String message) {

            }
        });
    }
}
