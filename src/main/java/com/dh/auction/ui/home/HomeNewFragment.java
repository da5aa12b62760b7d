/*
 * Builds and runs the auction home screen, and reports to analytics what the user actually sees on
 * it. onCreateView looks up every required child view, builds the binding and copies its views
 * into public fields. It then creates the view models and popups, and hands HomeCallback,
 * HomeClickListener and HomeRunnable objects, each carrying this fragment and a selector number,
 * to the observers, listeners and executors. The remaining methods measure on-screen positions to
 * decide what counts as visible: device rows, module zones and the banner. The static
 * browsingDevices and browsingStartTime form one browsing session, which recordVisibleDevices
 * opens in onResume and uploadBrowsingRecords closes in onPause.
 */
package com.dh.auction.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.k0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BannerImageAdapter;
import adapter.HomeDeviceAdapter;
import adapter.LayoutClickListener;
import adapter.NewHomePageModuleAdapter;

import com.dh.auction.MainActivity;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.BannerImageData;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.home.DevicesList;
import com.dh.auction.bean.home.HomePage;
import com.dh.auction.ui.space.HomeDeviceSearchActivity;
import com.dh.auction.view.AuctionHomePageRadioGroupForVir;
import com.dh.auction.view.CustomRadioGroupForType;
import com.dh.auction.view.HomePageDeviceSelectorRadioGroup;
import com.dh.auction.view.MySmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.youth.banner.Banner;

import databinding.EmptyLayoutBinding;
import databinding.FragmentHomeBinding;
import databinding.SelectorLayoutBinding;

import header.HeaderBinding;

import homemodel.DeviceViewModel;
import homemodel.HomeCallback;
import homemodel.HomeClickListener;
import homemodel.HomeLayoutManager;
import homemodel.HomeRunnable;
import homemodel.HomeViewModel;
import homemodel.PageViewModel;
import homemodel.TypeViewModel;

import include.ImageBarBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import listener.SelectorCallback;

import org.json.JSONException;
import org.json.JSONObject;

import popup.BrandPopup;
import popup.RealPopup;
import popup.TypePopup;
import popup.VirPopup;

import request.HomeRequestTask;

import task.HomeLoadTask;

import tools.CommonUtils;
import tools.PromptState;
import tools.SensorUtils;
import tools.TimeUtils;

import util.AppUtils;

import viewmodel.HomeSharedViewModel;
import app.util2.TextUtil;
import app.util2.AppExecutors;
import app.util2.DrawableUtils;

/**
 * Nearly every method reads view fields that are only assigned in onCreateView, so those methods
 * need the view to exist first. The selector numbers passed with this fragment to the callback and
 * runnable classes are never tested in this class itself.
 */
public class HomeNewFragment extends Fragment {

    /**
     * Set by the cast in onAttach; popups and intents use it as their context.
     */
    public MainActivity activity;
    public BannerImageAdapter bannerAdapter;
    public NewHomePageModuleAdapter moduleAdapter;
    public HomeDeviceAdapter typeAdapter;

    public HomeSharedViewModel viewModel;
    public TypeViewModel typeViewModel;
    public HomeViewModel homeViewModel;
    public DeviceViewModel deviceViewModel;
    public PageViewModel pageViewModel;

    public VirPopup virPopup;
    public RealPopup realPopup;
    public TypePopup typePopup;
    public BrandPopup brandPopup;

    /**
     * Scratch buffer for the on-screen position of the virtual selector group, reused by
     * updateTopBarVisibility; index 1 holds the y coordinate.
     */
    public final int[] kLocation = new int[2];
    /**
     * Scratch buffer for the real selector group's position; updateTopBarVisibility compares its y
     * value with kLocation and recyclerLocation.
     */
    public final int[] lLocation = new int[2];
    /**
     * Receives the module list's on-screen position in updateTopBarVisibility, which decides
     * whether the scroll-to-top button shows.
     */
    public final int[] recyclerLocation = new int[2];
    /**
     * Used twice in a row by trackBannerShow, first for the banner and then for the scroll view,
     * so each y value is copied out before the next read overwrites it.
     */
    public final int[] bannerLocation = new int[2];

    /**
     * Allocated on first use by recordVisibleDevices, then reused for the selector, the scroll
     * view and every row it measures.
     */
    public int[] borderLocation;
    /**
     * Allocated on first use by reportVisibleZones and reused for every zone view it measures.
     */
    public int[] itemLocation;
    /**
     * Extra allowance in dp above the scroll view's top edge when zones are tested for visibility;
     * with 30, a zone may begin up to 30 dp above that edge and still count as fully shown.
     */
    public int scrollOffsetDp = 30;

    /**
     * Rebuilt from scratch on each reportVisibleZones call: cleared, then filled with the fully
     * visible zones before being passed to SensorUtils.trackZoneShow.
     */
    public List<HomePage> visibleZones;

    /**
     * Layout manager of recyclerTypes, the list filled by the device adapter; recordVisibleDevices
     * asks it for row views by position.
     */
    public LinearLayoutManager linearLayoutManager;
    /**
     * HomeLayoutManager of recyclerDevices, the list filled by the module adapter;
     * reportVisibleZones asks it for zone views by position.
     */
    public LinearLayoutManager moduleLayoutManager;

    public static Handler handler;

    /**
     * Static, so the session it holds outlives any single fragment instance. recordVisibleDevices
     * replaces its contents and uploadBrowsingRecords empties it.
     */
    public static final List<DevicesList> browsingDevices = new ArrayList<>();
    /**
     * Start time of the open browsing session in milliseconds; 0 means no session is open, and
     * uploadBrowsingRecords then returns at once.
     */
    public static long browsingStartTime = 0;

    /**
     * Holds every view found in onCreateView; onDestroy sets it to null.
     */
    public FragmentHomeBinding binding;
    public MySmartRefreshLayout refreshLayout;
    public NestedScrollView scrollView;
    public CustomRadioGroupForType typeGroup;

    public HorizontalScrollView typeScrollView;
    public RecyclerView recyclerDevices;
    public ConstraintLayout layoutVirGroup;
    public ConstraintLayout layoutRealGroup;

    public AuctionHomePageRadioGroupForVir virTypeGroup;

