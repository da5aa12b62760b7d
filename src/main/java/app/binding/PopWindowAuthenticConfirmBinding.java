/*
 * Gives typed references to the four children of R.layout.pop_window_authentic_confirm; inflate
 * builds the tree and bind checks each child by id, passing them to the constructor or throwing a
 * NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class PopWindowAuthenticConfirmBinding {
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so any view class under this id satisfies bind.
   */
  public final View bg;

  public final TextView btnCancel;

  public final TextView btnConfirm;

  public final TextView tvHint;

  public PopWindowAuthenticConfirmBinding(ConstraintLayout rootView, View bg,
      TextView btnCancel, TextView btnConfirm, TextView tvHint) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvHint = tvHint;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PopWindowAuthenticConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopWindowAuthenticConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds to the parent explicitly, so root stays the
    // layout's own root; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.pop_window_authentic_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopWindowAuthenticConfirmBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bg;
      // No cast is made, so only the absence of this id can fail this step.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new PopWindowAuthenticConfirmBinding((ConstraintLayout) rootView, bg, btnCancel,
          btnConfirm, tvHint);
    }
    // id still holds the lookup that returned null, which getResourceName converts into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
