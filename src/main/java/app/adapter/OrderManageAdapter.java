/*
 * Shows a RecyclerView list of orders, with each row built from one OrderManageItemData and diffed
 * by order number through a ListAdapter. onBindViewHolder first runs bindCommonInfo, which resets
 * the views shared by all rows. It then picks one status-specific bind method that sets
 * visibility, labels, buttons and, for unpaid orders, a countdown. User input flows out through
 * three optional callbacks held in fields: an action listener that receives an Action and the
 * row's item, a long-press callback that receives the express number, and an empty-state callback
 * fired after each list change. Row-level clicks look up the item by adapter position at click
 * time, while the two buttons wired during binding carry the item captured then.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dh.auction.R;
import com.dh.auction.bean.OrderDetailDTO;
import com.dh.auction.bean.OrderManageItemData;
import com.dh.auction.view.OrderManageEXPView;
import com.dh.auction.view.OrderManageSingleDeviceView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.OrderManageBinding;
import app.binding.WaitForPayBinding;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.NumberUtils;
import app.util2.TextUtil;
import app.util2.TimeUtil;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 订单管理列表适配器.
 */
public final class OrderManageAdapter
        extends ListAdapter<OrderManageItemData, OrderManageAdapter.ViewHolder> {


    /**
     * Used for the color lookups in the bind methods and to build the inflater once.
     */
    private final Context context;
    /**
     * Created once in the constructor and reused for every row inflation in onCreateViewHolder.
     */
    private final LayoutInflater inflater;

    /**
     * Optional. When it is null, a long press on the express number is still consumed for a bound
     * row, but nothing is notified; see onExpressLongClick.
     */
    private Function1<? super String, Unit> onExpressNoLongClick;
    /**
     * Optional. Invoked from onCurrentListChanged with true when the list just committed has no
     * rows.
     */
    private Function1<? super Boolean, Unit> onEmptyChanged;

    /**
     * 按钮行为.
     */
    public enum Action {
        /** 去支付 */
        PAY_IMMEDIATELY,
        /** 取消订单 */
        ORDER_CANCEL,
        /** 更换支付方式 */
        CHANGE_PAY_TYPE,
        /** 取消支付 */
        PAY_CANCEL,
        /** 查看 */
        CHECK,
        /** 确认收货 */
        CONFIRM_TAKE_OVER,
        /** 倒计时结束 */
        TICK_FINISH,
        /** 档位保证金点击 */
        GEAR_MARGIN,
        /** 保证金变动 */
        MARGIN_CHANGE,
    }

    /**
     * Single receiver for every Action. Each dispatch site checks it for null, so leaving it unset
     * turns row and button clicks into tracked clicks with no dispatch.
     */
    private Function2<? super Action, ? super OrderManageItemData, Unit> actionListener;


    public OrderManageAdapter(@NonNull Context context) {
        // diffCallback is a static field, so it is already initialized when the superclass
        // constructor receives it, before any instance field is assigned.
        super(diffCallback);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    // region public API — 数据操作

    /**
     * 用新数据替换列表.
     */
    public final void submitItems(@Nullable List<OrderManageItemData> items) {
        // A null input is replaced by an empty list rather than ignored, so the list is cleared
        // and onCurrentListChanged reports it as empty.
        if (items == null) {
            submitList(new ArrayList<>());
        } else {
            submitList(items);
        }
    }


    /**
     * 追加数据.
     */
    public final void addItems(@Nullable List<OrderManageItemData> items) {
        // Null or empty input returns without submitting, so no diff runs and onEmptyChanged is
        // not called.
        if (items == null || items.isEmpty()) {
            return;
        }
        // A fresh copy is needed because getCurrentList is read-only and ListAdapter ignores a
        // submission of the list instance it already holds. Example: 20 current rows plus 10 new
        // items give a 30-row list, and the diff reports 10 insertions after position 19.
        List<OrderManageItemData> newList = new ArrayList<>(getCurrentList());
        newList.addAll(items);
        submitList(newList);
    }


    /**
     * 根据订单号查找列表项.
     */
    @Nullable
    public final OrderManageItemData findByOrderNo(@NonNull String targetOrderNo) {

        // Blank or null targets return null without scanning the list.
        if (TextUtil.isBlankOrNullString(targetOrderNo)) {
            return null;
        }

        if (getCurrentList().size() == 0) {
            return null;
        }

        List<OrderManageItemData> list = getCurrentList();

        // Linear scan in list order that skips null entries. The first match wins, so when two
        // rows share an order number, the earlier row is returned.
        for (OrderManageItemData item : list) {

            if (item == null) {
                continue;
            }

            // Converting with String.valueOf compares the order number as text, whatever type
            // getOrderNo returns.
            if (targetOrderNo.equals(String.valueOf(item.getOrderNo()))) {
                return item;
            }

        }

        return null;
    }


    // endregion


    // region public API — 监听注册

    /**
     * 注册列表项点击监听.
     */
    public final void setActionListener(
            @Nullable Function2<? super Action, ? super OrderManageItemData, Unit> listener) {
        // Replaces any previous listener, and passing null disables dispatch. The ViewHolder
        // handlers and the countdown callback read this field when they fire, so a replacement
        // takes effect without rebinding.
        this.actionListener = listener;
    }


    /**
     * The unchecked cast narrows the stored wildcard type so the static click handlers can invoke
     * it with concrete arguments.
     */
    public final Function2<Action, OrderManageItemData, Unit> getActionListener() {
        return (Function2<Action, OrderManageItemData, Unit>) actionListener;
    }


    /**
     * 注册空状态变化监听.
     */
    public final void setOnEmptyChanged(@Nullable Function1<? super Boolean, Unit> listener) {
        this.onEmptyChanged = listener;
    }


    /**
     * 注册快递单号长按回调.
     */
    public final void setOnExpressNoLongClick(@Nullable Function1<? super String, Unit> callback) {
        this.onExpressNoLongClick = callback;
    }


    public final Function1<String, Unit> getOnExpressNoLongClick() {
        return (Function1<String, Unit>) onExpressNoLongClick;
    }


    // endregion


    // region RecyclerView 适配器实现

    @Override
    public void onCurrentListChanged(@NonNull List<OrderManageItemData> previousList,
                                     @NonNull List<OrderManageItemData> currentList) {
        // The superclass call runs first. The empty flag is then reported on every committed
        // change, even when emptiness did not change, so receivers can get the same value
        // repeatedly.
        super.onCurrentListChanged(previousList, currentList);
        if (onEmptyChanged != null) {
            onEmptyChanged.invoke(currentList.isEmpty());
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type: every row inflates the same layout, and the status decides
        // at bind time which parts show.
        View view = inflater.inflate(R.layout.item_rv_order_manage, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Holders are recycled, so each bind must restore whatever a previous row changed.
     * bindCommonInfo runs first and resets shared state, including hiding the margin gear area and
     * stopping the countdown; the status method then overrides only what it needs.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final OrderManageItemData itemData = getItem(position);

        bindCommonInfo(holder, itemData);

        // The status is boxed and may be null. A null status, or any value outside 1 to 6, matches
        // no branch, so only the common info is bound and the views owned by the status branches
        // keep the state from the holder's previous bind.
        Integer status = itemData.getStatus();

        if (status != null && (status == 1 || status == 2)) {
            // 待付款
            bindPendingPayment(holder, itemData);
        } else if (status != null && status == 3) {
            // 待发货
            bindPendingShipment(holder, itemData);
        } else if (status != null && status == 4) {
            // 待收货
            bindAwaitingReceipt(holder, itemData);
        } else if (status != null && status == 5) {
            // 已完成
            bindCompleted(holder, itemData);
        } else if (status != null && status == 6) {
            // 已取消
            bindCancelled(holder, itemData);
        }

    }


    @Override
    public long getItemId(int position) {
        // Delegates to the base adapter; no per-item id is derived from the order number here.
        return super.getItemId(position);
    }


    /**
     * Lookup shared by the ViewHolder click handlers, which pass a position they have already
     * checked against NO_POSITION.
     */
    public static final OrderManageItemData itemAt(OrderManageAdapter adapter, int position) {
        return adapter.getItem(position);
    }


    /**
     * Wired on each bind in bindPendingPayment. data is the item captured when the row was bound,
     * not re-read by position at click time. The click is tracked whether or not a listener is
     * set.
     */
    @SensorsDataInstrumented
    public static final void onChangePayTypeClick(OrderManageAdapter adapter, OrderManageItemData data, View view) {
        Function2<? super Action, ? super OrderManageItemData, Unit> listener = adapter.actionListener;
        if (listener != null) {
            listener.invoke(Action.CHANGE_PAY_TYPE, data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Follows the same pattern as onChangePayTypeClick. It is used when the cancel button shows
     * for an unpaid order of bid type 3 or 6 that is not in the paying-for-type state.
     */
    @SensorsDataInstrumented
    public static final void onCancelOrderClick(OrderManageAdapter adapter, OrderManageItemData data, View view) {
        Function2<? super Action, ? super OrderManageItemData, Unit> listener = adapter.actionListener;
        if (listener != null) {
            listener.invoke(Action.ORDER_CANCEL, data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    // endregion


    // region DiffUtil

    private static final DiffUtil.ItemCallback<OrderManageItemData> diffCallback = new DiffUtil.ItemCallback<OrderManageItemData>() {

        // Called only for pairs already matched by areItemsTheSame. It relies on
        // OrderManageItemData equality, so an equal pair skips rebinding.
        @Override
        public boolean areContentsTheSame(
                @NonNull OrderManageItemData oldItem,
                @NonNull OrderManageItemData newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }


        // Rows are identified by order number alone. Example: an old item and a new item with the
        // same order number but statuses 1 and 3 count as the same row with changed contents, so
        // the row is updated in place rather than removed and reinserted.
        @Override
        public boolean areItemsTheSame(
                @NonNull OrderManageItemData oldItem,
                @NonNull OrderManageItemData newItem) {
            return Intrinsics.areEqual(
                    oldItem.getOrderNo(), newItem.getOrderNo());
        }

    };


    // endregion


    // region ViewHolder

    /**
     * 订单管理列表项 ViewHolder.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Bound from the row layout once per holder and exposed to the adapter's bind methods
         * through getBinding.
         */
        private final OrderManageBinding binding;


        /**
         * Listeners set here live as long as the holder and never capture an item. Each handler
         * resolves the row from the holder's current adapter position when the event arrives, so
         * the handlers stay correct across recycling.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = OrderManageBinding.bind(itemView);

            // --- 列表项点击：查看 ---
            binding.getRoot().setOnClickListener(v ->
                    OrderManageAdapter.ViewHolder.onCheckClick(OrderManageAdapter.ViewHolder.this, OrderManageAdapter.this, v));

            // --- 去支付点击 ---
            binding.btnPay.setOnClickListener(v ->
                    OrderManageAdapter.ViewHolder.onPayImmediatelyClick(OrderManageAdapter.ViewHolder.this, OrderManageAdapter.this, v));

            // --- 确认收货点击 ---
            binding.btnReceived.setOnClickListener(v ->
                    OrderManageAdapter.ViewHolder.onConfirmTakeOverClick(OrderManageAdapter.ViewHolder.this, OrderManageAdapter.this, v));

            // --- 快递单号长按 ---
            View tvNumber = binding.expressView.getTvExpressNumber();
            // The express number view comes from the custom express view and may be null; in that
            // case no long-press handler is installed.
            if (tvNumber != null) {
                tvNumber.setOnLongClickListener(v ->
                        OrderManageAdapter.ViewHolder.onExpressLongClick(OrderManageAdapter.ViewHolder.this, OrderManageAdapter.this, v));
            }

            // --- 档位保证金点击 ---
            binding.gearLayout.idLackMargin.setOnClickListener(v ->
                    OrderManageAdapter.ViewHolder.onGearMarginClick(OrderManageAdapter.ViewHolder.this, OrderManageAdapter.this, v));

            // --- 保证金变动点击 ---
            binding.gearLayout.idMarginReChangeText.setOnClickListener(v ->
                    OrderManageAdapter.ViewHolder.onMarginChangeClick(OrderManageAdapter.ViewHolder.this, OrderManageAdapter.this, v));
            // OR-ing the flag keeps the paint's existing flags while adding the underline.
            Paint margin_paint = binding.gearLayout.idMarginReChangeText.getPaint();
            if (margin_paint != null) {
                margin_paint.setFlags(margin_paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }

            // --- 保证金提示区：拦截点击（不冒泡到父布局） ---
            binding.gearLayout.rootView.setOnClickListener(v -> onNoOpClick(v));
            // The background is built once per holder rather than per bind, because its color and
            // radius do not depend on the item.
            binding.gearLayout.rootView.setBackground(
                    DrawableUtils.topRoundedSolid(
                            ContextCompat.getColor(context, R.color.red_FFF2ED), 8));
        }

        public final OrderManageBinding getBinding() {
            return binding;
        }

        /**
         * Dispatches CHECK for the whole row. This handler and the ones below follow the same
         * order: a position guard, then the optional listener with the item at the current
         * position, then click tracking.
         */
        @SensorsDataInstrumented
        public static final void onCheckClick(OrderManageAdapter.ViewHolder holder, OrderManageAdapter adapter, View view) {
            // NO_POSITION means the holder is detached or its adapter position is pending,
            // for example during removal. The click is still tracked but not dispatched.
            if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                
                return;
            }
            Function2<Action, OrderManageItemData, Unit> listener = adapter.getActionListener();
            if (listener != null) {
                Action action = Action.CHECK;
                int adapterPosition = holder.getBindingAdapterPosition();
                OrderManageItemData itemData = itemAt(adapter, adapterPosition);
                listener.invoke(action, itemData);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @SensorsDataInstrumented
        public static final void onPayImmediatelyClick(OrderManageAdapter.ViewHolder holder, OrderManageAdapter adapter, View view) {
            // A stale holder skips dispatch but is still tracked, as in onCheckClick.
            if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                
                return;
            }
            Function2<Action, OrderManageItemData, Unit> listener = adapter.getActionListener();
            if (listener != null) {
                Action action = Action.PAY_IMMEDIATELY;
                int adapterPosition = holder.getBindingAdapterPosition();
                OrderManageItemData itemData = itemAt(adapter, adapterPosition);
                listener.invoke(action, itemData);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * btnReceived is the only source of this action. bindAwaitingReceipt shows that button
         * only when a last delivery time exists, and the other bind methods hide it.
         */
        @SensorsDataInstrumented
        public static final void onConfirmTakeOverClick(OrderManageAdapter.ViewHolder holder, OrderManageAdapter adapter, View view) {
            if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                
                return;
            }
            Function2<Action, OrderManageItemData, Unit> listener = adapter.getActionListener();
            if (listener != null) {
                Action action = Action.CONFIRM_TAKE_OVER;
                int adapterPosition = holder.getBindingAdapterPosition();
                OrderManageItemData itemData = itemAt(adapter, adapterPosition);
                listener.invoke(action, itemData);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * Returns false when the position is gone, which leaves the long press unconsumed.
         * Otherwise it returns true even without a listener, so the press is consumed for any
         * bound row. A null express number is passed on as an empty string.
         */
        public static final boolean onExpressLongClick(OrderManageAdapter.ViewHolder holder, OrderManageAdapter adapter, View view) {
            if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return false;
            }
            Function1<String, Unit> listener = adapter.getOnExpressNoLongClick();
            if (listener != null) {
                int adapterPosition = holder.getBindingAdapterPosition();
                String expressNo = itemAt(adapter, adapterPosition).getExpressNo();
                if (expressNo == null) {
                    expressNo = "";
                }
                listener.invoke(expressNo);
            }
            return true;
        }

        /**
         * Fired from the gear area's shortage link. The receiver gets the whole item, including
         * its need amount and its enough flag.
         */
        @SensorsDataInstrumented
        public static final void onGearMarginClick(OrderManageAdapter.ViewHolder holder, OrderManageAdapter adapter, View view) {
            if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                
                return;
            }
            Function2<Action, OrderManageItemData, Unit> listener = adapter.getActionListener();
            if (listener != null) {
                Action action = Action.GEAR_MARGIN;
                int adapterPosition = holder.getBindingAdapterPosition();
                OrderManageItemData itemData = itemAt(adapter, adapterPosition);
                listener.invoke(action, itemData);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * Fired from the underlined margin-change text, which bindPendingPayment shows when the
         * margin is not marked as enough.
         */
        @SensorsDataInstrumented
        public static final void onMarginChangeClick(OrderManageAdapter.ViewHolder holder, OrderManageAdapter adapter, View view) {
            if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                
                return;
            }
            Function2<Action, OrderManageItemData, Unit> listener = adapter.getActionListener();
            if (listener != null) {
                Action action = Action.MARGIN_CHANGE;
                int adapterPosition = holder.getBindingAdapterPosition();
                OrderManageItemData itemData = itemAt(adapter, adapterPosition);
                listener.invoke(action, itemData);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * Only records the click for tracking. Its job is to consume taps on the gear area.
         */
        @SensorsDataInstrumented
        public static final void onNoOpClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

    // endregion

    public final String getExpressTypeName(@NonNull OrderManageItemData item_data) {
        // Codes 1 to 10 each map to a fixed carrier name. Null or any other code, for example 0 or
        // 11, falls through to the generic label. The result prefixes the express number line in
        // bindAwaitingReceipt.
        Integer express_type = item_data.getExpressType();
        return (express_type != null && express_type == 1) ? "顺丰" : (express_type != null && express_type == 2) ? "京东" : (express_type != null && express_type == 3) ? "圆通" : (express_type != null && express_type == 4) ? "韵达" : (express_type != null && express_type == 5) ? "中通" : (express_type != null && express_type == 6) ? "EMS" : (express_type != null && express_type == 7) ? "申通" : (express_type != null && express_type == 8) ? "百事" : (express_type != null && express_type == 9) ? "极兔" : (express_type != null && express_type == 10) ? "天天" : "其它";
    }

    public final void bindCancelled(@NonNull OrderManageAdapter.ViewHolder holder, @NonNull OrderManageItemData item_data) {
        // Hides the countdown, cancel button, express block and receive button, and shows the
        // status text and cancel reason. It also relabels the price, replacing the paid-amount
        // label set by bindCommonInfo.
        OrderManageBinding b2 = holder.getBinding();

        b2.groupCountDown.setVisibility(View.GONE);
        b2.btnCancelOrder.setVisibility(View.GONE);
        b2.expressView.setVisibility(View.GONE);
        b2.btnReceived.setVisibility(View.GONE);
        b2.tvOrderStatus.setVisibility(View.VISIBLE);
        b2.tvCancelReason.setVisibility(View.VISIBLE);

        b2.tvPriceLabel.setText("订单金额");
        b2.tvOrderStatus.setText("已取消");
        b2.tvOrderStatus.setTextColor(
                ContextCompat.getColor(context, R.color.text_color_gray_666666));
        b2.tvCancelReason.setText(item_data.getCancelReason());
    }

    /**
     * Maps bid codes 1 to 7 to display names and anything else to a fallback. bindCommonInfo
     * passes 0 for a null bid type, which yields the fallback.
     */
    @NonNull
    public final String getBidTypeName(int bid_type) {
        return (bid_type == 1) ? "暗拍专场" : (bid_type == 2) ? "统货专场" : (bid_type == 3) ? "一口价" : (bid_type == 4) ? "优品" : (bid_type == 5) ? "物料" : (bid_type == 6) ? "活动" : (bid_type == 7) ? "议价" : "其他";
    }

    /**
     * Completed rows show only the orange status text. The cancel reason is hidden explicitly
     * because a recycled holder may have shown it for a cancelled row.
     */
    public final void bindCompleted(@NonNull OrderManageAdapter.ViewHolder holder, @NonNull OrderManageItemData item_data) {
        OrderManageBinding b2 = holder.getBinding();

        b2.groupCountDown.setVisibility(View.GONE);
        b2.btnCancelOrder.setVisibility(View.GONE);
        b2.expressView.setVisibility(View.GONE);
        b2.btnReceived.setVisibility(View.GONE);
        b2.tvCancelReason.setVisibility(View.GONE);
        b2.tvOrderStatus.setVisibility(View.VISIBLE);

        b2.tvOrderStatus.setText("已完成");
        b2.tvOrderStatus.setTextColor(
                ContextCompat.getColor(context, R.color.orange_FF4C00));
    }

    /**
     * 计算剩余支付时长（毫秒）.
     * <p>
     * 公式 {@code timestamp - orderDate - (TimeUtil.getStartTime() - orderDate)}，
     * 即 {@code timestamp - TimeUtil.getStartTime()}。
     *
     * @param orderDate 订单创建时间戳
     * @param timestamp 支付过期时间戳
     * @return 剩余毫秒数，可能为负
     */
    public final long computeRemainingMillis(long orderDate, long timestamp) {
        // Example: with a timestamp of 1,000,000 and TimeUtil.getStartTime returning 940,000, the
        // result is 60,000 ms for any orderDate, since orderDate cancels out. A timestamp of 0,
        // which is passed when the expire time is null, gives the negated start time.
        return (timestamp - orderDate) - (TimeUtil.getStartTime() - orderDate);
    }

    /**
     * Binds unpaid rows in order: the visibility of the countdown and the status views, the margin
     * gear area, the secondary button with its listener, the pay button style, and finally the
     * countdown timer.
     */
    public final void bindPendingPayment(@NonNull OrderManageAdapter.ViewHolder holder, @NonNull OrderManageItemData item_data) {
        OrderManageBinding b2 = holder.getBinding();

        b2.groupCountDown.setVisibility(View.VISIBLE);
        b2.expressView.setVisibility(View.GONE);
        b2.btnReceived.setVisibility(View.GONE);
        b2.tvOrderStatus.setVisibility(View.GONE);
        b2.tvCancelReason.setVisibility(View.GONE);

        b2.tvPriceLabel.setText("需付款");

        LogUtil.debug("OrderManageItemAdapter", "data.isShowMargin = " + item_data.isShowMargin() + " + - " + item_data.isTags() + " - " + item_data.getSpecialMarginGearNoLimit());

        // The gear area shows only when isShowMargin and isTags are both exactly 1 and
        // specialMarginGearNoLimit is not TRUE; a null in either flag hides it. Hiding it restores
        // the 15 dp top and bottom padding, while showing it removes the bottom padding.
        if (item_data.isShowMargin() == null || item_data.isShowMargin() != 1 || item_data.isTags() == null || item_data.isTags() != 1 || Intrinsics.areEqual(item_data.getSpecialMarginGearNoLimit(), Boolean.TRUE)) {
            // 隐藏保证金档位
            b2.root.setPadding(0, (int) DimenUtils.dpToPx(15f), 0, (int) DimenUtils.dpToPx(15f));
            b2.gearLayout.rootView.setVisibility(View.GONE);
        } else {
            // 显示保证金档位
            b2.root.setPadding(0, (int) DimenUtils.dpToPx(15f), 0, 0);
            b2.gearLayout.rootView.setVisibility(View.VISIBLE);

            // The need amount is converted with toString and passed to TextUtil.formatThousands,
            // and a leading space and yuan sign are prepended.
            String margin_fee_text = " ¥" + TextUtil.formatThousands(item_data.getNeedAmount() != null ? item_data.getNeedAmount().toString() : null);
            b2.gearLayout.idMarginNeedValueText.setText(margin_fee_text);

            // A null isEnough, or any value other than 1, counts as not enough and shows both the
            // shortage text and the margin-change link.
            if (item_data.isEnough() == null || item_data.isEnough() != 1) {
                // 保证金不足
                b2.gearLayout.idLackMarginText.setVisibility(View.VISIBLE);
                b2.gearLayout.idMarginReChangeText.setVisibility(View.VISIBLE);
            } else {
                // 保证金充足
                b2.gearLayout.idLackMarginText.setVisibility(View.GONE);
                b2.gearLayout.idMarginReChangeText.setVisibility(View.GONE);
            }
        }

        // A non-null pay flow in its paying-for-type state switches the row to the change-payment
        // layout. The countdown label then comes from the pay flow, and the secondary button
        // changes the payment type.
        final boolean is_paying_for_type = item_data.getPayFlow() != null && item_data.getPayFlow().isPayingForType();

        if (is_paying_for_type) {
            // 换支付方式 UI
            WaitForPayBinding wpb = b2.countDownView.getBinding();
            TextView label = wpb != null ? wpb.waitForPayLabel : null;
            if (label != null) {
                label.setText(item_data.getPayFlow().getPayingTypeStr());
            }
            WaitForPayBinding wpb2 = b2.countDownView.getBinding();
            label = wpb2 != null ? wpb2.waitForPayLabel : null;
            if (label != null) {
                label.setBackground(
                        DrawableUtils.solidWithRadii(
                                ContextCompat.getColor(b2.countDownView.getContext(), R.color.yellow_FFB120),
                                new float[]{8f, 8f, 0f, 0f, 8f, 8f, 8f, 8f}));
            }

            // btnCancelOrder serves two actions, so its text and listener are reassigned on every
            // bind of an unpaid row. The listener set here captures item_data for this bind.
            b2.btnCancelOrder.setVisibility(View.VISIBLE);
            b2.btnCancelOrder.setText("更换支付方式");
            b2.btnCancelOrder.setOnClickListener(v ->
                    onChangePayTypeClick(this, item_data, v));

            b2.btnPay.setText("去支付");
            View view_btn_pay = b2.btnPay;
            // Sets the outlined pay-button style used in the change-payment state. The other
            // branch restores the filled style, and each branch sets both background and text
            // color because a recycled holder may carry either style.
            view_btn_pay.setBackground(AppCompatResources.getDrawable(view_btn_pay.getContext(), R.drawable.shape_stroke_gray_999_radius_50));
            TextView text_view_btn_pay = b2.btnPay;
            text_view_btn_pay.setTextColor(ContextCompat.getColor(text_view_btn_pay.getContext(), R.color.black_131415));
        } else {
            // 未支付 UI
            WaitForPayBinding wpb3 = b2.countDownView.getBinding();
            TextView label2 = wpb3 != null ? wpb3.waitForPayLabel : null;
            if (label2 != null) {
                label2.setText("等待付款");
            }
            WaitForPayBinding wpb4 = b2.countDownView.getBinding();
            label2 = wpb4 != null ? wpb4.waitForPayLabel : null;

            if (label2 != null) {
                label2.setBackground(AppCompatResources.getDrawable(b2.countDownView.getContext(), R.drawable.shape_8_no_rt_orange_solid));
            }

            // Outside the paying-for-type state, only bid types 3 and 6 get a cancel button; every
            // other type, including null, hides it.
            if (item_data.getBidType() != null && (item_data.getBidType() == 3 || item_data.getBidType() == 6)) {
                b2.btnCancelOrder.setVisibility(View.VISIBLE);
                b2.btnCancelOrder.setText("取消订单");
                b2.btnCancelOrder.setOnClickListener(v -> onCancelOrderClick(this, item_data, v));
            } else {
                b2.btnCancelOrder.setVisibility(View.GONE);
            }

            b2.btnPay.setText("立即付款");
            View view_btn_pay2 = b2.btnPay;
            view_btn_pay2.setBackground(AppCompatResources.getDrawable(view_btn_pay2.getContext(), R.drawable.shape_50_solid_orange_gradient));
            // -1 is the color int with all bits set, which is opaque white.
            b2.btnPay.setTextColor(-1);
        }

        // Missing create or expire times are passed as 0. Dividing by 1000 truncates toward zero,
        // so 1,500 ms becomes 1 s and 999 ms becomes 0.
        long remaining_millis = computeRemainingMillis(item_data.getOrderCreateDate() != null ? item_data.getOrderCreateDate() : 0L, item_data.getPayExpireTime() != null ? item_data.getPayExpireTime() : 0L);
        long remaining_seconds = remaining_millis / 1000;
        // With zero or negative seconds, no timer or callback is set. The countdown stays stopped
        // as bindCommonInfo left it, and TICK_FINISH is not sent for an order that has already
        // expired.
        if (remaining_seconds > 0) {
            LogUtil.debug("OrderManageItemAdapter", "data = " + item_data.getId());

            b2.countDownView.setCountTime(remaining_seconds);
            // The callback re-reads the listener when it fires, so a listener replaced after
            // binding still receives TICK_FINISH, paired with the item captured at bind time.
            b2.countDownView.setOnCountDownEndsCallback(() -> {
                Function2<OrderManageAdapter.Action, OrderManageItemData, Unit> it1 = OrderManageAdapter.this.getActionListener();
                if (it1 != null) {
                    Action action = Action.TICK_FINISH;
                    it1.invoke(action, item_data);
                }
                return Unit.INSTANCE;
            });
        }

    }

    /**
     * Shipment-pending rows show only the orange status text. Every optional block is hidden
     * explicitly to clear what a recycled holder showed.
     */
    public final void bindPendingShipment(@NonNull OrderManageAdapter.ViewHolder holder, @NonNull OrderManageItemData item_data) {
        OrderManageBinding b2 = holder.getBinding();

        b2.groupCountDown.setVisibility(View.GONE);
        b2.btnCancelOrder.setVisibility(View.GONE);
        b2.expressView.setVisibility(View.GONE);
        b2.btnReceived.setVisibility(View.GONE);
        b2.tvCancelReason.setVisibility(View.GONE);
        b2.tvOrderStatus.setVisibility(View.VISIBLE);

        b2.tvOrderStatus.setText("待发货");
        b2.tvOrderStatus.setTextColor(
                ContextCompat.getColor(context, R.color.orange_FF4C00));
    }

    public final void bindCommonInfo(@NonNull OrderManageAdapter.ViewHolder holder, @NonNull OrderManageItemData item_data) {
        OrderManageBinding b2 = holder.getBinding();

        // Resets state that only bindPendingPayment turns on, so every other status starts with
        // the gear area hidden and equal top and bottom padding.
        b2.gearLayout.rootView.setVisibility(View.GONE);
        b2.root.setPadding(0, (int) DimenUtils.dpToPx(15f), 0, (int) DimenUtils.dpToPx(15f));

        // A null bid type is mapped to 0, which getBidTypeName turns into its fallback label.
        b2.tvOrderType.setText(getBidTypeName(item_data.getBidType() != null ? item_data.getBidType().intValue() : 0));
        b2.tvOrderTime.setText("创建时间：" + (item_data.getOrderCreateDate() != null ? formatDateTime(item_data.getOrderCreateDate()) : ""));
        b2.tvPriceLabel.setText("实付款");
        // A null amount sets null text, which clears the view; otherwise the amount goes through
        // NumberUtils.formatFenToYuan.
        b2.tvPrice.setText(item_data.getAmountPrice() != null ? NumberUtils.formatFenToYuan(item_data.getAmountPrice().longValue()) : null);
        b2.tvDeviceNum.setText("共 " + item_data.getOrderMechandiseTotalNum() + " 件");

        // The canceled-count suffix appears only for a count that is non-null and non-zero. The
        // empty string clears text left by a previous row.
        b2.tvDeviceCanceled.setText((item_data.getOrderMechandiseCancelNum() != null && item_data.getOrderMechandiseCancelNum() != 0) ? "(已取消 " + item_data.getOrderMechandiseCancelNum() + " 件)" : "");

        Unit it = null;
        // Only the first two order details get a device slot. CollectionsKt.getOrNull returns null
        // past the end, so a list with one detail hides device2, and an empty or null list hides
        // both slots.
        OrderDetailDTO firstDevice = item_data.getOrderDetailList() != null ? CollectionsKt.getOrNull(item_data.getOrderDetailList(), 0) : null;
        if (firstDevice != null) {
            OrderManageAdapter.ViewHolder deviceHolder = holder;
            OrderManageSingleDeviceView device1View = deviceHolder.getBinding().device1;
            OrderManageAdapter.this.bindDevice(device1View, firstDevice);
            it = Unit.INSTANCE;
        }
        if (it == null) {
            // A slot that was bound can still be hidden by bindDevice when its model, level and
            // SKU text are all empty.
            holder.getBinding().device1.setVisibility(View.GONE);
        }

        Unit it2 = null;
        OrderDetailDTO secondDevice = item_data.getOrderDetailList() != null ? CollectionsKt.getOrNull(item_data.getOrderDetailList(), 1) : null;
        if (secondDevice != null) {
            OrderManageAdapter.ViewHolder deviceHolder = holder;
            OrderManageSingleDeviceView device2View = deviceHolder.getBinding().device2;
            OrderManageAdapter.this.bindDevice(device2View, secondDevice);
            it2 = Unit.INSTANCE;
        }
        if (it2 == null) {
            holder.getBinding().device2.setVisibility(View.GONE);
        }

        // The service hint shows when the trade service fee switch is true or the shipping service
        // fee is positive; if both are null, it is hidden.
        if ((item_data.getTradeServiceFeeSwitch() != null && item_data.getTradeServiceFeeSwitch()) || (item_data.getShippingServiceFee() != null && item_data.getShippingServiceFee() > 0)) {
            b2.tvServiceHint.setVisibility(View.VISIBLE);
        } else {
            b2.tvServiceHint.setVisibility(View.GONE);
        }

        // Clears the callback and stops the timer so that no previous row's callback stays on this
        // holder. bindPendingPayment sets both again when time remains.
        b2.countDownView.setOnCountDownEndsCallback(null);
        b2.countDownView.cancelTimer();
    }

    public final String formatDateTime(long timestamp) {
        // Creates a new formatter on each call, with a year-month-day and 24-hour time pattern in
        // the default locale and time zone.
        return new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timestamp));
    }

    public final void bindAwaitingReceipt(@NonNull OrderManageAdapter.ViewHolder holder, @NonNull OrderManageItemData item_data) {
        OrderManageBinding b2 = holder.getBinding();

        b2.groupCountDown.setVisibility(View.GONE);
        b2.btnCancelOrder.setVisibility(View.GONE);
        // The receive button requires a last delivery time; without one, the order cannot be
        // confirmed from this row.
        if (item_data.getLastDeliveryTime() == null) {
            b2.btnReceived.setVisibility(View.GONE);
        } else {
            b2.btnReceived.setVisibility(View.VISIBLE);
        }

        b2.tvCancelReason.setVisibility(View.GONE);
        b2.tvOrderStatus.setVisibility(View.VISIBLE);
        b2.tvOrderStatus.setText("待收货");
        b2.tvOrderStatus.setTextColor(ContextCompat.getColor(context, R.color.orange_FF4C00));

        String expressNo = item_data.getExpressNo();
        // Only a null or zero-length number hides the express block; a whitespace-only number
        // still shows it.
        boolean isBlank = (expressNo == null || expressNo.length() == 0);
        if (isBlank) {
            b2.expressView.setVisibility(View.GONE);
        } else {
            OrderManageEXPView expressView = b2.expressView;
            expressView.setVisibility(View.VISIBLE);

            ImageView ivLogo;
            // The logo is loaded with Glide only for a non-empty picture URL; otherwise the view
            // is hidden so a recycled logo does not stay visible. checkNotNull throws if a picture
            // is present but the express view returns no logo view.
            if (item_data.getExpressPicture() != null && !Intrinsics.areEqual(item_data.getExpressPicture(), "")) {
                if ((ivLogo = expressView.getIvLogo()) != null) {
                    ivLogo.setVisibility(View.VISIBLE);
                }
                ImageView ivLogo2 = expressView.getIvLogo();
                Intrinsics.checkNotNull(ivLogo2);

                RequestBuilder<Drawable> mRequest = 
                        Glide.with(ivLogo2).load(item_data.getExpressPicture());

                ImageView ivLogo3 = expressView.getIvLogo();
                Intrinsics.checkNotNull(ivLogo3);

                mRequest.into(ivLogo3);
            } else {
                if ((ivLogo = expressView.getIvLogo()) != null) {
                    ivLogo.setVisibility(View.GONE);
                }
            }

            TextView tvQuantity = expressView.getTvQuantity();
            if (tvQuantity != null) {
                tvQuantity.setText("（" + item_data.getExpressTotalNum() + " 件）");
            }

            TextView tvExpressNumber = expressView.getTvExpressNumber();
            if (tvExpressNumber != null) {
                // The carrier name comes from getExpressTypeName, so an unknown code still
                // produces a line, with the generic label.
                tvExpressNumber.setText(getExpressTypeName(item_data) + "快递 " + item_data.getExpressNo());
            }

            TextView tvStatus = expressView.getTvExpressStatus();
            if (tvStatus != null) {
                String expressRemark = item_data.getExpressRemark();
                boolean remarkBlank = (expressRemark == null || expressRemark.length() == 0);
                // A null or empty remark shows a placeholder instead of blank text.
                tvStatus.setText(!remarkBlank ? item_data.getExpressRemark() : "暂无物流信息");
            }

            TextView tvDate = expressView.getTvExpressDate();
            if (tvDate != null) {
                // A null record date sets null text, which clears the date; otherwise the date is
                // shown as month-day.
                String formattedDate = item_data.getLastExpressRecordDate() != null ? formatShortDate(item_data.getLastExpressRecordDate()) : null;
                tvDate.setText(formattedDate);
            }

        }

    }

    /**
     * Fills one device slot. When model, evaluation level and SKU description are all null or
     * empty, the slot is hidden and nothing else in it is changed.
     */
    public final void bindDevice(@NonNull OrderManageSingleDeviceView device, @NonNull OrderDetailDTO detail) {
        String modelStr = detail.getModel();
        boolean isModelBlank = (modelStr == null || modelStr.length() == 0);

        String levelStr = detail.getEvaluationLevel();
        boolean isLevelBlank = (levelStr == null || levelStr.length() == 0);

        String skuDescStr = detail.getSkuDesc();
        boolean isSkuDescBlank = (skuDescStr == null || skuDescStr.length() == 0);

        if (isModelBlank && isLevelBlank && isSkuDescBlank) {
            device.setVisibility(View.GONE);
            return;
        }

        device.setVisibility(View.VISIBLE);
        // The code below reads indices 0 and 1 of the result: index 0 is appended to the model to
        // form the name, and index 1 feeds the SKU content line.
        String[] skuList = TextUtil.splitStorageAndColor(detail.getSkuDesc());

        // The fineness text shows only when showFineness is exactly TRUE; null hides it.
        if (Intrinsics.areEqual(detail.getShowFineness(), Boolean.TRUE)) {
            View tvQuality = device.getTvQuality();
            if (tvQuality != null) {
                tvQuality.setVisibility(View.VISIBLE);
            }
            TextView tvQuality2 = device.getTvQuality();
            if (tvQuality2 != null) {
                tvQuality2.setText(detail.getFineness());
            }
        } else {
            View tvQuality = device.getTvQuality();
            if (tvQuality != null) {
                tvQuality.setVisibility(View.GONE);
            }
        }

        if (Intrinsics.areEqual(detail.getShowEvaluationLevel(), Boolean.TRUE)) {
            TextView tvTag = device.getTvTag();
            if (tvTag != null) {
                tvTag.setText(detail.getEvaluationLevel());
            }

            // A returned 0 means there is no icon, so the text tag shows. Otherwise the text tag
            // is made INVISIBLE, which keeps its layout space, and the icon container shows the
            // returned resource.
            int unitIcon = DeviceDetailQaAdapter.getRomanLevelUnitIcon(detail.getEvaluationLevel(), false);
            if (unitIcon == 0) {
                View tvTag2 = device.getTvTag();
                if (tvTag2 != null) {
                    tvTag2.setVisibility(View.VISIBLE);
                }
                View romanBack = device.getRomanBack();
                if (romanBack != null) {
                    romanBack.setVisibility(View.GONE);
                }
            } else {
                View tvTag3 = device.getTvTag();
                if (tvTag3 != null) {
                    tvTag3.setVisibility(View.INVISIBLE);
                }
                View romanBack2 = device.getRomanBack();
                if (romanBack2 != null) {
                    romanBack2.setVisibility(View.VISIBLE);
                }
                ImageView romanImage = device.getRomanImage();
                if (romanImage != null) {
                    romanImage.setImageResource(unitIcon);
                }
            }
        } else {
            View tvTag4 = device.getTvTag();
            if (tvTag4 != null) {
                tvTag4.setVisibility(View.GONE);
            }
        }

        TextView tvName = device.getTvName();
        if (tvName != null) {
            tvName.setText(detail.getModel() + skuList[0]);
        }

        // skuContentStr decides the visibility of the description below, while the view text comes
        // from a second call with the same argument.
        String skuContentStr = detail.getSkuContentStrWithBatteryHeath(skuList[1]);
        LogUtil.debug("OrderManageItemAdapter", "loadDeviceData = " + skuContentStr);

        TextView tvDesc = device.getTvDesc();
        if (tvDesc != null) {
            tvDesc.setText(detail.getSkuContentStrWithBatteryHeath(skuList[1]));
        }
        // Visibility is decided after the text is set, using TextUtil.isBlankOrNullString on the
        // same content string.
        if (TextUtil.isBlankOrNullString(skuContentStr)) {
            View tvDesc2 = device.getTvDesc();
            if (tvDesc2 != null) {
                tvDesc2.setVisibility(View.GONE);
            }
        } else {
            View tvDesc3 = device.getTvDesc();
            if (tvDesc3 != null) {
                tvDesc3.setVisibility(View.VISIBLE);
            }
        }

        TextView tvQuantity3 = device.getTvQuantity();
        if (tvQuantity3 != null) {
            tvQuantity3.setText("x" + detail.getQuantity());
        }
    }

    public final String formatShortDate(long timestamp) {
        // Month-day only, in the default locale and time zone; used for the latest express record
        // date.
        return new SimpleDateFormat(
                "MM-dd", Locale.getDefault()).format(new Date(timestamp));
    }

}
