/*
 * Inflates the activity_step5 layout and binds its add row, next button, four step buttons and
 * title. Both inflate overloads call bind with the inflated root. bind finds the ids one after
 * another under that root and builds the holder only when all of them are present; otherwise it
 * throws with the name of the first missing id.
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

public final class ActivityStep5Binding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which satisfies the ViewBinding contract.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A LinearLayout container, so the cast implied by this field's type fails if the view with
     * btn_add is a plain TextView.
     */
    @NonNull
    public final LinearLayout btnAdd;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final TextView btnStep1;

    @NonNull
    public final TextView btnStep2;

    @NonNull
    public final TextView btnStep3;

    @NonNull
    public final TextView btnStep4;

    @NonNull
    public final TextView title;

    /**
     * Only bind calls this, after every lookup has returned a non-null view.
     */
    private ActivityStep5Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAdd,
            @NonNull TextView btnNext, @NonNull TextView btnStep1, @NonNull TextView btnStep2,
            @NonNull TextView btnStep3, @NonNull TextView btnStep4, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnNext = btnNext;
        this.btnStep1 = btnStep1;
        this.btnStep2 = btnStep2;
        this.btnStep3 = btnStep3;
        this.btnStep4 = btnStep4;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStep5Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so nothing is attached and the root's own layout params
        // from XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStep5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached. Any attaching happens in the next step, so root stays the
        // layout's top view.
        View root = inflater.inflate(R.layout.activity_step5, parent, false);
        if (attachToParent) {
            // This manual add makes parent mandatory when attachToParent is true, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStep5Binding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below with its id.
        int id;
        missingId: {
            id = R.id.btn_add;
            // The first lookup. If btn_add is absent, none of the later ids are searched.
            LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_next;
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_step1;
            TextView btnStep1 = ViewBindings.findChildViewById(rootView, id);
            if (btnStep1 == null) {
                break missingId;
            }

            id = R.id.btn_step2;
            TextView btnStep2 = ViewBindings.findChildViewById(rootView, id);
            if (btnStep2 == null) {
                break missingId;
            }

            id = R.id.btn_step3;
            TextView btnStep3 = ViewBindings.findChildViewById(rootView, id);
            if (btnStep3 == null) {
                break missingId;
            }

            id = R.id.btn_step4;
            TextView btnStep4 = ViewBindings.findChildViewById(rootView, id);
            if (btnStep4 == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast runs last, so a wrong root type surfaces as ClassCastException only in a
            // layout that has every required child.
            return new ActivityStep5Binding((LinearLayout) rootView, btnAdd, btnNext, btnStep1,
                    btnStep2, btnStep3, btnStep4, title);
        }
        // Produces a name like "obvovia.com.samuggi:id/title" for the message. It
        // throws Resources.NotFoundException if the id is not in the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException whose message carries the resource name, for example one
        // ending in ":id/btn_step3" when btn_step3 is the first missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
