/*
 * Shows a list of account transaction records in a RecyclerView, plus an optional footer row after
 * the data. Each row has a signed amount, a reference number, a creation time, a type label and a
 * colored status. Callers replace or extend the adapter's own list through setFlows, appendFlows
 * and clearFlows, and turn the footer on or off with setShowFooter; each of these refreshes the
 * whole list. getItemCount and getItemViewType agree that any position at or past the data size is
 * the footer: onCreateViewHolder inflates it and onBindViewHolder skips it. Row taps go through
 * onItemClick to the optional OnItemClickListener and to click tracking.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.BillFlow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.holder.BottomLoadViewHolder;

import app.util2.DateUtil;
import app.util2.DimenUtils;
import app.util2.LogUtil;
import app.util2.NumberUtils;
import app.util2.TextUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BillFlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter owns this list. The setters copy elements into it rather than keeping the
     * caller's list, so later changes to that list are not shown until it is passed in again.
     */
    public final List<BillFlow> flows = new ArrayList<>();
    /**
     * Only takes effect once there are more than three records; see getItemCount.
     */
    public boolean showFooter = false;
    /**
     * May stay null, in which case taps are still tracked but reported to no one.
     */
    public OnItemClickListener clickListener;


    public final void notifyItemClicked(BillFlow flow) {
        if (clickListener == null) {
            return;
        }
        clickListener.onItemClick(flow);
    }

    public void setShowFooter(boolean showFooter) {
        // Skips the full refresh when the value does not change.
        if (this.showFooter == showFooter) {
            return;
        }
        this.showFooter = showFooter;
        notifyDataSetChanged();
    }

    public BillFlowAdapter setFlows(List<BillFlow> flows) {
        // A null or empty argument leaves the list empty, and the refresh below still runs so old
        // rows disappear. Returns this for chaining.
        this.flows.clear();
        if (flows != null && flows.size() > 0) {
            this.flows.addAll(flows);
        }
        notifyDataSetChanged();
        return this;
    }

    public BillFlowAdapter appendFlows(List<BillFlow> flows) {
        // Null or empty input neither changes the list nor refreshes it.
        if (flows != null && flows.size() != 0) {
            this.flows.addAll(flows);
            notifyDataSetChanged();
        }
        return this;
    }

    public void clearFlows() {
        // No refresh when the list is already empty.
        if (flows.size() == 0) {
            return;
        }
        flows.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions at or past the data size belong to the footer holder, which is not a
        // FlowViewHolder and needs no binding.
        if (position >= flows.size()) {
            return;
        }
        FlowViewHolder flowHolder = (FlowViewHolder) holder;
        // Reset before the null check because holders are reused. A null record or an unlisted
        // paySource then shows "--" instead of the previous row's values.
        flowHolder.priceText.setText("--");
        flowHolder.orderNoText.setText("--");
        BillFlow flow = flows.get(position);
        if (flow == null) {
            return;
        }
        String marginShowValue = formatPrice(flow.showTransactionPrice);
        LogUtil.debug("BillFlowListAdapter", "marginShowValue = " + marginShowValue + " - showTransactionPrice = " + flow.showTransactionPrice + " - transactionPrice = " + flow.transactionPrice);
        // The reference number prefers outerTransactionId and falls back to transactionId when
        // that is null or blank.
        String marginFlowNo = TextUtil.isBlankOrNullString(flow.outerTransactionId) ? flow.transactionId : flow.outerTransactionId;
        LogUtil.debug("BillFlowListAdapter", "marginFlowNo = " + marginFlowNo + " = " + flow.outerTransactionId + " = " + flow.transactionId);
        // The sign and amount source depend on paySource. Codes 10, 12 and 1 add, and codes 2, 4,
        // 5 and 6 subtract, the formatted showTransactionPrice with the reference chosen above.
        // The other cases read transactionPrice or serviceFee and pick their own reference field.
        switch (flow.paySource) {
            case 10:
                // 订单取消补偿
            case 12:
                // 返还
            case 1: {
                // 充值
                String flowPriceText = "+" + marginShowValue;
                flowHolder.priceText.setText(flowPriceText);
                flowHolder.orderNoText.setText(marginFlowNo);
                break;
            }
            case -1: {
                // 售后
                String flowPriceText = "+" + flow.transactionPrice;
                flowHolder.priceText.setText(flowPriceText);
                flowHolder.orderNoText.setText(flow.transactionId);
                break;
            }
            case 9: {
                // 退款
                String flowPriceText = "+" + NumberUtils.formatFenToYuan(flow.transactionPrice);
                flowHolder.priceText.setText(flowPriceText);
                flowHolder.orderNoText.setText(flow.rechargeId);
                break;
            }
            case 2: {
                // 提现
                String flowPriceText = "-" + marginShowValue;
                flowHolder.priceText.setText(flowPriceText);
                flowHolder.orderNoText.setText(marginFlowNo);
                break;
            }
            case 4:
            case 5:
            case 6: {
                // 扣除  // 恶意退货  // 不实退货
                String flowPriceText = "-" + marginShowValue;
                flowHolder.priceText.setText(flowPriceText);
                flowHolder.orderNoText.setText(marginFlowNo);
                break;
            }
            case 3: {
                // 付款
                String flowPriceText = "-" + NumberUtils.formatFenToYuan(flow.transactionPrice);
                flowHolder.priceText.setText(flowPriceText);
                flowHolder.orderNoText.setText(flow.outerTransactionId);
                LogUtil.debug("BillFlowListAdapter", "payType = " + flow.payType);
                // payType 5 replaces the reference with transactionId; any other payType keeps
                // outerTransactionId, even if it is blank.
                if (flow.payType == 5) {
                    flowHolder.orderNoText.setText(flow.transactionId);
                }
                break;
            }
            case -2: {
                // 付款
                String flowPriceText = "-" + NumberUtils.divideAndRound(flow.serviceFee, 100);
                flowHolder.priceText.setText(flowPriceText);
                flowHolder.orderNoText.setText(flow.transactionId);
                break;
            }
            // Unknown codes keep the "--" placeholders but still get the time, type and status
            // below.
            default:
                break;
        }
        flowHolder.createTimeText.setText(DateUtil.formatDateTime(flow.gmtCreated));
        flowHolder.flowTypeText.setText(getPayTypeText(flow.paySource));
        flowHolder.statusText.setText(applyStatusStyle(flow.status, flowHolder.statusText));
        // Each bind replaces the listener, so a reused row always reports the record it currently
        // shows.
        flowHolder.mainLayout.setOnClickListener((View v) -> onItemClick(flow, v));
        LogUtil.debug("BillFlowListAdapter", "paySource = " + flow.paySource + " - transactionId = " + flow.transactionId + " - outerTransactionId = " + flow.outerTransactionId + " - transactionPrice = " + flow.transactionPrice);
    }

    @SensorsDataInstrumented
    private void onItemClick(BillFlow flow, View v) {
        // Notifies the listener first, then records the click with the Sensors tracking helper.
        notifyItemClicked(flow);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        int flowSize = getDataCount();
        // Example: four records with showFooter on give five items, the fifth being the footer.
        // Three records give three items and no footer.
        if (showFooter && flowSize > 3) {
            return flowSize + 1;
        }
        return flowSize;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the footer and type 0 a record row; onCreateViewHolder depends on exactly
        // these two values.
        return position >= flows.size() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_bottom, parent, false);
            BottomLoadViewHolder holder = new BottomLoadViewHolder(view);
            // The footer starts with its progress bar not animating.
            holder.progressBar.setAnimating(false);
            ViewGroup.LayoutParams lp = holder.bottomLayout.getLayoutParams();
            int margin = (int) DimenUtils.dpToPx(10.0F);
            ((RecyclerView.LayoutParams) lp).topMargin = margin;
            return holder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_flow, parent, false);
        return new FlowViewHolder(view);
    }

    /**
     * Number of records, not counting the footer.
     */
    public int getDataCount() {
        return flows.size();
    }

    /**
     * Caches the views of one record row so that binding does not look them up again.
     */
    public static class FlowViewHolder extends RecyclerView.ViewHolder {

        public TextView orderNoText;
        public TextView createTimeText;
        public TextView flowTypeText;
        public TextView statusText;
        public TextView priceText;
        public ConstraintLayout mainLayout;

        public FlowViewHolder(View itemView) {
            super(itemView);
            orderNoText = itemView.findViewById(R.id.id_flow_order_no_text);
            createTimeText = itemView.findViewById(R.id.id_create_gmt);
            flowTypeText = itemView.findViewById(R.id.id_flow_type);
            statusText = itemView.findViewById(R.id.id_bid_status_text);
            priceText = itemView.findViewById(R.id.id_order_flow_price);
            mainLayout = itemView.findViewById(R.id.id_flow_item_main_layout);
        }
    }

    public final String applyStatusStyle(int status, TextView textView) {
        String statusText = "";
        // Green is set first so a reused view does not keep the red of an earlier status 3, 4 or 5
        // row.
        textView.setTextColor(textView.getContext().getResources().getColor(R.color.green_43AC55));
        // Status 3, 4 and 5 turn the text red, and 1 and 2 stay green. Any other value returns an
        // empty string in green.
        switch (status) {
            case 1:
                statusText = "交易处理中";
                break;
            case 2:
                statusText = "交易成功";
                break;
            case 3:
                statusText = "交易失败";
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.red_FF3232));
                break;
            case 4:
                statusText = "交易取消";
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.red_FF3232));
                break;
            case 5:
                statusText = "已撤销";
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.red_FF3232));
                break;
        }
        return statusText;
    }

    /**
     * Called with the paySource code. Its labels match the cases of onBindViewHolder: -2 and 3
     * share one label, and unknown codes give "--".
     */
    public final String getPayTypeText(int payType) {
        switch (payType) {
            case 1: {
                return "充值";
            }
            case 2: {
                return "提现";
            }
            case 4: {
                return "扣除";
            }
            case 5: {
                return "恶意退货";
            }
            case 6: {
                return "不实退货";
            }
            case -1: {
                return "售后";
            }
            case -2:
            case 3: {
                return "付款";
            }
            case 9: {
                return "退款";
            }
            case 10: {
                return "订单取消补偿";
            }
            case 12: {
                return "返还";
            }
            default: {
                return "--";
            }
        }
    }

    /**
     * Formats an amount to at least two decimal places without rounding. Example: 12.5 becomes
     * "12.5" and gains a trailing zero to give "12.50"; 100.0 gives "100.00"; 0.125 keeps its
     * three digits. toPlainString turns an exponent form such as 1.0E10 into "10000000000", which
     * has no point and so gets ".00".
     */
    public static String formatPrice(double source) {
        String sourceStr = source + "";
        LogUtil.debug("BillFlowListAdapter", "source = " + source + " - " + sourceStr);
        try {
            sourceStr = new BigDecimal(sourceStr).toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("BillFlowListAdapter", "source = Str = " + sourceStr);
        if (TextUtil.isBlankOrNullString(sourceStr)) {
            return sourceStr;
        }
        if (!sourceStr.contains(".")) {
            sourceStr = sourceStr + ".00";
        } else {
            String[] split = sourceStr.split("\\.");
            if (split.length == 2) {
                if (split[1].length() == 1) {
                    sourceStr = sourceStr + "0";
                }
            }
        }
        LogUtil.debug("BillFlowListAdapter", "source = Str1 = " + sourceStr);
        return sourceStr;

    }

    public interface OnItemClickListener {
        void onItemClick(BillFlow flow);
    }

    /**
     * Returns this so the call can be chained with setFlows.
     */
    public BillFlowAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
        return this;
    }

}
