/*
 * Wraps the inflated order payment layout in one object holding a typed reference to each required
 * view, so callers reach views through fields instead of repeated lookups. Either inflate builds
 * the view tree and hands it to bind. bind looks up every required id beneath the root, wraps the
 * two included sub-layouts in their own binding objects, and passes everything to the constructor.
 * A missing view makes bind throw a NullPointerException naming the first id it could not find.
 * The object holds nothing but these final references, so one instance stays tied to the tree it
 * was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.TimerTickerView;

public final class OrderPayBinding {
  /**
   * The layout's top view, returned by getRoot; orderPayRoot holds this same object.
   */
  public final ConstraintLayout rootView;

  /**
   * A binding object for the included loading layout, built by ProgressPopBinding.bind, rather
   * than a raw view; its inner views are reached through that object's fields.
   */
  public final ProgressPopBinding loadingLayout;

  public final TextView orderBiddingNoText;

  public final TextView orderNoCopyButton;

  public final ImageView orderPayBackImage;

  public final ConstraintLayout orderPayInfoLayout;

  public final ConstraintLayout orderPayRoot;

  public final NestedScrollView orderPayScrollView;

  public final ConstraintLayout orderPayTitleLayout;

  public final TextView orderPayTitleText;

  public final Button payButton;

  public final TextView payOrderRmbIconText;

  public final TextView payOrderValueText;

  public final TimerTickerView payTimeOutTicker;

  public final ConstraintLayout payTimeOutTickerLayout;

  public final TextView payTypeTitleText;

  public final TextView payValueTitleText;

  public final TextView payValueTitleTwoText;

  public final ConstraintLayout payWayLayout;

  /**
   * A binding object for the included wallet pay-way sub-layout; its inner views are reached
   * through WalletPayWayBinding's own fields.
   */
  public final WalletPayWayBinding pingAnWalletLayout;

  /**
   * Kept as plain View, so any caller needing a narrower type must cast it.
   */
  public final View payValueInfoGuideLine;

  /**
   * Stores each argument as given, with no null checks. bind supplies the arguments in exactly
   * this positional order. Many parameters share a type, so swapping two of them would still
   * compile but would wire fields to the wrong views.
   */
  public OrderPayBinding(ConstraintLayout rootView,
      ProgressPopBinding loadingLayout, TextView orderBiddingNoText,
      TextView orderNoCopyButton, ImageView orderPayBackImage,
      ConstraintLayout orderPayInfoLayout, ConstraintLayout orderPayRoot,
      NestedScrollView orderPayScrollView,
      ConstraintLayout orderPayTitleLayout, TextView orderPayTitleText,
      Button payButton, TextView payOrderRmbIconText,
      TextView payOrderValueText, TimerTickerView payTimeOutTicker,
      ConstraintLayout payTimeOutTickerLayout, TextView payTypeTitleText,
      TextView payValueTitleText, TextView payValueTitleTwoText,
      ConstraintLayout payWayLayout, WalletPayWayBinding pingAnWalletLayout,
      View payValueInfoGuideLine) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.orderBiddingNoText = orderBiddingNoText;
    this.orderNoCopyButton = orderNoCopyButton;
    this.orderPayBackImage = orderPayBackImage;
    this.orderPayInfoLayout = orderPayInfoLayout;
    this.orderPayRoot = orderPayRoot;
    this.orderPayScrollView = orderPayScrollView;
    this.orderPayTitleLayout = orderPayTitleLayout;
    this.orderPayTitleText = orderPayTitleText;
    this.payButton = payButton;
    this.payOrderRmbIconText = payOrderRmbIconText;
    this.payOrderValueText = payOrderValueText;
    this.payTimeOutTicker = payTimeOutTicker;
    this.payTimeOutTickerLayout = payTimeOutTickerLayout;
    this.payTypeTitleText = payTypeTitleText;
    this.payValueTitleText = payValueTitleText;
    this.payValueTitleTwoText = payValueTitleTwoText;
    this.payWayLayout = payWayLayout;
    this.pingAnWalletLayout = pingAnWalletLayout;
    this.payValueInfoGuideLine = payValueInfoGuideLine;
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor, which is the view to set as
   * content or add to a container.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout parameters are not
   * resolved against any container.
   */
  public static OrderPayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderPayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout root itself rather
    // than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_order_pay, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  public static OrderPayBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path, while id
    // still holds the value that was just searched for.
    missingId: {
      id = R.id.id_include_loading_layout;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id; each check below handles that null.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The nested bind can itself throw if the included layout lacks one of its own required
      // views, and that happens before any later id here is checked.
      ProgressPopBinding binding_loadingLayout = ProgressPopBinding.bind(loadingLayout);

      id = R.id.id_order_bidding_no_text;
      TextView orderBiddingNoText = ViewBindings.findChildViewById(rootView, id);
      if (orderBiddingNoText == null) {
        break missingId;
      }

      id = R.id.id_order_no_copy_button;
      TextView orderNoCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (orderNoCopyButton == null) {
        break missingId;
      }

      id = R.id.id_order_pay_back_image;
      ImageView orderPayBackImage = ViewBindings.findChildViewById(rootView, id);
      if (orderPayBackImage == null) {
        break missingId;
      }

      id = R.id.id_order_pay_info_layout;
      ConstraintLayout orderPayInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderPayInfoLayout == null) {
        break missingId;
      }

      // The root serves as both rootView and orderPayRoot. This cast throws ClassCastException if
      // the root is not a ConstraintLayout, and it does so before the remaining ids are checked.
      ConstraintLayout orderPayRoot = (ConstraintLayout) rootView;

      id = R.id.id_order_pay_scroll_view;
      NestedScrollView orderPayScrollView = ViewBindings.findChildViewById(rootView, id);
      if (orderPayScrollView == null) {
        break missingId;
      }

      id = R.id.id_order_pay_title_layout;
      ConstraintLayout orderPayTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderPayTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_order_pay_title_text;
      TextView orderPayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (orderPayTitleText == null) {
        break missingId;
      }

      id = R.id.id_pay_button;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.id_pay_order_rmb_icon_text;
      TextView payOrderRmbIconText = ViewBindings.findChildViewById(rootView, id);
      if (payOrderRmbIconText == null) {
        break missingId;
      }

      id = R.id.id_pay_order_value_text;
      TextView payOrderValueText = ViewBindings.findChildViewById(rootView, id);
      if (payOrderValueText == null) {
        break missingId;
      }

      id = R.id.id_pay_time_out_ticker;
      TimerTickerView payTimeOutTicker = ViewBindings.findChildViewById(rootView, id);
      if (payTimeOutTicker == null) {
        break missingId;
      }

      id = R.id.id_pay_time_out_ticker_layout;
      ConstraintLayout payTimeOutTickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (payTimeOutTickerLayout == null) {
        break missingId;
      }

      id = R.id.id_pay_type_title_text;
      TextView payTypeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (payTypeTitleText == null) {
        break missingId;
      }

      id = R.id.id_pay_value_title_text;
      TextView payValueTitleText = ViewBindings.findChildViewById(rootView, id);
      if (payValueTitleText == null) {
        break missingId;
      }

      id = R.id.id_pay_value_title_two_text;
      TextView payValueTitleTwoText = ViewBindings.findChildViewById(rootView, id);
      if (payValueTitleTwoText == null) {
        break missingId;
      }

      id = R.id.id_pay_way_layout;
      ConstraintLayout payWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (payWayLayout == null) {
        break missingId;
      }

      id = R.id.include_id_ping_an_wallet_layout;
      View pingAnWalletLayout = ViewBindings.findChildViewById(rootView, id);
      if (pingAnWalletLayout == null) {
        break missingId;
      }
      WalletPayWayBinding binding_pingAnWalletLayout = WalletPayWayBinding.bind(pingAnWalletLayout);

      id = R.id.pay_value_info_guide_line;
      View payValueInfoGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (payValueInfoGuideLine == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast again for the
      // first argument.
      return new OrderPayBinding((ConstraintLayout) rootView, binding_loadingLayout,
          orderBiddingNoText, orderNoCopyButton, orderPayBackImage, orderPayInfoLayout,
          orderPayRoot, orderPayScrollView, orderPayTitleLayout, orderPayTitleText, payButton,
          payOrderRmbIconText, payOrderValueText, payTimeOutTicker, payTimeOutTickerLayout,
          payTypeTitleText, payValueTitleText, payValueTitleTwoText, payWayLayout,
          binding_pingAnWalletLayout, payValueInfoGuideLine);
    }
    // For example, if the back image lookup failed, id still holds R.id.id_order_pay_back_image,
    // and getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers need no try block, and a missing view surfaces at
    // inflate or bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
