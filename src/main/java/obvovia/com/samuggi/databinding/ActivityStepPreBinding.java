/*
 * Holds typed references to the twenty-six children of the activity_step_pre layout, every one of
 * them a TextView, under a LinearLayout root. inflate produces the view tree and passes its root
 * to bind. bind resolves each child by ID in alphabetical order of resource name, from btn_next
 * through tv_year, and builds the binding only after all twenty-six are found. The class only
 * hands out references: it never reads or writes any view's content. Populating the text views is
 * left to whoever holds the binding.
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

public final class ActivityStepPreBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, while the children are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the layout element at btn_next may be any TextView subclass. A widget
   * of an unrelated type at that ID fails with ClassCastException when bind assigns the generic
   * lookup result.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView title;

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

  /**
   * Numbered pairs such as tvNumber and tvNumber2, or tvPolicyDate and tvPolicyDate2, are separate
   * views with separate IDs. Each is required on its own, and neither falls back to the other.
   */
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

  /**
   * All twenty-six child parameters share the TextView type, so the compiler cannot catch two
   * swapped arguments. This order must stay aligned with the call at the end of bind and with the
   * field assignments below; a mismatch would silently point a field at the wrong view.
   */
  private ActivityStepPreBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView title, @NonNull TextView tvCarName, @NonNull TextView tvCarNumber,
      @NonNull TextView tvCarUse, @NonNull TextView tvCheck, @NonNull TextView tvLicent,
      @NonNull TextView tvName, @NonNull TextView tvNameAgent, @NonNull TextView tvNumber,
      @NonNull TextView tvNumber2, @NonNull TextView tvOption, @NonNull TextView tvPhone,
      @NonNull TextView tvPolicyDamageAsset, @NonNull TextView tvPolicyDamageCar,
      @NonNull TextView tvPolicyDate, @NonNull TextView tvPolicyDate2,
      @NonNull TextView tvPolicyName, @NonNull TextView tvPolicyNameDriver1,
      @NonNull TextView tvPolicyNameDriver2, @NonNull TextView tvPolicyType,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceAll, @NonNull TextView tvProvince,
      @NonNull TextView tvRmo, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.title = title;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepPreBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a container, so the root has no parent-derived layout
    // params until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater build layout params for that
    // parent while leaving insertion to the explicit addView below. This avoids a second add, and
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_step_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepPreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several are absent. For
      // example, if both tv_car_name and tv_year are missing, the search breaks at tv_car_name and
      // tv_year is never tried.
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_car_name;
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

      // Reached only when every lookup above returned non-null. The root is cast to LinearLayout,
      // so a layout whose top element is some other ViewGroup throws ClassCastException here
      // instead of the missing-ID error.
      return new ActivityStepPreBinding((LinearLayout) rootView, btnNext, title, tvCarName,
          tvCarNumber, tvCarUse, tvCheck, tvLicent, tvName, tvNameAgent, tvNumber, tvNumber2,
          tvOption, tvPhone, tvPolicyDamageAsset, tvPolicyDamageCar, tvPolicyDate, tvPolicyDate2,
          tvPolicyName, tvPolicyNameDriver1, tvPolicyNameDriver2, tvPolicyType, tvPrice, tvPriceAll,
          tvProvince, tvRmo, tvYear);
    }
    // id holds the ID that broke out of the block, and getResourceName gives its full
    // package:type/entry name for the message. If the ID were not present in the resources,
    // getResourceName itself would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
