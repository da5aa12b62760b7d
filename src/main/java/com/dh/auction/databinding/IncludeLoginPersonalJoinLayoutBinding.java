/*
 * Binds one inflated ConstraintLayout tree to typed fields so callers can reach its text labels,
 * image views, three text inputs and a submit button without their own lookups. Callers either
 * inflate the layout through one of the inflate overloads or pass an existing root to bind. bind
 * looks up each child view in turn and throws at the first ID it cannot find, so no half-filled
 * object is ever returned. The root itself fills both rootView and idPersonalJoinInnerLayout.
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
 * Immutable holder: all fields are final and set once by the private constructor, which only bind
 * calls, and only after every lookup has returned a view.
 */
public final class IncludeLoginPersonalJoinLayoutBinding implements ViewBinding {
    /**
     * The root passed to bind, already cast to ConstraintLayout; getRoot hands it back for
     * setContentView or for adding to a container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView idGetPictureTipOne;

    @NonNull
    public final TextView idGetPictureTipTwo;

    @NonNull
    public final TextView idIdNumberTipText;

    /**
     * Both picker image views are found by their own IDs; the lookup would throw a
     * ClassCastException at the assignment in bind if the view under that ID were not an
     * ImageView.
     */
    @NonNull
    public final ImageView idJoinDataCameraIdCarPickerOne;

    @NonNull
    public final ImageView idJoinDataCameraIdCarPickerTwo;

    @NonNull
    public final TextView idJoinDataInputTipText;

    @NonNull
    public final TextView idJoinPersonalCardNegativeTip;

    @NonNull
    public final TextView idJoinPersonalCardPositionTip;

    @NonNull
    public final TextView idJoinPersonalIdCardInputTip;

    @NonNull
    public final TextView idJoinPersonalNameInputTip;

    @NonNull
    public final Button idLoginCommitPersonalDataButton;

    @NonNull
    public final EditText idLoginJoinDataIdNumberEdit;

    @NonNull
    public final EditText idLoginJoinDataRealNameEdit;

    @NonNull
    public final EditText idLoginJoinPersonalReferrerEdit;

    @NonNull
    public final TextView idPersonalInformationTipOne;

    @NonNull
    public final TextView idPersonalInformationTipTwo;

    /**
     * Not a separate child: bind assigns the root itself here, so this field and getRoot() return
     * the same object.
     */
    @NonNull
    public final ConstraintLayout idPersonalJoinInnerLayout;

    @NonNull
    public final TextView idPersonalReferrerText;

    @NonNull
    public final TextView idRealNameTipText;

