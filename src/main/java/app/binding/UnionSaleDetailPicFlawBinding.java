/*
 * Binds the item_union_sale_detail_pic_flaw layout to one image view. inflate creates the root and
 * passes it to bind, which requires iv_pic and otherwise throws a NullPointerException naming that
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class UnionSaleDetailPicFlawBinding {

    public final ConstraintLayout rootView;

    public final ImageView ivPic;

    public UnionSaleDetailPicFlawBinding(ConstraintLayout rootView, ImageView ivPic) {
        this.rootView = rootView;
        this.ivPic = ivPic;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater never attaches; the root is added to parent only when attachToParent is true,
     * so true with a null parent throws a NullPointerException.
     */
    public static UnionSaleDetailPicFlawBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_union_sale_detail_pic_flaw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single required id, the check throws directly instead of using a labelled block.
     */
    public static UnionSaleDetailPicFlawBinding bind(View rootView) {
        int id = R.id.iv_pic;
        ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivPic == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast comes after the lookup, so a non-ConstraintLayout root fails only once iv_pic
        // is found.
        return new UnionSaleDetailPicFlawBinding((ConstraintLayout) rootView, ivPic);
    }
}
