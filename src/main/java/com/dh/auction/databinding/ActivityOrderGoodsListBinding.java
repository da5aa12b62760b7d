/*
 * Gives typed access to the views of the activity_order_goods_list layout: a text view, a search
 * edit box, a back image and a title text under a ConstraintLayout root. Both inflate overloads
 * inflate the layout and hand the root to bind. bind looks up each of the four ids in turn and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * 订单拍品列表 activity
 *
 */
public final class ActivityOrderGoodsListBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout only after all four lookups succeed, and
   * returned by getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Text view under id_goods_list_null_text, the first id bind checks, so it is the one reported
   * if the layout is missing everything.
   */
  @NonNull
  public final TextView idGoodsListNullText;

  /**
   * 搜索拍品的编辑框
   */
  @NonNull
  public final EditText idGoodsListSearchEdit;

  /**
   * 标题的返回按钮
   */
  @NonNull
  public final ImageView idOrderGoodsListBackImage;

  /**
   * 标题 提示文字
   */
  @NonNull
  public final TextView idOrderGoodsListDetailText;

  private ActivityOrderGoodsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idGoodsListNullText, @NonNull EditText idGoodsListSearchEdit,
      @NonNull ImageView idOrderGoodsListBackImage,
      @NonNull TextView idOrderGoodsListDetailText) {
    this.rootView = rootView;
    this.idGoodsListNullText = idGoodsListNullText;
    this.idGoodsListSearchEdit = idGoodsListSearchEdit;
    this.idOrderGoodsListBackImage = idOrderGoodsListBackImage;
    this.idOrderGoodsListDetailText = idOrderGoodsListDetailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and nothing attached; the caller adds getRoot()
   * to a container itself.
   */
  @NonNull
  public static ActivityOrderGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate is told not to attach because it would then return the parent rather than the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.activity_order_goods_list, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderGoodsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.id_goods_list_null_text;
      TextView idGoodsListNullText = ViewBindings.findChildViewById(rootView, id);
      if (idGoodsListNullText == null) {
        break missingId;
      }

      id = R.id.id_goods_list_search_edit;
      EditText idGoodsListSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (idGoodsListSearchEdit == null) {
        break missingId;
      }

      id = R.id.id_order_goods_list_back_image;
      ImageView idOrderGoodsListBackImage = ViewBindings.findChildViewById(rootView, id);
      if (idOrderGoodsListBackImage == null) {
        break missingId;
      }

      id = R.id.id_order_goods_list_detail_text;
      TextView idOrderGoodsListDetailText = ViewBindings.findChildViewById(rootView, id);
      if (idOrderGoodsListDetailText == null) {
        break missingId;
      }

      return new ActivityOrderGoodsListBinding((ConstraintLayout) rootView, idGoodsListNullText,
          idGoodsListSearchEdit, idOrderGoodsListBackImage, idOrderGoodsListDetailText);
    }
    // id holds the id whose lookup failed, e.g. R.id.id_goods_list_search_edit if the edit box is
    // missing while the null text exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
