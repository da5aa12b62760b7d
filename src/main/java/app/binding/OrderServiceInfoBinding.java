/*
 * Binds an order-service info block. bind looks up fifteen children of the ConstraintLayout root,
 * including a Barrier and a Group, which are ConstraintLayout helpers found by id like any view.
 * It passes them to the constructor in lookup order. Unlike the other bindings here, it keeps no
 * separate rootContainer field. The first id not found stops binding with a NullPointerException
 * naming that resource.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dh.auction.R;

public final class OrderServiceInfoBinding {
    public final ConstraintLayout rootView;

    /**
     * A Barrier is a ConstraintLayout helper, yet bind requires it like any other id.
     */
    public final Barrier barrier;

    public final TextView btnOperate;

    public final View divider;

    /**
     * A ConstraintLayout Group sets the visibility of the views it references; bind only needs it
     * present.
     */
    public final Group groupOrderCanceled;

    /**
     * Found by id among the descendants, so it is a child layout and not the root view.
     */
    public final ConstraintLayout serviceInfoLayout;

    public final TextView serviceInfoIcon;

    public final TextView serviceInfoText;

    public final ImageView warnIcon;

    public final TextView tag;

    public final TextView cancelReason;

    public final TextView descText;

    public final TextView nameText;

    public final TextView orderStatus;

    public final TextView priceText;

    public final TextView priceTag;

    /**
     * Parameters follow the same order as bind's lookups, after the root; no argument is checked
     * for null.
     */
    public OrderServiceInfoBinding(ConstraintLayout rootView, Barrier barrier,
            TextView btnOperate, View divider, Group groupOrderCanceled,
            ConstraintLayout serviceInfoLayout, TextView serviceInfoIcon, TextView serviceInfoText,
            ImageView warnIcon, TextView tag, TextView cancelReason, TextView descText,
            TextView nameText, TextView orderStatus, TextView priceText, TextView priceTag) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.btnOperate = btnOperate;
        this.divider = divider;
        this.groupOrderCanceled = groupOrderCanceled;
        this.serviceInfoLayout = serviceInfoLayout;
        this.serviceInfoIcon = serviceInfoIcon;
        this.serviceInfoText = serviceInfoText;
        this.warnIcon = warnIcon;
        this.tag = tag;
        this.cancelReason = cancelReason;
        this.descText = descText;
        this.nameText = nameText;
        this.orderStatus = orderStatus;
        this.priceText = priceText;
        this.priceTag = priceTag;
    }

    /**
     * Fifteen lookups in a fixed order; when several ids are absent, only the earliest in this
     * order is named. A found view of the wrong class fails its cast with ClassCastException.
     */
    public static OrderServiceInfoBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.btn_operate;
            TextView btnOperate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnOperate == null) {
                break missingId;
            }

            id = R.id.divider;
            // Plain View with no cast, so any view type with this id is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.group_order_canceled;
            Group groupOrderCanceled = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupOrderCanceled == null) {
                break missingId;
            }

            id = R.id.id_order_service_info_layout;
            ConstraintLayout serviceInfoLayout =
                    (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (serviceInfoLayout == null) {
                break missingId;
            }

            id = R.id.id_service_info_icon;
            TextView serviceInfoIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (serviceInfoIcon == null) {
                break missingId;
            }

            id = R.id.id_service_info_tv;
            TextView serviceInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (serviceInfoText == null) {
                break missingId;
            }

            id = R.id.iv_warn;
            ImageView warnIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (warnIcon == null) {
                break missingId;
            }

            id = R.id.tag;
            TextView tag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.tv_cancel_reason;
            TextView cancelReason = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelReason == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_order_status;
            TextView orderStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (orderStatus == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.tv_price_tag;
            TextView priceTag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceTag == null) {
                break missingId;
            }

            // The root is cast only here, after all fifteen lookups, so a non-ConstraintLayout
            // root fails last, with ClassCastException.
            return new OrderServiceInfoBinding((ConstraintLayout) rootView, barrier, btnOperate,
                    divider, groupOrderCanceled, serviceInfoLayout, serviceInfoIcon,
                    serviceInfoText, warnIcon, tag, cancelReason, descText, nameText, orderStatus,
                    priceText, priceTag);
        }
        // Reached only via a break; id still holds the missing view's id, converted here to its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root view passed to bind.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
