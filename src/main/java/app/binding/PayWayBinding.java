/*
 * Holds the views of a payment-method card: titles, a tip row with an arrow, a checkbox image and
 * tip, and a bank list with a manage button. bind takes an already inflated root and resolves each
 * required child by id in a fixed order. Partway through, it casts the root itself to
 * ConstraintLayout for the container field, then builds the binding. A missing child stops the
 * sequence and raises a NullPointerException naming that id. There is no inflate or getRoot; the
 * root is reachable through rootView or container.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

public final class PayWayBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bankManagerBt;

  @NonNull
  public final RecyclerView bankRv;

  @NonNull
  public final ImageView checkBoxIm;

  @NonNull
  public final TextView checkTipTv;

  /**
   * Same object as rootView, since bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Found by id among the root's descendants, so it is a separate layout from container and
   * rootView.
   */
  @NonNull
  public final ConstraintLayout payWayCard;

  @NonNull
  public final TextView titleTip;

  @NonNull
  public final ImageView titleTipArrow;

  @NonNull
  public final ConstraintLayout titleTipLt;

  @NonNull
  public final TextView wayContent;

  @NonNull
  public final ImageView wayIm;

  @NonNull
  public final TextView wayTitle;

  public PayWayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bankManagerBt,
      @NonNull RecyclerView bankRv, @NonNull ImageView checkBoxIm, @NonNull TextView checkTipTv,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout payWayCard,
      @NonNull TextView titleTip, @NonNull ImageView titleTipArrow,
      @NonNull ConstraintLayout titleTipLt, @NonNull TextView wayContent,
      @NonNull ImageView wayIm, @NonNull TextView wayTitle) {
    this.rootView = rootView;
    this.bankManagerBt = bankManagerBt;
    this.bankRv = bankRv;
    this.checkBoxIm = checkBoxIm;
    this.checkTipTv = checkTipTv;
    this.container = container;
    this.payWayCard = payWayCard;
    this.titleTip = titleTip;
    this.titleTipArrow = titleTipArrow;
    this.titleTipLt = titleTipLt;
    this.wayContent = wayContent;
    this.wayIm = wayIm;
    this.wayTitle = wayTitle;
  }

  @NonNull
  public static PayWayBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id. The order of
    // the lookups decides which id is named when several are absent: with both title_tip and
    // way_im missing, title_tip is reported because it is checked first.
    missingId: {
      id = R.id.bank_manager_bt;
      TextView bankManagerBt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bankManagerBt == null) {
        break missingId;
      }

      id = R.id.bank_rv;
      // Cast to RecyclerView; a view of another type under bank_rv throws ClassCastException
      // instead of the missing-view exception.
      RecyclerView bankRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bankRv == null) {
        break missingId;
      }

      id = R.id.check_box_im;
      ImageView checkBoxIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIm == null) {
        break missingId;
      }

      id = R.id.check_tip_tv;
      TextView checkTipTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkTipTv == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a ConstraintLayout is therefore
      // detected only after the first four children are found, and it surfaces as a
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.pay_way_card;
      ConstraintLayout payWayCard = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (payWayCard == null) {
        break missingId;
      }

      id = R.id.title_tip;
      TextView titleTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTip == null) {
        break missingId;
      }

      id = R.id.title_tip_arrow;
      ImageView titleTipArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTipArrow == null) {
        break missingId;
      }

      id = R.id.title_tip_lt;
      ConstraintLayout titleTipLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTipLt == null) {
        break missingId;
      }

      id = R.id.way_content;
      TextView wayContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wayContent == null) {
        break missingId;
      }

      id = R.id.way_im;
      ImageView wayIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wayIm == null) {
        break missingId;
      }

      id = R.id.way_title;
      TextView wayTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wayTitle == null) {
        break missingId;
      }

      // container appears twice because it fills both the rootView and container parameters.
      return new PayWayBinding(container, bankManagerBt, bankRv, checkBoxIm,
          checkTipTv, container, payWayCard, titleTip, titleTipArrow, titleTipLt, wayContent, wayIm,
          wayTitle);
    }
    // The resource name is package-qualified and ends in id/entry. For instance, if only way_title
    // is absent, every other lookup succeeds, and the message names way_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
