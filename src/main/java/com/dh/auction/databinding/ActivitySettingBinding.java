/*
 * Binds the activity_setting layout to public final fields: a title layout with a back image and a
 * title text, plus six further text views. The two inflate methods create the view tree from the
 * layout and pass it to bind, and callers can also use bind on a tree they already have. bind
 * finds the nine child views one by one in a fixed order, and the first missing one stops the
 * search and raises a NullPointerException carrying its resource name. getRoot hands back the
 * ConstraintLayout root that bind received.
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

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, typed as ConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idLogoutDataText;

  @NonNull
  public final TextView idMyJoinDataText;

  @NonNull
  public final TextView idServiceDataText;

  @NonNull
  public final ImageView idSettingBackImage;

  @NonNull
  public final ConstraintLayout idSettingTitleLayout;

  @NonNull
  public final TextView idSettingTitleText;

  @NonNull
  public final TextView idUpdatePasswordDataText;

  @NonNull
  public final TextView idUpdatePhoneNumberDataText;

  @NonNull
  public final TextView idUserSecretDataText;

  /**
   * Takes views that bind has already found; callers cannot skip those checks because the
   * constructor is private.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idLogoutDataText, @NonNull TextView idMyJoinDataText,
      @NonNull TextView idServiceDataText, @NonNull ImageView idSettingBackImage,
      @NonNull ConstraintLayout idSettingTitleLayout, @NonNull TextView idSettingTitleText,
      @NonNull TextView idUpdatePasswordDataText,
      @NonNull TextView idUpdatePhoneNumberDataText, @NonNull TextView idUserSecretDataText) {
    this.rootView = rootView;
    this.idLogoutDataText = idLogoutDataText;
    this.idMyJoinDataText = idMyJoinDataText;
    this.idServiceDataText = idServiceDataText;
    this.idSettingBackImage = idSettingBackImage;
    this.idSettingTitleLayout = idSettingTitleLayout;
    this.idSettingTitleText = idSettingTitleText;
    this.idUpdatePasswordDataText = idUpdatePasswordDataText;
    this.idUpdatePhoneNumberDataText = idUpdatePhoneNumberDataText;
    this.idUserSecretDataText = idUserSecretDataText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment, so the caller places getRoot in the screen
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of the parent, which
    // is what bind needs; attaching is then done separately with addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step sets id before its lookup, so whichever check fails, id already names the view
    // that was not found; for example, a missing password text leaves id at
    // id_update_password_data_text after the six earlier views were found.
    missingId: {
      id = R.id.id_logout_data_text;
      TextView idLogoutDataText = ViewBindings.findChildViewById(rootView, id);
      if (idLogoutDataText == null) {
        break missingId;
      }

      id = R.id.id_my_join_data_text;
      TextView idMyJoinDataText = ViewBindings.findChildViewById(rootView, id);
      if (idMyJoinDataText == null) {
        break missingId;
      }

      id = R.id.id_service_data_text;
      TextView idServiceDataText = ViewBindings.findChildViewById(rootView, id);
      if (idServiceDataText == null) {
        break missingId;
      }

      id = R.id.id_setting_back_image;
      ImageView idSettingBackImage = ViewBindings.findChildViewById(rootView, id);
      if (idSettingBackImage == null) {
        break missingId;
      }

      id = R.id.id_setting_title_layout;
      ConstraintLayout idSettingTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (idSettingTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_setting_title_text;
      TextView idSettingTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idSettingTitleText == null) {
        break missingId;
      }

      id = R.id.id_update_password_data_text;
      TextView idUpdatePasswordDataText = ViewBindings.findChildViewById(rootView, id);
      if (idUpdatePasswordDataText == null) {
        break missingId;
      }

      id = R.id.id_update_phone_number_data_text;
      TextView idUpdatePhoneNumberDataText = ViewBindings.findChildViewById(rootView, id);
      if (idUpdatePhoneNumberDataText == null) {
        break missingId;
      }

      id = R.id.id_user_secret_data_text;
      TextView idUserSecretDataText = ViewBindings.findChildViewById(rootView, id);
      if (idUserSecretDataText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so no field is ever null.
      return new ActivitySettingBinding((ConstraintLayout) rootView, idLogoutDataText,
          idMyJoinDataText, idServiceDataText, idSettingBackImage, idSettingTitleLayout,
          idSettingTitleText, idUpdatePasswordDataText, idUpdatePhoneNumberDataText,
          idUserSecretDataText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
