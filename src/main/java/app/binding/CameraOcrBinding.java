/*
 * Holds direct references to the views of the activity_camera_ocr layout, so callers reach them
 * without their own lookups. Either inflate overload builds the layout and passes its root to
 * bind. bind finds each required child by id in a fixed order, then hands all of them to the
 * constructor. bind can also be called alone on a view inflated elsewhere. A missing view stops
 * bind with a NullPointerException naming that id, so a built binding has no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class CameraOcrBinding {
  /**
   * The top view of the layout. It is the same object as root, because bind casts the one passed
   * view for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final AppCompatImageView takePictureButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageProgress;

  @NonNull
  public final ConstraintLayout loadingLayout;

  /**
   * Same instance as rootView. Code may use either name, but a change to one is a change to the
   * other.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final PreviewView surfaceView;

  @NonNull
  public final ConstraintLayout viewBottomOperate;

  public CameraOcrBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backButton,
      @NonNull AppCompatImageView takePictureButton, @NonNull TextView cancelButton,
      @NonNull ImageView image, @NonNull ImageView imageProgress,
      @NonNull ConstraintLayout loadingLayout, @NonNull ConstraintLayout root,
      @NonNull TextView progressText, @NonNull TextView saveButton,
      @NonNull PreviewView surfaceView, @NonNull ConstraintLayout viewBottomOperate) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.takePictureButton = takePictureButton;
    this.cancelButton = cancelButton;
    this.image = image;
    this.imageProgress = imageProgress;
    this.loadingLayout = loadingLayout;
    this.root = root;
    this.progressText = progressText;
    this.saveButton = saveButton;
    this.surfaceView = surfaceView;
    this.viewBottomOperate = viewBottomOperate;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraOcrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-based layout params and is not attached
    // anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are made for it. Attaching is done by the
    // next step, so bind always receives the layout's own root and not the parent. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_camera_ocr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraOcrBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // id always holds the lookup being tried, so a break out of this block lets the throw below
    // name exactly that view. A view found under the id but of another type fails at its cast with
    // ClassCastException, not with this message.
    missingId: {
      id = R.id.back;
      TextView backButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.back);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_take_picture;
      AppCompatImageView takePictureButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btn_take_picture);
      if (takePictureButton == null) {
        break missingId;
      }

      id = R.id.cancel_bt;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancel_bt);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_progress;
      ImageView imageProgress = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_progress);
      if (imageProgress == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      // Needs the passed view to be a ConstraintLayout, or a ClassCastException is thrown. Because
      // this runs after the first six lookups, a missing earlier view is reported before a wrong
      // root type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.progress_text;
      TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, R.id.progress_text);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.save;
      TextView saveButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.save);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.surface_view;
      PreviewView surfaceView = (PreviewView) ViewBindings.findChildViewById(rootView, R.id.surface_view);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.view_bottom_operate;
      ConstraintLayout viewBottomOperate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.view_bottom_operate);
      if (viewBottomOperate == null) {
        break missingId;
      }

      // Reached only once all ten lookups have found their view.
      return new CameraOcrBinding((ConstraintLayout) rootView, backButton, takePictureButton,
          cancelButton, image, imageProgress, loadingLayout, root, progressText, saveButton,
          surfaceView, viewBottomOperate);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry name. For
    // example, if back and btn_take_picture exist but cancel_bt is absent, id still holds
    // R.id.cancel_bt and the message ends in id/cancel_bt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
