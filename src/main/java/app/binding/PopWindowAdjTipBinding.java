/*
 * Wraps the pop_window_adj_tip layout as six typed child views plus its ConstraintLayout root.
 * inflate creates the tree and passes it to bind, which resolves each view by id and fails on the
 * first one it cannot find. rootView and rootLayout both end up as the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class PopWindowAdjTipBinding {
  public final ConstraintLayout rootView;

  public final TextView confirmButton;

  public final ConstraintLayout innerLt;

  public final ConstraintLayout rootLayout;

  public final TextView oneTv;

  public final ImageView showIm;

  public final TextView title;

  public final TextView twoTv;

  /**
   * Positional arguments that share a type, such as the four TextViews, can be swapped without a
   * compile error, so the order here must match the field order used by bind.
   */
  public PopWindowAdjTipBinding(ConstraintLayout rootView,
      TextView confirmButton, ConstraintLayout innerLt,
      ConstraintLayout rootLayout, TextView oneTv, ImageView showIm,
      TextView title, TextView twoTv) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.innerLt = innerLt;
    this.rootLayout = rootLayout;
    this.oneTv = oneTv;
    this.showIm = showIm;
    this.title = title;
    this.twoTv = twoTv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PopWindowAdjTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopWindowAdjTipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root that bind expects.
    // The parent is consulted only for layout params, and it is then added through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_window_adj_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopWindowAdjTipBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.inner_lt;
      ConstraintLayout innerLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (innerLt == null) {
        break missingId;
      }

      // The root itself fills rootLayout, so the cast throws ClassCastException if the layout root
      // is not a ConstraintLayout, provided confirm_button and inner_lt were found first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.one_tv;
      TextView oneTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (oneTv == null) {
        break missingId;
      }

      id = R.id.show_im;
      ImageView showIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (showIm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.two_tv;
      TextView twoTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (twoTv == null) {
        break missingId;
      }

      return new PopWindowAdjTipBinding((ConstraintLayout) rootView, confirmButton, innerLt,
          rootLayout, oneTv, showIm, title, twoTv);
    }
    // id still holds the lookup that failed. If confirm_button and inner_lt exist but one_tv does
    // not, the message names one_tv even when show_im is missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
