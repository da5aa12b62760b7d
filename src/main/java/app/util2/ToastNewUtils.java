/*
 * Shows messages in one shared Toast with a custom rounded layout. showCenterToast and
 * postToastAsync hand the message to the main-thread executor. showToastSafe wraps updateToast and
 * falls back to a plain system toast on any exception, and updateToast creates the shared Toast
 * once, swaps its text and calls showToast. showToast drops repeats within 99 ms of the last toast
 * shown and picks the duration from the text length.
 */
package app.util2;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;

/**
 * Toast 帮助类，使用自定义布局
 */
public class ToastNewUtils {

    public static Toast toast;
    /**
     * Holds the time of the last toast actually shown; skipped calls leave it untouched.
     */
    public static long lastShowTime = 0;

    public static View createToastView() {
        View toastView = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.toast_layout, null);
        TextView textView = toastView.findViewById(R.id.id_toast_text);
        Drawable toastRoundedDrawable = DrawableUtils.roundedSolid(BaseApplication.getAppContext().getResources().getColor(R.color.black_halt_transparent_99), 50);
        textView.setBackground(toastRoundedDrawable);
        return toastView;
    }

    public static void updateToast(String message, int gravity, int x, int y) {

        if (TextUtil.isBlankOrNullString(message)) {
            return;
        }

        // The Toast and its custom view are built once and reused, so later messages only change
        // its text.
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT);
            toast.setView(createToastView());
        }

        View view = toast.getView();
        if (view == null) {
            return;
        }

        TextView textView = view.findViewById(R.id.id_toast_text);
        if (textView == null) {
            return;
        }
        textView.setText(message);
        showToast(toast, message, gravity, x, y);
    }

    public static void showToast(Toast toast, String text, int gravity, int x, int y) {

        if (toast == null || TextUtil.isBlankOrNullString(text)) {
            return;
        }

        long spaceText = System.currentTimeMillis() - lastShowTime;
        LogUtil.debug("ToastNewUtils", "space text = " + spaceText);
        // A message arriving within 99 ms of the previous shown one is dropped, although
        // updateToast has already written its text into the shared view.
        if (spaceText < 99) {
            return;
        }

        if (text.length() > 18) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.setGravity(gravity, x, y);
        toast.show();
        lastShowTime = System.currentTimeMillis();
        LogUtil.debug("ToastNewUtils", "show text = " + text);
    }


    public static void showShortToast(String message) {
        if (TextUtil.isBlankOrNullString(message)) {
            return;
        }
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static synchronized void showCenterToast(String message) {
        postToastAsync(message, Gravity.CENTER, 0, 0);
    }

    public static void showToastSafe(String message, int gravity, int x, int y) {
        try {
            updateToast(message, gravity, x, y);
        } catch (Exception e) {
            e.printStackTrace();
            ToastNewUtils.showShortToast(message);
        }
    }

    /**
     * Moves the work to the main thread whatever the caller's thread, since Android views must be
     * touched from the main thread.
     */
    public static synchronized void postToastAsync(final String msg, final int gravity, final int x, final int y) {
        AppExecutors.getInstance().getMainThreadExecutor().execute(() -> showToastSafe(msg, gravity, x, y));
    }

}
