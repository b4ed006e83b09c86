/*
 * Binds the activity_step3 layout, exposing sixteen child views: an image, six text views, three
 * radio buttons, four text fields and two nested LinearLayouts. inflate produces the view tree and
 * passes its root to bind. bind resolves the children one by one in a fixed order and constructs
 * the binding only when all of them exist. Callers therefore receive either a binding whose public
 * fields are all non-null, or a NullPointerException naming the first missing id.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

public final class ActivityStep3Binding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; typed as LinearLayout because bind casts the root
     * to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public field, set once in the constructor and never null, since bind refuses to
     * build a binding without it.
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

    @NonNull
    public final RadioButton chPolice;

    @NonNull
    public final RadioButton chWitness;

    @NonNull
    public final RadioButton chWitness2;

    @NonNull
    public final EditText edtAddress;

    @NonNull
    public final EditText edtName;

    @NonNull
    public final EditText edtNamePolice;

    @NonNull
    public final EditText edtPoliceStation;

    @NonNull
    public final LinearLayout layoutPolice;

    @NonNull
    public final LinearLayout layoutWitness;

    @NonNull
    public final TextView title;

    /**
     * Parameters follow the order of the lookups in bind; because several share a type, swapping
     * two arguments would still compile but would wire the wrong views.
     */
    private ActivityStep3Binding(@NonNull LinearLayout rootView, @NonNull ImageView btnImage,
            @NonNull TextView btnNext, @NonNull TextView btnStep1, @NonNull TextView btnStep2,
            @NonNull TextView btnStep3, @NonNull TextView btnStep4, @NonNull RadioButton chPolice,
            @NonNull RadioButton chWitness, @NonNull RadioButton chWitness2,
            @NonNull EditText edtAddress, @NonNull EditText edtName,
            @NonNull EditText edtNamePolice, @NonNull EditText edtPoliceStation,
            @NonNull LinearLayout layoutPolice, @NonNull LinearLayout layoutWitness,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.btnImage = btnImage;
        this.btnNext = btnNext;
        this.btnStep1 = btnStep1;
        this.btnStep2 = btnStep2;
        this.btnStep3 = btnStep3;
        this.btnStep4 = btnStep4;
        this.chPolice = chPolice;
        this.chWitness = chWitness;
        this.chWitness2 = chWitness2;
        this.edtAddress = edtAddress;
        this.edtName = edtName;
        this.edtNamePolice = edtNamePolice;
        this.edtPoliceStation = edtPoliceStation;
        this.layoutPolice = layoutPolice;
        this.layoutWitness = layoutWitness;
        this.title = title;
    }

    /**
     * Returns the root exactly as passed to bind, narrowing the View return type of the
     * ViewBinding interface to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent, so the root is neither attached nor given
     * parent-derived layout params.
     */
    @NonNull
    public static ActivityStep3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStep3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root, not the parent;
        // attaching, if requested, happens separately below and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_step3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStep3Binding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; a break leaves it at the failing id, which the
        // code after the block turns into the message.
        int id;
        // Lookups run in declaration order and stop at the first absent view, so if edt_name and
        // title were both missing, only edt_name would be reported.
        missingId: {
            id = R.id.btn_image;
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

            id = R.id.ch_police;
            RadioButton chPolice = ViewBindings.findChildViewById(rootView, id);
            if (chPolice == null) {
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

            // The two nested LinearLayouts are required children too; if either is absent, the
            // bind fails just as it does for a missing input field.
            id = R.id.layout_police;
            LinearLayout layoutPolice = ViewBindings.findChildViewById(rootView, id);
            if (layoutPolice == null) {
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

            // Reached only when all sixteen lookups have succeeded; the root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new ActivityStep3Binding((LinearLayout) rootView, btnImage, btnNext, btnStep1,
                    btnStep2, btnStep3, btnStep4, chPolice, chWitness, chWitness2, edtAddress,
                    edtName, edtNamePolice, edtPoliceStation, layoutPolice, layoutWitness, title);
        }
        // getResourceName gives the id's full resource name, so the message identifies the view in
        // the layout instead of printing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
