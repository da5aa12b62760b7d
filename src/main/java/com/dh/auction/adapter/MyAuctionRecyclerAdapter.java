/*
 * Shows the user's bid orders as list rows: grade, device description, bidding name and number,
 * and the bid price divided by 100 with a ￥ sign. For bids still running it also shows a countdown
 * to the bidding's expiry. setDataList replaces the rows and sets one status for the whole list;
 * onBindViewHolder reads that status to either restart the countdown or show a win or fail seal,
 * and addDataList appends another page. Every holder created is kept so clearTicker can cancel all
 * their timers. getDataListObject turns the rows' bidding numbers and ids into a JSON array
 * string, and row taps go to an OnItemClickListener by position.
 */
package com.dh.auction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.BidOrder;
import com.dh.auction.view.OvalButton;
import com.dh.auction.view.TimerTickerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.DateUtil;

/**
 * Desc: 我的竞拍界面，使用的适配器
 */
public class MyAuctionRecyclerAdapter extends RecyclerView.Adapter{
    private static final String TAG = "MyAuctionRecyclerAdapter";

    /**
     * Starts empty so getItemCount works before any data arrives; after setDataList it is the
     * caller's own list object, not a copy, so addDataList appends into that list.
     */
    private List<BidOrder> mDataList;
    /**
     * Created on the first onCreateViewHolder call and only ever added to. It holds every holder
     * created, including ones scrolled off screen, so clearTicker can reach every timer.
     */
    private List<MyAuctionViewHolder> holderList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Applies to every row at once: the adapter has no per-order status, so one list must not mix
     * running, won and lost bids.
     */
    private int bidStatus;//0 竞拍中 1 竞拍成功 其他 竞拍失败


    public MyAuctionRecyclerAdapter() {
        mDataList = new ArrayList<>();
        bidStatus = 0;
    }

    /**
     * A null list is ignored entirely, so the previous rows and the previous status both stay in
     * place; actionType is stored only when a list is given.
     */
    public MyAuctionRecyclerAdapter setDataList(List<BidOrder> mDataList, int actionType) {
        if (mDataList == null) {
            return this;
        }
        this.bidStatus = actionType;
        this.mDataList = mDataList;

        notifyDataSetChanged();
        return this;
    }

    /**
     * Appends a further page to the rows shown. A null list is ignored.
     */
    public MyAuctionRecyclerAdapter addDataList(List<BidOrder> list) {
        if (list == null) {
            return this;
        }
        // Adds onto whatever list is currently stored, which may be the list passed to
        // setDataList.
        mDataList.addAll(list);
        notifyDataSetChanged();
        return this;
    }

    public int getCurrentStatus() {
        return bidStatus;
    }

    public List<BidOrder> getDataList() {
        return mDataList;
    }

