/*
 * Draws a soft diagonal band of light over the top 55% of the view and fades it out downward. The
 * band's horizontal position is progress, taken as a fraction of the width. progress starts at
 * -0.4, which puts the band left of the view, and nothing here changes it. Code that moves the
 * band must update progress and redraw the view. An animator stored in animator is cancelled when
 * the view detaches. The view takes no clicks, focus or accessibility.
 */
package com.dh.auction.ui.join;

import android.animation.Animator;
import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public final class GuideStartShineView extends View {

    public GuideStartShineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
        setFocusable(false);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the band paint uses hard-light blending. Older versions keep the
            // default paint mode.
            shinePaint.setBlendMode(BlendMode.HARD_LIGHT);
        }
    }

    public final Paint shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Animator animator;

    public float progress = -0.4f;

    public final void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
        }
        // The field is set to null after cancelling, so a second call does nothing.
        animator = null;
    }

    @Override
    public void onDetachedFromWindow() {
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0)
            return;

        float th = h * 0.55f;

        // The separate layer keeps the DST_IN mask below limited to this view's own drawing.
        // Without it, the mask would also cut into whatever lies behind the view.
        int count = canvas.saveLayer(0f, 0f, w, h, null);

        // Subtracting 65 from 90 gives a 25° gradient axis. With w = 1000, offsetX is about 381
        // and offsetY about 178, so the axis spans about 762 px along x. At progress -0.4 the band
        // centre sits at x = -400.
        float rad = 90f - 65f;
        double radian = Math.toRadians(rad);

        // 斜向扫光的中心位置
        float centerX = w * progress;
        float centerY = th * 0.42f;

        float offsetX = (float) (w * 0.42f * Math.cos(radian));
        float offsetY = (float) (w * 0.42f * Math.sin(radian));

        int[] shineColors = this.shineColors;
        float[] shinePositions = this.shinePositions;

        LinearGradient shineShader = new LinearGradient(centerX - offsetX, centerY - offsetY,
                centerX + offsetX, centerY + offsetY, shineColors, shinePositions, Shader.TileMode.CLAMP);
        // Only the top th rows get the shine. The band is the middle part of the axis, from 0.38
        // to 0.62, with partly transparent white at the centre and fully transparent colour
        // elsewhere.
        shinePaint.setShader(shineShader);
        canvas.drawRect(0f, 0f, w, th, shinePaint);
        shinePaint.setShader(null);

        // 竖直方向渐隐的遮罩
        int[] highlightColors = this.highlightColors;
        float[] highlightPositions = this.highlightPositions;
        // The mask is opaque from the top down to 38% of th and fades to transparent at th. CLAMP
        // keeps it transparent below th, so drawing it over the whole height leaves the shine only
        // in the upper part.
        LinearGradient maskShader = new LinearGradient(0, 0, 0, th, highlightColors, highlightPositions, Shader.TileMode.CLAMP);

        maskPaint.setShader(maskShader);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        canvas.drawRect(0, 0, w, h, maskPaint);

        maskPaint.setShader(null);
        maskPaint.setXfermode(null);

        canvas.restoreToCount(count);
    }

    public static final class Companion {}
    public static final Companion companion = new Companion();

    public static final int[] shineColors = new int[] {0x00ffffff, 0x00ffffff, 0x55ffffff, 0x00ffffff, 0x00ffffff};
    public static final float[] shinePositions = new float[] {0.0f, 0.38f, 0.5f, 0.62f, 1.0f};

    public static final int[] highlightColors = new int[] {0xffffffff, 0xffffffff, 0x00ffffff};
    public static final float[] highlightPositions = new float[] {0.0f, 0.38f, 1.0f};

}
