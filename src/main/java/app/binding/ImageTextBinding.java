/*
 * Pairs an image and a text view inside a ConstraintLayout root. bind() finds the ImageView first
 * and the TextView second. If either is absent, it throws a NullPointerException whose message
 * carries that view's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ImageTextBinding {
  public final ConstraintLayout root;

  /**
   * 图片
   */
  public final ImageView imageView;

  /**
   * The same object as root, set from the cast rootView in bind().
   */
  public final ConstraintLayout contentLayout;

  /**
   * 文本
   */
  public final TextView textView;

  public ImageTextBinding(ConstraintLayout root, ImageView imageView,
      ConstraintLayout contentLayout, TextView textView) {
    this.root = root;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.textView = textView;
  }

  public static ImageTextBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so whichever lookup fails leaves its own id for the error
    // message below.
    missingId: {
      id = R.id.im;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ImageTextBinding((ConstraintLayout) rootView, imageView, contentLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
