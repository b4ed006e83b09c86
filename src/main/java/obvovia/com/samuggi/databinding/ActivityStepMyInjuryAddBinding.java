/*
 * Connects the views of activity_step_my_injury_add to public final fields, grouped under a
 * LinearLayout root. Both inflate overloads produce the view tree and send it to bind. bind
 * resolves the ids in alphabetical order from btn_delete to tv_title, leaving at the first absent
 * one to throw a NullPointerException carrying its resource name. Only after every lookup succeeds
 * does the private constructor store the views, and none of the fields change afterwards.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

/**
 * Binding for activity_step_my_injury_add, with fifteen required views. These
 * include two image buttons, two image layouts, three RadioButtons and the Spinner spn. title and
 * tvTitle are separate ids and both must exist.
 */
public final class ActivityStepMyInjuryAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView; the binding attaches no listener to it or to any other view.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final ImageView btnImage2;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText edtDetail;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final LinearLayout layoutImage2;

  @NonNull
  public final RadioButton rdbDriver;

  @NonNull
  public final RadioButton rdbOutInjured;

  @NonNull
  public final RadioButton rdbPassenger;

  /**
   * The binding holds the Spinner but sets no adapter or selection; those are left to the code
   * that uses it.
   */
  @NonNull
  public final Spinner spn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTitle;

  /**
   * Sixteen parameters, the root first and then the fifteen views in field order. bind's call must
   * match this order, because several adjacent parameters share a type, for example btnImage and
   * btnImage2, and a swap would still compile.
   */
  private ActivityStepMyInjuryAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDelete, @NonNull ImageView btnImage, @NonNull ImageView btnImage2,
      @NonNull TextView btnNext, @NonNull EditText edtDetail, @NonNull EditText edtName,
      @NonNull EditText edtPhone, @NonNull LinearLayout layoutImage,
      @NonNull LinearLayout layoutImage2, @NonNull RadioButton rdbDriver,
      @NonNull RadioButton rdbOutInjured, @NonNull RadioButton rdbPassenger, @NonNull Spinner spn,
      @NonNull TextView title, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnImage = btnImage;
    this.btnImage2 = btnImage2;
    this.btnNext = btnNext;
    this.edtDetail = edtDetail;
    this.edtName = edtName;
    this.edtPhone = edtPhone;
    this.layoutImage = layoutImage;
    this.layoutImage2 = layoutImage2;
    this.rdbDriver = rdbDriver;
    this.rdbOutInjured = rdbOutInjured;
    this.rdbPassenger = rdbPassenger;
    this.spn = spn;
    this.title = title;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the LinearLayout given to bind; every call returns the same instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepMyInjuryAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the root gets layout params suited to that
   * parent, then attaches it only when asked. A null parent works only with attachToParent false.
   */
  @NonNull
  public static ActivityStepMyInjuryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_step_my_injury_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The fifteen lookups run in a fixed sequence. If layout_image2 and spn were both absent, the
   * block is left after the layout_image2 check and spn is never looked up.
   */
  @NonNull
  public static ActivityStepMyInjuryAddBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_image;
      ImageView btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_image2;
      ImageView btnImage2 = ViewBindings.findChildViewById(rootView, id);
      if (btnImage2 == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edt_detail;
      EditText edtDetail = ViewBindings.findChildViewById(rootView, id);
      if (edtDetail == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_image2;
      LinearLayout layoutImage2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage2 == null) {
        break missingId;
      }

      id = R.id.rdb_driver;
      RadioButton rdbDriver = ViewBindings.findChildViewById(rootView, id);
      if (rdbDriver == null) {
        break missingId;
      }

      id = R.id.rdb_out_injured;
      RadioButton rdbOutInjured = ViewBindings.findChildViewById(rootView, id);
      if (rdbOutInjured == null) {
        break missingId;
      }

      id = R.id.rdb_passenger;
      RadioButton rdbPassenger = ViewBindings.findChildViewById(rootView, id);
      if (rdbPassenger == null) {
        break missingId;
      }

      id = R.id.spn;
      Spinner spn = ViewBindings.findChildViewById(rootView, id);
      if (spn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded when control reaches here; the cast requires rootView to be a
      // LinearLayout, else it throws ClassCastException.
      return new ActivityStepMyInjuryAddBinding((LinearLayout) rootView, btnDelete, btnImage,
          btnImage2, btnNext, edtDetail, edtName, edtPhone, layoutImage, layoutImage2, rdbDriver,
          rdbOutInjured, rdbPassenger, spn, title, tvTitle);
    }
    // The resource name replaces the bare integer id in the message, so with spn absent the text
    // after the prefix has the form package:id/spn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
