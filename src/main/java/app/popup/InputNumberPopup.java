/*
 * Full-screen popup for typing a quantity, which reports the parsed number back together with a
 * code that says which button closed it. The constructor sets the labels and styles the field
 * through binding, so initView must already have assigned the binding when the super call returns.
 * Showing the popup focuses the field and opens the keyboard shortly after. Either button hides
 * the keyboard, calls resultListener and then dismisses, and the dismiss listener hides the
 * keyboard again for closes that happen any other way.
 */
package app.popup;

import android.content.Context;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.binding.PopWindowNumInputBinding;

import app.util2.DrawableUtils;

public final class InputNumberPopup extends BaseFullScreenPopWindow {
    public static final Companion companion = new Companion();
    /**
     * Receives a result code and the entered number: 2 for confirm, 1 for cancel.
     */
    public Function2<? super Integer, ? super Integer, Unit> resultListener;
    public PopWindowNumInputBinding binding;
    public InputNumberPopup(@NonNull Context context) {
        super(context);
        binding.title.setText("请输入数量");
        binding.rightButton.setText("确定");
        binding.leftButton.setText("取消");
        binding.editEt.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(mContext, R.color.gray_F5F6F8), 4));
        // Runs on every dismissal, including ones not triggered by the two buttons, so the
        // keyboard never stays open after the popup is gone.
        setPopDismissListener((dismiss) ->{
                binding.editEt.clearFocus();
                toggleKeyboard(true);
        });
        setClippingStatus();
        setFocusable(true);
        bindClicks();
    }

    @SensorsDataInstrumented
    private final void onConfirmClick(View v) {
        this.toggleKeyboard(true);
        Function2<? super Integer, ? super Integer, Unit> listener = this.resultListener;
        if (listener != null) {
            // Code 2 marks confirm. The number is 0 when the field is empty or not a valid int.
            listener.invoke(2, Integer.valueOf(this.getInputNumber()));
        }
        this.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private final void onCancelClick(View v) {
        this.toggleKeyboard(true);
        Function2<? super Integer, ? super Integer, Unit> listener = this.resultListener;
        if (listener != null) {
            // Code 1 marks cancel, yet the current number is still passed along.
            listener.invoke(1, Integer.valueOf(this.getInputNumber()));
        }
        this.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View initView() {
        PopWindowNumInputBinding inflate = PopWindowNumInputBinding.inflate(LayoutInflater.from(mContext));
        this.binding = inflate;
        return inflate.getRoot();
    }

    public final int getInputNumber() {
        int number = 0;
        try {
            // Any parse failure falls back to 0. An empty field, "12a", or "99999999999", which
            // exceeds the int range, all give 0, while "42" gives 42.
            number = Integer.parseInt(binding.editEt.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    public final void toggleKeyboard(boolean hide) {
        try {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE. If the service is not
            // an InputMethodManager, the call does nothing.
            Object service = mContext.getSystemService("input_method");
            InputMethodManager imm = service instanceof InputMethodManager ? (InputMethodManager) service : null;
            if (imm == null) return;
            if (hide) {
                binding.editEt.clearFocus();
                IBinder token = binding.editEt.getWindowToken();
                // The window token of the field identifies which window's keyboard to hide.
                // HIDE_NOT_ALWAYS does not hide a keyboard that was forced open.
                imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                EditText view = binding.editEt;
                // SHOW_IMPLICIT asks for the keyboard without forcing it.
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final InputNumberPopup setInputText(String text) {
        binding.editEt.setText(text);
        // Moves the cursor to the end of the new text. text must not be null, since its length is
        // read.
        binding.editEt.setSelection(text.length());
        return this;
    }

    public final void bindClicks() {
        binding.outerLayout.setOnClickListener(InputNumberPopup::onFirstButtonClick);
        // Both layouts only track clicks and neither dismisses. The listener on the inner layout
        // makes it clickable, so taps inside the card are consumed there.
        binding.innerLayout.setOnClickListener(InputNumberPopup::onSecondButtonClick);
        binding.leftButton.setOnClickListener(this::onCancelClick);
        binding.rightButton.setOnClickListener(this::onConfirmClick);
    }

    @SensorsDataInstrumented
    private static final void onFirstButtonClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static final void onSecondButtonClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final InputNumberPopup setResultListener(Function2<? super Integer, ? super Integer, Unit> listener) {
        this.resultListener = listener;
        return this;
    }

    /**
     * The form the buy screens use: the listener gets only the number, and only on confirm.
     */
    public final InputNumberPopup setResultListener(Function1<? super Integer, Unit> listener) {
        // Replaces any earlier listener of either form, because both setters write the same field.
        this.resultListener = (code, number) -> {
            if (code == 2) {
                listener.invoke(number);
            }
            return Unit.INSTANCE;
        };
        return this;
    }

    @Override
    public void shouPop(@NotNull View anchor) {
        super.shouPop(anchor);
        binding.editEt.requestFocus();
        // Focus is requested right after showing, and the keyboard request waits 150 ms so that it
        // runs after the show has been handled rather than in the same step.
        binding.editEt.postDelayed(() -> {
            toggleKeyboard(false);
        }, 150L);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
