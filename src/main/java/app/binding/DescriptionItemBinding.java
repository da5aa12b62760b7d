/*
 * Binds a small ConstraintLayout row made of one image and one text. bind finds both by id, image
 * first, and fails with a NullPointerException naming the first one absent.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class DescriptionItemBinding {
    public final ConstraintLayout rootView;

    public final ImageView desImage;

    public final TextView desText;

    /**
     * Set by bind to rootView itself, so it and rootView are the same view.
     */
    public final ConstraintLayout rootContainer;

    public DescriptionItemBinding(ConstraintLayout rootView, ImageView desImage, TextView desText,
                                   ConstraintLayout rootContainer) {
        this.rootView = rootView;
        this.desImage = desImage;
        this.desText = desText;
        this.rootContainer = rootContainer;
    }

    public static DescriptionItemBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.des_image;
            ImageView desImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (desImage == null) {
                break missingId;
            }

            id = R.id.des_text;
            TextView desText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (desText == null) {
                break missingId;
            }

            // The cast comes after both lookups, so a missing child is reported before a wrong
            // root type would be.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            return new DescriptionItemBinding((ConstraintLayout) rootView, desImage, desText,
                    rootContainer);
        }
        // Reached only by a break, with id left at the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
