/*
 * Wraps a CustomPopWindow holding a progress spinner and a message, and exposes chainable setters
 * so callers can configure and show it in one expression. The constructor inflates and binds the
 * views first. It then sizes the window to full height with no animation and no clipping, and
 * installs a click handler on the outer layout that only swallows taps. Calling
 * enableDismissOnClick swaps that handler for one that dismisses. dismiss and isShowing forward to
 * the wrapped window.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;

/**
 * 进度条view
 *
 */
public class ProgressPopup {
    public Context context;
    /**
     * The window is held here rather than inherited, so every window operation goes through this
     * field.
     */
    public CustomPopWindow popupWindow;
    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;
    public ProgressBar progressBar;

    public TextView progressText;

    public ProgressPopup(Context context) {
        this.context = context;
        // createContentView must run here, before setListeners, because it is what assigns
        // mainLayout and the other view fields.
        popupWindow = new CustomPopWindow(context, createContentView());
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(0);
        popupWindow.setFocusable(true);
        // Disabling clipping lets the window extend beyond the screen edges.
        popupWindow.setClippingEnabled(false);

        setListeners();
    }

    public final View createContentView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_window_progress, null, false);
        mainLayout = rootView.findViewById(R.id.id_progress_main_layout);
        innerLayout = rootView.findViewById(R.id.id_progress_pop_inner_layout);
        progressBar = rootView.findViewById(R.id.id_version_check_pop_progress);
        progressText = rootView.findViewById(R.id.id_progress_load_pop_text);
        innerLayout.setVisibility(View.VISIBLE);
        innerLayout.setBackground(DrawableUtils.roundedSolid(context.getResources().getColor(R.color.black_halt_transparent_99), 19));
        return rootView;
    }

    public static ProgressPopup create(Context context) {
        return new ProgressPopup(context);
    }

    public ProgressPopup setBackgroundColor(int color) {
        mainLayout.setBackgroundColor(color);
        return this;
    }

    public ProgressPopup enableDismissOnClick() {
        // Replaces the swallow-only listener set in the constructor, since a view keeps a single
        // click listener.
        View viewGroup = mainLayout;
        if (viewGroup == null) {
            return this;
        }
        viewGroup.setOnClickListener(this::onMainClick);

        return this;
    }

    public ProgressPopup setMessage(String text) {
        progressText.setText(text);
        return this;
    }

    /**
     * 设置progressBar的大小
     * @param dpSize 大小（dp）
     * @return
     */
    public ProgressPopup setProgressSize(int dpSize) {
        ((ConstraintLayout.LayoutParams) progressBar.getLayoutParams()).height = (int) DimenUtils.dpToPx((float) dpSize);
        ((ConstraintLayout.LayoutParams) progressBar.getLayoutParams()).width = (int) DimenUtils.dpToPx((float) dpSize);
        // Both dimensions are changed in place on the existing params, so requestLayout is needed
        // to apply them.
        progressBar.requestLayout();
        return this;
    }

    public ProgressPopup show(View anchorView) {
        // The anchor only supplies a window to attach to; the popup is centred with zero offset.
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0,0);
        return this;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public final void setListeners() {
        View viewGroup = mainLayout;
        if (viewGroup == null) {
            return;
        }

        viewGroup.setOnClickListener(ProgressPopup::onContentClick);
    }

    @SensorsDataInstrumented
    private void onMainClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onContentClick(View v) {
        // Intercept event
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
