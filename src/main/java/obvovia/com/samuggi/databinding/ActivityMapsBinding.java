/*
 * Wraps an inflated activity_maps layout in a binding that exposes only its root view. It looks up
 * no child views, so creating the binding cannot fail because an id is missing.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import obvovia.com.samuggi.R;

public final class ActivityMapsBinding implements ViewBinding {
    private final View rootView;

    private ActivityMapsBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while attaching is
        // deferred to the next step; attachToParent true therefore requires a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.activity_maps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMapsBinding bind(@NonNull View rootView) {
        // Only null is rejected here; a view of any type is accepted as the root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityMapsBinding(rootView);
    }
}
