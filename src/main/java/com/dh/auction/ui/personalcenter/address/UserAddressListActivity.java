/*
 * Shows the buyer's saved shipping addresses and lets the user open one for viewing or editing,
 * add a new one (capped at 100), or confirm one as the new address for the order number passed in
 * the intent. onCreate reads the intent, inflates the binding and caches its views, builds the
 * adapter and ViewModel, wires listeners and then observes two LiveData streams. onResume reloads
 * the list each time, showing the progress overlay until onAddressListLoaded or onChangeFinished
 * hides it. After each load and each time scrolling stops, items lying fully inside the list are
 * compared with the previous visible set, and only the newly visible ones are sent as exposure
 * events. The empty or error panel is chosen from the adapter's item count, the load outcome and
 * network availability.
 */
package com.dh.auction.ui.personalcenter.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import java.util.ArrayList;
import java.util.List;

import app.adapter.DirectAddressAdapter3;

import app.util2.LogUtil;
import app.util2.TransferKeys;
import app.util2.DimenUtils;

import app.binding.DirectAddressListBinding;

import app.net.NetworkUtils2;
import app.util2.ToastUtils;
import app.util2.SensorEventReporter;

/**
 * 买家收货地址列表页面
 */
public class UserAddressListActivity extends BaseStatusActivity {

    public ConstraintLayout outerLayout;
    public TextView titleText;
    public TextView subtitleText;
    public TextView addAddressButton;
    public ImageView backImage;
    public RecyclerView addressRecycler;
    public ConstraintLayout emptyContainer;
    public ImageView defaultIcon;
    public TextView emptyTipText;
    public TextView emptyTipContentText;
    public TextView defaultRefreshButton;
    public NestedScrollView addressListScroll;
    public ConstraintLayout progressContainer;
    public ImageView progressImage;


    public DirectAddressListBinding binding;
    public AddressListViewModel viewModel;
    public DirectAddressAdapter3 adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Stays -1 when the extra is missing or not a number; it is used as the adapter's selected id
     * and as the order number for changeOrderAddress.
     */
    public long orderNo=-1L;
    /**
     * Held in a field so the same instance can be removed in onDestroy; only the transition to
     * idle triggers exposure reporting, and onScrolled adds nothing.
     */
    public final RecyclerView.OnScrollListener scrollListener=new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LogUtil.debug("DirectAddressListActivity","newState = "+newState);
            if(newState== RecyclerView.SCROLL_STATE_IDLE){
                notifyScrollIdle(UserAddressListActivity.this);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Order matters: the intent is read before initRes because setSelectedId uses orderNo, views
     * are bound before initRes touches them, and initRes creates the adapter and ViewModel that
     * setViewListener and observeViewModel need.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
        bindInitView();
        initRes();
        setViewListener();
        observeViewModel();
    }

