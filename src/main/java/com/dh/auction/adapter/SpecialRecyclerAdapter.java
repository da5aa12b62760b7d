/*
 * Binds a list of GoodsListData items to a two-column grid, where an odd item count turns the
 * first item into a wide card spanning the row and leaves every other item as a normal card.
 * getItemViewType, the span-size lookup set in onAttachedToRecyclerView and SpaceItemDecoration
 * each apply the same parity rule, so they must change together. Each bound card starts a
 * TimerTickerView counting down to the item's start or expiry. Finished timers and clicks are
 * passed by position to the optional listeners, and clicks also depend on the stored user's
 * status. Created holders are tracked so clearTimerTick can cancel their timers, and both holder
 * types are marked non-recyclable.
 */
package com.dh.auction.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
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
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.util.UnitUtil;
import com.dh.auction.view.TimerTickerView;

import java.util.ArrayList;
import java.util.List;
import app.util2.LogUtil;
import app.util2.TimeUtil;
import app.util2.DateUtil;

/**
 *      desc   : 特价列表(条目数为奇数时第一条占两列，需要分两种情况)
 */
public class SpecialRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SpecialRecyclerAdapter";

    /**
     * View type for the wide first card, used only when the item count is odd; every other
     * position gets POSITION_NORMAL.
     */
    private static final int POSITION_ZERO        = 0;  //当item总数为奇数时，第一个item的类型
    private static final int POSITION_NORMAL      = 1;

    /**
     * Replaced by the list passed to the constructor, which may be null; getItemCount treats null
     * as an empty list.
     */
    private List<GoodsListData> dataList = new ArrayList<>();
    private Context mContext;

    private OnItemClickListener  mOnItemClickListener;
    private OnItemTimerFinishListener mOnItemTimerFinishListener;

    public SpecialRecyclerAdapter(Context mContext,List<GoodsListData> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    public SpecialRecyclerAdapter setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Click gate: nothing happens without a listener, the login screen opens when no user info is
     * stored, and only a user whose status is 1 reaches itemClick. For example, a logged-in user
     * with status 0 taps a card and nothing happens.
     */
    private void setClick(int position) {
        if (null == this.mOnItemClickListener) {
            return;
        } else {
            if (null == BaseApplication.getUserInfo()){
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }else {
                if (BaseApplication.getUserInfo().status != 1){
                    return;
                }else {

                    this.mOnItemClickListener.itemClick(position);
                }

            }
        }
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public SpecialRecyclerAdapter setOnItemTimerFinishListener(OnItemTimerFinishListener onItemTimerFinishListener) {
        this.mOnItemTimerFinishListener = onItemTimerFinishListener;
        return this;
    }

    /**
     * Called from each timer's finish callback with the position captured at bind time; without a
     * listener it does nothing.
     */
    private void setItemTimerFinish(int position) {
        if (null == this.mOnItemTimerFinishListener) {
            return;
        } else {
            this.mOnItemTimerFinishListener.finish(position);
        }
    }

    public interface OnItemTimerFinishListener {
        void finish(int position);
    }

    /**
     * Only the most recently created wide holder is tracked; onCreateViewHolder cancels the
     * previous one's timer before replacing this reference.
     */
    private ZeroViewHolder zeroViewHolder;
    /**
     * Holders are added here, one per normal holder created, and removed once their view leaves
     * the window.
     */
    private List<NormalViewHolder> holderList = new ArrayList<>();

    /**
     * 停止所有的timer，cancelTick()
     */
    public void clearTimerTick() {
        // Normal holders that were detached were already cancelled and removed in
        // onViewDetachedFromWindow, so only holders still tracked are cancelled here.
        if (null != zeroViewHolder) {
            zeroViewHolder.mTimerTickerView.cancel();
        }

        if (null != holderList) {
            for (SpecialRecyclerAdapter.NormalViewHolder normalViewHolder : holderList) {
                if (null != normalViewHolder) {
                    normalViewHolder.nTimerTickerView.cancel();
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LogUtil.debug(TAG, "viewType = " + viewType);
        // The type from getItemViewType picks the layout, and a new wide holder replaces the
        // tracked zeroViewHolder.
        if (viewType == POSITION_ZERO) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_position_zero, parent, false);
            // Stops the old wide card's timer first, because once the reference is overwritten
            // clearTimerTick can no longer reach it.
            if (null != zeroViewHolder) {
                zeroViewHolder.mTimerTickerView.cancel();
            }
            zeroViewHolder = new ZeroViewHolder(view);
            return zeroViewHolder;
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_position_normal, parent, false);
            NormalViewHolder holder = new NormalViewHolder(view);

            if (null != holderList) {
                // Registering each new normal holder lets clearTimerTick reach its timer later.
                holderList.add(holder);
            }

            return holder;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops a normal card's countdown as soon as it leaves the window and drops it from the
        // tracked list. The wide card is not handled here; its timer is stopped by clearTimerTick
        // or when onCreateViewHolder replaces it.
        if (holder instanceof NormalViewHolder && null != holderList) {
            ((NormalViewHolder) holder).nTimerTickerView.cancel();
            holderList.remove(holder);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Status comes from the current time against the item's start and expiry. Status 0 starts
        // a countdown to the start and status 1 a countdown to the expiry. Any other value leaves
        // space at 0 and keeps the labels the view already had.
        int status = TimeUtil.getBidStatusInt(System.currentTimeMillis(), dataList.get(i).gmtStart,dataList.get(i).gmtExpire);
        // Same parity test as getItemViewType, so the cast to ZeroViewHolder holds. With 5 items,
        // position 0 is wide and positions 1 to 4 are normal; with 4 items, every position takes
        // the else branch.
        if (i == 0 && getItemCount() % 2 != 0) {
            ZeroViewHolder zeroViewHolder = (ZeroViewHolder) holder;
            long space = 0;

            zeroViewHolder.name.setText(dataList.get(i).biddingName);
            zeroViewHolder.desc.setText(dataList.get(i).biddingDesc);

            //判断时间状态 已开始待结束 还未开始待开始
            if (status == 0) {
                // Milliseconds until the start; a start 90 minutes ahead gives 5,400,000.
                space = DateUtil.parseMillis(dataList.get(i).gmtStart) - System.currentTimeMillis();
                zeroViewHolder.mTimerTickerView.setLabelText("距开始:");
                zeroViewHolder.mTimerTickerView.setLabelColor(R.color.yellow);
                zeroViewHolder.mTimerTickerView.setBackgroundRes(R.drawable.shape_corner_solid_5_yellow);
            } else if (status == 1) {
                space = DateUtil.parseMillis(dataList.get(i).gmtExpire) - System.currentTimeMillis();
                zeroViewHolder.mTimerTickerView.setLabelText("距结束:");
                zeroViewHolder.mTimerTickerView.setLabelColor(R.color.red_FF3232);
                zeroViewHolder.mTimerTickerView.setBackgroundRes(R.drawable.shape_corner_solid_5_red);
            }

            // The second value is whole hours remaining; 5,400,000 logs 1.
            LogUtil.debug(TAG, "space = " + space + " - " + space/3600/1000);

            // Cancelling first stops the view's previous countdown before the new interval starts.
            // The finish lambda captures position i as it was at bind time.
            zeroViewHolder.mTimerTickerView.cancel()
                    .setInterval(space)
                    .restart()
                    .setFinishListener(() -> { setItemTimerFinish(i); });
            // Clicks go through setClick with the bound position.
            zeroViewHolder.mainLayout.setOnClickListener(v -> { setClick(i); });


            // Only the wide card shows a bid-type image: bidType 1 gets the special-auction image,
            // and every other value gets the fixed-price image.
            if (dataList.get(i).bidType == 1){
                zeroViewHolder.bidTypeImage.setImageResource(R.mipmap.auction_special_text);
            }else {
                zeroViewHolder.bidTypeImage.setImageResource(R.mipmap.icon_fixed_price_title);
            }

        } else {
            // Reached for every position when the count is even, and for positions from 1 when it
            // is odd.
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            long space = 0;

            normalViewHolder.name.setText(dataList.get(i).biddingName);
            normalViewHolder.desc.setText(dataList.get(i).biddingDesc);

            //判断时间状态 已开始待结束 还未开始待开始
            if (status == 0) {
                // The normal card styles its countdown with outline, label background and digit
                // colors rather than the wide card's label color.
                space = DateUtil.parseMillis(dataList.get(i).gmtStart) - System.currentTimeMillis();
                normalViewHolder.nTimerTickerView.setLabelText("距开始");
                normalViewHolder.nTimerTickerView.setBackground(normalViewHolder.nTimerTickerView.getContext().getResources().getDrawable(R.drawable.shape_corner_stroke_50_yellow));
                normalViewHolder.nTimerTickerView.setLabelBackground(normalViewHolder.nTimerTickerView.getContext().getDrawable(R.drawable.shape_corner_solid_50_yellow));
                normalViewHolder.nTimerTickerView.setDigitColor(R.color.yellow);
                normalViewHolder.nTimerTickerView.setBackground(normalViewHolder.nTimerTickerView.getContext().getDrawable(R.drawable.shape_yellow_2_around_8_solid));
            } else if (status == 1) {
                space = DateUtil.parseMillis(dataList.get(i).gmtExpire) - System.currentTimeMillis();
                normalViewHolder.nTimerTickerView.setLabelText("距结束");
                normalViewHolder.nTimerTickerView.setBackground(normalViewHolder.nTimerTickerView.getContext().getResources().getDrawable(R.drawable.shape_corner_stroke_50_red));
                normalViewHolder.nTimerTickerView.setLabelBackground(normalViewHolder.nTimerTickerView.getContext().getDrawable(R.drawable.shape_corner_solid_50_red));
                normalViewHolder.nTimerTickerView.setDigitColor(R.color.red_FF3232);
                normalViewHolder.nTimerTickerView.setBackground(normalViewHolder.nTimerTickerView.getContext().getDrawable(R.drawable.shape_red_2_around_8_solid));
            }

            LogUtil.debug(TAG, "space = " + space + " - " + space/3600/1000);

            normalViewHolder.nTimerTickerView.cancel()
                    .setInterval(space)
                    .restart()
                    .setFinishListener(() -> { setItemTimerFinish(i); });
            normalViewHolder.mainLayout.setOnClickListener(v -> { setClick(i); });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 items, which is even, so every layout rule treats it as the case
        // without a wide card.
        return null == dataList ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Even count: every position is normal. Odd count: only position 0 is wide, so 3 items
        // give types 0, 1, 1.
        LogUtil.debug(TAG, "viewType = -" + (getItemCount() % 2 == 0) + " - count = " + getItemCount());
        if (getItemCount() % 2 == 0) {//偶数
            return POSITION_NORMAL;
        } else {
            if (position == 0) {
                return POSITION_ZERO;
            } else {
                return POSITION_NORMAL;
            }
        }
    }

    /**
     * 控制item的占比情况
     * @param recyclerView
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Requires a GridLayoutManager to be set on the RecyclerView before the adapter is
        // attached. Any other layout manager fails this cast, and a missing one fails at
        // setSpanSizeLookup.
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LogUtil.debug(TAG, "position = " + position);
                // Returns span 2 for the first card when the count is odd and 1 otherwise, so in a
                // two-span grid the wide card fills its row. The count is read on every call, so
                // the lookup follows later changes in the list size.
                if (getItemCount() % 2 == 0) {
                    return 1;
                }
                return position == 0 ? 2 : 1;
            }
        });
    }


    /**
     * Adds a 10dp top gap to every item and a 5dp left gap to items in the right column, using the
     * item count to tell whether a wide first card shifts the columns.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int count = state.getItemCount();
            int position = parent.getChildAdapterPosition(view);

            LogUtil.debug(TAG + " - SpaceItemDecoration", "\n" + "count = " + count);
            LogUtil.debug(TAG + " - SpaceItemDecoration", "position = " + position);

            outRect.top = (int) UnitUtil.dpToPx(10);
            // The wide card keeps only its top gap.
            if (count % 2 == 1 && position == 0) {
                //单数的时候，并且是第一行的时候，item是占两列
                return;
            }

            // With an even count, odd positions sit in the right column: for 4 items, positions 1
            // and 3 get 5dp.
            if (count % 2 == 0) {//偶数行的时候
                if (position % 2 == 0) {//偶数列 没有smallMargin
                    outRect.left = 0;
                } else {//奇数列 有smallMargin
                    outRect.left = (int) UnitUtil.dpToPx(5);
                }
            } else { //单数行
                // With an odd count, the wide card shifts everything by one, so even positions sit
                // in the right column: for 5 items, positions 2 and 4 get 5dp and positions 1 and
                // 3 get none.
                if (position % 2 == 0) {//偶数
                    outRect.left = (int) UnitUtil.dpToPx(5);
                } else {
                    outRect.left = 0;
                }
            }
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
            name = (TextView) itemView.findViewById(R.id.id_normal_title_text);
            desc = (TextView) itemView.findViewById(R.id.id_normal_desc_text);
            // Non-recyclable, so RecyclerView does not put this holder and its running timer into
            // the pool for reuse at another position.
            this.setIsRecyclable(false);
        }
    }

    protected static class ZeroViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout mainLayout;
        public TimerTickerView mTimerTickerView;
        public ImageView bidTypeImage;
        public TextView name;
        public TextView desc;

        public ZeroViewHolder(@NonNull View itemView) {
            super(itemView);

            mainLayout = itemView.findViewById(R.id.id_zero_item_main_layout);
            mTimerTickerView = itemView.findViewById(R.id.id_main_timer_ticker_one);
            bidTypeImage = (ImageView) itemView.findViewById(R.id.id_zero_title_image);
            name = (TextView) itemView.findViewById(R.id.id_bidding_name);
            desc = (TextView) itemView.findViewById(R.id.id_bidding_desc);

            // The digit color is set only once here; onBindViewHolder changes only the label text,
            // label color and background of the wide card's timer.
            mTimerTickerView.setDigitColor(R.color.white);
            this.setIsRecyclable(false);


        }
    }

}