    /**
     * Returns "" only when the list is null. Each row becomes {"biddingNo": biddingNo,
     * "subjectId": id}, in list order, so two rows give a two-element array. If put throws, the
     * loop stops and the array built so far is still returned.
     */
    public String getDataListObject(){
        if (mDataList == null) {
            return "";
        }

        JSONArray arrayData = new JSONArray();
        try {
            for (BidOrder b :
                    mDataList) {
                JSONObject obj = new JSONObject();
                obj.put("biddingNo", b.biddingNo);
                obj.put("subjectId", b.id);
                arrayData.put(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String arrayStr = arrayData.toString();
        LogUtil.debug(TAG,"arrayStr = " + arrayStr);
        return arrayStr;
    }

    /**
     * Cancels the timers of all holders this adapter has created, not only the ones now bound,
     * because binding alone only cancels timers for non-running statuses.
     */
    public void clearTicker() {
        if (holderList == null) {
            return;
        }

        for (MyAuctionViewHolder holder :
                holderList) {
            if (holder.lestTimer == null) {
                continue;
            }
            holder.lestTimer.cancel();
        }
    }

    public MyAuctionRecyclerAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        return this;
    }

    /**
     * A tap with no listener set does nothing.
     */
    private void setItemClick(int position) {
        if (mOnItemClickListener == null) {
            return;
        }
        mOnItemClickListener.click(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_auction_recycler, parent, false);
        if (holderList == null) {
            holderList = new ArrayList<>();
        }

        MyAuctionViewHolder holder = new MyAuctionViewHolder(viewItem);
        holderList.add(holder);
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyAuctionViewHolder myHolder = (MyAuctionViewHolder) holder;
        myHolder.levelText.setText(mDataList.get(position).evaluationLevel);
        myHolder.contentText.setText("\t\t\t\t\t\t" + TextUtil.getDeviceParamsValuesString(mDataList.get(position).skuDesc));
        myHolder.bidNameContent.setText(getBidParam(mDataList.get(position).biddingDTO, "biddingName"));
        myHolder.bidNoText.setText("" + mDataList.get(position).biddingNo);
        // Division binds tighter than string concatenation, so the price is divided before it
        // becomes text; for an integer price of 123456 the text formatted is "1234".
        myHolder.priceValueText.setText("￥" + TextUtil.formatThousands("" + mDataList.get(position).bidPrice  / 100));

        // Status 0 means bidding is still running: the timer restarts from the milliseconds left
        // until gmtExpire, which is 0 when the bidding has expired or the field is missing.
        if (bidStatus == 0) {
            myHolder.lestTimer.setVisibility(View.VISIBLE);
            myHolder.lestTimer
                    .setInterval(getTickSpace(mDataList.get(position).biddingDTO))
                    .restart()
                    .setFinishListener(new TimerTickerView.OnFinishListener() {
                        @Override
                        public void onFinish() {
                        }
                    });

            myHolder.delWithButton.setText("修改出价");
            myHolder.signetImage.setVisibility(View.INVISIBLE);
        } else if(bidStatus == 1){
            // Holders are recycled, so one bound earlier with status 0 may still have a running
            // timer; it is cancelled before being hidden, not just hidden.
            myHolder.lestTimer.cancel();
            myHolder.lestTimer.setVisibility(View.GONE);
            myHolder.delWithButton.setText("查看");
            myHolder.signetImage.setVisibility(View.VISIBLE);
            myHolder.signetImage.setImageResource(R.mipmap.icon_already_win_the_bidding);
        } else {
            myHolder.lestTimer.cancel();
            myHolder.lestTimer.setVisibility(View.GONE);
            myHolder.delWithButton.setText("查看");
            myHolder.signetImage.setVisibility(View.VISIBLE);
            myHolder.signetImage.setImageResource(R.mipmap.icon_bid_fail_segnet);
        }

        // The lambda captures the position at bind time, and that value is what the listener
        // receives.
        myHolder.mainLayout.setOnClickListener(v->{
            setItemClick(position);
        });


    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Parses gmtExpire and returns the milliseconds from now until then, never negative. An expiry
     * 90,000 ms ahead gives 90000; one 5,000 ms in the past gives 0. A missing gmtExpire key also
     * gives 0.
     */
    public static long getTickSpace(JSONObject obj) {

        try {
            long end = DateUtil.parseMillis(obj.getString("gmtExpire"));
            long current = System.currentTimeMillis();

            long space = end - current;
            LogUtil.debug(TAG,"space = " + space + "- c = " + current + " - end = " + end);


            if (space > 0) {
                return space;
            } else {
                return 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns "" when the key is missing, so the row shows an empty name instead of failing the
     * bind.
     */
    private String getBidParam(JSONObject bid, String key) {
        try {
            return bid.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    //视图资源
    private class MyAuctionViewHolder extends RecyclerView.ViewHolder{
        public ConstraintLayout mainLayout;//子布局整体

        public TextView levelText;//icon 内容
        public TextView contentText;//机型内容
        public TextView bidNameContent;//竞拍名称
        public TextView bidNoText;//竞拍编号文字
        public TimerTickerView lestTimer;//剩余时间控件
        public TextView priceValueText;//出价价格
        public OvalButton delWithButton;//查看或编辑价格按钮
        public ImageView signetImage;//竞拍成功或失败的图标

        /**
         * The timer's colour, label, text size and margins are set once here when the holder is
         * created, so they are not reapplied on every bind.
         */
        public MyAuctionViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = (ConstraintLayout) itemView.findViewById(R.id.id_my_auction_view_holder_main_layout);
            levelText = (TextView) itemView.findViewById(R.id.id_a_icon);
            contentText = (TextView) itemView.findViewById(R.id.id_text_device_detail);
            bidNameContent = (TextView) itemView.findViewById(R.id.id_device_content_one);
            bidNoText = (TextView) itemView.findViewById(R.id.id_device_content_two);
            lestTimer = (TimerTickerView) itemView.findViewById(R.id.id_bid_price_timer_ticker);
            priceValueText = (TextView) itemView.findViewById(R.id.id_my_price_content);
            delWithButton = (OvalButton) itemView.findViewById(R.id.id_change_price_text);
            signetImage = (ImageView) itemView.findViewById(R.id.id_image_win_status);

            lestTimer.setTextColorRes(R.color.text_color_gray_999999);
            lestTimer.setLabelText("剩余时间");
            lestTimer.setTextSize2(14);
            lestTimer.setLabelRightMargin(15);
            lestTimer.setItemRightMargin(2);
        }
    }

    //点击事件
    public interface OnItemClickListener{
        /**
         * position is the adapter position captured when the row was bound.
         */
        void click(int position);
    }
}
