/*
 * Binds a list-screen layout: a RecyclerView inside a refresh container, a NestedScrollView, a
 * custom radio group and two included layouts, under a ConstraintLayout root. For each include,
 * bind checks only that the include's root id is present. It then hands that root to the included
 * layout's own binding class, and the resulting nested bindings are stored as fields. inflate uses
 * fragment_mine_discuss_list_layout and attaches to the parent only on request.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.ValdeNorRadioGroup;
import com.dh.auction.view.MySmartRefreshLayout;

public final class ValdeNorBinding {
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root.
   */
  public final ConstraintLayout layout;

  public final RecyclerView recyclerView;

  public final MySmartRefreshLayout refreshLayout;

  public final NestedScrollView scrollLayout;

  public final ValdeNorRadioGroup newParamsSelector;

  /**
   * Nested binding for the included view at id_order_ams_list_progress_layout, created by
   * HomeProgressBinding.bind on that view.
   */
  public final HomeProgressBinding progressLayout;

  /**
   * Nested binding for the included view at include_without_discuss_list_default_layout, created
   * by EmptyListBinding.bind.
   */
  public final EmptyListBinding defaultLayout;

  public ValdeNorBinding(ConstraintLayout rootView, ConstraintLayout layout,
      RecyclerView recyclerView, MySmartRefreshLayout refreshLayout,
      NestedScrollView scrollLayout, ValdeNorRadioGroup newParamsSelector,
      HomeProgressBinding progressLayout, EmptyListBinding defaultLayout) {
    this.rootView = rootView;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollLayout = scrollLayout;
    this.newParamsSelector = newParamsSelector;
    this.progressLayout = progressLayout;
    this.defaultLayout = defaultLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ValdeNorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays off so bind receives the inflated root. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_mine_discuss_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ValdeNorBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class fails with
      // ClassCastException before any id is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.id_auction_discuss_recycler_view;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.id_auction_discuss_refresh_layout;
      MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.id_discuss_list_default_scroll_layout;
      NestedScrollView scrollLayout = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.id_new_params_selector;
      ValdeNorRadioGroup newParamsSelector = (ValdeNorRadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (newParamsSelector == null) {
        break missingId;
      }

      id = R.id.id_order_ams_list_progress_layout;
      // Found as a plain View because it is the root of an include. The null check covers only
      // that root, not the views inside it.
      View progressLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Runs before the next lookup, so anything HomeProgressBinding.bind throws is raised before
      // the default-layout include is checked.
      HomeProgressBinding binding_progressLayout = HomeProgressBinding.bind(progressLayout);

      id = R.id.include_without_discuss_list_default_layout;
      View defaultLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }
      EmptyListBinding binding_defaultLayout = EmptyListBinding.bind(defaultLayout);

      // The cast root appears twice, as rootView and again as layout.
      return new ValdeNorBinding((ConstraintLayout) rootView, layout, recyclerView,
          refreshLayout, scrollLayout, newParamsSelector, binding_progressLayout,
          binding_defaultLayout);
    }
    // id holds the first absent id, because each id is set just before its own lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
