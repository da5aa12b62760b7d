/*
 * Shows a list of devices, each with grade, description, price, stock and one action button, and
 * reports taps on the button or the row to a listener by position. The adapter holds the caller's
 * list by reference, so getDataList returns that same list. The start and end time setters
 * recompute a status snapshot once both are non-blank, and bind reads that snapshot to choose
 * between a buying button and a view-only one. The time setters do not notify the adapter, so call
 * them before the rows are bound.
 */
package com.dh.auction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.DeviceDetailData;
import com.dh.auction.view.OvalButton;

import java.util.List;
import app.util2.TextUtil;
import app.util2.DateUtil;

public class DevicesListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "DevicesListRecyclerAdapter";

    /**
     * Caller's list, held by reference; changes to it appear only after the adapter is notified.
     */
    private List<DeviceDetailData> devices;
    private OnItemButtonClickListener mOnItemButtonClickListener;
    private int currentBitType = 1;
    private String startTime = "";
    private String endTime = "";
    /**
     * Stays 0 until both times have been set, so rows show the view-only button by default.
     */
    private int currentStatus = 0; //0 未开始, 1 进行中, 2 已结束

    public DevicesListRecyclerAdapter(Context context, List<DeviceDetailData> list) {
        devices = list;
    }

    public interface OnItemButtonClickListener {
        void itemButtonClick(int position);
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener listener) {
        this.mOnItemButtonClickListener = listener;
    }

    /**
     * Forwards a tap's position; taps are dropped while no listener is set.
     */
    private void setItemClick(int position) {
        if (mOnItemButtonClickListener == null) {
            return;
        }

        mOnItemButtonClickListener.itemButtonClick(position);
    }

    public List<DeviceDetailData> getDataList() {
        return devices;
    }

    public DevicesListRecyclerAdapter setBidType(int bitType) {
        currentBitType = bitType;
        return this;
    }

    public DevicesListRecyclerAdapter setStartTime(String startTime) {
        this.startTime = startTime;
        setCurrentStatus();
        return this;
    }

    public DevicesListRecyclerAdapter setEndTime(String endTime) {
        this.endTime = endTime;
        setCurrentStatus();
        return this;
    }

    /**
     * Compares the clock with the parsed times only at the moment a setter runs; the status does
     * not advance by itself as time passes. Example: start 10:00, end 12:00 and clock 11:00 give
     * 1; clock 12:00 gives 2, because the end is exclusive. While either time is blank it returns
     * without change, so after setStartTime alone the earlier status stays.
     */
    public void setCurrentStatus() {
        if (TextUtil.isBlankOrNullString(startTime) || TextUtil.isBlankOrNullString(endTime)) {
            return;
        }
        long cTime = System.currentTimeMillis();
        if (cTime < DateUtil.parseMillis(startTime)) {
            this.currentStatus = 0;
        }
        else if (cTime >= DateUtil.parseMillis(startTime) && cTime < DateUtil.parseMillis(endTime)) {
            currentStatus = 1;
        } else {
            currentStatus = 2;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_devices_list_recycler, parent, false);
        return new DevicesListRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates
        // DevicesListRecyclerViewHolder.
        DevicesListRecyclerViewHolder viewHolder = (DevicesListRecyclerViewHolder) holder;
        DeviceDetailData device = devices.get(position);
        viewHolder.aPlusText.setText(device.evaluationLevel);
        String desc = TextUtil.formatSpecs(device.skuDesc);
        viewHolder.deviceDescText.setText(viewHolder.deviceDescText.getContext().getResources().getString(R.string.space_three) + device.product + desc);
        // A negative deal price shows the placeholder string instead of a number; a price of zero
        // still shows as a price.
        if (devices.get(position).dealPrice >= 0) {
            viewHolder.devicePriceText.setText("￥" + devices.get(position).dealPrice);
        } else {
            viewHolder.devicePriceText.setText(viewHolder.devicePriceText.getContext().getResources().getString(R.string.string_220));
        }
        long skuNum = device.skuNum;
        viewHolder.onePriceText.setText("库存: " + skuNum);
        // Resets the button to the solid red style first, because a recycled holder may still
        // carry the sold-out or view-only look of another row.
        viewHolder.deviceDetailButton.setBackground(viewHolder.deviceDetailButton.getContext().getResources().getDrawable(R.drawable.shape_corner_solid_50_red));
        viewHolder.deviceDetailButton.setTextColor(viewHolder.deviceDetailButton.getContext().getResources().getColor(R.color.white));
        // Stock sets both the label and the enabled state: any positive count enables buying, and
        // zero or below disables the button and gives it a faded background.
        if (skuNum > 0) {
            viewHolder.deviceDetailButton.setText("立即购买");
            viewHolder.deviceDetailButton.setEnabled(true);
        } else {
            viewHolder.deviceDetailButton.setText("已售罄");
            viewHolder.deviceDetailButton.setEnabled(false);
            viewHolder.deviceDetailButton.setBackground(viewHolder.deviceDetailButton.getContext().getResources().getDrawable(R.drawable.shape_corners_50_red_to_white_half_transparent));
        }
        // Outside the running window the label and style become view-only, but the enabled flag
        // from the stock check is kept, so a sold-out row stays disabled.
        if (currentStatus != 1) {
            viewHolder.deviceDetailButton.setText("查看");
            viewHolder.deviceDetailButton.setTextColor(viewHolder.deviceDetailButton.getContext().getResources().getColor(R.color.red_FF2F47));
            viewHolder.deviceDetailButton.setBackground(viewHolder.deviceDetailButton.getContext().getDrawable(R.drawable.shape_corner_stroke_50_red));
        }
        // Both the button and the whole row report the position captured at this bind.
        viewHolder.deviceDetailButton.setOnClickListener(v -> {
            setItemClick(position);
        });
        viewHolder.mainLayout.setOnClickListener(v -> {
            setItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    private class DevicesListRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView aPlusText;
        public TextView deviceDescText;
        public TextView devicePriceText;
        public TextView onePriceText;
        public TextView bidType;
        public OvalButton deviceDetailButton;
        public ConstraintLayout mainLayout;

        /**
         * Styling that is done once per holder. Bind sets the button's text colour again on
         * every row; the other colors and this label stay.
         */
        public DevicesListRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            aPlusText = itemView.findViewById(R.id.id_devices_list_title);
            deviceDescText = itemView.findViewById(R.id.id_text_devices_list_detail);
            devicePriceText = itemView.findViewById(R.id.id_device_list_my_price_content);
            bidType = itemView.findViewById(R.id.id_device_list_my_price_text);
            onePriceText = itemView.findViewById(R.id.id_sku_num_text);
            deviceDetailButton = itemView.findViewById(R.id.id_devices_list_change_bottom);
            mainLayout = itemView.findViewById(R.id.id_item_device_list_main_layout);
            mainLayout.setBackground(aPlusText.getContext().getResources().getDrawable(R.drawable.shape_corners_5_white));
            onePriceText.setVisibility(View.VISIBLE);
            bidType.setText("一口价");
            deviceDetailButton.setTextColor(deviceDetailButton.getContext().getResources().getColor(R.color.white));
            aPlusText.setTextColor(aPlusText.getContext().getResources().getColor(R.color.red));
            aPlusText.setBackground(aPlusText.getContext().getResources().getDrawable(R.drawable.shape_corners_5_red_1));
        }
    }
}
