/*
 * Shows a focused full-screen popup with a numeric field of at most six digits and reports the
 * entry through a two-argument Kotlin callback. The constructor configures binding at once, so it
 * relies on initView having run inside super(context); it sets a digits-only input type, the digit
 * filter followed by a length limit, the dismiss listener and the click handlers. shouPop focuses
 * the field and raises the keyboard 150 ms later, and the dismiss listener and button handlers
 * hide it. The cancel button's handler passes code 1 with the raw text. The confirm button's
 * handler passes code 2 with trimmed, non-empty text, or shows a toast and stays open when nothing
 * remains.
 */
package app.popup;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.PopAddBusinessManagerBinding;
import app.util2.DrawableUtils;
import app.util2.ToastUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

public final class NumberInputPopup extends BaseFullScreenPopWindow {

    public PopAddBusinessManagerBinding binding;

    // 回调类型：1 回传原始输入内容，2 回传去除首尾空白且非空的输入内容
    public Function2<? super Integer, ? super String, Unit> onConfirm;

    /**
     * Static factory whose create method only calls the constructor.
     */
    public static final Factory Companion = new Factory();

    // 只保留数字字符
    public final InputFilter digitFilter = NumberInputPopup::filterDigits;

    /**
     * -----------------------------------------------【对外方法】---------------------------------------------
     */
    public final void setCallback(@Nullable Function2<? super Integer, ? super String, Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override
    public void shouPop(@NonNull View showAnchor) {
        super.shouPop(showAnchor);
        binding.managerIdEdit.requestFocus();
        // 延迟弹出软键盘
        binding.managerIdEdit.postDelayed(() -> NumberInputPopup.showKeyboardDelayed(this), 150L);
    }

    @NonNull
    @Override
    public View initView() {
        PopAddBusinessManagerBinding inflate = PopAddBusinessManagerBinding.inflate(LayoutInflater.from(mContext));
        this.binding = inflate;
        inflate.innerLayout.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(mContext, R.color.white), 12));
        inflate.managerIdEdit.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(mContext, R.color.gray_F5F6F8), 4));
        return binding.getRoot();
    }

    /**
     * 1.构造方法
     */
    public NumberInputPopup(Context context) {
        super(context);
        setFocusable(true);
        setClippingStatus();

        // On dismissal the field loses focus and the keyboard is hidden, so the keyboard does not
        // stay up after the popup closes.
        setPopDismissListener(dismiss -> NumberInputPopup.onPopDismiss(this, dismiss));
        binding.managerIdEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Filters run in array order: non-digits are stripped first, then LengthFilter caps the
        // field at six characters. Example: pasting 12a34567 into an empty field becomes 1234567
        // and is then cut to 123456.
        binding.managerIdEdit.setFilters(new InputFilter[]{this.digitFilter, new InputFilter.LengthFilter(6)});
        bindListeners();
    }

    /**
     * -----------------------------------------------【内部事件】--------------------------------------------
     */
    public final void bindListeners() {
        PopAddBusinessManagerBinding binding = this.binding;
        // The root container dismisses on tap, and innerLayout's own listener consumes taps on the
        // card so they do not reach it. cancelButton is wired to onConfirmClick and confirmButton
        // to onSubmitClick.
        binding.rootContainer.setOnClickListener(v -> NumberInputPopup.onCloseClick(this, v));
        binding.innerLayout.setOnClickListener(NumberInputPopup::onInnerClick);
        binding.cancelButton.setOnClickListener(v -> NumberInputPopup.onConfirmClick(this, binding, v));
        binding.confirmButton.setOnClickListener(v -> NumberInputPopup.onSubmitClick(binding, this, v));
    }

    /**
     * The dismiss flag is not read; the handler always clears focus and hides the keyboard.
     */
    public static final void onPopDismiss(NumberInputPopup popup, boolean dismiss) {
        popup.binding.managerIdEdit.clearFocus();
        popup.setKeyboardVisible(true);
    }

    @SensorsDataInstrumented
    public static final void onInnerClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onCloseClick(NumberInputPopup popup, View view) {
        popup.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // isVisible 为 true 时收起软键盘，为 false 时弹出软键盘
    public final void setKeyboardVisible(boolean isVisible) {

        try {
            Object systemService = this.mContext.getSystemService("input_method");
            // A missing or non-InputMethodManager service skips the keyboard change. Any exception
            // is printed and swallowed, so a keyboard failure here does not propagate to the
            // caller.
            InputMethodManager imm = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
            if (imm == null) {
                return;
            }

            if (isVisible) {
                binding.managerIdEdit.clearFocus();
                imm.hideSoftInputFromWindow(binding.managerIdEdit.getWindowToken(), 0);
            } else {
                imm.showSoftInput(binding.managerIdEdit, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void showKeyboardDelayed(NumberInputPopup popup) {
        popup.setKeyboardVisible(false);
    }

    public static final CharSequence filterDigits(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source, such as a deletion, is accepted unchanged by returning null.
        if (source == null || source.length() == 0) {
            return null;
        }
        StringBuilder filtered = new StringBuilder();
        int length = source.length();
        for (int i = 0; i < length; i++) {
            char item = source.charAt(i);
            if (Character.isDigit(item)) {
                filtered.append(item);
            }
        }
        // The whole source is scanned, not only the range from start to end. If every character
        // was a digit, source itself is returned, so the insertion stays as typed; otherwise only
        // the digits are inserted.
        return filtered.length() != source.length() ? filtered : source;
    }

    @SensorsDataInstrumented
    public static final void onConfirmClick(NumberInputPopup popup, PopAddBusinessManagerBinding binding, View view) {
        // Hides the keyboard first, then passes the callback code 1 and the untrimmed text (empty
        // if there is none). The popup is dismissed even when no callback is set.
        popup.setKeyboardVisible(true);

        Function2<? super Integer, ? super String, Unit> callback = popup.onConfirm;
        if (callback != null) {
            Editable text = binding.managerIdEdit.getText();
            String value = text != null ? text.toString() : null;
            callback.invoke(1, value == null ? "" : value);
        }
        popup.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onSubmitClick(PopAddBusinessManagerBinding binding, NumberInputPopup popup, View view) {
        Editable text = binding.managerIdEdit.getText();
        String value = null;
        if (text != null) {
            // The text goes through StringsKt.trim before the emptiness check.
            value = StringsKt.trim(text.toString()).toString();
        }
        if (value == null) {
            value = "";
        }
        // Whitespace-only input, such as three spaces, trims to empty. A toast then asks for the
        // invitation code, and the popup stays open without hiding the keyboard.
        if (value.length() == 0) {
            ToastUtils.showCenterToast("请输入业务经理邀请码");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        popup.setKeyboardVisible(true);

        Function2<? super Integer, ? super String, Unit> callback = popup.onConfirm;
        if (callback != null) {
            // Code 2 carries the trimmed value; for example, " 123 " arrives as "123".
            callback.invoke(2, value);
        }
        popup.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static final class Factory {
        public Factory() {
        }

        @NonNull
        public final NumberInputPopup create(@NonNull Context context) {
            return new NumberInputPopup(context);
        }
    }
}
