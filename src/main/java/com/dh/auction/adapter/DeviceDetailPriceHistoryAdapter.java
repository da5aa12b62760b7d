/*
 * Lists bid history entries, each row showing a formatted time and "￥" followed by the bid price.
 * By default at most three rows are shown, and enableHeightLimit removes that cap. Each row's icon
 * shows the avatar of the user returned by BaseApplication.getUserInfo, loaded once when the
 * holder is created rather than per entry.
 */
package com.dh.auction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.AuctionPriceHistory;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import app.util2.DateUtil;

public class DeviceDetailPriceHistoryAdapter extends RecyclerView.Adapter<DeviceDetailPriceHistoryAdapter.PrinceViewHolder> {
    private List<AuctionPriceHistory> dataList = new ArrayList<>();
    private static final String TAG = "DeviceDetailPriceHistoryAdapter";
    /**
     * While true, getItemCount caps the row count at three.
     */
    private boolean heightLimit = true;

    public DeviceDetailPriceHistoryAdapter setDataList(List<AuctionPriceHistory> dataList) {
        if (dataList == null) {
            return this;
        }
        this.dataList = dataList;
        notifyDataSetChanged();
        return this;
    }

    public List<AuctionPriceHistory> getDataList() {
        return dataList;
    }

    /**
     * Sets heightLimit to false so every entry gets a row. It does not notify the adapter, so call
     * it before setting data or refresh afterwards.
     */
    public DeviceDetailPriceHistoryAdapter enableHeightLimit() {
        this.heightLimit = false;
        return this;
    }

    @NonNull
    @Override
    public PrinceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_detail_prince, parent, false);
        return new PrinceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PrinceViewHolder holder, int position) {
        holder.time.setText(DateUtil.timeMillisToDate(dataList.get(position).gmtCreated));
        holder.price.setText("￥" + dataList.get(position).bidPrice);
    }

    @Override
    public int getItemCount() {
        // Example: with the cap on, 5 entries give 3 rows and only list positions 0 to 2 are
        // bound. 2 entries give 2 rows either way.
        if (dataList.size() > 3 && heightLimit) {
            return 3;
        }
        return dataList.size();
    }

    protected class PrinceViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView userIcon;
        public TextView time, price;

        public PrinceViewHolder(View view) {
            super(view);
            userIcon = view.findViewById(R.id.id_price_history_user_icon);
            time = view.findViewById(R.id.id_price_user_get_time);
            price = view.findViewById(R.id.id_prince_history_value);
            UserInfo userInfo = BaseApplication.getUserInfo();
            // With no user info, the default icon is set directly and Glide is skipped. Otherwise
            // Glide loads the avatar and shows the default icon as a placeholder while it loads.
            if (userInfo == null) {
                userIcon.setImageResource(R.mipmap.ic_launcher_default_icon);
                return;
            }
            Glide.with(view.getContext())
                    .load(userInfo.avatar)
                    .placeholder(R.mipmap.ic_launcher_default_icon)
                    .into(userIcon);
        }
    }
}
