/*
 * Wraps a BasePopWindow around a content view that each subclass inflates, and runs its lifecycle
 * through template hooks. The constructor calls the subclass's initView() before the subclass
 * constructor body runs, so views found there exist as soon as super() returns. showPop()
 * optionally sizes the window from the WindowManager, shows it as a drop-down below the anchor,
 * then runs onShowPop(). Dismissal from any path is forwarded to the optional
 * OnPopDismissListener. Setters return this so listeners can be chained.
 */
package com.dh.auction.view.pop;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;


import java.util.List;
import app.util2.LogUtil;

/**
 * @Description 弹窗基类
 */
public abstract class BasePopWindowWrapper {
    private static final String TAG = "BasePopWindowWrapper";

    protected Context mContext;
    protected BasePopWindow basePopWindow;
    protected OnConfirmListener mOnConfirmListener;
    private OnPopDismissListener mOnPopDismissListener;
    protected WindowManager mWindowManager;

    /**
     * 设置监听
     */
    protected abstract void setViewListener();

    /**
     * 初始化View
     */
    protected abstract View initView();

    protected abstract void onShowPop();

    public interface OnConfirmListener {
        void confirm(List<String> list);
    }

    public interface OnPopDismissListener {
        void popDismiss();
    }

    public BasePopWindowWrapper setOnPopDismissListener(OnPopDismissListener onPopDismissListener) {
        mOnPopDismissListener = onPopDismissListener;
        return this;
    }

    public BasePopWindowWrapper setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
        return this;
    }

    private void setDismiss() {
        if (mOnPopDismissListener == null) {
            return;
        }

        mOnPopDismissListener.popDismiss();
    }

    public BasePopWindowWrapper(Context context) {
        this(context, null);
    }

    public BasePopWindowWrapper(Context context, WindowManager windowManager) {
        mContext = context;
        mWindowManager = windowManager;

        // initView() runs here, inside the superclass constructor and before subclass field
        // initializers, so a subclass field set in initView must not have its own initializer or
        // it is overwritten afterwards.
        basePopWindow = new BasePopWindow(mContext, initView());
        basePopWindow.setOnDismissListener(() -> BasePopWindowWrapper.this.setDismiss());
    }

    /**
     * 设置大小
     */
    protected void initHeight(View parent, WindowManager windowManager) {
        Display defaultDisplay = windowManager.getDefaultDisplay();
        // 如果下面的方法有提示已经被删除的情况下，请使用：getRealMetrics或者getMetrics
        int height = defaultDisplay.getHeight();

        int[] lo = new int[2];
        // x,y
        parent.getLocationOnScreen(lo);
        LogUtil.debug(TAG, "lo = " + lo[0] + " - lo 1 = " + lo[1]);

        // 减去控件在屏幕上的纵向位置
        int subtract = height - lo[1];

        // The height fills from the anchor's top down to the display bottom, e.g. a display height
        // of 2000 and an anchor y of 300 give 1700.
        basePopWindow.setHeight(subtract);
    }

    /**
     * 弹出窗体
     */
    public void showPop(View parent) {
        if (basePopWindow == null) {
            return;
        }

        // Without a WindowManager the window keeps whatever height it already has.
        if (mWindowManager != null) {
            // 初始化大小
            initHeight(parent, mWindowManager);
        }

        basePopWindow.showAsDropDown(parent);

        onShowPop();
    }

    /**
     * 隐藏窗体
     */
    public void popDismiss() {
        if (basePopWindow != null && basePopWindow.isShowing()) {
            basePopWindow.dismiss();
        }
    }

    /**
     * 获取现在窗口的状态
     *
     * @return true：显示； false:未显示
     */
    public boolean isPopShowing() {
        if(basePopWindow == null){
            return false;
        }

        return basePopWindow.isShowing();
    }

    /**
     * 释放资源
     */
    protected void release(){
        // After this, showPop and popDismiss do nothing and isPopShowing returns false.
        basePopWindow = null;
    }
}
