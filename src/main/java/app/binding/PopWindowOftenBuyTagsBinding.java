/*
 * Binds the views of the pop_window_often_buy_tags layout. inflate creates the layout and bind
 * resolves three required children, darkBg, flowLayout and whiteBg, in that order before building
 * the binding. Any absent child stops bind with a NullPointerException that names its ID, and the
 * root must be a ConstraintLayout for the cast to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.FlowLayout;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class PopWindowOftenBuyTagsBinding {
  public final ConstraintLayout rootView;

  public final View darkBg;

  public final FlowLayout flowLayout;

  public final View whiteBg;

  public PopWindowOftenBuyTagsBinding(ConstraintLayout rootView, View darkBg,
      FlowLayout flowLayout, View whiteBg) {
    this.rootView = rootView;
    this.darkBg = darkBg;
    this.flowLayout = flowLayout;
    this.whiteBg = whiteBg;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PopWindowOftenBuyTagsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopWindowOftenBuyTagsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching makes the call return the root rather than the parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.pop_window_often_buy_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopWindowOftenBuyTagsBinding bind(View rootView) {
    // The first view that is not found breaks out of the block and its ID is reported.
    int id;
    // Checks stop at the first failure, so if both dark_bg and white_bg are missing, only dark_bg
    // is reported.
    missingId: {
      id = R.id.dark_bg;
      View darkBg = ViewBindings.findChildViewById(rootView, R.id.dark_bg);
      if (darkBg == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, R.id.flow_layout);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.white_bg;
      View whiteBg = ViewBindings.findChildViewById(rootView, R.id.white_bg);
      if (whiteBg == null) {
        break missingId;
      }

      return new PopWindowOftenBuyTagsBinding((ConstraintLayout) rootView, darkBg, flowLayout,
          whiteBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
