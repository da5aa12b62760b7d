/*
 * Binds the views of the activity_direct_address_add layout to typed fields and can also inflate
 * that layout itself. The inflate overloads inflate the layout, optionally add it to a parent,
 * then pass the root to bind. bind looks up each required child in order and throws a
 * NullPointerException naming the first id it cannot find. Included sub-layouts are found as plain
 * views and wrapped by their own binding classes, so the four AddressItemBinding rows share one
 * type. The root must be a ConstraintLayout and is stored as both rootView and contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class DirectAddressAddBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextView deleteButton;

  /**
   * Wraps an included layout rather than a single view; the views inside it are reached through
   * this nested binding.
   */
  @NonNull
  public final LoadingLayoutBinding progressBinding;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout primaryCheckLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Each of the four AddressItemBinding fields comes from a different include id, so they are
   * separate instances of the same binding type.
   */
  @NonNull
  public final AddressItemBinding pickLayout;

  @NonNull
  public final AddressItemBinding detailLayout;

  @NonNull
  public final AddressItemBinding nameLayout;

  @NonNull
  public final AddressItemBinding phoneLayout;

  @NonNull
  public final SwitchCompat defaultAddressCheck;

  @NonNull
  public final TextView defaultAddressText;

  public DirectAddressAddBinding(@NonNull ConstraintLayout rootView, @NonNull Button saveButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout innerLayout,
      @NonNull TextView deleteButton, @NonNull LoadingLayoutBinding progressBinding,
      @NonNull NestedScrollView scrollView, @NonNull ImageView backImage,
      @NonNull TextView titleText, @NonNull ConstraintLayout primaryCheckLayout,
      @NonNull ConstraintLayout titleLayout, @NonNull AddressItemBinding pickLayout,
      @NonNull AddressItemBinding detailLayout, @NonNull AddressItemBinding nameLayout,
      @NonNull AddressItemBinding phoneLayout, @NonNull SwitchCompat defaultAddressCheck,
      @NonNull TextView defaultAddressText) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.contentLayout = contentLayout;
    this.innerLayout = innerLayout;
    this.deleteButton = deleteButton;
    this.progressBinding = progressBinding;
    this.scrollView = scrollView;
    this.backImage = backImage;
    this.titleText = titleText;
    this.primaryCheckLayout = primaryCheckLayout;
    this.titleLayout = titleLayout;
    this.pickLayout = pickLayout;
    this.detailLayout = detailLayout;
    this.nameLayout = nameLayout;
    this.phoneLayout = phoneLayout;
    this.defaultAddressCheck = defaultAddressCheck;
    this.defaultAddressText = defaultAddressText;
  }

  /**
   * Returns the root that was given to bind, the top of the bound hierarchy.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from XML are not resolved against any
   * container.
   */
  @NonNull
  public static DirectAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and attaches manually afterwards, so bind receives
   * the inflated layout's own root rather than the parent. When attachToParent is true, parent
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static DirectAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_direct_address_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same labeled-block scheme as the other bindings: id is set before each lookup, a null result
   * breaks out, and the final throw names that id.
   */
  @NonNull
  public static DirectAddressAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_add_address_save_button;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it needs no id check but must be a
      // ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.id_add_inner_layout;
      ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.id_delete_address_button;
      TextView deleteButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.id_direct_address_add_progress_layout;
      // Found as a plain View because it is an include. LoadingLayoutBinding.bind then binds the
      // views inside it, and any exception it raises propagates straight out of this method
      // instead of going through the labeled break.
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      LoadingLayoutBinding progressBinding = LoadingLayoutBinding.bind(progressView);

      id = R.id.id_direct_address_add_scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.id_direct_address_add_title_back_image;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.id_direct_address_add_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.id_direct_primary_check_layout;
      ConstraintLayout primaryCheckLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (primaryCheckLayout == null) {
        break missingId;
      }

      id = R.id.id_direst_address_add_title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.id_include_add_pick_layout;
      View pickLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickLayout == null) {
        break missingId;
      }
      // The binding_ prefix keeps the wrapped binding apart from the raw include view of the same
      // name.
      AddressItemBinding binding_pickLayout = AddressItemBinding.bind(pickLayout);

      id = R.id.id_include_detail_add_layout;
      View detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }
      AddressItemBinding binding_detailLayout = AddressItemBinding.bind(detailLayout);

      id = R.id.id_include_name_add_layout;
      View nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }
      AddressItemBinding binding_nameLayout = AddressItemBinding.bind(nameLayout);

      id = R.id.id_include_phone_add_layout;
      View phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }
      AddressItemBinding binding_phoneLayout = AddressItemBinding.bind(phoneLayout);

      id = R.id.id_set_default_address_check;
      SwitchCompat defaultAddressCheck = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (defaultAddressCheck == null) {
        break missingId;
      }

      id = R.id.id_set_default_direct_address_text;
      TextView defaultAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (defaultAddressText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, since several parameters
      // share a type and a swap would still compile.
      return new DirectAddressAddBinding((ConstraintLayout) rootView, saveButton, contentLayout,
          innerLayout, deleteButton, progressBinding, scrollView, backImage, titleText,
          primaryCheckLayout, titleLayout, binding_pickLayout, binding_detailLayout,
          binding_nameLayout, binding_phoneLayout, defaultAddressCheck, defaultAddressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
