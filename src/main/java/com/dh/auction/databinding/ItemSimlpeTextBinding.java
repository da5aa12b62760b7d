/*
 * Creates or wraps the view tree of R.layout.item_simlpe_text and keeps its root ConstraintLayout
 * and one TextView. The inflate overloads build the tree and pass it to bind. bind checks the
 * single text child and then calls the private constructor, or throws NullPointerException naming
 * R.id.id_simple_no when that child is absent.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ItemSimlpeTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idSimpleNo;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout idSimpleNoLayout;

  private ItemSimlpeTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView idSimpleNo,
      @NonNull ConstraintLayout idSimpleNoLayout) {
    this.rootView = rootView;
    this.idSimpleNo = idSimpleNo;
    this.idSimpleNoLayout = idSimpleNoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimlpeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimlpeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view for bind.
    View root = inflater.inflate(R.layout.item_simlpe_text, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimlpeTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.id_simple_no;
      TextView idSimpleNo = ViewBindings.findChildViewById(rootView, id);
      if (idSimpleNo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // the text lookup succeeds.
      ConstraintLayout idSimpleNoLayout = (ConstraintLayout) rootView;

      return new ItemSimlpeTextBinding((ConstraintLayout) rootView, idSimpleNo, idSimpleNoLayout);
    }
    // With one lookup, a missing view here is always id_simple_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
