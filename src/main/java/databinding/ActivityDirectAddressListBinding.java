/*
 * Binds the activity_direct_address_list_legacy layout, the resource both inflate overloads
 * inflate. bind looks up eight child views in a fixed order, two of them includes wrapped by
 * ListStatusBinding and ListLoadingBinding. It then builds an instance through the private
 * constructor. If any lookup returns null, the remaining lookups are skipped and a
 * NullPointerException reports that id by its resource name. The root view must be a
 * ConstraintLayout for the cast in bind to succeed.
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

/**
 * Holds the views of activity_direct_address_list_legacy. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class ActivityDirectAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView addAddressText;

  @NonNull
  public final RecyclerView addressRecyclerView;

  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * Nested binding for the view with id status_include, giving access to that included layout's
   * children.
   */
  @NonNull
  public final ListStatusBinding statusInclude;

  /**
   * Nested binding for the view with id loading_include.
   */
  @NonNull
  public final ListLoadingBinding loadingInclude;

  private ActivityDirectAddressListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull TextView addAddressText, @NonNull RecyclerView addressRecyclerView, @NonNull NestedScrollView contentScrollView, @NonNull ListStatusBinding statusInclude, @NonNull ListLoadingBinding loadingInclude) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.titleText = titleText;
    this.addAddressText = addAddressText;
    this.addressRecyclerView = addressRecyclerView;
    this.contentScrollView = contentScrollView;
    this.statusInclude = statusInclude;
    this.loadingInclude = loadingInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to derive layout params. Attaching is left to addView
    // below, so the view is added at most once.
    View root = inflater.inflate(R.layout.activity_direct_address_list_legacy, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectAddressListBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so the code after the block can report which view was
    // missing.
    int id;
    // A break anywhere inside jumps past the return to the exception below.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      id = R.id.add_address_text;
      TextView addAddressText = ViewBindings.findChildViewById(rootView, id);
      if (addAddressText == null) {
        break missingId;
      }

      id = R.id.address_recycler_view;
      RecyclerView addressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addressRecyclerView == null) {
        break missingId;
      }

      id = R.id.content_scroll_view;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.status_include;
      // Found as a generic View, because it is an include; its binding is built on the next line
      // only after the null check passes.
      View statusIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (statusIncludeView == null) {
        break missingId;
      }
      ListStatusBinding statusInclude = ListStatusBinding.bind(statusIncludeView);

      id = R.id.loading_include;
      View loadingIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (loadingIncludeView == null) {
        break missingId;
      }
      ListLoadingBinding loadingInclude = ListLoadingBinding.bind(loadingIncludeView);

      // Casting rootView fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ActivityDirectAddressListBinding((ConstraintLayout) rootView, contentLayout, backButton, titleText, addAddressText, addressRecyclerView, contentScrollView, statusInclude, loadingInclude);
    }
    // Converts the id to its full package:type/entry name. For example, if address_recycler_view
    // is missing, the message ends with id/address_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
