/*
 * Shows a shipment's logistics summary as a header row at position 0, followed by rows owned by an
 * embedded AfterSaleGoodsAdapter. This adapter reports header view type -1 and creates and binds
 * the header itself. It hands every other view type, holder creation and bind to the section
 * adapter, with positions shifted down by one. The header reads expressInfo, outOfStockOrders and
 * mergedOrder at bind time, and every setter that stores these except setOutOfStockOrders triggers
 * a refresh. Header taps call the ActionListener, and taps on the express number copy it.
 */
package app.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.order.ExpressInfo;
import com.dh.auction.bean.order.OrderDetail;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.util2.DateUtil;
import app.util2.DrawableUtils;
import app.util2.TextUtil;

/**
 * 描述：物流信息适配器
 */

public class LogisticsAdapter2 extends RecyclerView.Adapter<BaseOrderDetailAdapter.BaseViewHolder> {
    public ActionListener listener;
    public ExpressInfo.ExpressAddBean expressInfo;
    /**
     * Its holders are created and bound through this adapter. Changes to its data must therefore
     * be followed by a notify on this adapter, as the update, replace and clear methods do.
     */
    public final AfterSaleGoodsAdapter sectionAdapter = new AfterSaleGoodsAdapter();
    /**
     * Packages merged into the same shipment. When this list is non-empty, their counts are added
     * to the header's item total.
     */
    public final ArrayList<OrderDetail.MergeOutOfStockInfo> outOfStockOrders = new ArrayList<>();
    public OrderDetail.MergeOutOfStockInfo mergedOrder;

    public interface ActionListener {
        void onAction(int type, String s);
    }

    public static class HeadViewHolder extends BaseOrderDetailAdapter.BaseViewHolder {
        public ImageView icon;
        public ConstraintLayout cardLayout;
        public TextView logisticsNoText, statusText, timeText, detailText, arrowText, goodsNumText;
        public ImageView arrowImage;
        public View pointView, coverView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.id_logistics_pop_main_layout);
            cardLayout = itemView.findViewById(R.id.id_logistics_pop_card_layout);
            icon = itemView.findViewById(R.id.id_logistics_item_icon_image);
            logisticsNoText = itemView.findViewById(R.id.id_logistics_name_no_text);
            statusText = itemView.findViewById(R.id.id_logistics_pop_status_text);
            timeText = itemView.findViewById(R.id.id_logistics_pop_time_text);
            pointView = itemView.findViewById(R.id.id_logistics_point_view);
            detailText = itemView.findViewById(R.id.id_logistics_detail_pop_text);
            arrowText = itemView.findViewById(R.id.id_logistics_arrow_text);
            arrowImage = itemView.findViewById(R.id.id_logistics_pop_arrow_image);
            goodsNumText = itemView.findViewById(R.id.id_logistics_goods_num_text);
            coverView = itemView.findViewById(R.id.id_back_title_cover_view);

