/*
 * Inflates the pop_window_privacy layout and binds its ConstraintLayout root and five children to
 * final fields. Both inflate variants end in bind, which stops with a NullPointerException naming
 * the first id it cannot find, and getRoot then returns the root that was bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class PrivacyPopupBinding {
  public final ConstraintLayout rootView;

  public final TextView popBottomBtn;

  public final TextView popContent;

  public final ConstraintLayout popInnerLayout;

  /**
   * The same object as rootView, taken from the cast root rather than looked up by id.
   */
  public final ConstraintLayout popLayout;

  public final TextView popTitle;

  public final TextView popTopBtn;

  public PrivacyPopupBinding(ConstraintLayout rootView, TextView popBottomBtn, TextView popContent,
      ConstraintLayout popInnerLayout, ConstraintLayout popLayout, TextView popTitle,
      TextView popTopBtn) {
    this.rootView = rootView;
    this.popBottomBtn = popBottomBtn;
    this.popContent = popContent;
    this.popInnerLayout = popInnerLayout;
    this.popLayout = popLayout;
    this.popTitle = popTitle;
    this.popTopBtn = popTopBtn;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout parameters are created for the root and nothing is
   * attached.
   */
  public static PrivacyPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Keeps attachToRoot false so that bind gets the layout's own root rather than the parent.
   * Attaching is done by addView, which needs a non-null parent whenever attachToParent is true.
   */
  public static PrivacyPopupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_window_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks five ids in the order written; if both pop_bottom_btn and pop_top_btn were absent, only
   * pop_bottom_btn would be named.
   */
  public static PrivacyPopupBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.pop_bottom_btn;
      TextView popBottomBtn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (popBottomBtn == null) {
        break missingId;
      }

      id = R.id.pop_content;
      TextView popContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (popContent == null) {
        break missingId;
      }

      id = R.id.pop_inner_layout;
      ConstraintLayout popInnerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (popInnerLayout == null) {
        break missingId;
      }

      // This cast comes after three lookups, so a root that is not a ConstraintLayout fails here
      // with ClassCastException only when those three views were found.
      ConstraintLayout popLayout = (ConstraintLayout) rootView;

      id = R.id.pop_title;
      TextView popTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (popTitle == null) {
        break missingId;
      }

      id = R.id.pop_top_btn;
      TextView popTopBtn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (popTopBtn == null) {
        break missingId;
      }

      return new PrivacyPopupBinding((ConstraintLayout) rootView, popBottomBtn, popContent,
          popInnerLayout, popLayout, popTitle, popTopBtn);
    }
    // The message carries the package:type/entry name of the id recorded before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
