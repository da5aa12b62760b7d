/*
 * Maps the include_order_detail_order_info layout to typed fields: an OvalButton, three guide-line
 * Views, a RecyclerView and the ConstraintLayout root, also exposed as idOrderInfoLayoutInclude.
 * Both inflate overloads end in bind. bind finds each child by id, uses the root itself for the
 * layout field, and builds the instance only when nothing is missing; otherwise it throws
 * NullPointerException naming the id that failed.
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
import com.dh.auction.view.OvalButton;

public final class IncludeOrderDetailOrderInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the layout declares a view of another type under this id, the assignment in bind throws
   * ClassCastException rather than returning a mistyped field.
   */
  @NonNull
  public final OvalButton idOrderInfoGoodsListButton;

  @NonNull
  public final View idOrderInfoGuideLineOne;

  @NonNull
  public final View idOrderInfoGuideLineThree;

  @NonNull
  public final View idOrderInfoGuideLineTwo;

  @NonNull
  public final ConstraintLayout idOrderInfoLayoutInclude;

  @NonNull
  public final RecyclerView idOrderInfoRecycler;

  private IncludeOrderDetailOrderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull OvalButton idOrderInfoGoodsListButton, @NonNull View idOrderInfoGuideLineOne,
      @NonNull View idOrderInfoGuideLineThree, @NonNull View idOrderInfoGuideLineTwo,
      @NonNull ConstraintLayout idOrderInfoLayoutInclude,
      @NonNull RecyclerView idOrderInfoRecycler) {
    this.rootView = rootView;
    this.idOrderInfoGoodsListButton = idOrderInfoGoodsListButton;
    this.idOrderInfoGuideLineOne = idOrderInfoGuideLineOne;
    this.idOrderInfoGuideLineThree = idOrderInfoGuideLineThree;
    this.idOrderInfoGuideLineTwo = idOrderInfoGuideLineTwo;
    this.idOrderInfoLayoutInclude = idOrderInfoLayoutInclude;
    this.idOrderInfoRecycler = idOrderInfoRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOrderDetailOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOrderDetailOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. Attachment, if requested, happens through
    // addView using the params the inflater built from parent; a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_order_detail_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOrderDetailOrderInfoBinding bind(@NonNull View rootView) {
    // Shared by all lookups; its last value is what the error message reports.
    int id;
    missingId: {
      id = R.id.id_order_info_goods_list_button;
      OvalButton idOrderInfoGoodsListButton = ViewBindings.findChildViewById(rootView, id);
      if (idOrderInfoGoodsListButton == null) {
        break missingId;
      }

      id = R.id.id_order_info_guide_line_one;
      View idOrderInfoGuideLineOne = ViewBindings.findChildViewById(rootView, id);
      if (idOrderInfoGuideLineOne == null) {
        break missingId;
      }

      id = R.id.id_order_info_guide_line_three;
      View idOrderInfoGuideLineThree = ViewBindings.findChildViewById(rootView, id);
      if (idOrderInfoGuideLineThree == null) {
        break missingId;
      }

      id = R.id.id_order_info_guide_line_two;
      View idOrderInfoGuideLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (idOrderInfoGuideLineTwo == null) {
        break missingId;
      }

      // The layout field is the root cast to ConstraintLayout; the same cast is repeated for the
      // private root field in the constructor call, so both name one view.
      ConstraintLayout idOrderInfoLayoutInclude = (ConstraintLayout) rootView;

      id = R.id.id_order_info_recycler;
      RecyclerView idOrderInfoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idOrderInfoRecycler == null) {
        break missingId;
      }

      // Reached only after all five child lookups returned non-null views.
      return new IncludeOrderDetailOrderInfoBinding((ConstraintLayout) rootView,
          idOrderInfoGoodsListButton, idOrderInfoGuideLineOne, idOrderInfoGuideLineThree,
          idOrderInfoGuideLineTwo, idOrderInfoLayoutInclude, idOrderInfoRecycler);
    }
    // For example, a layout without id_order_info_recycler passes the first four lookups and fails
    // here with that id's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
