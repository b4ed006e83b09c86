/*
 * Binds the activity_step_witness_add layout, which combines eight plain widgets with two nested
 * bindings. bind resolves the widgets and two container views by ID. The containers at
 * layout_assets and layout_car are handed to LayoutAssetsBinding.bind and LayoutCarBinding.bind,
 * so callers reach their inner widgets through layoutAssets and layoutCar. Lookups stop at the
 * first missing ID, which becomes a NullPointerException. Anything the nested bind calls throw is
 * not caught here and propagates to the caller.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

public final class ActivityStepWitnessAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPhone;

  /**
   * Holds the binding built from the view at layout_assets, not the view itself.
   */
  @NonNull
  public final LayoutAssetsBinding layoutAssets;

  @NonNull
  public final LayoutCarBinding layoutCar;

  /**
   * The RadioGroup and the two RadioButtons are each looked up from the root by their own IDs.
   * bind does not check that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radio;

  @NonNull
  public final RadioButton rdbAsset;

  @NonNull
  public final RadioButton rdbCar;

  @NonNull
  public final TextView title;

  private ActivityStepWitnessAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDelete, @NonNull TextView btnNext, @NonNull EditText edtName,
      @NonNull EditText edtPhone, @NonNull LayoutAssetsBinding layoutAssets,
      @NonNull LayoutCarBinding layoutCar, @NonNull RadioGroup radio,
      @NonNull RadioButton rdbAsset, @NonNull RadioButton rdbCar, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnNext = btnNext;
    this.edtName = edtName;
    this.edtPhone = edtPhone;
    this.layoutAssets = layoutAssets;
    this.layoutCar = layoutCar;
    this.radio = radio;
    this.rdbAsset = rdbAsset;
    this.rdbCar = rdbCar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepWitnessAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepWitnessAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added in the branch below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_step_witness_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepWitnessAddBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      id = R.id.layout_assets;
      // Typed as plain View because only its presence matters here. Its children are resolved by
      // LayoutAssetsBinding.bind, which receives this view as its own root.
      View layoutAssets = ViewBindings.findChildViewById(rootView, id);
      if (layoutAssets == null) {
        break missingId;
      }
      // The nested bind runs before layout_car is looked up. Any exception from it is thrown ahead
      // of a missing-ID report for later children such as radio or title.
      LayoutAssetsBinding binding_layoutAssets = LayoutAssetsBinding.bind(layoutAssets);

      id = R.id.layout_car;
      View layoutCar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCar == null) {
        break missingId;
      }
      // Same pattern as the assets container: checked for null at layout_car, then passed whole to
      // LayoutCarBinding.bind.
      LayoutCarBinding binding_layoutCar = LayoutCarBinding.bind(layoutCar);

      id = R.id.radio;
      RadioGroup radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.rdb_asset;
      RadioButton rdbAsset = ViewBindings.findChildViewById(rootView, id);
      if (rdbAsset == null) {
        break missingId;
      }

      id = R.id.rdb_car;
      RadioButton rdbCar = ViewBindings.findChildViewById(rootView, id);
      if (rdbCar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor receives the two nested binding objects, not the container views found
      // above. The root cast requires a LinearLayout at the top of the layout, or
      // ClassCastException is thrown here.
      return new ActivityStepWitnessAddBinding((LinearLayout) rootView, btnDelete, btnNext, edtName,
          edtPhone, binding_layoutAssets, binding_layoutCar, radio, rdbAsset, rdbCar, title);
    }
    // id names the lookup that broke out. For example, if layout_car is absent, the message
    // carries its resource name, and LayoutCarBinding.bind is never called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
