/*
 * Shows a parcel's tracking entries as a timeline; each row has status text, a time, a remark, a
 * point marker and a line linking it to the next row. The list can be collapsed to its first two
 * entries or opened to show all of them, and setListOpen switches between the two and refreshes.
 * The first entry is highlighted and the rest are drawn in grey. Each holder's callbacks keep its
 * line as tall as its row.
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
import com.dh.auction.bean.LogInfo;
import com.dh.auction.view.CheckedPointView;

import java.util.ArrayList;
import java.util.List;
import app.util2.LogUtil;
import app.util2.DateUtil;

public class LogisticsInfoAdapter extends RecyclerView.Adapter<LogisticsInfoAdapter.LogViewHolder> {
    private static final String TAG = "LogisticsInfoAdapter";
    private List<LogInfo> dataList = new ArrayList<>();
    private boolean isOpen = false; // 物流信息展示全部
    private String mExpressNo = "";

    public LogisticsInfoAdapter setDataList(List<LogInfo> list) {
        // A null list becomes an empty one, so getItemCount and bind never see null.
        dataList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
        return this;
    }

    public LogisticsInfoAdapter setListOpen(boolean open) {
        isOpen = open;
        notifyDataSetChanged();
        return this;
    }

    public LogisticsInfoAdapter setExpressNo(String expressNo) {
        this.mExpressNo = expressNo;
        return this;
    }

    @NonNull
    @Override
    public LogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logistics_info, parent, false);
        return new LogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LogViewHolder holder, int position) {
        // getStatusStr turns the numeric status into its label, and the scan time goes through
        // DateUtil.timeMillisToDay.
        holder.status.setText(getStatusStr(dataList.get(position).status));
        holder.dayTime.setText(DateUtil.timeMillisToDay(dataList.get(position).scanTime));
        holder.desc.setText(dataList.get(position).remark);
        // The line back at 0 lets the row take its new content's height; the layout listener
        // then stretches the line to it.
        ViewGroup.LayoutParams lineParams = holder.line.getLayoutParams();
        lineParams.height = 0;
        holder.line.setLayoutParams(lineParams);
        // Both branches set every colour and the checked state, because a recycled holder may have
        // shown the first entry before.
        if (position == 0) {
            holder.pointView.setChecked(true);
            holder.dayTime.setTextColor(holder.status.getContext().getResources().getColor(R.color.red_FF2F47));
            holder.status.setTextColor(holder.dayTime.getContext().getResources().getColor(R.color.red_FF2F47));
            holder.desc.setTextColor(holder.dayTime.getContext().getResources().getColor(R.color.gray_333333));
        } else {
            holder.pointView.setChecked(false);
            holder.status.setTextColor(holder.status.getContext().getResources().getColor(R.color.text_color_gray_999999));
            holder.dayTime.setTextColor(holder.dayTime.getContext().getResources().getColor(R.color.text_color_gray_999999));
            holder.desc.setTextColor(holder.dayTime.getContext().getResources().getColor(R.color.text_color_gray_999999));
        }
    }

    @Override
    public int getItemCount() {
        // Collapsing applies only with three or more entries: five entries give 2 rows when closed
        // and 5 when open, while two entries always show both.
        if (dataList.size() >= 3 && !isOpen) {
            return 2;
        }
        return dataList.size();
    }

    /**
     * Maps codes 0 to 6 to fixed labels; any other code yields an empty string, which leaves the
     * status text blank.
     */
    private String getStatusStr(int status) {
        String statusStr = "";
        switch (status) {
            case 0:
                statusStr = "正在揽件";
                break;
            case 1:
                statusStr = "未取件";
                break;
            case 2:
                statusStr = "已取件";
                break;
            case 3:
                statusStr = "在路上";
                break;
            case 4:
                statusStr = "已签收";
                break;
            case 5:
                statusStr = "已取消";
                break;
            case 6:
                statusStr = "派送中";
                break;
        }
        return statusStr;
    }

    protected class LogViewHolder extends RecyclerView.ViewHolder {
        public CheckedPointView pointView;
        public TextView status;
        public TextView dayTime;
        public TextView desc;
        public ConstraintLayout mainLayout;
        public View line;

        public LogViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_log_main_layout);
            pointView = itemView.findViewById(R.id.id_log_check_point);
            line = itemView.findViewById(R.id.id_logistics_link_line);
            status = itemView.findViewById(R.id.id_log_status_text);
            dayTime = itemView.findViewById(R.id.id_log_time_hour_text);
            desc = itemView.findViewById(R.id.id_log_progress_two);
            // Stretch the connecting line to the item's height once it is laid out
            mainLayout.post(() -> {
                int lineHeight = mainLayout.getHeight();
                ViewGroup.LayoutParams layoutParams = line.getLayoutParams();
                layoutParams.height = lineHeight;
                line.setLayoutParams(layoutParams);
                LogUtil.debug(TAG, "height line = " + lineHeight);
            });
            // Follow the item's height again whenever a rebind lays it out at a different size
            mainLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                ViewGroup.LayoutParams params = line.getLayoutParams();
                // The check skips setLayoutParams, and the extra layout pass it would request,
                // when the line already matches the row's height.
                if (params.height != bottom - top) {
                    params.height = bottom - top;
                    line.setLayoutParams(params);
                }
            });
        }
    }
}
