/*
 * Shows a full-screen popup for new-customer benefits. initView inflates the layout, caches its
 * views and wires the clicks. The setters fill the title, body, tip and confirm text, and each
 * returns quietly when its view is missing. Tapping the main layout sends -1 to actionListener and
 * the confirm button sends 1. The close button dismisses directly without calling the listener.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util2.DateUtil;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * 新客权益弹窗
 */
public final class NewGuestEquityPopup extends FullScreenPop {

    /**
     * Companion has no members, so this instance holds no state.
     */
    public static final Companion Companion = new Companion();
    public View titleBackView;
    public ConstraintLayout innerLayout;
    public ImageView closeImage;
    public ConstraintLayout mInnerMainLayout;
    public ImageView iconImage;
    public TextView titleText;
    public TextView contentText;
    public TextView tipText;
    public TextView confirmButton;
    /**
     * Receives -1 for a tap on the main layout and 1 for confirm; may be null.
     */
    public Function1<? super Integer, Unit> actionListener;

    /**
     * Static with the popup passed explicitly; it does not dismiss, unlike the close button.
     */
    @SensorsDataInstrumented
    public static final void onMainLayoutClick(NewGuestEquityPopup this$0, View view) {
        Function1<? super Integer, Unit> actionListener = this$0.actionListener;
        if (actionListener != null) {
            actionListener.invoke(-1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reports 1; closing, if any, is up to the listener.
     */
    @SensorsDataInstrumented
    public static final void onConfirmClick(NewGuestEquityPopup this$0, View view) {
        Function1<? super Integer, Unit> actionListener = this$0.actionListener;
        if (actionListener != null) {
            actionListener.invoke(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Dismisses without invoking actionListener.
     */
    @SensorsDataInstrumented
    public static final void onCloseButtonClick(NewGuestEquityPopup this$0, View view) {
        this$0.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Every view field is null-checked here because the fields are set only by initView. The title
     * strip gets a gradient background, and a default title and icon are applied.
     */
    public NewGuestEquityPopup(Context context) {
        super(context);
        setClippingStatus();
        View view = titleBackView;
        if (view != null) {
            view.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(mContext, R.drawable.shape_16_solid_orang_gradient_top));
        }
        setTitleText("新客权益");
        setIconRes(R.mipmap.new_user_pop_title_icon);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden icon takes no layout space.
     */
    public final void setCloseVisible(boolean visible) {
        if (visible) {
            ImageView imageView = closeImage;
            if (imageView == null) {
                return;
            }
            imageView.setVisibility(View.VISIBLE);
            return;
        }
        ImageView imageView = closeImage;
        if (imageView == null) {
            return;
        }
        imageView.setVisibility(View.GONE);
    }

    /**
     * Passing null stops both click reports.
     */
    public final void setActionListener(Function1<? super Integer, Unit> action) {
        actionListener = action;
    }

    public final void setTitleGravity(int gravity) {
        TextView textView = titleText;
        if (textView == null) {
            return;
        }
        textView.setGravity(gravity);
    }

    public final void setIconRes(int resId) {
        ImageView imageView = iconImage;
        if (imageView == null) {
            return;
        }
        imageView.setImageResource(resId);
    }

    /**
     * Null becomes an empty string so the view is cleared rather than left unchanged.
     */
    public final void setTitleText(String text) {
        TextView textView = titleText;
        if (textView == null) {
            return;
        }
        if (text == null) {
            text = "";
        }
        textView.setText(text);
    }

    /**
     * Returns an empty string when the view is absent.
     */
    public final String getContentText() {
        TextView textView = contentText;
        if (textView == null) {
            return "";
        }
        return textView.getText().toString();
    }

    public final void setContentText(String text) {
        TextView textView = contentText;
        if (textView == null) {
            return;
        }
        if (text == null) {
            text = "";
        }
        textView.setText(text);
    }

    public final void setTipText(String text) {
        TextView textView = tipText;
        if (textView == null) {
            return;
        }
        if (text == null) {
            text = "";
        }
        textView.setText(text);
    }

    public final void setConfirmText(String text) {
        TextView textView = confirmButton;
        if (textView == null) {
            return;
        }
        if (text == null) {
            text = "";
        }
        textView.setText(text);
    }

    /**
     * A null or non-positive time clears the tip. Otherwise the date, formatted as year, month and
     * day, goes between the fixed prefix and the "失效" suffix.
     */
    public final void setExpireTip(Long time) {
        String tipContent;
        if (time == null || time.longValue() <= 0) {
            tipContent = "";
        } else {
            tipContent = ("注：本新手权益将于" + DateUtil.formatTime(time.longValue(), "yyyy年MM月dd日")) + "失效";
        }
        setTipText(tipContent);
    }

    /**
     * Giving the inner card a listener makes it consume taps, so taps inside it do not reach the
     * main layout and report -1.
     */
    @SensorsDataInstrumented
    public static final void onInnerClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onIconClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Called from initView after every view field is assigned; each view is null-checked because
     * findViewById may return null.
     */
    public final void setListener() {
        View view = mInnerMainLayout;
        if (view != null) {
            view.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onMainLayoutClick(NewGuestEquityPopup.this, v);
                        }
                    }
            );
        }
        View innerView = innerLayout;
        if (innerView != null) {
            innerView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onInnerClick(v);
                        }
                    }
            );
        }
        View iconView = iconImage;
        if (iconView != null) {
            iconView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onIconClick(v);
                        }
                    }
            );
        }
        View confirmView = confirmButton;
        if (confirmView != null) {
            confirmView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onConfirmClick(NewGuestEquityPopup.this, v);
                        }
                    }
            );
        }
        View closeView = closeImage;
        if (closeView != null) {
            closeView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCloseButtonClick(NewGuestEquityPopup.this, v);
                        }
                    }
            );
        }
    }

    /**
     * The views are cached before setListener runs, since it reads the cached fields.
     */
    @Override
    public View initView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_new_guest_equity, null, false);
        View mainLayoutView = rootView.findViewById(R.id.main_layout);
        this.mInnerMainLayout = (ConstraintLayout) mainLayoutView;
        View innerLayoutView = rootView.findViewById(R.id.inner_layout);
        this.innerLayout = (ConstraintLayout) innerLayoutView;
        View closeImageView = rootView.findViewById(R.id.close_image);
        this.closeImage = (ImageView) closeImageView;
        titleBackView = rootView.findViewById(R.id.title_back_view);
        View iconImageView = rootView.findViewById(R.id.icon_image);
        this.iconImage = (ImageView) iconImageView;
        View titleTextView = rootView.findViewById(R.id.title_text);
        this.titleText = (TextView) titleTextView;
        View contentTextView = rootView.findViewById(R.id.content_text);
        this.contentText = (TextView) contentTextView;
        View tipTextView = rootView.findViewById(R.id.tip_text);
        this.tipText = (TextView) tipTextView;
        View confirmButtonView = rootView.findViewById(R.id.confirm_button);
        this.confirmButton = (TextView) confirmButtonView;
        setListener();
        return rootView;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
