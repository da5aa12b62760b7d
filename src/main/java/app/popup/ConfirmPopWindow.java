/*
 * Builds a centred confirm dialog whose views are looked up in createView and then adjusted
 * through chainable setters before show. The pop-up height is forced to match the parent, so the
 * outside layout covers the screen and catches taps beyond the dialog body. Every setter
 * dereferences a view field directly, so it assumes createView has already filled those fields.
 * Results reach a single ConfirmListener, and show centres the window on the given anchor view.
 */
package app.popup;

import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

import app.util2.DimenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Centered confirmation pop-up with a title and confirm/cancel buttons.
 *
 * <p>Confirm -> {@link ConfirmListener#onResult(boolean)} with {@code true}, cancel with
 * {@code false}; taps outside the dialog only dismiss it.</p>
 */
public class ConfirmPopWindow extends BasePopWindow {
    public ConfirmPopWindow.ConfirmListener listener;
    public TextView titleText;
    public TextView contentText;
    public View dividerLine;
    public TextView confirmButton;
    public TextView cancelButton;
    public ConstraintLayout innerLayout;
    public ConstraintLayout outsideLayout;

    public final void initPopup() {
        // Nulls are fine here because this class's updateHeight ignores both arguments and only
        // needs popupWindow.
        this.updateHeight((View)null, (WindowManager)null);
        if (this.popupWindow != null) {
            // An animation style of 0 turns off the enter and exit animations.
            this.popupWindow.setAnimationStyle(0);
        }

    }

    public void setViewListener() {
        // The outer layout dismisses the pop-up, while the inner layout gets its own listener so
        // taps on the body stay inside it.
        this.outsideLayout.setOnClickListener(v -> onOutsideClick(v));
        this.innerLayout.setOnClickListener(v -> onInnerClick(v));
        this.confirmButton.setOnClickListener(v -> onConfirmClick(v));
        this.cancelButton.setOnClickListener(v -> onCancelClick(v));
    }

    @SensorsDataInstrumented
    private void onOutsideClick(View view) {
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Swallows taps on the dialog body so they don't reach the outside layout.
    @SensorsDataInstrumented
    public static void onInnerClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        // The listener runs before dismiss, while the pop-up is still showing. Outside taps send
        // nothing.
        this.notifyResult(true);
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        // Cancel reports false before the dismiss, mirroring confirm.
        this.notifyResult(false);
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void notifyResult(boolean isConfirm) {
        // With no listener set, the result is dropped and the dismiss still happens.
        if (this.listener != null) {
            this.listener.onResult(isConfirm);
        }
    }

    public ConfirmPopWindow(Context context) {
        super(context);
        this.initPopup();
    }

    public static ConfirmPopWindow create(Context context) {
        return new ConfirmPopWindow(context);
    }

    public ConfirmPopWindow setListener(ConfirmPopWindow.ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public ConfirmPopWindow setTitle(SpannableString title) {
        this.titleText.setText(title);
        return this;
    }

    public ConfirmPopWindow setTitle(String title) {
        this.titleText.setText(title);
        return this;
    }

    public ConfirmPopWindow setContentText(String content) {
        this.contentText.setText(content);
        return this;
    }

    /**
     * Hidden by default; GONE takes no space, so the title then sits alone above the buttons.
     */
    public ConfirmPopWindow setContentVisible(boolean visible) {
        this.contentText.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Width in dp. */
    public ConfirmPopWindow setContentWidth(int width) {
        // Layout params are mutated in place, and that does not trigger a relayout by itself,
        // hence requestLayout; the int cast truncates any fractional pixel.
        this.contentText.getLayoutParams().width = (int) DimenUtils.dpToPx(width);
        this.contentText.requestLayout();
        return this;
    }

    /** Width of the dialog body in dp. */
    public ConfirmPopWindow setPopWidth(int width) {
        this.innerLayout.getLayoutParams().width = (int) DimenUtils.dpToPx(width);
        this.innerLayout.requestLayout();
        return this;
    }

    /** Top margin of the title in dp. */
    public ConfirmPopWindow setTitleMarginTop(int margin) {
        ((ViewGroup.MarginLayoutParams) this.titleText.getLayoutParams()).topMargin = (int) DimenUtils.dpToPx(margin);
        // The cast above assumes the title's params are margin params; otherwise it throws
        // ClassCastException.
        this.titleText.requestLayout();
        return this;
    }

    public ConfirmPopWindow setShowCancel(boolean show) {
        // GONE frees the space, so the confirm button can take the whole row, depending on the
        // layout constraints.
        this.cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConfirmPopWindow setConfirmText(String text) {
        this.confirmButton.setText(text);
        return this;
    }

    public ConfirmPopWindow setCancelText(String text) {
        this.cancelButton.setText(text);
        return this;
    }

    /** A colour value, not a resource id. */
    public ConfirmPopWindow setConfirmColor(int color) {
        this.confirmButton.setTextColor(color);
        return this;
    }

    /** Colour of the line above the buttons: a colour value, not a resource id. */
    public ConfirmPopWindow setDividerColor(int color) {
        this.dividerLine.setBackgroundColor(color);
        return this;
    }

    public ConfirmPopWindow setTitleBold(boolean bold) {
        // Passing a null typeface makes Android pick the default family in the requested style.
        this.titleText.setTypeface(null, bold ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        return this;
    }

    /**
     * Ends a setter chain; each setter has already applied its value to the views.
     */
    public ConfirmPopWindow build() {
        return this;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.pop_window_no_content_confirm, (ViewGroup)null, false);
        this.innerLayout = view.findViewById(R.id.id_user_confirm_inner_layout);
        this.outsideLayout = view.findViewById(R.id.id_user_confirm_outside_layout);
        this.titleText = view.findViewById(R.id.id_user_confirm_title_text);
        this.contentText = view.findViewById(R.id.id_user_confirm_content_text);
        this.dividerLine = view.findViewById(R.id.id_user_confirm_line);
        this.confirmButton = view.findViewById(R.id.id_user_confirm_button);
        this.cancelButton = view.findViewById(R.id.id_user_cancel_button);
        // Listeners are wired only after every findViewById, so the click handlers never see a
        // null field.
        this.setViewListener();
        return view;
    }

    @Override
    public void updateHeight(View view, WindowManager service) {
        if (this.popupWindow == null) {
            return;
        }

        // -1 is MATCH_PARENT, so the window spans the full height.
        this.popupWindow.setHeight(-1);
    }

    public ConfirmPopWindow refresh() {
        if (this.popupWindow != null) {
            // Skipped when the pop-up window was never created.
            this.setClippingDisabled();
        }

        return this;
    }

    @Override
    public void show(View view) {
        // Without a window, show returns quietly and onShown is not reached.
        if (this.popupWindow == null) {
            return;
        }
        // CENTER with zero offsets places the window in the middle of the anchor's window,
        // whatever the anchor's position.
        this.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        this.onShown();
    }

    /**
     * Empty hook, called after each successful show.
     */
    @Override
    public void onShown() {

    }

    public interface ConfirmListener {
        void onResult(boolean confirmed);
    }
}
