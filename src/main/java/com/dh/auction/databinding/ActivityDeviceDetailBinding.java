/*
 * Holds typed references to the views of the device detail screen, including four nested bindings
 * for sub-layouts pulled in by include. inflate builds the layout and passes its root to bind,
 * which looks up each required view by id in a fixed order. For each included sub-layout, bind
 * calls that sub-binding's own bind. The first view not found ends the lookups with a
 * NullPointerException naming its resource. Otherwise the constructor stores every reference, and
 * getRoot returns the same root.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ActivityDeviceDetailBinding implements ViewBinding {
  /**
   * Root view handed to bind. The same object is also exposed as idDeviceDetailMainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView idAuctionFlowPathRecycler;

  @NonNull
  public final TextView idDeviceDetailBackArray;

  @NonNull
  public final TextView idDeviceDetailBackText;

  @NonNull
  public final ConstraintLayout idDeviceDetailButtonLayout;

  @NonNull
  public final ConstraintLayout idDeviceDetailHeadLayout;

  @NonNull
  public final NestedScrollView idDeviceDetailLayoutScroll;

  @NonNull
  public final TextView idDeviceDetailLevelDescText;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot always refer
   * to one view.
   */
  @NonNull
  public final ConstraintLayout idDeviceDetailMainLayout;

  @NonNull
  public final ConstraintLayout idDeviceDetailMainLayoutForScroll;

  @NonNull
  public final Button idDeviceDetailNextButton;

  @NonNull
  public final TextView idDeviceDetailNextOneButton;

  @NonNull
  public final TextView idDeviceDetailPreOneButton;

  /**
   * Binding for an included sub-layout. Its own views are reached through this object rather than
   * through fields of this class.
   */
  @NonNull
  public final IncludeDeviceDetailOneBinding idIncludeDeviceDetailOne;

  @NonNull
  public final IncludeDeviceDetailSpecDesBinding idIncludeDeviceDetailSpec;

  @NonNull
  public final IncludeDeviceDetailTwoBinding idIncludeDeviceDetailTwo;

  @NonNull
  public final IncludeDeviceDetailThreeBinding includeDeviceDetailThree;

  private ActivityDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView idAuctionFlowPathRecycler,
      @NonNull TextView idDeviceDetailBackArray, @NonNull TextView idDeviceDetailBackText,
      @NonNull ConstraintLayout idDeviceDetailButtonLayout,
      @NonNull ConstraintLayout idDeviceDetailHeadLayout,
      @NonNull NestedScrollView idDeviceDetailLayoutScroll,
      @NonNull TextView idDeviceDetailLevelDescText,
      @NonNull ConstraintLayout idDeviceDetailMainLayout,
      @NonNull ConstraintLayout idDeviceDetailMainLayoutForScroll,
      @NonNull Button idDeviceDetailNextButton, @NonNull TextView idDeviceDetailNextOneButton,
      @NonNull TextView idDeviceDetailPreOneButton,
      @NonNull IncludeDeviceDetailOneBinding idIncludeDeviceDetailOne,
      @NonNull IncludeDeviceDetailSpecDesBinding idIncludeDeviceDetailSpec,
      @NonNull IncludeDeviceDetailTwoBinding idIncludeDeviceDetailTwo,
      @NonNull IncludeDeviceDetailThreeBinding includeDeviceDetailThree) {
    this.rootView = rootView;
    this.idAuctionFlowPathRecycler = idAuctionFlowPathRecycler;
    this.idDeviceDetailBackArray = idDeviceDetailBackArray;
    this.idDeviceDetailBackText = idDeviceDetailBackText;
    this.idDeviceDetailButtonLayout = idDeviceDetailButtonLayout;
    this.idDeviceDetailHeadLayout = idDeviceDetailHeadLayout;
    this.idDeviceDetailLayoutScroll = idDeviceDetailLayoutScroll;
    this.idDeviceDetailLevelDescText = idDeviceDetailLevelDescText;
    this.idDeviceDetailMainLayout = idDeviceDetailMainLayout;
    this.idDeviceDetailMainLayoutForScroll = idDeviceDetailMainLayoutForScroll;
    this.idDeviceDetailNextButton = idDeviceDetailNextButton;
    this.idDeviceDetailNextOneButton = idDeviceDetailNextOneButton;
    this.idDeviceDetailPreOneButton = idDeviceDetailPreOneButton;
    this.idIncludeDeviceDetailOne = idIncludeDeviceDetailOne;
    this.idIncludeDeviceDetailSpec = idIncludeDeviceDetailSpec;
    this.idIncludeDeviceDetailTwo = idIncludeDeviceDetailTwo;
    this.includeDeviceDetailThree = includeDeviceDetailThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place getRoot() into a
    // container or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only after inflation, by addView, so bind always runs on the fully
    // inflated tree. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // Lookups run in declaration order and id tracks the current one, so the message below names
      // only the first missing view, not every missing view.
      id = R.id.id_auction_flow_path_recycler;
      // The result is assigned to the declared type, so a view with this id but of another class
      // raises ClassCastException rather than the missing-view error.
      RecyclerView idAuctionFlowPathRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idAuctionFlowPathRecycler == null) {
        break missingId;
      }

      id = R.id.id_device_detail_back_array;
      TextView idDeviceDetailBackArray = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailBackArray == null) {
        break missingId;
      }

      id = R.id.id_device_detail_back_text;
      TextView idDeviceDetailBackText = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailBackText == null) {
        break missingId;
      }

      id = R.id.id_device_detail_button_layout;
      ConstraintLayout idDeviceDetailButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailButtonLayout == null) {
        break missingId;
      }

      id = R.id.id_device_detail_head_layout;
      ConstraintLayout idDeviceDetailHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailHeadLayout == null) {
        break missingId;
      }

      id = R.id.id_device_detail_layout_scroll;
      NestedScrollView idDeviceDetailLayoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailLayoutScroll == null) {
        break missingId;
      }

      id = R.id.id_device_detail_level_desc_text;
      TextView idDeviceDetailLevelDescText = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailLevelDescText == null) {
        break missingId;
      }

      // The main layout is the root view itself, so it is taken by cast with no search and no null
      // check. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout idDeviceDetailMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_device_detail_main_layout_for_scroll;
      ConstraintLayout idDeviceDetailMainLayoutForScroll = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailMainLayoutForScroll == null) {
        break missingId;
      }

      id = R.id.id_device_detail_next_button;
      Button idDeviceDetailNextButton = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailNextButton == null) {
        break missingId;
      }

      id = R.id.id_device_detail_next_one_button;
      TextView idDeviceDetailNextOneButton = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailNextOneButton == null) {
        break missingId;
      }

      id = R.id.id_device_detail_pre_one_button;
      TextView idDeviceDetailPreOneButton = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailPreOneButton == null) {
        break missingId;
      }

      id = R.id.id_include_device_detail_one;
      // Included layouts are found as plain View and then handed to the sub-binding, whose bind
      // checks their inner views. A missing inner view throws from there with that view's id,
      // before any later lookup here runs.
      View idIncludeDeviceDetailOne = ViewBindings.findChildViewById(rootView, id);
      if (idIncludeDeviceDetailOne == null) {
        break missingId;
      }
      IncludeDeviceDetailOneBinding binding_idIncludeDeviceDetailOne = IncludeDeviceDetailOneBinding.bind(idIncludeDeviceDetailOne);

      // The binding class used for this include is IncludeDeviceDetailSpecDesBinding, so that
      // class's bind decides which child views the include must contain.
      id = R.id.id_include_device_detail_spec;
      View idIncludeDeviceDetailSpec = ViewBindings.findChildViewById(rootView, id);
      if (idIncludeDeviceDetailSpec == null) {
        break missingId;
      }
      IncludeDeviceDetailSpecDesBinding binding_idIncludeDeviceDetailSpec = IncludeDeviceDetailSpecDesBinding.bind(idIncludeDeviceDetailSpec);

      id = R.id.id_include_device_detail_two;
      View idIncludeDeviceDetailTwo = ViewBindings.findChildViewById(rootView, id);
      if (idIncludeDeviceDetailTwo == null) {
        break missingId;
      }
      IncludeDeviceDetailTwoBinding binding_idIncludeDeviceDetailTwo = IncludeDeviceDetailTwoBinding.bind(idIncludeDeviceDetailTwo);

      // Unlike the other ids this one has no id_ prefix, and R.id.include_device_detail_three must
      // match the include's id in the layout exactly.
      id = R.id.include_device_detail_three;
      View includeDeviceDetailThree = ViewBindings.findChildViewById(rootView, id);
      if (includeDeviceDetailThree == null) {
        break missingId;
      }
      IncludeDeviceDetailThreeBinding binding_includeDeviceDetailThree = IncludeDeviceDetailThreeBinding.bind(includeDeviceDetailThree);

      // The first argument is the same root as idDeviceDetailMainLayout, so two constructor slots
      // receive one object.
      return new ActivityDeviceDetailBinding((ConstraintLayout) rootView,
          idAuctionFlowPathRecycler, idDeviceDetailBackArray, idDeviceDetailBackText,
          idDeviceDetailButtonLayout, idDeviceDetailHeadLayout, idDeviceDetailLayoutScroll,
          idDeviceDetailLevelDescText, idDeviceDetailMainLayout, idDeviceDetailMainLayoutForScroll,
          idDeviceDetailNextButton, idDeviceDetailNextOneButton, idDeviceDetailPreOneButton,
          binding_idIncludeDeviceDetailOne, binding_idIncludeDeviceDetailSpec,
          binding_idIncludeDeviceDetailTwo, binding_includeDeviceDetailThree);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, so the message
    // points straight at the layout entry involved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
