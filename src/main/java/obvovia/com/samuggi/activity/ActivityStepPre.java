/*
 * Shows one claim case, passed in the launching Intent under "model", first from the case's own
 * fields and then with fields fetched from the server for its policy number. onCreate fills the
 * views, points the next button at ActivityStep with the same case, reads the stored profile and
 * starts two separate request chains. The claim card lookup overwrites most of the policy views
 * when it succeeds. The image request, on success, starts five more requests for the case's
 * parties, damage, injury, witness and journal. This activity only hands those five responses to
 * JsonParser and reads nothing back from them.
 */
package obvovia.com.samuggi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import obvovia.com.samuggi.MyApplication;
import obvovia.com.samuggi.R;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.CarDetail;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Profile;
import obvovia.com.samuggi.utils.Constants;
import obvovia.com.samuggi.utils.JsonParser;
import obvovia.com.samuggi.utils.UtilApps;

public class ActivityStepPre extends AppCompatActivity {

    Context context;
    Profile profile;
    private ServiceHandler serviceHandler;
    TextView tvCarName;
    TextView tv_policy_name;
    TextView tv_policy_name_driver1;
    TextView tv_policy_name_driver2;
    TextView tv_policy_damage_car;
    TextView tv_policy_damage_asset;
    TextView tv_policy_type;
    TextView tvPriceAll;
    TextView tv_policy_date;
    private TextView tvNumber2;
    /**
     * Set once in onCreate from the Intent extra. Both request chains and the next button read
     * this same object.
     */
    CaseClaim caseClaim;
    private TextView tv_policy_date2;
    TextView tv_agent;
    private TextView tvCarUse;
    private TextView tvYear;
    private TextView tvCheck;
    private TextView tvOption;

    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_pre);

        context = this;
        // Every later step reads this case, so the launching screen must put a CaseClaim under the
        // key "model". ActivityStep is launched below with the same key.
        caseClaim = (CaseClaim) getIntent().getSerializableExtra("model");

        MyApplication application = (MyApplication) getApplication();
        // Records this screen's title on the application object.
        application.setScreen("ข้อมูลเจ้าของกรมธรรม์");

        serviceHandler = new ServiceHandler(this);

        TextView tvName = findViewById(R.id.tv_name);
        TextView tvNumber = findViewById(R.id.tv_number);
        tvCarName = findViewById(R.id.tv_car_name);
        TextView tvLicent = findViewById(R.id.tv_licent);
        TextView tvProvince = findViewById(R.id.tv_province);
        TextView tvPhone = findViewById(R.id.tv_phone);
        TextView tvCarNumber = findViewById(R.id.tv_car_number);
        tvNumber2 = findViewById(R.id.tv_number2);
        tvPriceAll = findViewById(R.id.tv_price_all);
        TextView tvPrice = findViewById(R.id.tv_price);
        tv_policy_name = findViewById(R.id.tv_policy_name);
        tv_policy_name_driver1 = findViewById(R.id.tv_policy_name_driver1);
        tv_policy_name_driver2 = findViewById(R.id.tv_policy_name_driver2);
        tv_policy_damage_car = findViewById(R.id.tv_policy_damage_car);
        tv_policy_damage_asset = findViewById(R.id.tv_policy_damage_asset);
        tv_policy_date = findViewById(R.id.tv_policy_date);
        tv_policy_date2 = findViewById(R.id.tv_policy_date2);
        tv_policy_type = findViewById(R.id.tv_policy_type);
        tv_agent = findViewById(R.id.tv_name_agent);
        tvCarUse = findViewById(R.id.tv_car_use);
        tvYear = findViewById(R.id.tv_year);
        tvCheck = findViewById(R.id.tv_check);
        tvOption = findViewById(R.id.tv_option);
        TextView tvRmo = findViewById(R.id.tv_rmo);

        // First fill from the case alone. If getDetail succeeds, its callback overwrites the
        // policy name, policy type, total price and car name with server values. The deductible,
        // licence, province, phone and chassis views keep these values.
        tvName.setText(caseClaim.firstName + " " + caseClaim.lastName);
        tvNumber.setText(caseClaim.insurancePolicyNumber);
        tvCarName.setText(caseClaim.carBrand);
        tvLicent.setText(caseClaim.carLicense);
        tvProvince.setText(caseClaim.carProvince);
        tvPhone.setText(caseClaim.telephone);
        tvCarNumber.setText(caseClaim.carChassisNumber);

        tvPrice.setText(caseClaim.deduct);
        tvPriceAll.setText(caseClaim.sumInsure);
        tv_policy_name.setText(caseClaim.policyOwnerRelation);
        tv_policy_type.setText(caseClaim.typeInsured);
        tvRmo.setText(caseClaim.caseNumber);

        // The button forwards the same CaseClaim object and does not wait for any of the requests
        // started below.
        TextView btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityStep.class);
                intent.putExtra("model", caseClaim);
                startActivity(intent);
            }
        });

        // Must run before getDetail, because that request sends profile.token.
        profile = UtilApps.getProfile(this);

        // Concatenating with "" turns the id into text, and getImage parses it back with
        // Integer.parseInt. The id's text must therefore be a decimal integer.
        getImage(caseClaim.id + "");

        // Constants.car is static shared state. Any code that reads it afterwards sees this case's
        // owner name and excess, with the excess turned into text by concatenation.
        Constants.car.firstname = caseClaim.firstName;
        Constants.car.lastname = caseClaim.lastName;
        Constants.car.excess = caseClaim.ownerExcess + "";
        getDetail(caseClaim);
    }

    /**
     * Looks up the claim card by policy number using the profile token. On success the response
     * becomes a CarDetail whose fields replace the shown values. On failure nothing changes, so
     * the values set in onCreate stay on screen.
     */
    void getDetail(CaseClaim caseClaim) {
        serviceHandler.GetClaimCard(caseClaim.insurancePolicyNumber, profile.token, true, new CallBackListener() {
            @Override
            public void callback(String response) {
                CarDetail carDetail = JsonParser.parseCarDetail(response);
                tv_policy_name.setText(carDetail.fullname);
                tv_policy_name_driver1.setText(carDetail.drv1Name);
                tv_policy_name_driver2.setText(carDetail.drv2Name);
                // Each period line joins the effective and expiry dates on the first line and puts
                // the policy year on the second. The vdf fields fill one line and the cdf fields
                // fill the other.
                tv_policy_date.setText(carDetail.vdfeffectivedate + " ถึง " + carDetail.vdfexpirydate + "\nเป็นการทำประกันปีที่ " + carDetail.vdfyear);
                tv_policy_date2.setText(carDetail.cdfeffectivedate + " ถึง " + carDetail.cdfexpirydate + "\nเป็นการทำประกันปีที่ " + carDetail.cdfyear);
                tv_policy_damage_car.setText(carDetail.deduct);
                tv_policy_damage_asset.setText(carDetail.ddtppd);
                tv_policy_type.setText(carDetail.servicename);
                tvNumber2.setText(carDetail.cdfpolicyno);
                tv_agent.setText(carDetail.agentname);
                tvCarUse.setText(carDetail.usage);
                tvYear.setText(carDetail.modelyear);
                // Every occurrence of the text "null" is removed, so a field reading "null" shows
                // as empty and "A null B" becomes "A  B".
                tvCheck.setText(carDetail.resultscheckcar.replace("null", ""));
                tvOption.setText(carDetail.flagoption.replace("null", ""));
                tvPriceAll.setText(carDetail.suminsure);
                tvCarName.setText(carDetail.carbrandmodel);
            }

            @Override
            public void fail(String response) {

            }
        });
    }

    /**
     * None of the five follow-up loads run unless the image request succeeds. A failed image
     * request leaves parties, damage, injury, witness and journal unloaded.
     */
    void getImage(String caseID) {
        // Load the claim images first, then the remaining case data
        serviceHandler.GetWetClaimImage(Integer.parseInt(caseID), true, new CallBackListener() {
            @Override
            public void callback(String response) {
                JsonParser.parseImage(response);
                // These calls use the caseClaim field rather than the caseID parameter. Both hold
                // the same id, because onCreate passes caseClaim.id.
                getParties(caseClaim.id + "");
                getDamage(caseClaim.id + "");
                getInjury(caseClaim.id + "");
                getWitness(caseClaim.id + "");
                getJournal(caseClaim.id + "");
            }

            @Override
            public void fail(String response) {

            }
        });
    }


    /**
     * Fetches the injuries for the case id and passes the raw response to JsonParser.parseInjury.
     * A failed request is ignored.
     */
    void getInjury(String id) {
        serviceHandler.GetInjury(id, true, new CallBackListener() {
            @Override
            public void callback(String response) {
                JsonParser.parseInjury(response, true);
            }

            @Override
            public void fail(String response) {

            }
        });
    }

    /**
     * Fetches the damage entries for the case id and passes the response to
     * JsonParser.parseDamage. Failures are ignored.
     */
    void getDamage(String id) {
        serviceHandler.GetDamage(id, true, new CallBackListener() {
            @Override
            public void callback(String response) {
                JsonParser.parseDamage(response, true);
            }

            @Override
            public void fail(String response) {

            }
        });
    }

    /**
     * Fetches the parties for the case id and passes the response to JsonParser.parseParties.
     * Failures are ignored.
     */
    void getParties(String id) {
        serviceHandler.GetParties(id, true, new CallBackListener() {
            @Override
            public void callback(String response) {
                JsonParser.parseParties(response, true);
            }

            @Override
            public void fail(String response) {

            }
        });
    }


    /**
     * Fetches the witnesses for the case id and passes the response to JsonParser.parseWitness.
     * Failures are ignored.
     */
    void getWitness(String id) {
        serviceHandler.GetWitness(id, true, new CallBackListener() {
            @Override
            public void callback(String response) {
                JsonParser.parseWitness(response);
            }

            @Override
            public void fail(String response) {

            }
        });
    }

    /**
     * Fetches the journal for the case id and passes the response to JsonParser.parseJournal.
     * Failures are ignored.
     */
    void getJournal(String id) {
        serviceHandler.GetJournal(id, true, new CallBackListener() {
            @Override
            public void callback(String response) {
                JsonParser.parseJournal(response);
            }

            @Override
            public void fail(String response) {

            }
        });
    }


}
