/*
 * Binds a fee summary layout whose ConstraintLayout root holds title, sku and level texts, fee,
 * pay-fee and ship-fee title and value pairs, a total, a value text and a barrier. Only bind is
 * offered, so the caller must already have the view tree, for example from an include in a parent
 * layout. bind checks twelve children in a fixed order and builds the instance only when all
 * exist. The first absent one ends the search with a NullPointerException naming its resource id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class FeeSummaryBinding {
  public final ConstraintLayout root;

  public final TextView feeTitle;

  public final TextView feeValue;

  public final TextView level;

  /**
   * The same object as root, exposed under a second name; both are set from the cast rootView.
   */
  public final ConstraintLayout contentLayout;

  public final TextView payFeeTitle;

  public final TextView payFeeValue;

  public final TextView shipFeeTitle;

  public final TextView shipFeeValue;

  public final TextView sku;

  public final TextView title;

  public final TextView total;

  public final TextView value;

  /**
   * A ConstraintLayout Barrier takes its position from the outermost edge of the views it
   * references and has no content of its own.
   */
  public final Barrier valueBarrier;

  /**
   * Stores the views without validation; only instances made by bind are guaranteed to have every
   * field non-null.
   */
  public FeeSummaryBinding(ConstraintLayout root, TextView feeTitle, TextView feeValue,
      TextView level, ConstraintLayout contentLayout, TextView payFeeTitle, TextView payFeeValue,
      TextView shipFeeTitle, TextView shipFeeValue, TextView sku, TextView title, TextView total,
      TextView value, Barrier valueBarrier) {
    this.root = root;
    this.feeTitle = feeTitle;
    this.feeValue = feeValue;
    this.level = level;
    this.contentLayout = contentLayout;
    this.payFeeTitle = payFeeTitle;
    this.payFeeValue = payFeeValue;
    this.shipFeeTitle = shipFeeTitle;
    this.shipFeeValue = shipFeeValue;
    this.sku = sku;
    this.title = title;
    this.total = total;
    this.value = value;
    this.valueBarrier = valueBarrier;
  }

  /**
   * Takes an already inflated view. Since there is no inflate method, rootView must come from
   * elsewhere and must be a ConstraintLayout.
   */
  public static FeeSummaryBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves it naming the
    // first absent view. If both pay_fee_value and total are missing, the message names
    // pay_fee_value, because it is checked earlier.
    missingId: {
      id = R.id.fee_title;
      TextView feeTitle = ViewBindings.findChildViewById(rootView, id);
      if (feeTitle == null) {
        break missingId;
      }

      id = R.id.fee_value;
      TextView feeValue = ViewBindings.findChildViewById(rootView, id);
      if (feeValue == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      // The cast happens midway through the lookups, so a non-ConstraintLayout root throws
      // ClassCastException only if fee_title, fee_value and level were found first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.pay_fee_title;
      TextView payFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (payFeeTitle == null) {
        break missingId;
      }

      id = R.id.pay_fee_value;
      TextView payFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (payFeeValue == null) {
        break missingId;
      }

      id = R.id.ship_fee_title;
      TextView shipFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (shipFeeTitle == null) {
        break missingId;
      }

      id = R.id.ship_fee_value;
      TextView shipFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (shipFeeValue == null) {
        break missingId;
      }

      id = R.id.sku;
      TextView sku = ViewBindings.findChildViewById(rootView, id);
      if (sku == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.value_b;
      // The barrier is required like any text view; a layout without value_b fails the whole bind.
      Barrier valueBarrier = ViewBindings.findChildViewById(rootView, id);
      if (valueBarrier == null) {
        break missingId;
      }

      return new FeeSummaryBinding((ConstraintLayout) rootView, feeTitle, feeValue, level,
          contentLayout, payFeeTitle, payFeeValue, shipFeeTitle, shipFeeValue, sku, title, total,
          value, valueBarrier);
    }
    // getResourceName converts the remembered id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
