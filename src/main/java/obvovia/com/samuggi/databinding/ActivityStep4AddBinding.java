/*
 * Binds the activity_step4_add layout to twenty-one child views: two images, six text views, three
 * text fields, seven radio buttons and three LinearLayouts, one of them held as btnAdd. inflate
 * creates the view tree, optionally attaches it to a parent, and passes the root to bind. bind
 * resolves every child by id in a fixed sequence and only then calls the private constructor. The
 * result is either a binding whose public fields are all non-null, or a NullPointerException
 * naming the first id that was not found, so callers never see a partial binding.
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

public final class ActivityStep4AddBinding implements ViewBinding {
    /**
     * The layout root, cast to LinearLayout in bind and returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as LinearLayout because that is the type bind assigns the btn_add lookup to;
     * findChildViewById casts to the target type, so a view of another type there would throw
     * ClassCastException during bind.
     */
    @NonNull
    public final LinearLayout btnAdd;

    @NonNull
    public final ImageView btnImage;

    @NonNull
    public final ImageView btnImage2;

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
    public final EditText edtInjury;

    @NonNull
    public final EditText edtName;

    @NonNull
    public final EditText edtPhone;

    /**
     * The two nested containers are required like every other child; a layout lacking either
     * cannot be bound.
     */
    @NonNull
    public final LinearLayout layoutInjury;

    @NonNull
    public final LinearLayout layoutWitness;

    /**
     * The seven radio buttons are resolved separately; nothing in this binding groups them, and
     * each one must exist for bind to succeed.
     */
    @NonNull
    public final RadioButton rdb1;

    @NonNull
    public final RadioButton rdb2;

    @NonNull
    public final RadioButton rdbCar;

    @NonNull
    public final RadioButton rdbCar2;

    @NonNull
    public final RadioButton rdbLicense;

    @NonNull
    public final RadioButton rdbLicense2;

    @NonNull
    public final RadioButton rdbLicense3;

    @NonNull
    public final TextView title;

    /**
     * Arguments arrive in lookup order; many share types, so a swapped pair would compile and
     * silently mis-wire the fields.
     */
    private ActivityStep4AddBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAdd,
            @NonNull ImageView btnImage, @NonNull ImageView btnImage2, @NonNull TextView btnNext,
            @NonNull TextView btnStep1, @NonNull TextView btnStep2, @NonNull TextView btnStep3,
            @NonNull TextView btnStep4, @NonNull EditText edtInjury, @NonNull EditText edtName,
            @NonNull EditText edtPhone, @NonNull LinearLayout layoutInjury,
            @NonNull LinearLayout layoutWitness, @NonNull RadioButton rdb1,
            @NonNull RadioButton rdb2, @NonNull RadioButton rdbCar, @NonNull RadioButton rdbCar2,
            @NonNull RadioButton rdbLicense, @NonNull RadioButton rdbLicense2,
            @NonNull RadioButton rdbLicense3, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnImage = btnImage;
        this.btnImage2 = btnImage2;
        this.btnNext = btnNext;
        this.btnStep1 = btnStep1;
        this.btnStep2 = btnStep2;
        this.btnStep3 = btnStep3;
        this.btnStep4 = btnStep4;
        this.edtInjury = edtInjury;
        this.edtName = edtName;
        this.edtPhone = edtPhone;
        this.layoutInjury = layoutInjury;
        this.layoutWitness = layoutWitness;
        this.rdb1 = rdb1;
        this.rdb2 = rdb2;
        this.rdbCar = rdbCar;
        this.rdbCar2 = rdbCar2;
        this.rdbLicense = rdbLicense;
        this.rdbLicense2 = rdbLicense2;
        this.rdbLicense3 = rdbLicense3;
        this.title = title;
    }

    /**
     * Returns the root with its LinearLayout type, narrowing the View declared by ViewBinding.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the inflater generates no layout params
     * from a parent for the root.
     */
    @NonNull
    public static ActivityStep4AddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStep4AddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind needs; the
        // optional addView afterwards requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_step4_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStep4AddBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup so that, after a break, it still names the view that
        // failed.
        int id;
        // Each null check breaks out of this block and skips the constructor; control cannot
        // otherwise reach the code after the block, because the block ends with a return.
        missingId: {
            id = R.id.btn_add;
            LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_image;
            ImageView btnImage = ViewBindings.findChildViewById(rootView, id);
            if (btnImage == null) {
                break missingId;
            }

            id = R.id.btn_image2;
            ImageView btnImage2 = ViewBindings.findChildViewById(rootView, id);
            if (btnImage2 == null) {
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

            id = R.id.edt_injury;
            EditText edtInjury = ViewBindings.findChildViewById(rootView, id);
            if (edtInjury == null) {
                break missingId;
            }

            id = R.id.edt_name;
            EditText edtName = ViewBindings.findChildViewById(rootView, id);
            if (edtName == null) {
                break missingId;
            }

            id = R.id.edt_phone;
            EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
            if (edtPhone == null) {
                break missingId;
            }

            id = R.id.layout_injury;
            LinearLayout layoutInjury = ViewBindings.findChildViewById(rootView, id);
            if (layoutInjury == null) {
                break missingId;
            }

            id = R.id.layout_witness;
            LinearLayout layoutWitness = ViewBindings.findChildViewById(rootView, id);
            if (layoutWitness == null) {
                break missingId;
            }

            id = R.id.rdb_1;
            RadioButton rdb1 = ViewBindings.findChildViewById(rootView, id);
            if (rdb1 == null) {
                break missingId;
            }

            // Example: if rdb_1 was found but rdb_2 is absent, the break below leaves id at
            // R.id.rdb_2, so the message names rdb_2 and no later lookups run.
            id = R.id.rdb_2;
            RadioButton rdb2 = ViewBindings.findChildViewById(rootView, id);
            if (rdb2 == null) {
                break missingId;
            }

            id = R.id.rdb_car;
            RadioButton rdbCar = ViewBindings.findChildViewById(rootView, id);
            if (rdbCar == null) {
                break missingId;
            }

            id = R.id.rdb_car2;
            RadioButton rdbCar2 = ViewBindings.findChildViewById(rootView, id);
            if (rdbCar2 == null) {
                break missingId;
            }

            id = R.id.rdb_license;
            RadioButton rdbLicense = ViewBindings.findChildViewById(rootView, id);
            if (rdbLicense == null) {
                break missingId;
            }

            id = R.id.rdb_license2;
            RadioButton rdbLicense2 = ViewBindings.findChildViewById(rootView, id);
            if (rdbLicense2 == null) {
                break missingId;
            }

            id = R.id.rdb_license3;
            RadioButton rdbLicense3 = ViewBindings.findChildViewById(rootView, id);
            if (rdbLicense3 == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all twenty-one lookups have succeeded; the cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new ActivityStep4AddBinding((LinearLayout) rootView, btnAdd, btnImage,
                    btnImage2, btnNext, btnStep1, btnStep2, btnStep3, btnStep4, edtInjury, edtName,
                    edtPhone, layoutInjury, layoutWitness, rdb1, rdb2, rdbCar, rdbCar2, rdbLicense,
                    rdbLicense2, rdbLicense3, title);
        }
        // Converts the failing int id into its resource name for a readable message, using the
        // resources of the root view itself.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with one resource name, so it always identifies
        // exactly one missing view, even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
