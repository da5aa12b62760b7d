/*
 * Binds the fragment_login_main layout, which holds an outer LinearLayout and an included
 * main-page section. bind finds both and wraps the section in IncludeLoginMainPageBinding, so its
 * contents are reached through includeLoginMainPage. If either lookup fails, bind throws a
 * NullPointerException naming the missing id.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class FragmentLoginMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout idLoginOutsideLayout;

  /**
   * A nested binding for the included section, not a plain View.
   */
  @NonNull
  public final IncludeLoginMainPageBinding includeLoginMainPage;

  private FragmentLoginMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout idLoginOutsideLayout,
      @NonNull IncludeLoginMainPageBinding includeLoginMainPage) {
    this.rootView = rootView;
    this.idLoginOutsideLayout = idLoginOutsideLayout;
    this.includeLoginMainPage = includeLoginMainPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is left detached; the caller must add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind gets the inflated root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.fragment_login_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.id_login_outside_layout;
      LinearLayout idLoginOutsideLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLoginOutsideLayout == null) {
        break missingId;
      }

      id = R.id.include_login_main_page;
      // Fetched as a plain View because only its presence is checked here; typed access to it
      // comes from the nested binding.
      View includeLoginMainPage = ViewBindings.findChildViewById(rootView, id);
      if (includeLoginMainPage == null) {
        break missingId;
      }
      IncludeLoginMainPageBinding binding_includeLoginMainPage = IncludeLoginMainPageBinding.bind(includeLoginMainPage);

      // Both children are present at this point; the cast still requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentLoginMainBinding((ConstraintLayout) rootView, idLoginOutsideLayout,
          binding_includeLoginMainPage);
    }
    // Reached only through a break; id names whichever of the two views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
