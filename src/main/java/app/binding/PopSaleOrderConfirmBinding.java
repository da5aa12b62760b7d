/*
 * Gives typed, non-null handles to the views of the sale-order confirmation popup: title and
 * content texts numbered one to five, a heading, two buttons, two divider views and the nested
 * layouts. inflate creates the tree and passes its root to bind. bind resolves each child by id in
 * a fixed order and passes the results to the constructor. The first id not found aborts binding
 * with an exception naming it, so a returned instance has every field set for its lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class PopSaleOrderConfirmBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentFive;

  @NonNull
  public final TextView contentFour;

  /**
   * Found by id, unlike outerLayout, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentOne;

  @NonNull
  public final TextView contentThree;

  @NonNull
  public final TextView contentTwo;

  /**
   * Typed only as View, so any widget carrying this id is accepted and no cast can fail for it;
   * vLine is handled the same way.
   */
  @NonNull
  public final View hLine;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextView leftButton;

  /**
   * After bind, this field and rootView refer to the same object.
   */
  @NonNull
  public final ConstraintLayout outerLayout;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleFive;

  @NonNull
  public final TextView titleFour;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleThree;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final View vLine;

  /**
   * Most parameters are TextViews in one long positional list, so a swap compiles unnoticed; bind
   * passes them in the same alphabetical order the fields use.
   */
  public PopSaleOrderConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentFive, @NonNull TextView contentFour,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView contentOne,
      @NonNull TextView contentThree, @NonNull TextView contentTwo, @NonNull View hLine,
      @NonNull ConstraintLayout innerLayout, @NonNull TextView leftButton,
      @NonNull ConstraintLayout outerLayout, @NonNull TextView rightButton,
      @NonNull TextView title, @NonNull TextView titleFive, @NonNull TextView titleFour,
      @NonNull TextView titleOne, @NonNull TextView titleThree, @NonNull TextView titleTwo,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.contentFive = contentFive;
    this.contentFour = contentFour;
    this.contentLayout = contentLayout;
    this.contentOne = contentOne;
    this.contentThree = contentThree;
    this.contentTwo = contentTwo;
    this.hLine = hLine;
    this.innerLayout = innerLayout;
    this.leftButton = leftButton;
    this.outerLayout = outerLayout;
    this.rightButton = rightButton;
    this.title = title;
    this.titleFive = titleFive;
    this.titleFour = titleFour;
    this.titleOne = titleOne;
    this.titleThree = titleThree;
    this.titleTwo = titleTwo;
    this.vLine = vLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSaleOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSaleOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_sale_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSaleOrderConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id names, which fixes which id is reported: if
      // content_one and title_two are both absent, content_one is named because its lookup comes
      // first.
      id = R.id.content_five;
      TextView contentFive = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentFive == null) {
        break missingId;
      }

      id = R.id.content_four;
      TextView contentFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentFour == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_one;
      TextView contentOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentOne == null) {
        break missingId;
      }

      id = R.id.content_three;
      TextView contentThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentThree == null) {
        break missingId;
      }

      id = R.id.content_two;
      TextView contentTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentTwo == null) {
        break missingId;
      }

      id = R.id.h_line;
      View hLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hLine == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.left_button;
      TextView leftButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      // The root is cast only after the nine lookups before it succeed, so a root of the wrong
      // type raises ClassCastException here rather than the missing-view exception.
      ConstraintLayout outerLayout = (ConstraintLayout) rootView;

      id = R.id.right_button;
      TextView rightButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_five;
      TextView titleFive = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleFive == null) {
        break missingId;
      }

      id = R.id.title_four;
      TextView titleFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleFour == null) {
        break missingId;
      }

      id = R.id.title_one;
      TextView titleOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.title_three;
      TextView titleThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleThree == null) {
        break missingId;
      }

      id = R.id.title_two;
      TextView titleTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor means all seventeen ids were found.
      id = R.id.v_line;
      View vLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // outerLayout is passed twice, once as rootView and once as outerLayout.
      return new PopSaleOrderConfirmBinding(outerLayout, contentFive, contentFour,
          contentLayout, contentOne, contentThree, contentTwo, hLine, innerLayout, leftButton,
          outerLayout, rightButton, title, titleFive, titleFour, titleOne, titleThree, titleTwo,
          vLine);
    }
    // The failing integer id is turned into its resource name, so the message names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
