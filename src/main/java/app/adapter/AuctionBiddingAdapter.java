/*
 * Drives a horizontal strip of auction bidding sessions. Each row shows its name and, depending on
 * getBiddingState, a countdown to the session's start or expiry, or no timer once it has ended.
 * setBiddingList replaces the data and cancels running countdowns. It then picks a position from
 * selectedBiddingNo or the first ongoing session and reports it through OnBiddingSelectedListener
 * with a reason code: 0 for the default choice, 1 for a timer end or an ended session, 2 for a
 * tap. attachToRecyclerView should run first, because scrolling, width-based sizing and the
 * visibility report sent to AuctionSensorUtil all go through recyclerView.
 */
package app.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.AuctionAreaListBean;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.view.TimerTickerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.auction.AuctionSensorUtil;

import app.util2.DateUtil;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TimeUtil;

public class AuctionBiddingAdapter extends RecyclerView.Adapter<AuctionBiddingAdapter.BiddingHolder> {

    /**
     * Reused buffer for getLocationOnScreen in reportVisibleBiddings, so no array is allocated per
     * item per report.
     */
    public final int[] location = new int[2];

    /**
     * Set only by attachToRecyclerView. reportVisibleBiddings dereferences it without a check, so
     * the adapter must be attached before a report runs.
     */
    public RecyclerView recyclerView;
    public final List<AuctionAreaListBean.AuctionBiddingBean> biddingList = new ArrayList<>();

    /**
     * Index into biddingList of the highlighted session. It drives the row background, bold text,
     * width and padding, and which ongoing timer feeds trimBackSavedTick.
     */
    public int selectedPosition = 0;

    //默认选中的biddingNo
    private long selectedBiddingNo = 0;
    /**
     * Passed unchanged to AuctionSensorUtil.trackAuctionListShow with each visibility report.
     * Nothing in this class writes it.
     */
    public long trackGroupNo = 0;

    /**
     * The only holder type onCreateViewHolder creates. It fills the base class's view fields,
     * which stay null otherwise, and fixes the countdown style: empty label, set margins and text
     * size, and horizontal padding of 1dp on each digit.
     */
    public static class TwoItemBiddingHolder extends BiddingHolder {

        public TwoItemBiddingHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.id_bidding_view_holder_two_main_layout);
            nameText = itemView.findViewById(R.id.id_holder_two_bid_name_text);

            timerView = itemView.findViewById(R.id.id_holder_two_timer_view);

