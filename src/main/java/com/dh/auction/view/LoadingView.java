/*
 * Loading indicator built in code: a ConstraintLayout holding a rotating icon with a text label
 * below it. Both children come from Lazy initializers, and the constructor forces them and adds
 * them, icon first. setVisibility starts the rotation when the view becomes visible.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.ui.order.DimensionUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoadingView extends ConstraintLayout {
   public final Lazy iconLazy;
   public final Lazy textLazy;
   public static final LoadingView.Companion companion = new LoadingView.Companion(null);

   public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
      // Default-argument constructor: mask bit 2 sets attrs to null, and bit 4 sets defStyleAttr
      // to 0.
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public final ImageView getIcon() {
      return (ImageView) this.iconLazy.getValue();
   }

   public final TextView getTv() {
      return (TextView) this.textLazy.getValue();
   }

   @Override
   public void setVisibility(int visibility) {
      if (visibility == VISIBLE) {
         Animation anim = this.getIcon().getAnimation();
         // Starts the rotation only when none is attached, so repeated VISIBLE calls do not
         // restart it.
         if (anim == null) {
            this.getIcon().startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.unfinish_rotate));
         }
      }
      super.setVisibility(visibility);
   }

   public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.iconLazy = LazyKt.lazy(new IconInitializer(context));
      this.textLazy = LazyKt.lazy(new LabelInitializer(context, this));

      // Calling the getters runs the initializers now; the label's initializer reads the icon's id
      // through getIcon().
      this.addView(this.getIcon());
      this.addView(this.getTv());
      this.setPadding(DimensionUtils.dpToPxInt(39), DimensionUtils.dpToPxInt(10), DimensionUtils.dpToPxInt(39), DimensionUtils.dpToPxInt(10));
   }

   public LoadingView(Context context) {
      // Mask 6 sets attrs to null and defStyleAttr to 0.
      this(context, null, 0, 6, null);
   }

   public LoadingView(Context context, AttributeSet attrs) {
      // Mask 4 keeps attrs and sets defStyleAttr to 0.
      this(context, attrs, 0, 4, null);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker defaultConstructorMarker) {
         this();
      }
   }
}
