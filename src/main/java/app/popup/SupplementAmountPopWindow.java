package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.UnionAfterSalePricePopupBinding;
import app.util2.PriceFormatKt;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.util2.ToastUtils;

/**
 * Shows a popup for entering a supplementary amount capped at the amount passed to the
 * constructor. The cap is displayed with grouped digits, and Cancel simply dismisses. Confirm
 * parses the input as a whole number: unparseable or over-cap values get a toast, and any other
 * value dismisses the popup and is passed to the listener set through setOnSupplementListener. The
 * constructor reads binding, which only initView assigns, so initView must already have run when
 * the constructor body starts, or construction throws.
 */
public final class SupplementAmountPopWindow extends BaseFullScreenPopWindow {

    /**
     * The cap that onConfirmClick checks against; a value equal to it is accepted.
     */
    public final long amount;
    public UnionAfterSalePricePopupBinding binding;
    public Function1<? super Long, kotlin.Unit> onSupplementListener;

    public SupplementAmountPopWindow(Context context, long amount) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.amount = amount;
        setClippingStatus();
        setFocusable(true);
        UnionAfterSalePricePopupBinding binding = this.binding;
        // Throws UninitializedPropertyAccessException when initView has not set binding, so the
        // null assignment after it is never reached.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.tvMaxPrice.setText("¥" + PriceFormatKt.formatGroupedNumber(amount));
        binding.btnCancel.setOnClickListener(view -> onCloseClick(this, view));
        UnionAfterSalePricePopupBinding popupBinding = binding;
        // Captures this binding so the click handler reads the input field of this same layout.
        binding.btnConfirm.setOnClickListener(view -> onConfirmClick(popupBinding, this, view));

    }


    @Override
    public View initView() {
        binding = UnionAfterSalePricePopupBinding.inflate(LayoutInflater.from(mContext));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(mContext))");
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }


    public final void setOnSupplementListener(Function1<? super Long, kotlin.Unit> onSupplementListener) {
        this.onSupplementListener = onSupplementListener;
    }

    @SensorsDataInstrumented
    public static final void onCloseClick(SupplementAmountPopWindow this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.popDismiss();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onConfirmClick(UnionAfterSalePricePopupBinding this_apply, SupplementAmountPopWindow this$0, View view) {
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String amountNumber = this_apply.etInputPrice.getText().toString();
        // Returns null for an empty field, for text that is not a number, or for a number outside
        // the long range.
        Long amount = StringsKt.toLongOrNull(amountNumber);
        // Example with a cap of 500: "500" passes, while "501" or "abc" shows the toast and keeps
        // the popup open for correction.
        if (amount == null || amount > this$0.amount) {
            ToastUtils.showCenterToast("请输入正确的补差金额");

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // Dismisses before notifying, so the listener runs with the popup already closed.
        this$0.popDismiss();

        Function1<? super Long, kotlin.Unit> listener = this$0.onSupplementListener;
        // Without a listener, a valid amount only closes the popup.
        if (listener != null) {
            listener.invoke(amount);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
