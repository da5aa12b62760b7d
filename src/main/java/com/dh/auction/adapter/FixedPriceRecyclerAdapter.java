/*
 * Shows a grid of goods listings in which the first entry uses a larger layout spanning two
 * columns. Every entry counts down to its expiry time, and row taps go to a listener by position.
 * onAttachedToRecyclerView installs a span lookup that asks getItemViewType which layout each
 * position uses, and onCreateViewHolder inflates the matching holder. Created holders are
 * remembered so clearTimerTick can stop every countdown; call it when the list is no longer shown,
 * because binding only restarts timers.
 */
package com.dh.auction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.view.TimerTickerView;

import java.util.ArrayList;
import java.util.List;
import app.util2.LogUtil;
import app.util2.DateUtil;

public class FixedPriceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SpecialRecyclerAdapter";
    private List<GoodsListData> dataList = new ArrayList<>();
    private Context mContext;
    private static final int POSITION_ZERO = 0;
    private static final int POSITION_NORMAL = 1;
    /**
     * Only the most recently created first-entry holder is kept; a new one overwrites it.
     */
    private ZeroViewHolder mZeroViewHolder;
    /**
     * Grows by one for each normal holder inflated and is never trimmed, so clearTimerTick reaches
     * every timer this adapter started.
     */
    private List<NormalViewHolder> mHolderList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public FixedPriceRecyclerAdapter(Context context, List<GoodsListData> list) {
        dataList = list;
        mContext = context;
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private void setClick(int position) {
        if (mOnItemClickListener == null) {
            return;
        }

        mOnItemClickListener.itemClick(position);
    }

    /**
     * Stops the countdown on every holder this adapter has created, visible or not; a later bind
     * cancels and restarts the timer again.
     */
    public void clearTimerTick() {
        if (mZeroViewHolder != null) {
            mZeroViewHolder.mTimerTickerView.cancel();
        }
        if (mHolderList != null) {
            for (NormalViewHolder holder : mHolderList) {
                if (holder != null) {
                    holder.nTimerTickerView.cancel();
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LogUtil.debug(TAG, "viewType = " + viewType);
        // Type 0 is returned only for position 0, so this branch builds the first-entry holder.
        if (viewType == POSITION_ZERO) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_position_zero, parent, false);
            mZeroViewHolder = new ZeroViewHolder(view);
            return mZeroViewHolder;
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_position_normal, parent, false);
            NormalViewHolder normalViewHolder = new NormalViewHolder(view);
            if (mHolderList != null) {
                mHolderList.add(normalViewHolder);
            }
            return normalViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 is still data entry 0, not a separate header; it only uses the larger layout.
        if (position == POSITION_ZERO) {
            ZeroViewHolder viewHolder = (ZeroViewHolder) holder;
            viewHolder.name.setText(dataList.get(position).biddingName);
            viewHolder.desc.setText(dataList.get(position).biddingDesc);
            // The remaining time is expiry minus now; for example, an expiry one hour ahead gives
            // 3,600,000 ms.
            long targetTime = DateUtil.parseMillis(dataList.get(position).gmtExpire);
            long currentTime = System.currentTimeMillis();
            long durationTime = targetTime - currentTime;
            // Cancels first so a recycled holder's previous countdown stops before the new
            // interval is set and restarted; the tick and finish callbacks do nothing here.
            viewHolder.mTimerTickerView.cancel().setInterval(durationTime)
                    .restart().setTickListener(new TimerTickerView.OnTickListener() {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                }
            });
            // The click reports the position captured at this bind.
            viewHolder.mainLayout.setOnClickListener(view -> {
                setClick(position);
            });
        } else {
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            viewHolder.name.setText(dataList.get(position).biddingName);
            viewHolder.desc.setText(dataList.get(position).biddingDesc);
            long targetTime = DateUtil.parseMillis(dataList.get(position).gmtExpire);
            long currentTime = System.currentTimeMillis();
            long durationTime = targetTime - currentTime;
            viewHolder.nTimerTickerView.cancel().setInterval(durationTime)
                    .restart().setTickListener(new TimerTickerView.OnTickListener() {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                }
            });
            viewHolder.mainLayout.setOnClickListener(view -> {
                setClick(position);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor shows no rows.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LogUtil.debug(TAG, "position = " + position);
                if (getItemViewType(position) == POSITION_ZERO) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (position == POSITION_ZERO) {
            return POSITION_ZERO;
        } else {
            return POSITION_NORMAL;
        }
    }

    protected static class ZeroViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout mainLayout;
        public ImageView titleImage;
        public TimerTickerView mTimerTickerView;
        public TextView name;
        public TextView desc;

        public ZeroViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_zero_item_main_layout);
            titleImage = itemView.findViewById(R.id.id_zero_title_image);
            mTimerTickerView = itemView.findViewById(R.id.id_main_timer_ticker_one);
            name = itemView.findViewById(R.id.id_bidding_name);
            desc = itemView.findViewById(R.id.id_bidding_desc);

        }
    }

    protected static class NormalViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout mainLayout;
        public TimerTickerView nTimerTickerView;
        public TextView name;
        public TextView desc;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.id_item_normal_main_layout);
            nTimerTickerView = itemView.findViewById(R.id.id_main_timer_ticker_two);
            name = itemView.findViewById(R.id.id_normal_title_text);
            desc = itemView.findViewById(R.id.id_normal_desc_text);
        }
    }
}
