/*
 * Binds a layout with a ConstraintLayout root, exposed both as rootView and as idMoreCheckArea,
 * and one required TextView child; bind throws a NullPointerException naming that child's ID if it
 * is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class MoreCheckAreaBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout idMoreCheckArea;

  @NonNull
  public final TextView idMoreCheckAreaText;

  public MoreCheckAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idMoreCheckArea, @NonNull TextView idMoreCheckAreaText) {
    this.rootView = rootView;
    this.idMoreCheckArea = idMoreCheckArea;
    this.idMoreCheckAreaText = idMoreCheckAreaText;
  }

  @NonNull
  public static MoreCheckAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      ConstraintLayout idMoreCheckArea = (ConstraintLayout) rootView;

      // This is the only lookup, so id_more_check_area_text is the only ID the error path can
      // report; a root that is not a ConstraintLayout makes the earlier cast throw first.
      id = R.id.id_more_check_area_text;
      TextView idMoreCheckAreaText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idMoreCheckAreaText == null) {
        break missingId;
      }

      return new MoreCheckAreaBinding((ConstraintLayout) rootView, idMoreCheckArea,
          idMoreCheckAreaText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
