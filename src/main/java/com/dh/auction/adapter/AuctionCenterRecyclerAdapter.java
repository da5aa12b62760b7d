/*
 * Lists auctions, each row with a title, a description, a countdown ticker and a detail button.
 * setBidStatus puts the adapter in one of two modes: counting down to each auction's start or to
 * its end. Appearance setters store a value for later binds, and some also push it onto every
 * holder tracked in viewHolderList, so rows already on screen change without a rebind.
 * onBindViewHolder applies the stored style, computes the countdown from getBidStatusInt and the
 * item's times, and restarts the row's ticker. Ticker finishes and clicks go by position to
 * optional listeners, and clicks also depend on the user's status. Tickers are cancelled only
 * through clearTicker or clearTickerStayHolder.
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
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.view.OvalButton;
import com.dh.auction.view.TimerTickerView;

import java.util.ArrayList;
import java.util.List;
import app.util2.DateUtil;

/**
 * Keeps every holder it creates until clearTicker, so theme, labels and tickers can be changed on
 * rows already shown.
 */
public class AuctionCenterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "AuctionCenterRecyclerAdapter";

    /**
     * Holders are added in onCreateViewHolder and removed only by clearTicker.
     */
    private List<NormalViewHolder> viewHolderList = new ArrayList<>();

    /**
     * Used to inflate rows in onCreateViewHolder instead of the parent's context.
     */
    private Context mContext;

    /**
     * The caller's list itself, not a copy; getItemCount and every bind read it directly.
     */
    private List<GoodsListData> dataList;

    /**
     * The default red theme and labels go with the default bidStatus of 1.
     */
    private int themeColorId = R.color.red_FF3232;
    private String timerTitleText = "距结束剩:";
    private String buttonText = "立即竞拍";
    private int bidStatus = 1;  // 0 未开始，1 进行中

    /**
     * Applied only in onBindViewHolder; unlike the color and text setters, setTimerBackground does
     * not update holders already shown.
     */
    private int timerBackColor = R.drawable.shape_corner_solid_2_half_red;

    public AuctionCenterRecyclerAdapter(Context context, List<GoodsListData> list) {
        mContext = context;
        dataList = list;
    }

    /**
     * Replaces the list reference and redraws; the rebinds restart the tickers of the visible
     * holders.
     */
    public AuctionCenterRecyclerAdapter setData(List<GoodsListData> list) {
        dataList = list;
        notifyDataSetChanged();
        return this;
    }

    public List<GoodsListData> getDataList() {
        return dataList;
    }

    /**
     * colorId is a color resource id: it is resolved for the button text and passed unchanged to
     * the stroke and ticker setters.
     */
    public AuctionCenterRecyclerAdapter setThemeColor(int colorId) {
        themeColorId = colorId;
        for (NormalViewHolder holder : viewHolderList) {
            holder.detailButton.setStrokeColor(colorId);
            holder.detailButton.setTextColor(holder.detailButton.getContext().getResources().getColor(colorId));
            holder.mTimerTicker.setTextColorRes(colorId);
        }
        return this;
    }

    /**
     * Stores the value only, so visible rows keep the old background until they are rebound.
     */
    public AuctionCenterRecyclerAdapter setTimerBackground(int timerBackColor) {
        this.timerBackColor = timerBackColor;
        return this;
    }

    public AuctionCenterRecyclerAdapter setButtonText(String text) {
        buttonText = text;
        for (NormalViewHolder holder : viewHolderList) {
            holder.detailButton.setText(text);
        }
        return this;
    }

    public AuctionCenterRecyclerAdapter setTimerTitleText(String text) {
        timerTitleText = text;
        for (NormalViewHolder holder : viewHolderList) {
            holder.mTimerTicker.setLabelText(text);
        }
        return this;
    }

    /**
     * Stores the value only, with no refresh; rows take the new mode as they are next bound, for
     * example after setData.
     */
    public AuctionCenterRecyclerAdapter setBidStatus(int bidStatus) {
        this.bidStatus = bidStatus;
        return this;
    }

    /**
     * Cancels every ticker and drops the holders from the list; each keeps its ticker, which its
     * next bind restarts. clearTickerStayHolder cancels them but keeps the holders.
     */
    public AuctionCenterRecyclerAdapter clearTicker() {
        clearTickerStayHolder();
        viewHolderList.clear();
        return this;
    }

    // 停止倒计时但是 Holder 保留
    public AuctionCenterRecyclerAdapter clearTickerStayHolder() {
        for (NormalViewHolder holder : viewHolderList) {
            holder.mTimerTicker.cancel();
        }
        return this;
    }

    private OnItemTimerFinishListener mOnItemTimerFinishListener;

    public AuctionCenterRecyclerAdapter setOnItemTimerFinishListener (OnItemTimerFinishListener onItemTimerFinishListener) {
        mOnItemTimerFinishListener = onItemTimerFinishListener;
        return this;
    }

    /**
     * With no listener set, the finish is dropped.
     */
    private void setItemFinish (int position) {
        if (mOnItemTimerFinishListener == null) {
            return;
        }
        mOnItemTimerFinishListener.itemFinish(position);
    }

    public OnItemButtonClickListener mOnItemButtonClickListener;

    public AuctionCenterRecyclerAdapter setOnItemButtonClickListener (OnItemButtonClickListener onItemButtonClickListener) {
        mOnItemButtonClickListener = onItemButtonClickListener;
        return this;
    }

    /**
     * A click is passed on only if a listener is set and the user info exists with status 1; any
     * other case drops it without notice.
     */
    private void setItemButtonClick (int position) {
        if (mOnItemButtonClickListener == null) {
            return;
        }
        if (BaseApplication.getUserInfo() == null || BaseApplication.getUserInfo().status != 1) {
            return;
        }
        mOnItemButtonClickListener.itemButtonClick(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_auction_center, parent, false);
        NormalViewHolder normalViewHolder = new NormalViewHolder(contentView);
        // Tracked so the bulk setters and clearTickerStayHolder can reach every holder created,
        // whether bound or not.
        viewHolderList.add(normalViewHolder);
        return normalViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;

        // Style is re-applied on each bind, so holders dropped from the list by clearTicker, and
        // the timer background, still get the current values.
        normalViewHolder.detailButton.setStrokeColor(themeColorId);
        normalViewHolder.detailButton.setTextColor(normalViewHolder.detailButton.getContext().getResources().getColor(themeColorId));
        normalViewHolder.mTimerTicker.setTextColorRes(themeColorId);
        normalViewHolder.mTimerTicker.setBackgroundRes(timerBackColor);
        normalViewHolder.mTimerTicker.setLabelText(timerTitleText);
        normalViewHolder.detailButton.setText(buttonText);

        normalViewHolder.title.setText(dataList.get(position).biddingName);
        normalViewHolder.desc.setText(dataList.get(position).biddingDesc);

        // Stays 0 unless the adapter's mode and the item's own phase agree. Mode 0 with an
        // unstarted item counts down to gmtStart; mode 1 with a running item counts down to
        // gmtExpire. For example, in mode 1 with gmtExpire 10:00:00 and the time now 09:58:00,
        // time is 120000 ms, while the same item in mode 0 gets 0.
        long time = 0;
        int status = getBidStatusInt(System.currentTimeMillis(), dataList.get(position).gmtStart, dataList.get(position).gmtExpire);
        if (bidStatus == 0 && status == 0) {
            long start = DateUtil.parseMillis(dataList.get(position).gmtStart);
            long now = System.currentTimeMillis();
            time = start - now;
        } else if (bidStatus == 1 && status == 1){
            long start = DateUtil.parseMillis(dataList.get(position).gmtExpire);
            long now = System.currentTimeMillis();
            time = start - now;
        }

        // Each bind sets this row's interval and a finish callback for its position, then restarts
        // the ticker, so a recycled holder counts down for its new row.
        normalViewHolder.mTimerTicker.setInterval(time).setFinishListener(() -> {
            setItemFinish(position);
        }).restart();

        normalViewHolder.detailButton.setOnClickListener(v -> {
            setItemButtonClick(position);
        });
        normalViewHolder.mainLayout.setOnClickListener(v -> {
            setItemButtonClick(position);
        });
    }

    /**
     * @return   0 未开始 , 1 进行中 , 2 已结束
     */
    public static int getBidStatusInt (long currentTime , String gmtStart , String gmtEnd) {

        long start = DateUtil.parseMillis(gmtStart);
        long end = DateUtil.parseMillis(gmtEnd);

        // At the boundaries, a time equal to the start counts as running and a time equal to the
        // end counts as finished. With start 09:00 and end 10:00, the time 08:59 gives 0, 09:00
        // gives 1 and 10:00 gives 2.
        if (currentTime < start) {
            return 0;
        }
        // Start is checked first, so if the end parses to a time before the start, a current time
        // before the start still gives 0.
        if (currentTime < end) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Views of one auction row, looked up once when the holder is created and also reached
     * directly by the adapter's bulk setters.
     */
    protected static class NormalViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout mainLayout;
        public TimerTickerView mTimerTicker;
        public OvalButton detailButton;
        public TextView title;
        public TextView desc;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_auction_center_view_holder_main_layout);
            mTimerTicker = itemView.findViewById(R.id.id_center_timer_picker);
            detailButton = itemView.findViewById(R.id.id_center_list_detail_button);
            title = itemView.findViewById(R.id.id_auction_center_item_title);
            desc = itemView.findViewById(R.id.id_auction_center_item_content);
        }
    }

    public interface OnItemTimerFinishListener {
        void itemFinish(int position);
    }
    public interface OnItemButtonClickListener {
        void itemButtonClick(int position);
    }
}
