/*
 * Bottom-sheet checkout that shows the amount due and the wallet balance and lets the user pay
 * from the wallet. Callers chain setWallet and setPay, and each one refreshes the amount and
 * balance text. They then register the pay and top-up listeners and call showPop. showPop centers
 * the window and runs onShowPop, which uses the wallet's open flag and balance to decide whether
 * the wallet option and pay button are enabled. Paying goes through the checked radio button, and
 * the top-up text reports the wallet's open flag to its listener.
 */
package com.dh.auction.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.bean.Wallet;
import app.util2.ToastUtils;

/**
 * 支付订单的弹窗
 */
public class PayOrderPopWindow extends BasePopWindowWrapper {

    private static final String TAG = "PayOrderPopWindow";

    private Wallet mWallet;

    /**
     * Calls showBalance right away, so the text views must already exist. Passing null refreshes
     * only the total and leaves the balance label unchanged.
     */
    public PayOrderPopWindow setWallet(Wallet wallet) {
        mWallet = wallet;
        showBalance();
        return this;
    }
    /**
     * Amount due. It is shown in the total label and compared against the wallet balance in
     * onShowPop.
     */
    private double mustPay = 0;

    /**
     * Public builder overload that takes the amount. The boolean overload below is the private
     * dispatch to the pay listener, so a boolean argument selects that one instead.
     */
    public PayOrderPopWindow setPay(double paying) {
        mustPay = paying;
        showBalance();
        return this;
    }

    public interface OnPayConfirmListener {
        void pay(boolean confirm);
    }

    private OnPayConfirmListener mOnPayConfirmListener;

    public PayOrderPopWindow setOnPayConfirmListener(OnPayConfirmListener onPayConfirmListener) {
        mOnPayConfirmListener = onPayConfirmListener;
        return this;
    }

    private void setPay(boolean pay) {
        if (null == mOnPayConfirmListener) {
            return;
        }
        mOnPayConfirmListener.pay(pay);
    }

    public interface OnInvestListener {
        void invest(boolean investNow);
    }

    private OnInvestListener mOnInvestListener;

    public PayOrderPopWindow setOnInvestListener(OnInvestListener onInvestListener) {
        mOnInvestListener = onInvestListener;
        return this;
    }

    /**
     * The window is dismissed only when a listener exists. Without one, tapping the top-up text
     * does nothing and the window stays open.
     */
    private void setInvest(boolean investNow) {
        if (null == mOnInvestListener) {
            return;
        }
        mOnInvestListener.invest(investNow);
        popDismiss();
    }

    /**
     * There are three outcomes. A closed wallet or a balance below the amount shows the top-up
     * text (each with its own string), unchecks and hides the wallet option, and disables the pay
     * button with the faded background. Otherwise the text is hidden, the wallet option is checked
     * and paying is enabled. With no wallet set nothing changes.
     */
    @Override
    protected void onShowPop() {
        if (null == mWallet) {
            return;
        }
        if (!mWallet.isOpen) {
            investText.setVisibility(View.VISIBLE);
            investText.setText(mContext.getResources().getString(R.string.string_166));
            tsCheck.setChecked(false);
            tsCheck.setVisibility(View.INVISIBLE);
            payButton.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corners_5_red_to_white_half_transparent));
            payButton.setEnabled(false);
        } else {
            // The balance string is parsed as a whole number and widened to double for the
            // comparison. For example, balance "50" against mustPay 80.5 gives 50.0 < 80.5, so
            // paying is blocked.
            if (Long.parseLong(mWallet.balance) < mustPay) {
                investText.setVisibility(View.VISIBLE);
                investText.setText(mContext.getResources().getString(R.string.string_165));
                tsCheck.setChecked(false);
                tsCheck.setVisibility(View.INVISIBLE);
                payButton.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corners_5_red_to_white_half_transparent));
                payButton.setEnabled(false);
            } else {
                investText.setVisibility(View.INVISIBLE);
                tsCheck.setVisibility(View.VISIBLE);
                tsCheck.setChecked(true);
                payButton.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corner_solid_5_red));
                payButton.setEnabled(true);
            }
        }

    }

    private ConstraintLayout mainLayout;
    private ConstraintLayout innerLayout;
    private TextView tsBalanceText;
    private TextView tencentBalanceText;
    private RadioButton tsCheck;
    private Button payButton;
    private ImageView cancelImage;
    private TextView mustPayText;
    private RadioGroup payWaySelectRadioGroup;
    private TextView investText;

    public PayOrderPopWindow(Context context) {
        super(context);
        basePopWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        basePopWindow.setAnimationStyle(R.style.Animation_bottom_Sheet);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_pay_order, null, false);

        mainLayout = view.findViewById(R.id.id_pop_pay_orders_main_layout);
        innerLayout = view.findViewById(R.id.id_pop_pay_orders_inner_layout);

        tsBalanceText = view.findViewById(R.id.id_wallet_balance_ts);
        tencentBalanceText = view.findViewById(R.id.id_wallet_balance_tencent);
        payButton = view.findViewById(R.id.id_pay_order_buy_button);
        cancelImage = view.findViewById(R.id.id_pay_order_cancel_image);
        mustPayText = view.findViewById(R.id.id_pay_money_total_text);
        payWaySelectRadioGroup = view.findViewById(R.id.id_wallet_type_select_group);
        investText = view.findViewById(R.id.id_invest_text);
        tsCheck = view.findViewById(R.id.id_pay_ts_checked);

        setViewListener();
        return view;
    }

    @Override
    protected void setViewListener() {

        mainLayout.setOnClickListener(v -> {
            popDismiss();
        });

        // 拦截内部点击，避免触发外层关闭
        innerLayout.setOnClickListener(v -> {

        });

        payButton.setOnClickListener(v -> {
            confirm();
        });

        cancelImage.setOnClickListener(v -> {
            popDismiss();
        });

        investText.setOnClickListener(v -> {
            // Passes the wallet's open flag, false for a closed wallet, so the listener can tell
            // opening a wallet apart from adding funds.
            setInvest(mWallet.isOpen);
        });
    }

    /**
     * 确认支付
     */
    private void confirm() {
        // Only the two listed ids act. The WeChat option shows a not-available toast and keeps the
        // window open. The wallet option notifies the listener with true and dismisses. With
        // nothing checked the id is -1, which matches neither case, so the tap does nothing.
        switch (payWaySelectRadioGroup.getCheckedRadioButtonId()) {
            case R.id.id_pay_tencent_checked:
                ToastUtils.showCenterToast("暂未开通微信支付");
                break;
            case R.id.id_pay_ts_checked:
                setPay(true);
                popDismiss();
                break;
        }
    }

    /**
     * 显示钱包余额
     */
    private void showBalance() {
        // Runs before the wallet check, so the total is refreshed even without a wallet. The
        // double is concatenated directly, so an amount of 80 shows as "￥80.0".
        mustPayText.setText("￥" + mustPay);

        if (null == mWallet) {
            return;
        }

        tsBalanceText.setText("(余额 : ￥ " + mWallet.balance + ")");
    }

    @Override
    public void showPop(View parentView) {
        if (basePopWindow == null) {
            return;
        }
        basePopWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        // onShowPop runs after the window is shown, so the enabled state reflects whatever wallet
        // and amount were set before this call.
        onShowPop();
    }

    @Override
    protected void initHeight(View view, WindowManager windowManager) {

    }

}
