/*
 * Lists after-sales records, and each row holds a nested ProgressItemAdapter that shows that
 * record's step timeline. setItems replaces the records and refreshes the list. On bind, each row
 * gets a fresh inner adapter with the current diffAmount and that record's steps. Video URLs
 * picked in the inner list are relayed through dispatchAction to the OnSelectListener, and titles
 * appear only when there are two or more records.
 */
package ams.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.ams.ProgressListItem;

import java.util.ArrayList;
import java.util.List;

public class ProgressListAdapter extends RecyclerView.Adapter<ProgressListAdapter.ProgressListViewHolder> {

    public final List<ProgressListItem> items = new ArrayList<>();

    public long diffAmount = 0;

    public OnSelectListener listener;

    @Override
    public void onBindViewHolder(@NonNull ProgressListViewHolder holder, int position) {
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // never keeps a previous record's steps.
        holder.recordList.setLayoutManager(new LinearLayoutManager(holder.recordList.getContext()));
        ProgressItemAdapter adapter = new ProgressItemAdapter();
        holder.recordList.setAdapter(adapter);
        // Set before setItems so the inner rows bind with this amount.
        adapter.setDiffAmount(diffAmount);
        ProgressListItem item = items.get(position);
        if (item != null) {
            // The lambda reads listener at click time, so a listener set after binding is still
            // used.
            adapter.setItems(item.dataList).setListener(s -> dispatchAction(s));
        }
        // With one record the title is hidden. With more, titles count down from the list size, so
        // three records are numbered 3, 2 and 1 from the top.
        if (getItemCount() < 2) {
            holder.titleText.setVisibility(View.GONE);
        } else {
            holder.titleText.setVisibility(View.VISIBLE);
            int index = getItemCount() - position;
            String text = "第" + index + "次售后记录";
            holder.titleText.setText(text);
        }
    }

    @NonNull
    @Override
    public ProgressListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_ams_progress_recycler, parent, false);
        return new ProgressListViewHolder(itemView);
    }

    /**
     * The records are copied into the adapter's own list; null clears all rows.
     */
    public ProgressListAdapter setItems(List<ProgressListItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
        return this;
    }

    /**
     * Affects only rows bound after the call.
     */
    public void setDiffAmount(long diffAmount) {
        this.diffAmount = diffAmount;
    }

    /**
     * Does nothing while no listener is set.
     */
    public final void dispatchAction(String url) {
        if (listener == null) {
            return;
        }
        listener.onSelect(url);
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ProgressListViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public RecyclerView recordList;

        public ProgressListViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.id_progress_title);
            recordList = itemView.findViewById(R.id.id_ams_log_progress_recycler);
        }
    }

    public interface OnSelectListener {
        void onSelect(String s);
    }
}
