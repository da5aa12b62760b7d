/*
 * Shows the user's saved addresses for an order and lets them pick one, edit one, add one, or have
 * the order's address changed. onCreate reads the order number, builds the views and adapter,
 * wires listeners, then observes two view-model streams: the address list, and the change-address
 * result. Every resume reloads the list, and the loaded result drives the list, the add button and
 * an empty or error panel. After each load, and whenever scrolling stops, items fully inside the
 * list are sent as analytics events, skipping those already counted in the previous pass.
 */
package com.dh.auction.ui.personalcenter.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.dh.auction.bean.AddressInfo;
import com.dh.auction.bean.AddressListDataBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.adapter.AddressPickerAdapter;

import app.util2.LogUtil;
import app.util2.TransferKeys;
import app.util2.DimenUtils;

import app.binding.DirectAddressListBinding;
import app.binding.EmptyListBinding;
import app.binding.HomeProgressBinding;

import app.net.NetworkUtils2;

import app.config.StickerConfig;
import app.util2.ToastUtils;
import app.util2.SensorEventReporter;

// 收货地址列表
public class UserAddressPickerActivity extends BaseStatusActivity {


    /**
     * Cleared in onDestroy; the view fields below keep their own references to the inflated views.
     */
    public DirectAddressListBinding binding;
    public ConstraintLayout outerLayout;
    public ImageView backImage;
    public TextView titleText;
    public TextView addAddressButton;
    public TextView tipText;
    public RecyclerView addressRecycler;
    public LinearLayoutManager layoutManager;
    public NestedScrollView addressListScroll;
    public ConstraintLayout emptyLayout;
    // 空状态图片
    public ImageView defaultIcon;
    // 空状态标题
    public TextView emptyTipText;
    // 空状态内容
    public TextView tipContentText;
    // 刷新button
    public TextView defaultRefreshButton;
    public ConstraintLayout progressLayout;
    public ImageView progressImage;
    public AddressPickerAdapter addAdapter;
    public AddressListViewModel mViewModel;
    /**
     * Stays -1 when the order-number extra is missing or not a number; passed to the adapter and
     * to changeOrderAddress.
     */
    public long mOrderNo = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initRes gives the adapter mOrderNo, so the intent must be read first.
        // setViewListener registers adapter callbacks, so it needs the adapter that initRes
        // creates.
        getIntentData();
        bindInitView();
        initRes();
        setViewListener();
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs before binding is nulled, but uses the separately held addressRecycler field.
        removeScrollListener();
        binding = null;
    }

    /**
     * Sends visibility analytics only when a scroll settles, not on every scrolled frame.
     */
    public final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LogUtil.debug(UserAddressPickerActivity.class.getSimpleName(), "newState = " + newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportVisible();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };
    /**
     * Reused buffer for getLocationOnScreen, overwritten first by each item and then by the
     * recycler.
     */
    public final int[] location = new int[2];
    /**
     * Items that were fully visible at the last report, used to avoid sending the same impression
     * twice.
     */
    public final List<AddressInfo> mVisibleList = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();

        // Also refreshes the list after returning from the add or edit screen.
        loadAddressList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used both for adding and for editing an address.
        if (requestCode == 1) {
            if (resultCode == RESULT_CANCELED) {
                // When the child screen is cancelled, its changed address id is copied into this
                // screen's launching intent and set as this screen's cancel result. It defaults to
                // 0 when the extra is absent. Nothing finishes here.
                Intent intent = getIntent();
                if (intent == null) {
                    intent = new Intent();
                }
                if (data != null) {
                    long addressId = data.getLongExtra("transfer_address_id_change", 0);
                    LogUtil.debug(UserAddressPickerActivity.class.getSimpleName(), "addressId = " + addressId);
                    intent.putExtra("transfer_address_id_change", addressId);
                }
                setResult(RESULT_CANCELED, intent);
            }
        }
    }

    public final void bindInitView() {
        binding = DirectAddressListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        outerLayout = binding.outerLayout;

        backImage = binding.backImage;
        titleText = binding.titleText;
        addAddressButton = binding.addAddressButton;
        tipText = binding.tipText;
        addressRecycler = binding.addressRecycler;
        addressListScroll = binding.addressListScroll;
        EmptyListBinding emptyStateLayout = binding.emptyStateLayout;
        emptyLayout = emptyStateLayout.container;
        defaultIcon = emptyStateLayout.defaultIcon;
        emptyTipText = emptyStateLayout.tipText;
        tipContentText = emptyStateLayout.tipContentText;
        defaultRefreshButton = emptyStateLayout.defaultRefreshButton;

        HomeProgressBinding progressBinding = binding.progressLayout;
        progressLayout = progressBinding.container;
        progressImage = progressBinding.progressImage;
    }

    public final void setViewListener() {
        backImage.setOnClickListener(this::onBackClick);
        addAddressButton.setOnClickListener(v -> {
            startAddAddress();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Whenever the empty panel shows a button, updateStatusView replaces this listener.
        defaultRefreshButton.setOnClickListener(v -> {
            loadAddressList();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // addAdapter is created in initRes, so this must run after it.
        addAdapter.setActionListener(this::onAddressItemAction)
                .setEditListener(this::onChangeAddressSelected);

        addScrollListener();
    }

    public final void initRes() {
        titleText.setText("寄件地址");
        tipText.setText("订单将发货至\"默认地址\"，请注意默认地址的设置");
        // The tip stays hidden, and the add button stays invisible until a load returns a
        // non-empty list.
        tipText.setVisibility(View.GONE);
        addAddressButton.setVisibility(View.INVISIBLE);

        mViewModel = new ViewModelProvider(this).get(AddressListViewModel.class);

        layoutManager = new LinearLayoutManager(this);
        addressRecycler.setLayoutManager(layoutManager);
        addAdapter = new AddressPickerAdapter();
        addAdapter.setOrderId(mOrderNo);
        addressRecycler.setAdapter(addAdapter);

        emptyTipText.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_666666));
        // The spinner animates from the start; showProgress only toggles the container's
        // visibility.
        progressImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate));
        progressLayout.setBackgroundResource(R.color.transparent);

        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        defaultIcon.setImageResource(R.mipmap.without_network_icon);
        ((ConstraintLayout.LayoutParams) defaultIcon.getLayoutParams()).topMargin = (int) DimenUtils.dpToPx(20.0F);

        // Starts with the status container hidden, even though emptyLayout itself is set visible
        // above.
        updateStatusView(false, "", "", false, false);
    }

    public final void observeViewModel() {
        mViewModel.getLiveData().observe(this, this::onAddressListLoaded);
        mViewModel.getBooleanLiveData().observe(this, this::onChangeAddressResult);
    }

    public final void startAddAddress() {
        // At 100 or more addresses a toast is shown and nothing opens.
        if (addAdapter.getAddressCount() >= 100) {
            ToastUtils.showCenterToast("最多添加100个，请先删除地址");
            return;
        }
        reportAddAddressClick();
        Intent intent = new Intent(this, UserAddressAddActivity.class);
        int addCount = addAdapter.getAddressCount();
        // The flag is true only when the list is empty, e.g. a count of 0 gives true and 3 gives
        // false.
        intent.putExtra(TransferKeys.directAddressPrimaryKey, addCount <= 0);
        startActivityForResult(intent, 1);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns 0 on any failure, such as no extras, a value of the wrong type or a null config,
     * because the exception is caught.
     */
    public final long getAddressIdFromIntent() {
        long addressId = 0;

        try {
            Intent intent = getIntent();
            StickerConfig config = (StickerConfig) intent.getExtras().get("key_sticker_config");
            addressId = config.addressId;

            LogUtil.debug(UserAddressPickerActivity.class.getSimpleName(), "getAddressIdByIntent = " + addressId);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        return addressId;
    }

    /**
     * Actions 0 and 1 return the address to the caller, and 2 opens it for editing. Other actions,
     * or a null address, do nothing.
     */
    public final void onAddressItemAction(int action, int position, AddressInfo addressInfo) {

        if (action == 0 || action == 1) {
            if (addressInfo == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("key_sticker_return_result_uri", addressInfo.toString());
            // Result code 88 carries the address's toString under the return key, and this screen
            // closes.
            setResult(88, intent);
            finish();
        } else if (action == 2) {
            if (addressInfo == null) {
                return;
            }
            reportAddressClick(addressInfo);
            Intent intent = new Intent(this, UserAddressAddActivity.class);
            intent.putExtra(TransferKeys.directAddressKey, addressInfo.toString());
            startActivityForResult(intent, 1);
        }
    }

    public final void onChangeAddressSelected(int position, AddressInfo addressInfo) {

        // The spinner stays until onChangeAddressResult hides it.
        showProgress(true);
        mViewModel.changeOrderAddress(addressInfo, mOrderNo);
    }

    public final void onChangeAddressResult(boolean isSuccess) {

        showProgress(false);
        // On failure the spinner is hidden and the user stays on the list.
        if (isSuccess) {
            finish();
        }
    }

    public final void getIntentData() {
        Intent intent = getIntent();

        String orderNoString = intent.getStringExtra("order_no_change_address");
        // Long.parseLong throws on null or non-numeric text, e.g. "123" gives 123 while null
        // leaves mOrderNo at -1.
        try {
            mOrderNo = Long.parseLong(orderNoString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.debug(UserAddressPickerActivity.class.getSimpleName(), "mOrderNo = " + mOrderNo);
    }

    public final void onAddressListLoaded(AddressListDataBean result) {

        // Clearing the seen set means every visible item is reported again after each load.
        mVisibleList.clear();
        showProgress(false);

        if (hasValidAddresses(result)) {
            addAddressButton.setVisibility(View.VISIBLE);
        } else {
            addAddressButton.setVisibility(View.INVISIBLE);
        }

        if (result != null && "0000".equals(result.result_code)) {
            // Read before setAddresses replaces the data, so the intent's address id is
            // preselected only when the adapter held no items before this load. This includes a
            // reload after an empty or failed result.
            boolean isFirstLoad = addAdapter.getAddressCount() == 0;
            addAdapter.setAddresses(result.dataList);
            if (isFirstLoad) {
                addAdapter.selectAddressId(getAddressIdFromIntent());
            }
            // A successful but empty list leads to the "empty" panel with a button to add a
            // default address.
            updateEmptyState(true);
            // Posted so the new rows are laid out before their positions are measured.
            postReportVisible();
        } else {
            // On a failed request the list is emptied, so the error panel appears.
            addAdapter.setAddresses(new ArrayList<>());
            updateEmptyState(false);
            postReportVisible();
        }
    }

    public final void updateEmptyState(boolean requestSuccess) {

        if (addAdapter == null) {
            return;
        }

        // Any shown items hide the panel, whatever the request outcome.
        if (addAdapter.getAddressCount() > 0) {
            updateStatusView(false, "", "", false, false);
        } else {
            if (requestSuccess) {
                updateStatusView(true, "空空如也~", "", true, true);
            } else {
                // The failure text depends on whether the device currently reports network access.
                if (NetworkUtils2.isNetworkAvailable(this)) {
                    updateStatusView(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", true, false);
                } else {
                    updateStatusView(true, "网络异常", "去检查一下网络，再刷新一下试试", true, false);
                }
            }
        }
    }

    /**
     * When showView is false the whole scroll container is hidden and the other arguments are
     * ignored. isSetDefaultButton picks both the button's text and action and the icon, and the
     * icon changes even when the button is hidden.
     */
    public final void updateStatusView(boolean showView, String headerStr, String tipStr, boolean showButton, boolean isSetDefaultButton) {
        if (showView) {
            addressListScroll.setVisibility(View.VISIBLE);

            emptyTipText.setText(headerStr);
            tipContentText.setText(tipStr);

            if (showButton) {
                defaultRefreshButton.setVisibility(View.VISIBLE);
                if (isSetDefaultButton) {
                    defaultRefreshButton.setText("新增默认地址");
                    defaultRefreshButton.setOnClickListener(this::onAddAddressClick);
                } else {
                    defaultRefreshButton.setText("刷新");
                    defaultRefreshButton.setOnClickListener(this::onRefreshClick);
                }
            } else {
                defaultRefreshButton.setVisibility(View.INVISIBLE);
            }

            if (isSetDefaultButton) {
                defaultIcon.setImageResource(R.mipmap.add_new_address_default_icon);
            } else {
                defaultIcon.setImageResource(R.mipmap.without_network_icon);
            }
        } else {
            addressListScroll.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onAddAddressClick(View view) {
        startAddAddress();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRefreshClick(View view) {
        loadAddressList();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void showProgress(boolean showProgress) {
        if (showProgress) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    public final void loadAddressList() {
        showProgress(true);
        // The result arrives through the list observer, where the spinner is hidden again.
        mViewModel.getAddressList();
    }

    /**
     * True only for a non-null result with code "0000" and a non-empty dataList.
     */
    public final boolean hasValidAddresses(AddressListDataBean result) {
        if (result == null) {
            return false;
        }

        if (!"0000".equals(result.result_code)) {
            return false;
        }

        if (result.dataList == null || result.dataList.size() == 0) {
            return false;
        }

        return true;
    }

    public final void addScrollListener() {
        addressRecycler.addOnScrollListener(mScrollListener);
    }
    public final void removeScrollListener() {
        addressRecycler.removeOnScrollListener(mScrollListener);
    }

    public final void reportVisible() {
        // The posted runnable can run after finish() has been called, so measuring is skipped
        // then.
        if (isFinishing()) {
            // activity is finishing
            return;
        }
        int count = addAdapter.getAddressCount();
        List<AddressInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Positions that are not laid out return null and are skipped, so only attached rows
            // are checked.
            View view = layoutManager.findViewByPosition(i);
            if (view == null) {
                continue;
            }

            view.getLocationOnScreen(location);

            // viewTop is read before the buffer is overwritten with the recycler's position.
            int viewTop = location[1];
            int viewBottom = viewTop + view.getHeight();
            addressRecycler.getLocationOnScreen(location);
            int popupTop = location[1];
            int popupBottom = popupTop + addressRecycler.getHeight();
            LogUtil.debug(UserAddressPickerActivity.class.getSimpleName(),
                    "viewTop = " + viewTop + " - " + viewBottom + " - recyclerTop = " + popupTop + " - " + popupBottom
                            + " - i = " + i);
            // Strict comparisons count only rows wholly inside the recycler. With the recycler at
            // 200..1000, a row at 210..300 counts, while 180..300 or one whose top is exactly 200
            // does not.
            if (viewTop > popupTop && viewBottom < popupBottom) {
                LogUtil.debug(UserAddressPickerActivity.class.getSimpleName(), "show position = " + i);

                list.add(addAdapter.getAddress(i));
            }
        }

        // Only rows not in the previous visible set are reported.
        List<AddressInfo> reportList = filterNewAddresses(list);
        for (AddressInfo addressInfo : reportList) {
            if (addressInfo == null) {
                continue;
            }
            LogUtil.debug(UserAddressPickerActivity.class.getSimpleName(), "addressInfo = " + addressInfo.addr);

            SensorEventReporter.reportAddress("B2B_APP_Myaddressbuyereceiveshow", addressInfo);
        }

        // The whole current visible list replaces the old set, not just the new rows. A row that
        // scrolls out and back in is therefore reported again.
        clearVisiable();
        mVisibleList.addAll(list);
    }

    public final List<AddressInfo> filterNewAddresses(List<AddressInfo> newList) {
        List<AddressInfo> reportList = new ArrayList<>();
        if (newList == null || newList.size() == 0) {
            return reportList;
        }

        for (AddressInfo item : newList) {
            if (item == null) {
                continue;
            }
            // Matching uses AddressInfo's equals.
            boolean isContains = mVisibleList.contains(item);
            if (!isContains) {
                reportList.add(item);
            }
        }
        return reportList;
    }

    public final void clearVisiable() {
        mVisibleList.clear();
    }

    /**
     * Static entry used by the posted lambda in postReportVisible.
     */
    public static void reportVisible(UserAddressPickerActivity activity) {
        activity.reportVisible();
    }

    public final void postReportVisible() {
        // Defers measuring until after the pending layout pass.
        addressRecycler.post(() -> reportVisible(UserAddressPickerActivity.this));
    }

    public final void reportAddAddressClick() {
        // Sent only when the 100-address limit has not been reached.
        SensorEventReporter.trackEvent("B2B_APP_Myaddressbuyereceiveaddclick");
    }

    public final void reportAddressClick(AddressInfo addressInfo) {
        // Sent before the edit screen opens.
        SensorEventReporter.reportAddress("B2B_APP_Myaddressbuyereceiveclick", addressInfo);
    }
}
