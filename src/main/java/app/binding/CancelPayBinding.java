/*
 * Wraps an already inflated cancel-pay view tree; nothing here inflates a layout, so the root must
 * be created elsewhere. bind checks each required child by ID in a fixed order. It either returns
 * an instance holding typed references to all of them or throws, naming the first absent ID.
 * contentLayout and rootView are the same object, the root cast to ConstraintLayout, and
 * dividerTwo is held as a plain View with no cast.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.OvalButton;

public final class CancelPayBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView icon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final OvalButton cancelButtonOne;

  @NonNull
  public final OvalButton cancelButtonTwo;

  @NonNull
  public final TextView delPriceContent;

  @NonNull
  public final TextView delPriceTitle;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final TextView servicePriceText;

  @NonNull
  public final TextView serviceNameText;

  @NonNull
  public final TextView newLevelText;

  /**
   * The parameter order differs from the field order, with contentLayout coming after dividerTwo.
   * Several parameters share the TextView type, so a call that swaps two of them still compiles
   * but binds the wrong views. The call in bind follows this signature exactly.
   */
  public CancelPayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView icon,
      @NonNull OvalButton cancelButtonOne, @NonNull OvalButton cancelButtonTwo,
      @NonNull TextView delPriceContent, @NonNull TextView delPriceTitle,
      @NonNull TextView descText, @NonNull View dividerTwo,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView servicePriceText,
      @NonNull TextView serviceNameText, @NonNull TextView newLevelText) {
    this.rootView = rootView;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.cancelButtonOne = cancelButtonOne;
    this.cancelButtonTwo = cancelButtonTwo;
    this.delPriceContent = delPriceContent;
    this.delPriceTitle = delPriceTitle;
    this.descText = descText;
    this.dividerTwo = dividerTwo;
    this.servicePriceText = servicePriceText;
    this.serviceNameText = serviceNameText;
    this.newLevelText = newLevelText;
  }

  @NonNull
  public static CancelPayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the ID that failed. The order
    // below decides which name is reported when several views are missing.
    missingId: {
      id = R.id.id_a_icon;
      TextView icon = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_button_one;
      OvalButton cancelButtonOne = (OvalButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonOne == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_button_two;
      OvalButton cancelButtonTwo = (OvalButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonTwo == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_del_price_content;
      TextView delPriceContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (delPriceContent == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_del_price_title;
      TextView delPriceTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (delPriceTitle == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_desc_text;
      TextView descText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_divider_two;
      // No cast is applied, so a view of any type with this ID passes the check. The other lookups
      // throw ClassCastException if the found view is not of the declared type.
      View dividerTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout fails with
      // ClassCastException here, and only after the seven lookups above succeed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.id_cancel_pay_service_price_tv;
      TextView servicePriceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (servicePriceText == null) {
        break missingId;
      }

      id = R.id.id_cancel_pay_service_txt_tv;
      TextView serviceNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (serviceNameText == null) {
        break missingId;
      }

      id = R.id.id_new_level;
      TextView newLevelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (newLevelText == null) {
        break missingId;
      }

      return new CancelPayBinding((ConstraintLayout) rootView, icon, cancelButtonOne,
          cancelButtonTwo, delPriceContent, delPriceTitle, descText, dividerTwo, contentLayout,
          servicePriceText, serviceNameText, newLevelText);
    }
    // Resolves the failed ID to its resource name for the message. For example, a tree missing
    // only id_new_level passes every earlier check and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