            pointView.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(
                    pointView.getContext(), R.color.orange_FF4C00), 50));
        }
    }

    @NonNull
    @Override
    public BaseOrderDetailAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -1 is reserved for the header. The section adapter's view types must differ from it, or
        // its rows would be inflated with the header layout.
        if (viewType == -1) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_new_logitics_head, parent, false);
            return new HeadViewHolder(inflate);
        }
        return sectionAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseOrderDetailAdapter.BaseViewHolder holder, int position) {
        // Dispatch checks the holder class rather than the position. Both section holder kinds are
        // bound with position - 1, and any other holder type is left unbound.
        if (holder instanceof HeadViewHolder) {
            bindHeader((HeadViewHolder) holder, position);
        } else if (holder instanceof AfterSaleGoodsAdapter.GoodsViewHolder) {
            sectionAdapter.onBindViewHolder((AfterSaleGoodsAdapter.AfterSaleBaseViewHolder) holder, position - 1);
        } else if (holder instanceof AfterSaleGoodsAdapter.BottomViewHolder) {
            sectionAdapter.onBindViewHolder((AfterSaleGoodsAdapter.AfterSaleBaseViewHolder) holder, position - 1);
        }
    }

    public final void bindHeader(final HeadViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // With no express data the header is blanked: texts are cleared, the number and arrow
        // become INVISIBLE so they keep their space, and the default icon is shown. The click
        // listener only records analytics, so a tap never reaches the ActionListener.
        if (expressInfo == null) {
            holder.logisticsNoText.setVisibility(View.INVISIBLE);
            holder.icon.setImageResource(R.mipmap.icon_one_send);
            holder.logisticsNoText.setText("");
            holder.statusText.setText("");
            holder.timeText.setText("");
            holder.detailText.setText("");
            holder.goodsNumText.setText("");
            holder.arrowText.setVisibility(View.INVISIBLE);
            holder.arrowImage.setVisibility(View.INVISIBLE);
            holder.layout.setOnClickListener(LogisticsAdapter2::onPassThroughClick);
            return;
        }
        // These visibility resets undo the blank state that an earlier bind may have left on the
        // same recycled holder.
        holder.logisticsNoText.setVisibility(View.VISIBLE);
        holder.arrowText.setVisibility(View.VISIBLE);
        holder.arrowImage.setVisibility(View.VISIBLE);
        holder.arrowText.setText("详细信息");
        // Glide shows the default icon while loading and again if the icon fails to load.
        Glide.with(holder.icon.getContext())
                .load(expressInfo.expressCompanyIcons)
                .placeholder(R.mipmap.icon_one_send)
                .error(R.mipmap.icon_one_send)
                .into(holder.icon);
        String noInfo = expressInfo.expressCompanyNames + "  " + expressInfo.expressNo + " ";
        holder.logisticsNoText.setText(noInfo);
        holder.statusText.setText(expressInfo.getStatusStr());
        holder.timeText.setText(DateUtil.formatTime(expressInfo.scanTime, "yyyy-MM-dd HH:mm:ss"));
        holder.detailText.setText(expressInfo.getRemark());
        // Example: expressNoOrderNum 2 with merged packages of 3 and 1 gives a total of 6. The
        // title is bold at 13dp and the optional order line is normal at 12dp. The else branch
        // restores centered gravity for recycled holders.
        if (outOfStockOrders.size() > 0) {
            int total = expressInfo.expressNoOrderNum;
            for (OrderDetail.MergeOutOfStockInfo time : outOfStockOrders) {
                total += time.expressNoOrderNum;
            }

            String title = "此包裹含以下订单物品 (共" + total + "件)";
            String desc = "";
            // The order line appears only when mergedOrder is set, and it starts with a newline so
            // it sits under the title. When desc is empty, the normal and 12dp spans cover an
            // empty range.
            if (mergedOrder != null) {
                desc = "\n订单1 (含" + mergedOrder.expressNoOrderNum + "件，订单号 " + mergedOrder.biddingOrderNo + ")";
            }
            SpannableString spannableString = new SpannableString(title + desc);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), title.length(), (title + desc).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), title.length(), (title + desc).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.goodsNumText.setText(spannableString);
            holder.goodsNumText.setGravity(Gravity.START);
        } else {
            String goodsNum = "共 " + expressInfo.expressNoOrderNum + " 件";
            holder.goodsNumText.setText(goodsNum);
            holder.goodsNumText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
        holder.layout.setOnClickListener(this::onDetailClicked);
        // Giving the cover view a listener makes it clickable, so taps on it are handled there and
        // not passed up to its parent views.
        holder.coverView.setOnClickListener(LogisticsAdapter2::onCoverClick);
        holder.logisticsNoText.setOnClickListener(this::onCopyExpressNo);

    }

    @SensorsDataInstrumented
    private void onDetailClicked(View view) {
        // Sends type 0 with an empty string. callListener skips the call when no listener is
        // registered.
        callListener(0, "");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onPassThroughClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onCoverClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCopyExpressNo(View view) {
        if (expressInfo == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        TextUtil.copyToClipboard(expressInfo.expressNo, view.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        // Always one more than the section count, because the header row is always present.
        return sectionAdapter.getItemCount() + 1;
    }

    // Position 0 is the logistics header, the rest come from the after-sale adapter.
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return -1;
        }
        return sectionAdapter.getItemViewType(position - 1);
    }

    /**
     * Returns the section adapter's goods count. Unlike getItemCount, this leaves out the header.
     */
    public int getDataCount() {
        return sectionAdapter.getGoodsCount();
    }


    /**
     * Both this method and replaceAfterSaleItems delegate to the section adapter, addGoods here
     * and setGoodsList there. Each then rebinds everything, since the section rows may differ
     * afterwards.
     */
    public void updateAfterSaleItems(List<AfterSaleInformationDTOList> afterSaleItems) {
        sectionAdapter.addGoods(afterSaleItems);
        notifyDataSetChanged();
    }

    public void replaceAfterSaleItems(List<AfterSaleInformationDTOList> afterSaleItems) {
        sectionAdapter.setGoodsList(afterSaleItems);
        notifyDataSetChanged();
    }

    /**
     * The express info is replaced with an empty bean rather than null. The next header bind
     * therefore takes the populated branch with the bean's default field values, not the blank
     * branch.
     */
    public void clearAfterSaleItems() {
        sectionAdapter.reset();
        setExpressInfo(new ExpressInfo.ExpressAddBean());
        notifyDataSetChanged();
    }

    public String getExpressNo() {
        if (expressInfo == null) {
            return "";
        }
        return expressInfo.expressNo;
    }

    public ExpressInfo.ExpressAddBean getExpressInfo() {
        return expressInfo;
    }

    /**
     * Only position 0 is rebound, because the header alone reads expressInfo.
     */
    public void setExpressInfo(ExpressInfo.ExpressAddBean expressInfo) {
        this.expressInfo = expressInfo;
        if (getItemCount() > 0) {
            notifyItemChanged(0);
        }
    }

    public void setMergedOrder(OrderDetail.MergeOutOfStockInfo mergedOrder) {
        this.mergedOrder = mergedOrder;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the new list shows only when the header is next bound, for example after
     * setExpressInfo or setMergedOrder. The elements are copied into this adapter's own list. A
     * null argument just clears it.
     */
    public LogisticsAdapter2 setOutOfStockOrders(List<OrderDetail.MergeOutOfStockInfo> outOfStockOrders) {
        this.outOfStockOrders.clear();
        if (outOfStockOrders != null) {
            this.outOfStockOrders.addAll(outOfStockOrders);
        }
        return this;
    }

    /**
     * The flag goes to the section adapter's setShowFooter, and then every row is rebound.
     */
    public void setExpandable(boolean status) {
        sectionAdapter.setShowFooter(status);
        notifyDataSetChanged();
    }

    /**
     * This setter and the following chainable setters only forward values to the section adapter
     * and do not refresh. Call them before the data is set, or follow them with a notify.
     */
    public LogisticsAdapter2 setOrderId(long orderId) {
        sectionAdapter.setExtraTimeout(orderId);
        return this;
    }

    public LogisticsAdapter2 setBiddingId(long biddingId) {
        sectionAdapter.setDefaultTimeout(biddingId);
        return this;
    }

    public LogisticsAdapter2 setActionListener(ActionListener listener) {
        this.listener = listener;
        return this;
    }

    public LogisticsAdapter2 setInnerListener(AfterSaleGoodsAdapter.OnGoodsActionListener listener) {
        sectionAdapter.setActionListener(listener);
        return this;
    }

    public LogisticsAdapter2 setInnerType(int type) {
        sectionAdapter.setDefaultStatus(type);
        return this;
    }

    public final void callListener(int type, String s) {
        if (listener == null) {
            return;
        }
        listener.onAction(type, s);
    }
}
