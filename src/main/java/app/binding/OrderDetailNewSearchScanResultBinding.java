/*
 * Binds the views of an order search and scan result screen: header, search box, refresh container
 * with a result list, a bottom confirm bar, and two included layouts for progress and an empty
 * state. inflate inflates the layout, optionally attaches it and calls bind, which resolves every
 * child and fails at the first missing one. Most lookups go through a labeled block that records
 * each id; the last one throws directly with the same message format. The root is stored as both
 * root and container.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

public final class OrderDetailNewSearchScanResultBinding {
  public final ConstraintLayout root;

  /**
   * Kept as a plain View, so any view type carrying this id is accepted.
   */
  public final View statusView;

  public final TextView confirmReceiveButton;

  public final ConstraintLayout searchBottomLayout;

  public final NestedScrollView searchDefaultScroll;

  public final EditText searchEdit;

  public final ImageView searchImage;

  public final ImageView searchNoDeleteIcon;

  /**
   * Holds the binding of the included progress layout rather than its root view.
   */
  public final HomeProgressBinding searchProgress;

  public final ImageView scanBackImage;

  public final ConstraintLayout scanHeadLayout;

  public final TextView titleText;

  public final MySmartRefreshLayout refreshLayout;

  public final RecyclerView resultRecycler;

  public final ConstraintLayout container;

  /**
   * The included empty-state layout, also exposed as its binding so its children are reached
   * through it.
   */
  public final EmptyListBinding defaultLayout;

  /**
   * The annotation documents intent only; bind's null check is what makes this field non-null.
   */
  @NonNull
  public final TextView searchAllText;

  /**
   * Takes root and container as separate arguments, but bind passes the same view for both.
   */
  public OrderDetailNewSearchScanResultBinding(ConstraintLayout root, View statusView,
      TextView confirmReceiveButton, ConstraintLayout searchBottomLayout,
      NestedScrollView searchDefaultScroll, EditText searchEdit, ImageView searchImage,
      ImageView searchNoDeleteIcon, HomeProgressBinding searchProgress, ImageView scanBackImage,
      ConstraintLayout scanHeadLayout, TextView titleText, MySmartRefreshLayout refreshLayout,
      RecyclerView resultRecycler, ConstraintLayout container, EmptyListBinding defaultLayout, @NonNull TextView searchAllText) {
    this.root = root;
    this.statusView = statusView;
    this.confirmReceiveButton = confirmReceiveButton;
    this.searchBottomLayout = searchBottomLayout;
    this.searchDefaultScroll = searchDefaultScroll;
    this.searchEdit = searchEdit;
    this.searchImage = searchImage;
    this.searchNoDeleteIcon = searchNoDeleteIcon;
    this.searchProgress = searchProgress;
    this.scanBackImage = scanBackImage;
    this.scanHeadLayout = scanHeadLayout;
    this.titleText = titleText;
    this.refreshLayout = refreshLayout;
    this.resultRecycler = resultRecycler;
    this.container = container;
    this.defaultLayout = defaultLayout;
    this.searchAllText = searchAllText;
  }

  /**
   * Lookups run in field order, so when several views are missing only the first one in that order
   * is named in the exception.
   */
  public static OrderDetailNewSearchScanResultBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.id_detail_new_head_status_view;
      // No cast is applied, matching the plain View field type.
      View statusView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_confirm_receive_button;
      TextView confirmReceiveButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmReceiveButton == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_search_bottom_layout;
      ConstraintLayout searchBottomLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchBottomLayout == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_search_default_scroll;
      NestedScrollView searchDefaultScroll = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchDefaultScroll == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_search_edit;
      EditText searchEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_search_image;
      ImageView searchImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_search_no_delete_icon;
      ImageView searchNoDeleteIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchNoDeleteIcon == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_search_progress_layout;
      View searchProgress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }
      // The include's root is turned into its binding right after its null check, before the
      // remaining lookups run.
      HomeProgressBinding binding_searchProgress = HomeProgressBinding.bind(searchProgress);

      id = R.id.id_order_detail_new_search_scan_back_image;
      ImageView scanBackImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scanBackImage == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_search_scan_head_layout;
      ConstraintLayout scanHeadLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scanHeadLayout == null) {
        break missingId;
      }

      id = R.id.id_order_detail_new_search_title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.id_order_detail_search_refresh_layout;
      MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.id_order_detail_search_result_recycler;
      RecyclerView resultRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (resultRecycler == null) {
        break missingId;
      }

      // Casts the root without updating id, so a root that is not a ConstraintLayout throws
      // ClassCastException before the default-layout include is looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.include_new_order_search_detail_default_layout;
      View defaultLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }
      // Same pattern as the progress include: fetched as a plain View, then wrapped in its
      // binding.
      EmptyListBinding binding_defaultLayout = EmptyListBinding.bind(defaultLayout);

      // Throws directly instead of breaking out, with its own id in the message; the generic
      // return type supplies the cast to TextView.
      TextView searchAllText = ViewBindings.findChildViewById(rootView, R.id.search_all_text);
      if (searchAllText == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.search_all_text)));
      }
      // rootView is cast again here and container is the same object, so the root and container
      // fields are always identical.
      return new OrderDetailNewSearchScanResultBinding((ConstraintLayout) rootView, statusView,
          confirmReceiveButton, searchBottomLayout, searchDefaultScroll, searchEdit, searchImage,
          searchNoDeleteIcon, binding_searchProgress, scanBackImage, scanHeadLayout, titleText,
          refreshLayout, resultRecycler, container, binding_defaultLayout, searchAllText);
    }
    // id still holds the last id assigned in the labeled block, which is the one whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OrderDetailNewSearchScanResultBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes give no LayoutParams.
    return inflate(inflater, null, false);
  }

  public static OrderDetailNewSearchScanResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent is used only for LayoutParams and attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.activity_order_detail_new_search_scan_result_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    // Runs after attaching, so a missing view throws with the root already in parent.
    return bind(root);
  }

  public ConstraintLayout getRoot() {
    return root;
  }
}
