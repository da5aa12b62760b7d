/*
 * Base for the join screens. It holds three things: the agreement flag, a process-wide flag saying
 * whether the company-account confirm popup is still needed, and that confirm popup, which is
 * built once per activity on first use.
 */
package com.dh.auction.ui.join;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import app.popup.OrderCancelConfirmPopWindow;

public abstract class BaseJoinAc extends BaseStatusActivity {

    public final boolean getAgreed() {
        return agreed;
    }

    public final void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    /**
     * The flag defaults to true, so a screen that never calls setAgreed counts as agreed.
     */
    public boolean agreed = true;
    /**
     * The holder is static, so popupNeeded lasts as long as the process. It is not saved with any
     * activity state.
     */
    public static final Companion companion = new Companion();
    public static final class Companion{
        /**
         * Shared by every join screen: the company-account confirm popup shows until the user
         * confirms it once.
         */
        private boolean popupNeeded = true;

        public boolean isPopupNeeded() {
            return popupNeeded;
        }

        public void setPopupNeeded(boolean popupNeeded) {
            this.popupNeeded = popupNeeded;
        }
    }

    /**
     * 提示框
     */
    public final OrderCancelConfirmPopWindow getConfirmPop() {
        return confirmPopLazy.getValue();
    }
    /**
     * The popup is built on the first getConfirmPop call rather than at construction, because it
     * needs a usable activity context and resources. LazyKt.lazy is synchronized by default, so
     * the popup is built at most once per activity.
     */
    public final Lazy<OrderCancelConfirmPopWindow> confirmPopLazy = LazyKt.lazy(new Function0<OrderCancelConfirmPopWindow>() {
        @Override
        public OrderCancelConfirmPopWindow invoke() {
            OrderCancelConfirmPopWindow pop = OrderCancelConfirmPopWindow.create(BaseJoinAc.this);
            final BaseStatusActivity ac = BaseJoinAc.this;
            pop.setTitleText("温馨提示").setTitleTopMargin(33)
                    .setTitleGravity(true).setContentText("企业入驻在支付/提现时须绑定企业银行账户（对公账户），请确认是否有对公账户？")
                    .setContentVisible(true).setContentGravity(true)
                    .setContentGravity(true)
                    .setInnerMargin(30)
                    .setCancelTextColor(ContextCompat.getColor(ac,R.color.orange_FF4C00))
                    .setConfirmText(ac.getResources().getString(R.string.string_80))
                    .setCancelText("我有对公账户")
                    .setContentMargin(25)
                    .setLineColor(ContextCompat.getColor(ac,R.color.gray_E5E5E5))
                    .build();
            return pop;
        }
    });
}
