/*
 * Shows an order search result as one head row describing a shipment, followed by the rows of an
 * inner AfterSaleGoodsAdapter. Position 0 holds the head, and every other position is passed on,
 * shifted down by one, to the inner adapter for view types, holder creation and binding. Order and
 * shipment data arrive through chained setters, and setOrderInfo also pushes the order's status
 * and times into the inner adapter. Clicks on the head's more icon reach the OnItemClickListener
 * with position 0 and the express number as the tag.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.bean.ams.AfterSaleInformationDTOList;
import com.dh.auction.bean.order.ExpressInfo;
import com.dh.auction.bean.order.OrderInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import app.util2.DimenUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

public class OrderSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created here and driven only through this adapter's callbacks, with its positions offset by
     * the head row.
     */
    public final AfterSaleGoodsAdapter listAdapter;
    public OrderInfo orderInfo;
    public ExpressInfo.ExpressAddBean expressAddBean;
    /**
     * Stored and returned only. Nothing in this adapter reads it for layout or binding.
     */
    public int headPosition = 0;
    public OnItemClickListener itemClickListener;

    public OrderSearchResultAdapter() {
        listAdapter = new AfterSaleGoodsAdapter();
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks the head row, and the inner adapter sees position 1 as its own position 0.
        if (position <= 0) {
            return -1;
        }
        return listAdapter.getItemViewType(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_search_result_head, parent, false);
            return new HeadViewHolder(v);
        } else {
            return listAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            HeadViewHolder head = (HeadViewHolder) holder;
            // With no shipment the icon address is empty. The default launcher icon serves as both
            // placeholder and error image, so a missing or failed icon shows it.
            String icons = expressAddBean == null ? "" : expressAddBean.expressCompanyIcons;
            Glide.with(head.headIcon.getContext())
                    .load(icons)
                    .placeholder(R.mipmap.ic_launcher_default_icon)
                    .error(R.mipmap.ic_launcher_default_icon)
                    .into(head.headIcon);
            String company = expressAddBean == null ? "" : expressAddBean.expressCompanyNames + " " + expressAddBean.expressNo;
            // Example: an expressNoOrderNum of 3 gives "（3 件）". With no shipment the text is "（
            // 件）", though the head is then hidden below.
            String total = "（" + (expressAddBean == null ? "" : expressAddBean.expressNoOrderNum) + " 件）";
            String expressNo = expressAddBean == null ? "" : expressAddBean.expressNo;
            head.logisticsNoText.setText(company);
            head.goodsNumText.setText(total);
            head.moreIcon.setOnClickListener(v -> onExpressClick(expressNo, v));
            // The cast requires mainLayout to be the row's root, laid out directly by the
            // RecyclerView.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) head.mainLayout.getLayoutParams();
            // A missing or blank express number collapses the head to 1 px with no margin and
            // hides it. Position 0 still holds the head, so the goods rows stay shifted by one.
            if (expressAddBean == null || TextUtil.isBlankOrNullString(expressAddBean.expressNo)) {
                params.height = 1;
                params.topMargin = 0;
                head.mainLayout.setVisibility(View.GONE);
            } else {
                params.topMargin = (int) DimenUtils.dpToPx(10);
                params.height = (int) DimenUtils.dpToPx(45);
                head.mainLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Only goods and bottom holders are passed on; a holder of any other type is left
            // unbound here.
            if (holder instanceof AfterSaleGoodsAdapter.GoodsViewHolder) {
                AfterSaleGoodsAdapter.GoodsViewHolder goodsViewHolder = (AfterSaleGoodsAdapter.GoodsViewHolder) holder;
                listAdapter.onBindViewHolder(goodsViewHolder, position - 1);
            } else if (holder instanceof AfterSaleGoodsAdapter.BottomViewHolder) {
                AfterSaleGoodsAdapter.BottomViewHolder bottomViewHolder = (AfterSaleGoodsAdapter.BottomViewHolder) holder;
                listAdapter.onBindViewHolder(bottomViewHolder, position - 1);
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = listAdapter.getItemCount();
        // An empty inner list hides the head as well; 3 inner rows give 4 items.
        return count > 0 ? count + 1 : 0;
    }

    public OrderSearchResultAdapter setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public final void notifyItemClick(int position, String tag) {
        OnItemClickListener listener = itemClickListener;
        if (listener == null) {
            return;
        }
        listener.onItemClick(position, tag);
    }

    @SensorsDataInstrumented
    private void onExpressClick(String expressNo, View v) {
        notifyItemClick(0, expressNo);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setAfterSaleItems(List<AfterSaleInformationDTOList> goodsDListItems) {
        listAdapter.setGoodsList(goodsDListItems);
        // The whole list is refreshed because every inner change lands one position further down
        // in this adapter.
        notifyDataSetChanged();
    }

    public void setOrderItems(List<AfterSaleInformationDTOList> goodsDListItems) {
        listAdapter.addGoods(goodsDListItems);
        notifyDataSetChanged();
    }

    public void setShowAll(boolean all) {
        listAdapter.setShowFooter(all);
        notifyDataSetChanged();
    }

    public ExpressInfo.ExpressAddBean getExpressAddBean() {
        return expressAddBean;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public String getExpressNo() {
        // Returns an empty string when no shipment is set; otherwise returns the bean's express
        // number as stored.
        String eNo = expressAddBean == null ? "" : expressAddBean.expressNo;
        LogUtil.debug("OrderDetailNewSearchResultAdapter", "eNo = " + eNo);
        return eNo;
    }

    public String getBiddingOrderNo() {
        String no = orderInfo == null ? "" : orderInfo.biddingOrderNo;
        LogUtil.debug("OrderDetailNewSearchResultAdapter", "no = " + no);
        return no;
    }

    public OrderSearchResultAdapter setAfterSaleTime(long timeout) {
        listAdapter.setDefaultTimeout(timeout);
        return this;
    }

    public OrderSearchResultAdapter setReceiptTime(long timeout) {
        listAdapter.setExtraTimeout(timeout);
        return this;
    }

    public OrderSearchResultAdapter setStatus(int status) {
        listAdapter.setDefaultStatus(status);
        return this;
    }

    public OrderSearchResultAdapter setFilter(AfterSaleGoodsAdapter.OnGoodsActionListener filter) {
        listAdapter.setActionListener(filter);
        return this;
    }

    public OrderSearchResultAdapter setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        // Redraws the head only when it exists, which is when the inner list is non-empty.
        if (getItemCount() > 0) {
            notifyItemChanged(0);
        }
        if (orderInfo != null) {
            setStatus(orderInfo.status);
            setReceiptTime(orderInfo.receiptTime);
            setAfterSaleTime(orderInfo.afterSaleTime);
        } else {
            // Without an order, the status and both times are reset to 0 in the inner adapter.
            setStatus(0);
            setReceiptTime(0);
            setAfterSaleTime(0);
        }
        return this;
    }

    public OrderSearchResultAdapter setExpressAddBean(ExpressInfo.ExpressAddBean expressAddBean) {
        // No refresh is requested here, so the head shows the new shipment on its next bind, for
        // example after setAfterSaleItems or setOrderInfo.
        this.expressAddBean = expressAddBean;
        return this;
    }

    public int getRawCount() {
        // Count taken from the inner adapter's goods, without the head row.
        return listAdapter.getGoodsCount();
    }

    public int getHeadPosition() {
        return headPosition;
    }

    public OrderSearchResultAdapter setHeadPosition(int headPosition) {
        this.headPosition = headPosition;
        return this;
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout mainLayout;
        public ImageView headIcon;
        public TextView logisticsNoText;
        public TextView goodsNumText;
        public ImageView moreIcon;

        public HeadViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_item_order_search_result_main_layout);
            headIcon = itemView.findViewById(R.id.id_search_result_head_icon_image);
            logisticsNoText = itemView.findViewById(R.id.id_order_search_result_logistics_no_text);
            goodsNumText = itemView.findViewById(R.id.id_order_search_result_goods_num_text);
            moreIcon = itemView.findViewById(R.id.id_search_result_more_icon_image);
        }
    }

    /**
     * Receives a position in this adapter's terms and a string tag. The head's more icon sends 0
     * and the express number.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String tag);
    }
}
