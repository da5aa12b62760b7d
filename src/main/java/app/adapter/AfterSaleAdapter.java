/*
 * Binds after-sale order rows in a RecyclerView. Each row shows an order number, a status label
 * and colour, product tags, sku text, a price with an optional fee breakdown popup, a cancel
 * reason and at most one action button. onBindViewHolder sends every row through bindData, which
 * runs a fixed series of bind helpers on the row's OrderGoodsItemBinding. Taps on the row and on
 * the button go to static click handlers. These first close an open price popup; otherwise they
 * pass a numeric action code, the row's item and the button text to dispatchAction, which forwards
 * them to the registered OnActionListener. Rows come from dataList, which appendData and
 * replaceData fill.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OrderGoodsItemBinding;
import app.util2.DrawableUtils;
import app.util2.NumberUtils;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.ToastUtils;

import com.dh.auction.R;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AfterSaleAdapter extends RecyclerView.Adapter<AfterSaleAdapter.ViewHolder> {
    /**
     * Backing list shared by getItemCount, onBindViewHolder and getDataList; code that changes it
     * directly has to notify the adapter itself.
     */
    public final ArrayList<AfterSaleInformationDTOList> dataList = new ArrayList<>();
    /**
     * Receives row actions; while it is null, dispatchAction does nothing.
     */
    public OnActionListener listener;

    public interface OnActionListener {
        /**
         * Within this adapter, actionCode is 0 for a tap on the row, 2 for the after-sale button
         * and 6 for the confirm button; through dispatchAction, actionText is never null.
         */
        void onAction(int actionCode, AfterSaleInformationDTOList data, String actionText);
    }

    /**
     * Null or empty input returns early without a redraw; otherwise the items go after the
     * existing ones and the whole list is redrawn.
     */
    public void appendData(@Nullable List<? extends AfterSaleInformationDTOList> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Always clears and redraws, so null or empty input leaves an empty list on screen.
     */
    public void replaceData(@Nullable List<? extends AfterSaleInformationDTOList> list) {
        dataList.clear();
        if (list != null && !list.isEmpty()) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        OrderGoodsItemBinding binding = OrderGoodsItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AfterSaleInformationDTOList data = dataList.get(position);
        bindData(holder, data);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }


    /**
     * Rows are recycled, so each helper resets what it sets: the popup is hidden first, and the
     * action button is cleared before it is set again; otherwise a row could show another item's
     * state. bindTags also sets the name text through bindSkuName. The row's click listener is
     * replaced on every bind so that it holds the current item.
     */
    public void bindData(ViewHolder holder, AfterSaleInformationDTOList data) {
        OrderGoodsItemBinding binding = holder.getBinding();
        hideDetail(binding);
        bindOrderInfo(binding, data);
        bindTags(binding, data);
        bindSkuContent(binding, data);
        bindPriceInfo(binding, data);
        bindStatusColor(binding, data);
        bindCancelReason(binding, data);
        bindActionButton(binding, data);

        binding.getRoot().setOnClickListener(view -> onItemClick(binding, this,data,view));
    }

    /**
     * Tap on the whole row: when the fee popup is open, the tap only closes it; otherwise action 0
     * is sent with the button's current text, which is empty when bindActionButton left the button
     * hidden. Tracking runs in both cases.
     */
    @SensorsDataInstrumented
    public static void onItemClick(OrderGoodsItemBinding binding, AfterSaleAdapter afterSaleAdapter, AfterSaleInformationDTOList data, View view) {

        if (binding.priceInfoPop.getVisibility() == View.VISIBLE) {
            afterSaleAdapter.hideDetail(binding);
        } else {
            afterSaleAdapter.dispatchAction(0,
                    data,
                    binding.sendButton.getText() != null ? binding.sendButton.getText().toString() : null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void bindOrderInfo(OrderGoodsItemBinding binding, AfterSaleInformationDTOList data) {
        String orderNo = data.biddingOrderNo != null ? data.biddingOrderNo : "";
        // The copy suffix is added only when there is an order number; the copy click handler
        // stays attached either way and returns early on an empty number.
        String text = "所属订单：" + orderNo + (orderNo.length() > 0 ? " | 复制" : "");
        binding.goodsNoText.setText(text);
        binding.goodsNoText.setOnClickListener(v -> onCopyOrderNoClick(orderNo, binding, v));
        // Status codes with no label here, such as 2 or any unknown value, leave the status text
        // empty; bindStatusColor colours the same view.
        switch (data.orderMerchandiseStatus) {
            case 1:
                text = "待付款";
                break;
            case 3:
                text = "待发货";
                break;
            case 4:
                text = "已发货";
                break;
            case 5:
                text = "已完成";
                break;
            case 6:
                text = "已取消";
                break;
            default:
                text = "";
                break;
        }
        binding.goodsStatusText.setText(text);
    }

    public void bindPriceInfo(OrderGoodsItemBinding binding, AfterSaleInformationDTOList data) {
        // Every amount is divided by 100 with NumberUtils before display.
        long tradeFee = data.reduceTradeServiceFee;
        long sendFee = data.shippingServiceFee;
        long feeTax = data.payServiceFee;

        String priceText = String.valueOf(NumberUtils.divideAndRoundLong(data.amountPrice, 100L));
        binding.orderPriceText.setText(priceText);
        // The info icon and its larger touch area appear only when at least one fee is positive;
        // with no positive fee, no popup text is built and no toggle listener is set.
        if (tradeFee <= 0 && sendFee <= 0 && feeTax <= 0) {
            binding.ivPriceInfo.setVisibility(View.GONE);
            binding.ivPriceInfoTouch.setVisibility(View.GONE);
        } else {
            binding.ivPriceInfo.setVisibility(View.VISIBLE);
            binding.ivPriceInfoTouch.setVisibility(View.VISIBLE);
            StringBuilder text = new StringBuilder();
            text.append("物品单价：¥");
            text.append(String.valueOf(NumberUtils.divideAndRoundLong(data.dealPrice, 100L)));
            if (tradeFee > 0) {
                text.append("   交易服务费：¥");
                text.append(String.valueOf(NumberUtils.divideAndRoundLong(tradeFee, 100L)));
            }
            if (sendFee > 0) {
                if (tradeFee > 0) {
                    text.append("\n");
                } else {
                    text.append("  ");
                }
                text.append("发货服务费：¥");
                text.append(String.valueOf(NumberUtils.divideAndRoundLong(sendFee, 100L)));
            }
            // Fee entries break so that two fees share a line. With all three fees positive, the
            // first line holds the unit price and trade fee, and the second holds the shipping and
            // payment fees joined by two spaces. With only trade and payment fees, the payment fee
            // starts a new line. With only the payment fee, it follows the unit price after two
            // spaces.
            if (feeTax > 0) {
                if ((tradeFee > 0 && sendFee <= 0) || (sendFee > 0 && tradeFee <= 0)) {
                    text.append("\n");
                } else {
                    text.append("  ");
                }
                text.append("支付手续费：¥");
                text.append(String.valueOf(NumberUtils.divideAndRoundLong(feeTax, 100L)));
            }
            binding.tvPriceInfo.setText(text.toString());
            // The icon and the touch area share one listener that flips the popup's visibility.
            View.OnClickListener clickListener = view -> onToggleDetailClick(binding, view);
            binding.ivPriceInfo.setOnClickListener(clickListener);
            binding.ivPriceInfoTouch.setOnClickListener(clickListener);
        }
    }

    /**
     * Called at the start of every bind, and by the click handlers when the popup is open.
     */
    public void hideDetail(OrderGoodsItemBinding binding) {
        binding.priceInfoPop.setVisibility(View.GONE);
    }

    public void bindTags(OrderGoodsItemBinding binding, AfterSaleInformationDTOList data) {
        Context context = binding.getRoot().getContext();
        if (data.showFineness) {
            String fineness = data.fineness;
            // A blank fineness hides the tag even when showFineness is set; the shown text is
            // trimmed.
            if (fineness != null && !StringsKt.isBlank(fineness)) {
                binding.tvFineness.setVisibility(View.VISIBLE);
                binding.tvFineness.setText(StringsKt.trim(data.fineness).toString());
            } else {
                binding.tvFineness.setVisibility(View.GONE);
            }
        } else {
            binding.tvFineness.setVisibility(View.GONE);
        }
        if (data.showEvaluationLevel) {
            // 0 means no icon for this level, so the level is shown as text
            int levelIconRes = DeviceDetailQaAdapter.getRomanLevelIcon(data.evaluationLevel, false);
            // Both branches give an orange rounded background, either to the text view or to the
            // icon layout, and hide the other view.
            if (levelIconRes == 0) {
                binding.levelText.setVisibility(View.VISIBLE);
                binding.layoutEvaluationLevel.setVisibility(View.GONE);
                binding.levelText.setText(data.evaluationLevel);
                binding.levelText.setBackground(DrawableUtils.roundedSolid(
                        ContextCompat.getColor(context, R.color.orange_FF8B37), 3));
            } else {
                binding.levelText.setVisibility(View.GONE);
                binding.layoutEvaluationLevel.setVisibility(View.VISIBLE);
                binding.layoutEvaluationLevel.setBackground(DrawableUtils.roundedSolid(
                        ContextCompat.getColor(context, R.color.orange_FF8B37), 3));
                binding.ivEvaluationLevel.setImageResource(levelIconRes);
            }
        } else {
            binding.levelText.setVisibility(View.GONE);
            binding.layoutEvaluationLevel.setVisibility(View.GONE);
        }
        String model = data.model;
        // A null model becomes empty, so the name then starts with the first split part of
        // skuDesc.
        bindSkuName(binding, model == null ? "" : model, data);
    }

    public void bindSkuContent(OrderGoodsItemBinding binding, AfterSaleInformationDTOList data) {
        // Reads the second element of the split, so splitStorageAndColor has to return at least
        // two elements here.
        String[] skuArray = TextUtil.splitStorageAndColor(data.skuDesc);
        binding.skuText.setText(data.getSkuContentStrWithBatteryHeath(skuArray[1]));
    }

    public void bindSkuName(OrderGoodsItemBinding binding, String model, AfterSaleInformationDTOList data) {
        String[] skuArray = TextUtil.splitStorageAndColor(data.skuDesc);
        // The name is the model followed by the first element of the split; getOrNull gives null
        // instead of throwing when the array is empty.
        String text = model + ArraysKt.getOrNull(skuArray, 0);
        binding.nameText.setText(text);
    }

    public void bindStatusColor(OrderGoodsItemBinding binding, AfterSaleInformationDTOList data) {
        Context context = binding.getRoot().getContext();
        int color;
        // Statuses 1, 3 and 4 get orange text; every other value gets gray.
        if (CollectionsKt.listOf(1, 3, 4)
                .contains(data.orderMerchandiseStatus)) {
            color = R.color.orange_FF4C00;
        } else {
            color = R.color.text_color_gray_999999;
        }
        binding.goodsStatusText.setTextColor(ContextCompat.getColor(context, color));
    }

    public void bindCancelReason(OrderGoodsItemBinding binding, AfterSaleInformationDTOList data) {
        // A null or blank reason hides the line; otherwise the reason is shown after a fixed
        // label.
        String reason = data.cancelReason;
        if (reason == null || StringsKt.isBlank(reason)) {
            binding.tvCancelReason.setVisibility(View.GONE);
        } else {
            binding.tvCancelReason.setVisibility(View.VISIBLE);
            String text = "取消原因：" + data.cancelReason;
            binding.tvCancelReason.setText(text);
        }
    }

    public void bindActionButton(OrderGoodsItemBinding binding, AfterSaleInformationDTOList data) {
        // The button is reset first to hidden, empty and without a listener, so a recycled row
        // never keeps an earlier item's button.
        binding.sendButton.setVisibility(View.GONE);
        binding.sendButton.setText("");
        binding.sendButton.setOnClickListener(null);
        // Status 4 shows an orange confirm button that sends action 6.
        if (data.orderMerchandiseStatus == 4) {
            binding.sendButton.setVisibility(View.VISIBLE);
            binding.sendButton.setText("确认收货");
            applyOrangeButtonStyle(binding);
            binding.sendButton.setOnClickListener(view -> onConfirmClick(binding, this, data, "确认收货", view));
        } else if (data.orderMerchandiseStatus == 5) {
            // For status 5, a gray after-sale button that sends action 2 appears only when
            // afterSaleTimeout is set, the value from TimeUtil.getStartTime is below it, and
            // afterSaleTypeList has entries. Any other status leaves the button hidden.
            long currentTime = TimeUtil.getStartTime();
            if (data.afterSaleTimeout != null && currentTime < data.afterSaleTimeout) {
                if (data.afterSaleTypeList != null && !data.afterSaleTypeList.isEmpty()) {
                    binding.sendButton.setVisibility(View.VISIBLE);
                    binding.sendButton.setText("申请售后");
                    applyGrayButtonStyle(binding);
                    binding.sendButton.setOnClickListener(view -> onApplyAfterSaleClick(binding, this, data, "申请售后", view));
                }
            }
        }
    }

    /**
     * The gray and orange styles each set both text colour and background, so switching from one
     * style to the other leaves nothing behind.
     */
    public void applyGrayButtonStyle(OrderGoodsItemBinding binding) {
        Context context = binding.getRoot().getContext();
        binding.sendButton.setTextColor(ContextCompat.getColor(context, R.color.black_131415));
        binding.sendButton.setBackground(ContextCompat.getDrawable(context,
                R.drawable.shape_order_goods_btn_gray));
    }

    public void applyOrangeButtonStyle(OrderGoodsItemBinding binding) {
        Context context = binding.getRoot().getContext();
        binding.sendButton.setTextColor(ContextCompat.getColor(context, R.color.orange_FF4C00));
        binding.sendButton.setBackground(ContextCompat.getDrawable(context,
                R.drawable.shape_order_goods_btn_orange));
    }

    /**
     * Follows the same popup-first rule as the row tap, but sends action 2 with the fixed button
     * label.
     */
    @SensorsDataInstrumented
    public static void onApplyAfterSaleClick(OrderGoodsItemBinding binding, AfterSaleAdapter afterSaleAdapter, AfterSaleInformationDTOList data, String btnText, View view) {
        if (binding.priceInfoPop.getVisibility() == View.VISIBLE) {
            afterSaleAdapter.hideDetail(binding);
        } else {
            afterSaleAdapter.dispatchAction(2, data, btnText);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends action 6 for the confirm button, or only closes an open popup.
     */
    @SensorsDataInstrumented
    public static void onConfirmClick(OrderGoodsItemBinding binding, AfterSaleAdapter afterSaleAdapter, AfterSaleInformationDTOList data, String btnText, View view) {
        if (binding.priceInfoPop.getVisibility() == View.VISIBLE) {
            afterSaleAdapter.hideDetail(binding);
        } else {
            afterSaleAdapter.dispatchAction(6, data, btnText);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Tracking runs both on the early return for an empty number and after the number is copied to
     * the clipboard and a centered toast is shown.
     */
    @SensorsDataInstrumented
    public static void onCopyOrderNoClick(String orderNo, OrderGoodsItemBinding binding, View view) {
        if (orderNo.length() == 0) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        TextUtil.copyToClipboard(orderNo, binding.getRoot().getContext());
        ToastUtils.showCenterToast("复制成功");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Flips the popup between visible and gone; the row and button handlers check the same
     * visibility to decide whether a tap only closes it.
     */
    @SensorsDataInstrumented
    public static void onToggleDetailClick(OrderGoodsItemBinding binding, View view) {
        int visibility = binding.priceInfoPop.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        binding.priceInfoPop.setVisibility(visibility);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reads the listener into a local once, and replaces a null text with an empty string before
     * the call.
     */
    public void dispatchAction(int actionCode, AfterSaleInformationDTOList data, String actionText) {
        OnActionListener listener1 = listener;
        if (listener1 != null) {
            String safeText = actionText != null ? actionText : "";
            listener1.onAction(actionCode, data, safeText);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<AfterSaleInformationDTOList> getDataList() {
        return dataList;
    }

    /**
     * Holds the binding so that bindData can reach every view of the row without looking them up
     * again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final OrderGoodsItemBinding binding;

        public ViewHolder(@NonNull OrderGoodsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public OrderGoodsItemBinding getBinding() {
            return binding;
        }
    }
}
