/*
 * Shows the payment method chosen for an order as a single RecyclerView row. Callers push a pay
 * flow and a payment item through the two setters, and each setter stores its value and rebinds
 * row 0. onBindViewHolder then reads both fields to fill the title, icon, fee text and status tip.
 * The view holder hides the checkbox, bank list and bank manager button of the item layout once,
 * when it is created, and nothing shows them again.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.PaymentItem;
import com.dh.auction.bean.order.OrderInfo;
import com.dh.auction.ui.order.DimensionUtils;

import app.binding.PayWayBinding;
import app.util2.LogUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PayWayAdapter extends RecyclerView.Adapter<PayWayAdapter.Companion.PayWayViewHolder> {
    /**
     * Drives the title, icon and status tip; null blanks the whole row.
     */
    public OrderInfo.PayFlow payFlow;
    /**
     * Source of the fee line; it may be null whether or not payFlow is set.
     */
    public PaymentItem paymentItem;

    public static final Companion companion = new Companion(null);

    @Override
    public Companion.PayWayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pay_way, parent, false);
        return new Companion.PayWayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Companion.PayWayViewHolder holder, int position) {
        PayWayBinding it = holder.getBinding();
        OrderInfo.PayFlow flow = payFlow;
        // Every field is cleared because a recycled holder would otherwise keep the previous
        // flow's text and icon.
        if (flow == null) {
            it.wayIm.setImageResource(0);
            it.checkTipTv.setText("");
            it.wayTitle.setText("");
            it.wayContent.setText("");
        } else {
            int imgRes = 0;
            it.wayTitle.setText("");
            // Each known pay type code picks a title and an icon. Any other code leaves the title
            // empty and imgRes at 0, which clears the image.
            final int payType = flow.payType;
            if (payType == 9) {
                it.wayTitle.setText("转账支付");
                imgRes = R.mipmap.icon_pay_transfer;
            } else if (payType == 12) {
                it.wayTitle.setText("腾讯微企付");
                imgRes = R.mipmap.icon_pay_wei;
            } else if (payType == 5) {
                it.wayTitle.setText("钱包支付");
                imgRes = R.mipmap.icon_pay_wallet;
            } else if (payType == 10) {
                it.wayTitle.setText("快捷支付");
                imgRes = R.mipmap.icon_pay_quick;
            }
            it.wayIm.setImageResource(imgRes);
            LogUtil.debug("PayOnAdapter", "it.paymentItem = " + (paymentItem == null ? null : paymentItem.getPaymentMethodDesc()));
            // Only payment method type 12 uses the fee text built with a context. For example,
            // type 5 or a null type falls back to the plain fee description, and null is shown as
            // an empty string.
            boolean itFee = (paymentItem != null && paymentItem.getPaymentMethodType() != null && paymentItem.getPaymentMethodType() == 12 ? true : false);
            if (itFee) {
                it.wayContent.setText(paymentItem != null ?
                        paymentItem.getPaymentMethodDescFeeBuild(it.wayContent.getContext()) : null);
            } else {
                String textStr = (paymentItem == null) ? null : paymentItem.getPaymentMethodDescFee();
                if (textStr == null) {
                    textStr = "";
                }
                it.wayContent.setText(textStr);
            }

            String text;
            // Status 1 shows the flow's own paying-type text, status 2 shows the completed
            // message, and any other status shows an empty tip.
            if (flow.status == 1) {
                text = flow.getPayingTypeStr();
            } else if (flow.status == 2) {
                text = "支付已完成";
            } else text = "";
            it.checkTipTv.setText(text);
        }
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, which is why the setters refresh only position 0.
        return 1;
    }

    /**
     * Each setter rebinds row 0, so calling both in turn binds twice; the final view is the same
     * in either order.
     */
    public final void setPayFlow(OrderInfo.PayFlow payFlow) {
        this.payFlow = payFlow;
        notifyItemChanged(0);
    }

    public final void setPaymentItem(PaymentItem paymentItem) {
        this.paymentItem = paymentItem;
        notifyItemChanged(0);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final class PayWayViewHolder extends RecyclerView.ViewHolder {
            public final PayWayBinding binding;

            public PayWayViewHolder(View itemView) {
                super(itemView);
                PayWayBinding it = PayWayBinding.bind(itemView);
                it.checkBoxIm.setVisibility(View.GONE);
                it.bankRv.setVisibility(View.GONE);
                it.bankManagerBt.setVisibility(View.GONE);

                View container = it.container;
                container.setBackgroundResource(R.drawable.shape_8_white_solid);
                ViewGroup.LayoutParams lp = container.getLayoutParams();
                if (lp != null) {
                    // The cast expects RecyclerView.LayoutParams, so any other params type would
                    // throw ClassCastException. The margins are 10dp on top and 15dp on each side.
                    ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) lp;
                    marginLayoutParams.topMargin = DimensionUtils.dpToPxInt(10);
                    marginLayoutParams.leftMargin = DimensionUtils.dpToPxInt(15);
                    marginLayoutParams.rightMargin = DimensionUtils.dpToPxInt(15);
                }

                binding = it;
            }

            public final PayWayBinding getBinding() {
                return binding;
            }
        }
    }
}
