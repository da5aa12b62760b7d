/*
 * Screen that confirms a fixed transfer amount read from the "recharge_money" intent extra. The
 * amount is stored in hundredths of the displayed unit. onCreate runs steps in a set order:
 * bindViews must create the view model and view references before observeWallet and setListener
 * use them. Wallet LiveData updates go through onWalletChanged to handleWalletResult, which shows
 * the balance and restyles the confirm button. A confirm click rejects a zero amount or an
 * insufficient balance; otherwise it opens MutualTransferResultActivity with the amount and
 * finishes.
 */
package com.dh.auction.ui.issue;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.NewWallet;

import java.math.BigDecimal;

import app.util2.ColoredClickableSpan;
import app.util2.LogUtil;
import app.util2.NumberUtils;
import app.util2.TextUtil;

import app.tracking.OrderTrack;

import app.binding.ActivityBuyAndSellMutualTransferBinding;
import app.util2.ToastUtils;

public class BuyAndSellMutualTransferActivity extends BaseStatusActivity {
    private static final String TAG = "BuyAndSellMutualTransferActivity";
    public MutualTransferViewModel viewModel;
    public TextView transferAmountText;
    public Button confirmButton;
    public TextView refreshText;
    public TextView pendingFeeText;
    public long rechargeMoney = 0;
    public NewWallet wallet = null;
    public ConstraintLayout loadingLayout;
    public ImageView backButton;
    public TextView balanceHintText;
    public ActivityBuyAndSellMutualTransferBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBuyAndSellMutualTransferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        loadIntentData();
        bindViews();

        observeWallet();
        setListener();

