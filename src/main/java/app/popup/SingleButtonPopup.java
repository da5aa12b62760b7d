/*
 * Shows a full-screen popup with a content text and one confirm button, and reports taps through a
 * two-argument Kotlin function instead of a listener interface. initView binds and casts the
 * views, then wires three handlers that pass a code and the popup itself to callback: 0 for the
 * outer layout, -1 for the inner panel and 1 for the confirm button. Only the confirm path
 * dismisses. For the other two, the callback receives the popup and decides whether to close it.
 * The static Companion instance provides create.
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
import kotlin.jvm.functions.Function2;

/**
 * PopWindow来让用户确认操作的PopWindow
 */
public final class SingleButtonPopup extends BaseFullScreenPopWindow {

    /**
     * Lets callers construct the popup with SingleButtonPopup.Companion.create(context).
     */
    public static final SingleButtonPopup.Companion Companion = new SingleButtonPopup.Companion();

    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;


    public TextView contentText;

    public TextView confirmButton;

    public Function2<? super Integer, ? super SingleButtonPopup, Unit> callback;

    public SingleButtonPopup(Context context) {
        super(context);
        this.setClippingStatus();
    }

    @Override
    public View initView() {
        View rootView = LayoutInflater.from(this.mContext).inflate(R.layout.pop_window_confirm_by_one_button,
                null);

        View mainLayout = rootView.findViewById(R.id.main_layout);
        // These casts throw ClassCastException if the layout gives these ids a different view
        // type.
        this.mainLayout = (ConstraintLayout)mainLayout;

        View innerLayout = rootView.findViewById(R.id.inner_layout);
        this.innerLayout = (ConstraintLayout)innerLayout;

        View contentText1 = rootView.findViewById(R.id.content_text);
        this.contentText = (TextView)contentText1;

        View confirmButton = rootView.findViewById(R.id.confirm_button);
        this.confirmButton = (TextView)confirmButton;
        this.setClickListeners();

        return rootView;
    }

    public final void setClickListeners() {
        // The lambdas pass this explicitly because the handlers are static.
        this.mainLayout.setOnClickListener(view -> onMainClick(this, view));
        this.innerLayout.setOnClickListener(view -> onInnerClick(this, view));
        this.confirmButton.setOnClickListener(view -> onConfirmClick(this, view));
    }

    public final SingleButtonPopup setConfirmText(String text) {
        // There is no null check, so calling this before initView throws.
        this.confirmButton.setText(text);
        return this;
    }

    public final SingleButtonPopup setContentText(String content) {
        this.contentText.setText(content);
        return this;
    }

    public final SingleButtonPopup setCallback(Function2<? super Integer, ? super SingleButtonPopup, Unit> callBack) {
        this.callback = callBack;
        return this;
    }

    @SensorsDataInstrumented
    public static final void onMainClick(SingleButtonPopup popup, View it) {
        Function2<? super Integer, ? super SingleButtonPopup, Unit> callback = popup.callback;
        if (callback != null) {
            // The outer layout only reports 0 and does not dismiss, so a callback that ignores 0
            // leaves the popup open.
            callback.invoke(0, popup);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    @SensorsDataInstrumented
    public static final void onInnerClick(SingleButtonPopup popup, View it) {
        Function2<? super Integer, ? super SingleButtonPopup, Unit> callback = popup.callback;
        if (callback != null) {
            // -1 marks a tap inside the panel, distinct from the outer layout's 0.
            callback.invoke(-1, popup);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    @SensorsDataInstrumented
    public static final void onConfirmClick(SingleButtonPopup popup, View it) {
        Function2<? super Integer, ? super SingleButtonPopup, Unit> callback = popup.callback;
        if (callback != null) {
            // The callback runs before popDismiss, so it sees the popup still showing.
            callback.invoke(1, popup);
        }

        // The popup is dismissed even when no callback is set.
        popup.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    public static final class Companion {
        public Companion() {
        }

        public final SingleButtonPopup create(Context context) {
            return new SingleButtonPopup(context);
        }
    }
}
