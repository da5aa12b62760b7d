/*
 * Shows the user's deposit balance and refreshes it on every resume. The balance is fetched on the
 * network executor and written into the views on the main thread. The top-up and withdraw controls
 * only show a notice toast.
 */
package com.dh.auction.ui.personalcenter.margin;

import android.os.Bundle;

import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.DepositBalance;
import com.dh.auction.databinding.ActivityMarginInvestBinding;
import app.util2.ToastUtils;
import app.util2.AppExecutors;
import app.util2.DepositBalanceUtil;

public class MarginInvestActivity extends BaseStatusActivity {
    private static final String TAG = "AppCompatActivity";
    private ActivityMarginInvestBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMarginInvestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume keeps the figures current when the user returns to this
        // screen.
        getMargin();
    }

    private void setListener() {
        binding.idMarginInvestDetailBackImage.setOnClickListener((v) -> {
            onBackPressed();
        });

        binding.idMarginInvestTitleText.setOnClickListener((v) -> {
            onBackPressed();
        });

        // Neither button starts a payment flow; each only shows a toast.
        binding.idMarginInvestConfirmButton.setOnClickListener((v) -> {
            ToastUtils.showCenterToast("功能暂未开通，请前往小程序充值");
        });

        binding.idMarginCashOutText.setOnClickListener((v) -> {
            ToastUtils.showCenterToast("功能暂未开通，请前往小程序提现");
        });
    }

    /**
     * 获取保证金信息
     */
    private void getMargin() {
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            DepositBalance depositBalance = DepositBalanceUtil.fetchDepositBalance();
            // A null result leaves the views as they were.
            if (depositBalance == null) {
                return;
            }

            AppExecutors.getInstance().getMainThreadExecutor().execute(()->{
                // the activity may have been destroyed while the request was running
                if (binding == null) {
                    return;
                }
                binding.idGetUseMarginText.setText("￥" + depositBalance.availableAmount);
                // The threshold is inclusive at 500: an available amount of 499 gets the
                // not-eligible label, and 500 gets the eligible one.
                if (depositBalance.availableAmount < 500) {
                    binding.idUseMarginNumTitle.setText("不可参与暗拍");
                } else {
                    binding.idUseMarginNumTitle.setText("可参与暗拍");
                }
                binding.idGetFreezeMarginText.setText("￥" + depositBalance.frozenAmount);
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
