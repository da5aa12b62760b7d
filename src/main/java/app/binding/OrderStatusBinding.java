/*
 * Binds an already inflated order status layout by resolving each required child id under the
 * given root and keeping the results as final public fields. Most ids become plain view
 * references. The order items and send items are looked up as plain views and then wrapped through
 * ContentIconTitleBinding.bind, so each of those fields holds a nested binding instead of a view.
 * bind walks the ids in one fixed order. It returns a binding only when all are present; otherwise
 * it throws a NullPointerException naming the first absent id. There is no inflate here, so the
 * caller must inflate the layout and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.CheckedView;

/**
 * 订单状态 viewBinding
 *
 */
public final class OrderStatusBinding {

    /**
     * The root passed to bind, cast to ConstraintLayout. Unlike the other classes' bindings, no
     * getRoot accessor is declared, so callers read this field directly.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView addDeviceButton;

    @NonNull
    public final TextView addressCopy;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final ImageView cancelIcon;

    @NonNull
    public final TextView cancelTip;

    @NonNull
    public final ImageView cancelTipIcon;

    @NonNull
    public final TextView changeButton;

    /**
     * The five CheckedView fields are stored exactly as found; the binding adds no behaviour to
     * them.
     */
    @NonNull
    public final CheckedView checkFive;

    @NonNull
    public final CheckedView checkFour;

    @NonNull
    public final CheckedView checkOne;

    @NonNull
    public final CheckedView checkThree;

    @NonNull
    public final CheckedView checkTwo;

    @NonNull
    public final ConstraintLayout deviceHeadLayout;

    @NonNull
    public final TextView deviceHeadText;

    /**
     * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to the views
     * it references within the same ConstraintLayout, so toggling groupCancel shows or hides those
     * views together.
     */
    @NonNull
    public final Group groupCancel;

    @NonNull
    public final ConstraintLayout orderInfoLayout;

    /**
     * Not a view but a nested binding built from the order_item_four child. Views inside the item
     * are reached through this binding's own fields.
     */
    @NonNull
    public final ContentIconTitleBinding orderItemFour;

    @NonNull
    public final ContentIconTitleBinding orderItemOne;

    @NonNull
    public final ContentIconTitleBinding orderItemThree;

    @NonNull
    public final ContentIconTitleBinding orderItemTwo;

    @NonNull
    public final View orderLine;

    @NonNull
    public final TextView orderTitle;

    @NonNull
    public final ConstraintLayout progressRecycler;

    @NonNull
    public final ImageView sendArrow;

    @NonNull
    public final ConstraintLayout sendInfoLayout;

    /**
     * Like the order items, each send item field holds a nested ContentIconTitleBinding built from
     * the child view with the matching send_item id.
     */
    @NonNull
    public final ContentIconTitleBinding sendItemFive;

    @NonNull
    public final ContentIconTitleBinding sendItemFour;

    @NonNull
    public final ContentIconTitleBinding sendItemOne;

    @NonNull
    public final ContentIconTitleBinding sendItemThree;

    @NonNull
    public final ContentIconTitleBinding sendItemTwo;

    @NonNull
    public final View sendLine;

    @NonNull
    public final TextView sendTitle;

    @NonNull
    public final TextView statusFive;

    @NonNull
    public final TextView statusFour;

    @NonNull
    public final View statusLineFive;

    @NonNull
    public final View statusLineOne;

    @NonNull
    public final View statusLineThree;

    @NonNull
    public final View statusLineTwo;

    @NonNull
    public final TextView statusOne;

    @NonNull
    public final TextView statusThree;

    @NonNull
    public final TextView statusTwo;

