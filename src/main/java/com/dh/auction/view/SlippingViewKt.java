/*
 * A LinearLayout that shows a shimmer placeholder. If no background was set, it gets a light-gray
 * rounded background. After a post it adds a child View two-thirds as wide as the layout, filled
 * with a gradient that fades from transparent through translucent white and back. A
 * TranslateAnimation slides that child across in an endless loop. Two helpers build rectangle
 * GradientDrawables with all corner radii equal, given in dp.
 */
package com.dh.auction.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dh.auction.R;

public final class SlippingViewKt extends LinearLayout {
   public static final Companion Companion = new Companion();
   public static final String TAG = SlippingViewKt.class.getSimpleName();

   public SlippingViewKt(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initBackground();
   }

   /**
    * The shimmer's size is read when this runs. It must run after layout, or the width and height
    * are 0 and the shimmer view has no size. For example, a 300×60 px layout gives a 200×60 px
    * shimmer.
    */
   public static final void addShimmerView(SlippingViewKt self) {
      float shimmerWidth = (float)((float)self.getWidth() * 2.0D / 3);
      float shimmerHeight = (float)self.getHeight();
      LayoutParams params = new LayoutParams((int)shimmerWidth, (int)shimmerHeight);
      View shimmerView = new View(self.getContext());
      shimmerView.setLayoutParams(params);
      // The 11 colors are symmetric: transparent at both ends and the strongest white across the
      // middle three. This gives a soft band with a 20 dp corner radius.
      Drawable background = self.createGradientDrawable(new int[]{ContextCompat.getColor(self.getContext(), R.color.transparent), ContextCompat.getColor(self.getContext(), R.color.white_halt_transparent_11), ContextCompat.getColor(self.getContext(), R.color.white_halt_transparent_22), ContextCompat.getColor(self.getContext(), R.color.white_halt_transparent_33), ContextCompat.getColor(self.getContext(), R.color.white_halt_transparent_55), ContextCompat.getColor(self.getContext(), R.color.white_halt_transparent_55), ContextCompat.getColor(self.getContext(), R.color.white_halt_transparent_55), ContextCompat.getColor(self.getContext(), R.color.white_halt_transparent_33), ContextCompat.getColor(self.getContext(), R.color.white_halt_transparent_22), ContextCompat.getColor(self.getContext(), R.color.white_halt_transparent_11), ContextCompat.getColor(self.getContext(), R.color.transparent)}, 20);
      shimmerView.setBackground(background);
      // Each call adds another shimmer child; the code runs it once per initBackground.
      self.addView(shimmerView);
      shimmerView.startAnimation(self.getDefaultAnimation());
   }

   private final Animation getDefaultAnimation() {
      // The offsets are fixed pixel values, 10 to 2000, independent of the view's width. The
      // animation loops forever, one 2 s sweep per pass.
      TranslateAnimation animation = new TranslateAnimation(10.0F, 2000.0F, 0.0F, 0.0F);
      animation.setDuration(2000L);
      animation.setRepeatCount(Animation.INFINITE);
      return animation;
   }

   /**
    * All eight radii take the same dp value converted to px.
    */
   public final Drawable createGradientDrawable(int[] gradientColor, int cornerRadiusDp) {
      float topLeftX = (float)cornerRadiusDp;
      float topLeftY = (float)cornerRadiusDp;
      float topRightX = (float)cornerRadiusDp;
      float topRightY = (float)cornerRadiusDp;
      float bottomRightX = (float)cornerRadiusDp;
      float bottomRightY = (float)cornerRadiusDp;
      float bottomLeftX = (float)cornerRadiusDp;
      float bottomLeftY = (float)cornerRadiusDp;
      float[] cornerRadii = new float[]{this.dpToPx(topLeftX), this.dpToPx(topLeftY), this.dpToPx(topRightX), this.dpToPx(topRightY), this.dpToPx(bottomRightX), this.dpToPx(bottomRightY), this.dpToPx(bottomLeftX), this.dpToPx(bottomLeftY)};
      GradientDrawable gradientDrawable = new GradientDrawable();
      gradientDrawable.setCornerRadii(cornerRadii);
      gradientDrawable.setShape(GradientDrawable.RECTANGLE);
      gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
      // With several colors, the gradient spreads them evenly from left to right across the
      // drawable.
      gradientDrawable.setColors(gradientColor);
      return gradientDrawable;
   }

   public final Drawable createRoundedDrawable(int solidColor, int cornerRadiusDp) {
      float topLeftX = (float)cornerRadiusDp;
      float topLeftY = (float)cornerRadiusDp;
      float topRightX = (float)cornerRadiusDp;
      float topRightY = (float)cornerRadiusDp;
      float bottomRightX = (float)cornerRadiusDp;
      float bottomRightY = (float)cornerRadiusDp;
      float bottomLeftX = (float)cornerRadiusDp;
      float bottomLeftY = (float)cornerRadiusDp;
      float[] cornerRadii = new float[]{this.dpToPx(topLeftX), this.dpToPx(topLeftY), this.dpToPx(topRightX), this.dpToPx(topRightY), this.dpToPx(bottomRightX), this.dpToPx(bottomRightY), this.dpToPx(bottomLeftX), this.dpToPx(bottomLeftY)};
      GradientDrawable gradientDrawable = new GradientDrawable();
      gradientDrawable.setCornerRadii(cornerRadii);
      gradientDrawable.setShape(GradientDrawable.RECTANGLE);
      gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
      // With a single solid color, the orientation set above has no visible effect.
      gradientDrawable.setColor(solidColor);
      return gradientDrawable;
   }

   public final void initBackground() {
      // A background already set from XML or a style is kept; only a missing one is replaced.
      if (this.getBackground() == null) {
         int backgroundColor = ContextCompat.getColor(this.getContext(), R.color.gray_eeeeee);
         Drawable background = this.createRoundedDrawable(backgroundColor, 4);
         this.setBackground(background);
      }

      // Posted so that addShimmerView runs after the view has been measured and laid out and has a
      // real size.
      this.post(new Runnable() {
         public final void run() {
            SlippingViewKt.addShimmerView(SlippingViewKt.this);
         }
      });
   }

   /**
    * The result is dp × density. For example, 4 dp at density 3 gives 12 px.
    */
   public final float dpToPx(float dp) {
      return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
   }

   public static final class Companion {
      public Companion() {
      }
   }
}
