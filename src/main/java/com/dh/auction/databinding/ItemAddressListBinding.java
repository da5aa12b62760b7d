/*
 * Gives one list-row layout, item_address_list, a typed set of its views: name, phone and detail
 * texts, a default-address Button, an arrow image, a clickable text and the row's
 * ConstraintLayout. The inflate overloads create a row and pass it to bind. bind can also be
 * called on a row view obtained elsewhere. bind fetches the six children by id in a fixed order
 * and builds an instance whose fields then stay fixed. A missing child makes bind throw a
 * NullPointerException naming that id. The main layout field is the root view itself, so it and
 * getRoot return the same object.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ItemAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idAddressDetailText;

  @NonNull
  public final TextView idAddressUserName;

  @NonNull
  public final TextView idAddressUserPhone;

  /**
   * Typed as Button, so the view with this id must be a Button or a subclass for bind to succeed.
   */
  @NonNull
  public final Button idDefaultAddressIconButton;

  @NonNull
  public final ImageView idItemAddressArrowRightImage;

  /**
   * Same object as rootView. bind fills it by casting the root, not by searching the children.
   */
  @NonNull
  public final ConstraintLayout idItemAddressListMainLayout;

  @NonNull
  public final TextView idUseThisAddressClickText;

  /**
   * The parameter order matches the field order and the argument order in bind. All three must
   * change together when a view is added or removed, or views will land in the wrong fields.
   */
  private ItemAddressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idAddressDetailText, @NonNull TextView idAddressUserName,
      @NonNull TextView idAddressUserPhone, @NonNull Button idDefaultAddressIconButton,
      @NonNull ImageView idItemAddressArrowRightImage,
      @NonNull ConstraintLayout idItemAddressListMainLayout,
      @NonNull TextView idUseThisAddressClickText) {
    this.rootView = rootView;
    this.idAddressDetailText = idAddressDetailText;
    this.idAddressUserName = idAddressUserName;
    this.idAddressUserPhone = idAddressUserPhone;
    this.idDefaultAddressIconButton = idDefaultAddressIconButton;
    this.idItemAddressArrowRightImage = idItemAddressArrowRightImage;
    this.idItemAddressListMainLayout = idItemAddressListMainLayout;
    this.idUseThisAddressClickText = idUseThisAddressClickText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching. The row then has no layout params
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attach false lets the inflater derive the row's layout params from
    // that parent without adding it, and root stays the row itself. Attaching, when requested,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up. A break therefore leaves it on the first missing
    // view, and no later view is checked.
    missingId: {
      id = R.id.id_address_detail_text;
      TextView idAddressDetailText = ViewBindings.findChildViewById(rootView, id);
      if (idAddressDetailText == null) {
        break missingId;
      }

      id = R.id.id_address_user_name;
      TextView idAddressUserName = ViewBindings.findChildViewById(rootView, id);
      if (idAddressUserName == null) {
        break missingId;
      }

      id = R.id.id_address_user_phone;
      TextView idAddressUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (idAddressUserPhone == null) {
        break missingId;
      }

      id = R.id.id_default_address_icon_button;
      // If the view under this id is not a Button, the typed assignment throws ClassCastException
      // before the null check runs.
      Button idDefaultAddressIconButton = ViewBindings.findChildViewById(rootView, id);
      if (idDefaultAddressIconButton == null) {
        break missingId;
      }

      id = R.id.id_item_address_arrow_right_image;
      ImageView idItemAddressArrowRightImage = ViewBindings.findChildViewById(rootView, id);
      if (idItemAddressArrowRightImage == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the previous value. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout idItemAddressListMainLayout = (ConstraintLayout) rootView;

      // The last child checked. When it is found, all required views exist and the block ends in
      // the return below.
      id = R.id.id_use_this_address_click_text;
      TextView idUseThisAddressClickText = ViewBindings.findChildViewById(rootView, id);
      if (idUseThisAddressClickText == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order. Swapping two TextViews here would still
      // compile, but the name, phone or detail fields would point to the wrong views.
      return new ItemAddressListBinding((ConstraintLayout) rootView, idAddressDetailText,
          idAddressUserName, idAddressUserPhone, idDefaultAddressIconButton,
          idItemAddressArrowRightImage, idItemAddressListMainLayout, idUseThisAddressClickText);
    }
    // Example: if the detail text and the user name are found but the phone view is missing, id is
    // R.id.id_address_user_phone after the break. The message then ends with that resource's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
