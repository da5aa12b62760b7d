/*
 * Gives typed access to the image view and ViewPager2 inside the ac_launcher layout. inflate
 * builds the view tree and passes its root to bind, which finds both child views by id and wraps
 * them together with the root. bind throws a NullPointerException that names the first required id
 * it cannot find, so a layout that loses a view fails at binding time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dh.auction.R;

public final class AcLauncherBinding {
  public final ConstraintLayout rootView;

  public final ImageView launcherImage;

  public final ViewPager2 launcherPager;

  /**
   * Same object as rootView, because bind fills this field by casting the root itself.
   */
  public final ConstraintLayout container;

  public AcLauncherBinding(ConstraintLayout rootView, ImageView launcherImage,
      ViewPager2 launcherPager, ConstraintLayout container) {
    this.rootView = rootView;
    this.launcherImage = launcherImage;
    this.launcherPager = launcherPager;
    this.container = container;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AcLauncherBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AcLauncherBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the inflated root rather than the parent, and bind needs
    // that root. A non-null parent still lets the inflater build layout params. When
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.ac_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AcLauncherBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // Example: if launcher_image resolves but launcher_pager does not, id holds launcher_pager
      // when the block exits, and the message names that id.
      id = R.id.launcher_image;
      ImageView launcherImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (launcherImage == null) {
        break missingId;
      }

      id = R.id.launcher_pager;
      ViewPager2 launcherPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (launcherPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // have succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new AcLauncherBinding(container, launcherImage, launcherPager,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
