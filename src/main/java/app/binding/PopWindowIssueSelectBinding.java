/*
 * Binds the pop_window_issue_select layout, whose root holds two TextViews, an inner
 * ConstraintLayout, a plain View and two included sub-layouts. inflate produces the tree and calls
 * bind. bind finds each child by id, turns both includes into ItemTextImageBinding instances right
 * after finding them, and returns a holder once every lookup has passed. The first missing id ends
 * binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

/**
 * @noinspection all
 */
public final class PopWindowIssueSelectBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomButton;

  /**
   * Both includes share one binding type. They are told apart only by the include_one and
   * include_two ids used in bind, so each field reaches its own copy of the child views.
   */
  @NonNull
  public final ItemTextImageBinding includeOne;

  @NonNull
  public final ItemTextImageBinding includeTwo;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  public PopWindowIssueSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomButton, @NonNull ItemTextImageBinding includeOne,
      @NonNull ItemTextImageBinding includeTwo, @NonNull ConstraintLayout innerLayout,
      @NonNull View line, @NonNull ConstraintLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.includeOne = includeOne;
    this.includeTwo = includeTwo;
    this.innerLayout = innerLayout;
    this.line = line;
    this.container = container;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowIssueSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowIssueSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind expects; the
    // optional attach happens after inflation.
    View root = inflater.inflate(R.layout.pop_window_issue_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowIssueSelectBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource name.
    int id;
    // A break leaves id at the missing resource. The normal path returns from inside the block, so
    // code after it runs only on failure.
    missingId: {
      id = R.id.bottom_button;
      TextView bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.include_one;
      View includeOne = ViewBindings.findChildViewById(rootView, id);
      if (includeOne == null) {
        break missingId;
      }
      // The include's root View is wrapped at once, so the field exposes the included layout's
      // children; the unwrapped View is not kept.
      ItemTextImageBinding binding_includeOne = ItemTextImageBinding.bind(includeOne);

      id = R.id.include_two;
      View includeTwo = ViewBindings.findChildViewById(rootView, id);
      if (includeTwo == null) {
        break missingId;
      }
      ItemTextImageBinding binding_includeTwo = ItemTextImageBinding.bind(includeTwo);

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // container is the root cast again, so it is the same object as rootView and needs no
      // lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PopWindowIssueSelectBinding((ConstraintLayout) rootView, bottomButton,
          binding_includeOne, binding_includeTwo, innerLayout, line, container, title);
    }
    // Example: if include_two is absent, id holds R.id.include_two, include_one has already been
    // bound, and the message names include_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
