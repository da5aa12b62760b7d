/*
 * Holds typed references to the views of one layout whose root is a ConstraintLayout, so callers
 * can reach its children without repeated id lookups. The static bind method looks up each
 * required child under a given root in a fixed order. It stops at the first child that is absent
 * and throws with that id's resource name; otherwise it passes all views to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

/**
 * The type Arrow title binding.
 */
public final class ArrowTitleBinding {
  /**
   * Same object as containerLayout, since bind passes the cast root for both parameters.
   */
  public final ConstraintLayout rootView;

  /**
   * The Arrow.
   */
  public final ImageView arrow;

  /**
   * The Back view.
   */
  public final View backView;

  /**
   * The Content tv.
   */
  public final TextView contentTv;

  /**
   * The Exa tv.
   */
  public final TextView exaTv;

  /**
   * The Im.
   */
  public final ImageView im;

  /**
   * The Container layout.
   */
  public final ConstraintLayout containerLayout;

  /**
   * The Title.
   */
  public final TextView title;

  public ArrowTitleBinding(ConstraintLayout rootView, ImageView arrow,
      View backView, TextView contentTv, TextView exaTv,
      ImageView im, ConstraintLayout containerLayout, TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.backView = backView;
    this.contentTv = contentTv;
    this.exaTv = exaTv;
    this.im = im;
    this.containerLayout = containerLayout;
    this.title = title;
  }

  /**
   * Bind arrow title binding.
   *
   * @param rootView the root view
   * @return the arrow title binding
   */
  public static ArrowTitleBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw below, with id
    // still holding the lookup that failed.
    missingId:
    {
      id = R.id.arrow;
      ImageView arrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.back_view;
      View backView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.exa_tv;
      TextView exaTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (exaTv == null) {
        break missingId;
      }

      id = R.id.im;
      ImageView im = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (im == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up; a root that is not a ConstraintLayout fails
      // here with a ClassCastException, before the title lookup runs.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ArrowTitleBinding(containerLayout, arrow, backView, contentTv, exaTv,
          im, containerLayout, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
