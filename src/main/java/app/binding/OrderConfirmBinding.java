/*
 * Gives typed, named access to the views a ConstraintLayout-rooted layout must contain, all found
 * and checked at once by bind. bind walks the required ids in a fixed sequence inside one labeled
 * block, storing each id in a shared local before its lookup. On the first miss it jumps out so
 * that id can be named in the thrown exception. Only when every lookup succeeds does it call the
 * constructor, which copies the views into public final fields, so an instance returned by bind
 * holds no null view. The loading area is wrapped as its own HomeProgressBinding partway through
 * the walk.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.NumInputView;

/**
 * Only bind is offered here, so the view tree must already exist before an instance can be made
 * from it.
 */
public final class OrderConfirmBinding {
  /**
   * The layout's root view; bind stores this same object here and in rootLayout.
   */
  public final ConstraintLayout root;

  public final ImageView arrowImage;

  public final Barrier bBottomBarrier;

  public final CheckBox bindMoreButton;

  public final RecyclerView bindRecycler;

  public final Barrier bottomBarrier;

  public final ConstraintLayout bottomLayout;

  public final TextView buyButton;

  public final ConstraintLayout contentLayout;

  public final NestedScrollView contentScroll;

  public final RecyclerView convenientlyRecycler;

  public final TextView deliveryTimeText;

  public final RecyclerView detailRecycler;

  public final TextView deviceName;

  public final TextView finenessText;

  public final ConstraintLayout goodsDetailLayout;

  public final Barrier addressConfirmPopBarrier;

  public final ImageView addressConfirmTipImage;

  public final TextView buyCountRemindText;

  public final TextView buyRemindContentText;

  public final ImageView commitOrderCancelImage;

  public final ConstraintLayout gearChangePopLayout;

  public final TextView lackMarginPopText;

  public final ImageView marginNeedValueIconImage;

  public final TextView marginNeedValueText;

  public final TextView marginReChangePopText;

  public final TextView addressChangeButton;

  public final TextView addressContentText;

  public final ImageView addressIconImage;

  public final ConstraintLayout addressLayout;

  public final TextView nameAndPhoneText;

  public final TextView popWithoutAddressText;

  public final ImageView withoutAddressIconImage;

  public final ConstraintLayout withoutAddressLayout;

  public final ConstraintLayout serviceInfoLayout;

  public final TextView withoutCommitAddressTitleText;

  public final Barrier infoBarrier;

  public final ConstraintLayout innerLayout;

  public final TextView leaseValue;

  public final TextView leftButton;

  public final TextView levelText;

  public final View line;

  /**
   * Holds the nested binding built from the loading_layout view, not that view itself.
   */
  public final HomeProgressBinding loadingLayout;

  /**
   * Same object as root, since bind passes the cast rootView for both parameters.
   */
  public final ConstraintLayout rootLayout;

  public final RecyclerView mainStepRecycler;

  public final ConstraintLayout mergeBottomLayout;

  public final TextView mergeButton;

  public final ConstraintLayout mergeInfoLayout;

  public final RecyclerView mergeInfoRecycler;

  public final View mergeLine;

  public final TextView mergePriceText;

  public final TextView mergeTitle;

  public final NumInputView numInput;

  public final ConstraintLayout numberLayout;

  public final ConstraintLayout orderBlackLayout;

  public final TextView priceValue;

  public final TextView rmbIcon;

  public final TextView stockText;

  public final TextView title;

  public final ConstraintLayout titleLayout;

  public final TextView totalValue;

