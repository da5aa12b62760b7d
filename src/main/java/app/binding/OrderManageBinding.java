/*
 * Collects the views of an order-management layout into one holder of final fields, including
 * several custom view types and a nested binding for an included sub-layout. bind walks twenty
 * lookups in a fixed nesting, reassigning id before each. It returns a new instance only when
 * every lookup succeeds; the first null ends the chain, and the trailing throw reports that id.
 * The included view is handed to LackMarginBinding.bind. The root is cast to ConstraintLayout and
 * stored as both root and rootView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.OrderManageCountDownView;
import com.dh.auction.view.OrderManageEXPView;
import com.dh.auction.view.OrderManageSingleDeviceView;

public final class OrderManageBinding {
    public final TextView btnCancelOrder;
    public final TextView btnPay;
    public final TextView btnReceived;
    public final OrderManageCountDownView countDownView;
    /**
     * device1 and device2 share one view type and come from device_1 and device_2 respectively;
     * swapping them anywhere still compiles, so the id-to-field pairing in bind is the only thing
     * keeping them apart.
     */
    public final OrderManageSingleDeviceView device1;
    public final OrderManageSingleDeviceView device2;
    /**
     * Typed as plain View because bind performs no cast on it, so a view of any class carrying
     * this id is accepted.
     */
    public final View divider;
    public final OrderManageEXPView expressView;
    /**
     * A ConstraintLayout Group, which applies its visibility to the views it references; it is
     * found and required like any ordinary child.
     */
    public final Group groupCountDown;
    /**
     * Not a view but a nested binding built from the view found at the include's id, so the
     * sub-layout's own views are reached through this object.
     */
    public final LackMarginBinding gearLayout;
    public final ConstraintLayout root;
    /**
     * Refers to the same ConstraintLayout as root whenever the instance comes from bind; either
     * field can be used to reach the top-level view.
     */
    public final ConstraintLayout rootView;
    public final TextView tvCancelReason;
    public final TextView tvDeviceCanceled;
    public final TextView tvDeviceNum;
    public final TextView tvOrderStatus;
    public final TextView tvOrderTime;
    public final TextView tvOrderType;
    public final TextView tvPrice;
    public final TextView tvPriceLabel;
    public final TextView tvPriceTag;
    public final TextView tvServiceHint;

    /**
     * There are twenty-two positional parameters, with root first and rootView twelfth. Many share
     * TextView, so an ordering mistake compiles and silently wires the wrong view.
     */
    public OrderManageBinding(ConstraintLayout root, TextView btnCancelOrder, TextView btnPay, TextView btnReceived, OrderManageCountDownView countDownView, OrderManageSingleDeviceView device1, OrderManageSingleDeviceView device2, View divider, OrderManageEXPView expressView, Group groupCountDown, LackMarginBinding gearLayout, ConstraintLayout rootView, TextView tvCancelReason, TextView tvDeviceCanceled, TextView tvDeviceNum, TextView tvOrderStatus, TextView tvOrderTime, TextView tvOrderType, TextView tvPrice, TextView tvPriceLabel, TextView tvPriceTag, TextView tvServiceHint) {
        this.root = root;
        this.btnCancelOrder = btnCancelOrder;
        this.btnPay = btnPay;
        this.btnReceived = btnReceived;
        this.countDownView = countDownView;
        this.device1 = device1;
        this.device2 = device2;
        this.divider = divider;
        this.expressView = expressView;
        this.groupCountDown = groupCountDown;
        this.gearLayout = gearLayout;
        this.rootView = rootView;
        this.tvCancelReason = tvCancelReason;
        this.tvDeviceCanceled = tvDeviceCanceled;
        this.tvDeviceNum = tvDeviceNum;
        this.tvOrderStatus = tvOrderStatus;
        this.tvOrderTime = tvOrderTime;
        this.tvOrderType = tvOrderType;
        this.tvPrice = tvPrice;
        this.tvPriceLabel = tvPriceLabel;
        this.tvPriceTag = tvPriceTag;
        this.tvServiceHint = tvServiceHint;
    }

    /**
     * Returns the view that was given to bind, already cast to ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Precondition: rootView is a ConstraintLayout whose descendants carry all twenty ids. The
     * order of the checks decides which id is reported when more than one is missing: the earliest
     * in this sequence wins.
     */
    public static OrderManageBinding bind(View rootView) {
        // id always holds the id most recently tried, and the final throw depends on that to name
        // the missing view.
        int id = R.id.btn_cancel_order;
        TextView btnCancelOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (btnCancelOrder != null) {
            id = R.id.btn_pay;
            TextView btnPay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnPay != null) {
                id = R.id.btn_received;
                TextView btnReceived = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (btnReceived != null) {
                    id = R.id.count_down_view;
                    // The cast to a custom view class throws ClassCastException if a view of
                    // another class carries this id. A null result passes the cast unchanged and
                    // is caught by the check below.
                    OrderManageCountDownView countDownView = (OrderManageCountDownView) ViewBindings.findChildViewById(rootView, id);
                    if (countDownView != null) {
                        id = R.id.device_1;
                        OrderManageSingleDeviceView device1 = (OrderManageSingleDeviceView) ViewBindings.findChildViewById(rootView, id);
                        if (device1 != null) {
                            id = R.id.device_2;
                            OrderManageSingleDeviceView device2 = (OrderManageSingleDeviceView) ViewBindings.findChildViewById(rootView, id);
                            if (device2 != null) {
                                id = R.id.divider;
                                View divider = ViewBindings.findChildViewById(rootView, id);
                                if (divider != null) {
                                    id = R.id.express_view;
                                    OrderManageEXPView expressView = (OrderManageEXPView) ViewBindings.findChildViewById(rootView, id);
                                    if (expressView != null) {
                                        id = R.id.group_count_down;
                                        Group groupCountDown = (Group) ViewBindings.findChildViewById(rootView, id);
                                        if (groupCountDown != null) {
                                            // The include's id is looked up as an ordinary child.
                                            // The view found there, not rootView, is what the
                                            // nested binding is built from.
                                            id = R.id.id_include_order_manager_gear_layout;
                                            View gearView = ViewBindings.findChildViewById(rootView, id);
                                            if (gearView != null) {
                                                // Any exception thrown inside LackMarginBinding.bind
                                                // propagates out of this method before the remaining
                                                // ten ids are checked.
                                                LackMarginBinding gearLayout = LackMarginBinding.bind(gearView);
                                                // Because the cast comes after ten lookups and the
                                                // nested bind, a missing earlier view is reported
                                                // before a root of the wrong class is. The cast
                                                // result is passed twice to the constructor.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                                id = R.id.tv_cancel_reason;
                                                TextView tvCancelReason = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvCancelReason != null) {
                                                    id = R.id.tv_device_canceled;
                                                    TextView tvDeviceCanceled = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvDeviceCanceled != null) {
                                                        id = R.id.tv_device_num;
                                                        TextView tvDeviceNum = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvDeviceNum != null) {
                                                            id = R.id.tv_order_status;
                                                            TextView tvOrderStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvOrderStatus != null) {
                                                                id = R.id.tv_order_time;
                                                                TextView tvOrderTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvOrderTime != null) {
                                                                    id = R.id.tv_order_type;
                                                                    TextView tvOrderType = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvOrderType != null) {
                                                                        id = R.id.tv_price;
                                                                        TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvPrice != null) {
                                                                            id = R.id.tv_price_label;
                                                                            TextView tvPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvPriceLabel != null) {
                                                                                id = R.id.tv_price_tag;
                                                                                TextView tvPriceTag = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvPriceTag != null) {
                                                                                    id = R.id.tv_service_hint;
                                                                                    TextView tvServiceHint = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvServiceHint != null) {
                                                                                        // Reached only when all twenty lookups succeeded.
                                                                                        // The argument order must match the constructor's
                                                                                        // parameters, which place gearLayout and rootView
                                                                                        // between groupCountDown and tvCancelReason.
                                                                                        return new OrderManageBinding(constraintLayout, btnCancelOrder, btnPay, btnReceived, countDownView, device1, device2, divider, expressView, groupCountDown, gearLayout, constraintLayout, tvCancelReason, tvDeviceCanceled, tvDeviceNum, tvOrderStatus, tvOrderTime, tvOrderType, tvPrice, tvPriceLabel, tvPriceTag, tvServiceHint);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: every view through tv_order_type is found, but tv_price is not. id then still
        // equals R.id.tv_price, and the message names that resource. getResourceName maps the
        // integer back to its package, type and entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
