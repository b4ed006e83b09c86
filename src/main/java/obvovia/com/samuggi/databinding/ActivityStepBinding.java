/*
 * Inflates the activity_step layout and binds five step indicator views, a step image, a pager and
 * a title. The two inflate overloads lead to bind, which checks each id in order under the root
 * and throws on the first one absent. When all are found, the private constructor stores them, and
 * getRoot returns the root LinearLayout.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;
import obvovia.com.samuggi.utils.NonSwipeableViewPager;

public final class ActivityStepBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any widget class is accepted for btn_1 through btn_5 and only their
     * presence is checked.
     */
    @NonNull
    public final View btn1;

    @NonNull
    public final View btn2;

    @NonNull
    public final View btn3;

    @NonNull
    public final View btn4;

    @NonNull
    public final View btn5;

    @NonNull
    public final ImageView imageStep;

    /**
     * Bound as NonSwipeableViewPager, so the view with the pager id must be that class or bind
     * throws ClassCastException.
     */
    @NonNull
    public final NonSwipeableViewPager pager;

    @NonNull
    public final TextView title;

    private ActivityStepBinding(@NonNull LinearLayout rootView, @NonNull View btn1,
            @NonNull View btn2, @NonNull View btn3, @NonNull View btn4, @NonNull View btn5,
            @NonNull ImageView imageStep, @NonNull NonSwipeableViewPager pager,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.imageStep = imageStep;
        this.pager = pager;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStepBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment, so the caller places the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that root is the layout's top view even when a parent is
        // passed.
        View root = inflater.inflate(R.layout.activity_step, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStepBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below with its id.
        int id;
        missingId: {
            id = R.id.btn_1;
            View btn1 = ViewBindings.findChildViewById(rootView, id);
            if (btn1 == null) {
                break missingId;
            }

            id = R.id.btn_2;
            View btn2 = ViewBindings.findChildViewById(rootView, id);
            if (btn2 == null) {
                break missingId;
            }

            id = R.id.btn_3;
            View btn3 = ViewBindings.findChildViewById(rootView, id);
            if (btn3 == null) {
                break missingId;
            }

            id = R.id.btn_4;
            View btn4 = ViewBindings.findChildViewById(rootView, id);
            if (btn4 == null) {
                break missingId;
            }

            id = R.id.btn_5;
            View btn5 = ViewBindings.findChildViewById(rootView, id);
            if (btn5 == null) {
                break missingId;
            }

            id = R.id.image_step;
            ImageView imageStep = ViewBindings.findChildViewById(rootView, id);
            if (imageStep == null) {
                break missingId;
            }

            id = R.id.pager;
            // The pager lookup runs after the five indicators and the image, so a layout missing
            // one of those reports that id, not this one.
            NonSwipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Casts the root to LinearLayout only after all eight child lookups have passed.
            return new ActivityStepBinding((LinearLayout) rootView, btn1, btn2, btn3, btn4, btn5,
                    imageStep, pager, title);
        }
        // Gives a name such as one ending in ":id/btn_3". An id not present in the resources
        // throws Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in search order appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
