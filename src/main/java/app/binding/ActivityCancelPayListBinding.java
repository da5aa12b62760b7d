/*
 * Gives typed, final-field access to the views of R.layout.activity_cancel_pay_list. Either
 * inflate overload builds the tree and passes its root to bind. bind looks up eleven child views
 * by ID in a fixed order, wraps two of them in their own binding classes, and only then calls the
 * constructor. Nothing is looked up again after binding, so the fields keep pointing at the views
 * found at that moment. The first missing view ends binding with a NullPointerException that names
 * its resource ID.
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
import com.dh.auction.view.AuctionOrderTabLayout;
import com.dh.auction.view.MySmartRefreshLayout;

public final class ActivityCancelPayListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AuctionOrderTabLayout selectorLayout;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final MySmartRefreshLayout listRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tipText;

  /**
   * Binding made by HomeProgressBinding.bind on the view found under this ID, rather than a plain
   * view reference.
   */
  @NonNull
  public final HomeProgressBinding progressLayout;

  @NonNull
  public final EmptyListBinding defaultLayout;

  @NonNull
  public final ImageView serviceIm;

  /**
   * Stores each argument unchanged and checks nothing; bind is the path that guarantees every
   * reference was found before this runs.
   */
  public ActivityCancelPayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuctionOrderTabLayout selectorLayout, @NonNull NestedScrollView scrollLayout,
      @NonNull ImageView backImage, @NonNull ConstraintLayout listLayout,
      @NonNull MySmartRefreshLayout listRefresh, @NonNull TextView title,
      @NonNull RecyclerView recycler, @NonNull TextView tipText,
      @NonNull HomeProgressBinding progressLayout, @NonNull EmptyListBinding defaultLayout,
      @NonNull ImageView serviceIm) {
    this.rootView = rootView;
    this.selectorLayout = selectorLayout;
    this.scrollLayout = scrollLayout;
    this.backImage = backImage;
    this.listLayout = listLayout;
    this.listRefresh = listRefresh;
    this.title = title;
    this.recycler = recycler;
    this.tipText = tipText;
    this.progressLayout = progressLayout;
    this.defaultLayout = defaultLayout;
    this.serviceIm = serviceIm;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelPayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelPayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent without adding the view; the attach happens below only when asked. Calling with
    // attachToParent true and a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_cancel_pay_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCancelPayListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step assigns id before searching, so any break leaves the ID of the failed lookup;
    // since steps run in this order, fixing one missing view can expose the next.
    missingId: {
      id = R.id.id_ams_list_selector_layout;
      // A view that exists with this ID but has another class fails the cast with
      // ClassCastException, not the missing-view error below.
      AuctionOrderTabLayout selectorLayout = (AuctionOrderTabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectorLayout == null) {
        break missingId;
      }

      id = R.id.id_cancel_list_default_scroll_layout;
      NestedScrollView scrollLayout = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_list_back_image;
      ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_list_layout;
      ConstraintLayout listLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_list_refresh;
      MySmartRefreshLayout listRefresh = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_list_title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_recycler;
      RecyclerView recycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_tip_text;
      TextView tipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.id_order_cancel_list_progress_layout;
      View progressLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Bound as soon as found; if a later lookup fails, this nested binding is simply discarded
      // with the rest.
      HomeProgressBinding binding_progressLayout = HomeProgressBinding.bind(progressLayout);

      id = R.id.include_without_list_default_layout;
      View defaultLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }
      EmptyListBinding binding_defaultLayout = EmptyListBinding.bind(defaultLayout);

      id = R.id.service_im;
      ImageView serviceIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (serviceIm == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; any other type throws
      // ClassCastException here, after all lookups succeeded.
      return new ActivityCancelPayListBinding((ConstraintLayout) rootView, selectorLayout,
          scrollLayout, backImage, listLayout, listRefresh, title, recycler, tipText,
          binding_progressLayout, binding_defaultLayout, serviceIm);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing last view
    // yields a message ending in id/service_im.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
