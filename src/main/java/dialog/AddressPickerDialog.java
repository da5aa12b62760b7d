package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dh.auction.R;

/**
 * Written for the project from its callers (OrderListActivity, before an order is paid): shows the
 * order's delivery address and contact. "修改地址" reports action 0, "确认并支付" action 1, each with
 * whether "7天内不再提醒" is ticked; either closes the dialog.
 */
public class AddressPickerDialog extends Dialog {

    public interface OnActionListener {
        void onAction(int action, boolean remember);
    }

    private final TextView addressText;
    private final TextView contactText;
    private final CheckBox rememberBox;
    private OnActionListener onActionListener;

    public AddressPickerDialog(Context context) {
        super(context, R.style.dialogTransparent);
        setContentView(R.layout.dialog_address_picker);
        addressText = findViewById(R.id.address_picker_address);
        contactText = findViewById(R.id.address_picker_contact);
        rememberBox = findViewById(R.id.address_picker_remember);
        findViewById(R.id.address_picker_change).setOnClickListener(v -> onAction(0));
        findViewById(R.id.address_picker_pay).setOnClickListener(v -> onAction(1));
    }

    private void onAction(int action) {
        dismiss();
        if (onActionListener != null) {
            onActionListener.onAction(action, rememberBox.isChecked());
        }
    }

    public AddressPickerDialog setAddress(String address) {
        addressText.setText(address);
        return this;
    }

    public AddressPickerDialog setContact(String contact) {
        contactText.setText(contact);
        return this;
    }

    public AddressPickerDialog setOnActionListener(OnActionListener listener) {
        this.onActionListener = listener;
        return this;
    }

    /**
     * The anchor only has to belong to the showing activity; the dialog opens in its window.
     */
    public void showPopup(View anchor) {
        show();
    }
}
