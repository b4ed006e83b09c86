/*
 * Binds the activity_scheduler layout, a LinearLayout root with two text views resolved by id.
 * inflate builds the tree and delegates to bind, which returns a binding only when both views are
 * found and otherwise throws with the missing view's resource name.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

public final class ActivitySchedulerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final TextView title;

    private ActivitySchedulerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySchedulerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySchedulerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned root is the layout itself; it is added
        // to parent only when attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_scheduler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySchedulerBinding bind(@NonNull View rootView) {
        // Set before each lookup so the error path reports the id that failed; if both views are
        // absent, btn_next is named because it is checked first.
        int id;
        missingId: {
            id = R.id.btn_next;
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ActivitySchedulerBinding((LinearLayout) rootView, btnNext, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
