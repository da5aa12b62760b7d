/*
 * Creates or wraps the view tree of R.layout.pop_picture_select and keeps its root
 * ConstraintLayout and three Buttons. The inflate overloads build the tree and pass it to bind,
 * which finds each button by id and then calls the private constructor. A missing button id makes
 * bind throw NullPointerException naming it, so no binding is returned with a null button.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * 拍照选择器布局
 */
public final class PopPictureSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 拍照
   */
  @NonNull
  public final Button idCameraPic;

  /**
   * 从相册中选择
   */
  @NonNull
  public final Button idPhotoZoomPic;

  /**
   * 取消按钮
   */
  @NonNull
  public final Button idPictureSelectCancel;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout idPictureSelector;

  private PopPictureSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idCameraPic, @NonNull Button idPhotoZoomPic,
      @NonNull Button idPictureSelectCancel, @NonNull ConstraintLayout idPictureSelector) {
    this.rootView = rootView;
    this.idCameraPic = idCameraPic;
    this.idPhotoZoomPic = idPhotoZoomPic;
    this.idPictureSelectCancel = idPictureSelectCancel;
    this.idPictureSelector = idPictureSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPictureSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is left without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPictureSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root rather than the parent, as
    // bind expects.
    View root = inflater.inflate(R.layout.pop_picture_select, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPictureSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three buttons are checked in order, and the first absent id is the one reported.
    missingId: {
      id = R.id.id_camera_pic;
      Button idCameraPic = ViewBindings.findChildViewById(rootView, id);
      if (idCameraPic == null) {
        break missingId;
      }

      id = R.id.id_photo_zoom_pic;
      Button idPhotoZoomPic = ViewBindings.findChildViewById(rootView, id);
      if (idPhotoZoomPic == null) {
        break missingId;
      }

      id = R.id.id_picture_select_cancel;
      Button idPictureSelectCancel = ViewBindings.findChildViewById(rootView, id);
      if (idPictureSelectCancel == null) {
        break missingId;
      }

      // The cast runs after all buttons are found, so a root of another class throws
      // ClassCastException only once every child exists.
      ConstraintLayout idPictureSelector = (ConstraintLayout) rootView;

      return new PopPictureSelectBinding((ConstraintLayout) rootView, idCameraPic, idPhotoZoomPic,
          idPictureSelectCancel, idPictureSelector);
    }
    // id holds the id whose lookup returned null when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
