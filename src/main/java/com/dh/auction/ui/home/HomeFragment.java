/*
 * Shows the home screen: a banner carousel above two two-column grids, one for items whose bidType
 * is 1 and one for bidType 3, all fed by HomeViewModel. onCreateView caches the grids, wires click
 * listeners, builds the adapters, subscribes to the view model's LiveData, sizes the content and
 * sets up the banner. onResume, pull-to-refresh and any item countdown finishing (after a 3 s
 * delay) all call getData, which asks the view model to fetch both banner and goods. Results come
 * back through the observers, which refill the shared lists in place. onDestroyView clears the
 * binding and stops the adapters' timer ticks.
 */
package com.dh.auction.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.MainActivity;
import com.dh.auction.adapter.BannerPageAdapter;
import com.dh.auction.adapter.SpecialRecyclerAdapter;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.BannerImageData;
import com.dh.auction.bean.GoodsListData;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.databinding.FragmentHomeBinding;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.ui.activity.auction.AuctionDevicesListActivity;
import com.dh.auction.ui.activity.price.DeviceListActivity;

import java.util.ArrayList;
import java.util.List;
import app.util2.LogUtil;
import com.dh.auction.ui.activity.web.WebViewActivity;

/**
 * 首页
 */
public class HomeFragment extends Fragment {

    private static final String TAG = "HomeFragment";

    private HomeViewModel homeViewModel;
    private FragmentHomeBinding binding;

    /**
     * Set in onAttach and used as the Context for every Intent and for switching MainActivity
     * pages.
     */
    private MainActivity mActivity;

    // Banner
    private BannerPageAdapter bannerPageAdapter;

    // Recycler
    private List<GoodsListData> auctionDataList;
    /**
     * These two list instances are handed to the adapters by reference, so refreshListData must
     * clear and refill them rather than assign new lists, or the grids would keep showing the old
     * objects.
     */
    private List<GoodsListData> onePriceDataList;

    private SpecialRecyclerAdapter auctionRecyclerAdapter;
    private SpecialRecyclerAdapter fixedPriceRecyclerAdapter;

