/*
 * Shows after-sale goods in a RecyclerView, one card per goods item, with an optional footer row
 * after them. Callers fill the shared goodsList through setGoodsList or addGoods, and each change
 * triggers a full refresh. Binding a card resolves its order status and timeout, fills the name,
 * level, price and fee views, and then picks which action buttons to show. Taps on the card or its
 * buttons go to private handlers that close the fee popup and pass an action code, the item and
 * the secondary button's text to the single OnGoodsActionListener.
 */
package app.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.view.AnnularProgressBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.NumberUtils;
import app.util2.TextUtil;
import app.util2.TimeUtil;

public class AfterSaleGoodsAdapter extends RecyclerView.Adapter<AfterSaleGoodsAdapter.AfterSaleBaseViewHolder> {

    /**
     * Goods rows use type 0 and the footer uses type 1; getItemViewType decides by position alone,
     * so the footer can only be the last row.
     */
    private static final int VIEW_TYPE_GOODS = 0;
    private static final int VIEW_TYPE_BOTTOM = VIEW_TYPE_GOODS + 1;

    /**
     * Used as the order status for any item whose own orderStatus is 0 or negative.
     */
    public int defaultStatus = 0;
    /**
     * Used as the after-sale deadline for any item whose afterSaleTimeout is null;
     * resolveAfterSaleStatus compares it with the current time value.
     */
    public long defaultTimeout = 0L;
    public OnGoodsActionListener actionListener;
    /**
     * This list is final and owned by the adapter, so setGoodsList copies elements into it instead
     * of replacing it.
     */
    public final List<AfterSaleInformationDTOList> goodsList = new ArrayList<>();
    public boolean showFooter = false;

    public void setActionListener(OnGoodsActionListener listener) {
        actionListener = listener;
    }

    /**
     * Chainable and with no refresh, so rows already bound keep the old fallback until they are
     * bound again.
     */
    public AfterSaleGoodsAdapter setDefaultStatus(int status) {
        defaultStatus = status;
        return this;
    }

    public AfterSaleGoodsAdapter setDefaultTimeout(long timeoutMillis) {
        defaultTimeout = timeoutMillis;
        return this;
    }

    /**
     * Refreshes the whole list, because it changes getItemCount even though no goods change.
     */
    public void setShowFooter(boolean show) {
        showFooter = show;
        notifyDataSetChanged();
    }

    /**
     * A null or empty argument clears the list, so passing null is how a caller empties the
     * adapter.
     */
    public void setGoodsList(List<AfterSaleInformationDTOList> goods) {
        goodsList.clear();
        if (goods != null && goods.size() >0) {
            goodsList.addAll(goods);
        }
        notifyDataSetChanged();
    }


