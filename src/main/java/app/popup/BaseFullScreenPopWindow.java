/*
 * Wraps a CustomPopWindow that fills the screen height, with the content view supplied by the
 * subclass through initView(). Callers chain the setters for animation, focus, clipping and the
 * dismiss callback, then show the window centered with shouPop(). shouPop() waits once for the
 * anchor to be attached. reInitHeight() can later shrink the window to the band between two
 * on-screen views. The setters, show and dismiss methods return early when the window or a needed
 * argument is null.
 */
package app.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.util2.LogUtil;

/*
 * 基类pop 宽高全屏
 */
public abstract class BaseFullScreenPopWindow {

    private static final String TAG = "BaseFullScreenPopWindow";

    public CustomPopWindow mPopWindow;
    public Context mContext;

    /**
     * initView() runs here, inside the superclass constructor, so a subclass view field must not
     * have an initializer: Java runs initializers after super() returns, and it would overwrite
     * what initView stored. MATCH_PARENT and animation 0 replace the WRAP_CONTENT height and
     * top-sheet animation that CustomPopWindow sets. Subclasses can change both again after
     * super().
     */
    public BaseFullScreenPopWindow(Context mContext) {
        this.mContext = mContext;
        if (mPopWindow == null) {
            mPopWindow = new CustomPopWindow(mContext, initView());
        }
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setAnimationStyle(0);
    }

    public boolean isShowing() {
        return mPopWindow == null ? false : mPopWindow.isShowing();
    }

    public void popDismiss() {
        if (mPopWindow == null) {
            return;
        }
        mPopWindow.dismiss();
    }

    public void reInitHeight(View headerView, View bottomView) {
        LogUtil.debug(TAG, "reInitHeight = " + (headerView == null) + "" + (bottomView == null) + (mPopWindow == null));
        if (headerView == null || bottomView == null) {
            return;
        }
        if (mPopWindow == null) {
            return;
        }
        // Positions are read in a posted runnable so that both views have been laid out. Example:
        // a header at y 200 with height 100 gives top 300, and a bottom view at y 1800 with height
        // 120 gives bottom 1920, so the height becomes 1620.
        headerView.post(() -> {
            int[] onScreen = new int[2];
            headerView.getLocationOnScreen(onScreen);
            int top = onScreen[1] + headerView.getHeight();


            // The same array is reused, so onScreen[1] now holds the bottom view's y.
            bottomView.getLocationOnScreen(onScreen);
            int bottom = onScreen[1] + bottomView.getHeight();
            LogUtil.debug(TAG, "reInitHeight = " + top + " - " + bottom + " - " + headerView.getHeight() + " - " + bottomView.getHeight());
            mPopWindow.setHeight(bottom - top);
        });
    }


    /**
     * 写初始化pop的view
     */
    public abstract View initView();


    public BaseFullScreenPopWindow setAnimationStyle(int animationStyle) {
        if (mPopWindow == null) {
            return this;
        }
        mPopWindow.setAnimationStyle(animationStyle);
        return this;
    }

    public BaseFullScreenPopWindow setClippingStatus() {
        if (mPopWindow == null) {
            return this;
        }
        mPopWindow.setClippingEnabled(false);
        return this;
    }

    public BaseFullScreenPopWindow setFocusable(boolean value) {
        if (mPopWindow == null) {
            return this;
        }
        mPopWindow.setFocusable(value);
        return this;
    }

    public BaseFullScreenPopWindow setPopDismissListener(PopDismissListener dismissListener) {
        if (dismissListener == null) {
            return this;
        }
        if (mPopWindow == null) {
            return this;
        }
        // The platform's no-argument dismiss callback is adapted to this listener, which always
        // receives true.
        mPopWindow.setOnDismissListener(() -> dismissListener.onDismiss(true));
        return this;
    }

    public void shouPop(View view) {

        if (mPopWindow == null) {
            return;
        }

        if (view == null) {
            return;
        }
        // A null window token means the anchor is not attached yet. The show is retried once after
        // 500 ms and skipped if the anchor is still detached.
        if (view.getWindowToken() != null) {
            mPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (view.getWindowToken() != null) {
                    mPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                }
            }, 500);
        }
    }

    public interface PopDismissListener {
        void onDismiss(boolean data);
    }


}
