/*
 * Gives typed access to the views of one order-management item row. Instances come only from bind,
 * applied to a view the caller has already inflated, because this class has no inflate or getRoot.
 * bind looks up each required child under that root in a fixed order and uses the root itself as
 * both rootView and rootLayout. It constructs the binding only when every lookup succeeds;
 * otherwise it throws a NullPointerException carrying the resource name of the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.OrderManageCountDownView;
import com.dh.auction.view.OrderManageSingleDeviceView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class OrderManageItemBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Barrier is a ConstraintLayout helper. bind only checks that a view with b_top exists, and
     * the cast throws ClassCastException if that view is of another class.
     */
    @NonNull
    public final Barrier bTop;

    @NonNull
    public final TextView bidNameTv;

    @NonNull
    public final ImageView checkIm;

    @NonNull
    public final OrderManageCountDownView countDownView;

    @NonNull
    public final TextView createTv;

    /**
     * device1 and device2 share one view type and differ only by the ids device_1 and device_2, so
     * swapping them in the layout swaps them here silently.
     */
    @NonNull
    public final OrderManageSingleDeviceView device1;

    @NonNull
    public final OrderManageSingleDeviceView device2;

    @NonNull
    public final View lineOne;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView numTv;

    /**
     * Assigns the views without checks; rootView and rootLayout are expected to be one object, as
     * bind passes them.
     */
    public OrderManageItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier bTop,
                                  @NonNull TextView bidNameTv, @NonNull ImageView checkIm,
                                  @NonNull OrderManageCountDownView countDownView,
                                  @NonNull TextView createTv,
                                  @NonNull OrderManageSingleDeviceView device1,
                                  @NonNull OrderManageSingleDeviceView device2,
                                  @NonNull View lineOne,
                                  @NonNull ConstraintLayout rootLayout,
                                  @NonNull TextView numTv) {
        this.rootView = rootView;
        this.bTop = bTop;
        this.bidNameTv = bidNameTv;
        this.checkIm = checkIm;
        this.countDownView = countDownView;
        this.createTv = createTv;
        this.device1 = device1;
        this.device2 = device2;
        this.lineOne = lineOne;
        this.rootLayout = rootLayout;
        this.numTv = numTv;
    }

    @NonNull
    public static OrderManageItemBinding bind(@NonNull View view) {
        // Every break follows an assignment to id, which is why it needs no initial value to be
        // read after the block.
        int id;
        // Each missing child view leaves the block with its id set for the error message.
        missingId:
        {
            id = R.id.b_top;
            Barrier bTop = (Barrier) ViewBindings.findChildViewById(view, id);
            if (bTop == null) {
                break missingId;
            }

            id = R.id.bid_name_tv;
            TextView bidNameTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (bidNameTv == null) {
                break missingId;
            }

            id = R.id.check_im;
            ImageView checkIm = (ImageView) ViewBindings.findChildViewById(view, id);
            if (checkIm == null) {
                break missingId;
            }

            id = R.id.count_down_view;
            OrderManageCountDownView countDownView = (OrderManageCountDownView) ViewBindings.findChildViewById(view, id);
            if (countDownView == null) {
                break missingId;
            }

            id = R.id.create_tv;
            TextView createTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (createTv == null) {
                break missingId;
            }

            id = R.id.device_1;
            OrderManageSingleDeviceView device1 = (OrderManageSingleDeviceView) ViewBindings.findChildViewById(view, id);
            if (device1 == null) {
                break missingId;
            }

            id = R.id.device_2;
            OrderManageSingleDeviceView device2 = (OrderManageSingleDeviceView) ViewBindings.findChildViewById(view, id);
            if (device2 == null) {
                break missingId;
            }

            id = R.id.line_one;
            View lineOne = ViewBindings.findChildViewById(view, id);
            if (lineOne == null) {
                break missingId;
            }

            // The row root is reused rather than looked up, so rootView and rootLayout are the
            // same object, and a root that is not a ConstraintLayout fails here with
            // ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) view;

            id = R.id.num_tv;
            TextView numTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (numTv == null) {
                break missingId;
            }

            return new OrderManageItemBinding((ConstraintLayout) view, bTop, bidNameTv, checkIm, countDownView, createTv, device1, device2, lineOne, rootLayout, numTv);
        }
        // Example: with b_top, bid_name_tv and check_im found but count_down_view absent, id holds
        // R.id.count_down_view, and the exception message ends in its resource name, of the form
        // package:id/count_down_view.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(name));
    }
}
