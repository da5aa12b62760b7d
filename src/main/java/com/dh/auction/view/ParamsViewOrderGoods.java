/*
 * Turns the inherited ParamsView filter bar into an order-goods bar. The constructor hides buttons
 * one, four and six, relabels the remaining ones, and re-anchors them with fixed start margins. It
 * also routes the fifth button's clicks to dispatchBtClick(0). Refresh requests for the first and
 * fifth buttons share one path: a Runnable queued with post that rebuilds the fifth button's
 * label, text color and arrow from the sort popup's selection and open state.
 * Companion.getSortList builds a fresh list of six status entries with codes 0, 1, 3, 4, 5 and 6.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.bean.SortBean;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import app.binding.ViewParamsBinding;
import app.util2.LogUtil;
import kotlin.text.StringsKt;

public final class ParamsViewOrderGoods extends ParamsView {
   public static final Companion Companion = new Companion();

   public ParamsViewOrderGoods(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.getLqPop().setConfirmRequired(true);
      final ViewParamsBinding binding = this.getBinding();
      binding.buttonOne.setVisibility(View.GONE);
      binding.buttonFour.setVisibility(View.GONE);
      binding.buttonSix.setVisibility(View.GONE);
      binding.textTwo.setText("品牌机型");
      binding.textThree.setText("等级");
      binding.textFive.setText("全部状态");
      // The fifth button is the status button, but its click goes to the inherited handler as
      // index 0, not 5.
      View allButton = binding.buttonFive;
      View.OnClickListener allClickListener = new View.OnClickListener() {
         final public void onClick(View view) {
            ParamsViewOrderGoods.onAllClick(ParamsViewOrderGoods.this, view);
         }
      };
      allButton.setOnClickListener(allClickListener);
      // Setting rightToLeft to -1, ConstraintLayout's UNSET value, drops each button's link to the
      // view on its right. Each button is then placed only by its start side plus a fixed margin:
      // 12 dp for button two, 39 dp for buttons three and five.
      ViewGroup.LayoutParams layoutParams = binding.buttonTwo.getLayoutParams();
      if (layoutParams != null) {
         ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
         params.rightToLeft = -1;
         params.setMarginStart(DimensionUtils.dpToPxInt(12));
      }

      layoutParams = binding.buttonThree.getLayoutParams();
      if (layoutParams != null) {
         ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
         params.rightToLeft = -1;
         params.setMarginStart(DimensionUtils.dpToPxInt(39));
      }

      layoutParams = binding.buttonFive.getLayoutParams();
      if (layoutParams != null) {
         ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
         params.rightToLeft = -1;
         params.setMarginStart(DimensionUtils.dpToPxInt(39));
      }

   }

   @SensorsDataInstrumented
   public static final void onAllClick(ParamsViewOrderGoods self, View it) {
      // Dispatches the click first, then reports it to the Sensors Data tracker.
      self.dispatchBtClick(0);
      SensorsDataAutoTrackHelper.trackViewOnClick(it);
   }

   /**
    * Rebuilds the fifth button's look from the sort popup. The arrow points up while the popup is
    * showing. A selection containing "全部" resets the label to "全部状态", orange when the popup is
    * open and black when it is closed. Any other selection becomes the label, always orange. For
    * example, "待发货" selected with the popup closed gives that text in orange with the orange down
    * arrow. Any exception is printed and swallowed, so an update can stop partway.
    */
   public static final void applyOneButtonStatus(ParamsViewOrderGoods self, ViewParamsBinding binding) {
      try {
         // Read once, so both branches below use the same open/closed state.
         boolean isUp = self.getSortPop().isShowing();
         LogUtil.debug("ParamsViewOrderGoods", "updateSortBtStatus = " + binding.textFive.isEnabled() + " - " + self.getSortPop().getSelectedText());
         String content;
         // When the label is disabled, nothing changes.
         if (binding.textFive.isEnabled()) {
            content = self.getSortPop().getSelectedText();
            boolean isAll;
            // The match is case-sensitive. A null selection falls through to the branch that shows
            // the selection as the label.
            if (content != null && StringsKt.contains(content, "全部", false)) {
               isAll = true;
            } else {
               isAll = false;
            }

            if (isAll) {
               binding.textFive.setText("全部状态");
               if (isUp) {
                  binding.imageFive.setImageResource(R.mipmap.arrow_up_new_orange);
                  binding.textFive.setTextColor(ContextCompat.getColor(self.getContext(), R.color.orange_FF4C00));
               } else {
                  binding.imageFive.setImageResource(R.mipmap.arrow_down_gray_666);
                  binding.textFive.setTextColor(ContextCompat.getColor(self.getContext(), R.color.black_131415));
               }
            } else {
               binding.textFive.setText(self.getSortPop().getSelectedText());
               binding.textFive.setTextColor(ContextCompat.getColor(self.getContext(), R.color.orange_FF4C00));
               if (isUp) {
                  binding.imageFive.setImageResource(R.mipmap.arrow_up_new_orange);
               } else {
                  binding.imageFive.setImageResource(R.mipmap.arrow_down_orange);
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static final void applyThreeButtonStatus(ViewParamsBinding binding) {
      // Always puts back the fixed label, whatever the popup state.
      binding.textThree.setText("等级");
   }

   @Override
   public void refreshThreeButtonStatus() {
      // The superclass refresh runs first. The reset is queued afterwards, so it runs later on the
      // UI thread and "等级" wins over any label the superclass just set.
      super.refreshThreeButtonStatus();
      final ViewParamsBinding binding = this.getBinding();
      binding.textThree.post(new Runnable() {
         public final void run() {
            ParamsViewOrderGoods.applyThreeButtonStatus(binding);
         }
      });
   }

   @Override
   public void refreshOneButtonStatus() {
      final ViewParamsBinding binding = this.getBinding();
      // Queued rather than run at once, so the popup's showing state and selection are read after
      // the current call returns.
      binding.buttonFive.post(new Runnable() {
         public final void run() {
            ParamsViewOrderGoods.applyOneButtonStatus(ParamsViewOrderGoods.this, binding);
         }
      });
   }

   @Override
   public void refreshFiveButtonStatus() {
      // The fifth button has no separate logic; it reuses the same queued rebuild.
      this.refreshOneButtonStatus();
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Returns a new list on each call, so callers may change it without affecting later calls.
       */
      public final ArrayList<SortBean> getSortList() {
         ArrayList<SortBean> list = new ArrayList<>();
         list.add(new SortBean(0, "全部"));
         list.add(new SortBean(1, "待付款"));
         list.add(new SortBean(3, "待发货"));
         list.add(new SortBean(4, "已发货"));
         list.add(new SortBean(5, "已完成"));
         list.add(new SortBean(6, "已取消"));
         return list;
      }
   }
}
