/*
 * Shows a paged price history for one bidding number and goods id taken from the launching Intent,
 * with pull-to-refresh and load-more. Each request runs on the disk executor through the view
 * model, and its result is posted back to the main thread. There, replaceHistory resets the
 * adapter and appendHistory extends it. The loadFinished flag compares the adapter's list size
 * with the server's total, and it blocks further load-more and sets the refresh footer's
 * no-more-data state. onCreate binds views and builds the adapter before reading the Intent,
 * because a valid Intent starts a refresh at once.
 */
package com.dh.auction.ui.activity.auction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.AuctionPriceHistory;
import com.dh.auction.bean.HistoryListBean;
import com.dh.auction.ui.myauction.MyAuctionViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import app.adapter.PriceHistoryAdapter;

import app.util2.LogUtil;

import app.binding.PriceHistoryListBinding;
import app.util2.AppExecutors;

public class PriceHistoryActivity extends BaseStatusActivity {

    /**
     * Set to null in onDestroy; the main-thread callbacks check it so a late result after
     * destruction is dropped.
     */
    @Nullable
    public PriceHistoryListBinding binding;

    public TextView titleText;

    public TextView backView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    /**
     * Stays -1 when the Intent extra is missing; every request needs both ids to differ from -1.
     */
    public long biddingNo;
    public long goodsId;

    public PriceHistoryAdapter adapter;
    public MyAuctionViewModel viewModel;
    /**
     * Change it only through setLoadFinished so the flag and the refresh layout footer stay in
     * step.
     */
    public boolean loadFinished = false;


