/*
 * Binds the views of the include_login_main_page layout to typed final fields. The inflate
 * overloads create the tree and pass its root to bind, which checks each required child id in turn
 * and calls the private constructor only when all are found. The root must be a ConstraintLayout;
 * it is both what getRoot returns and the value of idLoginMainInnerLayout. A missing child ends
 * binding with a NullPointerException that names its id.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Instances come only from bind, through the private constructor, so a caller never holds one with
 * a null view field.
 */
public final class IncludeLoginMainPageBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is filled by casting the bound root to ConstraintLayout, so a root of
   * another type makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idIconWeChart;

  @NonNull
  public final ImageView idLoginCloseIcon;

  @NonNull
  public final TextView idLoginGetVerifyCodeButton;

  @NonNull
  public final TextView idLoginMainAgreeContent;

  @NonNull
  public final TextView idLoginMainAgreeText;

  @NonNull
  public final TextView idLoginMainGuideText;

  /**
   * Same object as rootView. bind takes it from the root by a cast, since the child lookup only
   * searches below the root.
   */
  @NonNull
  public final ConstraintLayout idLoginMainInnerLayout;

  @NonNull
  public final TextView idLoginMainLoginButton;

  @NonNull
  public final TextView idLoginMainOtherWayTip;

  /**
   * The two EditText fields are the editable inputs. The binding hands out the views themselves,
   * so text read from them reflects what is currently entered.
   */
  @NonNull
  public final EditText idLoginMainPhoneNumberEdit;

  @NonNull
  public final TextView idLoginMainUserSecretContent;

  @NonNull
  public final EditText idLoginMainVerifyNumberEdit;

  @NonNull
  public final TextView idLoginTipText;

  @NonNull
  public final TextView idLoginWaySelectButton;

  @NonNull
  public final TextView idPasswordInputTip;

  @NonNull
  public final ImageView idPhoneNumberDeleteIcon;

  @NonNull
  public final TextView idPhoneNumberInputTip;

  /**
   * Typed as CheckBox, so the view under id_user_agree_check_box must be a CheckBox or subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox idUserAgreeCheckBox;

  /**
   * Stores its arguments in field order and does no lookups; bind is its only caller.
   */
  private IncludeLoginMainPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idIconWeChart, @NonNull ImageView idLoginCloseIcon,
      @NonNull TextView idLoginGetVerifyCodeButton, @NonNull TextView idLoginMainAgreeContent,
      @NonNull TextView idLoginMainAgreeText, @NonNull TextView idLoginMainGuideText,
      @NonNull ConstraintLayout idLoginMainInnerLayout,
      @NonNull TextView idLoginMainLoginButton, @NonNull TextView idLoginMainOtherWayTip,
      @NonNull EditText idLoginMainPhoneNumberEdit,
      @NonNull TextView idLoginMainUserSecretContent,
      @NonNull EditText idLoginMainVerifyNumberEdit, @NonNull TextView idLoginTipText,
      @NonNull TextView idLoginWaySelectButton, @NonNull TextView idPasswordInputTip,
      @NonNull ImageView idPhoneNumberDeleteIcon, @NonNull TextView idPhoneNumberInputTip,
      @NonNull CheckBox idUserAgreeCheckBox) {
    this.rootView = rootView;
    this.idIconWeChart = idIconWeChart;
    this.idLoginCloseIcon = idLoginCloseIcon;
    this.idLoginGetVerifyCodeButton = idLoginGetVerifyCodeButton;
    this.idLoginMainAgreeContent = idLoginMainAgreeContent;
    this.idLoginMainAgreeText = idLoginMainAgreeText;
    this.idLoginMainGuideText = idLoginMainGuideText;
    this.idLoginMainInnerLayout = idLoginMainInnerLayout;
    this.idLoginMainLoginButton = idLoginMainLoginButton;
    this.idLoginMainOtherWayTip = idLoginMainOtherWayTip;
    this.idLoginMainPhoneNumberEdit = idLoginMainPhoneNumberEdit;
    this.idLoginMainUserSecretContent = idLoginMainUserSecretContent;
    this.idLoginMainVerifyNumberEdit = idLoginMainVerifyNumberEdit;
    this.idLoginTipText = idLoginTipText;
    this.idLoginWaySelectButton = idLoginWaySelectButton;
    this.idPasswordInputTip = idPasswordInputTip;
    this.idPhoneNumberDeleteIcon = idPhoneNumberDeleteIcon;
    this.idPhoneNumberInputTip = idPhoneNumberInputTip;
    this.idUserAgreeCheckBox = idUserAgreeCheckBox;
  }

  /**
   * Returns the constructor's root, which is the same object as idLoginMainInnerLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static IncludeLoginMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it. Inflation
   * passes attachToRoot false so that bind receives the layout root, not the parent.
   */
  @NonNull
  public static IncludeLoginMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_login_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each child id under rootView in the order written and returns a full binding or throws,
   * never a partial one.
   */
  @NonNull
  public static IncludeLoginMainPageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's id,
    // which the code after the block names in the exception.
    missingId: {
      // id is set before every lookup. If several views are absent, only the first in this order
      // is reported: with id_icon_we_chart and id_login_tip_text both missing, the message names
      // id_icon_we_chart.
      id = R.id.id_icon_we_chart;
      ImageView idIconWeChart = ViewBindings.findChildViewById(rootView, id);
      if (idIconWeChart == null) {
        break missingId;
      }

      id = R.id.id_login_close_icon;
      ImageView idLoginCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (idLoginCloseIcon == null) {
        break missingId;
      }

      id = R.id.id_login_get_verify_code_button;
      TextView idLoginGetVerifyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (idLoginGetVerifyCodeButton == null) {
        break missingId;
      }

      id = R.id.id_login_main_agree_content;
      TextView idLoginMainAgreeContent = ViewBindings.findChildViewById(rootView, id);
      if (idLoginMainAgreeContent == null) {
        break missingId;
      }

      id = R.id.id_login_main_agree_text;
      TextView idLoginMainAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (idLoginMainAgreeText == null) {
        break missingId;
      }

      id = R.id.id_login_main_guide_text;
      TextView idLoginMainGuideText = ViewBindings.findChildViewById(rootView, id);
      if (idLoginMainGuideText == null) {
        break missingId;
      }

      // This cast sits among the lookups, so it runs only after the six before it succeed. When an
      // earlier child is missing, the error is therefore the NullPointerException, not a
      // ClassCastException.
      ConstraintLayout idLoginMainInnerLayout = (ConstraintLayout) rootView;

      id = R.id.id_login_main_login_button;
      TextView idLoginMainLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (idLoginMainLoginButton == null) {
        break missingId;
      }

      id = R.id.id_login_main_other_way_tip;
      TextView idLoginMainOtherWayTip = ViewBindings.findChildViewById(rootView, id);
      if (idLoginMainOtherWayTip == null) {
        break missingId;
      }

      id = R.id.id_login_main_phone_number_edit;
      EditText idLoginMainPhoneNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (idLoginMainPhoneNumberEdit == null) {
        break missingId;
      }

      id = R.id.id_login_main_user_secret_content;
      TextView idLoginMainUserSecretContent = ViewBindings.findChildViewById(rootView, id);
      if (idLoginMainUserSecretContent == null) {
        break missingId;
      }

      id = R.id.id_login_main_verify_number_edit;
      EditText idLoginMainVerifyNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (idLoginMainVerifyNumberEdit == null) {
        break missingId;
      }

      id = R.id.id_login_tip_text;
      TextView idLoginTipText = ViewBindings.findChildViewById(rootView, id);
      if (idLoginTipText == null) {
        break missingId;
      }

      id = R.id.id_login_way_select_button;
      TextView idLoginWaySelectButton = ViewBindings.findChildViewById(rootView, id);
      if (idLoginWaySelectButton == null) {
        break missingId;
      }

      id = R.id.id_password_input_tip;
      TextView idPasswordInputTip = ViewBindings.findChildViewById(rootView, id);
      if (idPasswordInputTip == null) {
        break missingId;
      }

      id = R.id.id_phone_number_delete_icon;
      ImageView idPhoneNumberDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (idPhoneNumberDeleteIcon == null) {
        break missingId;
      }

      id = R.id.id_phone_number_input_tip;
      TextView idPhoneNumberInputTip = ViewBindings.findChildViewById(rootView, id);
      if (idPhoneNumberInputTip == null) {
        break missingId;
      }

      id = R.id.id_user_agree_check_box;
      CheckBox idUserAgreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (idUserAgreeCheckBox == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast again for rootView, so it
      // and idLoginMainInnerLayout are one object.
      return new IncludeLoginMainPageBinding((ConstraintLayout) rootView, idIconWeChart,
          idLoginCloseIcon, idLoginGetVerifyCodeButton, idLoginMainAgreeContent,
          idLoginMainAgreeText, idLoginMainGuideText, idLoginMainInnerLayout,
          idLoginMainLoginButton, idLoginMainOtherWayTip, idLoginMainPhoneNumberEdit,
          idLoginMainUserSecretContent, idLoginMainVerifyNumberEdit, idLoginTipText,
          idLoginWaySelectButton, idPasswordInputTip, idPhoneNumberDeleteIcon, idPhoneNumberInputTip,
          idUserAgreeCheckBox);
    }
    // Converts the numeric id into its full resource name, of the form package:id/entry, e.g.
    // ending in id/id_password_input_tip.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets this exception instead of a binding, and no instance is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
