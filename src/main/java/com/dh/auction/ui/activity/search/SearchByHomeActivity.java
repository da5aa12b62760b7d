package com.dh.auction.ui.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.bean.home.DeviceListTotal;
import com.dh.auction.bean.home.DevicesList;
import com.dh.auction.ui.activity.price.DeviceDetailActivityTwo;

import java.util.List;

import utils.OrderLogger;

import org.json.JSONArray;

import common.LoginChecker;

import homemodel.HomeDeviceViewModel;

import adapter.DeviceSearchAdapter;
import app.util2.TextUtil;

// 首页搜索
public class SearchByHomeActivity extends BaseSearchActivity {
    // 适配器
    public DeviceSearchAdapter homeAdapter;
    // viewModel
    public HomeDeviceViewModel homeViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeViewModel = new ViewModelProvider(this).get(HomeDeviceViewModel.class);
        homeViewModel.getDeviceList().i(this, data -> onDataLoaded(data));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reload only while results are showing and the user is logged in.
        if (hasResultViews() && LoginChecker.isLoggedIn(this)) {
            reloadData();
        }
    }

    @Override
    public void requestSearch(String word) {
        // Unlike the auction search there is no precondition. Old results are cleared, and state 1
        // blocks loadMore until the response arrives.
        OrderLogger.logSearch(word);
        resultBinding.loadingView.setVisibility(View.VISIBLE);
        createAdapter().setData(null);
        setLoadState(1);
        homeViewModel.search(1, 30, new JSONArray(), word,true);
    }

    @Override
    public DeviceSearchAdapter createAdapter() {
        if (homeAdapter == null) {
            homeAdapter = new DeviceSearchAdapter();
            homeAdapter.setSearchMode(true);
            homeAdapter.setOnItemClickListener((itemPosition, data) -> onItemClick(itemPosition, data));
        }
        return homeAdapter;
    }

    @Override
    public void loadMore() {
        // Page size is 30. Another page is fetched only when idle and the count is a positive
        // multiple of 30; for example, 60 items request page 3.
        if (loadState != 0 || StringUtils.isEmpty(getSearchText()) || createAdapter().getData() == null || createAdapter().getData().isEmpty() || createAdapter().getData().size() % 30 != 0) {
            resultBinding.refreshLayout.finishLoadMore();
            return;
        }
        int pageNum = createAdapter().getData().size() / 30 + 1;
        setLoadState(1);
        homeViewModel.search(pageNum, 30, new JSONArray(), getSearchText(),true);
    }

    public final void reloadData() {
        String searchText = getSearchText();
        if (TextUtil.isBlankOrNullString(searchText)) {
            return;
        }
        // Reload all loaded items as page 1 in a single page, so the list keeps its length. For
        // example, 45 items reload as page 1 of size 45.
        int pageSize = 30;
        DeviceSearchAdapter adapter = createAdapter();
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            pageSize = adapter.getData().size();
        }
        setLoadState(1);
        resultBinding.loadingView.setVisibility(View.VISIBLE);
        homeViewModel.search(1, pageSize, new JSONArray(), searchText,true);
    }

    public final void onItemClick(int position, DevicesList data) {
        OrderLogger.logHomeItemClick(data, getSearchText());
        Intent intent = new Intent(this, DeviceDetailActivityTwo.class);
        // The adapter item at the clicked position is passed, not the callback's data argument.
        intent.putExtra("key_device_info_list_bean", createAdapter().getItem(position));
        startActivity(intent);
    }

    public final void onDataLoaded(DeviceListTotal dataList) {
        resultBinding.loadingView.setVisibility(View.GONE);
        resultBinding.refreshLayout.finishLoadMore();
        resultBinding.refreshLayout.setEnableLoadMore(false);

        // Null or "-1" responses leave loadState unchanged, so loadMore stays idle until a later
        // successful response.
        if (dataList == null) {
            return;
        }
        if (dataList.result_code.equals("-1")) {
            createAdapter().setData(null);
            resultBinding.emptyView.setVisibility(View.GONE);
            resultBinding.errorView.setVisibility(View.VISIBLE);
        } else {
            // Page 1 replaces the list; later pages append.
            if (dataList.pageNum == 1) {
                createAdapter().setData(dataList.dataList);
            } else {
                createAdapter().addData(dataList.dataList);
            }
            OrderLogger.logHomeSearchResult(dataList.dataList, getSearchText());
            List<DevicesList> dataListTemp = createAdapter().getData();
            if (dataListTemp == null || dataListTemp.size() == 0) {
                resultBinding.emptyView.setVisibility(View.VISIBLE);
                setLoadState(2);
            } else {
                resultBinding.emptyView.setVisibility(View.GONE);
                // State 2 when empty or when the count reaches total. Otherwise state 0 allows
                // another page.
                if (dataListTemp.size() >= dataList.total) {
                    setLoadState(2);
                } else {
                    setLoadState(0);
                }
            }
        }
    }

    public final void setLoadState(int state) {
        loadState = state;
        createAdapter().setNoMoreData(state == 2);
        resultBinding.refreshLayout.setEnableLoadMore(state == 2);
    }
}
