/*
 * Binds the numeric-input popup layout: an edit field, a title, two buttons and an inner
 * container, with the root serving as the outer layout. inflate creates the tree and passes its
 * root to bind. bind resolves each id in turn and either builds an instance with every field set
 * or throws, naming the first id it did not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class PopWindowNumInputBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editEt;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final ConstraintLayout outerLayout;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView title;

  /**
   * rootView, innerLayout and outerLayout are all ConstraintLayouts in positional slots; bind
   * passes the root for the first and fifth.
   */
  public PopWindowNumInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editEt,
      @NonNull ConstraintLayout innerLayout, @NonNull TextView leftButton,
      @NonNull ConstraintLayout outerLayout, @NonNull TextView rightButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.editEt = editEt;
    this.innerLayout = innerLayout;
    this.leftButton = leftButton;
    this.outerLayout = outerLayout;
    this.rightButton = rightButton;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowNumInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowNumInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater but takes parent-derived layout parameters; addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_window_num_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowNumInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edit_et;
      // The cast fixes the type: a view with this id that is not an EditText causes
      // ClassCastException rather than the missing-view exception.
      EditText editEt = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editEt == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.left_button;
      TextView leftButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      // The root is cast only after the edit field, inner layout and left button are found, so a
      // missing one of those is reported before a wrong root type.
      ConstraintLayout outerLayout = (ConstraintLayout) rootView;

      id = R.id.right_button;
      TextView rightButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PopWindowNumInputBinding(outerLayout, editEt, innerLayout,
          leftButton, outerLayout, rightButton, title);
    }
    // If title is the only absent view, every earlier lookup succeeds and the message names
    // title's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