    /**
     * With a null refreshLayout, only the flag is updated.
     */
    public final void setLoadFinished(boolean finished) {
        this.loadFinished = finished;
        if (null == refreshLayout) {
            return;
        }
        if (finished) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.setNoMoreData(false);
        }
    }

    public final boolean isLoadFinished() {
        LogUtil.debug("PriceHistoryActivity", "isUploadFinish = " + loadFinished);
        return loadFinished;
    }

    public final void initList() {
        adapter = new PriceHistoryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter.showAll());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PriceHistoryListBinding.inflate(getLayoutInflater());
        this.viewModel = new ViewModelProvider(this).get(MyAuctionViewModel.class);

        setContentView(binding.getRoot());
        // Views must be bound and the adapter created first, since getIntentData may call refresh,
        // whose callbacks use recyclerView's adapter and refreshLayout.
        bindInitView();
        initList();
        getIntentData();
        setListener();
    }

    public final void getIntentData() {
        Intent intent = getIntent();
        biddingNo = intent.getLongExtra("bidding_no_price", -1L);
        goodsId = intent.getLongExtra("goods_id_price", -1L);

        if (biddingNo != -1L && goodsId != -1L) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    public final void bindInitView() {
        this.recyclerView = binding.priceHistoryRecycler;
        this.backView = binding.priceHistoryBackArray;
        this.titleText = binding.priceHistoryBackText;

        this.refreshLayout = binding.priceHistoryRefreshLayout;
        refreshLayout.setEnableLoadMore(true);
    }

    public final void setListener() {
        this.backView.setOnClickListener((View v) -> {
            finish();
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    public final void refresh() {
        // Without valid ids no request is made, but the refresh indicator is still closed so it
        // does not spin forever.
        if (biddingNo != -1L && goodsId != -1L) {
            AppExecutors.getInstance().getDiskExecutor().execute(
                    () -> requestFirstPage()
            );
        } else {
            finishRefresh();
        }
    }

    private void requestFirstPage() {
        // Runs on the disk executor; always asks for page 1 with 10 entries, so a refresh discards
        // any pages loaded before.
        HistoryListBean firstPageBean = viewModel.getPriceHistory(biddingNo, goodsId, 1, 10, "", 0);
        AppExecutors.getInstance().getMainThreadExecutor().execute(
                () -> replaceHistory(firstPageBean)
        );
    }

    private void replaceHistory(HistoryListBean dataBean) {
        // Called before the guards so the refresh indicator stops even when the result is dropped
        // or empty.
        finishRefresh();
        if (isFinishing() || null == binding) {
            return;
        }
        if (null == dataBean || null == dataBean.list) {
            return;
        }
        if (null == this.adapter) {
            return;
        }
        adapter.setHistory(dataBean.list);
        // The title gets the server's total in parentheses, so a total of 23 shows as "(23)" after
        // the string resource.
        titleText.setText(getResources().getString(R.string.string_210)+"(" + dataBean.total + ")");

        List<AuctionPriceHistory> currentList = adapter.getHistory();
        if (null == currentList) {
            return;
        }
        int currentSize = currentList.size();
        LogUtil.debug("PriceHistoryActivity","currentSize = "+currentSize);

        // For example, total 23 with 10 entries loaded leaves load-more open, while total 7 with 7
        // loaded closes it.
        if (currentSize >= dataBean.total) {
            setLoadFinished(true);
        } else {
            setLoadFinished(false);
        }
    }

    public final void loadMore() {
        if (biddingNo == -1L || goodsId == -1L) {
            finishLoadMore();
            return;
        }
        if (null == adapter) {
            finishLoadMore();
            return;
        }
        // Once the flag is set, no request is made until a refresh clears it.
        if (isLoadFinished()) {
            finishLoadMore();
            return;
        }
        List<AuctionPriceHistory> currentList = adapter.getHistory();
        if (null == currentList) {
            finishLoadMore();
            return;
        }
        int currentSize = currentList.size();
        LogUtil.debug("PriceHistoryActivity","currentSize = "+currentSize);
        // Pages hold 10 entries; only a completely filled last page can be followed by another
        if (currentSize >= 10 && currentSize % 10 == 0) {
            // For example, 20 entries give page 3, while 15 entries skip this branch and only
            // close the load-more indicator.
            int newPage = (currentSize / 10) + 1;
            LogUtil.debug("PriceHistoryActivity","newPage = "+newPage);
            AppExecutors.getInstance().getDiskExecutor().execute(
                    () -> requestPage(newPage)
            );
            return;
        }
        finishLoadMore();
    }

    private void requestPage(int page) {
        // Uses the same page size of 10 as the first page, which the page number calculation in
        // loadMore depends on.
        HistoryListBean dataBean = viewModel.getPriceHistory(biddingNo, goodsId, page, 10, "", 0);
        AppExecutors.getInstance().getMainThreadExecutor().execute(
                () -> appendHistory(dataBean)
        );
    }

    private void appendHistory(HistoryListBean dataBean) {
        finishLoadMore();
        if (isFinishing() || null == binding) {
            return;
        }
        if (null == dataBean || null == dataBean.list) {
            return;
        }
        if (null == this.adapter) {
            return;
        }
        List<AuctionPriceHistory> currentList = adapter.getHistory();
        LogUtil.debug("PriceHistoryActivity", "dataBean = " + dataBean.total + " - dataBean.li = " + dataBean.list.size() + " - currentList = " + currentList.size());
        // When the list already holds the total, the new page is not appended, which avoids
        // duplicate rows.
        if (currentList.size() >= dataBean.total) {
            setLoadFinished(true);
            return;
        }
        adapter.addHistory(dataBean.list);
        // For example, total 23 with 20 shown plus 3 new entries reaches 23 and closes load-more.
        // A short page that stays below the total still leaves the size off a multiple of 10, so
        // loadMore makes no further request.
        if (adapter.getHistory().size() >= dataBean.total) {
            setLoadFinished(true);
        }
    }

    /**
     * Posted to the main thread so it can be called from any thread; skipped once the activity is
     * finishing.
     */
    public final void finishLoadMore() {
        if (isFinishing() || null == refreshLayout) {
            return;
        }
        AppExecutors.getInstance().getMainThreadExecutor().execute(
                () -> refreshLayout.finishLoadMore()
        );
    }

    public final void finishRefresh() {
        if (isFinishing() || null == refreshLayout) {
            return;
        }
        AppExecutors.getInstance().getMainThreadExecutor().execute(
                () -> refreshLayout.finishRefresh()
        );
    }
}
