/*
 * Holds typed references to a title, description and content layout: bind finds the content, desc
 * and title children in that order, throws a NullPointerException naming the first absent one, and
 * otherwise stores them with the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class TitleDescBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView desc;

  /**
   * Same object as rootView; bind casts the root for it.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView title;

  public TitleDescBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull TextView desc, @NonNull ConstraintLayout layout, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.desc = desc;
    this.layout = layout;
    this.title = title;
  }

  @NonNull
  public static TitleDescBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // Not a lookup, so id keeps the desc value until title is tried; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TitleDescBinding((ConstraintLayout) rootView, content, desc, layout, title);
    }
    // id names content, desc or title, whichever was absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
