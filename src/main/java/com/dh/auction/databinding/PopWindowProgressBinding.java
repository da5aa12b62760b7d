/*
 * Binds the pop_window_progress layout, a ConstraintLayout root with a ProgressBar and a TextView,
 * to an object with a final field for each. inflate creates the tree and passes its root to bind,
 * which checks the two child ids and then constructs the instance.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class PopWindowProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout idProgressMainLayout;

  @NonNull
  public final ProgressBar idWaitBar;

  @NonNull
  public final TextView idWaitText;

  private PopWindowProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idProgressMainLayout, @NonNull ProgressBar idWaitBar,
      @NonNull TextView idWaitText) {
    this.rootView = rootView;
    this.idProgressMainLayout = idProgressMainLayout;
    this.idWaitBar = idWaitBar;
    this.idWaitText = idWaitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout itself; the optional attach below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_window_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The root cast runs first, so a wrong root type fails with ClassCastException before any id
    // is checked. Every break follows an assignment to id, so the throw always names the lookup
    // that returned null, e.g. id_wait_text if only the text view is missing.
    missingId: {
      ConstraintLayout idProgressMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_wait_bar;
      ProgressBar idWaitBar = ViewBindings.findChildViewById(rootView, id);
      if (idWaitBar == null) {
        break missingId;
      }

      id = R.id.id_wait_text;
      TextView idWaitText = ViewBindings.findChildViewById(rootView, id);
      if (idWaitText == null) {
        break missingId;
      }

      return new PopWindowProgressBinding((ConstraintLayout) rootView, idProgressMainLayout,
          idWaitBar, idWaitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
