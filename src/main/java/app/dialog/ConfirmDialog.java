/*
 * Shows a centered, full-width confirm/cancel dialog whose title, body and confirm label are set
 * through fields before it is shown. onCreate inflates the layout, then runs initViews, bindText
 * and bindClicks in that order, because binding needs the views that initViews looks up. Confirm
 * dismisses first and then notifies the listener, while cancel only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dh.auction.R;

public class ConfirmDialog extends Dialog {
    public String title;
    public String content;
    public String confirmText;
    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;
    public TextView cancelView;
    public ConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context, R.style.dialogTransparent);
    }

    /**
     * A null field leaves the layout's own text in place. Setting a field after onCreate has run
     * does not update the view, because this runs only from onCreate.
     */
    public final void bindText() {
        if (title != null) {
            titleView.setText(title);
        }
        if (content != null) {
            contentView.setText(content);
        }
        if (confirmText != null) {
            confirmView.setText(confirmText);
        }
    }

    public final void bindClicks() {
        confirmView.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        cancelView.setOnClickListener(view -> dismiss());
    }

    public final void initViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        confirmView = findViewById(R.id.btn_confirm);
        cancelView = findViewById(R.id.btnCancel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.after_sale_commit_confirm_dialog_layout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        initViews();
        bindText();
        bindClicks();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * This overloads Dialog.setTitle with a String parameter and only stores the value for
     * bindText. It does not set the window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
}
