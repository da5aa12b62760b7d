/*
 * Searches the devices of one auction session, which arrives as JSON in the "key_biding_data"
 * extra. onCreate parses that extra before initRecycler, because the adapter's times and its
 * attachment to the RecyclerView depend on it. Pressing Enter in the search box sends the text and
 * the session's biddingNo to AuctionDevicesListViewModel on the network executor. Results come
 * back through the listener registered in setListener; they refill the shared deviceList and
 * toggle the empty placeholder. Two text links look up URLs from LevelGetViewModel and open
 * matching pages in WebViewActivity.
 */
package com.dh.auction.ui.auctioncenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dh.auction.R;
import com.dh.auction.adapter.AuctionDevicesListRecyclerAdapter;
import com.dh.auction.bean.DeviceDetailData;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.bean.LevelUrl;
import com.dh.auction.databinding.ActivitySearchBidBinding;
import com.dh.auction.model.LevelGetViewModel;
import com.dh.auction.ui.activity.auction.AuctionDevicesListViewModel;
import com.dh.auction.ui.activity.auction.MyAuctionDetailActivity;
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

public class SearchGoodsActivity extends AppCompatActivity {

    private static final String TAG = "SearchGoodsActivity";

    private ActivitySearchBidBinding binding;
    private AuctionDevicesListViewModel mViewModel;

    /**
     * Stays null when the extra is blank; then search does nothing and initRecycler never attaches
     * the adapter.
     */
    private GoodsListData mGoodsListData;

    /**
     * The same list instance is given to the adapter and is cleared and refilled in place, so
     * notifyDataSetChanged shows the new contents.
     */
    private List<DeviceDetailData> deviceList;
    private AuctionDevicesListRecyclerAdapter recyclerAdapter;
    private LevelGetViewModel levelGetViewModel;

    private void getIntentData() {
        Intent intent = getIntent();
        String data = intent.getStringExtra("key_biding_data");

        LogUtil.debug(TAG, "bid data = " + data);

        if (TextUtil.isBlankOrNullString(data)) {
            LogUtil.debug(TAG, "bid data null");
            return;
        }
        getGoodsListData(data);
    }

    private void getGoodsListData(String result) {
        mGoodsListData = new Gson().fromJson(result, GoodsListData.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySearchBidBinding.inflate(getLayoutInflater());
        mViewModel = new ViewModelProvider(this).get(AuctionDevicesListViewModel.class);

        // Must run before initRecycler, which reads mGoodsListData to configure the adapter.
        getIntentData();

        setContentView(binding.getRoot());


        initRecycler();
        setListener();
        initRecyclerHeight();
        init();
    }

    private void init() {
        // The empty placeholder is visible from the start and is hidden only once a search returns
        // at least one device.
        binding.includeSearchNullDefaultLayout.idWithoutListLayout.setVisibility(View.VISIBLE);

        binding.idMyAuctionSearchEdit.setHint(getResources().getString(R.string.string_207));

        binding.includeSearchNullDefaultLayout.idWithoutListTipText.setText("暂无数据");
        binding.includeSearchNullDefaultLayout.idWithoutListTipContentText.setText("");
        binding.includeSearchNullDefaultLayout.idWithoutListLayout.setBackgroundColor(getResources().getColor(R.color.transparent));

    }

    private void setListener() {
        binding.idBidSearchCancelText.setOnClickListener(v -> {
            finish();
        });

        binding.idMyAuctionSearchEdit.setOnKeyListener((v, keyCode, event) -> {
            // Other keys return false so the edit text handles them normally; Enter with blank
            // text is also passed through.
            if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER)
                return false;
            LogUtil.debug(TAG, "KEYCODE_ENTER");

            if (TextUtil.isBlankOrNullString(binding.idMyAuctionSearchEdit.getText().toString()))
                return false;

            search(binding.idMyAuctionSearchEdit.getText().toString());

            // The keyboard is hidden once a non-blank search has been dispatched.
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            //隐藏软键盘
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            return true;
        });

        // The view model reports back with a code and a JSON payload; onDataReceive treats only
        // code 0 as a result.
        mViewModel.setDeviceListDataListener((code, data) -> {
            onDataReceive(code, data);
        });

        binding.idBidAuctionRuText.setOnClickListener(v -> {
            startWeb("竞拍规则");
        });

        binding.idBidQueAnText.setOnClickListener(v -> {
            startWeb("常见问题");
        });
    }

