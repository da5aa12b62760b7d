/*
 * Creates or wraps one goods row and exposes its views as fields. inflate builds the row layout
 * under an optional parent and hands the root to bind. bind resolves seventeen children by id,
 * checks each for null, and stores them with the root. The first nine lookups report a missing
 * view through a shared break path, and the last eight throw inline with the same message. A root
 * that is not a ConstraintLayout fails with ClassCastException.
 */
package app.binding;

import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class OrderGoodsItemBinding {
  /**
   * When built by bind, this and containerLayout are the same root object.
   */
  public final ConstraintLayout rootLayout;

  public final TextView goodsNoText;

  public final TextView goodsStatusText;

  public final TextView levelText;

  public final View line;

  public final ConstraintLayout containerLayout;

  public final TextView nameText;

  public final TextView orderPriceText;

  public final TextView rmbIconText;

  public final TextView sendButton;

  public final TextView skuText;

  /**
   * This annotation and the ones after it are not checked by the constructor, which stores
   * whatever it receives.
   */
  @NonNull
  public final ConstraintLayout priceInfoPop;

  @NonNull
  public final ImageView ivPriceInfo;

  @NonNull
  public final View ivPriceInfoTouch;

  @NonNull
  public final TextView tvPriceInfo;

  @NonNull
  public final TextView tvFineness;

  @NonNull
  public final ConstraintLayout layoutEvaluationLevel;

  @NonNull
  public final ImageView ivEvaluationLevel;

  @NonNull
  public final TextView tvCancelReason;

  public OrderGoodsItemBinding(ConstraintLayout rootLayout, TextView goodsNoText,
      TextView goodsStatusText, TextView levelText, View line, ConstraintLayout containerLayout,
      TextView nameText, TextView orderPriceText, TextView rmbIconText, TextView sendButton,
      TextView skuText, @NonNull ConstraintLayout priceInfoPop, @NonNull ImageView ivPriceInfo, @NonNull View ivPriceInfoTouch, @NonNull TextView tvPriceInfo, @NonNull TextView tvFineness, @NonNull ConstraintLayout layoutEvaluationLevel, @NonNull ImageView ivEvaluationLevel, @NonNull TextView tvCancelReason) {
    this.rootLayout = rootLayout;
    this.goodsNoText = goodsNoText;
    this.goodsStatusText = goodsStatusText;
    this.levelText = levelText;
    this.line = line;
    this.containerLayout = containerLayout;
    this.nameText = nameText;
    this.orderPriceText = orderPriceText;
    this.rmbIconText = rmbIconText;
    this.sendButton = sendButton;
    this.skuText = skuText;
    this.priceInfoPop = priceInfoPop;
    this.ivPriceInfo = ivPriceInfo;
    this.ivPriceInfoTouch = ivPriceInfoTouch;
    this.tvPriceInfo = tvPriceInfo;
    this.tvFineness = tvFineness;
    this.layoutEvaluationLevel = layoutEvaluationLevel;
    this.ivEvaluationLevel = ivEvaluationLevel;
    this.tvCancelReason = tvCancelReason;
  }

  /**
   * Returns the root stored at construction. When bind built this holder, it is the same object as
   * containerLayout.
   */
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /** Inflates item_service_goods, the goods row that ServiceGoodsAdapter binds too. */
  public static OrderGoodsItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater uses parent only to create layout params and does not
    // add the view. Adding is done below under the caller's flag.
    View root = inflater.inflate(R.layout.item_service_goods, parent, false);
    // A true flag needs a non-null parent, since addView is called on it. Because adding happens
    // before bind, a row with a missing child is already in parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderGoodsItemBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break skips the return, leaving id on the failed lookup. For example, if goods_no_text
    // and goods_status_text are found but level_text is not, the message names level_text.
    missingId: {
      id = R.id.goods_no_text;
      TextView goodsNoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (goodsNoText == null) {
        break missingId;
      }

      id = R.id.goods_status_text;
      TextView goodsStatusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (goodsStatusText == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      // Kept as a plain View, so the type of this child in the layout is not checked.
      id = R.id.line_1;
      View line = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This cast runs after the four lookups above. A missing one of those is therefore reported
      // before a wrong root type.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.name_text;
      TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.order_price_text;
      TextView orderPriceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderPriceText == null) {
        break missingId;
      }

      id = R.id.rmb_icon_text;
      TextView rmbIconText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rmbIconText == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sku_text;
      TextView skuText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skuText == null) {
        break missingId;
      }

      // From here each view's type is inferred from the generic return of findChildViewById, and a
      // missing view throws at once. The message names the fixed id because the id variable still
      // holds sku_text.
      ConstraintLayout priceInfoPop = ViewBindings.findChildViewById(rootView, R.id.price_info_pop);
      if (priceInfoPop == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.price_info_pop)));
      }
      ImageView ivPriceInfo = ViewBindings.findChildViewById(rootView, R.id.iv_price_info);
      if (ivPriceInfo == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_price_info)));
      }
      // Like line, this is a plain View, so any view type under this id passes.
      View ivPriceInfoTouch = ViewBindings.findChildViewById(rootView, R.id.iv_price_info_touch);
      if (ivPriceInfoTouch == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_price_info_touch)));
      }
      TextView tvPriceInfo = ViewBindings.findChildViewById(rootView, R.id.tv_price_info);
      if (tvPriceInfo == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_price_info)));
      }
      TextView tvFineness = ViewBindings.findChildViewById(rootView, R.id.tv_fineness);
      if (tvFineness == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_fineness)));
      }
      ConstraintLayout layoutEvaluationLevel = ViewBindings.findChildViewById(rootView, R.id.layout_evaluation_level);
      if (layoutEvaluationLevel == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_evaluation_level)));
      }
      ImageView ivEvaluationLevel = ViewBindings.findChildViewById(rootView, R.id.iv_evaluation_level);
      if (ivEvaluationLevel == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_evaluation_level)));
      }
      TextView tvCancelReason = ViewBindings.findChildViewById(rootView, R.id.tv_cancel_reason);
      if (tvCancelReason == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_cancel_reason)));
      }
      // rootView is cast again, so rootLayout and containerLayout hold one object. The arguments
      // follow the constructor's parameter order.
      return new OrderGoodsItemBinding((ConstraintLayout) rootView, goodsNoText, goodsStatusText,
          levelText, line, containerLayout, nameText, orderPriceText, rmbIconText, sendButton,
          skuText, priceInfoPop, ivPriceInfo, ivPriceInfoTouch, tvPriceInfo, tvFineness, layoutEvaluationLevel, ivEvaluationLevel, tvCancelReason);
    }
    // Reached only through a break among the first nine lookups. getResourceName turns the failed
    // id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
