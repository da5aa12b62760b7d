/*
 * Gives typed access to a goods list section made of a RecyclerView, a guide view and a title.
 * Only bind is offered, so the caller must already hold the inflated view tree. bind looks up each
 * child in turn and casts the given root to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

public final class MyGoodsBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView goodsRecycler;

    @NonNull
    public final View guideLine;

    @NonNull
    public final TextView titleMyGoods;

    public MyGoodsBinding(@NonNull ConstraintLayout rootView,
                          @NonNull RecyclerView goodsRecycler, @NonNull View guideLine,
                          @NonNull TextView titleMyGoods) {
        this.rootView = rootView;
        this.goodsRecycler = goodsRecycler;
        this.guideLine = guideLine;
        this.titleMyGoods = titleMyGoods;
    }

    @NonNull
    public static MyGoodsBinding bind(@NonNull View rootView) {
        int id;
        // Every break leaves this block for the throw below, with id still holding the id that was
        // not found.
        missingId:
        {
            id = R.id.id_personal_center_my_goods_recycler;
            RecyclerView goodsRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (goodsRecycler == null) {
                break missingId;
            }

            id = R.id.id_personal_goods_guide_line;
            // The guide line is kept as a plain View with no cast, so a view of any type with this
            // id is accepted.
            View guideLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.id_title_my_goods;
            TextView titleMyGoods = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleMyGoods == null) {
                break missingId;
            }

            return new MyGoodsBinding((ConstraintLayout) rootView, goodsRecycler, guideLine, titleMyGoods);
        }
        // The exception message uses the resource name of the first id that failed, not its
        // numeric value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
