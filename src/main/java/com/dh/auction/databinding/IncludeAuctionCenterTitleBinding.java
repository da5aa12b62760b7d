/*
 * Binds the title bar of the auction center: the ConstraintLayout root, a title TextView and a
 * TransformRadioGroup, each found by ID. bind returns a binding only when both children exist;
 * otherwise it throws a NullPointerException built from the missing view's resource name.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.TransformRadioGroup;

public final class IncludeAuctionCenterTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed as a public field so callers can reach it under its
   * layout ID name as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout idAuctionCenterTitleLayout;

  @NonNull
  public final TextView idAuctionCenterTitleText;

  @NonNull
  public final TransformRadioGroup idTransformGroup;

  private IncludeAuctionCenterTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idAuctionCenterTitleLayout,
      @NonNull TextView idAuctionCenterTitleText, @NonNull TransformRadioGroup idTransformGroup) {
    this.rootView = rootView;
    this.idAuctionCenterTitleLayout = idAuctionCenterTitleLayout;
    this.idAuctionCenterTitleText = idAuctionCenterTitleText;
    this.idTransformGroup = idTransformGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAuctionCenterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAuctionCenterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the new root rather than the parent; the root is
    // attached by hand below when requested.
    View root = inflater.inflate(R.layout.include_auction_center_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAuctionCenterTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast from the root instead of looked up, because findChildViewById never matches rootView
      // itself.
      ConstraintLayout idAuctionCenterTitleLayout = (ConstraintLayout) rootView;

      id = R.id.id_auction_center_title_text;
      TextView idAuctionCenterTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idAuctionCenterTitleText == null) {
        break missingId;
      }

      id = R.id.id_transform_group;
      // The generic lookup casts at this assignment, so a view with this ID that is not a
      // TransformRadioGroup throws ClassCastException rather than returning null.
      TransformRadioGroup idTransformGroup = ViewBindings.findChildViewById(rootView, id);
      if (idTransformGroup == null) {
        break missingId;
      }

      return new IncludeAuctionCenterTitleBinding((ConstraintLayout) rootView,
          idAuctionCenterTitleLayout, idAuctionCenterTitleText, idTransformGroup);
    }
    // id holds whichever of the two child IDs failed, so the message names the title text when
    // both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
