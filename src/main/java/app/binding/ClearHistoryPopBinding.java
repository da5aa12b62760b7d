/*
 * Holds typed references to the views of the pop_window_clear_history layout: a backdrop, a hint
 * text, a divider, and cancel and confirm buttons. inflate builds the view tree from that layout
 * and hands its root to bind. bind looks up each child by id and either returns a filled binding
 * or throws an exception that names the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ClearHistoryPopBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final View divider;

  /**
   * This is the same object as root, because bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvHint;

  public ClearHistoryPopBinding(@NonNull ConstraintLayout root, @NonNull View bg,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull View divider,
      @NonNull ConstraintLayout container, @NonNull TextView tvHint) {
    this.root = root;
    this.bg = bg;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.divider = divider;
    this.container = container;
    this.tvHint = tvHint;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClearHistoryPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root; parent still supplies layout params. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.pop_window_clear_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearHistoryPopBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw below, and id still
    // holds the id that was being searched for.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast runs before tv_hint is looked up, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than with the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new ClearHistoryPopBinding((ConstraintLayout) rootView, bg, btnCancel, btnConfirm,
          divider, container, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
