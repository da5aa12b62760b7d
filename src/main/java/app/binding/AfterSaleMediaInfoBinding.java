/*
 * Wraps one inflated item_after_sale_media_info view tree with typed references to its two
 * required ImageViews. inflate builds the tree and hands it to bind, which looks up each child by
 * id. The result keeps the root and both images for the caller to use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class AfterSaleMediaInfoBinding {
    public final ImageView image;
    public final ImageView playIcon;
    public final ConstraintLayout rootView;

    public AfterSaleMediaInfoBinding(ConstraintLayout rootView, ImageView playIcon, ImageView image) {
        this.rootView = rootView;
        this.playIcon = playIcon;
        this.image = image;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * parent goes to the inflater even when not attaching, so the root can take layout params from
     * it. Attaching is done by addView instead, so a null parent with attachToParent true fails at
     * addView.
     */
    public static AfterSaleMediaInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_after_sale_media_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AfterSaleMediaInfoBinding bind(View rootView) {
        int i = R.id.id_image_play_icon_image;
        ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (playIcon != null) {
            i = R.id.iv_img;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (image != null) {
                return new AfterSaleMediaInfoBinding((ConstraintLayout) rootView, playIcon, image);
            }
        }
        // Reached only when a required child view is missing; i holds its id.
        String missingId = rootView.getResources().getResourceName(i);
        // Example: a layout without iv_img passes the play-icon lookup, then throws with a message
        // ending in :id/iv_img.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
