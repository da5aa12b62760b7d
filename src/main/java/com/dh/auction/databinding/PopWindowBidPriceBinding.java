/*
 * Gives typed access to the views of the pop_window_bid_price layout: price labels, an input
 * field, a confirm button, a cancel image and a chart image. inflate builds the view tree and
 * hands it to bind. bind finds each required child by id in a fixed order and stops at the first
 * one that is missing. It reports only that one by resource name in a NullPointerException, so
 * later lookups never run. rootView and idBidPricePopMainLayout end up as the same object.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class PopWindowBidPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idAuctionMyPriceText;

  @NonNull
  public final TextView idAuctionPriceTitle;

  @NonNull
  public final ImageView idBidPriceCancelImage;

  @NonNull
  public final Button idBidPriceConfirmButton;

  @NonNull
  public final TextView idBidPriceHighReferencePrice;

  @NonNull
  public final EditText idBidPriceInputEdit;

  @NonNull
  public final TextView idBidPriceLowReferencePrice;

  @NonNull
  public final ConstraintLayout idBidPricePopInnerLayout;

  @NonNull
  public final ConstraintLayout idBidPricePopMainLayout;

  @NonNull
  public final ImageView idPriceChartImage;

  @NonNull
  public final TextView idPricePreTitle;

  /**
   * Private, so instances come only from bind, which has checked each looked-up view for null
   * before calling here.
   */
  private PopWindowBidPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idAuctionMyPriceText, @NonNull TextView idAuctionPriceTitle,
      @NonNull ImageView idBidPriceCancelImage, @NonNull Button idBidPriceConfirmButton,
      @NonNull TextView idBidPriceHighReferencePrice, @NonNull EditText idBidPriceInputEdit,
      @NonNull TextView idBidPriceLowReferencePrice,
      @NonNull ConstraintLayout idBidPricePopInnerLayout,
      @NonNull ConstraintLayout idBidPricePopMainLayout, @NonNull ImageView idPriceChartImage,
      @NonNull TextView idPricePreTitle) {
    this.rootView = rootView;
    this.idAuctionMyPriceText = idAuctionMyPriceText;
    this.idAuctionPriceTitle = idAuctionPriceTitle;
    this.idBidPriceCancelImage = idBidPriceCancelImage;
    this.idBidPriceConfirmButton = idBidPriceConfirmButton;
    this.idBidPriceHighReferencePrice = idBidPriceHighReferencePrice;
    this.idBidPriceInputEdit = idBidPriceInputEdit;
    this.idBidPriceLowReferencePrice = idBidPriceLowReferencePrice;
    this.idBidPricePopInnerLayout = idBidPricePopInnerLayout;
    this.idBidPricePopMainLayout = idBidPricePopMainLayout;
    this.idPriceChartImage = idPriceChartImage;
    this.idPricePreTitle = idPricePreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowBidPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowBidPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still lends its layout params.
    // Attaching happens below only if asked.
    View root = inflater.inflate(R.layout.pop_window_bid_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required id fails at inflation time
    // rather than at first use.
    return bind(root);
  }

  @NonNull
  public static PopWindowBidPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from this block skips the return and falls through to the error path, with id
    // holding the id of the failed lookup.
    missingId: {
      id = R.id.id_auction_my_price_text;
      TextView idAuctionMyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (idAuctionMyPriceText == null) {
        break missingId;
      }

      id = R.id.id_auction_price_title;
      TextView idAuctionPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (idAuctionPriceTitle == null) {
        break missingId;
      }

      id = R.id.id_bid_price_cancel_image;
      ImageView idBidPriceCancelImage = ViewBindings.findChildViewById(rootView, id);
      if (idBidPriceCancelImage == null) {
        break missingId;
      }

      id = R.id.id_bid_price_confirm_button;
      Button idBidPriceConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (idBidPriceConfirmButton == null) {
        break missingId;
      }

      id = R.id.id_bid_price_high_reference_price;
      TextView idBidPriceHighReferencePrice = ViewBindings.findChildViewById(rootView, id);
      if (idBidPriceHighReferencePrice == null) {
        break missingId;
      }

      id = R.id.id_bid_price_input_edit;
      EditText idBidPriceInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (idBidPriceInputEdit == null) {
        break missingId;
      }

      id = R.id.id_bid_price_low_reference_price;
      TextView idBidPriceLowReferencePrice = ViewBindings.findChildViewById(rootView, id);
      if (idBidPriceLowReferencePrice == null) {
        break missingId;
      }

      id = R.id.id_bid_price_pop_inner_layout;
      ConstraintLayout idBidPricePopInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (idBidPricePopInnerLayout == null) {
        break missingId;
      }

      // The main layout is the root itself, and findChildViewById looks only below the root, so a
      // cast is used. Because the cast sits mid-sequence, a root of the wrong type throws
      // ClassCastException before the chart image and pre-title lookups run.
      ConstraintLayout idBidPricePopMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_price_chart_image;
      ImageView idPriceChartImage = ViewBindings.findChildViewById(rootView, id);
      if (idPriceChartImage == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all ten children were found.
      id = R.id.id_price_pre_title;
      TextView idPricePreTitle = ViewBindings.findChildViewById(rootView, id);
      if (idPricePreTitle == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Many are TextViews, so swapping
      // two would compile yet bind the wrong labels.
      return new PopWindowBidPriceBinding((ConstraintLayout) rootView, idAuctionMyPriceText,
          idAuctionPriceTitle, idBidPriceCancelImage, idBidPriceConfirmButton,
          idBidPriceHighReferencePrice, idBidPriceInputEdit, idBidPriceLowReferencePrice,
          idBidPricePopInnerLayout, idBidPricePopMainLayout, idPriceChartImage, idPricePreTitle);
    }
    // Example: if the input field is absent, id equals R.id.id_bid_price_input_edit and the
    // exception names it in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
