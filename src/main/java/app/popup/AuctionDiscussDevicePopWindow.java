/*
 * Shows a popup listing the discussion rows of one bid item, under a header card filled from that
 * item. Its recycler chains the discussion adapter with a trailing no-more-data footer through a
 * ConcatAdapter. bindBidItem fills the header and the first rows from the item itself.
 * Pull-to-refresh, load-more and row taps all go out through listListener with an integer code,
 * and the caller hands pages back through onListDataReceive. setTotalCount stops both spinners and
 * sets the no-more-data state by comparing the held row count with totalCount.
 */
package app.popup;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DiscussAdapter;
import app.adapter.NoMoreDataAdapter;
import app.binding.AuctionCardBinding;
import app.binding.GoodsListBinding;
import app.util2.LogUtil;
import app.util2.ToastUtils;

import com.dh.auction.bean.MyAuctionBidList;
import com.dh.auction.bean.MyDiscussBidList;
import com.dh.auction.bean.discuss.AuctionDiscussListBean;
import com.dh.auction.view.TimerTickerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuctionDiscussDevicePopWindow extends PopBaseAuctionDevice {
    /**
     * Item shown in the header; when null, updateBidInfo leaves the header alone and getBiddingNo
     * returns 0.
     */
    public MyDiscussBidList.Companion.BidItem bidItem;

    /**
     * Set by bindBidItem when a refresh is already running with rows still missing;
     * onListDataReceive reads it for the page-2 scroll and clears it on every path.
     */
    public boolean loadingMore;

    /**
     * Total reported with the data; compared with getListCount both for the no-more-data state and
     * in getCurrentPage.
     */
    public long totalCount;

    public static final Companion COMPANION = new Companion(null);
    public DiscussAdapter discussAdapter;
    /**
     * Receives 3 on pull-to-refresh and 4 on load-more, each with a new empty DiscussBean, or a
     * tapped row's position and bean.
     */
    public Function2<? super Integer, ? super AuctionDiscussListBean.DiscussBean, Unit> listListener;
    /**
     * Footer adapter built on the first getBidAdapter call, so the ConcatAdapter and setTotalCount
     * work on the same instance.
     */
    public final Lazy bidAdapterLazy = LazyKt.lazy(DiscussAdapterProvider.INSTANCE);

    public AuctionDiscussDevicePopWindow(Context context) {
        super(context);


        final AuctionDiscussDevicePopWindow popup = this;
        setPopDismissListener(dismissed -> onPopDismiss(popup, dismissed));

        // The base class may return no recycler; then discussAdapter stays null and every list
        // method below does nothing, with getListCount giving 0.
        RecyclerView recycler = getGoodsRecycler();
        if (recycler != null) {
            recycler.setLayoutManager(new LinearLayoutManager(this.mContext));
            discussAdapter = new DiscussAdapter();

            discussAdapter.setRoundedCorners(true);

            // Discussion rows come first, so the footer always sits below the last row.
            recycler.setAdapter(new ConcatAdapter(discussAdapter, getBidAdapter()));
        }

        SmartRefreshLayout refreshLayout = getGoodsRefresh();
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(it -> onRefreshRequested(popup, it));
        }
        final AuctionDiscussDevicePopWindow pop = this;
        SmartRefreshLayout loadMoreLayout = getGoodsRefresh();
        if (loadMoreLayout != null) {
            loadMoreLayout.setOnLoadMoreListener(it -> onLoadMoreRequested(pop, it));
        }
        DiscussAdapter adapter = this.discussAdapter;
        if (adapter != null) {
            adapter.setListener((position, bean) -> onDiscussItemClick(pop, position, bean));
        }
    }

    public static final void noOp() {
    }

    /**
     * Posted from onListDataReceive. isShowing is checked again because the popup may close before
     * the posted call runs; it then jumps to position 10 and shows a centred toast.
     */
    public static final void showScrollHint(AuctionDiscussDevicePopWindow this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");


        if (this$0.isShowing()) {
            RecyclerView recycler = this$0.getGoodsRecycler();
            if (recycler != null) {
                recycler.scrollToPosition(10);
            }

            ToastUtils.showCenterToast("\u60A8\u521A\u770B\u5230\u8FD9\u91CC\uFF0C\u7EE7\u7EED\u6ED1\u52A8\u67E5\u770B\u5269\u4F59\u8BAE\u4EF7");
        }
    }

    /**
     * Restores the status bar and cancels the header countdown so it stops ticking while hidden;
     * each link of the binding chain is null-checked.
     */
    public static final void onPopDismiss(AuctionDiscussDevicePopWindow this$0, boolean it) {

        Intrinsics.checkNotNullParameter(this$0, "this$0");


        this$0.setStatusBarChange(false);

        GoodsListBinding binding = this$0.getBinding();
        if (binding != null) {
            AuctionCardBinding auctionCardBinding = binding.headBar;
            if (auctionCardBinding != null) {
                TimerTickerView timerTickerView = auctionCardBinding.tickerTimer;
                if (timerTickerView != null) {
                    timerTickerView.cancel();
                }
            }
        }
        DiscussAdapter adapter = this$0.discussAdapter;
        if (adapter != null) {
            adapter.onDataChanged();
        }
    }

    /**
     * Reports pull-to-refresh as code 3; the spinner keeps running until finishLoading is reached
     * through setTotalCount or a failed page.
     */
    public static final void onRefreshRequested(AuctionDiscussDevicePopWindow this$0, RefreshLayout it) {

        Intrinsics.checkNotNullParameter(this$0, "this$0");


        Intrinsics.checkNotNullParameter(it, "it");

        Function2 listener = this$0.listListener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(3), new AuctionDiscussListBean.DiscussBean());
        }
    }

    /**
     * Reports load-more as code 4; the load-more spinner ends the same way as the refresh one.
     */
    public static final void onLoadMoreRequested(AuctionDiscussDevicePopWindow this$0, RefreshLayout it) {

        Intrinsics.checkNotNullParameter(this$0, "this$0");


        Intrinsics.checkNotNullParameter(it, "it");

        Function2 listener = this$0.listListener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(4), new AuctionDiscussListBean.DiscussBean());
        }
    }
    /**
     * Taps on a popup that is no longer showing are dropped; otherwise the row position itself is
     * passed as the listener's code.
     */
    public static final void onDiscussItemClick(AuctionDiscussDevicePopWindow this$0, int index, AuctionDiscussListBean.DiscussBean data) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");


        if (!this$0.isShowing()) return;

        Function2 listener = this$0.listListener;
        if (listener != null) {
            Intrinsics.checkNotNullExpressionValue(data, "data");
            listener.invoke(Integer.valueOf(index), data);
        }
    }
    /**
     * Counts discussion rows only, not the footer row.
     */
    public final int getListCount() {
        DiscussAdapter adapter = this.discussAdapter;
        return (adapter != null) ? adapter.getDiscussCount() : 0;
    }

    /**
     * Returns this so setTotalCount can be chained after the rows are replaced.
     */
    public final AuctionDiscussDevicePopWindow setList(List<? extends AuctionDiscussListBean.DiscussBean> list) {
        DiscussAdapter adapter = this.discussAdapter;
        if (adapter != null) {
            adapter.setDiscussions((List) list);
        }
        return this;
    }

    /**
     * Adds rows after the existing ones and returns this for chaining, as setList does.
     */
    public final AuctionDiscussDevicePopWindow appendList(List<? extends AuctionDiscussListBean.DiscussBean> list) {
        DiscussAdapter adapter = this.discussAdapter;
        if (adapter != null) {
            adapter.addDiscussions((List) list);
        }
        return this;
    }

    public final void setListListener(Function2<? super Integer, ? super AuctionDiscussListBean.DiscussBean, Unit> listener) {
        this.listListener = listener;
    }

    /**
     * Called from setTotalCount, so every data update ends any pending refresh or load-more
     * spinner.
     */
    public final void finishLoading() {
        SmartRefreshLayout refreshLayout = getGoodsRefresh();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        SmartRefreshLayout loadMoreLayout = getGoodsRefresh();
        if (loadMoreLayout != null) {
            loadMoreLayout.finishLoadMore();
        }
    }

    /**
     * Follows bidItem to its bidding DTO and then to its number, returning 0 wherever a link is
     * null.
     */
    public final long getBiddingNo() {
        MyDiscussBidList.Companion.BidItem bidItem = this.bidItem;
        if (bidItem == null) {
            return 0L;
        }
        MyAuctionBidList.Companion.BidInfo biddingDTO = bidItem.getBiddingDTO();
        if (biddingDTO == null) {
            return 0L;
        }
        Long biddingNo = biddingDTO.getBiddingNo();
        return (biddingNo != null) ? biddingNo.longValue() : 0L;
    }

    /**
     * Goes past 1 only when the row count is a multiple of 10, at least 10, and below totalCount.
     * For example, 20 rows out of 35 give 20/10+1 = 3, while 25 rows, or 35 rows out of 35, give
     * 1.
     */
    public final int getCurrentPage() {
        int itemCount = getListCount();
        if (itemCount >= 10 && itemCount < this.totalCount && itemCount % 10 == 0) {
            return itemCount / 10 + 1;
        }
        return 1;
    }

    /**
     * Fills the header from bidItem. A countdown runs only when discussStatus is 1 and the finish
     * interval is positive. Status 1 with no time left shows tipText instead. Any other status
     * shows the success total at bottom right when the item has one.
     */
    public final void updateBidInfo() {
        GoodsListBinding binding = getBinding();
        if (binding != null) {
            AuctionCardBinding headBar = binding.headBar;
            if (headBar != null) {
                MyDiscussBidList.Companion.BidItem bidItem = this.bidItem;
                if (bidItem != null) {
                    long endTime = bidItem.getGmtFinishSpace();
                    LogUtil.debug("AuctionDiscussDevicePopWindow", "updateBidInfo = " + endTime + " ");
                    // cancel stops any earlier countdown before a new one is set, and returns the
                    // view that is shown or hidden below to match the timer state.
                    View timerStop = headBar.tickerTimer.cancel();


                    Integer discussStatus = bidItem.getDiscussStatus();
                    boolean statusOne = discussStatus != null && discussStatus.intValue() == 1;
                    boolean isInProgress = statusOne && endTime > 0;

                    if (isInProgress) {
                        headBar.tickerTimer.setInterval(endTime)
                                .setLabelText("\u5012\u8BA1\u65F6")
                                .setFinishListener(() -> noOp()).restart();

                        headBar.tipText.setVisibility(View.GONE);
                        timerStop.setVisibility(View.VISIBLE);
                    } else {
                        // tipText appears only for status 1 when the countdown is not running.
                        headBar.tipText.setVisibility(statusOne ? View.VISIBLE : View.GONE);

                        timerStop.setVisibility(View.GONE);
                    }


                    headBar.bidNameText.setText(bidItem.getBidName());

                    headBar.rightTopText.setText(bidItem.bidStartTimeStrTwo());

                    TextView leftBottomTv = headBar.leftBottomText;
                    Context leftContext = leftBottomTv.getContext();
                    Intrinsics.checkNotNullExpressionValue(leftContext, "leftBottomTv.context");
                    leftBottomTv.setText(bidItem.getCountStrTwo(leftContext));




                    // Status 1 hides the bottom-right text; other statuses show it only when
                    // getBidSuccessTotal gives a value.
                    boolean showRightBottom = !statusOne;
                    if (showRightBottom) {
                        TextView rightBottomTv = headBar.rightBottomText;
                        Context context = rightBottomTv.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "rightBottomTv.context");
                        SpannableStringBuilder bidSuccessTotal = bidItem.getBidSuccessTotal(context);
                        if (bidSuccessTotal != null) {
                            rightBottomTv.setText(bidSuccessTotal);
                            rightBottomTv.setVisibility(View.VISIBLE);
                        } else {
                            rightBottomTv.setVisibility(View.GONE);
                        }
                    } else {
                        headBar.rightBottomText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Applies one page from the caller. Page 1 replaces the rows; when result_code is not "0000",
     * it clears them and sets the total to 0. Later pages are appended, and a failed later page
     * only stops the spinners. Data that arrives while the popup is hidden is dropped.
     */
    public final void onListDataReceive(AuctionDiscussListBean bean) {
        LogUtil.debug("AuctionDiscussDevicePopWindow", "onListDataReceive = " + this.loadingMore + " - " + ((bean != null) ? Integer.valueOf(bean.pageNum) : null));

        if (!isShowing()) {
            this.loadingMore = false;
            return;
        }

        if (bean != null) {
            if (bean.pageNum == 1) {

                if (Intrinsics.areEqual("0000", bean.result_code)) {
                    setList(bean.dataList).setTotalCount(bean.total);
                } else {
                    setList(new ArrayList<>()).setTotalCount(0L);

                    this.loadingMore = false;
                    return;
                }
            } else {
                if (!Intrinsics.areEqual("0000", bean.result_code)) {
                    finishLoading();
                    this.loadingMore = false;
                    return;
                }

                appendList(bean.dataList).setTotalCount(bean.total);

                // When bindBidItem left loadingMore set and page 2 arrives, the list jumps to its
                // end. The hint is posted so that it runs on a later pass of the UI thread.
                if (this.loadingMore && bean.pageNum == 2) {
                    RecyclerView recycler = getGoodsRecycler();
                    if (recycler != null) {
                        DiscussAdapter adapter = this.discussAdapter;
                        recycler.scrollToPosition((adapter != null) ? adapter.getItemCount() : 0);
                    }

                    View view = getGoodsRecycler();
                    if (view != null) {
                        final AuctionDiscussDevicePopWindow pop = this;
                        view.post(() -> showScrollHint(pop));
                    }
                }
            }
        }

        this.loadingMore = false;
    }

    /**
     * Fills the header and rows from the item's own device data, so content appears before any
     * request. A null item clears the list and sets the total to 0. loadingMore becomes true only
     * if a refresh is already running and fewer rows than totalCount are held.
     */
    public final AuctionDiscussDevicePopWindow bindBidItem(MyDiscussBidList.Companion.BidItem item) {


        this.bidItem = item;

        updateBidInfo();

        setList(this.bidItem != null ? this.bidItem.getDeviceDataList() : null);

        setTotalCount((this.bidItem != null) ? this.bidItem.getDeviceDataTotal() : 0L);

        boolean isFirstPage = false;
        if (this.totalCount > 0L && getListCount() < this.totalCount) {

            SmartRefreshLayout pRefreshLayout = getGoodsRefresh();
            isFirstPage = (pRefreshLayout != null) && pRefreshLayout.isRefreshing();
        }
        this.loadingMore = isFirstPage;

        return this;
    }

    /**
     * The flag passed to the layout and the footer is true once the held rows reach the total. For
     * example, 10 rows with a total of 10 give true, and any count with a total of 0 does too.
     */
    public final void setTotalCount(long total) {
        this.totalCount = total;
        finishLoading();

        boolean hasMore = (getListCount() >= this.totalCount);

        SmartRefreshLayout refreshLayout = getGoodsRefresh();
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(hasMore);
        }
        getBidAdapter().setHasMore(hasMore);
    }

    @Override
    public void shouPop(View view) {
        super.shouPop(view);
        RecyclerView recycler = getGoodsRecycler();
        if (recycler != null) {
            // Scrolls back to the top so a reopened popup starts there whatever the offset was.
            recycler.scrollToPosition(0);
        }
    }

    /**
     * The first call, made in the constructor, builds the footer; later calls return that same
     * one.
     */
    public final NoMoreDataAdapter getBidAdapter() {
        return (NoMoreDataAdapter) this.bidAdapterLazy.getValue();
    }



    /**
     * Holds no members; the marker constructor only forwards to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
