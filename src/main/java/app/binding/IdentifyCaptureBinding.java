/*
 * Binds the activity_identify_capture layout: a camera preview SurfaceView, a ViewfinderView,
 * several nested layouts, texts and images, and a ProgressPopBinding for an included layout, all
 * under a ConstraintLayout root. inflate builds the view tree and hands its root to bind. bind
 * resolves each child id in turn and passes the results to the constructor, which stores them in
 * final fields. The constructor itself does no checking, so the guarantee that no field is null
 * holds only for instances made by bind. getRoot returns that root ConstraintLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.CircleImageView;
import com.yzq.zxinglibrary.view.ViewfinderView;

public final class IdentifyCaptureBinding {
  public final ConstraintLayout root;

  public final TextView checkMoreButton;

  public final View identifyBottomView;

  public final CircleImageView handInputImage;

  public final TextView handInputText;

  public final ConstraintLayout inputAndLightLayout;

  public final ConstraintLayout inputLayout;

  public final View lightMiddleLine;

  public final View maskTitleView;

  public final ConstraintLayout moreImeiLayout;

  public final CircleImageView openLightImage;

  public final ConstraintLayout openLightLayout;

  public final TextView openLightText;

  public final SurfaceView previewView;

  public final TextView scanContentText;

  public final ConstraintLayout scanLayout;

  public final TextView scanModeCheck;

  public final ImageView scanPageCloseImage;

  public final TextView scanTypeText;

  public final ConstraintLayout scrollInnerLayout;

  public final NestedScrollView scrollView;

  public final ViewfinderView viewfinderView;

  /**
   * Holds the binding of the included layout, not the included view itself, so its children are
   * reached through this object.
   */
  public final ProgressPopBinding includeImeiCheckLoading;

  public final TextView recordMoreImeiText;

  public final ImageView scanRecordArrowImage;

  /**
   * Stores the given views as they are. Several parameters share a type, so the argument order
   * must match the call at the end of bind; swapped arguments would still compile and bind the
   * wrong views.
   */
  public IdentifyCaptureBinding(@NonNull ConstraintLayout rootView, @NonNull TextView checkMoreButton,
      @NonNull View identifyBottomView, @NonNull CircleImageView handInputImage,
      @NonNull TextView handInputText, @NonNull ConstraintLayout inputAndLightLayout,
      @NonNull ConstraintLayout inputLayout, @NonNull View lightMiddleLine,
      @NonNull View maskTitleView, @NonNull ConstraintLayout moreImeiLayout,
      @NonNull CircleImageView openLightImage, @NonNull ConstraintLayout openLightLayout,
      @NonNull TextView openLightText, @NonNull SurfaceView previewView,
      @NonNull TextView scanContentText, @NonNull ConstraintLayout scanLayout,
      @NonNull TextView scanModeCheck, @NonNull ImageView scanPageCloseImage,
      @NonNull TextView scanTypeText, @NonNull ConstraintLayout scrollInnerLayout,
      @NonNull NestedScrollView scrollView, @NonNull ViewfinderView viewfinderView,
      @NonNull ProgressPopBinding includeImeiCheckLoading, @NonNull TextView recordMoreImeiText,
      @NonNull ImageView scanRecordArrowImage) {
    this.root = rootView;
    this.checkMoreButton = checkMoreButton;
    this.identifyBottomView = identifyBottomView;
    this.handInputImage = handInputImage;
    this.handInputText = handInputText;
    this.inputAndLightLayout = inputAndLightLayout;
    this.inputLayout = inputLayout;
    this.lightMiddleLine = lightMiddleLine;
    this.maskTitleView = maskTitleView;
    this.moreImeiLayout = moreImeiLayout;
    this.openLightImage = openLightImage;
    this.openLightLayout = openLightLayout;
    this.openLightText = openLightText;
    this.previewView = previewView;
    this.scanContentText = scanContentText;
    this.scanLayout = scanLayout;
    this.scanModeCheck = scanModeCheck;
    this.scanPageCloseImage = scanPageCloseImage;
    this.scanTypeText = scanTypeText;
    this.scrollInnerLayout = scrollInnerLayout;
    this.scrollView = scrollView;
    this.viewfinderView = viewfinderView;
    this.includeImeiCheckLoading = includeImeiCheckLoading;
    this.recordMoreImeiText = recordMoreImeiText;
    this.scanRecordArrowImage = scanRecordArrowImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IdentifyCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentifyCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand afterwards. Passing parent
    // still lets the inflater build layout params for the root from the parent's type. Attaching
    // during inflation would make inflate return the parent rather than the layout root, and bind
    // needs the layout root.
    View root = inflater.inflate(R.layout.activity_identify_capture, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentifyCaptureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup searches below rootView in this order. The first one that returns null ends
      // the block, with id still naming that view.
      id = R.id.id_check_more_button;
      TextView checkMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (checkMoreButton == null) {
        break missingId;
      }

      id = R.id.id_identify_bottom_view;
      View identifyBottomView = ViewBindings.findChildViewById(rootView, id);
      if (identifyBottomView == null) {
        break missingId;
      }

      id = R.id.id_identify_hand_input_image;
      CircleImageView handInputImage = ViewBindings.findChildViewById(rootView, id);
      if (handInputImage == null) {
        break missingId;
      }

      id = R.id.id_identify_hand_input_text;
      TextView handInputText = ViewBindings.findChildViewById(rootView, id);
      if (handInputText == null) {
        break missingId;
      }

      id = R.id.id_identify_input_and_light_layout;
      ConstraintLayout inputAndLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputAndLightLayout == null) {
        break missingId;
      }

      id = R.id.id_identify_input_layout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.id_identify_light_middle_line;
      View lightMiddleLine = ViewBindings.findChildViewById(rootView, id);
      if (lightMiddleLine == null) {
        break missingId;
      }

      id = R.id.id_identify_mask_title_view;
      View maskTitleView = ViewBindings.findChildViewById(rootView, id);
      if (maskTitleView == null) {
        break missingId;
      }

      id = R.id.id_identify_more_imei_layout;
      ConstraintLayout moreImeiLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreImeiLayout == null) {
        break missingId;
      }

      id = R.id.id_identify_open_light_image;
      CircleImageView openLightImage = ViewBindings.findChildViewById(rootView, id);
      if (openLightImage == null) {
        break missingId;
      }

      id = R.id.id_identify_open_light_layout;
      ConstraintLayout openLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLightLayout == null) {
        break missingId;
      }

      id = R.id.id_identify_open_light_text;
      TextView openLightText = ViewBindings.findChildViewById(rootView, id);
      if (openLightText == null) {
        break missingId;
      }

      id = R.id.id_identify_preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.id_identify_scan_content_text;
      TextView scanContentText = ViewBindings.findChildViewById(rootView, id);
      if (scanContentText == null) {
        break missingId;
      }

      // scanLayout is the root view itself, not a child, so it needs no lookup. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, and only after every earlier
      // lookup has succeeded.
      ConstraintLayout scanLayout = (ConstraintLayout) rootView;

      id = R.id.id_identify_scan_mode_check;
      TextView scanModeCheck = ViewBindings.findChildViewById(rootView, id);
      if (scanModeCheck == null) {
        break missingId;
      }

      id = R.id.id_identify_scan_page_close_image;
      ImageView scanPageCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (scanPageCloseImage == null) {
        break missingId;
      }

      id = R.id.id_identify_scan_type_text;
      TextView scanTypeText = ViewBindings.findChildViewById(rootView, id);
      if (scanTypeText == null) {
        break missingId;
      }

      id = R.id.id_identify_scroll_inner_layout;
      ConstraintLayout scrollInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollInnerLayout == null) {
        break missingId;
      }

      id = R.id.id_identify_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.id_identify_viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      id = R.id.id_include_imei_check_loading_layout;
      // The include is found as a plain View and converted below. A missing include still reports
      // its own id through the usual path.
      View includeImeiCheckLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeImeiCheckLoading == null) {
        break missingId;
      }
      // The included binding is built before the remaining lookups and works on this child alone.
      // What happens when its own children are absent is decided by ProgressPopBinding.bind.
      ProgressPopBinding includeImeiCheckLoadingBinding = ProgressPopBinding.bind(includeImeiCheckLoading);

      id = R.id.id_record_more_imei_text;
      TextView recordMoreImeiText = ViewBindings.findChildViewById(rootView, id);
      if (recordMoreImeiText == null) {
        break missingId;
      }

      id = R.id.id_scan_record_arrow_image;
      ImageView scanRecordArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (scanRecordArrowImage == null) {
        break missingId;
      }

      // root and scanLayout receive the same object.
      return new IdentifyCaptureBinding((ConstraintLayout) rootView, checkMoreButton,
          identifyBottomView, handInputImage, handInputText, inputAndLightLayout, inputLayout,
          lightMiddleLine, maskTitleView, moreImeiLayout, openLightImage, openLightLayout,
          openLightText, previewView, scanContentText, scanLayout, scanModeCheck,
          scanPageCloseImage, scanTypeText, scrollInnerLayout, scrollView, viewfinderView,
          includeImeiCheckLoadingBinding, recordMoreImeiText, scanRecordArrowImage);
    }
    // Example: with every view up to the preview present but id_identify_scan_content_text absent,
    // id was last set to that value, so the exception names it and none of the later ids are
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
