/*
 * Lists saved addresses with the primary ones first and reports taps to a listener. setDataList
 * rebuilds the adapter's own list in that order. setUseThisAddress turns a per-row "use this
 * address" link on or off for every row, and onBindViewHolder reads both the list and that flag
 * when it draws a row. Taps go through setItemClick, where a boolean tells the listener whether
 * the row itself or the link was tapped.
 */
package com.dh.auction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.AddressInfo;

import java.util.ArrayList;
import java.util.List;
import app.util2.LogUtil;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> {

    private final static String TAG = "AddressListAdapter";

    private List<AddressInfo> dataList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public AddressListAdapter setDataList (List<AddressInfo> list) {
        // A null list is ignored, so the current rows stay and no refresh happens; an empty list,
        // by contrast, clears them.
        if (list == null) {
            return this;
        }
        dataList.clear();
        // Two passes put the primary addresses first and then the rest, each group in input order.
        // For example, [A, B(primary), C] becomes [B, A, C].
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isPrimary) {
                dataList.add(list.get(i));
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isPrimary) {
                dataList.add(list.get(i));
            }
        }
        notifyDataSetChanged();
        return this;
    }

    /**
     * Read on every bind, so a change reaches all rows through the notifyDataSetChanged in
     * setUseThisAddress.
     */
    private boolean useThisAddress = false;

    public AddressListAdapter setOnItemClickListener (OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * With no listener set, the tap is dropped.
     */
    private void setItemClick (AddressInfo addressInfo, boolean isData) {
        if (mOnItemClickListener == null) {
            return;
        }
        mOnItemClickListener.itemClick(addressInfo, isData);
    }

    public void setUseThisAddress(boolean status) {
        useThisAddress = status;
        LogUtil.debug(TAG, "use = " + status);
        notifyDataSetChanged();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, parent, false);
        return new AddressViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        holder.userName.setText(dataList.get(position).name);
        holder.phoneNum.setText(dataList.get(position).phone);
        holder.address.setText(dataList.get(position).region + "\t" + dataList.get(position).addr);
        // INVISIBLE rather than GONE keeps the badge's space, so rows without it keep the same
        // spacing.
        holder.defaultIcon.setVisibility(dataList.get(position).isPrimary ? View.VISIBLE : View.INVISIBLE);
        // isData is true for a tap on the row and false for a tap on the use-this-address link
        // below.
        holder.mainLayout.setOnClickListener(view -> {
            setItemClick(dataList.get(position), true);
        });
        holder.useAddressText.setOnClickListener(view -> {
            setItemClick(dataList.get(position), false);
        });

        LogUtil.debug(TAG, "useThisAddress = " + useThisAddress);
        // Both branches set visibility because holders are recycled; otherwise a row could keep
        // the state left by a previous row.
        if (useThisAddress) {
            holder.useAddressText.setVisibility(View.VISIBLE);
        } else {
            holder.useAddressText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    protected static class AddressViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout mainLayout;
        public TextView userName;
        public TextView phoneNum;
        public TextView address;
        public Button defaultIcon;
        public TextView useAddressText;

        public AddressViewHolder (@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_item_address_list_main_layout);
            userName = itemView.findViewById(R.id.id_address_user_name);
            phoneNum = itemView.findViewById(R.id.id_address_user_phone);
            address = itemView.findViewById(R.id.id_address_detail_text);
            defaultIcon = itemView.findViewById(R.id.id_default_address_icon_button);
            useAddressText = itemView.findViewById(R.id.id_use_this_address_click_text);
        }
    }


    public interface OnItemClickListener {
        void itemClick(AddressInfo addressInfo, boolean isData);
    }
}
