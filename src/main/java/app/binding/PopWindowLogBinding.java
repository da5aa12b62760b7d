/*
 * Wraps the views of the pop_window_log layout in one object so callers reach each child through a
 * typed final field instead of repeated id lookups. Control runs from either inflate overload into
 * bind. bind resolves each required id under the root view, casts it to its widget type and passes
 * all results to the constructor in a single call; the constructor only stores them. The
 * include_loading child becomes a nested HomeProgressBinding during the same pass. Fields are set
 * once, so a binding stays tied to the view tree it was built from, and binding a new tree means
 * calling bind again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class PopWindowLogBinding {
  /**
   * Holds the root view. When the binding is built by bind, this is the same object as
   * rootContainer, because bind passes the cast root for both parameters.
   */
  public final ConstraintLayout rootLayout;

  public final View bottomLineOne;

  public final View bottomLineTwo;

  public final ConstraintLayout btLt;

  public final TextView changeAddressButton;

  public final ImageView closeImage;

  public final TextView confirmButton;

  public final ConstraintLayout confirmLayout;

  public final TextView desContent;

  public final TextView desTitle;

  public final RecyclerView deviceRecycler;

  public final ImageView errorImage;

  public final ConstraintLayout errorLt;

  /**
   * A nested binding for the included loading layout rather than a plain view; its own fields
   * reach the views inside the include.
   */
  public final HomeProgressBinding includeLoading;

  public final TextView infoContentFiveText;

  public final TextView infoContentFourText;

  public final TextView infoContentOneText;

  public final TextView infoContentThreeText;

  public final TextView infoContentTwoText;

  public final ConstraintLayout infoLayout;

  public final TextView infoTitleFiveText;

  public final TextView infoTitleFourText;

  public final TextView infoTitleOneText;

  public final TextView infoTitleThreeText;

  public final TextView infoTitleTwoText;

  public final ConstraintLayout innerLayout;

  public final TextView logAddressText;

  public final ConstraintLayout logInfoLayout;

  public final TextView logPhoneInfoText;

  public final TextView logTitleText;

  /**
   * Same instance as rootLayout when produced by bind. The cast at its assignment in bind is the
   * only place the root's type is checked, and a root that is not a ConstraintLayout raises
   * ClassCastException there.
   */
  public final ConstraintLayout rootContainer;

  public final ImageView oneImage;

  public final TextView oneText;

  public final ImageView phoneImage;

  public final TextView recyclerTitleText;

  public final TextView refreshButton;

  public final TextView reservationContent;

  public final ConstraintLayout reservationLayout;

  public final TextView reservationTime;

  public final TextView reservationTitle;

  public final TextView resultContent;

  public final NestedScrollView scrollView;

  public final ConstraintLayout selectLayout;

  public final TextView selectOneButton;

  public final TextView selectTwoButton;

  public final TextView otherCompanyButton;

  public final ConstraintLayout guideLayout;

  public final ImageView guideCloseButton;

  public final ImageView tipImage;

  public final TextView titleText;

  /**
   * Barrier is a ConstraintLayout helper that positions itself against the views it references. It
   * is looked up and null-checked like any other child.
   */
  public final androidx.constraintlayout.widget.Barrier wayBarrier;

  /**
   * Parameter order differs from field order near the end: tipImage, titleText and wayBarrier come
   * before otherCompanyButton, guideLayout and guideCloseButton. bind passes its arguments
   * positionally, and many parameters share a type, so swapping two TextView arguments still
   * compiles but wires fields to the wrong views. Adding a view needs a field, a parameter, an
   * assignment, a lookup in bind and an argument at the matching position.
   */
  public PopWindowLogBinding(ConstraintLayout rootLayout, View bottomLineOne,
      View bottomLineTwo, ConstraintLayout btLt,
      TextView changeAddressButton, ImageView closeImage,
      TextView confirmButton, ConstraintLayout confirmLayout,
      TextView desContent, TextView desTitle,
      RecyclerView deviceRecycler, ImageView errorImage,
      ConstraintLayout errorLt, HomeProgressBinding includeLoading,
      TextView infoContentFiveText, TextView infoContentFourText,
      TextView infoContentOneText, TextView infoContentThreeText,
      TextView infoContentTwoText, ConstraintLayout infoLayout,
      TextView infoTitleFiveText, TextView infoTitleFourText,
      TextView infoTitleOneText, TextView infoTitleThreeText,
      TextView infoTitleTwoText, ConstraintLayout innerLayout,
      TextView logAddressText, ConstraintLayout logInfoLayout,
      TextView logPhoneInfoText, TextView logTitleText,
      ConstraintLayout rootContainer, ImageView oneImage,
      TextView oneText, ImageView phoneImage,
      TextView recyclerTitleText, TextView refreshButton,
      TextView reservationContent, ConstraintLayout reservationLayout,
      TextView reservationTime, TextView reservationTitle,
      TextView resultContent, NestedScrollView scrollView,
      ConstraintLayout selectLayout, TextView selectOneButton,
      TextView selectTwoButton, ImageView tipImage, TextView titleText,
      androidx.constraintlayout.widget.Barrier wayBarrier, TextView otherCompanyButton,
      ConstraintLayout guideLayout, ImageView guideCloseButton) {
    // Only references are stored, with no null checks. A caller using this constructor directly
    // can leave a field null, whereas bind null-checks every looked-up child before calling here.
    this.rootLayout = rootLayout;
    this.bottomLineOne = bottomLineOne;
    this.bottomLineTwo = bottomLineTwo;
    this.btLt = btLt;
    this.changeAddressButton = changeAddressButton;
    this.closeImage = closeImage;
    this.confirmButton = confirmButton;
    this.confirmLayout = confirmLayout;
    this.desContent = desContent;
    this.desTitle = desTitle;
    this.deviceRecycler = deviceRecycler;
    this.errorImage = errorImage;
    this.errorLt = errorLt;
    this.includeLoading = includeLoading;
    this.infoContentFiveText = infoContentFiveText;
    this.infoContentFourText = infoContentFourText;
    this.infoContentOneText = infoContentOneText;
    this.infoContentThreeText = infoContentThreeText;
    this.infoContentTwoText = infoContentTwoText;
    this.infoLayout = infoLayout;
    this.infoTitleFiveText = infoTitleFiveText;
    this.infoTitleFourText = infoTitleFourText;
    this.infoTitleOneText = infoTitleOneText;
    this.infoTitleThreeText = infoTitleThreeText;
    this.infoTitleTwoText = infoTitleTwoText;
    this.innerLayout = innerLayout;
    this.logAddressText = logAddressText;
    this.logInfoLayout = logInfoLayout;
    this.logPhoneInfoText = logPhoneInfoText;
    this.logTitleText = logTitleText;
    this.rootContainer = rootContainer;
    this.oneImage = oneImage;
    this.oneText = oneText;
    this.phoneImage = phoneImage;
    this.recyclerTitleText = recyclerTitleText;
    this.refreshButton = refreshButton;
    this.reservationContent = reservationContent;
    this.reservationLayout = reservationLayout;
    this.reservationTime = reservationTime;
    this.reservationTitle = reservationTitle;
    this.resultContent = resultContent;
    this.scrollView = scrollView;
    this.selectLayout = selectLayout;
    this.selectOneButton = selectOneButton;
    this.selectTwoButton = selectTwoButton;
    this.tipImage = tipImage;
    this.titleText = titleText;
    this.wayBarrier = wayBarrier;
    this.otherCompanyButton = otherCompanyButton;
    this.guideLayout = guideLayout;
    this.guideCloseButton = guideCloseButton;
  }

  /**
   * Returns the view to place on screen. For a binding from inflate this is the freshly inflated
   * layout; for one from bind it is whatever view was passed in.
   */
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment, so no parent turns the root's layout attributes
   * into layout params; the caller positions the returned root itself.
   */
  public static PopWindowLogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopWindowLogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent is
    // still passed so the root's layout attributes become layout params of the parent's type.
    // Attachment is done separately below so that inflate returns the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.pop_window_log, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // When it is false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing id throws while the view is already added to
    // parent.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView and throws NullPointerException naming the first
   * absent id. Lookup stops at the first miss, so later views are never searched. A null result
   * from ViewBindings counts as missing.
   */
  public static PopWindowLogBinding bind(View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed. Each step writes id before searching, so the error message names exactly
    // that view.
    int id;
    // The labeled block replaces a chain of nested ifs. Any null breaks straight to the error code
    // after the block, and only the path where every lookup succeeds reaches the return inside it.
    missingId: {
      id = R.id.bottom_line_one;
      View bottomLineOne = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineOne == null) {
        break missingId;
      }

      id = R.id.bottom_line_two;
      View bottomLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineTwo == null) {
        break missingId;
      }

      id = R.id.bt_lt;
      // Each cast assumes the layout declares this id on the matching widget type. A view of
      // another type raises ClassCastException here rather than the missing-id exception.
      ConstraintLayout btLt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btLt == null) {
        break missingId;
      }

      id = R.id.change_address_button;
      TextView changeAddressButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeAddressButton == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      ConstraintLayout confirmLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.des_content;
      TextView desContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desContent == null) {
        break missingId;
      }

      id = R.id.des_title;
      TextView desTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desTitle == null) {
        break missingId;
      }

      id = R.id.device_recycler;
      RecyclerView deviceRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (deviceRecycler == null) {
        break missingId;
      }

      id = R.id.error_im;
      ImageView errorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_lt;
      ConstraintLayout errorLt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorLt == null) {
        break missingId;
      }

      id = R.id.include_loading;
      // The include's root is fetched as a plain View because its children are resolved by a
      // separate binding below, not by this method.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // HomeProgressBinding.bind resolves the included layout's own children. Any failure there
      // comes from that method, not from this method's missingId path.
      HomeProgressBinding binding_includeLoading = HomeProgressBinding.bind(includeLoading);

      id = R.id.info_content_five_text;
      TextView infoContentFiveText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoContentFiveText == null) {
        break missingId;
      }

      id = R.id.info_content_four_text;
      TextView infoContentFourText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoContentFourText == null) {
        break missingId;
      }

      id = R.id.info_content_one_text;
      TextView infoContentOneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoContentOneText == null) {
        break missingId;
      }

      id = R.id.info_content_three_text;
      TextView infoContentThreeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoContentThreeText == null) {
        break missingId;
      }

      id = R.id.info_content_two_text;
      TextView infoContentTwoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoContentTwoText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.info_title_five_text;
      TextView infoTitleFiveText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTitleFiveText == null) {
        break missingId;
      }

      id = R.id.info_title_four_text;
      TextView infoTitleFourText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTitleFourText == null) {
        break missingId;
      }

      id = R.id.info_title_one_text;
      TextView infoTitleOneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTitleOneText == null) {
        break missingId;
      }

      id = R.id.info_title_three_text;
      TextView infoTitleThreeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTitleThreeText == null) {
        break missingId;
      }

      id = R.id.info_title_two_text;
      TextView infoTitleTwoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoTitleTwoText == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.log_address_text;
      TextView logAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logAddressText == null) {
        break missingId;
      }

      id = R.id.log_info_layout;
      ConstraintLayout logInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (logInfoLayout == null) {
        break missingId;
      }

      id = R.id.log_phone_info_text;
      TextView logPhoneInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logPhoneInfoText == null) {
        break missingId;
      }

      id = R.id.log_title_text;
      TextView logTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logTitleText == null) {
        break missingId;
      }

      // The root itself is cast directly, without a search or null check, because rootView is the
      // view this binding wraps. Because the cast comes after log_title_text, an absent id earlier
      // in the sequence is reported before a wrong root type would be.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.one_im;
      ImageView oneImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (oneImage == null) {
        break missingId;
      }

      id = R.id.one_tv;
      TextView oneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneText == null) {
        break missingId;
      }

      id = R.id.phone_image;
      ImageView phoneImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      id = R.id.recycler_title_text;
      TextView recyclerTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerTitleText == null) {
        break missingId;
      }

      id = R.id.refresh_bt;
      TextView refreshButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.reservation_content;
      TextView reservationContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reservationContent == null) {
        break missingId;
      }

      id = R.id.reservation_layout;
      ConstraintLayout reservationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (reservationLayout == null) {
        break missingId;
      }

      id = R.id.reservation_time;
      TextView reservationTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reservationTime == null) {
        break missingId;
      }

      id = R.id.reservation_title;
      TextView reservationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reservationTitle == null) {
        break missingId;
      }

      id = R.id.result_content;
      TextView resultContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_layout;
      ConstraintLayout selectLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.select_one_button;
      TextView selectOneButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectOneButton == null) {
        break missingId;
      }

      id = R.id.select_two_button;
      TextView selectTwoButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectTwoButton == null) {
        break missingId;
      }

      id = R.id.tip_text;
      ImageView tipImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The fully qualified Barrier type is used here and in the field, so the lookup needs no
      // matching import.
      id = R.id.way_bar;
      androidx.constraintlayout.widget.Barrier wayBarrier =
          (androidx.constraintlayout.widget.Barrier) ViewBindings.findChildViewById(rootView, id);
      if (wayBarrier == null) {
        break missingId;
      }

      id = R.id.other_company_button;
      TextView otherCompanyButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otherCompanyButton == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      ConstraintLayout guideLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.guide_close_button;
      ImageView guideCloseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guideCloseButton == null) {
        break missingId;
      }

      // rootContainer is passed twice, first as rootLayout and later as rootContainer, so both
      // fields point at the root view given to bind.
      return new PopWindowLogBinding(rootContainer, bottomLineOne, bottomLineTwo,
          btLt, changeAddressButton, closeImage, confirmButton, confirmLayout, desContent,
          desTitle, deviceRecycler, errorImage, errorLt, binding_includeLoading,
          infoContentFiveText, infoContentFourText, infoContentOneText, infoContentThreeText,
          infoContentTwoText, infoLayout, infoTitleFiveText, infoTitleFourText, infoTitleOneText,
          infoTitleThreeText, infoTitleTwoText, innerLayout, logAddressText, logInfoLayout,
          logPhoneInfoText, logTitleText, rootContainer, oneImage, oneText, phoneImage,
          recyclerTitleText, refreshButton, reservationContent, reservationLayout, reservationTime,
          reservationTitle, resultContent, scrollView, selectLayout, selectOneButton,
          selectTwoButton, tipImage, titleText, wayBarrier, otherCompanyButton, guideLayout,
          guideCloseButton);
    }
    // Reached only through a break. For example, if the layout lacks confirm_layout, the six
    // lookups before it succeed and id is set to R.id.confirm_layout. findChildViewById then
    // returns null and the break lands here. getResourceName yields a string of the form
    // package:id/confirm_layout, and the message becomes "Missing required view with ID: "
    // followed by that string.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never receive a partly filled
    // binding. getResourceName itself throws Resources.NotFoundException if rootView's resources
    // do not know the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
