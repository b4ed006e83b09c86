/*
 * Lets the user pick damaged car parts for the policy owner or for another party, and each pick
 * opens ActivityAddCarAsset to describe that part. Selected names are kept in data, and each
 * opened screen gets a new Damage tagged with the page and the party name. For the owner, the next
 * button only closes the screen. For another party, it either updates the known party and uploads
 * that party's queued damage through postDamageParties, or closes when there is no party. Damage
 * and photo uploads are counted in total and current, and getImage reloads the claim's images and
 * finishes once the counts match.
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.adapter.AdapterStep5Add;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Category;
import obvovia.com.samuggi.model.Damage;
import obvovia.com.samuggi.model.Witness;
import obvovia.com.samuggi.utils.BitmapUtils;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.JsonParser;
import obvovia.com.samuggi.utils.UtilApps;

/**
 * Grid of 13 damage categories. Each tap that selects a category opens ActivityAddCarAsset for one
 * item. Page 0 is the policy owner, whose items are posted by that screen. Other pages belong to
 * the other party, whose damage is posted here after an existing party is saved, or by
 * ActivityStepWitnessAdd when the party is new.
 */
public class ActivityAddInjury extends AppCompatActivity {

    /**
     * Icons for the grid, matched by index to title. The loop in onCreate runs over image.length,
     * so title needs at least as many entries.
     */
    int[] image = {
            R.drawable.damage_01_icon,
            R.drawable.damage_02_icon,
            R.drawable.damage_03_icon,
            R.drawable.damage_04_icon,
            R.drawable.damage_05_icon,
            R.drawable.damage_06_icon,
            R.drawable.damage_07_icon,
            R.drawable.damage_08_icon,
            R.drawable.damage_09_icon,
            R.drawable.damage_10_icon,
            R.drawable.damage_11_icon,
            R.drawable.damage_12_icon,
            R.drawable.damage_13_icon
    };


    String[] title = {
            "กันชน",
            "ฝากระโปรง",
            "ประตู",
            "บังโคลน",
            "ล้อ/ยาง",
            "กระจกบังลม",
            "กระจกประตู",
            "กระจกมองข้าง",
            "โคมไฟ",
            "หลังคา",
            "ช่วงล่าง",
            "เครื่องยนต์",
            "อื่นๆ"
    };


    Context context;
    CaseClaim caseClaim;
    Damage damage;
    Witness witness;


    private ServiceHandler serviceHandler;


