/*
 * Shows search results for a fixed-price activity landing page. The launching intent supplies the
 * landing page id, the entrance and the landing name, and a view model feeds related words, level
 * lists and qualities. Goods pages are requested through the inherited getGoodsDataList and come
 * back through onDeviceListReceive, which replaces the list on page 1 or appends to it, then sets
 * the empty views, load-more state and filter buttons. Scrolling drives exposure tracking and a
 * next-page preload. A TimeViewModel timer, started on the first non-empty page 1, leads to a
 * survey request after ten seconds on the page, and a local broadcast receiver registered in
 * onCreate and removed in onDestroy passes updated goods data to the adapter.
 */
package com.dh.auction.ui.activity.fixedprice;

import survey2.ExperimentSwitch;
import survey2.BehaviorRecord;
import survey2.BehaviorRepository;
import survey2.PageKeys;
import survey2.SurveyDialogUtils;
import survey2.SurveyParams;
import survey2.SurveyType;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.google.gson.Gson;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.PriceDataList;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.home.DevicesList;
import com.dh.auction.model.TimeViewModel;
import com.dh.auction.survey.AppDatabase;
import com.dh.auction.ui.activity.price.DeviceDetailActivityTwo;
import com.dh.auction.ui.activity.search.SearchTracker;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.adapter.DevicesAdapter;
import app.adapter.DevicesListAdapter;
import app.adapter.MergeTagAdapter;
import app.net.NetworkUtils2;
import app.perf.ListLoadTracker;
import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.TextUtil;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import enums.BuyWay;

import home.special.ActivityTracker;
import home.special.HomeSensorUtil;

import java.util.List;

import org.json.JSONArray;
import app.util2.ToastUtils;

/**
 * Search result screen built on SearchBaseForParams; landingPageId, searchBinding,
 * searchResultBinding, loadMoreStatus and Search_type are not declared here and come from that
 * parent.
 */
public class SearchByFixedPriceActivity extends SearchBaseForParams {

    public static final String TAG = "SearchByFixedPriceActivity";
    /**
     * Intent extra key for the landing page id; startActivity writes it and onCreate reads it back
     * with a default of 0.
     */
    private static final String KEY_LANDING_PAGE_ID = "activity_no";
    /**
     * Intent extra key for the landing name, which onCreate hands to the first-line tag adapter as
     * its source page.
     */
    private static final String KEY_activityLandingName = "key_activityLandingName";

    /**
     * Created lazily by getSearchResultAdapter, so code that reads the field directly, such as the
     * receiver, the scroll preload and exposure tracking, checks it for null first.
     */
    private DevicesListAdapter searchResultAdapter;
    private String mProduct;
    private SearchByFixedPriceVM searchByFixedPriceVM;
    /**
     * Guards the survey request; volatile because it is written on the disk executor thread and
     * read on the main thread.
     */
    private volatile boolean isShowTiYanJia = false;
    /**
     * Measures time spent on the results; created in initTimeViewModel, reset by each new search
     * and in onDestroy.
     */
    private TimeViewModel timeViewModel;

    /**
     * landingPage becomes the landing page id, and entrance is stored under the key that
     * getPageFromInner reads back, where 4 makes tracking label the source as 找货.
     */
    public static void startActivity(Context context, int landingPage, int entrance, String params, String name) {
        Intent intent = new Intent(context, SearchByFixedPriceActivity.class);
        intent.putExtra(KEY_LANDING_PAGE_ID, landingPage);
        intent.putExtra("key_intent_price_detail_from", entrance);
        intent.putExtra("key_params_info", params);
        intent.putExtra(KEY_activityLandingName, name);
        context.startActivity(intent);
    }


