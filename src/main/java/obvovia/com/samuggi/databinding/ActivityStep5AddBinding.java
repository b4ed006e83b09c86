/*
 * Inflates the activity_step5_add layout and binds its next button, grid and title. bind looks up
 * the three ids in that order, and the first missing one becomes the subject of the error. getRoot
 * returns the root view as a LinearLayout.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

public final class ActivityStep5AddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnNext;

    /**
     * Typed as GridView, so a view with this id of any other class fails with ClassCastException
     * during bind.
     */
    @NonNull
    public final GridView grid;

    @NonNull
    public final TextView title;

    private ActivityStep5AddBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
            @NonNull GridView grid, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.grid = grid;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStep5AddBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, leaving the root for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStep5AddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the layout root, not the parent, is what bind
        // inspects.
        View root = inflater.inflate(R.layout.activity_step5_add, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStep5AddBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below with its id.
        int id;
        missingId: {
            id = R.id.btn_next;
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.grid;
            GridView grid = ViewBindings.findChildViewById(rootView, id);
            if (grid == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ActivityStep5AddBinding((LinearLayout) rootView, btnNext, grid, title);
        }
        // Converts the numeric id into its "package:id/name" form, e.g. a missing grid gives a
        // name ending in ":id/grid". An id unknown to the resources throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals the missing view. Since ids are tried in order, a missing
        // btn_next hides any later gaps.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
