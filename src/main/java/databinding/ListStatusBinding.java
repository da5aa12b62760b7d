/*
 * Wraps the include_list_status layout. Both inflate methods build the view tree and pass its root
 * to bind. bind looks up each required child by id, stops at the first one it cannot find and
 * throws, and otherwise returns an object whose public fields reach those children directly. The
 * root view serves as both getRoot and statusLayout, so callers can reach the same view by two
 * names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;

/**
 * Holds the views of include_list_status. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class ListStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both constructor
   * arguments; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final TextView statusSubtitle;

  @NonNull
  public final TextView statusButton;

  private ListStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout statusLayout, @NonNull ImageView statusIcon, @NonNull TextView statusTitle, @NonNull TextView statusSubtitle, @NonNull TextView statusButton) {
    this.rootView = rootView;
    this.statusLayout = statusLayout;
    this.statusIcon = statusIcon;
    this.statusTitle = statusTitle;
    this.statusSubtitle = statusSubtitle;
    this.statusButton = statusButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must add it to a view tree itself.
   */
  @NonNull
  public static ListStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and then adds the root by hand when attachToParent is true, so true
   * with a null parent fails at addView. A non-null parent with false still lets the inflater
   * build layout params suited to that parent.
   */
  @NonNull
  public static ListStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_list_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStatusBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view.
    // The checks run icon, title, subtitle, then button; if both title and button are absent, the
    // message names status_title.
    int id;
    missingId: {
      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.status_subtitle;
      TextView statusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (statusSubtitle == null) {
        break missingId;
      }

      id = R.id.status_button;
      TextView statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ListStatusBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, statusIcon, statusTitle, statusSubtitle, statusButton);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
