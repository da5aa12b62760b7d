/*
 * Holds typed references to the children of an order goods list item whose root is a
 * ConstraintLayout. inflate builds the tree from item_rv_order_goods without attaching it,
 * optionally adds it to the parent, and passes it to bind. bind looks up each required child in a
 * fixed order and casts it to its field type. It then either returns a populated instance or
 * throws NullPointerException naming the first missing id. The children include two Barrier
 * constraint helpers, two plain View fields, and several text and image views, all held in final
 * fields set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

/** ViewBinding for {@code R.layout.item_rv_order_goods}. */
public final class OrderGoodsItemBinding2 {
  /**
   * The inflated root. getRoot returns it, and container refers to the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final ImageView ivLevelRoman;

  @NonNull
  public final ImageView ivPriceInfo;

  @NonNull
  public final View ivPriceInfoTouch;

  /**
   * Not a separate child: bind fills it with the root view, so it equals rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout priceInfoPop;

  @NonNull
  public final ConstraintLayout romanBack;

  /**
   * A ConstraintLayout helper rather than a drawn widget. It must still carry this id in the
   * layout for bind to succeed.
   */
  @NonNull
  public final Barrier signBarrier;

  @NonNull
  public final Barrier signBarrierEnd;

  @NonNull
  public final TextView tvCancelReason;

  @NonNull
  public final TextView tvFineness;

  @NonNull
  public final TextView tvGoodsStatus;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceInfo;

  @NonNull
  public final TextView tvPriceSymbol;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvSkuDesc;

  /**
   * Stores references only and checks nothing at runtime. Callers other than bind must pass
   * non-null views themselves.
   */
  public OrderGoodsItemBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView btnAction,
      @NonNull View headerDivider, @NonNull ImageView ivLevelRoman, @NonNull ImageView ivPriceInfo,
      @NonNull View ivPriceInfoTouch, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout priceInfoPop, @NonNull ConstraintLayout romanBack,
      @NonNull Barrier signBarrier, @NonNull Barrier signBarrierEnd,
      @NonNull TextView tvCancelReason, @NonNull TextView tvFineness,
      @NonNull TextView tvGoodsStatus, @NonNull TextView tvLevel, @NonNull TextView tvOrderNo,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceInfo, @NonNull TextView tvPriceSymbol,
      @NonNull TextView tvProductName, @NonNull TextView tvSkuDesc) {
    // Fields are final and assigned once. The class keeps references only, and the views remain
    // owned by the hierarchy under rootView.
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.headerDivider = headerDivider;
    this.ivLevelRoman = ivLevelRoman;
    this.ivPriceInfo = ivPriceInfo;
    this.ivPriceInfoTouch = ivPriceInfoTouch;
    this.container = container;
    this.priceInfoPop = priceInfoPop;
    this.romanBack = romanBack;
    this.signBarrier = signBarrier;
    this.signBarrierEnd = signBarrierEnd;
    this.tvCancelReason = tvCancelReason;
    this.tvFineness = tvFineness;
    this.tvGoodsStatus = tvGoodsStatus;
    this.tvLevel = tvLevel;
    this.tvOrderNo = tvOrderNo;
    this.tvPrice = tvPrice;
    this.tvPriceInfo = tvPriceInfo;
    this.tvPriceSymbol = tvPriceSymbol;
    this.tvProductName = tvProductName;
    this.tvSkuDesc = tvSkuDesc;
  }

  /**
   * Returns the same object that was passed to the constructor as rootView.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a parent with attachToParent false still lets the inflater use the parent's layout
   * params for the root without attaching it.
   */
  @NonNull
  public static OrderGoodsItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_order_goods, parent, false);
    // bind runs after addView, so if binding then throws, the root has already been attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds nineteen required children plus the root as container. The first null lookup stops
   * binding, and later ids are not examined.
   */
  @NonNull
  public static OrderGoodsItemBinding2 bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it still names the view that failed.
    int id;
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // header_divider is kept as a plain View, so any view type carrying this id passes without a
      // cast.
      id = R.id.header_divider;
      View headerDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      // A view with this id that is not an ImageView fails the cast with ClassCastException, not
      // with the missing-view error. The same holds for each typed lookup below.
      id = R.id.iv_level_roman;
      ImageView ivLevelRoman = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivLevelRoman == null) {
        break missingId;
      }

      id = R.id.iv_price_info;
      ImageView ivPriceInfo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPriceInfo == null) {
        break missingId;
      }

      id = R.id.iv_price_info_touch;
      // Held as a plain View, so any view type with this id is accepted.
      View ivPriceInfoTouch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPriceInfoTouch == null) {
        break missingId;
      }

      // container is the root itself. This cast runs before the remaining lookups, so a root that
      // is not a ConstraintLayout throws ClassCastException here even if later views are missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // price_info_pop is a ConstraintLayout child distinct from the root. It is looked up after
      // the root cast, so it is reached only when the root is a ConstraintLayout.
      id = R.id.price_info_pop;
      ConstraintLayout priceInfoPop = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceInfoPop == null) {
        break missingId;
      }

      id = R.id.roman_back;
      ConstraintLayout romanBack = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (romanBack == null) {
        break missingId;
      }

      id = R.id.sign_barrier;
      // Both barrier ids must be declared as Barrier in the layout, or the cast throws
      // ClassCastException instead of reporting a missing view.
      Barrier signBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signBarrier == null) {
        break missingId;
      }

      id = R.id.sign_barrier_end;
      Barrier signBarrierEnd = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signBarrierEnd == null) {
        break missingId;
      }

      id = R.id.tv_cancel_reason;
      TextView tvCancelReason = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCancelReason == null) {
        break missingId;
      }

      id = R.id.tv_fineness;
      TextView tvFineness = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvFineness == null) {
        break missingId;
      }

      id = R.id.tv_goods_status;
      TextView tvGoodsStatus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsStatus == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_info;
      TextView tvPriceInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPriceInfo == null) {
        break missingId;
      }

      id = R.id.tv_price_symbol;
      TextView tvPriceSymbol = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSymbol == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // tv_sku_desc is the last lookup, so it is examined only when all eighteen earlier children
      // were found.
      id = R.id.tv_sku_desc;
      TextView tvSkuDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSkuDesc == null) {
        break missingId;
      }

      // The root is cast again here. It already passed the container cast, so this cast cannot
      // fail.
      return new OrderGoodsItemBinding2((ConstraintLayout) rootView, btnAction, headerDivider,
          ivLevelRoman, ivPriceInfo, ivPriceInfoTouch, container, priceInfoPop, romanBack,
          signBarrier, signBarrierEnd, tvCancelReason, tvFineness, tvGoodsStatus, tvLevel, tvOrderNo,
          tvPrice, tvPriceInfo, tvPriceSymbol, tvProductName, tvSkuDesc);
    }
    // id holds the first missing view's id. The message then carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if both tv_price and tv_sku_desc are missing, the block exits at tv_price. The
    // message names tv_price's resource, and tv_sku_desc is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
