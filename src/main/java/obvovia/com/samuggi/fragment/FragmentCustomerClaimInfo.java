/*
 * Shows a claim's policy-owner and car details in two passes. onCreateView inflates
 * fragment_customer_claim_info and fills the text views at once from the CaseClaim passed in its
 * arguments. It then calls getDetail, which requests the claim card through ServiceHandler and
 * overwrites many of the same views with the parsed CarDetail. Views written by both passes show
 * the CaseClaim value until the callback runs, and keep it if the request fails. The view
 * references are fields so the callback can reach them after onCreateView has returned.
 */
package obvovia.com.samuggi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import obvovia.com.samuggi.MyApplication;
import obvovia.com.samuggi.R;
import obvovia.com.samuggi.handler.ServiceHandler;
import obvovia.com.samuggi.interfaces.CallBackListener;
import obvovia.com.samuggi.model.CarDetail;
import obvovia.com.samuggi.model.CaseClaim;
import obvovia.com.samuggi.model.Profile;
import obvovia.com.samuggi.utils.JsonParser;
import obvovia.com.samuggi.utils.UtilApps;

public class FragmentCustomerClaimInfo extends Fragment {
    private Profile profile;
    /**
     * Kept as fields, unlike the locals in onCreateView, because getDetail's callback writes to
     * them later.
     */
    TextView tvCarName, tvPriceAll, tv_policy_name, tv_policy_name_driver1, tv_policy_name_driver2, tv_policy_damage_car, tv_policy_damage_asset,
            tv_policy_date, tv_policy_type, tv_agent;
    private TextView tv_policy_date2, tvNumber2, tvCarUse, tvYear, tvCheck, tvOption;

    private ServiceHandler serviceHandler;
    CaseClaim caseClaim;

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_customer_claim_info, container, false);
        MyApplication appController = (MyApplication) getActivity().getApplication();
        appController.setScreen("ข้อมูลเจ้าของกรมธรรม์");

        // Requires arguments that carry a Serializable CaseClaim under the key "model", since
        // every setText below reads from it.
        caseClaim = (CaseClaim) getArguments().getSerializable("model");
        serviceHandler = new ServiceHandler(getActivity());
        TextView tvName = rootView.findViewById(R.id.tv_name);
        TextView tvNumber = rootView.findViewById(R.id.tv_number);
        tvCarName = rootView.findViewById(R.id.tv_car_name);
        TextView tvLicent = rootView.findViewById(R.id.tv_licent);
        TextView tvProvince = rootView.findViewById(R.id.tv_province);
        TextView tvPhone = rootView.findViewById(R.id.tv_phone);
        TextView tvCarNumber = rootView.findViewById(R.id.tv_car_number);
        tvNumber2 = rootView.findViewById(R.id.tv_number2);
        tvPriceAll = rootView.findViewById(R.id.tv_price_all);
        TextView tvPrice = rootView.findViewById(R.id.tv_price);
        tv_policy_name = rootView.findViewById(R.id.tv_policy_name);
        tv_policy_name_driver1 = rootView.findViewById(R.id.tv_policy_name_driver1);
        tv_policy_name_driver2 = rootView.findViewById(R.id.tv_policy_name_driver2);
        tv_policy_damage_car = rootView.findViewById(R.id.tv_policy_damage_car);
        tv_policy_damage_asset = rootView.findViewById(R.id.tv_policy_damage_asset);
        tv_policy_date = rootView.findViewById(R.id.tv_policy_date);
        tv_policy_date2 = rootView.findViewById(R.id.tv_policy_date2);
        tv_policy_type = rootView.findViewById(R.id.tv_policy_type);
        tv_agent = rootView.findViewById(R.id.tv_name_agent);
        tvCarUse = rootView.findViewById(R.id.tv_car_use);
        tvYear = rootView.findViewById(R.id.tv_year);
        tvOption = rootView.findViewById(R.id.tv_option);
        tvCheck = rootView.findViewById(R.id.tv_check);
        TextView tvRmo = rootView.findViewById(R.id.tv_rmo);
        tvName.setText(caseClaim.firstName + " " + caseClaim.lastName);
        tvNumber.setText(caseClaim.insurancePolicyNumber);
        tvCarName.setText(caseClaim.carBrand);
        tvLicent.setText(caseClaim.carLicense);
        tvProvince.setText(caseClaim.carProvince);
        tvPhone.setText(caseClaim.telephone);
        tvCarNumber.setText(caseClaim.carChassisNumber);
        tvPrice.setText(caseClaim.deduct);
        tvPriceAll.setText(caseClaim.sumInsure);

        // Provisional values: the callback replaces tv_policy_name with carDetail.fullname and
        // tv_policy_type with servicename, just as it replaces tvCarName and tvPriceAll.
        tv_policy_name.setText(caseClaim.policyOwnerRelation);
        tv_policy_type.setText(caseClaim.typeInsured);
        tvRmo.setText(caseClaim.caseNumber);
        // Must be loaded before getDetail, because the request reads profile.token.
        profile = UtilApps.getProfile(getActivity());

        getDetail(caseClaim);

        return rootView;
    }

    /**
     * Requests the card for model's insurance policy number and, on success, parses the JSON into
     * a CarDetail and writes its fields into the views.
     */
    void getDetail(CaseClaim model) {
        serviceHandler.GetClaimCard(model.insurancePolicyNumber, profile.token, true, new CallBackListener() {
            @Override
            public void callback(String json) {
                CarDetail carDetail = JsonParser.parseCarDetail(json);
                tv_policy_name.setText(carDetail.fullname);
                tv_policy_name_driver1.setText(carDetail.drv1Name);
                tv_policy_name_driver2.setText(carDetail.drv2Name);
                // Builds two lines: the start and expiry dates joined by the " ถึง " text, then
                // the policy-year label followed by the year. The vdf fields fill this view, and
                // the cdf fields fill tv_policy_date2 below.
                tv_policy_date.setText(carDetail.vdfeffectivedate + " ถึง " + carDetail.vdfexpirydate + "\nเป็นการทำประกันปีที่ " + carDetail.vdfyear);
                tv_policy_date2.setText(carDetail.cdfeffectivedate + " ถึง " + carDetail.cdfexpirydate + "\nเป็นการทำประกันปีที่ " + carDetail.cdfyear);
                tv_policy_damage_car.setText(carDetail.deduct);
                tv_policy_damage_asset.setText(carDetail.ddtppd);
                tv_policy_type.setText(carDetail.servicename);
                tvNumber2.setText(carDetail.cdfpolicyno);
                tv_agent.setText(carDetail.agentname);
                tvCarUse.setText(carDetail.usage);
                tvYear.setText(carDetail.modelyear);
                tvCheck.setText(carDetail.resultscheckcar);
                // Removes every occurrence of the text "null", so a flag that arrives as "null"
                // shows as empty instead of as that word.
                tvOption.setText(carDetail.flagoption.replace("null", ""));
                tvPriceAll.setText(carDetail.suminsure);
                tvCarName.setText(carDetail.carbrandmodel);
            }

            @Override
            public void fail(String error) {

            }
        });
    }

}
