/*
 * Gives typed access to seven views in the activity_address_list layout, including a RecyclerView
 * and a LinearLayout. inflate creates the tree and calls bind, which finds each view by ID in
 * declaration order and builds the binding through the private constructor only when none is
 * missing; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.dh.auction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class ActivityAddressListBinding implements ViewBinding {

    /**
     * Returned by getRoot; the other fields are views found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout idAddAddressBottomLayout;
    @NonNull
    public final Button idAddressAddButton;
    @NonNull
    public final ImageView idAddressListBackImage;
    @NonNull
    public final RecyclerView idAddressListRecycler;
    @NonNull
    public final TextView idAddressListText;
    @NonNull
    public final ConstraintLayout idAddressListTitleLayout;
    @NonNull
    public final LinearLayout idWithoutAddressShowLayout;

    /**
     * Only bind calls this, after confirming each argument is non-null.
     */
    private ActivityAddressListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout idAddAddressBottomLayout, @NonNull Button idAddressAddButton,
            @NonNull ImageView idAddressListBackImage, @NonNull RecyclerView idAddressListRecycler,
            @NonNull TextView idAddressListText, @NonNull ConstraintLayout idAddressListTitleLayout,
            @NonNull LinearLayout idWithoutAddressShowLayout) {
        this.rootView = rootView;
        this.idAddAddressBottomLayout = idAddAddressBottomLayout;
        this.idAddressAddButton = idAddressAddButton;
        this.idAddressListBackImage = idAddressListBackImage;
        this.idAddressListRecycler = idAddressListRecycler;
        this.idAddressListText = idAddressListText;
        this.idAddressListTitleLayout = idAddressListTitleLayout;
        this.idWithoutAddressShowLayout = idWithoutAddressShowLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller decides where getRoot() is placed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root and attachment
        // stays under this method's control.
        View root = inflater.inflate(R.layout.activity_address_list, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddressListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each check so that, after a break, it names the view that was not
        // found; when all seven are found, the return inside the block is taken instead.
        missingId: {
            id = R.id.id_add_address_bottom_layout;
            ConstraintLayout idAddAddressBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (idAddAddressBottomLayout == null) {
                break missingId;
            }

            id = R.id.id_address_add_button;
            Button idAddressAddButton = ViewBindings.findChildViewById(rootView, id);
            if (idAddressAddButton == null) {
                break missingId;
            }

            id = R.id.id_address_list_back_image;
            ImageView idAddressListBackImage = ViewBindings.findChildViewById(rootView, id);
            if (idAddressListBackImage == null) {
                break missingId;
            }

            id = R.id.id_address_list_recycler;
            // A view with this ID that is not a RecyclerView throws ClassCastException on
            // assignment instead of being reported as missing.
            RecyclerView idAddressListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (idAddressListRecycler == null) {
                break missingId;
            }

            id = R.id.id_address_list_text;
            TextView idAddressListText = ViewBindings.findChildViewById(rootView, id);
            if (idAddressListText == null) {
                break missingId;
            }

            id = R.id.id_address_list_title_layout;
            ConstraintLayout idAddressListTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (idAddressListTitleLayout == null) {
                break missingId;
            }

            id = R.id.id_without_address_show_layout;
            // Last lookup: if id_without_address_show_layout is absent, id still holds its value
            // when the block is left, so the error names it.
            LinearLayout idWithoutAddressShowLayout = ViewBindings.findChildViewById(rootView, id);
            if (idWithoutAddressShowLayout == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a ConstraintLayout.
            return new ActivityAddressListBinding((ConstraintLayout) rootView, idAddAddressBottomLayout,
                    idAddressAddButton, idAddressListBackImage, idAddressListRecycler, idAddressListText,
                    idAddressListTitleLayout, idWithoutAddressShowLayout);
        }
        // Converts the numeric ID into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
