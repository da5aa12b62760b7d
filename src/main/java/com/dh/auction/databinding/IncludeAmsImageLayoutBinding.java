/*
 * Binds a layout with three lists and their titles (images, reasons and videos), plus an info
 * title text and a guide line view. bind runs eight lookups in a fixed order, and the first one
 * that returns null ends the labeled block, leaving id on that view's ID for the error message.
 * The root also fills idAmsImageInnerLayout, so that field and getRoot refer to the same
 * ConstraintLayout. This class sets no adapter or layout manager on the three RecyclerViews.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class IncludeAmsImageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout idAmsImageInnerLayout;

  @NonNull
  public final RecyclerView idAmsImageRecycler;

  @NonNull
  public final TextView idAmsImageTitle;

  /**
   * Typed as a plain View, so any view class with this ID passes the lookup, and the binding
   * offers no widget-specific methods for it.
   */
  @NonNull
  public final View idAmsInfoGuideLine;

  @NonNull
  public final RecyclerView idAmsReasonRecycler;

  @NonNull
  public final TextView idAmsReasonTitle;

  @NonNull
  public final RecyclerView idAmsVideoRecycler;

  @NonNull
  public final TextView idAmsVideoTitle;

  @NonNull
  public final TextView idInfoTitleText;

  private IncludeAmsImageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout idAmsImageInnerLayout,
      @NonNull RecyclerView idAmsImageRecycler, @NonNull TextView idAmsImageTitle,
      @NonNull View idAmsInfoGuideLine, @NonNull RecyclerView idAmsReasonRecycler,
      @NonNull TextView idAmsReasonTitle, @NonNull RecyclerView idAmsVideoRecycler,
      @NonNull TextView idAmsVideoTitle, @NonNull TextView idInfoTitleText) {
    this.rootView = rootView;
    this.idAmsImageInnerLayout = idAmsImageInnerLayout;
    this.idAmsImageRecycler = idAmsImageRecycler;
    this.idAmsImageTitle = idAmsImageTitle;
    this.idAmsInfoGuideLine = idAmsInfoGuideLine;
    this.idAmsReasonRecycler = idAmsReasonRecycler;
    this.idAmsReasonTitle = idAmsReasonTitle;
    this.idAmsVideoRecycler = idAmsVideoRecycler;
    this.idAmsVideoTitle = idAmsVideoTitle;
    this.idInfoTitleText = idInfoTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAmsImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAmsImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root; it is added to the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_ams_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAmsImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast rather than looked up, because findChildViewById skips the root; a root of another
      // class throws ClassCastException before any child is checked.
      ConstraintLayout idAmsImageInnerLayout = (ConstraintLayout) rootView;

      // The order of these lookups decides the error: if both id_ams_image_title and
      // id_ams_video_title are absent, the exception names only id_ams_image_title, because that
      // lookup runs first.
      id = R.id.id_ams_image_recycler;
      RecyclerView idAmsImageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idAmsImageRecycler == null) {
        break missingId;
      }

      id = R.id.id_ams_image_title;
      TextView idAmsImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (idAmsImageTitle == null) {
        break missingId;
      }

      id = R.id.id_ams_info_guide_line;
      View idAmsInfoGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (idAmsInfoGuideLine == null) {
        break missingId;
      }

      id = R.id.id_ams_reason_recycler;
      RecyclerView idAmsReasonRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idAmsReasonRecycler == null) {
        break missingId;
      }

      id = R.id.id_ams_reason_title;
      TextView idAmsReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (idAmsReasonTitle == null) {
        break missingId;
      }

      id = R.id.id_ams_video_recycler;
      RecyclerView idAmsVideoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idAmsVideoRecycler == null) {
        break missingId;
      }

      id = R.id.id_ams_video_title;
      TextView idAmsVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (idAmsVideoTitle == null) {
        break missingId;
      }

      id = R.id.id_info_title_text;
      TextView idInfoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (idInfoTitleText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; rootView is passed twice, once as the
      // private root and once as idAmsImageInnerLayout.
      return new IncludeAmsImageLayoutBinding((ConstraintLayout) rootView,
          idAmsImageInnerLayout, idAmsImageRecycler, idAmsImageTitle, idAmsInfoGuideLine,
          idAmsReasonRecycler, idAmsReasonTitle, idAmsVideoRecycler, idAmsVideoTitle,
          idInfoTitleText);
    }
    // getResourceName turns the failed numeric ID into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
