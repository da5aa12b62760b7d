/*
 * Shows a list of auction orders in a RecyclerView, using one row layout with a payment countdown
 * for orders whose status is 1 or 2 and another layout for every other status. getItemViewType
 * picks the layout, onCreateViewHolder inflates it, and onBindViewHolder fills it from dataList at
 * the same position, so both must use the same status test. Wait-pay holders are tracked in
 * timerList while attached: attaching restarts their countdown, and detaching or clearTicker
 * cancels it. Button and row taps are reported to a single OnButtonClickListener as a ClickType
 * plus the order they belong to.
 */
package com.dh.auction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.OrderData;
import com.dh.auction.view.TimerTickerView;

import java.util.ArrayList;
import java.util.List;
import app.util2.LogUtil;
import app.util2.DateUtil;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "OrderListAdapter";
    /**
     * Starts empty so getItemCount returns 0 before setDataList is called; it holds whatever list
     * was last passed in, not a copy.
     */
    private List<OrderData> dataList = new ArrayList<>();

    /**
     * These values must match between getItemViewType and onCreateViewHolder, and onBindViewHolder
     * casts the holder on the same status 1 or 2 test.
     */
    private static final int VIEW_TYPE_WAIT_PAY = 1;
    private static final int VIEW_TYPE_OTHER = 0;

    /**
     * Every wait-pay holder currently attached is recorded here so clearTicker can cancel its countdown.
     * It stays null until the first wait-pay row is created.
     */
    private List<WaitPayOrderViewHolder> timerList;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Wait-pay holders are registered in timerList as soon as they are created, so clearTicker
        // can reach them even before they are attached.
        if(viewType == VIEW_TYPE_WAIT_PAY) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_order_wait_pay, parent, false);
            WaitPayOrderViewHolder holder = new WaitPayOrderViewHolder(view);
            if (timerList == null) {
                timerList = new ArrayList<>();
            }
            timerList.add(holder);
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_order_already_pay, parent, false);
            return new OrderViewHolder(view);
        }

    }

    /**
     * Restarts the countdown of a wait-pay row that comes back on screen after being detached.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (!(holder instanceof WaitPayOrderViewHolder)) {
            return;
        }
        WaitPayOrderViewHolder waitPayHolder = (WaitPayOrderViewHolder) holder;
        if (timerList == null) {
            timerList = new ArrayList<>();
        }
        // A holder still in the list, such as one just registered by onCreateViewHolder, is
        // skipped; only a holder removed on detach is re-added and restarted.
        if (!timerList.contains(waitPayHolder)) {
            timerList.add(waitPayHolder);
            int position = holder.getAdapterPosition();
            // The adapter position can be NO_POSITION, or past the end if the list was replaced,
            // so it is checked before indexing dataList.
            if (position != RecyclerView.NO_POSITION && position < dataList.size()) {
                long lestTimeSpace = getTimeSpaceLest(dataList.get(position).gmtCreated, dataList.get(position).bidType);
                // A window that has already run out, or a bid type with no payment window (0),
                // leaves the timer stopped.
                if (lestTimeSpace > 0) {
                    waitPayHolder.lestPayTimer.setInterval(lestTimeSpace).restart();
                }
            }
        }
    }

    /**
     * Cancelling on detach keeps off-screen rows from ticking, and removing the holder lets the
     * next attach restart it.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof WaitPayOrderViewHolder) {
            ((WaitPayOrderViewHolder) holder).lestPayTimer.cancel();
            if (timerList != null) {
                timerList.remove(holder);
            }
        }
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the given list is used as is and
     * every row is rebound.
     */
    public OrderListAdapter setDataList(List<OrderData> dataList) {
        if(dataList == null){
            return this;
        }
        this.dataList = dataList;
        notifyDataSetChanged();
        return this;
    }

    public List<OrderData> getDataList() {
        return dataList;
    }

    /**
     * The first listed order with this number, or null.
     */
    public OrderData findOrder(String orderNo) {
        for (OrderData orderData : dataList) {
            // A null argument never matches, because equals(null) returns false.
            if (orderData.orderNo != null && orderData.orderNo.equals(orderNo)) {
                return orderData;
            }
        }
        return null;
    }

    /**
     * Cancels every tracked countdown but keeps the holders in timerList, so a later attach of a
     * still-listed holder does not restart it.
     */
    public void clearTicker(){
        if(timerList == null){
            return;
        }
        for(WaitPayOrderViewHolder viewHolder : timerList){
            if(viewHolder == null) {
                continue;
            }
            viewHolder.lestPayTimer.cancel();
        }
    }

    /**
     * TICK_FINISH is sent with a null order, because the countdown finish callback does not say
     * which row ended.
     */
    public enum ClickType {
        PAY_IMMEDIATELY, ORDER_CANCEL, PAY_CANCEL, CHECK, CONFIRM_TAKE_OVER, TICK_FINISH
    }

    private OnButtonClickListener mOnButtonClickListener;

    public OrderListAdapter setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
        return this;
    }

    public interface OnButtonClickListener {
        void clickType(ClickType type, OrderData orderData);
    }

    /**
     * Taps are silently dropped while no listener is set.
     */
    private void setButtonClick(ClickType type, OrderData data) {
        if(mOnButtonClickListener == null) {
            return ;
        }
        mOnButtonClickListener.clickType(type, data);
    }

    /**
     * Click lambdas capture the bound position and look up dataList when tapped, so they report
     * whatever order is at that index at click time.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int orderStatus = dataList.get(position).status;
        LogUtil.debug(TAG, "status = " + orderStatus + " - bid type = " + dataList.get(position).bidType);
        LogUtil.debug(TAG, "position = " + position + " - bidPrice = " + dataList.get(position).bidPrice);
        // Must agree with getItemViewType, or the cast to WaitPayOrderViewHolder below fails with
        // a ClassCastException.
        if(orderStatus == 1 || orderStatus == 2) {
            int bidType = dataList.get(position).bidType;
            LogUtil.debug(TAG, "bidType = " + bidType);

            WaitPayOrderViewHolder orderViewHolder = (WaitPayOrderViewHolder) holder;
            orderViewHolder.orderStatusText.setText(getStatusText(dataList.get(position).status));
            orderViewHolder.createTimeText.setText(DateUtil.timeMillisToDate(dataList.get(position).gmtCreated));
            orderViewHolder.bidTypeValue.setText(getBidTypeStr(bidType));
            orderViewHolder.bidNameValue.setText(dataList.get(position).biddingName);
            orderViewHolder.bidNoValue.setText(dataList.get(position).biddingNo + "");
            orderViewHolder.goodsNumValue.setText(dataList.get(position).submitNum + "");
            orderViewHolder.bidSumMoneyValue.setText("￥" + dataList.get(position).bidPrice);

            // Bid type 1 hides the cancel button, bid type 3 wires it to ORDER_CANCEL, and any
            // other type leaves it as the layout set it. These changes are not undone on rebind,
            // which holders marked non-recyclable rely on.
            switch (bidType){
                case 1:
                    orderViewHolder.cancelButton.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    orderViewHolder.cancelButton.setOnClickListener(v -> setButtonClick(ClickType.ORDER_CANCEL, dataList.get(position)));
                    break;
                default:
            }

            // For example, a bid type 3 order created 10 minutes ago gets 900000 − 600000 = 300000
            // ms, so the timer restarts with 5 minutes to go.
            long lestTimeSpace = getTimeSpaceLest(dataList.get(position).gmtCreated, dataList.get(position).bidType);
            if(lestTimeSpace > 0) {
                orderViewHolder.lestPayTimer.setInterval(lestTimeSpace)
                        .setFinishListener(() -> setButtonClick(ClickType.TICK_FINISH, null))
                        .restart();
            } else {
                // An expired or unknown-type order shows no countdown at all instead of zero or a
                // negative time.
                orderViewHolder.lestPayTimer.setVisibility(View.GONE);
            }

            // Status 1 and 2 share this layout; only the pay button's text and the ClickType it
            // sends differ.
            if(orderStatus == 1) {
                orderViewHolder.toPayButton.setText("立即付款");
                orderViewHolder.toPayButton.setOnClickListener(v->setButtonClick(ClickType.PAY_IMMEDIATELY, dataList.get(position)));
            } else if(orderStatus == 2){
                orderViewHolder.toPayButton.setText("取消支付");
                orderViewHolder.toPayButton.setOnClickListener(v->setButtonClick(ClickType.PAY_CANCEL, dataList.get(position)));
            }

            orderViewHolder.mainLayout.setOnClickListener(v->setButtonClick(ClickType.CHECK, dataList.get(position)));

        } else {
            // Statuses 3 to 6, and any unknown status, take this branch, and unknown ones get an
            // empty status text.
            OrderViewHolder orderHolder = (OrderViewHolder) holder;
            orderHolder.orderStatusText.setText(getStatusText(dataList.get(position).status));
            orderHolder.createTimeText.setText(DateUtil.timeMillisToDate(dataList.get(position).gmtCreated));
            orderHolder.bidTypeValue.setText(getBidTypeStr(dataList.get(position).bidType));
            orderHolder.bidNameValue.setText(dataList.get(position).biddingName);
            orderHolder.bidNoValue.setText(dataList.get(position).biddingNo + "");
            orderHolder.goodsNumValue.setText(dataList.get(position).submitNum + "");
            orderHolder.bidSumMoneyValue.setText("￥" + dataList.get(position).bidPrice);

            // Only cancelled orders (status 6) show a remark, with a different text for bid type 1
            // and bid type 3; every other case hides it.
            if(dataList.get(position).bidType == 1 && orderStatus == 6) {
                orderHolder.orderStatusRemark.setVisibility(View.VISIBLE);
                orderHolder.orderStatusRemark.setText("超时未支付，保证金已扣除");
            } else if(dataList.get(position).bidType == 3 && orderStatus == 6) {
                orderHolder.orderStatusRemark.setVisibility(View.VISIBLE);
                orderHolder.orderStatusRemark.setText("订单已取消");
            } else {
                orderHolder.orderStatusRemark.setVisibility(View.GONE);
            }

            // Status 4 turns this button into a receipt confirmation; every other status uses it
            // to open the order, as a row tap does.
            if(orderStatus == 4) {
                orderHolder.toCheckButton.setText("确认收货");
                orderHolder.toCheckButton.setOnClickListener(v->setButtonClick(ClickType.CONFIRM_TAKE_OVER, dataList.get(position)));
            } else {
                orderHolder.toCheckButton.setOnClickListener(v->setButtonClick(ClickType.CHECK, dataList.get(position)));
            }

            // The express number row is shown only for statuses 4 and 5.
            if(orderStatus == 5 || orderStatus == 4) {
                orderHolder.logTitle.setVisibility(View.VISIBLE);
                orderHolder.logContent.setVisibility(View.VISIBLE);
                orderHolder.logContent.setText(dataList.get(position).expressNo);
            } else {
                orderHolder.logTitle.setVisibility(View.GONE);
                orderHolder.logContent.setVisibility(View.GONE);
            }

            orderHolder.mainLayout.setOnClickListener(v->setButtonClick(ClickType.CHECK, dataList.get(position)));
        }
    }

    /**
     * Returns milliseconds left to pay. The result is negative once the window has passed and 0
     * for bid types with no window, and callers treat both as expired.
     */
    private long getTimeSpaceLest(long createTime, int bidType) {
        LogUtil.debug(TAG, "getTimeSpaceLest");
        // remaining payment time: payment window minus time elapsed since creation
        long space = 0;
        switch (bidType) {
            case 1:
                // 28 hours is 100800000 ms, which the int arithmetic holds before it is widened to
                // long.
                space = 28 * 60 * 60 * 1000;
                space -= (System.currentTimeMillis() - createTime);
                break;
            case 3:
                // 15 minutes is 900000 ms.
                space = 15 * 60 * 1000;
                space -= (System.currentTimeMillis() - createTime);
                break;
            default:
        }
        LogUtil.debug(TAG, "space = " + space + " - createTime = " + createTime + " - bidType = " + bidType);
        return space;
    }

    /**
     * Maps statuses 1 to 6 to fixed labels and returns an empty string for any other value.
     */
    private static String getStatusText(int status) {
        String statusStr = "";
        switch (status) {
            case 1:
                statusStr = "待付款";
                break;
            case 2:
                statusStr = "待支付";
                break;
            case 3:
                statusStr = "已付款";
                break;
            case 4:
                statusStr = "已发货";
                break;
            case 5:
                statusStr = "已完成";
                break;
            case 6:
                statusStr = "已取消";
                break;
            default:
        }
        LogUtil.debug(TAG, "statusStr = " + statusStr + " - status = " + status);
        return statusStr;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Wait-pay rows are statuses 1 and 2 only; every other status, including unknown ones, uses
     * the other layout.
     */
    @Override
    public int getItemViewType(int position) {
        if(dataList.get(position).status == 1 || dataList.get(position).status == 2) {
            return VIEW_TYPE_WAIT_PAY;
        }
        return VIEW_TYPE_OTHER;
    }

    /**
     * Bid types 1 and 3 have their own labels, and any other type gets a generic one.
     */
    private static String getBidTypeStr(int type) {
        String returnStr;
        switch(type) {
            case 1:
                returnStr = "暗拍";
                break;
            case 3:
                returnStr = "一口价";
                break;
            default:
                returnStr = "其他";
        }
        return returnStr;
    }

    /**
     * Row for orders past payment. Its single button is reused as either check or confirm-receipt,
     * depending on status.
     */
    protected static class OrderViewHolder extends RecyclerView.ViewHolder{
        public ConstraintLayout mainLayout;
        public TextView orderStatusText;
        public TextView createTimeText;
        public TextView bidTypeValue;
        public TextView bidNameValue;
        public TextView bidNoValue;
        public TextView goodsNumValue;
        public TextView bidSumMoneyValue;
        public Button toCheckButton;

        public TextView orderStatusRemark;
        public TextView logTitle;
        public TextView logContent;

        public OrderViewHolder(View view) {
            super(view);
            mainLayout = view.findViewById(R.id.id_item_al_pay_main_layout);
            orderStatusText = view.findViewById(R.id.id_order_status_text_other);
            createTimeText = view.findViewById(R.id.id_order_gmt_text_other);
            bidTypeValue = view.findViewById(R.id.id_order_bid_type_text_value_other);
            bidNameValue = view.findViewById(R.id.id_order_bid_name_value_other);
            bidNoValue = view.findViewById(R.id.id_order_bid_no_text_value_other);
            goodsNumValue = view.findViewById(R.id.id_order_goods_num_text_value_other);
            bidSumMoneyValue = view.findViewById(R.id.id_order_sum_of_money_text_value_other);
            toCheckButton = view.findViewById(R.id.id_order_cancel_button_other);

            orderStatusRemark = view.findViewById(R.id.id_order_status_remark_text);
            logTitle = view.findViewById(R.id.id_order_log_no_title_text);
            logContent = view.findViewById(R.id.id_order_log_no_content_text);
            // Holders are never recycled, so the visibility and listener changes made in
            // onBindViewHolder stay with the row they were made for.
            setIsRecyclable(false);
        }
    }

    /**
     * Row for orders awaiting payment, holding the countdown that the attach, detach and
     * clearTicker methods start and stop.
     */
    protected static class WaitPayOrderViewHolder extends RecyclerView.ViewHolder{
        public ConstraintLayout mainLayout;
        public CheckBox toPayCheck;
        public TextView orderStatusText;
        public TextView createTimeText;
        public TextView bidTypeValue;
        public TextView bidNameValue;
        public TextView bidNoValue;
        public TextView goodsNumValue;
        public TextView bidSumMoneyValue;

        public TimerTickerView lestPayTimer;

        public Button cancelButton;
        public Button toPayButton;

        public WaitPayOrderViewHolder(@NonNull View view) {
            super(view);
            mainLayout = view.findViewById(R.id.id_item_wait_pay_main_layout);
            toPayCheck = view.findViewById(R.id.id_pay_checked);
            orderStatusText = view.findViewById(R.id.id_order_status_text);
            createTimeText = view.findViewById(R.id.id_order_gmt_text);
            bidTypeValue = view.findViewById(R.id.id_order_bid_type_text_value);
            bidNameValue = view.findViewById(R.id.id_order_bid_name_value);
            bidNoValue = view.findViewById(R.id.id_order_bid_no_text_value);
            goodsNumValue = view.findViewById(R.id.id_order_goods_num_text_value);
            bidSumMoneyValue = view.findViewById(R.id.id_order_sum_of_money_text_value);

            // The countdown view is looked up once here, and the adapter reaches it through this
            // field whenever it restarts or cancels the timer.
            lestPayTimer = view.findViewById(R.id.id_order_pay_count_ticker_view);

            cancelButton = view.findViewById(R.id.id_order_cancel_button);
            toPayButton = view.findViewById(R.id.id_order_pay_button);

            // ticker view default set
            lestPayTimer.setTextColorRes(R.color.text_color_gray_666666);
            lestPayTimer.setLabelText("付款倒计时:");
            lestPayTimer.setItemRightMargin(1);

            // The pay checkbox in the layout is always hidden in this list.
            toPayCheck.setVisibility(View.GONE);
            setIsRecyclable(false);
        }
    }

}
