/*
 * Turns the claim-info layout into an object whose fields are its text views, each found once by
 * id. The two inflate methods build the view tree from R.layout.fragment_customer_claim_info and
 * hand its root to bind. bind looks up every required child and builds the binding through the
 * private constructor. If any child is missing, bind throws instead of returning. As a result, any
 * instance that exists holds a non-null reference for every field.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

/**
 * Holds no state beyond the views captured at bind time, so callers read and write the text views
 * directly through these fields.
 */
public final class FragmentCustomerClaimInfoBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it typed as LinearLayout
   * rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and refers to the same TextView instance in the inflated tree for
   * as long as the binding lives, so text set through it shows on screen.
   */
  @NonNull
  public final TextView tvCarName;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvCarUse;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvLicent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameAgent;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumber2;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPolicyDamageAsset;

  @NonNull
  public final TextView tvPolicyDamageCar;

  @NonNull
  public final TextView tvPolicyDate;

  @NonNull
  public final TextView tvPolicyDate2;

  @NonNull
  public final TextView tvPolicyName;

  @NonNull
  public final TextView tvPolicyNameDriver1;

  @NonNull
  public final TextView tvPolicyNameDriver2;

  @NonNull
  public final TextView tvPolicyType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceAll;

  @NonNull
  public final TextView tvProvince;

  @NonNull
  public final TextView tvRmo;

  @NonNull
  public final TextView tvYear;

  private FragmentCustomerClaimInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCarName, @NonNull TextView tvCarNumber, @NonNull TextView tvCarUse,
      @NonNull TextView tvCheck, @NonNull TextView tvLicent, @NonNull TextView tvName,
      @NonNull TextView tvNameAgent, @NonNull TextView tvNumber, @NonNull TextView tvNumber2,
      @NonNull TextView tvOption, @NonNull TextView tvPhone, @NonNull TextView tvPolicyDamageAsset,
      @NonNull TextView tvPolicyDamageCar, @NonNull TextView tvPolicyDate,
      @NonNull TextView tvPolicyDate2, @NonNull TextView tvPolicyName,
      @NonNull TextView tvPolicyNameDriver1, @NonNull TextView tvPolicyNameDriver2,
      @NonNull TextView tvPolicyType, @NonNull TextView tvPrice, @NonNull TextView tvPriceAll,
      @NonNull TextView tvProvince, @NonNull TextView tvRmo, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.tvCarName = tvCarName;
    this.tvCarNumber = tvCarNumber;
    this.tvCarUse = tvCarUse;
    this.tvCheck = tvCheck;
    this.tvLicent = tvLicent;
    this.tvName = tvName;
    this.tvNameAgent = tvNameAgent;
    this.tvNumber = tvNumber;
    this.tvNumber2 = tvNumber2;
    this.tvOption = tvOption;
    this.tvPhone = tvPhone;
    this.tvPolicyDamageAsset = tvPolicyDamageAsset;
    this.tvPolicyDamageCar = tvPolicyDamageCar;
    this.tvPolicyDate = tvPolicyDate;
    this.tvPolicyDate2 = tvPolicyDate2;
    this.tvPolicyName = tvPolicyName;
    this.tvPolicyNameDriver1 = tvPolicyNameDriver1;
    this.tvPolicyNameDriver2 = tvPolicyNameDriver2;
    this.tvPolicyType = tvPolicyType;
    this.tvPrice = tvPrice;
    this.tvPriceAll = tvPriceAll;
    this.tvProvince = tvProvince;
    this.tvRmo = tvRmo;
    this.tvYear = tvYear;
  }

  /**
   * Returns the root that bind cast to LinearLayout, the view a caller places on screen or hands
   * to its host.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflated root gets no layout params from a container, and nothing is
   * attached.
   */
  @NonNull
  public static FragmentCustomerClaimInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerClaimInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than the parent; the
    // parent is used only to build layout params. bind then runs on the right view.
    View root = inflater.inflate(R.layout.fragment_customer_claim_info, parent, false);
    // Callers passing true must also pass a parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw here, after the view may already have been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerClaimInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor to the error
    // path. Lookups run in a fixed order, so only the first missing view in that order is
    // reported.
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed.
      // For example, if tv_car_name is found but tv_car_number is not, id equals
      // R.id.tv_car_number when control leaves the block.
      id = R.id.tv_car_name;
      // findChildViewById searches the views beneath rootView and returns null when no view has
      // this id; the local's declared type decides the cast applied to the result.
      TextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_car_number;
      TextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_car_use;
      TextView tvCarUse = ViewBindings.findChildViewById(rootView, id);
      if (tvCarUse == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_licent;
      TextView tvLicent = ViewBindings.findChildViewById(rootView, id);
      if (tvLicent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_agent;
      TextView tvNameAgent = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAgent == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_number2;
      TextView tvNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_policy_damage_asset;
      TextView tvPolicyDamageAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyDamageAsset == null) {
        break missingId;
      }

      id = R.id.tv_policy_damage_car;
      TextView tvPolicyDamageCar = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyDamageCar == null) {
        break missingId;
      }

      id = R.id.tv_policy_date;
      TextView tvPolicyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyDate == null) {
        break missingId;
      }

      id = R.id.tv_policy_date2;
      TextView tvPolicyDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyDate2 == null) {
        break missingId;
      }

      id = R.id.tv_policy_name;
      TextView tvPolicyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyName == null) {
        break missingId;
      }

      id = R.id.tv_policy_name_driver1;
      TextView tvPolicyNameDriver1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyNameDriver1 == null) {
        break missingId;
      }

      id = R.id.tv_policy_name_driver2;
      TextView tvPolicyNameDriver2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyNameDriver2 == null) {
        break missingId;
      }

      id = R.id.tv_policy_type;
      TextView tvPolicyType = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyType == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_all;
      TextView tvPriceAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceAll == null) {
        break missingId;
      }

      id = R.id.tv_province;
      TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
      if (tvProvince == null) {
        break missingId;
      }

      id = R.id.tv_rmo;
      TextView tvRmo = ViewBindings.findChildViewById(rootView, id);
      if (tvRmo == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type would throw
      // ClassCastException here even when all children were found.
      return new FragmentCustomerClaimInfoBinding((LinearLayout) rootView, tvCarName, tvCarNumber,
          tvCarUse, tvCheck, tvLicent, tvName, tvNameAgent, tvNumber, tvNumber2, tvOption, tvPhone,
          tvPolicyDamageAsset, tvPolicyDamageCar, tvPolicyDate, tvPolicyDate2, tvPolicyName,
          tvPolicyNameDriver1, tvPolicyNameDriver2, tvPolicyType, tvPrice, tvPriceAll, tvProvince,
          tvRmo, tvYear);
    }
    // Turns the failing numeric id back into its resource name, in the package:type/entry form, so
    // the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException because the view the binding needs resolved to null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
