/*
 * Search screen for one bidding session: the session arrives as JSON in the "biding_data" extra,
 * and pressing Enter in the search box asks DeviceListViewModel for items whose product matches
 * the text. The view model's callback replaces the shown list and toggles an empty-state layout.
 * Tapping an item opens DeviceDetailActivity with the whole raw list JSON and the tapped position.
 * Two text links look up help pages through LevelGetViewModel and open them in a WebView. onCreate
 * must parse the intent data before initRecycler, which skips setup without it.
 */
package com.dh.auction.ui.activity.price;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dh.auction.R;
import com.dh.auction.adapter.DevicesListRecyclerAdapter;
import com.dh.auction.bean.DeviceDetailData;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.bean.LevelUrl;
import com.dh.auction.databinding.ActivitySearchBidBinding;
import com.dh.auction.model.LevelGetViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.AppExecutors;
import com.dh.auction.ui.activity.web.WebViewActivity;

public class OnePriceSearchActivity extends AppCompatActivity {
    private static final String TAG = AppCompatActivity.class.getSimpleName();
    private ActivitySearchBidBinding binding;
    private DeviceListViewModel mViewModel;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<DeviceDetailData> deviceList;
    private DevicesListRecyclerAdapter devicesListRecyclerAdapter;
    private GoodsListData mGoodsListData;
    /**
     * Last list response, kept so the detail screen receives the same data the rows were built
     * from.
     */
    private JSONObject currentListData;
    private LevelGetViewModel levelGetViewModel;

