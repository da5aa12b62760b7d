/*
 * Draws a small status dot: a filled ring disc with a 3dp centre dot on top, where the ring's
 * radius and both colours follow the checked flag. The paints are created once in the constructor
 * and recoloured only in setChecked, which then invalidates so onDraw picks up the new state.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CheckedPointView extends View {
    public Paint dotPaint;
    public Paint ringPaint;

    // 尺寸参数（dp单位）
    public int sizeDp = 12;

    // 颜色控制
    public int checkedDotColor = Color.parseColor("#FFFF4C00");      //中心圆点颜色
    /**
     * Changing any of these four colours takes effect only at the next setChecked call, because
     * the paints copy them there.
     */
    public int uncheckedDotColor = Color.parseColor("#FFD1D1D1");
    public int checkedRingColor = Color.parseColor("#FFFF4C00"); //外圈画笔颜色
    public int uncheckedRingColor = Color.parseColor("#FFD1D1D1");

    public boolean checked = false;

    public CheckedPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckedPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }
    public final void initPaints(Context context) {
        // 圆点画笔
        dotPaint = new Paint();
        dotPaint.setColor(uncheckedDotColor);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        dotPaint.setDither(true);

        // 圆环画笔
        ringPaint = new Paint();
        ringPaint.setColor(uncheckedRingColor);
        // The ring is a filled circle, not a stroke. The dot drawn over it leaves a visible band
        // of 1.5dp when checked (4.5 − 3) or 0.5dp when unchecked (3.5 − 3).
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size is always a square of 2 × sizeDp dp, ignoring the parent's measure
        // specs; the default 12 gives 24dp.
        int width = (int)(dpToPx(sizeDp) * 2);
        int height = (int)(dpToPx(sizeDp) * 2);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;

        // 绘制圆环
        if (checked) {
            canvas.drawCircle(cx, cy, dpToPx(4.5f), ringPaint);
        } else {
            canvas.drawCircle(cx, cy, dpToPx(3.5f), ringPaint);
        }
        // 绘制中心圆点
        canvas.drawCircle(cx, cy, dpToPx(3), dotPaint);
    }

    /**
     * Returns this so calls can be chained. With the default colours, ring and dot match in each
     * state, so the checked state shows as one 4.5dp disc.
     */
    public CheckedPointView setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            dotPaint.setColor(checkedDotColor);
            ringPaint.setColor(checkedRingColor);
        } else {
            dotPaint.setColor(uncheckedDotColor);
            ringPaint.setColor(uncheckedRingColor);
        }
        invalidate();
        return this;
    }

    // 单位转换方法
    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }
}
