/*
 * Holds typed references to the views of the device list screen, which mixes platform widgets with
 * the app's own views: a swipe refresh container, a timer ticker and a selector group. inflate
 * builds the layout and passes its root to bind. bind resolves the ten required children by id in
 * order and stops with a NullPointerException naming the first one absent. getRoot then returns
 * the root that bind was given.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.AuctionSwipeRefreshLayout;
import com.dh.auction.view.RadioSelectorGroupForPop;
import com.dh.auction.view.TimerTickerViewStyleThree;

public final class ActivityDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only base View methods on it, and any widget class placed
   * under this id passes the lookup.
   */
  @NonNull
  public final View devicesListBottomGuideLine;

  @NonNull
  public final TextView idAuctionFinishTimeShowText;

  /**
   * Lookups of the app's own view classes succeed only if the layout declares exactly this class
   * or a subclass under the id. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AuctionSwipeRefreshLayout idAuctionListRefreshLayout;

  @NonNull
  public final ConstraintLayout idAuctionRefreshInnerLayout;

  @NonNull
  public final ConstraintLayout idDeviceListHead;

  @NonNull
  public final ImageView idDeviceListSearch;

  @NonNull
  public final TimerTickerViewStyleThree idDeviceListTimerPicker;

  @NonNull
  public final RadioSelectorGroupForPop idDeviceSelector;

  @NonNull
  public final ImageView idDevicesListBackArray;

  @NonNull
  public final RecyclerView idDevicesListRecycler;

  private ActivityDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View devicesListBottomGuideLine,
      @NonNull TextView idAuctionFinishTimeShowText,
      @NonNull AuctionSwipeRefreshLayout idAuctionListRefreshLayout,
      @NonNull ConstraintLayout idAuctionRefreshInnerLayout,
      @NonNull ConstraintLayout idDeviceListHead, @NonNull ImageView idDeviceListSearch,
      @NonNull TimerTickerViewStyleThree idDeviceListTimerPicker,
      @NonNull RadioSelectorGroupForPop idDeviceSelector,
      @NonNull ImageView idDevicesListBackArray, @NonNull RecyclerView idDevicesListRecycler) {
    this.rootView = rootView;
    this.devicesListBottomGuideLine = devicesListBottomGuideLine;
    this.idAuctionFinishTimeShowText = idAuctionFinishTimeShowText;
    this.idAuctionListRefreshLayout = idAuctionListRefreshLayout;
    this.idAuctionRefreshInnerLayout = idAuctionRefreshInnerLayout;
    this.idDeviceListHead = idDeviceListHead;
    this.idDeviceListSearch = idDeviceListSearch;
    this.idDeviceListTimerPicker = idDeviceListTimerPicker;
    this.idDeviceSelector = idDeviceSelector;
    this.idDevicesListBackArray = idDevicesListBackArray;
    this.idDevicesListRecycler = idDevicesListRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root keeps no parent layout params until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps bind working on the inflated root
    // itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // id is set before each lookup so the error after the block can name the first view not
      // found; views after it are never searched.
      id = R.id.devices_list_bottom_guide_line;
      View devicesListBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (devicesListBottomGuideLine == null) {
        break missingId;
      }

      id = R.id.id_auction_finish_time_show_text;
      TextView idAuctionFinishTimeShowText = ViewBindings.findChildViewById(rootView, id);
      if (idAuctionFinishTimeShowText == null) {
        break missingId;
      }

      id = R.id.id_auction_list_refresh_layout;
      // Both the refresh layout and its inner layout are searched from rootView, not from each
      // other, so the inner one is found wherever it sits in the tree.
      AuctionSwipeRefreshLayout idAuctionListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (idAuctionListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.id_auction_refresh_inner_layout;
      ConstraintLayout idAuctionRefreshInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (idAuctionRefreshInnerLayout == null) {
        break missingId;
      }

      id = R.id.id_device_list_head;
      ConstraintLayout idDeviceListHead = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceListHead == null) {
        break missingId;
      }

      id = R.id.id_device_list_search;
      ImageView idDeviceListSearch = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceListSearch == null) {
        break missingId;
      }

      id = R.id.id_device_list_timer_picker;
      TimerTickerViewStyleThree idDeviceListTimerPicker = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceListTimerPicker == null) {
        break missingId;
      }

      id = R.id.id_device_selector;
      RadioSelectorGroupForPop idDeviceSelector = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceSelector == null) {
        break missingId;
      }

      id = R.id.id_devices_list_back_array;
      ImageView idDevicesListBackArray = ViewBindings.findChildViewById(rootView, id);
      if (idDevicesListBackArray == null) {
        break missingId;
      }

      id = R.id.id_devices_list_recycler;
      RecyclerView idDevicesListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idDevicesListRecycler == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Any other root class
      // throws ClassCastException here, after all lookups have passed.
      return new ActivityDeviceListBinding((ConstraintLayout) rootView, devicesListBottomGuideLine,
          idAuctionFinishTimeShowText, idAuctionListRefreshLayout, idAuctionRefreshInnerLayout,
          idDeviceListHead, idDeviceListSearch, idDeviceListTimerPicker, idDeviceSelector,
          idDevicesListBackArray, idDevicesListRecycler);
    }
    // Builds the message from the full resource name of the last id tried, which is the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
