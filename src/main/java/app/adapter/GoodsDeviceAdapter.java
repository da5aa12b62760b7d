/*
 * Drives a RecyclerView of order devices in which an optional header row sits at index 0 and shows
 * a total, followed by one row per device; the header is marked by evaluation level "count".
 * Callers feed rows through submitListWithFooter, which always builds a fresh header, or through
 * submitListKeepCount, which appends to the rows already shown. Both hand the list to
 * ListAdapter's background diff and run commitCallback once it commits. Binding picks a status
 * label and the operate button's text, style and visibility from orderMerchandiseStatus, looking
 * up after-sale states in biddingOrders. Row and button taps resolve the item at click time and
 * report it through itemClickListener, or through actionListener with an OrderAction from
 * getSaleAction.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.order.BiddingOrderDTO;
import com.dh.auction.bean.order.ExpressResultDeviceItem;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.OrderServiceInfoBinding;

import app.util2.NumberUtils;
import app.util2.TextUtil;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 功能: 扫码查单设备列表适配器，支持数量项和设备项的多 ViewType 展示，
 * 汇总数量以首项（evaluationLevel="count"）形式插入列表并通过 diff 跟踪更新。
 */
public final class GoodsDeviceAdapter extends ListAdapter<ExpressResultDeviceItem, RecyclerView.ViewHolder> {

    /**
     * Used to build the header TextView and to resolve colors; inflater is created from it.
     */
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Receives the tapped device row. When it is null, row taps only collapse the service panel
     * and are tracked.
     */
    public Function1<? super ExpressResultDeviceItem, Unit> itemClickListener;
    /**
     * Receives the device and the action from getSaleAction, which may be null.
     */
    public Function2<? super ExpressResultDeviceItem, ? super OrderAction, Unit> actionListener;
    /**
     * Read at submit time, so setting it affects only lists submitted afterwards.
     */
    public Function0<Unit> commitCallback;
    /**
     * Lookup table for getAfterSaleStatus, matched by order number. While it is null, every device
     * reports after-sale status 0.
     */
    public List<BiddingOrderDTO> biddingOrders;

    /**
     * Chosen by getSaleAction from the merchandise status and passed to actionListener when the
     * operate button is tapped.
     */
    public enum OrderAction {
        ConfirmReceived,
        CancelPay,
        RequestSaleService,
        ToSaleServiceDetail
    }

    /**
     * Holds the header row; its item view is the TextView itself, built in onCreateViewHolder for
     * view type 0.
     */
    public final class QuantityHolder extends RecyclerView.ViewHolder {
        public final TextView tvQuantity;

        public QuantityHolder(TextView tvDeviceQuantity) {
            super(tvDeviceQuantity);
            tvQuantity = tvDeviceQuantity;
        }

        public final TextView getTvQuantity() {
            return tvQuantity;
        }
    }

    /**
     * Holds a device row. Listeners are attached once here and look up the item by the holder's
     * current adapter position when clicked, so a recycled holder reports whatever row it is bound
     * to now.
     */
    public final class DeviceHolder extends RecyclerView.ViewHolder {
        public final OrderServiceInfoBinding binding;

        public DeviceHolder(View itemView) {
            super(itemView);
            OrderServiceInfoBinding binding = OrderServiceInfoBinding.bind(itemView);
            this.binding = binding;
            binding.getRoot().setOnClickListener(view -> onItemClick(GoodsDeviceAdapter.this, this, view));
            binding.btnOperate.setOnClickListener(view -> onActionClick(GoodsDeviceAdapter.this, this, view));
        }

