/*
 * Binds fragment_mine_discuss_record_list_layout; the class name differs from the layout name, so
 * the layout is reached through inflate or by passing its root to bind. bind finds an included
 * filter layout, two RecyclerViews, a MySmartRefreshLayout, a NestedScrollView, a
 * ValdeNorRadioGroup, a progress include, an empty-list include, a ConstraintLayout and two
 * TextViews, wrapping the three includes in their binding types as it goes. The first lookup that
 * finds nothing ends binding with a NullPointerException naming that resource. Otherwise every
 * view goes to the constructor, and the root is also stored as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.ValdeNorRadioGroup;
import com.dh.auction.view.MySmartRefreshLayout;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

/**
 * @noinspection all
 */
public final class ValdeNorRecordListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * filterLayout and filterRv are different views: filterLayout wraps the include with id
   * filter_layout, and filterRv is the RecyclerView with id id_filter_rv.
   */
  @NonNull
  public final DiscussFilterBinding filterLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView auctionDiscussRecyclerView;

  @NonNull
  public final MySmartRefreshLayout auctionDiscussRefreshLayout;

  @NonNull
  public final NestedScrollView discussListDefaultScrollLayout;

  @NonNull
  public final RecyclerView filterRv;

  @NonNull
  public final ValdeNorRadioGroup newParamsSelector;

  /**
   * Field names drop the id_ prefix of their resource ids, so orderAmsListProgressLayout comes
   * from id_order_ams_list_progress_layout. include_without_discuss_list_default_layout keeps its
   * name whole.
   */
  @NonNull
  public final HomeProgressBinding orderAmsListProgressLayout;

  @NonNull
  public final EmptyListBinding includeWithoutDiscussListDefaultLayout;

  @NonNull
  public final ConstraintLayout orderTipLt;

  @NonNull
  public final TextView tipBt;

  @NonNull
  public final TextView tipTv;

  /**
   * Argument order in bind must match this parameter list. Both RecyclerViews and both TextViews
   * share types, so a swap would compile but bind the wrong views.
   */
  public ValdeNorRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscussFilterBinding filterLayout, @NonNull ConstraintLayout container,
      @NonNull RecyclerView auctionDiscussRecyclerView,
      @NonNull MySmartRefreshLayout auctionDiscussRefreshLayout,
      @NonNull NestedScrollView discussListDefaultScrollLayout, @NonNull RecyclerView filterRv,
      @NonNull ValdeNorRadioGroup newParamsSelector,
      @NonNull HomeProgressBinding orderAmsListProgressLayout,
      @NonNull EmptyListBinding includeWithoutDiscussListDefaultLayout,
      @NonNull ConstraintLayout orderTipLt, @NonNull TextView tipBt, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.filterLayout = filterLayout;
    this.container = container;
    this.auctionDiscussRecyclerView = auctionDiscussRecyclerView;
    this.auctionDiscussRefreshLayout = auctionDiscussRefreshLayout;
    this.discussListDefaultScrollLayout = discussListDefaultScrollLayout;
    this.filterRv = filterRv;
    this.newParamsSelector = newParamsSelector;
    this.orderAmsListProgressLayout = orderAmsListProgressLayout;
    this.includeWithoutDiscussListDefaultLayout = includeWithoutDiscussListDefaultLayout;
    this.orderTipLt = orderTipLt;
    this.tipBt = tipBt;
    this.tipTv = tipTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValdeNorRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, which bind casts to
    // ConstraintLayout; the optional attach follows.
    View root = inflater.inflate(R.layout.fragment_mine_discuss_record_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValdeNorRecordListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource name.
    int id;
    // id is set before each lookup, so a break leaves the failed resource in id. Success returns
    // from inside the block, and the code after it runs only on failure.
    missingId: {
      id = R.id.filter_layout;
      View filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }
      // The filter include is wrapped right after its lookup and before container is set, so it is
      // the first of all the steps.
      DiscussFilterBinding binding_filterLayout = DiscussFilterBinding.bind(filterLayout);

      // The root serves as container with no lookup, so this step cannot break and id still names
      // filter_layout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.id_auction_discuss_recycler_view;
      RecyclerView auctionDiscussRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (auctionDiscussRecyclerView == null) {
        break missingId;
      }

      id = R.id.id_auction_discuss_refresh_layout;
      MySmartRefreshLayout auctionDiscussRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (auctionDiscussRefreshLayout == null) {
        break missingId;
      }

      id = R.id.id_discuss_list_default_scroll_layout;
      NestedScrollView discussListDefaultScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (discussListDefaultScrollLayout == null) {
        break missingId;
      }

      id = R.id.id_filter_rv;
      RecyclerView filterRv = ViewBindings.findChildViewById(rootView, id);
      if (filterRv == null) {
        break missingId;
      }

      id = R.id.id_new_params_selector;
      ValdeNorRadioGroup newParamsSelector = ViewBindings.findChildViewById(rootView, id);
      if (newParamsSelector == null) {
        break missingId;
      }

      id = R.id.id_order_ams_list_progress_layout;
      View orderAmsListProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderAmsListProgressLayout == null) {
        break missingId;
      }
      // The progress include is wrapped straight after its lookup; only the HomeProgressBinding is
      // passed on, not the raw View.
      HomeProgressBinding binding_orderAmsListProgressLayout = HomeProgressBinding.bind(orderAmsListProgressLayout);

      id = R.id.include_without_discuss_list_default_layout;
      View includeWithoutDiscussListDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeWithoutDiscussListDefaultLayout == null) {
        break missingId;
      }
      // Same pattern for the empty-list include: its root View is replaced by an EmptyListBinding
      // before the next lookup.
      EmptyListBinding binding_includeWithoutDiscussListDefaultLayout = EmptyListBinding.bind(includeWithoutDiscussListDefaultLayout);

      id = R.id.order_tip_lt;
      ConstraintLayout orderTipLt = ViewBindings.findChildViewById(rootView, id);
      if (orderTipLt == null) {
        break missingId;
      }

      id = R.id.tip_bt;
      TextView tipBt = ViewBindings.findChildViewById(rootView, id);
      if (tipBt == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      return new ValdeNorRecordListBinding((ConstraintLayout) rootView, binding_filterLayout,
          container, auctionDiscussRecyclerView, auctionDiscussRefreshLayout,
          discussListDefaultScrollLayout, filterRv, newParamsSelector,
          binding_orderAmsListProgressLayout, binding_includeWithoutDiscussListDefaultLayout,
          orderTipLt, tipBt, tipTv);
    }
    // Example: if tip_bt is absent, id was last set to R.id.tip_bt, the break skips tip_tv, and
    // the message names tip_bt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
