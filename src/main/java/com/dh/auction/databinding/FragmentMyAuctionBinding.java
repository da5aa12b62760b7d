/*
 * Binds the fragment_my_auction layout. bind finds a text, a RecyclerView, an
 * AuctionSwipeRefreshLayout, a CustomRadioGroup and the LinearLayout around it, plus three
 * included sections that it wraps in their own binding classes. inflate builds the tree from the
 * layout and hands it to bind. Lookups run in a fixed order, and the first missing view ends them
 * with a NullPointerException naming its id.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.AuctionSwipeRefreshLayout;
import com.dh.auction.view.CustomRadioGroup;

public final class FragmentMyAuctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idIsWinTheBiddingText;

  @NonNull
  public final RecyclerView idMyAuctionRecycler;

  /**
   * The lookup casts to AuctionSwipeRefreshLayout, so the layout must declare this view with that
   * class, or bind throws ClassCastException.
   */
  @NonNull
  public final AuctionSwipeRefreshLayout idMyAuctionRefreshLayout;

  /**
   * The same rule applies here: the layout must use CustomRadioGroup for this id.
   */
  @NonNull
  public final CustomRadioGroup idStrokeRadioGroup;

  @NonNull
  public final LinearLayout idStrokeRadioGroupLayout;

  /**
   * One of three nested bindings; each included section's children are reached through its binding
   * object, not through fields of this class.
   */
  @NonNull
  public final IncludeLogoutDefaultLayoutBinding includeLogoutMyAuctionDefaultLayout;

  @NonNull
  public final IncludeWithoutBidListDefaultLayoutBinding includeWithoutListDefaultLayout;

  @NonNull
  public final IncludeMyAuctionTitleBinding layoutMyAuctionTitle;

  private FragmentMyAuctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idIsWinTheBiddingText, @NonNull RecyclerView idMyAuctionRecycler,
      @NonNull AuctionSwipeRefreshLayout idMyAuctionRefreshLayout,
      @NonNull CustomRadioGroup idStrokeRadioGroup, @NonNull LinearLayout idStrokeRadioGroupLayout,
      @NonNull IncludeLogoutDefaultLayoutBinding includeLogoutMyAuctionDefaultLayout,
      @NonNull IncludeWithoutBidListDefaultLayoutBinding includeWithoutListDefaultLayout,
      @NonNull IncludeMyAuctionTitleBinding layoutMyAuctionTitle) {
    this.rootView = rootView;
    this.idIsWinTheBiddingText = idIsWinTheBiddingText;
    this.idMyAuctionRecycler = idMyAuctionRecycler;
    this.idMyAuctionRefreshLayout = idMyAuctionRefreshLayout;
    this.idStrokeRadioGroup = idStrokeRadioGroup;
    this.idStrokeRadioGroupLayout = idStrokeRadioGroupLayout;
    this.includeLogoutMyAuctionDefaultLayout = includeLogoutMyAuctionDefaultLayout;
    this.includeWithoutListDefaultLayout = includeWithoutListDefaultLayout;
    this.layoutMyAuctionTitle = layoutMyAuctionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAuctionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAuctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always searches from the layout root; attaching is done
    // by addView below.
    View root = inflater.inflate(R.layout.fragment_my_auction, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAuctionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.id_is_win_the_bidding_text;
      TextView idIsWinTheBiddingText = ViewBindings.findChildViewById(rootView, id);
      if (idIsWinTheBiddingText == null) {
        break missingId;
      }

      id = R.id.id_my_auction_recycler;
      RecyclerView idMyAuctionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idMyAuctionRecycler == null) {
        break missingId;
      }

      id = R.id.id_my_auction_refresh_layout;
      // The lookup's implicit cast means a view of the wrong class fails here with
      // ClassCastException, not with the missing-view exception.
      AuctionSwipeRefreshLayout idMyAuctionRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (idMyAuctionRefreshLayout == null) {
        break missingId;
      }

      id = R.id.id_stroke_radio_group;
      CustomRadioGroup idStrokeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (idStrokeRadioGroup == null) {
        break missingId;
      }

      id = R.id.id_stroke_radio_group_layout;
      LinearLayout idStrokeRadioGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (idStrokeRadioGroupLayout == null) {
        break missingId;
      }

      id = R.id.include_logout_my_auction_default_layout;
      // Fetched as a plain View; only its presence matters before it is handed to the nested bind.
      View includeLogoutMyAuctionDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLogoutMyAuctionDefaultLayout == null) {
        break missingId;
      }
      // Built immediately, so if a later lookup fails, this binding has already been created.
      IncludeLogoutDefaultLayoutBinding binding_includeLogoutMyAuctionDefaultLayout = IncludeLogoutDefaultLayoutBinding.bind(includeLogoutMyAuctionDefaultLayout);

      id = R.id.include_without_list_default_layout;
      View includeWithoutListDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeWithoutListDefaultLayout == null) {
        break missingId;
      }
      IncludeWithoutBidListDefaultLayoutBinding binding_includeWithoutListDefaultLayout = IncludeWithoutBidListDefaultLayoutBinding.bind(includeWithoutListDefaultLayout);

      // This is the last lookup. If only the title section is missing, all seven earlier lookups
      // succeed and two nested bindings are already built before the block exits with id equal to
      // R.id.layout_my_auction_title.
      id = R.id.layout_my_auction_title;
      View layoutMyAuctionTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyAuctionTitle == null) {
        break missingId;
      }
      IncludeMyAuctionTitleBinding binding_layoutMyAuctionTitle = IncludeMyAuctionTitleBinding.bind(layoutMyAuctionTitle);

      // This is reached only when all eight lookups succeeded; the cast requires the layout's root
      // to be a ConstraintLayout.
      return new FragmentMyAuctionBinding((ConstraintLayout) rootView, idIsWinTheBiddingText,
          idMyAuctionRecycler, idMyAuctionRefreshLayout, idStrokeRadioGroup,
          idStrokeRadioGroupLayout, binding_includeLogoutMyAuctionDefaultLayout,
          binding_includeWithoutListDefaultLayout, binding_layoutMyAuctionTitle);
    }
    // id still holds the value set by the step that failed, which getResourceName turns into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
