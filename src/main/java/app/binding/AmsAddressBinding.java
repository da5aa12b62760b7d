/*
 * Holds direct references to four required child views of an already inflated tree, plus its root.
 * The static bind method looks them up one after another and throws on the first one it cannot
 * find, naming that id. There is no inflate helper here, so the caller inflates the layout itself
 * and passes in its root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class AmsAddressBinding {
    public final ConstraintLayout rootLayout;

    public final TextView iconText;

    /**
     * This is the same object as rootLayout, because bind passes the cast root view for both
     * parameters.
     */
    public final ConstraintLayout mainLayout;

    public final TextView amsAddressText;

    public final TextView amsCompanyPhone;

    public final TextView copyAddressButton;

    public AmsAddressBinding(ConstraintLayout rootLayout, TextView iconText, ConstraintLayout mainLayout, TextView amsAddressText, TextView amsCompanyPhone, TextView copyAddressButton) {
        this.rootLayout = rootLayout;
        this.iconText = iconText;
        this.mainLayout = mainLayout;
        this.amsAddressText = amsAddressText;
        this.amsCompanyPhone = amsCompanyPhone;
        this.copyAddressButton = copyAddressButton;
    }

    /**
     * The lookups run in the order shown, and each runs only if every earlier one succeeded. The
     * root must be a ConstraintLayout, or the cast below throws ClassCastException after icon_text
     * has been found.
     */
    public static AmsAddressBinding bind(View rootView) {
        int id;
        id = R.id.icon_text;
        TextView iconText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (iconText != null) {

            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            id = R.id.id_ams_address_text;
            TextView amsAddressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amsAddressText != null) {
                id = R.id.id_ams_company_phone;
                TextView amsCompanyPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (amsCompanyPhone != null) {
                    id = R.id.id_copy_address_button;
                    TextView copyAddressButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (copyAddressButton != null) {
                        return new AmsAddressBinding((ConstraintLayout) rootView, iconText, mainLayout, amsAddressText, amsCompanyPhone, copyAddressButton);
                    }
                }
            }
        }
        // At this point id still holds the last id tried, which is the first one that came back
        // null. For example, if icon_text and id_ams_address_text are found but
        // id_ams_company_phone is not, the message names id_ams_company_phone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
