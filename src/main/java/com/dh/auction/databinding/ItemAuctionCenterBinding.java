/*
 * Binds the views of the item_auction_center layout to typed fields. The inflate methods create
 * the layout and hand its root to bind, which finds four child views by id and reuses the root as
 * idAuctionCenterViewHolderMainLayout; an instance exists only when every lookup succeeds. getRoot
 * and idAuctionCenterViewHolderMainLayout return the same ConstraintLayout.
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
import com.dh.auction.view.TimerTickerViewStyleThree;

public final class ItemAuctionCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idAuctionCenterItemContent;

  @NonNull
  public final TextView idAuctionCenterItemTitle;

  /**
   * Same object as the private root; bind casts the root view rather than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout idAuctionCenterViewHolderMainLayout;

  @NonNull
  public final OvalButton idCenterListDetailButton;

  @NonNull
  public final TimerTickerViewStyleThree idCenterTimerPicker;

  /**
   * Reached only from bind, after each view argument has been checked for null.
   */
  private ItemAuctionCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idAuctionCenterItemContent, @NonNull TextView idAuctionCenterItemTitle,
      @NonNull ConstraintLayout idAuctionCenterViewHolderMainLayout,
      @NonNull OvalButton idCenterListDetailButton,
      @NonNull TimerTickerViewStyleThree idCenterTimerPicker) {
    this.rootView = rootView;
    this.idAuctionCenterItemContent = idAuctionCenterItemContent;
    this.idAuctionCenterItemTitle = idAuctionCenterItemTitle;
    this.idAuctionCenterViewHolderMainLayout = idAuctionCenterViewHolderMainLayout;
    this.idCenterListDetailButton = idCenterListDetailButton;
    this.idCenterTimerPicker = idCenterTimerPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuctionCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout's root, not the parent, before bind
    // inspects it.
    View root = inflater.inflate(R.layout.item_auction_center, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuctionCenterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // id tracks the most recent lookup, which is the one named if the block is left early.
    missingId: {
      id = R.id.id_auction_center_item_content;
      TextView idAuctionCenterItemContent = ViewBindings.findChildViewById(rootView, id);
      if (idAuctionCenterItemContent == null) {
        break missingId;
      }

      id = R.id.id_auction_center_item_title;
      TextView idAuctionCenterItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (idAuctionCenterItemTitle == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before the button and the timer view are searched for.
      ConstraintLayout idAuctionCenterViewHolderMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_center_list_detail_button;
      OvalButton idCenterListDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (idCenterListDetailButton == null) {
        break missingId;
      }

      id = R.id.id_center_timer_picker;
      // The found view is cast to TimerTickerViewStyleThree; a view of a different class under
      // this id throws ClassCastException rather than leaving the block.
      TimerTickerViewStyleThree idCenterTimerPicker = ViewBindings.findChildViewById(rootView, id);
      if (idCenterTimerPicker == null) {
        break missingId;
      }

      return new ItemAuctionCenterBinding((ConstraintLayout) rootView, idAuctionCenterItemContent,
          idAuctionCenterItemTitle, idAuctionCenterViewHolderMainLayout, idCenterListDetailButton,
          idCenterTimerPicker);
    }
    // Example: if only id_center_list_detail_button is absent, the first three steps pass and this
    // message ends with that id's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
