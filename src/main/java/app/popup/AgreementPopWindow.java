/*
 * Shows a full-screen popup asking the user to accept two service agreements. The text view
 * carries two clickable title spans, and each opens an agreement page in WebViewActivity for the
 * current user. The sign button dismisses the popup and forwards the tap to the listener set
 * through setOnConfirmListener. Every click path, including the early returns, ends with a
 * SensorsData click record.
 */
package app.popup;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.SignContractBinding;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.activity.web.WebViewActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @摘要：同意协议pop
 */
public class AgreementPopWindow extends BaseFullScreenPopWindow {

    /**
     * Receives the sign-button tap after the popup has been dismissed; when it is null the tap
     * only dismisses and is tracked.
     */
    public View.OnClickListener clickListener;
    public SignContractBinding binding;

    public AgreementPopWindow(Context mContext) {
        super(mContext);
        setClippingStatus();
    }

    @Override
    public View initView() {
        binding = SignContractBinding.inflate(LayoutInflater.from(mContext));
        // Without LinkMovementMethod the text view ignores taps on ClickableSpan ranges, so
        // neither agreement link would open.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvContent.setText(buildAgreementText());

        binding.btnSign.setOnClickListener(this::onConfirmClick);

        return binding.getRoot();
    }


    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        // Dismissal runs before the listener, so the listener always sees an already-closed popup.
        popDismiss();
        if (clickListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        clickListener.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 构建文本追加点击事件
     */
    public final SpannableString buildAgreementText() {
        // The span offsets below are character indices into this exact text. Range 12 to 23 covers
        // the first bracketed title with its brackets (characters 12 through 22), and range 24 to
        // 37 covers the second (24 through 36, the end of the text). Editing this text means
        // recomputing both ranges.
        SpannableString spannableString = new SpannableString(
                "为了保障您的权益，请了解《平安结算通服务协议》、《产业结算通会员服务协议》");
        //富文本1加点击
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                UserInfo user = BaseApplication.getCurrentUser();
                // With no logged-in user the link only records the click, because the page URL
                // needs the user's name as a query parameter.
                if (user == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                intent.putExtra("Web_Url", "https://my.orangebank.com.cn/orgLogin/hd/act/jianzb/jzbxy.html?name=" + user.name);
                view.getContext().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super sets only this link color and skips the default
                // underline.
                ds.setColor(0xFF1A79FF);
            }
        }, 12, 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //富文本2加点击
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                UserInfo user = BaseApplication.getCurrentUser();
                if (user == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                intent.putExtra("Web_Url", "https://my.orangebank.com.cn/orgLogin/hd/act/jianzb/B2BClearing.html?name=" + user.name);
                view.getContext().startActivity(intent);

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(0xFF1A79FF);
            }
        }, 24, 37, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
