/*
 * Holds typed references to the views of the activity_wallet_invest layout, so callers reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and passes
 * its root to bind. bind can also be called directly on a root that was inflated elsewhere. bind
 * resolves each id in a fixed order, and the private constructor stores the results in final
 * fields. The instance holds no other state, and getRoot returns the same ConstraintLayout that
 * bind was given.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * Instances are created only by bind, so each public field is non-null once an instance is
 * returned, and no field is ever reassigned.
 */
public final class ActivityWalletInvestBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout. It stays private and is exposed through getRoot, as
   * ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idAccountBankText;

  @NonNull
  public final TextView idAccountDescInfoText;

  @NonNull
  public final ImageView idAccountImage;

  @NonNull
  public final View idAccountInfoGuideLine;

  @NonNull
  public final TextView idAccountInvestTitle;

  /**
   * This field is typed as TextView, not Button, so a layout that declares another class at this
   * id fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final TextView idAccountNumberCopyButton;

  @NonNull
  public final TextView idAccountNumberText;

  @NonNull
  public final TextView idAccountUserNameText;

  /**
   * This is the only Button in this binding. The view at id_invest_confirm_button must be a Button
   * or a subclass of it.
   */
  @NonNull
  public final Button idInvestConfirmButton;

  @NonNull
  public final ImageView idInvestImage;

  /**
   * This is the only EditText in this binding. The assignment in bind checks its type the same way
   * as for the other fields.
   */
  @NonNull
  public final EditText idInvestNumberEdit;

  @NonNull
  public final TextView idInvestRmbIcon;

  @NonNull
  public final View idOnlineInvestInfoGuideLine;

  @NonNull
  public final TextView idOnlineInvestTitle;

  @NonNull
  public final TextView idOnlineInvestWayInfoText;

  @NonNull
  public final TextView idServiceFeeValueText;

  @NonNull
  public final ConstraintLayout idWalletAccountInfoLayout;

  @NonNull
  public final ImageView idWalletInvestBackImage;

  @NonNull
  public final ConstraintLayout idWalletInvestLayout;

  @NonNull
  public final ConstraintLayout idWalletInvestTitleLayout;

  @NonNull
  public final TextView idWalletInvestTitleText;

  @NonNull
  public final TextView idWithoutServiceFeeText;

  /**
   * The constructor is private, so bind is the only way in, and bind passes a non-null view for
   * every parameter.
   */
  private ActivityWalletInvestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idAccountBankText, @NonNull TextView idAccountDescInfoText,
      @NonNull ImageView idAccountImage, @NonNull View idAccountInfoGuideLine,
      @NonNull TextView idAccountInvestTitle, @NonNull TextView idAccountNumberCopyButton,
      @NonNull TextView idAccountNumberText, @NonNull TextView idAccountUserNameText,
      @NonNull Button idInvestConfirmButton, @NonNull ImageView idInvestImage,
      @NonNull EditText idInvestNumberEdit, @NonNull TextView idInvestRmbIcon,
      @NonNull View idOnlineInvestInfoGuideLine, @NonNull TextView idOnlineInvestTitle,
      @NonNull TextView idOnlineInvestWayInfoText, @NonNull TextView idServiceFeeValueText,
      @NonNull ConstraintLayout idWalletAccountInfoLayout,
      @NonNull ImageView idWalletInvestBackImage, @NonNull ConstraintLayout idWalletInvestLayout,
      @NonNull ConstraintLayout idWalletInvestTitleLayout, @NonNull TextView idWalletInvestTitleText,
      @NonNull TextView idWithoutServiceFeeText) {
    this.rootView = rootView;
    this.idAccountBankText = idAccountBankText;
    this.idAccountDescInfoText = idAccountDescInfoText;
    this.idAccountImage = idAccountImage;
    this.idAccountInfoGuideLine = idAccountInfoGuideLine;
    this.idAccountInvestTitle = idAccountInvestTitle;
    this.idAccountNumberCopyButton = idAccountNumberCopyButton;
    this.idAccountNumberText = idAccountNumberText;
    this.idAccountUserNameText = idAccountUserNameText;
    this.idInvestConfirmButton = idInvestConfirmButton;
    this.idInvestImage = idInvestImage;
    this.idInvestNumberEdit = idInvestNumberEdit;
    this.idInvestRmbIcon = idInvestRmbIcon;
    this.idOnlineInvestInfoGuideLine = idOnlineInvestInfoGuideLine;
    this.idOnlineInvestTitle = idOnlineInvestTitle;
    this.idOnlineInvestWayInfoText = idOnlineInvestWayInfoText;
    this.idServiceFeeValueText = idServiceFeeValueText;
    this.idWalletAccountInfoLayout = idWalletAccountInfoLayout;
    this.idWalletInvestBackImage = idWalletInvestBackImage;
    this.idWalletInvestLayout = idWalletInvestLayout;
    this.idWalletInvestTitleLayout = idWalletInvestTitleLayout;
    this.idWalletInvestTitleText = idWalletInvestTitleText;
    this.idWithoutServiceFeeText = idWithoutServiceFeeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletInvestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's layout_ attributes from XML until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletInvestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, so the returned view is the layout root and
    // not the parent. A non-null parent is used only to build layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_wallet_invest, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and must be a ConstraintLayout, or the cast at the
   * end throws ClassCastException, but only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityWalletInvestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // holds the failing id for the message below. Lookups run in field order and stop at the first
    // miss: if two views are absent, only the earlier one is reported.
    missingId: {
      id = R.id.id_account_bank_text;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup. The result type is inferred from the variable, so a
      // view of another class at this id throws ClassCastException instead of taking the break.
      TextView idAccountBankText = ViewBindings.findChildViewById(rootView, id);
      if (idAccountBankText == null) {
        break missingId;
      }

      id = R.id.id_account_desc_info_text;
      TextView idAccountDescInfoText = ViewBindings.findChildViewById(rootView, id);
      if (idAccountDescInfoText == null) {
        break missingId;
      }

      id = R.id.id_account_image;
      ImageView idAccountImage = ViewBindings.findChildViewById(rootView, id);
      if (idAccountImage == null) {
        break missingId;
      }

      id = R.id.id_account_info_guide_line;
      View idAccountInfoGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (idAccountInfoGuideLine == null) {
        break missingId;
      }

      id = R.id.id_account_invest_title;
      TextView idAccountInvestTitle = ViewBindings.findChildViewById(rootView, id);
      if (idAccountInvestTitle == null) {
        break missingId;
      }

      id = R.id.id_account_number_copy_button;
      TextView idAccountNumberCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (idAccountNumberCopyButton == null) {
        break missingId;
      }

      id = R.id.id_account_number_text;
      TextView idAccountNumberText = ViewBindings.findChildViewById(rootView, id);
      if (idAccountNumberText == null) {
        break missingId;
      }

      id = R.id.id_account_user_name_text;
      TextView idAccountUserNameText = ViewBindings.findChildViewById(rootView, id);
      if (idAccountUserNameText == null) {
        break missingId;
      }

      id = R.id.id_invest_confirm_button;
      Button idInvestConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (idInvestConfirmButton == null) {
        break missingId;
      }

      id = R.id.id_invest_image;
      ImageView idInvestImage = ViewBindings.findChildViewById(rootView, id);
      if (idInvestImage == null) {
        break missingId;
      }

      id = R.id.id_invest_number_edit;
      EditText idInvestNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (idInvestNumberEdit == null) {
        break missingId;
      }

      id = R.id.id_invest_rmb_icon;
      TextView idInvestRmbIcon = ViewBindings.findChildViewById(rootView, id);
      if (idInvestRmbIcon == null) {
        break missingId;
      }

      id = R.id.id_online_invest_info_guide_line;
      View idOnlineInvestInfoGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (idOnlineInvestInfoGuideLine == null) {
        break missingId;
      }

      id = R.id.id_online_invest_title;
      TextView idOnlineInvestTitle = ViewBindings.findChildViewById(rootView, id);
      if (idOnlineInvestTitle == null) {
        break missingId;
      }

      id = R.id.id_online_invest_way_info_text;
      TextView idOnlineInvestWayInfoText = ViewBindings.findChildViewById(rootView, id);
      if (idOnlineInvestWayInfoText == null) {
        break missingId;
      }

      id = R.id.id_service_fee_value_text;
      TextView idServiceFeeValueText = ViewBindings.findChildViewById(rootView, id);
      if (idServiceFeeValueText == null) {
        break missingId;
      }

      id = R.id.id_wallet_account_info_layout;
      ConstraintLayout idWalletAccountInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (idWalletAccountInfoLayout == null) {
        break missingId;
      }

      id = R.id.id_wallet_invest_back_image;
      ImageView idWalletInvestBackImage = ViewBindings.findChildViewById(rootView, id);
      if (idWalletInvestBackImage == null) {
        break missingId;
      }

      id = R.id.id_wallet_invest_layout;
      ConstraintLayout idWalletInvestLayout = ViewBindings.findChildViewById(rootView, id);
      if (idWalletInvestLayout == null) {
        break missingId;
      }

      id = R.id.id_wallet_invest_title_layout;
      ConstraintLayout idWalletInvestTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (idWalletInvestTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_wallet_invest_title_text;
      TextView idWalletInvestTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idWalletInvestTitleText == null) {
        break missingId;
      }

      id = R.id.id_without_service_fee_text;
      TextView idWithoutServiceFeeText = ViewBindings.findChildViewById(rootView, id);
      if (idWithoutServiceFeeText == null) {
        break missingId;
      }

      // This point is reached only when all lookups have succeeded. Arguments must follow the
      // constructor's parameter order: many share the TextView type, so a swap would still
      // compile.
      return new ActivityWalletInvestBinding((ConstraintLayout) rootView, idAccountBankText,
          idAccountDescInfoText, idAccountImage, idAccountInfoGuideLine, idAccountInvestTitle,
          idAccountNumberCopyButton, idAccountNumberText, idAccountUserNameText,
          idInvestConfirmButton, idInvestImage, idInvestNumberEdit, idInvestRmbIcon,
          idOnlineInvestInfoGuideLine, idOnlineInvestTitle, idOnlineInvestWayInfoText,
          idServiceFeeValueText, idWalletAccountInfoLayout, idWalletInvestBackImage,
          idWalletInvestLayout, idWalletInvestTitleLayout, idWalletInvestTitleText,
          idWithoutServiceFeeText);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, for
    // example com.dh.auction:id/id_account_bank_text. It throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing rather than by returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
