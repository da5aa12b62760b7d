/*
 * Binds the fragment_auction_center layout. Two RecyclerViews and a refresh layout are looked up
 * directly. Three included layouts are found by their include ids and handed to the bind method of
 * their own binding classes. inflate builds the tree and calls bind, which fills the fields in a
 * fixed order and throws at the first missing id. The nested binding objects expose the views
 * inside each included layout through their own fields.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.AuctionSwipeRefreshLayout;

public final class FragmentAuctionCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView idAuctionCenterPreHotRecycler;

  @NonNull
  public final RecyclerView idAuctionCenterRecycler;

  /**
   * The view at id_auction_center_refresh_layout must be an AuctionSwipeRefreshLayout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AuctionSwipeRefreshLayout idAuctionCenterRefreshLayout;

  /**
   * This field holds a nested binding, not a View. Its root is the view found at
   * include_logout_auction_center_default_layout, and its fields reach the views inside that
   * included layout.
   */
  @NonNull
  public final IncludeLogoutDefaultLayoutBinding includeLogoutAuctionCenterDefaultLayout;

  @NonNull
  public final IncludeWithoutBidListDefaultLayoutBinding includeWithoutListDefaultLayout;

  @NonNull
  public final IncludeAuctionCenterTitleBinding layoutAuctionCenterTitle;

  /**
   * The constructor receives the nested bindings already built by bind, not the raw include views.
   */
  private FragmentAuctionCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView idAuctionCenterPreHotRecycler,
      @NonNull RecyclerView idAuctionCenterRecycler,
      @NonNull AuctionSwipeRefreshLayout idAuctionCenterRefreshLayout,
      @NonNull IncludeLogoutDefaultLayoutBinding includeLogoutAuctionCenterDefaultLayout,
      @NonNull IncludeWithoutBidListDefaultLayoutBinding includeWithoutListDefaultLayout,
      @NonNull IncludeAuctionCenterTitleBinding layoutAuctionCenterTitle) {
    this.rootView = rootView;
    this.idAuctionCenterPreHotRecycler = idAuctionCenterPreHotRecycler;
    this.idAuctionCenterRecycler = idAuctionCenterRecycler;
    this.idAuctionCenterRefreshLayout = idAuctionCenterRefreshLayout;
    this.includeLogoutAuctionCenterDefaultLayout = includeLogoutAuctionCenterDefaultLayout;
    this.includeWithoutListDefaultLayout = includeWithoutListDefaultLayout;
    this.layoutAuctionCenterTitle = layoutAuctionCenterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuctionCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuctionCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, which the cast in bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_auction_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuctionCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is set before its lookup, so after a break id names the first missing view. Include
    // roots are checked the same way before their nested bind runs.
    missingId: {
      id = R.id.id_auction_center_pre_hot_recycler;
      RecyclerView idAuctionCenterPreHotRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idAuctionCenterPreHotRecycler == null) {
        break missingId;
      }

      id = R.id.id_auction_center_recycler;
      RecyclerView idAuctionCenterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idAuctionCenterRecycler == null) {
        break missingId;
      }

      id = R.id.id_auction_center_refresh_layout;
      AuctionSwipeRefreshLayout idAuctionCenterRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (idAuctionCenterRefreshLayout == null) {
        break missingId;
      }

      id = R.id.include_logout_auction_center_default_layout;
      // An id on an include tag overrides the id of the included layout's root, so this lookup
      // finds that root view and passes it to the nested bind.
      View includeLogoutAuctionCenterDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLogoutAuctionCenterDefaultLayout == null) {
        break missingId;
      }
      // The nested bind does its own lookups. If a view inside the included layout is missing, it
      // throws its own NullPointerException naming that id, and the exception leaves this method
      // directly without taking the break.
      IncludeLogoutDefaultLayoutBinding binding_includeLogoutAuctionCenterDefaultLayout = IncludeLogoutDefaultLayoutBinding.bind(includeLogoutAuctionCenterDefaultLayout);

      id = R.id.include_without_list_default_layout;
      View includeWithoutListDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeWithoutListDefaultLayout == null) {
        break missingId;
      }
      IncludeWithoutBidListDefaultLayoutBinding binding_includeWithoutListDefaultLayout = IncludeWithoutBidListDefaultLayoutBinding.bind(includeWithoutListDefaultLayout);

      id = R.id.layout_auction_center_title;
      View layoutAuctionCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuctionCenterTitle == null) {
        break missingId;
      }
      IncludeAuctionCenterTitleBinding binding_layoutAuctionCenterTitle = IncludeAuctionCenterTitleBinding.bind(layoutAuctionCenterTitle);

      // Passes the nested binding objects, not the raw include views, so the fields expose the
      // included layouts' views by name.
      return new FragmentAuctionCenterBinding((ConstraintLayout) rootView,
          idAuctionCenterPreHotRecycler, idAuctionCenterRecycler, idAuctionCenterRefreshLayout,
          binding_includeLogoutAuctionCenterDefaultLayout,
          binding_includeWithoutListDefaultLayout, binding_layoutAuctionCenterTitle);
    }
    // Only ids looked up in this method reach this message. Misses inside an included layout are
    // reported by that layout's own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
