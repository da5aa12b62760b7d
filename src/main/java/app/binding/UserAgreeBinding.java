/*
 * Binds a ConstraintLayout root, one CheckBox and one TextView into final fields. bind throws a
 * NullPointerException naming the first child id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class UserAgreeBinding {
    public final CheckBox agreeCheckBox;
    public final TextView protocolText;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout rootLayoutAlias;

    public UserAgreeBinding(ConstraintLayout rootLayout, ConstraintLayout rootLayoutAlias,
            CheckBox agreeCheckBox, TextView protocolText) {
        this.rootLayout = rootLayout;
        this.rootLayoutAlias = rootLayoutAlias;
        this.agreeCheckBox = agreeCheckBox;
        this.protocolText = protocolText;
    }

    public static UserAgreeBinding bind(View rootView) {
        int id;
        missingId: {
            // The root cast comes first, so a root that is not a ConstraintLayout throws
            // ClassCastException before any lookup.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.id_user_agree_check_box;
            CheckBox agreeCheckBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.id_user_agree_check_box);
            if (agreeCheckBox != null) {
                id = R.id.id_user_protocol_text;
                TextView protocolText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.id_user_protocol_text);
                if (protocolText != null) {
                    // The same root fills rootLayout and rootLayoutAlias. The check box is checked
                    // before the text view, so it is named if both are missing.
                    return new UserAgreeBinding(rootLayout, rootLayout, agreeCheckBox, protocolText);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
