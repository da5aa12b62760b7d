/*
 * Binds the fragment_login_join_type_select layout. bind finds two ConstraintLayout option
 * containers, a back image and two texts, and uses the root itself as idJoinTypeMainLayout.
 * inflate feeds bind with a freshly built tree. The order of the lookups decides which id is
 * reported: the first absent view in that order ends the search with a NullPointerException.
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

public final class FragmentLoginJoinTypeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findChildViewById casts to the declared type, so this view must be a ConstraintLayout in the
   * layout, or bind throws ClassCastException rather than reporting it missing.
   */
  @NonNull
  public final ConstraintLayout idCompanyJoinTypeLayout;

  /**
   * The same object as getRoot(); it is not looked up as a child.
   */
  @NonNull
  public final ConstraintLayout idJoinTypeMainLayout;

  @NonNull
  public final ImageView idJoinTypeSelectBackImage;

  @NonNull
  public final TextView idLoginJoinTitleText;

  @NonNull
  public final TextView idLoginJoinTypeText;

  /**
   * Like idCompanyJoinTypeLayout, this must be a ConstraintLayout in the layout for the lookup's
   * cast to succeed.
   */
  @NonNull
  public final ConstraintLayout idPersonalJoinTypeLayout;

  private FragmentLoginJoinTypeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idCompanyJoinTypeLayout,
      @NonNull ConstraintLayout idJoinTypeMainLayout, @NonNull ImageView idJoinTypeSelectBackImage,
      @NonNull TextView idLoginJoinTitleText, @NonNull TextView idLoginJoinTypeText,
      @NonNull ConstraintLayout idPersonalJoinTypeLayout) {
    this.rootView = rootView;
    this.idCompanyJoinTypeLayout = idCompanyJoinTypeLayout;
    this.idJoinTypeMainLayout = idJoinTypeMainLayout;
    this.idJoinTypeSelectBackImage = idJoinTypeSelectBackImage;
    this.idLoginJoinTitleText = idLoginJoinTitleText;
    this.idLoginJoinTypeText = idLoginJoinTypeText;
    this.idPersonalJoinTypeLayout = idPersonalJoinTypeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginJoinTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginJoinTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand below so that bind still receives the layout root.
    View root = inflater.inflate(R.layout.fragment_login_join_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginJoinTypeSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the first lookup, so if the company container is missing, id already holds its
      // resource when the block exits.
      id = R.id.id_company_join_type_layout;
      ConstraintLayout idCompanyJoinTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (idCompanyJoinTypeLayout == null) {
        break missingId;
      }

      // The cast sits between lookups but does not touch id, so if the back image below is absent,
      // its own id is reported.
      ConstraintLayout idJoinTypeMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_join_type_select_back_image;
      ImageView idJoinTypeSelectBackImage = ViewBindings.findChildViewById(rootView, id);
      if (idJoinTypeSelectBackImage == null) {
        break missingId;
      }

      id = R.id.id_login_join_title_text;
      TextView idLoginJoinTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idLoginJoinTitleText == null) {
        break missingId;
      }

      id = R.id.id_login_join_type_text;
      TextView idLoginJoinTypeText = ViewBindings.findChildViewById(rootView, id);
      if (idLoginJoinTypeText == null) {
        break missingId;
      }

      id = R.id.id_personal_join_type_layout;
      ConstraintLayout idPersonalJoinTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (idPersonalJoinTypeLayout == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as idJoinTypeMainLayout.
      return new FragmentLoginJoinTypeSelectBinding((ConstraintLayout) rootView,
          idCompanyJoinTypeLayout, idJoinTypeMainLayout, idJoinTypeSelectBackImage,
          idLoginJoinTitleText, idLoginJoinTypeText, idPersonalJoinTypeLayout);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
