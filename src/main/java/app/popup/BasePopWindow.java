/*
 * Wraps a CustomPopWindow whose content view a subclass supplies through createView, and manages
 * the window's height, showing, animation and callbacks. The constructor builds the window and
 * routes every dismissal to dismissCallback. show anchors the window as a drop-down below a view.
 * When a window manager was given, it first stretches the window to the screen bottom with
 * updateHeight. After the next layout pass it resizes the window to the span between topView and
 * bottomView with adjustHeightToViews. Listeners and anchor views are public fields that
 * subclasses and callers set through the chained setters or directly.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;

import java.util.List;

import app.util2.DimenUtils;
import app.util2.LogUtil;
import app.util2.TranslateAnimUtils;

public abstract class BasePopWindow {

    public CustomPopWindow popupWindow;
    public Context context;
    public BasePopWindow.DismissCallback dismissCallback;
    public BasePopWindow.SelectListener selectListener;
    /**
     * Has no setter here, so it is assigned directly; notifyPosition hands its position to it.
     */
    public FullScreenPop.ConfirmClickListener positionListener;
    /**
     * show replaces topView with the anchor on every call, but bottomView must be set separately
     * before adjustHeightToViews will change anything.
     */
    public View topView, bottomView;
    public WindowManager windowManager;
    /**
     * Built lazily by startAnimation2 and reused on later calls.
     */
    public TranslateAnimation enterAnimation;

    public BasePopWindow(Context context) {
        this(context, null);
    }

    /**
     * windowManager is stored before createView runs. createView runs inside this constructor, so
     * a subclass's createView executes before that subclass's own field initializers and
     * constructor body.
     */
    public BasePopWindow(Context context, WindowManager windowManager) {
        this.context = context;
        this.windowManager = windowManager;
        this.popupWindow = new CustomPopWindow(context, createView());
        // Any dismissal of the window, whether through dismiss or by the window itself, reaches
        // handleDismiss and so dismissCallback.
        this.popupWindow.setOnDismissListener(this::handleDismiss);
    }

    public Context getMContext() {
        return context;
    }

    private void handleDismiss() {
        notifyDismiss();
    }

    public final void notifyDismiss() {
        if (dismissCallback == null) return;
        dismissCallback.onDismiss();
    }

    public interface DismissCallback {
        void onDismiss();
    }

    /** Told the names of the models chosen when a selection popup is confirmed. */
    public interface OnConfirmListener {
        void onConfirm(List<String> modelNames);
    }

    public interface SelectListener {
        void onSelect(List<String> ids);
    }

    public abstract void onShown();

    public abstract View createView();

    // Stretches the popup from the trigger view down to the bottom of the screen.
    public void updateHeight(View triggerView, WindowManager windowManager) {
        // Without a window manager or a trigger view, the current height is kept.
        if (windowManager == null) return;
        if (triggerView == null) return;
        int bottomY = windowManager.getDefaultDisplay().getHeight();
        int[] location = new int[2];
        triggerView.getLocationOnScreen(location);
        int lo = location[0];
        int lo1 = location[1];
        LogUtil.debug("BasePopWindowWrapper", "lo = " + lo + " - lo 1 = " + lo1+ " - bottom = " + bottomY + " - view Height = " + triggerView.getHeight());
        // Measured from the trigger's bottom edge, leaving a 10 px gap at the screen bottom. For
        // example, a 2000 px display with a 100 px trigger at y = 300 gives 2000 - 300 - 100 - 10 = 1590.
        // adjustHeightToViews then replaces this when both anchor views are set.
        int height = bottomY - lo1 - triggerView.getHeight() - 10;
        popupWindow.setHeight(height);
        adjustHeightToViews();
    }

    public boolean isShowing() {
        if (popupWindow == null) return false;
        return popupWindow.isShowing();
    }

    public void adjustHeightToViews() {
        final String TAG = "BasePopWindowWrapper";
        LogUtil.debug(TAG, "reInitHeight = " + (topView == null) + (bottomView == null) + (popupWindow == null));
        // Both anchors are needed; otherwise the height set earlier stays.
        if (topView == null || bottomView == null) return;
        if (popupWindow == null) return;
        int[] topLoc = new int[2];
        int[] bottomLoc = new int[2];
        topView.getLocationOnScreen(topLoc);
        bottomView.getLocationOnScreen(bottomLoc);
        int topY = topLoc[0];
        int topX = topLoc[1];
        LogUtil.debug(TAG, "top = " + topY + " - top 1 = " + topX  + " - topView Height = " + topView.getHeight());
        int bottomY = bottomLoc[0];
        int bottomX = bottomLoc[1];
        LogUtil.debug(TAG, "top = " + bottomY + " - top 1 = " + bottomX + " - bottomView Height = " + bottomView.getHeight());
        // The span runs from topView's bottom edge to bottomView's bottom edge, using the second
        // entry of each location, which is the screen y. For example, topView at y = 200 with
        // height 100 and bottomView at y = 1500 with height 120 give 1500 - 200 - 100 + 120 =
        // 1320.
        int height = bottomX - topX - topView.getHeight() + bottomView.getHeight();
        LogUtil.debug(TAG, "windowHeight = " + height);
        popupWindow.setHeight(height);
    }

    public BasePopWindow setFocusable(boolean focusable) {
        if (popupWindow == null) return this;
        popupWindow.setFocusable(focusable);
        return this;
    }

    public void notifyPosition(int position) {
        if (positionListener == null) return;
        positionListener.onClick(position);
    }

    /**
     * Same as setClipping(false). With clipping off, the window may extend past the screen edges.
     */
    public BasePopWindow setClippingDisabled() {
        if (popupWindow == null) return this;
        popupWindow.setClippingEnabled(false);
        return this;
    }

    public BasePopWindow setClipping(boolean isClipping) {
        if (popupWindow == null) return this;
        popupWindow.setClippingEnabled(isClipping);
        return this;
    }

    public void setAnimationStyle(int animationStyle) {
        if (popupWindow == null) return;
        popupWindow.setAnimationStyle(animationStyle);
    }

    public void startAnimation2(View animationView) {
        if (animationView == null) return;
        // Created once on the first call and reused, so later calls replay the same animation
        // object.
        if (enterAnimation == null) {
            enterAnimation = TranslateAnimUtils.createTranslate(0f, 0f, -DimenUtils.dpToPx(100.0f), 0f, 180);
        }
        animationView.startAnimation(enterAnimation);
    }

    public void show(View parentView) {
        // Recorded before the null check, so topView follows the latest anchor even when nothing
        // is shown. adjustHeightToViews later measures from this anchor.
        this.topView = parentView;
        if (popupWindow == null) return;
        // The height is measured to the screen's bottom before showing only when a window manager
        // was passed to the constructor.
        if (windowManager != null) {
            updateHeight(parentView, windowManager);
        }
        popupWindow.showAsDropDown(parentView);
        onShown();
        // Once the page has laid out (it may collapse its header as the popup opens), the popup
        // takes the height free below the anchor at that moment.
        parentView.post(() -> {
            // Skips the resize when the popup was dismissed before the post ran, or when no
            // bottomView was set.
            if (!isShowing() || bottomView == null) return;
            adjustHeightToViews();
            // A width of -1 keeps the current width, so only the height just recomputed by
            // adjustHeightToViews is applied at the same anchor.
            popupWindow.update(parentView, -1, popupWindow.getHeight());
        });
    }

    public void dismiss() {
        // Returns quietly when the window is not showing.
        if (popupWindow == null || !popupWindow.isShowing()) return;
        popupWindow.dismiss();
    }

    public BasePopWindow setOnDismissListener2(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }

    public BasePopWindow setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }
}
