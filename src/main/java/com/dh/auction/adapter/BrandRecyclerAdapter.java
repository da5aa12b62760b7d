/*
 * Shows a checkbox list of device models with a separate select-all checkbox kept in step with it.
 * The per-row checked states live in the boolean array given to setDataList, indexed like the
 * model list, and row clicks and setAll write into that array in place. Each row change updates
 * the array, recomputes the select-all box through setCheckedAllDataChange and reports the
 * position to the item listener. Pressing the select-all box sets every entry and redraws.
 * setCheckBox must be called before setDataList or setNotifyDataChange for the select-all box to
 * be synced.
 */
package com.dh.auction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.DeviceModelCheck;

import java.util.List;
import app.util2.LogUtil;

public class BrandRecyclerAdapter extends RecyclerView.Adapter<BrandRecyclerAdapter.BrandListViewHolder> {
    private static final String TAG = "BrandRecyclerAdapter";
    private List<DeviceModelCheck> modelCheckList;
    /**
     * Must hold at least as many entries as modelCheckList, because onBindViewHolder indexes it by
     * row position.
     */
    private boolean[] teamStatus = new boolean[]{};
    public CheckBox setAllCheckBox;

    public BrandRecyclerAdapter() {
        // setAllCheckBox is still null at this point, so this call returns at once.
        setCheckedAllDataChange();
    }

    public BrandRecyclerAdapter(List<DeviceModelCheck> modelCheckList, boolean[] teamStatus) {
        this.modelCheckList = modelCheckList;
        this.teamStatus = teamStatus;
    }

    public BrandRecyclerAdapter setDataList(List<DeviceModelCheck> modelCheckList, boolean[] teamStatus) {
        this.modelCheckList = modelCheckList;
        this.teamStatus = teamStatus;
        setCheckedAllDataChange();
        return this;
    }

    public BrandRecyclerAdapter setCheckBox(CheckBox checkBox) {
        this.setAllCheckBox = checkBox;
        setAllCheckBox.setOnCheckedChangeListener((b, b1) -> {
            // isPressed filters out changes made in code, such as setChecked in
            // setCheckedAllDataChange. Without it, syncing the box would call setAll and overwrite
            // every row.
            if (!b.isPressed()) {
                return;
            }
            LogUtil.debug(TAG, "all checked = " + b1);
            setAll(b1);
        });
        return this;
    }

    public BrandRecyclerAdapter setNotifyDataChange() {
        setCheckedAllDataChange();
        notifyDataSetChanged();
        return this;
    }

    private void setCheckedAllDataChange() {
        if (setAllCheckBox == null) {
            return;
        }
        // The box ends up checked only when the array is non-empty and every entry is true.
        // Example: {true,true} checks it, {true,false} unchecks it, and {} unchecks it.
        boolean check = teamStatus.length != 0;
        for (boolean status : teamStatus) {
            if (!status) {
                check = false;
            }
        }
        setAllCheckBox.setChecked(check);
    }

    /**
     * Writes into the caller's array, then redraws every row so the checkboxes match.
     */
    private BrandRecyclerAdapter setAll(boolean isAll) {
        for (int i = 0; i < teamStatus.length; i++) {
            teamStatus[i] = isAll;
        }
        notifyDataSetChanged();
        return this;
    }

    public interface OnItemCheckChangeListener {
        void checkedChange(int position, boolean isCheck);
    }

    private OnItemCheckChangeListener mOnItemCheckChangeListener;


    public BrandRecyclerAdapter setOnItemCheckChangeListener(OnItemCheckChangeListener mOnItemCheckChangeListener) {
        this.mOnItemCheckChangeListener = mOnItemCheckChangeListener;
        return this;
    }

    private void setItemCheckChange(int position, boolean isCheck) {
        if (mOnItemCheckChangeListener == null) {
            return;
        }
        mOnItemCheckChangeListener.checkedChange(position, isCheck);
    }

    @NonNull
    @Override
    public BrandListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_list, parent, false);
        return new BrandListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BrandListViewHolder holder, int position) {
        holder.brandText.setText(modelCheckList.get(position).model);
        // setChecked runs before this bind's listener is attached, so on a fresh holder restoring
        // the state is not reported as a user change.
        holder.brandText.setChecked(teamStatus[position]);
        holder.brandText.setOnCheckedChangeListener((compoundButton, b) -> {
            LogUtil.debug(TAG, "b = " + b);
            teamStatus[position] = b;
            setCheckedAllDataChange();
            setItemCheckChange(position, b);
        });
    }

    @Override
    public int getItemCount() {
        if (modelCheckList == null) {
            return 0;
        }
        return modelCheckList.size();
    }

    public static class BrandListViewHolder extends RecyclerView.ViewHolder {
        public CheckBox brandText;

        public BrandListViewHolder(@NonNull View itemView) {
            super(itemView);
            brandText = itemView.findViewById(R.id.id_device_model_check);
            // Holders are not recycled, so a checkbox is never reused for another position while
            // its listener still writes to the old one.
            setIsRecyclable(false);
        }
    }
}
