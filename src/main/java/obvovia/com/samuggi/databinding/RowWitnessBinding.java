/*
 * Wraps the row_witness layout, a LinearLayout holding four TextViews, with the same ids and
 * lookup order as the injury row: btn_delete, title, tv_name, tv_type. Either inflate overload
 * inflates the tree and calls bind. bind fills each field or throws for the first id it cannot
 * find.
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

public final class RowWitnessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public so a caller can wire a delete action on the row; nothing here sets a listener.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private RowWitnessBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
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
  public static RowWitnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWitnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself; attaching happens only through addView below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.row_witness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWitnessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out to the throw, where id still holds the missing view's id, so the
    // message names it.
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

      // Only reached once all four views were found; the root must be a LinearLayout for this
      // cast.
      return new RowWitnessBinding((LinearLayout) rootView, btnDelete, title, tvName, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
