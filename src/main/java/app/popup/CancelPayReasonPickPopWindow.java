/*
 * Bottom-sheet picker for a cancel-payment reason. initView() inflates the layout, wires the back,
 * radio and commit listeners, and queues a resize of the scroll area above the commit button.
 * Checking a radio maps its view id to a numeric reason and resets the free-text editor. commit()
 * refuses until a reason is chosen, then reports the reason and text through ReasonPickListener
 * and dismisses. Each click handler also reports the click to Sensors Data auto tracking.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DimenUtils;
import app.util2.LogUtil;
import app.util2.ToastUtils;

/**
 * 取消支付
 */
public class CancelPayReasonPickPopWindow extends BaseFullScreenPopWindow {

    public View bottomLine;
    public ConstraintLayout contentLayout;
    public ImageView backImage;
    public RadioGroup checkGroup;
    public TextView tipText;
    public TextView tipLengthText;
    public EditText reasonEdit;
    public TextView commitButton;
    public NestedScrollView scrollView;
    /**
     * -1 means no reason is picked, and commit() rejects any negative value. This initializer runs
     * after super() returns; initView() never touches reasonId, so the value is in place before
     * any click.
     */
    public int reasonId = -1;
    public ReasonPickListener listener;

    public CancelPayReasonPickPopWindow(Context context) {
        super(context);
        // This runs after super(), so it replaces the animation 0 set by the base constructor. It
        // also makes the window focusable, which the reason editor needs to take keyboard input.
        setFocusable(true).setAnimationStyle(R.style.Animation_bottom_Sheet);
    }

    public final void postAdjustHeight() {
        if (scrollView == null) {
            return;
        }
        // The call is posted so the measurement runs after the views have positions; getTop()
        // reports 0 before layout.
        scrollView.post(this::adjustScrollHeight);
    }

    private void adjustScrollHeight() {
        int top = scrollView.getTop();
        int bottom = commitButton.getTop();
        // The scroll area fills the space down to the commit button, less a 5 dp gap. Example:
        // scroll top 120, button top 900 and 5 dp = 15 px at density 3 give 765 px.
        int scrollHeight = (int) (bottom - top - DimenUtils.dpToPx(5.0F));

        LogUtil.debug("CancelPayReasonPickPopWindow","top = " + top + " - bottom = " + bottom + " - scrollHeight = " + scrollHeight);

        scrollView.getLayoutParams().height = scrollHeight;
        scrollView.requestLayout();
    }

    @Override
    public View initView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_window_cancel_pay_pick, null, false);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.id_cancel_pay_reason_pick_scroll_view);
        contentLayout = (ConstraintLayout) rootView.findViewById(R.id.id_cancel_pay_reason_content_layout);
        bottomLine = rootView.findViewById(R.id.id_reason_pick_bottom_line);
        backImage = (ImageView) rootView.findViewById(R.id.id_cancel_pay_reason_pick_back_image);
        checkGroup = (RadioGroup) rootView.findViewById(R.id.id_check_layout);
        tipText = (TextView) rootView.findViewById(R.id.id_cancel_reason_make_up_tip_text);
        tipLengthText = (TextView) rootView.findViewById(R.id.id_cancel_reason_make_up_tip_length_text);
        reasonEdit = (EditText) rootView.findViewById(R.id.id_reason_make_up_edit);
        commitButton = (TextView) rootView.findViewById(R.id.id_cancel_reason_commit_button);
        setListener();
        // This only queues the resize. scrollView is assigned above, so the null check in
        // postAdjustHeight passes.
        postAdjustHeight();
        return rootView;
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        popDismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onReasonChecked(RadioGroup group, int id) {
        selectReason(id);
        SensorsDataAutoTrackHelper.trackRadioGroup(group, id);
    }

    @SensorsDataInstrumented
    private void onCommitClick(View view) {
        commit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void commit() {
        // A negative value means no checked radio has mapped to a reason yet.
        if (reasonId < 0) {
            ToastUtils.showCenterToast("请选择取消支付原因");
            return;
        }
        notifyResult(reasonId, reasonEdit.getText().toString());
        popDismiss();
    }

    public final void selectReason(int id) {
        // Radio ids map to reason codes: pay-wrong 0, left-it 1, out-of-stock 2, other 3. Any
        // other id, such as -1 when the group is cleared, keeps the previous reasonId, but the
        // editor is still reset.
        switch (id) {
            case R.id.id_out_of_stock_check:
                reasonId = 2;
                break;
            case R.id.id_other_check:
                reasonId = 3;
                break;
            case R.id.id_pay_wrong_check:
                reasonId = 0;
                break;
            case R.id.id_left_it_check:
                reasonId = 1;
                break;
        }
        LogUtil.debug("CancelPayReasonPickPopWindow","id = " + id + " - reasonId = " + reasonId);
        resetEditor();
    }

    public final void resetEditor() {
        // Switching reasons wipes text typed for the previous one and shows the editor together
        // with its tip and length labels.
        reasonEdit.setText("");
        reasonEdit.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        tipLengthText.setVisibility(View.VISIBLE);
    }

    public final void notifyResult(int reason, String message) {
        // Without a listener the pick is dropped, but commit() still dismisses the window.
        if (listener == null) {
            return;
        }
        listener.onReasonPicked(reason, message);
    }

    public final void setListener() {
        // The view fields must already be filled by initView(), since each listener is set on them
        // directly.
        backImage.setOnClickListener(this::onBackClick);
        checkGroup.setOnCheckedChangeListener(this::onReasonChecked);
        commitButton.setOnClickListener(this::onCommitClick);
    }

    public CancelPayReasonPickPopWindow setPickListener(ReasonPickListener reasonPickListener) {
        listener = reasonPickListener;
        return this;
    }

    public interface ReasonPickListener {
        void onReasonPicked(int reasonId, String message);
    }
}
