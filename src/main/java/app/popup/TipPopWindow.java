/*
 * Builds a single-button tip popup on a view binding. initView inflates and stores the binding,
 * the constructor labels the button and wires the clicks, and callers fill the title and content
 * through chainable setters. Tapping the button passes 1 to the confirm callback, while taps on
 * the backdrop and the inner card are only tracked. getBinding throws while no binding is stored,
 * so the constructor's binding use depends on initView having stored one before it.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.binding.PopWindowConfirmOnlyBinding;

public final class TipPopWindow extends  BaseFullScreenPopWindow{

    public static final Companion Companion = new Companion(null);
    public PopWindowConfirmOnlyBinding binding;
    /**
     * Receives 1 on each button tap; when null, taps are only tracked.
     */
    public Function1<? super Integer, Unit> onConfirmListener;

    public TipPopWindow(Context context) {
        super(context);
        this.setFocusable(true);
        setClippingStatus();

        this.getBinding().button.setText("好的");
        bindListeners();

    }

    @Override
    public View initView() {
        PopWindowConfirmOnlyBinding inflate = PopWindowConfirmOnlyBinding.inflate(LayoutInflater.from(mContext));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(mContext))");
        // Stored before returning the root because bindListeners and the text setters all read it
        // through getBinding.
        setBinding(inflate);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public final void bindListeners() {
        final PopWindowConfirmOnlyBinding binding = getBinding();
        // Backdrop and card listeners only record the tap; neither dismisses the window.
        binding.rootView.setOnClickListener(TipPopWindow::onCancelClick);
        binding.innerLayout.setOnClickListener(TipPopWindow::onCloseClick);
        binding.button.setOnClickListener(view -> onOkClick(this, view));
    }

    @SensorsDataInstrumented
    public static void onCancelClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onCloseClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onOkClick(final TipPopWindow this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function1<? super Integer, Unit> listener = this$0.onConfirmListener;
        if (listener != null) {
            listener.invoke(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final PopWindowConfirmOnlyBinding getBinding() {
        PopWindowConfirmOnlyBinding popWindowConfirmOnlyBinding = this.binding;
        if (popWindowConfirmOnlyBinding != null) {
            return popWindowConfirmOnlyBinding;
        }
        // This call throws UninitializedPropertyAccessException, so the null return is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(PopWindowConfirmOnlyBinding popWindowConfirmOnlyBinding) {
        Intrinsics.checkNotNullParameter(popWindowConfirmOnlyBinding, "<set-?>");
        this.binding = popWindowConfirmOnlyBinding;
    }

    public final void setOnConfirmListener(Function1<? super Integer, Unit> listener) {
        this.onConfirmListener = listener;
    }

    /**
     * Returns this so calls chain, as in setTitle(t).setContent(c).
     */
    public final TipPopWindow setTitle(String arg) {
        getBinding().title.setText(arg);
        return this;
    }

    public final TipPopWindow setContent(String arg) {
        getBinding().content.setText(arg);
        return this;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
