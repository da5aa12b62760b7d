/*
 * Wraps the views of the activity_check_phone_number layout in one object of final fields, so
 * callers reach each view through a field instead of looking it up by id. Both inflate overloads
 * build the view tree and hand its root to bind. bind finds each required child by id, stops at
 * the first one that is absent, and passes all of them to the constructor in a fixed positional
 * order. getRoot returns the top ConstraintLayout, which the caller then uses as a content view or
 * as a child of another group.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class CheckPhoneNumberBinding {

  /**
   * The layout's top view. bind casts the given root to ConstraintLayout only in its final return
   * statement, so a root of another class fails with ClassCastException, and only after every
   * child lookup has succeeded.
   */
  public final ConstraintLayout rootView;

  public final TextView beCheckPhoneContentText;

  public final TextView beCheckPhoneTitleText;

  public final TextView checkNextStepButton;

  public final ImageView checkPhoneNumberBackImage;

  public final EditText checkPhoneNumberEdit;

  public final TextView checkPhoneNumberGuideText;

  public final TextView checkTipText;

  public final TextView checkVerifyCodeButton;

  public final EditText checkVerifyNumberEdit;

  public final TextView passwordInputTip;

  public final TextView phoneNumberInputTip;

  /**
   * Stores the arguments as given and checks none of them; only bind guarantees non-null views.
   * Several parameters share the type TextView, so a direct caller who swaps two of them still
   * compiles but gets the wrong views.
   */
  public CheckPhoneNumberBinding(
      ConstraintLayout rootView,
      TextView beCheckPhoneContentText,
      TextView beCheckPhoneTitleText,
      TextView checkNextStepButton,
      ImageView checkPhoneNumberBackImage,
      EditText checkPhoneNumberEdit,
      TextView checkPhoneNumberGuideText,
      TextView checkTipText,
      TextView checkVerifyCodeButton,
      EditText checkVerifyNumberEdit,
      TextView passwordInputTip,
      TextView phoneNumberInputTip
      ) {
    this.rootView = rootView;
    this.beCheckPhoneContentText = beCheckPhoneContentText;
    this.beCheckPhoneTitleText = beCheckPhoneTitleText;
    this.checkNextStepButton = checkNextStepButton;
    this.checkPhoneNumberBackImage = checkPhoneNumberBackImage;
    this.checkPhoneNumberEdit = checkPhoneNumberEdit;
    this.checkPhoneNumberGuideText = checkPhoneNumberGuideText;
    this.checkTipText = checkTipText;
    this.checkVerifyCodeButton = checkVerifyCodeButton;
    this.checkVerifyNumberEdit = checkVerifyNumberEdit;
    this.passwordInputTip = passwordInputTip;
    this.phoneNumberInputTip = phoneNumberInputTip;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CheckPhoneNumberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CheckPhoneNumberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The literal false makes the inflater return the layout's own root rather than the parent,
    // while a non-null parent still supplies the root's layout params. Attaching is then done by
    // hand, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_check_phone_number, parent, false);
    // If the flag is true and the parent is null, parent.addView throws NullPointerException, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree that is already inflated. Each lookup searches within rootView, and a
   * child found with a different class than the one cast to fails with ClassCastException.
   */
  public static CheckPhoneNumberBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // earliest one. For example, if both the title text and the tip text are missing, id still
      // holds the title text's id when the break happens.
      id = R.id.id_be_check_phone_content_text;
      TextView beCheckPhoneContentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (beCheckPhoneContentText == null) {
        break missingId;
      }

      id = R.id.id_be_check_phone_title_text;
      TextView beCheckPhoneTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (beCheckPhoneTitleText == null) {
        break missingId;
      }

      id = R.id.id_check_next_step_button;
      TextView checkNextStepButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkNextStepButton == null) {
        break missingId;
      }

      id = R.id.id_check_phone_number_back_image;
      ImageView checkPhoneNumberBackImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkPhoneNumberBackImage == null) {
        break missingId;
      }

      id = R.id.id_check_phone_number_edit;
      EditText checkPhoneNumberEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkPhoneNumberEdit == null) {
        break missingId;
      }

      id = R.id.id_check_phone_number_guide_text;
      TextView checkPhoneNumberGuideText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkPhoneNumberGuideText == null) {
        break missingId;
      }

      id = R.id.id_check_tip_text;
      TextView checkTipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkTipText == null) {
        break missingId;
      }

      id = R.id.id_check_verify_code_button;
      TextView checkVerifyCodeButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkVerifyCodeButton == null) {
        break missingId;
      }

      id = R.id.id_check_verify_number_edit;
      EditText checkVerifyNumberEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkVerifyNumberEdit == null) {
        break missingId;
      }

      id = R.id.id_password_input_tip;
      TextView passwordInputTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordInputTip == null) {
        break missingId;
      }

      id = R.id.id_phone_number_input_tip;
      TextView phoneNumberInputTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputTip == null) {
        break missingId;
      }

      return new CheckPhoneNumberBinding((ConstraintLayout) rootView, beCheckPhoneContentText,
          beCheckPhoneTitleText, checkNextStepButton, checkPhoneNumberBackImage,
          checkPhoneNumberEdit, checkPhoneNumberGuideText, checkTipText, checkVerifyCodeButton,
          checkVerifyNumberEdit, passwordInputTip, phoneNumberInputTip);
    }
    // Reached only through a break. id holds whatever was assigned just before the failing lookup,
    // and getResourceName turns it into a name of the form package:id/entry, such as one ending in
    // id/id_check_tip_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
