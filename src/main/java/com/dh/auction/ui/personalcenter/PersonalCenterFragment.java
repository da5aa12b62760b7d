/*
 * Builds the personal-center tab inside MainActivity: a header with the user's name, masked phone,
 * avatar, deposit and wallet values, plus three four-column grids of order, goods and service
 * shortcuts. Each onResume redraws the header for one of three account states and, for a signed-in
 * user, loads counts, deposit and wallet on the network executor, posting the results back to the
 * main thread. Grid taps open order lists, other activities, web pages or online customer service,
 * or switch MainActivity's page. The deposit, wallet and logout callbacks check binding for null
 * because the view can be destroyed while a request is running.
 */
package com.dh.auction.ui.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.adapter.MyOrderFormRecyclerAdapter;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.DepositBalance;
import com.dh.auction.bean.LevelUrl;
import com.dh.auction.bean.OrderCountBean;
import com.dh.auction.bean.PersonalRecyclerItem;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.bean.Wallet;
import com.dh.auction.bean.total.MyAuctionTotalBean;
import com.dh.auction.databinding.FragmentPersonalCenterBinding;
import com.dh.auction.model.CornerCountModel;
import com.dh.auction.model.LevelGetViewModel;
import com.dh.auction.ui.activity.JoinActivity;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.ui.activity.price.DeviceDetailViewModel;
import com.dh.auction.ui.myauction.MyAuctionViewModel;
import com.dh.auction.ui.order.OrderListActivity;
import com.dh.auction.ui.personalcenter.address.AddressListActivity;
import com.dh.auction.ui.personalcenter.bill.BillFlowActivity;
import com.dh.auction.ui.personalcenter.margin.MarginInvestActivity;
import com.dh.auction.ui.personalcenter.remind.MessageRemindActivity;
import com.dh.auction.ui.personalcenter.setting.SettingActivity;
import com.dh.auction.ui.personalcenter.setting.SettingViewModel;
import com.dh.auction.ui.personalcenter.user.data.UserInformationActivity;
import com.dh.auction.view.pop.UserConfirmPopWindow;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.List;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.AppExecutors;
import com.dh.auction.ui.activity.web.WebViewActivity;

public class PersonalCenterFragment extends Fragment {

    //region Field

    private static final String TAG = "PersonalCenterFragment";
    /**
     * Result code that, when an activity started for result returns it, makes onActivityResult
     * switch MainActivity to page 2.
     */
    public static final int KEY_JUMP_TO_MY_AUCTION_RESULT = 1;

    private ScrollView mScrollView;

    /**
     * Null between onDestroyView and the next onCreateView; callbacks posted from the network
     * executor check it before touching views.
     */
    private FragmentPersonalCenterBinding binding;

    private RecyclerView mOrderFormRecycler;
    private RecyclerView mGoodsRecycler;
    private RecyclerView mServiceRecycler;
    private MyOrderFormRecyclerAdapter mMyOrderFormRecyclerAdapter;
    private MyOrderFormRecyclerAdapter mGoodsRecyclerAdapter;
    private MyOrderFormRecyclerAdapter mServiceRecyclerAdapter;

    /**
     * Grid contents built in initRecyclerRes; the position of a tapped item is its index in these
     * lists, and that index is what the click handlers switch on.
     */
    private List<PersonalRecyclerItem> orderFormListData;
    private List<PersonalRecyclerItem> goodsListData;
    private List<PersonalRecyclerItem> serviceListData;

    /**
     * Host set in onAttach; used as the Context for intents, Glide and popups, and to change the
     * main page.
     */
    private MainActivity mMainActivity;
    private PersonalCenterViewModel mViewModel;
    private DeviceDetailViewModel payViewModel;
    private MyAuctionViewModel cornerViewModel;
    private CornerCountModel personalCornerViewModel;
    /**
     * This and levelGetViewModel are created lazily on first use, unlike the four models fetched
     * in onCreateView.
     */
    private SettingViewModel logoutViewModel;
    private LevelGetViewModel levelGetViewModel;

