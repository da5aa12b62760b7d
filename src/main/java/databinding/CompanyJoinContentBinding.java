/*
 * Wraps the views of the include_company_join_content layout in one object, so callers reach its
 * text fields, text views, radio buttons, images, button and a nested agreement binding without
 * repeated lookups. Either inflate method creates the layout and hands its root to bind. bind
 * finds each required child by ID in a fixed order and passes them all to the private constructor.
 * The agreement child is wrapped by CompanyJoinAgreementBinding.bind before the last lookup. If
 * any child is absent, bind throws a NullPointerException naming the first missing ID, so a
 * binding exists only when every view was found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dh.auction.R;

/**
 * Holds the views of include_company_join_content. The constructor is private, so only bind creates instances,
 * and every field is non-null.
 */
public final class CompanyJoinContentBinding implements ViewBinding {
  /**
   * The layout's root view. getRoot returns it, and bind fills it by casting the view it was
   * given, so it is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvJoinTitle;

  @NonNull
  public final RadioGroup rgCompanyType;

  @NonNull
  public final RadioButton rbIndividual;

  @NonNull
  public final RadioButton rbEnterprise;

  @NonNull
  public final TextView tvTypeTip;

  @NonNull
  public final ImageView ivTypeTip;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvNameError;

  @NonNull
  public final TextView tvIdCardLabel;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final TextView tvIdCardError;

  @NonNull
  public final EditText etCompany;

  @NonNull
  public final TextView tvCompanyError;

  @NonNull
  public final EditText etCreditCode;

  @NonNull
  public final TextView tvCreditCodeError;

  @NonNull
  public final ImageView ivLicense;

  @NonNull
  public final TextView tvLicenseError;

  @NonNull
  public final TextView tvLocate;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final EditText etRegion;

  @NonNull
  public final EditText etReferrer;

  /**
   * This is a second binding built over the view with ID agreement, not a view. Reach that part's
   * views through it rather than through this class.
   */
  @NonNull
  public final CompanyJoinAgreementBinding agreement;

  @NonNull
  public final Button btnCommit;

