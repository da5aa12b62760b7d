/*
 * Binds the waiting-payment screen layout, activity_wait_pay, to typed fields. These cover the
 * title bar, select-all control, totals, balance and recharge texts, pay button, tip area, and a
 * list inside a refresh layout. inflate builds the layout and calls bind, which looks up each
 * child in a fixed order, casts the root and constructs the binding. The first absent id ends the
 * lookups with a NullPointerException naming it. Unlike the other screen bindings here, the root
 * getter is named getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;

public final class WaitPayBinding {
  public final ConstraintLayout rootLayout;

  /**
   * An ImageView rather than a CheckBox, so it has no checked state of its own.
   */
  public final ImageView allCheck;

  public final TextView allPriceText;

  public final TextView allText;

  public final ImageView backImage;

  public final TextView balanceText;

  public final ConstraintLayout bottomLayout;

  public final TextView iconText;

  /**
   * Same object as rootLayout.
   */
  public final ConstraintLayout rootContainer;

  /**
   * Declared as TextView, so a Button under this id also passes, since Button extends TextView.
   */
  public final TextView payButton;

  public final TextView rechargeText;

  public final RecyclerView recyclerView;

  /**
   * Typed as the refresh layout class, though it is looked up under scroll_view.
   */
  public final MySmartRefreshLayout scrollView;

  public final ConstraintLayout tipLayout;

  public final TextView titleText;

  public final ConstraintLayout titleLayout;

  public final TextView totalText;

  /**
   * Stores the arguments unchecked; only bind verifies them.
   */
  public WaitPayBinding(ConstraintLayout rootLayout, ImageView allCheck,
      TextView allPriceText, TextView allText, ImageView backImage,
      TextView balanceText, ConstraintLayout bottomLayout,
      TextView iconText, ConstraintLayout rootContainer,
      TextView payButton, TextView rechargeText,
      RecyclerView recyclerView, MySmartRefreshLayout scrollView,
      ConstraintLayout tipLayout, TextView titleText,
      ConstraintLayout titleLayout, TextView totalText) {
    this.rootLayout = rootLayout;
    this.allCheck = allCheck;
    this.allPriceText = allPriceText;
    this.allText = allText;
    this.backImage = backImage;
    this.balanceText = balanceText;
    this.bottomLayout = bottomLayout;
    this.iconText = iconText;
    this.rootContainer = rootContainer;
    this.payButton = payButton;
    this.rechargeText = rechargeText;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tipLayout = tipLayout;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
    this.totalText = totalText;
  }

  /**
   * Returns the view given to bind as rootView.
   */
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static WaitPayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null for addView. inflate itself never attaches,
   * so the returned root is the layout root, not parent.
   */
  public static WaitPayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wait_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException at the first absent required id, and ClassCastException if the
   * root or a child has an unexpected class.
   */
  public static WaitPayBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.all_check;
      ImageView allCheck = ViewBindings.findChildViewById(rootView, id);
      if (allCheck == null) {
        break missingId;
      }

      id = R.id.all_price_text;
      TextView allPriceText = ViewBindings.findChildViewById(rootView, id);
      if (allPriceText == null) {
        break missingId;
      }

      id = R.id.all_text;
      TextView allText = ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      // Looked up under the id icon but typed as TextView, so the layout must declare a TextView
      // or a subclass there.
      TextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      // The root is cast after seven lookups, so a wrong root type shows up only once those views
      // exist.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.pay_button;
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.recharge_text;
      TextView rechargeText = ViewBindings.findChildViewById(rootView, id);
      if (rechargeText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      MySmartRefreshLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      ConstraintLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.total;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // rootView is passed for both rootLayout and rootContainer.
      return new WaitPayBinding((ConstraintLayout) rootView, allCheck, allPriceText, allText,
          backImage, balanceText, bottomLayout, iconText, rootLayout, payButton, rechargeText,
          recyclerView, scrollView, tipLayout, titleText, titleLayout, totalText);
    }
    // Example: if recycler is present but scroll_view is absent, id is scroll_view and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
