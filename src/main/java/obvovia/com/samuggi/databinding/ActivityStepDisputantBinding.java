/*
 * Holds typed references to the views of the activity_step_disputant layout, rooted at a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * eleven child ids under that root, stops at the first one it cannot find, and otherwise hands
 * every view to the private constructor. The root must be a LinearLayout because bind casts it.
 * Every public field is set once at construction and never reassigned.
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

public final class ActivityStepDisputantBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot; unlike the public
   * fields it is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RadioButton chPolice;

  @NonNull
  public final RadioButton chWitness;

  @NonNull
  public final RadioButton chWitness2;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNamePolice;

  @NonNull
  public final EditText edtPoliceStation;

  @NonNull
  public final LinearLayout layoutPolice;

  @NonNull
  public final LinearLayout layoutWitness;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only way to get an instance is bind, called directly or through inflate, which
   * has already checked every argument for null.
   */
  private ActivityStepDisputantBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnImage,
      @NonNull TextView btnNext, @NonNull RadioButton chPolice, @NonNull RadioButton chWitness,
      @NonNull RadioButton chWitness2, @NonNull EditText edtName, @NonNull EditText edtNamePolice,
      @NonNull EditText edtPoliceStation, @NonNull LinearLayout layoutPolice,
      @NonNull LinearLayout layoutWitness, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnImage = btnImage;
    this.btnNext = btnNext;
    this.chPolice = chPolice;
    this.chWitness = chWitness;
    this.chWitness2 = chWitness2;
    this.edtName = edtName;
    this.edtNamePolice = edtNamePolice;
    this.edtPoliceStation = edtPoliceStation;
    this.layoutPolice = layoutPolice;
    this.layoutWitness = layoutWitness;
    this.title = title;
  }

  /**
   * Returns the LinearLayout that bind received; each call gives the same instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the layout's root gets no layout params
   * derived from a parent.
   */
  @NonNull
  public static ActivityStepDisputantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root itself afterwards, so the parent
   * still shapes the root's layout params while the returned tree is the layout root rather than
   * the parent. When attachToParent is true, parent must be non-null, since addView is called on
   * it.
   */
  @NonNull
  public static ActivityStepDisputantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_step_disputant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each id in the order written, which runs alphabetically; if ch_police and title were
   * both absent, the error would name ch_police, because the block is left at the first miss and
   * title is never looked up.
   */
  @NonNull
  public static ActivityStepDisputantBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error below.
    int id;
    missingId: {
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

      id = R.id.ch_police;
      RadioButton chPolice = ViewBindings.findChildViewById(rootView, id);
      if (chPolice == null) {
        break missingId;
      }

      id = R.id.ch_witness;
      RadioButton chWitness = ViewBindings.findChildViewById(rootView, id);
      if (chWitness == null) {
        break missingId;
      }

      id = R.id.ch_witness2;
      RadioButton chWitness2 = ViewBindings.findChildViewById(rootView, id);
      if (chWitness2 == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_name_police;
      EditText edtNamePolice = ViewBindings.findChildViewById(rootView, id);
      if (edtNamePolice == null) {
        break missingId;
      }

      id = R.id.edt_police_station;
      EditText edtPoliceStation = ViewBindings.findChildViewById(rootView, id);
      if (edtPoliceStation == null) {
        break missingId;
      }

      id = R.id.layout_police;
      LinearLayout layoutPolice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPolice == null) {
        break missingId;
      }

      id = R.id.layout_witness;
      LinearLayout layoutWitness = ViewBindings.findChildViewById(rootView, id);
      if (layoutWitness == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new ActivityStepDisputantBinding((LinearLayout) rootView, btnImage, btnNext, chPolice,
          chWitness, chWitness2, edtName, edtNamePolice, edtPoliceStation, layoutPolice,
          layoutWitness, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so with ch_police
    // absent the message ends in id/ch_police rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
