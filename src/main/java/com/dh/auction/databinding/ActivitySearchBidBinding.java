/*
 * Binds the activity_search_bid layout to typed fields: a search edit box, a cancel text, a search
 * image, a recycler, top and bottom constraint layouts, two more texts, and an included layout
 * that gets its own binding object. inflate builds the tree from the layout and hands it to bind,
 * and bind can also take an existing tree. bind resolves the views in a fixed order, stops at the
 * first missing one and throws with that ID's resource name, so a constructed instance has every
 * field filled. The included layout's root is checked here, and its inner views are checked by its
 * own bind.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ActivitySearchBidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idBidAuctionRuText;

  @NonNull
  public final TextView idBidQueAnText;

  @NonNull
  public final TextView idBidSearchCancelText;

  @NonNull
  public final EditText idMyAuctionSearchEdit;

  @NonNull
  public final RecyclerView idSearchAuctionRecycler;

  @NonNull
  public final ConstraintLayout idSearchBottomLayout;

  @NonNull
  public final ImageView idSearchImage;

  @NonNull
  public final ConstraintLayout idSearchTopLayout;

  /**
   * Holds the binding of the included layout rather than a raw view, so its children are reached
   * through that object's fields.
   */
  @NonNull
  public final IncludeWithoutBidListDefaultLayoutBinding includeSearchNullDefaultLayout;

  private ActivitySearchBidBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idBidAuctionRuText, @NonNull TextView idBidQueAnText,
      @NonNull TextView idBidSearchCancelText, @NonNull EditText idMyAuctionSearchEdit,
      @NonNull RecyclerView idSearchAuctionRecycler,
      @NonNull ConstraintLayout idSearchBottomLayout, @NonNull ImageView idSearchImage,
      @NonNull ConstraintLayout idSearchTopLayout,
      @NonNull IncludeWithoutBidListDefaultLayoutBinding includeSearchNullDefaultLayout) {
    this.rootView = rootView;
    this.idBidAuctionRuText = idBidAuctionRuText;
    this.idBidQueAnText = idBidQueAnText;
    this.idBidSearchCancelText = idBidSearchCancelText;
    this.idMyAuctionSearchEdit = idMyAuctionSearchEdit;
    this.idSearchAuctionRecycler = idSearchAuctionRecycler;
    this.idSearchBottomLayout = idSearchBottomLayout;
    this.idSearchImage = idSearchImage;
    this.idSearchTopLayout = idSearchTopLayout;
    this.includeSearchNullDefaultLayout = includeSearchNullDefaultLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToParent true the view is added
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_search_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBidBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Worked case: if the recycler is absent, the four lookups before it pass, id is left at
    // id_search_auction_recycler, the break skips to the throw, and the four later lookups never
    // run.
    missingId: {
      id = R.id.id_bid_auction_ru_text;
      TextView idBidAuctionRuText = ViewBindings.findChildViewById(rootView, id);
      if (idBidAuctionRuText == null) {
        break missingId;
      }

      id = R.id.id_bid_que_an_text;
      TextView idBidQueAnText = ViewBindings.findChildViewById(rootView, id);
      if (idBidQueAnText == null) {
        break missingId;
      }

      id = R.id.id_bid_search_cancel_text;
      TextView idBidSearchCancelText = ViewBindings.findChildViewById(rootView, id);
      if (idBidSearchCancelText == null) {
        break missingId;
      }

      id = R.id.id_my_auction_search_edit;
      EditText idMyAuctionSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (idMyAuctionSearchEdit == null) {
        break missingId;
      }

      id = R.id.id_search_auction_recycler;
      RecyclerView idSearchAuctionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idSearchAuctionRecycler == null) {
        break missingId;
      }

      id = R.id.id_search_bottom_layout;
      ConstraintLayout idSearchBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (idSearchBottomLayout == null) {
        break missingId;
      }

      id = R.id.id_search_image;
      ImageView idSearchImage = ViewBindings.findChildViewById(rootView, id);
      if (idSearchImage == null) {
        break missingId;
      }

      id = R.id.id_search_top_layout;
      ConstraintLayout idSearchTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (idSearchTopLayout == null) {
        break missingId;
      }

      id = R.id.include_search_null_default_layout;
      View includeSearchNullDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeSearchNullDefaultLayout == null) {
        break missingId;
      }
      // Only the include's root has been checked at this point; checking its inner views is left
      // to IncludeWithoutBidListDefaultLayoutBinding.bind.
      IncludeWithoutBidListDefaultLayoutBinding binding_includeSearchNullDefaultLayout = IncludeWithoutBidListDefaultLayoutBinding.bind(includeSearchNullDefaultLayout);

      // The cast assumes the layout's root is a ConstraintLayout; a different root type would fail
      // here with ClassCastException, after all lookups have passed.
      return new ActivitySearchBidBinding((ConstraintLayout) rootView, idBidAuctionRuText,
          idBidQueAnText, idBidSearchCancelText, idMyAuctionSearchEdit, idSearchAuctionRecycler,
          idSearchBottomLayout, idSearchImage, idSearchTopLayout,
          binding_includeSearchNullDefaultLayout);
    }
    // Reached only through a break, so id holds the first missing view's ID, which is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
