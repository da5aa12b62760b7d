/*
 * Binds a status layout: a cover ConstraintLayout, a progress view, error and reload icons, an
 * image, a status text and an action button, aligned by a barrier. Only bind exists, so the caller
 * supplies an inflated tree whose root is a ConstraintLayout. bind resolves eight children by id
 * in a fixed order and builds the instance only when every one is present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.MyLoadingView;

public final class LoadingStatusBinding {
  public final ConstraintLayout root;

  public final Barrier barrier;

  /**
   * A nested ConstraintLayout found by the cover_view id; it is a different object from root and
   * contentLayout.
   */
  public final ConstraintLayout coverView;

  public final TextView dealButton;

  public final ImageView errorIcon;

  public final AppCompatImageView image;

  /**
   * Set from the same cast as root, so both fields refer to the one root view.
   */
  public final ConstraintLayout contentLayout;

  public final MyLoadingView progressView;

  public final ImageView reloadIcon;

  public final TextView statusText;

  public LoadingStatusBinding(ConstraintLayout root, Barrier barrier, ConstraintLayout coverView,
      TextView dealButton, ImageView errorIcon, AppCompatImageView image,
      ConstraintLayout contentLayout, MyLoadingView progressView, ImageView reloadIcon,
      TextView statusText) {
    this.root = root;
    this.barrier = barrier;
    this.coverView = coverView;
    this.dealButton = dealButton;
    this.errorIcon = errorIcon;
    this.image = image;
    this.contentLayout = contentLayout;
    this.progressView = progressView;
    this.reloadIcon = reloadIcon;
    this.statusText = statusText;
  }

  /**
   * Works on an existing tree; every listed id must exist among its descendants, and rootView
   * itself must be a ConstraintLayout.
   */
  public static LoadingStatusBinding bind(View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves id pointing at the first absent view.
    // For example, with both error_icon and status_tv missing, the message names error_icon.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cover_view;
      ConstraintLayout coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.deal_bt;
      TextView dealButton = ViewBindings.findChildViewById(rootView, id);
      if (dealButton == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.im;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, after barrier, cover_view,
      // deal_bt, error_icon and im have been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.progress_view;
      MyLoadingView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.reload_icon;
      ImageView reloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (reloadIcon == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new LoadingStatusBinding((ConstraintLayout) rootView, barrier, coverView, dealButton,
          errorIcon, image, contentLayout, progressView, reloadIcon, statusText);
    }
    // Only reached by a break; the numeric id becomes its package:type/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
