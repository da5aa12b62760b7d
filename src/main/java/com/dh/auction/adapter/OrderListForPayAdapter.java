/*
 * Drives a RecyclerView of orders awaiting payment, pairing each row of dataList with a selection
 * flag at the same index in checkList. Row checkboxes and an optional select-all checkbox write
 * checkList, and showSelectNum then recomputes the selected count and the sum of bidPrice into the
 * TextViews passed in through the chained setters. Rows with bidType 1 or 3 run a payment
 * countdown. Attached holders are kept in tickerList so that clearTick can cancel their timers,
 * and detaching or re-attaching a row cancels or restarts its timer. Button taps, row taps and
 * finished countdowns all reach the single OnButtonClickListener as a PayOrder value.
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

/**
 * 待付款订单的列表的适配器
 */
public class OrderListForPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "OrderListForPayAdapter";
    private List<OrderData> dataList = new ArrayList<>();
    /**
     * Holders whose countdown may be running; added on creation and on re-attach, removed on
     * detach.
     */
    private List<WaitPayOrderViewHolder> tickerList;
    private OnButtonClickListener mOnButtonClickListener;
    private TextView orderNum;
    private CheckBox mSelectAllCheck;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    //订单选择状态列表
    private List<Boolean> checkList = new ArrayList<>();
    private TextView totalPrice;

    /**
     * 全选按钮
     *
     * @param selectAllCheck 全选按钮
     */
    public OrderListForPayAdapter setSelectAllListen(CheckBox selectAllCheck, TextView totalPrice) {
        // Both references are stored before the null check, so a null checkbox still leaves
        // totalPrice set for showSelectNum.
        mSelectAllCheck = selectAllCheck;
        this.totalPrice = totalPrice;

        if (selectAllCheck == null) {
            return OrderListForPayAdapter.this;
        }

        selectAllCheck.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            // isPressed filters out programmatic setChecked calls, such as the reset in
            // initCheckList or the untick from a row, so only a user tap rewrites every flag.
            if (!compoundButton.isPressed()) {
                return;
            }

            for (int i = 0; i < checkList.size(); i++) {
                checkList.set(i, isCheck);
                LogUtil.debug(TAG, "i = " + i + " - b = " + isCheck);
            }
            //显示选择的数量
            showSelectNum();

            // A full rebind is needed so each row's checkbox is set from its updated flag in
            // onBindViewHolder.
            notifyDataSetChanged();

        });

        return OrderListForPayAdapter.this;
    }

    /**
     * 每个选择按钮的事件监听
     *
     * @param onCheckedChangeListener 选择按钮改变
     */
    public OrderListForPayAdapter setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
        return OrderListForPayAdapter.this;
    }

    /**
     * 通知选择状态改变
     */
    private void setCheckedChange() {
        if (mOnCheckedChangeListener == null) {
            return;
        }
        mOnCheckedChangeListener.checkedChange();
    }

    public OrderListForPayAdapter setNumberShowText(TextView orderNum) {
        this.orderNum = orderNum;
        return OrderListForPayAdapter.this;
    }

    /**
     * 获取添加的订单数据列表
     *
     * @return 返回选中订单集合
     */
    public List<OrderData> getSelectedOrderList() {
        // Walks dataList by index and reads checkList at the same index, so both lists must stay
        // the same length; with nothing ticked the result is empty.
        List<OrderData> selectList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (checkList.get(i)) {
                selectList.add(dataList.get(i));
            }
        }

        LogUtil.debug(TAG, "size = " + selectList.size());
        return selectList;
    }

    /**
     * 订单数量显示
     */
    private void showSelectNum() {
        // Without a count view nothing is redrawn, and the checked-change listener is not fired
        // either, since that call comes after this return.
        if (orderNum == null) {
            return;
        }
        List<OrderData> selectList = getSelectedOrderList();
        // For example, three ticked orders give the resource text followed by "(3)件".
        String showText = orderNum.getContext().getResources().getString(R.string.string_111)
                + "(" + selectList.size() + ")件";
        orderNum.setText(showText);

        setCheckedChange();

        if (totalPrice == null) {
            return;
        }

        // Sums bidPrice of the selected orders; for example, 100 and 250 give "￥350", while an
        // empty selection (total 0) shows plain "0".
        long total = 0;
        for (OrderData orderData : selectList) {
            total += orderData.bidPrice;
        }
        String show = total > 0 ? "￥" + total : "0";
        LogUtil.debug(TAG, "total = " + total + " - show = " + show);
        totalPrice.setText(show);
    }

    /**
     * 清除对象
     */
    public void clearTick() {
        if (this.tickerList == null) {
            return;
        }

        // Null entries are skipped before cancelling.
        for (WaitPayOrderViewHolder holder : tickerList) {
            if (holder == null) {
                continue;
            }
            holder.lestPayTimer.cancel();
        }

        // Listener and view references are dropped so that later callbacks from timers or
        // checkboxes reach nothing.
        mOnButtonClickListener = null;
        mSelectAllCheck = null;
        totalPrice = null;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        WaitPayOrderViewHolder holder = (WaitPayOrderViewHolder) viewHolder;
        if (this.tickerList == null) {
            this.tickerList = new ArrayList<>();
        }
        // A holder still listed was just created and bound, which started its timer; only one
        // coming back after a detach is restarted here, as in OrderListAdapter.
        if (this.tickerList.contains(holder)) {
            return;
        }
        this.tickerList.add(holder);
        // After data changes the position can be NO_POSITION or past the end of dataList; the
        // holder is then tracked, but its timer is not restarted.
        int i = holder.getAdapterPosition();
        if (i == RecyclerView.NO_POSITION || i >= dataList.size()) {
            return;
        }
        int bidType = dataList.get(i).bidType;
        if (bidType == 1 || bidType == 3) {
            // Uses the same interval rule as onBindViewHolder, recomputed from the current time so
            // the countdown resumes at the real remaining time.
            holder.lestPayTimer.setInterval(getTimeSpaceLest(dataList.get(i).gmtCreated, bidType))
                    .setFinishListener(() -> setButtonClick(PayOrder.ORDER_TICK_FINISH, null))
                    .restart();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        WaitPayOrderViewHolder holder = (WaitPayOrderViewHolder) viewHolder;
        // Cancelling here and dropping the holder from tickerList is what lets
        // onViewAttachedToWindow restart the timer when the row returns.
        holder.lestPayTimer.cancel();
        if (this.tickerList != null) {
            this.tickerList.remove(holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_wait_pay, parent, false);
        // The list is created on the first holder. Holders are kept while attached so clearTick
        // can cancel their timers.
        if (this.tickerList == null) {
            this.tickerList = new ArrayList<>();
        }
        WaitPayOrderViewHolder holder = new WaitPayOrderViewHolder(view);
        this.tickerList.add(holder);
        return holder;
    }

    /**
     * 数据列表设置进来
     *
     * @param list 等待订单列表
     */
    public OrderListForPayAdapter setDataList(List<OrderData> list) {
        // A null list is ignored and leaves the current data and selections unchanged.
        if (list == null) {
            return OrderListForPayAdapter.this;
        }
        // The caller's list becomes the backing list, so clearData and addDataList act on that
        // same list object.
        dataList = list;

        //初始化check状态
        initCheckList(dataList);

        notifyDataSetChanged();

        return OrderListForPayAdapter.this;
    }

    /**
     * 订单添加
     *
     * @param orders 需要增加的数据
     */
    public void addDataList(List<OrderData> orders) {
        if (orders == null) {
            return;
        }

        dataList.addAll(orders);

        // One false flag per appended order keeps checkList index-aligned with dataList; the new
        // rows are not announced to the RecyclerView here.
        for (OrderData order : orders) {
            checkList.add(false);
        }
    }

    public List<OrderData> getDataList() {
        return this.dataList;
    }

    /**
     * 初始化订单选择状态
     *
     * @param dataList 订单数据列表
     */
    private void initCheckList(List<OrderData> dataList) {
        // Every flag starts false, and then the count and total are redrawn as zero and the
        // select-all box is unticked.
        checkList = new ArrayList<>(dataList.size());
        for (int i = 0; i < dataList.size(); i++) {
            checkList.add(false);
        }

        //选择数字清零
        showSelectNum();

        if (mSelectAllCheck == null) {
            return;
        }
        //全选按钮清零
        mSelectAllCheck.setChecked(false);
    }

    /**
     * 数据清空
     */
    public OrderListForPayAdapter clearData() {
        if (dataList == null) {
            return OrderListForPayAdapter.this;
        }
        // checkList is emptied with dataList so both stay aligned.
        dataList.clear();
        checkList.clear();

        notifyDataSetChanged();

        return OrderListForPayAdapter.this;
    }

    /**
     * 按钮的监听
     *
     * @param onButtonClickListener 按钮的点击事件的接口
     */
    public OrderListForPayAdapter setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
        return OrderListForPayAdapter.this;
    }

    /**
     * 按钮的点击事件
     *
     * @param type 按钮的类型
     */
    private void setButtonClick(PayOrder type, OrderData data) {
        if (mOnButtonClickListener == null) {
            return;
        }

        mOnButtonClickListener.buttonClick(type, data);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Every row shows the label for status 1, whatever the order holds.
        WaitPayOrderViewHolder holder = (WaitPayOrderViewHolder) viewHolder;
        //订单状态
        holder.orderStatusText.setText(getStatusText(1));

        //下单时间
        holder.createTimeText.setText(DateUtil.timeMillisToDate(dataList.get(i).gmtCreated));

        //拍卖类型
        holder.bidTypeValue.setText(getBidTypeStr(dataList.get(i).bidType));

        //拍卖名称
        holder.bidNameValue.setText(dataList.get(i).biddingName);

        //拍卖编号
        holder.bidNoValue.setText("" + dataList.get(i).biddingNo);

        //商品数量
        holder.goodsNumValue.setText("" + dataList.get(i).submitNum);

        //总金额
        holder.bidSumMoneyValue.setText("￥" + dataList.get(i).bidPrice);

        int bidType = dataList.get(i).bidType;
        //暗拍和一口价才有付款剩余时间倒计时
        if (bidType == 1 || bidType == 3) {
            // For example, a bidType 3 order created 5 minutes ago starts at 600000 ms (15 minutes
            // minus 5); other types get no timer setup.
            holder.lestPayTimer.setInterval(getTimeSpaceLest(dataList.get(i).gmtCreated, dataList.get(i).bidType))
                    .setFinishListener(() -> setButtonClick(PayOrder.ORDER_TICK_FINISH, null))
                    .restart();
        }


        // Type 1 hides the cancel button and type 3 routes it to ORDER_CANCEL; other types leave
        // it as inflated, with no listener set here.
        if (bidType == 1) {//暗拍
            holder.cancelButton.setVisibility(View.INVISIBLE);
        } else if (bidType == 3) {//一口价
            holder.cancelButton.setOnClickListener(v -> setButtonClick(PayOrder.ORDER_CANCEL, dataList.get(i)));
        }

        holder.toPayButton.setOnClickListener(view -> {
            // The listeners capture the bound index i and look up dataList.get(i) when clicked.
            setButtonClick(PayOrder.ORDER_PAY_IMMEDIATELY, dataList.get(i));
        });

        holder.mainLayout.setOnClickListener(view -> {
            setButtonClick(PayOrder.ORDER_CHECK, dataList.get(i));
        });


        // Any listener still attached from an earlier bind ignores this programmatic change
        // through its isPressed check.
        holder.toPayCheck.setChecked(checkList.get(i));
        holder.toPayCheck.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            LogUtil.debug(TAG, "compoundButton.isPressed() = " + compoundButton.isPressed());
            if (!compoundButton.isPressed()) {
                return;
            }
            // Only the tapped row's flag changes; ticking every row one by one does not tick the
            // select-all box.
            checkList.set(i, isCheck);

            //显示选择的数量
            showSelectNum();

            //如果off 则设置全选按钮为offCheck
            if (!isCheck && mSelectAllCheck != null) {
                mSelectAllCheck.setChecked(false);
            }
        });
    }

    /**
     * @param createdTime 下单时间
     * @param bidingType  拍卖类型
     * @return 倒计时剩余时间
     */
    private long getTimeSpaceLest(long createdTime, int bidingType) {
        LogUtil.debug(TAG, "getTimeSpaceLest");
        // The result is in ms: the payment window minus the time since createdTime. Type 1 allows
        // 28 hours (100800000 ms), so an order created 2 hours ago gets 93600000; type 3 allows 15
        // minutes (900000 ms). Any other type returns 0, and a passed deadline gives a negative
        // value.
        long pay = 0L;
        long currentTimeMillis = System.currentTimeMillis();
        switch (bidingType) {
            case 1://暗拍
                pay = (28 * 60 * 60 * 1000L) - (currentTimeMillis - createdTime);
                break;
            case 3://一口价
                pay = (1000 * 60 * 15) - (currentTimeMillis - createdTime);
                break;
        }

        LogUtil.debug(TAG, "space = " + pay + " - createTime = " + createdTime + " - bidType = " + bidingType);

        return pay;
    }

    /**
     * 获取订单状态文字
     *
     * @param status 订单状态
     * @return 返回订单的状态文字
     */
    private static String getStatusText(int status) {
        // Maps status codes 1 to 6 to labels and anything else to an empty string; this adapter
        // passes only 1.
        String textStr;
        switch (status) {
            case 1:
                textStr = "待付款";
                break;
            case 2:
                textStr = "待支付";
                break;
            case 3:
                textStr = "已付款";
                break;
            case 4:
                textStr = "已发货";
                break;
            case 5:
                textStr = "已完成";
                break;
            case 6:
                textStr = "已取消";
                break;
            default:
                textStr = "";
                break;
        }
        LogUtil.debug(TAG, "statusStr = " + textStr + " - status = " + status);

        return textStr;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    //获取拍卖类型说明
    private static String getBidTypeStr(int type) {
        // Only types 1 and 3 have names; every other value is labelled "其他".
        switch (type) {
            case 1:
                return "暗拍";
            case 3:
                return "一口价";
            default:
                return "其他";
        }
    }

    /**
     * 订单列表和其内容设置类
     */
    protected static class WaitPayOrderViewHolder extends RecyclerView.ViewHolder {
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
        public CheckBox toPayCheck;
        public ConstraintLayout mainLayout;

        public WaitPayOrderViewHolder(@NonNull View itemView) {
            super(itemView);

            mainLayout = itemView.findViewById(R.id.id_item_wait_pay_main_layout);
            toPayCheck = itemView.findViewById(R.id.id_pay_checked);
            orderStatusText = itemView.findViewById(R.id.id_order_status_text);
            createTimeText = itemView.findViewById(R.id.id_order_gmt_text);
            bidTypeValue = itemView.findViewById(R.id.id_order_bid_type_text_value);
            bidNameValue = itemView.findViewById(R.id.id_order_bid_name_value);
            bidNoValue = itemView.findViewById(R.id.id_order_bid_no_text_value);
            goodsNumValue = itemView.findViewById(R.id.id_order_goods_num_text_value);
            bidSumMoneyValue = itemView.findViewById(R.id.id_order_sum_of_money_text_value);
            lestPayTimer = itemView.findViewById(R.id.id_order_pay_count_ticker_view);
            cancelButton = itemView.findViewById(R.id.id_order_cancel_button);
            toPayButton = itemView.findViewById(R.id.id_order_pay_button);
            // Timer styling is applied once per holder here, while the interval and finish
            // listener are set on bind and on attach.
            lestPayTimer.setTextColorRes(R.color.text_color_gray_666666);
            lestPayTimer.setLabelText("付款倒计时:");
            lestPayTimer.setItemRightMargin(1);

            // Holders are never reused, so each one keeps its own timer, and tickerList holds
            // the holders currently attached.
            setIsRecyclable(false);
        }
    }

    /**
     * 设置每个按钮的方法
     */
    public interface OnButtonClickListener {
        /**
         * data is null for ORDER_TICK_FINISH, which is raised when any row's countdown ends; the
         * other types carry the row's order.
         */
        void buttonClick(PayOrder type, OrderData data);
    }

    /**
     * 按钮类型的枚举
     */
    public enum PayOrder {
        ORDER_PAY_IMMEDIATELY,
        ORDER_CANCEL,
        ORDER_CHECK,
        ORDER_TICK_FINISH
    }

    /**
     * 选择按钮的改变接口
     */
    public interface OnCheckedChangeListener {
        /**
         * Fired after each selection change that reaches showSelectNum with a count view set; it
         * carries no data, and the selection can be read back through getSelectedOrderList.
         */
        void checkedChange();
    }
}
