/*
 * Shows the devices of one auction in a pull-to-refresh list with filter pop-ups and a countdown.
 * Startup parses the auction from the intent, sizes the list, starts the countdown and attaches
 * the adapter. Each onResume asks the view model for the first page and the filter data. Both
 * replies come back through one listener that routes them by code and resets paging. Scrolling to
 * the bottom fetches further pages of 10 on the network executor and appends them on the main
 * thread until the server total is reached.
 */
package com.dh.auction.ui.activity.auction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.adapter.AuctionDevicesListRecyclerAdapter;
import com.dh.auction.bean.DeviceDetailData;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.bean.total.AuctionListBean;
import com.dh.auction.ui.auctioncenter.SearchGoodsActivity;
import com.dh.auction.view.AuctionSwipeRefreshLayout;
import com.dh.auction.view.RadioSelectorGroupForPop;
import com.dh.auction.view.TimerTickerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.AppExecutors;
import app.util2.DateUtil;

/**
 * Shows the devices of one auction, parsed from the JSON extra KEY_BIDING_DATA. Without that
 * extra, mGoodsListData stays null and loading, paging, refresh, the countdown and the search icon
 * all return early.
 */
public class AuctionDevicesListActivity extends AppCompatActivity {

    /**
     * Holds the auction as JSON; the same key is reused when the auction is passed on to the
     * search screen.
     */
    public static final String KEY_BIDING_DATA = "key_biding_data";
    public static final String KEY_CURRENT_LIST_DATA = "Current_List_Data";
    public static final String KEY_CLICK_POSITION = "Click_Position";

    private static final String TAG = "AuctionDevicesListActivity";

    private AuctionDevicesListViewModel mViewModel;

    private GoodsListData mGoodsListData;

    /**
     * Next page to request: starts at 1, grows by one per bottom-scroll fetch, becomes -1 once the
     * list holds the server total, and goes back to 1 on every view-model reply.
     */
    private int currentPage = 1;

