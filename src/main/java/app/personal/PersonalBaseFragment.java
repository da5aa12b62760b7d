/*
 * Base for a personal-center fragment. It inflates one view binding, caches its subviews in public
 * fields, sets up adapters, view models and listeners, and sends taps to native activities,
 * FlutterBoost pages and an in-app web activity. The call order is fixed: onAttach stores the
 * hosting MainActivity, inflateView fills the view fields, and initUi then uses both. Wallet,
 * recharge and financial actions first pass checkNeedJoin and, where asked, checkPayAccountOpened;
 * each shows a dialog built on first use and reused after. Subclasses implement refreshData and
 * set payAccountOpened, and logout clears the current user before calling refreshData.
 */
package app.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.model.CornerCountModel;
import com.dh.auction.model.GetUserInfoViewModel;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.ui.activity.scan.CaptureForAppActivity;
import com.dh.auction.ui.activity.scan.IdentifyCaptureActivity;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.ui.join.JoinAc;
import com.dh.auction.ui.order.OrderManageActivity;
import com.dh.auction.ui.personalcenter.PersonalCenterViewModel;
import com.dh.auction.ui.personalcenter.address.AddressTypeActivity;
import com.dh.auction.ui.personalcenter.ams.AMSListActivity;
import com.dh.auction.ui.personalcenter.ams.second.CancelPayListActivity;
import com.dh.auction.ui.personalcenter.bill.BillFlowActivity;
import com.dh.auction.ui.personalcenter.discuss.ValdeNorListActivity;
import com.dh.auction.ui.personalcenter.remind.MessageRemindActivity;
import com.dh.auction.ui.personalcenter.setting.AgreementActivity;
import com.dh.auction.ui.personalcenter.setting.SettingActivity;
import com.dh.auction.ui.personalcenter.setting.SettingViewModel;
import com.dh.auction.ui.personalcenter.user.data.UserInformationActivity;
import com.dh.auction.view.CircleImageView;
import com.dh.auction.wxapi.WXEntryActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.UUID;

import app.adapter.PersonalAdapter;
import app.adapter.PersonalCenterAdapter;
import app.adapter.MySaleFormAdapter;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.AppExecutors;
import app.util2.ClickFilter;
import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.PayParamsCreator;
import app.util2.SensorsUtils;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.TokenUtil;

import app.binding.PersonalCenterBinding2;
import app.binding.PersonalCenterBinding;
import app.binding.PersonalItemBinding;

import app.auction.track.BidTracker;

import app.popup.AppSharePopWindow;
import app.popup.OrderCancelConfirmPopWindow;
import app.popup.UserConfirmPopup;

import app.net.ApiUrls;
import app.net.NetworkUtils2;
import app.util2.ToastUtils;
import app.util2.SensorEventReporter;

/**
 * 描述:基础共用我的页面展示
 */
public abstract class PersonalBaseFragment extends BaseFragment {

    /**
     * Used as the tag for every LogUtil.debug line in this class.
     */
    private static final String TAG = "PersonalBaseFragment";

    /**
     * Set in onAttach by casting the context, so the host must be a MainActivity or attaching
     * throws ClassCastException. It is the Context for intents, popups and adapters throughout.
     */
    public MainActivity mainActivity;
    // 头像
    public CircleImageView avatarView;
    public NestedScrollView scrollView;
    // 姓名
    public TextView nameText;
    public TextView phoneText;

    public ConstraintLayout securityDepositLayout;
    public TextView allOrderText;
    public TextView securityMoneyText;
    /**
     * Shows "--" from initUi until other code fills it in.
     */
    public TextView balanceText;
    public ConstraintLayout outsideTitleLayout;

    public TextView titleTipText;
    public View titleBackView;
    public ImageView settingsIcon;

    public ConstraintLayout logoutLayout;
    public TextView logoutTitleText;
    public TextView logoutDefaultButton;
    public ImageView newUserImage;

    /**
     * Created in initUi and scoped to this fragment, not to the activity.
     */
    public CornerCountModel cornerCountModel;
    public ImageView logoutIcon;
    public TextView loginTipText;
    public TextView loginContentText;
    public Button loginButton;
    public NestedScrollView loginScrollView;
    public PersonalCenterViewModel personalViewModel;
    /**
     * Scoped to mainActivity in initUi, so fragments of the same activity get the same instance;
     * personalViewModel is scoped to this fragment only.
     */
    public GetUserInfoViewModel userInfoViewModel;
    public Group depositTipGroup;
    public TextView depositInvText;
    public TextView userCreditText;

