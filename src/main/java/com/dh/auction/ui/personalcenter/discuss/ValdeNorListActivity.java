/*
 * Negotiation list screen with two ViewPager2 pages ("in negotiation" and "ended") kept in step
 * with a two-tab layout. Callers open it through start with a page index and a child index; page 1
 * is selected after layout, and the child index is sent to the second page's fragment after a
 * delay. A rule tip overlay appears on first launch, with the shown flag kept in SharedPrefs, and
 * again from the rule icon. Tapping the backdrop, the confirm button or the back key hides it.
 */
package com.dh.auction.ui.personalcenter.discuss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dh.auction.R;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.view.AuctionOrderTabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.valdenor.ValdeNorListFragment;
import app.valdenor.ValdeNorListFragment2;

import app.adapter.ViewPagerAdapter;

import app.util2.JumpUtils;
import app.util2.SharedPrefs;
import app.util2.LogUtil;

import app.binding.ValdeNorListBinding;

public class ValdeNorListActivity extends BaseStatusActivity {
   public ValdeNorListBinding binding;
   public ConstraintLayout rootLayout;
   public ImageView backButton;
   public AuctionOrderTabLayout tabLayout;
   public ImageView topLeftIcon;
   public ImageView topRightIcon;
   public ViewPager2 viewPager;
   public ViewPagerAdapter pagerAdapter;

   public ValdeNorListActivity() {
   }

