/*
 * Holds the views of a scanning screen in one object: a SurfaceView preview, a ViewfinderView
 * overlay, flash and manual-input controls, a close image and several text views, all under a
 * ConstraintLayout root. Either inflate overload inflates R.layout.activity_only_scan and
 * delegates to bind. bind looks up each child by id in a fixed order and builds the holder only
 * when every lookup succeeds; otherwise it throws a NullPointerException naming the missing id.
 * The root is stored twice, as rootView and rootLayout, and both name the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.CircleImageView;
import com.yzq.zxinglibrary.view.ViewfinderView;

public final class ActivityOnlyScanBinding {

  /**
   * Root of the inflated layout, returned by getRoot; the same reference is also stored in
   * rootLayout.
   */
  @NonNull

  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView flashImage;

  @NonNull
  public final ConstraintLayout flashLayout;

  @NonNull
  public final TextView flashText;

  @NonNull
  public final View maskTitleView;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView scanContentText;

  /**
   * Same object as rootView; bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView scanTypeText;

  @NonNull
  public final ViewfinderView viewfinderView;

  @NonNull
  public final CircleImageView manualImage;

  @NonNull
  public final ConstraintLayout manualInputLayout;

  @NonNull
  public final TextView manualText;

  @NonNull
  public final TextView tipText;

  public ActivityOnlyScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView flashImage, @NonNull ConstraintLayout flashLayout,
      @NonNull TextView flashText, @NonNull View maskTitleView, @NonNull SurfaceView previewView,
      @NonNull TextView scanContentText, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView closeImage, @NonNull TextView scanTypeText,
      @NonNull ViewfinderView viewfinderView, @NonNull CircleImageView manualImage,
      @NonNull ConstraintLayout manualInputLayout, @NonNull TextView manualText,
      @NonNull TextView tipText) {
    // Only stores references; bind is where presence and types are checked.
    this.rootView = rootView;
    this.flashImage = flashImage;
    this.flashLayout = flashLayout;
    this.flashText = flashText;
    this.maskTitleView = maskTitleView;
    this.previewView = previewView;
    this.scanContentText = scanContentText;
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.scanTypeText = scanTypeText;
    this.viewfinderView = viewfinderView;
    this.manualImage = manualImage;
    this.manualInputLayout = manualInputLayout;
    this.manualText = manualText;
    this.tipText = tipText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlyScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlyScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since attaching is done by the explicit
    // addView below rather than by the inflater.
    View root = inflater.inflate(R.layout.activity_only_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlyScanBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out of this block with id still set to that lookup. Example:
    // with flash_image present but flash_layout absent, the second lookup breaks and the message
    // names flash_layout.
    missingId: {
      id = R.id.flash_image;
      CircleImageView flashImage = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flashImage == null) {
        break missingId;
      }

      id = R.id.flash_layout;
      ConstraintLayout flashLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flashLayout == null) {
        break missingId;
      }

      id = R.id.flash_text;
      TextView flashText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flashText == null) {
        break missingId;
      }

      id = R.id.id_identify_mask_title_view;
      // No cast here, so this id may name a view of any type; every other lookup casts and would
      // throw ClassCastException on a type mismatch.
      View maskTitleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (maskTitleView == null) {
        break missingId;
      }

      id = R.id.id_identify_preview_view;
      SurfaceView previewView = (SurfaceView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.id_identify_scan_content_text;
      TextView scanContentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scanContentText == null) {
        break missingId;
      }

      // The root is cast midway through the lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here, and views missing after this point are then never
      // reported.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.id_identify_scan_page_close_image;
      ImageView closeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.id_identify_scan_type_text;
      TextView scanTypeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scanTypeText == null) {
        break missingId;
      }

      id = R.id.id_identify_viewfinder_view;
      // The cast requires the layout to use the scanning library's ViewfinderView class or a
      // subclass of it.
      ViewfinderView viewfinderView = (ViewfinderView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      id = R.id.manual_image;
      CircleImageView manualImage = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (manualImage == null) {
        break missingId;
      }

      id = R.id.manual_input_layout;
      ConstraintLayout manualInputLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (manualInputLayout == null) {
        break missingId;
      }

      id = R.id.manual_text;
      TextView manualText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (manualText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The first argument repeats the root cast, so it and rootLayout receive the same reference.
      return new ActivityOnlyScanBinding((ConstraintLayout) rootView, flashImage, flashLayout,
          flashText, maskTitleView, previewView, scanContentText, rootLayout, closeImage,
          scanTypeText, viewfinderView, manualImage, manualInputLayout, manualText, tipText);
    }
    // Reached only via a break, with id left at the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
