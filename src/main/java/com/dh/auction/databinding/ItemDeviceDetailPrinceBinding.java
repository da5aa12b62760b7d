/*
 * Binds a CircleImageView and two text views of the item_device_detail_prince layout to public
 * fields. Inflating goes through bind, which searches for each view by id and builds the object
 * only when none is missing, so callers never see a null field.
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
import com.dh.auction.view.CircleImageView;

public final class ItemDeviceDetailPrinceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView idPriceHistoryUserIcon;

  @NonNull
  public final TextView idPriceUserGetTime;

  @NonNull
  public final TextView idPrinceHistoryValue;

  /**
   * Only bind creates instances, after each argument has been found.
   */
  private ItemDeviceDetailPrinceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView idPriceHistoryUserIcon, @NonNull TextView idPriceUserGetTime,
      @NonNull TextView idPrinceHistoryValue) {
    this.rootView = rootView;
    this.idPriceHistoryUserIcon = idPriceHistoryUserIcon;
    this.idPriceUserGetTime = idPriceUserGetTime;
    this.idPrinceHistoryValue = idPrinceHistoryValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceDetailPrinceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceDetailPrinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only provides layout params; with attachToRoot false the returned view
    // is the layout root that bind needs.
    View root = inflater.inflate(R.layout.item_device_detail_prince, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceDetailPrinceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.id_price_history_user_icon;
      // The found view is cast to CircleImageView, so a view of another class under this id throws
      // ClassCastException.
      CircleImageView idPriceHistoryUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (idPriceHistoryUserIcon == null) {
        break missingId;
      }

      id = R.id.id_price_user_get_time;
      TextView idPriceUserGetTime = ViewBindings.findChildViewById(rootView, id);
      if (idPriceUserGetTime == null) {
        break missingId;
      }

      id = R.id.id_prince_history_value;
      TextView idPrinceHistoryValue = ViewBindings.findChildViewById(rootView, id);
      if (idPrinceHistoryValue == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemDeviceDetailPrinceBinding((ConstraintLayout) rootView,
          idPriceHistoryUserIcon, idPriceUserGetTime, idPrinceHistoryValue);
    }
    // Example: if id_price_user_get_time is the only missing id, the icon lookup passes, the
    // second check breaks, and that id's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
