/*
 * Binds the children of the activity_step_my_injury layout to typed final fields so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind resolves six children by ID, in the same order as the constructor parameters, and
 * passes them with the root to the private constructor. If a lookup returns null, bind stops there
 * and throws a NullPointerException naming that resource. A root that is not a LinearLayout fails
 * at the cast instead.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

public final class ActivityStepMyInjuryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ListView listview;

  @NonNull
  public final RadioButton rdbIsWitness;

  @NonNull
  public final RadioButton rdbNoWitness;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private ActivityStepMyInjuryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAdd,
      @NonNull TextView btnNext, @NonNull ListView listview, @NonNull RadioButton rdbIsWitness,
      @NonNull RadioButton rdbNoWitness, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnNext = btnNext;
    this.listview = listview;
    this.rdbIsWitness = rdbIsWitness;
    this.rdbNoWitness = rdbNoWitness;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepMyInjuryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepMyInjuryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for that
    // parent without adding the view, so the view is added at most once, in the branch below.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_step_my_injury, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepMyInjuryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_add;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.rdb_is_witness;
      RadioButton rdbIsWitness = ViewBindings.findChildViewById(rootView, id);
      if (rdbIsWitness == null) {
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

      return new ActivityStepMyInjuryBinding((LinearLayout) rootView, btnAdd, btnNext, listview,
          rdbIsWitness, rdbNoWitness, title);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null. For
    // example, a layout lacking rdb_no_witness leaves id at R.id.rdb_no_witness, and the message
    // ends with that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
