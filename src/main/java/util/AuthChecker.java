package util;

import android.app.Activity;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;

import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.ToastUtils;

/**
 * Written for the project from its callers (the old join screens): a step that needs the account
 * (real-name check) stops while no logged-in user with a phone is known.
 */
public final class AuthChecker {

    public static final AuthChecker INSTANCE = new AuthChecker();

    private AuthChecker() {
    }

    /**
     * True when the step must stop; with showTip the reason is toasted.
     */
    public boolean interceptAuth(Activity activity, boolean showTip, String stepName) {
        UserInfo userInfo = BaseApplication.getCurrentUser();
        if (userInfo != null && !TextUtil.isBlankOrNullString(userInfo.phone)) {
            return false;
        }
        LogUtil.debug("AuthChecker", "intercept " + stepName);
        if (showTip) {
            ToastUtils.showCenterToast("暂无法获取登录信息，请登录再试~");
        }
        return true;
    }
}
