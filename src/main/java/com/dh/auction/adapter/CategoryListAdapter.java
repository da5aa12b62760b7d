/*
 * Shows a list of strings as checkbox rows, one per entry. The adapter does not store the checked
 * state and does not report check changes, because each bind attaches an empty listener.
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
import java.util.List;
import app.util2.LogUtil;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryListViewHolder> {
    /**
     * Stays an empty list when the constructor receives null, so getItemCount returns 0.
     */
    private List<String> dataList = new ArrayList<>();
    private static final String TAG = "CategoryListAdapter";

    public CategoryListAdapter(List<String> list) {
        if (list == null) {
            return;
        }
        dataList = list;
        LogUtil.debug(TAG, "size = " + dataList.size());
    }

    /**
     * As in the constructor, null keeps the current list. This method does not call
     * notifyDataSetChanged, so the caller must refresh the adapter afterwards for the rows to
     * change.
     */
    public CategoryListAdapter setData(List<String> list) {
        if (list == null) return this;
        dataList = list;
        return this;
    }

    @NonNull
    @Override
    public CategoryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_list, parent, false);
        return new CategoryListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryListViewHolder holder, int position) {
        // Replacing the listener with a no-op drops any listener left on a reused holder.
        holder.mCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {

        });
        holder.mCheckBox.setText(dataList.get(position));
        LogUtil.debug(TAG, "position = " + position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    protected static class CategoryListViewHolder extends RecyclerView.ViewHolder {
        private CheckBox mCheckBox;

        public CategoryListViewHolder(@NonNull View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.id_stroke_check);
        }
    }
}
