/*
 * Home-screen search across devices by product word through HomeDevicesListViewModel, with pages
 * of 30 and an empty JSONArray plus true on every call. It shares the base screen's flow and the
 * paging rules of the auction search: the next page comes from the item count, and the loaded
 * range is reloaded in onStart while results show. A tapped item opens DeviceDetailActivityTwo
 * with that item serialized to JSON.
 */
package com.dh.auction.ui.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.bean.home.DeviceListTotal;
import com.dh.auction.bean.home.DevicesList;
import com.dh.auction.ui.activity.price.DeviceDetailActivityTwo;

import java.util.List;

import android.text.TextUtils;

import org.json.JSONArray;

import com.google.gson.Gson;

import survey2.ExperimentSwitch;

import com.dh.auction.ui.home.HomeDevicesListViewModel;

import app.adapter.DevicesListAdapter;
import app.util2.TextUtil;
import home.special.HomeSensorUtil;

// 首页搜索
public class SearchByHomeActivity extends BaseSearchActivity {
    // 适配器
    public DevicesListAdapter homeAdapter;
    // viewModel
    public HomeDevicesListViewModel homeViewModel;

    /**
     * The adapter already exists from super.onCreate, so only the view model and its observer are
     * set up here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeViewModel = new ViewModelProvider(this).get(HomeDevicesListViewModel.class);
        homeViewModel.getLiveData().observe(this, data -> onDataLoaded(data));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (hasResultViews() && ExperimentSwitch.isLoggedIn()) {
            reloadData();
        }
    }

    /**
     * Unlike the auction search, the word is passed on unchanged and no precondition is checked.
     * The list is cleared and state set to 1 before page 1 is requested.
     */
    @Override
    public void requestSearch(String word) {
        SearchTracker.Companion.trackSearchSubmit("1搜索词", word, "3搜索页", null, "");
        resultBinding.loadingView.setVisibility(View.VISIBLE);
        createAdapter().setItems(null);
        setLoadState(1);
        homeViewModel.getListByProduct(1, 30, new JSONArray(), word,true);
    }

    @Override
    public DevicesListAdapter createAdapter() {
        if (homeAdapter == null) {
            homeAdapter = new DevicesListAdapter();
            homeAdapter.setFromSearch(true);
            homeAdapter.setItemClickListener((buyMode, itemPosition, data) -> onItemClick(itemPosition, data));
        }
        return homeAdapter;
    }

    /**
     * Same rule as the auction search: with 30 items page 2 is requested, with 29 nothing is, and
     * the load-more animation is finished instead.
     */
    @Override
    public void loadMore() {
        if (loadState != 0 || TextUtils.isEmpty(getSearchText()) || createAdapter().getItems() == null || createAdapter().getItems().isEmpty() || createAdapter().getItems().size() % 30 != 0) {
            resultBinding.refreshLayout.finishLoadMore();
            return;
        }
        int pageNum = createAdapter().getItems().size() / 30 + 1;
        setLoadState(1);
        homeViewModel.getListByProduct(pageNum, 30, new JSONArray(), getSearchText(),true);
    }

    /**
     * One page 1 request sized to the current item count restores every row shown, for example 60
     * items gives size 60; an empty list uses 30.
     */
    public final void reloadData() {
        String searchText = getSearchText();
        if (TextUtil.isBlankOrNullString(searchText)) {
            return;
        }
        int pageSize = 30;
        DevicesListAdapter adapter = createAdapter();
        if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            pageSize = adapter.getItems().size();
        }
        setLoadState(1);
        resultBinding.loadingView.setVisibility(View.VISIBLE);
        homeViewModel.getListByProduct(1, pageSize, new JSONArray(), searchText,true);
    }

    /**
     * Reports the click with its position and the result word, then opens the detail screen with
     * the tapped item serialized to JSON.
     */
    public final void onItemClick(int position, DevicesList data) {
        HomeSensorUtil.trackFallProductClickSimple(position, data, "否", "首页搜索", "", "", "1搜索词", getSearchText(), "", "", "", null, null);
        Intent intent = new Intent(this, DeviceDetailActivityTwo.class);
        intent.putExtra("key_device_info_list_bean", new Gson().toJson(createAdapter().getItem(position)));
        startActivity(intent);
    }

    /**
     * A result_code of "-1" empties the list and shows the error view. Otherwise page 1 replaces
     * the items and later pages append, and the list counts as complete once its size reaches
     * total: 30 items of total 30 gives state 2.
     */
    public final void onDataLoaded(DeviceListTotal dataList) {
        resultBinding.loadingView.setVisibility(View.GONE);
        resultBinding.refreshLayout.finishLoadMore();
        resultBinding.refreshLayout.setEnableLoadMore(false);

        if (dataList == null) {
            return;
        }
        if (dataList.result_code.equals("-1")) {
            createAdapter().setItems(null);
            resultBinding.emptyView.setVisibility(View.GONE);
            resultBinding.errorView.setVisibility(View.VISIBLE);
        } else {
            if (dataList.pageNum == 1) {
                createAdapter().setItems(dataList.dataList);
            } else {
                createAdapter().addItems(dataList.dataList);
            }
            SearchTracker.Companion.trackSearchResultsReturn("1搜索词", getSearchText(), "1搜索页", "", String.valueOf(dataList.total), (int) dataList.total);
            List<DevicesList> dataListTemp = createAdapter().getItems();
            if (dataListTemp == null || dataListTemp.size() == 0) {
                resultBinding.emptyView.setVisibility(View.VISIBLE);
                setLoadState(2);
            } else {
                resultBinding.emptyView.setVisibility(View.GONE);
                if (dataListTemp.size() >= dataList.total) {
                    setLoadState(2);
                } else {
                    setLoadState(0);
                }
            }
        }
    }

    /**
     * State 2 turns on the adapter's simple footer and disables load-more; any other state hides
     * it and keeps load-more enabled.
     */
    public final void setLoadState(int state) {
        loadState = state;
        createAdapter().setShowMoreSimple(state == 2);
        resultBinding.refreshLayout.setEnableLoadMore(state != 2);
    }
}
