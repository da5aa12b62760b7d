/*
 * Shows a centered confirmation dialog with a settable title and message, built for chained calls
 * such as getInstance(context).setTitle(...).setContent(...).showPop(anchor). The constructor
 * forces full height and turns off the animation. Only the confirm button reports to the listener,
 * always with true; cancel and a tap on the background just close the window.
 */
package com.dh.auction.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

/**
 * 基础提示框
 */
public class UserConfirmPopWindow extends BasePopWindowWrapper {

    private static final String TAG = "UserConfirmPopWindow";

    private ConstraintLayout mainLayout;
    private ConstraintLayout innerLayout;
    private TextView title, content, confirm, cancel;

    public static UserConfirmPopWindow getInstance(Context context) {
        return new UserConfirmPopWindow(context);
    }

    /**
     * 回掉接口
     */
    public interface OnConfirmCancelListener {
        void confirm(boolean isConfirm);
    }

    // 回掉引用 （注册）
    private OnConfirmCancelListener mOnConfirmCancelListener;

    /**
     * init runs after super(context) returns, so it relies on the base class having created
     * basePopWindow and does nothing if it is null.
     */
    public UserConfirmPopWindow(Context context) {
        super(context);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        initHeight(null, null);
        if (null == basePopWindow) {
            return;
        }
        basePopWindow.setAnimationStyle(0);
    }

    public UserConfirmPopWindow setOnConfirmCancelListener(OnConfirmCancelListener onConfirmCancelListener) {
        mOnConfirmCancelListener = onConfirmCancelListener;
        return UserConfirmPopWindow.this;
    }

    /**
     * title is assigned in initView, so this and setContent must run after the layout has been
     * inflated.
     */
    public UserConfirmPopWindow setTitle(String titleText) {
        title.setText(titleText);
        return UserConfirmPopWindow.this;
    }

    public UserConfirmPopWindow setContent(String contentText) {
        content.setText(contentText);
        return UserConfirmPopWindow.this;
    }

    private void setConfirm(boolean isConfirm) {
        if (null == mOnConfirmCancelListener) {
            return;
        }
        mOnConfirmCancelListener.confirm(isConfirm);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_user_confirm, null,
                false);
        innerLayout = (ConstraintLayout) view.findViewById(R.id.id_user_confirm_inner_layout);
        mainLayout = (ConstraintLayout) view.findViewById(R.id.id_user_confirm_outside_layout);
        title = (TextView) view.findViewById(R.id.id_user_confirm_title_text);
        content = (TextView) view.findViewById(R.id.id_user_confirm_content_text);
        confirm = (TextView) view.findViewById(R.id.id_user_confirm_button);
        cancel = (TextView) view.findViewById(R.id.id_user_cancel_button);
        setViewListener();
        return view;
    }

    @Override
    protected void setViewListener() {
        // A tap on the outer layout closes the dialog; the inner layout's empty listener consumes
        // taps on the card so they never reach the outer layout.
        mainLayout.setOnClickListener(view -> popDismiss());

        innerLayout.setOnClickListener(view -> {

        });

        confirm.setOnClickListener(view -> {
            setConfirm(true);
            popDismiss();
        });

        // Cancel dismisses without calling setConfirm, so the listener hears nothing when the user
        // backs out.
        cancel.setOnClickListener(view -> popDismiss());
    }

    @Override
    public void showPop(View view) {
        if (null == basePopWindow) {
            return;
        }
        // Gravity.CENTER with zero offsets puts the window in the middle of the anchor's window;
        // the anchor's own position is ignored.
        basePopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        onShowPop();
    }

    @Override
    protected void initHeight(View view, final WindowManager windowManager) {
        if (null == basePopWindow) {
            return;
        }
        // MATCH_PARENT lets the outer layout span the full height so background taps land on it;
        // both parameters are unused, which is why init can pass null.
        basePopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onShowPop() {

    }
}