    /**
     * Takes forty-two positional arguments: the root, then every field in declaration order.
     * Nothing is checked here; bind is the path that guarantees each argument is non-null, and a
     * direct caller that swaps two arguments of the same type would silently bind the wrong views.
     */
    public OrderStatusBinding(@NonNull ConstraintLayout rootView,
                               @NonNull TextView addDeviceButton,
                               @NonNull TextView addressCopy,
                               @NonNull TextView addressText,
                               @NonNull ImageView cancelIcon,
                               @NonNull TextView cancelTip,
                               @NonNull ImageView cancelTipIcon,
        @NonNull TextView changeButton, @NonNull CheckedView checkFive,
        @NonNull CheckedView checkFour, @NonNull CheckedView checkOne,
        @NonNull CheckedView checkThree, @NonNull CheckedView checkTwo,
        @NonNull ConstraintLayout deviceHeadLayout, @NonNull TextView deviceHeadText,
        @NonNull Group groupCancel, @NonNull ConstraintLayout orderInfoLayout,
        @NonNull ContentIconTitleBinding orderItemFour,
        @NonNull ContentIconTitleBinding orderItemOne,
        @NonNull ContentIconTitleBinding orderItemThree,
        @NonNull ContentIconTitleBinding orderItemTwo, @NonNull View orderLine,
        @NonNull TextView orderTitle, @NonNull ConstraintLayout progressRecycler,
        @NonNull ImageView sendArrow, @NonNull ConstraintLayout sendInfoLayout,
        @NonNull ContentIconTitleBinding sendItemFive,
        @NonNull ContentIconTitleBinding sendItemFour,
        @NonNull ContentIconTitleBinding sendItemOne,
        @NonNull ContentIconTitleBinding sendItemThree,
        @NonNull ContentIconTitleBinding sendItemTwo, @NonNull View sendLine,
        @NonNull TextView sendTitle, @NonNull TextView statusFive, @NonNull TextView statusFour,
        @NonNull View statusLineFive, @NonNull View statusLineOne, @NonNull View statusLineThree,
        @NonNull View statusLineTwo, @NonNull TextView statusOne, @NonNull TextView statusThree,
        @NonNull TextView statusTwo) {
        this.rootView = rootView;
        this.addDeviceButton = addDeviceButton;
        this.addressCopy = addressCopy;
        this.addressText = addressText;
        this.cancelIcon = cancelIcon;
        this.cancelTip = cancelTip;
        this.cancelTipIcon = cancelTipIcon;
        this.changeButton = changeButton;
        this.checkFive = checkFive;
        this.checkFour = checkFour;
        this.checkOne = checkOne;
        this.checkThree = checkThree;
        this.checkTwo = checkTwo;
        this.deviceHeadLayout = deviceHeadLayout;
        this.deviceHeadText = deviceHeadText;
        this.groupCancel = groupCancel;
        this.orderInfoLayout = orderInfoLayout;
        this.orderItemFour = orderItemFour;
        this.orderItemOne = orderItemOne;
        this.orderItemThree = orderItemThree;
        this.orderItemTwo = orderItemTwo;
        this.orderLine = orderLine;
        this.orderTitle = orderTitle;
        this.progressRecycler = progressRecycler;
        this.sendArrow = sendArrow;
        this.sendInfoLayout = sendInfoLayout;
        this.sendItemFive = sendItemFive;
        this.sendItemFour = sendItemFour;
        this.sendItemOne = sendItemOne;
        this.sendItemThree = sendItemThree;
        this.sendItemTwo = sendItemTwo;
        this.sendLine = sendLine;
        this.sendTitle = sendTitle;
        this.statusFive = statusFive;
        this.statusFour = statusFour;
        this.statusLineFive = statusLineFive;
        this.statusLineOne = statusLineOne;
        this.statusLineThree = statusLineThree;
        this.statusLineTwo = statusLineTwo;
        this.statusOne = statusOne;
        this.statusThree = statusThree;
        this.statusTwo = statusTwo;
    }

