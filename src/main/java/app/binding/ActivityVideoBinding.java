/*
 * Holds direct references to the views of the video activity layout so callers reach them as typed
 * fields instead of repeated lookups. The inflate methods build the tree from
 * R.layout.activity_video and hand its root to bind. bind looks up each required child by ID,
 * casts it to the declared class and passes everything to the constructor. The first ID it cannot
 * find stops the lookups and is reported by name in a NullPointerException, so an instance exists
 * only when every view was found. The root doubles as mainLayout, so those two fields hold one
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;

import com.dh.auction.R;
import com.dh.auction.ui.video.view.CameraGLView;
import com.dh.auction.ui.video.view.PlayButton;

/**
 * Every field is final and set once by the constructor, so a binding keeps the views it was built
 * with and does not follow later changes to the tree, such as views added or replaced.
 */
public final class ActivityVideoBinding {
  /**
   * Top of the bound tree and the value getRoot returns; bind casts the given root to
   * ConstraintLayout, so any other root class fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView allMidImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView connectButton;

  @NonNull
  public final CameraGLView cameraView;

  @NonNull
  public final PreviewView cameraXPreView;

  @NonNull
  public final TextView countTimer;

  @NonNull
  public final ConstraintLayout disconnectedLayout;

  @NonNull
  public final ImageView flashImage;

  @NonNull
  public final TextView goodsNoText;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility changes all the views it
   * references together.
   */
  @NonNull
  public final Group groupVideoShow;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for a child, so
   * changes through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final PlayButton playButton;

  @NonNull
  public final TextView romInfoTv;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ConstraintLayout videoBottomLt;

  @NonNull
  public final TextView videoDeleteBt;

  @NonNull
  public final TextView videoDurationTv;

  @NonNull
  public final ConstraintLayout videoInfoLayout;

  @NonNull
  public final TextView videoTypeText;

  @NonNull
  public final TextView videoUploadBt;

  /**
   * Media3 view that shows a player's video output and its controls.
   */
  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final TextView warnTipTv;

  public ActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView allMidImage,
      @NonNull ImageView backImage, @NonNull ConstraintLayout bottomLayout,
      @NonNull TextView connectButton, @NonNull CameraGLView cameraView,
      @NonNull PreviewView cameraXPreView, @NonNull TextView countTimer,
      @NonNull ConstraintLayout disconnectedLayout, @NonNull ImageView flashImage,
      @NonNull TextView goodsNoText, @NonNull Group groupVideoShow,
      @NonNull ConstraintLayout mainLayout, @NonNull PlayButton playButton,
      @NonNull TextView romInfoTv, @NonNull ImageView tag, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull ConstraintLayout titleLayout, @NonNull TextView titleText,
      @NonNull TextView tvTip, @NonNull ConstraintLayout videoBottomLt,
      @NonNull TextView videoDeleteBt, @NonNull TextView videoDurationTv,
      @NonNull ConstraintLayout videoInfoLayout, @NonNull TextView videoTypeText,
      @NonNull TextView videoUploadBt, @NonNull PlayerView videoView,
      @NonNull TextView warnTipTv) {
    this.rootView = rootView;
    this.allMidImage = allMidImage;
    this.backImage = backImage;
    this.bottomLayout = bottomLayout;
    this.connectButton = connectButton;
    this.cameraView = cameraView;
    this.cameraXPreView = cameraXPreView;
    this.countTimer = countTimer;
    this.disconnectedLayout = disconnectedLayout;
    this.flashImage = flashImage;
    this.goodsNoText = goodsNoText;
    this.groupVideoShow = groupVideoShow;
    this.mainLayout = mainLayout;
    this.playButton = playButton;
    this.romInfoTv = romInfoTv;
    this.tag = tag;
    this.text1 = text1;
    this.text2 = text2;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.tvTip = tvTip;
    this.videoBottomLt = videoBottomLt;
    this.videoDeleteBt = videoDeleteBt;
    this.videoDurationTv = videoDurationTv;
    this.videoInfoLayout = videoInfoLayout;
    this.videoTypeText = videoTypeText;
    this.videoUploadBt = videoUploadBt;
    this.videoView = videoView;
    this.warnTipTv = warnTipTv;
  }

  /**
   * Returns the same ConstraintLayout that mainLayout refers to.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams for the root, so the
   * root's layout_ attributes go unused until the caller attaches it somewhere.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is called on it directly.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build matching LayoutParams, but attaching here would make
    // inflate return the parent instead of the new root, and bind would receive the wrong view;
    // attaching by hand below keeps root pointing at the inflated layout.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so when a view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing views for all 27 looked-up IDs; a view of the
   * wrong class under one of them makes its cast throw ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step sets id before searching, so a null result breaks out with id naming exactly that
    // view; the order of steps decides which ID is reported when several are missing.
    missingId: {
      id = R.id.all_mid_im;
      // findChildViewById searches the root's descendants rather than the root itself, and its
      // result is cast straight to the field's class.
      ImageView allMidImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (allMidImage == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      TextView connectButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.camera_view;
      CameraGLView cameraView = (CameraGLView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.camera_x_pre_view;
      PreviewView cameraXPreView = (PreviewView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cameraXPreView == null) {
        break missingId;
      }

      id = R.id.count_timer;
      TextView countTimer = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countTimer == null) {
        break missingId;
      }

      id = R.id.disconnected_layout;
      ConstraintLayout disconnectedLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (disconnectedLayout == null) {
        break missingId;
      }

      id = R.id.flash_image;
      ImageView flashImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flashImage == null) {
        break missingId;
      }

      id = R.id.goods_no_text;
      TextView goodsNoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (goodsNoText == null) {
        break missingId;
      }

      id = R.id.group_video_show;
      Group groupVideoShow = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupVideoShow == null) {
        break missingId;
      }

      // No search for the main layout: it is the root itself, so nothing can be missing here and
      // id keeps R.id.group_video_show until the next step.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.play_button;
      PlayButton playButton = (PlayButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.rom_info_tv;
      TextView romInfoTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (romInfoTv == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.video_bottom_lt;
      ConstraintLayout videoBottomLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoBottomLt == null) {
        break missingId;
      }

      id = R.id.video_delete_bt;
      TextView videoDeleteBt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoDeleteBt == null) {
        break missingId;
      }

      id = R.id.video_duration_tv;
      TextView videoDurationTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoDurationTv == null) {
        break missingId;
      }

      id = R.id.video_info_layout;
      ConstraintLayout videoInfoLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoInfoLayout == null) {
        break missingId;
      }

      id = R.id.video_type_text;
      TextView videoTypeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoTypeText == null) {
        break missingId;
      }

      id = R.id.video_upload_bt;
      TextView videoUploadBt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoUploadBt == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = (PlayerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.warn_tip_tv;
      TextView warnTipTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (warnTipTv == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; rootView is cast again for the root field and
      // also supplied as mainLayout.
      return new ActivityVideoBinding((ConstraintLayout) rootView, allMidImage, backImage,
          bottomLayout, connectButton, cameraView, cameraXPreView, countTimer, disconnectedLayout,
          flashImage, goodsNoText, groupVideoShow, mainLayout, playButton, romInfoTv, tag, text1,
          text2, titleLayout, titleText, tvTip, videoBottomLt, videoDeleteBt, videoDurationTv,
          videoInfoLayout, videoTypeText, videoUploadBt, videoView, warnTipTv);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its full name of the form
    // package:id/entry; for example, if all_mid_im and back_image were found but bottom_layout was
    // not, id still holds R.id.bottom_layout and the message ends with id/bottom_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a layout that lacks a required view; a partly filled
    // binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
