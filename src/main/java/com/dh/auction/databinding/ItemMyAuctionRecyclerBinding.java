/*
 * Binds R.layout.item_my_auction_recycler, the largest layout here: a ConstraintLayout root with
 * TextViews, an ImageView, a divider View, an OvalButton and a TimerTickerView. inflate produces
 * the tree and passes it to bind. bind searches for eleven child IDs one after another and stops
 * at the first failure with a NullPointerException naming that ID. The view-holder main layout is
 * the root itself. Every field is final, so a binding always points at the views it was built
 * from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.OvalButton;
import com.dh.auction.view.TimerTickerView;

public final class ItemMyAuctionRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idAIcon;

  @NonNull
  public final TimerTickerView idBidPriceTimerTicker;

  @NonNull
  public final OvalButton idChangePriceText;

  @NonNull
  public final TextView idDeviceContentOne;

  @NonNull
  public final TextView idDeviceContentTwo;

  @NonNull
  public final TextView idDeviceTitleOne;

  @NonNull
  public final TextView idDeviceTitleTwo;

  @NonNull
  public final ImageView idImageWinStatus;

  @NonNull
  public final View idItemDividerOne;

  /**
   * Holds the same object as rootView; bind assigns it from the root instead of searching by ID.
   */
  @NonNull
  public final ConstraintLayout idMyAuctionViewHolderMainLayout;

  @NonNull
  public final TextView idMyPriceContent;

  @NonNull
  public final TextView idMyPriceText;

  @NonNull
  public final TextView idTextDeviceDetail;

  /**
   * Private, so instances come only from bind, which passes the root first and then each view in
   * field order.
   */
  private ItemMyAuctionRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idAIcon, @NonNull TimerTickerView idBidPriceTimerTicker,
      @NonNull OvalButton idChangePriceText, @NonNull TextView idDeviceContentOne,
      @NonNull TextView idDeviceContentTwo, @NonNull TextView idDeviceTitleOne,
      @NonNull TextView idDeviceTitleTwo, @NonNull ImageView idImageWinStatus,
      @NonNull View idItemDividerOne, @NonNull ConstraintLayout idMyAuctionViewHolderMainLayout,
      @NonNull TextView idMyPriceContent, @NonNull TextView idMyPriceText,
      @NonNull TextView idTextDeviceDetail) {
    this.rootView = rootView;
    this.idAIcon = idAIcon;
    this.idBidPriceTimerTicker = idBidPriceTimerTicker;
    this.idChangePriceText = idChangePriceText;
    this.idDeviceContentOne = idDeviceContentOne;
    this.idDeviceContentTwo = idDeviceContentTwo;
    this.idDeviceTitleOne = idDeviceTitleOne;
    this.idDeviceTitleTwo = idDeviceTitleTwo;
    this.idImageWinStatus = idImageWinStatus;
    this.idItemDividerOne = idItemDividerOne;
    this.idMyAuctionViewHolderMainLayout = idMyAuctionViewHolderMainLayout;
    this.idMyPriceContent = idMyPriceContent;
    this.idMyPriceText = idMyPriceText;
    this.idTextDeviceDetail = idTextDeviceDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAuctionRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields an unattached view with no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAuctionRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so a non-null parent contributes only layout parameters.
    // The check below attaches it on request and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_my_auction_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAuctionRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each search, so after a break it identifies the missing view. For
    // example, if the timer ticker is absent, id holds R.id.id_bid_price_timer_ticker and the nine
    // later searches never run.
    missingId: {
      id = R.id.id_a_icon;
      TextView idAIcon = ViewBindings.findChildViewById(rootView, id);
      if (idAIcon == null) {
        break missingId;
      }

      id = R.id.id_bid_price_timer_ticker;
      // The variable's type fixes the inferred result type, so a view with this ID that is not a
      // TimerTickerView causes a ClassCastException.
      TimerTickerView idBidPriceTimerTicker = ViewBindings.findChildViewById(rootView, id);
      if (idBidPriceTimerTicker == null) {
        break missingId;
      }

      id = R.id.id_change_price_text;
      OvalButton idChangePriceText = ViewBindings.findChildViewById(rootView, id);
      if (idChangePriceText == null) {
        break missingId;
      }

      id = R.id.id_device_content_one;
      TextView idDeviceContentOne = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceContentOne == null) {
        break missingId;
      }

      id = R.id.id_device_content_two;
      TextView idDeviceContentTwo = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceContentTwo == null) {
        break missingId;
      }

      id = R.id.id_device_title_one;
      TextView idDeviceTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceTitleOne == null) {
        break missingId;
      }

      id = R.id.id_device_title_two;
      TextView idDeviceTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceTitleTwo == null) {
        break missingId;
      }

      id = R.id.id_image_win_status;
      ImageView idImageWinStatus = ViewBindings.findChildViewById(rootView, id);
      if (idImageWinStatus == null) {
        break missingId;
      }

      id = R.id.id_item_divider_one;
      View idItemDividerOne = ViewBindings.findChildViewById(rootView, id);
      if (idItemDividerOne == null) {
        break missingId;
      }

      // This cast falls between the divider and price lookups, so a root that is not a
      // ConstraintLayout fails here before the last three IDs are checked.
      ConstraintLayout idMyAuctionViewHolderMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_my_price_content;
      TextView idMyPriceContent = ViewBindings.findChildViewById(rootView, id);
      if (idMyPriceContent == null) {
        break missingId;
      }

      id = R.id.id_my_price_text;
      TextView idMyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (idMyPriceText == null) {
        break missingId;
      }

      id = R.id.id_text_device_detail;
      TextView idTextDeviceDetail = ViewBindings.findChildViewById(rootView, id);
      if (idTextDeviceDetail == null) {
        break missingId;
      }

      // Reached only when all eleven searched views were found, so no argument passed to the
      // constructor is null.
      return new ItemMyAuctionRecyclerBinding((ConstraintLayout) rootView, idAIcon,
          idBidPriceTimerTicker, idChangePriceText, idDeviceContentOne, idDeviceContentTwo,
          idDeviceTitleOne, idDeviceTitleTwo, idImageWinStatus, idItemDividerOne,
          idMyAuctionViewHolderMainLayout, idMyPriceContent, idMyPriceText, idTextDeviceDetail);
    }
    // Only a break reaches this line. getResourceName turns the stored ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
