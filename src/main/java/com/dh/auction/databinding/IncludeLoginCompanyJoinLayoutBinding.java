/*
 * Binds the views of the include_login_company_join_layout resource to typed final fields, so
 * callers reach them without doing their own lookups. Either inflate overload creates the view
 * tree and hands its root to bind. bind resolves each required child id in a fixed order and
 * builds the object through the private constructor only when every lookup succeeds. The root
 * itself must be a ConstraintLayout; it is both the value getRoot returns and
 * idCompanyJoinMainLayout. A missing child stops binding at once with a NullPointerException
 * naming that id, so an instance never holds a null view.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * Instances come only from bind, since the constructor is private; getRoot meets the ViewBinding
 * contract by returning the ConstraintLayout the instance was built around.
 */
public final class IncludeLoginCompanyJoinLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind fills it by casting the view it is given to ConstraintLayout, so
   * a root of any other type makes binding fail with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and is assigned once in the constructor, with a view that
   * bind has already checked for null, so callers may use them without null checks.
   */
  @NonNull
  public final TextView idCompanyIdNumberTipText;

  /**
   * Holds the same object as rootView. bind takes it from the root by a cast rather than by a
   * child lookup, because the lookup only searches below the root.
   */
  @NonNull
  public final ConstraintLayout idCompanyJoinMainLayout;

  @NonNull
  public final TextView idCompanyNameTipText;

  @NonNull
  public final TextView idCompanyReferrerText;

  @NonNull
  public final TextView idCreditCodeTipText;

  @NonNull
  public final TextView idGetBusinessLicenseTipTwo;

  @NonNull
  public final TextView idGetCorporationPictureTipOne;

  @NonNull
  public final TextView idGetCorporationPictureTipTwo;

  @NonNull
  public final TextView idJoinBusinessLicencePicTip;

  @NonNull
  public final TextView idJoinCompanyDataInputTipText;

  @NonNull
  public final TextView idJoinCompanyLeaderIdCardInputTip;

  @NonNull
  public final TextView idJoinCompanyLeaderNameInputTip;

  @NonNull
  public final TextView idJoinCompanyNaInputTip;

  @NonNull
  public final TextView idJoinCreditCodeInputTip;

  /**
   * The three ImageView fields get their type from the typed locals in bind. The layout entries
   * under these ids must therefore be ImageViews or subclasses, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView idJoinDataCameraBusinessLicencePicker;

  @NonNull
  public final ImageView idJoinDataCameraCorporationIdCarPickerOne;

  @NonNull
  public final ImageView idJoinDataCameraCorporationIdCarPickerTwo;

  @NonNull
  public final TextView idJoinIdCardNegativePicTip;

  @NonNull
  public final TextView idJoinIdCardPositivePicTip;

  /**
   * Declared as Button, so bind needs the view under id_login_commit_company_data_button to be a
   * Button or subclass, not a plain TextView.
   */
  @NonNull
  public final Button idLoginCommitCompanyDataButton;

  /**
   * The five EditText fields are the editable inputs of this layout. The binding hands out the
   * views themselves, so text read from them reflects what is currently entered.
   */
  @NonNull
  public final EditText idLoginJoinCompanyDataIdNumberEdit;

  @NonNull
  public final EditText idLoginJoinCompanyDataRealNameEdit;

  @NonNull
  public final EditText idLoginJoinCompanyRealNameEdit;

  @NonNull
  public final EditText idLoginJoinCompanyReferrerEdit;

  @NonNull
  public final EditText idLoginJoinCreditCodeEdit;

  @NonNull
  public final TextView idPersonalCorporationInformationTipOne;

  @NonNull
  public final TextView idPersonalCorporationInformationTipTwo;

  @NonNull
  public final TextView idRealCompanyNameTipText;

  /**
   * Private, so every instance passes through the checks in bind. It only stores its arguments, in
   * field order, and does no lookups of its own.
   */
  private IncludeLoginCompanyJoinLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView idCompanyIdNumberTipText, @NonNull ConstraintLayout idCompanyJoinMainLayout,
      @NonNull TextView idCompanyNameTipText, @NonNull TextView idCompanyReferrerText,
      @NonNull TextView idCreditCodeTipText, @NonNull TextView idGetBusinessLicenseTipTwo,
      @NonNull TextView idGetCorporationPictureTipOne,
      @NonNull TextView idGetCorporationPictureTipTwo,
      @NonNull TextView idJoinBusinessLicencePicTip,
      @NonNull TextView idJoinCompanyDataInputTipText,
      @NonNull TextView idJoinCompanyLeaderIdCardInputTip,
      @NonNull TextView idJoinCompanyLeaderNameInputTip,
      @NonNull TextView idJoinCompanyNaInputTip, @NonNull TextView idJoinCreditCodeInputTip,
      @NonNull ImageView idJoinDataCameraBusinessLicencePicker,
      @NonNull ImageView idJoinDataCameraCorporationIdCarPickerOne,
      @NonNull ImageView idJoinDataCameraCorporationIdCarPickerTwo,
      @NonNull TextView idJoinIdCardNegativePicTip, @NonNull TextView idJoinIdCardPositivePicTip,
      @NonNull Button idLoginCommitCompanyDataButton,
      @NonNull EditText idLoginJoinCompanyDataIdNumberEdit,
      @NonNull EditText idLoginJoinCompanyDataRealNameEdit,
      @NonNull EditText idLoginJoinCompanyRealNameEdit,
      @NonNull EditText idLoginJoinCompanyReferrerEdit,
      @NonNull EditText idLoginJoinCreditCodeEdit,
      @NonNull TextView idPersonalCorporationInformationTipOne,
      @NonNull TextView idPersonalCorporationInformationTipTwo,
      @NonNull TextView idRealCompanyNameTipText) {
    this.rootView = rootView;
    this.idCompanyIdNumberTipText = idCompanyIdNumberTipText;
    this.idCompanyJoinMainLayout = idCompanyJoinMainLayout;
    this.idCompanyNameTipText = idCompanyNameTipText;
    this.idCompanyReferrerText = idCompanyReferrerText;
    this.idCreditCodeTipText = idCreditCodeTipText;
    this.idGetBusinessLicenseTipTwo = idGetBusinessLicenseTipTwo;
    this.idGetCorporationPictureTipOne = idGetCorporationPictureTipOne;
    this.idGetCorporationPictureTipTwo = idGetCorporationPictureTipTwo;
    this.idJoinBusinessLicencePicTip = idJoinBusinessLicencePicTip;
    this.idJoinCompanyDataInputTipText = idJoinCompanyDataInputTipText;
    this.idJoinCompanyLeaderIdCardInputTip = idJoinCompanyLeaderIdCardInputTip;
    this.idJoinCompanyLeaderNameInputTip = idJoinCompanyLeaderNameInputTip;
    this.idJoinCompanyNaInputTip = idJoinCompanyNaInputTip;
    this.idJoinCreditCodeInputTip = idJoinCreditCodeInputTip;
    this.idJoinDataCameraBusinessLicencePicker = idJoinDataCameraBusinessLicencePicker;
    this.idJoinDataCameraCorporationIdCarPickerOne = idJoinDataCameraCorporationIdCarPickerOne;
    this.idJoinDataCameraCorporationIdCarPickerTwo = idJoinDataCameraCorporationIdCarPickerTwo;
    this.idJoinIdCardNegativePicTip = idJoinIdCardNegativePicTip;
    this.idJoinIdCardPositivePicTip = idJoinIdCardPositivePicTip;
    this.idLoginCommitCompanyDataButton = idLoginCommitCompanyDataButton;
    this.idLoginJoinCompanyDataIdNumberEdit = idLoginJoinCompanyDataIdNumberEdit;
    this.idLoginJoinCompanyDataRealNameEdit = idLoginJoinCompanyDataRealNameEdit;
    this.idLoginJoinCompanyRealNameEdit = idLoginJoinCompanyRealNameEdit;
    this.idLoginJoinCompanyReferrerEdit = idLoginJoinCompanyReferrerEdit;
    this.idLoginJoinCreditCodeEdit = idLoginJoinCreditCodeEdit;
    this.idPersonalCorporationInformationTipOne = idPersonalCorporationInformationTipOne;
    this.idPersonalCorporationInformationTipTwo = idPersonalCorporationInformationTipTwo;
    this.idRealCompanyNameTipText = idRealCompanyNameTipText;
  }

  /**
   * Returns the root given to the constructor; for this layout the same object is also exposed as
   * idCompanyJoinMainLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static IncludeLoginCompanyJoinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true requires a non-null parent, because the inflated root is
   * passed to its addView.
   */
  @NonNull
  public static IncludeLoginCompanyJoinLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false even when attaching, so inflate returns the layout's own root, which
    // bind needs, rather than the parent; the parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.include_login_company_join_layout, parent, false);
    // Adding the root here, after inflation, gives the same attached result as attachToRoot true
    // while bind still receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child below rootView and returns a fully populated binding or throws;
   * it never returns a partial binding.
   */
  @NonNull
  public static IncludeLoginCompanyJoinLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets any failed lookup leave with a single break, with id still holding
    // the id that was searched for. Control can reach the code after the block only through such a
    // break, because the block's last statement returns.
    missingId: {
      // Each step assigns id before its lookup, so that on a break the code after the block
      // reports exactly the view that was absent. If several views are missing, only the first in
      // this order is named: with both id_company_name_tip_text and id_credit_code_tip_text
      // absent, the message names id_company_name_tip_text.
      id = R.id.id_company_id_number_tip_text;
      TextView idCompanyIdNumberTipText = ViewBindings.findChildViewById(rootView, id);
      if (idCompanyIdNumberTipText == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, since findChildViewById searches only the root's
      // descendants and would not match the root's own id. A root that is not a ConstraintLayout
      // fails here with ClassCastException, which can only happen after the first lookup has
      // succeeded.
      ConstraintLayout idCompanyJoinMainLayout = (ConstraintLayout) rootView;

      id = R.id.id_company_name_tip_text;
      TextView idCompanyNameTipText = ViewBindings.findChildViewById(rootView, id);
      if (idCompanyNameTipText == null) {
        break missingId;
      }

      id = R.id.id_company_referrer_text;
      TextView idCompanyReferrerText = ViewBindings.findChildViewById(rootView, id);
      if (idCompanyReferrerText == null) {
        break missingId;
      }

      id = R.id.id_credit_code_tip_text;
      TextView idCreditCodeTipText = ViewBindings.findChildViewById(rootView, id);
      if (idCreditCodeTipText == null) {
        break missingId;
      }

      id = R.id.id_get_business_license_tip_two;
      TextView idGetBusinessLicenseTipTwo = ViewBindings.findChildViewById(rootView, id);
      if (idGetBusinessLicenseTipTwo == null) {
        break missingId;
      }

      id = R.id.id_get_corporation_picture_tip_one;
      TextView idGetCorporationPictureTipOne = ViewBindings.findChildViewById(rootView, id);
      if (idGetCorporationPictureTipOne == null) {
        break missingId;
      }

      id = R.id.id_get_corporation_picture_tip_two;
      TextView idGetCorporationPictureTipTwo = ViewBindings.findChildViewById(rootView, id);
      if (idGetCorporationPictureTipTwo == null) {
        break missingId;
      }

      id = R.id.id_join_business_licence_pic_tip;
      TextView idJoinBusinessLicencePicTip = ViewBindings.findChildViewById(rootView, id);
      if (idJoinBusinessLicencePicTip == null) {
        break missingId;
      }

      id = R.id.id_join_company_data_input_tip_text;
      TextView idJoinCompanyDataInputTipText = ViewBindings.findChildViewById(rootView, id);
      if (idJoinCompanyDataInputTipText == null) {
        break missingId;
      }

      id = R.id.id_join_company_leader_id_card_input_tip;
      TextView idJoinCompanyLeaderIdCardInputTip = ViewBindings.findChildViewById(rootView, id);
      if (idJoinCompanyLeaderIdCardInputTip == null) {
        break missingId;
      }

      id = R.id.id_join_company_leader_name_input_tip;
      TextView idJoinCompanyLeaderNameInputTip = ViewBindings.findChildViewById(rootView, id);
      if (idJoinCompanyLeaderNameInputTip == null) {
        break missingId;
      }

      id = R.id.id_join_company_na_input_tip;
      TextView idJoinCompanyNaInputTip = ViewBindings.findChildViewById(rootView, id);
      if (idJoinCompanyNaInputTip == null) {
        break missingId;
      }

      id = R.id.id_join_credit_code_input_tip;
      TextView idJoinCreditCodeInputTip = ViewBindings.findChildViewById(rootView, id);
      if (idJoinCreditCodeInputTip == null) {
        break missingId;
      }

      id = R.id.id_join_data_camera_business_licence_picker;
      ImageView idJoinDataCameraBusinessLicencePicker = ViewBindings.findChildViewById(rootView, id);
      if (idJoinDataCameraBusinessLicencePicker == null) {
        break missingId;
      }

      id = R.id.id_join_data_camera_corporation_id_car_picker_one;
      ImageView idJoinDataCameraCorporationIdCarPickerOne = ViewBindings.findChildViewById(rootView, id);
      if (idJoinDataCameraCorporationIdCarPickerOne == null) {
        break missingId;
      }

      id = R.id.id_join_data_camera_corporation_id_car_picker_two;
      ImageView idJoinDataCameraCorporationIdCarPickerTwo = ViewBindings.findChildViewById(rootView, id);
      if (idJoinDataCameraCorporationIdCarPickerTwo == null) {
        break missingId;
      }

      id = R.id.id_join_id_card_negative_pic_tip;
      TextView idJoinIdCardNegativePicTip = ViewBindings.findChildViewById(rootView, id);
      if (idJoinIdCardNegativePicTip == null) {
        break missingId;
      }

      id = R.id.id_join_id_card_positive_pic_tip;
      TextView idJoinIdCardPositivePicTip = ViewBindings.findChildViewById(rootView, id);
      if (idJoinIdCardPositivePicTip == null) {
        break missingId;
      }

      id = R.id.id_login_commit_company_data_button;
      Button idLoginCommitCompanyDataButton = ViewBindings.findChildViewById(rootView, id);
      if (idLoginCommitCompanyDataButton == null) {
        break missingId;
      }

      id = R.id.id_login_join_company_data_id_number_edit;
      EditText idLoginJoinCompanyDataIdNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (idLoginJoinCompanyDataIdNumberEdit == null) {
        break missingId;
      }

      id = R.id.id_login_join_company_data_real_name_edit;
      EditText idLoginJoinCompanyDataRealNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (idLoginJoinCompanyDataRealNameEdit == null) {
        break missingId;
      }

      id = R.id.id_login_join_company_real_name_edit;
      EditText idLoginJoinCompanyRealNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (idLoginJoinCompanyRealNameEdit == null) {
        break missingId;
      }

      id = R.id.id_login_join_company_referrer_edit;
      EditText idLoginJoinCompanyReferrerEdit = ViewBindings.findChildViewById(rootView, id);
      if (idLoginJoinCompanyReferrerEdit == null) {
        break missingId;
      }

      id = R.id.id_login_join_credit_code_edit;
      EditText idLoginJoinCreditCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (idLoginJoinCreditCodeEdit == null) {
        break missingId;
      }

      id = R.id.id_personal_corporation_information_tip_one;
      TextView idPersonalCorporationInformationTipOne = ViewBindings.findChildViewById(rootView, id);
      if (idPersonalCorporationInformationTipOne == null) {
        break missingId;
      }

      id = R.id.id_personal_corporation_information_tip_two;
      TextView idPersonalCorporationInformationTipTwo = ViewBindings.findChildViewById(rootView, id);
      if (idPersonalCorporationInformationTipTwo == null) {
        break missingId;
      }

      id = R.id.id_real_company_name_tip_text;
      TextView idRealCompanyNameTipText = ViewBindings.findChildViewById(rootView, id);
      // Last required lookup; past this check every local is non-null.
      if (idRealCompanyNameTipText == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again for the rootView field, so
      // rootView and idCompanyJoinMainLayout refer to the same object.
      return new IncludeLoginCompanyJoinLayoutBinding((ConstraintLayout) rootView,
          idCompanyIdNumberTipText, idCompanyJoinMainLayout, idCompanyNameTipText,
          idCompanyReferrerText, idCreditCodeTipText, idGetBusinessLicenseTipTwo,
          idGetCorporationPictureTipOne, idGetCorporationPictureTipTwo, idJoinBusinessLicencePicTip,
          idJoinCompanyDataInputTipText, idJoinCompanyLeaderIdCardInputTip,
          idJoinCompanyLeaderNameInputTip, idJoinCompanyNaInputTip, idJoinCreditCodeInputTip,
          idJoinDataCameraBusinessLicencePicker, idJoinDataCameraCorporationIdCarPickerOne,
          idJoinDataCameraCorporationIdCarPickerTwo, idJoinIdCardNegativePicTip,
          idJoinIdCardPositivePicTip, idLoginCommitCompanyDataButton,
          idLoginJoinCompanyDataIdNumberEdit, idLoginJoinCompanyDataRealNameEdit,
          idLoginJoinCompanyRealNameEdit, idLoginJoinCompanyReferrerEdit,
          idLoginJoinCreditCodeEdit, idPersonalCorporationInformationTipOne,
          idPersonalCorporationInformationTipTwo, idRealCompanyNameTipText);
    }
    // Turns the numeric id left by the break into its full resource name, of the form
    // package:id/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that name, e.g. id/id_company_referrer_text when that view is absent
    // from the inflated layout. The caller receives this exception instead of a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
