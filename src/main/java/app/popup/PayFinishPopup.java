/*
 * Shows a full-screen popup with an icon, a title, content text and a single confirm button.
 * initView inflates the layout, and bindViews stores the views and wires their handlers. The
 * confirm button reports true to the ResultListener and then dismisses. A tap on the outer layout
 * dismisses without reporting, and a tap on the inner panel is only tracked. create and the
 * chained setters let callers build, style and configure the popup in one expression.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.appcompat.content.res.AppCompatResources;

public class PayFinishPopup extends BaseFullScreenPopWindow {
    public ConstraintLayout mainLayout;
    public ConstraintLayout innerLayout;
    public ImageView icon;
    public TextView titleText, contentText;
    public Button confirmButton;

    public ResultListener listener;

    public interface ResultListener {
        void onResult(boolean confirm);
    }

    public PayFinishPopup(Context context) {
        // Clipping is not set here; setGradientBackground applies it.
        super(context);
    }

    @Override
    public View initView() {
        View rootView = LayoutInflater.from(this.mContext).inflate(R.layout.pop_window_pay_finish, null, false);
        this.bindViews(rootView);
        return rootView;
    }

    public final void bindViews(View view) {
        mainLayout = view.findViewById(R.id.id_pay_finish_outside_pop);
        innerLayout = view.findViewById(R.id.id_pay_finish_inner_layout);
        icon = view.findViewById(R.id.id_pay_finish_check_image);
        titleText = view.findViewById(R.id.id_finish_title_text);
        contentText = view.findViewById(R.id.id_finish_content_text);
        confirmButton = view.findViewById(R.id.id_finish_check_button);

        setClickListeners();
    }

    public final void setClickListeners() {
        mainLayout.setOnClickListener(this::onMainClick);
        // The inner panel's own handler keeps taps on it from counting as taps on mainLayout,
        // which would dismiss.
        innerLayout.setOnClickListener(PayFinishPopup::onInnerClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }


    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        // The listener is called before dismissal, so it runs while the popup is still showing.
        callListener(true);
        this.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onInnerClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMainClick(View view) {
        // Closing through the outer layout does not notify the listener.
        this.popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public PayFinishPopup setGradientBackground() {
        // If the button is not bound, only the clipping step below runs.
        if (confirmButton != null) {
            // If loading through Resources throws, the trace is printed and the same drawable is
            // loaded again through AppCompatResources.getDrawable.
            try {
                confirmButton.setBackground(confirmButton.getContext().getResources().getDrawable(R.drawable.shape_50_solid_orange_gradient));
            } catch (Exception e) {
                e.printStackTrace();
                confirmButton.setBackground(AppCompatResources.getDrawable(confirmButton.getContext(), R.drawable.shape_50_solid_orange_gradient));
            }
        }
        // This runs whether or not the background was applied, so calling this method is how this
        // class sets the clipping status.
        this.setClippingStatus();
        return this;
    }

    public final void callListener(boolean confirm) {
        // With a null listener the result is dropped.
        if (listener == null) return;
        listener.onResult(confirm);
    }

    public PayFinishPopup setListener(ResultListener listener) {
        this.listener = listener;
        return this;
    }

    public static PayFinishPopup create(Context context) {
        return new PayFinishPopup(context);
    }

}
