/*
 * Gives typed access to a progress popup's text, inner layout and progress bar, taking a view tree
 * the caller has already inflated. The class has only bind and the constructor, with no inflate or
 * getRoot, so callers read the public rootView field directly.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class ProgressPopBinding {
  public final ConstraintLayout rootView;

  public final TextView progressText;

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout innerLayout;

  public final ProgressBar progressBar;

  public ProgressPopBinding(ConstraintLayout rootView, TextView progressText,
      ConstraintLayout rootLayout, ConstraintLayout innerLayout,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressText = progressText;
    this.rootLayout = rootLayout;
    this.innerLayout = innerLayout;
    this.progressBar = progressBar;
  }

  /**
   * Looks up three children in order. A missing one throws NullPointerException naming its
   * resource, and a wrong type throws ClassCastException at its cast.
   */
  public static ProgressPopBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.id_progress_load_pop_text;
      TextView progressText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The root fills both rootView and rootLayout. If the root is not a ConstraintLayout the
      // cast fails here, but only after id_progress_load_pop_text has been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.id_progress_pop_inner_layout;
      ConstraintLayout innerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.id_version_check_pop_progress;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ProgressPopBinding((ConstraintLayout) rootView, progressText, rootLayout,
          innerLayout, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
