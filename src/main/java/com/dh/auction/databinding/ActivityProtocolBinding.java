/*
 * Connects the activity_protocol layout to typed fields for a back arrow image, a title text, a
 * scroll view and a content text. Both inflate methods build the view tree from the layout and end
 * in bind, and bind can also take a tree the caller already has. bind looks up each view by ID and
 * builds the object only when all four are found, so every field of an instance is set. getRoot
 * returns the ConstraintLayout that bind received.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ActivityProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idProtocolBackArrowImage;

  @NonNull
  public final TextView idProtocolContentText;

  @NonNull
  public final ScrollView idProtocolScroll;

  @NonNull
  public final TextView idProtocolTitleText;

  /**
   * Private so that instances only come from bind, after every view lookup has succeeded.
   */
  private ActivityProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idProtocolBackArrowImage, @NonNull TextView idProtocolContentText,
      @NonNull ScrollView idProtocolScroll, @NonNull TextView idProtocolTitleText) {
    this.rootView = rootView;
    this.idProtocolBackArrowImage = idProtocolBackArrowImage;
    this.idProtocolContentText = idProtocolContentText;
    this.idProtocolScroll = idProtocolScroll;
    this.idProtocolTitleText = idProtocolTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true: the parent only supplies layout
    // params, and the view is added by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.id_protocol_back_arrow_image;
      ImageView idProtocolBackArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (idProtocolBackArrowImage == null) {
        break missingId;
      }

      id = R.id.id_protocol_content_text;
      TextView idProtocolContentText = ViewBindings.findChildViewById(rootView, id);
      if (idProtocolContentText == null) {
        break missingId;
      }

      id = R.id.id_protocol_scroll;
      ScrollView idProtocolScroll = ViewBindings.findChildViewById(rootView, id);
      if (idProtocolScroll == null) {
        break missingId;
      }

      id = R.id.id_protocol_title_text;
      TextView idProtocolTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idProtocolTitleText == null) {
        break missingId;
      }

      return new ActivityProtocolBinding((ConstraintLayout) rootView, idProtocolBackArrowImage,
          idProtocolContentText, idProtocolScroll, idProtocolTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
