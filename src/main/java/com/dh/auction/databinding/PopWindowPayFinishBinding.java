/*
 * Wraps the pop_window_pay_finish layout in an object holding direct, typed references to its
 * required views. inflate creates the tree and passes the root to bind, which checks five child
 * ids in order and then builds the instance through the private constructor. idPayFinishOutsidePop
 * is the root rather than a child, so it and getRoot return one object.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class PopWindowPayFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idFinishCheckButton;

  @NonNull
  public final TextView idFinishContentText;

  @NonNull
  public final TextView idFinishTitleText;

  @NonNull
  public final ImageView idPayFinishCheckImage;

  @NonNull
  public final ConstraintLayout idPayFinishInnerLayout;

  @NonNull
  public final ConstraintLayout idPayFinishOutsidePop;

  private PopWindowPayFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idFinishCheckButton, @NonNull TextView idFinishContentText,
      @NonNull TextView idFinishTitleText, @NonNull ImageView idPayFinishCheckImage,
      @NonNull ConstraintLayout idPayFinishInnerLayout,
      @NonNull ConstraintLayout idPayFinishOutsidePop) {
    this.rootView = rootView;
    this.idFinishCheckButton = idFinishCheckButton;
    this.idFinishContentText = idFinishContentText;
    this.idFinishTitleText = idFinishTitleText;
    this.idPayFinishCheckImage = idPayFinishCheckImage;
    this.idPayFinishInnerLayout = idPayFinishInnerLayout;
    this.idPayFinishOutsidePop = idPayFinishOutsidePop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowPayFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: there is no parent to size LayoutParams against and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowPayFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching so the call returns the layout root, not the parent; the
    // optional attach follows manually.
    View root = inflater.inflate(R.layout.pop_window_pay_finish, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowPayFinishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exits early on the first null lookup, leaving id at that view's id. Example: if
    // id_finish_title_text is missing, two lookups succeed, the third breaks out and the message
    // names id_finish_title_text.
    missingId: {
      id = R.id.id_finish_check_button;
      Button idFinishCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (idFinishCheckButton == null) {
        break missingId;
      }

      id = R.id.id_finish_content_text;
      TextView idFinishContentText = ViewBindings.findChildViewById(rootView, id);
      if (idFinishContentText == null) {
        break missingId;
      }

      id = R.id.id_finish_title_text;
      TextView idFinishTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idFinishTitleText == null) {
        break missingId;
      }

      id = R.id.id_pay_finish_check_image;
      ImageView idPayFinishCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (idPayFinishCheckImage == null) {
        break missingId;
      }

      id = R.id.id_pay_finish_inner_layout;
      ConstraintLayout idPayFinishInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (idPayFinishInnerLayout == null) {
        break missingId;
      }

      // The root is cast, not searched for, so passing a view that is not a ConstraintLayout ends
      // in ClassCastException after the five lookups.
      ConstraintLayout idPayFinishOutsidePop = (ConstraintLayout) rootView;

      return new PopWindowPayFinishBinding((ConstraintLayout) rootView, idFinishCheckButton,
          idFinishContentText, idFinishTitleText, idPayFinishCheckImage, idPayFinishInnerLayout,
          idPayFinishOutsidePop);
    }
    // getResourceName turns the integer id into a package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
