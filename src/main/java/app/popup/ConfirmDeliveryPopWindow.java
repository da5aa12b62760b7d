/*
 * Builds a full-screen delivery confirmation popup of five label/value rows (quantity, shipping
 * method, pickup time, sender address, receiver address) with left and right buttons, all backed
 * by a view binding created in initView. The constructor fills default labels and '-'
 * placeholders, then chained setters overwrite individual labels, values and row visibility.
 * Clicks are only forwarded as an int code to optionCallback: 0 for the outer area, 1 for the left
 * button, 2 for the right one; nothing in this class dismisses the window, so the callback owner
 * decides. Every binding access throws an uninitialized-property exception if initView has not
 * run.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.binding.PopSaleOrderConfirmBinding;

/**
 * @description 确认发货弹框
 */
public final class ConfirmDeliveryPopWindow extends BaseFullScreenPopWindow {
    /**
     * Carries no state or members; the marker-taking constructor just delegates to the no-arg one.
     */
    public static final Companion EMPTY_INSTANCE_HOLDER = new Companion(null);
    /**
     * Set only in initView; every other method reads it through the same null check, which throws
     * rather than continuing when it is unset.
     */
    public PopSaleOrderConfirmBinding binding;
    /**
     * Receives the click code described above; while it is null, clicks are only tracked.
     */
    public Function1<? super Integer, Unit> optionCallback;

    public ConfirmDeliveryPopWindow(Context context) {
        super(context);
        // The binding must already exist here, so construction relies on initView having run
        // before the constructor body; otherwise it fails with the uninitialized-property
        // exception.
        PopSaleOrderConfirmBinding popSaleOrderConfirmBinding = this.binding;
        if (popSaleOrderConfirmBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            popSaleOrderConfirmBinding = null;
        }
        // Defaults shown until a caller overrides them: a Chinese label on each row and '-' in
        // every value cell.
        popSaleOrderConfirmBinding.title.setText("请确认发货信息");
        popSaleOrderConfirmBinding.titleOne.setText("发货数量");
        popSaleOrderConfirmBinding.titleTwo.setText("快递方式");
        popSaleOrderConfirmBinding.titleThree.setText("取件时间");
        popSaleOrderConfirmBinding.titleFour.setText("寄件地址");
        popSaleOrderConfirmBinding.titleFive.setText("收货地址");
        popSaleOrderConfirmBinding.contentOne.setText("-");
        popSaleOrderConfirmBinding.contentTwo.setText("-");
        popSaleOrderConfirmBinding.contentThree.setText("-");
        popSaleOrderConfirmBinding.contentFour.setText("-");
        popSaleOrderConfirmBinding.contentFive.setText("-");
        popSaleOrderConfirmBinding.leftButton.setText("取消");
        popSaleOrderConfirmBinding.rightButton.setText("确认提交");
        setFocusable(true);
        setClippingStatus();
        // Listener wiring comes last, after the binding has been confirmed non-null above.
        bindClickListeners();
    }

