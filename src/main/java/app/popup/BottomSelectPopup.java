/*
 * Shows a full-screen confirmation popup with a cancel button and a confirm button, and animates
 * its inner panel in when shown. initView inflates the layout, and bindViews stores the four views
 * and wires their click handlers, so every method that touches a view needs initView to have run
 * first. Only the confirm path reports to the ResultListener, passing true, before it dismisses.
 * Cancel and taps on the outer layout dismiss without reporting, and taps on the inner panel are
 * only tracked.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DrawableUtils;
import app.util2.TranslateAnimUtils;

/**
 * PopWindow来让用户确认操作的PopWindow
 */
public class BottomSelectPopup extends BaseFullScreenPopWindow {

    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;
    public TextView cancelButton, confirmButton;

    public ResultListener listener;

    public interface ResultListener {
        void onResult(boolean confirm);
    }

    public BottomSelectPopup(Context context) {
        super(context);
        this.setFocusable(true);
        this.setClippingStatus();
        // confirmButton is used here without a null check, so the views must already be bound when
        // the constructor body runs.
        this.setConfirmBackground();
    }

    @Override
    public View initView() {
        View rootView = LayoutInflater.from(this.mContext).inflate(R.layout.pop_window_bottom_select, null, false);

        this.bindViews(rootView);

        return rootView;
    }

    public final void bindViews(View view) {
        mainLayout = view.findViewById(R.id.id_bottom_select_main_layout);
        innerLayout = view.findViewById(R.id.id_bottom_select_inner_layout);
        cancelButton = view.findViewById(R.id.id_bottom_select_cancel_button);
        confirmButton = view.findViewById(R.id.id_bottom_select_confirm_button);

        setClickListeners();
    }

    public final void setClickListeners() {
        mainLayout.setOnClickListener(this::onMainClick);
        // Giving the inner panel its own handler means a tap on it is handled there and only
        // tracked, instead of closing the popup the way a tap on mainLayout does.
        innerLayout.setOnClickListener(BottomSelectPopup::onInnerClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }


    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        // Closes without calling the listener, so within this class the listener never receives
        // false.
        this.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @SensorsDataInstrumented
    public static void onInnerClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        // The listener runs before popDismiss, so it sees the popup still open.
        callListener(true);
        this.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @SensorsDataInstrumented
    private void onMainClick(View view) {
        this.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    public final void startEnterAnimation() {
        // Returns quietly if called before the views are bound.
        if (innerLayout == null) return;
        TranslateAnimation animation = TranslateAnimUtils.createTranslate(0f, 0f, 200f, 0f, 200L);
        innerLayout.startAnimation(animation);
    }

    public final void setConfirmBackground() {
        this.confirmButton.setBackground(DrawableUtils.leftRoundedSolid(
                ContextCompat.getColor(mContext, R.color.white), 16)
        );
    }

    @Override
    public void shouPop(View parentView) {
        super.shouPop(parentView);
        // The animation starts only after the superclass has shown the window.
        startEnterAnimation();
    }

    public final void callListener(boolean confirm) {
        // A missing listener is allowed; the result is then dropped.
        if (listener == null) return;
        listener.onResult(confirm);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setConfirmText(String text) {
        // Text set before the views are bound is ignored, not stored for later.
        if (this.confirmButton != null) this.confirmButton.setText(text);
    }

}
