/*
 * Binds four text views held in one ConstraintLayout root; the third is a custom-font TextView
 * subclass. bind() checks them in the order four, one, three, two. It reports the first one not
 * found, by resource name, in a NullPointerException. The root also serves as containerLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.CustomOtfFontTextView;

/**
 * 四个textview
 */
public final class MultiTextBinding {
  public final ConstraintLayout root;

  /**
   * 四文本
   */
  public final TextView fourTv;

  /**
   * Not a child lookup: bind() assigns the cast root here, so this is the same instance as root.
   */
  public final ConstraintLayout containerLayout;

  /**
   * 一文本
   */
  public final TextView oneTv;

  /**
   * 三文本
   */
  public final CustomOtfFontTextView threeTv;

  /**
   * 二文本
   */
  public final TextView twoTv;

  public MultiTextBinding(ConstraintLayout root, TextView fourTv,
      ConstraintLayout containerLayout, TextView oneTv, CustomOtfFontTextView threeTv,
      TextView twoTv) {
    this.root = root;
    this.fourTv = fourTv;
    this.containerLayout = containerLayout;
    this.oneTv = oneTv;
    this.threeTv = threeTv;
    this.twoTv = twoTv;
  }

  public static MultiTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.four_tv;
      TextView fourTv = ViewBindings.findChildViewById(rootView, id);
      if (fourTv == null) {
        break missingId;
      }

      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.one_tv;
      TextView oneTv = ViewBindings.findChildViewById(rootView, id);
      if (oneTv == null) {
        break missingId;
      }

      id = R.id.three_tv;
      // findChildViewById is generic, so the result takes the CustomOtfFontTextView type through
      // this assignment. A view of another class under three_tv fails with ClassCastException
      // rather than reaching the null check.
      CustomOtfFontTextView threeTv = ViewBindings.findChildViewById(rootView, id);
      if (threeTv == null) {
        break missingId;
      }

      id = R.id.two_tv;
      TextView twoTv = ViewBindings.findChildViewById(rootView, id);
      if (twoTv == null) {
        break missingId;
      }

      return new MultiTextBinding((ConstraintLayout) rootView, fourTv, containerLayout, oneTv,
          threeTv, twoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
