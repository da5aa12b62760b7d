/*
 * Lists the progress records of a cancel-payment request in reverse list order, so the last entry
 * in `items` is drawn at the top. Each row shows the record text and its formatted operation time.
 * The top row alone gets a checked box and an 8dp top margin. `setItems` replaces the content and
 * forces a full rebind.
 */
package ams.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.ams.second.CancelPayProgressItem;

import java.util.ArrayList;
import java.util.List;

import app.util2.DateUtil;
import app.util2.DimenUtils;

public class CancelPayProgressAdapter extends RecyclerView.Adapter<CancelPayProgressAdapter.CancelPayProgressViewHolder> {

    public List<CancelPayProgressItem> items = new ArrayList<>();

    @NonNull
    @Override
    public CancelPayProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cancel_pay_progress, parent, false);
        return new CancelPayProgressViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CancelPayProgressViewHolder holder, final int position) {
        // items are shown newest first
        int index = items.size() - 1 - position;
        // This bounds check guards against a position outside the list. For example, with 3 items,
        // position 0 reads index 2 and position 2 reads index 0.
        if (index < 0 || index >= items.size()) return;
        CancelPayProgressItem item = items.get(index);
        if (item == null) return;
        holder.remarkText.setText(item.record);
        holder.timeText.setText(DateUtil.formatChineseDateTime(item.operationTime));

        //view layout params设置
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.progressView.getLayoutParams();
        // Both branches set the check state and the margin, because recycled holders keep the
        // values from their previous bind. The margin is changed on the existing params object.
        if (position == 0) {
            holder.checkBox.setChecked(true);
            layoutParams.topMargin = (int) DimenUtils.dpToPx(8.0F);
        } else {
            holder.checkBox.setChecked(false);
            layoutParams.topMargin = (int) DimenUtils.dpToPx(0.0F);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CancelPayProgressViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView remarkText, timeText;
        public View progressView;

        public CancelPayProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            this.checkBox = itemView.findViewById(R.id.id_progress_check_box);
            this.remarkText = itemView.findViewById(R.id.id_progress_remark_text);
            this.timeText = itemView.findViewById(R.id.id_progress_time_text);
            this.progressView = itemView.findViewById(R.id.id_cancel_pay_progress_view);
        }
    }

    /**
     * Copies the given records into the internal list; a null list simply empties the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    public CancelPayProgressAdapter setItems(List<CancelPayProgressItem> list) {
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
        return this;
    }
}
