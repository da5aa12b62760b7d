/*
 * Shows an array of "title:content" strings as two-column rows, one row per array element.
 * setDataList replaces the array and redraws, and onBindViewHolder splits each entry on the colon
 * at bind time.
 */
package com.dh.auction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

public class DeviceDetailQaOneAdapter extends RecyclerView.Adapter<DeviceDetailQaOneAdapter.DetailOneViewHolder> {
    /**
     * Starts as an empty array, so the list shows no rows until data is set.
     */
    private String[] dataList = new String[]{};
    private static final String TAG = "DeviceDetailQaOneAdapter";

    public void setDataList(String[] dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DetailOneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_detail_qa_one_adapter, parent, false);
        return new DetailOneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailOneViewHolder holder, int position) {
        // Each entry is "title:content", for example "Screen:OK". An entry with no colon fills
        // only the title, and content is left empty. With more than one colon, only the
        // first two parts are shown.
        String[] keyValueArray = dataList[position].split(":");
        if (keyValueArray.length > 0) {
            holder.title.setText(keyValueArray[0]);
        }
        // String.split drops trailing empty parts, so "Screen:" yields one part and clears the
        // content, the same as an entry with no colon.
        if (keyValueArray.length > 1) {
            holder.content.setText(keyValueArray[1]);
        } else {
            // The content is cleared explicitly because reused holders may still show the previous
            // row's text.
            holder.content.setText("");
        }
    }

    @Override
    public int getItemCount() {

        return dataList.length;
    }

    protected class DetailOneViewHolder extends RecyclerView.ViewHolder {
        public TextView title, content;

        public DetailOneViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.id_qa_adapter_one_title);
            content = view.findViewById(R.id.id_qa_adapter_one_content);
        }
    }
}
