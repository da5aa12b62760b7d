/*
 * Shows the device list for one fixed-price bidding session, whose data arrives as a JSON string
 * extra and is parsed into GoodsListData. The view model delivers results through one listener:
 * type 0 carries the device list and type 1 carries the filter data used to build the pop windows.
 * Two copies of the filter bar exist, one inline and one pinned at the top, and scrolling decides
 * which is visible. Paging runs the request on the network executor and appends the result on the
 * main thread. A countdown timer moves the screen through the before-start, running and ended
 * states.
 */
package com.dh.auction.ui.activity.price;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.adapter.DevicesListRecyclerAdapter;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.DeviceDetailData;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.bean.total.AuctionListBean;
import com.dh.auction.databinding.ActivityOnePriceDeviceListBinding;
import com.dh.auction.ui.activity.auction.AuctionDevicesListViewModel;
import com.dh.auction.view.RadioSelectorGroupForPop;
import com.dh.auction.view.TimerTickerView;
import com.dh.auction.view.pop.CategoryListPopWindow;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.dh.auction.bean.DeviceModelCheck;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.AppExecutors;
import app.util2.DateUtil;

/**
 * <p>定价竞拍</p>
 * 定价竞拍列表页面
 */
public class DeviceListActivity extends BaseStatusActivity {

    /**
     * Extra keys passed to DeviceDetailActivity: the clicked position and the JSON of the current
     * list. KEY_BIDING_DATA_FIXED is also read by getBidingData and forwarded to
     * OnePriceSearchActivity.
     */
    public static final String KEY_CLICK_POSITION = "Click_Position";
    public static final String KEY_CURRENT_LIST_DATA = "Current_List_Data";
    public static final String KEY_BIDING_DATA_FIXED = "biding_data";

    private static final String TAG = "DeviceListActivity";
    /**
     * Message code removed from mHandler in onDestroy.
     */
    private static final int CODE_MESSAGE = 12206;
    private static final long delayTime = 3000;
    private ActivityOnePriceDeviceListBinding oneBinding;
    /**
     * Parsed from the intent by getBidingData. It stays null when the extra is blank, and most
     * methods then return early without loading anything.
     */
    private GoodsListData mGoodsListData;
    private AuctionDevicesListViewModel mAuctionViewModel;
    private CategoryListPopWindow branchPopWindow;
    private CategoryListPopWindow levelPopWindow;
    /**
     * Created once in initRecycler and handed to the adapter's constructor. getDeviceDataList
     * refills this same list in place and then notifies the adapter.
     */
    private List<DeviceDetailData> deviceList;
    private TimerTickerView mTimerTickerViewStyleThree;
    private DevicesListRecyclerAdapter devicesListRecyclerAdapter;
    /**
     * Last type-0 JSON received, sent whole to the detail screen so it can locate the clicked
     * item.
     */
    private JSONObject currentListData;
    /**
     * Page counter for paging. The listener resets it to 1 after every delivery, onAddList
     * increments it, and -1 marks that every item has been loaded.
     */
    private int currentPage = 1;
    private List<String> mCategoryList;
    private List<String> mEvaluationLevels;
    private List<String> mModelList;

    /**
     * Stores the filter selections from the latest confirm on either filter bar. Only the confirm
     * listeners in getLevelDataList call it.
     */
    private void setLevelRecord(List<String> categoryList, List<String> evaluationLevels, List<String> modelList) {
        this.mCategoryList = categoryList;
        this.mEvaluationLevels = evaluationLevels;
        this.mModelList = modelList;
    }


    /**
     * Its messages are removed and the reference is dropped in onDestroy.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Reads the JSON string extra and parses it with Gson. A blank or null extra leaves
     * mGoodsListData null.
     */
    private void getBidingData() {
        final String data = getIntent().getStringExtra(KEY_BIDING_DATA_FIXED);
        if (TextUtil.isBlankOrNullString(data)) {
            LogUtil.debug(TAG, "data null");
            return;
        }
        mGoodsListData = new Gson().fromJson(data, GoodsListData.class);
        LogUtil.debug(TAG, "mGoodsListData = " + mGoodsListData.toString());
    }

