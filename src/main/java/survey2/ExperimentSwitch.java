package survey2;

import android.content.Context;
import android.content.Intent;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.ui.activity.LoginActivity;

/**
 * The gate in front of the goods, auction and survey features: they are on for a logged-in user
 * (BaseApplication holds a current user). When off, the caller's handler sends the user to
 * LoginActivity instead of the page asked for.
 */
public final class ExperimentSwitch {

    private ExperimentSwitch() {
    }

    public static boolean isEnabled() {
        return BaseApplication.getCurrentUser() != null;
    }

    public static boolean isOn() {
        return isEnabled();
    }

    public static boolean isPassed() {
        return isEnabled();
    }

    public static boolean isLogin() {
        return isEnabled();
    }

    public static boolean isLoggedIn() {
        return isEnabled();
    }

    public static void startLogin(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void goToLogin(Context context) {
        startLogin(context);
    }

    public static void handleDisabled(Context context) {
        startLogin(context);
    }

    public static void onDisabled(Context context) {
        startLogin(context);
    }

    public static void showBlocked(Context context) {
        startLogin(context);
    }

    public static void showGuide(Context context) {
        startLogin(context);
    }
}
