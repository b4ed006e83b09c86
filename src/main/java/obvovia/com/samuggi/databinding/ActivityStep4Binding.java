/*
 * Inflates the activity_step4 layout and binds its step buttons, add row, witness radio buttons
 * and title into final public fields. Both inflate overloads funnel into bind, which looks up each
 * id under the root in declaration order and stops at the first one it cannot find. The
 * constructor is reached only when all lookups return non-null, and getRoot then hands back the
 * same root view that bind received.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

public final class ActivityStep4Binding implements ViewBinding {
    /**
     * Same object that was passed to bind, cast to LinearLayout. Returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as LinearLayout, so the clickable add area is a container, not a TextView like the
     * other buttons.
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
    public final RadioButton chWitness;

    @NonNull
    public final RadioButton chWitness2;

    @NonNull
    public final LinearLayout layoutWitness;

    @NonNull
    public final TextView title;

    /**
     * Callers cannot construct this directly. Every argument arrives from bind's null-checked
     * lookups.
     */
    private ActivityStep4Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAdd,
            @NonNull TextView btnNext, @NonNull TextView btnStep1, @NonNull TextView btnStep2,
            @NonNull TextView btnStep3, @NonNull TextView btnStep4, @NonNull RadioButton chWitness,
            @NonNull RadioButton chWitness2, @NonNull LinearLayout layoutWitness,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnNext = btnNext;
        this.btnStep1 = btnStep1;
        this.btnStep2 = btnStep2;
        this.btnStep3 = btnStep3;
        this.btnStep4 = btnStep4;
        this.chWitness = chWitness;
        this.chWitness2 = chWitness2;
        this.layoutWitness = layoutWitness;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStep4Binding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached root with no parent, suited to callers that add the root
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStep4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the inflater from attaching, so root is always the layout's own
        // top view and can be passed straight to bind.
        View root = inflater.inflate(R.layout.activity_step4, parent, false);
        if (attachToParent) {
            // Adds the view only after inflation, and before bind. A null parent together with
            // attachToParent true fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStep4Binding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below with its id.
        int id;
        missingId: {
            id = R.id.btn_add;
            // The variable's type adds a cast to the lookup result. If the view with btn_add
            // exists but is not a LinearLayout, this line throws ClassCastException instead of
            // reporting a missing view.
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

            id = R.id.ch_witness;
            RadioButton chWitness = ViewBindings.findChildViewById(rootView, id);
            if (chWitness == null) {
                break missingId;
            }

            id = R.id.ch_witness2;
            RadioButton chWitness2 = ViewBindings.findChildViewById(rootView, id);
            if (chWitness2 == null) {
                break missingId;
            }

            id = R.id.layout_witness;
            LinearLayout layoutWitness = ViewBindings.findChildViewById(rootView, id);
            if (layoutWitness == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all ten lookups have passed their null checks.
            return new ActivityStep4Binding((LinearLayout) rootView, btnAdd, btnNext, btnStep1,
                    btnStep2, btnStep3, btnStep4, chWitness, chWitness2, layoutWitness, title);
        }
        // Turns the numeric id into a readable name such as
        // "obvovia.com.samuggi:id/btn_add". An id unknown to the resources throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports only the first absent id in search order. For example, a layout lacking both
        // ch_witness2 and title names ch_witness2.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
