/*
 * Shows an order's shipments as a single list row. When any shipment exists, that row holds a
 * horizontal tab strip of every shipment. Picking a tab fills the row's detail panel with that
 * shipment's carrier icon, carrier name and tracking number, piece count and latest route status.
 * setData and clearData replace the shipment list and rebind the whole adapter. Tapping the detail
 * panel passes the shipment to the base class's dispatchAction and records the click with the
 * analytics helper.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.bean.order.OrderDetail;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.util2.DateUtil;
import app.search.adapter.SearchResultRvAdapter.BindingViewHolder;

public class ExpressListAdapter extends BaseOrderDetailAdapter {

    /**
     * Holds the shipments shown as tabs. setData replaces its contents, so getItemCount reports
     * one row when it is non-empty and none otherwise.
     */
    public final List<OrderDetail.ExpressInfoBean> expressList = new ArrayList<>();
    public boolean expanded = false;
    public ExpressListAdapter() {
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                     .from(parent.getContext())
                .inflate(R.layout.item_order_detail_new_logistics_list, parent, false);
        return new BindingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position) {
        // The cast relies on onCreateViewHolder, which only ever builds BindingViewHolder.
        BindingViewHolder vHolder = (BindingViewHolder) baseViewHolder;
        RecyclerView subListView = vHolder.binding.logisticsRecycler;
        // A fresh horizontal layout manager and tab adapter are made on every bind, so rebinding
        // discards the earlier tab adapter along with its selection listener.
        subListView.setLayoutManager(new LinearLayoutManager(subListView.getContext(), LinearLayoutManager.HORIZONTAL, false));
          // The detail panel stays hidden until a tab selection reaches bindExpressInfo, which
          // makes it visible again.
          vHolder.binding.includeItem.container.setVisibility(View.GONE);

        ExpressTabAdapter adapter = new ExpressTabAdapter();
        // The callback receives the tab index and bean and routes them to this same holder, so the
        // detail panel shows whichever tab was picked last.
        adapter.setSelectListener((index,bean)->{
             handleExpressItem(vHolder, index, bean);
        });
        adapter.setExpressInfos(expressList);
        vHolder.binding.logisticsRecycler.setAdapter(adapter);

    }

    private void handleExpressItem(BindingViewHolder vHolder, int position, OrderDetail.ExpressInfoBean data){
        bindExpressInfo(vHolder, position, data);
    }

    /**
     * Fills the detail panel for one shipment. Position is the tab index and is only forwarded to
     * the click action.
     */
    public final void bindExpressInfo(BindingViewHolder vHolder, int position, OrderDetail.ExpressInfoBean data){
        // 合并发货
        if (data.mergeOutOfStockInfoList != null && data.mergeOutOfStockInfoList.size() > 0) {
            // The tip appears only when the shipment lists merged out-of-stock entries, and its
            // text embeds the piece count. A null or empty list hides it, so a reused panel does
            // not keep an earlier tip.
            vHolder.binding.includeItem.tip.setVisibility(View.VISIBLE);
            String mergeText = "合并发货,本订单含" + data.expressNoOrderNum + "件";
            vHolder.binding.includeItem.tip.setText(mergeText);
        } else {
            vHolder.binding.includeItem.tip.setVisibility(View.GONE);
        }

        vHolder.binding.includeItem.container.setVisibility(View.VISIBLE);
        //物流公司图标
        Glide.with(vHolder.binding.includeItem.orderDetailNewLogisticsImage.getContext()).load(data.expressCompanyIcons)
                .into(vHolder.binding.includeItem.orderDetailNewLogisticsImage);
        //快递公司名 + 单号
        String expressDesc = data.expressCompanyNames + " " + data.expressNo;
        vHolder.binding.includeItem.orderDetailNewNameAndNoText.setText(expressDesc);
        //件数
        String countDesc = data.expressNoOrderNum + "件";
        vHolder.binding.includeItem.numInLogisticsText.setText(countDesc);

        OrderDetail.LogisticsRouteDTO expressDetailDTO = data.logisticsRouteDTO;
        // A missing route gives time 0, which is still passed to the formatter below.
        long expressTime = expressDetailDTO == null ? 0 : expressDetailDTO.scanTime;

        String logisticsInfo;
        String statusStr = "【" + data.getStatusStr()+ "】 " + DateUtil.formatTime(expressTime, "MM-dd HH:mm:ss");
        // Route status 0 is handled like a missing route. For example, status 2 shows the
        // bracketed status text with the scan time, while status 0 or no route shows the no-info
        // text with the time.
        if (expressDetailDTO != null && expressDetailDTO.status != 0) {
            logisticsInfo = statusStr;
        } else {
            logisticsInfo = "暂无物流信息 " + DateUtil.formatTime(expressTime, "MM-dd HH:mm:ss");
        }

        vHolder.binding.includeItem.orderDetailNewLogisticsStatusText.setText(logisticsInfo);

        // The listener is replaced on every tab selection, so a click reports the shipment bound
        // most recently.
        vHolder.binding.includeItem.container.setOnClickListener(view -> {
            onExpressClicked(data, position, view);
        });

    }

    @SensorsDataInstrumented
    private void onExpressClicked(OrderDetail.ExpressInfoBean data, int position, View view) {
        // Action code 4 goes to the base class's dispatchAction together with the tracking number,
        // the tab index and the bean.
        dispatchAction(4, data.expressNo, position, data);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public int getItemCount() {
        // There is at most one row, because the tab strip holds every shipment. For example, three
        // shipments still give a count of 1.
        return expressList.size() > 0 ? 1 : 0;
    }

    public void setData(List<OrderDetail.ExpressInfoBean> exlist) {
        expressList.clear();
        // A null or empty argument leaves the list empty, so the count drops to 0 and the row
        // disappears.
        if (null != exlist && exlist.size() > 0) {
            expressList.addAll(exlist);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        expressList.clear();
        notifyDataSetChanged();
    }
}
