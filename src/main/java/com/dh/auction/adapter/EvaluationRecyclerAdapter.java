/*
 * Lists a fixed "all" row at position 0 followed by one checkbox row per string, and keeps which
 * rows are checked across scrolling. While a row is visible its check state lives in its CheckBox.
 * Once the row detaches, the state moves into a set of positions, and bind restores it from that
 * set.
 */
package com.dh.auction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EvaluationRecyclerAdapter extends RecyclerView.Adapter<EvaluationRecyclerAdapter.EvaluationViewHolder> {
    public static final String TAG = "EvaluationRecyclerAdapter";

    /**
     * A null list in the constructor leaves this empty, which gives a single "all" row.
     */
    private List<String> dataList = new ArrayList<>();

    /**
     * Keyed by adapter position, so 0 is the "all" row and position p stands for dataList entry p
     * - 1.
     */
    private final Set<Integer> checkedPositions = new HashSet<>();

    public EvaluationRecyclerAdapter(List<String> list) {
        if (list == null) {
            return;
        }
        dataList = list;
    }

    @Override
    public EvaluationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluation_list, parent, false);
        return new EvaluationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EvaluationViewHolder holder, int position) {
        if (position == 0) {
            holder.checkBox.setText("全部");
        } else {
            // Offset by one because position 0 is the "all" row; for example, position 3 shows
            // dataList entry 2.
            holder.checkBox.setText(dataList.get(position - 1));
        }
        holder.checkBox.setChecked(checkedPositions.contains(position));
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull EvaluationViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The popup listens on the boxes itself, so the state is read when the row leaves.
        if (holder.checkBox.isChecked()) {
            checkedPositions.add(holder.getLayoutPosition());
        } else {
            checkedPositions.remove(holder.getLayoutPosition());
        }
    }

    @Override
    public int getItemCount() {
        // One more than the data size, to make room for the "all" row.
        return dataList.size() + 1;
    }

    protected class EvaluationViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public EvaluationViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.id_device_evaluation_check);
            // Holders are never recycled. The checked state of each row is kept in the adapter
            // when it leaves the window and restored on bind, so it survives scrolling.
            setIsRecyclable(false);
        }
    }
}
