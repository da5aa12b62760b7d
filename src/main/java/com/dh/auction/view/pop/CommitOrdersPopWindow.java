/*
 * Bottom-sheet order popup that works in two modes. If only setDeviceDetailData has been called,
 * the count lives in buyNumberText, plus and minus change it locally between 1 and skuNum, and the
 * buy button parses it and reports it through OnBuyConfirmListener. Once setData has supplied a
 * PriceDetail bean, plus, minus and the commit buttons change nothing themselves; they send the
 * wanted count through OnBuyActionListener, and the new count appears only after setData and
 * updatePriceView. Totals combine the goods amount in yuan with fees in fen from the last
 * ServiceFee. The screen pushes in the address, delivery time and deposit balance.
 */
package com.dh.auction.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.AddressInfo;
import com.dh.auction.bean.BidGoodsDataInfo;
import com.dh.auction.bean.DeliveryTimeInfo;
import com.dh.auction.bean.PriceDetail;
import com.dh.auction.bean.ServiceFee;
import com.dh.auction.databinding.PopWindowCommitOrdersBinding;

import java.util.ArrayList;

import app.adapter.ConvenientOrderDeviceAdapter;
import app.util2.NumberUtils;
import app.util2.TextUtil;

/**
 * Popup for choosing how many units of an item to buy. The count is kept between 1 and the item's
 * stock.
 * <p>
 * The list screens' order popup (BuyModule) uses it with a price detail bean: the main item and
 * its count, the add-on goods (getConvenientAdapter), the payment list (binding.rvPayList), the
 * address, the fees and the deposit balance. It reports what the user does through
 * OnBuyActionListener (1 main count, 2 add-on count, 3 buy and pay, 6 main count typed in, 7
 * add-on count typed in, 8 add-on detail, 9 commit and pay later) and OnOptionClickListener (0
 * change address, 1 add the first address, 2 ask for an address, 3 and 4 deposit pages, 5 deposit
 * gear notes). Counts go back to the screen, which checks them with the server and calls setData.
 */
public class CommitOrdersPopWindow extends BasePopWindowWrapper {

    /**
     * Used only by the buy button in device-detail mode.
     */
    private OnBuyConfirmListener mOnBuyConfirmListener;

    public interface OnBuyConfirmListener {
        //点击确定按钮回调
        void buyNum(int num);
    }

    private TextView levelText;
    private ConstraintLayout mainLayout;
    private ConstraintLayout innerLayout;
    private TextView contentText;
    private TextView numberText;
    private TextView buyNumberText;
    private TextView deleteText;
    private TextView addText;
    /**
     * Set by setDeviceDetailData. buy() does nothing while it is null, and add() and delete() use
     * it only when no bean is set.
     */
    private BidGoodsDataInfo mDeviceDetailData;
    private static final String TAG = "CommitOrdersPopWindow";
    private Button buyButton;
    private ImageView cancelImage;

    public interface OnBuyActionListener {
        void onAction(int type, int count, PriceDetail.DataBean goodsDetail, PriceDetail.DataBean.ConvenientData goodsData);
    }

    public interface OnOptionClickListener {
        void onOption(int option);
    }

    /**
     * Fields below are set in initView, which runs inside the super constructor, so they carry no
     * initializers.
     */
    public PopWindowCommitOrdersBinding binding;
    /**
     * The last fee query's result; null while a query runs.
     */
    public ServiceFee mFeeData;
    private ConvenientOrderDeviceAdapter convenientAdapter;
    private PriceDetail.DataBean mCurrentBean;
    /**
     * Main item count, kept at least 1 by setData and shown by updatePriceView.
     */
    private int mBuyCount;
    private AddressInfo mAddressInfo;
    /**
     * Kept by updateAddress, so a new address reuses the last delivery time until setAddress
     * passes another.
     */
    private DeliveryTimeInfo mDeliveryTimeInfo;
    private boolean mEnterState;
    /**
     * Read only inside setBalance, so it must be set before setBalance to take effect.
     */
    private boolean mMarginNoLimit;
    private long mUsableBalance;
    private OnBuyActionListener mOnBuyActionListener;
    private OnOptionClickListener mOnOptionClickListener;
    private TextView deviceNameText;
    private TextView deviceLevelText;
    private TextView stockText;
    private TextView priceText;
    private TextView totalText;
    private TextView balanceText;
    private TextView payButton;
    private TextView commitButton;
    private TextView addressText;
    private TextView nameAndPhoneText;
    private TextView deliveryTimeText;
    private TextView priceDetailText;
    private View addressLayout;
    private View withoutAddressLayout;
    private View priceDetailLayout;
    private View loadingLayout;