        /**
         * Collapses the service panel first. It reports the item only when a listener is set and
         * the holder still has a position, which it lacks, for example, while being removed. The
         * click is tracked in every case.
         */
        @SensorsDataInstrumented
        public static final void onItemClick(GoodsDeviceAdapter goodsDeviceAdapter, DeviceHolder deviceHolder, View view) {
            GoodsDeviceAdapter.hideViewFromOwner(goodsDeviceAdapter, deviceHolder.binding.serviceInfoLayout);
            Function1<ExpressResultDeviceItem, Unit> itemClickListener = goodsDeviceAdapter.getItemClickListener();
            if (itemClickListener != null && deviceHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                ExpressResultDeviceItem item = goodsDeviceAdapter.getItem(deviceHolder.getBindingAdapterPosition());
                itemClickListener.invoke(item);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * Unlike onItemClick, a holder with no position returns before the tracking call, so such
         * taps are not tracked. The action is derived at click time, so a status change since
         * binding is reflected.
         */
        @SensorsDataInstrumented
        public static final void onActionClick(GoodsDeviceAdapter goodsDeviceAdapter, DeviceHolder deviceHolder, View view) {
            GoodsDeviceAdapter.hideViewFromOwner(goodsDeviceAdapter, deviceHolder.binding.serviceInfoLayout);
            int position = deviceHolder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ExpressResultDeviceItem item = goodsDeviceAdapter.getItem(position);
            Function2<ExpressResultDeviceItem, OrderAction, Unit> actionListener = goodsDeviceAdapter.getActionListener();
            if (actionListener != null) {
                actionListener.invoke(item, goodsDeviceAdapter.getSaleAction(item));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public final OrderServiceInfoBinding getBinding() {
            return binding;
        }
    }

    public static final Companion companion = new Companion(null);
    public static final DiffUtil.ItemCallback<ExpressResultDeviceItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<ExpressResultDeviceItem>() {
        @Override
        public boolean areContentsTheSame(ExpressResultDeviceItem oldItem, ExpressResultDeviceItem newItem) {
            // Full equality decides whether a row that is kept has to be rebound.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(ExpressResultDeviceItem oldItem, ExpressResultDeviceItem newItem) {
            // The count header never matches, so on each submit the old header is removed and a
            // new one inserted rather than updated in place.
            if (Intrinsics.areEqual(oldItem.getEvaluationLevel(), "count")) {
                return false;
            }
            // Device rows are identified by orderDetailId.
            return Intrinsics.areEqual(oldItem.getOrderDetailId(), newItem.getOrderDetailId());
        }
    };

    /**
     * Attached to the info icon by bindItemDetails; toggles only that row's service-fee panel.
     */
    @SensorsDataInstrumented
    public static final void onServiceInfoIconClick(OrderServiceInfoBinding binding, GoodsDeviceAdapter adapter, View view) {
        // Each click flips the panel between shown and gone.
        if (binding.serviceInfoLayout.getVisibility() == View.VISIBLE) {
            adapter.setViewGone(binding.serviceInfoLayout);
        } else {
            adapter.showView(binding.serviceInfoLayout);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Finds the first bidding order whose order number equals the item's bidding order number. It
     * passes the merchandise status, that order's status and the after-sale timeout to
     * AfterSaleGoodsAdapter.resolveAfterSaleStatus, with each null value defaulting to 0. Returns
     * 0 when biddingOrders is null or nothing matches. Callers read 1 as after-sale can be
     * requested, 2 as in progress and 3 as ended.
     */
    public final int getAfterSaleStatus(ExpressResultDeviceItem item) {
        BiddingOrderDTO order;
        List<BiddingOrderDTO> list = this.biddingOrders;
        if (list == null) {
            return 0;
        }
        Intrinsics.checkNotNull(list);
        Iterator<BiddingOrderDTO> iterator = list.iterator();
        // Linear first-match search, so duplicate order numbers resolve to the earliest entry.
        while (true) {
            if (!iterator.hasNext()) {
                order = null;
                break;
            }
            BiddingOrderDTO next = iterator.next();
            if (Intrinsics.areEqual(next.getOrderNo(), item.getBiddingOrderNo())) {
                order = next;
                break;
            }
        }
        if (order == null) {
            return 0;
        }
        Integer orderMerchandiseStatus = item.getOrderMerchandiseStatus();
        int orderNodeStatus = orderMerchandiseStatus != null ? orderMerchandiseStatus.intValue() : 0;
        Integer status = order.getStatus();
        int saleStatus = status != null ? status.intValue() : 0;
        Long afterSaleTimeout = item.getAfterSaleTimeout();
        return AfterSaleGoodsAdapter.resolveAfterSaleStatus(orderNodeStatus, saleStatus, afterSaleTimeout != null ? afterSaleTimeout.longValue() : 0L);
    }

    /**
     * Merchandise status 3 gives ConfirmReceived and 1 gives CancelPay. Statuses 5 to 8 defer to
     * getAfterSaleStatus: 1 gives RequestSaleService, 2 or 3 gives ToSaleServiceDetail, and any
     * other value gives null. A null or any other status also gives null. For example, status 6
     * with after-sale status 2 yields ToSaleServiceDetail.
     */
    public final OrderAction getSaleAction(ExpressResultDeviceItem item) {
        Integer orderMerchandiseStatus = item.getOrderMerchandiseStatus();
        if (orderMerchandiseStatus != null && orderMerchandiseStatus.intValue() == 3) {
            return OrderAction.ConfirmReceived;
        }
        if ((orderMerchandiseStatus != null && orderMerchandiseStatus.intValue() == 5) || (orderMerchandiseStatus != null && orderMerchandiseStatus.intValue() == 6) || (orderMerchandiseStatus != null && orderMerchandiseStatus.intValue() == 7) || (orderMerchandiseStatus != null && orderMerchandiseStatus.intValue() == 8)) {
            int afterSaleStatus = getAfterSaleStatus(item);
            if (afterSaleStatus == 1) {
                return OrderAction.RequestSaleService;
            }
            if (afterSaleStatus == 2 || afterSaleStatus == 3) {
                return OrderAction.ToSaleServiceDetail;
            }
            return null;
        }
        if (orderMerchandiseStatus != null && orderMerchandiseStatus.intValue() == 1) {
            return OrderAction.CancelPay;
        }
        return null;
    }

    /**
     * Lets the static holder click handlers collapse a panel through the adapter.
     */
    public static final void hideViewFromOwner(GoodsDeviceAdapter goodsDeviceAdapter, View view) {
        goodsDeviceAdapter.setViewGone(view);
    }

    /**
     * Each of these three wrappers only invokes the callback it is given; the submit methods pass
     * them to submitList as its commit callback.
     */
    public static final void runCommitCallback(Function0 callback) {
        callback.invoke();
    }

    public static final void runFooterCallback(Function0 callback) {
        callback.invoke();
    }

    public static final void runSubmitCallback(Function0 callback) {
        callback.invoke();
    }

    public GoodsDeviceAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public final void setBiddingOrders(List<BiddingOrderDTO> biddingOrders) {
        this.biddingOrders = biddingOrders;
    }

    /**
     * setViewGone and showView ignore a null view.
     */
    public final void setViewGone(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    public final void showView(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    public final Function1<ExpressResultDeviceItem, Unit> getItemClickListener() {
        return (Function1<ExpressResultDeviceItem, Unit>) this.itemClickListener;
    }

    public final Function2<ExpressResultDeviceItem, OrderAction, Unit> getActionListener() {
        return (Function2<ExpressResultDeviceItem, OrderAction, Unit>) this.actionListener;
    }

    public final void setItemClickListener(Function1<? super ExpressResultDeviceItem, Unit> listener) {
        this.itemClickListener = listener;
    }

    public final void setActionListener(Function2<? super ExpressResultDeviceItem, ? super OrderAction, Unit> listener) {
        this.actionListener = listener;
    }

    public final void setCommitCallback(Function0<Unit> callback) {
        this.commitCallback = callback;
    }

    /**
     * Counts device rows, excluding a leading count header. A header plus 3 devices gives 4 − 1 =
     * 3; only index 0 is checked for the header.
     */
    public final int getDeviceCount() {
        if (getCurrentList().isEmpty()) {
            return 0;
        }
        return Intrinsics.areEqual(((ExpressResultDeviceItem) getCurrentList().get(0)).getEvaluationLevel(), "count") ? getCurrentList().size() - 1 : getCurrentList().size();
    }

    /**
     * Type 0 is the count header and 1 a device row; onCreateViewHolder and onBindViewHolder
     * depend on this split.
     */
    @Override
    public int getItemViewType(int position) {
        return Intrinsics.areEqual(((ExpressResultDeviceItem) getCurrentList().get(position)).getEvaluationLevel(), "count") ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any non-zero type gets an inflated device row.
        if (viewType != 0) {
            View view = this.inflater.inflate(R.layout.item_search_by_scan_device_view, parent, false);
            return new DeviceHolder(view);
        }
        // The header row is built in code rather than inflated.
        TextView textView = new TextView(this.context);
        // The header spans the full width, has a 14dp top margin, and is centered.
        ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DimensionUtils.dpToPxInt(14), 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_color_gray_666666));
        textView.setTextSize(13.0f);
        textView.setGravity(Gravity.CENTER);
        return new QuantityHolder(textView);
    }

    /**
     * Appends list after the rows already shown. If nothing is shown yet, a new header with count
     * goes first. Otherwise the existing rows, including any header and its old total, are kept
     * and count is not used. A null list is ignored. Example: showing a header plus 2 devices and
     * appending 3 gives the same header plus 5 devices.
     */
    public final void submitListKeepCount(List<ExpressResultDeviceItem> list, int count) {
        if (list == null) {
            return;
        }
        // A new list object is needed because ListAdapter ignores a resubmission of the instance
        // it already holds.
        List arrayList = new ArrayList();
        if (!getCurrentList().isEmpty()) {
            arrayList.addAll(getCurrentList());
        } else {
            // The header row carries evaluation level "count" and the given count; every other
            // field is zero, false, empty or null.
            arrayList.add(new ExpressResultDeviceItem(0, 0, 0, 0L, false, false, "", "", "", "", 0L, "count", "", 0L, 0L, 0, "", 0L, 0, 0, "", "", "", "", 0, 0, "", 0, "", count, 0, 0, "", 0, 0L, "", 0, "", 0, 0L, null, null, new java.util.ArrayList<>(), null, 0L, 0L, 0L, null));
        }
        arrayList.addAll(list);
        Function0<Unit> callback = this.commitCallback;
        super.submitList(arrayList, callback != null ? (() -> runFooterCallback(callback)) : null);
    }

    /**
     * Replaces all rows with a freshly built header carrying itemCount, followed by list. A null
     * list is passed on as null, which makes ListAdapter clear every row, header included.
     */
    public final void submitListWithFooter(List<ExpressResultDeviceItem> list, int itemCount) {
        List<ExpressResultDeviceItem> arrayList;
        if (list != null) {
            arrayList = new ArrayList<>();
            arrayList.add(new ExpressResultDeviceItem(0, 0, 0, 0L, false, false, "", "", "", "", 0L, "count", "", 0L, 0L, 0, "", 0L, 0, 0, "", "", "", "", 0, 0, "", 0, "", itemCount, 0, 0, "", 0, 0L, "", 0, "", 0, 0L, null, null, new java.util.ArrayList<>(), null, 0L, 0L, 0L, null));
            arrayList.addAll(list);
        } else {
            arrayList = list;
        }
        Function0<Unit> callback = this.commitCallback;
        super.submitList(arrayList, callback != null ? (() -> runSubmitCallback(callback)) : null);
    }

    /**
     * Fills the shared details first, then sets the status label and operate button from the
     * merchandise status. The statuses are 1 awaiting payment, 2 awaiting shipment, 3 awaiting
     * receipt, 4 cancelled and 5 to 8 completed. Any other value, null included, leaves the label
     * and button as an earlier binding of this view set them.
     */
    public final void bindOrderStatus(final ExpressResultDeviceItem item, final OrderServiceInfoBinding binding) {
        boolean isFinished;
        bindItemDetails(item, binding);
        Integer orderMerchandiseStatus = item.getOrderMerchandiseStatus();
        boolean visible = false;
        if (orderMerchandiseStatus != null && orderMerchandiseStatus.intValue() == 1) {
            binding.orderStatus.setText("待付款");
            binding.btnOperate.setText("取消支付");
            binding.btnOperate.setTextColor(ContextCompat.getColor(this.context, R.color.black_131415));
            binding.btnOperate.setBackgroundResource(R.drawable.shape_18_stroke_stroke);
            // The cancel-payment button shows only when the order status is 1, the bid type is 1
            // or 7 and canApply is TRUE. For example, bid type 7 with canApply null stays hidden.
            Integer orderStatus = item.getOrderStatus();
            if (orderStatus != null && orderStatus.intValue() == 1) {
                Integer bidType = item.getBidType();
                Integer bidType2 = bidType == null || bidType.intValue() != 1 ? item.getBidType() : bidType;
                if (((bidType != null && bidType.intValue() == 1) || (bidType2 != null && bidType2.intValue() == 7))
                        && Intrinsics.areEqual(item.getCanApply(), Boolean.TRUE)) {
                    visible = true;
                }
            }
            toggleActionVisible(binding, visible);
            return;
        }
        if (orderMerchandiseStatus != null && orderMerchandiseStatus.intValue() == 2) {
            binding.orderStatus.setText("待发货");
            hideStatusViews(binding);
            return;
        }
        if (orderMerchandiseStatus != null && orderMerchandiseStatus.intValue() == 3) {
            binding.orderStatus.setText("待收货");
            binding.btnOperate.setText("确认收货");
            binding.btnOperate.setTextColor(ContextCompat.getColor(this.context, R.color.orange_FF4C00));
            binding.btnOperate.setBackgroundResource(R.drawable.shape_18_orange_stroke);
            Integer orderStatus = item.getOrderStatus();
            // The confirm-receipt button is visible only when the order status is 4.
            toggleConfirmVisible(binding, orderStatus != null && orderStatus.intValue() == 4);
            return;
        }
        if (orderMerchandiseStatus != null && orderMerchandiseStatus.intValue() == 4) {
            binding.orderStatus.setText("已取消");
            bindCancelReason(binding, item);
            return;
        }
        // Statuses 5, 6, 7 and 8 all count as finished.
        if ((orderMerchandiseStatus == null || orderMerchandiseStatus.intValue() != 5) && (orderMerchandiseStatus == null || orderMerchandiseStatus.intValue() != 6) && (orderMerchandiseStatus == null || orderMerchandiseStatus.intValue() != 7)) {
            isFinished = orderMerchandiseStatus != null && orderMerchandiseStatus.intValue() == 8;
        } else {
            isFinished = true;
        }
        if (isFinished) {
            binding.orderStatus.setText("已完成");
            binding.btnOperate.setTextColor(ContextCompat.getColor(this.context, R.color.black_131415));
            binding.btnOperate.setBackgroundResource(R.drawable.shape_18_stroke_stroke);
            // Only the color and background are set here; the button's text and visibility come
            // from bindAfterSaleStatus.
            bindAfterSaleStatus(binding, getAfterSaleStatus(item));
        }
    }

    /**
     * Used for awaiting shipment, where no button and no cancel reason are shown.
     */
    public final void hideStatusViews(OrderServiceInfoBinding orderServiceInfoBinding) {
        orderServiceInfoBinding.groupOrderCanceled.setVisibility(View.GONE);
        orderServiceInfoBinding.btnOperate.setVisibility(View.GONE);
    }

    /**
     * Status 0 hides the button, 1 shows "apply for after-sale", 2 shows "in after-sale" and 3
     * shows "after-sale ended". Any other value only hides the cancel group and leaves the button
     * as it was.
     */
    public final void bindAfterSaleStatus(OrderServiceInfoBinding orderServiceInfoBinding, int afterSaleStatus) {
        orderServiceInfoBinding.groupOrderCanceled.setVisibility(View.GONE);
        if (afterSaleStatus == 0) {
            orderServiceInfoBinding.btnOperate.setVisibility(View.GONE);
            return;
        }
        if (afterSaleStatus == 1) {
            orderServiceInfoBinding.btnOperate.setVisibility(View.VISIBLE);
            orderServiceInfoBinding.btnOperate.setText("申请售后");
        } else if (afterSaleStatus == 2) {
            orderServiceInfoBinding.btnOperate.setVisibility(View.VISIBLE);
            orderServiceInfoBinding.btnOperate.setText("  售后中  ");
        } else {
            if (afterSaleStatus != 3) {
                return;
            }
            orderServiceInfoBinding.btnOperate.setVisibility(View.VISIBLE);
            orderServiceInfoBinding.btnOperate.setText("售后结束");
        }
    }

    /**
     * The cancel-reason group shows only for a non-empty reason. The button is hidden for every
     * cancelled row.
     */
    public final void bindCancelReason(OrderServiceInfoBinding binding, ExpressResultDeviceItem item) {
        CharSequence cancelReason = item.getCancelReason();
        if (cancelReason == null || cancelReason.length() == 0) {
            binding.groupOrderCanceled.setVisibility(View.GONE);
        } else {
            binding.groupOrderCanceled.setVisibility(View.VISIBLE);
            binding.cancelReason.setText("取消原因：" + item.getCancelReason());
        }
        binding.btnOperate.setVisibility(View.GONE);
    }

    /**
     * Hides the cancel-reason group and shows the button only when visible is true.
     */
    public final void toggleActionVisible(OrderServiceInfoBinding binding, boolean visible) {
        binding.groupOrderCanceled.setVisibility(View.GONE);
        if (visible) {
            binding.btnOperate.setVisibility(View.VISIBLE);
        } else {
            binding.btnOperate.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as toggleActionVisible; used for the awaiting-receipt state.
     */
    public final void toggleConfirmVisible(OrderServiceInfoBinding binding, boolean visible) {
        binding.groupOrderCanceled.setVisibility(View.GONE);
        if (visible) {
            binding.btnOperate.setVisibility(View.VISIBLE);
        } else {
            binding.btnOperate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuantityHolder) {
            QuantityHolder quantityHolder = (QuantityHolder) holder;
            // The header shows its item's quantity inside a fixed sentence, e.g. "共 5 件商品".
            quantityHolder.getTvQuantity().setText("共 " + getItem(position).getQuantity() + " 件商品");
            return;
        }
        if (holder instanceof DeviceHolder) {
            ExpressResultDeviceItem item = getItem(position);
            bindOrderStatus(item, ((DeviceHolder) holder).getBinding());
        }
    }

    /**
     * Sets the tag, model, formatted spec text and price. For the price, actualGoodsPrice and 100
     * are passed to NumberUtils.divideAndRoundLong; a null price leaves the text empty.
     */
    public final void bindItemDetails(final ExpressResultDeviceItem item, final OrderServiceInfoBinding binding) {
        binding.tag.setText(item.getEvaluationLevel());
        binding.nameText.setText(item.getModel());
        binding.descText.setText(TextUtil.formatSpecsSeparated(item.getSkuDesc()));
        Number actualGoodsPrice = item.getActualGoodsPrice();
        binding.priceText.setText(actualGoodsPrice != null ? String.valueOf(NumberUtils.divideAndRoundLong(actualGoodsPrice.longValue(), 100L)) : null);
        // Collapses the panel on every bind so a recycled view does not keep the previous row's
        // expanded panel.
        setViewGone(binding.serviceInfoLayout);
        // The icon and panel text appear only when tradeServiceFeeSwitch is TRUE; null counts as
        // off.
        if (item.getTradeServiceFeeSwitch() == null || !item.getTradeServiceFeeSwitch().booleanValue()) {
            binding.serviceInfoIcon.setVisibility(View.GONE);
        } else {
            binding.serviceInfoIcon.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            sb.append("物品单价：¥");
            sb.append(item.getDealPrice());
            sb.append("   交易服务费：¥");
            Number reduceTradeServiceFee = item.getReduceTradeServiceFee();
            // The fee result is boxed as a Double, so it prints with a decimal part, such as
            // "5.0".
            sb.append(reduceTradeServiceFee != null ? Double.valueOf(NumberUtils.divideAndRoundLong(reduceTradeServiceFee.longValue(), 100L)) : null);
            binding.serviceInfoText.setText(sb.toString());
        }
        // Replaced on every bind so the listener captures this row's binding.
        binding.serviceInfoIcon.setOnClickListener(view -> onServiceInfoIconClick(binding, this, view));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
