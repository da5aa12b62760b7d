/*
 * Shows a fixed four-step flow in a RecyclerView, one row per step with an icon and a caption. The
 * constructor fills two parallel lists in the same order. getItemCount takes its size from the
 * icon list, and onBindViewHolder reads both lists at the same position, so the lists must stay
 * the same length and aligned.
 */
package com.dh.auction.adapter.decoration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍卖流程的适配器
 */
public class DeviceDetailFlowPathAdapter extends RecyclerView.Adapter<DeviceDetailFlowPathAdapter.FlowPathViewHolder> {
    /**
     * Icon resource IDs; index i pairs with index i of texts.
     */
    private List<Integer> iconIds = new ArrayList<>();
    private List<String> texts = new ArrayList<>();

    /**
     * Adding a step means appending to both lists; an icon without a matching caption makes
     * binding that row throw IndexOutOfBoundsException.
     */
    public DeviceDetailFlowPathAdapter() {
        iconIds.add(R.mipmap.device_detail_rmb_icon);
        iconIds.add(R.mipmap.device_price_auction_icon);
        iconIds.add(R.mipmap.device_detail_pay_icon);
        iconIds.add(R.mipmap.device_detail_wait_for_icon);
        texts.add("充保证金");
        texts.add("出价竞拍");
        texts.add("拍得支付");
        texts.add("等待收货");
    }

    /**
     * 创建 ViewHolder
     */
    @NonNull
    @Override
    public FlowPathViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching because RecyclerView adds the row to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_detail_flow_path, parent, false);
        return new FlowPathViewHolder(view);
    }

    /**
     * 传递数据
     */
    @Override
    public void onBindViewHolder(@NonNull FlowPathViewHolder holder, int position) {
        //传递数据
        holder.icon.setImageResource(iconIds.get(position));
        holder.desc.setText(texts.get(position));
    }

    /**
     * 列表的数据源大小
     */
    @Override
    public int getItemCount() {
        // The count comes from iconIds alone: with four icons, positions 0 to 3 are bound.
        return iconIds.size();
    }

    protected class FlowPathViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView desc;

        public FlowPathViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.id_flow_path_image);
            desc = itemView.findViewById(R.id.id_flow_path_tip_text);
        }
    }


}