    @Override
    public void getRelativeWord(String keyword) {
        // Null until onCreate has built the view model; results arrive through the related-keyword
        // LiveData observed there.
        if (searchByFixedPriceVM != null) {
            searchByFixedPriceVM.getRelativeWord(keyword, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onSensorResult later reads this recorder's load start time and load duration for
        // tracking.
        ListLoadTracker.recorder.startFrameCallback();

        // Defaults to 0 when the extra is absent; the same id becomes the tag adapter's category
        // and goes into every goods request.
        landingPageId = getIntent().getIntExtra(KEY_LANDING_PAGE_ID, 0);
        getMMergeTagAdapter().getLineOneAdapter().setSourcePage(getIntent().getStringExtra(KEY_activityLandingName));
        getMMergeTagAdapter().getLineOneAdapter().setCategoryId((long) landingPageId);


        // Scoped to this activity, so the view model survives configuration changes, and the
        // observers below follow this lifecycle.
        searchByFixedPriceVM = new ViewModelProvider(SearchByFixedPriceActivity.this).get(SearchByFixedPriceVM.class);
        // A non-empty list shows the related words and hides the empty view; a null or empty list
        // does the opposite.
        searchByFixedPriceVM.getRelativeKeyWordList().observe(this, resultsBeans -> {
            if (resultsBeans != null && !resultsBeans.isEmpty()) {
                searchBinding.rvRelatedWords.setVisibility(View.VISIBLE);
                searchBinding.emptyResultGroup.setVisibility(View.GONE);
                relativeKeyWordRvAdapter.setData(resultsBeans);
            } else {
                searchBinding.rvRelatedWords.setVisibility(View.GONE);
                searchBinding.emptyResultGroup.setVisibility(View.VISIBLE);
            }

            // Runs after either branch, always with true and the no-matching-goods message.
            onShowDefault(true, "货架上暂无匹配货品\n稍后再来看看～");
        });
        searchByFixedPriceVM.getLevelList().observe(this, this::onLevelListCallBack);
        searchByFixedPriceVM.getQualities().observe(this, this::onQListCallBack);
        searchBinding.ivEmptyResult.setImageResource(R.drawable.default_icon);

        // A drag reports the devices shown so far; idle restarts goods tracking and toggles the
        // back-to-top button; each scroll step checks for a preload.
        searchResultBinding.rvSearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { //拖动被触发
                    onSensorDeviceShow();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    PriceSensorUtil.Companion.onAPPSecondActivityPageGoodsStart();
                    // canScrollVertically(-1) is false only at the top, so the back-to-top button
                    // appears only once the list is scrolled down.
                    if (recyclerView.canScrollVertically(-1)) {
                        searchResultBinding.btnToTop.setVisibility(View.VISIBLE);
                    } else {
                        searchResultBinding.btnToTop.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll delta, so onPreLoadMore decides with a single position
                // check whether to preload.
                onPreLoadMore(recyclerView);
            }
        });
        // Registered here and unregistered in onDestroy, so broadcasts are handled for the whole
        // activity life, including while it is stopped.
        registerReceiver();
        // Only builds and observes the timer; startTimer is called from onDeviceListReceive when a
        // non-empty first page arrives.
        initTimeViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unRegisterReceiver();
        timeViewModel.resetTimer();
    }

    @Override
    public MergeTagAdapter getTagAdapter() {
        return getMMergeTagAdapter();
    }


    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach goodsReceiver.
        filter.addAction("action_price_broadcast_filter");
        //注册广播接收者
        LocalBroadcastManager.getInstance(this).registerReceiver(goodsReceiver, filter);
    }

    private void unRegisterReceiver() {
        LocalBroadcastManager.getInstance(SearchByFixedPriceActivity.this).unregisterReceiver(goodsReceiver);
    }


    /**
     * Each duration update logs whole seconds. Once the total reaches 10000 ms, the timer pauses
     * and a survey is attempted: at 9500 ms nothing happens, at 10000 ms the dialog path runs.
     */
    private void initTimeViewModel() {
        timeViewModel = new TimeViewModel();
        timeViewModel.getDurationLiveData().observe(this, duration -> {
            LogUtil.debug(TAG, "停留时长:" + timeViewModel.getTotalDuration() / 1000 + "秒");
            if (timeViewModel.getTotalDuration() >= 10000) {
                timeViewModel.pauseTimer();
                showTiYanJiaDialog();
            }
        });
    }

