/*
 * Gives typed access to every required view of the activity_order_detail_new layout, plus five
 * nested bindings for included sub-layouts. inflate builds the tree and passes its root to bind.
 * bind resolves twenty-three children by id in a fixed sequence, converts each included root with
 * the matching binding's bind, and finally calls the twenty-five-argument constructor. The first
 * absent id ends the sequence with a NullPointerException that names it. The root is stored twice,
 * as rootView and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;
import com.dh.auction.view.TimerTickerView;

public final class OrderDetailNewBinding {

  /**
   * The layout root; the constructor receives it from bind as the passed-in view cast to
   * ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View because bind assigns the lookup result without a cast, so any view class
   * under this id is accepted.
   */
  public final View orderBottomVisibleGuideLine;

  /**
   * Nested binding produced by LackMarginBinding.bind from the included root, which bind has
   * already checked for null.
   */
  public final LackMarginBinding includeOrderDetailGearLayout;

  public final TextView orderCancelReasonTipText;

  /**
   * A ConstraintLayout helper. bind finds it by id like any other child and rejects the layout if
   * it is absent.
   */
  public final Barrier orderDetailBottomBarrier;

  public final TextView orderDetailCancelPayButton;

  public final ImageView orderDetailCustomerIconImage;

  public final ImageView orderDetailNewBackImage;

  public final ConstraintLayout orderDetailNewBottomPayLayout;

  public final NestedScrollView orderDetailNewDefaultScroll;

  public final ConstraintLayout orderDetailNewInnerTitleLayout;

  public final RecyclerView orderDetailNewItemRecycler;

  /**
   * Same object as rootView: bind assigns the root directly and performs no id lookup for it.
   */
  public final ConstraintLayout contentLayout;

  public final TextView orderDetailNewPayTipText;

  /**
   * Nested binding over the included progress layout, built by HomeProgressBinding.bind only after
   * its root was found.
   */
  public final HomeProgressBinding progressLayout;

  public final MySmartRefreshLayout orderDetailNewRefreshLayout;

  public final CardSlippingBinding slippingLayout;

  public final ImageView orderDetailNewTimeTitleImage;

  public final TimerTickerView orderDetailNewTimerView;

  public final ConstraintLayout orderDetailNewTitleLayout;

  public final TextView orderDetailNewTitleText;

  public final TextView orderDetailPayButton;

  /**
   * Nested binding whose root is looked up under the search-top id and wrapped by
   * OrderDetailCheckItemBinding.bind.
   */
  public final OrderDetailCheckItemBinding searchTopLayoutInclude;

  /**
   * Nested binding built from the view under include_new_order_detail_default_layout through
   * EmptyListBinding.bind.
   */
  public final EmptyListBinding defaultLayoutInclude;

  public final ConstraintLayout bottomLayoutInnerLayout;

  /**
   * Parameters are positional, and many share a type: seven are TextView or ImageView, and four
   * are ConstraintLayout besides the root. A reordered call therefore compiles and silently binds
   * the wrong views, so any edit here must be mirrored in the call at the end of bind.
   */
  public OrderDetailNewBinding(
      ConstraintLayout rootView,
      View orderBottomVisibleGuideLine,
      LackMarginBinding includeOrderDetailGearLayout,
      TextView orderCancelReasonTipText,
      Barrier orderDetailBottomBarrier,
      TextView orderDetailCancelPayButton,
      ImageView orderDetailCustomerIconImage,
      ImageView orderDetailNewBackImage,
      ConstraintLayout orderDetailNewBottomPayLayout,
      NestedScrollView orderDetailNewDefaultScroll,
      ConstraintLayout orderDetailNewInnerTitleLayout,
      RecyclerView orderDetailNewItemRecycler,
      ConstraintLayout contentLayout,
      TextView orderDetailNewPayTipText,
      HomeProgressBinding progressLayout,
      MySmartRefreshLayout orderDetailNewRefreshLayout,
      CardSlippingBinding slippingLayout,
      ImageView orderDetailNewTimeTitleImage,
      TimerTickerView orderDetailNewTimerView,
      ConstraintLayout orderDetailNewTitleLayout,
      TextView orderDetailNewTitleText,
      TextView orderDetailPayButton,
      OrderDetailCheckItemBinding searchTopLayoutInclude,
      EmptyListBinding defaultLayoutInclude,
      ConstraintLayout bottomLayoutInnerLayout
      ) {
    this.rootView = rootView;
    this.orderBottomVisibleGuideLine = orderBottomVisibleGuideLine;
    this.includeOrderDetailGearLayout = includeOrderDetailGearLayout;
    this.orderCancelReasonTipText = orderCancelReasonTipText;
    this.orderDetailBottomBarrier = orderDetailBottomBarrier;
    this.orderDetailCancelPayButton = orderDetailCancelPayButton;
    this.orderDetailCustomerIconImage = orderDetailCustomerIconImage;
    this.orderDetailNewBackImage = orderDetailNewBackImage;
    this.orderDetailNewBottomPayLayout = orderDetailNewBottomPayLayout;
    this.orderDetailNewDefaultScroll = orderDetailNewDefaultScroll;
    this.orderDetailNewInnerTitleLayout = orderDetailNewInnerTitleLayout;
    this.orderDetailNewItemRecycler = orderDetailNewItemRecycler;
    this.contentLayout = contentLayout;
    this.orderDetailNewPayTipText = orderDetailNewPayTipText;
    this.progressLayout = progressLayout;
    this.orderDetailNewRefreshLayout = orderDetailNewRefreshLayout;
    this.slippingLayout = slippingLayout;
    this.orderDetailNewTimeTitleImage = orderDetailNewTimeTitleImage;
    this.orderDetailNewTimerView = orderDetailNewTimerView;
    this.orderDetailNewTitleLayout = orderDetailNewTitleLayout;
    this.orderDetailNewTitleText = orderDetailNewTitleText;
    this.orderDetailPayButton = orderDetailPayButton;
    this.searchTopLayoutInclude = searchTopLayoutInclude;
    this.defaultLayoutInclude = defaultLayoutInclude;
    this.bottomLayoutInnerLayout = bottomLayoutInnerLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  public static OrderDetailNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderDetailNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the inflater's return value as the layout root rather than the
    // parent; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_order_detail_new, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so attaching requires
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated tree of this layout. A child whose class differs from its cast, or
   * a root that is not a ConstraintLayout, fails with ClassCastException instead of the named
   * error.
   */
  public static OrderDetailNewBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // First of the lookups. The order decides which id is reported when several are absent; for
      // example, if both the barrier and the pay button are missing, the message names the
      // barrier's id.
      id = R.id.id_bottom_visible_guide_line;
      View orderBottomVisibleGuideLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderBottomVisibleGuideLine == null) {
        break missingId;
      }

      id = R.id.id_include_order_detaiol_gear_layout;
      View gearLayoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gearLayoutView == null) {
        break missingId;
      }
      // Runs only after the null check, so LackMarginBinding.bind is never given null. Any view
      // missing inside the included layout is reported by that binding.
      LackMarginBinding includeOrderDetailGearLayout = LackMarginBinding.bind(gearLayoutView);

      id = R.id.id_order_cancel_reason_tip_text;
      TextView orderCancelReasonTipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderCancelReasonTipText == null) {
        break missingId;
      }

      id = R.id.id_order_detail_bottom_b;
      // Found by id, so the barrier must exist as a real child of the tree; otherwise binding
      // fails here.
      Barrier orderDetailBottomBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderDetailBottomBarrier == null) {
        break missingId;
      }

      id = R.id.id_order_detail_cancel_pay_button;
      TextView orderDetailCancelPayButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderDetailCancelPayButton == null) {
        break missingId;
      }

      id = R.id.id_order_detail_customer_icon_image;
      ImageView orderDetailCustomerIconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderDetailCustomerIconImage == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_back_image;
      ImageView orderDetailNewBackImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewBackImage == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_bottom_pay_layout;
      ConstraintLayout orderDetailNewBottomPayLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewBottomPayLayout == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_default_scroll;
      NestedScrollView orderDetailNewDefaultScroll = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewDefaultScroll == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_inner_title_layout;
      ConstraintLayout orderDetailNewInnerTitleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewInnerTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_item_recycler;
      RecyclerView orderDetailNewItemRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewItemRecycler == null) {
        break missingId;
      }

      // No lookup and no id assignment, so this step can never be the one reported as missing; id
      // still holds the recycler's id at this point.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.id_order_detail_new_pay_tip_text;
      TextView orderDetailNewPayTipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewPayTipText == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_progress_layout;
      View progressLayoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutView == null) {
        break missingId;
      }
      // Wraps the included progress root; its inner views are resolved by
      // HomeProgressBinding.bind, not here.
      HomeProgressBinding progressLayout = HomeProgressBinding.bind(progressLayoutView);

      id = R.id.id_order_detail_new_refresh_layout;
      MySmartRefreshLayout orderDetailNewRefreshLayout = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewRefreshLayout == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_slipping_layout;
      View slippingLayoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (slippingLayoutView == null) {
        break missingId;
      }
      // Wraps the included slipping layout only after its root passed the null check above.
      CardSlippingBinding slippingLayout = CardSlippingBinding.bind(slippingLayoutView);

      id = R.id.id_order_detail_new_time_title_image;
      ImageView orderDetailNewTimeTitleImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewTimeTitleImage == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_timer_view;
      // Cast to the project's own TimerTickerView, so the element under this id must be that class
      // or a subclass.
      TimerTickerView orderDetailNewTimerView = (TimerTickerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewTimerView == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_title_layout;
      ConstraintLayout orderDetailNewTitleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_title_text;
      TextView orderDetailNewTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderDetailNewTitleText == null) {
        break missingId;
      }

      id = R.id.id_order_detail_pay_button;
      TextView orderDetailPayButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderDetailPayButton == null) {
        break missingId;
      }

      id = R.id.id_order_detail_search_top_layout_include;
      View searchTopLayoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchTopLayoutView == null) {
        break missingId;
      }
      // Wraps the included search-top root through OrderDetailCheckItemBinding.bind.
      OrderDetailCheckItemBinding searchTopLayoutInclude = OrderDetailCheckItemBinding.bind(searchTopLayoutView);

      id = R.id.include_new_order_detail_default_layout;
      View defaultLayoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (defaultLayoutView == null) {
        break missingId;
      }
      // Wraps the included default layout through EmptyListBinding.bind after confirming that its
      // root exists.
      EmptyListBinding defaultLayoutInclude = EmptyListBinding.bind(defaultLayoutView);

      // Last lookup. If this is the only absent view, every earlier step has already succeeded,
      // and the message names this id.
      id = R.id.order_detail_bottom_layout_inner_layout;
      ConstraintLayout bottomLayoutInnerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutInnerLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view; arguments follow the constructor
      // order exactly.
      return new OrderDetailNewBinding((ConstraintLayout) rootView, orderBottomVisibleGuideLine,
          includeOrderDetailGearLayout, orderCancelReasonTipText, orderDetailBottomBarrier,
          orderDetailCancelPayButton, orderDetailCustomerIconImage, orderDetailNewBackImage,
          orderDetailNewBottomPayLayout, orderDetailNewDefaultScroll,
          orderDetailNewInnerTitleLayout, orderDetailNewItemRecycler, contentLayout,
          orderDetailNewPayTipText, progressLayout, orderDetailNewRefreshLayout, slippingLayout,
          orderDetailNewTimeTitleImage, orderDetailNewTimerView, orderDetailNewTitleLayout,
          orderDetailNewTitleText, orderDetailPayButton, searchTopLayoutInclude,
          defaultLayoutInclude, bottomLayoutInnerLayout);
    }
    // Reached only by a break. id names the lookup that returned null, because each assignment
    // immediately precedes its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
