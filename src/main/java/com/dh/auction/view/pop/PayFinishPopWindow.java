/*
 * Full-screen notice shown after an order is paid. The constructor is private, so it can only be
 * built through getInstance. The single confirm button reports true to the optional listener and
 * then dismisses. A tap outside the inner card dismisses without any callback.
 */
package com.dh.auction.view.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

/**
 * UI展示:订单支付完成弹窗
 */
public class PayFinishPopWindow extends BaseFullScreenPopWindow {

    private static final String TAG = "PayFinishPopWindow";

    private OnConfirmListener mOnConfirmListener;

    public static PayFinishPopWindow getInstance(Context context) {
        return new PayFinishPopWindow(context);
    }

    private PayFinishPopWindow(Context context) {
        super(context);
    }


    public interface OnConfirmListener {
        void confirm(boolean confirm);
    }

    public PayFinishPopWindow setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
        return this;
    }

    private void setConfirm(boolean confirm) {
        if (null == mOnConfirmListener) {
            return;
        }
        mOnConfirmListener.confirm(confirm);
    }

    private ImageView icon;
    private TextView title;
    private TextView content;
    private Button confirmButton;

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_pay_finish, null, false);
        // Delegates to the private overload, which finds the views and wires their listeners
        // before the inflated view is returned.
        initView(view);
        return view;
    }

    private ConstraintLayout outsideLayout;
    private ConstraintLayout innerLayout;

    private void initView(View view) {
        outsideLayout = view.findViewById(R.id.id_pay_finish_outside_pop);
        innerLayout = view.findViewById(R.id.id_pay_finish_inner_layout);

        icon = view.findViewById(R.id.id_pay_finish_check_image);
        title = view.findViewById(R.id.id_finish_title_text);
        content = view.findViewById(R.id.id_finish_content_text);
        confirmButton = view.findViewById(R.id.id_finish_check_button);
        setViewListener();
    }

    private void setViewListener() {

        outsideLayout.setOnClickListener(v -> {
            popDismiss();
        });

        // 拦截内部点击，避免触发外层关闭
        innerLayout.setOnClickListener(v -> {

        });

        // Listener first, then dismissal. With no listener set, the tap still closes the window.
        confirmButton.setOnClickListener(v -> {
            setConfirm(true);
            popDismiss();
        });
    }
}