  /**
   * Only stores each argument. bind must pass them in exactly this order, because several
   * neighbouring parameters share a type, and a swap would compile but put views in the wrong
   * fields.
   */
  private CompanyJoinContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvJoinTitle, @NonNull RadioGroup rgCompanyType, @NonNull RadioButton rbIndividual, @NonNull RadioButton rbEnterprise, @NonNull TextView tvTypeTip, @NonNull ImageView ivTypeTip, @NonNull TextView tvNameLabel, @NonNull EditText etName, @NonNull TextView tvNameError, @NonNull TextView tvIdCardLabel, @NonNull EditText etIdCard, @NonNull TextView tvIdCardError, @NonNull EditText etCompany, @NonNull TextView tvCompanyError, @NonNull EditText etCreditCode, @NonNull TextView tvCreditCodeError, @NonNull ImageView ivLicense, @NonNull TextView tvLicenseError, @NonNull TextView tvLocate, @NonNull TextView tvRegion, @NonNull EditText etRegion, @NonNull EditText etReferrer, @NonNull CompanyJoinAgreementBinding agreement, @NonNull Button btnCommit) {
    this.rootView = rootView;
    this.tvJoinTitle = tvJoinTitle;
    this.rgCompanyType = rgCompanyType;
    this.rbIndividual = rbIndividual;
    this.rbEnterprise = rbEnterprise;
    this.tvTypeTip = tvTypeTip;
    this.ivTypeTip = ivTypeTip;
    this.tvNameLabel = tvNameLabel;
    this.etName = etName;
    this.tvNameError = tvNameError;
    this.tvIdCardLabel = tvIdCardLabel;
    this.etIdCard = etIdCard;
    this.tvIdCardError = tvIdCardError;
    this.etCompany = etCompany;
    this.tvCompanyError = tvCompanyError;
    this.etCreditCode = etCreditCode;
    this.tvCreditCodeError = tvCreditCodeError;
    this.ivLicense = ivLicense;
    this.tvLicenseError = tvLicenseError;
    this.tvLocate = tvLocate;
    this.tvRegion = tvRegion;
    this.etRegion = etRegion;
    this.etReferrer = etReferrer;
    this.agreement = agreement;
    this.btnCommit = btnCommit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot to a view
   * hierarchy itself.
   */
  @NonNull
  public static CompanyJoinContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds its root to parent, then binds. Precondition: parent must
   * be non-null when attachToParent is true, or the addView call below throws a
   * NullPointerException before any binding is made.
   */
  @NonNull
  public static CompanyJoinContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching. When parent is given, it is used only so
    // the root gets layout params from it, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.include_company_join_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView and stops at the first one not found, which it
   * reports. Otherwise it returns a binding holding all of them.
   */
  @NonNull
  public static CompanyJoinContentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // A break from this block skips the return and lands on the throw below.
    missingId: {
      // Each step writes id before looking it up, so the error path always names the view that was
      // missing. Order matters: if both tv_join_title and et_name are absent, only tv_join_title
      // is reported.
      id = R.id.tv_join_title;
      TextView tvJoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTitle == null) {
        break missingId;
      }

      id = R.id.rg_company_type;
      RadioGroup rgCompanyType = ViewBindings.findChildViewById(rootView, id);
      if (rgCompanyType == null) {
        break missingId;
      }

      id = R.id.rb_individual;
      RadioButton rbIndividual = ViewBindings.findChildViewById(rootView, id);
      if (rbIndividual == null) {
        break missingId;
      }

      id = R.id.rb_enterprise;
      RadioButton rbEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (rbEnterprise == null) {
        break missingId;
      }

      id = R.id.tv_type_tip;
      TextView tvTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTip == null) {
        break missingId;
      }

      id = R.id.iv_type_tip;
      ImageView ivTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeTip == null) {
        break missingId;
      }

      id = R.id.tv_name_label;
      TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_name_error;
      TextView tvNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvNameError == null) {
        break missingId;
      }

      id = R.id.tv_id_card_label;
      TextView tvIdCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardLabel == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.tv_id_card_error;
      TextView tvIdCardError = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardError == null) {
        break missingId;
      }

      id = R.id.et_company;
      EditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.tv_company_error;
      TextView tvCompanyError = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyError == null) {
        break missingId;
      }

      id = R.id.et_credit_code;
      EditText etCreditCode = ViewBindings.findChildViewById(rootView, id);
      if (etCreditCode == null) {
        break missingId;
      }

      id = R.id.tv_credit_code_error;
      TextView tvCreditCodeError = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCodeError == null) {
        break missingId;
      }

      id = R.id.iv_license;
      ImageView ivLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivLicense == null) {
        break missingId;
      }

      id = R.id.tv_license_error;
      TextView tvLicenseError = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseError == null) {
        break missingId;
      }

      id = R.id.tv_locate;
      TextView tvLocate = ViewBindings.findChildViewById(rootView, id);
      if (tvLocate == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.et_region;
      EditText etRegion = ViewBindings.findChildViewById(rootView, id);
      if (etRegion == null) {
        break missingId;
      }

      id = R.id.et_referrer;
      EditText etReferrer = ViewBindings.findChildViewById(rootView, id);
      if (etReferrer == null) {
        break missingId;
      }

      id = R.id.agreement;
      // Fetched as a plain View because it is handed to another binding's bind rather than stored
      // directly.
      View agreementView = ViewBindings.findChildViewById(rootView, id);
      if (agreementView == null) {
        break missingId;
      }
      // The nested binding is built here, before btn_commit is checked. If the button is then
      // missing, this nested binding is dropped and the exception below is thrown anyway.
      CompanyJoinAgreementBinding agreement = CompanyJoinAgreementBinding.bind(agreementView);

      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so a root that is not a ConstraintLayout ends in a
      // ClassCastException here even when every child was found.
      return new CompanyJoinContentBinding((ConstraintLayout) rootView, tvJoinTitle, rgCompanyType, rbIndividual, rbEnterprise, tvTypeTip, ivTypeTip, tvNameLabel, etName, tvNameError, tvIdCardLabel, etIdCard, tvIdCardError, etCompany, tvCompanyError, etCreditCode, tvCreditCodeError, ivLicense, tvLicenseError, tvLocate, tvRegion, etRegion, etReferrer, agreement, btnCommit);
    }
    // Turns the failing ID into its resource name, of the form package:id/entry. For example, the
    // name ends in id/et_id_card when only that view is absent, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
