/*
 * Maps the ten required child views of activity_step_my onto public final fields of a
 * LinearLayout-rooted binding. Callers either inflate the layout, which passes the new tree to
 * bind, or call bind on a tree that is already inflated. bind resolves btn_add, btn_image,
 * btn_next, edt_phone, layout_witness, the four rdb_ RadioButtons and title one after another. The
 * constructor is reached only when none of them is missing. The fields are never reassigned, so a
 * binding stays tied to the tree it was built from.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

public final class ActivityStepMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout rather than as a button. The generic lookup in bind is cast to this type
   * at the assignment, so a btn_add view of another class would fail there with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final LinearLayout layoutWitness;

  /**
   * The four RadioButtons are held as separate fields; the binding itself does not group them or
   * track which one is checked.
   */
  @NonNull
  public final RadioButton rdbIsLicense;

  @NonNull
  public final RadioButton rdbIsWitness;

  @NonNull
  public final RadioButton rdbNoLicense;

  @NonNull
  public final RadioButton rdbNoWitness;

  @NonNull
  public final TextView title;

  private ActivityStepMyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAdd,
      @NonNull ImageView btnImage, @NonNull TextView btnNext, @NonNull EditText edtPhone,
      @NonNull LinearLayout layoutWitness, @NonNull RadioButton rdbIsLicense,
      @NonNull RadioButton rdbIsWitness, @NonNull RadioButton rdbNoLicense,
      @NonNull RadioButton rdbNoWitness, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnImage = btnImage;
    this.btnNext = btnNext;
    this.edtPhone = edtPhone;
    this.layoutWitness = layoutWitness;
    this.rdbIsLicense = rdbIsLicense;
    this.rdbIsWitness = rdbIsWitness;
    this.rdbNoLicense = rdbNoLicense;
    this.rdbNoWitness = rdbNoWitness;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent because addView is called on it. The
   * single-argument overload passes null with false, so it never reaches that call.
   */
  @NonNull
  public static ActivityStepMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_step_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a LinearLayout. Lookups stop at the first
   * missing id, so with edt_phone and title both absent the exception names only edt_phone.
   */
  @NonNull
  public static ActivityStepMyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.btn_add;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_image;
      ImageView btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.layout_witness;
      LinearLayout layoutWitness = ViewBindings.findChildViewById(rootView, id);
      if (layoutWitness == null) {
        break missingId;
      }

      id = R.id.rdb_is_license;
      RadioButton rdbIsLicense = ViewBindings.findChildViewById(rootView, id);
      if (rdbIsLicense == null) {
        break missingId;
      }

      id = R.id.rdb_is_witness;
      RadioButton rdbIsWitness = ViewBindings.findChildViewById(rootView, id);
      if (rdbIsWitness == null) {
        break missingId;
      }

      id = R.id.rdb_no_license;
      RadioButton rdbNoLicense = ViewBindings.findChildViewById(rootView, id);
      if (rdbNoLicense == null) {
        break missingId;
      }

      id = R.id.rdb_no_witness;
      RadioButton rdbNoWitness = ViewBindings.findChildViewById(rootView, id);
      if (rdbNoWitness == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All ten views have been found by this point. They must be passed in the constructor's
      // parameter order: several share a type, and a swapped pair such as rdbIsWitness and
      // rdbNoLicense would still compile.
      return new ActivityStepMyBinding((LinearLayout) rootView, btnAdd, btnImage, btnNext, edtPhone,
          layoutWitness, rdbIsLicense, rdbIsWitness, rdbNoLicense, rdbNoWitness, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