            timerView.setLabelText("")
                    .setItemRightMargin(2)
                    .setLabelRightMargin(0)
                    .setTextSize2(11)
                    .setDigitPadding((int) DimenUtils.dpToPx(1), 0, (int) DimenUtils.dpToPx(1), 0);
        }
    }

    /**
     * Every holder bound since the last release, kept without duplicates. This lets releaseTimers
     * cancel countdowns on holders that RecyclerView has recycled or detached.
     */
    public final List<BiddingHolder> boundHolders = new ArrayList<>();

    /**
     * The RecyclerView's width, read after its first layout in attachToRecyclerView. It is 0 until
     * then, which makes applyItemPadding use the wrap-content branch.
     */
    public int parentWidth = 0;

    public static class BiddingHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public TextView nameText;
        public TimerTickerView timerView;

        public BiddingHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    //获取竞价状态
    public static int getBiddingState(long startGmt, long endGmt) {
        LogUtil.debug("AuctionBiddingAdapter", "startGmt = " + startGmt + " - endGmt = " + endGmt);
        // > -1 : 等待中  > 0 : 进行中 > 1 : 已结束
        if (startGmt == 0 || endGmt == 0) {
            return 1;
        }
        long currentGmt = TimeUtil.getStartTime();
        if (currentGmt > startGmt && currentGmt < endGmt) {
            return 0;
        }
        if (currentGmt < startGmt) {
            return -1;
        }
        return 1;
    }

    /**
     * Returns false for an empty list. Null entries are skipped, and a single ended session is
     * enough to return true.
     */
    public final boolean hasEndedBidding() {
        if (biddingList.size() == 0) return false;

        for (AuctionAreaListBean.AuctionBiddingBean bean : biddingList) {
            if (bean == null) continue;
            if (getBiddingState(bean.gmtStartTimestamp, bean.gmtExpireTimestamp) == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only stored and returned. No logic in this class reads it.
     */
    public boolean waitingFinish = false;

    public void setWaitingFinish(boolean waitingFinish) {
        LogUtil.debug("AuctionBiddingAdapter", "wait finish set = " + waitingFinish);
        this.waitingFinish = waitingFinish;
    }

    public boolean isWaitingFinish() {
        return waitingFinish;
    }


    //距离指定时间的剩余时间
    public static long getTimeUntil(long timestamp) {
        long space = timestamp - TimeUtil.getStartTime();
        LogUtil.debug("AuctionBiddingAdapter", "space = " + space);
        return space;
    }

    /**
     * In every call made here, the second argument carries a list position, not a bidding number.
     */
    public interface OnBiddingSelectedListener {
        /**
         * @param bean 选中的竞价
         * @param selectedBiddingNo 选中的位置
         * @param selectedBiddingPosition 0: 设置数据后默认选中、1：倒计时结束或存在已结束的竞价、2：手动选中
         */
        void onBiddingSelected(AuctionAreaListBean.AuctionBiddingBean bean, int selectedBiddingNo, int selectedBiddingPosition);
    }

    /**
     * While this is null, dispatchSelection drops every event.
     */
    public OnBiddingSelectedListener listener;


    /**
     * Latest countdown tick of the selected ongoing session. It is -1 after a new list or a new
     * selection until that session's timer ticks again.
     */
    public long trimBackSavedTick = -1;

    @NonNull
    @Override
    public BiddingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder type, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bidding_holder_two, parent, false);
        return new TwoItemBiddingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BiddingHolder holder, int position) {
        AuctionAreaListBean.AuctionBiddingBean bean = biddingList.get(position);

        // The holder is registered before the null check, so releaseTimers also reaches holders
        // bound to null entries.
        if (!boundHolders.contains(holder))
            boundHolders.add(holder);

        // A null entry returns early, leaving whatever the holder showed before.
        if (bean == null) return;

        int state = getBiddingState(bean.gmtStartTimestamp,bean.gmtExpireTimestamp);

        // The selected background depends on count and position. With 2 items it uses the first or
        // last image. With more items it uses the first, last or middle image by position. A
        // single item gets the middle image. Unselected rows clear the background with resource 0.
        if (selectedPosition == position) {
            if (getItemCount() == 2) {
                if (position == 0) {
                    holder.container.setBackgroundResource(R.mipmap.bid_selected_back_first);
                } else
                    holder.container.setBackgroundResource(R.mipmap.bid_selected_back_last);
            }else if (getItemCount() > 2){
                if (position == 0) {
                    holder.container.setBackgroundResource(R.mipmap.bid_selected_back_first);
                } else if (position >= getItemCount() - 1){
                    holder.container.setBackgroundResource(R.mipmap.bid_selected_back_last);
                } else {
                    holder.container.setBackgroundResource(R.mipmap.bid_selected_back);
                }
            } else {
                holder.container.setBackgroundResource(R.mipmap.bid_selected_back);
            }

            holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.container.setBackgroundResource(0);
            holder.nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        if (state == -1) {
            //未开始
            bindUpcomingItem(holder, bean, position);
        } else if (state == 0) {
            //进行中..
            bindOngoingItem(holder, bean, position);
        } else {
            //已结束
            bindEndedItem(holder, bean, position);
        }

        holder.container.setOnClickListener(v -> onItemClick(holder, bean, position, v));

        // Always true for holders this adapter creates. Sizing runs after the selection styling
        // because both read selectedPosition.
        if (holder instanceof TwoItemBiddingHolder) {
            applyItemPadding((TwoItemBiddingHolder) holder, position);
        }
    }


    /**
     * An out-of-range position falls back to 0. With an empty list, selectedPosition becomes 0 and
     * the range check fails, so nothing is dispatched or scrolled.
     */
    public final void selectCurrentBidding() {
        int position = findSelectedPosition();

        if (position < 0 || position >= biddingList.size())
            selectedPosition = 0;
        else
            selectedPosition = position;

        if (selectedPosition < biddingList.size() && selectedPosition >= 0) {
            //默认选中位置
            dispatchSelection(biddingList.get(selectedPosition), selectedPosition, 0);
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(selectedPosition);
            }
        }
    }

    public final void dispatchSelection(AuctionAreaListBean.AuctionBiddingBean bean, int selectedBiddingNo, int selectedBiddingPosition) {
        if (listener == null) return;
        listener.onBiddingSelected(bean, selectedBiddingNo, selectedBiddingPosition);
    }

    /**
     * Ignores zero and negative numbers. The stored number is turned into a position only on the
     * next selectCurrentBidding.
     */
    public void setSelectedBiddingNo(long selectedBiddingNo) {
        if (selectedBiddingNo > 0 && this.selectedBiddingNo != selectedBiddingNo)
            this.selectedBiddingNo = selectedBiddingNo;
    }

    /**
     * The order of steps matters. Timers are released before the new data arrives, so no countdown
     * from the old list fires a selection. The selection is made before notifyDataSetChanged, so
     * the first bind draws the right highlight. If any session has already ended, a second event
     * follows the default one, carrying an empty bean, position 0 and code 1. The visibility
     * report is posted so it runs after layout.
     */
    public void setBiddingList(List<AuctionAreaListBean.AuctionBiddingBean> data) {
        biddingList.clear();

        //重置每次上次选中后记录的落锤时间
        trimBackSavedTick = -1;

        releaseTimers();

        if (data != null && data.size() > 0) {
            biddingList.addAll(data);
        }

        selectCurrentBidding();
        LogUtil.debug("AuctionBiddingAdapter", "dataList size = " + biddingList.size());

        notifyDataSetChanged();

        if (hasEndedBidding()) {
            dispatchSelection(new AuctionAreaListBean.AuctionBiddingBean(), 0, 1);
        }

        postVisibilityCheck();
    }


    /**
     * 设置元素的宽度和左右padding，只有一到两个元素时按父布局宽度平分，选中的元素更宽
     *
     * @param holder 处理的ViewHolder
     * @param position 要处理的位置
     */
    public final void applyItemPadding(TwoItemBiddingHolder holder, int position) {
        // Example for the split case: parentWidth 1000 px with 18dp equal to 54 px gives 554 px
        // for the selected row and 446 px for the other, summing to 1000. In the wrap-content
        // case, a selected row at the first position gets 26dp left and 36dp right padding, at the
        // last position 36dp and 26dp, and between them 30dp on both sides. Every other row gets
        // 20dp.
        if (holder == null) return;
        // The cast requires the container to be the row's root, so that its layout params are
        // RecyclerView.LayoutParams.
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) holder.container.getLayoutParams();

        if (parentWidth > 0 && (getItemCount() == 1 || getItemCount() == 2)) {
            if (position == selectedPosition) {
                marginLayoutParams.width = parentWidth / 2 + (int) DimenUtils.dpToPx(18);
            } else
                marginLayoutParams.width = parentWidth / 2 - (int) DimenUtils.dpToPx(18);

            holder.container.setPadding((int) DimenUtils.dpToPx(20), 0, (int) DimenUtils.dpToPx(20), 0);
        } else {
            if (position == selectedPosition) {
                if (position == 0) {
                    holder.container.setPadding((int) DimenUtils.dpToPx(26), 0, (int) DimenUtils.dpToPx(36), 0);
                } else if (position >= getItemCount() - 1) {
                    holder.container.setPadding((int) DimenUtils.dpToPx(36), 0, (int) DimenUtils.dpToPx(26), 0);
                } else {
                    holder.container.setPadding((int) DimenUtils.dpToPx(30), 0, (int) DimenUtils.dpToPx(30), 0);
                }
            } else
                holder.container.setPadding((int) DimenUtils.dpToPx(20), 0, (int) DimenUtils.dpToPx(20), 0);

            marginLayoutParams.width = RecyclerView.LayoutParams.WRAP_CONTENT;
        }

        // requestLayout makes the changed width take effect.
        holder.container.requestLayout();
    }

    /**
     * Installs a horizontal LinearLayoutManager, this adapter and the idle-scroll listener. The
     * width is 0 until the view is laid out, so it is read in a posted runnable. All rows are then
     * rebound so that applyItemPadding sees the width.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) return;

        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(this);
        addScrollListener(recyclerView);

        recyclerView.post(() -> {
            parentWidth = recyclerView.getWidth();
            notifyDataSetChanged();
        });
    }

    /**
     * A row counts only when fully inside: its on-screen left is at least 0 and its right is at
     * most the RecyclerView width. For example, with width 1080, a row at left 1000 and width 200
     * ends at 1200 and is left out. Positions without a laid-out view are skipped. An empty
     * visibleList is still sent, while an empty data list clears the tracking cache instead.
     */
    public void reportVisibleBiddings() {
        if (biddingList.size() == 0) {
            AuctionSensorUtil.clearAuctionCache();
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager == null) return;

        int parentRight = recyclerView.getWidth();

        List<AuctionAreaListBean.AuctionBiddingBean> visibleList = new ArrayList<>();

        for (int i = 0; i < biddingList.size(); i++) {
            View itemView = layoutManager.findViewByPosition(i);

            if (itemView != null) {
                itemView.getLocationOnScreen(location);

                int left = location[0];
                int right = left + itemView.getWidth();

                LogUtil.debug("AuctionBiddingAdapter", "left = " + left + " - right = " + right + " - parentRight = " + parentRight);

                if (left >= 0 && right <= parentRight) {
                    //完全可见
                    LogUtil.debug("AuctionBiddingAdapter", "visible i = " + i);
                    AuctionAreaListBean.AuctionBiddingBean bean = biddingList.get(i);
                    visibleList.add(bean);
                }
            }
        }

        AuctionSensorUtil.trackAuctionListShow(trackGroupNo, visibleList);
    }

    /**
     * A tap on the already selected row changes nothing. Otherwise the method stores the position
     * and biddingNo, so a later setBiddingList reselects the same session. It rebinds all rows so
     * the newly selected ongoing row gets the listener that writes trimBackSavedTick. Then it
     * reports code 2 and scrolls.
     */
    public final void selectItem(BiddingHolder holder, AuctionAreaListBean.AuctionBiddingBean bean, int position) {
        if (holder == null || bean == null) return;
        //同一个不见重复操作
        if (selectedPosition == position)
            return;

        trimBackSavedTick = -1;

        selectedPosition = position;
        selectedBiddingNo = bean.biddingNo;
        notifyDataSetChanged();
        dispatchSelection(bean, position, 2);

        scrollToCenter(holder.container, position);
    }

    /**
     * With fewer than 3 items there is no scrolling, and the first and last items are scrolled
     * into view directly. Middle items are compared by their centers in screen coordinates with a
     * 10dp tolerance. For example, with 10dp equal to 30 px and a parent center of 540, a child
     * center of 600 exceeds 570, so the list scrolls toward position + 1. A child center between
     * 510 and 570 causes no scroll.
     */
    public final void scrollToCenter(View itemView, int position) {
        if (getBiddingCount() < 3) return;

        if (position == 0 || position == getBiddingCount() - 1) {
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(position);
            }

            return;
        }

        if (itemView == null || recyclerView == null) {
            return;
        }

        //child 滚动到 parent 中心
        int[] outLocation = new int[2];
        itemView.getLocationOnScreen(outLocation);

        int childMiddle = outLocation[0] + itemView.getWidth() / 2;
        recyclerView.getLocationOnScreen(outLocation);

        int parentMiddle = outLocation[0] + recyclerView.getWidth() / 2;

        LogUtil.debug("AuctionBiddingAdapter", "childMiddle = " + childMiddle + " - parentMiddle = " + parentMiddle);

        if (childMiddle > parentMiddle + DimenUtils.dpToPx(10)) {
            //child 在 parent 中心右侧，滚动到下一个
            recyclerView.smoothScrollToPosition(position + 1);
        } else if (childMiddle < parentMiddle - DimenUtils.dpToPx(10)) {
            //child 在 parent 中心左侧，滚动到上一个
            recyclerView.smoothScrollToPosition(position - 1);
        }

    }


    /**
     * On an empty list it returns at once without cancelling timers. Unlike setBiddingList, it
     * does not reset the selection or trimBackSavedTick, and it sends no report.
     */
    public void clearList() {
        if (biddingList.size() == 0) return;
        biddingList.clear();
        releaseTimers();
        notifyDataSetChanged();
    }

    /**
     * Cancels the countdown on each tracked holder, then forgets them all. Holders bound again
     * re-register in onBindViewHolder.
     */
    public void releaseTimers() {
        if (boundHolders.size() == 0) return;

        for (BiddingHolder bindHolder : boundHolders) {
            if (bindHolder == null) continue;
            bindHolder.timerView.cancel();
        }

        boundHolders.clear();
    }

    /**
     * Posted so that the layout manager has laid out the rows before positions are measured.
     */
    public void postVisibilityCheck() {
        if (recyclerView == null) return;
        recyclerView.post(this::reportVisibleBiddings);
    }

    /**
     * 获取当前要选择的位置，如果没有指定默认选中的biddingNo，返回第一个进行中的bidding的位置
     * 如果指定了要默认选中的biddingNo，则返回那个位置
     *
     * @return 选中的位置
     */
    public final int findSelectedPosition() {
        // A selectedBiddingNo that matches no entry is reset to 0, so later calls go straight to
        // the first ongoing session.
        if (selectedBiddingNo == 0) {
            return findFirstOngoingPosition();
        } else {
            if (biddingList.size() == 0) {
                selectedBiddingNo = 0;
                return findFirstOngoingPosition();
            }

            for (int i = 0; i < biddingList.size(); i++) {
                AuctionAreaListBean.AuctionBiddingBean bean = biddingList.get(i);

                if (bean == null) continue;

                if (selectedBiddingNo == bean.biddingNo) {
                    return i;
                }
            }

            selectedBiddingNo = 0;

            return findFirstOngoingPosition();
        }
    }


    /**
     * Returns a new empty bean when the position is out of range, but a null entry inside the
     * range comes back as null.
     */
    public AuctionAreaListBean.AuctionBiddingBean getSelectedBidding() {
        if (selectedPosition >= 0 && selectedPosition < biddingList.size())
            return biddingList.get(selectedPosition);

        return new AuctionAreaListBean.AuctionBiddingBean();
    }

    /**
     * Like the next three getters, it reads the entry at selectedPosition and falls back to a
     * default (here 0) when the position is out of range or the entry is null.
     */
    public long getSelectedBiddingNo() {
        long biddingNo = 0;
        if (selectedPosition >= 0 && selectedPosition < biddingList.size()) {
            AuctionAreaListBean.AuctionBiddingBean itemBean = biddingList.get(selectedPosition);
            if (itemBean != null)
                biddingNo = itemBean.biddingNo;
        }

        LogUtil.debug("AuctionBiddingAdapter", "biddingNo = " + biddingNo);

        return biddingNo;
    }

    /**
     * Copies only start, expiry, biddingNo and showReferPrice into a new GoodsListData. Other
     * fields keep their defaults.
     */
    public GoodsListData getSelectedGoodsData() {
        GoodsListData data = new GoodsListData();

        if (selectedPosition >= 0 && selectedPosition < biddingList.size()) {
            AuctionAreaListBean.AuctionBiddingBean itemBean = biddingList.get(selectedPosition);
            if (itemBean != null) {
                data.gmtStart = itemBean.gmtStart;
                data.gmtExpire = itemBean.gmtExpire;
                data.biddingNo = itemBean.biddingNo;
                data.showReferPrice = itemBean.showReferPrice;
            }
        }

        return data;
    }

    /**
     * The fallback is the empty string. Otherwise the number is turned into decimal text by string
     * concatenation.
     */
    public String getSelectedBiddingNoText() {
        String biddingNo = "";
        if (selectedPosition >= 0 && selectedPosition < biddingList.size()) {
            AuctionAreaListBean.AuctionBiddingBean itemBean = biddingList.get(selectedPosition);
            if (itemBean != null)
                biddingNo = "" + itemBean.biddingNo;
        }

        LogUtil.debug("AuctionBiddingAdapter", "biddingNo = " + biddingNo);

        return biddingNo;
    }

    /**
     * The fallback is false. The value is logged under the name serviceFeeRuleVersion.
     */
    public boolean isChargeServiceFee() {
        boolean serviceFeeRuleVersion = false;

        if (selectedPosition >= 0 && selectedPosition < biddingList.size()) {
            AuctionAreaListBean.AuctionBiddingBean itemBean = biddingList.get(selectedPosition);
            if (itemBean != null)
                serviceFeeRuleVersion = itemBean.chargeServiceFee;
        }

        LogUtil.debug("AuctionBiddingAdapter", "serviceFeeRuleVersion = " + serviceFeeRuleVersion);

        return serviceFeeRuleVersion;
    }

    /**
     * Also returns 0 when no session is ongoing, so position 0 means both "first ongoing" and
     * "none found".
     */
    public final int findFirstOngoingPosition() {
        int firstOngoing = 0;

        for (int i = 0; i < biddingList.size(); i++) {
            AuctionAreaListBean.AuctionBiddingBean bean1 = biddingList.get(i);
            if (bean1 == null) continue;
            int state = getBiddingState(bean1.gmtStartTimestamp, bean1.gmtExpireTimestamp);
            if (state == 0) {
                firstOngoing = i;
                break;
            }
        }

        LogUtil.debug("AuctionBiddingAdapter", "getPositionOfFirstBidding = " + firstOngoing);

        return firstOngoing;
    }

    /**
     * Ended rows show the expiry time as HH:mm above the name. Their timer is cancelled, then
     * hidden.
     */
    public final void bindEndedItem(BiddingHolder holder, AuctionAreaListBean.AuctionBiddingBean bean, int position) {
        //已结束
        String holdText = DateUtil.formatTime(bean.gmtExpireTimestamp, "HH:mm") + "\n" + bean.biddingName;
        holder.nameText.setText(holdText);

        holder.timerView
                .cancel()
                .setVisibility(View.GONE);
    }

    /**
     * Upcoming rows show the same HH:mm expiry text and count down to the start in gray. A null
     * tick listener drops one left by an earlier ongoing bind of this recycled holder. cancel runs
     * before setInterval and restart so an earlier countdown on the holder does not continue. When
     * the countdown finishes, code 1 is reported.
     */
    public final void bindUpcomingItem(BiddingHolder holder, AuctionAreaListBean.AuctionBiddingBean bean, int position) {
        //即将开始
        String holdText = DateUtil.formatTime(bean.gmtExpireTimestamp, "HH:mm") + "\n" + bean.biddingName;
        holder.nameText.setText(holdText);

        long timeUntil = getTimeUntil(bean.gmtStartTimestamp);

        holder.timerView.setVisibility(View.VISIBLE);
        holder.timerView
                .setHourBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(holder.timerView.getContext(), R.color.gray_F0F0F0), 2))
                .setMinuteBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(holder.timerView.getContext(), R.color.gray_F0F0F0), 2))
                .setSecondBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(holder.timerView.getContext(), R.color.gray_F0F0F0), 2))
                .setTextColorRes(R.color.black_131415)
                .setSeparatorColor(R.color.black_131415)
                .cancel()
                .setInterval(timeUntil).
                setTickListener(null).
                setFinishListener(() -> onUpcomingTimerFinished(bean, position)).
                restart();
    }

    /**
     * Ongoing rows show only the name and count down to expiry in orange. Every tick is stored in
     * bean.saveCurrentTick, so the last value stays with the data after the row scrolls away.
     */
    public final void bindOngoingItem(BiddingHolder holder, AuctionAreaListBean.AuctionBiddingBean bean, int position) {
        holder.nameText.setText(bean.biddingName);

        long timeUntil = getTimeUntil(bean.gmtExpireTimestamp);

        holder.timerView.setVisibility(View.VISIBLE);
        holder.timerView
                .setHourBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(holder.timerView.getContext(), R.color.orange_FF4C00), 2))
                .setMinuteBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(holder.timerView.getContext(), R.color.orange_FF4C00), 2))
                .setSecondBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(holder.timerView.getContext(), R.color.orange_FF4C00), 2))
                .setTextColorRes(R.color.white)
                .setSeparatorColor(R.color.orange_FF4C00)
                .cancel()
                .setInterval(timeUntil)
                .setTickListener(new TimerTickerView.OnTickListener() {
                    @Override
                    public void onTick(long saveCurrentTick) {
                        LogUtil.debug("AuctionBiddingAdapter", "setOnTimerTickListener = " + saveCurrentTick);
                        bean.saveCurrentTick = saveCurrentTick;
                    }

                    @Override
                    public void onFinish() {

                    }
                })
                .setFinishListener(() -> onOngoingTimerFinished(bean, position))
                .restart();


        // Only the selected item records its tick into trimBackSavedTick. Other items keep the
        // listener that stores the tick into the bean.
        if (position == selectedPosition) {
            // Set after restart, this listener replaces the one above for the rest of the
            // countdown. It still writes the bean as well as trimBackSavedTick.
            holder.timerView.setTickListener(new TimerTickerView.OnTickListener() {
                @Override
                public void onTick(long saveCurrentTick) {
                    bean.saveCurrentTick = saveCurrentTick;
                    trimBackSavedTick = saveCurrentTick;
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Reports code 1 with the row's position and changes no adapter state. The listener decides
     * what follows.
     */
    private void onOngoingTimerFinished(AuctionAreaListBean.AuctionBiddingBean bean, int position) {
        dispatchSelection(bean, position, 1);
    }

    private void onUpcomingTimerFinished(AuctionAreaListBean.AuctionBiddingBean bean, int position) {
        dispatchSelection(bean, position, 1);
    }

    /**
     * The click is recorded after selectItem, even when selectItem returned early.
     */
    @SensorsDataInstrumented
    private void onItemClick(BiddingHolder holder, AuctionAreaListBean.AuctionBiddingBean bean, int position, View v) {
        selectItem(holder, bean, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public void setOnBiddingSelectedListener(OnBiddingSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Reports only when scrolling settles to idle, not while the list is dragging or flinging.
     */
    public final void addScrollListener(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.debug("AuctionBiddingAdapter", "newState = " + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleBiddings();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return biddingList.size();
    }

    /**
     * Same count as getItemCount. scrollToCenter uses it for its edge checks.
     */
    public int getBiddingCount() {
        return biddingList.size();
    }
}
