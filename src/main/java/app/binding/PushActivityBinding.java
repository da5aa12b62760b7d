/*
 * Binds the views of one item_push_activity layout, so code that displays a push activity entry
 * can reach them directly. inflate creates the item's view tree, optionally adds it to the parent,
 * and passes the root to bind. bind looks up seven required children in a fixed order and throws,
 * naming the first one that is absent. The resulting instance holds final references, and getRoot
 * returns the root it was built from.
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

import com.dh.auction.R;
import com.dh.auction.view.DrawableTextView;

public final class PushActivityBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomMask;

  @NonNull
  public final DrawableTextView detailButton;

  @NonNull
  public final ImageView activityImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View redPoint;

  @NonNull
  public final View transparentMask;

  /**
   * dateText comes last in the parameter list, though it is declared earlier among the fields.
   * bind passes arguments in this parameter order. Three of them are plain Views, so swapping
   * bottomMask, redPoint or transparentMask would still compile.
   */
  public PushActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomMask,
      @NonNull DrawableTextView detailButton, @NonNull ImageView activityImage,
      @NonNull ImageView arrowImage, @NonNull View redPoint, @NonNull View transparentMask,
      @NonNull TextView dateText) {
    this.rootView = rootView;
    this.bottomMask = bottomMask;
    this.detailButton = detailButton;
    this.activityImage = activityImage;
    this.arrowImage = arrowImage;
    this.redPoint = redPoint;
    this.transparentMask = transparentMask;
    this.dateText = dateText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only lends layout params and the returned view is
    // the item root itself.
    View root = inflater.inflate(R.layout.item_push_activity, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushActivityBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id still holding that lookup's ID. The code after the
    // block turns that ID into the error message.
    missingId: {
      id = R.id.bottom_mask;
      View bottomMask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.btn_to_detail;
      DrawableTextView detailButton = (DrawableTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.iv_activity;
      ImageView activityImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (activityImage == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.red_point;
      View redPoint = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.transparent_mask;
      View transparentMask = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (transparentMask == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The root is cast only at the end, so a root that is not a ConstraintLayout throws
      // ClassCastException after all seven lookups succeed.
      return new PushActivityBinding((ConstraintLayout) rootView, bottomMask, detailButton,
          activityImage, arrowImage, redPoint, transparentMask, dateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