    /**
     * Runs on first start and after returning from the add/edit screen, so the list reflects any
     * changes made there.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshAddressList();
    }

    @Override
    public void onDestroy() {
        // Nulling the binding does not clear the cached view fields, which still hold their views.
        super.onDestroy();
        unregisterScrollListener();
        binding=null;
    }

    public final void initRes() {
        titleText.setText("买家收货地址");
        subtitleText.setText("订单将发货至\"默认地址\"，请注意默认地址的设置");

        // Hidden until a load returns a non-empty successful list.
        addAddressButton.setVisibility(View.INVISIBLE);

        viewModel= new ViewModelProvider(this).get(AddressListViewModel.class);

        layoutManager=new LinearLayoutManager(this);
        addressRecycler.setLayoutManager(layoutManager);
        adapter=new DirectAddressAdapter3();
        adapter.setSelectedId(orderNo);
        addressRecycler.setAdapter(adapter);


        emptyTipText.setTextColor(ContextCompat.getColor(this,R.color.text_color_gray_666666));
        
        
        // The spinner rotates for the whole lifetime; showProgress only toggles its container.
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate);
        progressImage.startAnimation(loadAnimation);
        progressContainer.setBackgroundResource(R.color.transparent);

        emptyContainer.setVisibility(View.VISIBLE);
        emptyContainer.setBackgroundColor(ContextCompat.getColor(this,R.color.transparent));
        defaultIcon.setImageResource(R.mipmap.without_network_icon);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                defaultIcon.getLayoutParams();
        layoutParams.topMargin= (int) DimenUtils.dpToPx(20.0F);

        // Starts with the empty panel hidden, so only the progress overlay shows until the first
        // result.
        showEmptyState(false,"","",false,false);
    }

    public final void observeViewModel() {
        // The first stream carries list results, the second the true/false outcome of changing the
        // order's address.
        viewModel.getLiveData().observe(this, this::onAddressListLoaded);
        viewModel.getBooleanLiveData().observe(this, this::onChangeFinished);
    }

    public final void unregisterScrollListener(){
        addressRecycler.removeOnScrollListener(scrollListener);
    }
    
    public final void setViewListener() {
        
        backImage.setOnClickListener(this::onBackClicked);
        addAddressButton.setOnClickListener(v -> {
            openAddAddress();
        });
        // This listener is replaced by showEmptyState whenever the empty panel is shown.
        defaultRefreshButton.setOnClickListener(v -> {
            refreshAddressList();
        });
        
        adapter.setOnAddressClickListener((position,addressInfo)->{
            // 点击地址
            onAddressClick(position,addressInfo);
        }).setOnAddressEditListener((position,addressInfo)->{
            // 确认修改地址
            onAddressEdit(position,addressInfo);
        });

        registerScrollListener();
    }

    private void onBackClicked(View v) {
        finish();
    }
    
    private void onAddClicked(View v) {
        openAddAddress();
    }

    /**
     * Addresses that were visible at the previous report; newness is decided with List.contains,
     * so it relies on AddressInfo.equals.
     */
    public final List<AddressInfo> lastVisibleAddress=new ArrayList<>();
    /**
     * Reused for both the item and the RecyclerView coordinates; the item's top is read before it
     * is overwritten.
     */
    public final int[] locationBuffer=new int[2];
    public static void notifyScrollIdle(UserAddressListActivity activity) {
        activity.reportVisibleAddresses();
    }

