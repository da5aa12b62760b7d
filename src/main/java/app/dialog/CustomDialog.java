/*
 * Base dialog with a title, two content texts and one bottom button, inflated from
 * custom_dialog_layout. onCreate sizes the window to the screen width and centres it, binds the
 * views, copies any preset titleText, contentText or bottomButtonText into them, and wires the
 * button to dismiss the dialog and then call confirmListener. Callers and subclasses reach the
 * views through the public fields, which stay null until onCreate has run.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CustomDialog extends android.app.Dialog {

    /**
     * Null until findViews runs in onCreate. contentTwoView is never set here, so its text and
     * visibility come from the layout unless a subclass changes them.
     */
    public TextView titleView, contentView, bottomButton, contentTwoView;
    public ConfirmListener confirmListener;
    /**
     * Read once, in setContentAndTitle during onCreate, so changing them after the dialog has been
     * created has no effect. A null value keeps the layout's own text.
     */
    public String contentText, titleText, bottomButtonText;

    public CustomDialog(Context context) {
        super(context, R.style.dialogTransparent);
    }

    /**
     * Ignored while contentView is still null, that is before onCreate, so it only works on a
     * dialog that has already been shown.
     */
    public CustomDialog setContentSpannable(SpannableString contentDescription) {
        if (contentDescription != null && contentView != null) {
            contentView.setText(contentDescription);
        }
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_layout);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The window spans the full display width in pixels, so any side inset has to come from
        // the layout.
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setGravity(Gravity.CENTER);

        // Views must be bound before the texts and the listener are applied, because both of the
        // following steps dereference these fields.
        findViews();
        setContentAndTitle();
        initListener();
    }

    public final void findViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        bottomButton = findViewById(R.id.bottom_button);
        contentTwoView = findViewById(R.id.tv_content_two);
    }

    public final void setContentAndTitle() {
        if (titleText != null) {
            titleView.setText(titleText);
        }

        if (contentText != null) {
            contentView.setText(contentText);
        }

        if (bottomButtonText != null) {
            bottomButton.setText(bottomButtonText);
        }
    }

    public final void initListener() {
        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Dismisses before notifying, so the listener runs with this dialog already
                // closed.
                CustomDialog.this.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
