/*
 * Holds the car section of a party's form as typed fields: two add buttons, two image buttons,
 * three text fields, two image rows, two RecyclerViews and two Spinners, all under a LinearLayout
 * root. bind looks up all thirteen children in a fixed order and either returns a complete binding
 * or throws naming the first child it cannot find. Both inflate methods end in bind, so every path
 * yields a binding whose fields are non-null.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

/**
 * Typed handles to the children of R.layout.layout_car, the car part of a party's form.
 */
public final class LayoutCarBinding implements ViewBinding {
  /**
   * The inflated layout itself, returned by getRoot; the public fields are its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final LinearLayout btnAdd2;

  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final ImageView btnImage2;

  @NonNull
  public final EditText edtLicent;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final EditText edtProvince;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final RecyclerView listview2;

  @NonNull
  public final Spinner spn;

  @NonNull
  public final Spinner spnProvince;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private LayoutCarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAdd,
      @NonNull LinearLayout btnAdd2, @NonNull ImageView btnImage, @NonNull ImageView btnImage2,
      @NonNull EditText edtLicent, @NonNull EditText edtNumber, @NonNull EditText edtProvince,
      @NonNull LinearLayout layout, @NonNull LinearLayout layout2, @NonNull RecyclerView listview,
      @NonNull RecyclerView listview2, @NonNull Spinner spn, @NonNull Spinner spnProvince) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAdd2 = btnAdd2;
    this.btnImage = btnImage;
    this.btnImage2 = btnImage2;
    this.edtLicent = edtLicent;
    this.edtNumber = edtNumber;
    this.edtProvince = edtProvince;
    this.layout = layout;
    this.layout2 = layout2;
    this.listview = listview;
    this.listview2 = listview2;
    this.spn = spn;
    this.spnProvince = spnProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only for layout parameters; attaching happens on the
    // next lines, and with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.layout_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor while id still holds the
    // id that failed; for example, if edt_number is absent, the search stops there and the
    // exception names that id's resource even if later views are also missing.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById searches the root's descendants, not the root itself.
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_add2;
      LinearLayout btnAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd2 == null) {
        break missingId;
      }

      id = R.id.btn_image;
      ImageView btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_image2;
      ImageView btnImage2 = ViewBindings.findChildViewById(rootView, id);
      if (btnImage2 == null) {
        break missingId;
      }

      id = R.id.edt_licent;
      EditText edtLicent = ViewBindings.findChildViewById(rootView, id);
      if (edtLicent == null) {
        break missingId;
      }

      id = R.id.edt_number;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.edt_province;
      EditText edtProvince = ViewBindings.findChildViewById(rootView, id);
      if (edtProvince == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.listview2;
      RecyclerView listview2 = ViewBindings.findChildViewById(rootView, id);
      if (listview2 == null) {
        break missingId;
      }

      id = R.id.spn;
      Spinner spn = ViewBindings.findChildViewById(rootView, id);
      if (spn == null) {
        break missingId;
      }

      id = R.id.spn_province;
      Spinner spnProvince = ViewBindings.findChildViewById(rootView, id);
      if (spnProvince == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new LayoutCarBinding((LinearLayout) rootView, btnAdd, btnAdd2, btnImage, btnImage2,
          edtLicent, edtNumber, edtProvince, layout, layout2, listview, listview2, spn,
          spnProvince);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
