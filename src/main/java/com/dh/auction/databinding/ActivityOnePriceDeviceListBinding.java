/*
 * Gives typed access to the one-price device list screen, including a timer view, a refresh
 * layout, a scroll view and a recycler. It also holds two nested bindings for included selector
 * layouts. inflate loads the activity_one_price_device_list layout and passes the root to bind.
 * bind resolves fourteen ids in a fixed order. For each of the two includes, it wraps the found
 * view with IncludeOnePriceSelectorLayoutBinding.bind before going on. All lookups must succeed
 * for a binding to be returned; otherwise the first missing id is named in a NullPointerException.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.AuctionSwipeRefreshLayout;
import com.dh.auction.view.TimerTickerView;

public final class ActivityOnePriceDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idBidDescOnePrice;

  @NonNull
  public final ConstraintLayout idBidInformationOnePrice;

  @NonNull
  public final TextView idBidNameTextOnePrice;

  @NonNull
  public final TextView idDeviceBidNameOnePrice;

  @NonNull
  public final ConstraintLayout idDeviceListHeadOnePrice;

  @NonNull
  public final TimerTickerView idDeviceListTimerPicker;

  @NonNull
  public final ImageView idDevicesListBackArrayOnePrice;

  @NonNull
  public final RecyclerView idDevicesListRecyclerOnePrice;

  @NonNull
  public final TextView idListFinishTimeShowText;

  @NonNull
  public final TextView idOnePriceBidStatusText;

  /**
   * Holds a nested binding rather than a view, so the included layout's children are reached
   * through this field's own members.
   */
  @NonNull
  public final IncludeOnePriceSelectorLayoutBinding idOnePriceSelectorInclude;

  /**
   * A second binding of the same included layout type, built from a different view id, so the two
   * selectors are addressed separately.
   */
  @NonNull
  public final IncludeOnePriceSelectorLayoutBinding idOnePriceSelectorTopInclude;

  @NonNull
  public final AuctionSwipeRefreshLayout idPriceGoodsListRefreshLayout;

  @NonNull
  public final NestedScrollView idScrollOnePrice;

  /**
   * Private, so instances come only from bind, which passes the nested bindings built from the
   * found include views.
   */
  private ActivityOnePriceDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idBidDescOnePrice, @NonNull ConstraintLayout idBidInformationOnePrice,
      @NonNull TextView idBidNameTextOnePrice, @NonNull TextView idDeviceBidNameOnePrice,
      @NonNull ConstraintLayout idDeviceListHeadOnePrice,
      @NonNull TimerTickerView idDeviceListTimerPicker,
      @NonNull ImageView idDevicesListBackArrayOnePrice,
      @NonNull RecyclerView idDevicesListRecyclerOnePrice, @NonNull TextView idListFinishTimeShowText,
      @NonNull TextView idOnePriceBidStatusText,
      @NonNull IncludeOnePriceSelectorLayoutBinding idOnePriceSelectorInclude,
      @NonNull IncludeOnePriceSelectorLayoutBinding idOnePriceSelectorTopInclude,
      @NonNull AuctionSwipeRefreshLayout idPriceGoodsListRefreshLayout,
      @NonNull NestedScrollView idScrollOnePrice) {
    this.rootView = rootView;
    this.idBidDescOnePrice = idBidDescOnePrice;
    this.idBidInformationOnePrice = idBidInformationOnePrice;
    this.idBidNameTextOnePrice = idBidNameTextOnePrice;
    this.idDeviceBidNameOnePrice = idDeviceBidNameOnePrice;
    this.idDeviceListHeadOnePrice = idDeviceListHeadOnePrice;
    this.idDeviceListTimerPicker = idDeviceListTimerPicker;
    this.idDevicesListBackArrayOnePrice = idDevicesListBackArrayOnePrice;
    this.idDevicesListRecyclerOnePrice = idDevicesListRecyclerOnePrice;
    this.idListFinishTimeShowText = idListFinishTimeShowText;
    this.idOnePriceBidStatusText = idOnePriceBidStatusText;
    this.idOnePriceSelectorInclude = idOnePriceSelectorInclude;
    this.idOnePriceSelectorTopInclude = idOnePriceSelectorTopInclude;
    this.idPriceGoodsListRefreshLayout = idPriceGoodsListRefreshLayout;
    this.idScrollOnePrice = idScrollOnePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnePriceDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnePriceDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false makes the inflater apply parent's layout parameters yet return the
    // inflated root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_one_price_device_list, parent, false);
    // Attaching is done here by hand; it needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnePriceDeviceListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every break leaves id at the lookup that failed and jumps past the return to the throw. For
    // example, if id_one_price_selector_top_include is absent, the first eleven lookups succeed
    // and the first include is already bound. That work is then dropped, and the message names the
    // top include's id.
    missingId: {
      id = R.id.id_bid_desc_one_price;
      TextView idBidDescOnePrice = ViewBindings.findChildViewById(rootView, id);
      if (idBidDescOnePrice == null) {
        break missingId;
      }

      id = R.id.id_bid_information_one_price;
      ConstraintLayout idBidInformationOnePrice = ViewBindings.findChildViewById(rootView, id);
      if (idBidInformationOnePrice == null) {
        break missingId;
      }

      id = R.id.id_bid_name_text_one_price;
      TextView idBidNameTextOnePrice = ViewBindings.findChildViewById(rootView, id);
      if (idBidNameTextOnePrice == null) {
        break missingId;
      }

      id = R.id.id_device_bid_name_one_price;
      TextView idDeviceBidNameOnePrice = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceBidNameOnePrice == null) {
        break missingId;
      }

      id = R.id.id_device_list_head_one_price;
      ConstraintLayout idDeviceListHeadOnePrice = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceListHeadOnePrice == null) {
        break missingId;
      }

      id = R.id.id_device_list_timer_picker;
      // TimerTickerView and AuctionSwipeRefreshLayout are app view classes; the views under these
      // ids must be of those classes, or the assignment throws ClassCastException.
      TimerTickerView idDeviceListTimerPicker = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceListTimerPicker == null) {
        break missingId;
      }

      id = R.id.id_devices_list_back_array_one_price;
      ImageView idDevicesListBackArrayOnePrice = ViewBindings.findChildViewById(rootView, id);
      if (idDevicesListBackArrayOnePrice == null) {
        break missingId;
      }

      id = R.id.id_devices_list_recycler_one_price;
      RecyclerView idDevicesListRecyclerOnePrice = ViewBindings.findChildViewById(rootView, id);
      if (idDevicesListRecyclerOnePrice == null) {
        break missingId;
      }

      id = R.id.id_list_finish_time_show_text;
      TextView idListFinishTimeShowText = ViewBindings.findChildViewById(rootView, id);
      if (idListFinishTimeShowText == null) {
        break missingId;
      }

      id = R.id.id_one_price_bid_status_text;
      TextView idOnePriceBidStatusText = ViewBindings.findChildViewById(rootView, id);
      if (idOnePriceBidStatusText == null) {
        break missingId;
      }

      id = R.id.id_one_price_selector_include;
      // Looked up as a plain View because only the include's root is needed here; its typed
      // children come from the nested bind call below.
      View idOnePriceSelectorInclude = ViewBindings.findChildViewById(rootView, id);
      if (idOnePriceSelectorInclude == null) {
        break missingId;
      }
      // Only a non-null view reaches this call, since the check above breaks out first; anything
      // the nested bind throws passes straight out of this method.
      IncludeOnePriceSelectorLayoutBinding binding_idOnePriceSelectorInclude = IncludeOnePriceSelectorLayoutBinding.bind(idOnePriceSelectorInclude);

      id = R.id.id_one_price_selector_top_include;
      View idOnePriceSelectorTopInclude = ViewBindings.findChildViewById(rootView, id);
      if (idOnePriceSelectorTopInclude == null) {
        break missingId;
      }
      // Bound from its own view, found under a different id from the first include, even though
      // both use the same binding class.
      IncludeOnePriceSelectorLayoutBinding binding_idOnePriceSelectorTopInclude = IncludeOnePriceSelectorLayoutBinding.bind(idOnePriceSelectorTopInclude);

      id = R.id.id_price_goods_list_refresh_layout;
      AuctionSwipeRefreshLayout idPriceGoodsListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (idPriceGoodsListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.id_scroll_one_price;
      NestedScrollView idScrollOnePrice = ViewBindings.findChildViewById(rootView, id);
      if (idScrollOnePrice == null) {
        break missingId;
      }

      // The two nested bindings go in where the constructor expects the include fields, first the
      // plain include and then the top include; swapping them would compile because both have the
      // same type.
      return new ActivityOnePriceDeviceListBinding((ConstraintLayout) rootView, idBidDescOnePrice,
          idBidInformationOnePrice, idBidNameTextOnePrice, idDeviceBidNameOnePrice,
          idDeviceListHeadOnePrice, idDeviceListTimerPicker, idDevicesListBackArrayOnePrice,
          idDevicesListRecyclerOnePrice, idListFinishTimeShowText, idOnePriceBidStatusText,
          binding_idOnePriceSelectorInclude, binding_idOnePriceSelectorTopInclude,
          idPriceGoodsListRefreshLayout, idScrollOnePrice);
    }
    // The name comes from the resource table in package:type/entry form, so the message shows
    // which id in the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
