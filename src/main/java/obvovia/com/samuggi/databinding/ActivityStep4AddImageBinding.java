/*
 * Inflates the activity_step4_add_image layout and gathers its required views into one immutable
 * holder whose root LinearLayout is returned by getRoot. Both inflate overloads end in bind. bind
 * searches the root for each id in a fixed order and passes the two included sub-layouts to their
 * own binding classes. Only after every lookup succeeds does it call the private constructor, so a
 * caller gets either a fully filled binding or an exception.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

public final class ActivityStep4AddImageBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts it to LinearLayout, so a layout whose top element is
     * another type fails with ClassCastException, but only after every child lookup has succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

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
     * Holds the binding of the included layout_assets subtree rather than a raw view, so its inner
     * views are reached through that binding's fields.
     */
    @NonNull
    public final LayoutAssetsBinding layoutAssets;

    @NonNull
    public final LayoutCarBinding layoutCar;

    @NonNull
    public final RadioGroup radio;

    @NonNull
    public final TextView title;

    /**
     * Private so that instances come only from bind, which has already checked each argument for
     * null.
     */
    private ActivityStep4AddImageBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
            @NonNull TextView btnStep1, @NonNull TextView btnStep2, @NonNull TextView btnStep3,
            @NonNull TextView btnStep4, @NonNull LayoutAssetsBinding layoutAssets,
            @NonNull LayoutCarBinding layoutCar, @NonNull RadioGroup radio, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnStep1 = btnStep1;
        this.btnStep2 = btnStep2;
        this.btnStep3 = btnStep3;
        this.btnStep4 = btnStep4;
        this.layoutAssets = layoutAssets;
        this.layoutCar = layoutCar;
        this.radio = radio;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStep4AddImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is left detached and its layout_ attributes have no
        // parent to resolve against until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStep4AddImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to LayoutInflater so that the returned view is the layout root, not
        // the parent. A given parent only supplies layout params here.
        View root = inflater.inflate(R.layout.activity_step4_add_image, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent makes this call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStep4AddImageBinding bind(@NonNull View rootView) {
        // The first missing view breaks out to the error below with its id.
        int id;
        missingId: {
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

            id = R.id.layout_assets;
            View layoutAssets = ViewBindings.findChildViewById(rootView, id);
            if (layoutAssets == null) {
                break missingId;
            }
            // The included view goes to LayoutAssetsBinding.bind at once, so that call runs before
            // layout_car and the later ids are searched.
            LayoutAssetsBinding binding_layoutAssets = LayoutAssetsBinding.bind(layoutAssets);

            id = R.id.layout_car;
            View layoutCar = ViewBindings.findChildViewById(rootView, id);
            if (layoutCar == null) {
                break missingId;
            }
            LayoutCarBinding binding_layoutCar = LayoutCarBinding.bind(layoutCar);

            id = R.id.radio;
            RadioGroup radio = ViewBindings.findChildViewById(rootView, id);
            if (radio == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ActivityStep4AddImageBinding((LinearLayout) rootView, btnNext, btnStep1, btnStep2,
                    btnStep3, btnStep4, binding_layoutAssets, binding_layoutCar, radio, title);
        }
        // getResourceName gives the "package:type/entry" form, e.g.
        // "obvovia.com.samuggi:id/radio". It throws Resources.NotFoundException for
        // an id absent from the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is appended to the message. For example, if btn_next and title were
        // both missing, only btn_next is named, because it is searched first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