  /**
   * Stores its arguments without checking them. bind calls this only after every lookup has
   * returned non-null; a direct caller gets no such check.
   */
  public OrderConfirmBinding(ConstraintLayout root, ImageView arrowImage, Barrier bBottomBarrier,
      CheckBox bindMoreButton, RecyclerView bindRecycler, Barrier bottomBarrier,
      ConstraintLayout bottomLayout, TextView buyButton, ConstraintLayout contentLayout,
      NestedScrollView contentScroll, RecyclerView convenientlyRecycler,
      TextView deliveryTimeText, RecyclerView detailRecycler, TextView deviceName,
      TextView finenessText, ConstraintLayout goodsDetailLayout, Barrier addressConfirmPopBarrier,
      ImageView addressConfirmTipImage, TextView buyCountRemindText, TextView buyRemindContentText,
      ImageView commitOrderCancelImage, ConstraintLayout gearChangePopLayout,
      TextView lackMarginPopText, ImageView marginNeedValueIconImage, TextView marginNeedValueText,
      TextView marginReChangePopText, TextView addressChangeButton, TextView addressContentText,
      ImageView addressIconImage, ConstraintLayout addressLayout, TextView nameAndPhoneText,
      TextView popWithoutAddressText, ImageView withoutAddressIconImage,
      ConstraintLayout withoutAddressLayout, ConstraintLayout serviceInfoLayout,
      TextView withoutCommitAddressTitleText, Barrier infoBarrier,
      ConstraintLayout innerLayout, TextView leaseValue, TextView leftButton, TextView levelText,
      View line, HomeProgressBinding loadingLayout, ConstraintLayout rootLayout,
      RecyclerView mainStepRecycler, ConstraintLayout mergeBottomLayout, TextView mergeButton,
      ConstraintLayout mergeInfoLayout, RecyclerView mergeInfoRecycler, View mergeLine,
      TextView mergePriceText, TextView mergeTitle, NumInputView numInput,
      ConstraintLayout numberLayout, ConstraintLayout orderBlackLayout, TextView priceValue,
      TextView rmbIcon, TextView stockText, TextView title, ConstraintLayout titleLayout,
      TextView totalValue) {
    this.root = root;
    this.arrowImage = arrowImage;
    this.bBottomBarrier = bBottomBarrier;
    this.bindMoreButton = bindMoreButton;
    this.bindRecycler = bindRecycler;
    this.bottomBarrier = bottomBarrier;
    this.bottomLayout = bottomLayout;
    this.buyButton = buyButton;
    this.contentLayout = contentLayout;
    this.contentScroll = contentScroll;
    this.convenientlyRecycler = convenientlyRecycler;
    this.deliveryTimeText = deliveryTimeText;
    this.detailRecycler = detailRecycler;
    this.deviceName = deviceName;
    this.finenessText = finenessText;
    this.goodsDetailLayout = goodsDetailLayout;
    this.addressConfirmPopBarrier = addressConfirmPopBarrier;
    this.addressConfirmTipImage = addressConfirmTipImage;
    this.buyCountRemindText = buyCountRemindText;
    this.buyRemindContentText = buyRemindContentText;
    this.commitOrderCancelImage = commitOrderCancelImage;
    this.gearChangePopLayout = gearChangePopLayout;
    this.lackMarginPopText = lackMarginPopText;
    this.marginNeedValueIconImage = marginNeedValueIconImage;
    this.marginNeedValueText = marginNeedValueText;
    this.marginReChangePopText = marginReChangePopText;
    this.addressChangeButton = addressChangeButton;
    this.addressContentText = addressContentText;
    this.addressIconImage = addressIconImage;
    this.addressLayout = addressLayout;
    this.nameAndPhoneText = nameAndPhoneText;
    this.popWithoutAddressText = popWithoutAddressText;
    this.withoutAddressIconImage = withoutAddressIconImage;
    this.withoutAddressLayout = withoutAddressLayout;
    this.serviceInfoLayout = serviceInfoLayout;
    this.withoutCommitAddressTitleText = withoutCommitAddressTitleText;
    this.infoBarrier = infoBarrier;
    this.innerLayout = innerLayout;
    this.leaseValue = leaseValue;
    this.leftButton = leftButton;
    this.levelText = levelText;
    this.line = line;
    this.loadingLayout = loadingLayout;
    this.rootLayout = rootLayout;
    this.mainStepRecycler = mainStepRecycler;
    this.mergeBottomLayout = mergeBottomLayout;
    this.mergeButton = mergeButton;
    this.mergeInfoLayout = mergeInfoLayout;
    this.mergeInfoRecycler = mergeInfoRecycler;
    this.mergeLine = mergeLine;
    this.mergePriceText = mergePriceText;
    this.mergeTitle = mergeTitle;
    this.numInput = numInput;
    this.numberLayout = numberLayout;
    this.orderBlackLayout = orderBlackLayout;
    this.priceValue = priceValue;
    this.rmbIcon = rmbIcon;
    this.stockText = stockText;
    this.title = title;
    this.titleLayout = titleLayout;
    this.totalValue = totalValue;
  }

