package com.dh.auction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter list whose first row is a fixed "全部" entry. Data rows are shifted down by one.
 */
public class EvaluationRecyclerAdapter extends RecyclerView.Adapter<EvaluationRecyclerAdapter.EvaluationViewHolder> {
    public static final String TAG = "EvaluationRecyclerAdapter";

    private List<String> dataList = new ArrayList<>();

    /**
     * A null list keeps the empty default, which leaves only the "全部" row.
     */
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
            // Row n shows dataList entry n-1.
            holder.checkBox.setText(dataList.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for "全部". For example, 3 labels give 4 rows.
        return dataList.size() + 1;
    }

    protected class EvaluationViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public EvaluationViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.id_device_evaluation_check);
            // Holders are never recycled, so each checkbox keeps its own checked state while
            // scrolling. Bind does not reset it.
            setIsRecyclable(false);
        }
    }
}