    private List<DeviceDetailData> deviceList;
    private RadioSelectorGroupForPop selectorGroup;
    private TimerTickerView mTimerTickerView;
    private ImageView backArrow;
    private ImageView searchIcon;
    private RecyclerView mDataRecycler;
    private AuctionSwipeRefreshLayout refreshLayout;
    private AuctionDevicesListRecyclerAdapter recyclerAdapter;
    private TextView finishShow;
    private ConstraintLayout innerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        // The view model must exist before initView, because setViewListener registers the reply
        // listener on it.
        mViewModel = new ViewModelProvider(this).get(AuctionDevicesListViewModel.class);
        // Runs before the timer and recycler setup, since both return early unless mGoodsListData
        // was parsed here.
        getIntentData();
        initView();
        initTimerTicker();
        initRecycler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, not only at creation; the intent itself is
        // parsed once in onCreate.
        getDataList();
    }

    private void getIntentData() {
        String biddingData = getIntent().getStringExtra(KEY_BIDING_DATA);
        LogUtil.debug(TAG, "bid data = " + biddingData);
        if (TextUtil.isBlankOrNullString(biddingData)) {
            LogUtil.debug(TAG, "bid data null");
            return;
        }
        getGoodsListData(biddingData);
    }

    private void getGoodsListData(String biddingData) {
        Gson gson = new Gson();
        mGoodsListData = gson.fromJson(biddingData, GoodsListData.class);
    }


    private void initView() {
        mDataRecycler = findViewById(R.id.id_devices_list_recycler);
        selectorGroup = findViewById(R.id.id_device_selector);
        mTimerTickerView = findViewById(R.id.id_device_list_timer_picker);
        backArrow = findViewById(R.id.id_devices_list_back_array);
        searchIcon = findViewById(R.id.id_device_list_search);
        finishShow = findViewById(R.id.id_auction_finish_time_show_text);
        refreshLayout = findViewById(R.id.id_auction_list_refresh_layout);
        innerLayout = findViewById(R.id.id_auction_refresh_inner_layout);

        // With more than two children, the second-to-last child is kept in the layout but not
        // shown.
        if (selectorGroup.getChildCount() > 2) {
            selectorGroup.getChildAt(selectorGroup.getChildCount() - 2).setVisibility(View.INVISIBLE);
        }
        initRecyclerHeight();

        setViewListener();
    }


    private void setViewListener() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        mDataRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(1) is false once the list cannot move further down, so a
                    // page is fetched only when scrolling stops at the bottom.
                    if (!mDataRecycler.canScrollVertically(1)){
                        onAddList();
                    }
                }
            }
        });
        // One listener serves both reply codes, so a filter-data reply also resets currentPage to
        // 1 and stops the refresh spinner.
        mViewModel.setDeviceListDataListener((code, data) -> {
            onDataReceive(code, data);
            refreshLayout.setRefreshing(false);
            currentPage = 1;
        });

        backArrow.setOnClickListener(v -> onBackPressed());
        searchIcon.setOnClickListener(v -> {
            if (mGoodsListData == null) {
                return;
            }
            startActivity(search(mGoodsListData));
        });


    }

    private void onRefresh() {
        if (mGoodsListData == null) {
            return;
        }
        // Until the filter data has built all three pop-ups, refresh asks for the unfiltered list;
        // afterwards it resends the current selections with -1 for both price bounds.
        if (selectorGroup.getCategoryListPopWindow() == null || selectorGroup.getEvaluationLevelListPopWindow() == null || selectorGroup.getBrandAndModelMapPopWindow() == null) {
            mViewModel.getDeviceList(mGoodsListData.biddingNo);
        } else {
            mViewModel.getDeviceListWithLevel(mGoodsListData.biddingNo,
                    selectorGroup.getCategoryListPopWindow().getListData(),
                    selectorGroup.getEvaluationLevelListPopWindow().getDataList(),
                    selectorGroup.getBrandAndModelMapPopWindow().getDataList(), -1, -1);
        }
    }

    private void onAddList(){
        if (mGoodsListData == null) {
            return;
        }
        // A value below 1 is the -1 set when the list reached the server total, so only the
        // end-of-list toast is shown.
        if (currentPage < 1) {
            LogUtil.debug(TAG, "currentSize = " + recyclerAdapter.getDataList().size());
            ToastUtils.showCenterToast("碰到我的底线啦~");
            return;
        }
        // A list shorter than one page of 10 already holds everything; for example, 7 items after
        // a refresh means no further page is requested.
        if (recyclerAdapter.getDataList() == null || recyclerAdapter.getDataList().size() < 10) {
            return;
        }
        currentPage++;
        // The page request runs on the network thread. Only the list change and the adapter update
        // go back to the main thread. The task asks for the page counted here, not for whatever
        // currentPage holds when it runs, so a second scroll before the reply cannot skip a page.
        int page = currentPage;
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            AuctionListBean auctionListBean;
            if (selectorGroup.getCategoryListPopWindow() == null || selectorGroup.getEvaluationLevelListPopWindow() == null || selectorGroup.getBrandAndModelMapPopWindow() == null) {
                auctionListBean = mViewModel.getDeviceListWithPage(mGoodsListData.biddingNo, null, null, null, page, 10);
            } else {
                auctionListBean = mViewModel.getDeviceListWithPage(mGoodsListData.biddingNo,
                        selectorGroup.getCategoryListPopWindow().getListData(),
                        selectorGroup.getEvaluationLevelListPopWindow().getDataList(),
                        selectorGroup.getBrandAndModelMapPopWindow().getDataList(), page, 10);
            }
            // Checked on the network thread before anything is appended; if the list already
            // matches the total, paging just stops without a toast.
            if (recyclerAdapter.getDataList().size() >= auctionListBean.total) {
                currentPage = -1;
                return;
            }
            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                recyclerAdapter.getDataList().addAll(auctionListBean.dataList);
                recyclerAdapter.notifyDataSetChanged();
                // Example: total 25, list 20, page adds 5, giving 25 >= 25, so paging ends at -1
                // and the toast appears once.
                if (recyclerAdapter.getDataList().size() >= auctionListBean.total) {
                    currentPage = -1;
                    ToastUtils.showCenterToast("碰到我的底线啦~");
                }
            });
        });
    }

    private Intent search(GoodsListData mGoodsListData) {
        Intent searchIntent = new Intent(this, SearchGoodsActivity.class);
        searchIntent.putExtra(KEY_BIDING_DATA, mGoodsListData.toString());
        LogUtil.debug(TAG, "biddingNo = " + mGoodsListData.biddingNo + " - gmtStart = " + mGoodsListData.gmtStart + " - gmtExpire = " + mGoodsListData.gmtExpire);
        return searchIntent;
    }

    private void getDataList() {
        if (mGoodsListData == null) {
            return;
        }
        mViewModel.getDeviceList(mGoodsListData.biddingNo);
        mViewModel.getDeviceLevelData(mGoodsListData.biddingNo);
    }

    private void initRecyclerHeight() {
        // Posted so it runs after layout, when getTop returns the real position of the refresh
        // layout.
        refreshLayout.post(() -> {
            int bottom = getWindowManager().getDefaultDisplay().getHeight();
            int top = refreshLayout.getTop();
            // height = bottom - top
            int height = bottom - top;
            LogUtil.debug(TAG, "bottom = " + bottom + " - top = " + top + " - height = " + height);
            // For a 1920-pixel display and a top of 300, all three views get a height of 1620,
            // filling the rest of the screen.
            refreshLayout.getLayoutParams().height = height;
            innerLayout.getLayoutParams().height = height;
            mDataRecycler.getLayoutParams().height = height;
        });
    }


    private void initRecycler() {
        // deviceList and the adapter are created once; getDeviceDataList later clears and refills
        // this same list in place before notifying the adapter.
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }
        if (recyclerAdapter == null) {
            recyclerAdapter = new AuctionDevicesListRecyclerAdapter(this, deviceList);
        }
        // Without auction data, no layout manager or adapter is attached, so the list stays empty.
        if (mGoodsListData == null) {
            return;
        }

        recyclerAdapter
                .setBidType(1)
                .setStartTime(mGoodsListData.gmtStart)
                .setEndTime(mGoodsListData.gmtExpire)
                .setOnItemButtonClickListener(pos -> startActivity(getDataIntent(pos)));

        mDataRecycler.setLayoutManager(new LinearLayoutManager(this));
        mDataRecycler.setAdapter(recyclerAdapter);
    }


    private void initTimerTicker() {
        if (mGoodsListData == null) {
            return;
        }
        // The countdown has three phases: before the start, before the expiry, and finished, where
        // the ticker is hidden and the end time is shown as text.
        long start = DateUtil.parseMillis(mGoodsListData.gmtStart);
        long end = DateUtil.parseMillis(mGoodsListData.gmtExpire);
        long now = System.currentTimeMillis();
        mTimerTickerView.setVisibility(View.VISIBLE);
        finishShow.setVisibility(View.INVISIBLE);
        // Example: start at 10:00 and now 9:58 gives the before-start label and a two-minute
        // interval. The interval is taken from a fresh clock reading, not from now.
        if (now < start) {
            mTimerTickerView.setLabelText("距开始").setLabelColor(R.color.white);
            setPicker(start - System.currentTimeMillis());
            return;
        }
        if (now < end) {
            mTimerTickerView.setLabelText("距结束").setLabelColor(R.color.white);
            setPicker(end - System.currentTimeMillis());
            return;
        }
        mTimerTickerView.setLabelText("已结束").setLabelColor(R.color.white);
        mTimerTickerView.setVisibility(View.INVISIBLE);
        finishShow.setVisibility(View.VISIBLE);
        finishShow.setText("结束时间:" + DateUtil.timeMillisToHours(mGoodsListData.gmtExpire));


    }

    private void setPicker(long now) {
        // The parameter is the remaining interval, not a timestamp. When it runs out, a 3000 ms
        // delay follows, then initTimerTicker picks the next phase and the list is reloaded, so
        // the before-start countdown leads on to the before-end one.
        mTimerTickerView.setInterval(now)
                .setFinishListener(() -> mTimerTickerView.postDelayed(() -> {
                    initTimerTicker();
                    getDataList();
                }, 3000))
                .restart();
    }

    private void onDataReceive(int code, JSONObject data) {
        // 0: device list, 1: level/filter data
        if (code == 0) {
            getDeviceDataList(data);
        }
        else if (code == 1) {
            getLevelDataList(data);
        }
    }

    private void getDeviceDataList(JSONObject data) {
        try {
            // Clearing comes first, so null data gives an empty list. If parsing fails partway,
            // the items parsed before the failure stay in the list.
            deviceList.clear();
            if (data != null) {
                JSONArray items = data.getJSONArray("items");
                Gson gson = new Gson();
                for (int i = 0; i < items.length(); i++) {
                    DeviceDetailData detailData = gson.fromJson(items.get(i).toString(), DeviceDetailData.class);
                    deviceList.add(detailData);
                }
                LogUtil.debug(TAG, "deviceList size = " + deviceList.size() +
                        "- jsonArray.length() = " + items.length());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs on success, on null data and after a JSON error alike, so the adapter always
            // matches deviceList.
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    private void getLevelDataList(JSONObject data) {
        // Each filter reply rebuilds the pop-ups. Once they are set, onRefresh and onAddList
        // switch to filtered requests.
        List categoryList = mViewModel.getCategory(data);
        List levelList = mViewModel.getLevelList(data);
        Map brandAndModelMap = mViewModel.getBrandAndModelMap(data);

        selectorGroup.setCategoryListPopWindow(AuctionDevicesListActivity.this, getWindowManager(), categoryList)
                .setBrandAndModelMapPopWindow(AuctionDevicesListActivity.this, getWindowManager(),
                        brandAndModelMap)
                .setEvaluationLevelListPopWindow(AuctionDevicesListActivity.this, getWindowManager(),
                        levelList)
                .setReferencePricePopWindow(AuctionDevicesListActivity.this, getWindowManager())
                .setOnResetListener(() -> {
                })
                .setOnPopConfirmListener((category, brand, evaluation, priceMin, priceMax) -> {
                    LogUtil.debug(TAG, "category1 = " + Arrays.toString(category.toArray()));
                    LogUtil.debug(TAG, "brand = " + Arrays.toString(brand.toArray()));
                    LogUtil.debug(TAG, "evaluation1 = " + Arrays.toString(evaluation.toArray()));
                    LogUtil.debug(TAG, "price = " + priceMin + " - " + priceMax);
                    if (mGoodsListData == null) {
                        return;
                    }
                    // The confirmed selections are passed in the order category, evaluation,
                    // brand, the same order onRefresh uses, together with the chosen price bounds.
                    mViewModel.getDeviceListWithLevel(mGoodsListData.biddingNo, category, evaluation,
                            brand, priceMin, priceMax);
                })
                .setItemCheckChangeListener((pos, status) -> selectorGroup.onSelectorStatusChange(selectorGroup, pos, status));
    }

    /**
     * The detail screen receives the adapter's whole list object plus the tapped position, so it
     * can locate the item itself.
     */
    private Intent getDataIntent(int item) {
        LogUtil.debug(TAG, "item = " + item);
        Intent intent = new Intent(this, MyAuctionDetailActivity.class);
        if (recyclerAdapter != null) {
            intent.putExtra("auction_good_list", recyclerAdapter.getDataListObject());
        }
        intent.putExtra("auction_position", item);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ticker view is null only if onCreate stopped before initView ran.
        if (mTimerTickerView == null) {
            return;
        }

        // Cancels the countdown set up by setPicker when the screen is destroyed.
        mTimerTickerView.cancel();
    }
}
