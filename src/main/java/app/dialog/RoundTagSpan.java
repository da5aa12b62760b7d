/*
 * Draws a run of text as a rounded pill tag, chosen by style: a horizontal gradient fill, an
 * outline, or a solid background with an outline. Android calls getSize before draw. getSize
 * measures the text at the tag's own size and stores the total pill width in width, and draw uses
 * that width for the rectangle's right edge. Most setters return the span for chaining, but
 * setHeightDivisor and setPaddingLeft do not.
 */
package app.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import com.dh.auction.ui.order.DimensionUtils;

import app.util2.LogUtil;

public final class RoundTagSpan extends ReplacementSpan {
    public float textSize = 11;
    /**
     * Written by getSize and read by draw, so it is 0 until getSize has run.
     */
    public int width;
    public int horizontalPadding = 21;
    public int cornerRadius = 50;
    public int textColor = Color.WHITE;
    public int startColor = Color.RED;
    public Paint.Style style = Paint.Style.FILL;
    public int endColor = Color.parseColor("#FFFF8B37");
    public int backgroundColor = Color.parseColor("#FFFCF0E4");
    public float strokeWidth = DimensionUtils.dpToPx(0.1f);
    public int heightDivisor = 10;
    public int paddingLeft = 0;

    /**
     * Copies the incoming paint and replaces only its text size, converting textSize from sp to
     * pixels. This lets the tag text differ in size from the surrounding line.
     */
    public final TextPaint createTextPaint(Paint orgPaint) {
        TextPaint textPaint = new TextPaint(orgPaint);
        //转换为像素
        LogUtil.debug("getCustomTextPaint", "textSize = " + textSize + " + " + DimensionUtils.spToPx(textSize));
        textPaint.setTextSize(DimensionUtils.spToPx(textSize));
        return textPaint;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        TextPaint textPaint = createTextPaint(paint);

        float drawTop = y + paint.ascent();
        float drawBottom = y + paint.descent();
        // The rectangle spans from the ascent line to the descent line and grows by (descent -
        // ascent)/heightDivisor on each side. For example, ascent -30 and descent 10 at baseline y
        // give a 40px text height, so with divisor 10 the pill extends 4px above and below.
        RectF rect = new RectF(x + paddingLeft, drawTop - (drawBottom - drawTop) / heightDivisor, x + width, drawBottom + (drawBottom - drawTop) / heightDivisor);


        paint.setStyle(style);

        if (Paint.Style.FILL == style) {
            int[] colors = new int[]{startColor, endColor};
            float[] positions = new float[]{0, 1};
            LinearGradient linearGradient = new LinearGradient(x, drawTop - (drawBottom - drawTop) / 10, x + width, drawBottom + (drawBottom - drawTop) / 10, colors, positions, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
        } else if (Paint.Style.STROKE == style) {
            paint.setColor(startColor);
            paint.setStrokeWidth(strokeWidth);
        } else if (Paint.Style.FILL_AND_STROKE == style) {
            // The background fill is drawn first, then the paint switches to stroke so the shared
            // drawRoundRect below adds the outline on top of it.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(startColor);
            paint.setStrokeWidth(strokeWidth);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);


        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        int textWidth = (int) textPaint.measureText(text, start, end);
        int dx = (int) ((rect.right - rect.left - textWidth) / 2);
        int dy = (int) ((bottom - top) / 2+ Math.abs(paint.ascent() + paint.descent()));
        // The text is centered horizontally within the rectangle, offset by paddingLeft. Its
        // baseline is raised by one twentieth of the text height, for example 2px for a 40px
        // height.
        canvas.drawText(text, start, end, x + dx + paddingLeft, y - ((drawBottom - drawTop) / 20), textPaint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        TextPaint textPaint = createTextPaint(paint);
        int textWidth = (int) textPaint.measureText(text, start, end);
        // For example, padding 21, a 30px-wide text and paddingLeft 0 give 21*2+30 = 72px.
        width = horizontalPadding * 2 + textWidth + paddingLeft;
        return width;
    }

    public RoundTagSpan setStartColor(int startColor) {
        this.startColor = startColor;
        return this;
    }

    public void setHeightDivisor(int heightDivisor) {
        this.heightDivisor = heightDivisor;
    }

    public RoundTagSpan setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public RoundTagSpan setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public RoundTagSpan setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public RoundTagSpan setStyle(Paint.Style s) {
        this.style = s;
        return this;
    }

    public RoundTagSpan setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }
}
