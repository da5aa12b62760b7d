/*
 * Binds the personal center layout to typed view references. inflate builds the view tree from
 * R.layout.fragment_personal_center and passes it to bind, which looks up each required child by
 * ID. Four of those children are included layouts, so bind wraps each found view in that layout's
 * own binding class, and that class's bind checks the nested views the same way. The root must be
 * a ConstraintLayout, and all seven lookups must succeed before the constructor runs, so a caller
 * holding an instance can use every public field without null checks.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class FragmentPersonalCenterBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, as the ViewBinding interface requires; this is the
   * view a caller attaches to the screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for the included layout rather than a plain View, so the included layout's own
   * child views are reached through this object's fields.
   */
  @NonNull
  public final IncludePersonalCenterContentLayoutOneBinding idContentLayoutOne;

  @NonNull
  public final IncludePersonalCenterContentLayoutThreeBinding idContentLayoutThree;

  @NonNull
  public final IncludePersonalCenterContentLayoutTwoBinding idContentLayoutTwo;

  @NonNull
  public final NestedScrollView idPersonalCenterContentScroll;

  @NonNull
  public final IncludePersonalCenterTitleLayoutBinding idPersonalCenterTitleLayout;

  @NonNull
  public final ConstraintLayout idPersonalContentLayout;

  @NonNull
  public final IncludeLogoutDefaultLayoutBinding includeLogoutPersonalCenterDefaultLayout;

  private FragmentPersonalCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludePersonalCenterContentLayoutOneBinding idContentLayoutOne,
      @NonNull IncludePersonalCenterContentLayoutThreeBinding idContentLayoutThree,
      @NonNull IncludePersonalCenterContentLayoutTwoBinding idContentLayoutTwo,
      @NonNull NestedScrollView idPersonalCenterContentScroll,
      @NonNull IncludePersonalCenterTitleLayoutBinding idPersonalCenterTitleLayout,
      @NonNull ConstraintLayout idPersonalContentLayout,
      @NonNull IncludeLogoutDefaultLayoutBinding includeLogoutPersonalCenterDefaultLayout) {
    this.rootView = rootView;
    this.idContentLayoutOne = idContentLayoutOne;
    this.idContentLayoutThree = idContentLayoutThree;
    this.idContentLayoutTwo = idContentLayoutTwo;
    this.idPersonalCenterContentScroll = idPersonalCenterContentScroll;
    this.idPersonalCenterTitleLayout = idPersonalCenterTitleLayout;
    this.idPersonalContentLayout = idPersonalContentLayout;
    this.includeLogoutPersonalCenterDefaultLayout = includeLogoutPersonalCenterDefaultLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container-specific layout parameters until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterward, because with true the inflater returns
    // the parent instead of the new root, and bind needs the root. Passing the parent still lets
    // the root's layout attributes become parameters that fit that parent.
    View root = inflater.inflate(R.layout.fragment_personal_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalCenterBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails and control breaks out of the labeled block,
    // id still holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.id_content_layout_one;
      // findChildViewById searches the views below rootView, skipping rootView itself, and returns
      // null when no descendant has the ID.
      View idContentLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (idContentLayoutOne == null) {
        break missingId;
      }
      // Delegates to the included layout's bind, which can throw for a view missing inside the
      // include even though the include's root was found here.
      IncludePersonalCenterContentLayoutOneBinding binding_idContentLayoutOne = IncludePersonalCenterContentLayoutOneBinding.bind(idContentLayoutOne);

      id = R.id.id_content_layout_three;
      View idContentLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (idContentLayoutThree == null) {
        break missingId;
      }
      IncludePersonalCenterContentLayoutThreeBinding binding_idContentLayoutThree = IncludePersonalCenterContentLayoutThreeBinding.bind(idContentLayoutThree);

      id = R.id.id_content_layout_two;
      View idContentLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (idContentLayoutTwo == null) {
        break missingId;
      }
      IncludePersonalCenterContentLayoutTwoBinding binding_idContentLayoutTwo = IncludePersonalCenterContentLayoutTwoBinding.bind(idContentLayoutTwo);

      id = R.id.id_personal_center_content_scroll;
      NestedScrollView idPersonalCenterContentScroll = ViewBindings.findChildViewById(rootView, id);
      if (idPersonalCenterContentScroll == null) {
        break missingId;
      }

      id = R.id.id_personal_center_title_layout;
      View idPersonalCenterTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (idPersonalCenterTitleLayout == null) {
        break missingId;
      }
      IncludePersonalCenterTitleLayoutBinding binding_idPersonalCenterTitleLayout = IncludePersonalCenterTitleLayoutBinding.bind(idPersonalCenterTitleLayout);

      id = R.id.id_personal_content_layout;
      ConstraintLayout idPersonalContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (idPersonalContentLayout == null) {
        break missingId;
      }

      id = R.id.include_logout_personal_center_default_layout;
      View includeLogoutPersonalCenterDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLogoutPersonalCenterDefaultLayout == null) {
        break missingId;
      }
      IncludeLogoutDefaultLayoutBinding binding_includeLogoutPersonalCenterDefaultLayout = IncludeLogoutDefaultLayoutBinding.bind(includeLogoutPersonalCenterDefaultLayout);

      // Reached only when every lookup above returned non-null; the cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new FragmentPersonalCenterBinding((ConstraintLayout) rootView,
          binding_idContentLayoutOne, binding_idContentLayoutThree, binding_idContentLayoutTwo,
          idPersonalCenterContentScroll, binding_idPersonalCenterTitleLayout,
          idPersonalContentLayout, binding_includeLogoutPersonalCenterDefaultLayout);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, such as
    // com.dh.auction:id/id_content_layout_two. Only the first missing view in lookup order is
    // reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
