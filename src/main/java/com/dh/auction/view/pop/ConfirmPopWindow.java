/*
 * One-button dialog that tells the user no shipping address is filled in and offers to add one.
 * getInstance is the only way to create it. The constructor makes the window focusable, full
 * height and without animation. The single button reports confirm(true) and dismisses. Tapping
 * outside the inner panel dismisses without a callback, so this class never reports false.
 */
package com.dh.auction.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public class ConfirmPopWindow extends BasePopWindowWrapper {
    private OnConfirmCancelListener mOnConfirmCancelListener;

    public interface OnConfirmCancelListener {
        void confirm(boolean isConfirm);
    }

    private ConstraintLayout mainLayout;
    private ConstraintLayout innerLayout;
    private Button confirmButton;
    private static final String TAG = "ConfirmPopWindow";
    private Button notConfirmButton;
    private TextView title;
    private TextView content;

    public static ConfirmPopWindow getInstance(Context context) {
        return new ConfirmPopWindow(context);
    }

    private ConfirmPopWindow(Context context) {
        super(context);
        // Animation style 0 shows and hides the window without a transition.
        basePopWindow.setAnimationStyle(0);
        // Focusable, so the window takes focus, and with it the back key, while it is shown.
        basePopWindow.setFocusable(true);
        basePopWindow.setHeight(ConstraintLayout.LayoutParams.MATCH_PARENT);
    }

    public ConfirmPopWindow setOnConfirmListener(OnConfirmCancelListener onConfirmCancelListener) {
        mOnConfirmCancelListener = onConfirmCancelListener;
        return this;
    }

    private void setConfirm(boolean b) {
        if (mOnConfirmCancelListener == null) {
            return;
        }
        mOnConfirmCancelListener.confirm(b);
    }

    @Override
    protected void onShowPop() {

    }

    @Override
    protected void initHeight(View anchor, WindowManager windowManager) {

    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.pop_window_order_cancel_confirm, null, false);
        mainLayout = view.findViewById(R.id.id_order_cancel_main_main_layout);
        innerLayout = view.findViewById(R.id.id_order_cancel_inner_layout);
        confirmButton = view.findViewById(R.id.id_cancel_confirm_button);
        notConfirmButton = view.findViewById(R.id.id_cancel_no_button);
        title = view.findViewById(R.id.id_cancel_title_text);
        content = view.findViewById(R.id.id_cancel_content_text);
        setViewListener();
        // Runs after the views are found, because init rewrites their text and layout.
        init();
        return view;
    }

    private void init() {

        title.setText("暂无收货地址");
        content.setText("您尚未填写收货地址，请及时补充，避免发货失败。");
        // The confirm button is hidden and the other button is widened to full width with bottom
        // corners, which leaves a single action.
        confirmButton.setVisibility(View.GONE);
        notConfirmButton.setText("去填写");
        notConfirmButton.getLayoutParams().width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        notConfirmButton.setBackgroundResource(R.drawable.shape_bottom_corners_5_solid_white);
    }

    @Override
    protected void setViewListener() {
        // Outside taps close the dialog without calling the listener. The empty inner listener
        // keeps taps on the panel from reaching this handler.
        mainLayout.setOnClickListener(v -> popDismiss());
        innerLayout.setOnClickListener(v -> {

        });
        notConfirmButton.setOnClickListener(v -> {
            // The only button reports true and then closes the dialog.
            setConfirm(true);
            popDismiss();
        });
    }
    @Override
    public void showPop(View parent) {
        if (basePopWindow == null) {
            return;
        }
        basePopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
