/*
 * Holds direct references to the views of an item layout so callers can reach them without
 * repeated lookups. The static bind method takes a root view that has already been inflated and
 * looks up each required child by resource id in a fixed order. It then passes all of them to the
 * constructor. The first lookup that finds nothing ends binding with a NullPointerException naming
 * that id. The root itself must be a ConstraintLayout, because it is cast and stored twice, as
 * rootView and as contentLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.FlowViewGroup;
import com.dh.auction.view.TimerTickerView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class AmsItemBinding {
  /**
   * The same object as contentLayout, since bind casts the root view to ConstraintLayout for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelPayedImage;

  @NonNull
  public final TextView aIcon;

  @NonNull
  public final TextView aIconBackIconText;

  @NonNull
  public final TimerTickerView afterTimerView;

  @NonNull
  public final TextView amsItemBlackCheckButton;

  @NonNull
  public final TextView amsItemCheckButton;

  @NonNull
  public final TextView amsItemDelPriceContent;

  @NonNull
  public final TextView amsItemDelPriceTitle;

  @NonNull
  public final View amsItemDividerOne;

  @NonNull
  public final View amsItemDividerTwo;

  @NonNull
  public final View amsItemDividerZone;

  @NonNull
  public final TextView amsItemGoodNoContent;

  @NonNull
  public final TextView amsItemGoodNoTitle;

  @NonNull
  public final TextView amsItemGoodsDescRealText;

  @NonNull
  public final TextView amsItemGoodsDescText;

  /**
   * Not found by a child lookup: bind assigns the root view itself here, so this field always
   * equals rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView amsNoCopyImage;

  @NonNull
  public final TextView cancelPayingIconText;

  @NonNull
  public final TextView orderPriceIconText;

  /**
   * A ConstraintLayout helper rather than a drawn view, yet it is still required, so a layout
   * without the info_b id fails bind.
   */
  @NonNull
  public final Barrier infoBarrier;

  @NonNull
  public final FlowViewGroup tagFlow;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView nullButton;

  public AmsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancelPayedImage,
      @NonNull TextView aIcon, @NonNull TextView aIconBackIconText,
      @NonNull TimerTickerView afterTimerView, @NonNull TextView amsItemBlackCheckButton,
      @NonNull TextView amsItemCheckButton, @NonNull TextView amsItemDelPriceContent,
      @NonNull TextView amsItemDelPriceTitle, @NonNull View amsItemDividerOne,
      @NonNull View amsItemDividerTwo, @NonNull View amsItemDividerZone,
      @NonNull TextView amsItemGoodNoContent, @NonNull TextView amsItemGoodNoTitle,
      @NonNull TextView amsItemGoodsDescRealText, @NonNull TextView amsItemGoodsDescText,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView amsNoCopyImage,
      @NonNull TextView cancelPayingIconText, @NonNull TextView orderPriceIconText,
      @NonNull Barrier infoBarrier, @NonNull FlowViewGroup tagFlow, @NonNull TextView levelText, @NonNull TextView nullButton) {
    this.rootView = rootView;
    this.cancelPayedImage = cancelPayedImage;
    this.aIcon = aIcon;
    this.aIconBackIconText = aIconBackIconText;
    this.afterTimerView = afterTimerView;
    this.amsItemBlackCheckButton = amsItemBlackCheckButton;
    this.amsItemCheckButton = amsItemCheckButton;
    this.amsItemDelPriceContent = amsItemDelPriceContent;
    this.amsItemDelPriceTitle = amsItemDelPriceTitle;
    this.amsItemDividerOne = amsItemDividerOne;
    this.amsItemDividerTwo = amsItemDividerTwo;
    this.amsItemDividerZone = amsItemDividerZone;
    this.amsItemGoodNoContent = amsItemGoodNoContent;
    this.amsItemGoodNoTitle = amsItemGoodNoTitle;
    this.amsItemGoodsDescRealText = amsItemGoodsDescRealText;
    this.amsItemGoodsDescText = amsItemGoodsDescText;
    this.contentLayout = contentLayout;
    this.amsNoCopyImage = amsNoCopyImage;
    this.cancelPayingIconText = cancelPayingIconText;
    this.orderPriceIconText = orderPriceIconText;
    this.infoBarrier = infoBarrier;
    this.tagFlow = tagFlow;
    this.levelText = levelText;
    this.nullButton = nullButton;
  }

  /**
   * Looks up views in declaration order, and id is reassigned before each lookup. When a lookup
   * returns null, the break therefore leaves the block with id naming the view that was missing.
   * For example, if the layout lacks id_a_icon, the first lookup succeeds and the second sets id
   * to R.id.id_a_icon and gets null. The exception then names that resource.
   */
  @NonNull
  public static AmsItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break skips the return and falls through to the shared throw after the
    // block, so a normal exit happens only through the return inside.
    missingId: {
      id = R.id.cancel_payed_image;
      // The cast throws ClassCastException if a view with this id exists but has another type;
      // only a missing view is reported through the labeled break.
      ImageView cancelPayedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cancelPayedImage == null) {
        break missingId;
      }

      id = R.id.id_a_icon;
      TextView aIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aIcon == null) {
        break missingId;
      }

      id = R.id.id_a_icon_back_icon_text;
      TextView aIconBackIconText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aIconBackIconText == null) {
        break missingId;
      }

      id = R.id.id_after_timer_view;
      TimerTickerView afterTimerView = (TimerTickerView) ViewBindings.findChildViewById(rootView, id);
      if (afterTimerView == null) {
        break missingId;
      }

      id = R.id.id_ams_item_black_check_button;
      TextView amsItemBlackCheckButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amsItemBlackCheckButton == null) {
        break missingId;
      }

      id = R.id.id_ams_item_check_button;
      TextView amsItemCheckButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amsItemCheckButton == null) {
        break missingId;
      }

      id = R.id.id_ams_item_del_price_content;
      TextView amsItemDelPriceContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amsItemDelPriceContent == null) {
        break missingId;
      }

      id = R.id.id_ams_item_del_price_title;
      TextView amsItemDelPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amsItemDelPriceTitle == null) {
        break missingId;
      }

      id = R.id.id_ams_item_divider_one;
      View amsItemDividerOne = ViewBindings.findChildViewById(rootView, id);
      if (amsItemDividerOne == null) {
        break missingId;
      }

      id = R.id.id_ams_item_divider_two;
      View amsItemDividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (amsItemDividerTwo == null) {
        break missingId;
      }

      id = R.id.id_ams_item_divider_zone;
      View amsItemDividerZone = ViewBindings.findChildViewById(rootView, id);
      if (amsItemDividerZone == null) {
        break missingId;
      }

      id = R.id.id_ams_item_good_no_content;
      TextView amsItemGoodNoContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amsItemGoodNoContent == null) {
        break missingId;
      }

      id = R.id.id_ams_item_good_no_title;
      TextView amsItemGoodNoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amsItemGoodNoTitle == null) {
        break missingId;
      }

      id = R.id.id_ams_item_goods_desc_real_text;
      TextView amsItemGoodsDescRealText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amsItemGoodsDescRealText == null) {
        break missingId;
      }

      id = R.id.id_ams_item_goods_desc_text;
      TextView amsItemGoodsDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amsItemGoodsDescText == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so a root that is not a ConstraintLayout fails
      // with ClassCastException before the remaining lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.id_ams_no_copy_image;
      ImageView amsNoCopyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (amsNoCopyImage == null) {
        break missingId;
      }

      id = R.id.id_cancel_paying_icon_text;
      TextView cancelPayingIconText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelPayingIconText == null) {
        break missingId;
      }

      id = R.id.id_order_price_icon_text;
      TextView orderPriceIconText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderPriceIconText == null) {
        break missingId;
      }

      id = R.id.info_b;
      Barrier infoBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (infoBarrier == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      FlowViewGroup tagFlow = (FlowViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      // These two views are checked differently: they do not set id or use the break, but throw at
      // once with a message built from their own resource name. The generic lookup takes its type
      // from the assignment, so no explicit cast is written.
      TextView levelText = ViewBindings.findChildViewById(rootView, R.id.level_text);
      if (levelText == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.level_text)));
      }
      TextView nullButton = ViewBindings.findChildViewById(rootView, R.id.null_button);
      if (nullButton == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.null_button)));
      }
      // Reached only when every lookup succeeded. The argument order must match the constructor
      // exactly, because many parameters share the type TextView and a swap would still compile.
      return new AmsItemBinding((ConstraintLayout) rootView, cancelPayedImage, aIcon,
          aIconBackIconText, afterTimerView, amsItemBlackCheckButton, amsItemCheckButton,
          amsItemDelPriceContent, amsItemDelPriceTitle, amsItemDividerOne, amsItemDividerTwo,
          amsItemDividerZone, amsItemGoodNoContent, amsItemGoodNoTitle, amsItemGoodsDescRealText,
          amsItemGoodsDescText, contentLayout, amsNoCopyImage, cancelPayingIconText,
          orderPriceIconText, infoBarrier, tagFlow, levelText, nullButton);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
