/*
 * Wraps the change-password screen's view tree in one object: the root ConstraintLayout and nine
 * child views, held as final fields so callers don't repeat id lookups. Creation follows one path.
 * Either inflate overload inflates R.layout.activity_change_password and hands the root to bind.
 * bind resolves every child by id and passes them to the constructor. It fails with a
 * NullPointerException naming the first id it cannot find, so any instance bind returns holds
 * every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class ActivityChangePasswordBinding {

  /**
   * Root of the inflated layout and the value getRoot returns; every other field is a view found
   * beneath it in bind.
   */
  @NonNull

  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final EditText confirmPasswordEdit;

  @NonNull
  public final EditText newPasswordEdit;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView confirmPasswordTip;

  @NonNull
  public final TextView passwordTip;

  @NonNull
  public final ImageView confirmDeleteIcon;

  @NonNull
  public final ImageView deleteIcon;

  public ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull TextView guideText,
      @NonNull EditText confirmPasswordEdit, @NonNull EditText newPasswordEdit,
      @NonNull TextView confirmButton, @NonNull TextView confirmPasswordTip,
      @NonNull TextView passwordTip, @NonNull ImageView confirmDeleteIcon,
      @NonNull ImageView deleteIcon) {
    // Only stores the references; bind is the path that checks each view is present and of the
    // expected type before calling this.
    this.rootView = rootView;
    this.backImage = backImage;
    this.guideText = guideText;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.newPasswordEdit = newPasswordEdit;
    this.confirmButton = confirmButton;
    this.confirmPasswordTip = confirmPasswordTip;
    this.passwordTip = passwordTip;
    this.confirmDeleteIcon = confirmDeleteIcon;
    this.deleteIcon = deleteIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params declared on the layout's root element get no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // here and the addView below does the attaching; attachToParent true needs a non-null parent,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws only once root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each lookup breaks out of this labelled block on its first null, and id still holds that
    // view's id afterwards. Example: if id_new_password_edit is absent, the three lookups before
    // it succeed, the fourth breaks, and the message names id_new_password_edit.
    missingId: {
      id = R.id.id_change_password_back_image;
      ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.id_change_password_guide_text;
      TextView guideText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.id_confirm_password_edit;
      EditText confirmPasswordEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEdit == null) {
        break missingId;
      }

      id = R.id.id_new_password_edit;
      EditText newPasswordEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEdit == null) {
        break missingId;
      }

      id = R.id.id_password_change_confirm_button;
      TextView confirmButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.id_password_confirm_input_tip;
      TextView confirmPasswordTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordTip == null) {
        break missingId;
      }

      id = R.id.id_password_input_tip;
      TextView passwordTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordTip == null) {
        break missingId;
      }

      id = R.id.id_phone_number_delete_confirm_icon;
      ImageView confirmDeleteIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmDeleteIcon == null) {
        break missingId;
      }

      id = R.id.id_phone_number_delete_icon;
      ImageView deleteIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups, so a root that is not a
      // ConstraintLayout gives a ClassCastException rather than the missing-view error.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, backImage, guideText,
          confirmPasswordEdit, newPasswordEdit, confirmButton, confirmPasswordTip, passwordTip,
          confirmDeleteIcon, deleteIcon);
    }
    // Reached only through a break; the resource name turns the numeric id into a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
