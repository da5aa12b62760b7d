/*
 * Shows one group of sale-status tabs in a RecyclerView, each with a label and a count, and
 * reports taps to a listener. Six static tab lists are filled once at class load. Each show…List
 * method copies one group's item objects into items and reapplies the last OrderCountBean through
 * updateCounts, which writes mCount on those items and redraws. Because items holds the same
 * objects as the static lists, counts written by any adapter instance stay on those shared items.
 * onBindViewHolder draws the label and count, a corner marker on some first rows and an arrow on
 * the last row of longer groups.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.LogUtil;

import com.dh.auction.R;
import com.dh.auction.bean.OrderCountBean;
import com.dh.auction.bean.PersonalRecyclerSaleItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MySaleFormAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static tab groups shared by every adapter instance. The label (describe) is also the key
     * updateCounts matches on, so renaming a label here detaches it from its count.
     */
    public static final ArrayList<PersonalRecyclerSaleItem> directOrderTabs = new ArrayList<>(); // 直客分销订单
    public static final ArrayList<PersonalRecyclerSaleItem> inspectionTabs = new ArrayList<>(); // 直客分销物品
    public static final ArrayList<PersonalRecyclerSaleItem> unionOrderTabs = new ArrayList<>(); // 联合销售订单
    public static final ArrayList<PersonalRecyclerSaleItem> unionMerchandiseTabs = new ArrayList<>(); // 联合销售物品
    public static final ArrayList<PersonalRecyclerSaleItem> bargainTabs = new ArrayList<>(); // 暗拍议价
    public static final ArrayList<PersonalRecyclerSaleItem> afterSaleTabs = new ArrayList<>(); // 售后订单
    public final List<PersonalRecyclerSaleItem> items = new ArrayList<>();

    /**
     * Receives taps through dispatchItemClick. Set with setOnSaleItemClickListener.
     */
    public OnSaleItemClickListener listener;
    /**
     * Last counts applied, kept so that switching groups through a show…List method can refill the
     * counts. Null makes every matched tab show 0.
     */
    public OrderCountBean orderCount;

    static {
        // 直客分销订单
        directOrderTabs.add(new PersonalRecyclerSaleItem(0, "待发货"));
        directOrderTabs.add(new PersonalRecyclerSaleItem(0, "待收货"));
        directOrderTabs.add(new PersonalRecyclerSaleItem(0, "已收货"));
        directOrderTabs.add(new PersonalRecyclerSaleItem(0, "全部订单"));

        // 直客分销物品
        inspectionTabs.add(new PersonalRecyclerSaleItem(0, "检测中"));
        inspectionTabs.add(new PersonalRecyclerSaleItem(0, "待确认"));
        inspectionTabs.add(new PersonalRecyclerSaleItem(0, "销售中"));
        inspectionTabs.add(new PersonalRecyclerSaleItem(0, "全部物品"));

        // 联合销售订单
        unionOrderTabs.add(new PersonalRecyclerSaleItem(0, "待发货", true));
        unionOrderTabs.add(new PersonalRecyclerSaleItem(0, "超时冻结", true));
        unionOrderTabs.add(new PersonalRecyclerSaleItem(0, "已取消", true));
        unionOrderTabs.add(new PersonalRecyclerSaleItem(0, "全部订单", true));

        // 联合销售物品
        unionMerchandiseTabs.add(new PersonalRecyclerSaleItem(0, "待确认", true));
        unionMerchandiseTabs.add(new PersonalRecyclerSaleItem(0, "销售中", true));
        unionMerchandiseTabs.add(new PersonalRecyclerSaleItem(0, "待成交", true));
        unionMerchandiseTabs.add(new PersonalRecyclerSaleItem(0, "全部物品", true));

        // 暗拍议价
        bargainTabs.add(new PersonalRecyclerSaleItem(0, "暗拍议价"));
        bargainTabs.add(new PersonalRecyclerSaleItem(0, "待调价"));

        // 售后订单
        afterSaleTabs.add(new PersonalRecyclerSaleItem(0, "售后订单"));
        afterSaleTabs.add(new PersonalRecyclerSaleItem(0, "售后完成"));
    }

    /**
     * The Context is neither stored nor used.
     */
    public MySaleFormAdapter(Context ignored) {
        super();
    }

    /**
     * Returns 0 for an empty list, an index at or past the end, or a null entry. Otherwise returns
     * the tab's current mCount and logs it on each call.
     */
    public int getCountAt(int index) {
        if (items.size() == 0) {
            return 0;
        }
        if (index >= items.size()) {
            return 0;
        }
        PersonalRecyclerSaleItem item = items.get(index);
        if (item == null) {
            return 0;
        }
        int value = item.mCount;
        LogUtil.debug("MySaleFormRecyclerAdapter", "count = " + value);
        return value;
    }

    /**
     * Replaces the rows with the inspection group and fills their counts from the stored
     * OrderCountBean. updateCounts also triggers the redraw, so no further notify is needed. The
     * other show…List methods follow the same steps with their own group.
     */
    public void showInspectionList() {
        items.clear();
        items.addAll(inspectionTabs);
        updateCounts(this.orderCount);
    }

    public void showDirectOrderList() {
        items.clear();
        items.addAll(directOrderTabs);
        updateCounts(this.orderCount);
    }

    /**
     * Returns the adapter for chaining, unlike the other show…List methods.
     */
    public MySaleFormAdapter showBargainList() {
        items.clear();
        items.addAll(bargainTabs);
        updateCounts(this.orderCount);
        return this;
    }

    public void showAfterSaleList() {
        items.clear();
        items.addAll(afterSaleTabs);
        updateCounts(this.orderCount);
    }

    public void showUnionMerchandiseList() {
        items.clear();
        items.addAll(unionMerchandiseTabs);
        updateCounts(this.orderCount);
    }

    public void showUnionOrderList() {
        items.clear();
        items.addAll(unionOrderTabs);
        updateCounts(this.orderCount);
    }

    /**
     * Does nothing until a listener has been set.
     */
    public final void dispatchItemClick(PersonalRecyclerSaleItem item) {
        if (listener == null) {
            return;
        }
        listener.onSaleItemClick(item);
    }

    /**
     * Labels with no matching case, such as "全部订单" and "全部物品", keep whatever mCount they already
     * hold, which is 0 from the static setup.
     */
    public void updateCounts(OrderCountBean orderCount) {
        this.orderCount = orderCount;
        for (PersonalRecyclerSaleItem item : items) {
            // For union tabs, "待确认" reads waitOnShelfNum_ and "待发货" reads toDeliveredOrderCount.
            // The direct branch reads waitConfirmNum_ and directAgentOrderCountToBeDelivered for
            // those same labels.
            if (item.isUnionSale) {
                switch (item.describe) {
                    case "待确认":
                        item.mCount = orderCount != null ? orderCount.waitOnShelfNum_ : 0;
                        break;
                    case "销售中":
                        item.mCount = orderCount != null ? orderCount.forSaleMerCount : 0;
                        break;
                    case "待成交":
                        item.mCount = orderCount != null ? orderCount.bargainAgreeCount : 0;
                        break;
                    case "待发货":
                        item.mCount = orderCount != null ? orderCount.toDeliveredOrderCount : 0;
                        break;
                    case "超时冻结":
                        item.mCount = orderCount != null ? orderCount.freezeOrderCount : 0;
                        break;
                    case "已取消":
                        item.mCount = orderCount != null ? orderCount.canceledOrderCount : 0;
                        break;
                }
            } else {
                switch (item.describe) {
                    case "检测中":
                        item.mCount = orderCount != null ? orderCount.directAgentMerchandiseCountDetection : 0;
                        break;
                    case "待确认":
                        item.mCount = orderCount != null ? orderCount.waitConfirmNum_ : 0;
                        break;
                    case "销售中":
                        item.mCount = orderCount != null ? orderCount.directAgentMerchandiseCountInSales : 0;
                        break;
                    case "待发货":
                        item.mCount = orderCount != null ? orderCount.directAgentOrderCountToBeDelivered : 0;
                        break;
                    case "待收货":
                        item.mCount = orderCount != null ? orderCount.directAgentOrderCountToBeReceived : 0;
                        break;
                    case "已收货":
                        item.mCount = orderCount != null ? orderCount.directAgentOrderCountReceived : 0;
                        break;
                    case "待调价":
                        item.mCount = orderCount != null ? orderCount.onShelfDetails : 0;
                        break;
                    case "暗拍议价":
                        item.mCount = orderCount != null ? orderCount.sellerBiddingBargainingPriceDetails : 0;
                        break;
                    case "售后完成":
                        item.mCount = orderCount != null ? orderCount.afterSaleRecordsCount : 0;
                        break;
                    case "售后订单":
                        item.mCount = orderCount != null ? orderCount.afterSalePendingCount : 0;
                        break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SaleViewHolder saleHolder = (SaleViewHolder) holder;
        PersonalRecyclerSaleItem item = items.get(position);
        saleHolder.nameText.setText(item.describe);
        saleHolder.countText.setText(item.mCount + "");

        // The corner marker appears only on the first row, with a positive count, of the bargain
        // or after-sale groups, whose first labels are "暗拍议价" and "售后订单". For example, an
        // afterSalePendingCount of 3 shows it and 0 hides it.
        if (position == 0 && item.mCount > 0 && ("暗拍议价".equals(item.describe) || "售后订单".equals(item.describe))) {
            saleHolder.cornerView.setVisibility(View.VISIBLE);
        } else {
            saleHolder.cornerView.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on each bind, capturing that row's item, so a recycled view
        // reports the item it currently shows.
        SaleViewHolder.getLayout(saleHolder).setOnClickListener(v -> onItemClicked(item, v));
        // The last row of a group longer than two shows an arrow instead of a number. In a
        // four-tab group, position 3 gets the arrow; in a two-tab group the last position is 1, so
        // it keeps its count. Both branches set the arrow's visibility, so recycled rows reset.
        if (position == items.size() - 1 && position > 1) {
            saleHolder.countText.setText("");
            saleHolder.arrowImage.setVisibility(View.VISIBLE);
        } else {
            saleHolder.arrowImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_personal_center_sale_info_recycler, parent, false);
        return new SaleViewHolder(root);
    }

    @SensorsDataInstrumented
    private void onItemClicked(PersonalRecyclerSaleItem item, View view) {
        dispatchItemClick(item);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public MySaleFormAdapter setOnSaleItemClickListener(OnSaleItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public static class SaleViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout layout;
        public TextView countText;
        public TextView nameText;
        public ImageView arrowImage;
        public View cornerView;
        public ImageView questionTagImage;

        /**
         * Views are looked up once per holder, so binds only set their contents.
         */
        public SaleViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.id_personal_center_sale_info_item_layout);
            countText = itemView.findViewById(R.id.id_personal_recycler_sale_count_text);
            nameText = itemView.findViewById(R.id.id_personal_sale_item_text);
            arrowImage = itemView.findViewById(R.id.id_all_goods_arrow);
            cornerView = itemView.findViewById(R.id.id_my_sale_corner_view);
            questionTagImage = itemView.findViewById(R.id.iv_question_tag);
        }

        /**
         * Static accessor that onBindViewHolder uses to reach the clickable row container.
         */
        public static ConstraintLayout getLayout(SaleViewHolder holder) {
            return holder.layout;
        }
    }

    public interface OnSaleItemClickListener {
        void onSaleItemClick(PersonalRecyclerSaleItem item);
    }
}
