/*
 * Builds the text label for LoadingView's Lazy: a 13 sp gray TextView with fixed loading text,
 * centred horizontally and placed 9 dp below the icon through ConstraintLayout constraints.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.ui.order.DimensionUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LabelInitializer extends Lambda<TextView> implements Function0<TextView> {
   public final Context context;
   public final LoadingView loadingView;

   public LabelInitializer(Context context, LoadingView loadingView) {
      super(0);
      this.context = context;
      this.loadingView = loadingView;
   }

   @Override
   public final TextView invoke() {
      TextView textView = new TextView(this.context);
      // WRAP_CONTENT, so the label sizes to its text.
      ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
      params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
      params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
      // getIcon() builds the icon on first use, and the icon's initializer assigns the id this
      // constraint points to, so the label can be built before or after the icon.
      params.topToBottom = this.loadingView.getIcon().getId();
      params.topMargin = DimensionUtils.dpToPxInt(9);
      textView.setLayoutParams(params);
      // SP, so the 13 scales with the user's font size.
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
      textView.setTextColor(ContextCompat.getColor(this.context, R.color.text_color_gray_999999));
      textView.setText("努力加载中...");
      return textView;
   }
}
