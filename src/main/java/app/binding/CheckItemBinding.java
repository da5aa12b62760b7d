/*
 * Binds a small item layout whose ConstraintLayout root also serves as containerLayout and which
 * must contain a check_view view and a name TextView; bind throws a NullPointerException naming
 * the first of these it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class CheckItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View checkView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView name;

  public CheckItemBinding(@NonNull ConstraintLayout rootView, @NonNull View checkView,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView name) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.containerLayout = containerLayout;
    this.name = name;
  }

  @NonNull
  public static CheckItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.check_view;
      View checkView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      // The root is reused, not searched for, and id stays R.id.check_view across this step.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new CheckItemBinding((ConstraintLayout) rootView, checkView, containerLayout, name);
    }
    // For instance, with check_view present but name absent, id holds R.id.name and the message
    // ends with id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