  /**
   * Returns a binding whose fields are all non-null, or throws NullPointerException naming the
   * first required id not found under rootView. Views found before a miss live only in locals and
   * are dropped, so no partly filled binding escapes.
   */
  @NonNull
  public static OrderConfirmBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block with id still holding the id just looked up. The
    // only normal exit is the return at its end, so the code after the block runs only after a
    // miss.
    missingId: {
      // Lookups run in this fixed order, and the order decides what gets reported. If both
      // arrow_im and total_value are absent, only arrow_im appears in the message, because the
      // first miss ends the walk.
      id = R.id.arrow_im;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.b_bottom;
      // Barrier is a ConstraintLayout helper that is itself a View, so it is found and
      // null-checked the same way as visible widgets.
      Barrier bBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bBottomBarrier == null) {
        break missingId;
      }

      id = R.id.bind_more_button;
      // The generic lookup returns the view with this id cast to the declared type. If it is some
      // other kind of view, the assignment throws ClassCastException rather than the missing-view
      // exception.
      CheckBox bindMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (bindMoreButton == null) {
        break missingId;
      }

      id = R.id.bind_recycler;
      RecyclerView bindRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bindRecycler == null) {
        break missingId;
      }

      id = R.id.bottom_b;
      // bottom_b is a separate id from b_bottom above. Both must be present, each is checked on
      // its own, and either one missing stops the walk at that point.
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.buy_button;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // If content_layout is absent, every view found so far is discarded and the exception names
      // content_layout. Later ids such as content_scroll are never tried.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.conveniently_recycler;
      RecyclerView convenientlyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (convenientlyRecycler == null) {
        break missingId;
      }

      id = R.id.delivery_time_tv;
      TextView deliveryTimeText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeText == null) {
        break missingId;
      }

      id = R.id.detail_recycler;
      // The lookup searches the whole subtree beneath rootView, not just its direct children. A
      // view nested deep inside content_scroll matches the same way as one sitting directly under
      // the root.
      RecyclerView detailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailRecycler == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.fineness_tv;
      TextView finenessText = ViewBindings.findChildViewById(rootView, id);
      if (finenessText == null) {
        break missingId;
      }

      id = R.id.goods_detail_layout;
      ConstraintLayout goodsDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailLayout == null) {
        break missingId;
      }

      id = R.id.id_address_confirm_pop_barrier;
      Barrier addressConfirmPopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (addressConfirmPopBarrier == null) {
        break missingId;
      }

      id = R.id.id_address_confirm_tip_text_image;
      ImageView addressConfirmTipImage = ViewBindings.findChildViewById(rootView, id);
      if (addressConfirmTipImage == null) {
        break missingId;
      }

      id = R.id.id_buy_count_remind_tv;
      TextView buyCountRemindText = ViewBindings.findChildViewById(rootView, id);
      if (buyCountRemindText == null) {
        break missingId;
      }

      id = R.id.id_buy_remind_content_tv;
      TextView buyRemindContentText = ViewBindings.findChildViewById(rootView, id);
      if (buyRemindContentText == null) {
        break missingId;
      }

      id = R.id.id_commit_order_cancel_image;
      ImageView commitOrderCancelImage = ViewBindings.findChildViewById(rootView, id);
      if (commitOrderCancelImage == null) {
        break missingId;
      }

      id = R.id.id_gear_change_pop_layout;
      // No lookup is optional. If a layout lacks id_gear_change_pop_layout, id holds that value at
      // the break and the exception names it, even though every earlier view was found.
      ConstraintLayout gearChangePopLayout = ViewBindings.findChildViewById(rootView, id);
      if (gearChangePopLayout == null) {
        break missingId;
      }

      id = R.id.id_lack_margin_pop_text;
      TextView lackMarginPopText = ViewBindings.findChildViewById(rootView, id);
      if (lackMarginPopText == null) {
        break missingId;
      }

      id = R.id.id_margin_need_value_icon_pop_image;
      ImageView marginNeedValueIconImage = ViewBindings.findChildViewById(rootView, id);
      if (marginNeedValueIconImage == null) {
        break missingId;
      }

      id = R.id.id_margin_need_value_pop_text;
      TextView marginNeedValueText = ViewBindings.findChildViewById(rootView, id);
      if (marginNeedValueText == null) {
        break missingId;
      }

      id = R.id.id_margin_re_change_pop_text;
      TextView marginReChangePopText = ViewBindings.findChildViewById(rootView, id);
      if (marginReChangePopText == null) {
        break missingId;
      }

      id = R.id.id_order_commit_address_change_button;
      TextView addressChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (addressChangeButton == null) {
        break missingId;
      }

      id = R.id.id_order_commit_address_content_text;
      TextView addressContentText = ViewBindings.findChildViewById(rootView, id);
      if (addressContentText == null) {
        break missingId;
      }

      id = R.id.id_order_commit_address_icon_image;
      ImageView addressIconImage = ViewBindings.findChildViewById(rootView, id);
      if (addressIconImage == null) {
        break missingId;
      }

      id = R.id.id_order_commit_address_layout;
      ConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.id_order_commit_name_and_phone_text;
      TextView nameAndPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (nameAndPhoneText == null) {
        break missingId;
      }

      id = R.id.id_order_commit_pop_without_address_text;
      TextView popWithoutAddressText = ViewBindings.findChildViewById(rootView, id);
      if (popWithoutAddressText == null) {
        break missingId;
      }

      id = R.id.id_order_commit_without_address_icon_image;
      ImageView withoutAddressIconImage = ViewBindings.findChildViewById(rootView, id);
      if (withoutAddressIconImage == null) {
        break missingId;
      }

      id = R.id.id_order_commit_without_address_layout;
      ConstraintLayout withoutAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (withoutAddressLayout == null) {
        break missingId;
      }

      id = R.id.id_order_service_info_layout;
      ConstraintLayout serviceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceInfoLayout == null) {
        break missingId;
      }

      id = R.id.id_order_without_commit_address_title_text;
      TextView withoutCommitAddressTitleText = ViewBindings.findChildViewById(rootView, id);
      if (withoutCommitAddressTitleText == null) {
        break missingId;
      }

      id = R.id.info_b;
      Barrier infoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (infoBarrier == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.lease_value;
      TextView leaseValue = ViewBindings.findChildViewById(rootView, id);
      if (leaseValue == null) {
        break missingId;
      }

      id = R.id.left_bt;
      // The local is named leftButton while the id is left_bt. The exception text comes from the
      // id, so a miss here reports left_bt.
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.level;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.line;
      // Declared as plain View, so whatever view type carries this id is accepted and only its
      // presence matters.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // The included loading area is fetched as a plain View first, so a miss can be reported as
      // loading_layout before any nested binding is attempted.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // HomeProgressBinding.bind runs here, in the middle of the walk. Anything it throws surfaces
      // before main_step_recycler and the ids after it are checked.
      HomeProgressBinding binding_loadingLayout = HomeProgressBinding.bind(loadingLayout);

      // rootView is cast without a lookup because the root itself fills this field. A root that is
      // not a ConstraintLayout throws ClassCastException here, after all preceding lookups have
      // already succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.main_step_recycler;
      RecyclerView mainStepRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mainStepRecycler == null) {
        break missingId;
      }

      id = R.id.merge_bottom_lt;
      ConstraintLayout mergeBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (mergeBottomLayout == null) {
        break missingId;
      }

      id = R.id.merge_bt;
      TextView mergeButton = ViewBindings.findChildViewById(rootView, id);
      if (mergeButton == null) {
        break missingId;
      }

      id = R.id.merge_info_lt;
      ConstraintLayout mergeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mergeInfoLayout == null) {
        break missingId;
      }

      id = R.id.merge_info_rv;
      // merge_info_rv and merge_info_lt are looked up independently. Finding the layout does not
      // imply its recycler is present, so each gets its own check.
      RecyclerView mergeInfoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mergeInfoRecycler == null) {
        break missingId;
      }

      id = R.id.merge_line;
      View mergeLine = ViewBindings.findChildViewById(rootView, id);
      if (mergeLine == null) {
        break missingId;
      }

      id = R.id.merge_price_tv;
      TextView mergePriceText = ViewBindings.findChildViewById(rootView, id);
      if (mergePriceText == null) {
        break missingId;
      }

      id = R.id.merge_title;
      TextView mergeTitle = ViewBindings.findChildViewById(rootView, id);
      if (mergeTitle == null) {
        break missingId;
      }

      id = R.id.num_input;
      // The view carrying num_input must be a NumInputView or a subclass; any other type fails the
      // assignment with ClassCastException.
      NumInputView numInput = ViewBindings.findChildViewById(rootView, id);
      if (numInput == null) {
        break missingId;
      }

      id = R.id.number_layout;
      // Only presence somewhere under rootView is checked. bind does not verify that number_layout
      // contains num_input or any other particular nesting.
      ConstraintLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.order_black_layout;
      ConstraintLayout orderBlackLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderBlackLayout == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.rmb_icon;
      TextView rmbIcon = ViewBindings.findChildViewById(rootView, id);
      if (rmbIcon == null) {
        break missingId;
      }

      id = R.id.stock_text;
      TextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.total_value;
      // This is the last required lookup; getting past it means every id in the walk was found.
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, so swapping two TextViews would still compile but wire fields to the wrong views.
      // rootView is passed twice, filling both root and rootLayout.
      return new OrderConfirmBinding((ConstraintLayout) rootView, arrowImage, bBottomBarrier,
          bindMoreButton, bindRecycler, bottomBarrier, bottomLayout, buyButton, contentLayout,
          contentScroll, convenientlyRecycler, deliveryTimeText, detailRecycler, deviceName,
          finenessText, goodsDetailLayout, addressConfirmPopBarrier, addressConfirmTipImage,
          buyCountRemindText, buyRemindContentText, commitOrderCancelImage, gearChangePopLayout,
          lackMarginPopText, marginNeedValueIconImage, marginNeedValueText, marginReChangePopText,
          addressChangeButton, addressContentText, addressIconImage, addressLayout,
          nameAndPhoneText, popWithoutAddressText, withoutAddressIconImage, withoutAddressLayout,
          serviceInfoLayout, withoutCommitAddressTitleText, infoBarrier, innerLayout, leaseValue,
          leftButton, levelText, line, binding_loadingLayout, (ConstraintLayout) rootView,
          mainStepRecycler, mergeBottomLayout, mergeButton, mergeInfoLayout, mergeInfoRecycler,
          mergeLine, mergePriceText, mergeTitle, numInput, numberLayout, orderBlackLayout,
          priceValue, rmbIcon, stockText, title, titleLayout, totalValue);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing merge_bt yields a name ending in id/merge_bt.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends that qualified name to the fixed prefix, so the message reads "Missing
    // required view with ID: " followed directly by the name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
