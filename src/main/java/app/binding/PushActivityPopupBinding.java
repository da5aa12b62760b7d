/*
 * Binds the push-activity popup: an activity image and a close button under a ConstraintLayout
 * root. inflate builds the tree and passes it to bind, which requires both children. If either is
 * absent, bind raises a NullPointerException naming the first missing id; the close button is
 * checked first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * ViewBinding for {@code pop_window_push_activity}.
 */
public final class PushActivityPopupBinding {
  public final ConstraintLayout root;

  public final ImageView closeButton;

  public final ImageView activityImage;

  public PushActivityPopupBinding(ConstraintLayout root, ImageView closeButton,
      ImageView activityImage) {
    this.root = root;
    this.closeButton = closeButton;
    this.activityImage = activityImage;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static PushActivityPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PushActivityPopupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attaches through the inflater; when attachToParent is true the root is added
    // afterwards, so parent must be non-null.
    View root = inflater.inflate(R.layout.pop_window_push_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PushActivityPopupBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.btn_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_activity;
      ImageView activityImage = ViewBindings.findChildViewById(rootView, id);
      if (activityImage == null) {
        break missingId;
      }

      // rootView is cast, not searched, so a root of another class throws ClassCastException after
      // both lookups succeed.
      return new PushActivityPopupBinding((ConstraintLayout) rootView, closeButton, activityImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
