/*
 * Binds the form for entering a new phone number: two EditText fields for the number and the
 * verification code, a TextView that serves as the get-code control, a commit Button, a tip text
 * and a previous-step text. bind checks the six children in declaration order and returns a
 * binding only if all are present; the root itself fills idChangeCommitLayout. This class attaches
 * no listeners and does no input checking; it only hands typed references to the caller.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class IncludeChangeNewPhoneNumberLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout idChangeCommitLayout;

  @NonNull
  public final TextView idChangeCommitTitleTipText;

  /**
   * The lookup casts to Button, so a plain TextView with this ID throws ClassCastException at bind
   * time.
   */
  @NonNull
  public final Button idNewPhoneCommitButton;

  /**
   * Typed as TextView, so a Button with this ID also passes the lookup, since Button extends
   * TextView.
   */
  @NonNull
  public final TextView idNewPhoneGetVerifyCodeButton;

  @NonNull
  public final EditText idNewPhoneNumberEdit;

  @NonNull
  public final EditText idNewPhoneVerifyNumberEdit;

  @NonNull
  public final TextView idPreStepText;

  private IncludeChangeNewPhoneNumberLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idChangeCommitLayout,
      @NonNull TextView idChangeCommitTitleTipText, @NonNull Button idNewPhoneCommitButton,
      @NonNull TextView idNewPhoneGetVerifyCodeButton, @NonNull EditText idNewPhoneNumberEdit,
      @NonNull EditText idNewPhoneVerifyNumberEdit, @NonNull TextView idPreStepText) {
    this.rootView = rootView;
    this.idChangeCommitLayout = idChangeCommitLayout;
    this.idChangeCommitTitleTipText = idChangeCommitTitleTipText;
    this.idNewPhoneCommitButton = idNewPhoneCommitButton;
    this.idNewPhoneGetVerifyCodeButton = idNewPhoneGetVerifyCodeButton;
    this.idNewPhoneNumberEdit = idNewPhoneNumberEdit;
    this.idNewPhoneVerifyNumberEdit = idNewPhoneVerifyNumberEdit;
    this.idPreStepText = idPreStepText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChangeNewPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChangeNewPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root; adding it to the
    // parent happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.include_change_new_phone_number_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChangeNewPhoneNumberLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root fills this field directly, because findChildViewById skips the root and cannot
      // find it by ID; this line can only fail through the cast.
      ConstraintLayout idChangeCommitLayout = (ConstraintLayout) rootView;

      // Lookups run in field order; the first null breaks out with id still set, so later IDs are
      // not checked at all.
      id = R.id.id_change_commit_title_tip_text;
      TextView idChangeCommitTitleTipText = ViewBindings.findChildViewById(rootView, id);
      if (idChangeCommitTitleTipText == null) {
        break missingId;
      }

      id = R.id.id_new_phone_commit_button;
      Button idNewPhoneCommitButton = ViewBindings.findChildViewById(rootView, id);
      if (idNewPhoneCommitButton == null) {
        break missingId;
      }

      id = R.id.id_new_phone_get_verify_code_button;
      TextView idNewPhoneGetVerifyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (idNewPhoneGetVerifyCodeButton == null) {
        break missingId;
      }

      id = R.id.id_new_phone_number_edit;
      EditText idNewPhoneNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (idNewPhoneNumberEdit == null) {
        break missingId;
      }

      id = R.id.id_new_phone_verify_number_edit;
      EditText idNewPhoneVerifyNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (idNewPhoneVerifyNumberEdit == null) {
        break missingId;
      }

      id = R.id.id_pre_step_text;
      TextView idPreStepText = ViewBindings.findChildViewById(rootView, id);
      if (idPreStepText == null) {
        break missingId;
      }

      // Every child is known to be non-null here; rootView is passed both as the private root and
      // as idChangeCommitLayout.
      return new IncludeChangeNewPhoneNumberLayoutBinding((ConstraintLayout) rootView,
          idChangeCommitLayout, idChangeCommitTitleTipText, idNewPhoneCommitButton,
          idNewPhoneGetVerifyCodeButton, idNewPhoneNumberEdit, idNewPhoneVerifyNumberEdit,
          idPreStepText);
    }
    // Converts the failed ID to its resource name; for example, a missing code field yields a
    // message ending in id/id_new_phone_verify_number_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