    /**
     * Leaves mGoodsListData null when the extra is missing, which later makes search and recycler
     * setup do nothing.
     */
    private void getBidingData() {
        //传递过来的数据
        String dataString = getIntent().getStringExtra("biding_data");
        if (TextUtil.isBlankOrNullString(dataString)) {
            LogUtil.debug(TAG, "data null");
            return;
        }

        mGoodsListData = new Gson().fromJson(dataString, GoodsListData.class);
        LogUtil.debug(TAG, "mGoodsListData = " + mGoodsListData.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySearchBidBinding.inflate(getLayoutInflater());
        mViewModel = new ViewModelProvider(this).get(DeviceListViewModel.class);
        setContentView(binding.getRoot());

        getBidingData();

        init();

        //初始化RecyclerView
        initRecycler();

        initHeight();

        setListener();
    }

    /**
     * The empty-state layout starts visible because no search has run yet; setPadding values are
     * in pixels.
     */
    private void init() {
        binding.includeSearchNullDefaultLayout.idWithoutListLayout.setVisibility(View.VISIBLE);
        binding.idMyAuctionSearchEdit.setHint(getResources().getString(R.string.string_207));
        binding.idSearchAuctionRecycler.setPadding(6, 12, 6, 12);
        binding.includeSearchNullDefaultLayout.idWithoutListTipText.setText("暂无数据");
        binding.includeSearchNullDefaultLayout.idWithoutListTipContentText.setText("");
        binding.includeSearchNullDefaultLayout.idWithoutListLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    private void setListener() {
        binding.idBidAuctionRuText.setOnClickListener(v->startWeb("竞拍规则"));

        binding.idBidQueAnText.setOnClickListener(v->startWeb("常见问题"));

        mViewModel.setDeviceListDataListener((type, jsonObject) -> onDataReceive(type, jsonObject));

        // Returns true only when a search was started, consuming the key; for blank text it
        // returns false so the key event is handled as usual.
        binding.idMyAuctionSearchEdit.setOnKeyListener((view, i, keyEvent) -> {
            //按下的如果是 enter 也就是回车键
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                //隐藏软键盘
                LogUtil.debug(TAG, "KEYCODE_ENTER");

                if (TextUtil.isBlankOrNullString(binding.idMyAuctionSearchEdit.getText().toString())) {
                    return false;
                }

                search(binding.idMyAuctionSearchEdit.getText().toString());

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                return true;
            }
            return false;
        });

        binding.idBidSearchCancelText.setOnClickListener(v->{
            finish();
        });
    }

    /**
     * The help view model is created lazily on first tap. The URL list is loaded on the network
     * executor, and activities are started on the main thread. Every entry whose name contains the
     * label opens its own WebView.
     */
    private void startWeb(String name) {
        if (levelGetViewModel == null) {
            levelGetViewModel = new ViewModelProvider(this).get(LevelGetViewModel.class);
        }

        //读取数据
        AppExecutors.getInstance().getNetworkExecutor().execute(()->{
            List<LevelUrl> levelUrlList = levelGetViewModel.getLevelDes();

            AppExecutors.getInstance().getMainThreadExecutor().execute(()->{
                for (LevelUrl model : levelUrlList) {
                    if (model.name.contains(name)) {
                        startWebView(model.url, name);
                    }
                }
            });

        });
    }

    /**
     * Blank URLs are skipped so no empty page is opened.
     */
    private void startWebView(String url, String name) {
        LogUtil.debug(TAG, "ulr = " + url);
        if (TextUtil.isBlankOrNullString(url)) {
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    /**
     * Without session data there is no biddingNo to query, so nothing is sent.
     */
    private void search(String product) {
        if (mGoodsListData == null) {
            return;
        }

        mViewModel.getDeviceListWithProduct(mGoodsListData.biddingNo, product);
    }

    /**
     * Creates the list and adapter first, so later callbacks always have both, even when the
     * session data is missing and no layout manager or adapter gets attached.
     */
    private void initRecycler() {
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }

        if (devicesListRecyclerAdapter == null) {
            devicesListRecyclerAdapter = new DevicesListRecyclerAdapter(this, deviceList);
        }

        if (mGoodsListData == null) {
            return;
        }

        devicesListRecyclerAdapter
                .setBidType(3)
                .setStartTime(mGoodsListData.gmtStart)
                .setEndTime(mGoodsListData.gmtExpire)
                .setOnItemButtonClickListener(position->startActivity(getDataIntent(position)));

        binding.idSearchAuctionRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.idSearchAuctionRecycler.setAdapter(devicesListRecyclerAdapter);
    }

    /**
     * Only list results change the screen; level results are ignored here. A null result is stored
     * too, so a later detail intent carries no list data.
     */
    private void onDataReceive(int type, JSONObject jsonObject) {
        switch (type) {
            case DeviceListViewModel.TYPE_DEVICE_LIST:
                currentListData = jsonObject;
                getDeviceDataList(jsonObject);
                break;
            case DeviceListViewModel.TYPE_DEVICE_LEVEL:
                break;
        }
    }

    /**
     * Clears first so a failed or empty search shows no stale rows. The finally block always
     * refreshes the adapter and shows the empty-state layout when nothing was added, including on
     * null input or a JSONException. Each array element is turned back into text and mapped to
     * DeviceDetailData with Gson.
     */
    private void getDeviceDataList(JSONObject jsonObject) {
        try {
            deviceList.clear();
            if (jsonObject == null) {
                return;
            }

            JSONArray jsonArray = jsonObject.getJSONArray("items");
            Gson gson = new Gson();
            //遍历数组

            for (int i = 0; i < jsonArray.length(); i++) {
                DeviceDetailData data = gson.fromJson(jsonArray.get(i).toString(),
                        DeviceDetailData.class);

                deviceList.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            devicesListRecyclerAdapter.notifyDataSetChanged();

            if (deviceList.size() > 0) {
                binding.includeSearchNullDefaultLayout.idWithoutListLayout.setVisibility(View.INVISIBLE);
            } else {
                binding.includeSearchNullDefaultLayout.idWithoutListLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Extras for null data are left out, so the detail screen must cope with their absence.
     */
    private Intent getDataIntent(int position) {
        Intent intent = new Intent(this, DeviceDetailActivity.class);
        if (currentListData != null) {
            intent.putExtra("Current_List_Data", currentListData.toString());
        }
        intent.putExtra("Click_Position", position);

        if (mGoodsListData != null) {
            intent.putExtra("biding_data", mGoodsListData.toString());
        }
        return  intent;
    }

    /**
     * Posted so it runs after layout, when getTop returns real positions. The recycler's height
     * becomes the gap between its top and the bottom bar's top; for example, a bottom bar at 1800
     * and a recycler top of 200 give a height of 1600.
     */
    private void initHeight() {
        binding.idSearchAuctionRecycler.post(()->{

            //获取底部控件的top
            int bottom = binding.idSearchBottomLayout.getTop();
            //获取 recycler 的top
            int top = binding.idSearchAuctionRecycler.getTop();
            //获取距离
            int heightRecycler = bottom - top;

            LogUtil.debug(TAG, "heightRecycler = " + heightRecycler + " - bottom = " + bottom + " - top = " + top);

            ViewGroup.LayoutParams layoutParams = binding.idSearchAuctionRecycler.getLayoutParams();
            layoutParams.height = heightRecycler;
            binding.idSearchAuctionRecycler.setLayoutParams(layoutParams);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the view binding so the views are not referenced past destruction.
        binding = null;
    }
}
