/*
 * Holds typed references to the views of the address-type selection layout so callers can skip
 * repeated id lookups. inflate builds the layout and hands its root to bind. bind resolves each
 * required child by id and wraps the included progress, title and empty-state subtrees in their
 * own binding classes. It then builds one immutable instance, so every field is non-null once bind
 * returns, or it throws an exception naming the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

public final class AddressTypeSelectBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addressTypeRecycler;

  @NonNull
  public final NestedScrollView directAddressScroll;

  @NonNull
  public final ConstraintLayout outerLayout;

  /**
   * Wraps the included progress subtree, whose own children are resolved by
   * HomeProgressBinding.bind.
   */
  @NonNull
  public final HomeProgressBinding progressLayout;

  @NonNull
  public final BaseTitleBarBinding titleLayout;

  @NonNull
  public final EmptyListBinding withoutDirectAddressTypeDefaultLayout;

  /**
   * Parameter order differs from field order, and rootView and outerLayout share a type, so
   * swapped arguments still compile; bind passes the same root for both.
   */
  public AddressTypeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout outerLayout, @NonNull HomeProgressBinding progressLayout,
      @NonNull RecyclerView addressTypeRecycler, @NonNull NestedScrollView directAddressScroll,
      @NonNull BaseTitleBarBinding titleLayout,
      @NonNull EmptyListBinding withoutDirectAddressTypeDefaultLayout) {
    this.rootView = rootView;
    this.addressTypeRecycler = addressTypeRecycler;
    this.directAddressScroll = directAddressScroll;
    this.outerLayout = outerLayout;
    this.progressLayout = progressLayout;
    this.titleLayout = titleLayout;
    this.withoutDirectAddressTypeDefaultLayout = withoutDirectAddressTypeDefaultLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters generated
    // from the parent; attaching is done explicitly below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_address_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressTypeSelectBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException instead of the missing-view exception.
    ConstraintLayout outerLayout = (ConstraintLayout) rootView;
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.id_address_type_progress_layout;
      View idAddressTypeProgressLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idAddressTypeProgressLayout == null) {
        break missingId;
      }
      // The included layout's own bind can throw for a view missing inside the include, even
      // though the include itself was found.
      HomeProgressBinding progressLayout = HomeProgressBinding.bind(idAddressTypeProgressLayout);

      id = R.id.id_address_type_recycler;
      RecyclerView addressTypeRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressTypeRecycler == null) {
        break missingId;
      }

      id = R.id.id_direct_address_type_default_scroll_layout;
      NestedScrollView directAddressScroll = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (directAddressScroll == null) {
        break missingId;
      }

      id = R.id.id_include_address_type_select_title_layout;
      View idIncludeAddressTypeSelectTitleLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idIncludeAddressTypeSelectTitleLayout == null) {
        break missingId;
      }
      BaseTitleBarBinding titleLayout = BaseTitleBarBinding.bind(idIncludeAddressTypeSelectTitleLayout);

      id = R.id.include_without_direct_address_type_default_layout;
      View includeWithoutDirectAddressTypeDefaultLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeWithoutDirectAddressTypeDefaultLayout == null) {
        break missingId;
      }
      EmptyListBinding withoutDirectAddressTypeDefaultLayout = EmptyListBinding.bind(includeWithoutDirectAddressTypeDefaultLayout);

      // outerLayout fills both the rootView and outerLayout slots, so the two fields reference the
      // same view.
      return new AddressTypeSelectBinding(outerLayout, outerLayout, progressLayout,
          addressTypeRecycler, directAddressScroll, titleLayout,
          withoutDirectAddressTypeDefaultLayout);
    }
    // Reached only through a break, with id still holding the first absent view in lookup order:
    // if the recycler is missing, the scroll, title and empty-state lookups never run and the
    // message names the recycler's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
