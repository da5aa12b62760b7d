/*
 * Shows the fields of one BillFlow as label and value rows in a RecyclerView. Labels come from a
 * fixed title array indexed by position, and onBindViewHolder picks each position's value, mapping
 * numeric pay source and pay type codes to fixed text. getItemCount uses the record's flowType to
 * decide how many rows show.
 */
package com.dh.auction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.BillFlow;
import app.util2.DateUtil;

/**
 * 流水详情
 */
public class BillDetailAdapter extends RecyclerView.Adapter<BillDetailAdapter.BillViewHolder> {
    private static final String TAG = "BillDetailAdapter";
    private BillFlow mBillFlow;
    /**
     * Row order is fixed: each index here matches a case in onBindViewHolder.
     */
    private static final String[] titles = {"流水内容", "交易类型", "创建时间", "交易流水", "支付方式", "支付账号"};

    /**
     * Rebinds all rows; with null, four rows show their titles and their values are left unset.
     */
    public BillDetailAdapter setDataBean(BillFlow billFlow) {
        mBillFlow = billFlow;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public BillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bill_detail, parent, false);
        BillViewHolder holder = new BillViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BillViewHolder holder, int position) {
        // The title is set before the null check so rows keep their labels even with no record.
        holder.title.setText(titles[position]);
        if (mBillFlow == null) {
            return;
        }
        switch (position) {
            case 0:
                holder.content.setText(mBillFlow.remark);
                break;
            case 1:
                // The transaction type row uses paySource, not flowType; codes 1 to 6 map to fixed
                // labels and any other code to an empty string.
                holder.content.setText(getFlowTypeStr(mBillFlow.paySource));
                break;
            case 2:
                holder.content.setText(DateUtil.timeMillisToDate(mBillFlow.gmtCreated));
                break;
            case 3:
                // For pay source 3 the external transaction id is shown, otherwise the internal
                // one.
                if (mBillFlow.paySource == 3) {
                    holder.content.setText(mBillFlow.outerTransactionId);
                } else {
                    holder.content.setText(mBillFlow.transactionId);
                }
                break;
            case 4:
                holder.content.setText(getPayTypeStr(mBillFlow.payType));
                break;
            case 5:
                // The payment account row is always blank.
                holder.content.setText("");
                break;
        }
    }

    private String getFlowTypeStr(int type) {
        String typeStr = "";
        switch (type) {
            case 1:
                typeStr = "充值";
                break;
            case 2:
                typeStr = "提现";
                break;
            case 3:
                typeStr = "付款";
                break;
            case 4:
                typeStr = "扣除";
                break;
            case 5:
                typeStr = "恶意退货";
                break;
            case 6:
                typeStr = "不实退货";
                break;
            default:
                typeStr = "";
                break;
        }
        return typeStr;
    }

    /**
     * Pay type codes 1 to 3 map to fixed labels; any other code gives an empty string.
     */
    private String getPayTypeStr(int type) {
        String typeStr = "";
        switch (type) {
            case 1:
                typeStr = "微信支付";
                break;
            case 2:
                typeStr = "支付宝支付";
                break;
            case 3:
                typeStr = "腾盛支付";
                break;
            default:
                typeStr = "";
                break;
        }
        return typeStr;
    }

    /**
     * flowType为1时显示全部条目，否则只显示前4项
     */
    @Override
    public int getItemCount() {
        // flowType 1 shows all six rows, including payment method and account; any other flowType,
        // or no record, shows only the first four: content, type, time and transaction id.
        if (mBillFlow != null && mBillFlow.flowType == 1) {
            return titles.length;
        } else {
            return 4;
        }
    }

    /**
     * Static so it holds no reference to the adapter; caches the title and value views of one row.
     */
    protected static class BillViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView content;

        public BillViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.id_flow_detail_title);
            content = itemView.findViewById(R.id.id_flow_detail_content);
        }

    }

}