    /**
     * Styles the countdown view. Each removeViewAt takes the current last child, so the two calls
     * per bar strip the last two children from both the inline and the pinned selector.
     */
    private void initView() {
        mTimerTickerViewStyleThree.setLabelColor(R.color.black_halt_transparent);
        mTimerTickerViewStyleThree.setBackgroundRes(R.drawable.shape_corner_5_solid_black);
        mTimerTickerViewStyleThree.setDigitColor(R.color.white);
        mTimerTickerViewStyleThree.setDigitPadding(5, 0, 5, 0);

        /**
         * 移除两个筛选栏中最后两个按钮
         */
        oneBinding.idOnePriceSelectorInclude.idPriceDeviceSelector.removeViewAt(oneBinding.idOnePriceSelectorInclude.idPriceDeviceSelector.getChildCount() - 1);
        oneBinding.idOnePriceSelectorInclude.idPriceDeviceSelector.removeViewAt(oneBinding.idOnePriceSelectorInclude.idPriceDeviceSelector.getChildCount() - 1);
        oneBinding.idOnePriceSelectorTopInclude.idPriceDeviceSelector.removeViewAt(oneBinding.idOnePriceSelectorTopInclude.idPriceDeviceSelector.getChildCount() - 1);
        oneBinding.idOnePriceSelectorTopInclude.idPriceDeviceSelector.removeViewAt(oneBinding.idOnePriceSelectorTopInclude.idPriceDeviceSelector.getChildCount() - 1);
    }