    @SensorsDataInstrumented
    public static final void onFirstActionClick(ConfirmDeliveryPopWindow this$0, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Read at click time, so a callback set after construction still receives the code.
        Function1<? super Integer, Unit> callback = this$0.optionCallback;
        if (callback != null) {
            callback.invoke(0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onSecondActionClick(ConfirmDeliveryPopWindow this$0, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function1<? super Integer, Unit> callback = this$0.optionCallback;
        if (callback != null) {
            callback.invoke(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onThirdActionClick(ConfirmDeliveryPopWindow this$0, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function1<? super Integer, Unit> callback = this$0.optionCallback;
        if (callback != null) {
            callback.invoke(2);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public View initView() {
        // Inflates without a parent, and the root ConstraintLayout becomes the popup's content
        // view.
        PopSaleOrderConfirmBinding inflate = PopSaleOrderConfirmBinding.inflate(LayoutInflater.from(this.mContext));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(mContext))");
        this.binding = inflate;
        if (inflate == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        // The caller receives binding.root, so the binding's fields are the very views that get
        // displayed and later updated by the setters.
        ConstraintLayout root = inflate.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Visibility and text are independent, so this can be chained before or after the label and
     * value setters; hidden cells keep their text.
     */
    public final ConfirmDeliveryPopWindow setFirstRowVisible(boolean isVisible) {
        PopSaleOrderConfirmBinding popSaleOrderConfirmBinding = this.binding;
        if (popSaleOrderConfirmBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            popSaleOrderConfirmBinding = null;
        }
        // This toggles the titleFive/contentFive row, labelled 收货地址 by default, not the first row
        // on screen. Title and content always get the same value.
        TextView textView = popSaleOrderConfirmBinding.titleFive;
        int visibility = View.VISIBLE;
        if (isVisible) {
            PopSaleOrderConfirmBinding popSaleOrderConfirmBinding2 = this.binding;
            if (popSaleOrderConfirmBinding2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                popSaleOrderConfirmBinding2 = null;
            }
            popSaleOrderConfirmBinding2.contentFive.setVisibility(View.VISIBLE);
        } else {
            PopSaleOrderConfirmBinding popSaleOrderConfirmBinding3 = this.binding;
            if (popSaleOrderConfirmBinding3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                popSaleOrderConfirmBinding3 = null;
            }
            // GONE rather than INVISIBLE, so a hidden row collapses and frees its layout space.
            popSaleOrderConfirmBinding3.contentFive.setVisibility(View.GONE);
            visibility = View.GONE;
        }
        textView.setVisibility(visibility);
        return this;
    }

    public final ConfirmDeliveryPopWindow setSecondRowVisible(boolean isVisible) {
        PopSaleOrderConfirmBinding popSaleOrderConfirmBinding = this.binding;
        if (popSaleOrderConfirmBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            popSaleOrderConfirmBinding = null;
        }
        // Toggles the titleThree/contentThree row, labelled 取件时间 by default, with the same pattern
        // as setFirstRowVisible: GONE for both when false, VISIBLE for both when true.
        TextView textView = popSaleOrderConfirmBinding.titleThree;
        int visibility = View.VISIBLE;
        if (isVisible) {
            PopSaleOrderConfirmBinding popSaleOrderConfirmBinding2 = this.binding;
            if (popSaleOrderConfirmBinding2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                popSaleOrderConfirmBinding2 = null;
            }
            popSaleOrderConfirmBinding2.contentThree.setVisibility(View.VISIBLE);
        } else {
            PopSaleOrderConfirmBinding popSaleOrderConfirmBinding3 = this.binding;
            if (popSaleOrderConfirmBinding3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                popSaleOrderConfirmBinding3 = null;
            }
            popSaleOrderConfirmBinding3.contentThree.setVisibility(View.GONE);
            visibility = View.GONE;
        }
        textView.setVisibility(visibility);
        return this;
    }

    public final void bindClickListeners() {
        PopSaleOrderConfirmBinding popSaleOrderConfirmBinding = this.binding;
        if (popSaleOrderConfirmBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            popSaleOrderConfirmBinding = null;
        }
        // A tap on the outer area sends code 0 to the callback rather than closing the popup
        // directly.
        popSaleOrderConfirmBinding.outerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ConfirmDeliveryPopWindow.onFirstActionClick(ConfirmDeliveryPopWindow.this, view);
            }
        });
        // The inner card gets a tracking-only listener, which makes it clickable so taps inside it
        // do not fall through to outerLayout and send code 0.
        popSaleOrderConfirmBinding.innerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ConfirmDeliveryPopWindow.onFooterClick(view);
            }
        });
        // Left button (取消 by default) sends 1; the right button (确认提交) below sends 2.
        popSaleOrderConfirmBinding.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ConfirmDeliveryPopWindow.onSecondActionClick(ConfirmDeliveryPopWindow.this, view);
            }
        });
        popSaleOrderConfirmBinding.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ConfirmDeliveryPopWindow.onThirdActionClick(ConfirmDeliveryPopWindow.this, view);
            }
        });
    }

    @SensorsDataInstrumented
    public static final void onFooterClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Not chainable, unlike the setters below; replaces any previous callback, and null stops
     * codes from being delivered.
     */
    public final void setOptionCallback(Function1<? super Integer, Unit> callback) {
        this.optionCallback = callback;
    }

    /**
     * Value setters map to rows out of on-screen order: primary to contentFive (收货地址), secondary
     * to contentFour (寄件地址), third to contentOne (发货数量), fourth to contentThree (取件时间), fifth to
     * contentTwo (快递方式).
     */
    public final ConfirmDeliveryPopWindow setPrimaryValue(String value) {
        PopSaleOrderConfirmBinding popSaleOrderConfirmBinding = this.binding;
        if (popSaleOrderConfirmBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            popSaleOrderConfirmBinding = null;
        }
        popSaleOrderConfirmBinding.contentFive.setText(value);
        return this;
    }

    public final ConfirmDeliveryPopWindow setSecondaryValue(String value) {
        PopSaleOrderConfirmBinding popSaleOrderConfirmBinding = this.binding;
        if (popSaleOrderConfirmBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            popSaleOrderConfirmBinding = null;
        }
        popSaleOrderConfirmBinding.contentFour.setText(value);
        return this;
    }

    public final ConfirmDeliveryPopWindow setThirdValue(String value) {
        PopSaleOrderConfirmBinding popSaleOrderConfirmBinding = this.binding;
        if (popSaleOrderConfirmBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            popSaleOrderConfirmBinding = null;
        }
        popSaleOrderConfirmBinding.contentOne.setText(value);
        return this;
    }

    /**
     * Writes the pickup-time cell, which setSecondRowVisible can hide; the text is kept while the
     * row is hidden.
     */
    public final ConfirmDeliveryPopWindow setFourthValue(String value) {
        PopSaleOrderConfirmBinding popSaleOrderConfirmBinding = this.binding;
        if (popSaleOrderConfirmBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            popSaleOrderConfirmBinding = null;
        }
        popSaleOrderConfirmBinding.contentThree.setText(value);
        return this;
    }

    public final ConfirmDeliveryPopWindow setFifthValue(String value) {
        PopSaleOrderConfirmBinding popSaleOrderConfirmBinding = this.binding;
        if (popSaleOrderConfirmBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            popSaleOrderConfirmBinding = null;
        }
        popSaleOrderConfirmBinding.contentTwo.setText(value);
        return this;
    }

    /**
     * Overrides the titleFive label, the same row that setFirstRowVisible hides together with its
     * value.
     */
    public final ConfirmDeliveryPopWindow setReceiverAddressLabel(String label) {
        PopSaleOrderConfirmBinding popSaleOrderConfirmBinding = this.binding;
        if (popSaleOrderConfirmBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            popSaleOrderConfirmBinding = null;
        }
        popSaleOrderConfirmBinding.titleFive.setText(label);
        return this;
    }

    public final ConfirmDeliveryPopWindow setSenderAddressLabel(String label) {
        PopSaleOrderConfirmBinding popSaleOrderConfirmBinding = this.binding;
        if (popSaleOrderConfirmBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            popSaleOrderConfirmBinding = null;
        }
        popSaleOrderConfirmBinding.titleFour.setText(label);
        return this;
    }

    public final ConfirmDeliveryPopWindow setPickupTimeLabel(String label) {
        PopSaleOrderConfirmBinding popSaleOrderConfirmBinding = this.binding;
        if (popSaleOrderConfirmBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            popSaleOrderConfirmBinding = null;
        }
        popSaleOrderConfirmBinding.titleThree.setText(label);
        return this;
    }

    /**
     * Only four label setters exist here; titleOne keeps its constructor text 发货数量.
     */
    public final ConfirmDeliveryPopWindow setShippingMethodLabel(String label) {
        PopSaleOrderConfirmBinding popSaleOrderConfirmBinding = this.binding;
        if (popSaleOrderConfirmBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            popSaleOrderConfirmBinding = null;
        }
        popSaleOrderConfirmBinding.titleTwo.setText(label);
        return this;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
