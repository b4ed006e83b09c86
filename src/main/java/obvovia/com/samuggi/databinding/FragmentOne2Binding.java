/*
 * Gives typed access to the fragment_one_2 layout: a LinearLayout root containing a custom
 * DrawingView, an ImageView, a RecyclerView, a ScrollView and two TextViews. Both inflate
 * overloads go through bind. bind resolves the six children by id in a fixed order and throws a
 * NullPointerException naming the first id that is absent. Otherwise the private constructor
 * stores them in final fields that callers read directly.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.utils.DrawingView;

public final class FragmentOne2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  /**
   * Has to be an instance of the utils DrawingView class; if the view under this id were a plain
   * View, the typed assignment in bind would throw ClassCastException rather than report a missing
   * id.
   */
  @NonNull
  public final DrawingView drawing;

  @NonNull
  public final ImageView imageSignature;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvExcess;

  private FragmentOne2Binding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull DrawingView drawing, @NonNull ImageView imageSignature,
      @NonNull RecyclerView listview, @NonNull ScrollView scrollView, @NonNull TextView tvExcess) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.drawing = drawing;
    this.imageSignature = imageSignature;
    this.listview = listview;
    this.scrollView = scrollView;
    this.tvExcess = tvExcess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOne2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOne2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params for the root; attachment happens below, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_one_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOne2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each null result breaks out with id still naming that lookup, so the error path below
    // reports exactly which of the six was not found.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.drawing;
      DrawingView drawing = ViewBindings.findChildViewById(rootView, id);
      if (drawing == null) {
        break missingId;
      }

      id = R.id.image_signature;
      ImageView imageSignature = ViewBindings.findChildViewById(rootView, id);
      if (imageSignature == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_excess;
      TextView tvExcess = ViewBindings.findChildViewById(rootView, id);
      if (tvExcess == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout; the lookups above never check the root's
      // own type.
      return new FragmentOne2Binding((LinearLayout) rootView, btnNext, drawing, imageSignature,
          listview, scrollView, tvExcess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
