/*
 * Full-width dialog that shows caller-supplied HTML in a WebView, with one button that closes the
 * application. onCreate sizes the window and turns off closing by back key and by outside touch.
 * It then binds the views, loads the HTML and wires the button, in that order. The HTML is fixed
 * at construction and read when the dialog is first created.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import app.util2.DrawableUtils;
import app.util2.LogUtil;

public class SystemUpdateDialog extends Dialog {

    /**
     * Kept separately from getContext(), because a dialog built with a theme sees its context
     * through a wrapper, and the button needs the actual Activity to finish it.
     */
    public Context context;
    public String htmlContent;
    public WebView contentWeb;
    public Button goodByeButton;
    public ConstraintLayout bottomLayout;

    public SystemUpdateDialog(Context context,String htmlContent) {
        super(context, R.style.dialogTransparent);
        this.context = context;
        this.htmlContent = htmlContent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_system_update_layout);
        Window popDialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = popDialogWindow.getAttributes();
        // The window spans the full display width in pixels and is centred vertically.
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
        popDialogWindow.setAttributes(layoutParams);
        popDialogWindow.setGravity(Gravity.CENTER);
        View decorView = popDialogWindow.getDecorView();
        // Lays the content out as if the status bar area were free, so the layout can extend
        // behind it.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Neither the back key nor a tap outside closes the dialog; the bottom button is the exit
        // this class provides.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViews();
        initWeb();
        initListener();
    }

    public final void findViews(){
        contentWeb = findViewById(R.id.content_web);
        goodByeButton = findViewById(R.id.good_bye);
        bottomLayout = findViewById(R.id.bottom_layout);
        // Only the top corners of the bottom area are rounded, with radius 16.
        bottomLayout.setBackground(
                DrawableUtils.topRoundedSolid(ContextCompat.getColor(bottomLayout.getContext(), R.color.white),16));
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWeb(){
        // The settings are applied before loading, so they hold for this content: JavaScript, DOM
        // storage, file and content access, and automatic image loading. The HTML is passed as
        // data with a null base URL, so relative links in it have no page address to resolve
        // against.
        LogUtil.debug("initWeb","initWeb:" + htmlContent);

        contentWeb.setBackgroundColor(Color.WHITE);
        contentWeb.getSettings().setJavaScriptEnabled(true);
        contentWeb.getSettings().setDomStorageEnabled(true);
        contentWeb.getSettings().setAllowFileAccess(true);
        contentWeb.getSettings().setAllowContentAccess(true);
        contentWeb.getSettings().setLoadsImagesAutomatically(true);
        contentWeb.getSettings().setDefaultTextEncodingName("utf-8");
        contentWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        contentWeb.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
        JSHookAop.loadDataWithBaseURL(contentWeb, null, htmlContent, "text/html", "UTF-8", null);

    }


    public final void initListener(){
        // Dismisses the dialog and, when the stored context is an Activity, finishes every
        // Activity in its task. System.exit(0) then ends the process.
        goodByeButton.setOnClickListener(v -> {
            dismiss();
            if(context instanceof Activity){
                ((Activity) context).finishAffinity();
            }
            System.exit(0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
