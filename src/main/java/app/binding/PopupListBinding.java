/*
 * Binds a popup list layout: a close icon, an inner layout, a RecyclerView and a title. bind
 * resolves each by id and throws a NullPointerException naming the first missing one. The root
 * view is cast rather than looked up and stored as both root and rootLayout. There is no inflate
 * or getRoot here, so callers pass an inflated view and read the root field directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class PopupListBinding {
    public final ConstraintLayout root;

    public final ImageView closeIm;

    public final ConstraintLayout innerLayout;

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final TextView title;

    public PopupListBinding(ConstraintLayout root, ImageView closeIm,
            ConstraintLayout innerLayout, ConstraintLayout rootLayout, RecyclerView recyclerView,
            TextView title) {
        this.root = root;
        this.closeIm = closeIm;
        this.innerLayout = innerLayout;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @NonNull
    public static PopupListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.close_im;
            ImageView closeIm = ViewBindings.findChildViewById(rootView, id);
            if (closeIm == null) {
                break missingId;
            }

            id = R.id.inner_layout;
            ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            // The cast happens before the rv and title lookups, so a root that is not a
            // ConstraintLayout fails with ClassCastException even if those views are also missing.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // The id is rv while the field is recyclerView; a missing view here is reported under
            // rv.
            id = R.id.rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootLayout fills both the root and rootLayout parameters, so the two fields hold the
            // same object.
            return new PopupListBinding(rootLayout, closeIm, innerLayout,
                    rootLayout, recyclerView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