    /**
     * Names of the tiles currently selected. For a party, the next button refuses to continue
     * while this is empty.
     */
    ArrayList<String> data = new ArrayList<>();
    /**
     * total counts the requests sent by postDamageParties and postImage, and current counts their
     * successful responses. getImage runs when the two are equal.
     */
    int total = 0;
    int current = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step5_add);
        context = this;
        caseClaim = (CaseClaim) getIntent().getSerializableExtra("case");
        // Null when no party was passed in. The next button chooses between update and add on
        // this.
        witness = (Witness) getIntent().getSerializableExtra("model");
        int page = getIntent().getIntExtra("page", 0);
        // Party name, stored as ownerName on each new Damage and used as the filter in
        // postDamageParties.
        String name = getIntent().getStringExtra("name");
        serviceHandler = new ServiceHandler(this);


        TextView title_page = findViewById(R.id.title);
        // The heading depends only on page: 0 is the owner, and any other value is another party.
        if (page == 0) {
            title_page.setText("ความเสียหายเจ้าของกรมธรรม์");
        } else {
            title_page.setText("ความเสียหายคู่กรณี");
        }

        GridView grid = (GridView) findViewById(R.id.grid);

        // The adapter holds Category objects whose select flag drives both the toggle below and
        // the grid's display.
        final AdapterStep5Add adapterStep5Add = new AdapterStep5Add(this);
        grid.setAdapter(adapterStep5Add);


        // Builds one Category per icon in grid order, so a clicked position maps straight back to
        // these arrays.
        for (int i = 0; i < image.length; i++) {
            Category category = new Category();
            category.image = image[i];
            category.name = title[i];
            adapterStep5Add.add(category);
        }


        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap toggles selection. remove drops the first entry with that name, and a
                // deselect opens no add screen.
                if (adapterStep5Add.getItem(position).select) {
                    adapterStep5Add.getItem(position).select = false;
                    data.remove(adapterStep5Add.getItem(position).name);
                    adapterStep5Add.notifyDataSetChanged();
                    return;
                } else {
                    adapterStep5Add.getItem(position).select = true;
                    data.add(adapterStep5Add.getItem(position).name);
                }


                // A fresh Damage is built on every selecting tap. Its id is the grid position, so
                // the third tile gets "2". owner takes page, so a nonzero owner marks other-party
                // damage.
                Damage damage = new Damage();
                damage.id = position + "";
                damage.name = adapterStep5Add.getItem(position).name;
                damage.owner = page;
                damage.ownerName = name;
                adapterStep5Add.notifyDataSetChanged();
                Intent intent = new Intent(context, ActivityAddCarAsset.class);
                intent.putExtra("models", damage);
                intent.putExtra("page", page);
                intent.putExtra("case", caseClaim);
                // Request code 5555 is the one onActivityResult checks.
                startActivityForResult(intent, 5555);
            }
        });


        TextView btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The owner's items were already posted one at a time by ActivityAddCarAsset, so
                // nothing is left to send.
                if (page == 0) {
                    finish();
                } else {
                    if (data.size() == 0) {
                        UtilApps.alerDialog(context, "กรุณาตรวจสอบข้อมูล");
                        return;
                    }

                    // The witness's old entry is removed from the shared list by name. The update
                    // callback adds it back with isServer set, and a failed update adds it back too.
                    if (witness != null) {
                        for (int i = 0; i < Constants.witnessesList.size(); i++) {
                            if (Constants.witnessesList.get(i).name.equals(witness.name)) {
                                Constants.witnessesList.remove(i);
                                break;
                            }
                        }
                        // The party's server id comes from witness.id. After the update succeeds,
                        // postDamageParties sends this party's queued items.
                        update(caseClaim.id, witness.id, witness);
                    } else {
                        // witness is null on this branch, so add takes its first branch and just
                        // finishes.
                        add(witness);
                    }

                }
            }
        });
    }

    /**
     * Sends the party's details, with the server id both in the params and as the first argument
     * to UpdateParty. firstName and lastName both carry witness.name.
     */
    void update(int id, String party_id, Witness witness) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", party_id);
        params.put("claimID", id);
        params.put("insuranceCompany", witness.insurance);
        params.put("firstName", witness.name);
        params.put("lastName", witness.name);
        params.put("gender", "");
        params.put("phoneNumber", witness.phone);
        params.put("email", "");
        params.put("policyNumber", witness.number);
        params.put("carLicense", witness.licentCar);
        params.put("assetType", witness.typeAsset);
        params.put("carProvice", witness.provinceDetail);
        serviceHandler.UpdateParty(party_id, params, true, new CallBackListener() {
            @Override
            public void callback(String result) {
                // The refreshed party goes back into the shared list marked as stored, taking the
                // place of the entry the next button removed.
                witness.isServer = true;
                Constants.witnessesList.add(witness);
                postDamageParties(party_id);
            }

            @Override
            public void fail(String msg) {
                // the entry removed before the update goes back
                Constants.witnessesList.add(witness);
                UtilApps.alerDialog(context, "ไม่ได้รับการตอบกลับจากระบบ กรุณารีเฟรชหน้าจอแอพอีกครั้ง");
            }
        });
    }


    void add(Witness witness) {
        // Without a party (a new one, not saved yet) there is nothing to send here: its own save,
        // ActivityStepWitnessAdd.add, posts the queued items.
        if (witness == null) {
            finish();
            return;
        }
        // A party already marked as stored is not posted again, and nothing else happens in that
        // case.
        if (!witness.isServer) {

            Map<String, Object> params = new HashMap<>();
            params.put("claimID", caseClaim.id);
            params.put("insuranceCompany", witness.insurance);
            params.put("firstName", witness.name);
            params.put("lastName", witness.name);
            params.put("gender", "");
            params.put("phoneNumber", witness.phone);
            params.put("email", "");
            params.put("policyNumber", witness.number);
            params.put("carLicense", witness.licentCar);
            params.put("assetType", witness.typeAsset);
            params.put("carProvice", witness.provinceDetail);
            serviceHandler.AddParty(params, true, new CallBackListener() {
                @Override
                public void callback(String result) {
                    witness.isServer = true;
                    Constants.witnessesList.add(witness);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The new party's id from the response becomes the partyID of each queued
                        // damage. A response without an id is only logged, so no damage is sent
                        // and the screen stays open.
                        String idString = jsonObject.getString("id");
                        postDamageParties(idString);
                    } catch (JSONException e) {
                        System.out.println(e.getMessage());
                    }

                }

                @Override
                public void fail(String msg) {

                }
            });
        }
    }


    /**
     * Uploads every item of this party (owner != 0, queued under its name) in the shared list that
     * is not yet on the server. Owner items, other parties' items and items already uploaded are
     * skipped.
     */
    void postDamageParties(String idString) {
        for (int i = 0; i < Constants.damageList.size(); i++) {
            Damage damage = Constants.damageList.get(i);
            if (damage.owner != 0 && damage.ownerName.equals(getIntent().getStringExtra("name"))) {
                if (!damage.isServer) {
                    // Each request is counted in total before it is sent, and its callback counts
                    // it in current.
                    total++;
                    Map<String, Object> params = new HashMap<>();
                    params.put("claimID", caseClaim.id);
                    params.put("damageType", damage.name);
                    params.put("partyID", idString);
                    // When damagable_id is -99, the item's des text is sent as partName. Otherwise
                    // partName is empty.
                    if (damage.damagable_id == -99) {
                        params.put("partName", damage.des);
                    } else {
                        params.put("partName", "");
                    }
                    params.put("damagePosition", damage.position_front);
                    params.put("damageSide", damage.position_left);
                    params.put("damageLevel", damage.position_level);
                    serviceHandler.UpdateDamage(params, true, new CallBackListener() {
                        @Override
                        public void callback(String result) {
                            // The damage response is counted first. A photo upload, if any, then
                            // raises total again before the check below.
                            current++;
                            damage.isServer = true;
                            try {
                                // The response id is the new damage's id, and the photo upload is
                                // linked to it.
                                JSONObject jsonObject = new JSONObject(result);
                                String idString = jsonObject.getString("id");
                                if (!damage.image.isEmpty() && !damage.image.contains("http")) {
                                    // Example: one damage with a local photo gives total 1. Its
                                    // response makes current 1 and total 2, so the check waits.
                                    // The upload's response makes current 2 and calls getImage.
                                    total++;
                                    postImage("car_parties", "damage", idString, damage.image);
                                }
                            } catch (JSONException e) {
                                System.out.println(e.getMessage());
                            }
                            // A damage without a photo to upload may be the last response.
                            if (current == total) {
                                getImage(caseClaim.id + "");
                            }
                        }

                        @Override
                        public void fail(String msg) {

                        }
                    });
                }

            }
        }
        // With nothing queued there is no response to wait for.
        if (current == total) {
            getImage(caseClaim.id + "");
        }
    }

    /**
     * Loads and uploads a photo the same way ActivityAddCarAsset does, here with type car_parties.
     * Each response counts toward current.
     */
    void postImage(String type, String imagable_type, String id, String imageFile) {
        ContentResolver cr = getContentResolver();
        Bitmap bitmapImage = null;
        try {
            // The string is tried first as a content URI. On IOException it is decoded as a file
            // path.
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
                current++;
                // Damage and upload responses both check the counts. For example, two damages with
                // photos give total 4, and current reaches 4 on the last upload.
                if (current == total) {
                    getImage(caseClaim.id + "");
                }
            }

            @Override
            public void fail(String msg) {

            }
        });
    }


    /**
     * Loads the claim's images by numeric id, passes the response to JsonParser.parseImage and
     * then finishes this screen.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the ActivityAddCarAsset screen started with request code
        // 5555 is handled.
        if (requestCode == 5555 && resultCode == RESULT_OK) {
            damage = (Damage) getIntent().getSerializableExtra("models");
        }
    }
}
