/*
 * Holds the views of a layout built from six parallel slots, numbered one to six, plus its
 * ConstraintLayout root. Each slot has a ConstraintLayout button, an ImageView, a text and a
 * corner text. Either inflate overload inflates R.layout.view_params and passes the root to bind.
 * bind looks up all 24 child ids group by group and calls the constructor only when every one
 * resolves; otherwise it throws a NullPointerException naming the first missing id. The root is
 * stored twice, as rootView and rootLayout, and both name the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class ViewParamsBinding {

  /**
   * Root of the inflated layout, returned by getRoot; rootLayout holds the same reference.
   */
  @NonNull

  public final ConstraintLayout rootView;

  /**
   * Fields come in four groups of six (button, corner, image, text); within each group the order
   * is five, four, one, six, three, two, not numeric, and the constructor and bind follow that
   * same order.
   */
  @NonNull
  public final ConstraintLayout buttonFive;

  @NonNull
  public final ConstraintLayout buttonFour;

  @NonNull
  public final ConstraintLayout buttonOne;

  @NonNull
  public final ConstraintLayout buttonSix;

  @NonNull
  public final ConstraintLayout buttonThree;

  @NonNull
  public final ConstraintLayout buttonTwo;

  @NonNull
  public final TextView cornerFive;

  @NonNull
  public final TextView cornerFour;

  @NonNull
  public final TextView cornerOne;

  @NonNull
  public final TextView cornerSix;

  @NonNull
  public final TextView cornerThree;

  @NonNull
  public final TextView cornerTwo;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageTwo;

  /**
   * Same object as rootView; bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  /**
   * Takes 26 views by position (root, 24 slot views, rootLayout). Many parameters share a type, so
   * swapping two of the same kind, such as cornerOne and cornerTwo, still compiles; callers must
   * match the parameter order exactly.
   */
  public ViewParamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonFive, @NonNull ConstraintLayout buttonFour,
      @NonNull ConstraintLayout buttonOne, @NonNull ConstraintLayout buttonSix,
      @NonNull ConstraintLayout buttonThree, @NonNull ConstraintLayout buttonTwo,
      @NonNull TextView cornerFive, @NonNull TextView cornerFour, @NonNull TextView cornerOne,
      @NonNull TextView cornerSix, @NonNull TextView cornerThree, @NonNull TextView cornerTwo,
      @NonNull ImageView imageFive, @NonNull ImageView imageFour, @NonNull ImageView imageOne,
      @NonNull ImageView imageSix, @NonNull ImageView imageThree, @NonNull ImageView imageTwo,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textFive, @NonNull TextView textFour,
      @NonNull TextView textOne, @NonNull TextView textSix, @NonNull TextView textThree,
      @NonNull TextView textTwo) {
    // Only stores references; bind is where presence and types are checked.
    this.rootView = rootView;
    this.buttonFive = buttonFive;
    this.buttonFour = buttonFour;
    this.buttonOne = buttonOne;
    this.buttonSix = buttonSix;
    this.buttonThree = buttonThree;
    this.buttonTwo = buttonTwo;
    this.cornerFive = cornerFive;
    this.cornerFour = cornerFour;
    this.cornerOne = cornerOne;
    this.cornerSix = cornerSix;
    this.cornerThree = cornerThree;
    this.cornerTwo = cornerTwo;
    this.imageFive = imageFive;
    this.imageFour = imageFour;
    this.imageOne = imageOne;
    this.imageSix = imageSix;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.rootLayout = rootLayout;
    this.textFive = textFive;
    this.textFour = textFour;
    this.textOne = textOne;
    this.textSix = textSix;
    this.textThree = textThree;
    this.textTwo = textTwo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParamsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out of this block with id still set to it. Example: if bt_two and
    // corner_one are both absent, the six bt_ lookups run first, so bt_two breaks the block and
    // the message names bt_two; corner_one is never checked.
    missingId: {
      id = R.id.bt_five;
      ConstraintLayout buttonFive = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonFive == null) {
        break missingId;
      }

      id = R.id.bt_four;
      ConstraintLayout buttonFour = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = R.id.bt_one;
      ConstraintLayout buttonOne = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.bt_six;
      ConstraintLayout buttonSix = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonSix == null) {
        break missingId;
      }

      id = R.id.bt_three;
      ConstraintLayout buttonThree = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.bt_two;
      ConstraintLayout buttonTwo = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      // Corner lookups start only after all six buttons resolve, so a missing corner id is
      // reported only when every button exists.
      id = R.id.corner_five;
      TextView cornerFive = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cornerFive == null) {
        break missingId;
      }

      id = R.id.corner_four;
      TextView cornerFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cornerFour == null) {
        break missingId;
      }

      id = R.id.corner_one;
      TextView cornerOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cornerOne == null) {
        break missingId;
      }

      id = R.id.corner_six;
      TextView cornerSix = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cornerSix == null) {
        break missingId;
      }

      id = R.id.corner_three;
      TextView cornerThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cornerThree == null) {
        break missingId;
      }

      id = R.id.corner_two;
      TextView cornerTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cornerTwo == null) {
        break missingId;
      }

      // Image lookups follow the corners; a cast failure here means an im_ id names a view that is
      // not an ImageView.
      id = R.id.im_five;
      ImageView imageFive = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.im_four;
      ImageView imageFour = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.im_one;
      ImageView imageOne = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.im_six;
      ImageView imageSix = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.im_three;
      ImageView imageThree = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.im_two;
      ImageView imageTwo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // The root is cast after the 18 button, corner and image lookups succeed, so a root that is
      // not a ConstraintLayout throws ClassCastException here before any tv_ id is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The tv_ group is checked last, ending with tv_two, so reaching the constructor means all
      // 24 child ids resolved.
      id = R.id.tv_five;
      TextView textFive = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView textFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView textOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tv_six;
      TextView textSix = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView textThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView textTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same reference; argument order matches the
      // constructor's groups.
      return new ViewParamsBinding((ConstraintLayout) rootView, buttonFive, buttonFour, buttonOne,
          buttonSix, buttonThree, buttonTwo, cornerFive, cornerFour, cornerOne, cornerSix,
          cornerThree, cornerTwo, imageFive, imageFour, imageOne, imageSix, imageThree, imageTwo,
          rootLayout, textFive, textFour, textOne, textSix, textThree, textTwo);
    }
    // Reached only through a break, with id left at the first failing lookup in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
