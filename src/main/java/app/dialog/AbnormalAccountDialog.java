/*
 * Shows the shared CustomDialog layout as an account-restriction notice. show() first lets the
 * base dialog build and bind its views, then records an analytics event. After that it overwrites
 * the button text, the title and both content texts, and adjusts the content and title margins.
 * Instances come from the constructor or from the static create/newInstance helpers, which both go
 * through Factory.newDialog.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util2.DimenUtils;
import app.util2.SensorsUtils;

/**
 * 账号异常提醒弹窗
 */
public final class AbnormalAccountDialog extends CustomDialog {
    /**
     * Single Factory instance, built in the static initializer; both static helpers delegate to
     * it.
     */
    public static final Factory Companion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // super.show() must come first: on the first show it triggers onCreate, which binds
        // titleView, contentView and the other views, and they are null until then. Because the
        // texts are set afterwards, they also replace anything given through titleText,
        // contentText or bottomButtonText.
        super.show();
        // The event is recorded on every call to show, including repeated shows of the same
        // instance.
        SensorsUtils.trackEvent("B2B_APP_AbnormalAccountPop_show");
        this.bottomButton.setText("知道了");
        this.titleView.setText("账号异常提醒");
        this.contentView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.text_color_gray_666666));
        this.contentView.setText("根据系统监测显示，您当前的买家账号存在异常，已被限制购买。如有疑问，请及时联系区域经理或咨询在线客服反馈。");
        this.contentTwoView.setVisibility(View.VISIBLE);
        this.contentTwoView.setText("注：受理之日7个工作日内，经平台核验无误后，可解除限制恢复正常购买。");
        // The cast needs contentView to sit inside a ConstraintLayout; the margins are written
        // into the view's existing params object.
        ViewGroup.LayoutParams params = this.contentView.getLayoutParams();
        if (params != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
            layoutParams.topMargin = (int) DimenUtils.dpToPx(8f);
            layoutParams.leftMargin = (int) DimenUtils.dpToPx(25f);
            layoutParams.rightMargin = (int) DimenUtils.dpToPx(25f);
        }
        // Only the title's top margin changes, to 25dp; its other margins keep their layout
        // values.
        ViewGroup.LayoutParams params1 = this.titleView.getLayoutParams();
        if (params1 != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params1;
            layoutParams.topMargin = (int) DimenUtils.dpToPx(25f);
        }

    }

    public AbnormalAccountDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    static {
        Companion = new Factory(null);
    }

    /**
     * Each call builds a new dialog through the shared Factory; newInstance below does exactly the
     * same.
     */
    public static AbnormalAccountDialog create(Context context) {
        return Companion.newDialog(context);
    }

    public static AbnormalAccountDialog newInstance(Context context) {
        return Companion.newDialog(context);
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * Delegates to the no-arg constructor and ignores the marker, which lets the static
         * initializer pass null.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final AbnormalAccountDialog create(Context context) {
            return newDialog(context);
        }

        /**
         * Rejects a null context before constructing the dialog.
         */
        public final AbnormalAccountDialog newDialog(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new AbnormalAccountDialog(context);
        }

    }
}
