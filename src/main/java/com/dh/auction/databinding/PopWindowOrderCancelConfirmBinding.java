/*
 * Binds the pop_window_order_cancel_confirm layout to an object whose final fields reference its
 * required views. The inflate overloads inflate the tree and delegate to bind. bind resolves each
 * view by id one after another and constructs the instance only when every one was found. getRoot
 * and idOrderCancelMainMainLayout both give back the inflated root, so the two are
 * interchangeable.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class PopWindowOrderCancelConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idCancelConfirmButton;

  @NonNull
  public final TextView idCancelContentText;

  /**
   * Typed as a plain View, so bind accepts any view class under this id; only View methods are
   * available without a cast.
   */
  @NonNull
  public final View idCancelLineOne;

  @NonNull
  public final Button idCancelNoButton;

  @NonNull
  public final TextView idCancelTitleText;

  @NonNull
  public final ConstraintLayout idOrderCancelInnerLayout;

  /**
   * Holds the root view itself; bind assigns it without an id lookup.
   */
  @NonNull
  public final ConstraintLayout idOrderCancelMainMainLayout;

  private PopWindowOrderCancelConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idCancelConfirmButton, @NonNull TextView idCancelContentText,
      @NonNull View idCancelLineOne, @NonNull Button idCancelNoButton,
      @NonNull TextView idCancelTitleText, @NonNull ConstraintLayout idOrderCancelInnerLayout,
      @NonNull ConstraintLayout idOrderCancelMainMainLayout) {
    this.rootView = rootView;
    this.idCancelConfirmButton = idCancelConfirmButton;
    this.idCancelContentText = idCancelContentText;
    this.idCancelLineOne = idCancelLineOne;
    this.idCancelNoButton = idCancelNoButton;
    this.idCancelTitleText = idCancelTitleText;
    this.idOrderCancelInnerLayout = idOrderCancelInnerLayout;
    this.idOrderCancelMainMainLayout = idOrderCancelMainMainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowOrderCancelConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the caller gets a detached tree whose root layout attributes
    // get no parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowOrderCancelConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the next lines so root stays the inflated layout, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.pop_window_order_cancel_confirm, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowOrderCancelConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out to the throw below, and id still holds the id just tried.
    // For example, a tree lacking only id_cancel_no_button fails after three successful lookups
    // and reports that id.
    missingId: {
      id = R.id.id_cancel_confirm_button;
      Button idCancelConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (idCancelConfirmButton == null) {
        break missingId;
      }

      id = R.id.id_cancel_content_text;
      TextView idCancelContentText = ViewBindings.findChildViewById(rootView, id);
      if (idCancelContentText == null) {
        break missingId;
      }

      id = R.id.id_cancel_line_one;
      View idCancelLineOne = ViewBindings.findChildViewById(rootView, id);
      if (idCancelLineOne == null) {
        break missingId;
      }

      id = R.id.id_cancel_no_button;
      Button idCancelNoButton = ViewBindings.findChildViewById(rootView, id);
      if (idCancelNoButton == null) {
        break missingId;
      }

      id = R.id.id_cancel_title_text;
      TextView idCancelTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idCancelTitleText == null) {
        break missingId;
      }

      id = R.id.id_order_cancel_inner_layout;
      ConstraintLayout idOrderCancelInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (idOrderCancelInnerLayout == null) {
        break missingId;
      }

      // Cast after all six lookups succeed, so a root that is not a ConstraintLayout is reported
      // as ClassCastException only when every child exists.
      ConstraintLayout idOrderCancelMainMainLayout = (ConstraintLayout) rootView;

      return new PopWindowOrderCancelConfirmBinding((ConstraintLayout) rootView,
          idCancelConfirmButton, idCancelContentText, idCancelLineOne, idCancelNoButton,
          idCancelTitleText, idOrderCancelInnerLayout, idOrderCancelMainMainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
