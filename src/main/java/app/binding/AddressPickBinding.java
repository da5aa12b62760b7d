/*
 * Holds typed references to the views of an address-picking layout, all found by id under one
 * ConstraintLayout root. The static bind method looks up each child in a fixed order and stops at
 * the first one it cannot find, throwing a NullPointerException that names that id. When every
 * view is found, bind passes them all to the constructor, which only stores them in final fields.
 * The root handed to bind must be a ConstraintLayout, and because no field changes after
 * construction, an instance stays tied to that one view tree.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

/**
 * Instances come from bind or from the constructor. The root is read through the public rootView
 * field, since the class defines no accessor for it.
 */
public final class AddressPickBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; contentLayout refers to the same object.
   */
  public final ConstraintLayout rootView;

  public final TextView desOneTv;

  public final TextView desTwoTv;

  /**
   * A ConstraintLayout Group holds no children of its own; it applies visibility and elevation
   * changes to the views it references.
   */
  public final Group deliveryGroup;

  public final ImageView addressProgressImage;

  public final RecyclerView addressListRv;

  public final ConstraintLayout addressListProgressLayout;

  public final ConstraintLayout addressPickBottomLayout;

  public final Button addressConfirmButton;

  public final ConstraintLayout addressPickInnerLayout;

  /**
   * The same instance as rootView, set from the cast root in bind rather than from an id lookup,
   * so it cannot be missing.
   */
  public final ConstraintLayout contentLayout;

  public final ConstraintLayout addressPickTitleLayout;

  public final TextView addressPickTitleText;

  public final ImageView addressPopCloseImage;

  public final TextView editAddressButton;

  public final NestedScrollView addressListScrollView;

  public final View lineOne;

  public final View lineTwo;

  public final TextView listTitleTv;

  @NonNull
  public final TextView primaryPickTipText;

  @NonNull
  public final TextView directPickText;

  @NonNull
  public final TextView nameAndPhonePickText;

  @NonNull
  public final ImageView checkImage;

  /**
   * Stores every argument as given, with no checks, so building an instance directly skips the
   * presence checks that bind performs. Arguments must be passed in the same order as the field
   * list.
   */
  public AddressPickBinding(ConstraintLayout rootView, TextView desOneTv, TextView desTwoTv,
      Group deliveryGroup, ImageView addressProgressImage, RecyclerView addressListRv,
      ConstraintLayout addressListProgressLayout, ConstraintLayout addressPickBottomLayout,
      Button addressConfirmButton, ConstraintLayout addressPickInnerLayout,
      ConstraintLayout contentLayout, ConstraintLayout addressPickTitleLayout,
      TextView addressPickTitleText, ImageView addressPopCloseImage, TextView editAddressButton,
      NestedScrollView addressListScrollView, View lineOne, View lineTwo, TextView listTitleTv, @NonNull TextView primaryPickTipText, @NonNull TextView directPickText, @NonNull TextView nameAndPhonePickText, @NonNull ImageView checkImage) {
    this.rootView = rootView;
    this.desOneTv = desOneTv;
    this.desTwoTv = desTwoTv;
    this.deliveryGroup = deliveryGroup;
    this.addressProgressImage = addressProgressImage;
    this.addressListRv = addressListRv;
    this.addressListProgressLayout = addressListProgressLayout;
    this.addressPickBottomLayout = addressPickBottomLayout;
    this.addressConfirmButton = addressConfirmButton;
    this.addressPickInnerLayout = addressPickInnerLayout;
    this.contentLayout = contentLayout;
    this.addressPickTitleLayout = addressPickTitleLayout;
    this.addressPickTitleText = addressPickTitleText;
    this.addressPopCloseImage = addressPopCloseImage;
    this.editAddressButton = editAddressButton;
    this.addressListScrollView = addressListScrollView;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.listTitleTv = listTitleTv;
    this.primaryPickTipText = primaryPickTipText;
    this.directPickText = directPickText;
    this.nameAndPhonePickText = nameAndPhonePickText;
    this.checkImage = checkImage;
  }

  /**
   * Runs seventeen lookups through the labeled block, then four more that throw on their own, so
   * the first missing view in this order decides which name the exception reports. For example, if
   * both des_two_tv and list_title_tv were absent, only des_two_tv would be named.
   */
  public static AddressPickBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    // The successful path returns from inside this block, so the block is left only by break, and
    // the code after it runs exactly when a lookup returned null.
    missingId: {
      id = R.id.des_one_tv;
      // findChildViewById searches the views beneath rootView. If the view with this id has a
      // different type, the explicit cast throws ClassCastException.
      TextView desOneTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (desOneTv == null) {
        break missingId;
      }

      id = R.id.des_two_tv;
      TextView desTwoTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (desTwoTv == null) {
        break missingId;
      }

      id = R.id.g_delivery;
      Group deliveryGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deliveryGroup == null) {
        break missingId;
      }

      id = R.id.id_address_for_image_progress;
      ImageView addressProgressImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressProgressImage == null) {
        break missingId;
      }

      id = R.id.id_address_list_pop_recycler;
      RecyclerView addressListRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressListRv == null) {
        break missingId;
      }

      id = R.id.id_address_list_progress_layout;
      ConstraintLayout addressListProgressLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressListProgressLayout == null) {
        break missingId;
      }

      id = R.id.id_address_pick_bottom_layout;
      ConstraintLayout addressPickBottomLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressPickBottomLayout == null) {
        break missingId;
      }

      id = R.id.id_address_pick_confirm_button;
      Button addressConfirmButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressConfirmButton == null) {
        break missingId;
      }

      id = R.id.id_address_pick_inner_layout;
      ConstraintLayout addressPickInnerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressPickInnerLayout == null) {
        break missingId;
      }

      // This cast comes after nine lookups, so if the root is not a ConstraintLayout but an
      // earlier view is missing, the NullPointerException for that view is thrown before this cast
      // can fail with ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.id_address_pick_title_layout;
      ConstraintLayout addressPickTitleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressPickTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_address_pick_title_text;
      TextView addressPickTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressPickTitleText == null) {
        break missingId;
      }

      id = R.id.id_address_pop_close_image;
      ImageView addressPopCloseImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressPopCloseImage == null) {
        break missingId;
      }

      id = R.id.id_edit_address_button;
      TextView editAddressButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editAddressButton == null) {
        break missingId;
      }

      id = R.id.id_order_address_list_pick_scroll_view;
      NestedScrollView addressListScrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressListScrollView == null) {
        break missingId;
      }

      id = R.id.line_one;
      // Kept as a plain View with no cast, so a view of any type with this id is accepted.
      View lineOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.list_title_tv;
      TextView listTitleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listTitleTv == null) {
        break missingId;
      }

      // These four lookups rely on the generic return type instead of an explicit cast, and each
      // throws at once with the resource name of its own id instead of setting id and breaking out
      // of the block.
      TextView primaryPickTipText = ViewBindings.findChildViewById(rootView, R.id.primary_pick_tip_text);
      if (primaryPickTipText == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.primary_pick_tip_text)));
      }
      TextView directPickText = ViewBindings.findChildViewById(rootView, R.id.direct_pick_text);
      if (directPickText == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.direct_pick_text)));
      }
      TextView nameAndPhonePickText = ViewBindings.findChildViewById(rootView, R.id.name_and_phone_pick_text);
      if (nameAndPhonePickText == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.name_and_phone_pick_text)));
      }
      ImageView checkImage = ViewBindings.findChildViewById(rootView, R.id.check_image);
      if (checkImage == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.check_image)));
      }
      // rootView is cast a second time here; it is the same object already stored as
      // contentLayout.
      return new AddressPickBinding((ConstraintLayout) rootView, desOneTv, desTwoTv, deliveryGroup,
          addressProgressImage, addressListRv, addressListProgressLayout, addressPickBottomLayout,
          addressConfirmButton, addressPickInnerLayout, contentLayout, addressPickTitleLayout,
          addressPickTitleText, addressPopCloseImage, editAddressButton, addressListScrollView,
          lineOne, lineTwo, listTitleTv, primaryPickTipText, directPickText, nameAndPhonePickText, checkImage);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which becomes the
    // text of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
