package app.util2;

import android.app.Activity;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.dialog.CustomDialog;
import app.dialog.SpecialAreaDialog;

/**
 * The small dialogs that several screens show the same way: a server message (e.g. code CB0600),
 * a notice shown once, the special-area dialog for users an entrance does not admit, and whether
 * the buy notice is due today (BuyNoticePopWindow stores the day the user chose not to be
 * reminded under "buy_notice_not_remind_to_today").
 */
public final class PopManager {

    private static final String KEY_BUY_NOTICE_NOT_REMIND = "buy_notice_not_remind_to_today";

    /**
     * Notices already shown while this process runs.
     */
    private static final Set<String> shownNotices = new HashSet<>();

    private PopManager() {
    }

    /**
     * Shows the message dialog; a null message keeps the layout's own text.
     */
    public static CustomDialog showPopup(Context context, String message) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.contentText = message;
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static CustomDialog showMessageDialog(Context context, String message) {
        return showPopup(context, message);
    }

    /**
     * Shows the notice the first time this content arrives; a null or empty notice shows nothing.
     */
    public static void showNoticeOnce(Context context, String content) {
        if (context == null || TextUtil.isEmptyOrNullString(content)) {
            return;
        }
        synchronized (shownNotices) {
            if (!shownNotices.add(content)) {
                return;
            }
        }
        showPopup(context, content);
    }

    /**
     * The image dialog of an entrance the user may not enter; tapping the image opens jumpUrl.
     */
    public static SpecialAreaDialog showDialog(Activity activity, String imageUrl, String jumpUrl) {
        SpecialAreaDialog dialog = new SpecialAreaDialog(activity);
        dialog.setImageUrl(imageUrl);
        dialog.setJumpUrl(jumpUrl);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * False when the user ticked "not today" on the buy notice today.
     */
    public static boolean shouldShowBuyNotice() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(Calendar.getInstance().getTime());
        return !today.equals(SharedPrefs.getString(KEY_BUY_NOTICE_NOT_REMIND));
    }
}
