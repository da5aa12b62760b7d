/*
 * Shows the direct-customer address list, loads it through AddressListViewModel on every resume,
 * and switches between the list, an empty state and an error state as each response arrives.
 * onCreate must run initViews, setupViews, setViewListener, then observeViewModel in that order,
 * because each step reads fields the step before it assigned. Exposure events are sent for rows
 * fully inside the list's on-screen bounds, both after each data load and whenever scrolling
 * stops. exposedAddresses remembers the last reported set, so a row is not reported twice while it
 * stays in view. Add and edit both open DirectAddressAddActivity with REQUEST_CODE, and a
 * RESULT_CODE from it is passed on to this screen's own caller.
 */
package com.dh.auction.ui.personalcenter.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.DirectAddressTotalBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.TransferKeys;

import databinding.ActivityDirectAddressListBinding;

import java.util.ArrayList;
import java.util.List;



import app.adapter.DirectAddressAdapter;
import app.util2.ToastUtils;
import app.util.LogUtils;
import com.dh.auction.ui.order.DimensionUtils;
import app.net.NetworkUtils2;
import app.util2.SensorEventReporter;

/**
 * 直客地址
 */
public class DirectAddressListActivity extends BaseStatusActivity {
    /**
     * Request code for DirectAddressAddActivity; onActivityResult only reacts to this value.
     */
    public static final int REQUEST_CODE = 10083;
    /**
     * Result code that, when the add screen returns it, is also set as this activity's own result.
     */
    public static final int RESULT_CODE = 10085;
    private static final String TAG = "DirectAddressListActivity";


    public DirectAddressAdapter addressAdapter;
    public ImageView backButton;
    public TextView addAddressText;
    public TextView titleText;
    public RecyclerView addressRecyclerView;
    public ConstraintLayout contentLayout;
    public NestedScrollView contentScrollView;
    public ConstraintLayout statusLayout;
    public ImageView statusIcon;
    public TextView statusTitle;
    public TextView statusSubtitle;
    public TextView statusButton;
    public ConstraintLayout footerLayout;
    public ImageView loadingIcon;
    public LinearLayoutManager layoutManager;
    public AddressListViewModel addressViewModel;
    public ActivityDirectAddressListBinding binding;

    /**
     * Sends exposure events only once the list comes to rest, so rows that pass by during a fling
     * are not counted; onScrolled adds nothing.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LogUtils.debugTagged(TAG, "newState = " + newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //列表停止滚动后上报曝光
                reportExposedAddresses();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Reused buffer for getLocationOnScreen; each call overwrites both slots, so values must be
     * copied out before the next call.
     */
    public final int[] location = new int[2];

