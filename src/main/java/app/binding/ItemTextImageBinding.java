/*
 * Maps an already inflated item view to typed references to its title, content and image views.
 * bind is the only entry point, so the caller inflates the layout and passes in the root, which
 * must be a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ItemTextImageBinding {
    public final TextView content;
    public final ImageView image;
    public final ConstraintLayout layout;
    public final ConstraintLayout rootView;
    public final TextView title;

    public ItemTextImageBinding(ConstraintLayout rootView, TextView content, ImageView image, ConstraintLayout layout, TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.image = image;
        this.layout = layout;
        this.title = title;
    }

    public static ItemTextImageBinding bind(View rootView) {
        int i = R.id.content;
        TextView content = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (content != null) {
            i = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (image != null) {
                // layout is never looked up: it is the root cast again, so layout and rootView
                // always reference the same object. ViewBindings.findChildViewById only searches
                // below the root and would not match the root's own id.
                ConstraintLayout layout = (ConstraintLayout) rootView;
                i = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (title != null) {
                    return new ItemTextImageBinding((ConstraintLayout) rootView, content, image, layout, title);
                }
            }
        }
        // Reached only when a required child view is missing; i holds its id.
        String missingId = rootView.getResources().getResourceName(i);
        // The first absent view in the order content, image, title is the one reported, and the
        // views after it are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
