/*
 * Shows a selectable list of direct-ship addresses and returns the chosen one to the caller.
 * onCreate binds views, builds the ViewModel and adapter, wires listeners and observes the
 * ViewModel's direct-address LiveData. onResume requests the list, so the page reloads each time
 * it comes back into view. Each result hides the loading layer, fills the adapter, preselects the
 * id taken from the launching intent and picks a status state. Picking an address returns it as a
 * string with result code 88; adding or editing opens SellerAddressAddActivity under request
 * 10083, and a 10085 reply is passed on as this page's result.
 */
package com.dh.auction.ui.issue;

import app.config.StickerConfig;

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
import com.dh.auction.bean.DirectAddressTotalBean;
import com.dh.auction.ui.personalcenter.address.SellerAddressAddActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.TransferKeys;

import ja.SendBackAddressListBinding;

import java.util.ArrayList;
import java.util.List;


import com.dh.auction.ui.personalcenter.address.AddressListViewModel;

import app.adapter.DirectAddressAdapter2;
import app.util2.ToastUtils;
import app.util.LogUtils;
import com.dh.auction.ui.order.DimensionUtils;
import app.net.NetworkUtils2;

/**
 * function：发货地址选择页
 */
public class SendBackAddressListActivity extends BaseStatusActivity {

    public TextView titleText;
    //返回键
    public ImageView backButton;
    // 新增地址按钮
    public TextView addButton;
    // 列表
    public RecyclerView addressRecyclerView;
    // 列表为空提示控件
    public NestedScrollView statusScroll;
    /**
     * Views of the included status block, driven by showStatus for the empty, busy and offline
     * states.
     */
    public ConstraintLayout statusLayout;
    public ImageView statusIcon;
    public TextView statusTitle;
    public TextView statusSubtitle;
    public TextView actionButton;
    // 页面加载中布局
    public ConstraintLayout loadingLayout;
    /**
     * Spins with the rotate animation started in initViews.
     */
    public ImageView loadingIcon;
    // 头部布局
    public ConstraintLayout headerLayout;
    // 直发地址列表adapter
    public DirectAddressAdapter2 adapter;
    
    public LinearLayoutManager layoutManager;
    
