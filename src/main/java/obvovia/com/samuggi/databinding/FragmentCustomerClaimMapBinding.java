/*
 * Binds the claim-map layout, R.layout.fragment_customer_claim_map, to typed fields: two text
 * views, a linear layout, two image views and three more text views. inflate builds the tree
 * without attaching it, attaches it to the parent only on request, then passes the root to bind.
 * bind resolves each child by id in a fixed order and either returns a fully populated binding or
 * throws, naming the first id it could not find.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

public final class FragmentCustomerClaimMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGo;

  /**
   * Typed as LinearLayout, not a button widget, so a caller must attach its click handling to the
   * layout itself.
   */
  @NonNull
  public final LinearLayout btnName;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPhone1;

  @NonNull
  public final TextView tvPhone2;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private FragmentCustomerClaimMapBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGo,
      @NonNull LinearLayout btnName, @NonNull ImageView image, @NonNull ImageView image2,
      @NonNull TextView tvDetail, @NonNull TextView tvLocation, @NonNull TextView tvPhone1,
      @NonNull TextView tvPhone2) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.btnName = btnName;
    this.image = image;
    this.image2 = image2;
    this.tvDetail = tvDetail;
    this.tvLocation = tvLocation;
    this.tvPhone1 = tvPhone1;
    this.tvPhone2 = tvPhone2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerClaimMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerClaimMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view as the layout root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_customer_claim_map, parent, false);
    // A true flag with a null parent fails at addView, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerClaimMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any lookup skips the constructor; id keeps the value of the lookup that failed.
    missingId: {
      id = R.id.btn_go;
      TextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btn_name;
      // The local's type sets the cast, so the view with id btn_name must really be a
      // LinearLayout.
      LinearLayout btnName = ViewBindings.findChildViewById(rootView, id);
      if (btnName == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_phone1;
      TextView tvPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone1 == null) {
        break missingId;
      }

      id = R.id.tv_phone2;
      TextView tvPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone2 == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; otherwise the cast throws.
      return new FragmentCustomerClaimMapBinding((LinearLayout) rootView, btnGo, btnName, image,
          image2, tvDetail, tvLocation, tvPhone1, tvPhone2);
    }
    // The failing id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
