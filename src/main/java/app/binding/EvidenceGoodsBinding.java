/*
 * Binds one goods row of the video evidence list: name, SKU, goods number, grade tag and time tag
 * texts, plus paired label and value texts for the auction, deal and fixed prices. It also binds
 * two dividers, two low-price info lines, a price barrier and a seller price layout. inflate
 * builds the row from item_video_evidence_goods, adds it to a parent only if asked, and calls
 * bind. bind looks up 18 descendants by id in field order and returns a filled binding. A missing
 * id ends bind with a NullPointerException naming that id; a root that is not a ConstraintLayout
 * fails the cast only after every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class EvidenceGoodsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to divider1, and secondDivider to divider2. Both are plain View, so bind casts neither
   * and any view class is accepted.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  /**
   * Bound to id_low_price_info_line_one, and the next field to id_low_price_info_line_two. Like
   * the dividers, these are uncast Views.
   */
  @NonNull
  public final View lowPriceLineOne;

  @NonNull
  public final View lowPriceLineTwo;

  /**
   * A Barrier is a constraint helper that draws nothing. Its position follows the views it
   * references, so it is held here for code that reads or changes that list.
   */
  @NonNull
  public final Barrier priceBarrier;

  /**
   * Cast in bind, so the layout must declare a ConstraintLayout at seller_price_layout or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout sellerPriceLayout;

  /**
   * Value view for the auction price from tv_auction_price. Its label is a separate view from
   * tv_auction_price_label, and the deal and fixed prices follow the same value-and-label pairing.
   */
  @NonNull
  public final TextView auctionPrice;

  @NonNull
  public final TextView auctionPriceLabel;

  @NonNull
  public final TextView dealPrice;

  @NonNull
  public final TextView dealPriceLabel;

  @NonNull
  public final TextView fixedPrice;

  @NonNull
  public final TextView fixedPriceLabel;

  /**
   * Bound to tv_goods_no.
   */
  @NonNull
  public final TextView goodsNo;

  @NonNull
  public final TextView levelTag;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView skuText;

  @NonNull
  public final TextView tagTimeText;

  public EvidenceGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull View lowPriceLineOne, @NonNull View lowPriceLineTwo,
      @NonNull Barrier priceBarrier, @NonNull ConstraintLayout sellerPriceLayout,
      @NonNull TextView auctionPrice, @NonNull TextView auctionPriceLabel,
      @NonNull TextView dealPrice, @NonNull TextView dealPriceLabel, @NonNull TextView fixedPrice,
      @NonNull TextView fixedPriceLabel, @NonNull TextView goodsNo, @NonNull TextView levelTag,
      @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView skuText,
      @NonNull TextView tagTimeText) {
    this.rootView = rootView;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.lowPriceLineOne = lowPriceLineOne;
    this.lowPriceLineTwo = lowPriceLineTwo;
    this.priceBarrier = priceBarrier;
    this.sellerPriceLayout = sellerPriceLayout;
    this.auctionPrice = auctionPrice;
    this.auctionPriceLabel = auctionPriceLabel;
    this.dealPrice = dealPrice;
    this.dealPriceLabel = dealPriceLabel;
    this.fixedPrice = fixedPrice;
    this.fixedPriceLabel = fixedPriceLabel;
    this.goodsNo = goodsNo;
    this.levelTag = levelTag;
    this.nameText = nameText;
    this.priceText = priceText;
    this.skuText = skuText;
    this.tagTimeText = tagTimeText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvidenceGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the missing view. For
    // example, if tv_deal_price is absent, id equals R.id.tv_deal_price and the eight lookups
    // after it never run.
    missingId: {
      id = R.id.divider1;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.id_low_price_info_line_one;
      View lowPriceLineOne = ViewBindings.findChildViewById(rootView, id);
      if (lowPriceLineOne == null) {
        break missingId;
      }

      id = R.id.id_low_price_info_line_two;
      View lowPriceLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lowPriceLineTwo == null) {
        break missingId;
      }

      id = R.id.price_barrier;
      Barrier priceBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (priceBarrier == null) {
        break missingId;
      }

      id = R.id.seller_price_layout;
      ConstraintLayout sellerPriceLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sellerPriceLayout == null) {
        break missingId;
      }

      id = R.id.tv_auction_price;
      TextView auctionPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (auctionPrice == null) {
        break missingId;
      }

      id = R.id.tv_auction_price_label;
      TextView auctionPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (auctionPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_deal_price;
      TextView dealPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dealPrice == null) {
        break missingId;
      }

      id = R.id.tv_deal_price_label;
      TextView dealPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dealPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_fixed_price;
      TextView fixedPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fixedPrice == null) {
        break missingId;
      }

      id = R.id.tv_fixed_price_label;
      TextView fixedPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fixedPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_no;
      TextView goodsNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goodsNo == null) {
        break missingId;
      }

      id = R.id.tv_level_tag;
      TextView levelTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView skuText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuText == null) {
        break missingId;
      }

      id = R.id.tv_tag_time;
      TextView tagTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagTimeText == null) {
        break missingId;
      }

      // The root cast comes last, so a non-ConstraintLayout root is detected only after all 18
      // children were found.
      return new EvidenceGoodsBinding((ConstraintLayout) rootView, firstDivider, secondDivider,
          lowPriceLineOne, lowPriceLineTwo, priceBarrier, sellerPriceLayout, auctionPrice,
          auctionPriceLabel, dealPrice, dealPriceLabel, fixedPrice, fixedPriceLabel, goodsNo,
          levelTag, nameText, priceText, skuText, tagTimeText);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name of the
    // missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EvidenceGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attaching is left false. The row is
    // added only through the branch below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_video_evidence_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
