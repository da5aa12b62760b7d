/*
 * Wraps the views of the activity_video_uploading_tip layout in an immutable holder, created
 * either by inflating that layout or by binding an existing root. The inflate overloads delegate
 * to bind, which finds each child by id in order and builds the instance only when all are
 * present. The first missing id raises a NullPointerException carrying that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

public final class VideoUploadingTipBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btFinish;

  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final TextView btnRecord;

  @NonNull
  public final View grayBg;

  @NonNull
  public final Group groupTips;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipLabel;

  /**
   * Assigns each reference as given with no checks; bind is the path that ensures none is null.
   */
  public VideoUploadingTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btFinish, @NonNull TextView btnComplete, @NonNull TextView btnRecord,
      @NonNull View grayBg, @NonNull Group groupTips, @NonNull ImageView ivFlag,
      @NonNull TextView tip1, @NonNull TextView tip2, @NonNull TextView tvTip,
      @NonNull TextView tvTipLabel) {
    this.rootView = rootView;
    this.btFinish = btFinish;
    this.btnComplete = btnComplete;
    this.btnRecord = btnRecord;
    this.grayBg = grayBg;
    this.groupTips = groupTips;
    this.ivFlag = ivFlag;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tvTip = tvTip;
    this.tvTipLabel = tvTipLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoUploadingTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it without a
   * check.
   */
  @NonNull
  public static VideoUploadingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root that bind expects;
    // attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_video_uploading_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first absent id; a view present with the
   * wrong class fails its cast with ClassCastException instead.
   */
  @NonNull
  public static VideoUploadingTipBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error after the block names the missing view, for
    // example R.id.tip2 when tip1 is found but tip2 is not.
    int id;
    missingId: {
      id = R.id.bt_finish;
      TextView btFinish = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btFinish == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      TextView btnComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_record;
      TextView btnRecord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.gray_bg;
      View grayBg = ViewBindings.findChildViewById(rootView, id);
      if (grayBg == null) {
        break missingId;
      }

      id = R.id.group_tips;
      Group groupTips = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupTips == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_label;
      TextView tvTipLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipLabel == null) {
        break missingId;
      }

      // Returns only when all ten children were found; the root must itself be a ConstraintLayout
      // or this cast throws.
      return new VideoUploadingTipBinding((ConstraintLayout) rootView, btFinish, btnComplete,
          btnRecord, grayBg, groupTips, ivFlag, tip1, tip2, tvTip, tvTipLabel);
    }
    // Reached only through a break, so id holds the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
