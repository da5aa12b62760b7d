/*
 * Holds typed references to the views of the include_order_detail_pay_info layout, so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind can also be called directly on a tree inflated elsewhere. bind resolves each required
 * child by id and returns an instance whose fields never change afterwards. The root must be a
 * ConstraintLayout, and a missing child ends bind with a NullPointerException that names the id.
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

public final class IncludeOrderDetailPayInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View idPayInfoGuideLineOne;

  @NonNull
  public final ConstraintLayout idPayInfoLayoutInclude;

  @NonNull
  public final RecyclerView idPayInfoRecycler;

  private IncludeOrderDetailPayInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View idPayInfoGuideLineOne, @NonNull ConstraintLayout idPayInfoLayoutInclude,
      @NonNull RecyclerView idPayInfoRecycler) {
    this.rootView = rootView;
    this.idPayInfoGuideLineOne = idPayInfoGuideLineOne;
    this.idPayInfoLayoutInclude = idPayInfoLayoutInclude;
    this.idPayInfoRecycler = idPayInfoRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOrderDetailPayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOrderDetailPayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated layout rather than the
    // parent. Attaching is then done by hand, which keeps bind working on that root.
    View root = inflater.inflate(R.layout.include_order_detail_pay_info, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOrderDetailPayInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup leaves its id in id before the null check. Breaking out of this block therefore
    // reports the first missing view, and later views are never looked up.
    missingId: {
      id = R.id.id_pay_info_guide_line_one;
      View idPayInfoGuideLineOne = ViewBindings.findChildViewById(rootView, id);
      if (idPayInfoGuideLineOne == null) {
        break missingId;
      }

      // This field is the root view itself, cast rather than looked up. So id is not updated here,
      // and the error message can never name this view.
      ConstraintLayout idPayInfoLayoutInclude = (ConstraintLayout) rootView;

      id = R.id.id_pay_info_recycler;
      RecyclerView idPayInfoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idPayInfoRecycler == null) {
        break missingId;
      }

      return new IncludeOrderDetailPayInfoBinding((ConstraintLayout) rootView,
          idPayInfoGuideLineOne, idPayInfoLayoutInclude, idPayInfoRecycler);
    }
    // Example: if the guide line is found but the recycler is not, id still holds
    // R.id.id_pay_info_recycler. getResourceName then gives its full name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
