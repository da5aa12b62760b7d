/*
 * Holds typed references into the activity_new_capture layout. This screen has a camera preview
 * surface, a ViewfinderView overlay, a radio group with radio buttons for choosing the number
 * type, hand-input and light controls, and photo and loading panels. inflate builds the tree and
 * passes its root to bind. bind looks up each view by id in a fixed order, throws on the first one
 * missing, and otherwise passes them to the constructor, which stores them in public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.CircleImageView;
import com.yzq.zxinglibrary.view.ViewfinderView;

public final class ScanCaptureBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * One of three radio buttons stored here; bind checks only that each exists, not that it sits
   * inside numberTypeSelectRadioGroup.
   */
  @NonNull
  public final RadioButton buyDeliveryNumberButton;

  @NonNull
  public final RadioButton buyGoodsNumberButton;

  /**
   * CircleImageView is a project view class; the cast in bind fails if the layout uses another
   * type for this id.
   */
  @NonNull
  public final CircleImageView handInputImage;

  @NonNull
  public final TextView handInputText;

  @NonNull
  public final ConstraintLayout inputAndLightLayout;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final View lightMiddleLine;

  @NonNull
  public final View maskBottomView;

  @NonNull
  public final View maskTitleView;

  /**
   * Looked up separately from the buttons, so code that reads the selection relies on the layout
   * placing the buttons in this group.
   */
  @NonNull
  public final RadioGroup numberTypeSelectRadioGroup;

  @NonNull
  public final CircleImageView openLightImage;

  @NonNull
  public final ConstraintLayout openLightLayout;

  @NonNull
  public final TextView openLightText;

  @NonNull
  public final RadioButton saleGoodsNumberButton;

  /**
   * Same object as rootView: bind assigns the root itself instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout scanPageLayout;

  @NonNull
  public final ImageView scanPageCloseImage;

  @NonNull
  public final TextView scanTypeText;

  @NonNull
  public final ImageView imageProgress;

  /**
   * Here loading_layout is a plain ConstraintLayout. OrderListBinding wraps a view with the same
   * id name in HomeProgressBinding instead, because each binding reads its own layout file.
   */
  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ImageView photoClose;

  @NonNull
  public final ImageView photoIm;

  @NonNull
  public final ConstraintLayout photoLt;

  /**
   * A SurfaceView's surface is created and destroyed separately from the view, so holding this
   * reference does not mean a surface is ready to draw into.
   */
  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ViewfinderView viewfinderView;

  public ScanCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton buyDeliveryNumberButton, @NonNull RadioButton buyGoodsNumberButton,
      @NonNull CircleImageView handInputImage, @NonNull TextView handInputText,
      @NonNull ConstraintLayout inputAndLightLayout, @NonNull ConstraintLayout inputLayout,
      @NonNull View lightMiddleLine, @NonNull View maskBottomView, @NonNull View maskTitleView,
      @NonNull RadioGroup numberTypeSelectRadioGroup, @NonNull CircleImageView openLightImage,
      @NonNull ConstraintLayout openLightLayout, @NonNull TextView openLightText,
      @NonNull RadioButton saleGoodsNumberButton, @NonNull ConstraintLayout scanPageLayout,
      @NonNull ImageView scanPageCloseImage, @NonNull TextView scanTypeText,
      @NonNull ImageView imageProgress, @NonNull ConstraintLayout loadingLayout,
      @NonNull ImageView photoClose, @NonNull ImageView photoIm, @NonNull ConstraintLayout photoLt,
      @NonNull SurfaceView previewView, @NonNull TextView progressText,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.buyDeliveryNumberButton = buyDeliveryNumberButton;
    this.buyGoodsNumberButton = buyGoodsNumberButton;
    this.handInputImage = handInputImage;
    this.handInputText = handInputText;
    this.inputAndLightLayout = inputAndLightLayout;
    this.inputLayout = inputLayout;
    this.lightMiddleLine = lightMiddleLine;
    this.maskBottomView = maskBottomView;
    this.maskTitleView = maskTitleView;
    this.numberTypeSelectRadioGroup = numberTypeSelectRadioGroup;
    this.openLightImage = openLightImage;
    this.openLightLayout = openLightLayout;
    this.openLightText = openLightText;
    this.saleGoodsNumberButton = saleGoodsNumberButton;
    this.scanPageLayout = scanPageLayout;
    this.scanPageCloseImage = scanPageCloseImage;
    this.scanTypeText = scanTypeText;
    this.imageProgress = imageProgress;
    this.loadingLayout = loadingLayout;
    this.photoClose = photoClose;
    this.photoIm = photoIm;
    this.photoLt = photoLt;
    this.previewView = previewView;
    this.progressText = progressText;
    this.viewfinderView = viewfinderView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params generated by a parent container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself. When
    // attachToParent is true it is added afterwards, and a null parent would then make addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanCaptureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The label lets any failed lookup skip the return and reach the throw. Because id is always
    // assigned before its lookup, it holds the id of the first absent view.
    missingId: {
      id = R.id.id_buy_delivery_number_button;
      // Example: if id_buy_delivery_number_button is missing, the break fires with id set to that
      // id, and none of the other views are looked up.
      RadioButton buyDeliveryNumberButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buyDeliveryNumberButton == null) {
        break missingId;
      }

      id = R.id.id_buy_goods_number_button;
      RadioButton buyGoodsNumberButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buyGoodsNumberButton == null) {
        break missingId;
      }

      id = R.id.id_hand_input_image;
      CircleImageView handInputImage = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (handInputImage == null) {
        break missingId;
      }

      id = R.id.id_hand_input_text;
      TextView handInputText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (handInputText == null) {
        break missingId;
      }

      id = R.id.id_input_and_light_layout;
      ConstraintLayout inputAndLightLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputAndLightLayout == null) {
        break missingId;
      }

      id = R.id.id_input_layout;
      ConstraintLayout inputLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.id_light_middle_line;
      // Plain View lookups have no cast, so any view type under this id passes as long as it
      // exists.
      View lightMiddleLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lightMiddleLine == null) {
        break missingId;
      }

      id = R.id.id_mask_bottom_view;
      View maskBottomView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (maskBottomView == null) {
        break missingId;
      }

      id = R.id.id_mask_title_view;
      View maskTitleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (maskTitleView == null) {
        break missingId;
      }

      id = R.id.id_number_type_select_radio_group;
      RadioGroup numberTypeSelectRadioGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (numberTypeSelectRadioGroup == null) {
        break missingId;
      }

      id = R.id.id_open_light_image;
      CircleImageView openLightImage = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (openLightImage == null) {
        break missingId;
      }

      id = R.id.id_open_light_layout;
      ConstraintLayout openLightLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (openLightLayout == null) {
        break missingId;
      }

      id = R.id.id_open_light_text;
      TextView openLightText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (openLightText == null) {
        break missingId;
      }

      id = R.id.id_sale_goods_number_button;
      RadioButton saleGoodsNumberButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saleGoodsNumberButton == null) {
        break missingId;
      }

      // No lookup and no null check; this cast matches the one applied to rootView at the return,
      // so both fail the same way for a non-ConstraintLayout root.
      ConstraintLayout scanPageLayout = (ConstraintLayout) rootView;

      id = R.id.id_scan_page_close_image;
      ImageView scanPageCloseImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scanPageCloseImage == null) {
        break missingId;
      }

      id = R.id.id_scan_type_text;
      TextView scanTypeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scanTypeText == null) {
        break missingId;
      }

      id = R.id.image_progress;
      ImageView imageProgress = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.photo_close;
      ImageView photoClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (photoClose == null) {
        break missingId;
      }

      id = R.id.photo_im;
      ImageView photoIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (photoIm == null) {
        break missingId;
      }

      id = R.id.photo_lt;
      ConstraintLayout photoLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (photoLt == null) {
        break missingId;
      }

      id = R.id.preview_view;
      // The cast fails with ClassCastException if preview_view is not a SurfaceView in the layout.
      SurfaceView previewView = (SurfaceView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      // Last lookup. Getting past this check means every required view was found.
      ViewfinderView viewfinderView = (ViewfinderView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many parameters share a
      // type, such as the three RadioButtons or the several ConstraintLayouts, so a swap would
      // still compile but bind the wrong views.
      return new ScanCaptureBinding((ConstraintLayout) rootView, buyDeliveryNumberButton,
          buyGoodsNumberButton, handInputImage, handInputText, inputAndLightLayout, inputLayout,
          lightMiddleLine, maskBottomView, maskTitleView, numberTypeSelectRadioGroup,
          openLightImage, openLightLayout, openLightText, saleGoodsNumberButton, scanPageLayout,
          scanPageCloseImage, scanTypeText, imageProgress, loadingLayout, photoClose, photoIm,
          photoLt, previewView, progressText, viewfinderView);
    }
    // getResourceName turns the numeric id into its resource name for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
