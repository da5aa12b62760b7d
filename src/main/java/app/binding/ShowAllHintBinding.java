/*
 * Binds an arrow image and a hint text under a ConstraintLayout root. bind looks up both ids and
 * either returns the instance or throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ShowAllHintBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView showAllHint;

  public ShowAllHintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull TextView showAllHint) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.showAllHint = showAllHint;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowAllHintBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.tv_show_all_hint;
      TextView showAllHint = ViewBindings.findChildViewById(rootView, id);
      if (showAllHint == null) {
        break missingId;
      }

      // The root is cast inline. A root of another type throws ClassCastException only after both
      // lookups have succeeded.
      return new ShowAllHintBinding((ConstraintLayout) rootView, arrowIcon, showAllHint);
    }
    // If iv_arrow is absent, the message names it even when tv_show_all_hint is also missing,
    // because the first break wins.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
