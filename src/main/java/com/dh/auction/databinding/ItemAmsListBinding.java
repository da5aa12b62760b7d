/*
 * Keeps direct references to the views of the item_ams_list layout so a caller can reach them
 * without searching the tree each time. Either inflate method creates the layout and passes its
 * root to bind, and bind can also be called on a tree inflated elsewhere. bind looks up nine child
 * views by id in a fixed order and constructs the object only when each lookup succeeds, so every
 * public field is non-null on any instance. The root ConstraintLayout is held twice, privately for
 * getRoot and publicly as idAmsItemLayout, and both point at one view.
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
import com.dh.auction.view.OvalButton;

public final class ItemAmsListBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; it is the same object as idAmsItemLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idAIcon;

  @NonNull
  public final OvalButton idAmsItemCheckButton;

  @NonNull
  public final TextView idAmsItemDelPriceContent;

  @NonNull
  public final TextView idAmsItemDelPriceTitle;

  @NonNull
  public final View idAmsItemDividerOne;

  @NonNull
  public final View idAmsItemDividerTwo;

  @NonNull
  public final TextView idAmsItemGoodNoContent;

  @NonNull
  public final TextView idAmsItemGoodNoTitle;

  @NonNull
  public final TextView idAmsItemGoodsDescText;

  /**
   * Not found by id but taken from the root itself, so changes made through it affect the view
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout idAmsItemLayout;

  /**
   * Private so instances come only from bind, which passes a non-null view for each argument.
   */
  private ItemAmsListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView idAIcon,
      @NonNull OvalButton idAmsItemCheckButton, @NonNull TextView idAmsItemDelPriceContent,
      @NonNull TextView idAmsItemDelPriceTitle, @NonNull View idAmsItemDividerOne,
      @NonNull View idAmsItemDividerTwo, @NonNull TextView idAmsItemGoodNoContent,
      @NonNull TextView idAmsItemGoodNoTitle, @NonNull TextView idAmsItemGoodsDescText,
      @NonNull ConstraintLayout idAmsItemLayout) {
    this.rootView = rootView;
    this.idAIcon = idAIcon;
    this.idAmsItemCheckButton = idAmsItemCheckButton;
    this.idAmsItemDelPriceContent = idAmsItemDelPriceContent;
    this.idAmsItemDelPriceTitle = idAmsItemDelPriceTitle;
    this.idAmsItemDividerOne = idAmsItemDividerOne;
    this.idAmsItemDividerTwo = idAmsItemDividerTwo;
    this.idAmsItemGoodNoContent = idAmsItemGoodNoContent;
    this.idAmsItemGoodNoTitle = idAmsItemGoodNoTitle;
    this.idAmsItemGoodsDescText = idAmsItemGoodsDescText;
    this.idAmsItemLayout = idAmsItemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not turned into layout params
   * and the view is left detached.
   */
  @NonNull
  public static ItemAmsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAmsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than the parent,
    // which is what bind expects; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_ams_list, parent, false);
    // Attaching needs a non-null parent; addView places the new root after the parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first absent view, so only that one is reported
   * even when several are missing.
   */
  @NonNull
  public static ItemAmsListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // id is set before each lookup so that after a break it still names the view that failed.
    missingId: {
      id = R.id.id_a_icon;
      TextView idAIcon = ViewBindings.findChildViewById(rootView, id);
      if (idAIcon == null) {
        break missingId;
      }

      id = R.id.id_ams_item_check_button;
      // The result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      OvalButton idAmsItemCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (idAmsItemCheckButton == null) {
        break missingId;
      }

      id = R.id.id_ams_item_del_price_content;
      TextView idAmsItemDelPriceContent = ViewBindings.findChildViewById(rootView, id);
      if (idAmsItemDelPriceContent == null) {
        break missingId;
      }

      id = R.id.id_ams_item_del_price_title;
      TextView idAmsItemDelPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (idAmsItemDelPriceTitle == null) {
        break missingId;
      }

      id = R.id.id_ams_item_divider_one;
      View idAmsItemDividerOne = ViewBindings.findChildViewById(rootView, id);
      if (idAmsItemDividerOne == null) {
        break missingId;
      }

      id = R.id.id_ams_item_divider_two;
      View idAmsItemDividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (idAmsItemDividerTwo == null) {
        break missingId;
      }

      id = R.id.id_ams_item_good_no_content;
      TextView idAmsItemGoodNoContent = ViewBindings.findChildViewById(rootView, id);
      if (idAmsItemGoodNoContent == null) {
        break missingId;
      }

      id = R.id.id_ams_item_good_no_title;
      TextView idAmsItemGoodNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (idAmsItemGoodNoTitle == null) {
        break missingId;
      }

      id = R.id.id_ams_item_goods_desc_text;
      TextView idAmsItemGoodsDescText = ViewBindings.findChildViewById(rootView, id);
      if (idAmsItemGoodsDescText == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a ConstraintLayout throws
      // ClassCastException here, only after all nine lookups have passed.
      ConstraintLayout idAmsItemLayout = (ConstraintLayout) rootView;

      return new ItemAmsListBinding((ConstraintLayout) rootView, idAIcon, idAmsItemCheckButton,
          idAmsItemDelPriceContent, idAmsItemDelPriceTitle, idAmsItemDividerOne,
          idAmsItemDividerTwo, idAmsItemGoodNoContent, idAmsItemGoodNoTitle, idAmsItemGoodsDescText,
          idAmsItemLayout);
    }
    // The message carries the name in package:type/entry form, for example ending in
    // id/id_ams_item_good_no_title when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
