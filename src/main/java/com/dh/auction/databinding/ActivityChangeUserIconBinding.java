/*
 * Holds typed references to the views of the change-user-icon screen, so callers reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind looks up each required child by resource id and stops with a NullPointerException naming
 * the first one absent. getRoot then returns the same root view that bind received.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ActivityChangeUserIconBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idChangeUserBackImage;

  @NonNull
  public final TextView idChangeUserFinishText;

  @NonNull
  public final ConstraintLayout idChangeUserIconTitleLayout;

  @NonNull
  public final TextView idChangeUserTitleText;

  @NonNull
  public final ImageView idUserIconPickImage;

  private ActivityChangeUserIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idChangeUserBackImage, @NonNull TextView idChangeUserFinishText,
      @NonNull ConstraintLayout idChangeUserIconTitleLayout,
      @NonNull TextView idChangeUserTitleText, @NonNull ImageView idUserIconPickImage) {
    this.rootView = rootView;
    this.idChangeUserBackImage = idChangeUserBackImage;
    this.idChangeUserFinishText = idChangeUserFinishText;
    this.idChangeUserIconTitleLayout = idChangeUserIconTitleLayout;
    this.idChangeUserTitleText = idChangeUserTitleText;
    this.idUserIconPickImage = idUserIconPickImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeUserIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root gets no layout params from a
    // parent and the caller must place it in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeUserIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then attaches by hand, while passing parent still lets the
    // inflater build layout params for it. If attachToParent is true, parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_change_user_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeUserIconBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds the id of the first view
      // not found; views after it are never checked.
      id = R.id.id_change_user_back_image;
      ImageView idChangeUserBackImage = ViewBindings.findChildViewById(rootView, id);
      if (idChangeUserBackImage == null) {
        break missingId;
      }

      id = R.id.id_change_user_finish_text;
      TextView idChangeUserFinishText = ViewBindings.findChildViewById(rootView, id);
      if (idChangeUserFinishText == null) {
        break missingId;
      }

      id = R.id.id_change_user_icon_title_layout;
      ConstraintLayout idChangeUserIconTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (idChangeUserIconTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_change_user_title_text;
      TextView idChangeUserTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idChangeUserTitleText == null) {
        break missingId;
      }

      id = R.id.id_user_icon_pick_image;
      ImageView idUserIconPickImage = ViewBindings.findChildViewById(rootView, id);
      if (idUserIconPickImage == null) {
        break missingId;
      }

      return new ActivityChangeUserIconBinding((ConstraintLayout) rootView, idChangeUserBackImage,
          idChangeUserFinishText, idChangeUserIconTitleLayout, idChangeUserTitleText,
          idUserIconPickImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
