/*
 * Builds the loading icon for LoadingView's Lazy: a 32 dp ImageView showing the loading image,
 * centred horizontally and pinned to the parent's top through ConstraintLayout constraints.
 */
package com.dh.auction.view;

import android.content.Context;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.ui.order.DimensionUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class IconInitializer extends Lambda<ImageView> implements Function0<ImageView> {
   public final Context context;

   public IconInitializer(Context context) {
      super(0);
      this.context = context;

   }

   @Override
   public final ImageView invoke() {
      ImageView imageView = new ImageView(this.context);
      ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(DimensionUtils.dpToPxInt(32), DimensionUtils.dpToPxInt(32));
      params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
      params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
      params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
      imageView.setLayoutParams(params);
      // LabelInitializer anchors the label below this id.
      imageView.setId(666);
      imageView.setImageResource(R.mipmap.icon_loading_image);
      return imageView;
   }
}
