/*
 * Base screen for paying deductions. It inflates the layout and sets fixed labels. It adds a "余额不足
 * 充值" notice whose 充值 part is a colored clickable span, and hides the recharge text, tip area and
 * bottom bar. Subclasses fill in the balance and total through setBalanceText and setTotalText,
 * which show dash placeholders when no value is given. onCreate binds the views before setting
 * listeners, so an override of setViewListener can rely on binding.
 */
package com.dh.auction.ui.issue;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util2.ColoredClickableSpan;
import app.util2.TextUtil;

import app.binding.WaitPayBinding;

public abstract class WaitPayBaseView extends BaseStatusActivity {

    /**
     * Companion has no members beyond its constructors.
     */
    public static final Companion companion = new Companion(null);

    public WaitPayBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindInitView();
        setViewListener();
    }

    private final void bindInitView() {
        binding = WaitPayBinding.inflate(getLayoutInflater());
        setContentView(binding != null ? binding.getRoot() : null);

        WaitPayBinding waitPayBinding = binding;
        if (waitPayBinding != null){
            waitPayBinding.titleText.setText("扣款/缴纳");
            waitPayBinding.allText.setText("全选");
            waitPayBinding.allPriceText.setText("总计");
            waitPayBinding.payButton.setText("立即支付");

            SpannableString ss = new SpannableString("余额不足 " + "充值");
            int color = ContextCompat.getColor(this, R.color.blue_5098FF);
            ColoredClickableSpan span = new RechargeSpan(color);
            // The span runs from index 5, past the four-character prefix and the space, to the
            // end, so only 充值 is colored and clickable. EXCLUSIVE_EXCLUSIVE keeps text inserted at
            // either edge outside the span.
            ss.setSpan(span, 5, ("余额不足 " + "充值").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            waitPayBinding.rechargeText.setText(ss);
            waitPayBinding.rechargeText.setVisibility(View.GONE);
            waitPayBinding.tipLayout.setVisibility(View.GONE);
            waitPayBinding.bottomLayout.setVisibility(View.GONE);

            waitPayBinding.payButton.setBackground(AppCompatResources.getDrawable(this, R.drawable.shape_50_solid_orange_gradient));
            waitPayBinding.scrollView.setNoMoreData(true);
        }
        // Shows placeholders until a subclass supplies real values.
        setBalanceText(null);
        setTotalText(null);
    }

    public final void setBalanceText(String balance) {
        WaitPayBinding viewBinding = binding;
        if (viewBinding != null) {
            String amt = balance;
            // Empty input (as judged by isNullString) shows the currency symbol and "--"; "12.00"
            // shows as "卖家钱包余额 12.00".
            if (TextUtil.isNullString(amt)) {
                amt = getResources().getString(R.string.string_367_rmb_icon) + "--";
            }
            viewBinding.balanceText.setText("卖家钱包余额 " + amt);
        }
    }

    public final void setTotalText(String total) {
        WaitPayBinding viewBinding = binding;
        if (viewBinding != null) {
            String amt = total;
            // Only null gets the placeholder; unlike the balance, an empty string is shown as
            // empty.
            if (amt == null) amt = "--";
            viewBinding.totalText.setText(amt);
        }
    }

    /**
     * Not final. An override that still wants the back arrow to close the screen must call super.
     */
    public void setViewListener() {
        WaitPayBinding viewBinding = binding;
        if (viewBinding != null) {
            viewBinding.backImage.setOnClickListener((view) -> onBackClick(this, view));
        }
    }

    public final WaitPayBinding getBinding() {
        return binding;
    }

    /**
     * Static, with the activity passed explicitly; the null check throws before finish if activity
     * is null.
     */
    @SensorsDataInstrumented
    public static final void onBackClick(WaitPayBaseView activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
