/*
 * Binds one ConstraintLayout-rooted layout into final fields: three Barrier helpers, a check
 * image, a title text view and two groups of text views. The static bind method finds each child
 * in a fixed order and breaks out at the first absent one, so the thrown exception names that id.
 * On success it hands every view to the constructor. The root is stored twice, as rootView and
 * containerLayout, and getRoot returns it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

/**
 * The type Content barrier binding.
 */
public final class ContentBarrierBinding {
  /**
   * Returned by getRoot; bind sets it to the same object as containerLayout.
   */
  public final ConstraintLayout rootView;

  /**
   * The Barrier three.
   */
  public final Barrier barrierThree;

  /**
   * The Barrier title.
   */
  public final Barrier barrierTitle;

  /**
   * The Barrier two.
   */
  public final Barrier barrierTwo;

  /**
   * The Check im.
   */
  public final ImageView checkIm;

  /**
   * The Content four.
   */
  public final TextView contentFour;

  /**
   * The Content one.
   */
  public final TextView contentOne;

  /**
   * The Content one other.
   */
  public final TextView contentOneOther;

  /**
   * The Content three.
   */
  public final TextView contentThree;

  /**
   * The Content two.
   */
  public final TextView contentTwo;

  /**
   * The Container layout.
   */
  public final ConstraintLayout containerLayout;

  /**
   * The Title type tv.
   */
  public final TextView titleTypeTv;

  /**
   * The Tv four.
   */
  public final TextView tvFour;

  /**
   * The Tv one.
   */
  public final TextView tvOne;

  /**
   * The Tv three.
   */
  public final TextView tvThree;

  /**
   * The Tv two.
   */
  public final TextView tvTwo;

  /**
   * Several parameters share a type, so the compiler cannot catch a swapped argument; bind passes
   * them in exactly this order.
   */
  public ContentBarrierBinding(ConstraintLayout rootView, Barrier barrierThree,
      Barrier barrierTitle, Barrier barrierTwo, ImageView checkIm,
      TextView contentFour, TextView contentOne,
      TextView contentOneOther, TextView contentThree,
      TextView contentTwo, ConstraintLayout containerLayout,
      TextView titleTypeTv, TextView tvFour, TextView tvOne,
      TextView tvThree, TextView tvTwo) {
    this.rootView = rootView;
    this.barrierThree = barrierThree;
    this.barrierTitle = barrierTitle;
    this.barrierTwo = barrierTwo;
    this.checkIm = checkIm;
    this.contentFour = contentFour;
    this.contentOne = contentOne;
    this.contentOneOther = contentOneOther;
    this.contentThree = contentThree;
    this.contentTwo = contentTwo;
    this.containerLayout = containerLayout;
    this.titleTypeTv = titleTypeTv;
    this.tvFour = tvFour;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Bind content barrier binding.
   *
   * @param rootView the root view
   * @return the content barrier binding
   */
  public static ContentBarrierBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On any failed lookup the break skips the constructor call and falls through to the throw,
    // with id naming the view that was not found.
    missingId:
    {
      id = R.id.b_three;
      // findChildViewById searches the root's child views, not the root itself, and returns null
      // when nothing matches; the cast throws ClassCastException if a view with this id has
      // another type.
      Barrier barrierThree = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrierThree == null) {
        break missingId;
      }

      id = R.id.b_title;
      Barrier barrierTitle = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = R.id.b_two;
      Barrier barrierTwo = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrierTwo == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported when several are missing: with b_two and
      // check_im both absent, the message names b_two.
      id = R.id.check_im;
      ImageView checkIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkIm == null) {
        break missingId;
      }

      id = R.id.content_four;
      TextView contentFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentFour == null) {
        break missingId;
      }

      id = R.id.content_one;
      TextView contentOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentOne == null) {
        break missingId;
      }

      id = R.id.content_one_other;
      TextView contentOneOther = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentOneOther == null) {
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

      // The root is cast, not searched for, so containerLayout and rootView end up as the same
      // object; a root of another class fails here with a ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.title_type_tv;
      TextView titleTypeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTypeTv == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView tvFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // containerLayout fills both the first and the eleventh parameter, giving rootView and
      // containerLayout the same reference.
      return new ContentBarrierBinding(containerLayout, barrierThree, barrierTitle,
          barrierTwo, checkIm, contentFour, contentOne, contentOneOther, contentThree, contentTwo,
          containerLayout, titleTypeTv, tvFour, tvOne, tvThree, tvTwo);
    }
    // getResourceName gives the package:type/entry form of the last id tried, so the message
    // points at the exact view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