    /**
     * Created in bindViews and set to null in onDestroy.
     */
    public SendBackAddressListBinding binding;
    /**
     * Obtained in initViews from an activity-scoped ViewModelProvider.
     */
    public AddressListViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: bindViews fills the view fields the later steps read, and setViewListener
        // needs the adapter built in initViews.
        bindViews();
        initViews();
        setViewListener();
        observeData();
    }

    public final void bindViews() {
        binding = SendBackAddressListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        headerLayout = binding.headerLayout;
        backButton = binding.backButton;
        addButton = binding.addButton;
        titleText = binding.titleText;
        addressRecyclerView = binding.addressRecyclerView;
        statusScroll = binding.statusScroll;
        statusLayout = binding.includeStatus.statusLayout;
        statusIcon = binding.includeStatus.statusIcon;
        statusTitle = binding.includeStatus.statusTitle;
        statusSubtitle = binding.includeStatus.statusSubtitle;
        actionButton = binding.includeStatus.actionButton;
        loadingLayout = binding.includeLoading.loadingLayout;
        loadingIcon = binding.includeLoading.loadingIcon;
    }

    public final void initViews() {
        // Stays hidden until a successful load returns at least one address.
        addButton.setVisibility(View.INVISIBLE);
        viewModel = new ViewModelProvider(this).get(AddressListViewModel.class);
        layoutManager = new LinearLayoutManager(this);
        addressRecyclerView.setLayoutManager(layoutManager);
        adapter = new DirectAddressAdapter2();
        addressRecyclerView.setAdapter(adapter);
        statusTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray_666666));
        loadingIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate));
        loadingLayout.setBackgroundResource(R.color.transparent);
        statusLayout.setVisibility(View.VISIBLE);
        statusLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        statusIcon.setImageResource(R.mipmap.without_network_icon);
        ((ConstraintLayout.LayoutParams) statusIcon.getLayoutParams()).topMargin = (int) DimensionUtils.dpToPx(20.0F);
        // Hides the status scroll container until the first load decides which state to show.
        showStatus(false, "", "", false, false);
        binding.pageTitle.setText("发货地址");
    }

    public final void observeData() {
        // Observing with the activity as lifecycle owner delivers results to onDataLoaded only
        // while the activity is at least started.
        viewModel.getDirectLiveData().observe(this, this::onDataLoaded);
    }

    /**
     * Example: result_code "0000" with an empty list keeps the add button hidden, sets the empty
     * list and calls updateStatusView(true); a null bean clears the list and calls
     * updateStatusView(false).
     */
    public final void onDataLoaded(com.dh.auction.bean.DirectAddressTotalBean bean) {
        setLoadingVisible(false);
        if (hasValidData(bean)) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.INVISIBLE);
        }
        if (bean != null && "0000".equals(bean.result_code)) {
            adapter.setData(bean.dataList);
            // getAddressIdFromIntent yields 0 when the config extra cannot be read.
            adapter.selectById(getAddressIdFromIntent());
            updateStatusView(true);
            return;
        }
        // Any other result, null included, empties the adapter so rows from an earlier load are
        // dropped.
        adapter.setData(new ArrayList<>());
        updateStatusView(false);
    }

    public final void setViewListener() {
        backButton.setOnClickListener(v -> onBackClicked(v));
        addButton.setOnClickListener(v -> onAddClicked(v));
        // Replaced whenever showStatus shows the action button, since it sets its own listener for
        // the chosen state.
        actionButton.setOnClickListener(v -> onRefreshClicked(v));
        // The adapter takes a Kotlin function, so the lambda must return Unit.INSTANCE.
        adapter.setListener((type, position, bean) -> {
            handleAddressChange(type, position, bean);
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Each click handler performs its action first and reports the click to the analytics helper
     * afterwards.
     */
    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAddClicked(View view) {
        openAddAddressPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRefreshClicked(View view) {
        refreshData();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Types 0 and 1 select: the bean's toString goes into the result intent with code 88 and the
     * page closes, while a null bean does nothing. Type 2 edits: the bean string, if present, goes
     * to SellerAddressAddActivity under request 10083. Other types are ignored.
     */
    public final void handleAddressChange(int type, int position, com.dh.auction.bean.DirectAddressTotalBean.DirectAddressBean bean) {
        LogUtils.debugTagged("DirectAddressListActivity", "onAddressChange = " + type + " - " + position);
        if (type == 0 || type == 1) {
            if (bean != null) {
                android.content.Intent intent = new android.content.Intent();
                intent.putExtra("key_sticker_return_result_uri", bean.toString());
                setResult(88, intent);
                finish();
            }
            return;
        } else if (type == 2) {
            android.content.Intent intent = new android.content.Intent(this, com.dh.auction.ui.personalcenter.address.SellerAddressAddActivity.class);
            if (bean != null) {
                intent.putExtra(TransferKeys.directAddressKey, bean.toString());
            }
            startActivityForResult(intent, 10083);
            return;
        }
    }

    public final void openAddAddressPage() {
        // At 100 or more rows the toast shows and the add page does not open.
        if (adapter.getDataSize() >= 100) {
            ToastUtils.showToast("最多添加100个，请先删除地址");
            return;
        }
        android.content.Intent intent = new android.content.Intent(this, com.dh.auction.ui.personalcenter.address.SellerAddressAddActivity.class);
        // Marks the new address as primary only when the list is empty: 0 rows gives true, 3 rows
        // gives false.
        intent.putExtra(TransferKeys.directAddressPrimaryKey, adapter.getDataSize() <= 0);
        startActivityForResult(intent, 10083);
    }

    public final void setLoadingVisible(boolean show) {
        if (show) {
            loadingLayout.setVisibility(View.VISIBLE);
            return;
        }
        loadingLayout.setVisibility(View.GONE);
    }

    public final void refreshData() {
        // onDataLoaded hides the loading layer again when the ViewModel posts its reply.
        setLoadingVisible(true);
        viewModel.getDirectAddressList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here covers both first display and returning from the add or edit page.
        refreshData();
    }

    /**
     * True only for a non-null bean with result_code "0000" and a non-null, non-empty dataList.
     */
    public final boolean hasValidData(com.dh.auction.bean.DirectAddressTotalBean bean) {
        if (bean == null) {
            return false;
        }
        if (!"0000".equals(bean.result_code)) {
            return false;
        }
        List<com.dh.auction.bean.DirectAddressTotalBean.DirectAddressBean> list = bean.dataList;
        return list != null && list.size() != 0;
    }

    /**
     * The adapter's row count is checked first, so any rows hide the status area whatever hasData
     * says. With no rows, a successful load shows the empty message and the add-default button; a
     * failed load shows the busy message when the network is available and the network-error
     * message otherwise, both with a refresh button.
     */
    public final void updateStatusView(boolean hasData) {
        if (adapter == null) {
            return;
        }
        if (adapter.getDataSize() > 0) {
            showStatus(false, "", "", false, false);
        } else if (hasData) {
            showStatus(true, "空空如也~", "", true, true);
        } else if (NetworkUtils2.isNetworkAvailable(this)) {
            showStatus(true, "系统繁忙，请稍后再试试", "正在努力尝试处理", true, false);
        } else {
            showStatus(true, "网络异常", "去检查一下网络，再刷新一下试试", true, false);
        }
    }

    /**
     * isAddAddress picks the button text, its click handler and the icon; when show is false only
     * the scroll container is hidden and the other arguments are ignored.
     */
    public final void showStatus(boolean show, String title, String subtitle, boolean setBtn, boolean isAddAddress) {
        if (show) {
            statusScroll.setVisibility(View.VISIBLE);
            statusTitle.setText(title);
            statusSubtitle.setText(subtitle);
            if (setBtn) {
                actionButton.setVisibility(View.VISIBLE);
                if (isAddAddress) {
                    actionButton.setText("新增默认地址");
                    actionButton.setOnClickListener(v -> onAddDefaultClicked(v));
                } else {
                    actionButton.setText("刷新");
                    actionButton.setOnClickListener(v -> onRetryClicked(v));
                }
            } else {
                actionButton.setVisibility(View.INVISIBLE);
            }
            if (isAddAddress) {
                statusIcon.setImageResource(R.mipmap.add_new_address_default_icon);
            } else {
                statusIcon.setImageResource(R.mipmap.without_network_icon);
            }
        } else {
            statusScroll.setVisibility(View.GONE);
        }
    }

    @SensorsDataInstrumented
    private void onAddDefaultClicked(View view) {
        openAddAddressPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRetryClicked(View view) {
        refreshData();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debugTagged("DirectAddressListActivity", "requestCode = " + requestCode + " - resultCode = " + resultCode);
        // Only a 10085 reply to request 10083 is forwarded; setResult does not close the page, and
        // a later address pick replaces it with 88.
        if (requestCode == 10083 && resultCode == 10085) {
            setResult(10085);
        }
    }

    public final int getAddressIdFromIntent() {
        try {
            // Missing extras or a missing or wrong-typed config throw inside the try and end in
            // the catch, which returns 0.
            int addressId = ((StickerConfig) getIntent().getExtras().get("key_sticker_config")).addressId;
            LogUtils.debugTagged("DirectAddressListActivity", "getAddressIdByIntent = " + addressId);
            return addressId;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
