/*
 * Binds a question panel that is inflated elsewhere: a title row with title text, content text and
 * arrow, a tip text and a RecyclerView under a ConstraintLayout root. Only bind is offered, and it
 * takes the already inflated root. It resolves each child by id in a fixed order and throws naming
 * the first absent id, so instances built by bind hold no null views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class QuestionPanelBinding {
  public final ConstraintLayout root;

  /**
   * Refers to the same object as root, since bind passes the cast root for both.
   */
  public final ConstraintLayout contentLayout;

  public final RecyclerView questionRecycler;

  public final TextView tip;

  public final TextView title;

  public final ImageView titleArrow;

  public final TextView titleContent;

  public final ConstraintLayout titleLayout;

  public QuestionPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView questionRecycler,
      @NonNull TextView tip, @NonNull TextView title, @NonNull ImageView titleArrow,
      @NonNull TextView titleContent, @NonNull ConstraintLayout titleLayout) {
    this.root = rootView;
    this.contentLayout = contentLayout;
    this.questionRecycler = questionRecycler;
    this.tip = tip;
    this.title = title;
    this.titleArrow = titleArrow;
    this.titleContent = titleContent;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static QuestionPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes first, so a root of another type fails with ClassCastException before any
      // id lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The ids here are short generic names such as tip and title. findChildViewById searches
      // only below this root, so views with the same id elsewhere in the window are not picked up.
      id = R.id.question_rv;
      RecyclerView questionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (questionRecycler == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_arrow;
      ImageView titleArrow = ViewBindings.findChildViewById(rootView, id);
      if (titleArrow == null) {
        break missingId;
      }

      id = R.id.title_content;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.title_lt;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new QuestionPanelBinding(contentLayout, contentLayout,
          questionRecycler, tip, title, titleArrow, titleContent, titleLayout);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // which view is missing rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
