/*
 * Wraps an already inflated empty-list view and exposes its refresh button, icon and two tip texts
 * as fields. bind is the only factory: it checks four ids under the given root. It then builds the
 * instance with the root serving as both rootView and container, or throws a NullPointerException
 * naming the missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class EmptyListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView defaultRefreshButton;

  @NonNull
  public final ImageView defaultIcon;

  @NonNull
  public final TextView tipContentText;

  @NonNull
  public final TextView tipText;

  /**
   * Argument order differs from field order: the refresh button is second, the icon third and
   * container fourth. tipContentText comes before tipText, and swapping those two TextViews would
   * still compile.
   */
  public EmptyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView defaultRefreshButton, @NonNull ImageView defaultIcon,
      @NonNull ConstraintLayout container, @NonNull TextView tipContentText,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.container = container;
    this.defaultRefreshButton = defaultRefreshButton;
    this.defaultIcon = defaultIcon;
    this.tipContentText = tipContentText;
    this.tipText = tipText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.id_default_refresh_button;
      TextView defaultRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultRefreshButton == null) {
        break missingId;
      }

      id = R.id.id_without_list_default_icon;
      ImageView defaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultIcon == null) {
        break missingId;
      }

      // The root stands in for container. A root of any other type throws ClassCastException here,
      // after the button and icon lookups.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.id_without_list_tip_content_text;
      TextView tipContentText = ViewBindings.findChildViewById(rootView, id);
      if (tipContentText == null) {
        break missingId;
      }

      id = R.id.id_without_list_tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new EmptyListBinding(container, defaultRefreshButton, defaultIcon, container,
          tipContentText, tipText);
    }
    // id holds whichever lookup broke out. For example, a missing tip text gives the name of
    // R.id.id_without_list_tip_text in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
