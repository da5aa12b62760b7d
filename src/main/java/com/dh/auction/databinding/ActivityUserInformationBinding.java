/*
 * Binds the activity_user_information layout to typed fields: a title layout with a back image and
 * a title text, a user icon area with a CircleImageView, an arrow text and an icon text, a
 * recycler, and two more texts. Either inflate path ends in bind, and bind can also wrap a tree
 * the caller already inflated. bind looks up the ten views in a fixed order and throws a
 * NullPointerException with the first missing ID's resource name, so a returned instance never has
 * a null field. The CircleImageView field is the app's own view class and is found the same way as
 * the platform views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.CircleImageView;

public final class ActivityUserInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView idSettingUserInfoRecycler;

  @NonNull
  public final TextView idUserArrowIcon;

  @NonNull
  public final CircleImageView idUserIconImage;

  @NonNull
  public final ConstraintLayout idUserIconImageLayout;

  @NonNull
  public final TextView idUserIconText;

  @NonNull
  public final ImageView idUserInfoBackImage;

  @NonNull
  public final ConstraintLayout idUserInfoTitleLayout;

  @NonNull
  public final TextView idUserInfoTitleText;

  @NonNull
  public final TextView idUserLogOffText;

  @NonNull
  public final TextView idUserLogoutButton;

  /**
   * Private; the only caller is bind, after all ten views were found.
   */
  private ActivityUserInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView idSettingUserInfoRecycler, @NonNull TextView idUserArrowIcon,
      @NonNull CircleImageView idUserIconImage,
      @NonNull ConstraintLayout idUserIconImageLayout, @NonNull TextView idUserIconText,
      @NonNull ImageView idUserInfoBackImage,
      @NonNull ConstraintLayout idUserInfoTitleLayout, @NonNull TextView idUserInfoTitleText,
      @NonNull TextView idUserLogOffText, @NonNull TextView idUserLogoutButton) {
    this.rootView = rootView;
    this.idSettingUserInfoRecycler = idSettingUserInfoRecycler;
    this.idUserArrowIcon = idUserArrowIcon;
    this.idUserIconImage = idUserIconImage;
    this.idUserIconImageLayout = idUserIconImageLayout;
    this.idUserIconText = idUserIconText;
    this.idUserInfoBackImage = idUserInfoBackImage;
    this.idUserInfoTitleLayout = idUserInfoTitleLayout;
    this.idUserInfoTitleText = idUserInfoTitleText;
    this.idUserLogOffText = idUserLogOffText;
    this.idUserLogoutButton = idUserLogoutButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root for bind; with
    // attachToParent true the root is added to parent next, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_user_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run in declaration order; for example, if only the logout button is absent, nine
    // lookups pass, id ends at id_user_logout_button, and that name appears in the exception.
    missingId: {
      id = R.id.id_setting_user_info_recycler;
      RecyclerView idSettingUserInfoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idSettingUserInfoRecycler == null) {
        break missingId;
      }

      id = R.id.id_user_arrow_icon;
      TextView idUserArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (idUserArrowIcon == null) {
        break missingId;
      }

      id = R.id.id_user_icon_image;
      // The found view is assigned straight to the CircleImageView type, so an element with this
      // ID but of another class would fail with ClassCastException rather than the missing-view
      // exception.
      CircleImageView idUserIconImage = ViewBindings.findChildViewById(rootView, id);
      if (idUserIconImage == null) {
        break missingId;
      }

      id = R.id.id_user_icon_image_layout;
      ConstraintLayout idUserIconImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (idUserIconImageLayout == null) {
        break missingId;
      }

      id = R.id.id_user_icon_text;
      TextView idUserIconText = ViewBindings.findChildViewById(rootView, id);
      if (idUserIconText == null) {
        break missingId;
      }

      id = R.id.id_user_info_back_image;
      ImageView idUserInfoBackImage = ViewBindings.findChildViewById(rootView, id);
      if (idUserInfoBackImage == null) {
        break missingId;
      }

      id = R.id.id_user_info_title_layout;
      ConstraintLayout idUserInfoTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (idUserInfoTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_user_info_title_text;
      TextView idUserInfoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idUserInfoTitleText == null) {
        break missingId;
      }

      id = R.id.id_user_log_off_text;
      TextView idUserLogOffText = ViewBindings.findChildViewById(rootView, id);
      if (idUserLogOffText == null) {
        break missingId;
      }

      id = R.id.id_user_logout_button;
      TextView idUserLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (idUserLogoutButton == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout, which matches the type
      // getRoot returns.
      return new ActivityUserInformationBinding((ConstraintLayout) rootView,
          idSettingUserInfoRecycler, idUserArrowIcon, idUserIconImage, idUserIconImageLayout,
          idUserIconText, idUserInfoBackImage, idUserInfoTitleLayout, idUserInfoTitleText,
          idUserLogOffText, idUserLogoutButton);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
