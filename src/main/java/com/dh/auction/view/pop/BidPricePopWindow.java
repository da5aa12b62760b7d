/*
 * Shows a bottom sheet where the user types a bid price, with optional low and high reference
 * prices above the field. The base constructor inflates the layout and wires the clicks, and the
 * private constructor then makes the window full height, focusable and animated from the bottom.
 * Confirm checks the text, hands a non-negative long to OnBidPriceConfirmListener and dismisses.
 * Tapping outside the inner card, or on the cancel icon, only dismisses.
 */
package com.dh.auction.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

/**
 * @Description: 拍卖底部价格输入框
 */
public class BidPricePopWindow extends BasePopWindowWrapper {
    private static final String TAG = "BidPricePopWindow";

    private ConstraintLayout mainLayout;
    private ConstraintLayout innerLayout;
    private ImageView cancelImage;
    private TextView lowPriceText;
    private TextView highPriceText;
    private EditText priceEdit;
    private Button confirmPriceButton;

    private ImageView prePriceImage;
    private TextView prePriceText;

    private InputMethodManager inputManager;

    private OnBidPriceConfirmListener mOnBidPriceConfirmListener;

    public static BidPricePopWindow getInstance(Context context) {
        return new BidPricePopWindow(context);
    }

    private BidPricePopWindow(Context context) {
        super(context);

        if (basePopWindow == null) {
            return;
        }

        // MATCH_PARENT lets mainLayout span the whole height, which gives its outside-tap listener
        // room to catch taps.
        basePopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        basePopWindow.setFocusable(true);
        basePopWindow.setAnimationStyle(R.style.Animation_bottom_Sheet);
    }

    public interface OnBidPriceConfirmListener {
        void price(long price);
    }

    /**
     * Must be called after construction, since it writes into views found during initView. A blank
     * or null price clears its label instead of showing a bare currency sign, e.g. ("100", "")
     * shows "￥100" and an empty high label.
     */
    public BidPricePopWindow setPriceSpace(String lowPrice, String highPrice) {
        LogUtil.debug(TAG, "low = " + lowPrice + " - high = " + highPrice);

        if (!TextUtil.isBlankOrNullString(lowPrice)) {
            lowPriceText.setText("￥" + lowPrice);
        } else {
            lowPriceText.setText("");
        }

        if (!TextUtil.isBlankOrNullString(highPrice)) {
            highPriceText.setText("￥" + highPrice);
        } else {
            highPriceText.setText("");
        }

        // hidden
        if(TextUtil.isBlankOrNullString(lowPrice) && TextUtil.isBlankOrNullString(highPrice)){
            // The chart is hidden only when both prices are blank. The title becomes INVISIBLE
            // rather than GONE, so it still holds its space in the layout. The null check covers a
            // layout without the chart image.
            if (prePriceImage == null)
                return this;

            prePriceImage.setVisibility(View.GONE);
            prePriceText.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public BidPricePopWindow setOnBidPriceConfirmListener(OnBidPriceConfirmListener onBidPriceConfirmListener) {
        mOnBidPriceConfirmListener = onBidPriceConfirmListener;
        return this;
    }

    private void setPrice(long price) {
        if (mOnBidPriceConfirmListener == null) {
            return;
        }

        mOnBidPriceConfirmListener.price(price);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_bid_price, null, false);
        mainLayout = view.findViewById(R.id.id_bid_price_pop_main_layout);
        innerLayout = view.findViewById(R.id.id_bid_price_pop_inner_layout);
        cancelImage = view.findViewById(R.id.id_bid_price_cancel_image);
        lowPriceText = view.findViewById(R.id.id_bid_price_low_reference_price);
        highPriceText = view.findViewById(R.id.id_bid_price_high_reference_price);
        priceEdit = view.findViewById(R.id.id_bid_price_input_edit);
        confirmPriceButton = view.findViewById(R.id.id_bid_price_confirm_button);

        prePriceImage = view.findViewById(R.id.id_price_chart_image);
        prePriceText = view.findViewById(R.id.id_price_pre_title);

        setViewListener();
        return view;
    }

    @Override
    protected void setViewListener() {
        // 点击外部区域关闭
        mainLayout.setOnClickListener(v -> BidPricePopWindow.this.popDismiss());
        // An empty listener makes the inner card consume its own taps, so they do not reach
        // mainLayout and close the window.
        innerLayout.setOnClickListener(v -> {
            // 屏蔽焦点
        });

        cancelImage.setOnClickListener(v -> BidPricePopWindow.this.popDismiss());

        confirmPriceButton.setOnClickListener(v -> confirm());
    }

    private void confirm() {
        // A blank field shows a toast and leaves the window open so the user can retry.
        if (TextUtil.isBlankOrNullString(priceEdit.getText().toString())) {
            ToastUtils.showCenterToast("请输入价格");
            return;
        }

        long price = Long.parseLong(priceEdit.getText().toString());
        LogUtil.debug(TAG, "price = " + price);

        // Negative values are dropped but the window still closes, e.g. "120" reports 120 and then
        // dismisses, while "-5" only dismisses.
        if (price >= 0) {
            setPrice(price);
        }
        BidPricePopWindow.this.popDismiss();
    }

    @Override
    public void showPop(View parent) {
        if (basePopWindow == null) {
            return;
        }

        // Replaces the base drop-down display: the sheet is pinned to the bottom of the parent's
        // window, initHeight is not used and onShowPop is not called.
        basePopWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        priceEdit.requestFocus();
    }

    @Override
    protected void onShowPop() {

    }

    private void showInput() {
        // The InputMethodManager is fetched once and cached for later calls.
        if (inputManager == null) {
            inputManager = (InputMethodManager) priceEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        inputManager.showSoftInput(priceEdit, 0);
    }

    @Override
    protected void initHeight(View parent, WindowManager windowManager) {
        super.initHeight(parent, windowManager);
    }
}
