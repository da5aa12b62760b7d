/*
 * Searches within one auction. It reads the auction as JSON from the "key_biding_data" extra and
 * queries AuctionDevicesListViewModel with its biddingNo in pages of 30. Results go into a single
 * lazily created AuctionListAdapter. requestSearch starts at page 1 and loadMore derives the next
 * page from the item count. onDataLoaded replaces or appends items by the returned pageNum and
 * then sets loadState through setLoadState. onStart re-fetches the whole loaded range whenever the
 * result panel is showing and the user is logged in. Backslashes are stripped from every search
 * word.
 */
package com.dh.auction.ui.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.bean.DeviceDetailData;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.bean.params.bidding.AuctionTransferParams;
import com.dh.auction.bean.total.DeviceListBean;
import com.dh.auction.ui.activity.auction.MyAuctionDetailActivity;

import survey2.ExperimentSwitch;

import java.util.List;

import android.text.TextUtils;

import app.auction.AuctionSensorUtil;

import com.google.gson.Gson;

import com.dh.auction.ui.activity.auction.AuctionDevicesListViewModel;

import app.adapter.AuctionListAdapter;
import app.util2.LogUtil;
import app.util2.TextUtil;

// 拍卖会内搜索
public class SearchByAuctionActivity extends BaseSearchActivity {
    // 当前拍卖会数据
    public GoodsListData goodsListData;
    // ViewModel
    public AuctionDevicesListViewModel auctionViewModel;
    // 适配器
    public AuctionListAdapter auctionAdapter;

    /**
     * super.onCreate has already created the adapter without auction data, so parseBidData must
     * push goodsListData into it afterwards. Result code 10022 is set up front, so it is returned
     * even if the user never opens an item.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseBidData();
        auctionViewModel = new ViewModelProvider(this).get(AuctionDevicesListViewModel.class);
        auctionViewModel.getDeviceList().observe(this, data -> onDataLoaded(data));
        setResult(10022);
    }

    /**
     * Runs on every return to this screen while results are showing, not only on first start.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (hasResultViews() && ExperimentSwitch.isLoggedIn()) {
            reloadData();
        }
    }

    @Override
    public String getSearchText() {
        return super.getSearchText().replace("\\", "");
    }

    /**
     * Without parsed auction data nothing is requested and the loading view stays as it was.
     * Otherwise the list is emptied and state set to 1 before page 1 of 30 is requested.
     */
    @Override
    public void requestSearch(String word) {
        if (goodsListData == null) {
            return;
        }
        word = word.replace("\\", "");
        resultBinding.loadingView.setVisibility(View.VISIBLE);
        SearchTracker.Companion.trackSearchSubmit("1搜索词", word, "3搜索页", null, "");
        createAdapter().replaceItems(null);
        setLoadState(1);
        auctionViewModel.search(goodsListData.biddingNo, word, 1, 30);
    }

    @Override
    public AuctionListAdapter createAdapter() {
        if (auctionAdapter == null) {
            auctionAdapter = new AuctionListAdapter();
            auctionAdapter.setFromSearch(true);
            auctionAdapter.setGoodsInfo(goodsListData);
            auctionAdapter.setActionListener((type, itemPosition, data) -> onItemClick(itemPosition, data));
        }
        return auctionAdapter;
    }

    /**
     * Only pages on from a full list: with 60 items, 60 % 30 is 0, so page 60 / 30 + 1 = 3 is
     * requested. With 45 items the last page was short, so nothing is requested and the load-more
     * animation is just finished.
     */
    @Override
    public void loadMore() {
        String searchText = getSearchText();
        if (loadState != 0 || TextUtils.isEmpty(searchText) || goodsListData == null || createAdapter().getItems() == null || createAdapter().getItems().isEmpty() || createAdapter().getItems().size() % 30 != 0) {
            resultBinding.refreshLayout.finishLoadMore();
            return;
        }
        int pageNum = createAdapter().getItems().size() / 30 + 1;
        setLoadState(1);
        auctionViewModel.search(goodsListData.biddingNo, searchText, pageNum, 30);
    }

