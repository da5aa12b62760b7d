/*
 * Holds typed references to every view of the after-sale appeal popup layout: close, cancel and
 * confirm buttons, an addition text field with a separate counter text, photo and video recyclers,
 * a cloud-video section, and several labels and hints inside a NestedScrollView. inflate creates
 * the tree and delegates to bind. bind resolves twenty-two children by id in a fixed order and
 * calls the constructor only once all are found, so bind never returns an instance with a missing
 * field. A missing child ends the lookups at once and is reported by a NullPointerException
 * carrying that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * ViewBinding for {@code pop_window_after_sale_appeal}.
 */
public final class AppealPopupBinding {
  public final ConstraintLayout root;

  public final TextView addStar;

  /**
   * Typed as a plain View because bind only requires a view with the bg id to exist, not any
   * particular widget class.
   */
  public final View background;

  public final TextView cancelButton;

  public final ImageView closeButton;

  public final TextView confirmButton;

  /**
   * Bound as a ConstraintLayout in its own right; the cloud video recycler, tip and title are
   * bound as separate fields, so callers can reach them directly.
   */
  public final ConstraintLayout cloudVideoLayout;

  public final RecyclerView cloudVideoRecycler;

  public final TextView cloudVideoTip;

  public final TextView cloudVideoTitle;

  /**
   * The only editable view here. textNumberCount is an unrelated TextView as far as this binding
   * goes, so any count shown there has to be updated by the caller.
   */
  public final EditText additionEdit;

  public final RecyclerView photoRecycler;

  public final RecyclerView videoRecycler;

  public final NestedScrollView scrollView;

  public final TextView additionLabel;

  public final TextView appealTips;

  public final TextView photoHint;

  public final TextView photoLabel;

  public final TextView starText;

  public final TextView textNumberCount;

  public final TextView titleText;

  public final TextView videoHint;

  public final TextView videoLabel;

  /**
   * Assigns the views exactly as passed, with no null checks; code that needs every field present
   * should obtain instances through bind.
   */
  public AppealPopupBinding(ConstraintLayout root, TextView addStar, View background,
      TextView cancelButton, ImageView closeButton, TextView confirmButton,
      ConstraintLayout cloudVideoLayout, RecyclerView cloudVideoRecycler, TextView cloudVideoTip,
      TextView cloudVideoTitle, EditText additionEdit, RecyclerView photoRecycler,
      RecyclerView videoRecycler, NestedScrollView scrollView, TextView additionLabel,
      TextView appealTips, TextView photoHint, TextView photoLabel, TextView starText,
      TextView textNumberCount, TextView titleText, TextView videoHint, TextView videoLabel) {
    this.root = root;
    this.addStar = addStar;
    this.background = background;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.cloudVideoLayout = cloudVideoLayout;
    this.cloudVideoRecycler = cloudVideoRecycler;
    this.cloudVideoTip = cloudVideoTip;
    this.cloudVideoTitle = cloudVideoTitle;
    this.additionEdit = additionEdit;
    this.photoRecycler = photoRecycler;
    this.videoRecycler = videoRecycler;
    this.scrollView = scrollView;
    this.additionLabel = additionLabel;
    this.appealTips = appealTips;
    this.photoHint = photoHint;
    this.photoLabel = photoLabel;
    this.starText = starText;
    this.textNumberCount = textNumberCount;
    this.titleText = titleText;
    this.videoHint = videoHint;
    this.videoLabel = videoLabel;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment, so root layout attributes that rely on a containing
   * ViewGroup are ignored.
   */
  public static AppealPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppealPopupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the root is added
    // afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_window_after_sale_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppealPopupBinding bind(View rootView) {
    int id;
    // Each step sets id before searching, so after a break out of this labeled block id names the
    // first absent view. If btn_cancel and btn_confirm are both missing, the error names
    // btn_cancel, because it is checked first.
    missingId: {
      id = R.id.addition_star;
      // findChildViewById returns its result through an unchecked generic cast. An id that exists
      // but belongs to a different widget class therefore fails here with ClassCastException, not
      // with the missing-view exception.
      TextView addStar = ViewBindings.findChildViewById(rootView, id);
      if (addStar == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cloud_video_layout;
      ConstraintLayout cloudVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudVideoLayout == null) {
        break missingId;
      }

      id = R.id.cloud_video_recycler;
      RecyclerView cloudVideoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cloudVideoRecycler == null) {
        break missingId;
      }

      id = R.id.cloud_video_tip;
      TextView cloudVideoTip = ViewBindings.findChildViewById(rootView, id);
      if (cloudVideoTip == null) {
        break missingId;
      }

      id = R.id.cloud_video_title;
      TextView cloudVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (cloudVideoTitle == null) {
        break missingId;
      }

      id = R.id.et_addition;
      EditText etAddition = ViewBindings.findChildViewById(rootView, id);
      if (etAddition == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_addition_label;
      TextView tvAdditionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionLabel == null) {
        break missingId;
      }

      id = R.id.tv_appeal_tips;
      TextView tvAppealTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealTips == null) {
        break missingId;
      }

      id = R.id.tv_photo_hint;
      TextView tvPhotoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoHint == null) {
        break missingId;
      }

      id = R.id.tv_photo_label;
      TextView tvPhotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoLabel == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_text_number_count;
      TextView tvTextNumberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNumberCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_hint;
      TextView tvVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoHint == null) {
        break missingId;
      }

      id = R.id.tv_video_label;
      TextView tvVideoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLabel == null) {
        break missingId;
      }

      // rootView is cast, not searched, so a root of any other class throws ClassCastException
      // after all twenty-two lookups have succeeded.
      return new AppealPopupBinding((ConstraintLayout) rootView, addStar, bg, cancelButton,
          closeButton, confirmButton, cloudVideoLayout, cloudVideoRecycler, cloudVideoTip,
          cloudVideoTitle, etAddition, rvPhoto, rvVideo, scrollView, tvAdditionLabel, tvAppealTips,
          tvPhotoHint, tvPhotoLabel, tvStar, tvTextNumberCount, tvTitle, tvVideoHint, tvVideoLabel);
    }
    // Reached only through a break. getResourceName converts the remembered id into its
    // package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
