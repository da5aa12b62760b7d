/*
 * Creates or wraps the view tree of R.layout.pop_brand_and_model_map and keeps typed references to
 * its parts. These are the root ConstraintLayout, a nested ConstraintLayout, two Buttons, a
 * RecyclerView, a RadioGroup inside a ScrollView field, and a MyCheckedBox. The inflate overloads
 * build the tree and delegate to bind, which looks up seven children by id in a fixed order. Only
 * when all seven are found does bind call the private constructor. The first missing id stops the
 * lookups and is reported by name in a NullPointerException.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.MyCheckedBox;

/**
 * 品牌与机型对应
 */
public final class PopBrandAndModelMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child layout found by id, distinct from the root, unlike idBrandOutsideLayout.
   */
  @NonNull
  public final ConstraintLayout idBrandDoubleListLayout;

  /**
   * 确定按钮
   */
  @NonNull
  public final Button idBrandListConfirm;

  /**
   * 重置按钮
   */
  @NonNull
  public final Button idBrandListResetButton;

  /**
   * 品牌机型列表
   */
  @NonNull
  public final RecyclerView idBrandModelNumber;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by lookup.
   */
  @NonNull
  public final ConstraintLayout idBrandOutsideLayout;

  /**
   * 品牌单选组
   */
  @NonNull
  public final RadioGroup idBrandRadioGroup;

  /**
   * Holds the ScrollView found under its own id; bind does not check how it relates to
   * idBrandRadioGroup.
   */
  @NonNull
  public final ScrollView idBrandRadioScroll;

  /**
   * 勾选所有机型
   */
  @NonNull
  public final MyCheckedBox idCheckAllDeviceModel;

  private PopBrandAndModelMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idBrandDoubleListLayout, @NonNull Button idBrandListConfirm,
      @NonNull Button idBrandListResetButton, @NonNull RecyclerView idBrandModelNumber,
      @NonNull ConstraintLayout idBrandOutsideLayout, @NonNull RadioGroup idBrandRadioGroup,
      @NonNull ScrollView idBrandRadioScroll, @NonNull MyCheckedBox idCheckAllDeviceModel) {
    this.rootView = rootView;
    this.idBrandDoubleListLayout = idBrandDoubleListLayout;
    this.idBrandListConfirm = idBrandListConfirm;
    this.idBrandListResetButton = idBrandListResetButton;
    this.idBrandModelNumber = idBrandModelNumber;
    this.idBrandOutsideLayout = idBrandOutsideLayout;
    this.idBrandRadioGroup = idBrandRadioGroup;
    this.idBrandRadioScroll = idBrandRadioScroll;
    this.idCheckAllDeviceModel = idCheckAllDeviceModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBrandAndModelMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBrandAndModelMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind requires; a
    // given parent still sets its layout params.
    View root = inflater.inflate(R.layout.pop_brand_and_model_map, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBrandAndModelMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seven lookups each set id first. If, for example, both the reset button and the check box
    // were absent, the message would name id_brand_list_reset_button, since it is checked earlier.
    missingId: {
      id = R.id.id_brand_double_list_layout;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException on assignment rather than returning null.
      ConstraintLayout idBrandDoubleListLayout = ViewBindings.findChildViewById(rootView, id);
      if (idBrandDoubleListLayout == null) {
        break missingId;
      }

      id = R.id.id_brand_list_confirm;
      Button idBrandListConfirm = ViewBindings.findChildViewById(rootView, id);
      if (idBrandListConfirm == null) {
        break missingId;
      }

      id = R.id.id_brand_list_reset_button;
      Button idBrandListResetButton = ViewBindings.findChildViewById(rootView, id);
      if (idBrandListResetButton == null) {
        break missingId;
      }

      id = R.id.id_brand_model_number;
      RecyclerView idBrandModelNumber = ViewBindings.findChildViewById(rootView, id);
      if (idBrandModelNumber == null) {
        break missingId;
      }

      // The root cast comes after four successful lookups; a root of the wrong class with an
      // earlier missing child reports the missing child instead.
      ConstraintLayout idBrandOutsideLayout = (ConstraintLayout) rootView;

      id = R.id.id_brand_radio_group;
      RadioGroup idBrandRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (idBrandRadioGroup == null) {
        break missingId;
      }

      id = R.id.id_brand_radio_scroll;
      ScrollView idBrandRadioScroll = ViewBindings.findChildViewById(rootView, id);
      if (idBrandRadioScroll == null) {
        break missingId;
      }

      id = R.id.id_check_all_device_model;
      MyCheckedBox idCheckAllDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (idCheckAllDeviceModel == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same object stored in rootView
      // and idBrandOutsideLayout.
      return new PopBrandAndModelMapBinding((ConstraintLayout) rootView, idBrandDoubleListLayout,
          idBrandListConfirm, idBrandListResetButton, idBrandModelNumber, idBrandOutsideLayout,
          idBrandRadioGroup, idBrandRadioScroll, idCheckAllDeviceModel);
    }
    // id is the one left by the failed lookup, turned into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
