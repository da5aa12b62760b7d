/*
 * Binds the fragment_login_company_join layout. bind finds a back image, a data text and an
 * included section, and binds that section's own views by passing it to
 * IncludeLoginCompanyJoinLayoutBinding.bind. The root view also serves as idCompanyJoinMainLayout,
 * so that field and getRoot() return the same ConstraintLayout. inflate feeds bind. Any absent
 * child ends the lookups with a NullPointerException that names its id.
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

public final class FragmentLoginCompanyJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout idCompanyJoinMainLayout;

  /**
   * A nested binding rather than a View; the included section's children are read through it.
   */
  @NonNull
  public final IncludeLoginCompanyJoinLayoutBinding idCompanyJoinTypeMainPage;

  @NonNull
  public final ImageView idJoinCompanyBackImage;

  @NonNull
  public final TextView idJoinCompanyDataText;

  private FragmentLoginCompanyJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idCompanyJoinMainLayout,
      @NonNull IncludeLoginCompanyJoinLayoutBinding idCompanyJoinTypeMainPage,
      @NonNull ImageView idJoinCompanyBackImage, @NonNull TextView idJoinCompanyDataText) {
    this.rootView = rootView;
    this.idCompanyJoinMainLayout = idCompanyJoinMainLayout;
    this.idCompanyJoinTypeMainPage = idCompanyJoinTypeMainPage;
    this.idJoinCompanyBackImage = idJoinCompanyBackImage;
    this.idJoinCompanyDataText = idJoinCompanyDataText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginCompanyJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller is responsible for attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginCompanyJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so that bind always receives the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_login_company_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginCompanyJoinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root's own id cannot be found by findChildViewById, which searches only beneath the
      // root, so the field is taken by casting. No null check is needed, and id is left unchanged.
      ConstraintLayout idCompanyJoinMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_company_join_type_main_page;
      View idCompanyJoinTypeMainPage = ViewBindings.findChildViewById(rootView, id);
      if (idCompanyJoinTypeMainPage == null) {
        break missingId;
      }
      // The nested binding is built before the back image is checked, so it is created even when a
      // later lookup then fails.
      IncludeLoginCompanyJoinLayoutBinding binding_idCompanyJoinTypeMainPage = IncludeLoginCompanyJoinLayoutBinding.bind(idCompanyJoinTypeMainPage);

      id = R.id.id_join_company_back_image;
      ImageView idJoinCompanyBackImage = ViewBindings.findChildViewById(rootView, id);
      if (idJoinCompanyBackImage == null) {
        break missingId;
      }

      id = R.id.id_join_company_data_text;
      TextView idJoinCompanyDataText = ViewBindings.findChildViewById(rootView, id);
      if (idJoinCompanyDataText == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as idCompanyJoinMainLayout.
      return new FragmentLoginCompanyJoinBinding((ConstraintLayout) rootView, idCompanyJoinMainLayout,
          binding_idCompanyJoinTypeMainPage, idJoinCompanyBackImage, idJoinCompanyDataText);
    }
    // Reached only through a break, with id holding the first missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
