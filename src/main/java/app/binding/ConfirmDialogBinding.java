/*
 * Gives typed access to the views of a confirmation dialog layout: a title, body text, two text
 * buttons and separator views inside an inner container. Only bind is offered, so the caller must
 * already have inflated the layout and pass its root. bind checks every required child in a fixed
 * order and returns an instance only when all are present; otherwise it throws naming the first
 * absent id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

/**
 * 弹窗布局 ViewBinding：
 * - titleText、contentText；
 * - leftButton/rightButton；
 * - lineH/lineO/idInnerLayout。
 */
public final class ConfirmDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ConstraintLayout idInnerLayout;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final View lineH;

  /**
   * Typed as a TextView although it is grouped with lineH; bind casts the found view to TextView,
   * so the layout must use a TextView or a subclass for this id, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView lineO;

  /**
   * Always the same object as rootView, since bind passes the root, cast to ConstraintLayout, for
   * both.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView titleText;

  public ConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentText,
      @NonNull ConstraintLayout idInnerLayout, @NonNull TextView leftButton, @NonNull View lineH,
      @NonNull TextView lineO, @NonNull ConstraintLayout mainLayout, @NonNull TextView rightButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.idInnerLayout = idInnerLayout;
    this.leftButton = leftButton;
    this.lineH = lineH;
    this.lineO = lineO;
    this.mainLayout = mainLayout;
    this.rightButton = rightButton;
    this.titleText = titleText;
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.content_text;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.id_inner_layout;
      ConstraintLayout idInnerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (idInnerLayout == null) {
        break missingId;
      }

      id = R.id.left_button;
      TextView leftButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.line_h;
      // Kept as a plain View with no cast, so any view class carrying this id is accepted.
      View lineH = ViewBindings.findChildViewById(rootView, id);
      if (lineH == null) {
        break missingId;
      }

      id = R.id.line_o;
      TextView lineO = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lineO == null) {
        break missingId;
      }

      // The root itself is the main layout, and findChildViewById never examines the root, so it
      // is cast instead. id is not updated here: if right_button is missing next, the message
      // still names right_button.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.right_button;
      TextView rightButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // mainLayout is passed twice, once as rootView and once as its own field, so both fields
      // share one instance.
      return new ConfirmDialogBinding(mainLayout, contentText, idInnerLayout,
          leftButton, lineH, lineO, mainLayout, rightButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
