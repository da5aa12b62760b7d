/*
 * Wraps the ac_change layout so callers get typed references to its nineteen id-bearing child
 * views plus its ConstraintLayout root, without calling findViewById themselves. inflate builds
 * the view tree, optionally adds it to a parent, and then hands it to bind. bind looks up each
 * child in a fixed order and either builds the holder through the constructor or throws. Whether
 * an instance comes from inflate or from bind on an existing tree, its fields are final and point
 * at views that exist. The holder does not keep the tree alive and does not release it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.CustomOtfFontTextView;
import com.dh.auction.view.LoadingView;
import com.dh.auction.view.MySmartRefreshLayout;

public final class AcChangeBinding {
  /**
   * Holds the same object as rootLayout, because bind passes the root view into both constructor
   * slots; getRoot returns this one.
   */
  public final ConstraintLayout rootView;

  public final ImageView backIm;

  public final ConstraintLayout contentLt;

  public final ImageView imOne;

  public final TextView leftBt;

  public final LoadingView loadingView;

  public final TextView mTitle;

  /**
   * Never looked up by id: bind casts the root view itself into this slot, so for instances made
   * by bind it is identical to rootView.
   */
  public final ConstraintLayout rootLayout;

  public final MySmartRefreshLayout refreshView;

  public final TextView rightBt;

  public final TextView tipContent;

  public final ConstraintLayout tipLt;

  public final TextView tipTitle;

  public final TextView titleBt;

  public final ConstraintLayout titleLt;

  public final TextView titleTv;

  public final CustomOtfFontTextView totalValue;

  public final TextView unUseTitle;

  public final CustomOtfFontTextView unUseValue;

  public final TextView useTitle;

  public final CustomOtfFontTextView useValue;

  /**
   * Arguments are positional and many share the TextView type, so swapping two of them, such as
   * titleBt and titleTv, still compiles but wires the wrong views. Unlike bind, this constructor
   * checks nothing for null.
   */
  public AcChangeBinding(ConstraintLayout rootView, ImageView backIm,
      ConstraintLayout contentLt, ImageView imOne, TextView leftBt,
      LoadingView loadingView, TextView mTitle,
      ConstraintLayout rootLayout, MySmartRefreshLayout refreshView,
      TextView rightBt, TextView tipContent, ConstraintLayout tipLt,
      TextView tipTitle, TextView titleBt, ConstraintLayout titleLt,
      TextView titleTv, CustomOtfFontTextView totalValue,
      TextView unUseTitle, CustomOtfFontTextView unUseValue,
      TextView useTitle, CustomOtfFontTextView useValue) {
    this.rootView = rootView;
    this.backIm = backIm;
    this.contentLt = contentLt;
    this.imOne = imOne;
    this.leftBt = leftBt;
    this.loadingView = loadingView;
    this.mTitle = mTitle;
    this.rootLayout = rootLayout;
    this.refreshView = refreshView;
    this.rightBt = rightBt;
    this.tipContent = tipContent;
    this.tipLt = tipLt;
    this.tipTitle = tipTitle;
    this.titleBt = titleBt;
    this.titleLt = titleLt;
    this.titleTv = titleTv;
    this.totalValue = totalValue;
    this.unUseTitle = unUseTitle;
    this.unUseValue = unUseValue;
    this.useTitle = useTitle;
    this.useValue = useValue;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container until something
   * adds it to one.
   */
  public static AcChangeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AcChangeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than the
    // parent, which is what bind needs. The parent only supplies layout params here. If
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.ac_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view that is found but has a different class fails at its cast with ClassCastException
   * rather than taking the missing-view path.
   */
  public static AcChangeBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back_im;
      ImageView backIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backIm == null) {
        break missingId;
      }

      id = R.id.content_lt;
      ConstraintLayout contentLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLt == null) {
        break missingId;
      }

      id = R.id.im_one;
      ImageView imOne = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imOne == null) {
        break missingId;
      }

      id = R.id.left_bt;
      TextView leftBt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftBt == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.m_title;
      TextView mTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      // The root cast comes after six lookups. A root that is not a ConstraintLayout therefore
      // throws ClassCastException only when back_im through m_title are all found; if one of them
      // is absent, the missing-view exception is thrown first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.refresh_view;
      MySmartRefreshLayout refreshView = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.right_bt;
      TextView rightBt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightBt == null) {
        break missingId;
      }

      id = R.id.tip_content;
      TextView tipContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.tip_lt;
      ConstraintLayout tipLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipLt == null) {
        break missingId;
      }

      id = R.id.tip_title;
      TextView tipTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.title_bt;
      TextView titleBt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBt == null) {
        break missingId;
      }

      id = R.id.title_lt;
      ConstraintLayout titleLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.total_value;
      CustomOtfFontTextView totalValue = (CustomOtfFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.un_use_title;
      TextView unUseTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unUseTitle == null) {
        break missingId;
      }

      id = R.id.un_use_value;
      CustomOtfFontTextView unUseValue = (CustomOtfFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unUseValue == null) {
        break missingId;
      }

      id = R.id.use_title;
      TextView useTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (useTitle == null) {
        break missingId;
      }

      id = R.id.use_value;
      CustomOtfFontTextView useValue = (CustomOtfFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (useValue == null) {
        break missingId;
      }

      // This second cast of the root cannot fail once the rootLayout cast above has passed.
      return new AcChangeBinding((ConstraintLayout) rootView, backIm, contentLt, imOne, leftBt,
          loadingView, mTitle, rootLayout, refreshView, rightBt, tipContent, tipLt, tipTitle,
          titleBt, titleLt, titleTv, totalValue, unUseTitle, unUseValue, useTitle, useValue);
    }
    // Reached only through break, with id still set to the lookup that failed. For example, if
    // tip_lt is absent, id is R.id.tip_lt and the message ends with its full "package:id/tip_lt"
    // name, whether or not later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a NullPointerException, so callers that catch a different exception type will
    // not intercept a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
