/*
 * Shows messages in one shared Toast with a custom rounded layout. The Toast is built once from
 * the first call's application context and then reused; each call rewrites its text, duration and
 * gravity. Calls with empty text, a null context, or within 99 ms of the previous show are
 * dropped.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dh.auction.R;

public class ToastUtils {
    /**
     * Shared by every call; the synchronized methods give one thread at a time access to it and to
     * lastShowTime.
     */
    public static Toast toast;
    public static long lastShowTime = 0L;

    public static synchronized void showCenterToast(String text, Context context) {
        showToast(text, Gravity.CENTER, 0, 0, context);
    }

    public static synchronized void showToast(String text, int gravity, int offsetX, int offsetY, Context context) {
        if (TextFormatUtils.isEmpty(text)) {
            return;
        }

        long spaceTime = System.currentTimeMillis() - lastShowTime;
        LogUtils.debugTagged("Toast Utils ", "space text = " + spaceTime);

        // Throttle: a call 50 ms after the last shown toast returns without showing anything.
        if (spaceTime < 99) {
            return;
        }

        if (context == null) {
            return;
        }

        // The application context keeps the shared Toast from holding on to an activity.
        context = context.getApplicationContext();

        if (context == null) {
            return;
        }

        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            View rootView = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
            TextView tv_content = rootView.findViewById(R.id.tv_content);
            tv_content.setBackground(RoundRectUtils.createRoundedBackground(context.getResources().getColor(R.color.toast_bg),
                    5, context));
            toast.setView(rootView);
        }

        if (toast == null) {
            return;
        }

        View rootView = toast.getView();
        if (rootView == null) {
            return;
        }

        TextView tv_content = rootView.findViewById(R.id.tv_content);
        if (tv_content == null) {
            return;
        }

        tv_content.setText(text);
        // Texts over 18 characters get the long duration, so a 19-character message shows for
        // LENGTH_LONG.
        if (text.length() > 18) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setGravity(gravity, offsetX, offsetY);
        toast.show();
        // Updated only after a real show, so dropped calls do not extend the throttle window.
        lastShowTime = System.currentTimeMillis();
        LogUtils.debugTagged("Toast Utils ", "show text = " + text);
    }
}
