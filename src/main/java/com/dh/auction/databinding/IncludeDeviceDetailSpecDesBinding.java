/*
 * Holds typed references to the views of the include_device_detail_spec_des layout: an image and
 * two text views, plus the root ConstraintLayout, which also fills the inner-layout field. The
 * inflate overloads build the tree and pass its root to bind. bind checks the three children by id
 * before calling the private constructor.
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

public final class IncludeDeviceDetailSpecDesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idDeviceDetailSpec;

  @NonNull
  public final TextView idDeviceDetailSpecDescContent;

  /**
   * Refers to the same object as rootView and getRoot(); bind assigns the cast root here instead
   * of searching for it, so this field can never be the missing one.
   */
  @NonNull
  public final ConstraintLayout idDeviceDetailSpecInnerLayouy;

  @NonNull
  public final TextView idSpecDescText;

  private IncludeDeviceDetailSpecDesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idDeviceDetailSpec, @NonNull TextView idDeviceDetailSpecDescContent,
      @NonNull ConstraintLayout idDeviceDetailSpecInnerLayouy, @NonNull TextView idSpecDescText) {
    this.rootView = rootView;
    this.idDeviceDetailSpec = idDeviceDetailSpec;
    this.idDeviceDetailSpecDescContent = idDeviceDetailSpecDescContent;
    this.idDeviceDetailSpecInnerLayouy = idDeviceDetailSpecInnerLayouy;
    this.idSpecDescText = idSpecDescText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDeviceDetailSpecDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDeviceDetailSpecDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.include_device_detail_spec_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDeviceDetailSpecDesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.id_device_detail_spec;
      ImageView idDeviceDetailSpec = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailSpec == null) {
        break missingId;
      }

      id = R.id.id_device_detail_spec_desc_content;
      TextView idDeviceDetailSpecDescContent = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceDetailSpecDescContent == null) {
        break missingId;
      }

      // No id assignment or null check here, because the root itself fills this field, and the
      // cast throws ClassCastException for a non-ConstraintLayout root. id still holds the
      // previous child's id at this point, which has no effect because no break follows.
      ConstraintLayout idDeviceDetailSpecInnerLayouy = (ConstraintLayout) rootView;

      id = R.id.id_spec_desc_text;
      TextView idSpecDescText = ViewBindings.findChildViewById(rootView, id);
      if (idSpecDescText == null) {
        break missingId;
      }

      return new IncludeDeviceDetailSpecDesBinding((ConstraintLayout) rootView, idDeviceDetailSpec,
          idDeviceDetailSpecDescContent, idDeviceDetailSpecInnerLayouy, idSpecDescText);
    }
    // Reached only through a break, with id naming the first absent child; for example,
    // id_spec_desc_text if only that text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
