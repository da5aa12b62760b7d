/*
 * Gives typed access to the views of a progress panel layout, including a nested binding for an
 * included address section. Only bind is provided, so the view tree must already exist before it
 * is called. bind looks up each required child by ID, casts it to the declared class and passes
 * everything to the constructor. The root itself serves as idAmsProgressLt, and the included view
 * is wrapped by AmsAddressBinding.bind before it is stored. The first ID not found ends the
 * lookups and surfaces as a NullPointerException naming that resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dh.auction.R;
import com.dh.auction.view.OvalButton;
import com.dh.auction.view.TimerTickerView;

/**
 * Fields are final and fixed at construction; nothing here inflates a layout, so creating the tree
 * and attaching it is left to the caller.
 */
public final class AmsProgressBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier sits at the outermost edge of the views it references and draws
   * nothing of its own.
   */
  @NonNull
  public final Barrier bBBarrier;

  @NonNull
  public final TextView idAmsProgressContent;

  @NonNull
  public final TextView idAmsProgressContentTip;

  /**
   * Declared as plain View, so bind does no cast for it and any view class under this ID is
   * accepted.
   */
  @NonNull
  public final View idAmsProgressGuideLine;

  /**
   * Same object as rootView; bind assigns the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout idAmsProgressLt;

  @NonNull
  public final TimerTickerView idAmsProgressTimerTicker;

  /**
   * Holds the nested binding built from the included view, not the View found under that ID.
   */
  @NonNull
  public final AmsAddressBinding idIncludeAmsInfoLayoutAddress;

  @NonNull
  public final ImageView idProgressArrow;

  @NonNull
  public final OvalButton idProgressOneButton;

  @NonNull
  public final TextView idProgressTitleText;

  @NonNull
  public final OvalButton idProgressTwoButton;

  @NonNull
  public final TextView logPhone;

  /**
   * ConstraintLayout Group; changing its visibility changes all the views it references together.
   */
  @NonNull
  public final Group logPhoneGroup;

  @NonNull
  public final ImageView logPhoneImage;

  @NonNull
  public final TextView logPhoneTitle;

  @NonNull
  public final TextView tipIcon;

  @NonNull
  public final ConstraintLayout tipLt;

  @NonNull
  public final TextView tvTipsDesc;

  @NonNull
  public final TextView tvTipsTitle;

  @NonNull
  public final TextView urgeBt;

  /**
   * Assigns without checks; only bind confirms that each argument was found, so direct callers
   * take on that responsibility.
   */
  public AmsProgressBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier bBBarrier,
      @NonNull TextView idAmsProgressContent, @NonNull TextView idAmsProgressContentTip,
      @NonNull View idAmsProgressGuideLine, @NonNull ConstraintLayout idAmsProgressLt,
      @NonNull TimerTickerView idAmsProgressTimerTicker,
      @NonNull AmsAddressBinding idIncludeAmsInfoLayoutAddress, @NonNull ImageView idProgressArrow,
      @NonNull OvalButton idProgressOneButton, @NonNull TextView idProgressTitleText,
      @NonNull OvalButton idProgressTwoButton, @NonNull TextView logPhone,
      @NonNull Group logPhoneGroup, @NonNull ImageView logPhoneImage,
      @NonNull TextView logPhoneTitle, @NonNull TextView tipIcon, @NonNull ConstraintLayout tipLt,
      @NonNull TextView tvTipsDesc, @NonNull TextView tvTipsTitle, @NonNull TextView urgeBt) {
    this.rootView = rootView;
    this.bBBarrier = bBBarrier;
    this.idAmsProgressContent = idAmsProgressContent;
    this.idAmsProgressContentTip = idAmsProgressContentTip;
    this.idAmsProgressGuideLine = idAmsProgressGuideLine;
    this.idAmsProgressLt = idAmsProgressLt;
    this.idAmsProgressTimerTicker = idAmsProgressTimerTicker;
    this.idIncludeAmsInfoLayoutAddress = idIncludeAmsInfoLayoutAddress;
    this.idProgressArrow = idProgressArrow;
    this.idProgressOneButton = idProgressOneButton;
    this.idProgressTitleText = idProgressTitleText;
    this.idProgressTwoButton = idProgressTwoButton;
    this.logPhone = logPhone;
    this.logPhoneGroup = logPhoneGroup;
    this.logPhoneImage = logPhoneImage;
    this.logPhoneTitle = logPhoneTitle;
    this.tipIcon = tipIcon;
    this.tipLt = tipLt;
    this.tvTipsDesc = tvTipsDesc;
    this.tvTipsTitle = tvTipsTitle;
    this.urgeBt = urgeBt;
  }

  /**
   * rootView must be a ConstraintLayout holding views for all 19 looked-up IDs; a view of the
   * wrong class under one of them throws ClassCastException at its cast instead of the
   * missing-view error.
   */
  @NonNull
  public static AmsProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step sets id first, so a null result breaks out with id naming that view; the first
    // missing one in this order is the one reported.
    missingId: {
      id = R.id.b_b;
      Barrier bBBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bBBarrier == null) {
        break missingId;
      }

      id = R.id.id_ams_progress_content;
      TextView idAmsProgressContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idAmsProgressContent == null) {
        break missingId;
      }

      id = R.id.id_ams_progress_content_tip;
      TextView idAmsProgressContentTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idAmsProgressContentTip == null) {
        break missingId;
      }

      id = R.id.id_ams_progress_guide_line;
      // No cast here, matching the field's View type.
      View idAmsProgressGuideLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idAmsProgressGuideLine == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only descendants; id is not
      // reassigned, so it still holds the guide line's ID at this point.
      ConstraintLayout idAmsProgressLt = (ConstraintLayout) rootView;

      id = R.id.id_ams_progress_timer_ticker;
      TimerTickerView idAmsProgressTimerTicker = (TimerTickerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idAmsProgressTimerTicker == null) {
        break missingId;
      }

      id = R.id.id_include_ams_info_layout_address;
      // Only the include's own root is checked at this step; if it is absent, the error names
      // id_include_ams_info_layout_address.
      View idIncludeAmsInfoLayoutAddress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idIncludeAmsInfoLayoutAddress == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it executes even when a later ID in
      // this method turns out to be missing.
      AmsAddressBinding binding_idIncludeAmsInfoLayoutAddress = AmsAddressBinding.bind(idIncludeAmsInfoLayoutAddress);

      id = R.id.id_progress_arrow;
      ImageView idProgressArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idProgressArrow == null) {
        break missingId;
      }

      id = R.id.id_progress_one_button;
      OvalButton idProgressOneButton = (OvalButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idProgressOneButton == null) {
        break missingId;
      }

      id = R.id.id_progress_title_text;
      TextView idProgressTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idProgressTitleText == null) {
        break missingId;
      }

      id = R.id.id_progress_two_button;
      OvalButton idProgressTwoButton = (OvalButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (idProgressTwoButton == null) {
        break missingId;
      }

      id = R.id.log_phone;
      TextView logPhone = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logPhone == null) {
        break missingId;
      }

      id = R.id.log_phone_group;
      Group logPhoneGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logPhoneGroup == null) {
        break missingId;
      }

      id = R.id.log_phone_image;
      ImageView logPhoneImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logPhoneImage == null) {
        break missingId;
      }

      id = R.id.log_phone_title;
      TextView logPhoneTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tip_icon;
      TextView tipIcon = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.tip_lt;
      ConstraintLayout tipLt = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipLt == null) {
        break missingId;
      }

      id = R.id.tv_tips_desc;
      TextView tvTipsDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTipsDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      id = R.id.urge_bt;
      TextView urgeBt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (urgeBt == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the constructor gets the nested binding, not the
      // raw included view.
      return new AmsProgressBinding((ConstraintLayout) rootView, bBBarrier, idAmsProgressContent,
          idAmsProgressContentTip, idAmsProgressGuideLine, idAmsProgressLt,
          idAmsProgressTimerTicker, binding_idIncludeAmsInfoLayoutAddress, idProgressArrow,
          idProgressOneButton, idProgressTitleText, idProgressTwoButton, logPhone, logPhoneGroup,
          logPhoneImage, logPhoneTitle, tipIcon, tipLt, tvTipsDesc, tvTipsTitle, urgeBt);
    }
    // Example: if b_b through id_progress_arrow are found but id_progress_one_button is absent, id
    // still equals R.id.id_progress_one_button and getResourceName yields a name ending in
    // id/id_progress_one_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
