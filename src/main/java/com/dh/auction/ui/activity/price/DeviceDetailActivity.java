/*
 * Shows one fixed-price listing at a time from a list passed in the launch Intent, lets the user
 * page through that list, and runs the purchase flow for the listing on screen. getIntentData
 * parses the list. onResume, and each page change, calls getListData. It fetches the goods detail
 * and auction data on the network executor and passes them to setTimerCount, which leads through
 * updateBuyButtonStatus and setDeviceParams to binding the buy button. Tapping buy runs
 * checkAddress, realBuy, buyAndPay and skuPay, then a web payment page whose result opens the
 * order prompt. Background callbacks read the shared getClickPosition and deviceList, and they
 * check binding, which onDestroy sets to null.
 */
package com.dh.auction.ui.activity.price;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.adapter.DeviceDetailPriceHistoryAdapter;
import com.dh.auction.adapter.DeviceDetailQaOneAdapter;
import com.dh.auction.adapter.DeviceDetailQaTwoAdapter;
import com.dh.auction.adapter.decoration.DeviceDetailFlowPathAdapter;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.AddressInfo;
import com.dh.auction.bean.BidGoodsDataInfo;
import com.dh.auction.bean.DeviceDetailData;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.bean.LevelUrl;
import com.dh.auction.bean.TsPayResult;
import com.dh.auction.bean.Wallet;
import com.dh.auction.databinding.ActivityDeviceDetailBinding;
import com.dh.auction.model.LevelGetViewModel;
import com.dh.auction.ui.invest.WalletInvestActivity;
import com.dh.auction.ui.myauction.MyAuctionViewModel;
import com.dh.auction.ui.order.OrderDetailNewActivity;
import app.util2.DeviceConfigurationUtil;
import com.dh.auction.ui.personalcenter.address.AddAddressActivity;
import com.dh.auction.ui.personalcenter.address.AddressListViewModel;
import com.dh.auction.view.pop.CommitOrdersPopWindow;
import com.dh.auction.view.pop.ConfirmPopWindow;
import com.dh.auction.view.pop.PayFinishPopWindow;
import com.dh.auction.view.pop.PayOrderPopWindow;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.AppExecutors;
import app.util2.DateUtil;
import app.util2.NumberUtils;
import com.dh.auction.ui.activity.web.WebViewActivity;

public class DeviceDetailActivity extends BaseStatusActivity {

    private static final String TAG = "DeviceDetailActivity";

    /**
     * Request code for the payment web page started in skuPay; onActivityResult uses it to tell
     * the payment return apart from other results.
     */
    public static final int CODE_FINISH_RESULT_REQUEST = 10088;

    private AddressListViewModel addressViewModel;
    private MyAuctionViewModel auctionViewModel;

    private DeviceDetailViewModel mViewModel;
    private ActivityDeviceDetailBinding binding;

    private RecyclerView QaOneRecycler;
    private RecyclerView QaTwoRecycler;
    private RecyclerView priceRecycler;

    private DeviceDetailQaOneAdapter oneAdapter;
    private DeviceDetailQaTwoAdapter twoAdapter;
    private DeviceDetailPriceHistoryAdapter priceHistoryAdapter;
    private DeviceDetailFlowPathAdapter flowPathAdapter;

    private PayOrderPopWindow payOrderPopWindow;
    private CommitOrdersPopWindow mCommitOrdersPopWindow;

    private List<DeviceDetailData> deviceList;
    /**
     * Index into deviceList of the item on screen. It comes from the Intent extra, default 0, and
     * preOne/nextOne move it only within 0..size-1. Timer finish listeners read it when they fire,
     * so they refresh whatever item is current at that moment.
     */
    private int getClickPosition;

    private RecyclerView flowPathRecycler;

    /**
     * Payment result kept between launching the pay page and its result callback, so
     * onActivityResult knows which order to open. It is not cleared afterwards.
     */
    private TsPayResult mResult;

    private GoodsListData mGoodsListData;

