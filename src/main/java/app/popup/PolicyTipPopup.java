/*
 * Builds a popup that explains the platform's bargaining rules, with a fixed title, a styled
 * notice and a single acknowledge button. The constructor fills in the binding that initView
 * inflated. It styles the notice with a bold greeting and an orange second paragraph, then wires
 * the clicks. Taps on the backdrop or the card are only tracked. The acknowledge button closes the
 * popup and passes 1 to onConfirm when that is set.
 */
package app.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.binding.DiscussPopupBinding;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * @description 平台议价功能说明弹窗
 **/
public final class PolicyTipPopup extends StatusBarPopup {

    /**
     * Shared factory whose create builds a new popup on each call.
     */
    public static final Factory factory = new Factory();
    /**
     * Invoked with 1 after the acknowledge button closes the popup, and it may be left null.
     */
    public Function1<? super Integer, Unit> onConfirm;

    public DiscussPopupBinding binding;

    public PolicyTipPopup(Context context) {
        super(context);

        setStatusBarChangeEnabled(false);
        setClippingStatus();

        setFocusable(true);

        // getBinding must already return the inflated binding at this point, since initView is
        // what assigns it.
        DiscussPopupBinding cb = getBinding();
        cb.titleText.setText("平台议价功能说明");

        SpannableString content = new SpannableString(
                "尊敬的示例平台买家：\n"
                + "    自2025年5月16日起，平台为保障交易效率，对于带有“可议价”标签的商品，将展示议价范围，若您的报价不在议价范围内，则中标率为零。\n"
                + "    *平台提倡直接中标，议价仅作为提升您中标率的辅助功能，建议您合理报价，报价≥起拍价中标率更高！\n"
                + "    对于不带“可议价”标签的商品，您的报价需≥起拍价才有可能中标，否则中标率为零。"
        );
        // 第一行加粗
        content.setSpan(new StyleSpan(Typeface.BOLD), 0, 11,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The orange span covers exactly the second paragraph, because its bounds are the length
        // of the text before it and the length of the text through its end, so these literals must
        // change in step with the string above.
        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.orange_FF4C00)),
                ("尊敬的示例平台买家：\n"
                        + "    自2025年5月16日起，平台为保障交易效率，对于带有“可议价”标签的商品，将展示议价范围，若您的报价不在议价范围内，则中标率为零。\n"
                ).length(),
                ("尊敬的示例平台买家：\n"
                        + "    自2025年5月16日起，平台为保障交易效率，对于带有“可议价”标签的商品，将展示议价范围，若您的报价不在议价范围内，则中标率为零。\n"
                        + "    *平台提倡直接中标，议价仅作为提升您中标率的辅助功能，建议您合理报价，报价≥起拍价中标率更高！\n"
                ).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cb.contentText.setText(content);
        cb.confirmButton.setText("我知道了");

        // Gives the card a white background with rounded corners; applyStyle swaps it for one
        // rounded only at the top.
        cb.innerLayout.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_16_white));
        bindListeners();
    }

    @Override
    public View initView() {
        DiscussPopupBinding i = DiscussPopupBinding.inflate(LayoutInflater.from(mContext));
        setBinding(i);
        return getBinding().getRoot();
    }

    /**
     * Restyles the card as a full-width sheet: clipping is turned on, the backdrop gets a
     * translucent color, the card loses its side margins and top constraint, and the text gets
     * 14sp with extra bottom padding.
     */
    public final void applyStyle() {
        mPopWindow.setClippingEnabled(true);

        DiscussPopupBinding b = getBinding();
        b.container.setBackgroundResource(R.color.black_halt_transparent_16);
        b.innerLayout.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_16_white_top));


        ViewGroup.LayoutParams layoutParams = b.innerLayout.getLayoutParams();
        if (layoutParams != null) {
            ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) layoutParams;
            clp.leftMargin = 0;
            clp.rightMargin = 0;
            // -1 is ConstraintLayout.LayoutParams.UNSET, which detaches the card's top so its
            // remaining constraints position it.
            clp.topToTop = -1;
        }

        // 调整内容文本样式
        b.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        b.contentText.setPadding(
                DimensionUtils.dpToPxInt(12),
                DimensionUtils.dpToPxInt(16),
                DimensionUtils.dpToPxInt(12),
                DimensionUtils.dpToPxInt(50)
        );

        // 底部按钮两侧留白
        ViewGroup.LayoutParams lp = b.confirmButton.getLayoutParams();
        if (lp != null) {
            ViewGroup.MarginLayoutParams clp = (ConstraintLayout.LayoutParams) lp;
            clp.leftMargin = DimensionUtils.dpToPxInt(8);
            clp.rightMargin = DimensionUtils.dpToPxInt(8);
        }
    }

    public final void bindListeners() {
        DiscussPopupBinding b = getBinding();

        // Backdrop and card clicks only record analytics and leave the popup open, and the card's
        // own listener consumes taps on it so they never reach the backdrop.
        b.container.setOnClickListener(PolicyTipPopup::onBackgroundClick);
        b.innerLayout.setOnClickListener(PolicyTipPopup::onPanelClick);
        b.confirmButton.setOnClickListener(view -> onConfirmClick(this, view));
    }

    @SensorsDataInstrumented
    public static final void onBackgroundClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onPanelClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onConfirmClick(PolicyTipPopup popup, View view) {
        // The popup closes before the callback runs, so the callback sees it already dismissed.
        popup.popDismiss();
        Function1<? super Integer, Unit> callback = popup.onConfirm;
        if (callback != null) {
            callback.invoke(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final DiscussPopupBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(DiscussPopupBinding binding) {
        this.binding = binding;
    }

    public static final class Factory {

        public final PolicyTipPopup create(Context context) {
            return new PolicyTipPopup(context);
        }
    }
}
