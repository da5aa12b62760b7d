/*
 * Holds references to three required children of a ConstraintLayout root: a content text, an inner
 * layout and a tag text. bind looks them up in order and throws a NullPointerException naming the
 * first id with no matching view; otherwise it stores the root cast to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class JoinConditionsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextView tagText;

  public JoinConditionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentText,
      @NonNull ConstraintLayout innerLayout, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.innerLayout = innerLayout;
    this.tagText = tagText;
  }

  @NonNull
  public static JoinConditionsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves it pointing at the view that was
    // not found.
    missingId: {
      id = R.id.join_conditions_content;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.join_conditions_inner;
      ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.join_conditions_tag;
      TextView tagText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrongly typed root could raise ClassCastException.
      return new JoinConditionsBinding((ConstraintLayout) rootView, contentText, innerLayout,
          tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
