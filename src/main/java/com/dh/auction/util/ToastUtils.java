/*
 * Shows a short toast centred on screen from any thread by posting to the main-thread executor.
 * One Toast is created on first use and reused, so a new message replaces the current text instead
 * of stacking.
 */
package com.dh.auction.util;

import android.view.Gravity;
import android.widget.Toast;

import com.dh.auction.base.BaseApplication;

public class ToastUtils {
    private static Toast mToast;

    public static void showToast(final String message) {
        AppExecutors.getInstance()
                .mainThread().execute(()->{
                    if (mToast == null) {
                        mToast = Toast.makeText(BaseApplication.getBaseApplicationContext(), "", Toast.LENGTH_SHORT);
                        mToast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    mToast.setText(message);
                    mToast.show();
                });

    }
}
