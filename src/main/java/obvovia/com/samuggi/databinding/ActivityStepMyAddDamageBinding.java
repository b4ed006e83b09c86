/*
 * Holds typed references into activity_step_my_add_damage: the LinearLayout root, a GridView grid
 * and the TextViews btnNext and title. inflate creates the view tree and passes it to bind. bind
 * resolves btn_next, grid and title in that order, and either builds the binding or throws a
 * NullPointerException carrying the name of the first id it could not find.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

public final class ActivityStepMyAddDamageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  /**
   * Only the reference is held here; the binding sets no adapter, so whatever the grid shows comes
   * from the caller.
   */
  @NonNull
  public final GridView grid;

  @NonNull
  public final TextView title;

  private ActivityStepMyAddDamageBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull GridView grid, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.grid = grid;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepMyAddDamageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument overload delegates here with parent null and attachToParent false, so
   * addView is never reached on that path.
   */
  @NonNull
  public static ActivityStepMyAddDamageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_step_my_add_damage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepMyAddDamageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.grid;
      GridView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root itself must be a
      // LinearLayout for the cast to succeed.
      return new ActivityStepMyAddDamageBinding((LinearLayout) rootView, btnNext, grid, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
