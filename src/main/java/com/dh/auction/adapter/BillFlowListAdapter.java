/*
 * Shows account flow entries in a RecyclerView, one row per BillFlow, with creation time, a signed
 * amount, a reference number, a type label and a colored status label. setDataList swaps in the
 * caller's list and redraws. onBindViewHolder reads every field from that list by position and
 * picks the sign, amount and reference by paySource. A click on a row's main layout goes to the
 * listener registered through setOnItemClickListener, if there is one.
 */
package com.dh.auction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.BillFlow;

import java.util.ArrayList;
import java.util.List;
import app.util2.LogUtil;
import app.util2.DateUtil;

public class BillFlowListAdapter extends RecyclerView.Adapter<BillFlowListAdapter.BillFlowAdapter> {
    private static final String TAG = "BillFlowListAdapter";
    /**
     * Starts empty, so getItemCount returns 0 before any data is set. setDataList stores the
     * caller's list reference, so later edits to that list appear on the next redraw.
     */
    private List<BillFlow> dataList = new ArrayList<>();

    /**
     * A null list is ignored and the current rows stay. Any other list triggers a full redraw
     * through notifyDataSetChanged. Returns this so calls can be chained.
     */
    public BillFlowListAdapter setDataList(List<BillFlow> list) {
        if (list == null) return this;
        dataList = list;
        notifyDataSetChanged();
        return this;
    }

    public List<BillFlow> getDataList() {
        return dataList;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void itemClick(BillFlow billFlow);
    }

    public BillFlowListAdapter setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        return this;
    }

    /**
     * Clicks that arrive before a listener is registered, or after it is set to null, are dropped.
     */
    private void setItemClick(BillFlow billFlow) {
        if (mOnItemClickListener == null) return;
        mOnItemClickListener.itemClick(billFlow);
    }

    @NonNull
    @Override
    public BillFlowAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row its layout params without
        // adding it to the parent; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_flow, parent, false);
        return new BillFlowAdapter(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BillFlowAdapter holder, int position) {
        holder.flowTime.setText(DateUtil.timeMillisToDate(dataList.get(position).gmtCreated));
        LogUtil.debug(TAG, "paySource = " + dataList.get(position).paySource +
                " - transactionId = " + dataList.get(position).transactionId +
                " - outerTransactionId = " + dataList.get(position).outerTransactionId);
        // paySource 1 shows a plus sign; 2, 4, 5 and 6 show a minus sign. All of these show
        // transactionId. Only source 3 divides the price by 100 and shows outerTransactionId
        // instead. For any other source, both texts are cleared.
        switch (dataList.get(position).paySource) {
            case 1:
                holder.flowPrice.setText("+" + dataList.get(position).transactionPrice);
                holder.flowNo.setText(dataList.get(position).transactionId);
                break;
            case 2:
            case 4:
            case 5:
            case 6:
                holder.flowPrice.setText("-" + dataList.get(position).transactionPrice);
                holder.flowNo.setText(dataList.get(position).transactionId);
                break;
            case 3:
                holder.flowPrice.setText("-" + (dataList.get(position).transactionPrice / 100L));
                holder.flowNo.setText(dataList.get(position).outerTransactionId);
                break;
            default:
                holder.flowPrice.setText("");
                holder.flowNo.setText("");
                break;
        }
        // The type and status labels are set for every row, whichever branch ran above. Codes with
        // no label give empty text.
        holder.flowType.setText(getFlowTypeStr(dataList.get(position).paySource));
        // getOrderStatusStr returns the text and also recolors the view passed in, so the status
        // color and text always come from the same call.
        holder.flowStatus.setText(getOrderStatusStr(dataList.get(position).status, holder.flowStatus));
        // The lambda captures the position from this bind and reads dataList only when the click
        // happens.
        holder.mainLayout.setOnClickListener(view -> setItemClick(dataList.get(position)));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * All six views are looked up once when the holder is created, so binding only sets text and
     * listeners.
     */
    protected static class BillFlowAdapter extends RecyclerView.ViewHolder {
        public TextView flowNo, flowTime, flowType, flowStatus, flowPrice;
        public ConstraintLayout mainLayout;

        public BillFlowAdapter(@NonNull View itemView) {
            super(itemView);
            flowNo = itemView.findViewById(R.id.id_flow_order_no_text);
            flowTime = itemView.findViewById(R.id.id_create_gmt);
            flowType = itemView.findViewById(R.id.id_flow_type);
            flowStatus = itemView.findViewById(R.id.id_bid_status_text);
            flowPrice = itemView.findViewById(R.id.id_order_flow_price);
            mainLayout = itemView.findViewById(R.id.id_flow_item_main_layout);
        }
    }

    /**
     * Every call first resets the color to green because row views are reused; without this, a row
     * that once showed status 3 or 4 would keep red text. Example: status 2 gives green text, 4
     * gives red, and 7 gives green with empty text.
     */
    private String getOrderStatusStr(int status, TextView colorView) {
        colorView.setTextColor(colorView.getContext().getResources().getColor(R.color.green_14E3A9));
        switch (status) {
            case 1:
                return "交易处理中";
            case 2:
                return "交易成功";
            case 3:
                colorView.setTextColor(colorView.getContext().getResources().getColor(R.color.red_FF2F47));
                return "交易失败";
            case 4:
                colorView.setTextColor(colorView.getContext().getResources().getColor(R.color.red_FF2F47));
                return "交易取消";
            default:
                return "";
        }
    }

    /**
     * Maps paySource codes 1 to 6 to labels. Any other code gives empty text, which matches the
     * cleared price and number in onBindViewHolder.
     */
    private String getFlowTypeStr(int type) {
        switch (type) {
            case 1:
                return "充值";
            case 2:
                return "提现";
            case 3:
                return "付款";
            case 4:
                return "扣除";
            case 5:
                return "恶意退货";
            case 6:
                return "不实退货";
            default:
                return "";
        }
    }
}
