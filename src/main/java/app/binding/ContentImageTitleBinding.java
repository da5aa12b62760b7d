/*
 * Binds three children of a ConstraintLayout root, two TextViews and an ImageView, by id and
 * stores them with the root in one final holder. Only bind is offered, so the caller must already
 * have an inflated view. A missing child stops binding with a NullPointerException that names its
 * resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

/**
 * @noinspection all
 */
public final class ContentImageTitleBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  public ContentImageTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ImageView image, @NonNull ConstraintLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.container = container;
    this.title = title;
  }

  @NonNull
  public static ContentImageTitleBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource name.
    int id;
    // Each lookup sets id first, so a break leaves the failed resource in id for the message below
    // the block.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // container is the root cast again, so it needs no lookup and sits between the lookups
      // without touching id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentImageTitleBinding((ConstraintLayout) rootView, content, image, container,
          title);
    }
    // id still holds the failed lookup's resource. For example, if content was found but image was
    // not, the message names image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
