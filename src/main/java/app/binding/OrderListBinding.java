/*
 * Holds typed references into the activity_service_order_list layout. inflate builds the view tree
 * and passes its root to bind. bind looks up each view by id in a fixed order, throws on the first
 * one missing, and otherwise passes them to the constructor. Two included layouts are not stored
 * as raw views: bind wraps the empty-list include in EmptyListBinding and the loading include in
 * HomeProgressBinding. Callers reach the views inside those includes through the nested bindings.
 */
package app.binding;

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

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

public final class OrderListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NestedScrollView defaultScroll;

  /**
   * A nested binding rather than a View; the include's own root and children are reached through
   * this object.
   */
  @NonNull
  public final EmptyListBinding includeDefaultLayout;

  @NonNull
  public final View line;

  /**
   * Nested binding for the loading include, built by HomeProgressBinding.bind from the view found
   * under loading_layout.
   */
  @NonNull
  public final HomeProgressBinding loadingLayout;

  @NonNull
  public final RecyclerView orderRecycler;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView statusRecycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView typeRecycler;

  public OrderListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage,
      @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView defaultScroll,
      @NonNull EmptyListBinding includeDefaultLayout, @NonNull View line,
      @NonNull HomeProgressBinding loadingLayout, @NonNull RecyclerView orderRecycler,
      @NonNull MySmartRefreshLayout refreshLayout, @NonNull RecyclerView statusRecycler,
      @NonNull TextView titleText, @NonNull RecyclerView typeRecycler) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.defaultScroll = defaultScroll;
    this.includeDefaultLayout = includeDefaultLayout;
    this.line = line;
    this.loadingLayout = loadingLayout;
    this.orderRecycler = orderRecycler;
    this.refreshLayout = refreshLayout;
    this.statusRecycler = statusRecycler;
    this.titleText = titleText;
    this.typeRecycler = typeRecycler;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params generated by a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself. Attaching
    // happens afterwards through addView, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_service_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is set just before its lookup, so a break carries the id of the first view not found
    // to the throw below.
    missingId: {
      id = R.id.close_image;
      ImageView closeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.default_scroll;
      NestedScrollView defaultScroll = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (defaultScroll == null) {
        break missingId;
      }

      id = R.id.include_default_layout;
      // Finds the root of the included empty-list layout. It is checked for null like any other
      // view before it is passed on to be wrapped.
      View includeDefaultLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeDefaultLayout == null) {
        break missingId;
      }
      // The found include root goes to EmptyListBinding.bind. The resulting binding, not the view,
      // is what the constructor receives.
      EmptyListBinding binding_includeDefaultLayout = EmptyListBinding.bind(includeDefaultLayout);

      id = R.id.line;
      View line = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Wrapped the same way as the empty-list include before being stored.
      HomeProgressBinding binding_loadingLayout = HomeProgressBinding.bind(loadingLayout);

      id = R.id.order_recycler;
      RecyclerView orderRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderRecycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The cast requires the view under refresh_layout to be a MySmartRefreshLayout; any other
      // type throws ClassCastException.
      MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_recycler;
      RecyclerView statusRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusRecycler == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.type_recycler;
      RecyclerView typeRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeRecycler == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several parameters share a type,
      // such as the three RecyclerViews, so a swap would still compile but bind the wrong views.
      return new OrderListBinding((ConstraintLayout) rootView, closeImage, contentLayout,
          defaultScroll, binding_includeDefaultLayout, line, binding_loadingLayout, orderRecycler,
          refreshLayout, statusRecycler, titleText, typeRecycler);
    }
    // Turns the missing numeric id into its resource name, so the exception message names the
    // absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