    /**
     * Walks every adapter position; findViewByPosition returns null for items not currently laid
     * out, so those are skipped. An item counts only if strictly inside the list's on-screen
     * bounds: with the list at 200..1000, an item at 180..380 is left out and one at 400..600 is
     * kept. The saved set is then replaced by all currently visible items, so an item scrolled out
     * and back in is reported again.
     */
    public final void reportVisibleAddresses() {
        if(this.isFinishing()){
            return;
        }
        int itemCount = adapter.getAddressCount();
        List<AddressInfo> list=new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view == null) {
                continue;
            }
            view.getLocationOnScreen(locationBuffer);
            int viewTop = locationBuffer[1];
            int viewBottom = viewTop + view.getHeight();
            // 获取RecyclerView的顶部和底部位置
            this.addressRecycler.getLocationOnScreen(locationBuffer);
            int recyclerTop = locationBuffer[1];
            int recyclerBottom = recyclerTop + this.addressRecycler.getHeight();
            LogUtil.debug("DirectAddressListActivity","viewTop = "+viewTop+" - "+viewBottom+" - recyclerTop = "+recyclerTop+" - "+recyclerBottom+" - i = "+i);
            // 判断itemView是否在RecyclerView的可见区域内
            if (viewTop > recyclerTop && viewBottom < recyclerBottom) {
                // 当前item在可见区域内
                LogUtil.debug("DirectAddressListActivity","show position = "+i);
                AddressInfo address = adapter.getAddress(i);
                list.add(address);
            }
        }

        List<AddressInfo> newAddress=filterNewAddresses(list);
        for (AddressInfo addressInfo : newAddress) {
            if(addressInfo==null){
                continue;
            }
            LogUtil.debug("DirectAddressListActivity","addressInfo = "+addressInfo.addr);
            SensorEventReporter.reportAddress("B2B_APP_Myaddressbuyereceiveshow", addressInfo);
        }

        lastVisibleAddress.clear();
        lastVisibleAddress.addAll(list);
    }

    /**
     * Returns a fresh list of non-null items absent from lastVisibleAddress; null or empty input
     * yields an empty list.
     */
    public final List<AddressInfo> filterNewAddresses(List<AddressInfo> list) {
        List<AddressInfo> source = new ArrayList<>();
        if(list==null||list.size()==0){
            return source;
        }

        for (AddressInfo addressInfo : list) {
            if(addressInfo==null){
                continue;
            }
            if(lastVisibleAddress.contains(addressInfo)){
                continue;
            }
            source.add(addressInfo);
        }
        return source;
    }

    public final void bindInitView() {
        // setContentView must run before any view is used; the empty panel and progress overlay
        // come from included sub-layouts.
        binding= DirectAddressListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        outerLayout=binding.titleLayout;
        backImage=binding.backImage;
        titleText=binding.titleText;
        addAddressButton=binding.addAddressButton;
        subtitleText=binding.tipText;
        addressRecycler=binding.addressRecycler;
        addressListScroll=binding.addressListScroll;

        emptyContainer=  binding.emptyStateLayout.container;
        defaultIcon=binding.emptyStateLayout.defaultIcon;
        emptyTipText=binding.emptyStateLayout.tipText;
        emptyTipContentText= binding.emptyStateLayout.tipContentText;
        defaultRefreshButton= binding.emptyStateLayout.defaultRefreshButton;

        progressContainer=binding.progressLayout.container;
        progressImage=binding.progressLayout.progressImage;
    }

    
    /**
     * The limit is checked against the loaded count, so at 100 items a toast is shown and the add
     * screen is not opened.
     */
    public final void openAddAddress() {
        int addressCount = adapter.getAddressCount();
        if(addressCount>=100){
            ToastUtils.showCenterToast("最多添加100个，请先删除地址");
            return;
        }
        trackAddClick();
        Intent intent=new Intent(this, UserAddressAddActivity.class);
        addressCount = adapter.getAddressCount();
        // The flag is true only when the list is empty, marking the first address added.
        intent.putExtra(TransferKeys.directAddressPrimaryKey, addressCount<=0);
        // Request code 1 is the one onActivityResult handles.
        startActivityForResult(intent,1);
    }

    /**
     * The address is handed to the detail screen as its toString text; the position argument is
     * not used.
     */
    public final void onAddressClick(int id,AddressInfo addressInfo) {
        if (addressInfo == null) return;
        trackAddressClick(addressInfo);
        Intent intent = new Intent(this, UserAddressAddActivity.class);
        //地址详情
        intent.putExtra(TransferKeys.directAddressKey, addressInfo.toString());
        startActivityForResult(intent,1);
    }

    /**
     * The result arrives through the boolean LiveData in onChangeFinished; orderNo may still be -1
     * here.
     */
    public final void onAddressEdit(int id,AddressInfo addressInfo) {
        showProgress(true);
        viewModel.changeOrderAddress(addressInfo,orderNo);
    }

    /**
     * The overlay is hidden either way, but the screen closes only on success and otherwise stays
     * open.
     */
    public final void onChangeFinished(boolean result){
        showProgress(false);
        if(result){
            finish();
        }
    }

    /**
     * Clearing the reported set first means every visible item is reported again after each load.
     */
    public final void onAddressListLoaded(AddressListDataBean response){

        // 重置已上报列表
        clearReported();

        showProgress(false);

        if(hasAddresses(response)){
            addAddressButton.setVisibility(View.VISIBLE);
        }else {
            addAddressButton.setVisibility(View.INVISIBLE);
        }

        // Code "0000" counts as success even with an empty list, which leads to the empty panel in
        // add mode.
        if(response!=null  && "0000".equals(response.result_code)){
            adapter.setAddresses(response.dataList);
            updateEmptyState(true);
            postReportVisible();
            return;
        }

        // 清空adapter的数据
        adapter.setAddresses(new ArrayList<>());
        updateEmptyState(false);
        postReportVisible();

    }

    /**
     * Posting defers the check until after the RecyclerView lays out the new items; run at once,
     * findViewByPosition would still return null or the old views.
     */
    public final void postReportVisible() {
        addressRecycler.post(() -> {
            reportVisibleAddresses();
        });
    }

    public final void clearReported() {
        lastVisibleAddress.clear();
    }

    /**
     * Any items present hide the panel regardless of loaded; with none, a successful load shows
     * the add prompt, and a failure shows a busy or network message depending on connectivity.
     */
    public final void updateEmptyState(boolean loaded) {
        if(adapter==null){
            return;
        }
        int addressCount = adapter.getAddressCount();
        if(addressCount>0){
            showEmptyState(false,"","",false,false);
            return;
        }

        if(loaded){
            showEmptyState(true,"空空如也~","",true,true);
            return;
        }

        if(NetworkUtils2.isNetworkAvailable(this)){
            showEmptyState(true,"系统繁忙，请稍后再试试","正在努力尝试处理",true,false);
        }else {
            showEmptyState(true,"网络异常","去检查一下网络，再刷新一下试试",true,false);
        }

    }

    public final void refreshAddressList() {
        showProgress(true);
        viewModel.getAddressList();
    }

    /**
     * True only for a non-null response with code "0000" and a non-empty dataList.
     */
    public final boolean hasAddresses(AddressListDataBean response) {
        if(response==null){
            return false;
        }

        if(!"0000".equals(response.result_code)){
            return false;
        }

        if(response.dataList==null || response.dataList.size()==0){
            return false;
        }

        return true;
    }

    public final void showProgress(boolean needShow){
        if(needShow){
            progressContainer.setVisibility(View.VISIBLE);
        }else {
            progressContainer.setVisibility(View.GONE);
        }
    }
    
    /**
     * The panel is shown and hidden through addressListScroll; in add mode the button opens the
     * add screen, otherwise it reloads. The icon follows addMode even when the button is hidden.
     */
    public final void showEmptyState(boolean show,String title,String content,boolean needShowRefresh,boolean addMode){
        if(show){
            addressListScroll.setVisibility(View.VISIBLE);
            emptyTipText.setText(title);
            emptyTipContentText.setText(content);
            if(needShowRefresh){
                defaultRefreshButton.setVisibility(View.VISIBLE);
                if(addMode){
                    defaultRefreshButton.setText("新增默认地址");
                    defaultRefreshButton.setOnClickListener(this::onAddClicked);
                }else {
                    defaultRefreshButton.setText("刷新");
                    defaultRefreshButton.setOnClickListener(this::onRefreshClicked);
                }
            }else {
                defaultRefreshButton.setVisibility(View.INVISIBLE);
            }
            if(addMode){
                defaultIcon.setImageResource(R.mipmap.add_new_address_default_icon);
            }else {
                defaultIcon.setImageResource(R.mipmap.without_network_icon);
            }
        }else {
            addressListScroll.setVisibility(View.GONE);
        }
    }

    private void onRefreshClicked(View v) {
        refreshAddressList();
    }

    /**
     * A missing extra gives null, so parseLong throws and is caught, leaving orderNo at -1.
     */
    public final void getIntentData(){
        Intent intent = getIntent();
        String orderNoStr = intent.getStringExtra("order_no_change_address");
        try {
            orderNo=Long.parseLong(orderNoStr);
        }catch (Exception e){
            e.printStackTrace();
        }
        LogUtil.debug("DirectAddressListActivity","mOrderNo = "+orderNo);
    }

    public final void registerScrollListener() {
        addressRecycler.addOnScrollListener(scrollListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the add/edit screen that end as canceled are handled; the child's
        // address id (0 if absent) is copied onto this activity's launch intent, which is returned
        // as this screen's result.
        if(requestCode==1 && resultCode== RESULT_CANCELED){
            Intent result = getIntent();
            if(result==null){
                result = new Intent();
            }
            if(data!=null){
                long addressId = data.getLongExtra("transfer_address_id_change", 0L);
                LogUtil.debug("DirectAddressListActivity","addressId = "+addressId);
                result.putExtra("transfer_address_id_change",addressId);
            }
            setResult(RESULT_CANCELED,result);
        }
    }

    /**
     * Counted only after the 100-address limit check has passed.
     */
    public final void trackAddClick() {
        SensorEventReporter.trackEvent("B2B_APP_Myaddressbuyereceiveaddclick");
    }
    public final void trackAddressClick(AddressInfo addressInfo) {
        SensorEventReporter.reportAddress("B2B_APP_Myaddressbuyereceiveclick", addressInfo);
    }
}
