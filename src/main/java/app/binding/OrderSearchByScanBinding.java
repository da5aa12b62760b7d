/*
 * Binds the order search-by-scan screen. Its views include a refresh layout and list, empty-state
 * and received-button groups, and two included sub-layouts that get their own nested bindings.
 * inflate creates the layout and optionally attaches it, then defers to bind. bind checks every
 * required id in declaration order, builds the nested bindings from the included roots it finds,
 * and throws a NullPointerException naming the first id it cannot find. The resulting object only
 * holds references; getRoot returns the top ConstraintLayout for use as an activity or fragment
 * content view.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

public final class OrderSearchByScanBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View with no cast, so the back element may be any view type in the layout.
   */
  @NonNull
  public final View btnBack;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnCustomerService;

  @NonNull
  public final TextView btnReceived;

  @NonNull
  public final Group groupBtnReceived;

  @NonNull
  public final Group groupEmpty;

  /**
   * Binding for the included layout found under id_include_list_loading_layout. It is created by
   * ProgressPopBinding.bind from that included root, so its fields point into this screen's
   * hierarchy.
   */
  @NonNull
  public final ProgressPopBinding idIncludeListLoadingLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Nested binding for the view found under loading_layout, built the same way by
   * HomeProgressBinding.bind.
   */
  @NonNull
  public final HomeProgressBinding loadingLayout;

  @NonNull
  public final View receivedBg;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmpty2;

  @NonNull
  public final TextView tvTitle;

  public OrderSearchByScanBinding(@NonNull ConstraintLayout rootView, @NonNull View btnBack,
      @NonNull ImageView btnCopy, @NonNull ImageView btnCustomerService,
      @NonNull TextView btnReceived, @NonNull Group groupBtnReceived, @NonNull Group groupEmpty,
      @NonNull ProgressPopBinding idIncludeListLoadingLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivEmpty, @NonNull HomeProgressBinding loadingLayout,
      @NonNull View receivedBg, @NonNull RecyclerView recyclerview,
      @NonNull MySmartRefreshLayout refreshLayout, @NonNull TextView tvEmpty,
      @NonNull TextView tvEmpty2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopy = btnCopy;
    this.btnCustomerService = btnCustomerService;
    this.btnReceived = btnReceived;
    this.groupBtnReceived = groupBtnReceived;
    this.groupEmpty = groupEmpty;
    this.idIncludeListLoadingLayout = idIncludeListLoadingLayout;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.loadingLayout = loadingLayout;
    this.receivedBg = receivedBg;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.tvEmpty = tvEmpty;
    this.tvEmpty2 = tvEmpty2;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the cast root passed in by bind; it is the view to set as content or to add to a
   * container.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Under LayoutInflater's rules, the root's own layout
   * parameters are then not generated from a parent.
   */
  @NonNull
  public static OrderSearchByScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSearchByScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the view itself. The parent still lets
    // layout parameters resolve, and attachment happens only through addView below. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_order_search_by_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the exception comes with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static OrderSearchByScanBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out here with id set to the missing view's id. The checks run in
    // field order, so with several ids absent, the earliest in this sequence is reported.
    missingId: {
      id = R.id.btn_back;
      View btnBack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      ImageView btnCopy = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_customer_service;
      ImageView btnCustomerService = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerService == null) {
        break missingId;
      }

      id = R.id.btn_received;
      TextView btnReceived = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnReceived == null) {
        break missingId;
      }

      id = R.id.group_btn_received;
      Group groupBtnReceived = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupBtnReceived == null) {
        break missingId;
      }

      id = R.id.group_empty;
      Group groupEmpty = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.id_include_list_loading_layout;
      // Only the included root is located here; the children inside it are resolved by the nested
      // bind call that follows.
      View idIncludeListLoadingLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idIncludeListLoadingLayout == null) {
        break missingId;
      }
      // ProgressPopBinding.bind does its own lookups within the included layout. Any exception it
      // throws propagates out of this method unchanged, rather than going through the missingId
      // path.
      ProgressPopBinding binding_idIncludeListLoadingLayout = ProgressPopBinding.bind(idIncludeListLoadingLayout);

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // As with the other include, a failure inside HomeProgressBinding.bind propagates directly,
      // and the remaining lookups below are skipped.
      HomeProgressBinding binding_loadingLayout = HomeProgressBinding.bind(loadingLayout);

      id = R.id.received_bg;
      // Another untyped View, stored as found.
      View receivedBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (receivedBg == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Cast to the project's refresh layout class. If the view under refresh_layout is a
      // different class, a ClassCastException is thrown, not the missing-view
      // NullPointerException.
      MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_2;
      TextView tvEmpty2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only at construction, after all lookups succeed. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new OrderSearchByScanBinding((ConstraintLayout) rootView, btnBack, btnCopy,
          btnCustomerService, btnReceived, groupBtnReceived, groupEmpty,
          binding_idIncludeListLoadingLayout, ivBack, ivEmpty, binding_loadingLayout, receivedBg,
          recyclerview, refreshLayout, tvEmpty, tvEmpty2, tvTitle);
    }
    // The message uses the package-qualified resource name. For example, if only tv_empty_2 is
    // absent, every earlier lookup and both nested binds succeed, id holds R.id.tv_empty_2, and
    // its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
