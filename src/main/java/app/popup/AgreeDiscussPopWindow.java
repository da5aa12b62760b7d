/*
 * Shows a full-screen confirmation popup with a title, a message, a close icon and confirm and
 * cancel buttons, and reports a preset boolean to a listener when the user confirms. initView
 * inflates the layout and bindViews caches its views; the constructor then wires click handlers,
 * so the views must already be bound by that point. Callers chain setTitle, setContent, setChecked
 * and setResultListener before showing. Only the confirm button reports a result; tapping outside
 * the card, the close icon or cancel just dismisses.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 竞价商量确认pop
 */
public class AgreeDiscussPopWindow extends BaseFullScreenPopWindow {

    public ConstraintLayout outerLayout;
    public ConstraintLayout innerLayout;
    public ImageView closeImage;
    public TextView titleText;
    public TextView contentText;
    public TextView confirmButton;
    public TextView cancelButton;

    public ResultListener resultListener;
    /**
     * Value handed to the listener on confirm; it starts false and changes only through
     * setChecked.
     */
    public boolean checked = false;

    public AgreeDiscussPopWindow(Context context) {
        super(context);
        setFocusable(true);
        setClippingStatus();
        initDefaults();
        // Dereferences the view fields, so initView must have filled them before this point, or a
        // NullPointerException follows.
        bindClickListeners();
    }

    public final void initDefaults() {
    }


    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_auction_discuss_agree, null, false);
        bindViews(view);
        return view;
    }

    public final void bindViews(View view) {
        outerLayout = view.findViewById(R.id.id_discuss_agree_main_layout);
        innerLayout = view.findViewById(R.id.id_discuss_inner_layout);
        closeImage = view.findViewById(R.id.id_discuss_confirm_close_image);
        titleText = view.findViewById(R.id.id_agree_title_text);
        contentText = view.findViewById(R.id.id_agree_content_text);
        confirmButton = view.findViewById(R.id.id_agree_confirm_button);
        cancelButton = view.findViewById(R.id.id_discuss_cancel_button);
    }

    @SensorsDataInstrumented
    private void onOuterLayoutClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseImageClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        // The listener is told first, then the window closes; e.g. after setChecked(true), a
        // confirm tap calls onResult(true).
        notifyResult(checked);
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public void shouPop(View view) {
        super.shouPop(view);
        onPopShown(view);
    }

    public final void onPopShown(View view) {
    }

    public final void bindClickListeners() {

        outerLayout.setOnClickListener(view -> onOuterLayoutClick(view));
        // Giving the inner card its own listener makes it clickable, so taps inside the card are
        // consumed there instead of reaching outerLayout and dismissing the popup.
        innerLayout.setOnClickListener(view -> onInnerLayoutClick(view));
        closeImage.setOnClickListener(view -> onCloseImageClick(view));
        confirmButton.setOnClickListener(view -> onConfirmClick(view));
        cancelButton.setOnClickListener(view -> onCancelClick(view));
    }

    @SensorsDataInstrumented
    public static void onInnerLayoutClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public AgreeDiscussPopWindow setContent(String content) {
        contentText.setText(content);
        return this;
    }

    public AgreeDiscussPopWindow setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public AgreeDiscussPopWindow setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    public final void notifyResult(boolean agree) {
        // With no listener set, confirm still dismisses but reports nothing.
        if (resultListener == null) return;
        resultListener.onResult(agree);
    }


    public AgreeDiscussPopWindow setTitle(String title) {
        titleText.setText(title);
        return this;
    }


    public interface ResultListener {
        void onResult(boolean agree);
    }
}
