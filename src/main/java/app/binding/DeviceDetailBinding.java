/*
 * Collects references to the device detail screen's views so callers can fill them without
 * repeated lookups: texts for the address, prices, auction and device numbers and grade, plus
 * images, a timer view, a recycler list, a tag flow group, a Group helper and several nested
 * layouts. bind builds the binding from an already inflated tree. It looks up 37 descendants by id
 * in a fixed order and passes them, with the root, to the constructor. Any missing id ends bind
 * with a NullPointerException naming that id. The root must be a ConstraintLayout and is stored
 * twice, as root and as contentLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.CustomOtfFontTextView;
import com.dh.auction.view.FlowViewGroup;
import com.dh.auction.view.TimerTickerView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class DeviceDetailBinding {
  /**
   * Bound to the view with id pic_tip.
   */
  @NonNull
  public final TextView picTip;

  /**
   * Typed as a plain View, so bind makes no cast and any view class declared at recycler_line is
   * accepted.
   */
  @NonNull
  public final View recyclerLine;

  @NonNull
  public final ImageView sendImage;

  @NonNull
  public final View sendLine;

  /**
   * Looked up under send_lt and cast in bind, so the layout must declare a ConstraintLayout at
   * that id or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout sendLayout;

  /**
   * Found under tag_flow_rv. The cast in bind requires the layout to declare this exact view class
   * there.
   */
  @NonNull
  public final FlowViewGroup tagFlow;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility changes the visibility
   * of every view it references by id.
   */
  @NonNull
  public final Group tipGroup;

  @NonNull
  public final ImageView totalArrow;

  @NonNull
  public final ConstraintLayout totalGroup;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView aPlusText;

  @NonNull
  public final TextView aPlusTextBack;

  /**
   * Bound to id_auction_one_price_item_content_text. oneChargeTitle and oneChargeRmbIcon come from
   * the matching title and rmb_icon ids.
   */
  @NonNull
  public final TextView oneChargeContent;

  @NonNull
  public final TextView oneChargeTitle;

  @NonNull
  public final TextView oneChargeRmbIcon;

  @NonNull
  public final ImageView auctionStatusImage;

  @NonNull
  public final TextView skuContent;

  @NonNull
  public final TextView cameraDetail;

  @NonNull
  public final TextView auctionNumberContent;

  @NonNull
  public final TextView auctionNumberTitle;

  @NonNull
  public final TextView lowPriceTitle;

  @NonNull
  public final TextView deviceNumberContent;

  @NonNull
  public final TextView deviceNumberTitle;

  @NonNull
  public final TextView deviceStoreText;

  /**
   * Cast to the custom font text view in bind, so the layout at id_device_detail_low_price_content
   * must use that class.
   */
  @NonNull
  public final CustomOtfFontTextView lowPriceContent;

  @NonNull
  public final TimerTickerView timerPicker;

  /**
   * Found under id_device_include_head_layout and cast to ConstraintLayout, so the view found at
   * that id must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final RecyclerView deviceInfoRecycler;

  @NonNull
  public final TextView finishTimeText;

  /**
   * The same object as contentLayout. Both come from the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Never looked up. It is the root itself, so once bind returns it cannot be absent.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Bound to id_include_one_devider as a plain View, so no cast applies.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView levelImage;

  @NonNull
  public final TextView newLevel;

  @NonNull
  public final TextView referencePriceTitle;

  /**
   * Found in bind through the generic return of findChildViewById, so the ConstraintLayout type is
   * checked by an implicit cast rather than a written one.
   */
  @NonNull
  public final ConstraintLayout timerLayout;

  @NonNull
  public final TextView skuDescText;

  @NonNull
  public final TextView bidTotalTitle;

  public DeviceDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull TextView aPlusText, @NonNull TextView aPlusTextBack,
      @NonNull TextView oneChargeContent, @NonNull TextView oneChargeTitle,
      @NonNull TextView oneChargeRmbIcon, @NonNull ImageView auctionStatusImage,
      @NonNull TextView skuContent, @NonNull TextView cameraDetail,
      @NonNull TextView auctionNumberContent, @NonNull TextView auctionNumberTitle,
      @NonNull TextView lowPriceTitle, @NonNull TextView deviceNumberContent,
      @NonNull TextView deviceNumberTitle, @NonNull TextView deviceStoreText,
      @NonNull CustomOtfFontTextView lowPriceContent, @NonNull TimerTickerView timerPicker,
      @NonNull ConstraintLayout headLayout, @NonNull RecyclerView deviceInfoRecycler,
      @NonNull TextView finishTimeText, @NonNull ConstraintLayout contentLayout,
      @NonNull View dividerLine, @NonNull ImageView levelImage, @NonNull TextView newLevel,
      @NonNull TextView referencePriceTitle, @NonNull TextView picTip, @NonNull View recyclerLine,
      @NonNull ImageView sendImage, @NonNull View sendLine, @NonNull ConstraintLayout sendLayout,
      @NonNull FlowViewGroup tagFlow, @NonNull Group tipGroup, @NonNull ImageView totalArrow,
      @NonNull ConstraintLayout totalGroup, @NonNull TextView totalPrice, @NonNull ConstraintLayout timerLayout, @NonNull TextView skuDescText, @NonNull TextView bidTotalTitle) {
    // The constructor's rootView parameter goes into root, and contentLayout gets its own
    // argument. bind passes the same view for both.
    this.root = rootView;
    this.address = address;
    this.aPlusText = aPlusText;
    this.aPlusTextBack = aPlusTextBack;
    this.oneChargeContent = oneChargeContent;
    this.oneChargeTitle = oneChargeTitle;
    this.oneChargeRmbIcon = oneChargeRmbIcon;
    this.auctionStatusImage = auctionStatusImage;
    this.skuContent = skuContent;
    this.cameraDetail = cameraDetail;
    this.auctionNumberContent = auctionNumberContent;
    this.auctionNumberTitle = auctionNumberTitle;
    this.lowPriceTitle = lowPriceTitle;
    this.deviceNumberContent = deviceNumberContent;
    this.deviceNumberTitle = deviceNumberTitle;
    this.deviceStoreText = deviceStoreText;
    this.lowPriceContent = lowPriceContent;
    this.timerPicker = timerPicker;
    this.headLayout = headLayout;
    this.deviceInfoRecycler = deviceInfoRecycler;
    this.finishTimeText = finishTimeText;
    this.contentLayout = contentLayout;
    this.dividerLine = dividerLine;
    this.levelImage = levelImage;
    this.newLevel = newLevel;
    this.referencePriceTitle = referencePriceTitle;
    this.picTip = picTip;
    this.recyclerLine = recyclerLine;
    this.sendImage = sendImage;
    this.sendLine = sendLine;
    this.sendLayout = sendLayout;
    this.tagFlow = tagFlow;
    this.tipGroup = tipGroup;
    this.totalArrow = totalArrow;
    this.totalGroup = totalGroup;
    this.totalPrice = totalPrice;
    this.timerLayout = timerLayout;
    this.skuDescText = skuDescText;
    this.bidTotalTitle = bidTotalTitle;
  }

  /**
   * Lookups run in field-pass order. When several views are missing, only the first absent one in
   * this order is reported, because the first break skips all later lookups.
   */
  @NonNull
  public static DeviceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored in id before its lookup, so after a break id names the view that was
    // missing. For example, if address_tv and the two a-plus texts are present but
    // id_auction_one_price_item_content_text is absent, the break leaves id at that id and no
    // later lookup runs.
    missingId: {
      id = R.id.address_tv;
      TextView address = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.device_detail_a_plus_text;
      TextView aPlusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aPlusText == null) {
        break missingId;
      }

      id = R.id.device_detail_a_plus_text_back;
      TextView aPlusTextBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aPlusTextBack == null) {
        break missingId;
      }

      id = R.id.id_auction_one_price_item_content_text;
      TextView oneChargeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneChargeContent == null) {
        break missingId;
      }

      id = R.id.id_auction_one_price_item_title_text;
      TextView oneChargeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneChargeTitle == null) {
        break missingId;
      }

      id = R.id.id_auction_one_price_rmb_icon_text;
      TextView oneChargeRmbIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneChargeRmbIcon == null) {
        break missingId;
      }

      id = R.id.id_auction_status_image;
      // A status image is required like the texts. Any null, not just a missing text, ends the
      // block.
      ImageView auctionStatusImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (auctionStatusImage == null) {
        break missingId;
      }

      id = R.id.id_detail_sku_content_text;
      TextView skuContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuContent == null) {
        break missingId;
      }

      id = R.id.id_device_camera_detail_text;
      TextView cameraDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cameraDetail == null) {
        break missingId;
      }

      id = R.id.id_device_detail_auction_number_content;
      TextView auctionNumberContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (auctionNumberContent == null) {
        break missingId;
      }

      id = R.id.id_device_detail_auction_number_title;
      TextView auctionNumberTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (auctionNumberTitle == null) {
        break missingId;
      }

      id = R.id.id_device_detail_device_low_price_title;
      TextView lowPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lowPriceTitle == null) {
        break missingId;
      }

      id = R.id.id_device_detail_device_number_content;
      TextView deviceNumberContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceNumberContent == null) {
        break missingId;
      }

      id = R.id.id_device_detail_device_number_title;
      TextView deviceNumberTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceNumberTitle == null) {
        break missingId;
      }

      id = R.id.id_device_detail_device_store_text;
      TextView deviceStoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceStoreText == null) {
        break missingId;
      }

      id = R.id.id_device_detail_low_price_content;
      CustomOtfFontTextView lowPriceContent =
          (CustomOtfFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (lowPriceContent == null) {
        break missingId;
      }

      id = R.id.id_device_detail_timer_picker;
      TimerTickerView timerPicker = (TimerTickerView) ViewBindings.findChildViewById(rootView, id);
      if (timerPicker == null) {
        break missingId;
      }

      id = R.id.id_device_include_head_layout;
      ConstraintLayout headLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.id_device_info_recycler;
      // The recycler list is only located here. Adapters and layout managers are left to the
      // caller.
      RecyclerView deviceInfoRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoRecycler == null) {
        break missingId;
      }

      id = R.id.id_finish_time_show_text;
      TextView finishTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (finishTimeText == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only at
      // descendants of rootView. If the root is not a ConstraintLayout, this throws
      // ClassCastException before the remaining ids are checked, not the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.id_include_one_devider;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.id_level_image_for_roman;
      ImageView levelImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (levelImage == null) {
        break missingId;
      }

      id = R.id.id_new_level;
      TextView newLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newLevel == null) {
        break missingId;
      }

      id = R.id.id_reference_price_item_title_text;
      TextView referencePriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (referencePriceTitle == null) {
        break missingId;
      }

      id = R.id.pic_tip;
      TextView picTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (picTip == null) {
        break missingId;
      }

      id = R.id.recycler_line;
      View recyclerLine = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLine == null) {
        break missingId;
      }

      id = R.id.send_im;
      ImageView sendImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sendImage == null) {
        break missingId;
      }

      id = R.id.send_line;
      View sendLine = ViewBindings.findChildViewById(rootView, id);
      if (sendLine == null) {
        break missingId;
      }

      id = R.id.send_lt;
      ConstraintLayout sendLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.tag_flow_rv;
      FlowViewGroup tagFlow = (FlowViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tip_group;
      // The Group helper is a child view with its own id, so it is found like any other view.
      Group tipGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (tipGroup == null) {
        break missingId;
      }

      id = R.id.total_arrow;
      ImageView totalArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (totalArrow == null) {
        break missingId;
      }

      id = R.id.total_group;
      ConstraintLayout totalGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (totalGroup == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // These last three lookups pass their ids directly and throw on their own instead of
      // breaking out, so id still holds total_price here. The message has the same form, so
      // callers see the same exception for these views.
      ConstraintLayout timerLayout = ViewBindings.findChildViewById(rootView, R.id.timer_layout);
      if (timerLayout == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.timer_layout)));
      }
      TextView skuDescText = ViewBindings.findChildViewById(rootView, R.id.sku_desc_text);
      if (skuDescText == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.sku_desc_text)));
      }
      TextView bidTotalTitle = ViewBindings.findChildViewById(rootView, R.id.bid_total_title);
      if (bidTotalTitle == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bid_total_title)));
      }
      // contentLayout is passed twice, once as the root and once as the contentLayout argument, so
      // the two fields refer to one view.
      return new DeviceDetailBinding(contentLayout, address, aPlusText, aPlusTextBack,
          oneChargeContent, oneChargeTitle, oneChargeRmbIcon, auctionStatusImage, skuContent,
          cameraDetail, auctionNumberContent, auctionNumberTitle, lowPriceTitle,
          deviceNumberContent, deviceNumberTitle, deviceStoreText, lowPriceContent, timerPicker,
          headLayout, deviceInfoRecycler, finishTimeText, contentLayout, dividerLine, levelImage,
          newLevel, referencePriceTitle, picTip, recyclerLine, sendImage, sendLine, sendLayout,
          tagFlow, tipGroup, totalArrow, totalGroup, totalPrice, timerLayout, skuDescText, bidTotalTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing send_lt gives a message ending in id/send_lt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