    public RecyclerView saleManagerRecycler;
    /**
     * Backs saleManagerRecycler in a four-column grid.
     */
    public MySaleFormAdapter saleManagerAdapter;
    public RecyclerView saleOrderRecycler;
    public MySaleFormAdapter orderAdapter;

    public RecyclerView goodsDetailRecycler;
    /**
     * Backs goodsDetailRecycler, whose second item also positions the small triangle under it.
     */
    public MySaleFormAdapter goodsAdapter;

    public ConstraintLayout rootLayout;
    public TextView openAccountButton;
    public RecyclerView orderRecycler, goodsRecycler, myServiceRecycler;
    /**
     * Four-column grid used only by myServiceRecycler; the other grids get their own managers in
     * initUi.
     */
    public GridLayoutManager gridLayoutManager;
    //售后列表
    public MySaleFormAdapter afterSaleAdapter;
    public ConstraintLayout userCreditLayout, mySaleLayout;

    public ConstraintLayout balanceLayout;
    public ConstraintLayout newWalletLayout;
    /**
     * This stays false until a subclass sets it. While false, checkPayAccountOpened always shows its
     * dialog and openFinancialDetails takes the wallet route.
     */
    public boolean payAccountOpened = false;
    //钱包金额
    public TextView newWalletValueText;
    public int activateIdentity;

    /**
     * Configured in initUi with icon size 26, icon margin 31 and its default item list.
     */
    public PersonalAdapter menuAdapter;
    //订单管理
    public PersonalCenterAdapter orderStatusAdapter;
    public PersonalCenterAdapter goodsMenuAdapter;
    public ConstraintLayout fundDetailLayout;
    public ImageView fundDetailIcon;
    public TextView fundDetailText;
    public ConstraintLayout billFlowLayout;
    public ImageView billFlowIcon;
    public TextView billFlowText;
    public ConstraintLayout depositLayout;
    public ImageView depositIcon;
    public TextView depositText;
    /**
     * Built once by checkNeedJoin and reused on later calls.
     */
    public OrderCancelConfirmPopWindow joinDialog;
    /**
     * Built once by checkPayAccountOpened and reused on later calls.
     */
    public OrderCancelConfirmPopWindow openAccountDialog;
    public ImageView scanIcon;
    /**
     * Built once by showPopup and reused on later calls.
     */
    public AppSharePopWindow sharePopWindow;
    /**
     * Assigned in inflateView and set to null in onDestroyView, so any code reaching binding after
     * the view is destroyed gets null; centerTriangle checks for that.
     */
    public PersonalCenterBinding2 binding;
    public ConstraintLayout bannerLayout;

