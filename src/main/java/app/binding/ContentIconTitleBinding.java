/*
 * Gathers the title, content and icon children of an already-inflated view tree into one object.
 * There is no inflate here, so the caller inflates the layout and passes its root to bind. bind
 * searches content, icon and title in that order and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class ContentIconTitleBinding {
    public final ConstraintLayout root;

    public final TextView contentText;

    public final ImageView iconImage;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public ContentIconTitleBinding(ConstraintLayout root, TextView contentText,
            ImageView iconImage, ConstraintLayout rootLayout, TextView titleText) {
        this.root = root;
        this.contentText = contentText;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    public static ContentIconTitleBinding bind(View rootView) {
        int id;
        // Leaving this block early means a required child view was not found.
        missingId: {
            id = R.id.content;
            TextView contentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // rootLayout is rootView cast, not a search result. A root of another type throws
            // ClassCastException after content and icon are found but before title is searched.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.title;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ContentIconTitleBinding((ConstraintLayout) rootView, contentText, iconImage,
                    rootLayout, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
