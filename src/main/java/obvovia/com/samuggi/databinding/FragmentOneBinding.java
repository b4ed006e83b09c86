/*
 * Wraps the fragment_one view tree, whose LinearLayout root holds twenty named children: nine
 * EditTexts, five RadioButtons, three LinearLayouts, a RecyclerView, an ImageView and a TextView.
 * The inflate methods create that tree and hand its root to bind. bind checks every child by id
 * and builds the binding only when all are found; otherwise it throws a NullPointerException with
 * the first absent id's name. Because the fields are final and public, callers read and wire the
 * views directly after binding, with no further lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

/**
 * Created only through bind, so the root and all twenty child fields are non-null in any instance
 * a caller receives.
 */
public final class FragmentOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText edtAddress;

  @NonNull
  public final EditText edtDateLicense;

  @NonNull
  public final EditText edtDateLicense2;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtLastnameDriver;

  @NonNull
  public final EditText edtLicenseNumber;

  @NonNull
  public final EditText edtNameDriver;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtResult;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutWitness;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final RadioButton rdbIsLicense;

  @NonNull
  public final RadioButton rdbIsWitness;

  @NonNull
  public final RadioButton rdbNoLicense;

  @NonNull
  public final RadioButton rdbNoLicense2;

  @NonNull
  public final RadioButton rdbNoWitness;

  private FragmentOneBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAdd,
      @NonNull ImageView btnImage, @NonNull TextView btnNext, @NonNull EditText edtAddress,
      @NonNull EditText edtDateLicense, @NonNull EditText edtDateLicense2,
      @NonNull EditText edtEmail, @NonNull EditText edtLastnameDriver,
      @NonNull EditText edtLicenseNumber, @NonNull EditText edtNameDriver,
      @NonNull EditText edtPhone, @NonNull EditText edtResult, @NonNull LinearLayout layoutDetail,
      @NonNull LinearLayout layoutWitness, @NonNull RecyclerView listview,
      @NonNull RadioButton rdbIsLicense, @NonNull RadioButton rdbIsWitness,
      @NonNull RadioButton rdbNoLicense, @NonNull RadioButton rdbNoLicense2,
      @NonNull RadioButton rdbNoWitness) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnImage = btnImage;
    this.btnNext = btnNext;
    this.edtAddress = edtAddress;
    this.edtDateLicense = edtDateLicense;
    this.edtDateLicense2 = edtDateLicense2;
    this.edtEmail = edtEmail;
    this.edtLastnameDriver = edtLastnameDriver;
    this.edtLicenseNumber = edtLicenseNumber;
    this.edtNameDriver = edtNameDriver;
    this.edtPhone = edtPhone;
    this.edtResult = edtResult;
    this.layoutDetail = layoutDetail;
    this.layoutWitness = layoutWitness;
    this.listview = listview;
    this.rdbIsLicense = rdbIsLicense;
    this.rdbIsWitness = rdbIsWitness;
    this.rdbNoLicense = rdbNoLicense;
    this.rdbNoLicense2 = rdbNoLicense2;
    this.rdbNoWitness = rdbNoWitness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater derive layout params for the root, while the false flag
    // defers attaching to the check below; asking to attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each null lookup breaks out with id still set to that lookup's id; only when all twenty
    // succeed does control reach the return. The order is alphabetical by id name, so if edt_phone
    // and layout_witness are both absent, the block stops at edt_phone and the message names only
    // it. Once that one is present, the next run surfaces layout_witness.
    missingId: {
      id = R.id.btn_add;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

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

      id = R.id.edt_address;
      EditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.edt_date_license;
      EditText edtDateLicense = ViewBindings.findChildViewById(rootView, id);
      if (edtDateLicense == null) {
        break missingId;
      }

      id = R.id.edt_date_license2;
      EditText edtDateLicense2 = ViewBindings.findChildViewById(rootView, id);
      if (edtDateLicense2 == null) {
        break missingId;
      }

      id = R.id.edt_email;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_lastname_driver;
      EditText edtLastnameDriver = ViewBindings.findChildViewById(rootView, id);
      if (edtLastnameDriver == null) {
        break missingId;
      }

      id = R.id.edt_license_number;
      EditText edtLicenseNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtLicenseNumber == null) {
        break missingId;
      }

      id = R.id.edt_name_driver;
      EditText edtNameDriver = ViewBindings.findChildViewById(rootView, id);
      if (edtNameDriver == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_result;
      EditText edtResult = ViewBindings.findChildViewById(rootView, id);
      if (edtResult == null) {
        break missingId;
      }

      id = R.id.layout_detail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layout_witness;
      LinearLayout layoutWitness = ViewBindings.findChildViewById(rootView, id);
      if (layoutWitness == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.rdb_is_license;
      RadioButton rdbIsLicense = ViewBindings.findChildViewById(rootView, id);
      if (rdbIsLicense == null) {
        break missingId;
      }

      id = R.id.rdb_is_witness;
      RadioButton rdbIsWitness = ViewBindings.findChildViewById(rootView, id);
      if (rdbIsWitness == null) {
        break missingId;
      }

      id = R.id.rdb_no_license;
      RadioButton rdbNoLicense = ViewBindings.findChildViewById(rootView, id);
      if (rdbNoLicense == null) {
        break missingId;
      }

      id = R.id.rdb_no_license2;
      RadioButton rdbNoLicense2 = ViewBindings.findChildViewById(rootView, id);
      if (rdbNoLicense2 == null) {
        break missingId;
      }

      id = R.id.rdb_no_witness;
      RadioButton rdbNoWitness = ViewBindings.findChildViewById(rootView, id);
      if (rdbNoWitness == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; it runs only after every lookup succeeded, so a
      // wrong root type shows up as ClassCastException rather than as the missing-view message.
      return new FragmentOneBinding((LinearLayout) rootView, btnAdd, btnImage, btnNext, edtAddress,
          edtDateLicense, edtDateLicense2, edtEmail, edtLastnameDriver, edtLicenseNumber,
          edtNameDriver, edtPhone, edtResult, layoutDetail, layoutWitness, listview, rdbIsLicense,
          rdbIsWitness, rdbNoLicense, rdbNoLicense2, rdbNoWitness);
    }
    // The message carries the id's resource name, in package:type/entry form, instead of the bare
    // integer, which is what identifies the failing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