    public CommitOrdersPopWindow(Context context) {
        super(context);
        // If the base class built no window, these settings are skipped, and showPop does nothing
        // either.
        if (basePopWindow == null) {
            return;
        }
        // Full height lets mainLayout fill the screen, so a tap anywhere outside the inner panel
        // dismisses.
        basePopWindow.setHeight(ConstraintLayout.LayoutParams.MATCH_PARENT);
        basePopWindow.setAnimationStyle(R.style.Animation_bottom_Sheet);
    }

    public CommitOrdersPopWindow setDeviceDetailData(BidGoodsDataInfo deviceDetailData) {
        mDeviceDetailData = deviceDetailData;
        // The buy button is made visible only in this mode.
        buyButton.setVisibility(View.VISIBLE);
        setParamsText();
        return this;
    }

    private CommitOrdersPopWindow setParamsText() {
        if (mDeviceDetailData == null) {
            return this;
        }
        levelText.setText(mDeviceDetailData.evaluationLevel);
        contentText.setText("      "
                + mDeviceDetailData.product
                + TextUtil.formatSpecs(mDeviceDetailData.specDesc)
                + TextUtil.formatSpecs(mDeviceDetailData.skuDesc));
        numberText.setText("库存 ：" + mDeviceDetailData.skuNum);
        return this;
    }

    public CommitOrdersPopWindow setOnBuyConfirmListener(OnBuyConfirmListener onBuyConfirmListener) {
        mOnBuyConfirmListener = onBuyConfirmListener;
        return this;
    }

    private void setConfirm(int buyNum) {
        if (mOnBuyConfirmListener == null) {
            return;
        }
        mOnBuyConfirmListener.buyNum(buyNum);
    }

    /**
     * Left empty; the height is set once in the constructor.
     */
    @Override
    protected void initHeight(View anchor, WindowManager windowManager) {

    }

