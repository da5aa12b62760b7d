/*
 * Runs the order-management screen, a ViewPager2 with one fragment per OrderStatus value, kept in
 * step with a MagicIndicator whose tab texts come from the shared titles list. onCreate registers
 * a local broadcast receiver, inflates the binding, builds the pager and indicator, then attaches
 * the view model, whose order counts rewrite titles and refresh the indicator. onStart asks for
 * fresh counts, and the receiver moves to tab index 2. onResume schedules a survey card for 10
 * seconds later and onPause cancels it. startActivity records whether the screen just launched is
 * the scanner or the number search; initView must run before initVm and the survey timer, since
 * both read binding.
 */
package com.dh.auction.ui.order;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.FragmentTabAdapter;
import app.binding.OrderManageBinding2;
import app.util2.JumpUtils;
import app.util2.LogUtil;
import app.util2.SensorsUtils;

import com.dh.auction.R;
import com.dh.auction.bean.OrderQuantity;
import com.dh.auction.ui.activity.price.BaseEpAc;
import com.dh.auction.ui.activity.scan.CaptureForOrderManageActivity;
import com.dh.auction.ui.order.pay.MsePayAc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.json.JSONException;
import org.json.JSONObject;

import survey2.SurveyType;

public final class OrderManageActivity extends MsePayAc implements View.OnClickListener {

    public static final Companion Companion = new Companion();

    private static final String TAG = "OrderManageActivityT";

    /**
     * The order of this array sets the order everywhere: titles, fragments and indicator entries
     * at index i all refer to statusTabs[i].
     */
    public final OrderManageFragment.OrderStatus[] statusTabs = OrderManageFragment.OrderStatus.values();
    public final List<String> titles;

    {
        // The titles are copied into a mutable list because updateTabTitles replaces entries in
        // place with set.
        Collection<String> collection = new ArrayList<>(statusTabs.length);
        for (OrderManageFragment.OrderStatus tab : statusTabs) {
            collection.add("" + tab.getText());
        }
        titles = kotlin.collections.CollectionsKt.toMutableList(collection);
    }

    /**
     * startActivity sets this to false after launching the scanner or number search, and to true
     * for any other target.
     */
    public boolean isInOwnFlow = true;

    public boolean isInOwnFlow() {
        return isInOwnFlow;
    }

    public void setInOwnFlow(boolean inOwnFlow) {
        isInOwnFlow = inOwnFlow;
    }

