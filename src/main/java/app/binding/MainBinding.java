/*
 * Binds the main screen layout, activity_main, to typed fields for its pager, bottom navigation
 * and included loading layout. inflate builds the layout and calls bind. bind casts the root,
 * looks up the three children in order, and stops at the first absent one by throwing a
 * NullPointerException with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dh.auction.R;
import com.dh.auction.view.BottomNavView;

public final class MainBinding {
  public final ConstraintLayout rootLayout;

  /**
   * Same object as rootLayout, since bind passes the root for both.
   */
  public final ConstraintLayout rootContainer;

  public final ViewPager2 pager;

  /**
   * Nested binding over the included loading layout's root.
   */
  public final HomeProgressBinding loadingBinding;

  public final BottomNavView bottomNav;

  public MainBinding(ConstraintLayout rootLayout, ConstraintLayout rootContainer,
      ViewPager2 pager, HomeProgressBinding loadingBinding,
      BottomNavView bottomNav) {
    this.rootLayout = rootLayout;
    this.rootContainer = rootContainer;
    this.pager = pager;
    this.loadingBinding = loadingBinding;
    this.bottomNav = bottomNav;
  }

  public ConstraintLayout getRootView() {
    return rootLayout;
  }

  public static MainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null for addView.
   */
  public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any absent child is reported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.id_view_pager2;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingBinding = ViewBindings.findChildViewById(rootView, id);
      if (loadingBinding == null) {
        break missingId;
      }
      HomeProgressBinding binding_loadingBinding = HomeProgressBinding.bind(loadingBinding);

      id = R.id.nav_view_for_pager;
      BottomNavView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      return new MainBinding((ConstraintLayout) rootView, rootLayout, pager, binding_loadingBinding,
          bottomNav);
    }
    // id still holds the lookup that failed; for example, nav_view_for_pager if only the bottom
    // navigation is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
