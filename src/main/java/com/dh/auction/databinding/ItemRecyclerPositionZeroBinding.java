/*
 * Creates or wraps the view tree of R.layout.item_recycler_position_zero and keeps typed
 * references to its root ConstraintLayout, two TextViews, two ImageViews and a
 * TimerTickerViewStyleOne. The inflate overloads build the tree and hand it to bind. bind looks up
 * each child by id and reaches the private constructor only when all of them are found. When a
 * child is absent, bind throws NullPointerException naming the id.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.TimerTickerViewStyleOne;

/**
 * 列表0号项
 */
public final class ItemRecyclerPositionZeroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 竞价描述
   */
  @NonNull
  public final TextView idBiddingDesc;

  /**
   * 竞价名称
   */
  @NonNull
  public final TextView idBiddingName;

  /**
   * 边角图片
   */
  @NonNull
  public final ImageView idCornerImageBack;

  @NonNull
  public final TimerTickerViewStyleOne idMainTimerTickerOne;

  /**
   * Same object as rootView, because bind assigns it by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout idZeroItemMainLayout;

  /**
   * 0号标题图
   */
  @NonNull
  public final ImageView idZeroTitleImage;

  private ItemRecyclerPositionZeroBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idBiddingDesc, @NonNull TextView idBiddingName,
      @NonNull ImageView idCornerImageBack,
      @NonNull TimerTickerViewStyleOne idMainTimerTickerOne,
      @NonNull ConstraintLayout idZeroItemMainLayout, @NonNull ImageView idZeroTitleImage) {
    this.rootView = rootView;
    this.idBiddingDesc = idBiddingDesc;
    this.idBiddingName = idBiddingName;
    this.idCornerImageBack = idCornerImageBack;
    this.idMainTimerTickerOne = idMainTimerTickerOne;
    this.idZeroItemMainLayout = idZeroItemMainLayout;
    this.idZeroTitleImage = idZeroTitleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerPositionZeroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller positions and adds the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerPositionZeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflated row root, not the parent, reaches bind; parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_recycler_position_zero, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerPositionZeroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order and the first absent id ends the block. For example, if both
    // id_bidding_desc and id_zero_title_image were missing, the message would name id_bidding_desc
    // because it is checked first.
    missingId: {
      id = R.id.id_bidding_desc;
      TextView idBiddingDesc = ViewBindings.findChildViewById(rootView, id);
      if (idBiddingDesc == null) {
        break missingId;
      }

      id = R.id.id_bidding_name;
      TextView idBiddingName = ViewBindings.findChildViewById(rootView, id);
      if (idBiddingName == null) {
        break missingId;
      }

      id = R.id.id_corner_image_back;
      ImageView idCornerImageBack = ViewBindings.findChildViewById(rootView, id);
      if (idCornerImageBack == null) {
        break missingId;
      }

      id = R.id.id_main_timer_ticker_one;
      TimerTickerViewStyleOne idMainTimerTickerOne = ViewBindings.findChildViewById(rootView, id);
      if (idMainTimerTickerOne == null) {
        break missingId;
      }

      // The root cast happens after four child lookups. A root of the wrong class with a missing
      // earlier child therefore fails with NullPointerException, not ClassCastException.
      ConstraintLayout idZeroItemMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_zero_title_image;
      ImageView idZeroTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (idZeroTitleImage == null) {
        break missingId;
      }

      return new ItemRecyclerPositionZeroBinding((ConstraintLayout) rootView, idBiddingDesc,
          idBiddingName, idCornerImageBack, idMainTimerTickerOne, idZeroItemMainLayout,
          idZeroTitleImage);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