    /**
     * Re-requests everything shown in a single page 1 sized to the current count, for example 90
     * items gives one request of 90. An empty list falls back to 30.
     */
    public final void reloadData() {
        String searchText = getSearchText();
        if (TextUtil.isBlankOrNullString(searchText) || goodsListData == null) {
            return;
        }
        int pageSize = 30;
        AuctionListAdapter adapter = createAdapter();
        if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            pageSize = adapter.getItems().size();
        }
        setLoadState(1);
        resultBinding.loadingView.setVisibility(View.VISIBLE);
        auctionViewModel.search(goodsListData.biddingNo, searchText, 1, pageSize);
    }

    /**
     * A missing extra or unparsable JSON leaves goodsListData null, which makes requestSearch,
     * loadMore and reloadData do nothing.
     */
    public final void parseBidData() {
        String bidData = getIntent().getStringExtra("key_biding_data");
        LogUtil.debug("SearchActivity", "bid data = " + bidData);
        if (TextUtil.isBlankOrNullString(bidData)) {
            LogUtil.debug("SearchActivity", "bid data null");
            return;
        }
        try {
            goodsListData = new Gson().fromJson(bidData, GoodsListData.class);
        } catch (Exception e) {
        }
        if (goodsListData != null) {
            createAdapter().setGoodsInfo(goodsListData);
        }
    }

    /**
     * Returns 0 until the first response has arrived.
     */
    public final long getTotal() {
        DeviceListBean deviceList = auctionViewModel.getDeviceList().getValue();
        return deviceList == null ? 0 : deviceList.total;
    }

    /**
     * Returns an empty string when there are no items; otherwise it carries the search word, total
     * and auction number for the detail screen.
     */
    public final String buildParamsJson() {
        if (createAdapter().getItems().isEmpty()) {
            return "";
        }
        AuctionTransferParams params = new AuctionTransferParams();
        params.paramsType = 2;
        params.productForSearch = getSearchText();
        params.total = getTotal();
        if (goodsListData != null) {
            params.biddingNo = goodsListData.biddingNo;
        }
        return params.toString();
    }

    public final void onItemClick(int position, DeviceDetailData data) {
        AuctionSensorUtil.trackProductListClick(data, "拍卖会内搜索", "否");
        startActivity(buildDetailIntent(position));
    }

    /**
     * Passes the current list, the search parameters and the tapped position to the detail screen,
     * and sets result code 10022 again.
     */
    public final Intent buildDetailIntent(int clickPosition) {
        LogUtil.debug("SearchActivity", "item = " + clickPosition);
        final Intent intent = new Intent(SearchByAuctionActivity.this, MyAuctionDetailActivity.class);
        intent.putExtra("auction_good_list", createAdapter().toExposureJson());
        intent.putExtra("auction_list_params", buildParamsJson());
        intent.putExtra("auction_position", clickPosition);
        setResult(10022);
        return intent;
    }

    /**
     * Load-more is switched off first and switched back on by setLoadState unless the list is
     * complete. A result_code of "-1" empties the list and shows the error view, whose refresh
     * link retries. Otherwise the list is complete once its size reaches total: 60 items with
     * total 60 gives state 2, and 30 with total 60 gives 0.
     */
    public final void onDataLoaded(DeviceListBean deviceList) {
        resultBinding.loadingView.setVisibility(View.GONE);
        resultBinding.refreshLayout.finishLoadMore();
        resultBinding.refreshLayout.setEnableLoadMore(false);

        if (deviceList == null) {
            return;
        }
        if (deviceList.result_code.equals("-1")) {
            createAdapter().replaceItems(null);
            resultBinding.emptyView.setVisibility(View.GONE);
            resultBinding.errorView.setVisibility(View.VISIBLE);
        } else {
            if (deviceList.pageNum == 1) {
                createAdapter().replaceItems(deviceList.items);
            } else {
                createAdapter().appendItems(deviceList.items);
            }
            SearchTracker.Companion.trackSearchResultsReturn("1搜索词", getSearchText(), "1搜索页", "", String.valueOf(deviceList.total), (int) deviceList.total);
            List<DeviceDetailData> dataList = createAdapter().getItems();
            if (dataList == null || dataList.size() == 0) {
                resultBinding.emptyView.setVisibility(View.VISIBLE);
                setLoadState(2);
            } else {
                resultBinding.emptyView.setVisibility(View.GONE);
                if (dataList.size() >= deviceList.total) {
                    setLoadState(2);
                } else {
                    setLoadState(0);
                }
            }
        }
    }


    /**
     * State 2 shows the adapter's bottom footer and disables load-more; 0 and 1 hide the footer
     * and keep load-more on.
     */
    public final void setLoadState(int state) {
        loadState = state;
        createAdapter().setShowBottom(state == 2);
        resultBinding.refreshLayout.setEnableLoadMore(state != 2);
    }
}
