/*
 * Shows a simple full-screen tip with a confirm button and forwards taps to one optional callback
 * as an index: 0 for the outer layout, 1 for the inner card and 2 for the confirm button. The
 * popup never dismisses itself; the callback decides what each index means. initView inflates the
 * layout, binds the three views and wires their handlers.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TipPopup extends BaseFullScreenPopWindow {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;
    public TextView confirmButton;
    /**
     * Set through setClickCallBack; while it is null, taps are only tracked.
     */
    public Function1<? super Integer, Unit> callback;


    /**
     * Each view is checked for null, so a layout missing one of the ids leaves that tap unhandled
     * instead of throwing.
     */
    public final void bindClickListeners() {
        View mainView = this.mainLayout;
        if (mainView != null) {
            mainView.setOnClickListener(view -> onFirstClick(this, view));
        }
        View innerView = this.innerLayout;
        if (innerView != null) {
            // Giving the inner card its own handler stops its taps from reaching the outer layout,
            // so they report 1 rather than 0.
            innerView.setOnClickListener(view -> onSecondClick(this, view));
        }
        View confirmView = this.confirmButton;
        if (confirmView != null) {
            confirmView.setOnClickListener(view -> onThirdClick(this, view));
        }
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.pop_window_tip, null, false);

        this.mainLayout = (ConstraintLayout) view.findViewById(R.id.main_layout);
        this.innerLayout = (ConstraintLayout) view.findViewById(R.id.inner_layout);
        this.confirmButton = (TextView) view.findViewById(R.id.confirm_button);
        this.bindClickListeners();
        return view;
    }

    public final void setClickCallBack(Function1<? super Integer, Unit> callback) {
        this.callback = callback;
    }

    @SensorsDataInstrumented
    public static final void onFirstClick(TipPopup this$0, View it) {
        Function1<? super Integer, Unit> callback = this$0.callback;
        if (callback != null) {
            callback.invoke(0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    @SensorsDataInstrumented
    public static final void onSecondClick(TipPopup this$0, View it) {
        Function1<? super Integer, Unit> callback = this$0.callback;
        if (callback != null) {
            callback.invoke(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    @SensorsDataInstrumented
    public static final void onThirdClick(TipPopup this$0, View it) {
        Function1<? super Integer, Unit> callback = this$0.callback;
        if (callback != null) {
            callback.invoke(2);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    public TipPopup(Context context) {
        super(context);
        this.setFocusable(true);
        this.setClippingStatus();
    }

    /**
     * Holds no members; its only instance is the static Companion field.
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
