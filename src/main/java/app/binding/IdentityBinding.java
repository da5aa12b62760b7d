/*
 * Binds the business-identity screen layout: a list container plus an included toolbar whose own
 * views are wrapped in a nested ToolbarBinding. inflate creates the layout and hands it to bind,
 * which fails with a NullPointerException naming the first required id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class IdentityBinding {
    public final ConstraintLayout root;

    public final LinearLayout identityList;

    /**
     * Nested binding for the included toolbar; it is built from the view found under
     * include_toolbar.
     */
    public final ToolbarBinding toolbar;

    public IdentityBinding(ConstraintLayout root, LinearLayout identityList,
            ToolbarBinding toolbar) {
        this.root = root;
        this.identityList = identityList;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static IdentityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IdentityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ac_join_business_identity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IdentityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.identity_list;
            LinearLayout identityList = ViewBindings.findChildViewById(rootView, id);
            if (identityList == null) {
                break missingId;
            }

            id = R.id.include_toolbar;
            // Looked up as a plain View and only then bound, so this null check covers the include
            // itself, and any check on the toolbar's own children is left to ToolbarBinding.bind.
            View includeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includeToolbar == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(includeToolbar);

            // The root is cast without a check, so rootView must be a ConstraintLayout.
            return new IdentityBinding((ConstraintLayout) rootView, identityList, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
