/*
 * Holds typed references to the views of the personal center fragment layout. Eight included
 * sub-layouts are each wrapped in their own binding class. inflate builds the tree and passes it
 * to bind, which searches beneath the root for each required id in a fixed order, binds the
 * included layouts, and then calls the constructor. The first missing id stops bind with a
 * NullPointerException carrying that id's resource name. Only the three-argument inflate exists,
 * so callers must always supply a parent, which may be null, and an attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class PersonalCenterBinding2 {
  /**
   * The layout's top view; personalCenterRoot refers to this same object.
   */
  public final ConstraintLayout rootView;

  public final ImageView btnTakeVideo;

  /**
   * Binding object for the view with id i_join, built by DefaultJoinBinding.bind.
   */
  public final DefaultJoinBinding iJoin;

  /**
   * Bound from id id_content_layout_my_sale using AdjustPriceDialogBinding; its inner views are
   * reached through that binding's fields.
   */
  public final AdjustPriceDialogBinding idContentLayoutMySale;

  /**
   * Bound from id id_content_layout_one. The one, two and three content fields map to their ids by
   * name, not by their declaration order here.
   */
  public final PersonalOrderBinding contentOne;

  public final MyServiceBinding contentThree;

  public final MyGoodsBinding contentTwo;

  public final ImageView homePageScanImageTwo;

  public final HomePageJoinBinding homePageJoinLayout;

  public final NestedScrollView personalCenterContentScroll;

  public final ConstraintLayout personalCenterRoot;

  public final ConstraintLayout personalCenterOutsideTitleLayout;

  /**
   * Looked up with id id_personal_center_title_head_back_view, whose name differs from this
   * field's name.
   */
  public final View personalCenterTitleBackView;

  /**
   * A separate binding class, PersonalCenterBinding, wrapping the included title layout; it is not
   * this class.
   */
  public final PersonalCenterBinding personalCenterTitleLayout;

  public final TextView personalCenterTitleTipText;

  public final ConstraintLayout personalContentLayout;

  public final ImageView personalSettingTitleImage;

  /**
   * Bound from id include_logout_personal_center_default_layout using DefaultLoginBinding.
   */
  public final DefaultLoginBinding logoutDefaultLayout;

  public final ImageView serviceIm;

  /**
   * Assigns each argument unchanged, with no null checks. bind passes the arguments in this exact
   * order. Several parameters share a type, so swapping two of them compiles but misroutes fields.
   */
  public PersonalCenterBinding2(ConstraintLayout rootView,
      ImageView btnTakeVideo, DefaultJoinBinding iJoin,
      AdjustPriceDialogBinding idContentLayoutMySale,
      PersonalOrderBinding contentOne, MyServiceBinding contentThree,
      MyGoodsBinding contentTwo, ImageView homePageScanImageTwo,
      HomePageJoinBinding homePageJoinLayout,
      NestedScrollView personalCenterContentScroll,
      ConstraintLayout personalCenterRoot,
      ConstraintLayout personalCenterOutsideTitleLayout,
      View personalCenterTitleBackView,
      PersonalCenterBinding personalCenterTitleLayout,
      TextView personalCenterTitleTipText,
      ConstraintLayout personalContentLayout,
      ImageView personalSettingTitleImage,
      DefaultLoginBinding logoutDefaultLayout, ImageView serviceIm) {
    this.rootView = rootView;
    this.btnTakeVideo = btnTakeVideo;
    this.iJoin = iJoin;
    this.idContentLayoutMySale = idContentLayoutMySale;
    this.contentOne = contentOne;
    this.contentThree = contentThree;
    this.contentTwo = contentTwo;
    this.homePageScanImageTwo = homePageScanImageTwo;
    this.homePageJoinLayout = homePageJoinLayout;
    this.personalCenterContentScroll = personalCenterContentScroll;
    this.personalCenterRoot = personalCenterRoot;
    this.personalCenterOutsideTitleLayout = personalCenterOutsideTitleLayout;
    this.personalCenterTitleBackView = personalCenterTitleBackView;
    this.personalCenterTitleLayout = personalCenterTitleLayout;
    this.personalCenterTitleTipText = personalCenterTitleTipText;
    this.personalContentLayout = personalContentLayout;
    this.personalSettingTitleImage = personalSettingTitleImage;
    this.logoutDefaultLayout = logoutDefaultLayout;
    this.serviceIm = serviceIm;
  }

  /**
   * Returns the same ConstraintLayout the constructor received.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Pass null for parent and false for the flag to inflate without a container; passing null with
   * true fails at addView.
   */
  public static PersonalCenterBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root itself; any attach
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_personal_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a bind failure leaves the root already added to
    // parent.
    return bind(root);
  }

  public static PersonalCenterBinding2 bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return; id is left holding the id
    // that was not found.
    missingId: {
      id = R.id.btn_take_video;
      ImageView btnTakeVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeVideo == null) {
        break missingId;
      }

      id = R.id.i_join;
      // Included layouts are first found as plain View and only then wrapped by their binding's
      // bind.
      View iJoin = ViewBindings.findChildViewById(rootView, id);
      if (iJoin == null) {
        break missingId;
      }
      // DefaultJoinBinding.bind can throw for its own missing inner views before the lookups below
      // run.
      DefaultJoinBinding binding_iJoin = DefaultJoinBinding.bind(iJoin);

      id = R.id.id_content_layout_my_sale;
      View idContentLayoutMySale = ViewBindings.findChildViewById(rootView, id);
      if (idContentLayoutMySale == null) {
        break missingId;
      }
      AdjustPriceDialogBinding binding_idContentLayoutMySale = AdjustPriceDialogBinding.bind(idContentLayoutMySale);

      id = R.id.id_content_layout_one;
      View contentOne = ViewBindings.findChildViewById(rootView, id);
      if (contentOne == null) {
        break missingId;
      }
      PersonalOrderBinding binding_contentOne = PersonalOrderBinding.bind(contentOne);

      id = R.id.id_content_layout_three;
      View contentThree = ViewBindings.findChildViewById(rootView, id);
      if (contentThree == null) {
        break missingId;
      }
      MyServiceBinding binding_contentThree = MyServiceBinding.bind(contentThree);

      id = R.id.id_content_layout_two;
      View contentTwo = ViewBindings.findChildViewById(rootView, id);
      if (contentTwo == null) {
        break missingId;
      }
      MyGoodsBinding binding_contentTwo = MyGoodsBinding.bind(contentTwo);

      id = R.id.id_home_page_scan_image_two;
      ImageView homePageScanImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (homePageScanImageTwo == null) {
        break missingId;
      }

      id = R.id.id_include_new_home_page_join_layout;
      View homePageJoinLayout = ViewBindings.findChildViewById(rootView, id);
      if (homePageJoinLayout == null) {
        break missingId;
      }
      HomePageJoinBinding binding_homePageJoinLayout = HomePageJoinBinding.bind(homePageJoinLayout);

      id = R.id.id_personal_center_content_scroll;
      NestedScrollView personalCenterContentScroll = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterContentScroll == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this happens midway
      // through the sequence, after the lookups above have passed.
      ConstraintLayout personalCenterRoot = (ConstraintLayout) rootView;

      id = R.id.id_personal_center_outside_title_layout;
      ConstraintLayout personalCenterOutsideTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterOutsideTitleLayout == null) {
        break missingId;
      }

      id = R.id.id_personal_center_title_head_back_view;
      View personalCenterTitleBackView = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterTitleBackView == null) {
        break missingId;
      }

      id = R.id.id_personal_center_title_layout;
      View personalCenterTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterTitleLayout == null) {
        break missingId;
      }
      // Wraps the title layout in PersonalCenterBinding, whose bind may fail on its own inner
      // views.
      PersonalCenterBinding binding_personalCenterTitleLayout = PersonalCenterBinding.bind(personalCenterTitleLayout);

      id = R.id.id_personal_center_title_tip_text;
      TextView personalCenterTitleTipText = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterTitleTipText == null) {
        break missingId;
      }

      id = R.id.id_personal_content_layout;
      ConstraintLayout personalContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalContentLayout == null) {
        break missingId;
      }

      id = R.id.id_personal_setting_title_image;
      ImageView personalSettingTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (personalSettingTitleImage == null) {
        break missingId;
      }

      id = R.id.include_logout_personal_center_default_layout;
      View logoutDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutDefaultLayout == null) {
        break missingId;
      }
      DefaultLoginBinding binding_logoutDefaultLayout = DefaultLoginBinding.bind(logoutDefaultLayout);

      id = R.id.service_im;
      ImageView serviceIm = ViewBindings.findChildViewById(rootView, id);
      if (serviceIm == null) {
        break missingId;
      }

      // Reached only when every required view was found; the argument order must match the
      // constructor exactly.
      return new PersonalCenterBinding2((ConstraintLayout) rootView, btnTakeVideo, binding_iJoin,
          binding_idContentLayoutMySale, binding_contentOne, binding_contentThree,
          binding_contentTwo, homePageScanImageTwo, binding_homePageJoinLayout,
          personalCenterContentScroll, personalCenterRoot, personalCenterOutsideTitleLayout,
          personalCenterTitleBackView, binding_personalCenterTitleLayout,
          personalCenterTitleTipText, personalContentLayout, personalSettingTitleImage,
          binding_logoutDefaultLayout, serviceIm);
    }
    // For example, if service_im is absent, id still equals R.id.service_im, and the message ends
    // with that id's full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so a layout missing any listed id fails loudly at bind time
    // rather than leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
