/*
 * Shows the address categories the current user can manage: a buyer row always, plus seller rows
 * depending on the user's seller status. onCreate binds the views, builds the adapter and
 * subscribes to the count LiveData. Each resume and each retry tap requests the counts again. A
 * count result hides the loading overlay and rebuilds the rows. An empty row list swaps in a
 * status panel whose text depends on network availability, and tapping a row opens the matching
 * address list by its position.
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
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.AddressCountBean;
import com.dh.auction.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import app.adapter.SettingListAdapter;
import app.binding.AddressTypeSelectBinding;
import app.net.NetworkUtils2;
import app.util2.DimenUtils;
import app.util2.LogUtil;

public class AddressTypeActivity extends BaseStatusActivity {

    public AddressTypeSelectBinding binding;
    public ConstraintLayout rootLayout;
    public ConstraintLayout titleLayout;
    public ImageView backButton;
    public TextView titleText;
    public RecyclerView addressRecyclerView;
    public androidx.core.widget.NestedScrollView statusLayout;
    public ConstraintLayout statusContainer;
    public ImageView statusIcon;
    public TextView statusTitle;
    public TextView statusSubtitle;
    public TextView retryButton;
    public ConstraintLayout loadingLayout;
    public ImageView loadingIcon;

    public SettingListAdapter adapter;
    public AddressListViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindInitView();
        initRes();
        setViewListener();
        // Subscribing also creates the count LiveData. It has to exist before onResume calls
        // refreshAddressCount, because the ViewModel drops a count posted to a null LiveData.
        observeAddressCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        postHideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAddressCount();
    }

    public final void bindInitView() {
        binding = AddressTypeSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        rootLayout = binding.outerLayout;
        titleLayout = binding.titleLayout.titleContainer;
        backButton = binding.titleLayout.titleBackImage;
        titleText = binding.titleLayout.titleText;
        addressRecyclerView = binding.addressTypeRecycler;
        statusLayout = binding.directAddressScroll;
        statusContainer = binding.withoutDirectAddressTypeDefaultLayout.container;
        statusIcon = binding.withoutDirectAddressTypeDefaultLayout.defaultIcon;
        statusTitle = binding.withoutDirectAddressTypeDefaultLayout.tipText;
        statusSubtitle = binding.withoutDirectAddressTypeDefaultLayout.tipContentText;
        retryButton = binding.withoutDirectAddressTypeDefaultLayout.defaultRefreshButton;
        loadingLayout = binding.progressLayout.container;
        loadingIcon = binding.progressLayout.progressImage;
    }

    public final void initRes() {
        // Scoped to this activity, so the same AddressListViewModel survives configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(AddressListViewModel.class);
        titleLayout.setVisibility(View.VISIBLE);
        titleText.setText("我的地址");

        adapter = new SettingListAdapter();
        // The rotation is started once here; later code only toggles loadingLayout visibility to
        // show or hide it.
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.unfinish_rotate);
        loadingIcon.startAnimation(rotate);
        loadingLayout.setBackgroundResource(R.color.transparent);

        statusContainer.setVisibility(View.VISIBLE);
        statusContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        statusIcon.setImageResource(R.mipmap.without_network_icon);
        // Edits the icon's existing layout params in place to give it a 20dp top margin.
        ConstraintLayout.LayoutParams lps = (ConstraintLayout.LayoutParams) statusIcon.getLayoutParams();
        lps.topMargin = (int) DimenUtils.dpToPx(20);
        // The status panel starts hidden; refreshEmptyState shows it once a count result leaves
        // the list empty.
        showStatus(false, "","",false);
        retryButton.setVisibility(View.VISIBLE);

        addressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressRecyclerView.setAdapter(adapter);

    }

    public final void setViewListener(){
        backButton.setOnClickListener(v -> {
            finish();
        });
        adapter.setOnItemClickListener(this::onItemClick);
        retryButton.setOnClickListener(v -> {
            refreshAddressCount();
        });
    }

    public final void refreshAddressCount() {
        postShowLoading();
        viewModel.getAddressCount();
    }

    public final void observeAddressCount() {
        viewModel.getAddCountLiveData().observe(this,this::bindAddressCount);
    }

    /**
     * Every result, success or not, hides the loading overlay. A null bean or a result_code other
     * than "0000" clears the rows, and refreshEmptyState then shows the error panel because the
     * adapter is empty.
     */
    public final void bindAddressCount(AddressCountBean addressCountBean) {
        postHideLoading();
        if(addressCountBean == null || !"0000".equals(addressCountBean.result_code)){
            adapter.clearItems();
            refreshEmptyState();
            return;
        }
        List<SettingListAdapter.SettingItem> items = new ArrayList<>();

        SettingListAdapter.SettingItem buyerItem = new SettingListAdapter.SettingItem();
        buyerItem.title = "买家收货地址";
        // A category whose count is 0 gets the "添加默认地址" subtitle; any positive count leaves the
        // subtitle blank.
        if(addressCountBean.userAddrCount > 0) {
            buyerItem.subtitle = "";
        } else {
            buyerItem.subtitle = "添加默认地址";
        }
        buyerItem.topMargin = (int) DimenUtils.dpToPx(10);
        items.add(buyerItem);

        // onItemClick maps rows by position. The shipping row needs sellerType 2, which also
        // grants the return row, so whenever the shipping row exists it sits at position 2 with
        // the return row at 1.
        if(hasSellerAddressRole()){
            SettingListAdapter.SettingItem fanAddItem = new SettingListAdapter.SettingItem();
            fanAddItem.title = "卖家退回地址";
            if(addressCountBean.sellerAddrCount > 0) {
                fanAddItem.subtitle = "";
            } else {
                fanAddItem.subtitle = "添加默认地址";
            }
            items.add(fanAddItem);
        }
        if(hasSellerShippingRole()){
            SettingListAdapter.SettingItem shippingItem = new SettingListAdapter.SettingItem();
            shippingItem.title = "卖家发货地址";
            if(addressCountBean.sellerShippingAddrCount>0){
                shippingItem.subtitle = "";
            } else {
                shippingItem.subtitle = "添加默认地址";
            }
            items.add(shippingItem);
        }

        LogUtil.debug(TAG,"addressCountBean = " + addressCountBean.toString());

        adapter.setItems(items);
        refreshEmptyState();
    }
    private static final String TAG = "AddressTypeActivity";

    /**
     * True for an active seller (sellerStatus 1) of sellerType 1 or 2. False when getCurrentUser
     * returns null.
     */
    public final boolean hasSellerAddressRole() {
        UserInfo userInfo = BaseApplication.getCurrentUser();
        if(userInfo == null){
            return false;
        }
        return (userInfo.sellerStatus == 1 && (userInfo.sellerType == 1 || (userInfo.sellerType == 2)));
    }

    /**
     * Stricter than hasSellerAddressRole because it accepts only sellerType 2, so every user
     * passing this check also passes that one.
     */
    public final boolean hasSellerShippingRole() {
        UserInfo userInfo = BaseApplication.getCurrentUser();
        if (userInfo == null) {
            return false;
        }
        return (userInfo.sellerStatus == 1 && (userInfo.sellerType == 2));
    }

    /**
     * When rows exist the panel is hidden. When there are none, it is shown with retry, using the
     * busy-server text if a network is available and the network-error text otherwise. For
     * example, a failed count while offline shows "网络异常".
     */
    public final void refreshEmptyState() {
        if(adapter == null){
            return;
        }
        if(adapter.getSize() > 0){
            showStatus(false,"","",false);
            return;
        }
        if(NetworkUtils2.isNetworkAvailable(this)){
            showStatus(true, "系统繁忙，请稍后再试试","正在努力尝试处理",true);
        } else {
            showStatus(true, "网络异常","去检查一下网络，再刷新一下试试",true);
        }

    }

    /**
     * Positions follow the order in which bindAddressCount adds rows: 0 buyer, 1 seller return, 2
     * seller shipping. Both seller rows open the same screen, with first argument 0 or 1, and any
     * other position does nothing.
     */
    public final void onItemClick(int position, SettingListAdapter.SettingItem item) {
        switch (position){
            case 0:
                Intent intent = new Intent(this,UserAddressListActivity.class);
                startActivity(intent);
                break;
            case 1:
                SellerAddressListAc.Launcher.startActivity(this,0,0);
                break;
            case 2:
                SellerAddressListAc.Launcher.startActivity(this,1,0);
                break;
            default:
                break;
        }
    }


    /**
     * Without retry the button is INVISIBLE, not GONE, so it keeps its space in the panel; hiding
     * the panel hides the whole scroll view.
     */
    public final void showStatus(boolean visible, String title, String subtitle, boolean canRetry) {
        if(visible){
            statusLayout.setVisibility(View.VISIBLE);
            statusTitle.setText(title);
            statusSubtitle.setText(subtitle);
            if(canRetry) {
                retryButton.setVisibility(View.VISIBLE);
            } else {
                retryButton.setVisibility(View.INVISIBLE);
            }
        } else {
            statusLayout.setVisibility(View.GONE);
        }
    }

    private void hideLoadingLayout() {
        loadingLayout.setVisibility(View.GONE);
    }

    private void showLoadingLayout() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Both loading toggles go through rootLayout.post, so they run on the UI thread in posting
     * order. refreshAddressCount posts show before it requests, so the hide posted by a later
     * result runs after it.
     */
    public final void postHideLoading(){
        rootLayout.post(this::hideLoadingLayout);
    }

    public final void postShowLoading(){
        rootLayout.post(this::showLoadingLayout);
    }
}
