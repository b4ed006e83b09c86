/*
 * Holds typed references to the views of the fragment_one_1 layout: a LinearLayout root with a
 * Spinner, two EditTexts, seven RadioButtons and three TextViews. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child by id and either
 * constructs the binding or throws a NullPointerException naming the first id it could not find.
 * All fields are final and set once, so a binding keeps pointing at the tree it was created from.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

/**
 * Only bind creates instances, because the constructor is private, so a caller never holds a
 * binding with an unset field; the root itself stays private behind getRoot.
 */
public final class FragmentOne1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final Spinner edtDetail;

  @NonNull
  public final EditText edtExcess;

  @NonNull
  public final EditText edtRemark;

  @NonNull
  public final RadioButton rdb1;

  @NonNull
  public final RadioButton rdb2;

  @NonNull
  public final RadioButton rdb3;

  @NonNull
  public final RadioButton rdb4;

  @NonNull
  public final RadioButton rdb5;

  @NonNull
  public final RadioButton rdb6;

  @NonNull
  public final RadioButton rdb7;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvDate;

  private FragmentOne1Binding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull Spinner edtDetail, @NonNull EditText edtExcess, @NonNull EditText edtRemark,
      @NonNull RadioButton rdb1, @NonNull RadioButton rdb2, @NonNull RadioButton rdb3,
      @NonNull RadioButton rdb4, @NonNull RadioButton rdb5, @NonNull RadioButton rdb6,
      @NonNull RadioButton rdb7, @NonNull TextView textView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.edtDetail = edtDetail;
    this.edtExcess = edtExcess;
    this.edtRemark = edtRemark;
    this.rdb1 = rdb1;
    this.rdb2 = rdb2;
    this.rdb3 = rdb3;
    this.rdb4 = rdb4;
    this.rdb5 = rdb5;
    this.rdb6 = rdb6;
    this.rdb7 = rdb7;
    this.textView = textView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOne1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated without layout params from a container and is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOne1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can derive the root's layout params from it, but
    // attaching is left to the check below; a true attachToParent with a null parent therefore
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_one_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOne1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break out of this block means one lookup returned null and id still holds that lookup's
    // id; reaching the return means every child was found. Lookups run in alphabetical order of id
    // name, so if rdb_3 and tv_date are both absent, only rdb_3 is reported.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edt_detail;
      Spinner edtDetail = ViewBindings.findChildViewById(rootView, id);
      if (edtDetail == null) {
        break missingId;
      }

      id = R.id.edt_excess;
      EditText edtExcess = ViewBindings.findChildViewById(rootView, id);
      if (edtExcess == null) {
        break missingId;
      }

      id = R.id.edt_remark;
      EditText edtRemark = ViewBindings.findChildViewById(rootView, id);
      if (edtRemark == null) {
        break missingId;
      }

      id = R.id.rdb_1;
      RadioButton rdb1 = ViewBindings.findChildViewById(rootView, id);
      if (rdb1 == null) {
        break missingId;
      }

      id = R.id.rdb_2;
      RadioButton rdb2 = ViewBindings.findChildViewById(rootView, id);
      if (rdb2 == null) {
        break missingId;
      }

      id = R.id.rdb_3;
      RadioButton rdb3 = ViewBindings.findChildViewById(rootView, id);
      if (rdb3 == null) {
        break missingId;
      }

      id = R.id.rdb_4;
      RadioButton rdb4 = ViewBindings.findChildViewById(rootView, id);
      if (rdb4 == null) {
        break missingId;
      }

      id = R.id.rdb_5;
      RadioButton rdb5 = ViewBindings.findChildViewById(rootView, id);
      if (rdb5 == null) {
        break missingId;
      }

      id = R.id.rdb_6;
      RadioButton rdb6 = ViewBindings.findChildViewById(rootView, id);
      if (rdb6 == null) {
        break missingId;
      }

      id = R.id.rdb_7;
      RadioButton rdb7 = ViewBindings.findChildViewById(rootView, id);
      if (rdb7 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type throws ClassCastException
      // here, after all thirteen lookups have succeeded.
      return new FragmentOne1Binding((LinearLayout) rootView, btnNext, edtDetail, edtExcess,
          edtRemark, rdb1, rdb2, rdb3, rdb4, rdb5, rdb6, rdb7, textView, tvDate);
    }
    // Turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
