package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dh.auction.R;

import app.binding.TipDialogBinding;

/**
 * Written for the project from its callers (the invoice screens): a notice dialog with a title, a
 * content text and one bottom button, which closes it. The views exist from construction on, so
 * callers may set the texts before or after show().
 */
public class TipDialog extends Dialog {

    public final TextView titleView;
    public final TextView contentView;
    public final TextView bottomButton;

    public TipDialog(Context context) {
        super(context, R.style.dialogTransparent);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_tip_for_checked, null, false);
        TipDialogBinding binding = TipDialogBinding.bind(view);
        setContentView(view);
        titleView = binding.titleText;
        contentView = binding.contentText;
        bottomButton = binding.confirmButton;
        bottomButton.setOnClickListener(v -> dismiss());
    }
}