    /**
     * Appends and redraws every row, not just the new range; null or empty input changes nothing
     * and skips the refresh.
     */
    public void addGoods(List<AfterSaleInformationDTOList> goods) {
        if (goods == null || goods.size() == 0) {
            return;
        }
        goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    /**
     * Any view type other than the goods type gets the footer layout.
     */
    @Override
    public AfterSaleBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtil.debug("OrderDetailNewGoodsListAdapter", "viewType = " + viewType);
        if (viewType == VIEW_TYPE_GOODS) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_new_goods_list, parent, false);
            return new GoodsViewHolder(itemView);
        }

        View bottomView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bottom, parent, false);
        return new BottomViewHolder(bottomView);
    }

    @Override
    public void onBindViewHolder(@NonNull AfterSaleBaseViewHolder holder, int position) {
        // Footer positions and non-goods holders get no binding, so the footer shows only what its
        // constructor set up.
        if (position < getGoodsCount() && holder instanceof GoodsViewHolder) {
            AfterSaleInformationDTOList goodsBean = goodsList.get(position);
            int orderStatus = defaultStatus;
            // Example: an item with orderStatus 0 and defaultStatus 4 is bound with status 4.
            if (goodsBean != null && goodsBean.orderStatus > 0) {
                orderStatus = goodsBean.orderStatus;
            }
            long timeout = defaultTimeout;
            // A null afterSaleTimeout falls back to defaultTimeout, which starts at 0, so with no
            // default the deadline is 0.
            if (goodsBean != null && goodsBean.afterSaleTimeout != null) {
                timeout = goodsBean.afterSaleTimeout;
            }
            bindGoodsItem((GoodsViewHolder) holder, goodsBean, orderStatus, timeout);
        }
    }

    @Override
    public int getItemCount() {
        // The footer is added only when there is at least one item. Example: 3 goods with
        // showFooter true gives 4 rows and position 3 is the footer; 0 goods gives 0 rows.
        int goodsCount = getGoodsCount();
        if (showFooter && goodsCount > 0) {
            return goodsCount + 1;
        }
        return goodsCount;
    }

    @Override
    public int getItemViewType(int position) {
        LogUtil.debug("OrderDetailNewGoodsListAdapter", "goods position = " + position + " - " + getGoodsCount());
        return position < getGoodsCount() ? VIEW_TYPE_GOODS : VIEW_TYPE_BOTTOM;
    }

    /**
     * Fills the card in a fixed order (level labels, name, sku, fees, status, cancel reason) and
     * then sets up the buttons. Every branch sets both visibility and content, because recycled
     * holders keep whatever the previous item left.
     */
    public final void bindGoodsItem(GoodsViewHolder holder, AfterSaleInformationDTOList goodsBean, int orderStatus, long timeout) {
        if (goodsBean == null || holder == null) {
            return;
        }

        // Index 0 is added to the goods name and index 1 goes into the sku line, so the helper
        // must return at least two elements.
        final String[] nameAndSku = TextUtil.splitStorageAndColor(goodsBean.skuDesc);
        String levelPrefix = "";
        LogUtil.debug("OrderDetailNewGoodsListAdapter", "goodsBean.showFineness = " + goodsBean.showFineness + " - " + goodsBean.fineness);

        // Invisible text is built up in levelPrefix so the start of the name leaves room for the
        // level labels drawn over it.
        if (goodsBean.showFineness && !TextUtil.isBlankOrNullString(goodsBean.fineness)) {
            String fineness = goodsBean.fineness.trim();
            holder.newLevelText.setVisibility(View.VISIBLE);
            holder.newLevelText.setText(fineness);
            // A fineness of 3 or more characters takes its own untrimmed length; shorter ones use
            // a fixed four-character literal as the prefix.
            if (goodsBean.fineness.length() > 2) {
                levelPrefix += goodsBean.fineness;
            } else {
                levelPrefix += "AAA1";
            }
        } else {
            holder.newLevelText.setVisibility(View.GONE);
        }

        // The evaluation level adds a two-character literal plus the level text to the prefix, so
        // the reserved width grows with the level string.
        if (goodsBean.showEvaluationLevel) {
            levelPrefix += "A1" + goodsBean.evaluationLevel;
            holder.levelText.setText(goodsBean.evaluationLevel);
            // A resource id of 0 means there is no icon for this level, so the plain text label is
            // shown; otherwise the text is kept INVISIBLE, still taking space, and the image
            // shows.
            int resId = DeviceDetailQaAdapter.getRomanLevelUnitIcon(goodsBean.evaluationLevel, false);
            if (resId == 0) {
                holder.levelText.setVisibility(View.VISIBLE);
                holder.romanBackground.setVisibility(View.GONE);
            } else {
                holder.levelText.setVisibility(View.INVISIBLE);
                holder.romanBackground.setVisibility(View.VISIBLE);
                holder.romanLevelImage.setImageResource(resId);
            }
        }else {
            holder.levelText.setVisibility(View.GONE);
            holder.romanBackground.setVisibility(View.GONE);
        }

        // The span covers exactly the prefix length, so only the spacer text is transparent and
        // the name stays visible.
        String goodsName = goodsBean.product + nameAndSku[0];
        SpannableString spannable = new SpannableString(levelPrefix + goodsName);
        // The prefix is drawn transparent so the name keeps room for the level labels
        spannable.setSpan(
                new ForegroundColorSpan(Color.TRANSPARENT),
                0,
                levelPrefix.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        holder.goodsNameText.setText(spannable);
        holder.skuText.setText(goodsBean.getSkuContentStrWithBatteryHeath(nameAndSku[1]));

        bindFeeDetail(holder, goodsBean);

        holder.statusText.setText(goodsBean.orderMerchandiseStatusEx);

        // The reason text, its icon and the guide line are shown or hidden together, and blank or
        // null reasons hide all three.
        if (TextUtil.isBlankOrNullString(goodsBean.cancellation)) {
            holder.cancelReasonText.setText("");
            holder.cancelReasonText.setVisibility(View.GONE);
            holder.cancelReasonIcon.setVisibility(View.GONE);
            holder.guideLine.setVisibility(View.GONE);
        } else {
            String reasonText = "取消原因: " + goodsBean.cancellation;
            holder.cancelReasonText.setText(reasonText);
            holder.cancelReasonText.setVisibility(View.VISIBLE);
            holder.cancelReasonIcon.setVisibility(View.VISIBLE);
            holder.guideLine.setVisibility(View.VISIBLE);
        }

        // Both buttons go back to the grey style and GONE first, so each branch below only has to
        // turn on what it needs.
        setButtonStyle(holder.primaryButton, false);
        setButtonStyle(holder.secondaryButton, false);

        holder.primaryButton.setVisibility(View.GONE);
        holder.secondaryButton.setVisibility(View.GONE);

        // The whole card reports action 0 with the secondary button's current text.
        holder.layout.setOnClickListener(v -> onGoodsTapClick(holder, goodsBean, v));

        LogUtil.debug("OrderDetailNewGoodsListAdapter", "goodsBean.merchandiseType = " + goodsBean.merchandiseType
                + " - " + goodsBean.orderStatus
                + " - " + goodsBean.applyStatus
                + " - " + goodsBean.canceled
                + " - " + goodsBean.canApply
                + " - " + goodsBean.applyStatus);

        // This branch is for merchandise types 1 and 7 that are not canceled, with order status 1
        // or apply status 3 or 4. It checks the item's own orderStatus, not the resolved fallback,
        // and every path in it returns before the general status logic.
        if ((goodsBean.merchandiseType == 1 || goodsBean.merchandiseType == 7)
                && (goodsBean.orderStatus == 1
                || goodsBean.applyStatus == 3
                || goodsBean.applyStatus == 4)
                && !goodsBean.canceled) {
            LogUtil.debug("OrderDetailNewGoodsListAdapter", "goodsBean.canApply = " + goodsBean.canApply);
            // When an application can be made, only the cancel-payment button shows, and the
            // method returns before the view-application button is set up.
            if (goodsBean.canApply) {
                holder.secondaryButton.setVisibility(View.VISIBLE);
                setButtonStyle(holder.secondaryButton, false);
                holder.secondaryButton.setText("取消支付");
                holder.secondaryButton.setOnClickListener(v -> onPayCancelClick(holder, goodsBean, v));
                return;
            }

            holder.secondaryButton.setVisibility(View.VISIBLE);
            setButtonStyle(holder.secondaryButton, false);
            holder.secondaryButton.setText("查看申请");
            holder.secondaryButton.setOnClickListener(v -> onViewApplyClick(holder, goodsBean, v));

            // The orange withdraw button is added as the primary button only while apply status is
            // 1.
            if (goodsBean.applyStatus == 1) {
                holder.primaryButton.setVisibility(View.VISIBLE);
                setButtonStyle(holder.primaryButton, true);
                holder.primaryButton.setText("撤销申请");
                holder.primaryButton.setOnClickListener(v -> onWithdrawApplyClick(holder, goodsBean, v));
            }
            return;
        }

        // From here on only the secondary button is used, and the primary button stays GONE from
        // the reset above.
        holder.secondaryButton.setVisibility(View.VISIBLE);
        setButtonStyle(holder.secondaryButton, false);
        // Canceled items keep a view-details listener but hide the button as INVISIBLE, so it
        // still takes up its layout space.
        if (goodsBean.canceled) {
            holder.secondaryButton.setVisibility(View.INVISIBLE);
            holder.secondaryButton.setText("查看详情");
            holder.secondaryButton.setOnClickListener(v -> onViewClick(holder, goodsBean, v));
            return;
        }

        // The label comes from the resolved status, and each status then gets its own listener
        // below; the confirm-receipt case alone switches to the orange style.
        int afterSaleStatus = resolveAfterSaleStatus(goodsBean.orderMerchandiseStatus, orderStatus, timeout);
        holder.secondaryButton.setText(getStatusText(afterSaleStatus));

        if (afterSaleStatus == AFTER_SALE_STATUS_APPLYING) {
            holder.secondaryButton.setOnClickListener(v -> onApplyAfterSaleClick(holder, goodsBean, v));
            return;
        }

        if (afterSaleStatus == AFTER_SALE_STATUS_AFTER_SALE
                || afterSaleStatus == AFTER_SALE_STATUS_AFTER_SALE_END) {
            holder.secondaryButton.setOnClickListener(v -> onProgressClick(holder, goodsBean, v));
            return;
        }

        if (afterSaleStatus == AFTER_SALE_STATUS_CONFIRM_RECEIPT) {
            setButtonStyle(holder.secondaryButton, true);
            holder.secondaryButton.setOnClickListener(v -> onConfirmReceiptClick(holder, goodsBean, v));
            return;
        }

        // Any other status, including NONE, hides the button, but it still holds a detail
        // listener.
        holder.secondaryButton.setVisibility(View.INVISIBLE);
        holder.secondaryButton.setOnClickListener(v -> onDetailClick(holder, goodsBean, v));
    }

    /**
     * Shows the goods price and, if any service fee is positive, shows the fee icons and builds
     * the popup text that toggleServiceInfo opens. Fee amounts are divided by 100 before display.
     */
    public final void bindFeeDetail(GoodsViewHolder holder, AfterSaleInformationDTOList goodsBean) {
        long tradeFee = goodsBean.reduceTradeServiceFee;
        long shippingFee = goodsBean.shippingServiceFee;
        long payFee = goodsBean.payServiceFee;

        // actualGoodsPrice is divided by 100 through NumberUtils, while dealPrice below is added
        // to the text as it is.
        String priceText = String.valueOf(
                NumberUtils.divideAndRoundLong(goodsBean.actualGoodsPrice, 100L)
        );
        holder.priceText.setText(priceText);

        // If no fee is positive, both icons and the popup are hidden, so a recycled holder cannot
        // show an old breakdown.
        if (tradeFee > 0L || shippingFee > 0L || payFee > 0L) {
            holder.serviceInfoIcon.setVisibility(View.VISIBLE);
            GoodsViewHolder.getServiceInfoIconTouch(holder).setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            builder.append("物品单价：¥").append(goodsBean.dealPrice);

            if (tradeFee > 0L) {
                builder.append("   交易服务费：¥")
                        .append(NumberUtils.divideAndRoundLong(tradeFee, 100L));
            }
            // The shipping fee goes on a new line after a trade fee, or after two spaces when
            // there is no trade fee.
            if (shippingFee > 0L) {
                if (tradeFee > 0L) {
                    builder.append("\n");
                } else {
                    builder.append("  ");
                }
                builder.append("发货服务费：¥")
                        .append(NumberUtils.divideAndRoundLong(shippingFee, 100L));
            }
            if (payFee > 0L) {
                // The payment fee starts a new line when exactly one of the other two fees is
                // positive. Example: trade 500, shipping 0, pay 100 puts the payment fee on line
                // two; trade 500, shipping 300 puts it after two spaces on the second line; with
                // neither, it follows the unit price after two spaces.
                if ((tradeFee > 0L && shippingFee <= 0L) || (shippingFee > 0L && tradeFee <= 0L)) {
                    builder.append("\n");
                } else {
                    builder.append("  ");
                }
                builder.append("支付手续费：¥")
                        .append(NumberUtils.divideAndRoundLong(payFee, 100L));
            }
            GoodsViewHolder.getServiceInfoText(holder).setText(builder.toString());

            // The icon and its touch area share one toggle listener, so tapping either one opens
            // or closes the same popup.
            View.OnClickListener toggleListener = v -> toggleServiceInfo(holder, v);
            holder.serviceInfoIcon.setOnClickListener(toggleListener);
            GoodsViewHolder.getServiceInfoIconTouch(holder).setOnClickListener(toggleListener);
        } else {
            holder.serviceInfoIcon.setVisibility(View.GONE);
            GoodsViewHolder.getServiceInfoIconTouch(holder).setVisibility(View.GONE);
            GoodsViewHolder.getServiceInfoLayout(holder).setVisibility(View.GONE);
        }
    }

    /**
     * true gives orange text with an orange outline, and false gives near-black text with a grey
     * outline. A null button is ignored.
     */
    public final void setButtonStyle(TextView button, boolean enabled) {
        if (button == null) {
            return;
        }
        if (enabled) {
            button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.orange_FF8B37));
            button.setBackground(ContextCompat.getDrawable(button.getContext(), R.drawable.shape_corner_stroke_50_orange));
        } else {
            button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.black_131415));
            button.setBackground(ContextCompat.getDrawable(button.getContext(), R.drawable.shape_stroke_gray_999_radius_50));
        }
    }

    /**
     * Nothing happens until setActionListener is called, so taps before that are dropped.
     */
    public final void dispatchAction(int type, AfterSaleInformationDTOList goodsBean, String buttonText) {
        if (actionListener == null) {
            return;
        }
        actionListener.onAction(type, goodsBean, buttonText);
    }

    public final void clearGoods() {
        goodsList.clear();
        notifyDataSetChanged();
    }

    /**
     * Every count in the adapter goes through here, so the row count, view type and bind guard all
     * read the same list size.
     */
    public int getGoodsCount() {
        int size = goodsList.size();
        LogUtil.debug("OrderDetailNewGoodsListAdapter", "currentSize = " + size);
        return size;
    }

    /**
     * Maps a resolved status to a button label, for example 1 gives the apply-for-after-sale
     * label. Unknown values, including 0, give the view-details label.
     */
    public static String getStatusText(int status) {
        String statusText;
        if (status == AFTER_SALE_STATUS_APPLYING) {
            statusText = "申请售后";
        } else if (status == AFTER_SALE_STATUS_AFTER_SALE) {
            statusText = "售后中";
        } else if (status == AFTER_SALE_STATUS_AFTER_SALE_END) {
            statusText = "售后结束";
        } else if (status == AFTER_SALE_STATUS_CONFIRM_RECEIPT) {
            statusText = "确认收货";
        } else {
            statusText = "查看详情";
        }
        LogUtil.debug("OrderDetailNewGoodsListAdapter", "statusStr = " + statusText + " - newStatus = " + status);
        return statusText;
    }

    /**
     * INCLUSIVE_EXCLUSIVE means text inserted at start takes the color, and text inserted at end
     * does not.
     */
    public static SpannableString colorSpan(String text, int start, int end, int color) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public AfterSaleGoodsAdapter setExtraTimeout(long extraMillis) {
        // The value is not used
        return this;
    }

    /**
     * actionType is one of the AFTER_SALE_ACTION constants, and buttonText is the secondary
     * button's text read at the time of the tap.
     */
    public interface OnGoodsActionListener {
        void onAction(int actionType, AfterSaleInformationDTOList goodsBean, String buttonText);
    }

    /**
     * The common holder type, so one adapter can return both goods cards and the footer.
     */
    public static class AfterSaleBaseViewHolder extends BaseOrderDetailAdapter.BaseViewHolder {
        public AfterSaleBaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up every card view once at creation. layout, which is set first, is a field of the
     * base holder and gets the card click listener.
     */
    public static class GoodsViewHolder extends AfterSaleBaseViewHolder {

        public TextView levelText;
        public ConstraintLayout romanBackground;
        public ImageView romanLevelImage;
        public TextView goodsNameText;
        public TextView statusText;
        public TextView skuText;
        public TextView priceText;
        public View guideLine;
        public ImageView cancelReasonIcon;
        public TextView cancelReasonText;
        public TextView primaryButton;
        public TextView secondaryButton;
        public TextView newLevelText;
        public TextView serviceInfoIcon;
        public TextView serviceInfoText;
        public ConstraintLayout serviceInfoLayout;
        public TextView serviceInfoIconTouch;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.id_order_detail_new_goods_main_layout);
            levelText = itemView.findViewById(R.id.id_order_detail_goods_level_text);
            romanBackground = itemView.findViewById(R.id.roman_back);
            romanLevelImage = itemView.findViewById(R.id.id_level_image_for_roman);
            goodsNameText = itemView.findViewById(R.id.id_order_detail_goods_name_text);
            statusText = itemView.findViewById(R.id.id_order_detail_new_goods_status_text);
            skuText = itemView.findViewById(R.id.id_order_detail_new_goods_sku_text);
            priceText = itemView.findViewById(R.id.id_order_detail_goods_price_text);
            guideLine = itemView.findViewById(R.id.id_order_detail_new_goods_guide_line);
            cancelReasonIcon = itemView.findViewById(R.id.id_order_detail_cancel_reason_icon_image);
            cancelReasonText = itemView.findViewById(R.id.id_order_detail_goods_cancel_reason_text);
            primaryButton = itemView.findViewById(R.id.id_goods_deal_one_button);
            secondaryButton = itemView.findViewById(R.id.id_goods_deal_two_button);
            newLevelText = itemView.findViewById(R.id.id_new_level);
            serviceInfoIcon = itemView.findViewById(R.id.id_service_info_icon);
            serviceInfoText = itemView.findViewById(R.id.id_service_info_tv);
            serviceInfoLayout = itemView.findViewById(R.id.id_order_service_info_layout);
            serviceInfoIconTouch = itemView.findViewById(R.id.id_service_info_icon_touch);
            // The level text and the roman-level container share the same orange rounded
            // background, set once here and not changed during binding.
            levelText.setBackground(DrawableUtils.roundedSolid(
                    ContextCompat.getColor(levelText.getContext(), R.color.orange_FF8B37),
                    2
            ));
            romanBackground.setBackground(DrawableUtils.roundedSolid(
                    ContextCompat.getColor(levelText.getContext(), R.color.orange_FF8B37),
                    2
            ));
        }

        /**
         * Static accessors for the fee views, used by the binding code and by the static
         * toggleServiceInfo.
         */
        public static TextView getServiceInfoIconTouch(GoodsViewHolder holder) {
            return holder.serviceInfoIconTouch;
        }

        public static TextView getServiceInfoText(GoodsViewHolder holder) {
            return holder.serviceInfoText;
        }

        public static ConstraintLayout getServiceInfoLayout(GoodsViewHolder holder) {
            return holder.serviceInfoLayout;
        }
    }

    /**
     * The footer's progress ring and image are stopped and hidden when it is created, and no
     * binding changes them afterwards.
     */
    public static class BottomViewHolder extends AfterSaleBaseViewHolder {

        public ConstraintLayout bottomLayout;
        public TextView bottomContent;
        public AnnularProgressBar loadProgress;
        public ImageView reboundImage;

        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);
            bottomLayout = itemView.findViewById(R.id.id_list_bottom_main_layout);
            bottomContent = itemView.findViewById(R.id.id_list_bottom_content);
            loadProgress = itemView.findViewById(R.id.id_rebound_load_progress);
            reboundImage = itemView.findViewById(R.id.id_rebound_image);
            loadProgress.setAnimating(false);
            loadProgress.setVisibility(View.GONE);
            reboundImage.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onGoodsTapClick(GoodsViewHolder holder, AfterSaleInformationDTOList goodsBean, View view) {
        hideView(GoodsViewHolder.getServiceInfoLayout(holder));
        dispatchAction(AFTER_SALE_ACTION_NONE, goodsBean, getTextOrEmpty(holder.secondaryButton));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void onPayCancelClick(GoodsViewHolder holder, AfterSaleInformationDTOList goodsBean, View view) {
        hideView(GoodsViewHolder.getServiceInfoLayout(holder));
        dispatchAction(AFTER_SALE_ACTION_PAY_CANCEL, goodsBean, getTextOrEmpty(holder.secondaryButton));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void onWithdrawApplyClick(GoodsViewHolder holder, AfterSaleInformationDTOList goodsBean, View view) {
        hideView(GoodsViewHolder.getServiceInfoLayout(holder));
        dispatchAction(AFTER_SALE_ACTION_WITHDRAW_APPLY, goodsBean, getTextOrEmpty(holder.secondaryButton));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void onViewApplyClick(GoodsViewHolder holder, AfterSaleInformationDTOList goodsBean, View view) {
        hideView(GoodsViewHolder.getServiceInfoLayout(holder));
        dispatchAction(AFTER_SALE_ACTION_VIEW_APPLY, goodsBean, getTextOrEmpty(holder.secondaryButton));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void onConfirmReceiptClick(GoodsViewHolder holder, AfterSaleInformationDTOList goodsBean, View view) {
        hideView(GoodsViewHolder.getServiceInfoLayout(holder));
        dispatchAction(AFTER_SALE_ACTION_CONFIRM_RECEIPT, goodsBean, getTextOrEmpty(holder.secondaryButton));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void onApplyAfterSaleClick(GoodsViewHolder holder, AfterSaleInformationDTOList goodsBean, View view) {
        hideView(GoodsViewHolder.getServiceInfoLayout(holder));
        dispatchAction(AFTER_SALE_ACTION_APPLY, goodsBean, getTextOrEmpty(holder.secondaryButton));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void onProgressClick(GoodsViewHolder holder, AfterSaleInformationDTOList goodsBean, View view) {
        hideView(GoodsViewHolder.getServiceInfoLayout(holder));
        dispatchAction(AFTER_SALE_ACTION_PROGRESS, goodsBean, getTextOrEmpty(holder.secondaryButton));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void onViewClick(GoodsViewHolder holder, AfterSaleInformationDTOList goodsBean, View view) {
        hideView(GoodsViewHolder.getServiceInfoLayout(holder));
        dispatchAction(AFTER_SALE_ACTION_NONE, goodsBean, getTextOrEmpty(holder.secondaryButton));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @SensorsDataInstrumented
    private void onDetailClick(GoodsViewHolder holder, AfterSaleInformationDTOList goodsBean, View view) {
        hideView(GoodsViewHolder.getServiceInfoLayout(holder));
        dispatchAction(AFTER_SALE_ACTION_NONE, goodsBean, getTextOrEmpty(holder.secondaryButton));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sets the fallbacks and the footer flag back to their starting values and empties the list
     * with a single refresh.
     */
    public void reset() {
        defaultStatus = 0;
        defaultTimeout = 0L;
        showFooter = false;
        clearGoods();
    }

    public final void hideView(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    /**
     * Returns an empty string for a null view, so dispatchAction never gets null button text from
     * this helper.
     */
    public final String getTextOrEmpty(TextView textView) {
        if (textView == null) {
            return "";
        }
        return textView.getText().toString();
    }

    /**
     * Flips the popup between VISIBLE and GONE. INVISIBLE counts as not visible, so a tap in that
     * state makes it VISIBLE.
     */
    @SensorsDataInstrumented
    public static void toggleServiceInfo(GoodsViewHolder holder, View view) {
        if (GoodsViewHolder.getServiceInfoLayout(holder).getVisibility() == View.VISIBLE) {
            GoodsViewHolder.getServiceInfoLayout(holder).setVisibility(View.GONE);
        } else {
            GoodsViewHolder.getServiceInfoLayout(holder).setVisibility(View.VISIBLE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Turns the merchandise status, order status and deadline into one of the AFTER_SALE_STATUS
     * values. Merchandise statuses other than 3, 5, 6 and 7 give NONE.
     */
    public static int resolveAfterSaleStatus(int merchandiseStatus,
                                             int orderStatus,
                                             long timeoutMillis) {
        long now = TimeUtil.getStartTime();
        LogUtil.debug("OrderDetailNewGoodsListAdapter",
                 "getAMSStatusStr orderMerchandiseStatus = " + merchandiseStatus + " - orderStatus = " + orderStatus);
        // Status 3 gives confirm-receipt only when the order status is 4.
        if (merchandiseStatus == 3) {
            if (orderStatus == 4) {
                return AFTER_SALE_STATUS_CONFIRM_RECEIPT;
            }
            return AFTER_SALE_STATUS_NONE;
        }
        if (merchandiseStatus == 5) {
            if (orderStatus == 4 || orderStatus == 5) {
                // The current value is taken from TimeUtil.getStartTime. Example: merchandise 5,
                // order 4 and a timeout later than that value gives APPLYING; once the value
                // passes the timeout it gives NONE, and the button is hidden.
                return now > timeoutMillis ? AFTER_SALE_STATUS_NONE : AFTER_SALE_STATUS_APPLYING;
            }
            return AFTER_SALE_STATUS_NONE;
        }
        if (merchandiseStatus == 6) {
            return AFTER_SALE_STATUS_AFTER_SALE;
        }
        if (merchandiseStatus == 7) {
            return AFTER_SALE_STATUS_AFTER_SALE_END;
        }
        return AFTER_SALE_STATUS_NONE;
    }

    /**
     * Resolved status codes used inside this class only; getStatusText turns them into labels.
     */
    private static final int AFTER_SALE_STATUS_NONE = 0;
    private static final int AFTER_SALE_STATUS_APPLYING = 1;
    private static final int AFTER_SALE_STATUS_AFTER_SALE = 2;
    private static final int AFTER_SALE_STATUS_AFTER_SALE_END = 3;
    private static final int AFTER_SALE_STATUS_CONFIRM_RECEIPT = 4;
    /**
     * Action codes passed to OnGoodsActionListener.onAction; 0 is used for the card tap, view
     * details and detail.
     */
    private static final int AFTER_SALE_ACTION_NONE = 0;
    private static final int AFTER_SALE_ACTION_PROGRESS = 1;
    private static final int AFTER_SALE_ACTION_APPLY = 2;
    private static final int AFTER_SALE_ACTION_WITHDRAW_APPLY = 3;
    private static final int AFTER_SALE_ACTION_VIEW_APPLY = 4;
    private static final int AFTER_SALE_ACTION_PAY_CANCEL = 5;
    private static final int AFTER_SALE_ACTION_CONFIRM_RECEIPT = 6;
}
