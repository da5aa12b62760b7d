/*
 * Gives a screen typed access to fifteen views of the video evidence switch layout. Either inflate
 * overload inflates the layout and hands its root to bind, which looks each id up in field order
 * and throws with the name of the first one it cannot find. The fields are fixed at construction,
 * and the root is reached only through getRoot.
 */
package xa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;
import com.dh.auction.view.TransformRadioGroup;

/**
 * Holds the views of activity_video_evidence_switch. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class VideoEvidenceSwitchBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; the fifteen public fields are all views below
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Declared as the project's TransformRadioGroup, so the view under this id must be that class or
   * a subclass of it for bind to succeed.
   */
  @NonNull
  public final TransformRadioGroup modeSwitchGroup;

  /**
   * Declared as a plain View, so any view class under this id binds.
   */
  @NonNull
  public final View viewConnectState;

  @NonNull
  public final TextView tvConnectState;

  @NonNull
  public final ConstraintLayout layoutSingleMode;

  @NonNull
  public final TextView tvSingleTips;

  @NonNull
  public final ConstraintLayout layoutCooperateMode;

  @NonNull
  public final TextView tvCooperateDesc;

  @NonNull
  public final TextView tvCooperateTips;

  @NonNull
  public final ImageView btnTakeVideo;

  /**
   * Declared as a ConstraintLayout, so the view under this id must be one; the same holds for
   * btnControlEnd.
   */
  @NonNull
  public final ConstraintLayout btnVideoEnd;

  @NonNull
  public final TextView tvVideoEnd;

  @NonNull
  public final ConstraintLayout btnControlEnd;

  @NonNull
  public final TextView tvControlEnd;

  /**
   * The view under loading_view must be a ProgressBar or a subclass of one.
   */
  @NonNull
  public final ProgressBar loadingView;

  private VideoEvidenceSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull TransformRadioGroup modeSwitchGroup, @NonNull View viewConnectState, @NonNull TextView tvConnectState, @NonNull ConstraintLayout layoutSingleMode, @NonNull TextView tvSingleTips, @NonNull ConstraintLayout layoutCooperateMode, @NonNull TextView tvCooperateDesc, @NonNull TextView tvCooperateTips, @NonNull ImageView btnTakeVideo, @NonNull ConstraintLayout btnVideoEnd, @NonNull TextView tvVideoEnd, @NonNull ConstraintLayout btnControlEnd, @NonNull TextView tvControlEnd, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.modeSwitchGroup = modeSwitchGroup;
    this.viewConnectState = viewConnectState;
    this.tvConnectState = tvConnectState;
    this.layoutSingleMode = layoutSingleMode;
    this.tvSingleTips = tvSingleTips;
    this.layoutCooperateMode = layoutCooperateMode;
    this.tvCooperateDesc = tvCooperateDesc;
    this.tvCooperateTips = tvCooperateTips;
    this.btnTakeVideo = btnTakeVideo;
    this.btnVideoEnd = btnVideoEnd;
    this.tvVideoEnd = tvVideoEnd;
    this.btnControlEnd = btnControlEnd;
    this.tvControlEnd = tvControlEnd;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEvidenceSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the root anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEvidenceSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params while attachToRoot stays false, so inflate returns
    // the layout root that bind needs rather than parent.
    View root = inflater.inflate(R.layout.activity_video_evidence_switch, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent fails here, since parent is used directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEvidenceSwitchBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block to the error below, with id left at the id
    // that failed, so later lookups are skipped.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById is generic, so each assignment casts to the declared type; a view of
      // another class under an id throws ClassCastException here instead of the missing-view
      // error.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.mode_switch_group;
      TransformRadioGroup modeSwitchGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitchGroup == null) {
        break missingId;
      }

      id = R.id.view_connect_state;
      View viewConnectState = ViewBindings.findChildViewById(rootView, id);
      if (viewConnectState == null) {
        break missingId;
      }

      id = R.id.tv_connect_state;
      TextView tvConnectState = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectState == null) {
        break missingId;
      }

      id = R.id.layout_single_mode;
      ConstraintLayout layoutSingleMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleMode == null) {
        break missingId;
      }

      id = R.id.tv_single_tips;
      TextView tvSingleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleTips == null) {
        break missingId;
      }

      id = R.id.layout_cooperate_mode;
      ConstraintLayout layoutCooperateMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCooperateMode == null) {
        break missingId;
      }

      id = R.id.tv_cooperate_desc;
      TextView tvCooperateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCooperateDesc == null) {
        break missingId;
      }

      id = R.id.tv_cooperate_tips;
      TextView tvCooperateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCooperateTips == null) {
        break missingId;
      }

      id = R.id.btn_take_video;
      ImageView btnTakeVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeVideo == null) {
        break missingId;
      }

      id = R.id.btn_video_end;
      // A view under btn_video_end that is not a ConstraintLayout fails at this assignment, not at
      // a later use of the field.
      ConstraintLayout btnVideoEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoEnd == null) {
        break missingId;
      }

      id = R.id.tv_video_end;
      TextView tvVideoEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoEnd == null) {
        break missingId;
      }

      id = R.id.btn_control_end;
      ConstraintLayout btnControlEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnControlEnd == null) {
        break missingId;
      }

      id = R.id.tv_control_end;
      TextView tvControlEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvControlEnd == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Last lookup; reaching the constructor below means all fifteen views were found.
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // rootView is cast only now, so a root that is not a ConstraintLayout throws only after
      // every child lookup has succeeded.
      return new VideoEvidenceSwitchBinding((ConstraintLayout) rootView, btnBack, modeSwitchGroup, viewConnectState, tvConnectState, layoutSingleMode, tvSingleTips, layoutCooperateMode, tvCooperateDesc, tvCooperateTips, btnTakeVideo, btnVideoEnd, tvVideoEnd, btnControlEnd, tvControlEnd, loadingView);
    }
    // id here is the one that broke out of the block, turned into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException that bind does not catch, so it reaches
    // whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
