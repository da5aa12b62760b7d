/*
 * Draws an upload-attachment chip: a 16dp icon and a 12sp label built in code, restyled for one of
 * four integer upload states. setUploadStatus stores the state and calls refreshView, which picks
 * the border colour, label text, text colour and icon image. Only state 1 runs the rotating
 * animation; the other handled states clear it. The constructor ends with setUploadStatus(0), so a
 * new view starts in the idle look.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.ui.order.DimensionUtils;

import app.util2.DrawableUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AttachView extends ConstraintLayout {
    public static final Companion companion = new Companion(null);
    /**
     * The four text fields are public and mutable, but refreshView reads them only when it runs. A
     * new text shows only after the next setUploadStatus or refreshView call.
     */
    public String idleText;
    public final ImageView icon;
    public final TextView label;
    public final Animation rotateAnimation;
    public String uploadingText;
    public String viewText;
    public String failedText;
    /**
     * Only 0 to 3 are handled: 0 shows idleText, 1 shows uploadingText with a spinning icon, 2
     * shows viewText, and 3 shows failedText in red.
     */
    public int uploadStatus;

    // Bits 2 and 4 of the mask select the default attribute set and style.
    public AttachView(Context context, AttributeSet set, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Each branch sets the stroked background, text, text colour and icon together, so switching
     * states fully replaces the previous look.
     */
    public final void refreshView() {
        int status = this.uploadStatus;
        if (status != 0) {
            if (status != 1) {
                if (status != 2) {
                    if (status == 3) {
                        setBackground(DrawableUtils.roundedStrokeAll(ContextCompat.getColor(getContext(), R.color.red_FF3232), 0, DimensionUtils.dpToPxInt(1), 4));
                        this.label.setText(this.failedText);
                        this.label.setTextColor(ContextCompat.getColor(getContext(), R.color.red_FF3232));
                        // The animation is cleared before the image is swapped, so a spin left
                        // over from state 1 does not continue on the failed icon.
                        this.icon.clearAnimation();
                        this.icon.setImageResource(R.mipmap.pic_upload_failed_icon);
                        return;
                    }
                    // A status outside 0 to 3 returns without touching anything, so the view keeps
                    // whatever look it had before.
                    return;
                }
                setBackground(DrawableUtils.roundedStrokeAll(ContextCompat.getColor(getContext(), R.color.blue_0080FF), 0, DimensionUtils.dpToPxInt(1), 4));
                this.label.setText(this.viewText);
                this.label.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_0080FF));
                this.icon.clearAnimation();
                this.icon.setImageResource(R.mipmap.icon_upload_succes);
                return;
            }
            setBackground(DrawableUtils.roundedStrokeAll(ContextCompat.getColor(getContext(), R.color.blue_0080FF), 0, DimensionUtils.dpToPxInt(1), 4));
            this.label.setText(this.uploadingText);
            this.label.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_0080FF));
            // The one Animation loaded in the constructor is reused each time state 1 is entered,
            // and startAnimation restarts it.
            this.icon.startAnimation(this.rotateAnimation);
            this.icon.setImageResource(R.mipmap.icon_loading);
            return;
        }
        setBackground(DrawableUtils.roundedStrokeAll(ContextCompat.getColor(getContext(), R.color.white_cccccc), 0, DimensionUtils.dpToPxInt(1), 4));
        this.label.setText(this.idleText);
        this.label.setTextColor(ContextCompat.getColor(getContext(), R.color.black_131415));
        this.icon.clearAnimation();
        this.icon.setImageResource(R.mipmap.icon_wait_load);
    }

    public final int getUploadStatus() {
        return this.uploadStatus;
    }

    /**
     * The view is always refreshed, even if the status is unchanged.
     */
    public final void setUploadStatus(int status) {
        this.uploadStatus = status;
        refreshView();
    }

    public AttachView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.idleText = "上传附件";
        this.uploadingText = "上传中...";
        this.viewText = "查看附件";
        this.failedText = "上传失败";
        // -1 matches no branch; it is replaced by the setUploadStatus(0) call at the end of the
        // constructor.
        this.uploadStatus = -1;
        setPadding(DimensionUtils.dpToPxInt(8), DimensionUtils.dpToPxInt(6), DimensionUtils.dpToPxInt(9), DimensionUtils.dpToPxInt(6));
        this.rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.unfinish_rotate);

        ImageView imageView = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(DimensionUtils.dpToPxInt(16), DimensionUtils.dpToPxInt(16));
        // The icon sits at the parent's left edge, centred vertically.
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        imageView.setLayoutParams(layoutParams);
        // The id must be set before the label's params read icon.getId(), because the label is
        // constrained to it.
        imageView.setId(666);
        this.icon = imageView;
        addView(imageView);

        TextView textView = new TextView(context);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The label's top and bottom are tied to the icon, so it is centred on the icon's height
        // and placed just right of it.
        labelParams.topToTop = this.icon.getId();
        labelParams.bottomToBottom = this.icon.getId();
        labelParams.leftToRight = this.icon.getId();
        textView.setLayoutParams(labelParams);
        // Sized in SP, so the 12 follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        textView.setId(888);
        this.label = textView;
        addView(textView);

        // This must stay last, because refreshView uses icon, label and rotateAnimation, and those
        // are only assigned above.
        setUploadStatus(0);
    }

    public AttachView(Context context, AttributeSet attributeSet) {
        // Mask 4 turns defStyleAttr into 0; bit 2 is clear, so the XML attributes are still passed
        // through.
        this(context, attributeSet, 0, 4, null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
