/*
 * Full-screen confirmation dialog telling a seller that cancelling an order costs a compensation
 * charge taken from the deposit, with the amount shown in valueText. initView binds the views and
 * attaches listeners. The constructor then fills in default texts and the rounded white card, so
 * it relies on those views being bound when super returns. A tip icon reveals an explanatory tip
 * text; while that text is visible, the next tap on the backdrop, the card or either button only
 * hides it. Otherwise cancel and confirm report codes 0 and 1 to the optional listener, then
 * dismiss.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.util2.DrawableUtils;
import app.util2.TextUtil;

/**
 * 卖家操作损失
 */
public final class SellerDamagesPopup extends FullScreenPop {
    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;
    public TextView titleText;
    public TextView valueText;
    public TextView tipText;
    public TextView cancelButton;
    public TextView confirmButton;
    public ImageView tipImage;
    public TextView tipBackText;

    public SellerDamagesPopup(Context context) {
        super(context);

        setClippingStatus();
        setFocusable(true);

        innerLayout.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(mContext, R.color.white), 8));
        titleText.setText("取消此订单需要补偿买家违约金");
        tipText.setText("该金额将自动从保证金划扣");

        cancelButton.setText("再想想");
        confirmButton.setText("确认");
        // Starts empty; setValue supplies the amount.
        valueText.setText("");
    }

    @Override
    public View initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.pop_window_seller_damages, null, false);
        bindViews(v);
        setListeners();
        return v;
    }

    public final void bindViews(View view) {
        mainLayout = (ConstraintLayout)view.findViewById(R.id.id_seller_damages_main_layout);
        innerLayout = (ConstraintLayout)view.findViewById(R.id.id_seller_damages_inner_layout);
        titleText = (TextView)view.findViewById(R.id.id_seller_damages_tip_text);
        valueText = (TextView)view.findViewById(R.id.id_seller_damages_value_text);
        tipText = (TextView)view.findViewById(R.id.id_damages_deposit_tip_text);
        cancelButton = (TextView)view.findViewById(R.id.id_seller_damages_cancel_button);
        confirmButton = (TextView)view.findViewById(R.id.id_seller_damages_confirm_button);
        tipImage = (ImageView)view.findViewById(R.id.id_cancel_tip_icon_image);
        tipBackText = (TextView)view.findViewById(R.id.id_tip_pop_style_text);
    }

    /**
     * Returns whether a visible tip text was hidden, which lets each click handler stop there
     * instead of acting.
     */
    public final boolean hideTipIfShown() {
        if (tipBackText.getVisibility() == View.VISIBLE) {
            tipBackText.setVisibility(View.INVISIBLE);
            return true;
        }

        return false;
    }

    public final void setValue(String value) {
        if (TextUtil.isBlankOrNullString(value)) {
            // A missing amount shows a placeholder. Otherwise the currency sign is prefixed, so
            // "12.5" becomes "¥12.5".
            valueText.setText("¥--");
        } else {
            valueText.setText("¥" + value);
        }
    }

    public final void setTipImageVisible(boolean visible) {
        if (visible) {
            tipImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift.
            tipImage.setVisibility(View.INVISIBLE);
        }
    }

    public final void setListeners() {
        mainLayout.setOnClickListener(this::onMainClick);
        innerLayout.setOnClickListener(this::onInnerClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        tipImage.setOnClickListener(this::onTipImageClick);
        tipBackText.setOnClickListener(SellerDamagesPopup::onTipTextClick);
    }

    @SensorsDataInstrumented
    private void onMainClick(View v) {
        // With the tip open, the first backdrop tap closes only the tip; a second tap dismisses
        // the popup.
        if (hideTipIfShown()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onInnerClick(View v) {
        // Taps on the card itself never dismiss; they can only close an open tip.
        hideTipIfShown();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        if (hideTipIfShown()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Code 0 means cancel, and it is delivered before dismiss.
        notifyResult(0);
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        if (hideTipIfShown()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Code 1 means confirm.
        notifyResult(1);
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onTipImageClick(View v) {
        tipBackText.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void onTipTextClick(View v) {
        // Having a listener makes the tip text consume its own taps, so they neither hide it nor
        // reach the layouts beneath.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnResultListener {
        void onResult(int code);
    }

    public OnResultListener listener;

    public final void notifyResult(int code) {
        if (listener != null) {
            listener.onResult(code);
        }
    }

    public final void setListener(OnResultListener listener) {
        this.listener = listener;
    }

    public final void setTitle(String string) {
        titleText.setText(string);
    }

    /**
     * Companion
     */
    public static final Companion companion = new Companion(null);

    /**
     * 伴生类
     */
    public static final class Companion {
        /**
         * Companion declares no fields or methods, only this constructor and the marker
         * constructor below.
         */
        public Companion() {
        }

        /**
         * The marker argument is unused; this constructor just delegates to the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
