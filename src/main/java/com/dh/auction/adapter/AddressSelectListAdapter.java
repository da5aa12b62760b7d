/*
 * Shows address names from AddressListPopWindow.BeanAddress items as tappable text rows.
 * setDataList installs the list, onBindViewHolder writes each name and wires its tap, and
 * setItemClick passes the tapped item to the listener if one is set.
 */
package com.dh.auction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.pop.AddressListPopWindow;

import java.util.ArrayList;
import java.util.List;
import app.util2.LogUtil;

public class AddressSelectListAdapter extends RecyclerView.Adapter<AddressSelectListAdapter.AddressViewHolder> {

    private final static String TAG = "AddressSelectListAdapter";

    /**
     * After setDataList this is the caller's list itself, not a copy, so the caller's later edits
     * show on the next refresh.
     */
    private List<AddressListPopWindow.BeanAddress> dataList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public AddressSelectListAdapter setDataList (List<AddressListPopWindow.BeanAddress> list) {
        // Null is ignored, and the previous list stays on screen.
        if (list == null) {
            return this;
        }
        dataList = list;
        LogUtil.debug(TAG, "position = " + dataList.size());
        notifyDataSetChanged();
        return this;
    }

    public AddressSelectListAdapter setOnItemClickListener (OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * The parameter is the tapped item, not its index; with no listener set, the tap is dropped.
     */
    private void setItemClick (AddressListPopWindow.BeanAddress position) {
        if (mOnItemClickListener == null) {
            return;
        }
        mOnItemClickListener.itemClick(position);
    }

    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_address_list, parent, false);
        return new AddressViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        LogUtil.debug(TAG, "position = " + dataList.get(position).name);
        holder.address.setText(dataList.get(position).name);
        // The click is attached only to the text view; no listener is set on the row's root here.
        holder.address.setOnClickListener(view -> {
            setItemClick(dataList.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    protected static class AddressViewHolder extends RecyclerView.ViewHolder {

        private TextView address;

        public AddressViewHolder (@NonNull View itemView) {
            super(itemView);
            address = itemView.findViewById(R.id.id_address_text);
        }
    }


    public interface OnItemClickListener {
        void itemClick(AddressListPopWindow.BeanAddress bean);
    }
}
