/*
 * Binds the fragment_login_bind layout to typed view fields. inflate builds the view tree and
 * hands its root to bind, which can also be called on a tree the caller already has. bind looks up
 * eight required children by id and passes them, with the root, to the private constructor. The
 * first child that is absent stops the lookups with a NullPointerException that names its
 * resource, so a caller gets either a binding with every field filled or no binding at all.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class FragmentLoginBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idLoginBindAgreeContent;

  @NonNull
  public final TextView idLoginBindAgreeText;

  @NonNull
  public final Button idLoginBindNumberButton;

  @NonNull
  public final EditText idLoginBindPhoneNumberEdit;

  @NonNull
  public final TextView idLoginBindTitleText;

  @NonNull
  public final TextView idLoginMainBindText;

  @NonNull
  public final EditText idLoginMainBindVerifyNumberEdit;

  @NonNull
  public final CheckBox idUserAgreeBindCheckBox;

  /**
   * Private, so instances come only from bind, which has null-checked every argument before this
   * call.
   */
  private FragmentLoginBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idLoginBindAgreeContent, @NonNull TextView idLoginBindAgreeText,
      @NonNull Button idLoginBindNumberButton, @NonNull EditText idLoginBindPhoneNumberEdit,
      @NonNull TextView idLoginBindTitleText, @NonNull TextView idLoginMainBindText,
      @NonNull EditText idLoginMainBindVerifyNumberEdit, @NonNull CheckBox idUserAgreeBindCheckBox) {
    this.rootView = rootView;
    this.idLoginBindAgreeContent = idLoginBindAgreeContent;
    this.idLoginBindAgreeText = idLoginBindAgreeText;
    this.idLoginBindNumberButton = idLoginBindNumberButton;
    this.idLoginBindPhoneNumberEdit = idLoginBindPhoneNumberEdit;
    this.idLoginBindTitleText = idLoginBindTitleText;
    this.idLoginMainBindText = idLoginMainBindText;
    this.idLoginMainBindVerifyNumberEdit = idLoginMainBindVerifyNumberEdit;
    this.idUserAgreeBindCheckBox = idUserAgreeBindCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the layout root, and bind would then search the wrong view. The parent still supplies
    // layout params to the root.
    View root = inflater.inflate(R.layout.fragment_login_bind, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBindBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before it searches, so on a break id still names the view that was not
    // found. For example, if only the phone number field is absent, the first three lookups pass
    // and the block exits with id equal to R.id.id_login_bind_phone_number_edit.
    missingId: {
      id = R.id.id_login_bind_agree_content;
      TextView idLoginBindAgreeContent = ViewBindings.findChildViewById(rootView, id);
      if (idLoginBindAgreeContent == null) {
        break missingId;
      }

      id = R.id.id_login_bind_agree_text;
      TextView idLoginBindAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (idLoginBindAgreeText == null) {
        break missingId;
      }

      id = R.id.id_login_bind_number_button;
      Button idLoginBindNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (idLoginBindNumberButton == null) {
        break missingId;
      }

      id = R.id.id_login_bind_phone_number_edit;
      EditText idLoginBindPhoneNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (idLoginBindPhoneNumberEdit == null) {
        break missingId;
      }

      id = R.id.id_login_bind_title_text;
      TextView idLoginBindTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idLoginBindTitleText == null) {
        break missingId;
      }

      id = R.id.id_login_main_bind_text;
      TextView idLoginMainBindText = ViewBindings.findChildViewById(rootView, id);
      if (idLoginMainBindText == null) {
        break missingId;
      }

      id = R.id.id_login_main_bind_verify_number_edit;
      EditText idLoginMainBindVerifyNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (idLoginMainBindVerifyNumberEdit == null) {
        break missingId;
      }

      id = R.id.id_user_agree_bind_check_box;
      CheckBox idUserAgreeBindCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (idUserAgreeBindCheckBox == null) {
        break missingId;
      }

      // This is reached only when all eight lookups are non-null. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentLoginBindBinding((ConstraintLayout) rootView, idLoginBindAgreeContent,
          idLoginBindAgreeText, idLoginBindNumberButton, idLoginBindPhoneNumberEdit,
          idLoginBindTitleText, idLoginMainBindText, idLoginMainBindVerifyNumberEdit,
          idUserAgreeBindCheckBox);
    }
    // This runs only after a break. getResourceName turns the numeric id into its full
    // package:type/name form so that the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
