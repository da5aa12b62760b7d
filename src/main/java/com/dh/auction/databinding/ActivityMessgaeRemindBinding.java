/*
 * Gives typed access to the reminder settings screen. It holds two switches, their labels, a back
 * image, an inner layout and a title. inflate loads the activity_messgae_remind layout, optionally
 * attaches it to a parent, and passes the root to bind. bind looks the seven children up in a
 * fixed order and then either returns a binding or throws a NullPointerException that names the
 * first id it failed to find.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ActivityMessgaeRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as SwitchCompat, so the view under this id must be that class or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat idBidRemindCheckBox;

  @NonNull
  public final TextView idBidRemindText;

  @NonNull
  public final SwitchCompat idPayRemindCheckBox;

  @NonNull
  public final TextView idPayRemindText;

  @NonNull
  public final ImageView idRemindBackImage;

  @NonNull
  public final ConstraintLayout idRemindInnerLayout;

  @NonNull
  public final TextView idRemindTitleText;

  /**
   * Private, so bind is the only source of instances, and all arguments have been checked non-null
   * before it is called.
   */
  private ActivityMessgaeRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat idBidRemindCheckBox, @NonNull TextView idBidRemindText,
      @NonNull SwitchCompat idPayRemindCheckBox, @NonNull TextView idPayRemindText,
      @NonNull ImageView idRemindBackImage, @NonNull ConstraintLayout idRemindInnerLayout,
      @NonNull TextView idRemindTitleText) {
    this.rootView = rootView;
    this.idBidRemindCheckBox = idBidRemindCheckBox;
    this.idBidRemindText = idBidRemindText;
    this.idPayRemindCheckBox = idPayRemindCheckBox;
    this.idPayRemindText = idPayRemindText;
    this.idRemindBackImage = idRemindBackImage;
    this.idRemindInnerLayout = idRemindInnerLayout;
    this.idRemindTitleText = idRemindTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessgaeRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessgaeRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent fixed at false, the inflater still uses parent for layout parameters but
    // returns the inflated root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_messgae_remind, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessgaeRemindBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Reaching the return at the end means all seven lookups succeeded; any break jumps to the
    // throw with id still set to the lookup that failed. If only id_pay_remind_text is absent, the
    // three lookups before it succeed, and the message ends in id/id_pay_remind_text.
    missingId: {
      id = R.id.id_bid_remind_check_box;
      SwitchCompat idBidRemindCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (idBidRemindCheckBox == null) {
        break missingId;
      }

      id = R.id.id_bid_remind_text;
      TextView idBidRemindText = ViewBindings.findChildViewById(rootView, id);
      if (idBidRemindText == null) {
        break missingId;
      }

      id = R.id.id_pay_remind_check_box;
      SwitchCompat idPayRemindCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (idPayRemindCheckBox == null) {
        break missingId;
      }

      id = R.id.id_pay_remind_text;
      TextView idPayRemindText = ViewBindings.findChildViewById(rootView, id);
      if (idPayRemindText == null) {
        break missingId;
      }

      id = R.id.id_remind_back_image;
      ImageView idRemindBackImage = ViewBindings.findChildViewById(rootView, id);
      if (idRemindBackImage == null) {
        break missingId;
      }

      id = R.id.id_remind_inner_layout;
      ConstraintLayout idRemindInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (idRemindInnerLayout == null) {
        break missingId;
      }

      id = R.id.id_remind_title_text;
      TextView idRemindTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idRemindTitleText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; otherwise a
      // ClassCastException arises here, after all lookups passed.
      return new ActivityMessgaeRemindBinding((ConstraintLayout) rootView, idBidRemindCheckBox,
          idBidRemindText, idPayRemindCheckBox, idPayRemindText, idRemindBackImage,
          idRemindInnerLayout, idRemindTitleText);
    }
    // The message uses the resource's package:type/entry name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
