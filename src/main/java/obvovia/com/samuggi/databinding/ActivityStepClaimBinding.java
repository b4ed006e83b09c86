/*
 * Inflates the activity_step_claim layout and binds its image button, next and step buttons,
 * witness checkbox, four text-entry fields and title. Both inflate overloads hand the inflated
 * root to bind. bind resolves each id in turn under that root and stops with an error at the first
 * one not found. Only a complete set of views reaches the private constructor. The resulting
 * fields and the root from getRoot are final and refer to the same view tree.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

public final class ActivityStepClaimBinding implements ViewBinding {
    /**
     * Always a LinearLayout, because bind casts the root before constructing.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * An ImageView, unlike the TextView step buttons. A view with btn_image of another class fails
     * at its lookup with ClassCastException.
     */
    @NonNull
    public final ImageView btnImage;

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

    /**
     * Typed as CheckBox here, so a layout using another widget for ch_witness breaks at bind time.
     */
    @NonNull
    public final CheckBox chWitness;

    /**
     * The four EditText fields are looked up in the order address, name, police name, police
     * station. That order decides which one an error names when several are missing.
     */
    @NonNull
    public final EditText edtAddress;

    @NonNull
    public final EditText edtName;

    @NonNull
    public final EditText edtNamePolice;

    @NonNull
    public final EditText edtPoliceStation;

    @NonNull
    public final TextView title;

    /**
     * Private. The only caller is bind, after each argument has passed its null check.
     */
    private ActivityStepClaimBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnImage,
            @NonNull TextView btnNext, @NonNull TextView btnStep1, @NonNull TextView btnStep2,
            @NonNull TextView btnStep3, @NonNull TextView btnStep4, @NonNull CheckBox chWitness,
            @NonNull EditText edtAddress, @NonNull EditText edtName,
            @NonNull EditText edtNamePolice, @NonNull EditText edtPoliceStation,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.btnImage = btnImage;
        this.btnNext = btnNext;
        this.btnStep1 = btnStep1;
        this.btnStep2 = btnStep2;
        this.btnStep3 = btnStep3;
        this.btnStep4 = btnStep4;
        this.chWitness = chWitness;
        this.edtAddress = edtAddress;
        this.edtName = edtName;
        this.edtNamePolice = edtNamePolice;
        this.edtPoliceStation = edtPoliceStation;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStepClaimBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStepClaimBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, which keeps root as the layout's top view for bind.
        View root = inflater.inflate(R.layout.activity_step_claim, parent, false);
        if (attachToParent) {
            // Attaches manually after inflation. attachToParent true with a null parent throws at
            // this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStepClaimBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below with its id.
        int id;
        missingId: {
            id = R.id.btn_image;
            // The first id searched. If it is missing, none of the later fields are looked up.
            ImageView btnImage = ViewBindings.findChildViewById(rootView, id);
            if (btnImage == null) {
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
            // The cast from the lookup happens at this assignment, so a wrong widget type throws
            // ClassCastException rather than the missing-view error.
            CheckBox chWitness = ViewBindings.findChildViewById(rootView, id);
            if (chWitness == null) {
                break missingId;
            }

            id = R.id.edt_address;
            EditText edtAddress = ViewBindings.findChildViewById(rootView, id);
            if (edtAddress == null) {
                break missingId;
            }

            id = R.id.edt_name;
            EditText edtName = ViewBindings.findChildViewById(rootView, id);
            if (edtName == null) {
                break missingId;
            }

            id = R.id.edt_name_police;
            EditText edtNamePolice = ViewBindings.findChildViewById(rootView, id);
            if (edtNamePolice == null) {
                break missingId;
            }

            id = R.id.edt_police_station;
            EditText edtPoliceStation = ViewBindings.findChildViewById(rootView, id);
            if (edtPoliceStation == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all twelve lookups return non-null views. The LinearLayout cast
            // is the final check.
            return new ActivityStepClaimBinding((LinearLayout) rootView, btnImage, btnNext, btnStep1,
                    btnStep2, btnStep3, btnStep4, chWitness, edtAddress, edtName, edtNamePolice,
                    edtPoliceStation, title);
        }
        // Gives a name like "obvovia.com.samuggi:id/edt_name" for the message. An id
        // unknown to the resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resource name appended. For example, when
        // edt_name_police is the first id found missing, the message ends with
        // ":id/edt_name_police".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