    /**
     * Hides the join banner for the current view only; nothing is stored, so a new view shows it
     * again. The analytics click is reported after the UI change.
     */
    @SensorsDataInstrumented
    private void onBannerCloseClick(View v) {
        binding.homePageJoinLayout.contentLayout.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The join button on the banner reuses the same check as the join dialog's confirm action.
     */
    @SensorsDataInstrumented
    private void onVerifyClick(View v) {
        checkJoinStatus();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Forwards the "申请卖货" text click to onSaleClick, which decides between join, agreement or
     * toast.
     */
    @SensorsDataInstrumented
    private void onSellClick(View v) {
        onSaleClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //跳转自己的信用评级
    @SensorsDataInstrumented
    public static void onReputationClick(View v) {
        // Static so bindClickListeners can pass it as a method reference. Each call passes a new
        // random UUID as the route's unique id, the current user params as arguments, and request
        // code 999.
        FlutterBoost.instance().open(
                new FlutterBoostRouteOptions.Builder().pageName("DhReputationPage")
                        .arguments(PayParamsCreator.getUserParams()).requestCode(999)
                        .uniqueId(UUID.randomUUID().toString()).build());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Every page opened in this class goes through here. The boolean is stored under the
     * "is_show_status_bar" key, and every caller in this class passes false.
     */
    public void openWebPage(String url, boolean fullScreen) {
        Intent intent = new Intent(mainActivity, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_status_bar", fullScreen);
        startActivity(intent);
    }

    /**
     * The join check always runs first. The pay-account check runs only when check is true, and a
     * blank wallet URL opens nothing and shows no message.
     */
    public void openMyWallet(boolean check) {
        if (checkNeedJoin()) {
            return;
        }
        if (check && !checkPayAccountOpened()) {
            return;
        }
        String url = PayParamsCreator.getDepositPathWithPrefix(ApiUrls.myWalletUrl);
        if (TextUtil.isBlankOrNullString(url)) {
            return;
        }
        openWebPage(url, false);
    }

    /**
     * The popup is dismissed only when the share call returns true and a popup exists. If the
     * share returns false, the popup stays open.
     */
    public final void shareAndDismissPopup() {
        if (WXEntryActivity.shareWebpage(mainActivity) && sharePopWindow != null) {
            sharePopWindow.popDismiss();
        }
    }

    /**
     * The first call builds the popup and routes its clicks to onShareClick; later calls reuse it.
     * It is anchored on rootLayout, so inflateView must have run first.
     */
    public void showPopup() {
        if (sharePopWindow == null) {
            sharePopWindow = new AppSharePopWindow(mainActivity);
            sharePopWindow.setOnShareClickListener(this::onShareClick);
        }

        sharePopWindow.shouPop(rootLayout);
    }

    /**
     * Inflates with attachToParent false because the fragment framework attaches the returned root
     * itself. This must run before initUi and before any method that reads the cached view fields,
     * or they are still null.
     */
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = PersonalCenterBinding2.inflate(inflater, container, false);
        scrollView = binding.personalCenterContentScroll;
        orderRecycler = binding.contentOne.orderRecycler;
        allOrderText = binding.contentOne.allOrderText;
        goodsRecycler = binding.contentTwo.goodsRecycler;
        myServiceRecycler = binding.contentThree.myServiceRecycler;
        loginScrollView = binding.logoutDefaultLayout.loginScrollView;
        saleManagerRecycler = binding.idContentLayoutMySale.idSaleManagerRecycler;

        avatarView = binding.personalCenterTitleLayout.personalUserImage;
        newUserImage = binding.personalCenterTitleLayout.newUserImage;
        nameText = binding.personalCenterTitleLayout.personalUserName;
        phoneText = binding.personalCenterTitleLayout.personalUserPhoneNumber;
        securityDepositLayout = binding.personalCenterTitleLayout.securityDepositLayout;
        securityMoneyText = binding.personalCenterTitleLayout.securityMoneyValue;
        balanceLayout = binding.personalCenterTitleLayout.myWalletLayout;
        balanceText = binding.personalCenterTitleLayout.myMoneyValue;

        outsideTitleLayout = binding.personalCenterOutsideTitleLayout;
        titleTipText = binding.personalCenterTitleTipText;
        titleBackView = binding.personalCenterTitleBackView;
        settingsIcon = binding.personalSettingTitleImage;

        logoutLayout = binding.logoutDefaultLayout.contentLayout;
        logoutTitleText = binding.logoutDefaultLayout.logoutTitleText;
        logoutDefaultButton = binding.logoutDefaultLayout.logoutDefaultButton;
        logoutIcon = binding.logoutDefaultLayout.logoutIcon;
        loginTipText = binding.logoutDefaultLayout.loginTipText;
        loginContentText = binding.logoutDefaultLayout.loginContentText;
        loginButton = binding.logoutDefaultLayout.defaultLoginButton;
        rootLayout = binding.personalCenterRoot;
        saleOrderRecycler = binding.idContentLayoutMySale.idPersonalCenterSaleOrderDetailRecycler;
        goodsDetailRecycler = binding.idContentLayoutMySale.idPersonalCenterGoodsDetailRecycler;

        newWalletLayout = binding.personalCenterTitleLayout.newWalletLayout;
        newWalletValueText = binding.personalCenterTitleLayout.newWalletValueText;
        openAccountButton = binding.personalCenterTitleLayout.newOpenAccountButton;
        scanIcon = binding.homePageScanImageTwo;
        mySaleLayout = binding.idContentLayoutMySale.rootView;
        // Only the two banner buttons are wired here; the sale-request and credit clicks are wired
        // later through initUi and bindClickListeners.
        binding.homePageJoinLayout.joinCloseImage.setOnClickListener(this::onBannerCloseClick);
        binding.homePageJoinLayout.joinButton.setOnClickListener(this::onVerifyClick);
        // The fund-detail, bill-flow and deposit rows reuse the same item binding, so each is
        // split into its own layout, icon and text fields; initUi then gives them their icons and
        // labels.
        PersonalCenterBinding titleLayoutBinding = binding.personalCenterTitleLayout;
        PersonalItemBinding fundDetailItem = titleLayoutBinding.fundDetailLayout;
        fundDetailLayout = fundDetailItem.itemLayout;
        fundDetailIcon = fundDetailItem.itemIcon;
        fundDetailText = fundDetailItem.itemText;
        PersonalItemBinding billFlowItem = titleLayoutBinding.billFlowLayout;
        billFlowLayout = billFlowItem.itemLayout;
        billFlowIcon = billFlowItem.itemIcon;
        billFlowText = billFlowItem.itemText;
        PersonalItemBinding depositItem = titleLayoutBinding.depositLayout;
        depositLayout = depositItem.itemLayout;
        depositIcon = depositItem.itemIcon;
        depositText = depositItem.itemText;
        depositTipGroup = titleLayoutBinding.depositTipGroup;
        depositInvText = titleLayoutBinding.depositInvText;
        userCreditLayout = titleLayoutBinding.userCreditLayout;
        userCreditText = titleLayoutBinding.userCreditTv;
        bannerLayout = binding.iJoin.bannerLayout;
        return binding.getRoot();
    }


    /**
     * With no current user it only hides the banner. With status 1 and signContractStatus true it
     * hides the banner and shows a "done" toast. Any other case, for example status 1 with the
     * contract unsigned, opens the join flow from this fragment.
     */
    public void checkJoinStatus() {
        UserInfo currentUser = BaseApplication.getCurrentUser();
        if (currentUser == null) {
            binding.homePageJoinLayout.contentLayout.setVisibility(View.GONE);
            return;
        }
        if (currentUser.status == 1 && currentUser.signContractStatus) {
            binding.homePageJoinLayout.contentLayout.setVisibility(View.GONE);
            ToastUtils.showCenterToast("已完成入驻");
        } else {
            JoinAc.Companion.startFromFragment(this);
        }
    }

    /**
     * Until the pay account is opened, this takes the wallet route, skipping the account dialog.
     * Once opened, it opens the financial details page behind the same join check.
     */
    public void openFinancialDetails() {
        if (!payAccountOpened) {
            openMyWallet(false);
        } else {
            if (checkNeedJoin()) {
                return;
            }
            String url = PayParamsCreator.getDepositPathWithPrefix(ApiUrls.financialDetailsUrl);
            if (TextUtil.isBlankOrNullString(url)) {
                return;
            }
            openWebPage(url, false);
        }
    }

    /**
     * Checks run in order: the join gate, then a non-blank token, then a non-null user with a
     * phone; the first failure ends the call. The token goes into the URL, so only the base
     * address is logged.
     */
    public void openRechargePage() {
        if (checkNeedJoin()) {
            return;
        }
        final String token = TokenUtil.TokenUtilHolder.getInstance().getToken();

        if (TextUtil.isBlankOrNullString(token)) {
            ToastUtils.showCenterToast("获取登录信息失败");
            return;
        }

        UserInfo user = BaseApplication.getCurrentUser();
        if (user == null || TextUtil.isBlankOrNullString(user.phone)) {
            ToastUtils.showCenterToast("获取登录信息失败");
        } else {
            String phoneNumber = user.phone;
            // The last argument is fixed at 1 and "&isRecharge=1" is added at the end;
            // openRechargeByIndex passes the caller's position instead and adds no flag.
            String path = ApiUrls.depositUrl + PayParamsCreator.buildTypeParams(token, 39, phoneNumber, TimeUtil.now(), 1) + "&isRecharge=1";
            // 路径里带有 token，只记录基础地址
            LogUtil.debug(TAG, "deposit path = " + ApiUrls.depositUrl);
            openWebPage(path, false);
        }
    }

    /**
     * Same checks as openRechargePage. position is passed on to buildTypeParams unchanged, with no
     * range check here.
     */
    public void openRechargeByIndex(int position) {
        if (checkNeedJoin()) {
            return;
        }
        final String token = TokenUtil.TokenUtilHolder.getInstance().getToken();

        if (TextUtil.isBlankOrNullString(token)) {
            ToastUtils.showCenterToast("获取登录信息失败");
            return;
        }

        UserInfo user = BaseApplication.getCurrentUser();
        if (user == null || TextUtil.isBlankOrNullString(user.phone)) {
            ToastUtils.showCenterToast("获取登录信息失败");
        } else {
            String phoneNumber = user.phone;
            String path = ApiUrls.depositUrl + PayParamsCreator.buildTypeParams(token, 39, phoneNumber, TimeUtil.now(), position);
            // 路径里带有 token，只记录基础地址
            LogUtil.debug(TAG, "deposit path = " + ApiUrls.depositUrl);
            openWebPage(path, false);

        }
    }

    /**
     * Needs mainActivity (from onAttach) and the view fields (from inflateView). It sets "--"
     * placeholders and fixed labels, creates the view models, and attaches every adapter before
     * any data arrives.
     */
    public void initUi() {
        binding.logoutDefaultLayout.settingImage.setVisibility(View.VISIBLE);
        binding.personalCenterTitleLayout.saleRequestText.setText("申请卖货");
        bindClickListeners();
        resetMessageIcon(newUserImage);
        titleBackView.setVisibility(View.INVISIBLE);
        newWalletValueText.setText("--");
        securityMoneyText.setText("--");
        balanceText.setText("--");
        fundDetailIcon.setImageResource(R.mipmap.personal_bill_icon);
        fundDetailText.setText("资金明细");
        billFlowIcon.setImageResource(R.mipmap.personal_bill_detail);
        billFlowText.setText("账单流水");
        depositIcon.setImageResource(R.mipmap.personal_deposit_item_icon);
        depositText.setText("保证金");
        depositInvText.setBackground(DrawableUtils.gradientCorners(new int[]{ContextCompat.getColor(mainActivity, R.color.orange_E8BF8B),
                ContextCompat.getColor(mainActivity, R.color.orange_F8E1B9)}, 50, GradientDrawable.Orientation.LEFT_RIGHT, 5));
        allOrderText.setText("全部订单");
        allOrderText.setVisibility(View.VISIBLE);
        // personalViewModel and cornerCountModel are scoped to this fragment and are created again
        // for a new fragment instance.
        personalViewModel = new ViewModelProvider(this).get(PersonalCenterViewModel.class);
        cornerCountModel = new ViewModelProvider(this).get(CornerCountModel.class);
        userInfoViewModel = new ViewModelProvider(mainActivity).get(GetUserInfoViewModel.class);
        // Rounded white background, and INVISIBLE rather than GONE, so the button keeps its space
        // in the layout until it is shown.
        openAccountButton.setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.white), 50));
        openAccountButton.setVisibility(View.INVISIBLE);
        orderStatusAdapter = new PersonalCenterAdapter();
        orderStatusAdapter.attachRecyclerView(orderRecycler, orderStatusAdapter.getOrderStatusItems());
        goodsMenuAdapter = new PersonalCenterAdapter();
        goodsMenuAdapter.attachRecyclerView(goodsRecycler, goodsMenuAdapter.getGoodsMenuItems());
        (menuAdapter = new PersonalAdapter()).withIconSize(26).withIconMargin(31).loadDefaultItems();
        gridLayoutManager = new GridLayoutManager(getContext(), 4);
        myServiceRecycler.setLayoutManager(gridLayoutManager);
        myServiceRecycler.setAdapter(menuAdapter);
        orderAdapter = new MySaleFormAdapter(mainActivity);
        saleOrderRecycler.setLayoutManager(new GridLayoutManager(mainActivity, 4));
        saleOrderRecycler.setAdapter(orderAdapter);
        goodsAdapter = new MySaleFormAdapter(mainActivity);
        goodsDetailRecycler.setLayoutManager(new GridLayoutManager(mainActivity, 4));
        goodsDetailRecycler.setAdapter(goodsAdapter);
        // Waits for the goods row's second item to attach. The listener removes itself at that
        // point, so the triangle is placed once per initUi call; later rebinds do not move it.
        goodsDetailRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                RecyclerView.LayoutManager layoutManager = goodsDetailRecycler.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                int position = layoutManager.getPosition(child);

                if (position == 1) {
                    goodsDetailRecycler.removeOnChildAttachStateChangeListener(this);

                    // 第二个item添加了之后，需要调整三角形的位置
                    child.post(() -> centerTriangle(child));
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }

            // The posted runnable can run after onDestroyView, so a null binding ends it early.
            private void centerTriangle(View child) {
                if (binding == null) {
                    return;
                }

                // The margin is the child's left plus half its width, minus half the triangle's
                // width, minus 3dp. For example, left 200px, width 100px, triangle 20px and 3dp =
                // 9px at density 3 give 200 + 50 − 10 − 9 = 231px. The halves use integer
                // division, and the float result is truncated by the int cast.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.idContentLayoutMySale.triangle.getLayoutParams();
                // 依据child，设置三角形的位置，使得小三角形处于child中间的正下方
                layoutParams.leftMargin = (int) (child.getLeft() + child.getWidth() / 2 - layoutParams.width / 2 - DimenUtils.dpToPx(
                        3.0F));

                binding.idContentLayoutMySale.triangle.setLayoutParams(layoutParams);
            }
        });

