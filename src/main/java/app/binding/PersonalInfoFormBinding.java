/*
 * Binds a personal-information form whose root is a LinearLayout. It holds text fields for
 * address, id, name and phone, a clickable address element, a location row, and the labels and
 * tips beside them. bind accepts an already inflated root and resolves thirteen required children
 * by id, in declaration order. It uses the root itself as the content layout, and any missing
 * child ends the process with a NullPointerException naming that id. getRoot exposes the
 * LinearLayout; there is no inflate, so callers inflate or include the layout themselves.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dh.auction.R;

public final class PersonalInfoFormBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The four EditText fields are the form's input views; this binding only references them and
   * reads or writes no text.
   */
  @NonNull
  public final EditText etPersonalAddress;

  @NonNull
  public final EditText etPersonalId;

  @NonNull
  public final EditText etPersonalName;

  @NonNull
  public final EditText etPersonalPhone;

  /**
   * Stored as an untyped View, so any view class under personal_address_bt is accepted without a
   * cast.
   */
  @NonNull
  public final View personalAddressBt;

  /**
   * Same object as rootView: bind passes the root for both arguments.
   */
  @NonNull
  public final LinearLayout personalContentLayout;

  /**
   * Looked up by id, so it is a nested LinearLayout distinct from the root, unlike
   * personalContentLayout.
   */
  @NonNull
  public final LinearLayout personalLocationGroup;

  @NonNull
  public final TextView tvPersonalAddressLabel;

  @NonNull
  public final TextView tvPersonalIdLabel;

  @NonNull
  public final TextView tvPersonalIdTip;

  @NonNull
  public final TextView tvPersonalLocation;

  @NonNull
  public final TextView tvPersonalNameLabel;

  @NonNull
  public final TextView tvPersonalNameTip;

  @NonNull
  public final TextView tvPersonalPhoneLabel;

  public PersonalInfoFormBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPersonalAddress, @NonNull EditText etPersonalId,
      @NonNull EditText etPersonalName, @NonNull EditText etPersonalPhone,
      @NonNull View personalAddressBt, @NonNull LinearLayout personalContentLayout,
      @NonNull LinearLayout personalLocationGroup, @NonNull TextView tvPersonalAddressLabel,
      @NonNull TextView tvPersonalIdLabel, @NonNull TextView tvPersonalIdTip,
      @NonNull TextView tvPersonalLocation, @NonNull TextView tvPersonalNameLabel,
      @NonNull TextView tvPersonalNameTip, @NonNull TextView tvPersonalPhoneLabel) {
    this.rootView = rootView;
    this.etPersonalAddress = etPersonalAddress;
    this.etPersonalId = etPersonalId;
    this.etPersonalName = etPersonalName;
    this.etPersonalPhone = etPersonalPhone;
    this.personalAddressBt = personalAddressBt;
    this.personalContentLayout = personalContentLayout;
    this.personalLocationGroup = personalLocationGroup;
    this.tvPersonalAddressLabel = tvPersonalAddressLabel;
    this.tvPersonalIdLabel = tvPersonalIdLabel;
    this.tvPersonalIdTip = tvPersonalIdTip;
    this.tvPersonalLocation = tvPersonalLocation;
    this.tvPersonalNameLabel = tvPersonalNameLabel;
    this.tvPersonalNameTip = tvPersonalNameTip;
    this.tvPersonalPhoneLabel = tvPersonalPhoneLabel;
  }

  /**
   * Returns the root LinearLayout handed to the constructor, the same reference as
   * personalContentLayout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoFormBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id left at the missing view's id. Because the checks run
    // top to bottom, the reported id is the first absent one in this order, not necessarily the
    // only one.
    missingId: {
      id = R.id.et_personal_address;
      // findChildViewById searches the subtree below the root but not the root itself, so every
      // field except the root must exist beneath it.
      EditText etPersonalAddress = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etPersonalAddress == null) {
        break missingId;
      }

      id = R.id.et_personal_id;
      EditText etPersonalId = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etPersonalId == null) {
        break missingId;
      }

      id = R.id.et_personal_name;
      EditText etPersonalName = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etPersonalName == null) {
        break missingId;
      }

      id = R.id.et_personal_phone;
      EditText etPersonalPhone = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etPersonalPhone == null) {
        break missingId;
      }

      id = R.id.personal_address_bt;
      View personalAddressBt = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (personalAddressBt == null) {
        break missingId;
      }

      // The root is cast here, after five lookups have succeeded. A root that is not a
      // LinearLayout fails with ClassCastException, not with the missing-view message.
      LinearLayout personalContentLayout = (LinearLayout) rootView;

      id = R.id.personal_location_group;
      LinearLayout personalLocationGroup = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (personalLocationGroup == null) {
        break missingId;
      }

      id = R.id.tv_personal_address_label;
      TextView tvPersonalAddressLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_personal_id_label;
      TextView tvPersonalIdLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalIdLabel == null) {
        break missingId;
      }

      id = R.id.tv_personal_id_tip;
      TextView tvPersonalIdTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalIdTip == null) {
        break missingId;
      }

      id = R.id.tv_personal_location;
      TextView tvPersonalLocation = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLocation == null) {
        break missingId;
      }

      id = R.id.tv_personal_name_label;
      TextView tvPersonalNameLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_personal_name_tip;
      TextView tvPersonalNameTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalNameTip == null) {
        break missingId;
      }

      id = R.id.tv_personal_phone_label;
      TextView tvPersonalPhoneLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalPhoneLabel == null) {
        break missingId;
      }

      // personalContentLayout fills both the rootView and personalContentLayout parameters, which
      // is why the two fields are the same object.
      return new PersonalInfoFormBinding(personalContentLayout, etPersonalAddress, etPersonalId,
          etPersonalName, etPersonalPhone, personalAddressBt, personalContentLayout,
          personalLocationGroup, tvPersonalAddressLabel, tvPersonalIdLabel, tvPersonalIdTip,
          tvPersonalLocation, tvPersonalNameLabel, tvPersonalNameTip, tvPersonalPhoneLabel);
    }
    // getResourceName gives the package-qualified name. For example, if et_personal_phone is
    // absent, the three lookups before it succeed, id holds R.id.et_personal_phone, and the
    // message ends with id/et_personal_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