    private LevelGetViewModel levelGetViewModel;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first display as well, because onCreate has already filled deviceList.
        // Returning from the add-address, top-up or pay screens therefore reloads the current
        // item's stock and status.
        getListData(getClickPosition);
        setButtonVisible();
    }

    @SuppressLint({"WrongViewCast", "CheckResult"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(DeviceDetailViewModel.class);

        // The binding must exist before the recycler fields below are read from it, and before
        // initRecycler runs.
        binding = ActivityDeviceDetailBinding.inflate(getLayoutInflater());

        QaOneRecycler = binding.idIncludeDeviceDetailTwo.idDeviceDetailQaParamsRecycler;
        QaTwoRecycler = binding.idIncludeDeviceDetailTwo.idDeviceDetailQaParamsOpenRecycler;

        priceRecycler = binding.includeDeviceDetailThree.idPriceHistoryRecordRecycler;
        priceRecycler.setVisibility(View.GONE);

        flowPathRecycler = binding.idAuctionFlowPathRecycler;

        setContentView(binding.getRoot());

        // Order matters here. initRecycler needs the recycler fields set above. getIntentData must
        // fill deviceList before onResume calls getListData.
        initRecycler();
        initUI();
        getIntentData();
        setViewListener();

    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Expected to be a JSON object with an "items" array, each element a DeviceDetailData.
        String deviceListStr = intent.getStringExtra("Current_List_Data");
        getClickPosition = intent.getIntExtra("Click_Position", 0);

        String bidingData = intent.getStringExtra("biding_data");

        getDeviceList(deviceListStr);

        LogUtil.debug(TAG, "deviceListStr = " + deviceListStr);

        // The bidding extra is optional; without it the parse below is skipped.
        if (TextUtil.isBlankOrNullString(bidingData)) {
            LogUtil.debug(TAG, "bidingData null ");
            return;
        }
        LogUtil.debug(TAG, "bidingData = " + bidingData);
        Gson gb = new Gson();
        mGoodsListData = gb.fromJson(bidingData, GoodsListData.class);

    }

    /**
     * Always leaves deviceList non-null, even for blank or malformed input, so the size checks in
     * getListData, nextOne and checkBound need no null guard. Each array element is turned back
     * into a JSON string and parsed by Gson. For example, {"items":[{...},{...}]} yields two
     * entries.
     */
    private void getDeviceList(String deviceListStr) {

        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }

        if (TextUtil.isBlankOrNullString(deviceListStr)) {
            return;
        }

        try {
            JSONObject user = new JSONObject(deviceListStr);
            JSONArray jsonArray = user.getJSONArray("items");
            Gson gb = new Gson();
            // Cleared only after the "items" array was found, so a reparse replaces the old items
            // instead of appending to them.
            deviceList.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                Object object = jsonArray.get(i);
                String role = object.toString();
                DeviceDetailData item = gb.fromJson(role, DeviceDetailData.class);
                deviceList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initUI() {
        binding.includeDeviceDetailThree.idPriceHistoryLayout.setVisibility(View.GONE);
    }

    @SuppressLint("CheckResult")
    private void setViewListener() {

        mViewModel.getLiveData().observe(this, data -> {

        });

        binding.idDeviceDetailPreOneButton.setOnClickListener(v -> preOne());

        binding.idDeviceDetailNextOneButton.setOnClickListener(v -> nextOne());

        // The check box works as an expand toggle for the full spec list.
        binding.idIncludeDeviceDetailTwo.idDeviceDetailQaParamsOpenListCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.idIncludeDeviceDetailTwo.idDeviceDetailQaParamsOpenRecycler.setVisibility(View.VISIBLE);
            } else {
                binding.idIncludeDeviceDetailTwo.idDeviceDetailQaParamsOpenRecycler.setVisibility(View.GONE);
            }
        });

        binding.idDeviceDetailBackText.setOnClickListener(v -> onBackPressed());
        binding.idDeviceDetailBackArray.setOnClickListener(v -> onBackPressed());

        binding.idDeviceDetailLevelDescText.setOnClickListener(v -> {

            // Created lazily on the first tap and reused afterwards.
            if (levelGetViewModel == null) {
                levelGetViewModel = new ViewModelProvider(this).get(LevelGetViewModel.class);
            }

            // The level URLs are fetched off the main thread; the result is handed back to the
            // main thread, because startWeb starts an Activity.
            AppExecutors.getInstance().getNetworkExecutor().execute(() -> {

                List<LevelUrl> levelDes = levelGetViewModel.getLevelDes();

                AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                    startWeb(levelDes);
                });

            });

        });

    }

    /**
     * Does nothing on a null or empty list. Otherwise it opens a web page for every entry whose
     * name contains the label, so several matching entries open several pages.
     */
    private void startWeb(List<LevelUrl> levleDes) {

        if (levleDes == null || levleDes.size() == 0) {
            return;
        }

        for (LevelUrl i: levleDes) {
            LogUtil.debug(TAG, "ulr = i -" + i.url);
            if (i.name.contains("等级说明")) {
                startWebView(i.url, "等级说明");
            }
        }

    }

    private void initRecycler() {
        oneAdapter = new DeviceDetailQaOneAdapter();
        twoAdapter = new DeviceDetailQaTwoAdapter();
        priceHistoryAdapter = new DeviceDetailPriceHistoryAdapter();
        flowPathAdapter = new DeviceDetailFlowPathAdapter();

        // Specs appear as a three-column grid, the expanded spec list as a vertical list, and the
        // flow path as a horizontal strip that starts hidden.
        QaOneRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        QaTwoRecycler.setLayoutManager(new LinearLayoutManager(this));
        priceRecycler.setLayoutManager(new LinearLayoutManager(this));
        flowPathRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        QaOneRecycler.setAdapter(oneAdapter);
        QaTwoRecycler.setAdapter(twoAdapter);
        priceRecycler.setAdapter(priceHistoryAdapter);
        flowPathRecycler.setAdapter(flowPathAdapter);
        flowPathRecycler.setVisibility(View.GONE);

        initScrollHeight();

    }

    /**
     * 设置滚动高度
     */
    private void initScrollHeight() {

        // post defers the work until after layout, so getTop/getBottom return measured positions
        // and not 0. The scroll area is then sized to fill the gap between the header bottom and
        // the button bar top. For example, a button top of 1800 and a header bottom of 200 give a
        // height of 1600 px.
        binding.idDeviceDetailLayoutScroll.post(() -> {

            int bottom = binding.idDeviceDetailButtonLayout.getTop();

            int delHeadHeight = bottom - binding.idDeviceDetailHeadLayout.getBottom();

            LogUtil.debug(TAG, "bottom = " + bottom);
            LogUtil.debug(TAG, "getBottom = " + binding.idDeviceDetailHeadLayout.getBottom());
            LogUtil.debug(TAG, "height = " + delHeadHeight);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.idDeviceDetailLayoutScroll.getLayoutParams();
            layoutParams.height = delHeadHeight;

            binding.idDeviceDetailLayoutScroll.setLayoutParams(layoutParams);


        });


    }

    /**
     * 下订单页面
     */
    private void checkAddress(BidGoodsDataInfo param) {

        // Ignores taps while the pay popup is showing, so a second purchase flow cannot stack on
        // top of the first.
        if (payOrderPopWindow != null && payOrderPopWindow.isPopShowing()) {
            return;
        }

        if (addressViewModel == null) {
            addressViewModel = new ViewModelProvider(this).get(AddressListViewModel.class);
        }

        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {

            // Runs on the network executor; the result is checked on the main thread below.
            List<AddressInfo> list = addressViewModel.getList();

            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {

                // A null binding means the Activity was destroyed while the address request was
                // running, so no popup is shown.
                if (binding == null) {
                    return;
                }

                // Proceeds only if some address is marked primary. Addresses that are not primary,
                // an empty list or a null list all lead to the add-address prompt. After adding
                // one, the user must tap buy again.
                if (null != list && list.size() > 0) {
                    for (AddressInfo item: list) {
                        if (item.isPrimary) {
                            realBuy(param);
                            return;
                        }
                    }
                }

                ConfirmPopWindow.getInstance(this)
                        .setOnConfirmListener((ConfirmPopWindow.OnConfirmCancelListener) confirm -> startActivity(new Intent(this, AddAddressActivity.class)))
                        .showPop(binding.getRoot());

            });

        });

    }

    private void realBuy(BidGoodsDataInfo param) {
        // The popup is created once and reused. Its data and listener are replaced on every call,
        // so they refer to the current param.
        if (mCommitOrdersPopWindow == null) {
            mCommitOrdersPopWindow = new CommitOrdersPopWindow(this);
        }

        mCommitOrdersPopWindow.setDeviceDetailData(param);
        mCommitOrdersPopWindow.setOnBuyConfirmListener(num -> {
            LogUtil.debug(TAG, "num = " + num);
            buyAndPay(num, param);
        }).showPop(binding.getRoot());

    }

    /**
     * The wallet balance is fetched on the network executor. A null wallet ends the flow with no
     * message.
     */
    @SuppressLint("CheckResult")
    private void buyAndPay(int num, BidGoodsDataInfo param) {
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {

            Wallet wallet = mViewModel.getTsBalance();

            if (wallet == null) {
                return;
            }

            // The order total is the deal price divided by 100 and rounded, times the chosen
            // quantity. For example, dealPrice 129900 and num 2 give 1299.0 and 2598.0.
            double price = NumberUtils.divideAndRound(param.dealPrice, 100);
            double commit = price * num;

            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {

                // Guards against the Activity being destroyed while the balance request ran.
                if (binding == null) {
                    return;
                }

                if (payOrderPopWindow == null) {
                    payOrderPopWindow = new PayOrderPopWindow(this);
                }

                payOrderPopWindow
                        .setWallet(wallet)
                        .setPay(commit)
                        .setOnPayConfirmListener(pay -> {
                            LogUtil.debug(TAG, "pay = " + pay);

                            AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
                                TsPayResult tsPayResult = mViewModel.onePriceCommit(param, num);
                                AppExecutors.getInstance().getMainThreadExecutor().execute(() -> skuPay(tsPayResult));

                            });

                        })
                        .setOnInvestListener(isInvest -> {
                            if (isInvest) {
                                Intent intent = new Intent(this, WalletInvestActivity.class);
                                startActivity(intent);
                            } else {
                                startWeb();
                            }
                        })
                        .showPop(binding.getRoot())
                ;

            });

        });
    }


    /**
     * Fetches the wallet page URL off the main thread and opens it only if it is not blank.
     */
    private void startWeb() {
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            String url = DeviceDetailViewModel.getTsWallet();

            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                if (TextUtil.isBlankOrNullString(url)) {
                    return;
                }

                startWebView(url, "");

            });

        });
    }

    /**
     * Blank URLs are dropped here, so callers need not check them. The second argument becomes the
     * page title extra.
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
     * A null result, meaning the submission failed, ends the flow silently.
     */
    private void skuPay(TsPayResult tsPayResult) {
        if (tsPayResult == null) {
            return;
        }

        // With a pay URL, the result is saved first so onActivityResult can use its order number
        // when the pay page closes.
        if (!TextUtil.isBlankOrNullString(tsPayResult.tsPayUrl)) {
            ToastUtils.showCenterToast("跳转支付..");
            mResult = tsPayResult;
            startActivityForResult(getWebViewIntent(tsPayResult.tsPayUrl), CODE_FINISH_RESULT_REQUEST);
            return;
        }

        if (TextUtil.isBlankOrNullString(tsPayResult.orderNo)) {
            return;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug(TAG, "code = " + requestCode + " - requestCode = " + resultCode);

        // Any result code counts, so backing out of the pay page also shows the finish prompt.
        if (requestCode == CODE_FINISH_RESULT_REQUEST) {

            // mResult is null if no payment page was started from this screen.
            if (mResult == null) {
                return;
            }

            gotoOrderDetail(mResult);
        }

    }

    private Intent getWebViewIntent(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Web_Url", url);
        return intent;
    }

    private void gotoOrderDetail(TsPayResult tsPayResult) {

        // On confirm, the order detail screen opens for the order number of the payment result.
        PayFinishPopWindow.getInstance(this)
                .setOnConfirmListener(confirm -> {
                    startActivity(getOrderIntent(tsPayResult));
                })
                .shouPop(binding.getRoot());

    }

    private Intent getOrderIntent(TsPayResult tsPayResult) {
        Intent intent = new Intent(this, OrderDetailNewActivity.class);
        intent.putExtra("order_no_for_detail", tsPayResult.orderNo);
        return intent;
    }

    /**
     * 获取当前数据
     */
    private void getListData(int position) {

        if (auctionViewModel == null) {
            auctionViewModel = new ViewModelProvider(this).get(MyAuctionViewModel.class);
        }

        // An empty list or an out-of-range position returns without touching the UI, so the
        // previous content stays on screen.
        if (deviceList.size() == 0 || deviceList.size() <= position) {
            return;
        }

        DeviceDetailData deviceDetailData = deviceList.get(position);

        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {

            // Two requests run one after the other on the network executor. The goods detail uses
            // type 0 with the item's biddingNo and id as strings. The auction data uses its
            // biddingNo, 3 and the app version name. Both results go to the main thread together.
            BidGoodsDataInfo currentGoods = auctionViewModel.getGoodsDetailByType(0, deviceDetailData.biddingNo + "", deviceDetailData.id + "", null, null);

            GoodsListData currentList = auctionViewModel.getAuction(deviceDetailData.biddingNo + "", 3, DeviceConfigurationUtil.getAppVersionName(this));

            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> setTimerCount(currentList, currentGoods));

        });

    }

    /**
     * Draws the auction phase from the start and expire times, then hands on to the buy button and
     * detail views.
     */
    private void setTimerCount(GoodsListData data, BidGoodsDataInfo param) {

        // Without auction data, or once the screen is destroyed, nothing is updated, not even the
        // buy button.
        if (data == null || binding == null) {
            return;
        }

        binding.idDeviceDetailBackText.setText(data.biddingName);

        long currentTime = System.currentTimeMillis();

        long startDate = DateUtil.parseMillis(data.gmtStart);
        long finishDate = DateUtil.parseMillis(data.gmtExpire);

        int bidStatus = getBidStatusInt(currentTime, data);

        binding.idIncludeDeviceDetailOne.idDeviceDetailTimerPicker.setVisibility(View.VISIBLE);
        binding.idIncludeDeviceDetailOne.idFinishTimeShowText.setVisibility(View.INVISIBLE);

        // Phase 0 counts down to the start and phase 1 to the expiry. When either countdown ends,
        // the item is fetched again so the screen moves to the next phase. For example, a start
        // 90000 ms away gives a 90 s countdown, then a reload showing phase 1.
        if (bidStatus == 0) {
            binding.idIncludeDeviceDetailOne.idDeviceDetailTimerPicker.setLabelText("距开始");
            binding.idIncludeDeviceDetailOne.idAuctionStatusImage.setImageResource(R.mipmap.text_icon_pre_hot);
            binding.idIncludeDeviceDetailOne.idDeviceDetailTimerPicker
                    .setInterval(startDate - currentTime)
                    .restart()
                    .setFinishListener(() -> getListData(getClickPosition));
        } else if (bidStatus == 1) {
            binding.idIncludeDeviceDetailOne.idDeviceDetailTimerPicker.setLabelText("距结束");
            binding.idIncludeDeviceDetailOne.idAuctionStatusImage.setImageResource(R.mipmap.text_icon_auction_ing);
            binding.idIncludeDeviceDetailOne.idDeviceDetailTimerPicker
                    .setInterval(finishDate - currentTime)
                    .restart()
                    .setFinishListener(() -> getListData(getClickPosition));
        } else if (bidStatus == 2) {
            // Ended items show a fixed end time in place of the countdown.
            binding.idIncludeDeviceDetailOne.idAuctionStatusImage.setImageResource(R.mipmap.text_icon_auction_end);
            binding.idIncludeDeviceDetailOne.idDeviceDetailTimerPicker.setVisibility(View.INVISIBLE);
            binding.idIncludeDeviceDetailOne.idDeviceDetailTimerPicker.setLabelText("已结束");

            binding.idIncludeDeviceDetailOne.idFinishTimeShowText.setVisibility(View.VISIBLE);
            binding.idIncludeDeviceDetailOne.idFinishTimeShowText.setText("结束时间:" + DateUtil.timeMillisToHours(data.gmtExpire));
        }

        updateBuyButtonStatus(data, param);

    }

    /**
     * Works out the phase again from its own timestamp. In phase 1 with a null param, the button
     * keeps its previous text and state. setDeviceParams runs in every case.
     */
    private void updateBuyButtonStatus(GoodsListData data, BidGoodsDataInfo param) {

        long currentTime = System.currentTimeMillis();

        int bidStatus = getBidStatusInt(currentTime, data);

        if (bidStatus == 0) {
            binding.idDeviceDetailNextButton.setText("暂未开始");
            binding.idDeviceDetailNextButton.setBackground(this.getResources().getDrawable(R.drawable.shape_corners_5_red_to_white_half_transparent));
            binding.idDeviceDetailNextButton.setEnabled(false);
        } else if (bidStatus == 1) {

            if (param != null) {
                if (param.skuNum > 0) {
                    binding.idDeviceDetailNextButton.setText("立即购买");
                    binding.idDeviceDetailNextButton.setBackground(this.getResources().getDrawable(R.drawable.shape_corner_solid_5_red));
                    binding.idDeviceDetailNextButton.setEnabled(true);
                } else {
                    binding.idDeviceDetailNextButton.setText("已售罄，飞速补货中...");
                    binding.idDeviceDetailNextButton.setBackground(this.getResources().getDrawable(R.drawable.shape_corners_5_red_to_white_half_transparent));
                    binding.idDeviceDetailNextButton.setEnabled(false);
                }
            }

        } else if (bidStatus == 2) {
            binding.idDeviceDetailNextButton.setText("已结束");
            binding.idDeviceDetailNextButton.setBackground(this.getResources().getDrawable(R.drawable.shape_corners_5_red_to_white_half_transparent));
            binding.idDeviceDetailNextButton.setEnabled(false);
        }

        setDeviceParams(data, param);

    }

    /**
     * Returns 0 before the start, 1 from the start up to but not including the expiry, and 2 at or
     * after the expiry or when data is null. For example, with start 1000 and expiry 2000: 999
     * gives 0, 1000 gives 1 and 2000 gives 2.
     */
    private int getBidStatusInt(long currentTime, GoodsListData data) {

        if (data == null) {
            return 2;
        }

        long startDate = DateUtil.parseMillis(data.gmtStart);
        long finishDate = DateUtil.parseMillis(data.gmtExpire);

        if (currentTime < startDate) {
            return 0;
        } else if (currentTime < finishDate) {
            return 1;
        } else {
            return 2;
        }

    }

    /**
     * 设置设备详细参数
     */
    private void

    setDeviceParams(GoodsListData data, BidGoodsDataInfo param) {
        // Scrolls back to the top so a newly paged item starts from its header.
        binding.idDeviceDetailLayoutScroll.fullScroll(ScrollView.FOCUS_UP);

        binding.idIncludeDeviceDetailOne.idDeviceDetailDeviceLowPriceTitle.setText("一口价");
        binding.idIncludeDeviceDetailOne.idDeviceDetailDeviceStoreText.setVisibility(View.VISIBLE);

        // With no goods detail, the header labels are set but the item fields keep the previous
        // item's values, and the buy click listener is not replaced.
        if (param == null) {
            return;
        }

        // 等级
        binding.idIncludeDeviceDetailOne.deviceDetailAPlusText.setText(param.evaluationLevel);

        binding.idIncludeDeviceDetailOne.idDeviceCameraDetailText.setText(param.product);

        binding.idIncludeDeviceDetailOne.idDeviceDetailAuctionNumberContent.setText("" + param.biddingNo);
        binding.idIncludeDeviceDetailOne.idDeviceDetailDeviceNumberContent.setText("" + param.merchandiseId);

        // The merchandise number is filled in above but kept hidden.
        binding.idIncludeDeviceDetailOne.idDeviceDetailDeviceNumberTitle.setVisibility(View.GONE);
        binding.idIncludeDeviceDetailOne.idDeviceDetailDeviceNumberContent.setVisibility(View.GONE);

        // Uses the same divide-by-100 rounding as the order total in buyAndPay, so the shown price
        // matches the charged unit price.
        binding.idIncludeDeviceDetailOne.idDeviceDetailLowPriceContent.setText("￥" + NumberUtils.divideAndRound(param.dealPrice, 100));
        binding.idIncludeDeviceDetailOne.idDeviceDetailDeviceStoreText.setText("库存 :" + param.skuNum);


        setQaDescOne(param);

        setQaDescTwo(param);
    }

    private void setQaDescOne(BidGoodsDataInfo param) {

        if (param == null) {
            return;
        }

        // Joins the two comma lists. For example, additionalDesc "a,b" and skuDesc "c" give [a, b,
        // c].
        String[] result = TextUtil.splitByComma(param.skuDesc);
        String[] resultAdd = TextUtil.splitByComma(param.additionalDesc);

        // 附加描述在前，规格描述在后
        String[] resultTwo = new String[resultAdd.length + result.length];
        for (int i = 0; i < resultAdd.length; i++) {
            resultTwo[i] = resultAdd[i];
        }

        for (int i = 0; i < result.length; i++) {
            resultTwo[resultAdd.length + i] = result[i];
        }

        LogUtil.debug(TAG, "param.skuDesc = " + param.skuDesc + " - skuDescList = " + Arrays.toString(result));
        LogUtil.debug(TAG, "param.additionalDesc = " + param.additionalDesc);

        oneAdapter.setDataList(resultTwo);

        LogUtil.debug(TAG, "remark = " + param.remark);

        // The remark block is shown only when a remark is present.
        if (TextUtil.isBlankOrNullString(param.remark)) {
            binding.idIncludeDeviceDetailSpec.idDeviceDetailSpecInnerLayouy.setVisibility(View.GONE);
        } else {
            binding.idIncludeDeviceDetailSpec.idDeviceDetailSpecInnerLayouy.setVisibility(View.VISIBLE);
            binding.idIncludeDeviceDetailSpec.idDeviceDetailSpecDescContent.setText(param.remark);
        }

    }

    /**
     * The last step of the detail chain. It is reached only with a non-null param, so the buy
     * button gets its listener only after a goods detail has loaded.
     */
    private void setQaDescTwo(BidGoodsDataInfo param) {

        if (param == null) {
            return;
        }

        String[] ones = TextUtil.splitByComma(param.specDesc);

        LogUtil.debug(TAG, "param.specDesc = " + param.specDesc + " - specDescList = " + Arrays.toString(ones));

        twoAdapter.setDataList(ones);

        showQaItemCount(ones);

        setPriceConfirm(param);

    }

    private void setPriceConfirm(BidGoodsDataInfo param) {
        // Replaced on every refresh, so a tap always buys the item currently shown.
        binding.idDeviceDetailNextButton.setOnClickListener(v -> {
            checkAddress(param);
        });
    }

    private void preOne() {

        LogUtil.debug(TAG, "getClickPosition = " + getClickPosition);

        // checkBound only shows a message; the range check below decides whether the index moves.
        checkBound(false);

        if (getClickPosition - 1 >= 0) {
            getClickPosition--;
            getListData(getClickPosition);
            setButtonVisible();
        }

    }

    private void nextOne() {

        LogUtil.debug(TAG, "getClickPosition = " + getClickPosition);

        checkBound(true);

        // Moves only while a next item exists, then reloads and updates the arrow buttons.
        if (getClickPosition + 1 < deviceList.size()) {
            getClickPosition++;
            getListData(getClickPosition);
            setButtonVisible();
        }

    }

    private void setButtonVisible() {

        if (deviceList == null) {
            return;
        }

        // Both arrows are shown first and then hidden as needed. A middle item keeps both. A list
        // of fewer than two hides both. The first item hides the previous arrow and the last item
        // hides the next arrow.
        binding.idDeviceDetailPreOneButton.setVisibility(View.VISIBLE);
        binding.idDeviceDetailNextOneButton.setVisibility(View.VISIBLE);

        if (deviceList.size() < 2) {
            binding.idDeviceDetailPreOneButton.setVisibility(View.GONE);
            binding.idDeviceDetailNextOneButton.setVisibility(View.GONE);

            return;
        }

        if (getClickPosition == 0) {
            binding.idDeviceDetailPreOneButton.setVisibility(View.GONE);
            binding.idDeviceDetailNextOneButton.setVisibility(View.VISIBLE);
            return;
        }

        if (getClickPosition == deviceList.size() - 1) {
            binding.idDeviceDetailPreOneButton.setVisibility(View.VISIBLE);
            binding.idDeviceDetailNextOneButton.setVisibility(View.GONE);
        }

    }

    /**
     * Shows a message explaining why paging will not happen. It does not stop the caller, which
     * repeats the bounds check itself.
     */
    private void checkBound(boolean isNext) {

        if (deviceList.size() < 2) {
            ToastUtils.showCenterToast("没有更多数据");
            return;
        }

        if (!isNext && getClickPosition == 0) {
            ToastUtils.showCenterToast("已是第一项");
            return;
        }

        if (isNext && getClickPosition == deviceList.size() - 1) {
            ToastUtils.showCenterToast("已是最后一项");
            return;
        }

    }

    @SuppressLint("SetTextI18n")
    private void showQaItemCount(String[] ones) {

        // Shows how many spec entries exist. For example, 5 entries give "5项 ".
        binding.idIncludeDeviceDetailTwo.idDeviceDetailQaParamsOpenListCheck.setText(ones.length + "项 ");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before binding is cleared, because it is reached through binding.
        // This stops a finish listener from starting a reload after destruction. The null binding
        // then tells pending background callbacks to skip UI work.
        binding.idIncludeDeviceDetailOne.idDeviceDetailTimerPicker.cancel();
        binding = null;

    }

}
