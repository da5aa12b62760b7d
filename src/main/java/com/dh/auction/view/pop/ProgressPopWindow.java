/*
 * Standalone full-height waiting overlay with one message line, built directly on BasePopWindow
 * instead of the wrapper base. A typical use chains getInstance, setDesc and show on a parent
 * view, then calls dismiss later. No tap handlers are attached, so only dismiss closes it.
 */
package com.dh.auction.view.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dh.auction.R;

public class ProgressPopWindow {

    private static final String TAG = "LogoutPopWindow";

    public static ProgressPopWindow getInstance(Context context) {
        return new ProgressPopWindow(context);
    }

    private Context mContext;
    private BasePopWindow basePopWindow;

    private ProgressPopWindow(Context context) {
        mContext = context;
        // initView runs as the constructor argument, so desc is assigned before any setter can use
        // it.
        basePopWindow = new BasePopWindow(context, initView());
        basePopWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    }

    private TextView desc;

    private View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_window_progress, null, false);

        desc = view.findViewById(R.id.id_wait_text);

        return view;
    }

    public ProgressPopWindow setDesc(String content) {
        desc.setText(content);
        return this;
    }

    public void dismiss(){
        basePopWindow.dismiss();
    }

    public ProgressPopWindow show(View parent) {
        basePopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        return this;
    }
}