        refreshWallet();
        showTransferAmount();

    }

    public final void setListener() {
        refreshText.setOnClickListener(this::onRefreshClick);
        backButton.setOnClickListener(v->{
            onBackPressed();
        });
        confirmButton.setOnClickListener(v->{
            onConfirmClick();
        });
    }

    public final void observeWallet() {
        viewModel.getNewWalletLiveData().observe(this, this::onWalletChanged);
    }

    public final void refreshWallet() {
        showProgressMain(true, loadingLayout);
        viewModel.getUserWalletInfo();
    }

    /**
     * Returns false until a wallet has arrived, so confirming is refused while loading.
     */
    public final boolean isBalanceEnough() {
        if (wallet == null) {
            return false;
        }
        LogUtil.debug(TAG, "getBuyerAvailBal():" + getBuyerAvailBal());
        LogUtil.debug(TAG, "rechargeMoney:" + rechargeMoney / 100);
        // rechargeMoney / 100.0 is floating-point division, so 12345 compares as 123.45 against a double balance.
        return getBuyerAvailBal() >= rechargeMoney / 100.0;
    }

    public final double getBuyerAvailBal() {
        if (wallet == null) {
            return 0;
        }
        return wallet.auctionAcctAvailBal;
    }

    /**
     * Bundle.getLong returns 0 when the extra is absent, and onConfirmClick then rejects the zero
     * amount.
     */
    public final void loadIntentData() {
        Bundle data = getIntent().getExtras();
        rechargeMoney = data.getLong("recharge_money");
        LogUtil.debug(TAG, "转出金额：rechargeMoney:" + rechargeMoney);
    }

    public final void bindViews() {
        viewModel = new MutualTransferViewModel();
        transferAmountText = binding.idPriceEt;
        confirmButton = binding.idConfirmTransferButton;
        refreshText = binding.idCanTransferMoneyTv;
        pendingFeeText = binding.idHintMoneyInfoTv;
        loadingLayout = binding.transferRootLayout;
        backButton = binding.idTransferBackImage;
        balanceHintText = binding.idBalanceHintTv;
    }

    public final void openResultPage(long rechargeMoney) {
        Intent intent = new Intent(this, MutualTransferResultActivity.class);
        intent.putExtra("transfer_money", rechargeMoney);
        startActivity(intent);
        finish();
    }

    public final void onConfirmClick() {
        // The tracking event fires before validation, so rejected clicks are recorded too.
        OrderTrack.trackFundTransfer(wallet != null ? "" + wallet.auctionAcctAvailBal : "", NumberUtils.divideAndRound(rechargeMoney, 100));
        if (rechargeMoney == 0) {
            ToastUtils.showCenterToast("买家钱包可转资金余额不能为0");
        } else {
            if (!isBalanceEnough()) {
                ToastUtils.showCenterToast("买家钱包可转资金余额不足");
            } else {
                openResultPage(rechargeMoney);

            }
        }
    }

    /**
     * A null wallet is stored and the method returns early, leaving the progress view unchanged.
     */
    public final void onWalletChanged(NewWallet wallet) {
        this.wallet = wallet;
        if (this.wallet == null) {
            return;
        }
        showProgressMain(false, loadingLayout);
        handleWalletResult(wallet);
    }

    /**
     * A result code other than "0000" shows a zero balance. A closed wallet returns without
     * updating the balance or the button.
     */
    public final void handleWalletResult(NewWallet wallet) {
        if (TextUtil.isBlankOrNullString(wallet.pingAnResultCode) || !wallet.pingAnResultCode.equals("0000")) {
            ToastUtils.showCenterToast("钱包数据获取失败，请刷新重试~");
            showAvailableBalance(false, wallet);
        } else {
            if (!wallet.openStatus) {
                return;
            } else {
                showAvailableBalance(true, wallet);
                updateConfirmButton(isBalanceEnough());
            }

        }

    }

    public final void showTransferAmount() {
        // BigDecimal division by 100 always terminates and keeps exact decimals. For example,
        // 12345 becomes "123.45" before thousands formatting.
        String formatTransferAmount = TextUtil.formatThousands("" + new BigDecimal(rechargeMoney).divide(new BigDecimal(100)));
        transferAmountText.setText(formatTransferAmount);
        pendingFeeText.setText("您的卖家钱包有待扣费用，请至少转出" + formatTransferAmount + "元");
    }

    public final void showAvailableBalance(boolean hasWallet, NewWallet wallet) {
        String balanceStr = "可转资金 ";
        if (!hasWallet) {
            balanceStr += TextUtil.formatThousands("0");
        } else {
            balanceStr += TextUtil.formatThousands("" + wallet.auctionAcctAvailBal);

        }
        // The span covers the three appended characters, the space and the two-character refresh
        // label.
        SpannableString spannableString = new SpannableString(balanceStr + " 刷新");
        spannableString.setSpan(new ColoredClickableSpan(getResources().getColor(R.color.blue_5098FF))
                , balanceStr.length(), balanceStr.length() + 3, 0);
        refreshText.setText(spannableString);
    }

    private void onRefreshClick(View v) {
        refreshWallet();

    }

    /**
     * A zero amount always gets the half style, whatever the balance. In the hint, "买家资金可转 " is 7
     * characters long, so span 7–11 colours only the last four characters.
     */
    public final void updateConfirmButton(boolean balanceIsEnough) {
        LogUtil.debug(TAG, "balanceIsEnough:" + balanceIsEnough);
        if (rechargeMoney == 0) {
            confirmButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half));
            return;
        }

        if (!balanceIsEnough) {
            confirmButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.shape_50_solid_orange_gradient_half));
            balanceHintText.setVisibility(View.VISIBLE);
            String balText = "买家资金可转 " + "余额不足";
            SpannableString spannableString = new SpannableString(balText);
            spannableString.setSpan(new ColoredClickableSpan(getResources().getColor(R.color.text_color_red))
                    , 7, 11, 0);
            balanceHintText.setText(spannableString);

        } else {
            confirmButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.shape_50_solid_orange_gradient));
            balanceHintText.setVisibility(View.GONE);

        }


    }
}
