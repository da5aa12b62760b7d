/*
 * Holds typed references to the three option buttons of pop_window_status_filter: all, failed and
 * succeeded. inflate creates the view tree from that layout and passes its root to bind. bind
 * finds each button by id and either returns the binding or throws an exception naming the first
 * missing id.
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

public final class StatusFilterPopBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView btnAll;

  @NonNull
  public final TextView btnFailed;

  @NonNull
  public final TextView btnSucceed;

  public StatusFilterPopBinding(@NonNull ConstraintLayout root, @NonNull TextView btnAll,
      @NonNull TextView btnFailed, @NonNull TextView btnSucceed) {
    this.root = root;
    this.btnAll = btnAll;
    this.btnFailed = btnFailed;
    this.btnSucceed = btnSucceed;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StatusFilterPopBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root is neither given a container's layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusFilterPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind needs. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.pop_window_status_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusFilterPopBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set. For example, if btn_failed is
    // missing, btnAll has been found, id equals R.id.btn_failed, btn_succeed is never searched,
    // and the message names btn_failed.
    missingId: {
      id = R.id.btn_all;
      TextView btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_failed;
      TextView btnFailed = ViewBindings.findChildViewById(rootView, id);
      if (btnFailed == null) {
        break missingId;
      }

      id = R.id.btn_succeed;
      TextView btnSucceed = ViewBindings.findChildViewById(rootView, id);
      if (btnSucceed == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and this happens
      // only after all three buttons have been found.
      return new StatusFilterPopBinding((ConstraintLayout) rootView, btnAll, btnFailed, btnSucceed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
