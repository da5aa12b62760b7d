/*
 * Collects one typed string and returns it to the calling activity as its result. Companion.start
 * opens the screen with request code 1111 and an optional hint text. Confirm puts the text under
 * key_manual_input with result -1 and finishes, while the close button finishes without setting a
 * result. There is no length check: any non-blank text activates the button, and confirm accepts
 * any non-empty text.
 */
package com.dh.auction.ui.activity.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.VideoEvidenceManualInputBinding;
import app.util2.DrawableUtils;
import app.util2.KeyboardResizer;
import app.util2.TextUtil;

public final class PureManualInputAct extends BaseStatusActivity {
    public static final Companion Companion = new Companion();
    public VideoEvidenceManualInputBinding binding;

    public static final class Companion {
        public final void start(Activity context, String manualTipStr) {
            // The hint is applied in initView; a null or empty hint keeps the layout's own hint.
            Intent putExtra = new Intent(context, PureManualInputAct.class).putExtra("key_tip_str", manualTipStr);
            // Callers match request code 1111 in their result handling to read key_manual_input.
            context.startActivityForResult(putExtra, 1111);
        }

        public Companion() {
        }
    }

    @SensorsDataInstrumented
    public static final void onBackClicked(PureManualInputAct pureManualInputAct, View view) {
        // Finishing without setResult makes the caller receive RESULT_CANCELED and no data.
        pureManualInputAct.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onConfirmClicked(VideoEvidenceManualInputBinding videoEvidenceManualInputBinding, PureManualInputAct pureManualInputAct, View view) {
        Editable text = videoEvidenceManualInputBinding.numberInputEdit.getText();
        // getText can be null, so it is checked before toString.
        String obj = text != null ? text.toString() : null;
        // Empty text only records the click and keeps the screen open. Whitespace-only text passes
        // this check even though updateConfirmState shows the button as inactive.
        if (obj == null || obj.length() == 0) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key_manual_input", obj);
        // -1 is Activity.RESULT_OK.
        pureManualInputAct.setResult(-1, intent);
        pureManualInputAct.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onClearClicked(VideoEvidenceManualInputBinding videoEvidenceManualInputBinding, View view) {
        videoEvidenceManualInputBinding.numberInputEdit.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static final void onInputChanged(PureManualInputAct pureManualInputAct) {
        pureManualInputAct.updateConfirmState();
    }

    public static final void showKeyboard(PureManualInputAct pureManualInputAct) {
        pureManualInputAct.updateSoftInput(false);
    }

    public final void updateSoftInput(boolean hide) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing without an input manager or a focused view, since both show and hide need
        // the focused view.
        if (inputMethodManager != null && getCurrentFocus() != null) {
            if (hide) {
                View currentFocus = getCurrentFocus();
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return;
            }
            inputMethodManager.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public final void updateConfirmState() {
        // Skipped while finishing, because the watcher can still fire then.
        if (!isFinishing()) {
            if (TextUtil.isBlankOrNullString(binding.numberInputEdit.getText().toString())) {
                // INVISIBLE keeps the icon's space.
                binding.numDeleteIcon.setVisibility(View.INVISIBLE);
                updateConfirmButton(false);
                return;
            }
            binding.numDeleteIcon.setVisibility(View.VISIBLE);
            updateConfirmButton(true);
        }
    }

    public final void focusInputDelayed() {
        binding.numberInputEdit.requestFocus();
        // showKeyboard runs after 100 ms and relies on the focus taken on the line above.
        binding.numberInputEdit.postDelayed(() -> showKeyboard(this), 100);
    }

    /**
     * Changes only the style; the button stays clickable, and onConfirmClicked does its own empty
     * check.
     */
    public final void updateConfirmButton(boolean enabled) {
        if (enabled) {
            binding.inputSearchCommitButton.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_50_solid_orange_gradient));
            binding.inputSearchCommitButton.setTextColor(ContextCompat.getColor(this, R.color.white));
            return;
        }
        binding.inputSearchCommitButton.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.orange_663413), 50));
        binding.inputSearchCommitButton.setTextColor(ContextCompat.getColor(this, R.color.gray_D1D1D1));
    }

    public final void initView() {
        VideoEvidenceManualInputBinding videoEvidenceManualInputBinding = this.binding;
        String stringExtra = getIntent().getStringExtra("key_tip_str");
        if (stringExtra != null) {
            if (stringExtra.length() > 0) {
                videoEvidenceManualInputBinding.imeiInputTipText.setText(stringExtra);
            }
        }
        videoEvidenceManualInputBinding.inputPageCloseImage.setOnClickListener(view -> onBackClicked(this, view));
        TextView editText = videoEvidenceManualInputBinding.numberInputEdit;
        // Reacts in afterTextChanged, while NumberInputActivity uses onTextChanged; both run once
        // for each edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                PureManualInputAct.onInputChanged(PureManualInputAct.this);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        videoEvidenceManualInputBinding.numberInputEdit.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(this, R.color.gray_3A3A3B), 4));
        videoEvidenceManualInputBinding.inputSearchCommitButton.setOnClickListener(view -> onConfirmClicked(videoEvidenceManualInputBinding, this, view));
        videoEvidenceManualInputBinding.numDeleteIcon.setOnClickListener(view -> onClearClicked(videoEvidenceManualInputBinding, view));
        KeyboardResizer.attachWithColor(this, R.color.gray_3A3A3B);
        // The field starts empty, so the button starts inactive until the first edit fires the
        // watcher.
        updateConfirmButton(false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        VideoEvidenceManualInputBinding inflate = VideoEvidenceManualInputBinding.inflate(LayoutInflater.from(this));
        this.binding = inflate;
        setContentView(inflate.getRoot());
        // initView needs the binding assigned above, and focusInputDelayed runs after the
        // listeners and hint are in place.
        initView();
        focusInputDelayed();
    }
}
