/*
 * Binds the activity_video_evidence_goods_scan layout: a camera preview SurfaceView, a
 * ViewfinderView, flash and manual input controls, a RadioGroup with four RadioButtons, a record
 * button and info texts. inflate creates the view tree and hands its root to bind. bind looks up
 * every child from the root in a fixed order, stores them through the constructor and throws on
 * the first absent id. Several ids with the id_identify_ prefix are resolved the same way as in
 * the capture screen, so this layout must declare them too or bind fails.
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
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.CircleImageView;
import com.yzq.zxinglibrary.view.ViewfinderView;

public final class VideoEvidenceGoodsScanBinding {
  public final ConstraintLayout root;

  public final TextView btnTakeAVideo;

  public final CircleImageView flashImage;

  public final ConstraintLayout flashLayout;

  public final TextView flashText;

  public final View maskTitleView;

  public final SurfaceView previewView;

  public final TextView scanContentText;

  /**
   * Same object as root, because bind assigns the cast root to both.
   */
  public final ConstraintLayout scanLayout;

  public final ImageView scanPageCloseImage;

  public final TextView scanTypeText;

  public final ViewfinderView viewfinderView;

  public final CircleImageView manualInputImage;

  public final ConstraintLayout manualInputLayout;

  public final TextView manualInputText;

  /**
   * The radio buttons are looked up from the root, not from typeRgGroup, so they are found
   * wherever they sit in the tree; bind does not check that they belong to the group.
   */
  public final RadioButton rbBuyerInspection;

  public final RadioButton rbBuyerUnbox;

  public final RadioButton rbSellerGoodsId;

  public final RadioButton rbSellerImei;

  public final TextView tvScanInfo;

  public final RadioGroup typeRgGroup;

  /**
   * Runs no checks. Arguments of the same type, such as the four RadioButtons, must keep this
   * order, because a swap still compiles.
   */
  public VideoEvidenceGoodsScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTakeAVideo, @NonNull CircleImageView flashImage,
      @NonNull ConstraintLayout flashLayout, @NonNull TextView flashText,
      @NonNull View maskTitleView, @NonNull SurfaceView previewView,
      @NonNull TextView scanContentText, @NonNull ConstraintLayout scanLayout,
      @NonNull ImageView scanPageCloseImage, @NonNull TextView scanTypeText,
      @NonNull ViewfinderView viewfinderView, @NonNull CircleImageView manualInputImage,
      @NonNull ConstraintLayout manualInputLayout, @NonNull TextView manualInputText,
      @NonNull RadioButton rbBuyerInspection, @NonNull RadioButton rbBuyerUnbox,
      @NonNull RadioButton rbSellerGoodsId, @NonNull RadioButton rbSellerImei,
      @NonNull TextView tvScanInfo, @NonNull RadioGroup typeRgGroup) {
    this.root = rootView;
    this.btnTakeAVideo = btnTakeAVideo;
    this.flashImage = flashImage;
    this.flashLayout = flashLayout;
    this.flashText = flashText;
    this.maskTitleView = maskTitleView;
    this.previewView = previewView;
    this.scanContentText = scanContentText;
    this.scanLayout = scanLayout;
    this.scanPageCloseImage = scanPageCloseImage;
    this.scanTypeText = scanTypeText;
    this.viewfinderView = viewfinderView;
    this.manualInputImage = manualInputImage;
    this.manualInputLayout = manualInputLayout;
    this.manualInputText = manualInputText;
    this.rbBuyerInspection = rbBuyerInspection;
    this.rbBuyerUnbox = rbBuyerUnbox;
    this.rbSellerGoodsId = rbSellerGoodsId;
    this.rbSellerImei = rbSellerImei;
    this.tvScanInfo = tvScanInfo;
    this.typeRgGroup = typeRgGroup;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoEvidenceGoodsScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEvidenceGoodsScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the returned view is the layout root; the parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_video_evidence_goods_scan, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEvidenceGoodsScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_take_a_video;
      TextView btnTakeAVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeAVideo == null) {
        break missingId;
      }

      id = R.id.flash_image;
      CircleImageView flashImage = ViewBindings.findChildViewById(rootView, id);
      if (flashImage == null) {
        break missingId;
      }

      id = R.id.flash_layout;
      ConstraintLayout flashLayout = ViewBindings.findChildViewById(rootView, id);
      if (flashLayout == null) {
        break missingId;
      }

      id = R.id.flash_text;
      TextView flashText = ViewBindings.findChildViewById(rootView, id);
      if (flashText == null) {
        break missingId;
      }

      // These ids share the id_identify_ prefix with the capture screen. Each R.id constant is a
      // single integer across the app, so the same constant finds the matching view in whichever
      // tree is searched.
      id = R.id.id_identify_mask_title_view;
      View maskTitleView = ViewBindings.findChildViewById(rootView, id);
      if (maskTitleView == null) {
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

      // scanLayout needs no lookup because it is the root. The cast throws ClassCastException if
      // the root has another type, and only once the first seven lookups have succeeded.
      ConstraintLayout scanLayout = (ConstraintLayout) rootView;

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

      id = R.id.id_identify_viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      id = R.id.manual_input_image;
      CircleImageView manualInputImage = ViewBindings.findChildViewById(rootView, id);
      if (manualInputImage == null) {
        break missingId;
      }

      id = R.id.manual_input_layout;
      ConstraintLayout manualInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualInputLayout == null) {
        break missingId;
      }

      id = R.id.manual_input_text;
      TextView manualInputText = ViewBindings.findChildViewById(rootView, id);
      if (manualInputText == null) {
        break missingId;
      }

      id = R.id.rb_buyer_inspection;
      RadioButton rbBuyerInspection = ViewBindings.findChildViewById(rootView, id);
      if (rbBuyerInspection == null) {
        break missingId;
      }

      id = R.id.rb_buyer_unbox;
      RadioButton rbBuyerUnbox = ViewBindings.findChildViewById(rootView, id);
      if (rbBuyerUnbox == null) {
        break missingId;
      }

      id = R.id.rb_seller_goods_id;
      RadioButton rbSellerGoodsId = ViewBindings.findChildViewById(rootView, id);
      if (rbSellerGoodsId == null) {
        break missingId;
      }

      id = R.id.rb_seller_imei;
      RadioButton rbSellerImei = ViewBindings.findChildViewById(rootView, id);
      if (rbSellerImei == null) {
        break missingId;
      }

      id = R.id.tv_scan_info;
      TextView tvScanInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvScanInfo == null) {
        break missingId;
      }

      id = R.id.type_rg_group;
      RadioGroup typeRgGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeRgGroup == null) {
        break missingId;
      }

      return new VideoEvidenceGoodsScanBinding((ConstraintLayout) rootView, btnTakeAVideo,
          flashImage, flashLayout, flashText, maskTitleView, previewView, scanContentText,
          scanLayout, scanPageCloseImage, scanTypeText, viewfinderView, manualInputImage,
          manualInputLayout, manualInputText, rbBuyerInspection, rbBuyerUnbox, rbSellerGoodsId,
          rbSellerImei, tvScanInfo, typeRgGroup);
    }
    // Example: if type_rg_group is the only absent view, every earlier lookup succeeds, the last
    // break leaves with id equal to R.id.type_rg_group, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
