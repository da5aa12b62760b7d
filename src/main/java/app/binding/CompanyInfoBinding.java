/*
 * Gives typed access to the views of a form whose root is a LinearLayout: six EditTexts, 21
 * TextViews, image icons, nested layouts, a progress bar and one plain View. bind makes 38 child
 * lookups under the root and stops at the first null. It then passes the results, with the root,
 * to the constructor, which stores them in public final fields that are never reassigned. getRoot
 * returns the root, and rootLayout holds the same object. Any change to the layout's required ids
 * needs a matching lookup, constructor parameter and field.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.dh.auction.R;
import com.dh.auction.view.RoundRectImageView;

public final class CompanyInfoBinding {
    /**
     * The view given to bind, cast to LinearLayout. Every other field except rootLayout is a view
     * found beneath it.
     */
    @NonNull public final LinearLayout rootView;

    /**
     * Typed as a plain View, so bind casts nothing for it, and any widget class with
     * company_address_bt is accepted.
     */
    @NonNull public final View companyAddressBt;

    /**
     * Same object as rootView, because bind derives both from its single argument.
     */
    @NonNull public final LinearLayout rootLayout;

    /**
     * A LinearLayout nested beneath the root. It is distinct from rootView and rootLayout because
     * bind never searches the root itself.
     */
    @NonNull public final LinearLayout companyLocationGroup;

    @NonNull public final EditText etCompanyAddress;

    @NonNull public final EditText etCompanyName;

    @NonNull public final EditText etCompanyPhone;

    @NonNull public final EditText etCreditCode;

    @NonNull public final EditText etLegalId;

    @NonNull public final EditText etLegalName;

    /**
     * Typed as FrameLayout, so bind's cast requires that class or a subclass under
     * fl_license_upload.
     */
    @NonNull public final FrameLayout flLicenseUpload;

    @NonNull public final ImageView ivCompanyTypeTip;

    @NonNull public final ImageView ivLicenseAdd;

    @NonNull public final ImageView ivLicenseEdit;

    /**
     * Typed as RoundRectImageView from com.dh.auction.view, so the layout must declare that class
     * or a subclass under iv_license_preview.
     */
    @NonNull public final RoundRectImageView ivLicensePreview;

    @NonNull public final TextView licenseTv;

    /**
     * A ContentLoadingProgressBar from androidx.core. Nothing in this class shows or hides it.
     */
    @NonNull public final ContentLoadingProgressBar loadingBar;

    @NonNull public final LinearLayout operatorAgentLt;

    @NonNull public final LinearLayout operatorLegalLt;

    @NonNull public final TextView tvCompanyAddressLabel;

    @NonNull public final TextView tvCompanyLocation;

    @NonNull public final TextView tvCompanyNameLabel;

    @NonNull public final TextView tvCompanyNameTip;

    @NonNull public final TextView tvCompanyPhoneLabel;

    @NonNull public final TextView tvCompanyTypeEnterprise;

    @NonNull public final TextView tvCompanyTypeIndividual;

    @NonNull public final TextView tvCompanyTypeLabel;

    @NonNull public final TextView tvCreditCodeTip;

    @NonNull public final TextView tvCreditLabel;

    @NonNull public final TextView tvLegalIdLabel;

    @NonNull public final TextView tvLegalIdTip;

    @NonNull public final TextView tvLegalNameLabel;

    @NonNull public final TextView tvLegalNameTip;

    @NonNull public final TextView tvLicenseLabel;

    @NonNull public final TextView tvOperatorAgentSub;

    @NonNull public final TextView tvOperatorAgentTitle;

    @NonNull public final TextView tvOperatorLabel;

    @NonNull public final TextView tvOperatorLegalSub;

    @NonNull public final TextView tvOperatorLegalTitle;

    /**
     * A ConstraintLayout nested inside the LinearLayout root, found by id like the other children.
     */
    @NonNull public final ConstraintLayout uploadProgress;

    /**
     * Stores all 40 arguments unchanged, with no null checks. 21 of them are TextViews, so a
     * reordered call in bind would still compile yet wire labels to the wrong fields.
     */
    public CompanyInfoBinding(@NonNull LinearLayout rootView, @NonNull View companyAddressBt,
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout companyLocationGroup, @NonNull EditText etCompanyAddress,
            @NonNull EditText etCompanyName, @NonNull EditText etCompanyPhone,
            @NonNull EditText etCreditCode, @NonNull EditText etLegalId,
            @NonNull EditText etLegalName, @NonNull FrameLayout flLicenseUpload,
            @NonNull ImageView ivCompanyTypeTip, @NonNull ImageView ivLicenseAdd,
            @NonNull ImageView ivLicenseEdit, @NonNull RoundRectImageView ivLicensePreview,
            @NonNull TextView licenseTv, @NonNull ContentLoadingProgressBar loadingBar,
            @NonNull LinearLayout operatorAgentLt, @NonNull LinearLayout operatorLegalLt,
            @NonNull TextView tvCompanyAddressLabel, @NonNull TextView tvCompanyLocation,
            @NonNull TextView tvCompanyNameLabel, @NonNull TextView tvCompanyNameTip,
            @NonNull TextView tvCompanyPhoneLabel, @NonNull TextView tvCompanyTypeEnterprise,
            @NonNull TextView tvCompanyTypeIndividual, @NonNull TextView tvCompanyTypeLabel,
            @NonNull TextView tvCreditCodeTip, @NonNull TextView tvCreditLabel,
            @NonNull TextView tvLegalIdLabel, @NonNull TextView tvLegalIdTip,
            @NonNull TextView tvLegalNameLabel, @NonNull TextView tvLegalNameTip,
            @NonNull TextView tvLicenseLabel, @NonNull TextView tvOperatorAgentSub,
            @NonNull TextView tvOperatorAgentTitle, @NonNull TextView tvOperatorLabel,
            @NonNull TextView tvOperatorLegalSub, @NonNull TextView tvOperatorLegalTitle,
            @NonNull ConstraintLayout uploadProgress) {
        this.rootView = rootView;
        this.companyAddressBt = companyAddressBt;
        this.rootLayout = rootLayout;
        this.companyLocationGroup = companyLocationGroup;
        this.etCompanyAddress = etCompanyAddress;
        this.etCompanyName = etCompanyName;
        this.etCompanyPhone = etCompanyPhone;
        this.etCreditCode = etCreditCode;
        this.etLegalId = etLegalId;
        this.etLegalName = etLegalName;
        this.flLicenseUpload = flLicenseUpload;
        this.ivCompanyTypeTip = ivCompanyTypeTip;
        this.ivLicenseAdd = ivLicenseAdd;
        this.ivLicenseEdit = ivLicenseEdit;
        this.ivLicensePreview = ivLicensePreview;
        this.licenseTv = licenseTv;
        this.loadingBar = loadingBar;
        this.operatorAgentLt = operatorAgentLt;
        this.operatorLegalLt = operatorLegalLt;
        this.tvCompanyAddressLabel = tvCompanyAddressLabel;
        this.tvCompanyLocation = tvCompanyLocation;
        this.tvCompanyNameLabel = tvCompanyNameLabel;
        this.tvCompanyNameTip = tvCompanyNameTip;
        this.tvCompanyPhoneLabel = tvCompanyPhoneLabel;
        this.tvCompanyTypeEnterprise = tvCompanyTypeEnterprise;
        this.tvCompanyTypeIndividual = tvCompanyTypeIndividual;
        this.tvCompanyTypeLabel = tvCompanyTypeLabel;
        this.tvCreditCodeTip = tvCreditCodeTip;
        this.tvCreditLabel = tvCreditLabel;
        this.tvLegalIdLabel = tvLegalIdLabel;
        this.tvLegalIdTip = tvLegalIdTip;
        this.tvLegalNameLabel = tvLegalNameLabel;
        this.tvLegalNameTip = tvLegalNameTip;
        this.tvLicenseLabel = tvLicenseLabel;
        this.tvOperatorAgentSub = tvOperatorAgentSub;
        this.tvOperatorAgentTitle = tvOperatorAgentTitle;
        this.tvOperatorLabel = tvOperatorLabel;
        this.tvOperatorLegalSub = tvOperatorLegalSub;
        this.tvOperatorLegalTitle = tvOperatorLegalTitle;
        this.uploadProgress = uploadProgress;
    }

    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout object that the rootLayout field holds.
        return rootView;
    }

    /**
     * Looks up every required child of rootView with androidx.viewbinding.ViewBindings.findChildViewById and builds the binding. rootView
     * must itself be a LinearLayout. Lookups run in a fixed order and stop at the first null
     * result, so when several views are absent only the first one in this order is reported.
     */
    @NonNull
    public static CompanyInfoBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that, after a break, the code below still knows which
        // lookup came back null.
        int id;
        missingId: {
            id = R.id.company_address_bt;
            // No cast is applied on this lookup, so returning null is its only way to fail.
            View companyAddressBt = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (companyAddressBt == null) {
                break missingId;
            }

            // The root is cast right after the first lookup. A root that is not a LinearLayout
            // throws ClassCastException here only if company_address_bt was found; otherwise the
            // missing-view exception comes first.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.company_location_group;
            // findChildViewById skips the root itself, so even though the root is a LinearLayout,
            // a separate descendant with company_location_group must exist.
            LinearLayout companyLocationGroup = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (companyLocationGroup == null) {
                break missingId;
            }

            id = R.id.et_company_address;
            // Each EditText lookup through et_legal_name can fail in two ways. A null result
            // breaks out with id already set, while a view of a non-EditText class throws
            // ClassCastException.
            EditText etCompanyAddress = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etCompanyAddress == null) {
                break missingId;
            }

            id = R.id.et_company_name;
            EditText etCompanyName = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etCompanyName == null) {
                break missingId;
            }

            id = R.id.et_company_phone;
            EditText etCompanyPhone = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etCompanyPhone == null) {
                break missingId;
            }

            id = R.id.et_credit_code;
            // Example: if et_credit_code and tv_license_label are both absent, the break happens
            // here and id stays R.id.et_credit_code, so only that name reaches the message.
            EditText etCreditCode = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etCreditCode == null) {
                break missingId;
            }

            id = R.id.et_legal_id;
            EditText etLegalId = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etLegalId == null) {
                break missingId;
            }

            id = R.id.et_legal_name;
            EditText etLegalName = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etLegalName == null) {
                break missingId;
            }

            id = R.id.fl_license_upload;
            // Any FrameLayout subclass passes this cast, because the declared type is the base
            // class.
            FrameLayout flLicenseUpload = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (flLicenseUpload == null) {
                break missingId;
            }

            id = R.id.iv_company_type_tip;
            // Typed as ImageView, so any ImageView subclass under iv_company_type_tip passes the
            // cast.
            ImageView ivCompanyTypeTip = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivCompanyTypeTip == null) {
                break missingId;
            }

            id = R.id.iv_license_add;
            // Lookups 11 and 12, iv_license_add and then iv_license_edit, share the ImageView
            // type. If their ids were swapped in the layout, bind would still succeed.
            ImageView ivLicenseAdd = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivLicenseAdd == null) {
                break missingId;
            }

            id = R.id.iv_license_edit;
            ImageView ivLicenseEdit = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivLicenseEdit == null) {
                break missingId;
            }

            id = R.id.iv_license_preview;
            // Unlike the three ImageView lookups before it, this cast needs RoundRectImageView
            // itself or a subclass. A plain ImageView with this id throws ClassCastException.
            RoundRectImageView ivLicensePreview = (RoundRectImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivLicensePreview == null) {
                break missingId;
            }

            id = R.id.license_tv;
            // A TextView cast also accepts subclasses such as EditText or Button, so the widget
            // class under license_tv can change without breaking bind.
            TextView licenseTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (licenseTv == null) {
                break missingId;
            }

            id = R.id.loading_bar;
            // Needs androidx.core's ContentLoadingProgressBar or a subclass, so a plain
            // ProgressBar with this id fails the cast.
            ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.operator_agent_lt;
            // Both operator groups are LinearLayouts found beneath the root, so a layout of
            // another class under either id fails the cast.
            LinearLayout operatorAgentLt = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (operatorAgentLt == null) {
                break missingId;
            }

            id = R.id.operator_legal_lt;
            // Checked separately from operator_agent_lt, so each group must be present; when both
            // are missing, operator_agent_lt is the one reported.
            LinearLayout operatorLegalLt = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (operatorLegalLt == null) {
                break missingId;
            }

            id = R.id.tv_company_address_label;
            // From here to tv_operator_legal_title come 20 TextView lookups. Like the whole
            // method, they follow alphabetical id order, so the id reported is the alphabetically
            // first missing one.
            TextView tvCompanyAddressLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyAddressLabel == null) {
                break missingId;
            }

            id = R.id.tv_company_location;
            // tv_company_location is a TextView here, distinct from the company_location_group
            // LinearLayout found earlier.
            TextView tvCompanyLocation = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyLocation == null) {
                break missingId;
            }

            id = R.id.tv_company_name_label;
            TextView tvCompanyNameLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyNameLabel == null) {
                break missingId;
            }

            id = R.id.tv_company_name_tip;
            TextView tvCompanyNameTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyNameTip == null) {
                break missingId;
            }

            id = R.id.tv_company_phone_label;
            TextView tvCompanyPhoneLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyPhoneLabel == null) {
                break missingId;
            }

            id = R.id.tv_company_type_enterprise;
            // Lookup 23 of 38, reached only when the 22 lookups before it all returned a view.
            TextView tvCompanyTypeEnterprise = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyTypeEnterprise == null) {
                break missingId;
            }

            id = R.id.tv_company_type_individual;
            TextView tvCompanyTypeIndividual = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyTypeIndividual == null) {
                break missingId;
            }

            id = R.id.tv_company_type_label;
            TextView tvCompanyTypeLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyTypeLabel == null) {
                break missingId;
            }

            id = R.id.tv_credit_code_tip;
            // tv_credit_code_tip comes before tv_credit_label because code sorts before label. The
            // order matters only for which id a failure names.
            TextView tvCreditCodeTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCreditCodeTip == null) {
                break missingId;
            }

            id = R.id.tv_credit_label;
            TextView tvCreditLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvCreditLabel == null) {
                break missingId;
            }

            id = R.id.tv_legal_id_label;
            // Lookup 28 of 38. If tv_legal_id_label is missing and tv_legal_id_tip is present, the
            // label is still the id reported, because it is checked first.
            TextView tvLegalIdLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvLegalIdLabel == null) {
                break missingId;
            }

            id = R.id.tv_legal_id_tip;
            TextView tvLegalIdTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvLegalIdTip == null) {
                break missingId;
            }

            id = R.id.tv_legal_name_label;
            TextView tvLegalNameLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvLegalNameLabel == null) {
                break missingId;
            }

            id = R.id.tv_legal_name_tip;
            // Lookup 31 of 38. tv_legal_name_tip is matched by id alone, so bind checks neither
            // its text nor its visibility.
            TextView tvLegalNameTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvLegalNameTip == null) {
                break missingId;
            }

            id = R.id.tv_license_label;
            TextView tvLicenseLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseLabel == null) {
                break missingId;
            }

            id = R.id.tv_operator_agent_sub;
            // The operator TextViews run agent_sub, agent_title, label, legal_sub, legal_title,
            // which is the alphabetical order of their ids.
            TextView tvOperatorAgentSub = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvOperatorAgentSub == null) {
                break missingId;
            }

            id = R.id.tv_operator_agent_title;
            TextView tvOperatorAgentTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvOperatorAgentTitle == null) {
                break missingId;
            }

            id = R.id.tv_operator_label;
            TextView tvOperatorLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvOperatorLabel == null) {
                break missingId;
            }

            id = R.id.tv_operator_legal_sub;
            TextView tvOperatorLegalSub = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvOperatorLegalSub == null) {
                break missingId;
            }

            id = R.id.tv_operator_legal_title;
            // Lookup 37 of 38 and the last TextView. If it is absent along with upload_progress,
            // the message still names tv_operator_legal_title.
            TextView tvOperatorLegalTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvOperatorLegalTitle == null) {
                break missingId;
            }

            id = R.id.upload_progress;
            // The last of the 38 lookups. If only upload_progress is absent, all 37 lookups before
            // it pass and id ends as R.id.upload_progress.
            ConstraintLayout uploadProgress = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (uploadProgress == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. The root is cast to LinearLayout again
            // and passed alongside rootLayout, so both constructor arguments are one object.
            return new CompanyInfoBinding((LinearLayout) rootView, companyAddressBt, rootLayout,
                    companyLocationGroup, etCompanyAddress, etCompanyName, etCompanyPhone,
                    etCreditCode, etLegalId, etLegalName, flLicenseUpload, ivCompanyTypeTip,
                    ivLicenseAdd, ivLicenseEdit, ivLicensePreview, licenseTv, loadingBar,
                    operatorAgentLt, operatorLegalLt, tvCompanyAddressLabel, tvCompanyLocation,
                    tvCompanyNameLabel, tvCompanyNameTip, tvCompanyPhoneLabel,
                    tvCompanyTypeEnterprise, tvCompanyTypeIndividual, tvCompanyTypeLabel,
                    tvCreditCodeTip, tvCreditLabel, tvLegalIdLabel, tvLegalIdTip, tvLegalNameLabel,
                    tvLegalNameTip, tvLicenseLabel, tvOperatorAgentSub, tvOperatorAgentTitle,
                    tvOperatorLabel, tvOperatorLegalSub, tvOperatorLegalTitle, uploadProgress);
        }
        // Maps the failed integer id back to its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException, not ClassCastException, so callers can tell
        // a missing id apart from a view of the wrong class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
