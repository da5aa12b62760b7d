/*
 * Wraps include_order_list_tab_bar. inflate builds the views and passes the root to bind, which
 * resolves back, title, tabScroll and tabLayout by id, in that order. It throws a
 * NullPointerException naming the first id it cannot find. Unlike the other bindings here, no
 * public field aliases the root; it is reachable only through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;
import com.dh.auction.view.AuctionOrderTabLayout;

/**
 * Holds the views of include_order_list_tab_bar. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class OrderListTabBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  @NonNull
  public final HorizontalScrollView tabScroll;

  /**
   * Typed as the custom AuctionOrderTabLayout, so the view with id tab_layout must be of that
   * class.
   */
  @NonNull
  public final AuctionOrderTabLayout tabLayout;

  private OrderListTabBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull TextView title, @NonNull HorizontalScrollView tabScroll, @NonNull AuctionOrderTabLayout tabLayout) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.tabScroll = tabScroll;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and calls addView itself when attachToParent is true, so that case
   * needs a non-null parent.
   */
  @NonNull
  public static OrderListTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_order_list_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListTabBarBinding bind(@NonNull View rootView) {
    // Holds the id in progress. With back present and both tab_scroll and tab_layout absent, the
    // message names tab_scroll, because it is checked first.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tab_scroll;
      HorizontalScrollView tabScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabScroll == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The generic lookup casts to the declared type, so a view with this id of another class
      // throws ClassCastException rather than being reported as missing.
      AuctionOrderTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Only rootView is cast here; every other argument was already typed at its lookup.
      return new OrderListTabBarBinding((ConstraintLayout) rootView, back, title, tabScroll, tabLayout);
    }
    // Runs only after a break, resolving the missing id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
