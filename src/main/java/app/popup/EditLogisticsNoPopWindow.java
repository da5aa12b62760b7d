/*
 * Variant of the upload logistics-number popup for editing a number. The constructor retitles the
 * popup, turns the inherited scan icon into an 18 dp delete icon, and rebinds its click to clear
 * the number field. Each inherited view is null-checked, so a missing view only skips its own
 * step.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DimenUtils;

/**
 * 物流单号输入框
 * 多加一个 x ，清空输入内容
 */

public final class EditLogisticsNoPopWindow extends UploadLogNoPopWindow {

    public static final Companion companion = new Companion();

    public EditLogisticsNoPopWindow(Context context) {
        super(context);
        if (this.titleText != null) {
            this.titleText.setText("修改物流单号");
        }

        if (this.scanImage != null) {
            this.scanImage.setImageResource(R.mipmap.delete_icon_white_gray_back);
        }
        if (this.scanImage != null) {
            // Both reads return the same LayoutParams object, so width and height are set on one
            // instance. The new size applies on the next layout pass.
            ViewGroup.LayoutParams heightParams = this.scanImage.getLayoutParams();
            ViewGroup.LayoutParams widthParams = this.scanImage != null ? this.scanImage.getLayoutParams() : null;
            if (widthParams != null) {
                widthParams.width = (int) DimenUtils.dpToPx(18.0F);
            }
            if (heightParams != null) {
                heightParams.height = (int) DimenUtils.dpToPx(18.0F);
            }
        }

        // A View holds one click listener, so this replaces whatever the parent class bound to the
        // scan icon.
        this.bindCloseListener();
    }

    @Override
    public View initView() {
        return super.initView();
    }

    /**
     * Does the same as tapping the clear icon, but returns this so the call can be chained.
     */
    public final EditLogisticsNoPopWindow clearContent() {
        if (this.logNoEditText != null) {
            this.logNoEditText.setText("");
        }

        return this;
    }

    public final void bindCloseListener() {
        if (this.scanImage != null) {
            this.scanImage.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                public final void onClick(View it) {
                    EditLogisticsNoPopWindow.this.onClearClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
            });
        }

    }

    private void onClearClick() {
        if (this.logNoEditText != null) {
            this.logNoEditText.setText("");
        }
    }


    public static final class Companion {

        private Companion() {
        }
    }
}
