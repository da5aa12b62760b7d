/*
 * Holds typed references to check_icon, item_icon, item_tv and line_one inside a view whose root
 * is a ConstraintLayout. bind finds each one under the root and throws with the resource name of
 * the first absent id. Otherwise it builds the object, whose getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class CheckableItemBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView checkIcon;

    @NonNull public final ImageView itemIcon;

    @NonNull public final TextView itemTv;

    @NonNull public final View lineOne;

    /**
     * Refers to the same object as rootView, since bind passes the one root view for both
     * parameters.
     */
    @NonNull public final ConstraintLayout root;

    public CheckableItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView checkIcon, @NonNull ImageView itemIcon, @NonNull TextView itemTv,
            @NonNull View lineOne, @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.checkIcon = checkIcon;
        this.itemIcon = itemIcon;
        this.itemTv = itemTv;
        this.lineOne = lineOne;
        this.root = root;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckableItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.check_icon;
            ImageView checkIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            id = R.id.item_icon;
            ImageView itemIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.item_tv;
            TextView itemTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemTv == null) {
                break missingId;
            }

            id = R.id.line_one;
            // No cast is applied for line_one, so a null result is its only way to fail.
            View lineOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lineOne == null) {
                break missingId;
            }

            // Cast only after all four children are found, so a missing child is reported ahead of
            // a wrong root type.
            ConstraintLayout root = (ConstraintLayout) rootView;

            // Casts rootView again rather than reusing root, but the two arguments are still one
            // object.
            return new CheckableItemBinding((ConstraintLayout) rootView, checkIcon, itemIcon,
                    itemTv, lineOne, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