    public HomePageDeviceSelectorRadioGroup virDeviceSelector;
    public HomePageDeviceSelectorRadioGroup realDeviceSelector;

    public ConstraintLayout layoutEmpty;
    public ImageView ivEmptyIcon;
    public TextView tvEmptyHint;
    public TextView tvTitle;
    public ConstraintLayout layoutHeader;
    public Banner banner;
    public ConstraintLayout topLayout;

    public ProgressBar progressBar;
    public RecyclerView recyclerTypes;
    public ImageView ivScrollTop;
    public ImageView ivPrev;
    public ImageView ivNext;

    public View viewBottom;
    public View dividerView;

    public ConstraintLayout layoutSignContract;
    public ImageView ivPromo;
    public Button btnAction;


    /**
     * Closes the browsing session: it sends one event per newly seen device with the elapsed time,
     * then resets the session. Being static, it reads only static state and the SensorUtils lists.
     */
    public static void uploadBrowsingRecords() {
        if (browsingStartTime <= 0) {
            return;
        }
        // An empty list returns without resetting browsingStartTime, so the old start time stays
        // until recordVisibleDevices overwrites it.
        if (browsingDevices.size() == 0) {
            return;
        }
        // the value is not used
        int timeState = TimeUtils.state;
        long currentTime = System.currentTimeMillis();
        // Elapsed time since recordVisibleDevices stamped the session start.
        long browsingTime = currentTime - browsingStartTime;
        // Integer division drops the fraction: 12,345 ms becomes "12S" and 999 ms becomes "0S".
        String secondStr = browsingTime / 1000 + "S";
        AppUtils.log("HomeNewFragment", "browsingTime = " + browsingTime + " - secondStr = " + secondStr);
        List<DevicesList> dataList = browsingDevices;
        if (dataList == null || dataList.size() == 0) {
            SensorUtils.clearDeviceShow();
        } else {
            // A device is reported only if its merchandiseId is not already in
            // SensorUtils.shownDevices. If shownDevices holds A and the session holds A and B,
            // only B produces an event.
            for (int i = 0; i < dataList.size(); i++) {
                DevicesList dataBean = dataList.get(i);
                boolean isContain = false;
                if (dataBean != null) {
                    List<DevicesList> fallList = SensorUtils.shownDevices;
                    if (fallList != null && fallList.size() != 0) {
                        for (DevicesList fallBean : SensorUtils.shownDevices) {
                            // A blank or null merchandiseId never matches, so such a device is
                            // never counted as already shown.
                            if (!TextUtil.isBlankOrNullString(dataBean.merchandiseId)) {
                                if (dataBean.merchandiseId.equals(fallBean.merchandiseId)) {
                                    isContain = true;
                                    break;
                                }
                            }
                        }
                        // Logged once per device, after its inner search ends, and only when
                        // shownDevices has entries.
                        AppUtils.log("SensorUtils", "isContain = " + isContain);
                    }
                }
                if (isContain == false) {
                    AppUtils.log("SensorUtils", "upload = " + i + " - dataBean = " + dataBean.merchandiseId);
                    // One event payload per unreported device; each field is copied from the
                    // device bean, and browsing_time is the same string for the whole session.
                    JSONObject train_arrived = new JSONObject();
                    try {
                        train_arrived.put("fall_activity_id", dataBean.activitiesNo);
                        train_arrived.put("brand", dataBean.brand);
                        train_arrived.put("model", dataBean.model);
                        train_arrived.put("sku", dataBean.skuDesc);
                        train_arrived.put("grade", dataBean.evaluationLevel);
                        train_arrived.put("price", dataBean.price);
                        train_arrived.put("browsing_time", secondStr);
                        SensorUtils.track("B2B_APP_FallShow", train_arrived);
                        AppUtils.log("SensorUtils", "fallShowAction = " + train_arrived);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // clearDeviceShow is called first, then the whole current session list is appended to
            // shownDevices, so the next upload compares against these devices.
            SensorUtils.clearDeviceShow();
            SensorUtils.shownDevices.addAll(dataList);
        }
        // Resetting both values closes the session; a second call before the next
        // recordVisibleDevices returns early on the time check.
        browsingDevices.clear();
        browsingStartTime = 0;
    }

    /**
     * Walks every zone without stopping, so the last zone with zoneType 2 decides the result. With
     * zone types [1, 2, 3, 2] carrying sources "a" and "b" on the two type-2 zones, it returns
     * "b". It returns an empty string when there is no adapter, no zones or no type-2 zone.
     */
    public final String getDataSource() {
        String dataSource = "";
        if (moduleAdapter != null) {
            List<HomePage> zoneList = moduleAdapter.dataList;
            if (zoneList != null && zoneList.size() != 0) {
                for (HomePage zone : moduleAdapter.dataList) {
                    if (zone.zoneType == 2) {
                        dataSource = zone.dataSource;
                    }
                }
                AppUtils.log("NewHomePageModuleAdapter", "dataSource = " + dataSource);
            }
        }
        AppUtils.log("HomeNewFragment", "dataSource = " + dataSource);
        return dataSource;
    }

    /**
     * Sends a banner-show event only when the banner's top is not scrolled above the scroll view
     * and the fragment is resumed.
     */
    public final void trackBannerShow(BannerImageData imageDataBean) {
        banner.getLocationOnScreen(bannerLocation);
        int top = bannerLocation[1];
        scrollView.getLocationOnScreen(bannerLocation);
        int scrollTop = bannerLocation[1];
        AppUtils.log("HomeNewFragment", "bannerTop = " + top + " - scrollTop = " + scrollTop + " - isResumed = " + isResumed());
        // Y values are in pixels. With the banner top at 200, a scroll-view top of 205 still
        // reports, but 215 is more than 10 px below the banner top and returns.
        if (scrollTop > (top + 10)) {
            return;
        }
        if (!isResumed()) {
            return;
        }
        AppUtils.log("HomeNewFragment", "show banner");
        // With null image data both checks still run and get logged, but no event is sent.
        if (imageDataBean != null) {
            AppUtils.log("SensorUtils", "imageDataBean = " + imageDataBean.url + "\n" + imageDataBean.image);
            JSONObject banner_show = new JSONObject();
            try {
                banner_show.put("banner_id", imageDataBean.id);
                banner_show.put("banner_link", imageDataBean.url);
                SensorUtils.track("B2B_APP_Banner_Show", banner_show);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = ((MainActivity) context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.log("HomeNewFragment", "onCreateView");
        // Inflated with a null parent, so no layout params from a container are applied to the
        // root here.
        View view = getLayoutInflater().inflate(2131427424, null, false);
        // id of the first view that could not be found
        int missingId = 2131231424;
        AuctionHomePageRadioGroupForVir rgVirType = (AuctionHomePageRadioGroupForVir) AppUtils.findChildView(view, 2131231424);
        if (rgVirType != null) {
            CustomRadioGroupForType radioGroupMiddle = (CustomRadioGroupForType) AppUtils.findChildView(view, 2131231426);
            if (radioGroupMiddle != null) {
                // The root itself is used as a ConstraintLayout and is passed twice to the binding
                // constructor.
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                ProgressBar pbLoading = (ProgressBar) AppUtils.findChildView(view, 2131231561);
                if (pbLoading != null) {
                    ImageView ivToTop = (ImageView) AppUtils.findChildView(view, 2131231562);
                    if (ivToTop != null) {
                        Button btnSignContract = (Button) AppUtils.findChildView(view, 2131231563);
                        if (btnSignContract != null) {
                            ImageView ivFindCar = (ImageView) AppUtils.findChildView(view, 2131231564);
                            if (ivFindCar != null) {
                                TextView tvLabel = (TextView) AppUtils.findChildView(view, 2131231565);
                                if (tvLabel != null) {
                                    ImageView ivIcon = (ImageView) AppUtils.findChildView(view, 2131231566);
                                    if (ivIcon != null) {
                                        TextView tvContent = (TextView) AppUtils.findChildView(view, 2131231567);
                                        if (tvContent != null) {
                                            MySmartRefreshLayout refresh = (MySmartRefreshLayout) AppUtils.findChildView(view, 2131231568);
                                            if (refresh != null) {
                                                NestedScrollView scroll = (NestedScrollView) AppUtils.findChildView(view, 2131231569);
                                                if (scroll != null) {
                                                    View imageBarView = AppUtils.findChildView(view, 2131231570);
                                                    if (imageBarView != null) {
                                                        ConstraintLayout imageBarLayout = (ConstraintLayout) imageBarView;
                                                        // The image bar's inner image is checked on its own,
                                                        // and its absence throws at once instead of going
                                                        // through the missingId chain.
                                                        ImageView imageBarImage = (ImageView) AppUtils.findChildView(imageBarView, 2131232936);
                                                        if (imageBarImage == null) {
                                                            String resourceName = imageBarView.getResources().getResourceName(2131232936);
                                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                        }
                                                        ImageBarBinding imageBarBinding = new ImageBarBinding(imageBarLayout, imageBarLayout, imageBarImage);
                                                        View divideLine = AppUtils.findChildView(view, 2131231572);
                                                        if (divideLine != null) {
                                                            View headerView = AppUtils.findChildView(view, 2131231595);
                                                            if (headerView != null) {
                                                                HeaderBinding headerBinding = HeaderBinding.bind(headerView);
                                                                ConstraintLayout signLayout = (ConstraintLayout) AppUtils.findChildView(view, 2131231668);
                                                                if (signLayout != null) {
                                                                    Banner homeBanner = (Banner) AppUtils.findChildView(view, 2131231843);
                                                                    if (homeBanner != null) {
                                                                        View bottomView = AppUtils.findChildView(view, 2131231844);
                                                                        if (bottomView != null) {
                                                                            RecyclerView recyclerTypesView = (RecyclerView) AppUtils.findChildView(view, 2131231845);
                                                                            if (recyclerTypesView != null) {
                                                                                RecyclerView recyclerDevicesView = (RecyclerView) AppUtils.findChildView(view, 2131231846);
                                                                                if (recyclerDevicesView != null) {
                                                                                    View virGroupView = AppUtils.findChildView(view, 2131232269);
                                                                                    if (virGroupView != null) {
                                                                                        SelectorLayoutBinding virGroupBinding = SelectorLayoutBinding.bind(virGroupView);
                                                                                        View realGroupView = AppUtils.findChildView(view, 2131232270);
                                                                                        if (realGroupView != null) {
                                                                                            SelectorLayoutBinding realGroupBinding = SelectorLayoutBinding.bind(realGroupView);
                                                                                            ConstraintLayout typeHeader = (ConstraintLayout) AppUtils.findChildView(view, 2131232395);
                                                                                            if (typeHeader != null) {
                                                                                                HorizontalScrollView hsScrollView = (HorizontalScrollView) AppUtils.findChildView(view, 2131232396);
                                                                                                if (hsScrollView != null) {
                                                                                                    View emptyView = AppUtils.findChildView(view, 2131232514);
                                                                                                    if (emptyView != null) {
                                                                                                        EmptyLayoutBinding emptyBinding = EmptyLayoutBinding.bind(emptyView);
                                                                                                        // The arguments must follow the binding
                                                                                                        // constructor's parameter order; the root layout
                                                                                                        // appears both first and fourth.
                                                                                                        binding = new FragmentHomeBinding(rootLayout, rgVirType, radioGroupMiddle, rootLayout,
                                                                                                                pbLoading, ivToTop, btnSignContract, ivFindCar, tvLabel, ivIcon, tvContent,
                                                                                                                refresh, scroll, imageBarBinding, divideLine, headerBinding, signLayout,
                                                                                                                homeBanner, bottomView, recyclerTypesView, recyclerDevicesView,
                                                                                                                virGroupBinding, realGroupBinding, typeHeader, hsScrollView, emptyBinding);

                                                                                                        refreshLayout = refresh;
                                                                                                        scrollView = scroll;

                                                                                                        virTypeGroup = rgVirType;
                                                                                                        typeGroup = radioGroupMiddle;

                                                                                                        typeScrollView = hsScrollView;
                                                                                                        recyclerDevices = recyclerDevicesView;

                                                                                                        // The two selector includes share one binding class,
                                                                                                        // so layout, selector and arrow exist once for each
                                                                                                        // group.
                                                                                                        layoutVirGroup = virGroupBinding.layout;
                                                                                                        layoutRealGroup = realGroupBinding.layout;

                                                                                                        virDeviceSelector = (HomePageDeviceSelectorRadioGroup) virGroupBinding.selector;
                                                                                                        realDeviceSelector = (HomePageDeviceSelectorRadioGroup) realGroupBinding.selector;

                                                                                                        recyclerTypes = recyclerTypesView;
                                                                                                        ivScrollTop = ivToTop;

                                                                                                        // The previous arrow comes from the real group's
                                                                                                        // binding and the next arrow from the virtual
                                                                                                        // group's.
                                                                                                        ivPrev = (ImageView) realGroupBinding.arrow;
                                                                                                        ivNext = (ImageView) virGroupBinding.arrow;

                                                                                                        layoutEmpty = emptyBinding.layout;
                                                                                                        ivEmptyIcon = emptyBinding.icon;
                                                                                                        tvEmptyHint = emptyBinding.hint;
                                                                                                        tvTitle = emptyBinding.title;

                                                                                                        layoutHeader = (ConstraintLayout) headerBinding.layout;
                                                                                                        dividerView = divideLine;
                                                                                                        viewBottom = bottomView;

                                                                                                        progressBar = pbLoading;
                                                                                                        topLayout = typeHeader;
                                                                                                        banner = homeBanner;
                                                                                                        layoutSignContract = signLayout;
                                                                                                        ivPromo = ivFindCar;
                                                                                                        btnAction = btnSignContract;

                                                                                                        // The virtual type group gets the horizontal scroll
                                                                                                        // view that holds it.
                                                                                                        virTypeGroup.setScreenView(typeScrollView);

                                                                                                        // Both selectors get the same height value of 29.
                                                                                                        virDeviceSelector.setSelectorHeight(29);
                                                                                                        realDeviceSelector.setSelectorHeight(29);

                                                                                                        // INVISIBLE keeps the group's space in the layout;
                                                                                                        // setTypeSectionVisible later switches it between
                                                                                                        // VISIBLE and INVISIBLE.
                                                                                                        layoutVirGroup.setVisibility(View.INVISIBLE);

                                                                                                        tvTitle.setText("");
                                                                                                        // Sets a fixed hint and an empty title; the same
                                                                                                        // empty view is later shown or collapsed by
                                                                                                        // setEmptyViewVisible.
                                                                                                        tvEmptyHint.setText("暂无数据~");
                                                                                                        layoutEmpty.setBackgroundColor(getResources().getColor(2131034463));
                                                                                                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivEmptyIcon.getLayoutParams();
                                                                                                        // 29 dp is converted to pixels before being used as
                                                                                                        // the icon's top margin; the change takes effect on
                                                                                                        // the next layout pass.
                                                                                                        int emptyIconOffset = (int) AppUtils.dpToPx(29);
                                                                                                        params.topMargin = emptyIconOffset;
                                                                                                        // Starts collapsed: zero height and GONE.
                                                                                                        setEmptyViewVisible(false);

                                                                                                        refreshLayout.setEnableRefresh(true);

                                                                                                        layoutRealGroup.setBackgroundColor(getResources().getColor(2131034267));
                                                                                                        // The real group starts hidden;
                                                                                                        // updateTopBarVisibility shows it as the page
                                                                                                        // scrolls.
                                                                                                        layoutRealGroup.setVisibility(View.INVISIBLE);
                                                                                                        layoutVirGroup.setBackgroundColor(getResources().getColor(2131034267));

                                                                                                        // Rounded solid backgrounds for the header, the type
                                                                                                        // header and the sign-contract banner, with radii of
                                                                                                        // 15, 16 and 8.
                                                                                                        layoutHeader.setBackground(DrawableUtils.roundedSolid(getResources().getColor(2131034156), 15));
                                                                                                        topLayout.setBackground(DrawableUtils.roundedSolid(getResources().getColor(2131034466), 16));
                                                                                                        layoutSignContract.setBackground(DrawableUtils.roundedSolid(getResources().getColor(2131034156), 8));

                                                                                                        // Each provider is scoped to this fragment, so the
                                                                                                        // view models live as long as the fragment and not
                                                                                                        // the activity.
                                                                                                        pageViewModel = new ViewModelProvider(this).get(PageViewModel.class);
                                                                                                        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
                                                                                                        typeViewModel = new ViewModelProvider(this).get(TypeViewModel.class);
                                                                                                        deviceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
                                                                                                        viewModel = new ViewModelProvider(this).get(HomeSharedViewModel.class);

                                                                                                        // Each popup is built against the activity's window
                                                                                                        // manager and anchored to the same bottom view.
                                                                                                        virPopup = new VirPopup(activity, activity.getWindowManager());
                                                                                                        realPopup = new RealPopup(activity, activity.getWindowManager());
                                                                                                        typePopup = new TypePopup(activity, activity.getWindowManager());
                                                                                                        brandPopup = new BrandPopup(activity, activity.getWindowManager());

                                                                                                        virPopup.anchorView = viewBottom;
                                                                                                        realPopup.anchorView = viewBottom;
                                                                                                        typePopup.anchorView = viewBottom;
                                                                                                        brandPopup.anchorView = viewBottom;

                                                                                                        // All four popups report their choice to the real
                                                                                                        // selector, each with its own index: virtual 3, real
                                                                                                        // 2, brand 0, type 1. The virtual selector gets no
                                                                                                        // popups here.
                                                                                                        realDeviceSelector.virPopup = virPopup;
                                                                                                        virPopup.selectListener = new SelectorCallback(realDeviceSelector, 3);

                                                                                                        realDeviceSelector.realPopup = realPopup;
                                                                                                        realPopup.selectListener = new SelectorCallback(realDeviceSelector, 2);

                                                                                                        realDeviceSelector.brandPopup = brandPopup;
                                                                                                        brandPopup.brandSelectListener = new SelectorCallback(realDeviceSelector, 0);

                                                                                                        realDeviceSelector.typePopup = typePopup;
                                                                                                        typePopup.typeSelectListener = new SelectorCallback(realDeviceSelector, 1);

                                                                                                        if (scrollView != null) {
                                                                                                            // Posting defers the runnable until the scroll view
                                                                                                            // has been laid out.
                                                                                                            scrollView.post(new HomeRunnable(this, 0));
                                                                                                        }

                                                                                                        // The module list gets the fragment-aware
                                                                                                        // HomeLayoutManager; the type list below gets a
                                                                                                        // plain vertical LinearLayoutManager.
                                                                                                        moduleLayoutManager = new HomeLayoutManager(this, activity);

                                                                                                        moduleAdapter = new NewHomePageModuleAdapter();
                                                                                                        recyclerDevices.setLayoutManager(moduleLayoutManager);
                                                                                                        recyclerDevices.setAdapter(moduleAdapter);

                                                                                                        // The four module-adapter events use callback
                                                                                                        // selectors 0 to 3.
                                                                                                        moduleAdapter.onZoneClickListener = new HomeCallback(this, 0);
                                                                                                        moduleAdapter.onMoreClickListener = new HomeCallback(this, 1);
                                                                                                        moduleAdapter.onItemClickListener = new HomeCallback(this, 2);
                                                                                                        moduleAdapter.onSearchClickListener = new HomeCallback(this, 3);

                                                                                                        linearLayoutManager = new LinearLayoutManager(getContext());

                                                                                                        typeAdapter = new HomeDeviceAdapter();
                                                                                                        recyclerTypes.setLayoutManager(linearLayoutManager);
                                                                                                        recyclerTypes.setAdapter(typeAdapter);

                                                                                                        // Device-row clicks use selector 4.
                                                                                                        typeAdapter.itemClickListener = new HomeCallback(this, 4);

                                                                                                        DeviceViewModel deviceModel = deviceViewModel;
                                                                                                        // The LiveData is created here if the view model has
                                                                                                        // not made it yet, so observe never runs on a null
                                                                                                        // field. The same guard repeats for countData,
                                                                                                        // pageData and homeData.
                                                                                                        if (deviceModel.deviceData == null) {
                                                                                                            deviceModel.deviceData = new MutableLiveData<>();
                                                                                                        }
                                                                                                        // Observed with the view's lifecycle owner, so
                                                                                                        // updates stop when the view is destroyed. Device,
                                                                                                        // count, page, home and type data use selectors 15
                                                                                                        // to 19.
                                                                                                        deviceModel.deviceData.observe(getViewLifecycleOwner(), new HomeCallback(this, 15));

                                                                                                        DeviceViewModel countModel = deviceViewModel;
                                                                                                        if (countModel.countData == null) {
                                                                                                            countModel.countData = new MutableLiveData<>();
                                                                                                        }
                                                                                                        countModel.countData.observe(getViewLifecycleOwner(), new HomeCallback(this, 16));

                                                                                                        PageViewModel pageModel = pageViewModel;
                                                                                                        if (pageModel.pageData == null) {
                                                                                                            pageModel.pageData = new MutableLiveData<>();
                                                                                                        }
                                                                                                        pageModel.pageData.observe(getViewLifecycleOwner(), new HomeCallback(this, 17));

                                                                                                        HomeViewModel homeModel = homeViewModel;
                                                                                                        if (homeModel.homeData == null) {
                                                                                                            homeModel.homeData = new MutableLiveData<>();
                                                                                                        }
                                                                                                        homeModel.homeData.observe(getViewLifecycleOwner(), new HomeCallback(this, 18));

                                                                                                        typeViewModel.getTypeData().observe(getViewLifecycleOwner(), new HomeCallback(this, 19));

                                                                                                        ivPrev.setOnClickListener(new HomeClickListener(this, 0));

                                                                                                        ivNext.setOnClickListener(new HomeClickListener(this, 4));

                                                                                                        // The refresh layout's own f0_3 callback uses
                                                                                                        // selector 7, and its standard refresh listener uses
                                                                                                        // selector 8.
                                                                                                        refreshLayout.f0_3 = new HomeCallback(this, 7);
                                                                                                        refreshLayout.setOnRefreshListener(new HomeCallback(this, 8));

                                                                                                        scrollView.setOnScrollChangeListener(new HomeCallback(this, 9));

                                                                                                        // Check changes on the virtual and real selectors
                                                                                                        // use selectors 10 and 13; showing and dismissing
                                                                                                        // the real selector's popups use 11 and 12.
                                                                                                        virDeviceSelector.setItemCheckChangeListener(new HomeCallback(this, 10));

                                                                                                        realDeviceSelector.popupShowListener = new HomeCallback(this, 11);
                                                                                                        realDeviceSelector.popupDismissListener = new HomeCallback(this, 12);
                                                                                                        realDeviceSelector.setItemCheckChangeListener(new HomeCallback(this, 13));

                                                                                                        // The virtual type group's check and click use
                                                                                                        // selectors 14 and 5; the middle type group uses 6.
                                                                                                        virTypeGroup.checkListener = new HomeCallback(this, 14);
                                                                                                        virTypeGroup.clickListener = new HomeCallback(this, 5);
                                                                                                        typeGroup.setListener(new HomeCallback(this, 6));

                                                                                                        // Click listeners use their own numbering: previous
                                                                                                        // arrow 0, scroll-to-top 1, promo image 2, action
                                                                                                        // button 3, next arrow 4.
                                                                                                        ivScrollTop.setOnClickListener(new HomeClickListener(this, 1));
                                                                                                        ivPromo.setOnClickListener(new HomeClickListener(this, 2));
                                                                                                        btnAction.setOnClickListener(new HomeClickListener(this, 3));
                                                                                                        layoutSignContract.setOnClickListener(LayoutClickListener.INSTANCE);

                                                                                                        // Runnable selector 2 runs on the background
                                                                                                        // executor, apart from the post above (0) and the
                                                                                                        // one in onResume (1).
                                                                                                        AppExecutors.getInstance().backgroundExecutor.execute(new HomeRunnable(this, 2));

                                                                                                        // A switch with only a default branch, so the root
                                                                                                        // view is returned whatever the variant is.
                                                                                                        switch (binding.variant) {
                                                                                                            default:
                                                                                                                return binding.root;
                                                                                                        }
                                                                                                    }
                                                                                                    // Reached only when the empty view is missing; every
                                                                                                    // else branch below records the id of the one lookup
                                                                                                    // that came back null.
                                                                                                    missingId = 2131232514;
                                                                                                } else {
                                                                                                    missingId = 2131232396;
                                                                                                }
                                                                                            } else {
                                                                                                missingId = 2131232395;
                                                                                            }
                                                                                        } else {
                                                                                            missingId = 2131232270;
                                                                                        }
                                                                                    } else {
                                                                                        missingId = 2131232269;
                                                                                    }
                                                                                } else {
                                                                                    missingId = 2131231846;
                                                                                }
                                                                            } else {
                                                                                missingId = 2131231845;
                                                                            }
                                                                        } else {
                                                                            missingId = 2131231844;
                                                                        }
                                                                    } else {
                                                                        missingId = 2131231843;
                                                                    }
                                                                } else {
                                                                    missingId = 2131231668;
                                                                }
                                                            } else {
                                                                missingId = 2131231595;
                                                            }
                                                        } else {
                                                            missingId = 2131231572;
                                                        }
                                                    } else {
                                                        missingId = 2131231570;
                                                    }
                                                } else {
                                                    missingId = 2131231569;
                                                }
                                            } else {
                                                missingId = 2131231568;
                                            }
                                        } else {
                                            missingId = 2131231567;
                                        }
                                    } else {
                                        missingId = 2131231566;
                                    }
                                } else {
                                    missingId = 2131231565;
                                }
                            } else {
                                missingId = 2131231564;
                            }
                        } else {
                            missingId = 2131231563;
                        }
                    } else {
                        missingId = 2131231562;
                    }
                } else {
                    missingId = 2131231561;
                }
            } else {
                missingId = 2131231426;
            }
        }
        // Turns the recorded id into its resource name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows or hides the type section as a unit. The top header shows only when at least one radio
     * group has two or more children: counts of 1 and 3 show it, 1 and 1 hide it.
     */
    public final void setTypeSectionVisible(boolean isVisible) {
        if (isVisible) {
            typeScrollView.setVisibility(View.VISIBLE);
            layoutVirGroup.setVisibility(View.VISIBLE);
            recyclerTypes.setVisibility(View.VISIBLE);
            int virTypeChildCount = virTypeGroup.getChildCount();
            int realTypeChildCount = typeGroup.getChildCount();
            AppUtils.log("HomeNewFragment", "virTypeChildCount = " + virTypeChildCount + " - realTypeChildCount = " + realTypeChildCount);
            if (virTypeChildCount >= 2 || realTypeChildCount >= 2) {
                topLayout.setVisibility(View.VISIBLE);
            } else {
                topLayout.setVisibility(View.GONE);
            }
        } else {
            // Hiding also clears the device adapter's list and collapses the empty view, so no
            // stale rows or empty hint remain.
            if (typeAdapter != null) {
                typeAdapter.setDeviceList(null);
            }
            typeScrollView.setVisibility(View.GONE);
            layoutVirGroup.setVisibility(View.INVISIBLE);
            setEmptyViewVisible(false);
            recyclerTypes.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns quietly when called before onCreateView has set layoutEmpty.
     */
    public final void setEmptyViewVisible(boolean isVisible) {
        if (layoutEmpty == null) {
            return;
        }
        if (isVisible) {
            // The height is changed along with the visibility, so the collapsed view takes zero
            // space even inside parents that measure GONE views.
            layoutEmpty.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.getLayoutParams().height = 0;
            layoutEmpty.setVisibility(View.GONE);
        }
        // Needed because the height parameter was changed directly on the existing params object.
        layoutEmpty.requestLayout();
    }

    /**
     * Opens the search screen only when the adapter exists and getDataSource returns a non-blank
     * value; otherwise it does nothing.
     */
    public final void openDeviceSearch() {
        if (moduleAdapter == null) {
            return;
        }
        String dataSource = getDataSource();
        if (TextUtil.isBlankOrNullString(dataSource)) {
            return;
        }
        Intent intent = new Intent(activity, HomeDeviceSearchActivity.class);
        intent.putExtra("key_data_source", dataSource);
        startActivity(intent);
    }


    /**
     * Opens a new browsing session with the device rows that lie fully between the bottom of the
     * real selector bar and the bottom of the scroll view. With the selector bottom at 400 and the
     * scroll bottom at 1800, a row from 380 to 560 is left out and one from 420 to 600 is kept.
     */
    public final void recordVisibleDevices() {
        if (typeAdapter == null) {
            return;
        }
        List<DevicesList> deviceList = typeAdapter.deviceList;
        // With no rows, the shown set is cleared and browsingDevices is left as it was.
        if (deviceList == null || deviceList.size() == 0) {
            SensorUtils.clearDeviceShow();
            return;
        }

        if (borderLocation == null) {
            borderLocation = new int[2];
        }
        // borderLocation is reused for each read, so each y value is taken before the next
        // position call.
        layoutRealGroup.getLocationOnScreen(borderLocation);
        int top = borderLocation[1];
        int topSelectorBottom = top + layoutRealGroup.getHeight();

        scrollView.getLocationOnScreen(borderLocation);
        int bottom = borderLocation[1];
        int scrollBottom = bottom + scrollView.getHeight();

        AppUtils.log("HomeNewFragment", "borderTop = " + topSelectorBottom + " - borderBottom = " + scrollBottom);

        List<DevicesList> visibleList = null;
        for (int i = 0; i < deviceList.size(); i++) {
            View view = linearLayoutManager.findViewByPosition(i);
            // Positions without an attached view, such as rows scrolled off, are skipped.
            if (view == null) {
                continue;
            }
            view.getLocationOnScreen(borderLocation);
            int viewTop = borderLocation[1];
            int viewBottom = viewTop + view.getHeight();

            AppUtils.log("HomeNewFragment", "topSelectorBottom viewTop = " + viewTop + " - viewBottom = " + viewBottom + " - i = " + i);

            if (viewTop >= topSelectorBottom
                    && viewBottom <= scrollBottom) {
                if (visibleList == null) {
                    visibleList = new ArrayList<>();
                }
                visibleList.add(deviceList.get(i));
                AppUtils.log("HomeNewFragment", "update position = " + i);
            }
        }

        // If no row is fully visible, the previous session list and start time are kept.
        if (visibleList == null) {
            SensorUtils.clearDeviceShow();
            return;
        }

        // Replaces the session contents and restarts the timer that uploadBrowsingRecords measures
        // from.
        browsingDevices.clear();
        browsingDevices.addAll(visibleList);
        // the value is not used
        int timeState = TimeUtils.state;
        browsingStartTime = System.currentTimeMillis();
    }

    /**
     * Finds which module zones are fully visible and which zone is cut by the top and by the
     * bottom edge, then passes them to SensorUtils.trackZoneShow. It does nothing unless the
     * fragment is resumed and the module list has zones.
     */
    public final void reportVisibleZones() {
        AppUtils.log("HomeNewFragment", "isResumed = " + isResumed());
        if (!isResumed()) {
            return;
        }

        if (moduleLayoutManager == null || moduleAdapter == null) {
            return;
        }
        if (scrollView == null) {
            return;
        }
        List<HomePage> zoneList = moduleAdapter.dataList;
        if (zoneList == null || zoneList.size() == 0) {
            return;
        }

        int[] scrollLocation = new int[2];
        scrollView.getLocationOnScreen(scrollLocation);
        int scrollViewTop = scrollLocation[1];
        // The band runs from scrollOffsetDp dp above the scroll view's top to 5 dp below its
        // bottom, in pixels.
        int scrollTop = (int) (scrollViewTop - AppUtils.dpToPx(scrollOffsetDp));
        int scrollBottom = (int) (scrollViewTop + scrollView.getHeight() + AppUtils.dpToPx(5));
        AppUtils.log("HomeNewFragment", "scrollTop = " + scrollTop + " - scrollBottom = " + scrollBottom);

        int firstPosition = -1;
        int lastPosition = -1;

        float firstShowPositionScale = 0;
        float lastShowPositionScale = 0;

        HomePage firstPartZone = null;
        HomePage lastPartZone = null;
        int firstPositionPart = -1;
        int lastPositionPart = -1;

        for (int i = 0; i < zoneList.size(); i++) {
            HomePage zone = zoneList.get(i);
            // A zoneType 1 zone lowers the band's top by another 90 dp and zoneType 3 restores it.
            // Other types keep whatever value the previous zone left, so the change carries
            // forward to later zones.
            if (zone != null && zone.zoneType == 1) {
                scrollTop = (int) (scrollViewTop - AppUtils.dpToPx(scrollOffsetDp) - AppUtils.dpToPx(90));
            } else if (zone != null && zone.zoneType == 3) {
                scrollTop = (int) (scrollViewTop - AppUtils.dpToPx(scrollOffsetDp));
            }
            View view = moduleLayoutManager.findViewByPosition(i);
            // Zones without an attached view are skipped but still fall inside the final index
            // range if they sit between two visible ones.
            if (view == null) {
                continue;
            }
            if (itemLocation == null) {
                itemLocation = new int[2];
            }
            view.getLocationOnScreen(itemLocation);
            AppUtils.log("HomeNewFragment", "itemPosition = " + Arrays.toString(itemLocation));
            int viewTop = itemLocation[1];
            int viewBottom = viewTop + view.getHeight();

            AppUtils.log("HomeNewFragment", "viewTop = " + viewTop + " - viewBottom = " + viewBottom + " - scrollTop = " + scrollTop + " - scrollBottom = " + scrollBottom);

            // Until a fully visible zone is found, each zone crossing the top edge replaces the
            // partial-first candidate; after that, only zones crossing the bottom edge are
            // tracked.
            if (firstPosition < 0) {
                // Strict comparisons: a zone touching an edge exactly is neither fully shown nor
                // partial.
                if (viewTop > scrollTop && viewBottom < scrollBottom) {
                    firstPosition = i;
                    lastPosition = firstPosition;
                } else if (scrollTop > viewTop && scrollTop < viewBottom) {
                    // Visible share of the zone. A view spanning 100 to 500 with the band top at
                    // 300 gives (500 − 300) / 400 = 0.5.
                    firstShowPositionScale = (float) CommonUtils.divide(viewBottom - scrollTop, view.getHeight());
                    firstPartZone = zone;
                    firstPositionPart = i;
                }
            } else {
                if (viewTop > scrollTop && viewBottom < scrollBottom) {
                    lastPosition = i;
                } else if (scrollBottom > viewTop && scrollBottom < viewBottom) {
                    // Same share for the bottom edge. A view spanning 1700 to 1900 with the band
                    // bottom at 1800 gives 100 / 200 = 0.5.
                    lastShowPositionScale = (float) CommonUtils.divide(scrollBottom - viewTop, view.getHeight());
                    lastPartZone = zone;
                    lastPositionPart = i;
                }
            }
        }
        AppUtils.log("HomeNewFragment", "firstPosition = " + firstPosition + " - lastPosition = " + lastPosition + " - firstPositionPart = " + firstPositionPart + " - lastPositionPart = " + lastPositionPart
                + " - firstShowPositionScale = " + firstShowPositionScale + " - lastShowPositionScale = " + lastShowPositionScale);
        if (visibleZones == null) {
            visibleZones = new ArrayList<>();
        }
        visibleZones.clear();
        // Every index from first to last is added, including zones between them that were skipped
        // for lacking a view; a null zone is left out.
        if (firstPosition >= 0 && lastPosition >= firstPosition) {
            for (int i = firstPosition; i <= lastPosition; i++) {
                if (i < zoneList.size()) {
                    HomePage zone = zoneList.get(i);
                    if (zone != null) {
                        visibleZones.add(zone);
                    }
                }
            }
        }
        SensorUtils.trackZoneShow(visibleZones, firstPartZone, firstShowPositionScale, lastPartZone, lastShowPositionScale);
    }

    /**
     * Shows the real selector bar as a sticky top bar once the virtual group has scrolled to or
     * above it. While the virtual group is lower, the bar shows only while one of the four popups
     * is open.
     */
    public final void updateTopBarVisibility() {
        boolean isPopupShow = false;
        layoutVirGroup.getLocationOnScreen(kLocation);
        layoutRealGroup.getLocationOnScreen(lLocation);
        AppUtils.log("HomeNewFragment", "one = " + Arrays.toString(kLocation) + " - two = " + Arrays.toString(lLocation));
        // Positions are screen y values, so a larger value means lower on the screen.
        if (kLocation[1] > lLocation[1]) {
            if (virPopup != null) {
                isPopupShow = virPopup.isPopupShowing();
            }
            // The checks stop at the first popup that reports showing.
            if (!isPopupShow && realPopup != null) {
                isPopupShow = realPopup.isPopupShowing();
            }
            if (!isPopupShow && typePopup != null) {
                isPopupShow = typePopup.isPopupShowing();
            }
            if (!isPopupShow && brandPopup != null) {
                isPopupShow = brandPopup.isPopupShowing();
            }
            layoutRealGroup.setVisibility(isPopupShow ? View.VISIBLE : View.INVISIBLE);
        } else {
            layoutRealGroup.setVisibility(View.VISIBLE);
            ivScrollTop.setVisibility(View.VISIBLE);
        }
        recyclerDevices.getLocationOnScreen(recyclerLocation);
        AppUtils.log("HomeNewFragment", "recyclerLocation = " + Arrays.toString(recyclerLocation));
        // The scroll-to-top button's final state depends only on this comparison. With the module
        // list's top at 900 and the real bar at 300, the button is hidden.
        if (recyclerLocation[1] > lLocation[1]) {
            ivScrollTop.setVisibility(View.INVISIBLE);
        } else {
            ivScrollTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the home and page data. With refresh true it first queues HomeLoadTask through
     * requestHomeData. It then queues a signed home request and a page request on the network
     * executor, and clears the analytics show state.
     */
    public void loadHomePage(boolean refresh) {
        if(refresh){
            requestHomeData(true);
        }
        HomeViewModel model = homeViewModel;
        // Throws if onCreateView has not yet created the view models.
        Objects.requireNonNull(model);
        UserInfo userInfo = BaseApplication.getCurrentUser();
        // the value is not used
        int timeState = TimeUtils.state;
        // One timestamp goes into both the JSON params and the signature, so the two always agree.
        String timestamp = "" + System.currentTimeMillis();
        JSONObject params = new JSONObject();
        String paramsStr;
        try {
            params.put("type", 1);
            params.put("timestamp", timestamp);
            paramsStr = params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON failure the request is still sent, with an empty params string.
            paramsStr = "";
        }
        AppUtils.log("HomeViewModel", "paramsStr = " + paramsStr);
        // signature: upper-case MD5 of the timestamp, the type and the sign salt
        String head = "timestamp=" + timestamp + "&type=1&YOUR_SIGN_SALT";
        String headMd5 = CommonUtils.md5(head);
        // The upper-case digest is what is handed to HomeRequestTask.
        String headMd5Up = headMd5.toUpperCase();
        AppUtils.log("HomeViewModel", "head = " + head + "- headMd5 = " + headMd5 + " - headMd5Up = " + headMd5Up);
        // The request, its user, timestamp, signature and params are handed to the network
        // executor; this method does not wait for a reply.
        AppExecutors.getInstance().networkExecutor.execute(new HomeRequestTask(model, userInfo, timestamp, headMd5Up, paramsStr));

        PageViewModel pageModel = pageViewModel;
        // The lock on the page model is held only while the task is handed to the executor; the
        // task itself runs later on an executor thread.
        synchronized (pageModel) {
            AppExecutors.getInstance().networkExecutor.execute(new k0_2(pageModel));
        }

        // The zone-show upload and device-show clear here match what onStop does.
        SensorUtils.uploadZoneShow();
        SensorUtils.clearDeviceShow();
    }

    /**
     * Synchronized on the fragment, so two callers queue their tasks one after the other; the flag
     * is passed on unchanged.
     */
    public final synchronized void requestHomeData(boolean isInitScroll) {
        AppExecutors.getInstance().networkExecutor.execute(new HomeLoadTask(this, isInitScroll));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the binding and the adapter's resources are released here, after the view has
        // already been destroyed.
        binding = null;
        if (moduleAdapter != null) {
            moduleAdapter.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppUtils.log("HomeNewFragment", "onDestroyView");
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        AppUtils.log("HomeNewFragment", "onPause");
        // Closes the session that recordVisibleDevices opened in onResume, so each resume–pause
        // cycle gives one timed upload.
        uploadBrowsingRecords();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        AppUtils.log("HomeNewFragment", "onResume");
        // Background runnable selector 1 runs on every resume.
        AppExecutors.getInstance().backgroundExecutor.execute(new HomeRunnable(this, 1));

        UserInfo userInfo = BaseApplication.getCurrentUser();
        // The sign-contract banner hides when no user is logged in or the user has status 1 and a
        // signed contract. Otherwise it shows only the first time, because
        // PromptState.signContractShown is static; once it is set, later resumes leave the
        // visibility as it is.
        if (userInfo == null) {
            layoutSignContract.setVisibility(View.GONE);
        } else if (userInfo.status == 1 && userInfo.signContractStatus) {
            layoutSignContract.setVisibility(View.GONE);
        } else if (!PromptState.signContractShown) {
            PromptState.signContractShown = true;
            layoutSignContract.setVisibility(View.VISIBLE);
        }
        // Opens a new browsing session from the rows visible right now.
        recordVisibleDevices();
        if (banner != null && bannerAdapter != null) {
            int currentPosition =banner.getCurrentItem();
            // Position 0 is skipped and any other position is shifted down by one: banner item 3
            // reads image data at index 2.
            if(currentPosition > 0) {
                currentPosition -= 1;
                BannerImageData imageDataBean = bannerAdapter.getImageData(currentPosition);
                if (imageDataBean != null) {
                    AppUtils.log("HomeNewFragment", "currentPosition = " + currentPosition + " - imageBean = " + imageDataBean.url);
                    trackBannerShow(imageDataBean);
                }
            }
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.log("HomeNewFragment", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.log("HomeNewFragment", "onStop");

        // Leaving the screen flushes zone shows and clears the device-show state, as loadHomePage
        // does.
        SensorUtils.uploadZoneShow();
        SensorUtils.clearDeviceShow();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Each instrumented lifecycle method calls super first and then reports the same event to
        // FragmentTrackHelper.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The created view is passed to the tracker together with this fragment.
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility hints from a pager are forwarded to the tracker as well.
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