    @Override
    protected void onShowPop() {

    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.pop_window_commit_orders, null, false);
        mainLayout = view.findViewById(R.id.id_pop_commit_orders_main_layout);
        innerLayout = view.findViewById(R.id.id_pop_commit_orders_inner_layout);
        levelText = view.findViewById(R.id.id_pop_commit_order_level_text);
        contentText = view.findViewById(R.id.id_pop_commit_order_device_params_text);
        numberText = view.findViewById(R.id.id_pop_commit_order_device_number);
        deleteText = view.findViewById(R.id.id_pop_window_commit_order_delete);
        buyNumberText = view.findViewById(R.id.id_pop_commit_order_buy_number_value);
        addText = view.findViewById(R.id.id_pop_window_commit_order_add);
        buyButton = view.findViewById(R.id.id_commit_order_buy_button);
        cancelImage = view.findViewById(R.id.id_commit_order_cancel_image);
        // The binding wraps the same inflated view, so binding.rvPayList and the fields found here
        // belong to one view hierarchy.
        binding = PopWindowCommitOrdersBinding.bind(view);
        deviceNameText = view.findViewById(R.id.device_name);
        deviceLevelText = view.findViewById(R.id.level);
        stockText = view.findViewById(R.id.stock_text);
        priceText = view.findViewById(R.id.price_value);
        totalText = view.findViewById(R.id.total_value);
        balanceText = view.findViewById(R.id.lease_value);
        payButton = view.findViewById(R.id.buy_button);
        commitButton = view.findViewById(R.id.left_bt);
        addressText = view.findViewById(R.id.id_order_commit_address_content_text);
        nameAndPhoneText = view.findViewById(R.id.id_order_commit_name_and_phone_text);
        deliveryTimeText = view.findViewById(R.id.delivery_time_tv);
        priceDetailText = view.findViewById(R.id.id_buy_remind_content_tv);
        addressLayout = view.findViewById(R.id.id_order_commit_address_layout);
        withoutAddressLayout = view.findViewById(R.id.id_order_commit_without_address_layout);
        priceDetailLayout = view.findViewById(R.id.id_order_service_info_layout);
        loadingLayout = view.findViewById(R.id.loading_layout);
        // Add-ons: 1 (row tap) becomes 8 so it is not read as the main count; 2 and 7 pass through.
        convenientAdapter = new ConvenientOrderDeviceAdapter();
        convenientAdapter.setListener((type, count, position, item) -> {
            if (type == 1) {
                notifyBuyAction(8, count, item);
            } else if (type == 2 || type == 7) {
                notifyBuyAction(type, count, item);
            }
            // The listener is a Kotlin function type returning Unit, so the Java lambda returns
            // Unit.INSTANCE. Types other than 1, 2 and 7 are dropped.
            return kotlin.Unit.INSTANCE;
        });
        // Only the layout manager is set on the payment list in this class; no adapter is attached
        // here.
        binding.rvPayList.setLayoutManager(new LinearLayoutManager(mContext));
        setViewListener();
        return view;
    }

    @Override
    protected void setViewListener() {
        // A tap on the full-screen outer layout dismisses. The empty listener below makes the
        // inner panel consume its own taps, so they do not close the popup.
        mainLayout.setOnClickListener(v -> popDismiss());
        innerLayout.setOnClickListener(v -> {

        });
        deleteText.setOnClickListener(v -> delete());
        addText.setOnClickListener(v -> add());
        buyButton.setOnClickListener(v -> {
            // Reports the count before dismissing, and only in device-detail mode.
            buy();
            popDismiss();
        });
        cancelImage.setOnClickListener(v -> popDismiss());
        // Sends the current count as action 6 without changing it.
        buyNumberText.setOnClickListener(v -> notifyBuyAction(6, mBuyCount, null));
        payButton.setOnClickListener(v -> onCommitClick(3));
        commitButton.setOnClickListener(v -> onCommitClick(9));
        addressLayout.setOnClickListener(v -> notifyOption(0));
        withoutAddressLayout.setOnClickListener(v -> notifyOption(1));
        view(R.id.id_lack_margin_pop_text).setOnClickListener(v -> notifyOption(3));
        view(R.id.id_margin_re_change_pop_text).setOnClickListener(v -> notifyOption(4));
        view(R.id.id_margin_need_value_icon_pop_image).setOnClickListener(v -> notifyOption(5));
        // Toggles the fee breakdown shown under the total.
        totalText.setOnClickListener(v -> showPriceDetail(!isPriceDetailShowing()));
    }

    /**
     * Finds views that are not held in fields, searching from the binding root.
     */
    private View view(int id) {
        return binding.getRoot().findViewById(id);
    }

    /**
     * Nothing is sent while loading. Without an address the screen is asked for one (option 2)
     * instead of committing.
     */
    private void onCommitClick(int type) {
        if (mCurrentBean == null || isLoading()) {
            return;
        }
        if (mAddressInfo == null) {
            notifyOption(2);
            return;
        }
        notifyBuyAction(type, mBuyCount, null);
    }

    private void notifyBuyAction(int type, int count, PriceDetail.DataBean.ConvenientData goodsData) {
        if (mOnBuyActionListener == null) {
            return;
        }
        // Every action carries the current bean, which is null in device-detail mode.
        mOnBuyActionListener.onAction(type, count, mCurrentBean, goodsData);
    }

    private void notifyOption(int option) {
        if (mOnOptionClickListener == null) {
            return;
        }
        mOnOptionClickListener.onOption(option);
    }

    public CommitOrdersPopWindow setOnBuyActionListener(OnBuyActionListener listener) {
        mOnBuyActionListener = listener;
        return this;
    }

    public CommitOrdersPopWindow setOnOptionClickListener(OnOptionClickListener listener) {
        mOnOptionClickListener = listener;
        return this;
    }

    /**
     * True when the popup is opened fresh: showPop then scrolls to the top and folds the price
     * detail. False keeps the state, e.g. when coming back from the address list.
     */
    public CommitOrdersPopWindow setEnterState(boolean enter) {
        mEnterState = enter;
        return this;
    }

    public ConvenientOrderDeviceAdapter getConvenientAdapter() {
        return convenientAdapter;
    }

    public CommitOrdersPopWindow setConvenientList(ArrayList<PriceDetail.DataBean.ConvenientData> list) {
        // Replaces the add-on rows. getGoodsAmount reads these items, so totals change only after
        // updatePriceView or updateFeeView runs.
        convenientAdapter.setItems(list);
        return this;
    }

    /**
     * A null bean keeps the current one. The count is at least 1.
     */
    public CommitOrdersPopWindow setData(PriceDetail.DataBean bean, int count) {
        if (bean == null) {
            return this;
        }
        mCurrentBean = bean;
        // Example: a count of 0 or -3 becomes 1. The view is not touched; updatePriceView shows
        // the new count.
        mBuyCount = Math.max(count, 1);
        return this;
    }

    public PriceDetail.DataBean getCurrentBean() {
        return mCurrentBean;
    }

    public int getBuyCount() {
        return mBuyCount;
    }

    public PriceDetail.DataBean getCommitData() {
        return mCurrentBean;
    }

    public void updateAddress(PriceDetail.DataBean bean, AddressInfo addressInfo) {
        // Keeps the current count and refreshes the price view, which also redraws the fees. A
        // null address keeps the one already shown, and the last delivery time carries over.
        setData(bean, mBuyCount).updatePriceView();
        if (addressInfo != null) {
            setAddress(addressInfo, mDeliveryTimeInfo);
        }
    }

    /**
     * Main item plus add-ons, in whole yuan: count times the suit or single price, and each add-on's
     * count times its single price.
     */
    public long getGoodsAmount() {
        if (mCurrentBean == null) {
            return 0L;
        }
        // mBuyCount widens to long before the multiplication. Example: 2 units at 150 plus one
        // add-on at 30 gives 330.
        long amount = mBuyCount * (mCurrentBean.isSuit ? mCurrentBean.computeSingleSuitPrice() : mCurrentBean.getSinglePriceLong());
        for (PriceDetail.DataBean.ConvenientData item : convenientAdapter.getItems()) {
            amount += item.buyCount * item.getSinglePriceLong();
        }
        return amount;
    }

    /**
     * Fees are in hundredths (fen) and count only when the last query succeeded and the fee's switch
     * is on.
     */
    private ServiceFee.Companion.FeeData feeData() {
        // Any other response code, or no response at all, makes all three fee getters return 0.
        if (mFeeData == null || !"0000".equals(mFeeData.getCode())) {
            return null;
        }
        return mFeeData.getData();
    }

    public long getShippingAmount() {
        ServiceFee.Companion.FeeData data = feeData();
        // A null switch counts as off, because Boolean.TRUE.equals(null) is false.
        if (data == null || !Boolean.TRUE.equals(data.getShippingServiceFeeSwitch()) || data.getShippingServiceFee() == null) {
            return 0L;
        }
        return data.getShippingServiceFee();
    }

    public long getServiceAmount() {
        ServiceFee.Companion.FeeData data = feeData();
        if (data == null || !Boolean.TRUE.equals(data.getTradeServiceFeeSwitch()) || data.getAmountTradeServiceFee() == null) {
            return 0L;
        }
        return data.getAmountTradeServiceFee();
    }

    /**
     * The payment method's fee.
     */
    public long getExtraAmount() {
        ServiceFee.Companion.FeeData data = feeData();
        if (data == null || !Boolean.TRUE.equals(data.getPayServiceFeeSwitch()) || data.getPayServiceFee() == null) {
            return 0L;
        }
        return data.getPayServiceFee();
    }

    /**
     * The whole order in fen: goods, shipping, service and payment fees.
     */
    private long getPayTotal() {
        // Goods are converted from yuan to fen before the fees are added. Example: 330 yuan of
        // goods, 1000 fen shipping, 500 fen service and no payment fee give 34500 fen, which is
        // 345 yuan.
        return getGoodsAmount() * 100 + getShippingAmount() + getServiceAmount() + getExtraAmount();
    }

    /**
     * The amount to pay in yuan, as shown to the user.
     */
    public String getPayInfo() {
        return NumberUtils.formatFenToYuan(getPayTotal());
    }

    /**
     * Only stores the response; the totals are redrawn only when updateFeeView runs.
     */
    public void setFeeData(ServiceFee feeData) {
        mFeeData = feeData;
    }

    public CommitOrdersPopWindow updatePriceView() {
        if (mCurrentBean == null) {
            return this;
        }
        deviceNameText.setText(mCurrentBean.getShowBrand() + " " + mCurrentBean.getShowModel());
        deviceLevelText.setText(mCurrentBean.evaluationLevel);
        // Suit goods show their suit stock text; other goods show the raw stock number.
        stockText.setText(mCurrentBean.isSuit ? mCurrentBean.getShowSuitStock() : "库存 " + mCurrentBean.stock);
        // The unit price is in whole yuan, so it skips the fen-to-yuan formatting used for the
        // total.
        priceText.setText("¥" + (mCurrentBean.isSuit ? mCurrentBean.computeSingleSuitPrice() : mCurrentBean.getSinglePriceLong()));
        buyNumberText.setText(String.valueOf(mBuyCount));
        // Redraws the add-on rows so that counts changed by the screen appear.
        convenientAdapter.notifyDataSetChanged();
        updateFeeView();
        return this;
    }

    public void updateFeeView() {
        totalText.setText("¥" + getPayInfo());
        StringBuilder detail = new StringBuilder();
        // The goods amount is already in yuan; the fee lines below are converted from fen.
        detail.append("商品金额 ¥").append(getGoodsAmount());
        detail.append("\n运费 ¥").append(NumberUtils.formatFenToYuan(getShippingAmount()));
        detail.append("\n服务费 ¥").append(NumberUtils.formatFenToYuan(getServiceAmount()));
        // The payment fee line appears only when that fee is above 0. The shipping and service
        // lines always show, at 0 if there is no fee.
        if (getExtraAmount() > 0) {
            detail.append("\n支付手续费 ¥").append(NumberUtils.formatFenToYuan(getExtraAmount()));
        }
        priceDetailText.setText(detail.toString());
    }

    public boolean isPriceDetailShowing() {
        return priceDetailLayout.getVisibility() == View.VISIBLE;
    }

    public void showPriceDetail(boolean show) {
        priceDetailLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * While loading, the commit buttons do nothing.
     */
    public void setLoading(boolean loading) {
        loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private boolean isLoading() {
        return loadingLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Sets the address only when none was picked yet, so a late default does not replace the
     * user's choice.
     */
    public void setDefaultAddress(AddressInfo addressInfo) {
        if (mAddressInfo != null) {
            return;
        }
        mAddressInfo = addressInfo;
        updateAddressView();
    }

    public AddressInfo getAddressInfo() {
        return mAddressInfo;
    }

    public CommitOrdersPopWindow setAddress(AddressInfo addressInfo, DeliveryTimeInfo deliveryTimeInfo) {
        mAddressInfo = addressInfo;
        mDeliveryTimeInfo = deliveryTimeInfo;
        updateAddressView();
        return this;
    }

    private void updateAddressView() {
        boolean hasAddress = mAddressInfo != null;
        // Exactly one of the two address layouts is visible. Tapping them sends option 0 or option
        // 1.
        addressLayout.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        withoutAddressLayout.setVisibility(hasAddress ? View.GONE : View.VISIBLE);
        if (!hasAddress) {
            deliveryTimeText.setVisibility(View.GONE);
            return;
        }
        // Region and street are joined without a separator.
        addressText.setText(mAddressInfo.region + mAddressInfo.addr);
        nameAndPhoneText.setText(mAddressInfo.name + " " + mAddressInfo.phone);
        // With no delivery info, or a blank time string, the delivery line is hidden.
        String deliveryTime = mDeliveryTimeInfo == null || mDeliveryTimeInfo.getData() == null
                ? "" : mDeliveryTimeInfo.getData().getShowTimeStr(true, null);
        deliveryTimeText.setVisibility(TextUtil.isBlankOrNullString(deliveryTime) ? View.GONE : View.VISIBLE);
        deliveryTimeText.setText(deliveryTime);
    }

    /**
     * The deposit balance applies to goods that show the deposit (isShowMargin 1).
     */
    public boolean isShowBalance() {
        return mCurrentBean != null && mCurrentBean.isShowMargin == 1;
    }

    public void setMarginNoLimit(boolean noLimit) {
        mMarginNoLimit = noLimit;
    }

    /**
     * A usable amount of -1 hides the balance. Amounts are in fen.
     */
    public void setBalance(long available, long usable) {
        mUsableBalance = usable;
        // Any negative usable amount hides the balance, as does the no-limit flag from
        // setMarginNoLimit. The available amount is not shown.
        if (usable < 0 || mMarginNoLimit) {
            balanceText.setVisibility(View.GONE);
            return;
        }
        balanceText.setVisibility(View.VISIBLE);
        balanceText.setText("可用保证金 ¥" + NumberUtils.formatFenToYuan(usable));
    }

    private void buy() {
        if (mDeviceDetailData == null) {
            return;
        }
        // Parses the shown text, which add() and delete() keep as a plain integer.
        int buyNum = Integer.parseInt(buyNumberText.getText().toString());
        setConfirm(buyNum);
    }

    private void add() {
        // With a bean set, the count is not changed here; action 1 asks the screen for the count
        // plus 1.
        if (mCurrentBean != null) {
            notifyBuyAction(1, mBuyCount + 1, null);
            return;
        }
        if (mDeviceDetailData == null) {
            return;
        }
        int num = Integer.parseInt(buyNumberText.getText().toString());
        // Example: with skuNum 3 and 3 shown, nothing changes.
        if (num >= mDeviceDetailData.skuNum) {
            return;
        }
        ++num;
        buyNumberText.setText("" + num);
    }

    private void delete() {
        if (mCurrentBean != null) {
            // The main count stays at least 1.
            if (mBuyCount > 1) {
                notifyBuyAction(1, mBuyCount - 1, null);
            }
            return;
        }
        if (mDeviceDetailData == null) {
            return;
        }
        int num = Integer.parseInt(buyNumberText.getText().toString());
        // In device-detail mode the count stops at 1.
        if (num == 1) {
            return;
        }
        --num;
        buyNumberText.setText("" + num);
    }

    @Override
    public void showPop(View parent) {
        if (basePopWindow == null) {
            return;
        }
        // Only a fresh entry folds the detail and scrolls to the top; otherwise the scroll
        // position and detail state stay as they were.
        if (mEnterState && binding != null) {
            showPriceDetail(false);
            View scroll = view(R.id.content_scroll);
            scroll.scrollTo(0, 0);
        }
        basePopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
