/*
 * Holds typed references to the views of the include_device_detail_one layout so callers can reach
 * them without repeated id lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind can also be called directly on a tree inflated elsewhere. It finds every
 * required child by id and passes them all to the private constructor. Each reference is final and
 * set once, and getRoot returns the ConstraintLayout root that contains them all.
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
import com.dh.auction.view.TimerTickerView;

public final class IncludeDeviceDetailOneBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires; it is
   * the same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceDetailAPlusText;

  @NonNull
  public final ImageView idAuctionStatusImage;

  @NonNull
  public final TextView idDeviceCameraDetailText;

  @NonNull
  public final TextView idDeviceDetailAuctionNumberContent;

  @NonNull
  public final TextView idDeviceDetailAuctionNumberTitle;

  @NonNull
  public final TextView idDeviceDetailDeviceLowPriceTitle;

  @NonNull
  public final TextView idDeviceDetailDeviceNumberContent;

  @NonNull
  public final TextView idDeviceDetailDeviceNumberTitle;

  @NonNull
  public final TextView idDeviceDetailDeviceStoreText;

  @NonNull
  public final TextView idDeviceDetailLowPriceContent;

  /**
   * Typed as the app's own TimerTickerView, so if the layout puts a different view class under
   * this id, bind fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final TimerTickerView idDeviceDetailTimerPicker;

  @NonNull
  public final ConstraintLayout idDeviceIncludeHeadLayout;

  @NonNull
  public final TextView idFinishTimeShowText;

  /**
   * Declared as a plain View, so bind accepts any view class under this id and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View idIncludeOneDevider;

  /**
   * Private, so instances come only from bind after every argument has been checked for null; no
   * field of a returned binding is ever null.
   */
  private IncludeDeviceDetailOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceDetailAPlusText, @NonNull ImageView idAuctionStatusImage,
      @NonNull TextView idDeviceCameraDetailText,
      @NonNull TextView idDeviceDetailAuctionNumberContent,
      @NonNull TextView idDeviceDetailAuctionNumberTitle,
      @NonNull TextView idDeviceDetailDeviceLowPriceTitle,
      @NonNull TextView idDeviceDetailDeviceNumberContent,
      @NonNull TextView idDeviceDetailDeviceNumberTitle,
      @NonNull TextView idDeviceDetailDeviceStoreText,
      @NonNull TextView idDeviceDetailLowPriceContent,
      @NonNull TimerTickerView idDeviceDetailTimerPicker,
      @NonNull ConstraintLayout idDeviceIncludeHeadLayout, @NonNull TextView idFinishTimeShowText,
      @NonNull View idIncludeOneDevider) {
    this.rootView = rootView;
    this.deviceDetailAPlusText = deviceDetailAPlusText;
    this.idAuctionStatusImage = idAuctionStatusImage;
    this.idDeviceCameraDetailText = idDeviceCameraDetailText;
    this.idDeviceDetailAuctionNumberContent = idDeviceDetailAuctionNumberContent;
    this.idDeviceDetailAuctionNumberTitle = idDeviceDetailAuctionNumberTitle;
    this.idDeviceDetailDeviceLowPriceTitle = idDeviceDetailDeviceLowPriceTitle;
    this.idDeviceDetailDeviceNumberContent = idDeviceDetailDeviceNumberContent;
    this.idDeviceDetailDeviceNumberTitle = idDeviceDetailDeviceNumberTitle;
    this.idDeviceDetailDeviceStoreText = idDeviceDetailDeviceStoreText;
    this.idDeviceDetailLowPriceContent = idDeviceDetailLowPriceContent;
    this.idDeviceDetailTimerPicker = idDeviceDetailTimerPicker;
    this.idDeviceIncludeHeadLayout = idDeviceIncludeHeadLayout;
    this.idFinishTimeShowText = idFinishTimeShowText;
    this.idIncludeOneDevider = idIncludeOneDevider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static IncludeDeviceDetailOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDeviceDetailOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // and returns the layout root rather than parent. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_device_detail_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast just before the constructor call; the
   * lookups stop at the first missing child.
   */
  @NonNull
  public static IncludeDeviceDetailOneBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a lookup returns null and breaks out it still
      // holds the id that failed. Example: if id_auction_status_image is absent, the first lookup
      // succeeds, id becomes the image's id, the second lookup returns null, and the twelve later
      // lookups never run.
      id = R.id.device_detail_a_plus_text;
      TextView deviceDetailAPlusText = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailAPlusText == null) {
        break missingId;
      }

      id = R.id.id_auction_status_image;
      ImageView idAuctionStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (idAuctionStatusImage == null) {
        break missingId;
      }

      id = R.id.id_device_camera_detail_text;
      TextView idDeviceCameraDetailText = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceCameraDetailText == null) {
        break missingId;
      }

      id = R.id.id_device_detail_auction_number_content;
      TextView idDeviceDetailAuctionNumberContent = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailAuctionNumberContent == null) {
        break missingId;
      }

      id = R.id.id_device_detail_auction_number_title;
      TextView idDeviceDetailAuctionNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailAuctionNumberTitle == null) {
        break missingId;
      }

      id = R.id.id_device_detail_device_low_price_title;
      TextView idDeviceDetailDeviceLowPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailDeviceLowPriceTitle == null) {
        break missingId;
      }

      id = R.id.id_device_detail_device_number_content;
      TextView idDeviceDetailDeviceNumberContent = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailDeviceNumberContent == null) {
        break missingId;
      }

      id = R.id.id_device_detail_device_number_title;
      TextView idDeviceDetailDeviceNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailDeviceNumberTitle == null) {
        break missingId;
      }

      id = R.id.id_device_detail_device_store_text;
      TextView idDeviceDetailDeviceStoreText = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailDeviceStoreText == null) {
        break missingId;
      }

      id = R.id.id_device_detail_low_price_content;
      TextView idDeviceDetailLowPriceContent = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailLowPriceContent == null) {
        break missingId;
      }

      id = R.id.id_device_detail_timer_picker;
      TimerTickerView idDeviceDetailTimerPicker = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailTimerPicker == null) {
        break missingId;
      }

      id = R.id.id_device_include_head_layout;
      ConstraintLayout idDeviceIncludeHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceIncludeHeadLayout == null) {
        break missingId;
      }

      id = R.id.id_finish_time_show_text;
      TextView idFinishTimeShowText = ViewBindings.findChildViewById(rootView, id);
      if (idFinishTimeShowText == null) {
        break missingId;
      }

      id = R.id.id_include_one_devider;
      View idIncludeOneDevider = ViewBindings.findChildViewById(rootView, id);
      if (idIncludeOneDevider == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new IncludeDeviceDetailOneBinding((ConstraintLayout) rootView, deviceDetailAPlusText,
          idAuctionStatusImage, idDeviceCameraDetailText, idDeviceDetailAuctionNumberContent,
          idDeviceDetailAuctionNumberTitle, idDeviceDetailDeviceLowPriceTitle,
          idDeviceDetailDeviceNumberContent, idDeviceDetailDeviceNumberTitle,
          idDeviceDetailDeviceStoreText, idDeviceDetailLowPriceContent, idDeviceDetailTimerPicker,
          idDeviceIncludeHeadLayout, idFinishTimeShowText, idIncludeOneDevider);
    }
    // The labelled block is left only by a break, so this runs only for a missing view. It turns
    // the failing int id back into its full package:type/entry resource name so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches whoever called bind or inflate, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
