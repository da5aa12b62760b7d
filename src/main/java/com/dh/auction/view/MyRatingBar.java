/*
 * Draws five stars side by side, with the leftmost ones filled in orange and the rest in light
 * grey. setStar clamps the value and invalidates. onMeasure asks for 12dp stars separated by a
 * third of a star. onDraw sizes the stars from the actual height and has buildStar rebuild one
 * shared Path for each star in turn.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of five stars; setStar fills that many of them (from the left).
 */
public class MyRatingBar extends View {
    private static final int STAR_COUNT = 5;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float star;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setColor(Color.parseColor("#FF9600"));
        emptyPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    public void setStar(float star) {
        // Clamped to 0..5; a fraction is kept here but rounded when drawing.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size: at density 2 a star is 24px and the gap 8px, so the width is 5*24 + 4*8
        // = 152px plus padding.
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        int gap = size / 3;
        int w = resolveSize(STAR_COUNT * size + (STAR_COUNT - 1) * gap + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Star size comes from the actual height, not from onMeasure's 12dp, so a taller view
        // draws bigger stars and wider gaps.
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = size / 3f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left + size / 2f, getPaddingTop() + size / 2f, size / 2f);
            // Math.round decides the filled count: 2.5 fills three stars and 2.4 fills two.
            canvas.drawPath(starPath, i < Math.round(star) ? fillPaint : emptyPaint);
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        // Inner corners sit at 40% of the outer radius, which sets how deep the star's notches
        // are.
        float inner = outer * 0.4f;
        // Reset because the single Path is reused for every star.
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting straight up at -90 degrees; even indices are
            // the tips and odd ones the inner corners.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
