/*
 * Gives the message reminder settings screen typed access to its views: four reminder switches
 * (bid, pay, order, sale) with their labels, several row layouts, the back image, title, inner
 * layout and three divider lines. inflate builds the tree from the layout resource and passes its
 * root to bind. bind looks up all eighteen children by id in a fixed order. It either returns an
 * instance with every field non-null or throws a NullPointerException naming the first id it could
 * not find; the constructor only stores the results.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class ActivityMessageRemindBinding {
  /**
   * Same object that was passed to bind. It is cast only at the very end, once every child has
   * been found, so a root of another type surfaces as a ClassCastException rather than a
   * missing-id error.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout auctionRemindLayout;

  public final SwitchCompat bidRemindCheckBox;

  public final TextView bidRemindText;

  public final SwitchCompat payRemindCheckBox;

  public final TextView payRemindText;

  public final ImageView remindBackImage;

  public final ConstraintLayout remindInnerLayout;

  public final TextView remindTitleText;

  /**
   * The three divider lines are typed as plain View, so bind performs no cast on them and accepts
   * any view class under those ids.
   */
  public final View lineOne;

  public final View lineThree;

  public final View lineTwo;

  public final SwitchCompat orderRemindCheckBox;

  public final ConstraintLayout orderRemindLayout;

  public final TextView orderRemindText;

  public final ConstraintLayout payRemindLayout;

  public final SwitchCompat saleRemindCheckBox;

  public final ConstraintLayout saleRemindLayout;

  public final TextView saleRemindText;

  /**
   * Stores the resolved views without checking them; only bind guarantees that every field is
   * non-null.
   */
  public ActivityMessageRemindBinding(ConstraintLayout rootView,
      ConstraintLayout auctionRemindLayout, SwitchCompat bidRemindCheckBox,
      TextView bidRemindText, SwitchCompat payRemindCheckBox,
      TextView payRemindText, ImageView remindBackImage,
      ConstraintLayout remindInnerLayout, TextView remindTitleText,
      View lineOne, View lineThree, View lineTwo,
      SwitchCompat orderRemindCheckBox, ConstraintLayout orderRemindLayout,
      TextView orderRemindText, ConstraintLayout payRemindLayout,
      SwitchCompat saleRemindCheckBox, ConstraintLayout saleRemindLayout,
      TextView saleRemindText) {
    this.rootView = rootView;
    this.auctionRemindLayout = auctionRemindLayout;
    this.bidRemindCheckBox = bidRemindCheckBox;
    this.bidRemindText = bidRemindText;
    this.payRemindCheckBox = payRemindCheckBox;
    this.payRemindText = payRemindText;
    this.remindBackImage = remindBackImage;
    this.remindInnerLayout = remindInnerLayout;
    this.remindTitleText = remindTitleText;
    this.lineOne = lineOne;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
    this.orderRemindCheckBox = orderRemindCheckBox;
    this.orderRemindLayout = orderRemindLayout;
    this.orderRemindText = orderRemindText;
    this.payRemindLayout = payRemindLayout;
    this.saleRemindCheckBox = saleRemindCheckBox;
    this.saleRemindLayout = saleRemindLayout;
    this.saleRemindText = saleRemindText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so nothing is attached and the returned root is left for the
   * caller to place.
   */
  public static ActivityMessageRemindBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMessageRemindBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Attaching is done by hand below, so bind
    // always receives the inflated layout's own root and not the parent, which the inflater would
    // return if it attached. With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_messgae_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMessageRemindBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labelled block: every failed lookup breaks out past the return to the code after the block.
    // id still holds the value set just before that lookup, so the exception names exactly that
    // view. Lookups stop at the first miss, so only one missing id is reported even when several
    // are absent.
    missingId: {
      id = R.id.auction_remind_layout;
      // findChildViewById searches the root's descendants. A view found under this id but of a
      // different class throws ClassCastException here, not the missing-id exception.
      ConstraintLayout auctionRemindLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (auctionRemindLayout == null) {
        break missingId;
      }

      id = R.id.id_bid_remind_check_box;
      SwitchCompat bidRemindCheckBox = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bidRemindCheckBox == null) {
        break missingId;
      }

      id = R.id.id_bid_remind_text;
      TextView bidRemindText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bidRemindText == null) {
        break missingId;
      }

      id = R.id.id_pay_remind_check_box;
      SwitchCompat payRemindCheckBox = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (payRemindCheckBox == null) {
        break missingId;
      }

      id = R.id.id_pay_remind_text;
      TextView payRemindText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (payRemindText == null) {
        break missingId;
      }

      id = R.id.id_remind_back_image;
      ImageView remindBackImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (remindBackImage == null) {
        break missingId;
      }

      id = R.id.id_remind_inner_layout;
      ConstraintLayout remindInnerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (remindInnerLayout == null) {
        break missingId;
      }

      id = R.id.id_remind_title_text;
      TextView remindTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (remindTitleText == null) {
        break missingId;
      }

      id = R.id.line_one;
      View lineOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_three;
      View lineThree = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.line_two;
      View lineTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.order_remind_check_box;
      SwitchCompat orderRemindCheckBox = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderRemindCheckBox == null) {
        break missingId;
      }

      id = R.id.order_remind_layout;
      ConstraintLayout orderRemindLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderRemindLayout == null) {
        break missingId;
      }

      id = R.id.order_remind_text;
      TextView orderRemindText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderRemindText == null) {
        break missingId;
      }

      id = R.id.pay_remind_layout;
      ConstraintLayout payRemindLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (payRemindLayout == null) {
        break missingId;
      }

      id = R.id.sale_remind_check_box;
      SwitchCompat saleRemindCheckBox = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saleRemindCheckBox == null) {
        break missingId;
      }

      id = R.id.sale_remind_layout;
      ConstraintLayout saleRemindLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saleRemindLayout == null) {
        break missingId;
      }

      id = R.id.sale_remind_text;
      TextView saleRemindText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saleRemindText == null) {
        break missingId;
      }

      return new ActivityMessageRemindBinding((ConstraintLayout) rootView, auctionRemindLayout,
          bidRemindCheckBox, bidRemindText, payRemindCheckBox, payRemindText, remindBackImage,
          remindInnerLayout, remindTitleText, lineOne, lineThree, lineTwo, orderRemindCheckBox,
          orderRemindLayout, orderRemindText, payRemindLayout, saleRemindCheckBox,
          saleRemindLayout, saleRemindText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name; for example, a missing sale_remind_text is reported by that entry
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
