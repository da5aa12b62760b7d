/*
 * Collects a back image, a skip text, a title, a Space and a Guideline from an already inflated
 * root. bind looks up five ids and then casts the root to ConstraintLayout for container. It
 * builds the instance with that root as both rootView and container, and a missing id produces a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class JoinBusinessBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView joinBack;

  @NonNull
  public final TextView joinSkip;

  /**
   * A ConstraintLayout Guideline positions other views and draws nothing itself.
   */
  @NonNull
  public final Guideline statusGuide;

  @NonNull
  public final TextView title;

  @NonNull
  public final Space titleBar;

  /**
   * container is the last parameter, unlike the field order. bind passes the same root first and
   * last.
   */
  public JoinBusinessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView joinBack, @NonNull TextView joinSkip, @NonNull Guideline statusGuide,
      @NonNull TextView title, @NonNull Space titleBar, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.joinBack = joinBack;
    this.joinSkip = joinSkip;
    this.statusGuide = statusGuide;
    this.title = title;
    this.titleBar = titleBar;
  }

  @NonNull
  public static JoinBusinessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.join_business_back;
      ImageView joinBack = ViewBindings.findChildViewById(rootView, id);
      if (joinBack == null) {
        break missingId;
      }

      id = R.id.join_business_skip;
      TextView joinSkip = ViewBindings.findChildViewById(rootView, id);
      if (joinSkip == null) {
        break missingId;
      }

      id = R.id.join_business_status_guide;
      Guideline statusGuide = ViewBindings.findChildViewById(rootView, id);
      if (statusGuide == null) {
        break missingId;
      }

      id = R.id.join_business_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.join_business_title_bar;
      Space titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast comes after all the lookups, so a missing id is reported before a wrong root type
      // could throw ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new JoinBusinessBinding(container, joinBack, joinSkip, statusGuide, title,
          titleBar, container);
    }
    // id holds the id that failed. For example, a missing title bar Space gives the name of
    // R.id.join_business_title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
