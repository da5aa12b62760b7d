/*
 * Holds typed references to the views of an attachment item, filled by bind from a given root.
 * bind looks up each required child in a fixed order and throws a NullPointerException naming the
 * first absent ID; otherwise it builds the holder. The root fills both rootView and layout, so
 * they are the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.AttachView;

public final class AttachItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIm;

  @NonNull
  public final TextView arrowTv;

  /**
   * Typed as AttachView, so the view under attach_view must be that class or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final AttachView attachView;

  @NonNull
  public final TextView deleteBt;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView sign;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView title;

  public AttachItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIm,
      @NonNull TextView arrowTv, @NonNull AttachView attachView, @NonNull TextView deleteBt,
      @NonNull ConstraintLayout layout, @NonNull TextView sign, @NonNull TextView tipTv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowIm = arrowIm;
    this.arrowTv = arrowTv;
    this.attachView = attachView;
    this.deleteBt = deleteBt;
    this.layout = layout;
    this.sign = sign;
    this.tipTv = tipTv;
    this.title = title;
  }

  /**
   * Returns rootView, which is also the layout field.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.arrow_im;
      ImageView arrowIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arrowIm == null) {
        break missingId;
      }

      id = R.id.arrow_tv;
      TextView arrowTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arrowTv == null) {
        break missingId;
      }

      id = R.id.attach_view;
      AttachView attachView = (AttachView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (attachView == null) {
        break missingId;
      }

      id = R.id.delete_bt;
      TextView deleteBt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteBt == null) {
        break missingId;
      }

      // Taken from the root because child lookups do not match the root's own ID; no id is
      // recorded at this step, so a root of the wrong class fails with ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      id = R.id.sign;
      TextView sign = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AttachItemBinding((ConstraintLayout) rootView, arrowIm, arrowTv, attachView,
          deleteBt, layout, sign, tipTv, title);
    }
    // Reached only through a break, when id names the first child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