    /**
     * Arguments follow the field order, and bind must pass them in that same order, because
     * several neighbouring parameters share a type and a swap would still compile.
     */
    private IncludeLoginPersonalJoinLayoutBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull TextView idGetPictureTipOne,
                                                 @NonNull TextView idGetPictureTipTwo,
                                                 @NonNull TextView idIdNumberTipText,
                                                 @NonNull ImageView idJoinDataCameraIdCarPickerOne,
                                                 @NonNull ImageView idJoinDataCameraIdCarPickerTwo,
                                                 @NonNull TextView idJoinDataInputTipText,
                                                 @NonNull TextView idJoinPersonalCardNegativeTip,
                                                 @NonNull TextView idJoinPersonalCardPositionTip,
                                                 @NonNull TextView idJoinPersonalIdCardInputTip,
                                                 @NonNull TextView idJoinPersonalNameInputTip,
                                                 @NonNull Button idLoginCommitPersonalDataButton,
                                                 @NonNull EditText idLoginJoinDataIdNumberEdit,
                                                 @NonNull EditText idLoginJoinDataRealNameEdit,
                                                 @NonNull EditText idLoginJoinPersonalReferrerEdit,
                                                 @NonNull TextView idPersonalInformationTipOne,
                                                 @NonNull TextView idPersonalInformationTipTwo,
                                                 @NonNull ConstraintLayout idPersonalJoinInnerLayout,
                                                 @NonNull TextView idPersonalReferrerText,
                                                 @NonNull TextView idRealNameTipText) {
      this.rootView = rootView;
      this.idGetPictureTipOne = idGetPictureTipOne;
      this.idGetPictureTipTwo = idGetPictureTipTwo;
      this.idIdNumberTipText = idIdNumberTipText;
      this.idJoinDataCameraIdCarPickerOne = idJoinDataCameraIdCarPickerOne;
      this.idJoinDataCameraIdCarPickerTwo = idJoinDataCameraIdCarPickerTwo;
      this.idJoinDataInputTipText = idJoinDataInputTipText;
      this.idJoinPersonalCardNegativeTip = idJoinPersonalCardNegativeTip;
      this.idJoinPersonalCardPositionTip = idJoinPersonalCardPositionTip;
      this.idJoinPersonalIdCardInputTip = idJoinPersonalIdCardInputTip;
      this.idJoinPersonalNameInputTip = idJoinPersonalNameInputTip;
      this.idLoginCommitPersonalDataButton = idLoginCommitPersonalDataButton;
      this.idLoginJoinDataIdNumberEdit = idLoginJoinDataIdNumberEdit;
      this.idLoginJoinDataRealNameEdit = idLoginJoinDataRealNameEdit;
      this.idLoginJoinPersonalReferrerEdit = idLoginJoinPersonalReferrerEdit;
      this.idPersonalInformationTipOne = idPersonalInformationTipOne;
      this.idPersonalInformationTipTwo = idPersonalInformationTipTwo;
      this.idPersonalJoinInnerLayout = idPersonalJoinInnerLayout;
      this.idPersonalReferrerText = idPersonalReferrerText;
      this.idRealNameTipText = idRealNameTipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static IncludeLoginPersonalJoinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the inflater has no container to build layout params from, so the root
      // keeps only the attributes in its own XML.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLoginPersonalJoinLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed so the inflater can build matching LayoutParams for the root, but
      // attachToRoot is false so attaching happens only below, under the caller's flag.
      View root = inflater.inflate(R.layout.include_login_personal_join_layout, parent, false);
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      if (attachToParent) {
        parent.addView(root);
      }
      // The freshly inflated root goes through the same checks as any root a caller passes to
      // bind.
      return bind(root);
    }

    @NonNull
    public static IncludeLoginPersonalJoinLayoutBinding bind(@NonNull View rootView) {
      // Breaks out on the first missing view so that its ID can be reported.
      int id;
      missingId: {
        // Example: if this first view is present but id_get_picture_tip_two is not, id is
        // overwritten with the second ID, that lookup returns null, control leaves the block, and
        // the exception names id_get_picture_tip_two.
        id = R.id.id_get_picture_tip_one;
        TextView idGetPictureTipOne = ViewBindings.findChildViewById(rootView, id);
        if (idGetPictureTipOne == null) {
          break missingId;
        }

        id = R.id.id_get_picture_tip_two;
        TextView idGetPictureTipTwo = ViewBindings.findChildViewById(rootView, id);
        if (idGetPictureTipTwo == null) {
          break missingId;
        }

        id = R.id.id_id_number_tip_text;
        TextView idIdNumberTipText = ViewBindings.findChildViewById(rootView, id);
        if (idIdNumberTipText == null) {
          break missingId;
        }

        id = R.id.id_join_data_camera_id_car_picker_one;
        // The inferred generic type makes the call site cast the result to ImageView, so a wrong
        // view type fails here instead of returning null.
        ImageView idJoinDataCameraIdCarPickerOne = ViewBindings.findChildViewById(rootView, id);
        if (idJoinDataCameraIdCarPickerOne == null) {
          break missingId;
        }

        id = R.id.id_join_data_camera_id_car_picker_two;
        ImageView idJoinDataCameraIdCarPickerTwo = ViewBindings.findChildViewById(rootView, id);
        if (idJoinDataCameraIdCarPickerTwo == null) {
          break missingId;
        }

        id = R.id.id_join_data_input_tip_text;
        TextView idJoinDataInputTipText = ViewBindings.findChildViewById(rootView, id);
        if (idJoinDataInputTipText == null) {
          break missingId;
        }

        id = R.id.id_join_personal_card_negative_tip;
        TextView idJoinPersonalCardNegativeTip = ViewBindings.findChildViewById(rootView, id);
        if (idJoinPersonalCardNegativeTip == null) {
          break missingId;
        }

        id = R.id.id_join_personal_card_position_tip;
        TextView idJoinPersonalCardPositionTip = ViewBindings.findChildViewById(rootView, id);
        if (idJoinPersonalCardPositionTip == null) {
          break missingId;
        }

        id = R.id.id_join_personal_id_card_input_tip;
        TextView idJoinPersonalIdCardInputTip = ViewBindings.findChildViewById(rootView, id);
        if (idJoinPersonalIdCardInputTip == null) {
          break missingId;
        }

        id = R.id.id_join_personal_name_input_tip;
        TextView idJoinPersonalNameInputTip = ViewBindings.findChildViewById(rootView, id);
        if (idJoinPersonalNameInputTip == null) {
          break missingId;
        }

        // The button is looked up like the labels; a layout without this ID stops bind here before
        // the text inputs are checked.
        id = R.id.id_login_commit_personal_data_button;
        Button idLoginCommitPersonalDataButton = ViewBindings.findChildViewById(rootView, id);
        if (idLoginCommitPersonalDataButton == null) {
          break missingId;
        }

        id = R.id.id_login_join_data_id_number_edit;
        EditText idLoginJoinDataIdNumberEdit = ViewBindings.findChildViewById(rootView, id);
        if (idLoginJoinDataIdNumberEdit == null) {
          break missingId;
        }

        id = R.id.id_login_join_data_real_name_edit;
        EditText idLoginJoinDataRealNameEdit = ViewBindings.findChildViewById(rootView, id);
        if (idLoginJoinDataRealNameEdit == null) {
          break missingId;
        }

        id = R.id.id_login_join_personal_referrer_edit;
        EditText idLoginJoinPersonalReferrerEdit = ViewBindings.findChildViewById(rootView, id);
        if (idLoginJoinPersonalReferrerEdit == null) {
          break missingId;
        }

        id = R.id.id_personal_information_tip_one;
        TextView idPersonalInformationTipOne = ViewBindings.findChildViewById(rootView, id);
        if (idPersonalInformationTipOne == null) {
          break missingId;
        }

        id = R.id.id_personal_information_tip_two;
        TextView idPersonalInformationTipTwo = ViewBindings.findChildViewById(rootView, id);
        if (idPersonalInformationTipTwo == null) {
          break missingId;
        }

        // The root is cast rather than searched for, so id is left unchanged here; a root that is
        // not a ConstraintLayout throws ClassCastException at this point.
        ConstraintLayout idPersonalJoinInnerLayout = (ConstraintLayout) rootView;

        id = R.id.id_personal_referrer_text;
        TextView idPersonalReferrerText = ViewBindings.findChildViewById(rootView, id);
        if (idPersonalReferrerText == null) {
          break missingId;
        }

        id = R.id.id_real_name_tip_text;
        TextView idRealNameTipText = ViewBindings.findChildViewById(rootView, id);
        if (idRealNameTipText == null) {
          break missingId;
        }

        // Reached only when all 18 lookups have returned views; the root is cast again for the
        // rootView argument.
        return new IncludeLoginPersonalJoinLayoutBinding((ConstraintLayout) rootView,
            idGetPictureTipOne, idGetPictureTipTwo, idIdNumberTipText,
            idJoinDataCameraIdCarPickerOne, idJoinDataCameraIdCarPickerTwo, idJoinDataInputTipText,
            idJoinPersonalCardNegativeTip, idJoinPersonalCardPositionTip, idJoinPersonalIdCardInputTip,
            idJoinPersonalNameInputTip, idLoginCommitPersonalDataButton, idLoginJoinDataIdNumberEdit,
            idLoginJoinDataRealNameEdit, idLoginJoinPersonalReferrerEdit, idPersonalInformationTipOne,
            idPersonalInformationTipTwo, idPersonalJoinInnerLayout, idPersonalReferrerText, idRealNameTipText);
      }
      // getResourceName turns the numeric ID into the package:type/entry form, which gives a
      // readable name in the message.
      String missingId = rootView.getResources().getResourceName(id);
      // A NullPointerException is thrown rather than returning null, so a layout missing a
      // required ID fails while binding instead of later at first use.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
