/*
 * Exposes the widgets of the activity_step_my_true_false layout as final, non-null fields under a
 * LinearLayout root. inflate builds the view tree and always ends in bind. bind looks up five
 * children in the order btn_next, rdb_is_witness, rdb_no_witness, textView, title, and constructs
 * the binding only when all are found. The first failed lookup ends the search and is reported as
 * a NullPointerException carrying the resource name.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

public final class ActivityStepMyTrueFalseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RadioButton rdbIsWitness;

  @NonNull
  public final RadioButton rdbNoWitness;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView title;

  private ActivityStepMyTrueFalseBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull RadioButton rdbIsWitness, @NonNull RadioButton rdbNoWitness,
      @NonNull TextView textView, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.rdbIsWitness = rdbIsWitness;
    this.rdbNoWitness = rdbNoWitness;
    this.textView = textView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object that was handed to bind, so callers can attach or inspect the whole layout
    // through it.
    return rootView;
  }

  @NonNull
  public static ActivityStepMyTrueFalseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepMyTrueFalseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_step_my_true_false, parent, false);
    // Adding here rather than inside inflate keeps the view attached exactly once. parent must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepMyTrueFalseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a LinearLayout. Any other root type
      // raises ClassCastException here even though every child was found.
      return new ActivityStepMyTrueFalseBinding((LinearLayout) rootView, btnNext, rdbIsWitness,
          rdbNoWitness, textView, title);
    }
    // After a break, id is the one lookup that failed. getResourceName turns that int into a
    // readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
