/*
 * Shows order status filters as a list whose first entry is always the code 0, added by
 * setStatuses, with the entry equal to selectedStatus shown in orange. The selection is tracked by
 * status code, not by position. A tap goes through handleClick to setStatus, which ignores
 * repeats, stores the code, tells the OnStatusChangeListener and refreshes. setStatuses calls
 * ensureValidStatus, so a selected code that is missing from the new list falls back to 0.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.util2.LogUtil;

public class OrderStatusAdapter extends RecyclerView.Adapter<OrderStatusAdapter.StatusViewHolder> {

    public final List<Integer> statuses = new ArrayList<>();
    public OnStatusChangeListener listener;
    /**
     * This holds a status code, not a list index, so the highlight follows the code when the list
     * changes.
     */
    public int selectedStatus = 0; // 默认选中第一项

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_status_text, parent, false);

        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StatusViewHolder holder, int position) {
        // The stored Integer is unboxed here; the click handler and the highlight check both use
        // this code.
        int status = statuses.get(position);
        String statusStr = getStatusText(status);

        holder.statusText.setText(statusStr);

        // The click captures the status code rather than the position, so the handler does not
        // depend on where the entry sits.
        holder.mainLayout.setOnClickListener(v -> {
            handleClick(status, v);
        });

        // 更新选中状态
        if (status == selectedStatus) {
            holder.statusText.setTextColor(ContextCompat.getColor(holder.statusText.getContext(), R.color.orange_FF4C00));
        } else {
            holder.statusText.setTextColor(ContextCompat.getColor(holder.statusText.getContext(), R.color.black_131415));
        }
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    /**
     * Maps codes 0 to 5 to fixed labels, with 0 as the "all" entry. Cases 4 and 5 are listed out
     * of order but each maps once, and any other code gives an empty string. The mapping is logged
     * on every call, which includes every bind.
     */
    public final String getStatusText(int status) {
        String statusStr = "";
        switch (status) {
            case 0:
                statusStr = "全部";
                break;
            case 1:
                statusStr = "待付款";
                break;
            case 2:
                statusStr = "待发货";
                break;
            case 3:
                statusStr = "已发货";
                break;
            case 5:
                statusStr = "已完成";
                break;
            case 4:
                statusStr = "已取消";
                break;
            default:
                break;
        }

        LogUtil.debug("OrderDetailGoodsStatusAdapter", "status = " + status + " - statusStr = " + statusStr);
        return statusStr;
    }

    public void setStatuses(List<Integer> statusList) {
        statuses.clear();
        // Null or empty input leaves the list truly empty, without the leading 0. Otherwise 0 is
        // put first: [1, 2, 3] becomes [0, 1, 2, 3], and a 0 already in the input is kept, so it
        // would appear twice.
        if (statusList != null && statusList.size() > 0) {
            statuses.add(0);
            statuses.addAll(statusList);
            ensureValidStatus();
        }
        notifyDataSetChanged();
    }

    /**
     * Scans the codes linearly. Because setStatuses always puts 0 first, the fallback code is
     * always present when this runs from there.
     */
    public final void ensureValidStatus() {
        if (statuses.size() == 0) {
            return;
        }
        boolean selected = false;
        for (Integer status : statuses) {
            // The Integer is unboxed for comparison with the int selection.
            if (status == selectedStatus) {
                selected = true;
                break;
            }
        }
        if (!selected) {
            selectedStatus = 0;
        }
    }


    public void setOnStatusChangeListener(OnStatusChangeListener listener) {

        this.listener = listener;
    }

    public int getSelectedStatus() {
        return selectedStatus;
    }

    public String getSelectedStatusText() {
        return getStatusText(selectedStatus);
    }

    public interface OnStatusChangeListener {
        void onClick(int status);
    }

    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout mainLayout;
        public TextView statusText;

        public StatusViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_goods_status_main_layout);
            statusText = itemView.findViewById(R.id.id_goods_status_select_text);
        }
    }

    @SensorsDataInstrumented
    private void handleClick(int status, View v) {
        setStatus(status);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void setStatus(int status) {
        // Re-selecting the current code returns early: no listener call and no refresh.
        if (status == selectedStatus) {
            return;
        }
        // The new code is stored before the listener is told, so the listener can read it back
        // with getSelectedStatus. The list is redrawn afterwards.
        selectedStatus = status;

        LogUtil.debug("OrderDetailGoodsStatusAdapter", "currentStatus = " + selectedStatus);
        // 更新选中状态并刷新列表
        notifyStatusChanged(selectedStatus);
        notifyDataSetChanged();
    }

    public final void notifyStatusChanged(int status) {
        // The field is read once into a local, so the null check and the call use the same
        // listener.
        OnStatusChangeListener listener = this.listener;
        if (listener == null) {
            return;
        }
        LogUtil.debug("OrderDetailGoodsStatusAdapter", "setTypeChange = " + status);
        listener.onClick(status);
    }
}
