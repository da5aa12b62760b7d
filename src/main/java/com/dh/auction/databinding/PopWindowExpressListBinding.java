/*
 * Gives typed access to the pop_window_express_list layout: an inner ConstraintLayout and a
 * RecyclerView under a ConstraintLayout root. inflate builds the tree and passes it to bind, which
 * looks up both children by id and throws a NullPointerException naming the first one missing. The
 * root is kept as both rootView and idExpressMainLayout.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class PopWindowExpressListBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same reference as idExpressMainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout idExpressInnerLayout;

  @NonNull
  public final ConstraintLayout idExpressMainLayout;

  @NonNull
  public final RecyclerView idExpressRecycler;

  /**
   * Private, so instances come only from bind after both child lookups have succeeded.
   */
  private PopWindowExpressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idExpressInnerLayout,
      @NonNull ConstraintLayout idExpressMainLayout, @NonNull RecyclerView idExpressRecycler) {
    this.rootView = rootView;
    this.idExpressInnerLayout = idExpressInnerLayout;
    this.idExpressMainLayout = idExpressMainLayout;
    this.idExpressRecycler = idExpressRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowExpressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowExpressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while parent still supplies layout params.
    // Attaching happens below only when asked.
    View root = inflater.inflate(R.layout.pop_window_express_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowExpressListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from this block skips the return and leaves id holding the lookup that failed.
    missingId: {
      id = R.id.id_express_inner_layout;
      ConstraintLayout idExpressInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (idExpressInnerLayout == null) {
        break missingId;
      }

      // The main layout is the root itself, so it is cast rather than searched for. A wrong root
      // type throws ClassCastException before the recycler is looked up.
      ConstraintLayout idExpressMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_express_recycler;
      RecyclerView idExpressRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idExpressRecycler == null) {
        break missingId;
      }

      return new PopWindowExpressListBinding((ConstraintLayout) rootView, idExpressInnerLayout,
          idExpressMainLayout, idExpressRecycler);
    }
    // Example: if the recycler is absent, the message names R.id.id_express_recycler in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
