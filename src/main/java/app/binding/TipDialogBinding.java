/*
 * Binds an already inflated tip dialog view tree to typed fields; callers pass its root to bind.
 * bind looks up seven children by ID in a fixed order and throws a NullPointerException naming the
 * first one missing. The root itself is stored twice, as root and rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class TipDialogBinding {
  
  public final ConstraintLayout root;
  
  public final TextView confirmButton;
  
  public final TextView contentText;
  
  public final ImageView iconImage;
  
  public final ConstraintLayout innerLayout;
  
  /**
   * Same object as root: bind casts the passed view once and hands it to both constructor
   * parameters.
   */
  public final ConstraintLayout rootLayout;
  
  public final TextView tipText;
  
  public final View titleBackView;
  
  public final TextView titleText;
  
  public TipDialogBinding(ConstraintLayout root, TextView confirmButton, TextView contentText, ImageView iconImage, ConstraintLayout innerLayout, ConstraintLayout rootLayout, TextView tipText, View titleBackView, TextView titleText) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.contentText = contentText;
    this.iconImage = iconImage;
    this.innerLayout = innerLayout;
    this.rootLayout = rootLayout;
    this.tipText = tipText;
    this.titleBackView = titleBackView;
    this.titleText = titleText;
  }
  
  /**
   * i tracks the ID under lookup so the final throw names the one that failed; a missing
   * icon_image, for instance, leaves i at icon_image and skips every later lookup.
   */
  public static TipDialogBinding bind(View view) {
    int i = R.id.confirm_button;
    TextView confirmButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
    if (confirmButton != null) {
      i = R.id.content_text;
      TextView contentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
      if (contentText != null) {
        i = R.id.icon_image;
        ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (iconImage != null) {
          i = R.id.inner_layout;
          ConstraintLayout innerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
          if (innerLayout != null) {
            // The root cast sits mid-chain, so a root of the wrong type throws ClassCastException
            // only after the first four lookups succeed.
            ConstraintLayout rootLayout = (ConstraintLayout)view;
            i = R.id.tip_text;
            TextView tipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (tipText != null) {
              i = R.id.title_back_view;
              View titleBackView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
              if (titleBackView != null) {
                i = R.id.title_text;
                TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (titleText != null)
                  return new TipDialogBinding(rootLayout, confirmButton, contentText, iconImage, innerLayout, rootLayout, tipText, titleBackView, titleText);
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName makes the ID in i readable for
    // the message.
    String str = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }
  
  public ConstraintLayout getRoot() {
    return this.root;
  }
}
