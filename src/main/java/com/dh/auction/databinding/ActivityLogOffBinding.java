/*
 * Holds typed references to the views of the log-off screen, among them an EditText, a Button and
 * several text views. inflate builds the layout and hands its root to bind, which resolves the
 * nine required children by id in order. The first absent one stops binding with a
 * NullPointerException naming it. Otherwise the constructor stores them all for getRoot and direct
 * field access.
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

public final class ActivityLogOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idCurrentBandPhoneTip;

  @NonNull
  public final ImageView idLogOffBackImage;

  /**
   * Declared as TextView although its name ends in Button, so the layout must put a TextView or a
   * subclass of it under this id.
   */
  @NonNull
  public final TextView idLogOffGetVerifyCodeButton;

  @NonNull
  public final Button idLogOffLoginButton;

  @NonNull
  public final TextView idLogOffTitleText;

  @NonNull
  public final TextView idLogOffTitleTipText;

  @NonNull
  public final EditText idLogOffVerifyNumberEdit;

  @NonNull
  public final TextView idRerTip;

  @NonNull
  public final ConstraintLayout idVerifyLayout;

  private ActivityLogOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idCurrentBandPhoneTip, @NonNull ImageView idLogOffBackImage,
      @NonNull TextView idLogOffGetVerifyCodeButton, @NonNull Button idLogOffLoginButton,
      @NonNull TextView idLogOffTitleText, @NonNull TextView idLogOffTitleTipText,
      @NonNull EditText idLogOffVerifyNumberEdit, @NonNull TextView idRerTip,
      @NonNull ConstraintLayout idVerifyLayout) {
    this.rootView = rootView;
    this.idCurrentBandPhoneTip = idCurrentBandPhoneTip;
    this.idLogOffBackImage = idLogOffBackImage;
    this.idLogOffGetVerifyCodeButton = idLogOffGetVerifyCodeButton;
    this.idLogOffLoginButton = idLogOffLoginButton;
    this.idLogOffTitleText = idLogOffTitleText;
    this.idLogOffTitleTipText = idLogOffTitleTipText;
    this.idLogOffVerifyNumberEdit = idLogOffVerifyNumberEdit;
    this.idRerTip = idRerTip;
    this.idVerifyLayout = idVerifyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done afterwards through addView, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_log_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOffBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // Each lookup first records its id, so after a break id names the first missing view and the
      // rest are left unchecked.
      id = R.id.id_current_band_phone_tip;
      TextView idCurrentBandPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (idCurrentBandPhoneTip == null) {
        break missingId;
      }

      id = R.id.id_log_off_back_image;
      ImageView idLogOffBackImage = ViewBindings.findChildViewById(rootView, id);
      if (idLogOffBackImage == null) {
        break missingId;
      }

      id = R.id.id_log_off_get_verify_code_button;
      TextView idLogOffGetVerifyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (idLogOffGetVerifyCodeButton == null) {
        break missingId;
      }

      id = R.id.id_log_off_login_button;
      Button idLogOffLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (idLogOffLoginButton == null) {
        break missingId;
      }

      id = R.id.id_log_off_title_text;
      TextView idLogOffTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idLogOffTitleText == null) {
        break missingId;
      }

      id = R.id.id_log_off_title_tip_text;
      TextView idLogOffTitleTipText = ViewBindings.findChildViewById(rootView, id);
      if (idLogOffTitleTipText == null) {
        break missingId;
      }

      id = R.id.id_log_off_verify_number_edit;
      // A view under this id that is not an EditText makes this assignment throw
      // ClassCastException rather than the missing-view error below.
      EditText idLogOffVerifyNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (idLogOffVerifyNumberEdit == null) {
        break missingId;
      }

      id = R.id.id_rer_tip;
      TextView idRerTip = ViewBindings.findChildViewById(rootView, id);
      if (idRerTip == null) {
        break missingId;
      }

      id = R.id.id_verify_layout;
      ConstraintLayout idVerifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (idVerifyLayout == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded. The root cast requires the layout's top element
      // to be a ConstraintLayout.
      return new ActivityLogOffBinding((ConstraintLayout) rootView, idCurrentBandPhoneTip,
          idLogOffBackImage, idLogOffGetVerifyCodeButton, idLogOffLoginButton, idLogOffTitleText,
          idLogOffTitleTipText, idLogOffVerifyNumberEdit, idRerTip, idVerifyLayout);
    }
    // getResourceName turns the int id that broke the block into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
