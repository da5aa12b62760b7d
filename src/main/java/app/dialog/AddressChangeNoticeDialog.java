/*
 * Shows a full-width, centered notice that proposes sending to a different location, then reports
 * which of its two buttons was tapped. onCreate inflates the layout, looks up the four text views,
 * applies any preset title, content and button texts, and wires the clicks. setAddresses fills the
 * content with a message that names both locations in dark text on gray and relabels the bottom
 * button. It only does this once onCreate has run, because it needs the views. Each click
 * dismisses the dialog before the listener is called.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DrawableUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

public class AddressChangeNoticeDialog extends Dialog {

    public TextView titleView;
    public TextView contentView;
    public TextView bottomButton;
    public TextView cancelButton;

    public ChoiceListener listener;

    /**
     * Stays empty until buildAddressMessage receives two non-empty locations.
     */
    public String message = "";

    public String currentLocation;
    public String newLocation;

    /**
     * Only bindTexts reads these, during onCreate, so they must be set before the dialog is first
     * shown; a null value leaves the layout's own text.
     */
    public String titleText;
    public String contentText;
    public String bottomButtonText;

    public AddressChangeNoticeDialog(Context context) {
        super(context, R.style.dialogTransparent);
    }

    /**
     * Dismisses first, reports choice 1 to the listener if one is set, then records the click with
     * the analytics helper.
     */
    @SensorsDataInstrumented
    private void onBottomClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onChoice(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onChoice(2);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Skips each null field, so the layout's default text stays in place.
     */
    public final void bindTexts() {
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

    public final void bindClickListeners() {
        bottomButton.setOnClickListener(this::onBottomClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; the other
     * bind methods rely on these fields being filled.
     */
    public final void bindViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        bottomButton = findViewById(R.id.bottom_button);
        cancelButton = findViewById(R.id.cancel_button);
        // Replaces the cancel button's background with a drawable from DrawableUtils built from
        // the gray color resource.
        cancelButton.setBackground(DrawableUtils.strokedRounded(ContextCompat.getColor(cancelButton.getContext(),R.color.white_cccccc),50,1f));
    }

    /**
     * Does nothing unless both locations are non-empty. Each highlight range starts at the first
     * indexOf of the bracketed name and covers its length; for example, with current location "A"
     * the message begins "由于【A】", giving the range 2 to 5. If both names are equal, both lookups
     * find the same first bracket pair.
     */
    public final void buildAddressMessage() {
        if (TextUtil.isEmptyOrNullString(currentLocation) || TextUtil.isEmptyOrNullString(newLocation))
            return;

        message = "由于" + "【" + currentLocation + "】" + "目前质检资源较为紧张，" +
                "平台建议您寄往" + "【" + newLocation + "】，" +
                "以确保更快速的处理。感谢您的理解与支持！";

        LogUtil.debug("setCurrentLocation", "content:" + message);
        SpannableString spannableString = new SpannableString(message);

        int index1 = message.indexOf("【" + currentLocation + "】");
        int index2 = index1 + ("【" + currentLocation + "】").length();
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(contentView.getContext(), R.color.black_131415)),
                index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int index3 = message.indexOf("【" + newLocation + "】");
        int index4 = index3 + ("【" + newLocation + "】").length();
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(contentView.getContext(), R.color.black_131415)),
                index3, index4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Gray body text, then both locations highlighted on top of it
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(contentView.getContext(), R.color.text_color_gray_666666)),
                0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(contentView.getContext(), R.color.black_131415)),
                index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(contentView.getContext(), R.color.black_131415)),
                index3, index4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableString);
        bottomButton.setText("更换成" + "【" + newLocation + "】");
    }

    /**
     * Before onCreate the views are null, so the call returns without storing either location;
     * call it after the dialog has been shown.
     */
    public AddressChangeNoticeDialog setAddresses(String currentLocation, String newLocation) {
        if (contentView == null || bottomButton == null)
            return this;
        this.currentLocation = currentLocation;
        this.newLocation = newLocation;
        buildAddressMessage();
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_change_notice_layout);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Sets the window width to the full screen width in pixels.
        attributes.width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        // Taps outside the window do not dismiss it.
        setCanceledOnTouchOutside(false);
        bindViews();
        bindTexts();
        bindClickListeners();
    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    public interface ChoiceListener {
        // 1 for the bottom button, 2 for the cancel button
        void onChoice(int choice);
    }
}
