/*
 * Binds R.layout.fragment_five, a form whose root is a FrameLayout, to typed fields. These cover
 * an image button, three text-view buttons, four radio buttons, five edit texts, two linear
 * layouts and a progress bar. inflate creates the tree detached, adds it to the parent only on
 * request, then calls bind. bind finds each child by id in declaration order and stops at the
 * first absent one, throwing with that id's resource name. A returned binding therefore always has
 * every field set.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

public final class FragmentFiveBinding implements ViewBinding {
  /**
   * Unlike the other bindings, the root here is a FrameLayout, and both getRoot and the cast in
   * bind depend on that.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The image button is a plain ImageView; it gets no button behaviour from its type.
   */
  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnReady;

  @NonNull
  public final TextView btnSave;

  /**
   * The four radio buttons are separate fields. Whether they exclude each other depends on the
   * RadioGroup they sit in within the layout, not on this class.
   */
  @NonNull
  public final RadioButton chPolice;

  @NonNull
  public final RadioButton chPolice2;

  @NonNull
  public final RadioButton chWitness;

  @NonNull
  public final RadioButton chWitness2;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNamePolice;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtPhonePolice;

  @NonNull
  public final EditText edtPoliceStation;

  /**
   * The two LinearLayouts are bound as containers, so a caller can change a whole group of views,
   * such as its visibility, through one reference.
   */
  @NonNull
  public final LinearLayout layoutPolice;

  @NonNull
  public final LinearLayout layoutWitness;

  /**
   * Bound like every other field, so the layout must contain progressBar2 or bind fails even if
   * the bar is never used.
   */
  @NonNull
  public final ProgressBar progressBar2;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private FragmentFiveBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnImage,
      @NonNull TextView btnNext, @NonNull TextView btnReady, @NonNull TextView btnSave,
      @NonNull RadioButton chPolice, @NonNull RadioButton chPolice2, @NonNull RadioButton chWitness,
      @NonNull RadioButton chWitness2, @NonNull EditText edtName, @NonNull EditText edtNamePolice,
      @NonNull EditText edtPhone, @NonNull EditText edtPhonePolice,
      @NonNull EditText edtPoliceStation, @NonNull LinearLayout layoutPolice,
      @NonNull LinearLayout layoutWitness, @NonNull ProgressBar progressBar2) {
    this.rootView = rootView;
    this.btnImage = btnImage;
    this.btnNext = btnNext;
    this.btnReady = btnReady;
    this.btnSave = btnSave;
    this.chPolice = chPolice;
    this.chPolice2 = chPolice2;
    this.chWitness = chWitness;
    this.chWitness2 = chWitness2;
    this.edtName = edtName;
    this.edtNamePolice = edtNamePolice;
    this.edtPhone = edtPhone;
    this.edtPhonePolice = edtPhonePolice;
    this.edtPoliceStation = edtPoliceStation;
    this.layoutPolice = layoutPolice;
    this.layoutWitness = layoutWitness;
    this.progressBar2 = progressBar2;
  }

  /**
   * Returns the FrameLayout root, typed so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form inflates with no parent and no attachment, so the root's layout params
   * are left unset until a container adds it.
   */
  @NonNull
  public static FragmentFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must not attach here: with true it would return the parent, and bind would then
    // search from the wrong root.
    View root = inflater.inflate(R.layout.fragment_five, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw after the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still naming the view that was not
    // found. For example, if the first three lookups succeed but btn_save is absent, id is
    // R.id.btn_save at the throw.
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

      id = R.id.btn_ready;
      TextView btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ch_police;
      // findChildViewById returns null when no view under rootView carries this id; a view with
      // the id but of another type fails the implicit cast instead.
      RadioButton chPolice = ViewBindings.findChildViewById(rootView, id);
      if (chPolice == null) {
        break missingId;
      }

      id = R.id.ch_police2;
      RadioButton chPolice2 = ViewBindings.findChildViewById(rootView, id);
      if (chPolice2 == null) {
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

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_phone_police;
      EditText edtPhonePolice = ViewBindings.findChildViewById(rootView, id);
      if (edtPhonePolice == null) {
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

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new FragmentFiveBinding((FrameLayout) rootView, btnImage, btnNext, btnReady, btnSave,
          chPolice, chPolice2, chWitness, chWitness2, edtName, edtNamePolice, edtPhone,
          edtPhonePolice, edtPoliceStation, layoutPolice, layoutWitness, progressBar2);
    }
    // Turns the numeric id into its resource name so the error points at the exact view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so no caller ever sees a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
