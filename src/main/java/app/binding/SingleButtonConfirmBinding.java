/*
 * Binds the views of the pop_window_single_button_confirm layout, a title, a content text, a
 * divider and one confirm button, to typed final fields. inflate builds the tree and calls bind,
 * which finds each required child by id, casts it, and hands it to the constructor. If a lookup
 * returns null, bind throws a NullPointerException naming the id instead of returning a binding.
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
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class SingleButtonConfirmBinding
{
  /**
   * The root and the value getRoot returns; rootLayout is the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView contentText;

  /**
   * Held as a plain View, with only View methods available on it.
   */
  @NonNull
  public final View cancelLineOne;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the arguments unchecked; bind supplies non-null values.
   */
  public SingleButtonConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmButton, @NonNull TextView contentText, @NonNull View cancelLineOne,
      @NonNull ConstraintLayout innerLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentText = contentText;
    this.cancelLineOne = cancelLineOne;
    this.innerLayout = innerLayout;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleButtonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleButtonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false makes inflate return the popup's root, with the parent, if any, supplying
    // only layout params.
    View root = inflater.inflate(R.layout.pop_window_single_button_confirm, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleButtonConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed check breaks out to the throw below with id still set; success returns inside the
    // block.
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.id_cancel_line_one;
      View cancelLineOne = ViewBindings.findChildViewById(rootView, id);
      if (cancelLineOne == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      // The root cast happens after four lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here only if those four views exist.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SingleButtonConfirmBinding((ConstraintLayout) rootView, confirmButton, contentText,
          cancelLineOne, innerLayout, rootLayout, titleText);
    }
    // Reached only by a break. confirm_button is looked up first, so if both it and content_text
    // are absent, the message ends in id/confirm_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
