/*
 * Inflates or wraps the order detail screen's view tree and resolves its child views by id into
 * typed fields. Seven of those fields are included sections that get their own nested bindings.
 * Callers either start from inflate, which inflates activity_order_detail_legacy and hands the new
 * root to bind, or call bind directly on a tree they already hold. bind looks the ids up in a
 * fixed order, stops at the first one it cannot find and throws a NullPointerException naming it.
 * The root itself must be a ConstraintLayout because bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;
import com.dh.auction.view.TimerTickerView;

/**
 * Holds the views of activity_order_detail_legacy. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * The view bind received, kept private and exposed only through getRoot; rootLayout below is a
   * separate descendant found under the id root_layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout timerLayout;

  @NonNull
  public final TextView auctionHintText;

  @NonNull
  public final TimerTickerView countdownView;

  /**
   * Built by OrderTipSectionBinding.bind from the view under tip_section, so its own fields were
   * already checked when this binding was created.
   */
  @NonNull
  public final OrderTipSectionBinding tipSection;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AddressSectionBinding addressSection;

  @NonNull
  public final TextView addAddressText;

  @NonNull
  public final ExpressSectionBinding expressSection;

  @NonNull
  public final PayStatusBinding orderSection;

  @NonNull
  public final PaymentListBinding paymentSection;

  @NonNull
  public final LinearLayout receiptLayout;

  @NonNull
  public final Button confirmReceiptButton;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final View bottomAnchorView;

  @NonNull
  public final LoadingStateBinding loadingSection;

  @NonNull
  public final EmptyStateBinding emptySection;

  private ActivityOrderDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ImageView backButton, @NonNull ConstraintLayout timerLayout, @NonNull TextView auctionHintText, @NonNull TimerTickerView countdownView, @NonNull OrderTipSectionBinding tipSection, @NonNull NestedScrollView scrollView, @NonNull AddressSectionBinding addressSection, @NonNull TextView addAddressText, @NonNull ExpressSectionBinding expressSection, @NonNull PayStatusBinding orderSection, @NonNull PaymentListBinding paymentSection, @NonNull LinearLayout receiptLayout, @NonNull Button confirmReceiptButton, @NonNull ConstraintLayout actionLayout, @NonNull Button secondaryButton, @NonNull Button primaryButton, @NonNull View bottomAnchorView, @NonNull LoadingStateBinding loadingSection, @NonNull EmptyStateBinding emptySection) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.timerLayout = timerLayout;
    this.auctionHintText = auctionHintText;
    this.countdownView = countdownView;
    this.tipSection = tipSection;
    this.scrollView = scrollView;
    this.addressSection = addressSection;
    this.addAddressText = addAddressText;
    this.expressSection = expressSection;
    this.orderSection = orderSection;
    this.paymentSection = paymentSection;
    this.receiptLayout = receiptLayout;
    this.confirmReceiptButton = confirmReceiptButton;
    this.actionLayout = actionLayout;
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
    this.bottomAnchorView = bottomAnchorView;
    this.loadingSection = loadingSection;
    this.emptySection = emptySection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without layout params from any parent
   * and is left unattached.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params for the inflated root; with attachToParent true the parent
   * must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_order_detail_legacy, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the view is already in the parent if bind then throws
      // for a missing id.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only looks views up and wraps them; nothing is inflated here, so any tree of this layout can
   * be passed in.
   */
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, when a check breaks out of the block, it still holds
    // the id of the view that was missing.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the throw below; only a full pass reaches the return.
    missingId: {
      id = R.id.root_layout;
      // findChildViewById searches below rootView, not rootView itself, so root_layout has to be a
      // descendant of the root.
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.timer_layout;
      ConstraintLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.auction_hint_text;
      TextView auctionHintText = ViewBindings.findChildViewById(rootView, id);
      if (auctionHintText == null) {
        break missingId;
      }

      id = R.id.countdown_view;
      TimerTickerView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.tip_section;
      View tipSectionView = ViewBindings.findChildViewById(rootView, id);
      if (tipSectionView == null) {
        break missingId;
      }
      // The included view is handed to the nested bind, which runs its own checks and throws its
      // own NullPointerException naming an id inside the include if one is absent.
      OrderTipSectionBinding tipSection = OrderTipSectionBinding.bind(tipSectionView);

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.address_section;
      View addressSectionView = ViewBindings.findChildViewById(rootView, id);
      if (addressSectionView == null) {
        break missingId;
      }
      AddressSectionBinding addressSection = AddressSectionBinding.bind(addressSectionView);

      id = R.id.add_address_text;
      TextView addAddressText = ViewBindings.findChildViewById(rootView, id);
      if (addAddressText == null) {
        break missingId;
      }

      id = R.id.express_section;
      View expressSectionView = ViewBindings.findChildViewById(rootView, id);
      if (expressSectionView == null) {
        break missingId;
      }
      ExpressSectionBinding expressSection = ExpressSectionBinding.bind(expressSectionView);

      id = R.id.order_section;
      View orderSectionView = ViewBindings.findChildViewById(rootView, id);
      if (orderSectionView == null) {
        break missingId;
      }
      PayStatusBinding orderSection = PayStatusBinding.bind(orderSectionView);

      id = R.id.payment_section;
      View paymentSectionView = ViewBindings.findChildViewById(rootView, id);
      if (paymentSectionView == null) {
        break missingId;
      }
      PaymentListBinding paymentSection = PaymentListBinding.bind(paymentSectionView);

      id = R.id.receipt_layout;
      LinearLayout receiptLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiptLayout == null) {
        break missingId;
      }

      id = R.id.confirm_receipt_button;
      Button confirmReceiptButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmReceiptButton == null) {
        break missingId;
      }

      id = R.id.action_layout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // Matched as a plain View, so a view of any class under bottom_anchor_view is accepted.
      id = R.id.bottom_anchor_view;
      View bottomAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomAnchorView == null) {
        break missingId;
      }

      id = R.id.loading_section;
      View loadingSectionView = ViewBindings.findChildViewById(rootView, id);
      if (loadingSectionView == null) {
        break missingId;
      }
      LoadingStateBinding loadingSection = LoadingStateBinding.bind(loadingSectionView);

      id = R.id.empty_section;
      View emptySectionView = ViewBindings.findChildViewById(rootView, id);
      if (emptySectionView == null) {
        break missingId;
      }
      EmptyStateBinding emptySection = EmptyStateBinding.bind(emptySectionView);

      // The cast needs a ConstraintLayout root; any other root type fails here with a
      // ClassCastException, after all lookups have passed.
      return new ActivityOrderDetailBinding((ConstraintLayout) rootView, rootLayout, backButton, timerLayout, auctionHintText, countdownView, tipSection, scrollView, addressSection, addAddressText, expressSection, orderSection, paymentSection, receiptLayout, confirmReceiptButton, actionLayout, secondaryButton, primaryButton, bottomAnchorView, loadingSection, emptySection);
    }
    // Turns the int id into its full resource name in package:id/entry form; for example, with
    // scroll_view absent and every earlier id present, the message ends in id/scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
