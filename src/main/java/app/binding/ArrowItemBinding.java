/*
 * Binds a row layout whose root is a ConstraintLayout, giving typed access to its two image views
 * and its title and content texts. Only a bind method is offered, so callers inflate the layout
 * themselves and pass its root in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class ArrowItemBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView image;

    /**
     * Refers to the same object as rootView; bind fills both from the root.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TextView title;

    public ArrowItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
                            @NonNull TextView content, @NonNull ImageView image,
                            @NonNull ConstraintLayout itemLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.content = content;
        this.image = image;
        this.itemLayout = itemLayout;
        this.title = title;
    }

    @NonNull
    public static ArrowItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId:
        {
            // Lookups run in a fixed order, so if both item_arrow and item_title are absent, the
            // exception names item_arrow, the first one checked.
            id = R.id.item_arrow;
            ImageView arrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.item_content;
            TextView content = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.item_image;
            ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A root that is not a ConstraintLayout fails
            // here with ClassCastException, not with the missing-view exception.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            id = R.id.item_title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ArrowItemBinding((ConstraintLayout) rootView, arrow, content, image,
                    itemLayout, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
