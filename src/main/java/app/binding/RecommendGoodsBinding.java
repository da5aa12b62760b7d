/*
 * Binds the item_recommend_goods layout to four child views: a background view, a phone image, a
 * name text and a price text. The only inflate overload takes a parent and an attach flag, and it
 * hands the new root to bind. bind looks the children up in order and constructs the binding only
 * when all four exist. Otherwise it throws a NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class RecommendGoodsBinding {

    public final ConstraintLayout rootView;

    /**
     * Plain View with no cast, so the layout may use any view type for bg.
     */
    public final View bg;

    public final ImageView ivPhone;

    public final TextView tvName;

    public final TextView tvPrice;

    public RecommendGoodsBinding(ConstraintLayout rootView, View bg, ImageView ivPhone, TextView tvName,
            TextView tvPrice) {
        this.rootView = rootView;
        this.bg = bg;
        this.ivPhone = ivPhone;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater never attaches by itself; parent supplies layout params, and the root is added
     * to it only when attachToParent is true, which with a null parent throws a
     * NullPointerException.
     */
    public static RecommendGoodsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recommend_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root cast to ConstraintLayout runs only after all four lookups succeed.
     */
    public static RecommendGoodsBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.iv_phone;
            ImageView ivPhone = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPhone == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            return new RecommendGoodsBinding((ConstraintLayout) rootView, bg, ivPhone, tvName, tvPrice);
        }
        // Example: a missing tv_name leaves id at R.id.tv_name, whose resource name ends the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
