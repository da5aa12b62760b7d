/*
 * A text view that starts hidden and acts like a short toast: setTextToast shows the text and
 * hides the view again 800 ms later.
 */
package com.dh.auction.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class ToastTextView extends AppCompatTextView {
    /**
     * Handler on the main looper, so the hide runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable hideRunnable = () -> {
        try {
            this.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    public ToastTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setVisibility(View.GONE);
    }

    /**
     * Removing the pending hide first means repeated calls restart the 800 ms window from the
     * latest call instead of hiding early. Call this on the main thread, since it changes the view
     * directly.
     */
    public final void setTextToast(String toastText) {
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
        this.setText(toastText);
        this.setVisibility(View.VISIBLE);

        if (handler != null) {
            handler.postDelayed(hideRunnable, 800L);
        }
    }
}
