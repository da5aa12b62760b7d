package app.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.bean.ServiceFeeBean;
import com.dh.auction.bean.other.BargainingRate;
import com.dh.auction.retrofit.RequestUtil;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;
import com.dh.auction.view.BidPriceNumNewView;
import com.dh.auction.view.BidPriceNumView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import org.json.JSONObject;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.SharedPrefs;
import app.util2.TextUtil;
import app.util2.ToastUtils;

import app.binding.AuctionBidPriceBinding;

import app.net.ApiUrls;

/**
 * Bottom-sheet popup for entering a unit price and a quantity. Price, quantity, reference ranges
 * and the bargaining success-rate tip all stay in sync through the text watcher and the quantity
 * callbacks. The final bid goes out through the listener interfaces declared at the end of the
 * class.
 */
public class BidPricePopWindow extends BasePopWindow {

    public ImageView cancelImage, auctionTipIcon, priceChartImage, canBargainPop;
    public ConstraintLayout mainLayout, priceLayout, innerLayout, orderServiceInfoLayout, serviceFeeLayout;
    public Button confirmButton;
    public TextView numTextOneLine, numText, prePriceTitle, auctionOrderTip, feedbackTv, discussTitleTv,
            discussValueTv, discussTipTv;
    public TextView lowReferencePrice, servicePriceTv, serviceTxtTv, serviceReductionPriceTv, serviceIcon,
            buyCountRemindTv, buyRemindContentTv, buyCountRemindIcon;
    public ConstraintLayout auctionTipLayout, discussLayout, bPriceLayout;
    public View discussGuideLine, priceLayoutGuideLine, bPriceLayoutGuideLine;
    public TextView bPrePriceTitle, bLowReferencePrice;
    public EditText priceInput;
    public BidPriceNumNewView numChangeView;
    public TextView totalValue;
    /**
     * Price fields: referencePrice, maxReferencePrice and the minPrice/maxPrice/bargainingPrice
     * strings are in cents and divided by 100 for display. The typed price is in whole units.
     */
    public boolean isReserve;
    public String bargainingPrice, minPrice, maxPrice;
    public long referencePrice = 0L, maxReferencePrice = 0L;
    /**
     * Both fee amounts are passed unchanged to SubmitListener.onSubmit together with the price and
     * quantity.
     */
    public long serviceFeeAmount;
    public long discountFeeAmount = 0L;
    public PriceListener priceListener;
    public ClickListener clickListener;
    public DismissListener dismissListener;
    public SubmitListener submitListener;
    public AuctionBidPriceBinding binding;
    public InputMethodManager inputMethodManager;

    public PolicyTipPopup adPopWindow;
    public Integer selectCount = 0;
    /**
     * Only its null-ness matters here: null hides the order service info block in
     * updateServiceFeeVisibility.
     */
    public Integer productNumBuy = 0;
    public ServiceFeeBean.DataDTO serviceFee = null;

    // Delayed query of the bargaining success rate for the current input
    public final Runnable successRateRunnable = this::requestSuccessRate;

