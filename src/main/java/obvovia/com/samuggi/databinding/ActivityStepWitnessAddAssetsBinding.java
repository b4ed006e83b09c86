/*
 * Binds the activity_step_witness_add_assets layout: an ImageView, a next TextView, two EditTexts
 * and an inner LinearLayout under a LinearLayout root. inflate creates the tree and bind resolves
 * the five children in order. The binding is built only when all five exist; otherwise bind throws
 * a NullPointerException naming the first missing ID.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

public final class ActivityStepWitnessAddAssetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText edtDetail;

  @NonNull
  public final EditText edtName;

  /**
   * A LinearLayout child with its own ID, distinct from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout layout;

  private ActivityStepWitnessAddAssetsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnImage, @NonNull TextView btnNext, @NonNull EditText edtDetail,
      @NonNull EditText edtName, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.btnImage = btnImage;
    this.btnNext = btnNext;
    this.edtDetail = edtDetail;
    this.edtName = edtName;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepWitnessAddAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepWitnessAddAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here. Insertion happens in the branch below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_step_witness_add_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepWitnessAddAssetsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run btn_image, btn_next, edt_detail, edt_name, layout. If several are absent, the
      // earliest in this sequence is the one reported.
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

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout. Otherwise
      // ClassCastException is thrown here after all lookups succeeded.
      return new ActivityStepWitnessAddAssetsBinding((LinearLayout) rootView, btnImage, btnNext,
          edtDetail, edtName, layout);
    }
    // id is left at the lookup that broke out, for example R.id.edt_name when edt_detail was found
    // but edt_name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
