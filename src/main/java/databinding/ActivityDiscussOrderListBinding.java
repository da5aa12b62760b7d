/*
 * Binds the activity_discuss_order_list layout so callers reach its views through final fields
 * instead of id lookups. Inflation goes through inflate, which calls bind. bind finds ten children
 * in a fixed order, two of which are includes wrapped by DiscussOrderEmptyBinding and
 * ListLoadingBinding. It then builds the instance. A missing view halts the sequence and raises a
 * NullPointerException carrying that view's resource name. The root must be a ConstraintLayout
 * because bind casts it before calling the constructor.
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
import com.dh.auction.view.AuctionOrderTabLayout;
import com.dh.auction.view.MySmartRefreshLayout;

/**
 * Holds the views of activity_discuss_order_list. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class ActivityDiscussOrderListBinding implements ViewBinding {
  /**
   * The same view passed to bind, handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final AuctionOrderTabLayout tabLayout;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView emptyScrollView;

  /**
   * Nested binding over the view with id content, built with DiscussOrderEmptyBinding.bind.
   */
  @NonNull
  public final DiscussOrderEmptyBinding content;

  /**
   * Despite its name, this holds a ListLoadingBinding built from the view with id empty_view.
   */
  @NonNull
  public final ListLoadingBinding emptyView;

  private ActivityDiscussOrderListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerLayout, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull ImageView filterIcon, @NonNull AuctionOrderTabLayout tabLayout, @NonNull MySmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView emptyScrollView, @NonNull DiscussOrderEmptyBinding content, @NonNull ListLoadingBinding emptyView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.backButton = backButton;
    this.titleText = titleText;
    this.filterIcon = filterIcon;
    this.tabLayout = tabLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyScrollView = emptyScrollView;
    this.content = content;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscussOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root view gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscussOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the view is not attached here, so addView below is
    // the single place it is added.
    View root = inflater.inflate(R.layout.activity_discuss_order_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscussOrderListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the view that was not found.
    int id;
    // Every null check breaks out of this labeled block, which skips the return and reaches the
    // throw.
    missingId: {
      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      AuctionOrderTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.empty_scroll_view;
      NestedScrollView emptyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (emptyScrollView == null) {
        break missingId;
      }

      id = R.id.content;
      // The include's root is fetched as a plain View and null-checked before its binding is
      // created.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      DiscussOrderEmptyBinding content = DiscussOrderEmptyBinding.bind(contentView);

      id = R.id.empty_view;
      View emptyViewView = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewView == null) {
        break missingId;
      }
      // The emptyView field receives this nested binding, not a raw view.
      ListLoadingBinding emptyView = ListLoadingBinding.bind(emptyViewView);

      // A non-ConstraintLayout root makes this cast throw ClassCastException.
      return new ActivityDiscussOrderListBinding((ConstraintLayout) rootView, containerLayout, backButton, titleText, filterIcon, tabLayout, refreshLayout, recyclerView, emptyScrollView, content, emptyView);
    }
    // Builds the message from the full package:type/entry name. For example, if filter_icon is
    // missing, the lookups stop after title_text and the message ends with id/filter_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
