/*
 * Binds the direct-address list layout so callers get typed, non-null handles to its views.
 * inflate builds the view tree and hands the root to bind. bind looks up the add button, scroll
 * container, progress include, title bar pieces, recycler, tip text and empty-state include by id,
 * in that order. Included subtrees are wrapped by their own binding classes. Any absent id stops
 * binding and throws with that id's resource name, so no returned instance holds a null field.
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

public final class DirectAddressListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addAddressButton;

  @NonNull
  public final RecyclerView addressRecycler;

  @NonNull
  public final NestedScrollView addressListScroll;

  @NonNull
  public final ConstraintLayout outerLayout;

  @NonNull
  public final HomeProgressBinding progressLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView titleText;

  /**
   * Looked up by its own id, separately from the back image and title text, so all three must
   * exist in the layout.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final EmptyListBinding emptyStateLayout;

  /**
   * Three parameters are TextViews and three are ConstraintLayouts, and their order differs from
   * the field order, so a misplaced argument compiles silently; bind passes the root for both
   * rootView and outerLayout.
   */
  public DirectAddressListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addAddressButton,
      @NonNull NestedScrollView addressListScroll, @NonNull ConstraintLayout outerLayout,
      @NonNull HomeProgressBinding progressLayout, @NonNull ImageView backImage,
      @NonNull TextView titleText, @NonNull RecyclerView addressRecycler,
      @NonNull TextView tipText, @NonNull ConstraintLayout titleLayout,
      @NonNull EmptyListBinding emptyStateLayout) {
    this.rootView = rootView;
    this.addAddressButton = addAddressButton;
    this.addressRecycler = addressRecycler;
    this.addressListScroll = addressListScroll;
    this.outerLayout = outerLayout;
    this.progressLayout = progressLayout;
    this.backImage = backImage;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
    this.tipText = tipText;
    this.emptyStateLayout = emptyStateLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout parameters derived from the parent but is not attached by the
    // inflater; when attachToParent is true the parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_direct_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectAddressListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.id_add_address_button;
      TextView addAddressButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addAddressButton == null) {
        break missingId;
      }

      id = R.id.id_direct_address_list_default_scroll_layout;
      NestedScrollView addressListScroll = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressListScroll == null) {
        break missingId;
      }

      // This cast runs only after the add button and scroll lookups succeed, so a missing one of
      // those is reported first; a root of the wrong type would throw ClassCastException here.
      ConstraintLayout outerLayout = (ConstraintLayout) rootView;

      id = R.id.id_direct_address_list_progress_layout;
      View idDirectAddressListProgressLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idDirectAddressListProgressLayout == null) {
        break missingId;
      }
      HomeProgressBinding progressLayout = HomeProgressBinding.bind(idDirectAddressListProgressLayout);

      id = R.id.id_direct_address_list_title_back_image;
      ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.id_direct_address_list_title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.id_direct_address_recycler;
      RecyclerView addressRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressRecycler == null) {
        break missingId;
      }

      id = R.id.id_direct_address_tip_text;
      TextView tipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.id_direst_address_list_title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.include_without_direct_address_default_layout;
      View includeWithoutDirectAddressDefaultLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeWithoutDirectAddressDefaultLayout == null) {
        break missingId;
      }
      // The empty-state include's own bind runs only after every earlier lookup has succeeded, and
      // it can still throw for views missing inside the include.
      EmptyListBinding emptyStateLayout = EmptyListBinding.bind(includeWithoutDirectAddressDefaultLayout);

      // Arguments follow the constructor's order, not the lookup order: addressRecycler goes after
      // titleText, and outerLayout is passed twice.
      return new DirectAddressListBinding(outerLayout, addAddressButton,
          addressListScroll, outerLayout, progressLayout, backImage, titleText, addressRecycler,
          tipText, titleLayout, emptyStateLayout);
    }
    // If both the tip text and the empty-state include are absent, the tip text's id is reported,
    // because its lookup comes first and the block is left there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