    /**
     * The adapter is created on the first getPagerAdapter call, inside initView, so it is built
     * with a fully constructed activity.
     */
    public final kotlin.Lazy pagerAdapter
            = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<FragmentTabAdapter>() {
        @Override
        public FragmentTabAdapter invoke() {
            return new FragmentTabAdapter(OrderManageActivity.this);
        }
    });

    public FragmentTabAdapter getPagerAdapter() {
        return (FragmentTabAdapter) pagerAdapter.getValue();
    }

    /**
     * The navigator and updateTabTitles must share this one instance so that notifyDataSetChanged
     * reaches the navigator that is on screen.
     */
    public final kotlin.Lazy indicatorAdapter
            = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<OrderManageIndicatorAdapter>() {
        @Override
        public OrderManageIndicatorAdapter invoke() {
            return new OrderManageIndicatorAdapter(OrderManageActivity.this);
        }
    });

    public OrderManageIndicatorAdapter getIndicatorAdapter() {
        return (OrderManageIndicatorAdapter) indicatorAdapter.getValue();
    }

    public OrderManageBinding2 binding;

    public OrderManageActVm viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and unregistered in onDestroy, so it lives exactly as
        // long as the activity.
        registerItemReceiver();
        // 创建 viewBinding
        binding = OrderManageBinding2.inflate(LayoutInflater.from(this));
        // 设置整个界面
        setContentView(binding.getRoot());
        // 初始化view
        initView();
        // 初始化ViewModel
        initVm();
    }

    public void initView() {
        OrderManageBinding2 binding = this.binding;
        binding.btnBack.setOnClickListener(this);
        binding.btnScan.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        binding.serviceIm.setOnClickListener(this);
        // viewPage指示器
        MagicIndicator indicator = binding.indicator;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(getIndicatorAdapter());
        indicator.setNavigator(commonNavigator);
        // viewPager2
        for (OrderManageFragment.OrderStatus tab : statusTabs) {
            // Fragments are added in statusTabs order, so a pager position equals the status index
            // used by titles and by the indicator.
            getPagerAdapter().addFragment(OrderManageFragment.Companion.newInstance(tab));
        }
        final ViewPager2 viewPager = binding.viewPager;
        viewPager.setAdapter(getPagerAdapter());
        // Swiping is off, so pages change only through tab taps, setCurrentPage or the starting
        // extra.
        viewPager.setUserInputEnabled(false);
        // One neighbouring page on each side stays created.
        viewPager.setOffscreenPageLimit(1);
        // Pager events are forwarded to the indicator so that the underline and the bold title
        // follow the page, including changes made in code.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                OrderManageBinding2 binding = OrderManageActivity.this.binding;
                binding.indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                OrderManageBinding2 binding = OrderManageActivity.this.binding;
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                OrderManageBinding2 binding = OrderManageActivity.this.binding;
                binding.indicator.onPageSelected(position);
            }
        });

        // The extra "current_status_key" is read as a pager position and defaults to 0, the first
        // status tab; the jump is not animated.
        int status = getIntent().getIntExtra("current_status_key", 0);
        viewPager.setCurrentItem(status, false);
    }

    public void initVm() {
        // The provider is scoped to this activity, and the observer delivers counts only while
        // this lifecycle is at least started.
        viewModel = (new ViewModelProvider(this)).get(OrderManageActVm.class);
        viewModel.getOderQuantityLiveData()
                .observe(this, new FunctionObserver(new kotlin.jvm.functions.Function1<OrderQuantity, kotlin.Unit>() {
                    @Override
                    public kotlin.Unit invoke(OrderQuantity orderQuantity) {
                        updateTabTitles(orderQuantity);
                        return kotlin.Unit.INSTANCE;
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_scan:
                //条形码扫描
                com.yzq.zxinglibrary.bean.ZxingConfig config = new com.yzq.zxinglibrary.bean.ZxingConfig();
                config.setPlayBeep(true);
                config.setShake(true);
                config.setDecodeBarCode(true);
                config.setReactColor(R.color.white);
                config.setFrameLineColor(R.color.transparent);
                config.setScanLineColor(R.color.orange_FF4C00);
                config.setFullScreenScan(false);
                // The scanner settings travel as the "zxingConfig" extra, and the startActivity
                // override then marks isInOwnFlow false.
                Intent intent = new Intent(this, CaptureForOrderManageActivity.class);
                intent.putExtra("zxingConfig",config);
                startActivity(intent);
                break;
            case R.id.btn_search:
                startActivity(new Intent(this, OrderSearchByNumberAct.class));
                break;
            case R.id.service_im:
                // The customer-service jump happens before the analytics properties are built, and
                // a JSONException from any put is only printed.
                JSONObject json = new JSONObject();
                try {
                    json.put("入口位置", "我的购买-订单列表页");
                    JumpUtils.jumpWithParams(this,json,false);

                    JSONObject properties = new JSONObject();
                    properties.put("page_position","我的购买-订单管理页");
                    SensorsUtils.trackEventWithProperties("B2B_APP_CustomerServiceConsultation_Click",properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The three counts fill tabs 1 to 3, and tab 0 is never changed. For example, counts 0, 5 and
     * 1200 give the plain status text, the status followed by " 5", and the status followed by "
     * 999+"; a null count shows as the status followed by " null".
     */
    public void updateTabTitles(OrderQuantity quantity) {
        int index = 0;
        List<Integer> nums = kotlin.collections.CollectionsKt.listOf(
                quantity.getWaitPaymentNum(),
                quantity.getWaitShipmentNum(),
                quantity.getWaitReceiptNum()
        );
        // until(1, 4) yields 1, 2 and 3, while index runs from 0 to 2 in step to pick the matching
        // count.
        for (int i : kotlin.ranges.RangesKt.until(1, 4)) {

            // The null check comes first because comparing the Integer to 0 unboxes it.
            if (nums.get(index) != null && nums.get(index) == 0) {
                titles.set(i, OrderManageFragment.OrderStatus.values()[i].getText());
            } else {
                String status = OrderManageFragment.OrderStatus.values()[i].getText();
                String count = nums.get(index) != null ? (nums.get(index) > 999 ? "999+" : String.valueOf(nums.get(index))) : String.valueOf(nums.get(index));
                String tab = status + " " + count;
                titles.set(i, tab);
            }
            index++;
        }
        // getTitleView reads titles when views are built, so without this call the new counts
        // would not appear.
        getIndicatorAdapter().notifyDataSetChanged();
    }

    /**
     * Moves to the page with animation, unlike tab taps and the starting position.
     */
    public void setCurrentPage(int page) {
        OrderManageBinding2 binding = this.binding;
        binding.viewPager.setCurrentItem(page, true);
    }

    public void registerItemReceiver() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager lbm = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
        lbm.registerReceiver(itemReceiver, new IntentFilter("key_item_broadcast"));
    }

    public void unregisterItemReceiver() {
        try {
            androidx.localbroadcastmanager.content.LocalBroadcastManager lbm = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
            // Any exception from unregistering is only printed, so onDestroy still completes.
            lbm.unregisterReceiver(itemReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final BroadcastReceiver itemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.debug(TAG, "itemBroadcast = " + (intent != null ? intent.getAction() : null));
            // The filter already matches this action; the extra check also guards against a null
            // intent.
            if ("key_item_broadcast".equals(intent != null ? intent.getAction() : null)) {
                // 收到广播后切换到索引为2的标签页
                setCurrentPage(2);
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Counts are refreshed every time the screen becomes visible, for example on return from
        // the scanner or the search. This depends on initVm having set viewModel in onCreate.
        loadOrderQuantity();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug(TAG, "onPause");
        // Cancelling on pause, together with posting on resume, means the survey appears only
        // after 10 uninterrupted seconds in the foreground.
        removeSurveyCallback();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug(TAG, "onResume");
        postSurveyCallback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterItemReceiver();
    }

    /*订单管理页停留超过10s时，唤起问卷*/
    public void postSurveyCallback() {
        try {
            // Removing any pending callback first keeps at most one survey callback queued.
            removeSurveyCallback();
            LogUtil.debug(TAG, "postCallBack");
            OrderManageBinding2 binding = this.binding;
            if (binding.tvTitle != null) {
                // 10*1000 ms is 10 seconds. The callback is posted on tvTitle so that
                // removeCallbacks on the same view can cancel it.
                binding.tvTitle.postDelayed(callBack, 10*1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeSurveyCallback() {
        try {
            OrderManageBinding2 binding = this.binding;
            View title = binding.tvTitle;
            // Logs the result of removeCallbacks, or null when there is no title view.
            LogUtil.debug(TAG, "removeCallBack = " + (title != null ? title.removeCallbacks(callBack) : null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single Runnable instance is kept so that posting and removing match the same object.
     */
    public final Runnable callBack = ()->showSurvey(OrderManageActivity.this);

    public static void showSurvey(OrderManageActivity activity) {
        LogUtil.debug(TAG, "callBack " + activity.isFinishing() + " - " + activity.isDestroyed());
        // The delayed callback may fire while the activity is closing, so the survey card is bound
        // only to a live activity.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            BaseEpAc.Companion.bindSurveyCard(activity.binding.getRoot(), SurveyType.SURVEY_TYPE_ORDER_MANAGER, "");
        }
    }

    public void loadOrderQuantity(){
        // The result arrives through the live data observed in initVm, not as a return value.
        viewModel.getOrderQuantity();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        ComponentName cn = intent != null ? intent.getComponent() : null;
        String cls = cn != null ? cn.getClassName() : null;
        // An intent without an explicit component gives a null class name, so isInOwnFlow becomes
        // true.
        isInOwnFlow = !(CaptureForOrderManageActivity.class.getName().equals(cls)
           || OrderSearchByNumberAct.class.getName().equals(cls));
    }

    /**
     * Companion has no members.
     */
    public static final class Companion {
        public Companion() {
        }
    }

}
