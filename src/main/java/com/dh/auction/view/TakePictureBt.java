/*
 * A round shutter button drawn in code: a white filled disc with a black ring inside it, both
 * centred in the view and sized from its smaller side. A single-finger touch down plays a scale
 * animation loaded once at construction. The touch is still passed on to the normal `View`
 * handling, so click listeners keep working.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dh.auction.R;

/**
 * 拍照按钮
 */
public final class TakePictureBt extends View {

    /*定义画笔*/
    public final Paint paint;
    public final Animation pressAnimation;

    public TakePictureBt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        // Loaded once and reused for every press rather than on each touch.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.scale_take_bt);
        pressAnimation = anim;

    }

    public TakePictureBt(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    /*根据设定的宽高，在此画出拍照按钮*/
    @Override
    public void onDraw(Canvas canvas) {
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.WHITE);
        // Using the smaller side keeps both circles inside a non-square view.
        int size = Math.min(this.getMeasuredHeight(), this.getMeasuredWidth());
        // All sizes use integer division, e.g. size 200 gives a fill radius of (200 - 10) / 2 =
        // 95.
        canvas.drawCircle((float) (this.getMeasuredWidth() / 2), (float) (this.getMeasuredHeight() / 2), (float) ((size - size / 20) / 2), this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.BLACK);
        // For size 200 the ring stroke is 12 px wide.
        this.paint.setStrokeWidth((float) (size / 16));
        // For size 200 the ring radius is 100 - 25 = 75, so the ring lies within the white disc.
        canvas.drawCircle((float) (this.getMeasuredWidth() / 2), (float) (this.getMeasuredHeight() / 2), (float) (size / 2 - size / 8), this.paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Play the press animation on a single-finger touch down
        if ((event != null ? event.getPointerCount() == 1 : false) && event.getAction() == MotionEvent.ACTION_DOWN) {
            this.startAnimation(this.pressAnimation);
        }

        // The return value comes from the default handler, not from this check.
        return super.onTouchEvent(event);
    }
}
