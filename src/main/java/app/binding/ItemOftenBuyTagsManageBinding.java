/*
 * Binds the views of one tag-management item layout: eleven child views (a plain View, two
 * ImageViews, seven TextViews and a Group) under a ConstraintLayout root. inflate creates the item
 * with the inflater's attach flag off and adds it to the parent only on request. bind resolves the
 * eleven ids in a fixed order. It stops at the first missing one and throws a NullPointerException
 * naming it, and a binding is returned only when every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dh.auction.R;

public final class ItemOftenBuyTagsManageBinding {
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so bind accepts any view class at this id without a cast.
   */
  public final View bg;

  public final ImageView btnDelete;

  public final TextView btnFindGoods;

  public final TextView btnModifyName;

  public final TextView btnPin;

  /**
   * A ConstraintLayout Group changes the visibility of all its referenced views at once,
   * overriding visibility set on them one by one.
   */
  public final Group groupBtn;

  public final ImageView ivDrag;

  public final TextView tvLevels;

  public final TextView tvModels;

  public final TextView tvPinTag;

  public final TextView tvTagsName;

  public ItemOftenBuyTagsManageBinding(ConstraintLayout rootView, View bg,
      ImageView btnDelete, TextView btnFindGoods,
      TextView btnModifyName, TextView btnPin, Group groupBtn,
      ImageView ivDrag, TextView tvLevels, TextView tvModels,
      TextView tvPinTag, TextView tvTagsName) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnDelete = btnDelete;
    this.btnFindGoods = btnFindGoods;
    this.btnModifyName = btnModifyName;
    this.btnPin = btnPin;
    this.groupBtn = groupBtn;
    this.ivDrag = ivDrag;
    this.tvLevels = tvLevels;
    this.tvModels = tvModels;
    this.tvPinTag = tvPinTag;
    this.tvTagsName = tvTagsName;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemOftenBuyTagsManageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays off so the returned view is the item root and not the parent. A container that
    // adds children itself throws if the view already has a parent, so pass false there.
    View root = inflater.inflate(R.layout.item_often_buy_tags_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom. Only the first absent id is reported, even if later ones are absent
   * too.
   */
  public static ItemOftenBuyTagsManageBinding bind(View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // Example: if bg and btn_delete resolve but btn_find_goods does not, id is left at
      // btn_find_goods, and the message names it.
      id = R.id.bg;
      View bg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_find_goods;
      TextView btnFindGoods = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnFindGoods == null) {
        break missingId;
      }

      id = R.id.btn_modify_name;
      TextView btnModifyName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnModifyName == null) {
        break missingId;
      }

      id = R.id.btn_pin;
      TextView btnPin = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnPin == null) {
        break missingId;
      }

      id = R.id.group_btn;
      // A view at group_btn that is not a ConstraintLayout Group throws ClassCastException here
      // rather than the missing-view exception.
      Group groupBtn = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupBtn == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.tv_levels;
      TextView tvLevels = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLevels == null) {
        break missingId;
      }

      id = R.id.tv_models;
      TextView tvModels = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvModels == null) {
        break missingId;
      }

      id = R.id.tv_pin_tag;
      TextView tvPinTag = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPinTag == null) {
        break missingId;
      }

      id = R.id.tv_tags_name;
      TextView tvTagsName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTagsName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException after
      // all eleven lookups have passed.
      return new ItemOftenBuyTagsManageBinding((ConstraintLayout) rootView, bg, btnDelete,
          btnFindGoods, btnModifyName, btnPin, groupBtn, ivDrag, tvLevels, tvModels, tvPinTag,
          tvTagsName);
    }
    // id names the first id that failed, because each id is assigned just before its own lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
