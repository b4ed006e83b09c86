/*
 * Binds the activity_popup layout, whose root and a nested container are both LinearLayouts, along
 * with four text views. inflate creates the tree and passes its root to bind. bind resolves each
 * child by id in a fixed order and constructs the binding only when all five are found, so every
 * public field is non-null. A missing child stops the lookups and raises a NullPointerException
 * carrying that child's resource name.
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

public final class ActivityPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout activityMain;

    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView btnLogin;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvName;

    /**
     * Only bind calls this, once every child has been resolved.
     */
    private ActivityPopupBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout activityMain, @NonNull TextView btnClose,
            @NonNull TextView btnLogin, @NonNull TextView title, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.activityMain = activityMain;
        this.btnClose = btnClose;
        this.btnLogin = btnLogin;
        this.title = title;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent-derived layout params and stays
     * detached.
     */
    @NonNull
    public static ActivityPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPopupBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight past the constructor to the error
        // path, with id still set to the view that was not found.
        missingId: {
            id = R.id.activity_main;
            LinearLayout activityMain = ViewBindings.findChildViewById(rootView, id);
            if (activityMain == null) {
                break missingId;
            }

            id = R.id.btn_close;
            TextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_login;
            TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // rootView is cast rather than looked up: it must itself be a LinearLayout, or a
            // ClassCastException follows.
            return new ActivityPopupBinding((LinearLayout) rootView, activityMain, btnClose,
                    btnLogin, title, tvName);
        }
        // getResourceName turns the int id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