    /**
     * Strips leading zeros from the price input and then refreshes the button state, the price
     * label, the total and the success-rate query.
     */
    public final TextWatcher priceTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (priceInput == null) {
                return;
            }
            String currentStr = priceInput.getText().toString();
            // Input that is blank, a single character, or does not start with "0" has no leading
            // zero to strip, so the refresh runs right away. For example "5", "0" and "120" all
            // take this branch.
            if (TextUtil.isBlankOrNullString(currentStr) || currentStr.length() <= 1 ||
                    currentStr.startsWith("0") == false) {
                refreshConfirmButton();
                setPriceText(numChangeView.getValue(), parsePriceInput())
                        .setTotalValue(numChangeView.getValue() * parsePriceInput());
                refreshSuccessRate();
                return;
            }
            // "007" parses to 7, so newInput is "7". Input that is not digits, or does not fit in
            // a long, throws here; the exception is printed and the refresh below runs, with
            // parsePriceInput giving 0.
            try {
                long parseLong = Long.parseLong(currentStr);
                String newInput = parseLong + "";// 移除前导0
                LogUtil.debug(TAG, "currentStr = " + currentStr + " - parseLong = " + parseLong
                        + " - newInput = " + newInput);
                // setText fires onTextChanged again with the stripped text, which then takes the
                // early branch. Returning here keeps the refresh from running twice. "00" becomes
                // "0" and then stops, because its length is 1.
                if (currentStr.equals(newInput) == false) {
                    // 刷新为移除前导0的输入，重新进入输入监听
                    priceInput.setText(newInput);
                    if (TextUtil.isBlankOrNullString(newInput) == false) {
                        // Puts the cursor after the rewritten text so typing continues at the end.
                        priceInput.setSelection(newInput.length());
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Total is quantity times unit price, for example 3 items at 250 gives 750.
            refreshConfirmButton();
            setPriceText(numChangeView.getValue(), parsePriceInput())
                    .setTotalValue(numChangeView.getValue() * parsePriceInput());
            refreshSuccessRate();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    /**
     * Static factory that only calls the constructor.
     */
    public static BidPricePopWindow create(Context context) {
        return new BidPricePopWindow(context);
    }

    /**
     * Applies full height, focusability and the bottom-sheet animation to the window from the base
     * class, then attaches the price watcher. The watcher needs priceInput, which is assigned only
     * in createView, so it must already have run during super construction.
     */
    public BidPricePopWindow(Context context) {
        super(context);
        // Without a popup window the constructor stops early, and the price watcher is never
        // attached.
        if (popupWindow == null) return;
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.Animation_bottom_Sheet);
        priceInput.addTextChangedListener(priceTextWatcher);
    }

    /**
     * Runs on the main thread with the rate for the price captured when the request was built. A
     * hidden window or a cleared input drops the result; if the window is still showing, the tip
     * is cleared.
     */
    private void onSuccessRateResult(long bidPrice, BargainingRate rate) throws Exception {
        try {
            if (!isShowing() || TextUtil.isBlankOrNullString(priceInput.getText().toString())) {
                if (isShowing()) {
                    showSuccessRate("", "");
                }
                return;
            }
            // Ignore results for a price that is no longer in the input
            if (parsePriceInput() * 100L != bidPrice) {
                return;
            }
            // The rate is shown only when the call succeeded and carries a non-blank rate;
            // otherwise the tip is hidden.
            if (rate.isCallSuccess() && rate.getData() != null
                    && !TextUtil.isBlankOrNullString(rate.getData().getSuccessRate())) {
                showSuccessRate(rate.getData().getSuccessRate(), rate.getData().getSuccessRateText());
            } else {
                showSuccessRate("", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request body from the reference price, the bargaining price and the typed price
     * in cents, for example input 250 gives bidPrice 25000. The request runs on the RxJava io
     * scheduler and the result is handled on the Android main thread.
     */
    private void requestSuccessRate() {
        try {
            if (!isShowing() || TextUtil.isBlankOrNullString(priceInput.getText().toString())) {
                return;
            }
            JSONObject object = new JSONObject();
            long bidPrice = parsePriceInput() * 100L;
            object.put("referencePrice", referencePrice);
            object.put("bargainingPrice", bargainingPrice);
            object.put("bidPrice", bidPrice);
            // bidPrice is captured in the lambda so onSuccessRateResult can tell whether the reply
            // still matches the input.
            io.reactivex.Observable.just(object).map(RequestUtil.Companion::getBargainingRate).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(rate -> onSuccessRateResult(bidPrice, rate),
                            throwable -> throwable.printStackTrace());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tap on the dimmed area outside the sheet: closes both small popups, then dismisses the
     * window.
     */
    @SensorsDataInstrumented
    private void onMainLayoutClick(View view) {
        hideOrderServiceInfo();
        hideCanBargainPop();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Tapping the service info block just hides it.
     */
    @SensorsDataInstrumented
    private void onOrderServiceInfoClick(View view) {
        hideOrderServiceInfo();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Both the service icon and its text open rule page 18 with the same title.
     */
    @SensorsDataInstrumented
    private void onServiceIconClick(View view) {
        openRulePage(18, "交易服务费");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onServiceTextClick(View view) {
        openRulePage(18, "交易服务费");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The can-bargain bubble toggles only when a bargaining price is known; otherwise the tap is
     * just tracked.
     */
    @SensorsDataInstrumented
    private void onPriceChartClick(View view) {
        if (!TextUtil.isBlankOrNullString(bargainingPrice)) {
            toggleCanBargainPop();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Taps inside the sheet close the small popups but are consumed here, so they never reach
     * mainLayout and do not dismiss the window.
     */
    @SensorsDataInstrumented
    private void onInnerLayoutClick(View view) {
        hideOrderServiceInfo();
        hideCanBargainPop();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Hides the keyboard first, then reports click type 1 to the ClickListener.
     */
    @SensorsDataInstrumented
    private void onFeedbackClick(View view) {
        hideSoftInput();
        notifyClick(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        submitPrice();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Lifts the layout above the bottom window inset
    public static androidx.core.view.WindowInsetsCompat applyBottomInset(View v, androidx.core.view.WindowInsetsCompat insets) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(params.width, params.height);
        lp.bottomMargin = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.ime()).bottom;
        v.setLayoutParams(lp);
        return androidx.core.view.WindowInsetsCompat.CONSUMED;
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void updateHeight(View anchor, WindowManager wm) {
        super.updateHeight(anchor, wm);
    }

    /**
     * The tip text and the tip icon forward to the same DismissListener.onTipClick.
     */
    @SensorsDataInstrumented
    private void onTipClick(View view) {
        notifyTipClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTipIconClick(View view) {
        notifyTipClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Setting a click listener makes the loading cover clickable, so it takes taps instead of
     * passing them to the views beneath it.
     */
    @SensorsDataInstrumented
    public static void onLoadingCoverClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * After the one-time tip popup closes, focus returns to the price input and the keyboard is
     * shown again.
     */
    private void onAdPopDismiss(boolean dismissed) {
        requestInputFocus();
    }

    /**
     * Called by the quantity view when the count changes. It recomputes the label and total, for
     * example 4 at 100 gives 400, and re-tints the confirm button. It returns null because the
     * Kotlin callback type expects Unit, and it does not re-query the success rate.
     */
    private Unit onValueChanged(Integer value, Integer integer1, Integer integer2) {
        LogUtil.debug(TAG, "setValueChangeCallBack = value" + value);
        setPriceText(value, parsePriceInput()).setTotalValue(value * parsePriceInput());
        refreshConfirmButton();
        return null;
    }

    /**
     * Click codes from the quantity view: -1 shows a toast with the maximum stock, -2 re-evaluates
     * the service info visibility; other codes do nothing.
     */
    private Unit onNumClickCallback(Integer view) {
        if (view == -1) {
            ToastUtils.showCenterToast("超出最大库存" + numChangeView.getMaxValue());
        } else if (view == -2) {
            updateServiceFeeVisibility();
        }
        return null;
    }

    /**
     * The long is narrowed to int before being handed to the quantity view.
     */
    public BidPricePopWindow setNumText(long value) {
        LogUtil.debug(TAG, "setNumText = " + value);
        numChangeView.setValueByCheck((int) value);
        return this;
    }

    /**
     * Reads the typed price in whole units. Blank text gives 0, and so does text that fails
     * Long.parseLong (non-digits or values beyond the long range), after the exception is printed.
     */
    public final long parsePriceInput() {
        long value = 0;
        try {
            String new1 = priceInput.getText().toString();
            if (!TextUtil.isBlankOrNullString(new1)) {
                value = Long.parseLong(new1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public BidPricePopWindow setMaxValue(int maxValue) {
        numChangeView.setMaxValue(maxValue);
        return this;
    }

    /**
     * Builds the "出价 n 件  ¥price/件" label with the count and the price part in bold. For n = 12:
     * "出价 " has 3 characters, so the count spans 3 to 5; " 件  " adds 4 more, so the price span
     * runs from 9 to the end. If styling fails, the plain text is set instead.
     */
    public BidPricePopWindow setPriceText(long value, long price) {
        String tempPrice = value + "";
        // The price is shown with thousands separators and the "¥" sign, but in whole units
        // without conversion.
        String price2 = "\u00a5" + TextUtil.formatThousands("" + price) + "/件";

        String priceInfo = "出价 " + tempPrice + " 件  " + price2;
        // 出价 n 件 value/件
        try {
            SpannableStringBuilder styleText = new SpannableStringBuilder(priceInfo);
            int firstEnd = tempPrice.length() + 3;
            int secondEnd = (priceInfo).length();
            int firstStart = 3;
            int secondStart = ("出价 " + tempPrice + " 件  ").length();
            styleText.setSpan(new StyleSpan(Typeface.BOLD), firstStart, firstEnd, Spanned
                    .SPAN_EXCLUSIVE_INCLUSIVE);
            styleText.setSpan(new StyleSpan(Typeface.BOLD), secondStart, secondEnd, Spanned
                    .SPAN_EXCLUSIVE_INCLUSIVE);
            numText.setText(styleText);
            numTextOneLine.setText(styleText);
        } catch (Exception e) {
            e.printStackTrace();
            numText.setText(priceInfo);
            numTextOneLine.setText(priceInfo);
        }
        // Prices above 9,999,999 switch to the one-line text view; 9,999,999 itself still uses the
        // two-line view.
        if (price > 9999999L) {
            numText.setVisibility(View.GONE);
            numTextOneLine.setVisibility(View.VISIBLE);
        } else {
            numText.setVisibility(View.VISIBLE);
            numTextOneLine.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Stores the pricing inputs, then refreshes in a fixed order. refreshPriceChart reads the
     * priceLayout visibility set by refreshReferencePrice, and refreshBPriceRange reads the chart
     * visibility set by refreshPriceChart, so reordering these calls shows stale layouts.
     */
    public BidPricePopWindow setPriceInfo(boolean isReserve, String bargainingPrice, String minPrice,
                                          String maxPrice, long referencePrice, long maxReferencePrice) {
        this.isReserve = isReserve;
        this.bargainingPrice = bargainingPrice;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.referencePrice = referencePrice;
        this.maxReferencePrice = maxReferencePrice;
        refreshReferencePrice();
        refreshPriceChart();
        refreshBPriceRange();
        return this;
    }

    /**
     * A blank rate hides the tip. Otherwise the first occurrence of rate inside rateText is
     * colored orange, for example rate "80%" in "about 80% likely" colors characters 6 to 9.
     */
    public final void showSuccessRate(String rate, String rateText) {
        try {
            if (TextUtil.isBlankOrNullString(rate)) {
                discussTipTv.setText("");
                discussTipTv.setVisibility(View.GONE);
                return;
            }
            discussTipTv.setVisibility(View.VISIBLE);
            SpannableString text = new SpannableString(rateText);
            int start = rateText.indexOf(rate);
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_FF4C00)),
                    start, rate.length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            discussTipTv.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three guideline setters convert a dp margin to pixels and set it as the guideline's left
     * margin so the labels line up with the chart image. If the params are not ConstraintLayout
     * params, the cast failure is caught and printed.
     */
    public final void setDiscussGuideMargin(int margin) {
        try {
            ((ConstraintLayout.LayoutParams) discussGuideLine.getLayoutParams()).leftMargin =
                    (int) DimenUtils.dpToPx(margin);
            discussGuideLine.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setBPriceGuideMargin(int margin) {
        try {
            ((ConstraintLayout.LayoutParams) bPriceLayoutGuideLine.getLayoutParams()).leftMargin =
                    (int) DimenUtils.dpToPx(margin);
            bPriceLayoutGuideLine.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setPriceGuideMargin(int margin) {
        try {
            ((ConstraintLayout.LayoutParams) priceLayoutGuideLine.getLayoutParams()).leftMargin =
                    (int) DimenUtils.dpToPx(margin);
            priceLayoutGuideLine.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the lowest bargaining price in whole units: "12345" cents is shown as "123". Blank
     * hides the row; an unparseable value shows 0.
     */
    public final void setDiscussValue(String value) {
        if (TextUtil.isBlankOrNullString(value)) {
            discussLayout.setVisibility(View.GONE);
        } else {
            discussLayout.setVisibility(View.VISIBLE);
            long price = 0L;
            try {
                price = Long.parseLong(value);
                price /= 100L;
            } catch (Exception e) {
                e.printStackTrace();
            }
            discussValueTv.setText(TextUtil.formatThousands("" + price));
        }
    }

    /**
     * Any non-blank tip makes the tip bar visible; blank removes it from the layout.
     */
    public BidPricePopWindow setTipText(String tip) {
        if (TextUtil.isBlankOrNullString(tip) == false) {
            auctionTipLayout.setVisibility(View.VISIBLE);
            auctionOrderTip.setText(tip);
        } else {
            auctionTipLayout.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * The PriceListener gets only the price, before the SubmitListener gets the price, quantity
     * and both fee amounts. Either listener may be absent.
     */
    public final void notifySubmit(long price, int num) {
        PriceListener listener = priceListener;
        if (listener != null) {
            listener.onPrice(price);
        }
        SubmitListener submit = submitListener;
        if (submit != null) {
            submit.onSubmit(price, num, serviceFeeAmount, discountFeeAmount);
        }
    }

    /**
     * The DismissListener is used only for tip clicks in this class.
     */
    public final void notifyTipClick() {
        DismissListener listener = dismissListener;
        if (listener == null) {
            return;
        }
        listener.onTipClick();
    }

    /**
     * Wires all click and callback handlers. It is called at the end of createView, after every
     * view it touches has been assigned.
     */
    public void initListener() {
        mainLayout.setOnClickListener(this::onMainLayoutClick);
        innerLayout.setOnClickListener(this::onInnerLayoutClick);
        cancelImage.setOnClickListener(this::onCloseClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        feedbackTv.setOnClickListener(this::onFeedbackClick);
        auctionOrderTip.setOnClickListener(this::onTipClick);
        auctionTipIcon.setOnClickListener(this::onTipIconClick);
        // The keyboard inset handling is attached to the outer layout, so the whole sheet moves up
        // with the keyboard.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(mainLayout, BidPricePopWindow::applyBottomInset);
        numChangeView.setValueChangeCallBack(this::onValueChanged);
        numChangeView.setClickCallBack(this::onNumClickCallback);
        orderServiceInfoLayout.setOnClickListener(this::onOrderServiceInfoClick);
        serviceIcon.setOnClickListener(this::onServiceIconClick);
        serviceTxtTv.setOnClickListener(this::onServiceTextClick);
        priceChartImage.setOnClickListener(this::onPriceChartClick);
    }

    // Shows the tip popup once; the shown state is kept in preferences
    public final void showAdPop(View view) {
        if (SharedPrefs.getBoolean("key_bid_price_ad")) {
            return;
        }
        SharedPrefs.putBoolean("key_bid_price_ad", true);
        if (adPopWindow == null) {
            adPopWindow = PolicyTipPopup.factory.create(context);
            adPopWindow.initView();
            adPopWindow.setPopDismissListener(dismissed -> onAdPopDismiss(dismissed));
        }
        adPopWindow.shouPop(view);
    }

    /**
     * Flips the bargain bubble between visible and gone.
     */
    public final void toggleCanBargainPop() {
        if (canBargainPop.getVisibility() == View.VISIBLE) {
            canBargainPop.setVisibility(View.GONE);
        } else {
            canBargainPop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only toggles the visibility of the service fee row.
     */
    public BidPricePopWindow showServiceFee(boolean show) {
        if (show) {
            serviceFeeLayout.setVisibility(View.VISIBLE);
        } else {
            serviceFeeLayout.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Checks the input in order: blank text, then unparseable or non-positive text, then a
     * quantity of at least 1. Each failure shows a toast and stops; only when all pass is
     * notifySubmit called.
     */
    public final void submitPrice() {
        if (TextUtil.isBlankOrNullString(priceInput.getText().toString())) {
            ToastUtils.showCenterToast("请输入价格");
            return;
        }
        long price = parsePriceInput();
        LogUtil.debug(TAG, "price = " + price);
        // 0 cancels the bid; any other input that reads as 0 could not be parsed.
        if (price <= 0L && !"0".equals(priceInput.getText().toString())) {
            ToastUtils.showCenterToast("请输入价格");
            return;
        }
        BidPriceNumView numView = numChangeView;
        // A missing quantity view or a count of 0 falls through to the toast asking for a
        // quantity.
        if (numView != null && numView.getValue() > 0) {
            notifySubmit(price, numChangeView.getValue());
            return;
        }
        ToastUtils.showCenterToast("请输入出价件数");
    }

    /**
     * Looks up the input method manager once and caches it. If it cannot be obtained, nothing is
     * shown.
     */
    public final void showSoftInput() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) priceInput.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        InputMethodManager manager = inputMethodManager;
        if (manager == null) {
            return;
        }
        manager.showSoftInput(priceInput, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Dismisses before clearing. The watcher then sees blank text, so refreshSuccessRate schedules
     * no query.
     */
    public void clearInputAndDismiss() {
        try {
            dismiss();
            priceInput.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the order service info only when productNumBuy is non-null; the value itself is not
     * read.
     */
    public final void updateServiceFeeVisibility() {
        if (productNumBuy == null) {
            orderServiceInfoLayout.setVisibility(View.GONE);
        } else {
            orderServiceInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the full gradient when a price is typed and the quantity is positive, and the half
     * gradient otherwise. It returns whether the bid is ready. The button stays clickable either
     * way, and submitPrice re-checks.
     */
    public final boolean refreshConfirmButton() {
        EditText input = priceInput;
        if (input != null && input.getText() != null) {
            if (!TextUtil.isBlankOrNullString(priceInput.getText().toString()) && numChangeView.getValue() > 0) {
                confirmButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_50_solid_orange_gradient));
                return true;
            }
            confirmButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_50_solid_orange_gradient_half));
        }
        return false;
    }

    public final void refreshPriceChart() {
        // With getBargainMode fixed at 2, a known bargaining price always takes the first branch:
        // the single chart without the discuss row.
        int mode = getBargainMode();
        if (!TextUtil.isBlankOrNullString(bargainingPrice)) {
            if (mode == 2) {
                priceChartImage.setBackgroundResource(R.mipmap.image_bid_price_bargain_one);
                setDiscussValue("");
                // Guideline margins are in dp and chosen per chart image so the price labels sit
                // under the matching marks.
                setPriceGuideMargin(112);
                setBPriceGuideMargin(222);
            } else {
                priceChartImage.setBackgroundResource(R.mipmap.image_bid_price_low_with_discuss);
                setDiscussValue(bargainingPrice);
                setDiscussGuideMargin(65);
                setPriceGuideMargin(157);
                setBPriceGuideMargin(250);
            }
        } else {
            // Without a bargaining price, the chart depends on isReserve, and the discuss row is
            // always hidden.
            if (isReserve) {
                priceChartImage.setBackgroundResource(R.mipmap.image_bid_price_low);
                setPriceGuideMargin(96);
                setBPriceGuideMargin(215);
            } else {
                priceChartImage.setBackgroundResource(R.mipmap.image_bid_price_one);
                setPriceGuideMargin(112);
                setBPriceGuideMargin(222);
            }
            setDiscussValue("");
        }
        // The chart is hidden when neither the reference price row nor the discuss row is visible.
        // This relies on refreshReferencePrice having run first.
        if (priceLayout.getVisibility() != View.VISIBLE && discussLayout.getVisibility() != View.VISIBLE) {
            priceChartImage.setVisibility(View.GONE);
        } else {
            priceChartImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the starting price range in whole units. referencePrice 100000 and maxReferencePrice
     * 200000 give "1,000~2,000"; equal values show one number; only a maximum gives "~2,000". Both
     * values at 0 or below hide the row.
     */
    public void refreshReferencePrice() {
        LogUtil.debug(TAG, "referencePrice = " + referencePrice + " - " + maxReferencePrice);
        long price = referencePrice;
        if (price <= 0L && maxReferencePrice <= 0L) {
            // A null title view means the views are not built yet, so the visibility changes are
            // skipped. In the else branch, the price text is still set before this check.
            if (prePriceTitle == null) {
                return;
            }
            lowReferencePrice.setText("");
            prePriceTitle.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);
        } else {
            String priceStr;
            if (price > 0L) {
                priceStr = TextUtil.formatThousands("" + referencePrice / 100L);
            } else {
                priceStr = "";
            }
            long maxPriceValue = maxReferencePrice;
            if (maxPriceValue > 0L && maxPriceValue != referencePrice) {
                priceStr = priceStr + "~" + TextUtil.formatThousands("" + maxReferencePrice / 100L);
            }
            LogUtil.debug(TAG, "priceStr = " + priceStr);
            lowReferencePrice.setText(priceStr);
            if (prePriceTitle == null) {
                return;
            }
            prePriceTitle.setVisibility(View.VISIBLE);
            prePriceTitle.setText("起拍价");
            priceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike toggleCanBargainPop, this only ever hides the bubble.
     */
    public final void hideCanBargainPop() {
        if (canBargainPop.getVisibility() == View.VISIBLE) {
            canBargainPop.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the min–max range from the cent strings minPrice and maxPrice, for example "50000" and
     * "80000" give "500~800". A hidden chart, both values at 0 or below, or a null or unparseable
     * string hides the row; the last case does so through the catch block.
     */
    public final void refreshBPriceRange() {
        try {
            if (priceChartImage.getVisibility() != View.VISIBLE) {
                bPriceLayout.setVisibility(View.GONE);
                bPrePriceTitle.setVisibility(View.GONE);
                return;
            }
            long min = Long.parseLong(minPrice) / 100L;
            long max = Long.parseLong(maxPrice) / 100L;
            if (min <= 0L && max <= 0L) {
                bPriceLayout.setVisibility(View.GONE);
                bPrePriceTitle.setVisibility(View.GONE);
            } else {
                String priceStr;
                if (min > 0L) {
                    priceStr = TextUtil.formatThousands("" + min);
                } else {
                    priceStr = "";
                }
                // The "~max" suffix is added only when max is positive and differs from min, the
                // same rule used for the reference price.
                String rangeStr = max > 0L && max != min ? priceStr + "~" + TextUtil.formatThousands("" + max) : priceStr;
                bPriceLayout.setVisibility(View.VISIBLE);
                bPrePriceTitle.setVisibility(View.VISIBLE);
                bLowReferencePrice.setText(rangeStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bPriceLayout.setVisibility(View.GONE);
            bPrePriceTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Clears focus, then hides the keyboard using the input's window token. Failures are logged
     * and ignored.
     */
    public final void hideSoftInput() {
        try {
            priceInput.clearFocus();
            ((InputMethodManager) priceInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(priceInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.debug(TAG, "hideInput = " + e.getMessage());
        }
    }

    /**
     * Inflates the layout, keeps the binding and assigns every view field, then applies the
     * backgrounds and texts, and finally attaches the listeners.
     */
    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_window_bid_price, null, false);
        binding = AuctionBidPriceBinding.bind(view);
        mainLayout = (ConstraintLayout) view.findViewById(R.id.id_bid_price_pop_main_layout);
        innerLayout = (ConstraintLayout) view.findViewById(R.id.id_bid_price_pop_inner_layout);
        cancelImage = (ImageView) view.findViewById(R.id.id_bid_price_cancel_image);
        lowReferencePrice = (TextView) view.findViewById(R.id.id_bid_price_low_reference_price);
        priceChartImage = (ImageView) view.findViewById(R.id.id_price_chart_image);
        discussTipTv = (TextView) view.findViewById(R.id.discuss_tip_tv);
        priceInput = (EditText) view.findViewById(R.id.id_bid_price_input_edit);
        confirmButton = (Button) view.findViewById(R.id.id_bid_price_confirm_button);
        feedbackTv = (TextView) view.findViewById(R.id.bt_price_fb);
        prePriceTitle = (TextView) view.findViewById(R.id.id_price_pre_title);
        priceLayout = (ConstraintLayout) view.findViewById(R.id.id_bid_price_layout);
        numText = (TextView) view.findViewById(R.id.num_text);
        numTextOneLine = (TextView) view.findViewById(R.id.num_text_one_line);
        totalValue = (TextView) view.findViewById(R.id.total_value);
        auctionTipLayout = (ConstraintLayout) view.findViewById(R.id.auction_tip_layout);
        auctionOrderTip = (TextView) view.findViewById(R.id.auction_order_tip);
        auctionTipIcon = (ImageView) view.findViewById(R.id.auction_tip_icon);
        numChangeView = (BidPriceNumNewView) view.findViewById(R.id.num_change_view);
        orderServiceInfoLayout = (ConstraintLayout) view.findViewById(R.id.id_order_service_info_layout);
        buyCountRemindIcon = (TextView) view.findViewById(R.id.id_buy_count_remind_icon);
        buyRemindContentTv = (TextView) view.findViewById(R.id.id_buy_remind_content_tv);
        buyCountRemindTv = (TextView) view.findViewById(R.id.id_buy_count_remind_tv);
        serviceFeeLayout = (ConstraintLayout) view.findViewById(R.id.id_service_fee_layout);
        serviceIcon = (TextView) view.findViewById(R.id.id_service_icon);
        serviceTxtTv = (TextView) view.findViewById(R.id.id_service_txt_tv);
        servicePriceTv = (TextView) view.findViewById(R.id.id_service_price_tv);
        TextView reductionView = (TextView) view.findViewById(R.id.id_service_reduction_price_tv);
        serviceReductionPriceTv = reductionView;
        // The reduced service price is drawn struck through. Both service price views start
        // hidden.
        reductionView.setPaintFlags(reductionView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        servicePriceTv.setVisibility(View.GONE);
        serviceReductionPriceTv.setVisibility(View.GONE);
        bPriceLayout = (ConstraintLayout) view.findViewById(R.id.id_bid_price_b_layout);
        bPrePriceTitle = (TextView) view.findViewById(R.id.id_price_b_pre_title);
        bLowReferencePrice = (TextView) view.findViewById(R.id.id_bid_price_b_low_reference_price);
        canBargainPop = (ImageView) view.findViewById(R.id.id_can_bargain_pop);
        discussLayout = (ConstraintLayout) view.findViewById(R.id.discuss_lt);
        discussTitleTv = (TextView) view.findViewById(R.id.discuss_title_tv);
        discussValueTv = (TextView) view.findViewById(R.id.discuss_value_tv);
        discussGuideLine = view.findViewById(R.id.discuss_guide_line);
        priceLayoutGuideLine = view.findViewById(R.id.id_price_layout_guide_line);
        bPriceLayoutGuideLine = view.findViewById(R.id.id_price_b_layout_guide_line);
        view.findViewById(R.id.refer_inner)
                .setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(context, R.color.red_FF3E37), 4));
        view.findViewById(R.id.pre_price_inner)
                .setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(context, R.color.orange_FF8411), 4));
        view.findViewById(R.id.discuss_rmb_lt)
                .setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(context, R.color.orange_FFC117), 4));
        discussTitleTv.setText("最低议价");
        feedbackTv.setText("价格问题反馈");
        priceInput.setBackground(DrawableUtils.roundedStroke(ContextCompat.getColor(context, R.color.gray_DDDDDD),
                ContextCompat.getColor(context, R.color.gray_F5F6F8), 1, 5));
        auctionTipIcon.setImageResource(R.mipmap.seller_tip_answer_gray_icon);
        auctionTipLayout.setBackground(DrawableUtils.topRoundedSolid(ContextCompat.getColor(context, R.color.orange_FFF6F2), 16));
        // INVISIBLE keeps the tip bar's space in the layout until setTipText shows it or removes
        // it with GONE.
        auctionTipLayout.setVisibility(View.INVISIBLE);
        innerLayout.setBackground(DrawableUtils.topRoundedSolid(Color.WHITE, 16));
        // Starts the loading spinner's rotation as soon as the view is created.
        binding.includeLoading.progressImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.unfinish_rotate));
        binding.includeLoading.container.setBackground(
                DrawableUtils.roundedSolid(ContextCompat.getColor(context, R.color.black_halt_transparent_99), 16));
        binding.includeLoading.progressText.setTextColor(Color.WHITE);
        binding.includeLoading.container.setPadding((int) DimenUtils.dpToPx(10.0F), (int) DimenUtils.dpToPx(15.0F),
                (int) DimenUtils.dpToPx(10.0F), (int) DimenUtils.dpToPx(15.0F));
        binding.loadingCover.setOnClickListener(BidPricePopWindow::onLoadingCoverClick);
        confirmButton.setText("保存出价");
        initListener();
        return view;
    }

    /**
     * Opens the rules page in the web activity. The URL is the rules detail base followed by the
     * id, the title and fromApp=1, and the activity is asked to hide the status bar.
     */
    public final void openRulePage(int id, String title) {
        Intent intent = new Intent(context, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", ApiUrls.rulesDetailUrl + "id=" + id + "&title=" + title + "&fromApp=1");
        intent.putExtra("is_show_status_bar", false);
        context.startActivity(intent);
    }

    /**
     * Shows the sheet at the bottom of the anchor's window. The window is showing by then, so
     * requestInputFocus goes ahead; the one-time tip popup is shown afterwards.
     */
    @Override
    public void show(View view) {
        if (popupWindow == null) return;
        // The bottom-sheet style set in the constructor is applied again before showing.
        popupWindow.setAnimationStyle(R.style.Animation_bottom_Sheet);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        requestInputFocus();
        showAdPop(view);
    }

    // Clears the success-rate tip and queries it again after a short delay
    public final void refreshSuccessRate() {
        try {
            showSuccessRate("", "");
            discussTipTv.removeCallbacks(successRateRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (TextUtil.isBlankOrNullString(priceInput.getText().toString())
                    || TextUtil.isBlankOrNullString(bargainingPrice) || getBargainMode() != 2) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        discussTipTv.postDelayed(successRateRunnable, 500L);
    }

    /**
     * Hides the keyboard, empties the input and closes the service info, in that order.
     */
    public void clearAndHideInput() {
        hideSoftInput();
        clearInput();
        hideOrderServiceInfo();
    }

    /**
     * Only works while the window is showing. The keyboard is requested 150 ms after focus is
     * taken.
     */
    public void requestInputFocus() {
        if (!isShowing()) {
            return;
        }
        priceInput.requestFocus();
        priceInput.postDelayed(this::showSoftInput, 150L);
    }

    /**
     * Formats the total in whole units with thousands separators.
     */
    public final BidPricePopWindow setTotalValue(long totalValue) {
        this.totalValue.setText(TextUtil.formatThousands("" + totalValue));
        return this;
    }

    /**
     * Alias of setTotalValue that keeps the builder-style return.
     */
    public BidPricePopWindow refreshTotalValue(long totalValue) {
        setTotalValue(totalValue);
        return this;
    }

    public final void clearInput() {
        priceInput.setText("");
    }

    // Bargain display mode used by this window
    public final int getBargainMode() {
        return 2;
    }

    public final void hideOrderServiceInfo() {
        orderServiceInfoLayout.setVisibility(View.GONE);
    }

    @Override
    public void onShown() {
    }

    /**
     * Updates only the price label with the current quantity; the total is left as it was.
     */
    public BidPricePopWindow setUnitPrice(long price) {
        setPriceText(numChangeView.getValue(), price);
        return this;
    }

    public BidPricePopWindow setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public BidPricePopWindow setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
        return this;
    }

    public BidPricePopWindow setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Reports a click type to the listener, if one is set; the feedback button sends 1.
     */
    public final void notifyClick(int type) {
        if (clickListener == null) return;
        clickListener.click(type);
    }

    /**
     * Receives only the submitted unit price.
     */
    public interface PriceListener {
        void onPrice(long price);
    }

    /**
     * Receives the unit price, quantity and the two stored fee amounts on submit.
     */
    public interface SubmitListener {
        void onSubmit(long price, int num, long serviceFeeAmount, long discountFeeAmount);
    }

    /**
     * Despite its name, this listener only hears taps on the tip bar.
     */
    public interface DismissListener {
        void onTipClick();
    }

    /**
     * Receives click type codes such as 1 for feedback.
     */
    public interface ClickListener {
        void click(int type);
    }
    /**
     * Log tag for every LogUtil.debug call in this class.
     */
    private static final String TAG = "BidPricePopWindow";

}
