/*
 * Binds the pop_window_confirm_receipt layout: a ConstraintLayout root holding a background View,
 * cancel and confirm TextViews, two divider Views and a description TextView. inflate creates the
 * tree and passes its root to bind. bind resolves all six children by id before building the
 * object. If a child is absent, bind stops at the first missing one and throws a
 * NullPointerException with that id's resource name.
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

/**
 * Class for holder pop_window_confirm_receipt.xml
*/
public final class ConfirmReceiptPopupBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView tvDesc;

  public ConfirmReceiptPopupBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull View divider1,
      @NonNull View divider2, @NonNull TextView tvDesc) {
    this.root = rootView;
    this.bg = bg;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConfirmReceiptPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmReceiptPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the returned view is the popup root; the optional addView below
    // attaches it.
    View root = inflater.inflate(R.layout.pop_window_confirm_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmReceiptPopupBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order. A break leaves id at the failing child, so a layout
    // missing only divider2 gets past four lookups, stops at the fifth and never searches tv_desc.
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

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ConfirmReceiptPopupBinding((ConstraintLayout) rootView, bg, btnCancel, btnConfirm,
          divider1, divider2, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name replaces the bare integer, so the message identifies the missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
