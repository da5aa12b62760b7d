/*
 * Gives the activities that extend it two popups for new-customer bidding and a route to the
 * deposit page. ensurePopup builds the new-guest equity popup once, showNewUserResult and
 * showPopupText fill it, and showPopupAt displays it only after content text has been set. The
 * insufficient-credit dialog is built on the first getChangePop call. showChangePop stores
 * pendingId before showing that dialog, so the dialog's listener can report the id to analytics
 * and then open the deposit page through openDepositPage and openWebPage.
 */
package com.dh.auction.ui.activity.auction;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.NewUserResult;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.activity.price.BaseEpAc;
import com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity;

import app.net.ApiUrls;
import app.popup.NewGuestEquityPopup;
import app.popup.OrderCancelConfirmPopWindow;
import app.auction.AuctionSensorUtil;
import app.util2.LogUtil;
import app.util2.PayParamsCreator;
import app.util2.TextUtil;
import app.util2.TimeUtil;
import app.util2.TokenUtil;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.util2.ToastUtils;

public abstract class BaseAuctionNewUserPopActivity extends BaseEpAc {
    public static final Companion Companion = new Companion();

    /**
     * Stays null until ensurePopup runs; every method that uses it calls ensurePopup first and
     * still checks for null.
     */
    public NewGuestEquityPopup popup;

    /**
     * Id of the item the insufficient-credit dialog was last shown for. showChangePop sets it and
     * the dialog listener reads it, reporting null as 0.
     */
    public Long pendingId = 0L;
    /**
     * The factory runs on the first getValue, so the dialog and its listener are created once per
     * activity and reused on every later show.
     */
    public final Lazy<OrderCancelConfirmPopWindow> changePopLazy = LazyKt.lazy(new Function0<OrderCancelConfirmPopWindow>() {
        @Override
        public OrderCancelConfirmPopWindow invoke() {
            OrderCancelConfirmPopWindow changePop = OrderCancelConfirmPopWindow.create(BaseAuctionNewUserPopActivity.this);
            changePop.setTitleText("额度不足");
            changePop.setContentText("当前已达到新客免保证金出价上限，立即充值500元暗拍保证金，继续出价。");
            changePop.setConfirmText("取消");
            changePop.setCancelText("去充值");
            changePop.setContentGravity(false);
            changePop.setContentWidth(247);
            changePop.build();
            changePop.setListener(isYes -> {
                if (isYes) {
                    // Read when the click happens, so it reflects the most recent showChangePop
                    // call rather than the first one.
                    final Long id = pendingId;
                    AuctionSensorUtil.trackNewUserValueIn(
                            "B2B_APP_insufficient_credit_limit_confirm_click", id == null ? 0 : id);
                    // The tracking event is sent before navigating, so it is recorded even if the
                    // deposit page cannot be opened.
                    openDepositPage(BaseAuctionNewUserPopActivity.this);
                }
            });
            return changePop;
        }
    });

    /**
     * Returns with the same toast and no navigation in either failure case: a blank token, or no
     * current user or a blank phone number.
     */
    public final void openDepositPage(FragmentActivity context) {
        final String token = TokenUtil.Companion.getInstance().getToken();
        if (TextUtil.isBlankOrNullString(token)) {
            ToastUtils.showCenterToast("获取登录信息失败");
            return;
        }
        final UserInfo info = BaseApplication.getCurrentUser();
        if (info == null || TextUtil.isBlankOrNullString(info.phone)) {
            ToastUtils.showCenterToast("获取登录信息失败");
            return;
        }
        // The URL is the deposit base address followed by parameters built from the token, the
        // fixed value 39, the user's phone number and the current time.
        final String depositPath = ApiUrls.depositUrl +
                PayParamsCreator.buildPinganParams(token, 39, info.phone, TimeUtil.now());
        // The query part carries the login token and phone number, so only the base address is logged
        LogUtil.debug("BaseAuctionNewUserPopActivity", "deposit path = " + ApiUrls.depositUrl);
        openWebPage(context, depositPath, false);
    }

    public final void ensurePopup() {
        if (popup == null) {
            popup = new NewGuestEquityPopup(this);
            popup.setConfirmText("我知道了");
            popup.setFocusable(true);
            popup.setActionListener(new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer what) {
                    // action 1 closes the popup
                    if (what == 1 && popup != null) {
                        popup.popDismiss();
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }


    /**
     * newUserResult must be non-null because its getters are called directly; it supplies both the
     * content text and the expiry tip.
     */
    public final void showNewUserResult(NewUserResult newUserResult) {
        ensurePopup();
        if (popup != null) {
            popup.setContentText(newUserResult.getContent());
        }
        if (popup != null) {
            popup.setExpireTip(newUserResult.getInvalidTime());
        }
    }


    public final void showPopupText(String text) {
        ensurePopup();
        if (popup != null) {
            popup.setConfirmText(text);
        }
    }


    public final void showChangePop(View view, Long id) {
        pendingId = id;
        getChangePop().show(view);
    }


    /**
     * Returns silently while the content text is blank, so showNewUserResult must run with
     * non-blank content before this shows anything.
     */
    public final void showPopupAt(View view) {
        ensurePopup();
        if (popup != null) {
            if (TextUtil.isBlankOrNullString(popup.getContentText())) {
                return;
            }
            popup.shouPop(view);
        }
    }

    /**
     * Does nothing for a null context. The web page reads the URL from the "Web_Url" extra, and
     * the flag is passed under "is_show_status_bar".
     */
    public final void openWebPage(FragmentActivity context, String url, boolean isDoubleScreen) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TsNoTitleWebViewActivity.class);
        intent.putExtra("Web_Url", url);
        intent.putExtra("is_show_status_bar", isDoubleScreen);
        context.startActivity(intent);
    }


    public final OrderCancelConfirmPopWindow getChangePop() {
        return changePopLazy.getValue();
    }

    public final Long getPendingId() {
        return pendingId;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
