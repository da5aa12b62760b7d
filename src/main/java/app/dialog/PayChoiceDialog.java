/*
 * Bottom sheet that offers pay now (choice 1) or pay later (choice 2), with a checkbox. Each
 * button reports the choice and the checkbox state, dismisses, saves a remember record on the disk
 * executor, and then calls the listener. Pay later also shows a toast pointing to the
 * pending-payment list when showHint is true. onCreate must run initViews before initSuspendText
 * and bindClicks, because both use the views it looks up.
 */
package app.dialog;

import survey2.BehaviorRecord;
import survey2.PageKeys;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.survey.AppDatabase;

import app.util2.AppExecutors;
import app.util2.ToastUtils;
import app.util2.SensorEventReporter;

public class PayChoiceDialog extends Dialog {
    public PayChoiceListener listener;
    public CheckBox checkBox;
    public TextView confirmPayView;
    public TextView suspendPayView;
    /**
     * This only affects the pay-later button. Set it to false before the click to suppress the
     * toast.
     */
    public boolean showHint = true;  // 控制Toast是否显示

    public PayChoiceDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    public final void bindClicks() {
        confirmPayView.setOnClickListener(view -> {
            // The first argument matches the listener's choice code: 1 here and 2 in the pay-later
            // handler.
            SensorEventReporter.reportPayingConfirm(1, checkBox.isChecked());
            dismiss();
            // The background task reads the checkbox state when it runs, not at click time.
            saveChoiceAsync();
            if (listener != null) {
                listener.onChoose(1); // 立即付款
            }
        });
        suspendPayView.setOnClickListener(view -> {
            SensorEventReporter.reportPayingConfirm(2, checkBox.isChecked());
            dismiss();
            saveChoiceAsync();
            if (showHint) {
                ToastUtils.showCenterToast("请到“待付款”订单列表完成支付～");
            }
            if (listener != null) {
                listener.onChoose(2); // 暂不支付
            }
        });
    }

    public final void initViews() {
        confirmPayView = findViewById(R.id.comfirm_pay);
        suspendPayView = findViewById(R.id.suspend_pay);
        checkBox = findViewById(R.id.check_box);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quick_pay_confim_layout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
        initViews();
        initSuspendText();
        bindClicks();
    }

    public final void initSuspendText() {
        buildSuspendText(suspendPayView);
    }

    public final void buildSuspendText(TextView textView) {
        // Builds a two-line label: a 16dp dark main title, a newline, then an 11dp gray subtitle
        // in parentheses. Each span covers only its own SpannableString, so the two sizes and
        // colors do not mix.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        //添加主标题
        SpannableString mainText = new SpannableString("暂不支付");
        mainText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.black_131415)), 0, mainText.length(), 0);
        mainText.setSpan(new AbsoluteSizeSpan(16, true), 0, mainText.length(), 0);
        builder.append(mainText);

        //添加副标题
        builder.append("\n");

        SpannableString subText = new SpannableString("(生成待付款订单)");
        subText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.text_color_gray_666666)), 0, subText.length(), 0);
        subText.setSpan(new AbsoluteSizeSpan(11, true), 0, subText.length(), 0);
        builder.append(subText);

        textView.setText(builder);
    }

    public final void saveChoiceAsync() {
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            saveRememberChoice();
        });
    }

    /**
     * Does nothing when there is no current user or the checkbox is unchecked. Otherwise it
     * inserts a behavior record keyed by the user id and the pay-confirm-dialog page key, with
     * value 1 and the current time.
     */
    private void saveRememberChoice() {
        UserInfo currentUser = BaseApplication.getCurrentUser();
        if (currentUser == null) {
            return;
        }
        if (checkBox != null && checkBox.isChecked()) {
            AppDatabase.getDatabase(BaseApplication.getAppContext())
                    .getUserBehaviorDao()
                    .insert(new BehaviorRecord(String.valueOf(currentUser.id), PageKeys.showPayConfirmDialog, 1, System.currentTimeMillis()));
        }
    }

    public interface PayChoiceListener {
        void onChoose(int choice); // 1立即付款, 2暂不支付
    }
}
