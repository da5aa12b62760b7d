/*
 * Shows the account a user pays into and lets them enter an amount to top up the wallet. On every
 * resume it fetches the account name and number on the network executor through
 * WalletInvestViewModel, then posts them to the main thread and reveals a copy-to-clipboard
 * button. A watcher on the amount field restyles the field and confirm button and swaps its length
 * filter. Confirm parses the amount, asks the view model for a payment URL off the main thread,
 * and opens any URL it gets in WebViewActivity before closing this screen.
 */
package com.dh.auction.ui.invest;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dh.auction.R;
import com.dh.auction.databinding.ActivityWalletInvestBinding;
import com.dh.auction.util.MyWatcher;
import com.dh.auction.util.UnitUtil;
import app.util2.ToastUtils;
import app.util2.TextUtil;
import app.util2.AppExecutors;
import com.dh.auction.ui.activity.web.WebViewActivity;

public class WalletInvestActivity extends AppCompatActivity {
    private static final String TAG = "WalletInvestActivity";
    private ActivityWalletInvestBinding binding;
    /**
     * Used while the text is shorter than 7 characters or has no dot, so a whole amount is capped
     * at 7 digits.
     */
    private final InputFilter.LengthFilter sevenLengthFilter = new InputFilter.LengthFilter(7);

    /**
     * Swapped in once the text is at least 7 characters and contains a dot. For example, typing
     * "123456." (7 chars) switches to this filter, so decimals can still follow, up to 10
     * characters in all.
     */
    private final InputFilter.LengthFilter tenLengthFilter = new InputFilter.LengthFilter(10);

    private WalletInvestViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletInvestBinding.inflate(getLayoutInflater());
        mViewModel = new ViewModelProvider(this).get(WalletInvestViewModel.class);
        setContentView(binding.getRoot());
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so the account shown is refreshed
        // whenever the screen comes back to the front.
        getData();
    }

    private void getData() {
        // getAccountInfo makes a blocking network call, so it runs here. A null bean (empty,
        // unparsable or non-success response) leaves the views as they are.
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            WalletInvestViewModel.AccountBean bean = mViewModel.getAccountInfo();
            if (bean == null) {
                return;
            }

            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                // onDestroy nulls binding, so this guard skips the update if the screen was
                // destroyed while the request ran.
                if (binding == null) {
                    return;
                }
                binding.idAccountUserNameText.setText(bean.accountName);
                binding.idAccountNumberText.setText(bean.accountNo);
                // The copy button stays hidden until an account number has been loaded.
                binding.idAccountNumberCopyButton.setVisibility(View.VISIBLE);
                binding.idAccountNumberCopyButton.setOnClickListener(v -> {
                    ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData data = ClipData.newPlainText("account", binding.idAccountNumberText.getText().toString());
                    manager.setPrimaryClip(data);
                    ToastUtils.showCenterToast("复制成功");
                });
            });

        });
    }

    private void setListener() {
        // Two watchers are attached to one field; this one handles styling and filters, and
        // MyWatcher(-1, 2) is added after it.
        binding.idInvestNumberEdit.addTextChangedListener(textWatcher);
        binding.idInvestNumberEdit.addTextChangedListener(new MyWatcher(-1, 2));

        binding.idInvestConfirmButton.setOnClickListener(v -> invest());

        binding.idWalletInvestBackImage.setOnClickListener(v -> onBackPressed());
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Blank input gets small text and the half-transparent button; any content gets 36sp
            // text and the solid button.
            if (TextUtil.isBlankOrNullString(binding.idInvestNumberEdit.getText().toString())) {
                binding.idInvestNumberEdit.setTextSize(12);
                binding.idInvestConfirmButton.setBackground(getResources().getDrawable(R.drawable.shape_corners_50_red_to_white_half_transparent));
            } else {
                binding.idInvestNumberEdit.setTextSize(36);
                binding.idInvestConfirmButton.setBackground(getResources().getDrawable(R.drawable.shape_corner_solid_50_red));

            }
            String str = binding.idInvestNumberEdit.getText().toString();
            // Re-evaluated on every change, so deleting the dot or shortening the text switches
            // back to the 7-character filter.
            if (str.length() >= 7 && str.contains(".")) {
                // setFilters replaces the whole filter array, so exactly one length filter is
                // active at a time.
                binding.idInvestNumberEdit.setFilters(new InputFilter[]{tenLengthFilter});
            } else {
                binding.idInvestNumberEdit.setFilters(new InputFilter[]{sevenLengthFilter});
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    private void invest() {
        // A blank field makes confirm do nothing.
        if (TextUtil.isBlankOrNullString(binding.idInvestNumberEdit.getText().toString())) {
            return;
        }
        float num = Float.parseFloat(binding.idInvestNumberEdit.getText().toString());
        AppExecutors.getInstance().getNetworkExecutor().execute(() -> {
            // accountInvest sends the amount in hundredths and returns the server's data string,
            // or null on any failure.
            String data = mViewModel.accountInvest(num);
            AppExecutors.getInstance().getMainThreadExecutor().execute(() -> gotoInvest(data));
        });


    }

    private void gotoInvest(String url) {
        // Only a non-null result containing "http" opens the web page; otherwise the screen stays
        // on the form.
        if (url == null || !url.contains("http")) {
            return;
        }

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("Web_Url", url);
        startActivity(intent);
        // finish() removes this screen from the back stack, so leaving the web page does not
        // return to the amount form.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so callbacks posted from the network executor see null and do not touch released
        // views.
        binding = null;
    }
}
