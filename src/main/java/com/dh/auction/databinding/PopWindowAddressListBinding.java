/*
 * Gives typed access to the views of the pop_window_address_list layout so callers do not have to
 * look each one up. Either inflate overload builds the view tree and passes it to bind. bind can
 * also be called on a view that is already inflated. It resolves each required child by id and
 * throws as soon as one is absent. The root ConstraintLayout is stored twice, in rootView and in
 * idPopAddressMainLayout, and both fields hold the same reference.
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
import com.dh.auction.view.AuctionOrderTabLayout;

public final class PopWindowAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idAddAddressCancelImage;

  @NonNull
  public final RecyclerView idAddressListRecycler;

  @NonNull
  public final TextView idAddressListTitleText;

  @NonNull
  public final AuctionOrderTabLayout idAddressTypeSelectorLayout;

  @NonNull
  public final ConstraintLayout idPopAddressInnerLayout;

  @NonNull
  public final ConstraintLayout idPopAddressMainLayout;

  /**
   * Private, so instances come only from bind, which has null-checked every looked-up child before
   * calling here.
   */
  private PopWindowAddressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idAddAddressCancelImage, @NonNull RecyclerView idAddressListRecycler,
      @NonNull TextView idAddressListTitleText,
      @NonNull AuctionOrderTabLayout idAddressTypeSelectorLayout,
      @NonNull ConstraintLayout idPopAddressInnerLayout,
      @NonNull ConstraintLayout idPopAddressMainLayout) {
    this.rootView = rootView;
    this.idAddAddressCancelImage = idAddAddressCancelImage;
    this.idAddressListRecycler = idAddressListRecycler;
    this.idAddressListTitleText = idAddressListTitleText;
    this.idAddressTypeSelectorLayout = idAddressTypeSelectorLayout;
    this.idPopAddressInnerLayout = idPopAddressInnerLayout;
    this.idPopAddressMainLayout = idPopAddressMainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. The parent still supplies layout
    // params, and attaching is done just below only when requested.
    View root = inflater.inflate(R.layout.pop_window_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowAddressListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any break out of this labeled block skips the return and lands on the error path, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.id_add_address_cancel_image;
      ImageView idAddAddressCancelImage = ViewBindings.findChildViewById(rootView, id);
      if (idAddAddressCancelImage == null) {
        break missingId;
      }

      id = R.id.id_address_list_recycler;
      RecyclerView idAddressListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idAddressListRecycler == null) {
        break missingId;
      }

      id = R.id.id_address_list_title_text;
      TextView idAddressListTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idAddressListTitleText == null) {
        break missingId;
      }

      id = R.id.id_address_type_selector_layout;
      AuctionOrderTabLayout idAddressTypeSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (idAddressTypeSelectorLayout == null) {
        break missingId;
      }

      id = R.id.id_pop_address_inner_layout;
      ConstraintLayout idPopAddressInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (idPopAddressInnerLayout == null) {
        break missingId;
      }

      // The main layout is the root itself and findChildViewById searches only below the root, so
      // it is taken by a cast instead. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only after all child lookups have passed.
      ConstraintLayout idPopAddressMainLayout = (ConstraintLayout) rootView;

      // Arguments must follow the constructor's parameter order. Two swapped views of the same
      // type would still compile but would bind the wrong views.
      return new PopWindowAddressListBinding((ConstraintLayout) rootView, idAddAddressCancelImage,
          idAddressListRecycler, idAddressListTitleText, idAddressTypeSelectorLayout,
          idPopAddressInnerLayout, idPopAddressMainLayout);
    }
    // Example: if the recycler is absent, id equals R.id.id_address_list_recycler, and the message
    // ends with its full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
