/*
 * Draws a horizontal progress bar as two round-capped lines, each as thick as the view is tall.
 * The first is a full-length track in the outer color; the second is a fill from the track's start
 * whose length is progress percent of the track. The color and progress setters update the fields
 * and Paints, then call postInvalidate so onDraw repaints with the new values. setProgress clamps
 * its input to 0..100.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;

public final class ProgressView extends View {
   public static final Companion Companion = new Companion();
   public final Paint innerPaint = new Paint();
   public int innerColor;
   public final Paint outPaint = new Paint();
   public int outColor;
   /**
    * Always within 0..100 when set through setProgress; onDraw treats it as a percentage.
    */
   public int progress;

   public ProgressView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.outColor = ContextCompat.getColor(this.getContext(), R.color.black_halt_transparent_99);
      this.innerColor = ContextCompat.getColor(this.getContext(), R.color.orange_FF4C00);
      this.outPaint.setColor(this.outColor);
      this.outPaint.setAntiAlias(true);
      this.outPaint.setDither(true);
      this.outPaint.setStyle(Paint.Style.FILL);
      this.outPaint.setStrokeCap(Paint.Cap.ROUND);
      this.innerPaint.setColor(this.innerColor);
      this.innerPaint.setAntiAlias(true);
      this.innerPaint.setDither(true);
      this.innerPaint.setStyle(Paint.Style.FILL);
      this.innerPaint.setStrokeCap(Paint.Cap.ROUND);
   }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The stroke is as thick as the view's height. Round caps reach half a stroke past each end
      // of the line. That is why the padding is 2.8/5 of the height, which is more than half: at
      // height 50 the padding is 28, while the caps reach only 25.
      this.outPaint.setStrokeWidth((float)this.getHeight());
      this.innerPaint.setStrokeWidth((float)this.getHeight());
      float startPadding = (float)((float)this.getHeight() * 2.8D / 5);
      // The vertical center uses integer division, so an odd height is rounded down (height 51
      // gives y = 25).
      canvas.drawLine(startPadding, this.getHeight() / 2, (float)this.getWidth() - startPadding, this.getHeight() / 2, this.outPaint);
      // The fill end is a share of the track length (width − 2 × padding), counted from the padding.
      // With width 300 and padding 28, progress 100 ends at 272, the track's end, and progress 50 ends at 150.
      float innerPaddingEnd = startPadding + ((float)this.getWidth() - 2 * startPadding) * this.progress / 100;
      // At progress 0 no fill is drawn, so only the track shows.
      if (this.progress > 0) {
         canvas.drawLine(startPadding, this.getHeight() / 2, innerPaddingEnd, this.getHeight() / 2, this.innerPaint);
      }

   }

   public final void setInnerColor(int innerColor) {
      this.innerColor = innerColor;
      this.innerPaint.setColor(this.innerColor);
      // postInvalidate may be called from any thread; the redraw happens on the UI thread.
      this.postInvalidate();
   }

   public final void setOutColor(int outColor) {
      this.outColor = outColor;
      this.outPaint.setColor(this.outColor);
      this.postInvalidate();
   }

   public final void setProgress(int progress) {
      // Out-of-range values are clamped: -5 becomes 0 and 130 becomes 100.
      byte minProgress = 0;
      if (progress < 0) {
         progress = minProgress;
      } else if (progress > 100) {
         progress = 100;
      }

      this.progress = progress;
      this.postInvalidate();
   }

   public static final class Companion {
      public Companion() {
      }
   }
}
