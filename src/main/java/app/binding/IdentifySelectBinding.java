/*
 * Holds typed references to the views of an identify-select screen, obtained either by inflating
 * that screen's layout or by binding an existing root. inflate always creates the root detached,
 * adds it to the parent only when asked, then hands it to bind. bind looks up each required child
 * in a fixed order and throws a NullPointerException naming the first absent ID. The two included
 * items are wrapped in nested ArrowItemBinding objects instead of plain views, and the root fills
 * both rootView and layout.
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
import androidx.core.widget.NestedScrollView;

import com.dh.auction.R;

public final class IdentifySelectBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final NestedScrollView identifyScrollLayout;

  @NonNull
  public final ConstraintLayout identifySelectInnerLayout;

  @NonNull
  public final ConstraintLayout identifySelectTitleLayout;

  @NonNull
  public final TextView identifyTitleText;

  @NonNull
  public final ImageView securityImage;

  @NonNull
  public final TextView securityTipText;

  /**
   * Nested binding built by ArrowItemBinding.bind on the view found under item_one, so callers
   * reach that item's views through this object.
   */
  @NonNull
  public final ArrowItemBinding itemOne;

  @NonNull
  public final ArrowItemBinding itemTwo;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  public IdentifySelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull NestedScrollView identifyScrollLayout,
      @NonNull ConstraintLayout identifySelectInnerLayout,
      @NonNull ConstraintLayout identifySelectTitleLayout, @NonNull TextView identifyTitleText,
      @NonNull ImageView securityImage, @NonNull TextView securityTipText,
      @NonNull ArrowItemBinding itemOne, @NonNull ArrowItemBinding itemTwo,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.identifyScrollLayout = identifyScrollLayout;
    this.identifySelectInnerLayout = identifySelectInnerLayout;
    this.identifySelectTitleLayout = identifySelectTitleLayout;
    this.identifyTitleText = identifyTitleText;
    this.securityImage = securityImage;
    this.securityTipText = securityTipText;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.layout = layout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a detached root; the caller must add getRoot() to a window or parent itself.
   */
  @NonNull
  public static IdentifySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true case calls
   * parent.addView.
   */
  @NonNull
  public static IdentifySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, which is
    // what bind needs; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_identify_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentifySelectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block past the return, leaving id on the view that was
    // absent.
    missingId: {
      id = R.id.id_back_image;
      ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.id_identify_scroll_layout;
      NestedScrollView identifyScrollLayout = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (identifyScrollLayout == null) {
        break missingId;
      }

      id = R.id.id_identify_select_inner_layout;
      ConstraintLayout identifySelectInnerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (identifySelectInnerLayout == null) {
        break missingId;
      }

      id = R.id.id_identify_select_title_layout;
      ConstraintLayout identifySelectTitleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (identifySelectTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_identify_title_text;
      TextView identifyTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (identifyTitleText == null) {
        break missingId;
      }

      id = R.id.id_security_image;
      ImageView securityImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (securityImage == null) {
        break missingId;
      }

      id = R.id.id_security_tip_text;
      TextView securityTipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (securityTipText == null) {
        break missingId;
      }

      id = R.id.item_one;
      View itemOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }
      // Runs only after item_one was found, so the null check above keeps a null view from
      // reaching the nested bind.
      ArrowItemBinding binding_itemOne = ArrowItemBinding.bind(itemOne);

      id = R.id.item_two;
      View itemTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }
      ArrowItemBinding binding_itemTwo = ArrowItemBinding.bind(itemTwo);

      // Cast last and passed twice, so rootView and layout are one object; a root that is not a
      // ConstraintLayout fails here only after all child lookups have passed.
      ConstraintLayout layout = (ConstraintLayout) rootView;
      return new IdentifySelectBinding(layout, backImage, identifyScrollLayout,
          identifySelectInnerLayout, identifySelectTitleLayout, identifyTitleText, securityImage,
          securityTipText, binding_itemOne, binding_itemTwo, layout);
    }
    // id holds the first absent ID; for example, if item_two is absent the message names item_two
    // even though item_one was already bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
