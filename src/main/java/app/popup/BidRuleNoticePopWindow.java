/*
 * Notice sheet explaining the bargaining range rule: two styled text blocks, two illustrations and
 * one acknowledge button. The constructor fills everything through the view binding created in
 * initView, so the binding must exist before the constructor body runs. Only the acknowledge
 * button dismisses; taps on the background and on the panel are only reported to click tracking.
 */
package app.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.binding.AdjustAuctionDiscussBinding;

public final class BidRuleNoticePopWindow extends StatusBarPopup {
    /**
     * Shared factory; callers can use factory.create(context) instead of the constructor.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Has no initializer, so a value assigned while super(context) runs is kept. Adding an
     * initializer would reset the field to null after super returns, before the constructor body
     * reads it.
     */
    public AdjustAuctionDiscussBinding binding;

    public static final class Factory {
        public Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final BidRuleNoticePopWindow create(Context context) {
            // A null context fails here with Kotlin's standard null-parameter exception, before
            // any popup is built.
            Intrinsics.checkNotNullParameter(context, "context");
            return new BidRuleNoticePopWindow(context);
        }
    }

    public BidRuleNoticePopWindow(Context context) {
        super(context);

        setFocusable(true);

        binding.title.setText("议价规则调整通知");

        String contentStr1 = "尊敬的示例平台商家： \n" +
                "   自2025年5月16日起，平台为保障交易效率，" +
                "特此公示可议价范围。\n" +
                "   若您勾选了【参与暗拍议价】按钮，买家报价在可议价范围内将为您推送议价任务，" +
                "可议价范围将在您的定价页面展示。";

        final SpannableString spannableString1 = new SpannableString(contentStr1);
        // Bolds the first 12 characters, which cover the greeting line including its trailing
        // space and line break. The indices are fixed, so editing the text shifts what is bold,
        // and an end beyond the length throws IndexOutOfBoundsException.
        spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.contentOne.setText(spannableString1);

        binding.imgOne.setImageResource(R.drawable.discuss_auction_tip_one);

        String contentStr2 = "   *可议价范围仅为判断是否为您推送议价订单的条件，实际议价金额以推单为准。\n" +
                "   平台提倡直接中标成交，议价成交作为辅助功能，" +
                "为保障您在售物品流速，建议按照市场行情合理定价，勿定高价。";

        final SpannableString spannableString2 = new SpannableString(contentStr2);
        // Colours characters 0 to 40 orange, which cover the whole first asterisked sentence and
        // its line break. Like the bold span, these fixed indices must track any change to the
        // text.
        spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.orange_FF4C00)), 0, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.imgTwo.setImageResource(R.drawable.discuss_auction_tip_two);
        binding.contentTwo.setText(spannableString2);

        binding.innerLayout.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_16_white_top));
        binding.confirmBt.setText("我知道了");

        setClickListeners();

    }

    @Override
    public View initView() {
        binding = AdjustAuctionDiscussBinding.inflate(LayoutInflater.from(mContext));
        return binding.getRoot();
    }

    public final void setClickListeners() {
        // A background tap only tracks the click and does not dismiss, so within this class the
        // notice closes only through the confirm button.
        binding.rootLayout.setOnClickListener(v -> onCloseClick(v));
        binding.innerLayout.setOnClickListener(v -> onSecondaryClick(v));
        binding.confirmBt.setOnClickListener(v -> onKnowClick(this, v));
    }


    @SensorsDataInstrumented
    public static final void onKnowClick(BidRuleNoticePopWindow bidRuleNoticePopWindow, View view) {
        // Checks the captured popup is non-null before dismissing it and tracking the click.
        Intrinsics.checkNotNullParameter(bidRuleNoticePopWindow, "this$0");
        bidRuleNoticePopWindow.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onCloseClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onSecondaryClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
