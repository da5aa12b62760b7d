/*
 * Gives final-field access to the views under a root the caller already has. This class offers
 * only bind, with no inflate or getRoot, so the caller supplies the tree and keeps its own handle
 * on the root. bind finds seventeen views by ID, wraps five of them in SlippingPanelBinding
 * instances, casts five others to SlippingViewKt, and then calls the constructor. Lookups follow
 * the order of ID names, so five comes before four, one, three and two. The first view not found
 * stops binding with a NullPointerException naming its resource ID.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.SlippingViewKt;

public final class AuctionCenterSlippingBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When built by bind this is the same object as rootView; no child lookup backs it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final View searchView;

  /**
   * Binding made by SlippingPanelBinding.bind on the view found under this ID; the four other card
   * fields are built the same way.
   */
  @NonNull
  public final SlippingPanelBinding cardFive;

  @NonNull
  public final SlippingPanelBinding cardFour;

  @NonNull
  public final SlippingPanelBinding cardOne;

  @NonNull
  public final SlippingPanelBinding cardThree;

  @NonNull
  public final SlippingPanelBinding cardTwo;

  @NonNull
  public final View centerBidBackView;

  @NonNull
  public final View paramsOneView;

  @NonNull
  public final View paramsThreeView;

  @NonNull
  public final View paramsTwoView;

  /**
   * Found by ID and cast to SlippingViewKt; a view of another class under this ID throws
   * ClassCastException during bind.
   */
  @NonNull
  public final SlippingViewKt slippingBidFive;

  @NonNull
  public final SlippingViewKt slippingBidFour;

  @NonNull
  public final SlippingViewKt slippingBidOne;

  @NonNull
  public final SlippingViewKt slippingBidThree;

  @NonNull
  public final SlippingViewKt slippingBidTwo;

  @NonNull
  public final ConstraintLayout slippingParamsLayout;

  /**
   * Assigns every argument unchanged and validates nothing; bind is where each reference is
   * checked for null.
   */
  public AuctionCenterSlippingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout titleLayout,
      @NonNull View searchView, @NonNull SlippingPanelBinding cardFive,
      @NonNull SlippingPanelBinding cardFour, @NonNull SlippingPanelBinding cardOne,
      @NonNull SlippingPanelBinding cardThree, @NonNull SlippingPanelBinding cardTwo,
      @NonNull View centerBidBackView, @NonNull View paramsOneView,
      @NonNull View paramsThreeView, @NonNull View paramsTwoView,
      @NonNull SlippingViewKt slippingBidFive, @NonNull SlippingViewKt slippingBidFour,
      @NonNull SlippingViewKt slippingBidOne, @NonNull SlippingViewKt slippingBidThree,
      @NonNull SlippingViewKt slippingBidTwo, @NonNull ConstraintLayout slippingParamsLayout) {
    this.rootView = rootView;
    this.container = container;
    this.titleLayout = titleLayout;
    this.searchView = searchView;
    this.cardFive = cardFive;
    this.cardFour = cardFour;
    this.cardOne = cardOne;
    this.cardThree = cardThree;
    this.cardTwo = cardTwo;
    this.centerBidBackView = centerBidBackView;
    this.paramsOneView = paramsOneView;
    this.paramsThreeView = paramsThreeView;
    this.paramsTwoView = paramsTwoView;
    this.slippingBidFive = slippingBidFive;
    this.slippingBidFour = slippingBidFour;
    this.slippingBidOne = slippingBidOne;
    this.slippingBidThree = slippingBidThree;
    this.slippingBidTwo = slippingBidTwo;
    this.slippingParamsLayout = slippingParamsLayout;
  }

  /**
   * The only way to build an instance here: rootView must already contain every required ID and be
   * a ConstraintLayout.
   */
  @NonNull
  public static AuctionCenterSlippingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step sets id before searching, so a break leaves the failed ID; the container step sets
    // no id, since it has no break.
    missingId: {
      // Cast first, so a root of another type throws ClassCastException before any lookup; no null
      // check is needed because it is the argument itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.id_auction_center_slipping_title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.id_auction_search_view;
      View searchView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.id_card_five;
      View cardFive = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardFive == null) {
        break missingId;
      }
      // Nested bindings are made as soon as each view is found; if a later lookup fails they are
      // discarded with the rest.
      SlippingPanelBinding binding_cardFive = SlippingPanelBinding.bind(cardFive);

      id = R.id.id_card_four;
      View cardFour = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardFour == null) {
        break missingId;
      }
      SlippingPanelBinding binding_cardFour = SlippingPanelBinding.bind(cardFour);

      id = R.id.id_card_one;
      View cardOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }
      SlippingPanelBinding binding_cardOne = SlippingPanelBinding.bind(cardOne);

      id = R.id.id_card_three;
      View cardThree = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }
      SlippingPanelBinding binding_cardThree = SlippingPanelBinding.bind(cardThree);

      id = R.id.id_card_two;
      View cardTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }
      SlippingPanelBinding binding_cardTwo = SlippingPanelBinding.bind(cardTwo);

      // Plain View fields like this one need no cast, so any view class with the ID is accepted.
      id = R.id.id_center_bid_back_view;
      View centerBidBackView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (centerBidBackView == null) {
        break missingId;
      }

      id = R.id.id_params_one_view;
      View paramsOneView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paramsOneView == null) {
        break missingId;
      }

      id = R.id.id_params_three_view;
      View paramsThreeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paramsThreeView == null) {
        break missingId;
      }

      id = R.id.id_params_two_view;
      View paramsTwoView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paramsTwoView == null) {
        break missingId;
      }

      // The five SlippingViewKt lookups run in name order five, four, one, three, two, so that is
      // the order in which their absence is reported.
      id = R.id.id_slipping_bid_five_view;
      SlippingViewKt slippingBidFive = (SlippingViewKt) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (slippingBidFive == null) {
        break missingId;
      }

      id = R.id.id_slipping_bid_four_view;
      SlippingViewKt slippingBidFour = (SlippingViewKt) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (slippingBidFour == null) {
        break missingId;
      }

      id = R.id.id_slipping_bid_one_view;
      SlippingViewKt slippingBidOne = (SlippingViewKt) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (slippingBidOne == null) {
        break missingId;
      }

      id = R.id.id_slipping_bid_three_view;
      SlippingViewKt slippingBidThree = (SlippingViewKt) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (slippingBidThree == null) {
        break missingId;
      }

      id = R.id.id_slipping_bid_two_view;
      SlippingViewKt slippingBidTwo = (SlippingViewKt) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (slippingBidTwo == null) {
        break missingId;
      }

      id = R.id.id_slipping_params_layout;
      ConstraintLayout slippingParamsLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (slippingParamsLayout == null) {
        break missingId;
      }

      // The root is cast again here to fill rootView; container holds the result of the earlier
      // cast of the same object.
      return new AuctionCenterSlippingBinding((ConstraintLayout) rootView, container, titleLayout,
          searchView, binding_cardFive, binding_cardFour, binding_cardOne, binding_cardThree,
          binding_cardTwo, centerBidBackView, paramsOneView, paramsThreeView, paramsTwoView,
          slippingBidFive, slippingBidFour, slippingBidOne, slippingBidThree, slippingBidTwo,
          slippingParamsLayout);
    }
    // getResourceName gives package:type/entry, so a missing title layout yields a message ending
    // in id/id_auction_center_slipping_title_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