    /**
     * Rows reported in the latest exposure pass. It is replaced after each pass and emptied on
     * every new response, so a row that leaves the view and comes back is reported again.
     */
    public final List<DirectAddressTotalBean.DirectAddressBean> exposedAddresses = new ArrayList<>();

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAddClick(View view) {
        startAddAddress();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRefreshClick(View view) {
        refreshData();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEmptyAddClick(View view) {
        startAddAddress();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEmptyRefreshClick(View view) {
        refreshData();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 判断后台返回的地址列表是否有数据
     *
     * @param totalInfo 地址数据
     * @return T有数据F无数据
     */
    public final boolean hasDataList(DirectAddressTotalBean totalInfo) {
        // Null, a result_code other than "0000", or a null or empty dataList all give false;
        // observeViewModel uses the result only to decide whether the top add text is shown.
        if (totalInfo == null) {
            return false;
        }
        if (!"0000".equals(totalInfo.result_code)) {
            return false;
        }
        return totalInfo.dataList != null && totalInfo.dataList.size() != 0;
    }

    /**
     * 设置状态（显示空状态或者没有网络错误状态等）
     *
     * @param visible     是否需要显示
     * @param title       文案
     * @param subTitle    副标题
     * @param needButton  按钮
     * @param isAddAction 是否需要新增 T新增F刷新
     */
    public final void showStatus(boolean visible, String title, String subTitle, boolean needButton, boolean isAddAction) {
        // Visibility is toggled on contentScrollView, while statusLayout stays visible from
        // setupViews. The button listener is replaced on each call, so the latest isAddAction
        // decides whether a tap adds or refreshes.
        if (visible) {
            contentScrollView.setVisibility(View.VISIBLE);
            statusTitle.setText(title);
            statusSubtitle.setText(subTitle);
            if (needButton) {
                statusButton.setVisibility(View.VISIBLE);
                if (isAddAction) {
                    statusButton.setText("新增默认地址");
                    statusButton.setOnClickListener(this::onEmptyAddClick);
                } else {
                    statusButton.setText("刷新");
                    statusButton.setOnClickListener(this::onEmptyRefreshClick);
                }
            } else {
                statusButton.setVisibility(View.INVISIBLE);
            }
            // The icon follows isAddAction even when the button is hidden.
            if (isAddAction) {
                statusIcon.setImageResource(R.mipmap.add_new_address_default_icon);
            } else {
                statusIcon.setImageResource(R.mipmap.without_network_icon);
            }
        } else {
            contentScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置尾部可见性
     *
     * @param visible T可见F不可见
     */
    public final void setFooterVisible(boolean visible) {
        if (visible) {
            footerLayout.setVisibility(View.VISIBLE);
        } else {
            footerLayout.setVisibility(View.GONE);
        }
    }

    public final void startAddAddress() {
        // The limit is checked against the adapter's current item count: with 100 rows a toast is
        // shown and no screen opens.
        if (addressAdapter.getItemCount() >= 100) {
            ToastUtils.showCenterToast("最多添加100个，请先删除地址");
            return;
        }
        reportAddClick();
        Intent intent = new Intent(this, DirectAddressAddActivity.class);
        int count = addressAdapter.getItemCount();
        // The extra is true only when the list is empty, e.g. 0 rows gives true and 3 rows gives
        // false.
        intent.putExtra(TransferKeys.directAddressPrimaryKey, count <= 0);
        startActivityForResult(intent, REQUEST_CODE);
    }

    public final void initViews() {
        // Binding views are copied into plain fields here, and everything after this reads those
        // fields, so this must run before setupViews.
        binding = ActivityDirectAddressListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        contentLayout = binding.contentLayout;
        backButton = binding.backButton;
        addAddressText = binding.addAddressText;
        titleText = binding.titleText;
        addressRecyclerView = binding.addressRecyclerView;
        contentScrollView = binding.contentScrollView;

        statusLayout = binding.statusInclude.statusLayout;
        statusIcon = binding.statusInclude.statusIcon;
        statusTitle = binding.statusInclude.statusTitle;
        statusSubtitle = binding.statusInclude.statusSubtitle;
        statusButton = binding.statusInclude.statusButton;

        footerLayout = binding.loadingInclude.loadingLayout;
        loadingIcon = binding.loadingInclude.loadingIcon;
    }

    public final void setupViews() {

        // The add text stays hidden until a response with rows arrives.
        addAddressText.setVisibility(View.INVISIBLE);

        // The ViewModel comes from this activity's ViewModelProvider, so it survives configuration
        // changes.
        addressViewModel = new ViewModelProvider(this).get(AddressListViewModel.class);
        layoutManager = new LinearLayoutManager(this);
        addressRecyclerView.setLayoutManager(layoutManager);
        addressAdapter = new DirectAddressAdapter();
        addressRecyclerView.setAdapter(addressAdapter);

        statusTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_666666));

        // The footer loading icon spins from creation on; refreshData shows the footer and each
        // response hides it again.
        Animation sRotateAnimation = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate);
        loadingIcon.startAnimation(sRotateAnimation);

        footerLayout.setBackgroundResource(R.color.transparent);

        statusLayout.setVisibility(View.VISIBLE);
        statusLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        statusIcon.setImageResource(R.mipmap.without_network_icon);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusIcon.getLayoutParams();
        // This runs before the first layout, so the margin edited in place is used when the icon
        // is laid out.
        layoutParams.topMargin = DimensionUtils.dpToPx(20);

        // The status area starts hidden until the first response decides what to show.
        showStatus(false, "", "", false, false);
    }

    public final void setViewListener() {
        backButton.setOnClickListener(this::onBackClick);
        addAddressText.setOnClickListener(this::onAddClick);
        // showStatus replaces this refresh listener whenever it shows a status with a button.
        statusButton.setOnClickListener(this::onRefreshClick);
        // Row taps from the adapter open the edit screen; openEditAddress receives the position
        // but does not use it.
        addressAdapter.listener2 = (position, address) -> {
            openEditAddress(position, address);
        };
        addScrollListener();
    }

    public final void openEditAddress(int position, DirectAddressTotalBean.DirectAddressBean address) {
        // The click event is reported before the edit screen starts. A null address opens the same
        // screen without the address extra.
        reportAddressClick(address);

        Intent intent = new Intent(this, DirectAddressAddActivity.class);
        if (address != null) {
            // The address travels as the text of its toString.
            intent.putExtra(TransferKeys.directAddressKey, address.toString());
        }
        startActivityForResult(intent, REQUEST_CODE);
    }


    public final void observeViewModel() {
        // Each response first clears the exposure memory and hides the loading footer, so every
        // row visible after a reload is reported again.
        addressViewModel.getDirectLiveData().observe(this, totalInfo -> {
            clearExposedAddresses();

            setFooterVisible(false);
            if (hasDataList(totalInfo)) {
                addAddressText.setVisibility(View.VISIBLE);
            } else {
                addAddressText.setVisibility(View.INVISIBLE);
            }
            // A null response or a result_code other than "0000" empties the list and shows the
            // error state; otherwise the rows are shown, and an empty list leads to the empty
            // state.
            if (totalInfo == null || !"0000".equals(totalInfo.result_code)) {
                addressAdapter.setData(new ArrayList<>());
                updateEmptyState(false);
                // Exposure is posted to the list's message queue so that it runs after the new
                // rows are laid out and findViewByPosition can return them.
                postReportExposure();
                return;
            }
            addressAdapter.setData(totalInfo.dataList);
            updateEmptyState(true);
            postReportExposure();
        });
    }

    /**
     * 更新空状态（无数据）
     *
     * @param isEmptyAction true空false网络错误
     */
    public final void updateEmptyState(boolean isEmptyAction) {
        // Rows in the adapter take precedence: any item hides the status area, whatever the flag
        // says.
        if (addressAdapter == null) {
            return;
        }
        if (addressAdapter.getItemCount() > 0) {
            showStatus(false, "", "", false, false);
        } else {
            if (isEmptyAction) {
                //空状态
                showStatus(true, "空空如也~", "", true, true);
            } else {
                // With no rows and a failed response, network availability picks the message. A
                // reachable network gives the busy text, otherwise the network error text is
                // shown; both offer a refresh button.
                if (NetworkUtils2.isNetworkAvailable(this)) {
                    showStatus(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", true, false);
                } else {
                    showStatus(true, "网络异常", "去检查一下网络，再刷新一下试试", true, false);
                }
            }
        }
    }

    public final void refreshData() {
        // Shows the footer spinner until the observer hides it on the next response.
        setFooterVisible(true);
        addressViewModel.getDirectAddressList();
    }


    /**
     * 过滤出新增的数据
     *
     * @param addresses 地址数据
     * @return 集合
     */
    public final List<DirectAddressTotalBean.DirectAddressBean> filterNewAddresses(List<DirectAddressTotalBean.DirectAddressBean> addresses) {
        // Returns a new list of the non-null entries not already in exposedAddresses, matched
        // through contains and so through the bean's equals. Null or empty input gives an empty
        // list.
        List<DirectAddressTotalBean.DirectAddressBean> newAddresses = new ArrayList<>();
        if (addresses == null || addresses.size() == 0) {
            return newAddresses;
        }
        for (DirectAddressTotalBean.DirectAddressBean address : addresses) {
            if (address == null) {
                continue;
            }
            if (!exposedAddresses.contains(address)) {
                //已经展示过的曝光不再上报
                newAddresses.add(address);
            }
        }
        return newAddresses;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debugTagged(TAG, "requestCode = " + requestCode + " - resultCode = " + resultCode);
        // Only RESULT_CODE from the add screen is forwarded; any other result leaves this
        // activity's result untouched.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_CODE) {
                setResult(RESULT_CODE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupViews();
        setViewListener();
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listener added in setViewListener so that scrolling no longer starts
        // exposure passes.
        removeScrollListener();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also refreshes the list after returning from the add or edit screen.
        refreshData();
    }

    public final void addScrollListener() {
        addressRecyclerView.addOnScrollListener(scrollListener);
    }

    public final void removeScrollListener() {
        addressRecyclerView.removeOnScrollListener(scrollListener);
    }

    public final void clearExposedAddresses() {
        exposedAddresses.clear();
    }

    public final void postReportExposure() {
        addressRecyclerView.post(this::reportExposedAddresses);
    }

    /**
     * 上传新增曝光
     */
    public final void reportExposedAddresses() {
        // Does nothing once the activity is finishing, since a posted pass can still run after
        // finish.
        if (isFinishing()) {
            return;
        }
        int count = addressAdapter.getItemCount();
        List<DirectAddressTotalBean.DirectAddressBean> newAddresses = new ArrayList<>();
        // Only laid-out rows have a view; findViewByPosition returns null for the rest, and those
        // are skipped.
        for (int i = 0; i < count; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view == null) {
                continue;
            }
            view.getLocationOnScreen(location);
            int viewTop = location[1];
            int viewBottom = viewTop + view.getHeight();
            addressRecyclerView.getLocationOnScreen(location);
            int recyclerTop = location[1];
            int recyclerBottom = recyclerTop + addressRecyclerView.getHeight();
            LogUtils.debugTagged(TAG, "viewTop = " + viewTop + " - " + viewBottom + " - recyclerTop = " + recyclerTop + " - " + recyclerBottom + " - i = " + i);
            // A row counts only if it lies strictly inside the list's screen bounds. Example: the
            // list spans 200 to 1000, and a row starting at 950 with height 100 ends at 1050,
            // which is not below 1000, so it is not reported.
            if (viewTop > recyclerTop && viewBottom < recyclerBottom) {
                LogUtils.debugTagged(TAG, "show position = " + i);
                newAddresses.add(addressAdapter.getItem(i));
            }
        }
        // Only rows missing from the previous pass are reported.
        List<DirectAddressTotalBean.DirectAddressBean> addresses = filterNewAddresses(newAddresses);
        for (DirectAddressTotalBean.DirectAddressBean address : addresses) {
            if (address == null) {
                continue;
            }
            LogUtils.debugTagged(TAG, "addressInfo = " + address.address);
            //上传曝光接口
            reportAddressExposure(address);
        }
        // The memory is replaced, not merged, with every row fully visible now, so it reflects
        // only the latest pass.
        clearExposedAddresses();
        exposedAddresses.addAll(newAddresses);
    }

    public final void reportAddClick() {
        SensorEventReporter.trackEvent("B2B_APP_Myaddresszysellersendbackaddclick");
    }

    public final void reportAddressClick(DirectAddressTotalBean.DirectAddressBean address) {
        SensorEventReporter.reportDirectAddress("B2B_APP_Myaddresszysellersendbackclick", address);
    }

    public final void reportAddressExposure(DirectAddressTotalBean.DirectAddressBean address) {
        SensorEventReporter.reportDirectAddress("B2B_APP_Myaddresszysellersendbackshow", address);
    }
}
