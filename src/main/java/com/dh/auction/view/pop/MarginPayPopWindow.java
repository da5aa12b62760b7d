/*
 * Full-screen margin-deposit prompt with three exits. The close icon and any tap outside the inner
 * card just dismiss it. The detail link reports type 0 to the registered listener and leaves the
 * window open. The pay button shows a toast saying payment is not available here, then dismisses.
 * Instances come from getInstance or the public constructor, and the listener is set with the
 * chained setter.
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
import app.util2.ToastUtils;

/**
 * UI展示:保证金支付弹窗
 */
public class MarginPayPopWindow extends BaseFullScreenPopWindow {

    private static final String TAG = "MarginPayPopWindow";

    /**
     * 查看保证金详情通知接口回调
     */
    private MarginDetailClickListener mMarginDetailClickListener;

    public static MarginPayPopWindow getInstance(Context context) {
        return new MarginPayPopWindow(context);
    }

    /**
     * This only stores the listener, despite its name. Passing null turns detail clicks into
     * no-ops.
     */
    public MarginPayPopWindow setMarginPayPopWindow(MarginDetailClickListener
                                                            marginDetailClickListener) {
        mMarginDetailClickListener = marginDetailClickListener;
        return this;
    }

    /**
     * Forwards the click type to the listener, or does nothing when none is registered. 0 is the
     * only type the shown handlers send.
     */
    private void setClickType(int type) {
        if (null == mMarginDetailClickListener) {
            return;
        }
        mMarginDetailClickListener.margin(type);
    }

    private ImageView cancelImage;
    private TextView marginDetailButton;
    private Button payMarginButton;

    public MarginPayPopWindow(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_margin_pay, null, false);

        //查找布局id
        outsideLayout = view.findViewById(R.id.id_pop_margin_pay_main_layout);
        innerLayout = view.findViewById(R.id.id_pop_margin_pay_inner_layout);

        cancelImage = view.findViewById(R.id.id_margin_pay_cancel_image);
        marginDetailButton = view.findViewById(R.id.id_show_margin_detail_desc_button);

        payMarginButton = view.findViewById(R.id.id_margin_pay_button);


        setViewListener(view);
        return view;
    }

    private ConstraintLayout innerLayout;
    private ConstraintLayout outsideLayout;

    private void setViewListener(View view) {
        outsideLayout.setOnClickListener(v -> {
            popDismiss();
        });

        // 拦截内部点击，避免触发外层关闭
        innerLayout.setOnClickListener(v -> {

        });

        cancelImage.setOnClickListener(v -> {
            popDismiss();
        });

        marginDetailButton.setOnClickListener(v -> {
            //查看保证金
            setClickType(0);
        });

        // Nothing is paid here and the listener is not called, so callers only see the window
        // close.
        payMarginButton.setOnClickListener(v -> {
            //充值保证金
            ToastUtils.showCenterToast("功能暂未开通，请前往小程序充值");
            popDismiss();
        });
    }

    public interface MarginDetailClickListener {
        void margin(int type);
    }
}
