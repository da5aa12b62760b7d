/*
 * Shows a paged list of after-sales items in a RecyclerView, with one footer row always appended
 * after the data. setDataList replaces the backing list and addDataList appends to it, and both
 * redraw the whole list. getItemViewType and getItemCount split positions into data rows (type 1,
 * bound through AMSViewHolder) and the trailing footer (type 0, a BottomViewHolder).
 * onCreateViewHolder and onBindViewHolder choose the holder by that split. Taps on a row or on its
 * button go through setItemClick to the registered listener, with a type code telling which one
 * was tapped.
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
import com.dh.auction.adapter.holder.BottomViewHolder;
import com.dh.auction.bean.ams.AMSListItem;
import com.dh.auction.view.OvalButton;

import java.util.ArrayList;
import java.util.List;
import app.util2.LogUtil;
import app.util2.TextUtil;

public class AMSListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = "AMSListAdapter";

    /**
     * Owned by the adapter: setDataList copies the caller's elements into it, so later edits to
     * the caller's list are not seen here.
     */
    private List<AMSListItem> dataList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public AMSListAdapter setOnItemClickListener (OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * A null list clears the rows, which leaves only the footer.
     */
    public AMSListAdapter setDataList (List<AMSListItem> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
        return this;
    }

    /**
     * Null or empty input returns without a refresh, so the footer's visibility is not
     * re-evaluated.
     */
    public AMSListAdapter addDataList (List<AMSListItem> list) {
        if (list == null || list.size() == 0) {
            return this;
        }
        dataList.addAll(list);
        notifyDataSetChanged();
        return this;
    }

    /**
     * Returns the live backing list, not a copy; changes made through it appear only after a
     * notify call.
     */
    public List<AMSListItem> getDataList () {
        return dataList;
    }

    /**
     * With no listener set, the tap is dropped.
     */
    private void setItemClick (int position, AMSListItem itemData, int type) {
        if (mOnItemClickListener == null) {
            return;
        }
        mOnItemClickListener.item(position, itemData, type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 1 means a data row, and any other value gets the
        // footer layout.
        if (viewType == 1) {
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ams_list, parent, false);
            return new AMSViewHolder(contentView);
        } else {
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_bottom, parent, false);
            return new BottomViewHolder(contentView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A position at or past the data size can only be the single footer row that getItemCount
        // adds.
        if (position >= dataList.size()) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            LogUtil.debug(TAG, "size = "+dataList.size());
            // The footer shows only for a non-empty list whose size is not a multiple of 10. For
            // example, 23 items show it (23 % 10 = 3), while 20 or 0 items hide it.
            if (dataList.size() != 0 && dataList.size() % 10 != 0) {
                bottomViewHolder.mainLayout.setVisibility(View.VISIBLE);
            } else {
                bottomViewHolder.mainLayout.setVisibility(View.GONE);
            }
            return;
        }
        AMSViewHolder amsViewHolder = (AMSViewHolder) holder;
        amsViewHolder.goodsNo.setText(dataList.get(position).merchandiseId);
        amsViewHolder.levelText.setText(dataList.get(position).evaluationLevel);
        // The text is a spacing string from resources, then the product, a tab, and the specs as
        // formatted by TextUtil.
        amsViewHolder.desc.setText(amsViewHolder.desc.getContext().getResources().getString(R.string.space_three)+dataList.get(position).product + "\t" + TextUtil.formatSpecs(dataList.get(position).skuDesc));
        // Concatenating with "" turns dealPrice into its string form before display.
        amsViewHolder.dealPrice.setText(dataList.get(position).dealPrice + "");
        amsViewHolder.conFirmButton.setText(getAMSStatusStr(dataList.get(position).status));

        // Type 1 marks a tap on the status button; type 0 below marks a tap anywhere else on the
        // row.
        amsViewHolder.conFirmButton.setOnClickListener(view -> {
            setItemClick(position, dataList.get(position), 1);
        });
        amsViewHolder.mainLayout.setOnClickListener(view -> {
            setItemClick(position, dataList.get(position), 0);
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= dataList.size()) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so an empty list still has one row.
        return dataList.size() + 1;
    }

    /**
     * 通过订单状态获取订单状态String
     */
    public static String getAMSStatusStr (int status) {
        String temp;
        // Only status 5 gets the after-sales label; every other value, including unknown codes,
        // gets the default view label.
        switch (status) {
            case 5:
                temp = "售后中";
                break;
            default:
                temp = "查看";
                break;
        }
        return temp;
    }

    /**
     * Holds the views of one data row, looked up once when the holder is created.
     */
    protected static class AMSViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout mainLayout;
        public TextView goodsNo;
        public TextView levelText;
        public TextView desc;
        public TextView dealPrice;
        public OvalButton conFirmButton;

        public AMSViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_ams_item_layout);
            goodsNo = itemView.findViewById(R.id.id_ams_item_good_no_content);
            levelText = itemView.findViewById(R.id.id_a_icon);
            desc = itemView.findViewById(R.id.id_ams_item_goods_desc_text);
            dealPrice = itemView.findViewById(R.id.id_ams_item_del_price_content);
            conFirmButton = itemView.findViewById(R.id.id_ams_item_check_button);
        }
    }


    public interface OnItemClickListener {
        void item (int position, AMSListItem amsListItem, int type);
    }
}
