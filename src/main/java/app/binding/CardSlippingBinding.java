/*
 * Holds typed references to the views of a layout made of three slipping cards, each holding a
 * group of SlippingViewKt views. There is no inflate method, so the caller inflates or finds the
 * layout's root and passes it to bind. bind looks up all 28 SlippingViewKt children and the three
 * card containers by id, in a fixed order. Only when every one is found does it call the
 * constructor. The first missing id ends bind with a NullPointerException naming it, so a returned
 * binding never holds a null field. There is no getRoot method here, so callers read rootView or
 * root directly.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.SlippingViewKt;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class CardSlippingBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout. It is the same object as root, because bind
   * passes one local variable for both constructor parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The first of three SlippingViewKt children whose ids start with id_one_card_slipping. bind
   * checks them before anything else, in the order one, three, two.
   */
  @NonNull
  public final SlippingViewKt oneCardSlippingOne;

  @NonNull
  public final SlippingViewKt oneCardSlippingThree;

  @NonNull
  public final SlippingViewKt oneCardSlippingTwo;

  /**
   * Identical to rootView. Changing either field's view changes the other, since both refer to one
   * instance.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The three card containers are the only ConstraintLayout children bind looks up. They are
   * fetched one, three, two, right after the root cast.
   */
  @NonNull
  public final ConstraintLayout slippingCardOne;

  @NonNull
  public final ConstraintLayout slippingCardThree;

  @NonNull
  public final ConstraintLayout slippingCardTwo;

  /**
   * The first of seven SlippingViewKt views whose ids start with id_three_card_slipping. They
   * follow the pattern of a number plus title or content, except that number one has only a title.
   */
  @NonNull
  public final SlippingViewKt threeCardFourContent;

  @NonNull
  public final SlippingViewKt threeCardFourTitle;

  @NonNull
  public final SlippingViewKt threeCardOneTitle;

  @NonNull
  public final SlippingViewKt threeCardThreeContent;

  @NonNull
  public final SlippingViewKt threeCardThreeTitle;

  @NonNull
  public final SlippingViewKt threeCardTwoContent;

  @NonNull
  public final SlippingViewKt threeCardTwoTitle;

  /**
   * The only id in the two-card group that is neither a title nor a content. bind looks it up
   * before any of the group's title and content views.
   */
  @NonNull
  public final SlippingViewKt twoCardButton;

  /**
   * The first of seventeen title/content views whose ids start with id_two_card_slipping. Number
   * one has only a title, and the others each have a title and a content. Field names match their
   * ids in every case, including the night pair.
   */
  @NonNull
  public final SlippingViewKt twoCardEightContent;

  @NonNull
  public final SlippingViewKt twoCardEightTitle;

  @NonNull
  public final SlippingViewKt twoCardFiveContent;

  @NonNull
  public final SlippingViewKt twoCardFiveTitle;

  @NonNull
  public final SlippingViewKt twoCardFourContent;

  @NonNull
  public final SlippingViewKt twoCardFourTitle;

  @NonNull
  public final SlippingViewKt twoCardNightContent;

  @NonNull
  public final SlippingViewKt twoCardNightTitle;

  @NonNull
  public final SlippingViewKt twoCardOneTitle;

  @NonNull
  public final SlippingViewKt twoCardSevenContent;

  @NonNull
  public final SlippingViewKt twoCardSevenTitle;

  @NonNull
  public final SlippingViewKt twoCardSixContent;

  @NonNull
  public final SlippingViewKt twoCardSixTitle;

  @NonNull
  public final SlippingViewKt twoCardThreeContent;

  @NonNull
  public final SlippingViewKt twoCardThreeTitle;

  @NonNull
  public final SlippingViewKt twoCardTwoContent;

  @NonNull
  public final SlippingViewKt twoCardTwoTitle;

  /**
   * Takes the root twice, first as rootView and again as root, then stores every argument
   * unchanged. Parameter order follows the field order, so a new view must be added at the same
   * place in the fields, the parameters, and the call in bind.
   */
  public CardSlippingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlippingViewKt oneCardSlippingOne, @NonNull SlippingViewKt oneCardSlippingThree,
      @NonNull SlippingViewKt oneCardSlippingTwo, @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout slippingCardOne, @NonNull ConstraintLayout slippingCardThree,
      @NonNull ConstraintLayout slippingCardTwo,
      @NonNull SlippingViewKt threeCardFourContent,
      @NonNull SlippingViewKt threeCardFourTitle,
      @NonNull SlippingViewKt threeCardOneTitle,
      @NonNull SlippingViewKt threeCardThreeContent,
      @NonNull SlippingViewKt threeCardThreeTitle,
      @NonNull SlippingViewKt threeCardTwoContent,
      @NonNull SlippingViewKt threeCardTwoTitle, @NonNull SlippingViewKt twoCardButton,
      @NonNull SlippingViewKt twoCardEightContent,
      @NonNull SlippingViewKt twoCardEightTitle, @NonNull SlippingViewKt twoCardFiveContent,
      @NonNull SlippingViewKt twoCardFiveTitle, @NonNull SlippingViewKt twoCardFourContent,
      @NonNull SlippingViewKt twoCardFourTitle, @NonNull SlippingViewKt twoCardNightContent,
      @NonNull SlippingViewKt twoCardNightTitle, @NonNull SlippingViewKt twoCardOneTitle,
      @NonNull SlippingViewKt twoCardSevenContent,
      @NonNull SlippingViewKt twoCardSevenTitle, @NonNull SlippingViewKt twoCardSixContent,
      @NonNull SlippingViewKt twoCardSixTitle, @NonNull SlippingViewKt twoCardThreeContent,
      @NonNull SlippingViewKt twoCardThreeTitle, @NonNull SlippingViewKt twoCardTwoContent,
      @NonNull SlippingViewKt twoCardTwoTitle) {
    this.rootView = rootView;
    this.oneCardSlippingOne = oneCardSlippingOne;
    this.oneCardSlippingThree = oneCardSlippingThree;
    this.oneCardSlippingTwo = oneCardSlippingTwo;
    this.root = root;
    this.slippingCardOne = slippingCardOne;
    this.slippingCardThree = slippingCardThree;
    this.slippingCardTwo = slippingCardTwo;
    this.threeCardFourContent = threeCardFourContent;
    this.threeCardFourTitle = threeCardFourTitle;
    this.threeCardOneTitle = threeCardOneTitle;
    this.threeCardThreeContent = threeCardThreeContent;
    this.threeCardThreeTitle = threeCardThreeTitle;
    this.threeCardTwoContent = threeCardTwoContent;
    this.threeCardTwoTitle = threeCardTwoTitle;
    this.twoCardButton = twoCardButton;
    this.twoCardEightContent = twoCardEightContent;
    this.twoCardEightTitle = twoCardEightTitle;
    this.twoCardFiveContent = twoCardFiveContent;
    this.twoCardFiveTitle = twoCardFiveTitle;
    this.twoCardFourContent = twoCardFourContent;
    this.twoCardFourTitle = twoCardFourTitle;
    this.twoCardNightContent = twoCardNightContent;
    this.twoCardNightTitle = twoCardNightTitle;
    this.twoCardOneTitle = twoCardOneTitle;
    this.twoCardSevenContent = twoCardSevenContent;
    this.twoCardSevenTitle = twoCardSevenTitle;
    this.twoCardSixContent = twoCardSixContent;
    this.twoCardSixTitle = twoCardSixTitle;
    this.twoCardThreeContent = twoCardThreeContent;
    this.twoCardThreeTitle = twoCardThreeTitle;
    this.twoCardTwoContent = twoCardTwoContent;
    this.twoCardTwoTitle = twoCardTwoTitle;
  }

  @NonNull
  public static CardSlippingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // id is updated before each lookup, so a break carries the exact failing id to the message
    // built after this block. A view found under the id but of another type fails its cast with
    // ClassCastException instead.
    missingId: {
      id = R.id.id_one_card_slipping_one;
      SlippingViewKt oneCardSlippingOne = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_one_card_slipping_one);
      if (oneCardSlippingOne == null) {
        break missingId;
      }

      id = R.id.id_one_card_slipping_three;
      SlippingViewKt oneCardSlippingThree = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_one_card_slipping_three);
      if (oneCardSlippingThree == null) {
        break missingId;
      }

      id = R.id.id_one_card_slipping_two;
      SlippingViewKt oneCardSlippingTwo = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_one_card_slipping_two);
      if (oneCardSlippingTwo == null) {
        break missingId;
      }

      // Runs after the three one-card lookups, so if one of them is missing, that is reported
      // before a non-ConstraintLayout root would throw ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Ids are checked in the order the statements appear, not grouped by card. If both
      // id_slipping_card_one and id_slipping_card_two are absent, only id_slipping_card_one is
      // named.
      id = R.id.id_slipping_card_one;
      ConstraintLayout slippingCardOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.id_slipping_card_one);
      if (slippingCardOne == null) {
        break missingId;
      }

      id = R.id.id_slipping_card_three;
      ConstraintLayout slippingCardThree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.id_slipping_card_three);
      if (slippingCardThree == null) {
        break missingId;
      }

      id = R.id.id_slipping_card_two;
      ConstraintLayout slippingCardTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.id_slipping_card_two);
      if (slippingCardTwo == null) {
        break missingId;
      }

      // The three-card group is checked four before one, then three and two, each title next to
      // its content. Reordering these steps changes which id is reported when several are missing,
      // but not whether bind succeeds.
      id = R.id.id_three_card_slipping_four_content;
      SlippingViewKt threeCardFourContent = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_three_card_slipping_four_content);
      if (threeCardFourContent == null) {
        break missingId;
      }

      id = R.id.id_three_card_slipping_four_title;
      SlippingViewKt threeCardFourTitle = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_three_card_slipping_four_title);
      if (threeCardFourTitle == null) {
        break missingId;
      }

      id = R.id.id_three_card_slipping_one_title;
      SlippingViewKt threeCardOneTitle = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_three_card_slipping_one_title);
      if (threeCardOneTitle == null) {
        break missingId;
      }

      id = R.id.id_three_card_slipping_three_content;
      SlippingViewKt threeCardThreeContent = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_three_card_slipping_three_content);
      if (threeCardThreeContent == null) {
        break missingId;
      }

      id = R.id.id_three_card_slipping_three_title;
      SlippingViewKt threeCardThreeTitle = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_three_card_slipping_three_title);
      if (threeCardThreeTitle == null) {
        break missingId;
      }

      id = R.id.id_three_card_slipping_two_content;
      SlippingViewKt threeCardTwoContent = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_three_card_slipping_two_content);
      if (threeCardTwoContent == null) {
        break missingId;
      }

      id = R.id.id_three_card_slipping_two_title;
      SlippingViewKt threeCardTwoTitle = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_three_card_slipping_two_title);
      if (threeCardTwoTitle == null) {
        break missingId;
      }

      // The button is checked before the two-card titles and contents. If it is missing, none of
      // those later views is looked up at all.
      id = R.id.id_two_card_slipping_button;
      SlippingViewKt twoCardButton = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_two_card_slipping_button);
      if (twoCardButton == null) {
        break missingId;
      }

      // The two-card titles and contents are checked in pairs. Each content comes before its
      // title, except the lone one title and the final two pair.
      id = R.id.id_two_card_slipping_eight_content;
      SlippingViewKt twoCardEightContent = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_two_card_slipping_eight_content);
      if (twoCardEightContent == null) {
        break missingId;
      }

      id = R.id.id_two_card_slipping_eight_title;
      SlippingViewKt twoCardEightTitle = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_two_card_slipping_eight_title);
      if (twoCardEightTitle == null) {
        break missingId;
      }

      id = R.id.id_two_card_slipping_five_content;
      SlippingViewKt twoCardFiveContent = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_two_card_slipping_five_content);
      if (twoCardFiveContent == null) {
        break missingId;
      }

      id = R.id.id_two_card_slipping_five_title;
      SlippingViewKt twoCardFiveTitle = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_two_card_slipping_five_title);
      if (twoCardFiveTitle == null) {
        break missingId;
      }

      id = R.id.id_two_card_slipping_four_content;
      SlippingViewKt twoCardFourContent = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_two_card_slipping_four_content);
      if (twoCardFourContent == null) {
        break missingId;
      }

      id = R.id.id_two_card_slipping_four_title;
      SlippingViewKt twoCardFourTitle = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_two_card_slipping_four_title);
      if (twoCardFourTitle == null) {
        break missingId;
      }

      // Like every other step, the night pair stops bind at the first absent view of the two. If
      // night content is missing, night title is never searched for.
      id = R.id.id_two_card_slipping_night_content;
      SlippingViewKt twoCardNightContent = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_two_card_slipping_night_content);
      if (twoCardNightContent == null) {
        break missingId;
      }

      id = R.id.id_two_card_slipping_night_title;
      SlippingViewKt twoCardNightTitle = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_two_card_slipping_night_title);
      if (twoCardNightTitle == null) {
        break missingId;
      }

      // The two-card group has no one-content id, so this title is looked up alone between the
      // night and seven pairs.
      id = R.id.id_two_card_slipping_one_title;
      SlippingViewKt twoCardOneTitle = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_two_card_slipping_one_title);
      if (twoCardOneTitle == null) {
        break missingId;
      }

      id = R.id.id_two_card_slipping_seven_content;
      SlippingViewKt twoCardSevenContent = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_two_card_slipping_seven_content);
      if (twoCardSevenContent == null) {
        break missingId;
      }

      id = R.id.id_two_card_slipping_seven_title;
      SlippingViewKt twoCardSevenTitle = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_two_card_slipping_seven_title);
      if (twoCardSevenTitle == null) {
        break missingId;
      }

      id = R.id.id_two_card_slipping_six_content;
      SlippingViewKt twoCardSixContent = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_two_card_slipping_six_content);
      if (twoCardSixContent == null) {
        break missingId;
      }

      id = R.id.id_two_card_slipping_six_title;
      SlippingViewKt twoCardSixTitle = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_two_card_slipping_six_title);
      if (twoCardSixTitle == null) {
        break missingId;
      }

      id = R.id.id_two_card_slipping_three_content;
      SlippingViewKt twoCardThreeContent = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_two_card_slipping_three_content);
      if (twoCardThreeContent == null) {
        break missingId;
      }

      id = R.id.id_two_card_slipping_three_title;
      SlippingViewKt twoCardThreeTitle = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_two_card_slipping_three_title);
      if (twoCardThreeTitle == null) {
        break missingId;
      }

      id = R.id.id_two_card_slipping_two_content;
      SlippingViewKt twoCardTwoContent = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_two_card_slipping_two_content);
      if (twoCardTwoContent == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the next line means all 31 children were found.
      id = R.id.id_two_card_slipping_two_title;
      SlippingViewKt twoCardTwoTitle = (SlippingViewKt) ViewBindings.findChildViewById(rootView, R.id.id_two_card_slipping_two_title);
      if (twoCardTwoTitle == null) {
        break missingId;
      }

      // root fills both the rootView and root parameters. Every other argument is a view that was
      // just found, in the constructor's parameter order.
      return new CardSlippingBinding(root, oneCardSlippingOne,
          oneCardSlippingThree, oneCardSlippingTwo, root, slippingCardOne,
          slippingCardThree, slippingCardTwo, threeCardFourContent, threeCardFourTitle,
          threeCardOneTitle, threeCardThreeContent, threeCardThreeTitle, threeCardTwoContent,
          threeCardTwoTitle, twoCardButton, twoCardEightContent, twoCardEightTitle,
          twoCardFiveContent, twoCardFiveTitle, twoCardFourContent, twoCardFourTitle,
          twoCardNightContent, twoCardNightTitle, twoCardOneTitle, twoCardSevenContent,
          twoCardSevenTitle, twoCardSixContent, twoCardSixTitle, twoCardThreeContent,
          twoCardThreeTitle, twoCardTwoContent, twoCardTwoTitle);
    }
    // Only a break reaches here. getResourceName turns the stored int id into its full
    // package:type/entry name. For example, if twoCardSixContent is the first absent view, the
    // message ends with id/id_two_card_slipping_six_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
