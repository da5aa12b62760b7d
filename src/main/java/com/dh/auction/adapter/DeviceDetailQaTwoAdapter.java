/*
 * Shows "title:value" rows followed by one extra remark row. A value may carry a remark after
 * "#*#". onBindViewHolder shows the part before the marker and stores the part after it in the
 * shared remark field, which the last row then displays. The remark row therefore shows the remark
 * picked up from rows bound before it. setDataList resets the remark to its default text.
 */
package com.dh.auction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

import java.util.Arrays;
import app.util2.LogUtil;
import app.util2.TextUtil;

public class DeviceDetailQaTwoAdapter extends RecyclerView.Adapter<DeviceDetailQaTwoAdapter.QATwoViewHolder> {
    private String[] dataList = new String[]{};
    private static final String TAG = "DeviceDetailQaTwoAdapter";
    /**
     * Shared between binds: data rows write it and the final row reads it.
     */
    private String remark = "无";


    public void setDataList(String[] dataList) {
        this.dataList = dataList;
        this.remark = "无";
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public QATwoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_detail_qa_two_adaper, parent, false);
        return new QATwoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QATwoViewHolder holder, int position) {
        // the extra last row shows the remark
        if (position == dataList.length) {
            holder.title.setText("备注");
            holder.content.setText(TextUtil.isBlankOrNullString(remark) ? "无" : remark);
            return;
        }
        String[] keyValueArray = dataList[position].split(":");
        if (keyValueArray.length > 0) {
            holder.title.setText(keyValueArray[0]);
        }
        // split drops trailing empty parts, so "Screen:" also takes this path and shows empty
        // content.
        if (keyValueArray.length < 2) {
            holder.content.setText("");
            return;
        }
        String valueContent = keyValueArray[1];
        LogUtil.debug(TAG, "value = " + valueContent);
        // The pattern escapes "*" because split takes a regular expression. Example:
        // "Screen:Scratch#*#Left edge" shows content "Scratch" and sets remark to "Left edge".
        String[] remarkArray = valueContent.split("#\\*#");
        LogUtil.debug(TAG, "remarkArray = " + Arrays.toString(remarkArray));
        if (remarkArray.length > 1) {
            remark = remarkArray[1];
        }
        // A remark of "*" becomes empty, and the remark row then shows it as the default text.
        if (remark.equals("*")) {
            remark = "";
        }
        if (keyValueArray.length > 1) {
            holder.content.setText(remarkArray[0]);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the number of entries, to make room for the remark row. An empty array
        // still shows the remark row.
        return dataList.length + 1;
    }

    protected class QATwoViewHolder extends RecyclerView.ViewHolder {
        public TextView title, content;

        public QATwoViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.id_adapter_qa_list_item_title);
            content = view.findViewById(R.id.id_adapter_qa_list_item_content);
        }
    }
}
