/*
 * A view that shows an image loaded from a file and lets the user draw red lines on it with a
 * finger. setImagePath decodes the file into a mutable bitmap and wraps it in a Canvas.
 * onTouchEvent draws each move segment into that bitmap, using lastPoint to join it to the
 * previous touch position. onDraw paints the bitmap at the top-left corner. Touches draw nothing
 * until an image has been set.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dh.auction.R;

public class DrawBitmapView extends View {
    private Bitmap bitmap;
    private Canvas canvas;
    private Paint mPaint;
    /**
     * Previous touch position, in view coordinates. It is the start of the next line segment and
     * is updated on every touch event.
     */
    private PointF lastPoint = new PointF(0,0);
    public DrawBitmapView(Context context) {
        this(context,null);
    }

    public DrawBitmapView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DrawBitmapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    private void init(Context context,AttributeSet attrs, int defStyleAttr){
        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.red));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);

    }



    public void setImagePath(String path){
        // The decode runs later on the UI thread, through the view's message queue, so bitmap and
        // canvas only change on the thread that draws them.
        post(()->{
            final Bitmap src = BitmapFactory.decodeFile(path);
            // A missing or unreadable file decodes to null: the view keeps what it had.
            if (src == null) return;
            // Canvas needs a mutable bitmap, and decodeFile returns an immutable one by default,
            // so strokes are drawn into an ARGB_8888 copy.
            bitmap = src.copy(Bitmap.Config.ARGB_8888,true);
            canvas = new Canvas(bitmap);
            invalidate();
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // the drawing canvas only exists once an image has been set
        if (event.getAction() == MotionEvent.ACTION_MOVE && canvas != null){
            final float x = event.getX();
            final float y = event.getY();
            // View and bitmap coordinates match because onDraw paints the bitmap unscaled at
            // (0,0), so each stroke lands where the finger moved.
            canvas.drawLine(lastPoint.x,lastPoint.y,x,y,mPaint);
            invalidate();
        }
        // This also runs on ACTION_DOWN, so a new stroke starts where the finger lands and is not
        // joined to the end of the previous stroke.
        lastPoint.x = event.getX();
        lastPoint.y = event.getY();
        // Consuming every event, including ACTION_DOWN, is what makes the later ACTION_MOVE events
        // reach this view.
        return true;
    }


    @Override
    protected void onDraw(Canvas canvas) {

        if (bitmap!=null){
            // The bitmap is not scaled, so any part larger than the view is cut off at the right
            // and bottom edges.
            canvas.drawBitmap(bitmap,0,0,null);
        }

    }
}
