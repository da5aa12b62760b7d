/*
 * Wraps an already inflated order-item view in final references to its arrow icon and its text
 * views. There is no inflate method, so callers must create the view themselves and pass it to
 * bind. bind looks up each of the eight children by id in turn, stops at the first that is missing
 * and throws a NullPointerException naming it. Otherwise it returns a binding whose root is the
 * given view cast to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class OrderItemBinding2 {
    public final ConstraintLayout root;

    public final ImageView ivArrow;

    public final TextView tvDeviceCount;

    public final TextView tvOrderDetail;

    public final TextView tvOrderNumber;

    public final TextView tvOrderNumberLabel;

    public final TextView tvPrice;

    public final TextView tvPriceLabel;

    public final TextView tvPriceTag;

    /**
     * Stores references as given with no null checks; only bind verifies that every view exists.
     */
    public OrderItemBinding2(ConstraintLayout root, ImageView ivArrow, TextView tvDeviceCount,
            TextView tvOrderDetail, TextView tvOrderNumber, TextView tvOrderNumberLabel,
            TextView tvPrice, TextView tvPriceLabel, TextView tvPriceTag) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.tvDeviceCount = tvDeviceCount;
        this.tvOrderDetail = tvOrderDetail;
        this.tvOrderNumber = tvOrderNumber;
        this.tvOrderNumberLabel = tvOrderNumberLabel;
        this.tvPrice = tvPrice;
        this.tvPriceLabel = tvPriceLabel;
        this.tvPriceTag = tvPriceTag;
    }

    /**
     * Returns the same object that was passed to bind.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OrderItemBinding2 bind(@NonNull View rootView) {
        int id;
        // Any break skips the constructor call and leaves id set to the failed lookup, e.g. if
        // tv_price is missing the message names tv_price, and tv_price_label and tv_price_tag are
        // never looked up.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_device_count;
            TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceCount == null) {
                break missingId;
            }

            id = R.id.tv_order_detail;
            TextView tvOrderDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDetail == null) {
                break missingId;
            }

            id = R.id.tv_order_number;
            TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNumber == null) {
                break missingId;
            }

            id = R.id.tv_order_number_label;
            TextView tvOrderNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNumberLabel == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_label;
            TextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_price_tag;
            TextView tvPriceTag = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceTag == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound view is not a ConstraintLayout; it
            // runs only after all eight lookups succeed.
            return new OrderItemBinding2((ConstraintLayout) rootView, ivArrow, tvDeviceCount,
                    tvOrderDetail, tvOrderNumber, tvOrderNumberLabel, tvPrice, tvPriceLabel,
                    tvPriceTag);
        }
        // Converts the numeric id to its resource name so the error names the view rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
