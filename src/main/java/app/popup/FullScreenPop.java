/*
 * Base for full-screen popups that keeps a confirm-click listener and a dismiss listener.
 * setPopDismissListener stores the listener and, when the window exists, routes the window's
 * dismissal to popListenerDismiss, which reports true. setButtonClick forwards a mode to the
 * confirm listener when one is set.
 */
package app.popup;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class FullScreenPop extends BaseFullScreenPopWindow {
    private static final String TAG = "FullScreenPopWindow";

    private ConfirmClickListener mOnConfirmButtonClickListener;
    private BaseFullScreenPopWindow.PopDismissListener mPopDismissListener;


    public FullScreenPop(@NonNull Context context) {
        super(context);
    }

    public void setOnConfirmButtonClickListener(ConfirmClickListener onConfirmButtonClickListener) {
        mOnConfirmButtonClickListener = onConfirmButtonClickListener;
    }

    public void popListenerDismiss() {
        if (mPopDismissListener == null) {
            return;
        }
        mPopDismissListener.onDismiss(true);
    }

    public void setButtonClick(int mode){
        if(mOnConfirmButtonClickListener == null){
            return;
        }
        mOnConfirmButtonClickListener.onClick(mode);
    }

    @Override
    public FullScreenPop setPopDismissListener(BaseFullScreenPopWindow.PopDismissListener popDismissListener) {
        mPopDismissListener = popDismissListener;
        // If the window is not built yet, the listener is kept but not attached, so it only fires
        // if this method is called again after the window exists.
        if (mPopWindow == null) {
            return this;
        }
        mPopWindow.setOnDismissListener(this::popListenerDismiss);
        return this;
    }

    public interface ConfirmClickListener {
        void onClick(int mode);
    }
}
