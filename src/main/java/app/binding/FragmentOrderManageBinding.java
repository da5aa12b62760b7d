/*
 * Binds the views of an order management list fragment: bottom bar, no-data state, refresh
 * container, order list and two included layouts. inflate inflates the layout, optionally attaches
 * it to a parent and calls bind, which resolves every child by id and fails on the first missing
 * one. The loading and network-error includes are exposed as their own bindings, so their inner
 * views are reached through those objects. Every field is final and filled only through the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

public final class FragmentOrderManageBinding {
  public final ConstraintLayout root;

  public final TextView bottomButton;

  public final ConstraintLayout bottomLayout;

  public final View bottomShape;

  public final TextView bottomText;

  /**
   * A ConstraintLayout Group holds no views of its own; it applies visibility to the views it
   * references, so toggling it shows or hides the whole no-data state together.
   */
  public final Group noDataGroup;

  public final ImageView noDataImage;

  /**
   * Holds the included layout's binding rather than its root view; the same goes for
   * networkErrorLayout below.
   */
  public final HomeProgressBinding loadingLayout;

  public final EmptyListBinding networkErrorLayout;

  public final MySmartRefreshLayout refreshLayout;

  public final RecyclerView orderRecycler;

  public final TextView noDataText;

  public final TextView payWarnText;

  /**
   * Stores references without checking them, so bind is the only path that guarantees every field
   * is non-null.
   */
  public FragmentOrderManageBinding(ConstraintLayout root, TextView bottomButton,
      ConstraintLayout bottomLayout, View bottomShape, TextView bottomText, Group noDataGroup,
      ImageView noDataImage, HomeProgressBinding loadingLayout,
      EmptyListBinding networkErrorLayout, MySmartRefreshLayout refreshLayout,
      RecyclerView orderRecycler, TextView noDataText, TextView payWarnText) {
    this.root = root;
    this.bottomButton = bottomButton;
    this.bottomLayout = bottomLayout;
    this.bottomShape = bottomShape;
    this.bottomText = bottomText;
    this.noDataGroup = noDataGroup;
    this.noDataImage = noDataImage;
    this.loadingLayout = loadingLayout;
    this.networkErrorLayout = networkErrorLayout;
    this.refreshLayout = refreshLayout;
    this.orderRecycler = orderRecycler;
    this.noDataText = noDataText;
    this.payWarnText = payWarnText;
  }

  /**
   * Checks the children in a fixed order, so when several views are missing the message names only
   * the first one in that order.
   */
  public static FragmentOrderManageBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottom_bt;
      TextView bottomButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.bottom_lt;
      ConstraintLayout bottomLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_shape;
      // Kept as a plain View with no cast, so any view type carrying this id is accepted.
      View bottomShape = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomShape == null) {
        break missingId;
      }

      id = R.id.bottom_tv;
      TextView bottomText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.group_no_data;
      // Group is found like any other child because it sits in the view tree as a ConstraintLayout
      // helper.
      Group noDataGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noDataGroup == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView noDataImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The include's root is passed to its own binding, which resolves the included layout's
      // children from that view.
      HomeProgressBinding binding_loadingLayout = HomeProgressBinding.bind(loadingLayout);

      id = R.id.network_error_layout;
      View networkErrorLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (networkErrorLayout == null) {
        break missingId;
      }
      // Same handling as the loading include: fetched as a plain View, then wrapped in its
      // binding.
      EmptyListBinding binding_networkErrorLayout = EmptyListBinding.bind(networkErrorLayout);

      id = R.id.refresh_layout;
      MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_order;
      RecyclerView orderRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderRecycler == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView noDataText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.tv_pay_warn;
      TextView payWarnText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (payWarnText == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a wrong root type shows up as
      // ClassCastException, not as a missing view.
      return new FragmentOrderManageBinding((ConstraintLayout) rootView, bottomButton,
          bottomLayout, bottomShape, bottomText, noDataGroup, noDataImage, binding_loadingLayout,
          binding_networkErrorLayout, refreshLayout, orderRecycler, noDataText, payWarnText);
    }
    // id still holds the failing lookup's id, and its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentOrderManageBinding inflate(LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  public static FragmentOrderManageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams and attaching is
    // done below.
    View root = inflater.inflate(R.layout.fragment_order_manage, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    // If a view is missing, bind throws after the root has already been added to parent.
    return bind(root);
  }

  public ConstraintLayout getRoot() {
    return root;
  }
}
