/*
 * Maps the include_personal_center_content_layout_two layout to an object holding its RecyclerView
 * and title TextView, plus the ConstraintLayout root returned by getRoot. The two inflate
 * overloads inflate the layout and then call bind. bind checks both children by id in order and
 * builds the instance only when both exist. Otherwise it throws a NullPointerException naming the
 * first id it could not find.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class IncludePersonalCenterContentLayoutTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView idPersonalCenterMyGoodsRecycler;

  @NonNull
  public final TextView idTitleMyGoods;

  private IncludePersonalCenterContentLayoutTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView idPersonalCenterMyGoodsRecycler, @NonNull TextView idTitleMyGoods) {
    this.rootView = rootView;
    this.idPersonalCenterMyGoodsRecycler = idPersonalCenterMyGoodsRecycler;
    this.idTitleMyGoods = idTitleMyGoods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePersonalCenterContentLayoutTwoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePersonalCenterContentLayoutTwoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned root is this layout. Attaching,
    // when asked, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_personal_center_content_layout_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePersonalCenterContentLayoutTwoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. On a break it therefore identifies the child that was
    // null.
    missingId: {
      id = R.id.id_personal_center_my_goods_recycler;
      RecyclerView idPersonalCenterMyGoodsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idPersonalCenterMyGoodsRecycler == null) {
        break missingId;
      }

      // Example: if the goods recycler exists but this text view does not, leaving the block with
      // id set to R.id.id_title_my_goods makes the message name that resource.
      id = R.id.id_title_my_goods;
      TextView idTitleMyGoods = ViewBindings.findChildViewById(rootView, id);
      if (idTitleMyGoods == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new IncludePersonalCenterContentLayoutTwoBinding((ConstraintLayout) rootView,
          idPersonalCenterMyGoodsRecycler, idTitleMyGoods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
