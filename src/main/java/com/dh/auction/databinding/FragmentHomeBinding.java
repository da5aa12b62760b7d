/*
 * Binds the fragment_home layout. A banner pager, its index point layout, a refresh layout and a
 * nested scroll view are found beneath the root. Three included layouts are wrapped in their own
 * bindings, and the root itself is also exposed as idHomeMainLayout. inflate creates the tree and
 * calls bind, which resolves ids in field order, throws at the first miss, and passes the results
 * to the private constructor.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.AuctionSwipeRefreshLayout;
import com.dh.auction.view.BannerViewPager;
import com.dh.auction.view.PointIndexLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeMainPageOneAuctionSpecialBinding auctionSpecialLayout;

  @NonNull
  public final IncludeMainPageTwoFixedPriceBinding fixedPriceLayout;

  @NonNull
  public final PointIndexLayout idBannerIndexPointLayout;

  /**
   * This is the same object as the root returned by getRoot. bind takes it from rootView instead
   * of looking it up.
   */
  @NonNull
  public final ConstraintLayout idHomeMainLayout;

  @NonNull
  public final AuctionSwipeRefreshLayout idHomePageRefreshLayout;

  @NonNull
  public final NestedScrollView idHomePageScroll;

  /**
   * Holds a nested binding for the view at id_home_page_title_layout, not the view itself.
   */
  @NonNull
  public final IncludeMainPageTitleLayoutBinding idHomePageTitleLayout;

  @NonNull
  public final BannerViewPager idRunViewPager;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMainPageOneAuctionSpecialBinding auctionSpecialLayout,
      @NonNull IncludeMainPageTwoFixedPriceBinding fixedPriceLayout,
      @NonNull PointIndexLayout idBannerIndexPointLayout,
      @NonNull ConstraintLayout idHomeMainLayout,
      @NonNull AuctionSwipeRefreshLayout idHomePageRefreshLayout,
      @NonNull NestedScrollView idHomePageScroll,
      @NonNull IncludeMainPageTitleLayoutBinding idHomePageTitleLayout,
      @NonNull BannerViewPager idRunViewPager) {
    this.rootView = rootView;
    this.auctionSpecialLayout = auctionSpecialLayout;
    this.fixedPriceLayout = fixedPriceLayout;
    this.idBannerIndexPointLayout = idBannerIndexPointLayout;
    this.idHomeMainLayout = idHomeMainLayout;
    this.idHomePageRefreshLayout = idHomePageRefreshLayout;
    this.idHomePageScroll = idHomePageScroll;
    this.idHomePageTitleLayout = idHomePageTitleLayout;
    this.idRunViewPager = idRunViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false so the returned view is always the layout root,
    // which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the lookup in progress, so a break leaves it at the first missing view and the
    // message after the block names it.
    missingId: {
      id = R.id.auction_special_layout;
      View auctionSpecialLayout = ViewBindings.findChildViewById(rootView, id);
      if (auctionSpecialLayout == null) {
        break missingId;
      }
      // If a view inside the included layout is missing, this nested bind throws directly, naming
      // an id from that layout rather than one checked here.
      IncludeMainPageOneAuctionSpecialBinding binding_auctionSpecialLayout = IncludeMainPageOneAuctionSpecialBinding.bind(auctionSpecialLayout);

      id = R.id.fixed_price_layout;
      View fixedPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedPriceLayout == null) {
        break missingId;
      }
      IncludeMainPageTwoFixedPriceBinding binding_fixedPriceLayout = IncludeMainPageTwoFixedPriceBinding.bind(fixedPriceLayout);

      id = R.id.id_banner_index_point_layout;
      PointIndexLayout idBannerIndexPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (idBannerIndexPointLayout == null) {
        break missingId;
      }

      // This step does no lookup, because findChildViewById searches only below the root. If the
      // root is not a ConstraintLayout, the cast throws ClassCastException here, before the
      // remaining lookups run.
      ConstraintLayout idHomeMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_home_page_refresh_layout;
      AuctionSwipeRefreshLayout idHomePageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (idHomePageRefreshLayout == null) {
        break missingId;
      }

      id = R.id.id_home_page_scroll;
      NestedScrollView idHomePageScroll = ViewBindings.findChildViewById(rootView, id);
      if (idHomePageScroll == null) {
        break missingId;
      }

      id = R.id.id_home_page_title_layout;
      View idHomePageTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (idHomePageTitleLayout == null) {
        break missingId;
      }
      IncludeMainPageTitleLayoutBinding binding_idHomePageTitleLayout = IncludeMainPageTitleLayoutBinding.bind(idHomePageTitleLayout);

      id = R.id.id_run_view_pager;
      BannerViewPager idRunViewPager = ViewBindings.findChildViewById(rootView, id);
      if (idRunViewPager == null) {
        break missingId;
      }

      // rootView goes in twice, once cast as the root and once as idHomeMainLayout, so both fields
      // refer to one view.
      return new FragmentHomeBinding((ConstraintLayout) rootView, binding_auctionSpecialLayout,
          binding_fixedPriceLayout, idBannerIndexPointLayout, idHomeMainLayout,
          idHomePageRefreshLayout, idHomePageScroll, binding_idHomePageTitleLayout, idRunViewPager);
    }
    // Reports only ids checked in this method. Misses inside the three included layouts are thrown
    // by their own bind calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