    /**
     * Proceeds only while the page is visible, after at least 10 whole seconds (integer division,
     * so 9999 ms counts as 9) and while the flag is false. Setting the flag before the background
     * work makes a second call during it return early, and onResume calls this again so a skipped
     * attempt can retry.
     */
    private void showTiYanJiaDialog() {
        if (!isActivityVisible()) {
            return;
        }
        if ((timeViewModel.getTotalDuration() / 1000 < 10) || isShowTiYanJia) {
            return;
        }

        isShowTiYanJia = true;
        //查询线程
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            // On the disk executor, it stores one behavior row for this user and page, sums the
            // stored counts with BehaviorRepository and sends that sum with the survey request.
            String str_page = PageKeys.searchResult;
            UserInfo userInfo = BaseApplication.getCurrentUser();
            // With no logged-in user or an id of 0 or below, nothing is recorded and the flag
            // goes back to false, so a later onResume tries again.
            if (userInfo == null) {
                isShowTiYanJia = false;
                return;
            }
            long sellerId = userInfo.id;
            if (sellerId <= 0) {
                isShowTiYanJia = false;
                return;
            }
            // The row is inserted before sumCount runs, so the sum read next can include it.
            BehaviorRecord behaviorRecord = new BehaviorRecord(String.valueOf(sellerId), str_page, 1, System.currentTimeMillis());
            AppDatabase.getDatabase(getApplicationContext()).getUserBehaviorDao().insert(behaviorRecord);
            BehaviorRepository behaviorRepository = new BehaviorRepository(SearchByFixedPriceActivity.this);
            int findCount = behaviorRepository.sumCount(String.valueOf(sellerId), str_page);

            // Uses the search-result survey type; sellerType carries the sum computed above.
            SurveyParams params = new SurveyParams();
            params.surveyType = SurveyType.SURVEY_TYPE_SEARCH_RESULT.getId();
            params.userId = String.valueOf(sellerId);
            params.sellerType = findCount;
            SurveyDialogUtils.requestSurvey(searchBinding.getRoot(), params);
            isShowTiYanJia = true;
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the current results on return only when results are showing and the network is
        // up.
        if (isSearchResultStatus() && NetworkUtils2.isNetworkAvailable(this)) {
            refreshCurrentData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears tracked team data once the page is no longer visible.
        PriceSensorUtil.Companion.clearTeamDataList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the survey here, which covers a timer that reached ten seconds while the page
        // was not visible and so was turned away by the visibility check.
        showTiYanJiaDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the currently shown devices before the page leaves the foreground.
        onSensorDeviceShow();
    }

    @Override
    public void onLoadMore() {
        // A load-more from the drag layout is not a preload, so it does not set the preload tag.
        onLoadMoreFrom(false);
    }

    @Override
    public void updatePropertyDataList() {
        updatePropertyDataListReal();
    }

    @Override
    public void onDeviceListReceive(PriceDataList priceDataList, boolean isSuccess, boolean get, boolean isFixed) {
        onSensorResult(priceDataList, isSuccess);
        showLoading(false);
        searchResultBinding.dragLoadMoreLayout.finishRefresh();
        searchResultBinding.dragLoadMoreLayout.finishLoadMore();
        searchResultBinding.dragLoadMoreLayout.setNoMoreData(false);
        // Clearing the tag releases the lock set by onLoadMoreFrom(true), and it comes before the
        // null check, so even a null result releases it.
        searchResultBinding.dragLoadMoreLayout.setTag("");
        if (priceDataList == null) {
            return;
        }
        if (priceDataList.getData() != null) {
            searchResultBinding.paramsView.applyFilterToDevices(priceDataList.getData().getItems());

        }
        // Without a network, the list is cleared and the empty view shown whatever the result
        // says, and the paging state is left untouched.
        if (!NetworkUtils2.isNetworkAvailable(SearchByFixedPriceActivity.this)) {
            getSearchResultAdapter().setItems(null);
            searchResultBinding.emptyResultGroup.setVisibility(View.VISIBLE);
            searchResultBinding.contentLayout.setVisibility(View.GONE);
            searchResultBinding.rvSearchResult.setVisibility(View.INVISIBLE);
            onShowDefault(priceDataList.isSuccess(), "");
            return;
        }
        if (priceDataList.isSuccess()) {
            // The exact-match count sets the highlight position. Page 1 sets the recommend offset
            // from amountRecommendGoods, or to 0 when no ext data came back, so an earlier
            // search's offset is not reused.
            getSearchResultAdapter().setHighlightPosition(priceDataList.getExactCountRealTwo());
            if (priceDataList.getPageNum() != null && priceDataList.getPageNum() == 1) {
                if (priceDataList.getData() != null && priceDataList.getData().getExtData() != null) {
                    getSearchResultAdapter().setOffset(priceDataList.getData().getExtData().amountRecommendGoods);
                } else {
                    getSearchResultAdapter().setOffset(0);
                }
            }
        }

        // Page 1 replaces the items and sends search-return tracking. Later pages append and store
        // their page number so the next load asks for that number plus one, with a missing page
        // number stored as 1.
        if (priceDataList.getPageNum() != null && priceDataList.getPageNum() == 1) {
            if (priceDataList.getData() != null) {
                getSearchResultAdapter().setItems(priceDataList.getData().getItems());
            } else {
                getSearchResultAdapter().setItems(null);
            }
            onSensorReturn(priceDataList);
            PriceSensorUtil.Companion.onAPPSecondActivityPageGoodsStart();
        } else {
            if (priceDataList.getData() != null) {
                getSearchResultAdapter().addItems(priceDataList.getData().getItems()).setPageNum(priceDataList.getPageNum() == null ? 1 : priceDataList.getPageNum());
            } else {
                getSearchResultAdapter().addItems(null);
            }
        }
        // Reads the adapter's list after the replace or append above, not just this page's items.
        List<DevicesList> list = getSearchResultAdapter().getItems();

        if (list == null || list.size() == 0) {
            searchResultBinding.rvSearchResult.setVisibility(View.INVISIBLE);
            searchResultBinding.emptyResultGroup.setVisibility(View.VISIBLE);
            // Status 2 means no more data: it shows the simple footer and stops the drag layout
            // loading more; 0 allows loading, and 1 is set just before each request.
            setLoadMoreStatus(2);
        } else {
            searchResultBinding.rvSearchResult.setVisibility(View.VISIBLE);
            searchResultBinding.emptyResultGroup.setVisibility(View.GONE);
            if (DevicesListAdapter.isLastPage(priceDataList)) {
                setLoadMoreStatus(2);
            } else {
                setLoadMoreStatus(0);
            }
            // The stay timer starts only from zero on a non-empty first page, so a refresh does
            // not restart a running count; search() resets it to zero beforehand.
            if (priceDataList.getPageNum() != null && priceDataList.getPageNum() == 1) {
                if (timeViewModel.getTotalDuration() == 0) {
                    timeViewModel.startTimer();
                }
            }
        }
        onShowDefault(priceDataList.isSuccess(), "");
        // The toast appears only on page 1 with get set, and a negative exact count shows as 0: -1
        // gives 0, 12 gives 12.
        if (get) {
            if (priceDataList.getPageNum() != null && priceDataList.getPageNum() == 1) {
                ToastUtils.showCenterToast("共筛选出" + (priceDataList.getExactCountRealTwo() >= 0 ? priceDataList.getExactCountRealTwo() + "" : "0") + "件物品");
            }
        }
        LogUtil.debug(TAG, "onDeviceListReceive = " + isFixed + " - " + searchResultBinding.paramsView.hasActiveSortOrFilter());
        // The filter buttons are disabled only when nothing is filtered and there are no results.
        // When a filter is active, they stay enabled so it can be changed.
        if (!searchResultBinding.paramsView.hasActiveSortOrFilter() && (list == null || list.size() == 0)) {
            searchResultBinding.paramsView.setOneBtEnable(false);
            searchResultBinding.paramsView.setTwoBtEnable(false);
            searchResultBinding.paramsView.setThreeBtEnable(false);
            searchResultBinding.paramsView.setFiveBtEnable(false);
            searchResultBinding.paramsView.setSixBtEnable(false);
        } else {
            searchResultBinding.paramsView.setOneBtEnable(true);
            searchResultBinding.paramsView.setTwoBtEnable(true);
            searchResultBinding.paramsView.setThreeBtEnable(true);
            searchResultBinding.paramsView.setFiveBtEnable(true);
            searchResultBinding.paramsView.setSixBtEnable(true);
        }
    }

    /**
     * A preload sets the preload tag, and any call while that tag is set returns at once until
     * onDeviceListReceive clears it. The next page is the adapter's page number plus one with 30
     * items, so after page 2 it asks for page 3.
     */
    public void onLoadMoreFrom(boolean preLoad) {
        if ("preload".equals(searchResultBinding.dragLoadMoreLayout.getTag())) {
            return;
        }
        if (preLoad) {
            searchResultBinding.dragLoadMoreLayout.setTag("preload");
        }
        int pageNum = (int) (getSearchResultAdapter().getPageNum() + 1);
        setLoadMoreStatus(1);
        mProduct = getSearchKeyWord();
        getGoodsDataList(pageNum, 30, landingPageId, getSearchKeyWord(), false, false, false);

    }

    /**
     * Keeps loadMoreStatus, the adapter's simple footer and the drag layout's no-more flag in
     * step; only status 2 turns the last two on.
     */
    private void setLoadMoreStatus(int status) {
        this.loadMoreStatus = status;
        getSearchResultAdapter().setShowMoreSimple(status == 2);
        searchResultBinding.dragLoadMoreLayout.setNoMoreData(status == 2);
    }

    /**
     * 刷新数据
     */
    private void refreshCurrentData() {
        // A blank keyword skips the refresh. Otherwise it asks for page 1 sized to the items
        // already loaded, so the list keeps its length: 75 items shown request 75, none request
        // 30.
        String keyWord = getSearchKeyWord();
        if (TextUtil.isBlankOrNullString(keyWord)) {
            return;
        }
        searchByFixedPriceVM.getLevelListData(landingPageId, keyWord);
        getParamsTag(false, false);
        int pageSize = 30;
        DevicesListAdapter mAdapter = getSearchResultAdapter();
        if (mAdapter.getItems() != null && mAdapter.getItems().size() > 0) {
            pageSize = mAdapter.getItems().size();

        }
        setLoadMoreStatus(1);
        showLoading(true);
        mProduct = keyWord;
        getGoodsDataList(1, pageSize, landingPageId, keyWord, false, false, false);

    }

    /**
     * Does nothing until the adapter exists, because getSearchResultAdapter is not called here to
     * create it.
     */
    private final BroadcastReceiver goodsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (searchResultAdapter != null) {
                searchResultAdapter.refreshGoodsByDetail(2, 0, intent.getStringExtra("key_price_intent_data"));
            }
        }
    };

    @Override
    public DevicesListAdapter getSearchResultAdapter() {
        if (searchResultAdapter == null) {
            searchResultAdapter = new DevicesListAdapter();
            searchResultAdapter.setShowFooter(true);
            searchResultAdapter.setItemClickListener((itemView, position, devicesList) -> onDeviceClick(itemView, position, devicesList));
            searchResultAdapter.setChannelType(DevicesAdapter.ChannelType.TYPE_CHANNEL_FIVE);
        }
        return searchResultAdapter;
    }

    /**
     * Skipped once the activity is finishing. The overlay shows only when the drag layout is not
     * already refreshing, and any false call hides it.
     */
    private void showLoading(boolean b) {
        if (isFinishing()) {
            return;
        }
        if (b && !searchResultBinding.dragLoadMoreLayout.isRefreshing()) {
            searchResultBinding.loadingGroup.setVisibility(View.VISIBLE);
        } else {
            searchResultBinding.loadingGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void search(String key, boolean rebase) {
        timeViewModel.resetTimer();
        showLoading(true);
        getSearchResultAdapter().setItems(null);
        setLoadMoreStatus(1);
        searchByFixedPriceVM.loadQualityData();
        searchByFixedPriceVM.getLevelListData(landingPageId, key);
        getParamsTag(rebase, true);
        mProduct = key;
        getGoodsDataList(1, 30, landingPageId, key, false, false, true);
    }


    private void onDeviceClick(int itemView, int position, final DevicesList devicesList) {
        // While the experiment switch is off, a tap starts login and nothing opens.
        if (!ExperimentSwitch.isEnabled()) {
            ExperimentSwitch.startLogin(this);
            return;
        }
        // The tapped adapter item is turned into JSON once here and used by both branches.
        String key_data = new Gson().toJson(getSearchResultAdapter().getItem(position));
        // itemView 0 opens the detail page after click tracking, 1 goes through
        // onCheckBeforeByListData, and any other value does nothing.
        switch (itemView) {
            case 0:
                // Any exception thrown while tracking is caught, so the detail page still opens.
                try {
                    String isSort = searchResultBinding.paramsView.getIsSorted();
                    String isSelfPrice = searchResultBinding.paramsView.getFilterItemTry();
                    String priceData = null;
                    // The sort text is sent only when the params view reports sorting as 是.
                    if ("是".equals(isSort)) {
                        priceData = searchResultBinding.paramsView.getSortPop().getSelectedText();
                    }
                    String isFilter = "否";
                    if (searchResultBinding.paramsView.hasActiveSortOrFilter()) {
                        isFilter = "是";
                    }
                    String fromPage = "一口价活动搜索";
                    if (getPageFromInner() == 4) {
                        fromPage = "找货";
                    }
                    HomeSensorUtil.trackFallProductClickSimple(position, devicesList, isFilter, fromPage,
                            "" + FixedPriceGoodsListAct.Companion.getLandingPageIdConfig(), FixedPriceGoodsListAct.Companion.getActivityLandingNameConfig(), Search_type, getSearchKeyWord(),
                            isSort, priceData, isSelfPrice, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(SearchByFixedPriceActivity.this, DeviceDetailActivityTwo.class);
                intent.putExtra("price_key_is_recommended", devicesList.isRecommend);
                intent.putExtra("key_device_info_list_bean", key_data);
                intent.putExtra("entrance_type_from", 2);
                intent.putExtra("buyWay", BuyWay.SEARCH_FIND.code);
                intent.putExtra("key_landing_page_id", landingPageId);
                intent.putExtra("key_intent_price_detail_from", 7);
                intent.putExtra("key_filtering", searchResultBinding.paramsView.hasActiveSortOrFilter() ? "是" : "否");
                intent.putExtra("KEY_PAGE_TYPE", Search_type);
                intent.putExtra("key_word", getSearchKeyWord());
                intent.putExtra("key_if_filter_label", getMMergeTagAdapter().getHasSelectedText());
                startActivity(intent);
                break;
            case 1:
                // Uses the same source rule as tracking: entrance 4 gives 找货, any other value the
                // activity-search label.
                onCheckBeforeByListData(devicesList, key_data, landingPageId, 2, -1, 0, 0, -1, null, 7, getPageFromInner() == 4 ? "找货" : "一口价活动搜索");
                break;
            default:
                break;
        }
    }


    private String getPropertyNames() {
        // Joins the selected property option names with commas, so A and B give "A,B"; an
        // exception keeps whatever was joined before it.
        StringBuilder propertyName = new StringBuilder();
        try {
            for (int i = 0; i < searchResultBinding.paramsView.getPropertyPop().getSelectedOptionNames().size(); i++) {
                if (propertyName.length() > 0) {
                    propertyName.append(",");
                }
                propertyName.append(searchResultBinding.paramsView.getPropertyPop().getSelectedOptionNames().get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return propertyName.toString();
    }

    private void onSensorReturn(PriceDataList priceDataList) {
        // Failed results send nothing. The total goes out as text (empty without data) and as an
        // int (-1 when it is missing); isFirst is the first item's model or stays empty.
        if (!priceDataList.isSuccess()) {
            return;
        }
        String HAS_LIST = priceDataList.getData() != null ? priceDataList.getData().getTotal() + "" : "";
        String isFirst = "";
        if (priceDataList.getData() != null && priceDataList.getData().getItems() != null && priceDataList.getData().getItems().size() > 0) {
            isFirst = priceDataList.getData().getItems().get(0).model;
        }
        SearchTracker.Companion.trackSearchResultsReturn(Search_type, getSearchKeyWord(), "1搜索页", isFirst,
                HAS_LIST, priceDataList.getData() != null && priceDataList.getData().getTotal() != null ? (int) priceDataList.getData().getTotal().longValue() : -1);

    }

    /**
     * Returns the entrance given to startActivity, or 0 when it is absent or reading it throws.
     */
    private int getPageFromInner() {
        try {
            int pageFrom = getIntent().getIntExtra("key_intent_price_detail_from", 0);
            LogUtil.debug(TAG, "getPageFromInner = " + pageFrom);
            return pageFrom;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    private void onSensorResult(PriceDataList priceDataList, boolean isSuccess) {
        // Only successful results are tracked. A missing price bound shows as _: low 100 with high
        // 0 gives "100 ~ _", and both 0 give an empty string.
        if (!isSuccess) {
            return;
        }
        try {
            String price = "";
            long minPrice = searchResultBinding.paramsView.getPropertyParamsPop().getLowPrice();
            long maxPrice = searchResultBinding.paramsView.getPropertyParamsPop().getHighPrice();
            if (minPrice > 0 && maxPrice > 0) {
                price = minPrice + " ~ " + maxPrice;
            } else if (minPrice > 0) {
                price = minPrice + " ~ " + "_";
            } else if (maxPrice > 0) {
                price = "_ ~ " + maxPrice;
            }
            // 是 when the page has at least one item, otherwise 否.
            String HAS_LIST = priceDataList != null && priceDataList.getData() != null && priceDataList.getData().getItems() != null && priceDataList.getData().getItems().size() > 0 ? "是" : "否";

            ListLoadTracker.ListLoadRecorder recorder = ListLoadTracker.recorder;
            long frameStart = ListLoadTracker.getLoadStartTime();
            // The end is the load start plus the recorder's load duration, and the one API path
            // below is reported with that same duration.
            long frameEnd = ListLoadTracker.getLoadStartTime() + recorder.getLoadDuration();
            JSONArray apiUrlList = new JSONArray();
            apiUrlList.put("api/dh/auction/activities/second/level/goods/list");
            JSONArray apiLoadDurationList = new JSONArray();
            apiLoadDurationList.put(recorder.getLoadDuration());
            ActivityTracker.tracker.trackFilterConfirm(null, searchResultBinding.paramsView.getModelPop().joinBrandNames(), searchResultBinding.paramsView.getModelPop().joinModelNames(), getPublicArrayStr(searchResultBinding.paramsView.getLqPop().getTwoLevelJson())
                    , getFinenessStr(), searchResultBinding.paramsView.getSortPop().getSelectedText()
                    , getPropertyNames(), price, "活动搜索结果页", searchResultBinding.paramsView.getModelSelectedFlag(), HAS_LIST,
                    getParamsInfoByKey("mainpage_entrance_id"), getParamsInfoByKey("mainpage_entrance_name")
                    , null, null, "否", new JSONArray()
                    , frameStart, frameEnd, apiUrlList, apiLoadDurationList, (int) (priceDataList != null && priceDataList.getData() != null && priceDataList.getData().getTotal() != null ? priceDataList.getData().getTotal() : 0)
                    , priceDataList.getData() != null && priceDataList.getData().getTotal() != null ? priceDataList.getData().getTotal() : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Joins the level popup's first-level entries with commas; any JSON error returns an empty
     * string rather than a partial list.
     */
    private String getFinenessStr() {
        try {
            JSONArray reqJsono = searchResultBinding.paramsView.getLqPop().getOneLevelJson();
            String list = "";
            for (int i = 0; i < reqJsono.length(); i++) {
                if (!TextUtil.isBlankOrNullString(list)) {
                    list += ",";
                }
                list += reqJsono.getString(i);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Preloads when the last visible position is exactly 11 before the end, e.g. position 29 of 40
     * items, while showMore is false and no preload or drag load is running. Equality means a
     * fling that skips that position does not trigger it, and the layout manager must be a
     * LinearLayoutManager or the cast throws.
     */
    private void onPreLoadMore(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getLayoutManager() != null) {
            if (searchResultAdapter != null) {
                if (!searchResultAdapter.showMore) {
                    int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if ((recyclerView.getAdapter().getItemCount() - 11 == lastPosition) && !"preload".equals(searchResultBinding.dragLoadMoreLayout.getTag()) && !searchResultBinding.dragLoadMoreLayout.isLoading()) {
                        onLoadMoreFrom(true);
                    }
                }
            }
        }
    }

    /**
     * Sends exposure tracking for the visible result items with the same filter, sort and source
     * labels as click tracking. It returns early until the binding and adapter exist, and any
     * exception is caught and printed.
     */
    private void onSensorDeviceShow() {
        try {
            if (searchResultBinding == null || searchResultAdapter == null) {
                return;
            }
            String isFilter = "否";
            if (searchResultBinding.paramsView.hasActiveSortOrFilter()) {
                isFilter = "是";
            }

            String isSort = searchResultBinding.paramsView.getIsSorted();
            String isSelfPrice = searchResultBinding.paramsView.getFilterItemTry();
            String priceData = null;
            if ("是".equals(isSort)) {
                priceData = searchResultBinding.paramsView.getSortPop().getSelectedText();
            }


            String fromPage = "一口价活动搜索";
            if (getPageFromInner() == 4) {
                fromPage = "找货";
            }

            PriceSensorUtil.Companion.onOnePriceResultScrollStop(searchResultBinding.rvSearchResult, searchResultAdapter,
                    isFilter, fromPage, "" + FixedPriceGoodsListAct.Companion.getLandingPageIdConfig(), FixedPriceGoodsListAct.Companion.getActivityLandingNameConfig(), Search_type, getSearchKeyWord(),
                    isSort, priceData, isSelfPrice, null, null, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
