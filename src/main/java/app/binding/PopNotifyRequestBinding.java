/*
 * Binds a pop-up layout made of an ImageView, four TextViews and an inner ConstraintLayout under a
 * ConstraintLayout root. The one-argument inflate delegates with a null parent and no attach. The
 * three-argument form adds the view to the parent when asked, and both end in bind. bind resolves
 * six ids in order and builds the binding, or throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class PopNotifyRequestBinding {
  public final ConstraintLayout rootView;

  public final ImageView bgImage;

  public final TextView content;

  public final ConstraintLayout innerLayout;

  public final TextView leftButton;

  /**
   * Same object as rootView: bind passes the cast root for both.
   */
  public final ConstraintLayout container;

  public final TextView rightButton;

  public final TextView title;

  public PopNotifyRequestBinding(ConstraintLayout rootView, ImageView bgImage,
      TextView content, ConstraintLayout innerLayout,
      TextView leftButton, ConstraintLayout container,
      TextView rightButton, TextView title) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.content = content;
    this.innerLayout = innerLayout;
    this.leftButton = leftButton;
    this.container = container;
    this.rightButton = rightButton;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PopNotifyRequestBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied to it at inflation.
    return inflate(inflater, null, false);
  }

  public static PopNotifyRequestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays off so the inflated root is returned for bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pop_notify_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopNotifyRequestBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.bg_im;
      // Example: if bg_im and content resolve but inner_layout does not, id holds inner_layout at
      // the break, and the message names it.
      ImageView bgImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.left_bt;
      TextView leftButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of another class fails with ClassCastException
      // only after the first four ids resolve.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.right_bt;
      TextView rightButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // container is passed twice, once as the root and once as the container field.
      return new PopNotifyRequestBinding(container, bgImage, content, innerLayout,
          leftButton, container, rightButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
