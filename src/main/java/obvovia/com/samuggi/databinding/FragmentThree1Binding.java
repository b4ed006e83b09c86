/*
 * Binds the fragment_three_1 layout, a LinearLayout root holding seven RadioButtons, seven
 * TextViews and two EditTexts. inflate creates the tree and delegates to bind. bind finds all
 * sixteen children by id in alphabetical order of id name and stops at the first missing one with
 * a NullPointerException naming it. On success the private constructor stores every view in a
 * final field, and getRoot returns the root LinearLayout.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

/**
 * No instance exists with an unset field, because the only constructor is private and bind calls
 * it only after every lookup has succeeded.
 */
public final class FragmentThree1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  /**
   * The three pay views are typed TextView, so their lookups succeed for any TextView subclass
   * under those ids, a Button included.
   */
  @NonNull
  public final TextView btnPay1;

  @NonNull
  public final TextView btnPay2;

  @NonNull
  public final TextView btnPay3;

  /**
   * Bound as a TextView here, not a Spinner: an EditText under this id would still bind because
   * EditText extends TextView, but a Spinner would fail with ClassCastException.
   */
  @NonNull
  public final TextView edtDetail;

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

  private FragmentThree1Binding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnPay1, @NonNull TextView btnPay2, @NonNull TextView btnPay3,
      @NonNull TextView edtDetail, @NonNull EditText edtExcess, @NonNull EditText edtRemark,
      @NonNull RadioButton rdb1, @NonNull RadioButton rdb2, @NonNull RadioButton rdb3,
      @NonNull RadioButton rdb4, @NonNull RadioButton rdb5, @NonNull RadioButton rdb6,
      @NonNull RadioButton rdb7, @NonNull TextView textView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPay1 = btnPay1;
    this.btnPay2 = btnPay2;
    this.btnPay3 = btnPay3;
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
  public static FragmentThree1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThree1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_three_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThree1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup leaves id on that view's id and jumps past the return to the error path. For
    // example, if btn_pay2 and rdb_5 are both missing, btn_pay1 is found, the break happens at
    // btn_pay2, and the message names btn_pay2 only.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_pay1;
      TextView btnPay1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPay1 == null) {
        break missingId;
      }

      id = R.id.btn_pay2;
      TextView btnPay2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPay2 == null) {
        break missingId;
      }

      id = R.id.btn_pay3;
      TextView btnPay3 = ViewBindings.findChildViewById(rootView, id);
      if (btnPay3 == null) {
        break missingId;
      }

      id = R.id.edt_detail;
      TextView edtDetail = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all sixteen views were found; the cast still requires the root to be a
      // LinearLayout.
      return new FragmentThree1Binding((LinearLayout) rootView, btnNext, btnPay1, btnPay2, btnPay3,
          edtDetail, edtExcess, edtRemark, rdb1, rdb2, rdb3, rdb4, rdb5, rdb6, rdb7, textView,
          tvDate);
    }
    // Resolved through the root's Resources, turning the int id into its readable resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