   /**
    * Only a positive child index is applied, to the fragment at position 1. Any exception, such as
    * that fragment not being in the list yet, is printed and ignored.
    */
   private void applyChildIndex() {
      if (!this.isFinishing()) {
         try {
            int childIndex = this.getChildIndex();
            if (childIndex > 0) {
               ((ValdeNorListFragment2)this.pagerAdapter.getFragments().get(1)).selectFilterTab(childIndex);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   public static void start(Context context, int index, int childIndex) {
      // A null context is ignored and nothing is started.
      if (context != null) {
         Intent intent = new Intent(context, ValdeNorListActivity.class);
         intent.putExtra("key_index", index);
         intent.putExtra("key_child_index", childIndex);
         context.startActivity(intent);
      }
   }

   public final void showTipsIfFirstTime() {
      try {
         // showRuleTip(true) writes the flag, so the tip appears automatically only until it has
         // been shown once.
         if (!SharedPrefs.getBoolean("key_is_tip_pop_showed")) {
            this.showRuleTip(true);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final int getChildIndex() {
      Intent intent = this.getIntent();
      // With no intent, or no extra, both index getters return 0, the first page or tab.
      if (intent == null) {
         return 0;
      } else {
         int childIndex = intent.getIntExtra("key_child_index", 0);
         LogUtil.debug("ValdeNorListActivity", "getChildIndex = " + childIndex);
         return childIndex;
      }
   }

   public final int getPageIndex() {
      Intent intent = this.getIntent();
      if (intent == null) {
         return 0;
      } else {
         int index = intent.getIntExtra("key_index", 0);
         LogUtil.debug("ValdeNorListActivity", "getPageIndex = " + index);
         return index;
      }
   }

   public final void bindInitView() {
      this.rootLayout = this.binding.rootLayout;
      this.backButton = this.binding.idAuctionDiscussBackImage;
      this.tabLayout = this.binding.idAuctionDiscussTypeLayout;
      this.topLeftIcon = this.binding.idDiscussListScanImage;
      this.topRightIcon = this.binding.idDiscussListListSearchImage;
      this.viewPager = this.binding.viewpager;
   }

   public final void showRuleTip(boolean isShow) {
      if (isShow) {
         // The flag is saved before the overlay is shown, so the tip counts as seen even if the
         // screen closes right away.
         SharedPrefs.putBoolean("key_is_tip_pop_showed", true);
         this.binding.popMainLayout.setVisibility(View.VISIBLE);
         this.binding.popInnerLt.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_in));
      } else {
         this.binding.popMainLayout.setVisibility(View.GONE);
      }

   }

   public final void initRes() {
      // Swiping is disabled, so pages change only through the tabs or setCurrentItem.
      this.viewPager.setUserInputEnabled(false);
      this.binding.popTitleTv.setText("议价规则说明");
      this.binding.popTtOne.setText("1.竞拍场次结束后未中标，但符合平台议价规则的物品将进入【议价中】状态。");
      this.binding.popTtTwo.setText("2.议价时间内，若商家同意议价，视为中标，议价时间结束后将为您推送订单，请及时支付。若超时未支付或取消支付会收订单金额2%的罚款，最低10元/台，封顶500元。");
      this.binding.popTtThree.setText("3.若商家拒绝议价，则议价失败，不中标。");
      this.binding.popConfirmBt.setText("我知道了");
      this.binding.popImOne.setImageResource(R.drawable.tip_card_one);
      this.binding.popImTwo.setImageResource(R.drawable.tip_card_two);
      this.binding.popImThree.setImageResource(R.drawable.tip_card_three);
      this.topLeftIcon.setVisibility(View.INVISIBLE);
      this.topRightIcon.setVisibility(View.INVISIBLE);
      // The tabs are checked 1 and then 0, so the layout ends with the first tab checked.
      this.tabLayout.setLabelsAndRebuild(new String[]{"议价中", "议价结束"}).setEqualWidth().setTextColors(R.color.gray_333333, R.color.text_color_gray_666666).checkTab(1).checkTab(0);
      this.pagerAdapter = new ViewPagerAdapter(this);
      this.pagerAdapter.addFragmentClass(ValdeNorListFragment.newInstance().getClass());
      this.pagerAdapter.addFragmentClass(ValdeNorListFragment2.newInstance().getClass());
      this.viewPager.setAdapter(this.pagerAdapter);
      // An offscreen limit of 1 keeps the neighbouring page alive, which the delayed
      // applyChildIndex call depends on to find the second fragment.
      this.viewPager.setOffscreenPageLimit(1);
      // Selecting the tab waits for layout; the child index waits 800 ms so the second page's
      // fragment can exist first.
      if (this.getPageIndex() == 1) {
         this.tabLayout.post(() ->  selectSecondTab());
         // Wait for the second page's fragment to be created before applying the child index
         this.rootLayout.postDelayed(() ->  applyChildIndex(), 800L);
      }

   }

   private void selectSecondTab() {
      if (!this.isFinishing()) {
         this.tabLayout.checkTab(1);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Views are bound and set up on the inflated binding before setContentView, which comes
      // last.
      super.onCreate(savedInstanceState);
      this.binding = ValdeNorListBinding.inflate(this.getLayoutInflater());
      this.bindInitView();
      this.initRes();
      this.showTipsIfFirstTime();
      this.setViewListener();
      this.setContentView(this.binding.getRoot());
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // While the tip is open, back only hides it. super is skipped, so the screen stays open.
      if (keyCode == KeyEvent.KEYCODE_BACK && this.binding.popMainLayout.getVisibility() == View.VISIBLE) {
         this.showRuleTip(false);
         return false;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   public final void setViewListener() {
      this.backButton.setOnClickListener((view) -> {
         this.onBackPressed();
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
      });
      // Tab changes drive the pager here, and the page callback below checks the matching tab,
      // keeping both in sync.
      this.tabLayout.setOnTabCheckedListener((radioGroup, i) -> onTabChanged(radioGroup, i));
      this.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
         public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
         }

         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
         }

         public void onPageSelected(int position) {
            super.onPageSelected(position);
            ValdeNorListActivity.this.tabLayout.checkTab(position);
         }
      });
      // The service icon is made visible and opens the target that JumpUtils builds from this
      // page's entry-position JSON.
      this.binding.serviceIm.setVisibility(View.VISIBLE);
      this.binding.serviceIm.setOnClickListener((view) -> {
         JumpUtils.jumpWithParams(this, JumpUtils.buildEntryPositionJson("我的议价页"), true);
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
      });
      this.binding.ruleIm.setOnClickListener((view) -> {
         this.showRuleTip(true);
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
      });
      // The inner card has its own click listener, so taps on the card are consumed there and do
      // not reach the backdrop's hide handler.
      this.binding.popMainLayout.setOnClickListener((view) -> hideRuleTip(view));
      this.binding.popInnerLt.setOnClickListener((view) -> onTipCardClick(view));
      this.binding.popConfirmBt.setOnClickListener((view) -> onTipConfirmClick(view));
   }

   private void onTabChanged(RadioGroup radioGroup, int i) {
      this.viewPager.setCurrentItem(i);
   }

   @SensorsDataInstrumented
   private void hideRuleTip(View view) {
      this.showRuleTip(false);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }

   @SensorsDataInstrumented
   public static void onTipCardClick(View view) {
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }

   @SensorsDataInstrumented
   private void onTipConfirmClick(View view) {
      this.showRuleTip(false);
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }

   /**
    * Static accessor for the tab layout field of the given activity.
    */
   public static AuctionOrderTabLayout getTabLayout(ValdeNorListActivity activity) {
      return activity.tabLayout;
   }
}