    //endregion

    //region Override Method

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        mMainActivity = (MainActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created with this fragment as owner, so the models outlive view recreation for as long
        // as the fragment lives.
        mViewModel = new ViewModelProvider(this).get(PersonalCenterViewModel.class);
        payViewModel = new ViewModelProvider(this).get(DeviceDetailViewModel.class);
        cornerViewModel = new ViewModelProvider(this).get(MyAuctionViewModel.class);
        personalCornerViewModel = new ViewModelProvider(this).get(CornerCountModel.class);
        binding = FragmentPersonalCenterBinding.inflate(inflater,container,false);

        mScrollView = binding.idPersonalCenterContentScroll;
        mOrderFormRecycler = binding.idContentLayoutOne.idPersonalCenterMyOrderRecycler;
        mGoodsRecycler = binding.idContentLayoutTwo.idPersonalCenterMyGoodsRecycler;
        mServiceRecycler = binding.idContentLayoutThree.idPersonalCenterMyServiceRecycler;

        // Order matters: the item lists must exist before the adapters are built from them, and
        // the adapters must exist before setViewListener attaches their click listeners.
        initRecyclerRes();
        initRecycler();
        setScrollHeight();
        setViewListener();

        return binding.getRoot();
    }

    /**
     * Does nothing when no user is signed in. Otherwise calls getBiddingList(1, 10) and
     * getOrderCount on the network executor, then hands both results, even when null, to the order
     * and goods adapters on the main thread.
     */
    public void checkCorners() {
        if(BaseApplication.getUserInfo() == null) {
            return;
        }
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            MyAuctionTotalBean myAuctionLotBackError = cornerViewModel.getBiddingList(1, 10);
            OrderCountBean ordersCount = personalCornerViewModel.getOrderCount();

            if(myAuctionLotBackError != null) {
                LogUtil.debug(TAG,"total = " +myAuctionLotBackError.total);
            }
            if(ordersCount != null) {
                LogUtil.debug(TAG,"order = " +ordersCount.toString());
            }
            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                mMyOrderFormRecyclerAdapter.setOrderCountBean(ordersCount);
                mGoodsRecyclerAdapter.setMyAuctionTotalBean(myAuctionLotBackError);
            });
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug(TAG,"onResume");
        // The header and panels are redrawn on every resume, so a login, logout or status change
        // made in another screen shows up when the user returns to this tab.
        onResumeIsLogin();
        checkCorners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug(TAG,"resultCode = " +resultCode);
        // Only the result code is checked and the request code is ignored, so any activity started
        // for result from this fragment that returns 1 triggers the page switch.
        if(resultCode == KEY_JUMP_TO_MY_AUCTION_RESULT) {
            mMainActivity.setCurrentPage(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the views are released here; the adapters and ViewModels stay on the fragment.
        binding = null;
    }

    //endregion

    //region Private Method

    private void onResumeIsLogin() {
        // Chooses among three layouts: with no user, the signed-out panel with a button that opens
        // LoginActivity; with user status 3, 4 or 6, the same panel with a logout button and a
        // button that opens JoinActivity; with any other status, the header and content, and the
        // deposit and wallet requests start.
        UserInfo userInfo = BaseApplication.getUserInfo();
        initUserData();
        // Set visible first because the status 3 branch hides it; without this the button would
        // stay hidden after another account or state is shown.
        binding.includeLogoutPersonalCenterDefaultLayout.idDefaultLoginButton.setVisibility(View.VISIBLE);
        if (userInfo == null) {
            binding.includeLogoutPersonalCenterDefaultLayout.idLogoutDefaultLayout.setVisibility(View.VISIBLE);
            binding.includeLogoutPersonalCenterDefaultLayout.idLogoutDefaultTitleText
                    .setText(getResources().getString(R.string.title_personal_center));
            binding.includeLogoutPersonalCenterDefaultLayout.idLoginTipText.setText(getResources().getString(R.string.string_161));
            binding.includeLogoutPersonalCenterDefaultLayout.idLogoutDefaultButton.setVisibility(View.INVISIBLE);
            binding.includeLogoutPersonalCenterDefaultLayout.idDefaultLoginButton.setText(getResources().getString(R.string.string_162));
            binding.includeLogoutPersonalCenterDefaultLayout.idDefaultLoginButton.setOnClickListener(v -> {
                Intent intent = new Intent(mMainActivity, LoginActivity.class);
                startActivity(intent);
            });
            binding.idPersonalCenterTitleLayout.idPersonalHeadLayout.setVisibility(View.INVISIBLE);
            binding.idPersonalCenterContentScroll.setVisibility(View.INVISIBLE);
            // Clears values left from a previous session so they are not shown after sign-out.
            binding.idPersonalCenterTitleLayout.idSecurityMoneyValue.setText("");
            binding.idPersonalCenterTitleLayout.idIsAuctionStatus.setText("");
            binding.idPersonalCenterTitleLayout.idMyMoneyValue.setText("");
        } else {
            if (userInfo.status != 4 && userInfo.status != 6 && userInfo.status != 3) {
                binding.idPersonalCenterTitleLayout.idPersonalHeadLayout.setVisibility(View.VISIBLE);
                binding.idPersonalCenterContentScroll.setVisibility(View.VISIBLE);
                binding.includeLogoutPersonalCenterDefaultLayout.idLogoutDefaultLayout.setVisibility(View.GONE);
                getDepositBalance();
                getWallet();
            } else {
                binding.includeLogoutPersonalCenterDefaultLayout.idLogoutDefaultLayout.setVisibility(View.VISIBLE);
                binding.includeLogoutPersonalCenterDefaultLayout.idLogoutDefaultTitleText
                        .setText(getResources().getString(R.string.title_personal_center));
                binding.includeLogoutPersonalCenterDefaultLayout.idLoginTipText.setText(getResources().getString(R.string.string_224));
                binding.includeLogoutPersonalCenterDefaultLayout.idLogoutDefaultButton.setVisibility(View.VISIBLE);
                binding.includeLogoutPersonalCenterDefaultLayout.idLogoutDefaultButton.setOnClickListener(v -> {
                    logout();
                });
                binding.includeLogoutPersonalCenterDefaultLayout.idDefaultLoginButton.setText(getResources().getString(R.string.string_225));
                binding.includeLogoutPersonalCenterDefaultLayout.idDefaultLoginButton.setOnClickListener(v -> {
                    Intent intent = new Intent(mMainActivity, JoinActivity.class);
                    startActivity(intent);
                    // Also switches MainActivity to page 0, so the user lands there on returning
                    // from JoinActivity.
                    mMainActivity.setCurrentPage(0);
                });
                binding.idPersonalCenterTitleLayout.idPersonalHeadLayout.setVisibility(View.INVISIBLE);
                binding.idPersonalCenterContentScroll.setVisibility(View.INVISIBLE);
                // Status 3 also hides the join button and replaces the tip text set above.
                if (userInfo.status == 3) {
                    binding.includeLogoutPersonalCenterDefaultLayout.idDefaultLoginButton.setVisibility(View.INVISIBLE);
                    binding.includeLogoutPersonalCenterDefaultLayout.idLoginTipText.setText(getResources().getString(R.string.string_227));
                }
            }
        }
    }

    /**
     * Asks for confirmation in a popup, and only a confirmed answer logs out. The logout call runs
     * on the network executor and the cached user is cleared. The layout is then redrawn on the
     * main thread, unless the view was destroyed in the meantime, in which case the next onResume
     * redraws it.
     */
    private void logout() {
        UserConfirmPopWindow.getInstance(mMainActivity).setTitle(getResources().getString(R.string.string_187)).
                setContent("").setOnConfirmCancelListener(flag -> {
            if (flag) {
                if (logoutViewModel == null) {
                    logoutViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
                }
                AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
                    logoutViewModel.logout();
                    // Cleared after the logout call returns, so onResumeIsLogin sees no user and
                    // shows the signed-out panel.
                    BaseApplication.setUserInfo(null);
                    AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                        if (binding == null) {
                            return;
                        }
                        onResumeIsLogin();
                    });
                });
            }
        }).showPop(binding.getRoot());
    }

    private void setViewListener() {
        binding.idPersonalCenterTitleLayout.idPersonalUserImage
                .setOnClickListener(v -> {
                    Intent intent = new Intent(mMainActivity, UserInformationActivity.class);
                    startActivity(intent);
                });
        // Each adapter passes the position of the tapped item to its handler.
        mMyOrderFormRecyclerAdapter.setOnItemClickListener(this::onOrderTypeSelect);
        mGoodsRecyclerAdapter.setOnItemClickListener(this::myGoods);
        mServiceRecyclerAdapter.setOnItemClickListener(this::myServices);
        binding.idPersonalCenterTitleLayout.idPersonalSettingImage
                .setOnClickListener(v -> {
                    Intent intent = new Intent(mMainActivity, SettingActivity.class);
                    startActivity(intent);
                });
        binding.idPersonalCenterTitleLayout.idSecurityDepositLayout
                .setOnClickListener(v -> {
                    Intent intent = new Intent(mMainActivity, MarginInvestActivity.class);
                    startActivity(intent);
                });
        // The wallet URL is fetched on the network executor on every tap; a blank or null result
        // does nothing, otherwise the page opens in WebViewActivity without the title bar.
        binding.idPersonalCenterTitleLayout.idMyWalletLayout
                .setOnClickListener(v -> AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
                    String wallet = DeviceDetailViewModel.getTsWallet();
                    AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                        if (TextUtil.isBlankOrNullString(wallet)) {
                            return;
                        }
                        startWebView(wallet, false, "");
                    });
                }));
    }

    /**
     * The avatar view gets the default icon first, so a user without an avatar, or one whose image
     * is still loading, never shows the previous picture; Glide loads the avatar only when its URL
     * is not blank. The phone number is shown through TextUtil.maskRange with 3 and 6.
     */
    private void initUserData() {
        UserInfo userInfo = BaseApplication.getUserInfo();
        if (userInfo == null) {
            binding.idPersonalCenterTitleLayout.idPersonalUserName.setText("");
            binding.idPersonalCenterTitleLayout.idPersonalUserPhoneNumber.setText("");
            binding.idPersonalCenterTitleLayout.idPersonalUserImage.setImageResource(R.mipmap.ic_launcher_default_icon);
            return;
        } else {
            binding.idPersonalCenterTitleLayout.idPersonalUserName.setText(userInfo.name);
            binding.idPersonalCenterTitleLayout.idPersonalUserPhoneNumber.setText(
                    TextUtil.maskRange(userInfo.phone, 3, 6));
            binding.idPersonalCenterTitleLayout.idPersonalUserImage.setImageResource(R.mipmap.ic_launcher_default_icon);
            if (TextUtil.isBlankOrNullString(userInfo.avatar)) {
                return;
            }
        }
        Glide.with(mMainActivity)
                .load(userInfo.avatar)
                .into(binding.idPersonalCenterTitleLayout.idPersonalUserImage);
    }

    /**
     * Fetches the deposit balance on the network executor and drops the result if it is null or
     * the fragment is no longer resumed. On the main thread it shows the amount and a status
     * string: 500 or more picks string_eight, less picks string_eight_1. At 999999 or more the
     * second status view replaces the first. For example, 600 shows idIsAuctionStatus with
     * string_eight, and 1000000 shows idIsAuctionStatusTwo with string_eight.
     */
    private void getDepositBalance() {
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            DepositBalance depositBalance = mViewModel.getDepositBalance();
            if (depositBalance == null) {
                return;
            }
            if (!isResumed()) {
                return;
            }
            LogUtil.debug(TAG, "availableAmount = " + depositBalance.availableAmount);

            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                // The view may have been destroyed between the network call and this callback.
                if (binding == null) {
                    return;
                }
                binding.idPersonalCenterTitleLayout.idSecurityMoneyValue.setText(depositBalance.availableAmount + "");
                if (depositBalance.availableAmount >= 500) {
                    binding.idPersonalCenterTitleLayout.idIsAuctionStatus.setText(
                            getResources().getString(R.string.string_eight));
                    binding.idPersonalCenterTitleLayout.idIsAuctionStatusTwo.setText(
                            getResources().getString(R.string.string_eight));
                } else {
                    binding.idPersonalCenterTitleLayout.idIsAuctionStatus.setText(
                            getResources().getString(R.string.string_eight_1));
                    binding.idPersonalCenterTitleLayout.idIsAuctionStatusTwo.setText(
                            getResources().getString(R.string.string_eight_1));
                }

                if (depositBalance.availableAmount >= 999999) {
                    binding.idPersonalCenterTitleLayout.idIsAuctionStatusTwo.setVisibility(View.VISIBLE);
                    binding.idPersonalCenterTitleLayout.idIsAuctionStatus.setVisibility(View.INVISIBLE);
                } else {
                    binding.idPersonalCenterTitleLayout.idIsAuctionStatusTwo.setVisibility(View.INVISIBLE);
                    binding.idPersonalCenterTitleLayout.idIsAuctionStatus.setVisibility(View.VISIBLE);
                }
            });
        });
    }

    /**
     * Follows the same steps as getDepositBalance: a null result or a fragment that is no longer
     * resumed ends it early. An open wallet shows its balance formatted by getShowValue and hides
     * the open-account button; otherwise "--" is shown along with the button.
     */
    private void getWallet() {
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            Wallet wallet = mViewModel.getWallet();
            if (wallet == null) {
                return;
            }
            if (!isResumed()) {
                return;
            }
            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                if (binding == null) {
                    return;
                }
                if (wallet.isOpen) {
                    binding.idPersonalCenterTitleLayout.idMyMoneyValue.setText(getShowValue(wallet.balance));
                    binding.idPersonalCenterTitleLayout.openAccountButton.setVisibility(View.INVISIBLE);
                } else {

                    binding.idPersonalCenterTitleLayout.idMyMoneyValue.setText("--");
                    binding.idPersonalCenterTitleLayout.openAccountButton.setVisibility(View.VISIBLE);
                    binding.idPersonalCenterTitleLayout.openAccountButton.setOnClickListener(v -> {
                    });
                }
            });
        });
    }

    /**
     * Formats a balance given as a whole number of cents. The integer part goes through
     * TextUtil.formatThousands, then a '.' and two cent digits are added. For example, "123456" gives
     * 1234 and 56, so ￥ + strAddComma("1234") + ".56". "7" gives 0 and 7, so ".07". Text that is
     * not a number throws NumberFormatException.
     */
    private String getShowValue(String balance) {
        long balanceLong = Long.parseLong(balance);
        String addComma = TextUtil.formatThousands(balanceLong/100 + "");
        StringBuffer buffer = new StringBuffer();
        buffer.append("￥");
        buffer.append(addComma);
        buffer.append(".");
        long cents = balanceLong%100;
        // cents always shown with two digits
        if (cents >= 0 && cents < 10) {
            buffer.append("0");
        }
        buffer.append(cents);
        LogUtil.debug(TAG,"balanceLong = " +balanceLong +" - addComma = " +addComma +" - buffer = " +buffer.toString());
        return buffer.toString();
    }

    /**
     * Maps the tapped order tile to the status passed to OrderListActivity: positions 0, 1 and 2
     * give 1, 4 and 5, and any other position, such as the fourth tile, keeps 0. The list is
     * started for result with request code 0, so onActivityResult runs when it returns.
     */
    private void onOrderTypeSelect(int item) {
        LogUtil.debug(TAG, "item = " + item);
        int currentStatus = 0;
        switch (item) {
            case 0: {
                currentStatus = 1;
                break;
            }
            case 1: {
                currentStatus = 4;
                break;
            }
            case 2: {
                currentStatus = 5;
                break;
            }
        }
        Intent intent = new Intent(mMainActivity, OrderListActivity.class);
        intent.putExtra("current_status_key",
                currentStatus);
        startActivityForResult(intent, 0);
    }

    private void myGoods(int item) {
        LogUtil.debug(TAG, "item = " + item);
        // Only the first goods tile acts, switching MainActivity to page 2; tapping the second
        // tile does nothing.
        if (item == 0) {
            mMainActivity.setCurrentPage(2);
        }
    }

    private void myServices(int item) {
        LogUtil.debug(TAG, "item = " + item);
        // Positions follow the seven serviceListData entries: 0 to 2 open the bill flow, address
        // list and message remind screens, 3 to 5 open web pages through setLevelInfo, and 6 opens
        // online customer service through Unicorn.
        switch (item) {
            case 0:{
                Intent intent = new Intent(mMainActivity, BillFlowActivity.class);
                startActivity(intent);
                break;
            }
            case 1: {
                Intent intent = new Intent(mMainActivity, AddressListActivity.class);
                startActivity(intent);
                break;
            }
            case 2:{
                Intent intent = new Intent(mMainActivity, MessageRemindActivity.class);
                startActivity(intent);
                break;
            }
            case 3:{
                setLevelInfo(3);
                break;
            }
            case 4:{
                setLevelInfo(4);
                break;
            }
            case 5:{
                setLevelInfo(5);
                break;
            }
            case 6:{
                Unicorn.openServiceActivity(mMainActivity, getResources().getString(R.string.string_231),
                        new ConsultSource("sourceUrl", "在线客服", "custom information string"));
                break;
            }
        }
    }

    /**
     * Loads the level description list on the network executor. Then, on the main thread, it opens
     * every entry whose name contains the title chosen by position, passing that title to the web
     * view with the title bar shown. If several entries match, one web view starts per match;
     * positions other than 3, 4 and 5 do nothing.
     */
    private void setLevelInfo(int position){
        if(levelGetViewModel == null) {
            levelGetViewModel = new ViewModelProvider(this).get(LevelGetViewModel.class);
        }
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            List<LevelUrl> levelDes = levelGetViewModel.getLevelDes();
            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                switch (position) {
                    case 3:{
                        for(LevelUrl levelUrl : levelDes){
                            if(levelUrl.name.contains("竞拍规则")){
                                startWebView(levelUrl.url,true,"竞拍规则");
                            }
                        }
                        break;
                    }
                    case 4:{
                        for(LevelUrl levelUrl : levelDes){
                            if(levelUrl.name.contains("等级说明")){
                                startWebView(levelUrl.url,true,"等级说明");
                            }
                        }
                        break;
                    }
                    case 5:{
                        for(LevelUrl levelUrl : levelDes){
                            if(levelUrl.name.contains("常见问题")){
                                startWebView(levelUrl.url,true,"常见问题");
                            }
                        }
                        break;
                    }
                }
            });
        });

    }

    /**
     * All three grids use four columns; the service adapter also gets image size 26 and margin 31
     * through its chained setters.
     */
    private void initRecycler() {
        mMyOrderFormRecyclerAdapter = new MyOrderFormRecyclerAdapter(getContext(), orderFormListData);
        mGoodsRecyclerAdapter = new MyOrderFormRecyclerAdapter(getContext(), goodsListData);
        mServiceRecyclerAdapter = new MyOrderFormRecyclerAdapter(getContext(), serviceListData)
                .setImageSize(26)
                .setImageMargin(31);
        mOrderFormRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mOrderFormRecycler.setAdapter(mMyOrderFormRecyclerAdapter);
        mGoodsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mGoodsRecycler.setAdapter(mGoodsRecyclerAdapter);
        mServiceRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mServiceRecycler.setAdapter(mServiceRecyclerAdapter);
    }

    private void initRecyclerRes() {
        // The order of the additions fixes the positions the click handlers switch on, so
        // reordering items here requires matching changes in onOrderTypeSelect, myGoods or
        // myServices.
        orderFormListData = new ArrayList<>();
        goodsListData = new ArrayList<>();
        serviceListData = new ArrayList<>();

        orderFormListData.add(
                new PersonalRecyclerItem(R.mipmap.personal_my_order_icon_one, getResources().getString(R.string.string_12)));
        orderFormListData.add(
                new PersonalRecyclerItem(R.mipmap.personal_my_order_icon_two, getResources().getString(R.string.string_13)));
        orderFormListData.add(
                new PersonalRecyclerItem(R.mipmap.personal_my_order_icon_three, getResources().getString(R.string.string_14)));
        orderFormListData.add(
                new PersonalRecyclerItem(R.mipmap.personal_my_order_icon_four, getResources().getString(R.string.string_15)));

        goodsListData.add(
                new PersonalRecyclerItem(R.mipmap.personal_my_goods_one, getResources().getString(R.string.string_18)));
        goodsListData.add(
                new PersonalRecyclerItem(R.mipmap.personal_my_goods_two, getResources().getString(R.string.string_19)));

        serviceListData.add(
                new PersonalRecyclerItem(R.mipmap.personal_my_service_icon_one, getResources().getString(R.string.string_20)));
        serviceListData.add(
                new PersonalRecyclerItem(R.mipmap.personal_my_service_icon_two, getResources().getString(R.string.string_21)));
        serviceListData.add(
                new PersonalRecyclerItem(R.mipmap.personal_my_service_icon_three, getResources().getString(R.string.string_22)));
        serviceListData.add(
                new PersonalRecyclerItem(R.mipmap.personal_my_service_icon_five, getResources().getString(R.string.string_23)));
        serviceListData.add(
                new PersonalRecyclerItem(R.mipmap.personal_my_service_icon_four, getResources().getString(R.string.string_24)));
        serviceListData.add(
                new PersonalRecyclerItem(R.mipmap.personal_my_service_icon_six, getResources().getString(R.string.string_25)));
        serviceListData.add(
                new PersonalRecyclerItem(R.mipmap.personal_my_service_icon_seven, getResources().getString(R.string.string_25_0)));
    }

    private void setScrollHeight() {
        // Posted so it runs after layout, when getTop has a value. The height is the distance from
        // the scroll view's top to MainActivity.navTop: with navTop 1800 and a top of 600, the
        // scroll view becomes 1200 px tall.
        mScrollView.post(() -> {
            int contentWidthPx = MainActivity.navTop - mScrollView.getTop();
            LogUtil.debug(TAG, "contentWidthPx = " + contentWidthPx);
            ViewGroup.LayoutParams layoutParams = mScrollView.getLayoutParams();
            layoutParams.height = contentWidthPx;
            mScrollView.setLayoutParams(layoutParams);
        });
    }


    /**
     * Web_Url carries the page address, name the title text, and is_show_title_layout whether the
     * web view shows its title bar.
     */
    private void startWebView(String url,boolean isShow,String name) {
        Intent intent = new Intent(mMainActivity, WebViewActivity.class);
        intent.putExtra("Web_Url",url);
        intent.putExtra("name",name);
        intent.putExtra("is_show_title_layout",isShow);
        startActivity(intent);
    }

    //endregion
}
