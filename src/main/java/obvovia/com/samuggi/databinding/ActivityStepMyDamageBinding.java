/*
 * Binds activity_step_my_damage, whose required views are btnNext, a DrawingView from the app's
 * utils package, a ListView and title, all under a LinearLayout root. inflate hands the new tree
 * to bind, which looks up the four ids in order. bind stops with a NullPointerException naming the
 * first one missing; otherwise it calls the private constructor.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.utils.DrawingView;

public final class ActivityStepMyDamageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  /**
   * A custom view class from obvovia.com.samuggi.utils; the binding only holds the reference and
   * calls nothing on it.
   */
  @NonNull
  public final DrawingView drawing;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView title;

  private ActivityStepMyDamageBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull DrawingView drawing, @NonNull ListView listview, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.drawing = drawing;
    this.listview = listview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepMyDamageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater so the root receives matching layout params; the explicit
   * addView is what attaches the root when that is requested.
   */
  @NonNull
  public static ActivityStepMyDamageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_step_my_damage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepMyDamageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error below.
    int id;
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

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached after btnNext, drawing, listview and title were all found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ActivityStepMyDamageBinding((LinearLayout) rootView, btnNext, drawing, listview,
          title);
    }
    // If drawing is missing, id still holds R.id.drawing when the block is left, so the message
    // ends with the resource name for drawing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
