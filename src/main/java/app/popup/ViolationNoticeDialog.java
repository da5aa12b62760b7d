/*
 * Modal dialog telling the user that an action is blocked by a violation record. onCreate sets the
 * layout, stretches the window to the full screen width, keeps it open on outside touches, then
 * binds the views and buttons. The text comes from the constructor or, when that is empty, a
 * built-in message. The confirm button closes the dialog and calls contactService, which passes
 * the stored context to JumpUtils.jumpWithoutParams; cancel only closes.
 */
package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.JumpUtils;
import app.util2.TextUtil;

public class ViolationNoticeDialog extends Dialog
{
    public TextView  cancelButton;
    public TextView  confirmButton;
    public TextView  contentText;

    public Context   context;
    public String    content;
    
    public ViolationNoticeDialog( Context context, String content)
    {
        super(context, R.style.dialogTransparent);
        this.context = context;
        this.content = content;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_violation_notice_layout);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width comes from the display metrics in pixels, so the window spans the full screen
        // width whatever the style's default is.
        lp.width = this.getContext().getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        // Outside taps do not close the dialog, so it ends only through the two buttons or other
        // dismiss paths such as back.
        setCanceledOnTouchOutside(false);
        
        bindViews();
        bindListeners();
    }
    
    public final void bindListeners()
    {
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }
    
    public final void bindViews()
    {
        cancelButton = findViewById(R.id.cancel_button);
        confirmButton = findViewById(R.id.confirm_button);

        contentText = findViewById(R.id.tv_content);
        // When TextUtil.isEmptyOrNullString reports the content as empty, the fixed notice below
        // is shown instead.
        if (!TextUtil.isEmptyOrNullString(content)){
            contentText.setText(content);
        }else {
            contentText.setText("由于你存在专项违规记录限制，不能操作，如有疑问，请咨询客服！");
        }
    }
    
    @SensorsDataInstrumented
    private void onConfirmClick(View v)
    {
        // The dialog is dismissed first; the jump then uses the context kept from the constructor
        // rather than getContext().
        dismiss();
        contactService();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    @SensorsDataInstrumented
    private void onCancelClick(View v)
    {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void contactService(){
        JumpUtils.jumpWithoutParams(context);
    }
}
