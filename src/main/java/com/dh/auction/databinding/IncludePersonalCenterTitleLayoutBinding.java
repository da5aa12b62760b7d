/*
 * Collects the views of the include_personal_center_title_layout layout into one object whose
 * final fields cover the text views, icons, nested layouts and the CircleImageView in that layout.
 * The inflate overloads produce the tree and hand it to bind, and bind may also be used on a tree
 * inflated elsewhere. bind looks up fifteen children by id, one after another, in the same order
 * as the fields. It stops at the first missing one and throws a NullPointerException with that
 * id's resource name. The head layout field is not looked up: it is the root view itself, which
 * must be a ConstraintLayout. The fields are set once in the private constructor and never change.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.CircleImageView;

public final class IncludePersonalCenterTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idIsAuctionStatus;

  @NonNull
  public final TextView idIsAuctionStatusTwo;

  @NonNull
  public final TextView idMyMoneyValue;

  /**
   * A nested ConstraintLayout found among the root's children, unlike the head layout field, which
   * is the root itself.
   */
  @NonNull
  public final ConstraintLayout idMyWalletLayout;

  @NonNull
  public final TextView idMyWalletText;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final ConstraintLayout idPersonalHeadLayout;

  @NonNull
  public final ImageView idPersonalSettingImage;

  /**
   * Declared as CircleImageView, so the view under this id in the layout must be of that class for
   * bind to succeed.
   */
  @NonNull
  public final CircleImageView idPersonalUserImage;

  @NonNull
  public final TextView idPersonalUserName;

  @NonNull
  public final TextView idPersonalUserPhoneNumber;

  @NonNull
  public final ImageView idRmbIcon;

  @NonNull
  public final ConstraintLayout idSecurityDepositLayout;

  @NonNull
  public final TextView idSecurityMoneyValue;

  @NonNull
  public final TextView idSecurityText;

  @NonNull
  public final ImageView idWalletIcon;

  @NonNull
  public final TextView openAccountButton;

  /**
   * Parameters follow the field order. bind must pass its sixteen view arguments in exactly this
   * order, so adding or removing a view means changing the field, this constructor and the call in
   * bind together.
   */
  private IncludePersonalCenterTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idIsAuctionStatus, @NonNull TextView idIsAuctionStatusTwo,
      @NonNull TextView idMyMoneyValue, @NonNull ConstraintLayout idMyWalletLayout,
      @NonNull TextView idMyWalletText, @NonNull ConstraintLayout idPersonalHeadLayout,
      @NonNull ImageView idPersonalSettingImage, @NonNull CircleImageView idPersonalUserImage,
      @NonNull TextView idPersonalUserName, @NonNull TextView idPersonalUserPhoneNumber,
      @NonNull ImageView idRmbIcon, @NonNull ConstraintLayout idSecurityDepositLayout,
      @NonNull TextView idSecurityMoneyValue, @NonNull TextView idSecurityText,
      @NonNull ImageView idWalletIcon, @NonNull TextView openAccountButton) {
    this.rootView = rootView;
    this.idIsAuctionStatus = idIsAuctionStatus;
    this.idIsAuctionStatusTwo = idIsAuctionStatusTwo;
    this.idMyMoneyValue = idMyMoneyValue;
    this.idMyWalletLayout = idMyWalletLayout;
    this.idMyWalletText = idMyWalletText;
    this.idPersonalHeadLayout = idPersonalHeadLayout;
    this.idPersonalSettingImage = idPersonalSettingImage;
    this.idPersonalUserImage = idPersonalUserImage;
    this.idPersonalUserName = idPersonalUserName;
    this.idPersonalUserPhoneNumber = idPersonalUserPhoneNumber;
    this.idRmbIcon = idRmbIcon;
    this.idSecurityDepositLayout = idSecurityDepositLayout;
    this.idSecurityMoneyValue = idSecurityMoneyValue;
    this.idSecurityText = idSecurityText;
    this.idWalletIcon = idWalletIcon;
    this.openAccountButton = openAccountButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePersonalCenterTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePersonalCenterTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand below, so root stays this layout rather than becoming the
    // parent. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.include_personal_center_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePersonalCenterTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id holds the most recent one. A break therefore leaves id on
    // the first absent view, and the views after it are never checked.
    missingId: {
      id = R.id.id_is_auction_status;
      TextView idIsAuctionStatus = ViewBindings.findChildViewById(rootView, id);
      if (idIsAuctionStatus == null) {
        break missingId;
      }

      id = R.id.id_is_auction_status_two;
      TextView idIsAuctionStatusTwo = ViewBindings.findChildViewById(rootView, id);
      if (idIsAuctionStatusTwo == null) {
        break missingId;
      }

      id = R.id.id_my_money_value;
      TextView idMyMoneyValue = ViewBindings.findChildViewById(rootView, id);
      if (idMyMoneyValue == null) {
        break missingId;
      }

      id = R.id.id_my_wallet_layout;
      // The generic lookup returns whatever type is expected here. A view of another class under
      // this id makes the assignment throw ClassCastException rather than reach the null check.
      ConstraintLayout idMyWalletLayout = ViewBindings.findChildViewById(rootView, id);
      if (idMyWalletLayout == null) {
        break missingId;
      }

      id = R.id.id_my_wallet_text;
      TextView idMyWalletText = ViewBindings.findChildViewById(rootView, id);
      if (idMyWalletText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id is not updated. A failure reported after
      // this point names a later view, never this one.
      ConstraintLayout idPersonalHeadLayout = (ConstraintLayout) rootView;

      id = R.id.id_personal_setting_image;
      ImageView idPersonalSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (idPersonalSettingImage == null) {
        break missingId;
      }

      id = R.id.id_personal_user_image;
      // Same typed lookup as the others. If the view under this id is not a CircleImageView, this
      // line throws ClassCastException.
      CircleImageView idPersonalUserImage = ViewBindings.findChildViewById(rootView, id);
      if (idPersonalUserImage == null) {
        break missingId;
      }

      id = R.id.id_personal_user_name;
      TextView idPersonalUserName = ViewBindings.findChildViewById(rootView, id);
      if (idPersonalUserName == null) {
        break missingId;
      }

      id = R.id.id_personal_user_phone_number;
      TextView idPersonalUserPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (idPersonalUserPhoneNumber == null) {
        break missingId;
      }

      id = R.id.id_rmb_icon;
      ImageView idRmbIcon = ViewBindings.findChildViewById(rootView, id);
      if (idRmbIcon == null) {
        break missingId;
      }

      id = R.id.id_security_deposit_layout;
      ConstraintLayout idSecurityDepositLayout = ViewBindings.findChildViewById(rootView, id);
      if (idSecurityDepositLayout == null) {
        break missingId;
      }

      id = R.id.id_security_money_value;
      TextView idSecurityMoneyValue = ViewBindings.findChildViewById(rootView, id);
      if (idSecurityMoneyValue == null) {
        break missingId;
      }

      id = R.id.id_security_text;
      TextView idSecurityText = ViewBindings.findChildViewById(rootView, id);
      if (idSecurityText == null) {
        break missingId;
      }

      id = R.id.id_wallet_icon;
      ImageView idWalletIcon = ViewBindings.findChildViewById(rootView, id);
      if (idWalletIcon == null) {
        break missingId;
      }

      // The last lookup. If it succeeds, every required view was found and the block ends in the
      // return below.
      id = R.id.open_account_button;
      TextView openAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (openAccountButton == null) {
        break missingId;
      }

      // The arguments must line up with the constructor's parameter order. Two views of the same
      // type swapped here would compile but bind the wrong views to the fields.
      return new IncludePersonalCenterTitleLayoutBinding((ConstraintLayout) rootView,
          idIsAuctionStatus, idIsAuctionStatusTwo, idMyMoneyValue, idMyWalletLayout, idMyWalletText,
          idPersonalHeadLayout, idPersonalSettingImage, idPersonalUserImage, idPersonalUserName,
          idPersonalUserPhoneNumber, idRmbIcon, idSecurityDepositLayout, idSecurityMoneyValue,
          idSecurityText, idWalletIcon, openAccountButton);
    }
    // Example: if the first four lookups succeed and the wallet text is missing, id is
    // R.id.id_my_wallet_text when the block is left. The message ends with that resource's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
