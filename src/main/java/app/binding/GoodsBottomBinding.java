/*
 * Binds the root and four required children of one layout (an image, an inner ConstraintLayout, a
 * text and a RecyclerView) to final fields. bind looks up the children by id in order. It throws,
 * naming the first id not found, or builds the binding in one constructor call.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class GoodsBottomBinding {

    public final ConstraintLayout root;

    public final ImageView arrowImage;

    public final ConstraintLayout bottomLayout;

    public final TextView bottomText;

    public final RecyclerView goodsRecycler;

    /**
     * Same view as {@link #root}.
     */
    public final ConstraintLayout container;

    public GoodsBottomBinding(
        ConstraintLayout root,
        ImageView arrowImage,
        ConstraintLayout bottomLayout,
        TextView bottomText,
        RecyclerView goodsRecycler,
        ConstraintLayout container
    ) {
        this.root = root;
        this.arrowImage = arrowImage;
        this.bottomLayout = bottomLayout;
        this.bottomText = bottomText;
        this.goodsRecycler = goodsRecycler;
        this.container = container;
    }

    @NonNull
    public static GoodsBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.arrow_image;
            // Only the children of rootView and their descendants are searched; a view with this
            // id but another class fails at the cast with ClassCastException.
            ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.bottom_text;
            TextView bottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bottomText == null) {
                break missingId;
            }

            id = R.id.goods_recycler;
            RecyclerView goodsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (goodsRecycler == null) {
                break missingId;
            }

            ConstraintLayout container = (ConstraintLayout) rootView;

            return new GoodsBottomBinding(container, arrowImage, bottomLayout, bottomText,
                goodsRecycler, container);
        }
        // Reached only through a break, so id is the lookup that failed; if the first three
        // children exist but goods_recycler does not, its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
