/*
 * Shows question-and-answer rows from an array of strings, each split at colons into a title and a
 * content text. setItems replaces the array and rebinds every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

import app.util2.LogUtil;

/**
 * @说明: 设备详情问答的适配器
 */
public class DeviceQaAdapter extends RecyclerView.Adapter<DeviceQaAdapter.DeviceQaViewHolder> {
    public String[] qaItems = new String[]{};

    @Override
    public DeviceQaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_device_detail_qa_one_adapter,parent,false);
        return new DeviceQaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceQaViewHolder holder, int position) {
        if (qaItems == null)
        {
            return;
        }

        int arrayLength = qaItems.length;
        LogUtil.debug("DeviceDetailQaOneAdapter", "arrayLength = " + arrayLength);
        // Positions beyond the array leave the row as it was.
        if (position >= arrayLength)
        {
            return;
        }

        String item = qaItems[position];
        // Only the first two colon-separated parts are used: "A:B:C" gives the title "A" and the
        // content "B". String.split drops trailing empty parts, so "A:" has one part and its
        // content is cleared.
        String[] splitArray = item.split(":");
        int splitLength = splitArray.length;
        if (splitLength > 0)
        {
            holder.titleView.setText(splitArray[0]);
        }

        // Without a colon the content view is cleared so a recycled row shows no earlier text.
        if (splitLength > 1)
        {
            holder.contentView.setText(splitArray[1]);
        }
        else
        {
            holder.contentView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null array, which setItems accepts, counts as no rows.
        if (qaItems == null)
        {
            return 0;
        }

        return qaItems.length;
    }

    public void setItems(String[] array)
    {
        qaItems = array;
        notifyDataSetChanged();
    }

    public static class DeviceQaViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView contentView;
        public DeviceQaViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.id_qa_adapter_one_title);
            contentView = itemView.findViewById(R.id.id_qa_adapter_one_content);
        }
    }
}
