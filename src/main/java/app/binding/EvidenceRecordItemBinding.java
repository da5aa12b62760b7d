/*
 * Gives typed access to the views of the item_video_evidence_records layout: sixteen children
 * under a ConstraintLayout root. They are a Barrier, a Space, a ProgressBar, four ImageViews,
 * eight TextViews and a background View. Only the three-argument inflate is offered, so each
 * caller gives a parent and says whether to attach. bind can also be used on an existing root.
 * bind resolves the children in field order and throws a NullPointerException naming the first id
 * it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * Class for holder item_video_evidence_records.xml
*/
public final class EvidenceRecordItemBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The Barrier and the Space are layout helpers but are still required. bind fails if either one
   * is absent, just as for any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bg;

  @NonNull
  public final Space bottomPadding;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnUpload;

  @NonNull
  public final ImageView ivDuration;

  @NonNull
  public final ImageView ivExpired;

  @NonNull
  public final ImageView ivMediaPlay;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ProgressBar pbUploadProgress;

  @NonNull
  public final TextView statusSign;

  @NonNull
  public final TextView tvUploaded;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoFileSize;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final TextView tvVideoNumber;

  /**
   * Takes seventeen already resolved views, the root included, and stores them without checks.
   * bind is the caller that checks each one for null first.
   */
  public EvidenceRecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View bg, @NonNull Space bottomPadding, @NonNull TextView btnDelete,
      @NonNull TextView btnUpload, @NonNull ImageView ivDuration, @NonNull ImageView ivExpired,
      @NonNull ImageView ivMediaPlay, @NonNull ImageView ivVideoCover,
      @NonNull ProgressBar pbUploadProgress, @NonNull TextView statusSign,
      @NonNull TextView tvUploaded, @NonNull TextView tvVideoDuration,
      @NonNull TextView tvVideoFileSize, @NonNull TextView tvVideoName,
      @NonNull TextView tvVideoNumber) {
    this.root = rootView;
    this.barrier = barrier;
    this.bg = bg;
    this.bottomPadding = bottomPadding;
    this.btnDelete = btnDelete;
    this.btnUpload = btnUpload;
    this.ivDuration = ivDuration;
    this.ivExpired = ivExpired;
    this.ivMediaPlay = ivMediaPlay;
    this.ivVideoCover = ivVideoCover;
    this.pbUploadProgress = pbUploadProgress;
    this.statusSign = statusSign;
    this.tvUploaded = tvUploaded;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoFileSize = tvVideoFileSize;
    this.tvVideoName = tvVideoName;
    this.tvVideoNumber = tvVideoNumber;
  }

  /**
   * Returns the item root, the same object that was passed to bind.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EvidenceRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the item root. The parent, if given, only
    // provides layout parameters, and attaching happens through addView.
    View root = inflater.inflate(R.layout.item_video_evidence_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvidenceRecordItemBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the failing id survives the break and can be named in the
    // exception.
    int id;
    // The lookups stop at the first null. For example, with only tv_video_name absent, fourteen
    // lookups succeed, the fifteenth breaks with id at R.id.tv_video_name, and tv_video_number is
    // never searched.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bottom_padding;
      Space bottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottomPadding == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      TextView btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.iv_duration;
      ImageView ivDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.iv_expired;
      ImageView ivExpired = ViewBindings.findChildViewById(rootView, id);
      if (ivExpired == null) {
        break missingId;
      }

      id = R.id.iv_media_play;
      ImageView ivMediaPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlay == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.pb_upload_progress;
      ProgressBar pbUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbUploadProgress == null) {
        break missingId;
      }

      id = R.id.status_sign;
      TextView statusSign = ViewBindings.findChildViewById(rootView, id);
      if (statusSign == null) {
        break missingId;
      }

      id = R.id.tv_uploaded;
      TextView tvUploaded = ViewBindings.findChildViewById(rootView, id);
      if (tvUploaded == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tv_video_file_size;
      TextView tvVideoFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFileSize == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.tv_video_number;
      TextView tvVideoNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNumber == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new EvidenceRecordItemBinding((ConstraintLayout) rootView, barrier, bg, bottomPadding,
          btnDelete, btnUpload, ivDuration, ivExpired, ivMediaPlay, ivVideoCover, pbUploadProgress,
          statusSign, tvUploaded, tvVideoDuration, tvVideoFileSize, tvVideoName, tvVideoNumber);
    }
    // getResourceName gives the package:type/entry form of the id that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
