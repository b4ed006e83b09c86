/*
 * Collects one non-car asset for a party of a claim: a name, a detail and photos, shown as
 * removable thumbnails. The claim arrives in the "case" extra and the party's id in "id". Next
 * sends the asset as a damage whose position, side and level are "-". The id in the server's
 * answer then owns one "car_all" upload per chosen photo. When every upload has answered with
 * success, or straight away when there are no photos, the claim's images are fetched again and the
 * screen closes.
 */
package obvovia.com.samuggi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.utils.BitmapUtils;
import obvovia.com.samuggi.utils.JsonParser;

/**
 * A party's damaged asset other than a car: its name, detail and photos. Next stores it as a
 * damage of the party in the "id" extra, with the photos as that damage's "car_all" images.
 */
public class ActivityStepWitnessAddAssets extends AppCompatActivity {

    Context context;
    CaseClaim caseClaim;
    String partyId;
    ServiceHandler serviceHandler;
    private EditText edtName, edtDetail;
    private LinearLayout layout;
    final int REQUEST_CAMERA = 0;
    /**
     * Paths of the photos currently shown, in pick order; a row and its path are added and removed
     * together, so this list and the layout stay in step.
     */
    ArrayList<String> imagePath = new ArrayList<>();
    /**
     * Number of uploads that have answered with success; postImage compares it with the photo
     * count.
     */
    int total = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_witness_add_assets);
        context = this;
        caseClaim = (CaseClaim) getIntent().getSerializableExtra("case");
        partyId = getIntent().getStringExtra("id");
        serviceHandler = new ServiceHandler(this);

        edtName = (EditText) findViewById(R.id.edt_name);
        edtDetail = (EditText) findViewById(R.id.edt_detail);
        layout = (LinearLayout) findViewById(R.id.layout);
        ImageView btnImage = (ImageView) findViewById(R.id.btn_image);
        TextView btnNext = (TextView) findViewById(R.id.btn_next);

        btnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each pick may add at most five images and may use the camera; repeated picks add
                // to the images already shown.
                ImagePicker.with(ActivityStepWitnessAddAssets.this)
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

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postDamage();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // shouldHandleResult filters out other request codes and cancelled picks.
        if (ImagePicker.shouldHandleResult(requestCode, resultCode, data, REQUEST_CAMERA)) {
            for (final Image image : ImagePicker.getImages(data)) {
                Bitmap bitmap = BitmapUtils.decodeFileExif(image.getPath());
                // An image that cannot be decoded is skipped entirely, with no row and no path.
                if (bitmap != null) {
                    final View row = View.inflate(context, R.layout.row_image, null);
                    ImageView image2 = (ImageView) row.findViewById(R.id.image);
                    ImageView btnClose = (ImageView) row.findViewById(R.id.image_close);
                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            layout.removeView(row);
                            // Removes only the first equal path, so if the same file was picked
                            // twice, closing one row leaves one copy.
                            imagePath.remove(image.getPath());
                        }
                    });
                    // The thumbnail shows a downsampled copy, while the upload later decodes the
                    // file again from its path.
                    image2.setImageBitmap(BitmapUtils.resizeWithDownSampling(bitmap));
                    layout.addView(row);
                    imagePath.add(image.getPath());
                }
            }
        }
    }

    void postDamage() {
        Map<String, Object> params = new HashMap<>();
        params.put("claimID", caseClaim.id);
        // The asset's name is sent as the damage type and its detail as the part name.
        params.put("damageType", edtName.getText().toString());
        params.put("partyID", partyId);
        params.put("partName", edtDetail.getText().toString());
        params.put("damagePosition", "-");
        params.put("damageSide", "-");
        params.put("damageLevel", "-");

        serviceHandler.UpdateDamage(params, true, new CallBackListener() {
            @Override
            public void callback(String response) {
                try {
                    // The answer must carry an "id"; without it a JSONException is printed and the
                    // screen stays open.
                    String damageId = new JSONObject(response).getString("id");
                    // With no photos there is nothing to upload, so the images are reloaded and
                    // the screen closes at once.
                    if (imagePath.isEmpty()) {
                        getImage();
                    } else {
                        postImage(damageId);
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

    void postImage(String damageId) {
        for (String path : imagePath) {
            Map<String, Object> params = new HashMap<>();
            params.put("claimID", caseClaim.id);
            params.put("type", "car_all");
            params.put("imagableId", damageId);
            params.put("imagableType", "damage");
            // Each request carries one full decoded bitmap under "file[0]", so each photo goes in
            // its own request.
            params.put("file[0]", BitmapFactory.decodeFile(path));

            serviceHandler.UploadImage(params, true, new CallBackListener() {
                @Override
                public void callback(String response) {
                    // Only successful answers count: with three photos, the third success makes
                    // total 3, which meets imagePath.size() and starts the reload.
                    total++;
                    // reload the claim images once every upload has answered
                    if (total >= imagePath.size()) {
                        getImage();
                    }
                }

                @Override
                public void fail(String message) {
                }
            });
        }
    }

    void getImage() {
        serviceHandler.GetWetClaimImage(caseClaim.id, true, new CallBackListener() {
            @Override
            public void callback(String response) {
                JsonParser.parseImage(response);
                // The screen closes only after the image reload answers; a failed reload keeps it
                // open.
                finish();
            }

            @Override
            public void fail(String message) {
            }
        });
    }
}