    private void startWeb(final String name) {
        // Created on the first link tap and reused for later taps.
        if (levelGetViewModel == null) {
            levelGetViewModel = new ViewModelProvider(this).get(LevelGetViewModel.class);
        }

        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            // Fetched on the network executor; the list is then scanned on the main thread so the
            // activity can be started from there.
            List<LevelUrl> list =  levelGetViewModel.getLevelDes();

            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                for (LevelUrl levelUrl: list) {
                    // Matches by substring, and every entry whose name contains the label opens
                    // its own web view.
                    if (levelUrl.name.contains(name)) {
                        startWebView(levelUrl.url, name);
                    }
                }
            });
        });
    }


    private void startWebView(String url, String name) {
        LogUtil.debug(TAG, "ulr = " + url);
        // An entry with a blank URL opens nothing.
        if (TextUtil.isBlankOrNullString(url))
            return;

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    private void search(String data) {
        // Without session data there is no biddingNo to search under, so the keyword is ignored.
        if (mGoodsListData == null)
            return;
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            mViewModel.getDeviceListWithProduct(mGoodsListData.biddingNo, data);

        });

    }


    private void onDataReceive(int code, JSONObject data) {
        // A nonzero code leaves the previous results on screen; a null binding means the activity
        // has already been destroyed.
        if (code == 0 && binding != null) {
            getDeviceDataList(data);
        }
    }

    private void getDeviceDataList(JSONObject data) {

        try {
            // Cleared first, so a null payload shows an empty list and a parse error keeps only
            // the items read before it.
            deviceList.clear();
            if (data != null) {
                JSONArray jsonArray = data.getJSONArray("items");
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {

                    DeviceDetailData deviceDetailData = gson.fromJson(jsonArray.get(i).toString(), DeviceDetailData.class);
                    deviceList.add(deviceDetailData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {

            // The finally block refreshes the adapter and the placeholder even when parsing
            // throws.
            recyclerAdapter.notifyDataSetChanged();

            if (deviceList.size() > 0)
                binding.includeSearchNullDefaultLayout.idWithoutListLayout.setVisibility(View.INVISIBLE);
            else
                binding.includeSearchNullDefaultLayout.idWithoutListLayout.setVisibility(View.VISIBLE);
        }

    }

    private void initRecycler() {
        // Both objects are created only once, so deviceList and the adapter stay linked.
        if (deviceList == null)
            deviceList = new ArrayList<>();

        if (recyclerAdapter == null)
            recyclerAdapter = new AuctionDevicesListRecyclerAdapter(this, deviceList);

        if (mGoodsListData == null)
            return;

        // bidType is fixed at 1, and the session's start and expiry times come from the parsed
        // extra.
        recyclerAdapter.setBidType(1)
                .setStartTime(mGoodsListData.gmtStart)
                .setEndTime(mGoodsListData.gmtExpire)
                .setOnItemButtonClickListener(item -> {
                    // A button tap on a row opens the detail screen for that row's position.
                    startActivity(getDataIntent(item));
                });


        binding.idSearchAuctionRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.idSearchAuctionRecycler.setAdapter(recyclerAdapter);
    }

    /**
     * Passes the adapter's whole data list plus the tapped position, so the detail screen can find
     * the item in that list.
     */
    private Intent getDataIntent(int item) {
        LogUtil.debug(TAG, "item = " + item);
        Intent intent = new Intent(this, MyAuctionDetailActivity.class);
        if (recyclerAdapter != null)
            intent.putExtra("auction_good_list", recyclerAdapter.getDataListObject());

        intent.putExtra("auction_position", item);

        return intent;
    }


    private void initRecyclerHeight() {

        // Posted so it runs after layout, when getTop reflects the recycler's real position.
        binding.idSearchAuctionRecycler.post(() -> {
            final int bottom = getWindowManager().getDefaultDisplay().getHeight();
            final int top = binding.idSearchAuctionRecycler.getTop();
            // The recycler fills the space from its top to the bottom of the display, e.g. a 1920
            // px display with top 300 gives 1620 px.
            final int height = bottom - top;

            LogUtil.debug(TAG, "bottom = " + bottom);
            LogUtil.debug(TAG, "top = " + top);
            LogUtil.debug(TAG, "height = " + height);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.idSearchAuctionRecycler.getLayoutParams();
            layoutParams.height = height;
            binding.idSearchAuctionRecycler.setLayoutParams(layoutParams);
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the binding stops late results in onDataReceive from touching views.
        binding = null;
    }
}
