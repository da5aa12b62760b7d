/*
 * Builds the sheet in initView from pop_window_identity_type and routes the taps through
 * onTypeClick, which reports a type code to the listener and then records the click for analytics.
 * Taps on the main layout and on cancel map to -1, and the two texts map to 0 and 1. The inner
 * layout only records its click, so taps inside the sheet body do not reach the main layout's
 * cancel. The setters return this for chaining, and the text setters use views that initView
 * assigns.
 */
package popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.popup.BaseFullScreenPopWindow;

/**
 * Written for the project from its callers (the old join screens): a bottom sheet offering two
 * join types. The listener hears 0 for the first, 1 for the second and -1 for cancel or a tap
 * outside the sheet.
 */
public class IdentityTypePop extends BaseFullScreenPopWindow {
    private TextView firstText;
    private TextView secondText;
    /**
     * Null until setOnTypeClickListener is called; onTypeClick then only tracks the tap.
     */
    private OnTypeClickListener typeClickListener;

    public interface OnTypeClickListener {
        void onTypeClick(int type);
    }

    public IdentityTypePop(Context context) {
        super(context);
        setFocusable(true);
    }

    @Override
    public View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.pop_window_identity_type, null, false);
        firstText = root.findViewById(R.id.id_identity_type_first_text);
        secondText = root.findViewById(R.id.id_identity_type_second_text);
        // A tap on the main layout outside the inner one reports -1, the same as cancel.
        root.findViewById(R.id.id_identity_type_main_layout).setOnClickListener(v -> onTypeClick(v, -1));
        // Gives the inner layout its own click handler so it consumes taps, which keeps them from
        // reaching the main layout's -1 listener.
        root.findViewById(R.id.id_identity_type_inner_layout).setOnClickListener(SensorsDataAutoTrackHelper::trackViewOnClick);
        root.findViewById(R.id.id_identity_type_cancel_text).setOnClickListener(v -> onTypeClick(v, -1));
        firstText.setOnClickListener(v -> onTypeClick(v, 0));
        secondText.setOnClickListener(v -> onTypeClick(v, 1));
        return root;
    }

    @SensorsDataInstrumented
    private void onTypeClick(View view, int type) {
        // Without a listener the tap is still tracked, and nothing else happens.
        if (typeClickListener != null) {
            typeClickListener.onTypeClick(type);
        }
        // Tracked after the listener runs, so the listener's work comes first.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public IdentityTypePop setOnTypeClickListener(OnTypeClickListener listener) {
        this.typeClickListener = listener;
        return this;
    }

    /**
     * Needs initView to have run first, because firstText is assigned there.
     */
    public IdentityTypePop setFirstTypeText(String text) {
        firstText.setText(text);
        return this;
    }

    public IdentityTypePop setSecondTypeText(String text) {
        secondText.setText(text);
        return this;
    }
}
