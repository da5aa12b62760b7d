/*
 * Wraps the order list screen's views. inflate builds activity_order_list_legacy and passes its
 * root to bind. bind finds the root layout, tab bar, divider, pay tip, refresh layout, list,
 * scroll view, empty and loading sections and back-to-top icon by id. The tab bar, empty and
 * loading sections are includes, each wrapped in its own binding. Lookups stop at the first
 * missing id, and a NullPointerException names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

/**
 * Holds the views of activity_order_list_legacy. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class ActivityOrderListBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way out for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final OrderListTabBarBinding tabBar;

  /**
   * Matched as a plain View, so a view of any class under divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView payTip;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView myAuction;

  @NonNull
  public final OrderListEmptyBinding emptyState;

  @NonNull
  public final OrderListLoadingBinding loadingState;

  @NonNull
  public final ImageView backToTop;

  private ActivityOrderListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull OrderListTabBarBinding tabBar, @NonNull View divider, @NonNull TextView payTip, @NonNull MySmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView, @NonNull TextView myAuction, @NonNull OrderListEmptyBinding emptyState, @NonNull OrderListLoadingBinding loadingState, @NonNull ImageView backToTop) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tabBar = tabBar;
    this.divider = divider;
    this.payTip = payTip;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.myAuction = myAuction;
    this.emptyState = emptyState;
    this.loadingState = loadingState;
    this.backToTop = backToTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the layout root rather than the parent is returned and handed
    // to bind.
    View root = inflater.inflate(R.layout.activity_order_list_legacy, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // Set before every lookup; after a break it still names the view that was not found.
    int id;
    // A break from this block means a required view is absent, so control skips the constructor
    // and reaches the throw.
    missingId: {
      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      View tabBarView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarView == null) {
        break missingId;
      }
      // The tab bar include goes through its own bind, which can throw its own
      // NullPointerException for ids inside it.
      OrderListTabBarBinding tabBar = OrderListTabBarBinding.bind(tabBarView);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.pay_tip;
      TextView payTip = ViewBindings.findChildViewById(rootView, id);
      if (payTip == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.my_auction;
      TextView myAuction = ViewBindings.findChildViewById(rootView, id);
      if (myAuction == null) {
        break missingId;
      }

      id = R.id.empty_state;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      OrderListEmptyBinding emptyState = OrderListEmptyBinding.bind(emptyStateView);

      id = R.id.loading_state;
      View loadingStateView = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateView == null) {
        break missingId;
      }
      OrderListLoadingBinding loadingState = OrderListLoadingBinding.bind(loadingStateView);

      id = R.id.back_to_top;
      ImageView backToTop = ViewBindings.findChildViewById(rootView, id);
      if (backToTop == null) {
        break missingId;
      }

      // The cast of rootView requires the root to be a ConstraintLayout.
      return new ActivityOrderListBinding((ConstraintLayout) rootView, rootLayout, tabBar, divider, payTip, refreshLayout, recyclerView, scrollView, myAuction, emptyState, loadingState, backToTop);
    }
    // Example: if pay_tip is missing but root_layout, tab_bar and divider were found, id still
    // holds R.id.pay_tip here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
