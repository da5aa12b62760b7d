/*
 * Shows a list of strings as tappable rows and reports the tapped position to a listener.
 * setDataList and setOnItemClick return the adapter, so calls can be chained.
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

import java.util.ArrayList;
import java.util.List;
import app.util2.LogUtil;

public class ItemSimpleAdapter extends RecyclerView.Adapter<ItemSimpleAdapter.ItemViewHolder> {
    private static final String TAG = "ItemSimpleAdapter";

    /**
     * Owned by the adapter: setDataList copies the array's elements in, so later changes to the
     * array do not show.
     */
    private List<String> dataList = new ArrayList<>();
    private OnItemClick mOnItemClick;

    public ItemSimpleAdapter setDataList(String[] list) {
        LogUtil.debug(TAG, "list = " + (list == null ? 0 : list.length));
        // Cleared before the null check, so passing null or an empty array empties the list and
        // the notify below removes the old rows.
        dataList.clear();
        if (list == null || list.length == 0) {
            notifyDataSetChanged();
            return this;
        }
        for (String none : list) {
            dataList.add(none);
        }
        notifyDataSetChanged();
        return this;
    }

    public ItemSimpleAdapter setOnItemClick(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
        return  this;
    }

    /**
     * Taps are dropped while no listener is set.
     */
    private void setItemClick(int position) {
        if (mOnItemClick == null) {
            return;
        }
        mOnItemClick.itemClick(position);
    }

    public interface OnItemClick {
        void itemClick(int position);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simlpe_text, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        LogUtil.debug(TAG, "dataList = " + dataList.get(position));
        holder.textViewNo.setText(dataList.get(position));
        // Each row reports the position captured when it was bound.
        holder.mainLayout.setOnClickListener(v -> {
            setItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        LogUtil.debug(TAG, "dataList.size() = " + dataList.size());
        return dataList.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewNo;
        public ConstraintLayout mainLayout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_simple_no_layout);
            textViewNo = itemView.findViewById(R.id.id_simple_no);
        }
    }
}
