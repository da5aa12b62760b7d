/*
 * Gives typed access to the main screen's views. inflate loads the activity_main layout and passes
 * its root to bind. bind finds the pager and the bottom navigation child, then either returns a
 * binding holding them or throws, naming the first child it could not find. The fields are set
 * once in the private constructor, so a binding stays tied to the one view tree it was built from.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dh.auction.R;
import com.dh.auction.view.BottomNavView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ViewPager2 idViewPager2;

  @NonNull
  public final BottomNavView navViewForPager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ViewPager2 idViewPager2,
      @NonNull BottomNavView navViewForPager) {
    this.rootView = rootView;
    this.container = container;
    this.idViewPager2 = idViewPager2;
    this.navViewForPager = navViewForPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent while still
    // returning the inflated root itself; the attach, if asked for, happens on the next step and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // container and the private root field end up as the same object, the root cast to
    // ConstraintLayout; a root of any other class fails here with ClassCastException.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.id_view_pager2;
      ViewPager2 idViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (idViewPager2 == null) {
        break missingId;
      }

      id = R.id.nav_view_for_pager;
      BottomNavView navViewForPager = ViewBindings.findChildViewById(rootView, id);
      if (navViewForPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, container, idViewPager2,
          navViewForPager);
    }
    // id still holds the lookup that failed, so the message names it, for example one ending in
    // id/nav_view_for_pager when only the bottom navigation is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
