/*
 * Turns the pop_window_margin_pay layout into an object with one typed, non-null field per
 * required view. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * each child by resource id in a fixed order and then calls the private constructor; a caller with
 * an already inflated tree can call bind directly. All fields are final and set once, so an
 * instance always describes the single tree it was bound to.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class PopWindowMarginPayBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ConstraintLayout instead of a plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button idMarginPayButton;

  @NonNull
  public final ImageView idMarginPayCancelImage;

  @NonNull
  public final TextView idMarginPayContentText;

  @NonNull
  public final TextView idMarginPayTip;

  @NonNull
  public final TextView idMarginPayTitle;

  @NonNull
  public final ConstraintLayout idPopMarginPayInnerLayout;

  /**
   * Not a child found by id: bind stores the root here, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout idPopMarginPayMainLayout;

  @NonNull
  public final TextView idShowMarginDetailDescButton;

  private PopWindowMarginPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button idMarginPayButton, @NonNull ImageView idMarginPayCancelImage,
      @NonNull TextView idMarginPayContentText, @NonNull TextView idMarginPayTip,
      @NonNull TextView idMarginPayTitle, @NonNull ConstraintLayout idPopMarginPayInnerLayout,
      @NonNull ConstraintLayout idPopMarginPayMainLayout,
      @NonNull TextView idShowMarginDetailDescButton) {
    this.rootView = rootView;
    this.idMarginPayButton = idMarginPayButton;
    this.idMarginPayCancelImage = idMarginPayCancelImage;
    this.idMarginPayContentText = idMarginPayContentText;
    this.idMarginPayTip = idMarginPayTip;
    this.idMarginPayTitle = idMarginPayTitle;
    this.idPopMarginPayInnerLayout = idPopMarginPayInnerLayout;
    this.idPopMarginPayMainLayout = idPopMarginPayMainLayout;
    this.idShowMarginDetailDescButton = idShowMarginDetailDescButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowMarginPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowMarginPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and the parent only supplies matching LayoutParams.
    // Attaching by hand afterwards keeps root pointing at the inflated layout, since an attaching
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.pop_window_margin_pay, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here, before any view
      // is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowMarginPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below. Because id is
    // overwritten just before each lookup, it names the first missing view in this order: if only
    // id_margin_pay_tip is absent, three lookups pass and the message ends with that id's resource
    // name.
    missingId: {
      id = R.id.id_margin_pay_button;
      Button idMarginPayButton = ViewBindings.findChildViewById(rootView, id);
      if (idMarginPayButton == null) {
        break missingId;
      }

      id = R.id.id_margin_pay_cancel_image;
      ImageView idMarginPayCancelImage = ViewBindings.findChildViewById(rootView, id);
      if (idMarginPayCancelImage == null) {
        break missingId;
      }

      id = R.id.id_margin_pay_content_text;
      TextView idMarginPayContentText = ViewBindings.findChildViewById(rootView, id);
      if (idMarginPayContentText == null) {
        break missingId;
      }

      id = R.id.id_margin_pay_tip;
      TextView idMarginPayTip = ViewBindings.findChildViewById(rootView, id);
      if (idMarginPayTip == null) {
        break missingId;
      }

      id = R.id.id_margin_pay_title;
      TextView idMarginPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (idMarginPayTitle == null) {
        break missingId;
      }

      id = R.id.id_pop_margin_pay_inner_layout;
      ConstraintLayout idPopMarginPayInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (idPopMarginPayInnerLayout == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a ConstraintLayout raises ClassCastException
      // here, ahead of the final id check.
      ConstraintLayout idPopMarginPayMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_show_margin_detail_desc_button;
      TextView idShowMarginDetailDescButton = ViewBindings.findChildViewById(rootView, id);
      if (idShowMarginDetailDescButton == null) {
        break missingId;
      }

      return new PopWindowMarginPayBinding((ConstraintLayout) rootView, idMarginPayButton,
          idMarginPayCancelImage, idMarginPayContentText, idMarginPayTip, idMarginPayTitle,
          idPopMarginPayInnerLayout, idPopMarginPayMainLayout, idShowMarginDetailDescButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
