/*
 * Binds a search input row: an edit field, an icon and three text views, all inside a
 * ConstraintLayout root that is stored as both root and container. bind, the only factory, takes a
 * root inflated elsewhere, resolves each child by id and throws on the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class SearchInputBinding {
  public final ConstraintLayout root;

  public final EditText editText;

  public final ImageView icon;

  public final ConstraintLayout container;

  public final TextView signText;

  public final TextView tipText;

  public final TextView titleText;

  public SearchInputBinding(ConstraintLayout root, EditText editText, ImageView icon,
      ConstraintLayout container, TextView signText, TextView tipText, TextView titleText) {
    this.root = root;
    this.editText = editText;
    this.icon = icon;
    this.container = container;
    this.signText = signText;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  /**
   * The children are resolved below the root, never the root itself, so the root is cast instead
   * of searched.
   */
  public static SearchInputBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et;
      EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This cast runs between lookups and leaves id alone, so a root of the wrong type throws
      // ClassCastException before sign is looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.sign;
      TextView signText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The same container object fills both root and container.
      return new SearchInputBinding(container, editText, icon, container,
          signText, tipText, titleText);
    }
    // id holds the first missing child's id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return root;
  }
}