        // The close button hides the whole adjust-price tip group.
        binding.idContentLayoutMySale.btnCloseAdjustPriceDialog.setOnClickListener(this::onTipCloseClick);
        saleManagerAdapter = new MySaleFormAdapter(mainActivity);
        saleManagerRecycler.setLayoutManager(new GridLayoutManager(mainActivity, 4));
        saleManagerRecycler.setAdapter(saleManagerAdapter);

        binding.homePageJoinLayout.contentLayout
                .setBackground(DrawableUtils.roundedSolid(getResources().getColor(R.color.black_halt_transparent_99), 8));
        // showAfterSaleList switches this adapter into its after-sale mode before it is attached.
        afterSaleAdapter = new MySaleFormAdapter(mainActivity);
        afterSaleAdapter.showAfterSaleList();
        binding.idContentLayoutMySale.idAfterSalesRecycler.setAdapter(afterSaleAdapter);
    }

    /**
     * The title comes from a string resource and the body is empty; only a positive answer reaches
     * logout.
     */
    public void showLogoutConfirm() {
        UserConfirmPopup.newInstance(mainActivity).setTitleText(
                        getResources().getString(R.string.string_187))
                .setContentText("")
                .createPopup()
                .setCallback(this::onLogoutConfirmed)
                .show(rootLayout);

    }

    private void onLogoutConfirmed(boolean yes) {
        if (yes) {
            logout();
        }
    }


    /**
     * Unlike the recharge methods, no join check or blank-token check runs here. The four values
     * go into a JSON object, are turned into a query string after "?", and only the base URL is
     * logged because the token is part of the query.
     */
    public void openAuctionRealTime() {
        final String token = TokenUtil.TokenUtilHolder.getInstance().getToken();

        JSONObject param = new JSONObject();
        try {
            param.put("token", token);
            param.put("statusHeight", 39);
            param.put("timeMillis", TimeUtil.now());
            param.put("fromApp", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiUrls.biddingH5Url + "?" + PayParamsCreator.toQueryString(param);
        // 地址里带有 token，只记录基础地址
        LogUtil.debug(TAG, "auction real time = " + ApiUrls.biddingH5Url);
        openWebPage(url, false);
    }

    /**
     * This returns true only when payAccountOpened is set. Otherwise it shows the open-account dialog,
     * building it on first use, and returns false; callers must stop on false. Confirming the
     * dialog opens the account-open page.
     */
    public final boolean checkPayAccountOpened() {
        if (payAccountOpened) return true;
        if (openAccountDialog == null) {
            (openAccountDialog = OrderCancelConfirmPopWindow.create(mainActivity))
                    .setTitleText(getResources().getString(R.string.string_398))
                    .setContentText("")
                    .setContentVisible(false)
                    .setInnerWidth(285)
                    .setTitleTopMargin(40)
                    .setTitleGravity(true)
                    .setCancelTextColor(getResources().getColor(R.color.orange_FF4C00))
                    .setConfirmText(getResources().getString(R.string.string_80))
                    .setCancelText(getResources().getString(R.string.string_399))
                    .setLineColor(getResources().getColor(R.color.gray_E5E5E5))
                    .build();
            // The listener is attached once when the dialog is built, so repeated calls reuse both
            // the dialog and its callback.
            openAccountDialog.setListener(this::onOpenAccountConfirmed);
        }

        openAccountDialog.show(rootLayout);
        return false;
    }

    /**
     * Only a confirm opens the account-open page; cancelling does nothing else.
     */
    private void onOpenAccountConfirmed(boolean yes) {
        if (yes) {
            openAccountOpenPage();
        }
    }

    // 仅已签买家合同且未签直卖合同时显示【申请卖货】
    public final void updateSaleRequestText() {
        // A null user, a status other than 1, or an unsigned buyer contract hides the text first;
        // the direct-contract flag is read only after those pass.
        UserInfo currentUser = BaseApplication.getCurrentUser();
        if (currentUser == null || currentUser.status != 1 || !currentUser.buyerSignContractStatus) {
            binding.personalCenterTitleLayout.saleRequestText.setVisibility(View.GONE);
        } else if (currentUser.directSignContractStatus) {

            binding.personalCenterTitleLayout.saleRequestText.setVisibility(View.GONE);
        } else {
            binding.personalCenterTitleLayout.saleRequestText.setVisibility(View.VISIBLE);
        }
    }

    public void openIdentifyCapture() {
        Intent intent = new Intent(mainActivity, IdentifyCaptureActivity.class);
        startActivity(intent);
    }

    /**
     * The order matters. The user is cleared first so refreshData renders the logged-out state.
     * The view model is fetched on the calling thread, because ViewModelProvider.get must run on
     * the main thread. Only settingViewModel.logout itself runs on the disk executor.
     */
    public final void logout() {
        BaseApplication.updateLoginUser(null);
        refreshData();
        if (settingViewModel == null) {
            settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        }

        AppExecutors.getInstance().getDiskExecutor().execute(this::doLogout);
    }

    private void doLogout() {
        settingViewModel.logout();
    }

    /**
     * Created on first logout and reused after.
     */
    public SettingViewModel settingViewModel;

    /**
     * Records the bid-entrance event first, then opens the Flutter page with the user params,
     * request code 996 and a new random unique id.
     */
    public void onMyAuctionClick() {
        BidTracker.trackMyBidEntranceMine();
        FlutterBoost.instance().open(
                new FlutterBoostRouteOptions.Builder().pageName("MyAuctionPage")
                        .arguments(PayParamsCreator.getUserParams()).requestCode(996)
                        .uniqueId(UUID.randomUUID().toString()).build());
    }

    /**
     * index is passed as the order screen's starting status. Starting it for a result lets
     * onActivityResult react when it finishes.
     */
    public void openOrderList(int index) {
        trackEvent("B2B_APP_OrderListClick");
        Intent intent = new Intent(mainActivity, OrderManageActivity.class);
        intent.putExtra("current_status_key", index);
        startActivityForResult(intent, 0);
    }

    /**
     * Only resultCode is checked, not requestCode, so a result code of 1 from any activity this
     * fragment started for a result selects main tab 2.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug(TAG, "resultCode = " + resultCode);
        if (resultCode == 1) {
            mainActivity.selectTab(2);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    /**
     * Clearing binding lets the posted centerTriangle and other late callers see that the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Re-evaluates the sale-request text on every resume, so it matches the current user's
     * contract state each time the fragment is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateSaleRequestText();
    }

    @SensorsDataInstrumented
    private void onTipCloseClick(View v) {
        binding.idContentLayoutMySale.groupAdjustPriceDialog.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The query string is appended straight after accountOpenUrl; no separator is added here.
     */
    public void openAccountOpenPage() {
        String url = ApiUrls.accountOpenUrl + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object());
        openWebPage(url, false);
    }

    public void trackApplySellClick() {
        SensorsUtils.trackEvent("B2B_APP_Mycenter_apply_sell_click");
    }

    /**
     * No user opens login. A user failing isBuyerSigned goes to the join flow. A buyer-signed user
     * with a sellerUserId above 0 and a signed contract gets a toast only when sellerStatus is not
     * 1. With an unsigned contract, sellerStatus 1 opens AgreementActivity and anything else opens
     * the web agreement page. No sellerUserId also opens the web agreement page.
     */
    public final void onSaleClick() {
        trackApplySellClick();
        UserInfo user = BaseApplication.getCurrentUser();
        if (user == null) {
            startActivity(new Intent(mainActivity, LoginActivity.class));
            return;
        }

        boolean highAccount = isBuyerSigned(user);
        LogUtil.debug(TAG, "onSaleClick = " + user.sellerUserId + " - " + user.sellerStatus + " - " + user.directSignContractStatus);
        if (!highAccount) {
            JoinAc.Companion.startFromFragment(this);
        } else {
            if (user.sellerUserId > 0) {
                if (user.signContractStatus) {
                    if (user.sellerStatus != 1) {
                        ToastUtils.showCenterToast("卖家账号已失效，请联系客服申请卖货");
                    }
                } else {
                    if (user.sellerStatus == 1) {
                        startActivity(new Intent(mainActivity, AgreementActivity.class));
                    } else {
                        openAgreementPage();
                    }
                }
            } else {
                openAgreementPage();
            }
        }

    }

    /**
     * Builds the URL the same way as openAccountOpenPage, but with the permission base address.
     */
    public final void openAgreementPage() {
        String url = ApiUrls.openPermissionUrl + PayParamsCreator.toQueryString(
                PayParamsCreator.getPublicH5Object());
        openWebPage(url, false);
    }

    /**
     * Same test that updateSaleRequestText applies before it checks the direct contract; user must
     * not be null.
     */
    public final boolean isBuyerSigned(UserInfo user) {
        return user.status == 1 && user.buyerSignContractStatus;
    }

    /**
     * Called by logout right after the current user is cleared, so implementations should render
     * the logged-out state.
     */
    public abstract void refreshData();

    /**
     * Called from initUi and needs binding and userCreditText to be set already.
     */
    public final void bindClickListeners() {
        binding.personalCenterTitleLayout.saleRequestText.setOnClickListener(this::onSellClick);
        userCreditText.setOnClickListener(PersonalBaseFragment::onReputationClick);
    }


    /**
     * ClickFilter drops clicks that arrive too close together, so rapid taps open a single
     * scanner.
     */
    public void openScanPage() {
        if (!ClickFilter.isClickAllowed()) {
            return;
        }

        Intent intent = new Intent(mainActivity, CaptureForAppActivity.class);
        com.yzq.zxinglibrary.bean.ZxingConfig config = new com.yzq.zxinglibrary.bean.ZxingConfig();
        config.setPlayBeep(true);//声音提示
        config.setShake(true);//震动提示
        config.setDecodeBarCode(true);//条码识别
        config.setReactColor(R.color.white);//四边角颜色
        config.setFrameLineColor(R.color.transparent);//扫描框颜色
        config.setScanLineColor(R.color.orange_FF4C00);//扫描线颜色
        config.setFullScreenScan(false);//是否全屏识别
        // The scanner reads its options from the "zxingConfig" extra. The "personal" origin key
        // tells the capture screen which page it was opened from.
        intent.putExtra("zxingConfig", config);
        intent.putExtra("key_origin_page_to_scan", "personal");
        startActivity(intent);
    }

    /**
     * When no network is available, a toast is shown and the rules page is not opened.
     */
    public void openAuctionHelp() {
        if (!NetworkUtils2.isNetworkAvailable(mainActivity)) {
            ToastUtils.showCenterToast("请检查网络连接");
            return;
        }
        String url = ApiUrls.rulesUrl;
        openWebPage(url, false);
    }

    /**
     * Returns true and shows the dialog only for a current user with status 3; a null user or any
     * other status returns false. Callers must stop on true. Confirming the dialog runs
     * checkJoinStatus.
     */
    public final boolean checkNeedJoin() {
        UserInfo user = BaseApplication.getCurrentUser();
        if (user != null && user.status == 3) {
            if (joinDialog == null) {
                (joinDialog = OrderCancelConfirmPopWindow.create(getActivity()))
                        .setTitleText("提示")
                        .setContentText("为保障您的交易合规性，请先完成入驻")
                        .setContentWidth(238)
                        .setContentVisible(true)
                        .setInnerWidth(285)
                        .setTitleTopMargin(20)
                        .setTitleGravity(true)
                        .setCancelTextColor(getResources().getColor(R.color.orange_FF4C00))
                        .setConfirmText(getResources().getString(R.string.string_80))
                        .setCancelText("去入驻")
                        .setLineColor(getResources().getColor(R.color.gray_E5E5E5))
                        .build();
                joinDialog.setListener(this::onJoinConfirmed);
            }
            joinDialog.show(rootLayout);
            return true;
        }

        return false;
    }

    private void onJoinConfirmed(boolean yes) {
        if (yes) {
            checkJoinStatus();
        }
    }

    /**
     * Only share type 1 is handled; other types are ignored and leave the popup open.
     */
    private void onShareClick(int type) {
        if (type == 1) {
            shareAndDismissPopup();
        }
    }

    public void openAmsList() {
        Intent intent = new Intent(mainActivity, AMSListActivity.class);
        startActivity(intent);
    }

    public void openBillFlow() {
        Intent intent = new Intent(mainActivity, BillFlowActivity.class);
        startActivity(intent);
    }

    public void openCancelPayList() {
        Intent intent = new Intent(mainActivity, CancelPayListActivity.class);
        startActivity(intent);
    }

    /**
     * Starts the join flow from the activity context with 0 as its second argument, unlike
     * checkJoinStatus, which starts it from this fragment.
     */
    public void openJoinPage() {
        JoinAc.Companion.startFromContext(mainActivity, 0);
    }

    public void openUserInfo() {
        Intent intent = new Intent(mainActivity, UserInformationActivity.class);
        startActivity(intent);
    }

    public void openLogin() {
        Intent intent = new Intent(mainActivity, LoginActivity.class);
        startActivity(intent);
    }

    public void openSettings() {
        Intent intent = new Intent(mainActivity, SettingActivity.class);
        startActivity(intent);
    }

    public void openAddressType() {
        startActivity(new Intent(mainActivity, AddressTypeActivity.class));
    }


    public void openValdeNor() {
        ValdeNorListActivity.start(mainActivity, 0, 0);
    }

    public void openMessageRemind() {
        startActivity(new Intent(mainActivity, MessageRemindActivity.class));
    }


    /**
     * Reports through SensorEventReporter; trackApplySellClick uses SensorsUtils instead.
     */
    public final void trackEvent(String eventId) {
        SensorEventReporter.trackEvent(eventId);
    }
}
