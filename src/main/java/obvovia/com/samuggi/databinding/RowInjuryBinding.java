/*
 * Wraps the row_injury layout, a LinearLayout with four TextViews, and exposes them as final
 * fields. The inflate overloads build the tree and defer to bind, which looks up btn_delete,
 * title, tv_name and tv_type in that order. The first id that is not found stops the search, and
 * its resource name goes into the exception.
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

public final class RowInjuryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed so a caller can attach a click handler for removing the row; this class sets none
   * itself.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private RowInjuryBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
      @NonNull TextView title, @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.title = title;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInjuryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInjuryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater only borrows the parent's layout params; addView
    // below does the attaching, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.row_injury, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInjuryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each break jumps past the return to the throw, with id still naming the view that was
    // missing.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast assumes the layout root is a LinearLayout.
      return new RowInjuryBinding((LinearLayout) rootView, btnDelete, title, tvName, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
