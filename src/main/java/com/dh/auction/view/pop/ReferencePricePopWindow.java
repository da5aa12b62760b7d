/*
 * Filter pop-up for a reference price range with two text inputs. The last confirmed range is kept
 * in lowPrice and highPrice, where -1 means no range. confirm validates, stores and reports the
 * typed values, and reset clears them and reports -1 for both; both then dismiss. onShowPop
 * refills the inputs from the stored range. resetOutside clears the state without notifying the
 * listener or closing the window.
 */
package com.dh.auction.view.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import app.util2.ToastUtils;
import app.util2.TextUtil;

public class ReferencePricePopWindow extends BasePopWindowWrapper {

    private static final String TAG = "ReferencePricePopWindow";

    public interface OnPriceChangeListener {
        void price(float lowPrice, float highPrice);
    }

    private OnPriceChangeListener mOnPriceChangeListener;

    public ReferencePricePopWindow setOnPriceChangeListener(OnPriceChangeListener onPriceChangeListener) {
        mOnPriceChangeListener = onPriceChangeListener;
        return this;
    }

    private void setPriceChange(float lowPrice, float highPrice) {
        if (null == mOnPriceChangeListener) {
            return;
        }
        mOnPriceChangeListener.price(lowPrice, highPrice);
    }

    /**
     * Unlike reset(), this makes no listener call and does not dismiss.
     */
    public void resetOutside() {
        lowPrice = -1;
        highPrice = -1;
        lowPriceEdit.setText("");
        highPriceEdit.setText("");
    }

    private ConstraintLayout mainLayout;
    private ConstraintLayout innerLayout;
    private EditText lowPriceEdit;
    private EditText highPriceEdit;
    private Button resetButton;
    private Button conFirmButton;

    /**
     * -1 marks an unset bound. Any value below zero counts as unset when onShowPop refills the
     * fields.
     */
    private float lowPrice = -1;
    private float highPrice = -1;

    public float getLowPrice() {
        return lowPrice;
    }

    public float getHighPrice() {
        return highPrice;
    }

    /**
     * Focusable so the price fields can receive keyboard input.
     */
    public ReferencePricePopWindow(Context context, WindowManager windowManager) {
        super(context, windowManager);
        basePopWindow.setFocusable(true);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_referrence_price, null, false);
        mainLayout = view.findViewById(R.id.id_reference_main_layout);
        innerLayout = view.findViewById(R.id.id_reference_inner_layout);
        lowPriceEdit = view.findViewById(R.id.id_low_price_edit);
        highPriceEdit = view.findViewById(R.id.id_high_price_edit);

        resetButton = view.findViewById(R.id.id_reference_price_reset_button);
        conFirmButton = view.findViewById(R.id.id_reference_price_confirm);
        setViewListener();
        return view;
    }

    @Override
    protected void setViewListener() {

        mainLayout.setOnClickListener(v -> {
            popDismiss();
        });

        // 拦截内部点击，避免触发外层关闭
        innerLayout.setOnClickListener(v -> {

        });

        resetButton.setOnClickListener(v -> {
            reset();
        });

        conFirmButton.setOnClickListener(v -> {
            confirm();
        });
    }

    private void confirm() {
        String low = lowPriceEdit.getText().toString();
        String high = highPriceEdit.getText().toString();

        // Blank inputs stop confirmation with a toast. The low field is checked first, so an empty
        // low field is reported even when the high one is also empty.
        if (TextUtil.isBlankOrNullString(low)) {
            ToastUtils.showCenterToast("请输入最低参考价");
            return;
        }

        if (TextUtil.isBlankOrNullString(high)) {
            ToastUtils.showCenterToast("请输入最高参考价");
            return;
        }
        // Non-numeric text gets a toast and the window stays open. Values go to the listener
        // as typed, and a low price above the high one is passed through unchanged.
        float newLow;
        float newHigh;
        try {
            newLow = Float.parseFloat(low);
            newHigh = Float.parseFloat(high);
        } catch (NumberFormatException e) {
            ToastUtils.showCenterToast("请输入有效的参考价");
            return;
        }
        // State changes only after both values parse, so a failed parse keeps the previous range.
        // For example, "100" and "500" become 100.0 and 500.0 and are sent to the listener.
        lowPrice = newLow;
        highPrice = newHigh;
        setPriceChange(lowPrice,highPrice);
        popDismiss();
    }

    private void reset() {
        lowPrice = -1;
        highPrice = -1;
        lowPriceEdit.setText("");
        highPriceEdit.setText("");
        // The listener receives -1 and -1, the same values that onShowPop treats as unset.
        setPriceChange(lowPrice,highPrice);
        popDismiss();
    }

    @Override
    protected void onShowPop() {
        // Both bounds must be at least zero for the fields to be refilled. A stored 100.0 shows as
        // "100.0" because the float is concatenated. A confirmed negative entry such as -5 stays
        // in state but leaves the fields empty here.
        if (lowPrice >= 0 && highPrice >= 0) {
            lowPriceEdit.setText(lowPrice + "");
            highPriceEdit.setText(highPrice + "");
        } else {
            lowPriceEdit.setText("");
            highPriceEdit.setText("");
        }
    }

}
