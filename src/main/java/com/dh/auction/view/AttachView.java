package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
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

/**
 * Upload-attachment button: a 16dp icon with a label to its right. uploadStatus picks the look: 0
 * idle, 1 uploading, 2 uploaded, 3 failed.
 */
public final class AttachView extends ConstraintLayout {
    public static final Companion companion = new Companion(null);
    public String idleText;
    public final ImageView icon;
    public final TextView label;
    public final Animation rotateAnimation;
    public String uploadingText;
    public String viewText;
    public String failedText;
    public int uploadStatus;

    // Bits 2 and 4 of the mask select the default attribute set and style.
    public AttachView(Context context, AttributeSet set, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : set, (i2 & 4) != 0 ? 0 : i);
    }

    /**
     * Values other than 0 to 3 leave the current look unchanged. The texts are read here, so after
     * changing idleText or the other texts, call this again to show them.
     */
    public final void refreshView() {
        int i = this.uploadStatus;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        Context context = getContext();
                        setBackground(DrawableUtils.roundedStrokeAll(ContextCompat.getColor(context, R.color.red_FF3232), 0, DimensionUtils.dpToPxInt(1), 4));
                        this.label.setText(this.failedText);
                        Context context2 = getContext();
                        this.label.setTextColor(ContextCompat.getColor(context2, R.color.red_FF3232));
                        this.icon.clearAnimation();
                        this.icon.setImageResource(R.mipmap.pic_upload_failed_icon);
                        return;
                    }
                    return;
                }
                Context context3 = getContext();
                setBackground(DrawableUtils.roundedStrokeAll(ContextCompat.getColor(context3, R.color.blue_0080FF), 0, DimensionUtils.dpToPxInt(1), 4));
                this.label.setText(this.viewText);
                Context context4 = getContext();
                this.label.setTextColor(ContextCompat.getColor(context4, R.color.blue_0080FF));
                this.icon.clearAnimation();
                this.icon.setImageResource(R.mipmap.icon_upload_succes);
                return;
            }
            Context context5 = getContext();
            setBackground(DrawableUtils.roundedStrokeAll(ContextCompat.getColor(context5, R.color.blue_0080FF), 0, DimensionUtils.dpToPxInt(1), 4));
            this.label.setText(this.uploadingText);
            Context context6 = getContext();
            this.label.setTextColor(ContextCompat.getColor(context6, R.color.blue_0080FF));
            // Only the uploading state spins the icon. Every other branch clears the animation so
            // the rotation does not carry over.
            this.icon.startAnimation(this.rotateAnimation);
            this.icon.setImageResource(R.mipmap.icon_loading);
            return;
        }
        Context context7 = getContext();
        setBackground(DrawableUtils.roundedStrokeAll(ContextCompat.getColor(context7, R.color.white_cccccc), 0, DimensionUtils.dpToPxInt(1), 4));
        this.label.setText(this.idleText);
        Context context8 = getContext();
        this.label.setTextColor(ContextCompat.getColor(context8, R.color.black_131415));
        this.icon.clearAnimation();
        this.icon.setImageResource(R.mipmap.icon_wait_load);
    }

    public final int getUploadStatus() {
        return this.uploadStatus;
    }

    /**
     * Redraws on every call, even when the value is unchanged.
     */
    public final void setUploadStatus(int i) {
        this.uploadStatus = i;
        refreshView();
    }

    public AttachView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.idleText = "上传附件";
        this.uploadingText = "上传中...";
        this.viewText = "查看附件";
        this.failedText = "上传失败";
        // -1 matches no branch; setUploadStatus(0) at the end of the constructor replaces it.
        this.uploadStatus = -1;
        setPadding(DimensionUtils.dpToPxInt(8), DimensionUtils.dpToPxInt(6), DimensionUtils.dpToPxInt(9), DimensionUtils.dpToPxInt(6));
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.unfinish_rotate);
        this.rotateAnimation = loadAnimation;

        ImageView imageView = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(DimensionUtils.dpToPxInt(16), DimensionUtils.dpToPxInt(16));
        // 0 is the parent id, so the icon sits at the left edge, centred vertically.
        layoutParams.topToTop = 0;
        layoutParams.leftToLeft = 0;
        layoutParams.bottomToBottom = 0;
        imageView.setLayoutParams(layoutParams);
        // A fixed id lets the label constrain to the icon; it must differ from the label's 888.
        imageView.setId(666);
        this.icon = imageView;
        addView(imageView);

        TextView textView = new TextView(context);
        LayoutParams layoutParams2 = new LayoutParams(-2, -2);
        layoutParams2.topToTop = this.icon.getId();
        layoutParams2.bottomToBottom = this.icon.getId();
        layoutParams2.leftToRight = this.icon.getId();
        textView.setLayoutParams(layoutParams2);
        // Unit 2 is SP, so the 12 follows the user's font scale.
        textView.setTextSize(2, 12.0f);
        textView.setId(888);
        this.label = textView;
        addView(textView);

        // Must stay after both views are created, because refreshView dereferences icon and label.
        setUploadStatus(0);
    }

    public AttachView(Context context, AttributeSet attributeSet) {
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
