/*
 * Binds the activity_pay layout. inflate builds the view tree, optionally adds it to a parent, and
 * hands the root to bind. bind looks up an image, two text views and a price field by id and
 * stores them in final fields. A binding is created only when every lookup succeeds, so its public
 * fields stay non-null for its whole lifetime; otherwise bind throws, naming the first missing id.
 */
package obvovia.com.samuggi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obvovia.com.samuggi.R;

public final class ActivityPayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnImage;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final EditText edtPrice;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, after all four children have been found.
     */
    private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnImage,
            @NonNull TextView btnNext, @NonNull EditText edtPrice, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnImage = btnImage;
        this.btnNext = btnNext;
        this.edtPrice = edtPrice;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attaching is left to the following step, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPayBinding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so after a break it names the view that was
        // absent; for example, with btn_image present and btn_next missing, the message names
        // btn_next.
        int id;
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

            id = R.id.edt_price;
            EditText edtPrice = ViewBindings.findChildViewById(rootView, id);
            if (edtPrice == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new ActivityPayBinding((LinearLayout) rootView, btnImage, btnNext, edtPrice,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
