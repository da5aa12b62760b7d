/*
 * Shows an order's details as rows of label and value. getOrderList and getPayList build rows with
 * fixed Chinese labels and empty values for the caller to fill in; setDataList installs them and
 * onBindViewHolder draws each one. Any row whose label contains "金额" gets a ￥ prefix and red text.
 * The static helpers turn numeric order-status, payment-status and payment-type codes into display
 * text, and getTimeSpaceLest works out the time left from a start time and an auction type.
 */
package com.dh.auction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

import java.util.ArrayList;
import java.util.List;
import app.util2.LogUtil;

/**
 * Desc:订单详情，订单信息布局适配器
 */
public class OrderDetailOrderInfoAdapter extends RecyclerView.Adapter<OrderDetailOrderInfoAdapter.InfoViewHolder> {
    private static final String TAG = "OrderDetailOrderInfoAdapter";

    /**
     * The array order sets the row order in getOrderList, so callers fill values by these indexes.
     * Only "订单金额" contains "金额", so it is the only highlighted order row; no pay label contains
     * it.
     */
    private static String[] orderKeys = {"场次类型", "场次名称", "场次编号", "订单编号", "订单创建时间", "订单状态", "物品数量", "订单金额"};
    private static String[] payKeys = {"当前状态", "支付方式", "支付时间", "支付流水号"};

    private List<InfoBean> dataList;

    public OrderDetailOrderInfoAdapter() {
        dataList = new ArrayList<>();
    }

    /**
     * A null list keeps the current rows. Otherwise the caller's list is stored as is, not copied.
     */
    public OrderDetailOrderInfoAdapter setDataList(List<InfoBean> list) {
        if (list == null) {
            return this;
        }

        this.dataList = list;

        LogUtil.debug(TAG,"size = " + dataList.size());

        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public InfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_info, parent, false);
        return new InfoViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull InfoViewHolder holder, int position) {
        LogUtil.debug(TAG,"position = " + position);
        holder.key.setText(dataList.get(position).key);
        // The colour is set in both branches because holders are recycled; setting it only in this
        // branch would leave red text on a reused non-amount row.
        if (dataList.get(position).key.contains("金额")) {
            holder.value.setText("￥\t" + dataList.get(position).value);
            holder.value.setTextColor(holder.value.getContext().getResources().getColor(R.color.red_FF2F47));
        } else {
            holder.value.setText(dataList.get(position).value);
            holder.value.setTextColor(holder.value.getContext().getResources().getColor(R.color.item_text_color_1));
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Each call builds new beans with empty values, so filling one list never changes another.
     */
    public static List<InfoBean> getOrderList() {
        List<InfoBean> list = new ArrayList<>();


        for (String s :
                orderKeys) {
            InfoBean bean = new InfoBean();
            bean.key = s;
            bean.value = "";
            list.add(bean);
        }

        return list;
    }

    public static List<InfoBean> getPayList() {
        List<InfoBean> list = new ArrayList<>();

        for (String s :
                payKeys) {
            InfoBean bean = new InfoBean();
            bean.key = s;
            bean.value = "";
            list.add(bean);
        }
        return list;
    }

    /**
     * Any code outside 1 to 6 gives "", so the status row shows blank.
     */
    public static String getStatusText(int status) {
        //状态:1待付款;2待支付;3已付款;4已发货;5已完成;6已取消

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
                statusStr = "";
                break;
        }

        LogUtil.debug(TAG,"statusStr = " + statusStr + " - status = " + status);
        return statusStr;
    }

    //1：待处理；2：交易成功；3：交易失败；4：交易取消
    public static String getPayStatusText(int status) {
        String statusStr = "";

        switch (status) {
            case 1:
                statusStr = "交易处理中";
                break;
            case 2:
                statusStr = "交易成功";
                break;
            case 3:
                statusStr = "交易失败";
                break;
            case 4:
                statusStr = "交易取消";
                break;
            default:
                statusStr = "";
        }

        LogUtil.debug(TAG,"statusStr = " + statusStr + " - status = " + status);
        return statusStr;
    }

    //支付类型：1微信;2支付宝;3腾盛
    public static String getPayTypeText(int type) {
        String statusStr = "";

        switch (type) {
            case 1:
                statusStr = "微信方式";
                break;
            case 2:
                statusStr = "支付宝支付";
                break;
            case 3:
                statusStr = "腾盛支付";
                break;
            default:
                statusStr = "";
        }

        LogUtil.debug(TAG,"statusStr = " + statusStr + " - type = " + type);
        return statusStr;
    }

    /**
     * 剩余时间
     * @param start 开始日期
     * @param type  拍卖类型
     */
    public static long getTimeSpaceLest(long start,int type) {
        LogUtil.debug(TAG,"getTimeSpaceLest");
        long current;
        long space;
        if (type == 1) {
            current = 28 * 3600 * 1000;
            space = current - (System.currentTimeMillis() - start);
        } else if (type == 3) {
            current = 15 * 60 * 1000;
            space = current - (System.currentTimeMillis() - start);
        } else {
            space = 0;
        }

        LogUtil.debug(TAG,"space = " + space + " - createTime = " + start + " - bidType = " + type);
        return space;
    }

    protected class InfoViewHolder extends RecyclerView.ViewHolder{
        public TextView key;
        public TextView value;

        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            key = (TextView) itemView.findViewById(R.id.id_info_title);
            value = (TextView) itemView.findViewById(R.id.id_info_value);
        }
    }

    /**
     * A mutable label and value pair. The key is both the shown label and what onBindViewHolder
     * checks to pick the amount style.
     */
    public static class InfoBean {
        public String key;
        public String value;
    }
}
