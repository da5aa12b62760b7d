/*
 * Full-screen popup asking the user to confirm the delivery address before paying. The constructor
 * relies on initView having filled binding during super(context), then sets the title, the button
 * texts and a rounded gray background for the address text. Confirm and modify taps are forwarded
 * to confirmListener as 0 and 1 without dismissing, while the outer container and the close icon
 * dismiss. shouPop refuses to open when the payment check reports an error. onPayDismissed is an
 * empty hook, invoked with true after showing and with false on dismissal.
 */
package app.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.binding.PopOrderPayConfirmBinding;
import app.util2.DrawableUtils;
import app.util2.ScreenBrightnessUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 确认地址弹窗
 */
public final class ConfirmAddressPop extends FullScreenPop {
    public static final Companion Companion = new Companion(null);
    public PopOrderPayConfirmBinding binding;
    /**
     * Receives 0 for confirm and 1 for modify; when it is null, taps are only tracked.
     */
    public Function1<? super Integer, Unit> confirmListener;

    public ConfirmAddressPop(@NonNull Context context) {
        super(context);
        setClippingStatus();
        setFocusable(true);
        binding.title.setText("确认您的收货地址");
        binding.addressContentTv.setBackground(
                DrawableUtils.roundedSolid(ContextCompat.getColor(mContext, R.color.gray_F5F6F8), 8));
        binding.confirmBt.setText("确认并支付");
        binding.cancelBt.setText("修改");
        setupListeners();
    }

    @Override
    public View initView() {
        binding = PopOrderPayConfirmBinding.inflate(LayoutInflater.from(mContext));
        return binding.getRoot();
    }

    public void setupListeners() {
        binding.container.setOnClickListener(v -> {
            popDismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.innerLt.setOnClickListener(v -> {
            // Consume the click so it does not reach the container
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.closeIm.setOnClickListener(v -> {
            popDismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The popup stays open after either button; closing it is left to the listener's caller.
        binding.confirmBt.setOnClickListener(v -> {
            Function1<? super Integer, Unit> listener = confirmListener;
            if (listener != null) {
                listener.invoke(0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.cancelBt.setOnClickListener(v -> {
            Function1<? super Integer, Unit> listener = confirmListener;
            if (listener != null) {
                listener.invoke(1);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // FullScreenPop.setPopDismissListener attaches this to the window only if mPopWindow
        // already exists. The dismissed flag is ignored, and the hook always gets false.
        setPopDismissListener(dismissed -> {
            onPayDismissed(false);
        });
    }

    public void onPayDismissed(boolean isShowing) {
        // No action on visibility change
    }

    /**
     * Builds one string with partOne in bold black and partTwo in normal gray. With partOne of
     * length 5 and partTwo of length 10, the first spans cover [0,5) and the second [5,15).
     * Returns this for chaining.
     */
    public ConfirmAddressPop setHighlightedText(@NonNull String partOne, @NonNull String partTwo) {
        Intrinsics.checkNotNullParameter(partOne, "partOne");
        Intrinsics.checkNotNullParameter(partTwo, "partTwo");
        TextView addressText = binding.addressContentTv;

        SpannableString spannableString = new SpannableString(partOne + partTwo);
        spannableString.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(mContext, R.color.black_131415)),
                0, partOne.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, partOne.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(mContext, R.color.text_color_gray_999999)),
                partOne.length(), (partOne + partTwo).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), partOne.length(), (partOne + partTwo).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        addressText.setText(spannableString);
        return this;
    }

    @Override
    public void shouPop(@NonNull View anchor) {
        // When checkPayError reports a problem for this context, the popup is not shown and
        // onPayDismissed(true) is not called.
        if (ScreenBrightnessUtil.INSTANCE.checkPayError(mContext, true, "支付异常")) {
            return;
        }
        super.shouPop(anchor);
        onPayDismissed(true);
    }

    /**
     * Replaces any earlier listener; null stops forwarding.
     */
    public void setConfirmListener(@Nullable Function1<? super Integer, Unit> listener) {
        this.confirmListener = listener;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** @noinspection unused*/
        @NonNull
        public ConfirmAddressPop create(@NonNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new ConfirmAddressPop(context);
        }
    }
}