  /**
   * Each of the forty-one child ids is looked up with ViewBindings.findChildViewById, which
   * searches only below rootView. At the first null, break leaves the labeled block missingId with
   * id holding the failing id, so the code after the block can report it. When every lookup
   * succeeds, the block returns the binding and that trailing code never runs.
   */
  @NonNull
  public static OrderStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported when more than one is absent. If both
      // check_one and status_two are missing, the break happens at check_one, because it is looked
      // up much earlier, and status_two is never checked.
      id = R.id.add_device_button;
      TextView addDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceButton == null) {
        break missingId;
      }

      id = R.id.address_copy;
      TextView addressCopy = ViewBindings.findChildViewById(rootView, id);
      if (addressCopy == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.cancel_icon;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.cancel_tip;
      TextView cancelTip = ViewBindings.findChildViewById(rootView, id);
      if (cancelTip == null) {
        break missingId;
      }

      id = R.id.cancel_tip_icon;
      ImageView cancelTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelTipIcon == null) {
        break missingId;
      }

      id = R.id.change_button;
      TextView changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.check_five;
      CheckedView checkFive = ViewBindings.findChildViewById(rootView, id);
      if (checkFive == null) {
        break missingId;
      }

      id = R.id.check_four;
      CheckedView checkFour = ViewBindings.findChildViewById(rootView, id);
      if (checkFour == null) {
        break missingId;
      }

      id = R.id.check_one;
      CheckedView checkOne = ViewBindings.findChildViewById(rootView, id);
      if (checkOne == null) {
        break missingId;
      }

      id = R.id.check_three;
      CheckedView checkThree = ViewBindings.findChildViewById(rootView, id);
      if (checkThree == null) {
        break missingId;
      }

      id = R.id.check_two;
      CheckedView checkTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkTwo == null) {
        break missingId;
      }

      id = R.id.device_head_layout;
      ConstraintLayout deviceHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceHeadLayout == null) {
        break missingId;
      }

      id = R.id.device_head_text;
      TextView deviceHeadText = ViewBindings.findChildViewById(rootView, id);
      if (deviceHeadText == null) {
        break missingId;
      }

      id = R.id.group_cancel;
      // The Group is found like any other child view, so a layout without group_cancel fails here
      // just as it would for a missing text view.
      Group groupCancel = ViewBindings.findChildViewById(rootView, id);
      if (groupCancel == null) {
        break missingId;
      }

      id = R.id.order_info_layout;
      ConstraintLayout orderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLayout == null) {
        break missingId;
      }

      id = R.id.order_item_four;
      // Looked up as a plain View rather than a typed one, because only its own children are
      // needed and they are resolved by the nested binding below.
      View orderItemFour = ViewBindings.findChildViewById(rootView, id);
      if (orderItemFour == null) {
        break missingId;
      }
      // The null check above runs first, so ContentIconTitleBinding.bind never receives null.
      // Whatever it does about views missing inside the item is decided by that class, not by the
      // missingId path here, since id is not used by that call.
      ContentIconTitleBinding orderItemFourBinding;
      orderItemFourBinding = ContentIconTitleBinding.bind(orderItemFour);

      id = R.id.order_item_one;
      // The same look-up-then-nest pattern repeats for the other three order items and for the
      // five send items; only the id and the receiving variable change.
      View orderItemOne = ViewBindings.findChildViewById(rootView, id);
      if (orderItemOne == null) {
        break missingId;
      }
      ContentIconTitleBinding orderItemOneBinding;
      orderItemOneBinding = ContentIconTitleBinding.bind(orderItemOne);

      id = R.id.order_item_three;
      View orderItemThree = ViewBindings.findChildViewById(rootView, id);
      if (orderItemThree == null) {
        break missingId;
      }
      ContentIconTitleBinding orderItemThreeBinding;
      orderItemThreeBinding = ContentIconTitleBinding.bind(orderItemThree);

      id = R.id.order_item_two;
      View orderItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (orderItemTwo == null) {
        break missingId;
      }
      ContentIconTitleBinding orderItemTwoBinding;
      orderItemTwoBinding = ContentIconTitleBinding.bind(orderItemTwo);

      id = R.id.order_line;
      View orderLine = ViewBindings.findChildViewById(rootView, id);
      if (orderLine == null) {
        break missingId;
      }

      id = R.id.order_title;
      TextView orderTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.progress_recycler;
      ConstraintLayout progressRecycler = ViewBindings.findChildViewById(rootView, id);
      if (progressRecycler == null) {
        break missingId;
      }

      id = R.id.send_arrow;
      ImageView sendArrow = ViewBindings.findChildViewById(rootView, id);
      if (sendArrow == null) {
        break missingId;
      }

      id = R.id.send_info_layout;
      ConstraintLayout sendInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendInfoLayout == null) {
        break missingId;
      }

      id = R.id.send_item_five;
      // Send items are nested the same way. sendItemFive is checked first because the lookups
      // follow the alphabetical order of the ids, not the numeric order of the names.
      View sendItemFive = ViewBindings.findChildViewById(rootView, id);
      if (sendItemFive == null) {
        break missingId;
      }
      ContentIconTitleBinding sendItemFiveBinding;
      sendItemFiveBinding = ContentIconTitleBinding.bind(sendItemFive);

      id = R.id.send_item_four;
      View sendItemFour = ViewBindings.findChildViewById(rootView, id);
      if (sendItemFour == null) {
        break missingId;
      }
      ContentIconTitleBinding sendItemFourBinding;
      sendItemFourBinding = ContentIconTitleBinding.bind(sendItemFour);

      id = R.id.send_item_one;
      View sendItemOne = ViewBindings.findChildViewById(rootView, id);
      if (sendItemOne == null) {
        break missingId;
      }
      ContentIconTitleBinding sendItemOneBinding;
      sendItemOneBinding = ContentIconTitleBinding.bind(sendItemOne);

      id = R.id.send_item_three;
      View sendItemThree = ViewBindings.findChildViewById(rootView, id);
      if (sendItemThree == null) {
        break missingId;
      }
      ContentIconTitleBinding sendItemThreeBinding;
      sendItemThreeBinding = ContentIconTitleBinding.bind(sendItemThree);

      id = R.id.send_item_two;
      View sendItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (sendItemTwo == null) {
        break missingId;
      }
      ContentIconTitleBinding sendItemTwoBinding;
      sendItemTwoBinding = ContentIconTitleBinding.bind(sendItemTwo);

      id = R.id.send_line;
      View sendLine = ViewBindings.findChildViewById(rootView, id);
      if (sendLine == null) {
        break missingId;
      }

      id = R.id.send_title;
      TextView sendTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendTitle == null) {
        break missingId;
      }

      id = R.id.status_five;
      TextView statusFive = ViewBindings.findChildViewById(rootView, id);
      if (statusFive == null) {
        break missingId;
      }

      id = R.id.status_four;
      TextView statusFour = ViewBindings.findChildViewById(rootView, id);
      if (statusFour == null) {
        break missingId;
      }

      id = R.id.status_line_five;
      View statusLineFive = ViewBindings.findChildViewById(rootView, id);
      if (statusLineFive == null) {
        break missingId;
      }

      id = R.id.status_line_one;
      View statusLineOne = ViewBindings.findChildViewById(rootView, id);
      if (statusLineOne == null) {
        break missingId;
      }

      id = R.id.status_line_three;
      View statusLineThree = ViewBindings.findChildViewById(rootView, id);
      if (statusLineThree == null) {
        break missingId;
      }

      id = R.id.status_line_two;
      View statusLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (statusLineTwo == null) {
        break missingId;
      }

      id = R.id.status_one;
      TextView statusOne = ViewBindings.findChildViewById(rootView, id);
      if (statusOne == null) {
        break missingId;
      }

      id = R.id.status_three;
      TextView statusThree = ViewBindings.findChildViewById(rootView, id);
      if (statusThree == null) {
        break missingId;
      }

      id = R.id.status_two;
      TextView statusTwo = ViewBindings.findChildViewById(rootView, id);
      if (statusTwo == null) {
        break missingId;
      }

      // Reached only after all forty-one lookups and the nine nested binds have succeeded. The
      // nested items are passed as their bindings, such as orderItemFourBinding, not as the raw
      // views found above. The argument order must match the constructor's parameter list. The
      // root cast comes last, so a non-ConstraintLayout root with every child present throws
      // ClassCastException.
      return new OrderStatusBinding((ConstraintLayout) rootView, addDeviceButton, addressCopy,
          addressText, cancelIcon, cancelTip, cancelTipIcon, changeButton, checkFive, checkFour,
          checkOne, checkThree, checkTwo, deviceHeadLayout, deviceHeadText, groupCancel,
          orderInfoLayout, orderItemFourBinding, orderItemOneBinding, orderItemThreeBinding,
          orderItemTwoBinding, orderLine,
          orderTitle, progressRecycler, sendArrow, sendInfoLayout, sendItemFiveBinding,
          sendItemFourBinding, sendItemOneBinding, sendItemThreeBinding, sendItemTwoBinding,
          sendLine, sendTitle, statusFive, statusFour,
          statusLineFive, statusLineOne, statusLineThree, statusLineTwo, statusOne, statusThree,
          statusTwo);
    }
    // id still holds the failing id, and getResourceName expands it to the qualified
    // package:id/entry name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
