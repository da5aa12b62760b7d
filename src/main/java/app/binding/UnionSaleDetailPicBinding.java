/*
 * Binds a picture item, an image and a description text under a ConstraintLayout root. bind works
 * from an existing view; inflate first inflates item_union_sale_detail_pic_normal and then
 * delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class UnionSaleDetailPicBinding {
    public final TextView descText;
    public final ImageView picImage;
    public final ConstraintLayout root;

    public UnionSaleDetailPicBinding(ConstraintLayout root, ImageView picImage, TextView descText) {
        this.root = root;
        this.picImage = picImage;
        this.descText = descText;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static UnionSaleDetailPicBinding bind(View rootView) {
        int id = R.id.iv_pic;
        ImageView picImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (picImage != null) {
            id = R.id.tv_desc;
            TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descText != null) {
                // The root cast happens only after both lookups succeed, so a missing child is
                // reported before a root of the wrong class.
                return new UnionSaleDetailPicBinding((ConstraintLayout) rootView, picImage, descText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static UnionSaleDetailPicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach set to false, so the parent only supplies layout parameters.
        // Attachment is then done by hand, and parent must be non-null when attachToParent is
        // true.
        View inflate = inflater.inflate(R.layout.item_union_sale_detail_pic_normal, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
