package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

/**
 * The type Low price binding.
 */
public final class LowPriceBinding {
  /**
   * When built by bind, rootView and containerLayout refer to the same root view.
   */
  public final ConstraintLayout rootView;

  /**
   * The Low tv four.
   */
  public final TextView lowTvFour;

  /**
   * The Low tv one.
   */
  public final TextView lowTvOne;

  /**
   * The Low tv three.
   */
  public final TextView lowTvThree;

  /**
   * The Low tv two.
   */
  public final TextView lowTvTwo;

  /**
   * The Container layout.
   */
  public final ConstraintLayout containerLayout;

  /**
   * The Refer line.
   */
  public final View referLine;

  public LowPriceBinding(ConstraintLayout rootView, TextView lowTvFour,
      TextView lowTvOne, TextView lowTvThree, TextView lowTvTwo,
      ConstraintLayout containerLayout, View referLine) {
    this.rootView = rootView;
    this.lowTvFour = lowTvFour;
    this.lowTvOne = lowTvOne;
    this.lowTvThree = lowTvThree;
    this.lowTvTwo = lowTvTwo;
    this.containerLayout = containerLayout;
    this.referLine = referLine;
  }

  /**
   * Bind low price binding.
   *
   * @param rootView the root view
   * @return the low price binding
   */
  public static LowPriceBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId:
    {
      id = R.id.low_tv_four;
      TextView lowTvFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lowTvFour == null) {
        break missingId;
      }

      id = R.id.low_tv_one;
      TextView lowTvOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lowTvOne == null) {
        break missingId;
      }

      id = R.id.low_tv_three;
      TextView lowTvThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lowTvThree == null) {
        break missingId;
      }

      id = R.id.low_tv_two;
      TextView lowTvTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lowTvTwo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, so that failure
      // never reaches the missing-id message.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.refer_line;
      // referLine is kept as a plain View with no cast, so any view type with this id satisfies
      // the binding.
      View referLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (referLine == null) {
        break missingId;
      }

      return new LowPriceBinding(containerLayout, lowTvFour, lowTvOne, lowTvThree,
          lowTvTwo, containerLayout, referLine);
    }
    // The first null lookup in the order above decides which id name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
