/*
 * Binds the views of an order row whose root is a ConstraintLayout, including two included
 * sub-layouts that are each wrapped by SkuItemBinding.bind. bind checks each id in a fixed order
 * and throws a NullPointerException naming the first id it cannot find. Otherwise it builds the
 * holder through the constructor, which only stores the references it is given.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class OrderItemBinding {
  public final ConstraintLayout rootView;

  public final TextView cancelCountText;

  public final TextView goodsCountText;

  public final TextView goodsNoText;

  /**
   * A nested binding built from the include_goods_one child, not the child view itself;
   * includeGoodsTwo is built the same way from include_goods_two.
   */
  public final SkuItemBinding includeGoodsOne;

  public final SkuItemBinding includeGoodsTwo;

  public final View lineOne;

  /**
   * The same object as rootView, taken from the cast root rather than looked up by id.
   */
  public final ConstraintLayout contentLayout;

  public final TextView orderPriceText;

  public final TextView orderStatusText;

  public final TextView rmbIconText;

  public final TextView sendButton;

  public OrderItemBinding(ConstraintLayout rootView, TextView cancelCountText,
      TextView goodsCountText, TextView goodsNoText, SkuItemBinding includeGoodsOne,
      SkuItemBinding includeGoodsTwo, View lineOne, ConstraintLayout contentLayout,
      TextView orderPriceText, TextView orderStatusText, TextView rmbIconText,
      TextView sendButton) {
    this.rootView = rootView;
    this.cancelCountText = cancelCountText;
    this.goodsCountText = goodsCountText;
    this.goodsNoText = goodsNoText;
    this.includeGoodsOne = includeGoodsOne;
    this.includeGoodsTwo = includeGoodsTwo;
    this.lineOne = lineOne;
    this.contentLayout = contentLayout;
    this.orderPriceText = orderPriceText;
    this.orderStatusText = orderStatusText;
    this.rmbIconText = rmbIconText;
    this.sendButton = sendButton;
  }

  /**
   * Checks ten ids in the order written, so the first absent one is the one reported. For example,
   * if goods_no_text and send_button were both missing, the message would name goods_no_text.
   */
  public static OrderItemBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    // The success path returns inside this block, so the code after it runs only after a break.
    missingId: {
      id = R.id.cancel_count_text;
      TextView cancelCountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelCountText == null) {
        break missingId;
      }

      id = R.id.goods_count_text;
      TextView goodsCountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (goodsCountText == null) {
        break missingId;
      }

      id = R.id.goods_no_text;
      TextView goodsNoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (goodsNoText == null) {
        break missingId;
      }

      id = R.id.include_goods_one;
      // Found as a plain View so it can be handed to SkuItemBinding.bind. That nested bind runs
      // before include_goods_two is looked up, so an exception it throws comes ahead of any later
      // missing id here.
      View includeGoodsOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeGoodsOne == null) {
        break missingId;
      }
      SkuItemBinding binding_includeGoodsOne = SkuItemBinding.bind(includeGoodsOne);

      id = R.id.include_goods_two;
      View includeGoodsTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeGoodsTwo == null) {
        break missingId;
      }
      SkuItemBinding binding_includeGoodsTwo = SkuItemBinding.bind(includeGoodsTwo);

      id = R.id.line_one;
      View lineOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      // This cast comes after six lookups, so a root that is not a ConstraintLayout fails here
      // with ClassCastException only when those six views were all found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.order_price_text;
      TextView orderPriceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderPriceText == null) {
        break missingId;
      }

      id = R.id.order_status_text;
      TextView orderStatusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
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

      // The argument order must match the constructor, since several neighbouring parameters are
      // TextViews and a swap would still compile.
      return new OrderItemBinding((ConstraintLayout) rootView, cancelCountText, goodsCountText,
          goodsNoText, binding_includeGoodsOne, binding_includeGoodsTwo, lineOne, contentLayout,
          orderPriceText, orderStatusText, rmbIconText, sendButton);
    }
    // The message carries the package:type/entry name of the id recorded just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
