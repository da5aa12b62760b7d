/*
 * Builds the popup shown for the blacklist case: a titled prompt with the caller's message and two
 * buttons whose labels and colours are set here. Creating it also adds a fixed note entry to the
 * caller's JSONObject. The listener hands that same object to onConfirmClicked, which passes it on
 * to JumpUtils.trackAndJump only when the listener reports true. One shared factory instance is
 * reached through the static field.
 */
package app.util2;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.popup.OrderCancelConfirmPopWindow;

/**
 * 资源机黑名单提示弹窗
 */
public final class BlacklistDialogs {

    public static final BlacklistDialogFactory factory = new BlacklistDialogFactory();

    public static final class BlacklistDialogFactory {

        /**
         * jo is changed before any view work, so the caller's object carries the extra entry even
         * if the popup is never shown. Calling this twice with the same jo overwrites that key
         * rather than adding a second one.
         */
        public OrderCancelConfirmPopWindow createDialog(Context context, JSONObject jo, String popMsg) {
            try {
                jo.put("提示:", "当换资源机市场秩序管控优化-资源机黑名单");
            } catch (JSONException e) {
                // put declares the checked JSONException; sneakyThrow rethrows it unchanged so
                // this method needs no throws clause.
                throw sneakyThrow(e);
            }
            OrderCancelConfirmPopWindow popWindow = OrderCancelConfirmPopWindow.create(context);
            popWindow.setTitleText("温馨提示");
            popWindow.setContentText(popMsg);
            popWindow.setContentVisible(true);
            popWindow.setConfirmText("取消");
            popWindow.setCancelText("咨询客服");
            popWindow.setLineColor(ContextCompat.getColor(context, R.color.gray_E5E5E5));
            popWindow.setConfirmButtonVisible();
            popWindow.setInnerMargin(39);
            popWindow.setContentMargin(15);
            popWindow.setTitleTopMargin(30);
            popWindow.setTitleGravity(true);
            popWindow.setContentGravity(false);
            popWindow.setCancelTextColor(ContextCompat.getColor(context, R.color.orange_FF4C00));
            popWindow.setListener(confirm -> {
                onConfirmClicked(context, jo, confirm);
            });
            return popWindow;
        }

        public static void onConfirmClicked(Context context, JSONObject jo, boolean confirm) {
            if (confirm) {
                JumpUtils.trackAndJump(context, jo, false);
            }
        }

        // Rethrows a checked exception unchanged without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
