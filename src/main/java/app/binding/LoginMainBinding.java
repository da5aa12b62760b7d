/*
 * Resolves thirty child views of one layout by id and keeps them, together with the root, as typed
 * fields for the caller. bind runs the lookups in a fixed order and passes every result, plus the
 * root cast to ConstraintLayout, to the constructor, which only stores them. A missing view among
 * the first twenty-four lookups goes through a shared break path. A missing view among the last
 * six throws on the spot with the same message. Either way the caller gets one
 * NullPointerException naming the first absent id. A root that is not a ConstraintLayout fails
 * with ClassCastException.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class LoginMainBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView weChartIcon;

  public final TextView invisiblePasswordText;

  public final ProgressBar loginProgress;

  public final ImageView closeIcon;

  public final TextView forgetPasswordButton;

  public final TextView getVerifyCodeButton;

  public final View mainBottomLine;

  public final TextView mainGuideText;

  /**
   * When built by bind this is the root itself, the same object as rootLayout, because rootView is
   * cast for both.
   */
  public final ConstraintLayout mainLayout;

  public final TextView loginButton;

  public final TextView otherWayTip;

  public final EditText phoneNumberEdit;

  public final EditText verifyNumberEdit;

  public final ImageView serviceIcon;

  public final TextView serviceText;

  public final TextView tipText;

  public final TextView titleText;

  public final TextView verifyFailedButton;

  public final TextView loginWaySelectButton;

  public final ConstraintLayout otherLoginWayLayout;

  public final TextView passwordInputTip;

  public final ImageView phoneDeleteIcon;

  public final TextView phoneInputTip;

  public final ImageView passwordDeleteIcon;

  public final CheckBox passwordVisibilityCheckBox;

  @NonNull
  public final TextView passwordLoginText;

  @NonNull
  public final ConstraintLayout agreementLayout;

  @NonNull
  public final TextView switchModeText;

  @NonNull
  public final TextView phoneEchoText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final ConstraintLayout tipLayout;

  /**
   * Assigns each parameter to its field one to one. Many parameters share a type, so swapping two
   * TextView arguments still compiles. The argument order in bind must therefore follow this list
   * exactly.
   */
  public LoginMainBinding(ConstraintLayout rootLayout, ImageView weChartIcon,
      TextView invisiblePasswordText, ProgressBar loginProgress, ImageView closeIcon,
      TextView forgetPasswordButton, TextView getVerifyCodeButton, View mainBottomLine,
      TextView mainGuideText, ConstraintLayout mainLayout, TextView loginButton,
      TextView otherWayTip, EditText phoneNumberEdit, EditText verifyNumberEdit,
      ImageView serviceIcon, TextView serviceText, TextView tipText, TextView titleText,
      TextView verifyFailedButton, TextView loginWaySelectButton,
      ConstraintLayout otherLoginWayLayout, TextView passwordInputTip, ImageView phoneDeleteIcon,
      TextView phoneInputTip, ImageView passwordDeleteIcon, CheckBox passwordVisibilityCheckBox, @NonNull TextView passwordLoginText, @NonNull ConstraintLayout agreementLayout, @NonNull TextView switchModeText, @NonNull TextView phoneEchoText, @NonNull TextView extraText, @NonNull ConstraintLayout tipLayout) {
    this.rootLayout = rootLayout;
    this.weChartIcon = weChartIcon;
    this.invisiblePasswordText = invisiblePasswordText;
    this.loginProgress = loginProgress;
    this.closeIcon = closeIcon;
    this.forgetPasswordButton = forgetPasswordButton;
    this.getVerifyCodeButton = getVerifyCodeButton;
    this.mainBottomLine = mainBottomLine;
    this.mainGuideText = mainGuideText;
    this.mainLayout = mainLayout;
    this.loginButton = loginButton;
    this.otherWayTip = otherWayTip;
    this.phoneNumberEdit = phoneNumberEdit;
    this.verifyNumberEdit = verifyNumberEdit;
    this.serviceIcon = serviceIcon;
    this.serviceText = serviceText;
    this.tipText = tipText;
    this.titleText = titleText;
    this.verifyFailedButton = verifyFailedButton;
    this.loginWaySelectButton = loginWaySelectButton;
    this.otherLoginWayLayout = otherLoginWayLayout;
    this.passwordInputTip = passwordInputTip;
    this.phoneDeleteIcon = phoneDeleteIcon;
    this.phoneInputTip = phoneInputTip;
    this.passwordDeleteIcon = passwordDeleteIcon;
    this.passwordVisibilityCheckBox = passwordVisibilityCheckBox;
    this.passwordLoginText = passwordLoginText;
    this.agreementLayout = agreementLayout;
    this.switchModeText = switchModeText;
    this.phoneEchoText = phoneEchoText;
    this.extraText = extraText;
    this.tipLayout = tipLayout;
  }

  public static LoginMainBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the code after this block. For example, if the first
    // seven lookups succeed and id_login_main_guide_text is absent, id holds that value when the
    // break runs, and the message names it.
    missingId: {
      id = R.id.id_icon_we_chart;
      ImageView weChartIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (weChartIcon == null) {
        break missingId;
      }

      id = R.id.id_invisible_password_text;
      TextView invisiblePasswordText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (invisiblePasswordText == null) {
        break missingId;
      }

      id = R.id.id_login_bind_phone_progress;
      ProgressBar loginProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.id_login_close_icon;
      ImageView closeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.id_login_forget_password_button;
      TextView forgetPasswordButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordButton == null) {
        break missingId;
      }

      id = R.id.id_login_get_verify_code_button;
      TextView getVerifyCodeButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (getVerifyCodeButton == null) {
        break missingId;
      }

      // This child is kept as a plain View, so any view type under this id is accepted. The other
      // lookups cast their result and throw ClassCastException on a type mismatch.
      id = R.id.id_login_main_bottom_line;
      View mainBottomLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainBottomLine == null) {
        break missingId;
      }

      id = R.id.id_login_main_guide_text;
      TextView mainGuideText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainGuideText == null) {
        break missingId;
      }

      // This is not a lookup: the root is cast. A wrong root type is therefore detected only after
      // the eight lookups above succeed, and a missing view among them is reported first.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.id_login_main_login_button;
      TextView loginButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.id_login_main_other_way_tip;
      TextView otherWayTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (otherWayTip == null) {
        break missingId;
      }

      id = R.id.id_login_main_phone_number_edit;
      EditText phoneNumberEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdit == null) {
        break missingId;
      }

      id = R.id.id_login_main_verify_number_edit;
      EditText verifyNumberEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (verifyNumberEdit == null) {
        break missingId;
      }

      id = R.id.id_login_service_icon;
      ImageView serviceIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.id_login_service_text;
      TextView serviceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      id = R.id.id_login_tip_text;
      TextView tipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.id_login_title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.id_login_verify_failed_button;
      TextView verifyFailedButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (verifyFailedButton == null) {
        break missingId;
      }

      id = R.id.id_login_way_select_button;
      TextView loginWaySelectButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loginWaySelectButton == null) {
        break missingId;
      }

      id = R.id.id_other_login_way_layout;
      ConstraintLayout otherLoginWayLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (otherLoginWayLayout == null) {
        break missingId;
      }

      id = R.id.id_password_input_tip;
      TextView passwordInputTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordInputTip == null) {
        break missingId;
      }

      id = R.id.id_phone_number_delete_icon;
      ImageView phoneDeleteIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneDeleteIcon == null) {
        break missingId;
      }

      id = R.id.id_phone_number_input_tip;
      TextView phoneInputTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneInputTip == null) {
        break missingId;
      }

      id = R.id.id_psw_delete_icon;
      ImageView passwordDeleteIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordDeleteIcon == null) {
        break missingId;
      }

      // This is the last lookup on the shared break path. Every lookup after it checks and reports
      // inline.
      id = R.id.id_psw_visibility_check_box;
      CheckBox passwordVisibilityCheckBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordVisibilityCheckBox == null) {
        break missingId;
      }

      // From here the generic return type of findChildViewById supplies the target type, so no
      // cast is written. A missing view throws at once with the same message text. The fixed id is
      // named directly because the id variable still holds id_psw_visibility_check_box.
      TextView passwordLoginText = ViewBindings.findChildViewById(rootView, R.id.password_login_text);
      if (passwordLoginText == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.password_login_text)));
      }
      ConstraintLayout agreementLayout = ViewBindings.findChildViewById(rootView, R.id.agreement_layout);
      if (agreementLayout == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.agreement_layout)));
      }
      TextView switchModeText = ViewBindings.findChildViewById(rootView, R.id.switch_mode_text);
      if (switchModeText == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.switch_mode_text)));
      }
      TextView phoneEchoText = ViewBindings.findChildViewById(rootView, R.id.phone_echo_text);
      if (phoneEchoText == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.phone_echo_text)));
      }
      TextView extraText = ViewBindings.findChildViewById(rootView, R.id.extra_text);
      if (extraText == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.extra_text)));
      }
      // This is the last required child. Once it is found, all thirty lookups have succeeded, and
      // the only remaining failure is the root cast below.
      ConstraintLayout tipLayout = ViewBindings.findChildViewById(rootView, R.id.tip_layout);
      if (tipLayout == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tip_layout)));
      }
      // rootView is cast again here, so rootLayout and mainLayout refer to one object. The
      // arguments follow the constructor's parameter order.
      return new LoginMainBinding((ConstraintLayout) rootView, weChartIcon, invisiblePasswordText,
          loginProgress, closeIcon, forgetPasswordButton, getVerifyCodeButton, mainBottomLine,
          mainGuideText, mainLayout, loginButton, otherWayTip, phoneNumberEdit, verifyNumberEdit,
          serviceIcon, serviceText, tipText, titleText, verifyFailedButton, loginWaySelectButton,
          otherLoginWayLayout, passwordInputTip, phoneDeleteIcon, phoneInputTip, passwordDeleteIcon,
          passwordVisibilityCheckBox, passwordLoginText, agreementLayout, switchModeText, phoneEchoText, extraText, tipLayout);
    }
    // Reached only through a break, so id is the first of the first twenty-four lookups that
    // returned null. getResourceName turns it into the package:type/entry form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