    private RecyclerView auctionRecyclerView;
    private RecyclerView fixedPriceRecyclerView;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is attached to any activity other
        // than MainActivity.
        mActivity = (MainActivity) context;
    }

    private void checkIsLogin() {
        BaseApplication.getUserInfo();

        // Posting to the view defers the fetch to the view's message queue instead of running it
        // synchronously inside onResume.
        fixedPriceRecyclerView.post(this::getData);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug(TAG, "onResume");

        // Visibility is refreshed at once here and again when the posted getData runs.
        checkIsLogin();
        checkAuctionVisible();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the fragment, so the same view model and its LiveData survive view recreation
        // while observers are re-registered per view.
        homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);

        binding = FragmentHomeBinding.inflate(inflater, container, false);

        // These fields must be set before initAuctionRecycler and before checkIsLogin posts to
        // fixedPriceRecyclerView.
        auctionRecyclerView = binding.auctionSpecialLayout.idAuctionRecycler;
        fixedPriceRecyclerView = binding.fixedPriceLayout.idFixedPriceRecycler;

        // 监听
        setViewListener();

        // 暗拍与一口价列表
        initAuctionRecycler();

        // 数据更新
        setDataListener();

        // 设置内容高度
        initHeight();

        // 初始化Banner
        initViewPager();
        return binding.getRoot();
    }

    private void setViewListener() {

        // 拍场次攻略
        binding.auctionSpecialLayout.idTextAuctionSpecial.setOnClickListener(
                v ->
                        startWebView("https://mp.weixin.qq.com/s/qX4v1w0HmR3QuejbMHIutw",
                        "暗拍场次攻略")
        );

        // The arrow and the title text open the same guide page with the same title.
        binding.auctionSpecialLayout.idTextAuctionSpecialArrow.setOnClickListener(
                v ->
                        startWebView("https://mp.weixin.qq.com/s/qX4v1w0HmR3QuejbMHIutw",
                        "暗拍场次攻略")
        );

        binding.auctionSpecialLayout.idIconAuctionSpecial.setOnClickListener(
                v ->
                {
                    // With no stored user the login screen is started; setCurrentPage(1) runs in
                    // both branches, switching MainActivity to page index 1.
                    UserInfo userInfo = BaseApplication.getUserInfo();
                    if(userInfo == null) {
                        // 去登录界面
                        startActivity(new Intent(mActivity, LoginActivity.class));
                    }
                    mActivity.setCurrentPage(1);
                }
        );

        // 一口价攻略
        binding.fixedPriceLayout.idFixedPriceText.setOnClickListener(
                v ->
                        startWebView("https://mp.weixin.qq.com/s/AxtCCOfkcAWvPgl8NMevnw",
                                "一口价攻略")
        );

        binding.fixedPriceLayout.idTextPriceSpecialArrow.setOnClickListener(
                v ->
                        startWebView("https://mp.weixin.qq.com/s/AxtCCOfkcAWvPgl8NMevnw",
                                "一口价攻略")
        );

        // All three fixed-price controls open one guide page.
        binding.fixedPriceLayout.idFixedPriceIcon.setOnClickListener(
                v ->
                        startWebView("https://mp.weixin.qq.com/s/AxtCCOfkcAWvPgl8NMevnw",
                                "一口价攻略")
        );

        // 下拉刷新
        binding.idHomePageRefreshLayout.setOnRefreshListener(this::getData);
    }

    /**
     * Observers use the view lifecycle owner, so they detach when the view is destroyed and never
     * touch a null binding.
     */
    private void setDataListener() {
        // Banner
        homeViewModel.getLiveData().observe(getViewLifecycleOwner(), this::setViewPagerData);

        // 商品列表
        homeViewModel.getGoodsListLiveData()
                .observe(getViewLifecycleOwner(), goodsListData -> {
                    refreshListData(goodsListData);
                    // The goods LiveData also receives null when a request fails, so the refresh
                    // spinner is stopped after failures as well as successes.
                    binding.idHomePageRefreshLayout.setRefreshing(false);
                });

    }

    // 更新列表信息
    private void refreshListData(List<GoodsListData> goodsListData) {
        // A null list means the fetch failed; returning here leaves both grids showing their
        // previous items.
        if(goodsListData == null) return;

        if(auctionDataList != null) auctionDataList.clear();
        if(onePriceDataList != null) onePriceDataList.clear();

        // Items are split by bidType: 1 goes to the auction grid, 3 to the fixed-price grid,
        // anything else is dropped. Example: bidTypes [1, 3, 2, 1] give two auction items and one
        // fixed-price item.
        for(GoodsListData data : goodsListData) {
            if(data.bidType == 1) {
                if(auctionDataList != null) auctionDataList.add(data);
            } else if(data.bidType == 3) {
                if(onePriceDataList != null) onePriceDataList.add(data);
            }
        }

        // Full notify because both lists were rebuilt from scratch.
        if(auctionRecyclerAdapter != null) auctionRecyclerAdapter.notifyDataSetChanged();
        if(fixedPriceRecyclerAdapter != null) fixedPriceRecyclerAdapter.notifyDataSetChanged();
    }

    // 根据用户信息来判断 是否隐藏 拍场次攻略布局
    private void checkAuctionVisible() {
        UserInfo userInfo = BaseApplication.getUserInfo();

        // The auction inner layout is hidden only for a logged-in user with status 1 and isVisible
        // false; a null user or any other status keeps it visible.
        if(userInfo != null && userInfo.status == 1 && !userInfo.isVisible) {
            binding.auctionSpecialLayout.idAuctionMainInnerLayout.setVisibility(View.GONE);
        } else {
            binding.auctionSpecialLayout.idAuctionMainInnerLayout.setVisibility(View.VISIBLE);
        }
    }

    // 更新列表
    private void updateList() {
        // Refetches 3000 ms after a countdown ends; the binding check skips the fetch if the view
        // was destroyed meanwhile, since getData reaches binding through checkAuctionVisible.
        binding.idRunViewPager.postDelayed(() -> {
            if(binding != null) getData();
        }, 3000);
    }

    // 获取数据
    private void getData() {
        checkAuctionVisible();

        // 获取Banner
        homeViewModel.getBannerData();

        // 获取商品列表
        homeViewModel.getGoodsList();
    }

    // 初始化Banner
    private void initViewPager() {
        // Registered on the fragment's own lifecycle, not the view lifecycle, so it observes the
        // fragment's lifecycle events.
        bannerPageAdapter = new BannerPageAdapter(binding.idRunViewPager);

        // 生命周期管理
        getLifecycle().addObserver(bannerPageAdapter);

        bannerPageAdapter.setPointIndexLayout(binding.idBannerIndexPointLayout)
                .setOnItemClickListener(
                        itemClick -> {
                            LogUtil.debug(TAG, "itemClick = " + itemClick);
                            // The clicked index is looked up in the adapter's own data list, which
                            // setViewPagerData fills from the banner LiveData.
                            startActivity(
                                    getWebIntent(
                                            (BannerImageData) bannerPageAdapter.getDataList().get(itemClick))
                            );
                        }
                );
    }

    private void setViewPagerData(List<BannerImageData> dataList) {
        // Guards against banner data arriving before initViewPager has created the adapter.
        if(bannerPageAdapter == null) return;
        bannerPageAdapter.setDataList(dataList);
    }

    // 设置 暗拍 与 一口价 的列表
    private void initAuctionRecycler() {
        auctionDataList = new ArrayList<>();
        onePriceDataList = new ArrayList<>();

        // Each adapter shares its list with this fragment; the click handlers below index those
        // same lists.
        auctionRecyclerAdapter = new SpecialRecyclerAdapter(getContext(), auctionDataList);
        auctionRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        auctionRecyclerAdapter
                .setOnItemClickListener(
                        itemClick -> {
                            LogUtil.debug(TAG, "auctionRecyclerAdapter position = " + itemClick);
                            startActivity(getAuctionIntent(auctionDataList.get(itemClick)));
                        }
                )
                .setOnItemTimerFinishListener(finishPosition -> {
                    LogUtil.debug(TAG, "finish position = " + finishPosition);
                    // Any single item's timer finishing triggers a delayed refetch of the banner
                    // and both lists.
                    updateList();
                });

        auctionRecyclerView.setAdapter(auctionRecyclerAdapter);
        // Decorations are added once per created view; a new view brings new RecyclerViews, so
        // spacing is not stacked.
        auctionRecyclerView.addItemDecoration(new SpecialRecyclerAdapter.SpaceItemDecoration());


        // 一口价列表
        fixedPriceRecyclerAdapter = new SpecialRecyclerAdapter(getContext(), onePriceDataList);
        fixedPriceRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        fixedPriceRecyclerAdapter.setOnItemClickListener(
                        itemClick -> {
                            LogUtil.debug(TAG, "fixedPriceRecyclerAdapter position = " + itemClick);
                            startActivity(getFixedIntent(onePriceDataList.get(itemClick)));
                        }
                )
                .setOnItemTimerFinishListener(finishPosition -> {
                    LogUtil.debug(TAG, "fixedFinish position = " + finishPosition);
                    updateList();
                });

        fixedPriceRecyclerView.setAdapter(fixedPriceRecyclerAdapter);
        fixedPriceRecyclerView.addItemDecoration(new SpecialRecyclerAdapter.SpaceItemDecoration());
    }

    // 点击暗拍场次的跳转
    private Intent getAuctionIntent(GoodsListData goodsListData) {
        Intent intent = new Intent(mActivity, AuctionDevicesListActivity.class);
        // The item is passed as its toString text under this key; the fixed-price path uses a
        // different key, "biding_data", so each target activity reads its own key.
        intent.putExtra("key_biding_data", goodsListData.toString());
        LogUtil.debug(TAG, "biddingNo = " + goodsListData.biddingNo +
                " - gmtStart = " + goodsListData.gmtStart + " - gmtExpire = " + goodsListData.gmtExpire);

        return intent;
    }

    // 点击固定价格跳转
    private Intent getFixedIntent(GoodsListData goodsListData) {
        Intent intent = new Intent(mActivity, DeviceListActivity.class);
        // Uses "biding_data", not the "key_biding_data" key of the auction path.
        intent.putExtra("biding_data", goodsListData.toString());
        LogUtil.debug(TAG, "biddingNo = " + goodsListData.biddingNo +
                " - gmtStart = " + goodsListData.gmtStart + " - gmtExpire = " + goodsListData.gmtExpire);

        return intent;
    }

    // Banner点击跳转
    private Intent getWebIntent(BannerImageData bannerData) {
        Intent intent = new Intent(
                mActivity,
                WebViewActivity.class
        );

        // Banner clicks pass image and url extras, whereas startWebView passes url and a "name"
        // title.
        intent.putExtra("Image_Url", bannerData.image);
        intent.putExtra("Web_Url", bannerData.url);

        LogUtil.debug(TAG, "name = " + bannerData.name + "image = " + bannerData.image +
                "url = " + bannerData.url);
        return intent;
    }

    /**
     * 启动 WebView
     * @param url 要打开的Url
     * @param title 标题
     */
    private void startWebView(String url, String title) {
        // Shared by the guide links; only the Web_Url and name extras are set.
        Intent mIntent = new Intent(mActivity, WebViewActivity.class);
        mIntent.putExtra("Web_Url", url);
        mIntent.putExtra("name", title);
        startActivity(mIntent);
    }

    /**
     * 根据导航栏位置设置内容高度
     */
    private void initHeight() {
        ConstraintLayout titleLayout = binding.idHomePageTitleLayout.idHomePageTitleRealLayout;

        // Posted so the title has been laid out and getBottom is valid. Height is
        // MainActivity.navTop minus the title's bottom, e.g. navTop 1800 and bottom 200 give 1600
        // px, applied to both the scroll view and the refresh layout.
        titleLayout.post(() -> {
            // 内容布局高度
            int contentHeight = MainActivity.navTop - titleLayout.getBottom();
            LogUtil.debug(TAG, "contentHeight = " + contentHeight +
                    " - getBottom = " + titleLayout.getBottom()
            );

            ViewGroup.LayoutParams scrollLayoutParams = binding.idHomePageScroll.getLayoutParams();
            scrollLayoutParams.height = contentHeight;
            binding.idHomePageScroll.setLayoutParams(scrollLayoutParams);

            ViewGroup.LayoutParams refreshLayoutParams = binding.idHomePageRefreshLayout.getLayoutParams();
            refreshLayoutParams.height = contentHeight;
            binding.idHomePageRefreshLayout.setLayoutParams(refreshLayoutParams);
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the binding is what the delayed updateList callback checks before fetching.
        binding = null;

        // Stopping the ticks keeps finished countdowns from scheduling refetches after the view is
        // gone.
        if(fixedPriceRecyclerAdapter != null) fixedPriceRecyclerAdapter.clearTimerTick();
        if(auctionRecyclerAdapter != null) auctionRecyclerAdapter.clearTimerTick();
    }
}
