/*
 * Centered confirm dialog that shows a price passed in at construction, formatted with grouping
 * and prefixed with a yen sign. onCreate runs initViews, bindPrice and bindClicks in that order.
 * Confirm dismisses and then notifies the listener, while cancel only dismisses.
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

import app.util2.PriceFormatKt;

public class PriceDifferenceDialog extends Dialog {
    /**
     * Read only when bindPrice runs from onCreate, so changing it afterwards does not refresh the
     * shown text.
     */
    public long price;
    public TextView maxPriceView;
    public TextView cancelView;
    public TextView confirmView;
    public PriceConfirmListener listener;

    public PriceDifferenceDialog(Context context, long price) {
        super(context, R.style.dialogTransparent);
        this.price = price;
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
        maxPriceView = findViewById(R.id.tv_max_price);
        cancelView = findViewById(R.id.btnCancel);
        confirmView = findViewById(R.id.btn_confirm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_after_sale_make_up_for_differences_layout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        initViews();
        bindPrice();
        bindClicks();
    }

    public void setListener(PriceConfirmListener listener) {
        this.listener = listener;
    }

    public final void bindPrice() {
        // Only the yen prefix is added here. Any grouping or decimals come from
        // formatGroupedNumber.
        maxPriceView.setText(String.format("¥%s", PriceFormatKt.formatGroupedNumber(price)));
    }

    public interface PriceConfirmListener {
        void onConfirm();
    }
}
