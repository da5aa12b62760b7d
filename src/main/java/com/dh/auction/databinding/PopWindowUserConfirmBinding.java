/*
 * Wraps the user-confirm popup layout and exposes its title, content text, confirm and cancel text
 * buttons, divider, guide line and layouts as typed fields. Callers either inflate the layout,
 * which then calls bind, or bind an already inflated tree directly. bind checks each required
 * child in the order the fields are declared and throws on the first one that is absent. The
 * outside layout is the root itself, so getRoot and that field return the same view.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class PopWindowUserConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so bind accepts a view of any type with this id.
   */
  @NonNull
  public final View idDividerUserConfirm;

  @NonNull
  public final TextView idUserCancelButton;

  @NonNull
  public final TextView idUserConfirmButton;

  @NonNull
  public final TextView idUserConfirmContentText;

  @NonNull
  public final View idUserConfirmGuideLine;

  @NonNull
  public final ConstraintLayout idUserConfirmInnerLayout;

  @NonNull
  public final ConstraintLayout idUserConfirmOutsideLayout;

  @NonNull
  public final TextView idUserConfirmTitleText;

  private PopWindowUserConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull View idDividerUserConfirm, @NonNull TextView idUserCancelButton,
      @NonNull TextView idUserConfirmButton, @NonNull TextView idUserConfirmContentText,
      @NonNull View idUserConfirmGuideLine, @NonNull ConstraintLayout idUserConfirmInnerLayout,
      @NonNull ConstraintLayout idUserConfirmOutsideLayout,
      @NonNull TextView idUserConfirmTitleText) {
    this.rootView = rootView;
    this.idDividerUserConfirm = idDividerUserConfirm;
    this.idUserCancelButton = idUserCancelButton;
    this.idUserConfirmButton = idUserConfirmButton;
    this.idUserConfirmContentText = idUserConfirmContentText;
    this.idUserConfirmGuideLine = idUserConfirmGuideLine;
    this.idUserConfirmInnerLayout = idUserConfirmInnerLayout;
    this.idUserConfirmOutsideLayout = idUserConfirmOutsideLayout;
    this.idUserConfirmTitleText = idUserConfirmTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowUserConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowUserConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because, if it were true, LayoutInflater would return the parent
    // instead of the inflated view that bind expects. Attaching is done separately below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.pop_window_user_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowUserConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.id_divider_user_confirm;
      // Each lookup searches under rootView. A null result breaks out of the block with id already
      // set to the id just tried.
      View idDividerUserConfirm = ViewBindings.findChildViewById(rootView, id);
      if (idDividerUserConfirm == null) {
        break missingId;
      }

      id = R.id.id_user_cancel_button;
      TextView idUserCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (idUserCancelButton == null) {
        break missingId;
      }

      id = R.id.id_user_confirm_button;
      TextView idUserConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (idUserConfirmButton == null) {
        break missingId;
      }

      id = R.id.id_user_confirm_content_text;
      TextView idUserConfirmContentText = ViewBindings.findChildViewById(rootView, id);
      if (idUserConfirmContentText == null) {
        break missingId;
      }

      id = R.id.id_user_confirm_guide_line;
      View idUserConfirmGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (idUserConfirmGuideLine == null) {
        break missingId;
      }

      id = R.id.id_user_confirm_inner_layout;
      ConstraintLayout idUserConfirmInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (idUserConfirmInnerLayout == null) {
        break missingId;
      }

      // Cast without a lookup. It throws ClassCastException if the layout's root is some other
      // type.
      ConstraintLayout idUserConfirmOutsideLayout = (ConstraintLayout) rootView;

      id = R.id.id_user_confirm_title_text;
      TextView idUserConfirmTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idUserConfirmTitleText == null) {
        break missingId;
      }

      return new PopWindowUserConfirmBinding((ConstraintLayout) rootView, idDividerUserConfirm,
          idUserCancelButton, idUserConfirmButton, idUserConfirmContentText, idUserConfirmGuideLine,
          idUserConfirmInnerLayout, idUserConfirmOutsideLayout, idUserConfirmTitleText);
    }
    // Reached only after a break. For example, with the cancel button absent, id holds the cancel
    // button's id and the message names it, even if the title text is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
