/*
 * Binds the asset section of a party's form: a linear root holding an add button (btnAdd3) and a
 * RecyclerView (listview3), found by id and checked once so callers can use the fields without
 * null checks.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

/**
 * Typed handles to the children of R.layout.layout_assets, the asset list of a party's form.
 */
public final class LayoutAssetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAdd3;

  @NonNull
  public final RecyclerView listview3;

  private LayoutAssetsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAdd3,
      @NonNull RecyclerView listview3) {
    this.rootView = rootView;
    this.btnAdd3 = btnAdd3;
    this.listview3 = listview3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters;
    // the view is then added by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAssetsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is missing the break leaves id
    // naming it, and the exception reports that resource name. The root itself is cast to
    // LinearLayout, so a layout with another root type fails with a ClassCastException.
    missingId: {
      id = R.id.btn_add3;
      LinearLayout btnAdd3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd3 == null) {
        break missingId;
      }

      id = R.id.listview3;
      RecyclerView listview3 = ViewBindings.findChildViewById(rootView, id);
      if (listview3 == null) {
        break missingId;
      }

      return new LayoutAssetsBinding((LinearLayout) rootView, btnAdd3, listview3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