    /**
     * @description 初始化recycler的高度
     */
    private void initRecyclerHeight() {
        // Posting defers the measurement until after layout, so getBottom returns the real
        // position of the header. Example: a display height of 2000 with the header bottom at 600
        // gives 1400 for both the scroll view and the refresh layout.
        oneBinding.idScrollOnePrice.post(() -> {
            int bottom = getWindowManager().getDefaultDisplay().getHeight();
            int height = bottom - oneBinding.idDeviceListHeadOnePrice.getBottom();
            LogUtil.debug(TAG, "bottom = " + bottom + "");
            LogUtil.debug(TAG, "getBottom = " + oneBinding.idDeviceListHeadOnePrice.getBottom() + "");
            LogUtil.debug(TAG, "height = " + height + "");
            ViewGroup.LayoutParams layoutParams = oneBinding.idScrollOnePrice.getLayoutParams();
            layoutParams.height = height;
            oneBinding.idScrollOnePrice.setLayoutParams(layoutParams);
            oneBinding.idPriceGoodsListRefreshLayout.getLayoutParams().height = height;
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getBidingData must come first because initRecycler, init and getData all return early
        // while mGoodsListData is null. initRecycler creates the adapter before initDevicesList
        // registers listeners that use it.
        super.onCreate(savedInstanceState);
        getBidingData();
        mAuctionViewModel = new ViewModelProvider(this).get(AuctionDevicesListViewModel.class);
        oneBinding = ActivityOnePriceDeviceListBinding.inflate(getLayoutInflater());
        setContentView(oneBinding.getRoot());
        mTimerTickerViewStyleThree = oneBinding.idDeviceListTimerPicker;
        initView();
        initRecycler();
        init();
        initRecyclerHeight();
        initDevicesList();
    }


    /**
     * Wires pull-to-refresh, bottom-of-list paging, the data listener, back and search clicks, and
     * the filter-bar switching. It then starts the first load through getData.
     */
    private void initDevicesList() {
        oneBinding.idPriceGoodsListRefreshLayout.setOnRefreshListener(() -> refresh());


        oneBinding.idDevicesListRecyclerOnePrice.addOnScrollListener(new RecyclerView.OnScrollListener() {

            /**
             * Callback method to be invoked when RecyclerView's scroll state changes.
             *
             * @param recyclerView The RecyclerView whose scroll state has changed.
             * @param newState     The updated scroll state.
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //停止滚动且已到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !oneBinding.idDevicesListRecyclerOnePrice.canScrollVertically(1)) {
                    onAddList();
                }
            }

        });


        // The null check on oneBinding skips results that arrive after onDestroy has cleared the
        // binding. Resetting currentPage to 1 makes paging restart from the first page after any
        // full or filtered reload.
        mAuctionViewModel.setDeviceListDataListener((type, listData) -> {
            //如果页面没销毁
            if (oneBinding != null && oneBinding.idPriceGoodsListRefreshLayout != null) {
                onDataReceive(type, listData);
                oneBinding.idPriceGoodsListRefreshLayout.setRefreshing(false);
                currentPage = 1;
                LogUtil.debug(TAG, "setDeviceListDataListener = " + type);
            }

        });
        //返回
        oneBinding.idDevicesListBackArrayOnePrice.setOnClickListener(v -> onBackPressed());
        //搜索
        oneBinding.idOnePriceSelectorInclude.idSearchDeviceOnePriceEdit.setOnClickListener(v -> search());
        oneBinding.idOnePriceSelectorTopInclude.idSearchDeviceOnePriceEdit.setOnClickListener(v -> search());
        // Scrolling the outer NestedScrollView moves the inline filter bar, so each scroll event
        // re-checks which bar should be shown.
        oneBinding.idScrollOnePrice.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            LogUtil.debug(TAG, "OnScrollChangeListener" + scrollX + " - " + scrollY);
            //切换顶部筛选布局的显示
            onScrollChange();
        });
        getData();
        // The pinned bar starts hidden, so only the inline bar shows until the user scrolls.
        oneBinding.idOnePriceSelectorTopInclude.idOnePriceSelectorInnerLayout.setVisibility(View.INVISIBLE);
        oneBinding.idOnePriceSelectorTopInclude.idOnePriceSelectorInnerLayout.setBackgroundColor(getResources().getColor(R.color.gray_F1F1F7));
    }

    /**
     * Loads the next page of 10 items. It does nothing when there is no bidding data, when
     * currentPage is below 1, or when fewer than 10 items are loaded, because the first page held
     * everything. Example: total 25 gives pages 2 and 3, the list reaches 20 and then 25, and 25
     * >= 25 sets currentPage to -1 and shows the end toast.
     */
    private void onAddList() {
        final RadioSelectorGroupForPop idPriceDeviceSelector = oneBinding.idOnePriceSelectorTopInclude.idPriceDeviceSelector;
        if (mGoodsListData == null) return;
        if (currentPage < 1) {
            LogUtil.debug(TAG, " - currentPage = " + currentPage);
            ToastUtils.showCenterToast("碰到我的底线啦~");
            return;
        }
        if (null == devicesListRecyclerAdapter.getDataList() ||
                devicesListRecyclerAdapter.getDataList().size() < 10) return;
        // The incremented value is captured in a final local, so the background request uses a
        // fixed page number even if currentPage changes later.
        final int page = ++currentPage;
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            final AuctionListBean auctionListBean;
            // The filters come from the pinned bar's pop windows, which are the same objects as
            // the inline bar's. Until the level data has loaded the pop windows are null, and the
            // page is requested without filters.
            if (null != idPriceDeviceSelector.getCategoryListPopWindow()
                    && null != idPriceDeviceSelector.getEvaluationLevelListPopWindow()
                    && null != idPriceDeviceSelector.getBrandAndModelMapPopWindow()) {
                auctionListBean = mAuctionViewModel.getDeviceListWithPage(mGoodsListData.biddingNo, idPriceDeviceSelector.getCategoryListPopWindow().getListData(), idPriceDeviceSelector.getEvaluationLevelListPopWindow().getDataList(), idPriceDeviceSelector.getBrandAndModelMapPopWindow().getDataList(), page, 10);
            } else {
                auctionListBean = mAuctionViewModel.getDeviceListWithPage(mGoodsListData.biddingNo, null, null, null, page, 10);
            }

            // The adapter list and the page counter are used only on the main thread. The network
            // call above runs on the networkIO executor.
            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                LogUtil.debug(TAG, "getDataList = " + devicesListRecyclerAdapter.getDataList().size()
                        + " - dataBean - = " + auctionListBean.total
                );

                //已加载全部数据
                if (devicesListRecyclerAdapter.getDataList().size() >= auctionListBean.total) {
                    currentPage = -1;
                    return;
                }
                devicesListRecyclerAdapter.getDataList().addAll(auctionListBean.dataList);
                devicesListRecyclerAdapter.notifyDataSetChanged();
                LogUtil.debug(TAG, "getDataList = " + devicesListRecyclerAdapter.getDataList().size()
                        + " - dataBean = " + auctionListBean.total
                );
                if (devicesListRecyclerAdapter.getDataList().size() >= auctionListBean.total) {
                    currentPage = -1;
                    ToastUtils.showCenterToast("碰到我的底线啦~");
                }
            });

        });

    }

    /**
     * Reloads the list with the filters currently held by the inline bar, passing -1 for both
     * price bounds.
     */
    private void refresh() {
        if (mGoodsListData == null) return;
        // The pop windows are created in getLevelDataList. Until the level data has loaded, a
        // pull-to-refresh reloads the list and the level data.
        final RadioSelectorGroupForPop selector = oneBinding.idOnePriceSelectorInclude.idPriceDeviceSelector;
        if (null == selector.getCategoryListPopWindow()
                || null == selector.getEvaluationLevelListPopWindow()
                || null == selector.getBrandAndModelMapPopWindow()) {
            getData();
            return;
        }
        mAuctionViewModel.
                getDeviceListWithLevel(mGoodsListData.biddingNo,
                        oneBinding.idOnePriceSelectorInclude.idPriceDeviceSelector.getCategoryListPopWindow().getListData(),
                        oneBinding.idOnePriceSelectorInclude.idPriceDeviceSelector.getEvaluationLevelListPopWindow().getDataList(),
                        oneBinding.idOnePriceSelectorInclude.idPriceDeviceSelector.getBrandAndModelMapPopWindow().getDataList()
                        , -1, -1);
    }

    /**
     * Compares the on-screen Y of the inline bar with that of the pinned bar. Example: inline at
     * 500 and pinned at 200 keeps the inline bar visible; after scrolling the inline bar to 150,
     * the pinned bar is shown and the inline one hidden.
     */
    private void onScrollChange() {
        final int[] originTopLocation = new int[2];
        final int[] topTopLocation = new int[2];
        oneBinding.idOnePriceSelectorInclude.idOnePriceSelectorInnerLayout.getLocationOnScreen(originTopLocation);
        oneBinding.idOnePriceSelectorTopInclude.idOnePriceSelectorInnerLayout.getLocationOnScreen(topTopLocation);
        if (originTopLocation[1] > topTopLocation[1]) {
            oneBinding.idOnePriceSelectorInclude.idOnePriceSelectorInnerLayout.setVisibility(View.VISIBLE);
            oneBinding.idOnePriceSelectorTopInclude.idOnePriceSelectorInnerLayout.setVisibility(View.INVISIBLE);
        } else {
            oneBinding.idOnePriceSelectorInclude.idOnePriceSelectorInnerLayout.setVisibility(View.INVISIBLE);
            oneBinding.idOnePriceSelectorTopInclude.idOnePriceSelectorInnerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 搜索
     */
    private void search() {
        if (mGoodsListData == null) return;
        final Intent intent = new Intent(this, OnePriceSearchActivity.class);
        intent.putExtra(KEY_BIDING_DATA_FIXED, mGoodsListData.toString());
        startActivity(intent);
        LogUtil.debug(TAG, "biddingNo = " + mGoodsListData.biddingNo + " - gmtStart = "
                + mGoodsListData.gmtStart + " - gmtExpire = " + mGoodsListData.gmtExpire);
    }

    /**
     * Requests the unfiltered list and the filter data. Their results reach the listener as type 0
     * and type 1.
     */
    private void getData() {
        if (mGoodsListData == null) return;

        mAuctionViewModel.getDeviceList(mGoodsListData.biddingNo);
        mAuctionViewModel.getDeviceLevelData(mGoodsListData.biddingNo);
    }


    /**
     * Dispatches a listener result by type. Types other than 0 and 1 are ignored.
     */
    private void onDataReceive(int type, JSONObject jsonObject) {
        if (type == 0) {
            getDeviceDataList(jsonObject);
            this.currentListData = jsonObject;
        } else if (type == 1) {
            getLevelDataList(jsonObject);
        }
    }


    /**
     * Clearing first means a null jsonObject leaves the list empty. Each element of "items" is
     * parsed into DeviceDetailData with Gson. A JSONException keeps the items parsed so far, and
     * the finally block refreshes the adapter in every case.
     */
    private void getDeviceDataList(JSONObject jsonObject) {
        try {
            deviceList.clear();
            if (null != jsonObject) {
                LogUtil.debug(TAG, "JSONObject = " + jsonObject.toString());
                JSONArray items = jsonObject.getJSONArray("items");
                Gson gson = new Gson();
                for (int i = 0; i < items.length(); i++) {
                    DeviceDetailData deviceDetailData = gson.fromJson(items.get(i).toString(), DeviceDetailData.class);
                    deviceList.add(deviceDetailData);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            devicesListRecyclerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Builds the category, brand/model and evaluation-level pop windows on the inline bar from the
     * level JSON. The pinned bar then reuses those same pop window objects, so a selection made on
     * either bar shows on both.
     */
    private void getLevelDataList(JSONObject jsonObject) {
        final List<String> categoryList = mAuctionViewModel.getCategory(jsonObject);
        final List<String> evaluationLevels = mAuctionViewModel.getLevelList(jsonObject);
        final Map<String, List<DeviceModelCheck>> modelList = mAuctionViewModel.getBrandAndModelMap(jsonObject);
        oneBinding.idOnePriceSelectorInclude.idPriceDeviceSelector.setCategoryListPopWindow(this, getWindowManager(), categoryList)
                .setBrandAndModelMapPopWindow(this, getWindowManager(), modelList)
                .setEvaluationLevelListPopWindow(this, getWindowManager(), evaluationLevels)
                .setOnResetListener(() -> {


                })
                .setOnPopConfirmListener((category1, evaluation1, brand, max, min) -> {
                    // Each confirm stores the selections and requests the list filtered by
                    // category, brand and level together with the max and min bounds from the pop
                    // window.
                    LogUtil.debug(TAG, "category1 = " + Arrays.toString(category1.toArray()));
                    LogUtil.debug(TAG, "brand = " + Arrays.toString(evaluation1.toArray()));
                    LogUtil.debug(TAG, "evaluation1 = " + Arrays.toString(brand.toArray()));
                    setLevelRecord(category1, brand, evaluation1);
                    if (mGoodsListData == null) return;
                    LogUtil.debug(TAG, "top visible = " + oneBinding.idOnePriceSelectorInclude.idOnePriceSelectorInnerLayout.getVisibility());
                    mAuctionViewModel.getDeviceListWithLevel(mGoodsListData.biddingNo,
                            category1,
                            brand,
                            evaluation1, max, min);
                })
                .setItemCheckChangeListener((position, status) -> {
                    // Updates the look of the item that was checked on this bar.
                    oneBinding.idOnePriceSelectorInclude.idPriceDeviceSelector.onSelectorStatusChange(oneBinding.idOnePriceSelectorInclude.idPriceDeviceSelector, position, status);
                });

        // Same wiring as the inline bar, but it takes the inline bar's pop window objects instead
        // of creating new ones.
        oneBinding.idOnePriceSelectorTopInclude.idPriceDeviceSelector.setCategoryListPopWindow(oneBinding.idOnePriceSelectorInclude.idPriceDeviceSelector.getCategoryListPopWindow())
                .setBrandAndModelMapPopWindow(oneBinding.idOnePriceSelectorInclude.idPriceDeviceSelector.getBrandAndModelMapPopWindow())
                .setEvaluationLevelListPopWindow(oneBinding.idOnePriceSelectorInclude.idPriceDeviceSelector.getEvaluationLevelListPopWindow())
                .setOnResetListener(() -> {
                })
                .setOnPopConfirmListener((category1, evaluation1, brand, max, min) -> {
                    LogUtil.debug(TAG, "category1 = " + Arrays.toString(category1.toArray()));
                    LogUtil.debug(TAG, "brand = " + Arrays.toString(evaluation1.toArray()));
                    LogUtil.debug(TAG, "evaluation1 = " + Arrays.toString(brand.toArray()));
                    setLevelRecord(category1, brand, evaluation1);
                    if (mGoodsListData == null) return;
                    LogUtil.debug(TAG, "top 1 visible = " + oneBinding.idOnePriceSelectorTopInclude.idOnePriceSelectorInnerLayout.getVisibility());
                    mAuctionViewModel.getDeviceListWithLevel(mGoodsListData.biddingNo,
                            category1,
                            brand,
                            evaluation1, max, min);
                })
                .setItemCheckChangeListener((position, status) -> {
                    oneBinding.idOnePriceSelectorTopInclude.idPriceDeviceSelector.onSelectorStatusChange(oneBinding.idOnePriceSelectorTopInclude.idPriceDeviceSelector, position, status);
                });
    }


    /**
     * Picks the state from the current time and the session times parsed by DateUtil.parseMillis.
     * Example: start at 10:00, expiry at 12:00 and now 11:00 falls in the second branch, so the
     * label reads the end countdown and the timer runs for about one hour. Afterwards the session
     * name and description are shown.
     */
    private void init() {
        if (mGoodsListData == null) return;
        long gmtStart = DateUtil.parseMillis(mGoodsListData.gmtStart);
        long gmtExpire = DateUtil.parseMillis(mGoodsListData.gmtExpire);
        long currentTime = System.currentTimeMillis();
        mTimerTickerViewStyleThree.setVisibility(View.VISIBLE);
        oneBinding.idListFinishTimeShowText.setVisibility(View.INVISIBLE);
        if (currentTime < gmtStart) {
            mTimerTickerViewStyleThree.setLabelText("距开始");
            setPicker(gmtStart - System.currentTimeMillis());
            oneBinding.idOnePriceBidStatusText.setText(getResources().getString(R.string.string_208));
        } else if (currentTime < gmtExpire) {
            mTimerTickerViewStyleThree.setLabelText("距结束");
            setPicker(gmtExpire - System.currentTimeMillis());
            oneBinding.idOnePriceBidStatusText.setText(getResources().getString(R.string.string_18));
        } else {
            mTimerTickerViewStyleThree.setLabelText("已结束");
            oneBinding.idOnePriceBidStatusText.setText(getResources().getString(R.string.string_209));
            oneBinding.idListFinishTimeShowText.setVisibility(View.VISIBLE);
            oneBinding.idListFinishTimeShowText.setText("结束时间:" + DateUtil.timeMillisToHours(mGoodsListData.gmtExpire));
        }
        oneBinding.idBidNameTextOnePrice.setText(mGoodsListData.biddingName);
        oneBinding.idBidDescOnePrice.setText(mGoodsListData.biddingDesc);
    }

    /**
     * Sets the countdown in milliseconds and restarts it. When it finishes, the list is reloaded
     * and init runs again, so before-start moves to running and running moves to ended.
     */
    private void setPicker(long picker) {
        mTimerTickerViewStyleThree.setInterval(picker)
                .setFinishListener(() -> {
                    mAuctionViewModel.getDeviceList(mGoodsListData.biddingNo);
                    init();
                })
                .restart();
    }

    /**
     * The list and the adapter are created only once. Without bidding data the adapter is never
     * configured or attached to the RecyclerView.
     */
    private void initRecycler() {
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }
        if (devicesListRecyclerAdapter == null) {
            devicesListRecyclerAdapter = new DevicesListRecyclerAdapter(
                    this,
                    deviceList
            );
        }
        if (mGoodsListData == null) return;
        // The session start and expiry strings are passed to the adapter, and a click on an item's
        // button opens the detail screen for that index.
        devicesListRecyclerAdapter.setBidType(3)
                .setStartTime(mGoodsListData.gmtStart)
                .setEndTime(mGoodsListData.gmtExpire)
                .setOnItemButtonClickListener(index -> startActivity(getDataIntent(index)));
        oneBinding.idDevicesListRecyclerOnePrice.setLayoutManager(new LinearLayoutManager(this));
        oneBinding.idDevicesListRecyclerOnePrice.setAdapter(devicesListRecyclerAdapter);
    }

    /**
     * 构建跳转设备详情页的 Intent
     *
     * @param index 点击的位置
     * @return 详情页 Intent
     */
    private Intent getDataIntent(int index) {
        // Builds the detail-screen intent. Extras whose source is null are left out, while the
        // clicked position is always added.
        final Intent intent = new Intent(this, DeviceDetailActivity.class);
        if (null != currentListData) {
            intent.putExtra(KEY_CURRENT_LIST_DATA, currentListData.toString());
        }
        intent.putExtra(KEY_CLICK_POSITION, index);
        if (mGoodsListData != null) {
            intent.putExtra(KEY_BIDING_DATA_FIXED, mGoodsListData.toString());
        }
        return intent;
    }

    /**
     * Clearing oneBinding makes the listener guard skip late results. Cancelling the timer keeps
     * its finish listener from reloading data after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        oneBinding = null;
        if (mTimerTickerViewStyleThree != null) {
            mTimerTickerViewStyleThree.cancel();
        }
        mTimerTickerViewStyleThree = null;
        if (mHandler == null) return;
        mHandler.removeMessages(CODE_MESSAGE);
        mHandler = null;
    }

}
