/*
 * Gives typed access to the fifteen named views of the activity_add_address layout. inflate builds
 * the view tree and passes its root to bind, which looks each view up by ID in a fixed order and,
 * only when all are found, hands them to the private constructor. The first view that cannot be
 * found stops the lookup and raises a NullPointerException naming its resource, so a returned
 * binding never has a null field.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

/**
 * Final with only final fields, so its view references cannot change after bind creates it.
 */
public final class ActivityAddAddressBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Each public view field is final and set once by the constructor from a lookup in bind.
     */
    @NonNull
    public final TextView addAddressInputDetailAddress;
    @NonNull
    public final TextView addAddressInputNameText;
    @NonNull
    public final TextView addAddressInputUserAddress;
    @NonNull
    public final TextView addAddressInputUserPhone;
    @NonNull
    public final ImageView idAddAddressBackImage;
    @NonNull
    public final ConstraintLayout idAddAddressListLayout;
    @NonNull
    public final Button idAddAddressSaveButton;
    @NonNull
    public final TextView idAddAddressText;
    @NonNull
    public final ConstraintLayout idAddAddressTitleLayout;
    @NonNull
    public final EditText idAddUserAddressInputEdit;
    @NonNull
    public final EditText idAddUserDetailAddressInputEdit;
    @NonNull
    public final EditText idAddUserNameInputEdit;
    @NonNull
    public final EditText idAddUserPhoneInputEdit;
    @NonNull
    public final SwitchCompat idSetDefaultAddressCheck;
    @NonNull
    public final TextView idSetDefaultAddressText;

    /**
     * Private so the only way to get an instance is through bind, where every argument has already
     * been checked for null.
     */
    private ActivityAddAddressBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView addAddressInputDetailAddress, @NonNull TextView addAddressInputNameText,
            @NonNull TextView addAddressInputUserAddress, @NonNull TextView addAddressInputUserPhone,
            @NonNull ImageView idAddAddressBackImage, @NonNull ConstraintLayout idAddAddressListLayout,
            @NonNull Button idAddAddressSaveButton, @NonNull TextView idAddAddressText,
            @NonNull ConstraintLayout idAddAddressTitleLayout, @NonNull EditText idAddUserAddressInputEdit,
            @NonNull EditText idAddUserDetailAddressInputEdit, @NonNull EditText idAddUserNameInputEdit,
            @NonNull EditText idAddUserPhoneInputEdit, @NonNull SwitchCompat idSetDefaultAddressCheck,
            @NonNull TextView idSetDefaultAddressText) {
        this.rootView = rootView;
        this.addAddressInputDetailAddress = addAddressInputDetailAddress;
        this.addAddressInputNameText = addAddressInputNameText;
        this.addAddressInputUserAddress = addAddressInputUserAddress;
        this.addAddressInputUserPhone = addAddressInputUserPhone;
        this.idAddAddressBackImage = idAddAddressBackImage;
        this.idAddAddressListLayout = idAddAddressListLayout;
        this.idAddAddressSaveButton = idAddAddressSaveButton;
        this.idAddAddressText = idAddAddressText;
        this.idAddAddressTitleLayout = idAddAddressTitleLayout;
        this.idAddUserAddressInputEdit = idAddUserAddressInputEdit;
        this.idAddUserDetailAddressInputEdit = idAddUserDetailAddressInputEdit;
        this.idAddUserNameInputEdit = idAddUserNameInputEdit;
        this.idAddUserPhoneInputEdit = idAddUserPhoneInputEdit;
        this.idSetDefaultAddressCheck = idSetDefaultAddressCheck;
        this.idSetDefaultAddressText = idSetDefaultAddressText;
    }

    /**
     * Satisfies ViewBinding, with the return type narrowed from View to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, layout_ attributes on the root have no parent to build LayoutParams
        // from, so they are not applied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value the layout root instead of the
        // parent; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.activity_add_address, parent, false);
        if (attachToParent) {
            // Passing true with a null parent makes this call throw NullPointerException.
            parent.addView(root);
        }
        // Whether attached or not, the same root view is bound.
        return bind(root);
    }

    @NonNull
    public static ActivityAddAddressBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every lookup stores its ID in id before the null check, so a break leaves id holding the
        // ID of the missing view and execution resumes after this block. For example, if
        // add_address_input_user_address is absent, the first two lookups succeed, the third sets
        // id and breaks, and the error names that view.
        missingId: {
            id = R.id.add_address_input_detail_address;
            // A null result means no view with this ID exists under rootView.
            TextView addAddressInputDetailAddress = ViewBindings.findChildViewById(rootView, id);
            if (addAddressInputDetailAddress == null) {
                break missingId;
            }

            id = R.id.add_address_input_name_text;
            TextView addAddressInputNameText = ViewBindings.findChildViewById(rootView, id);
            if (addAddressInputNameText == null) {
                break missingId;
            }

            id = R.id.add_address_input_user_address;
            TextView addAddressInputUserAddress = ViewBindings.findChildViewById(rootView, id);
            if (addAddressInputUserAddress == null) {
                break missingId;
            }

            id = R.id.add_address_input_user_phone;
            TextView addAddressInputUserPhone = ViewBindings.findChildViewById(rootView, id);
            if (addAddressInputUserPhone == null) {
                break missingId;
            }

            id = R.id.id_add_address_back_image;
            ImageView idAddAddressBackImage = ViewBindings.findChildViewById(rootView, id);
            if (idAddAddressBackImage == null) {
                break missingId;
            }

            id = R.id.id_add_address_list_layout;
            ConstraintLayout idAddAddressListLayout = ViewBindings.findChildViewById(rootView, id);
            if (idAddAddressListLayout == null) {
                break missingId;
            }

            id = R.id.id_add_address_save_button;
            // The result is typed by the variable it is assigned to; a view with this ID that is
            // not a Button fails with ClassCastException here rather than being reported as
            // missing.
            Button idAddAddressSaveButton = ViewBindings.findChildViewById(rootView, id);
            if (idAddAddressSaveButton == null) {
                break missingId;
            }

            id = R.id.id_add_address_text;
            TextView idAddAddressText = ViewBindings.findChildViewById(rootView, id);
            if (idAddAddressText == null) {
                break missingId;
            }

            id = R.id.id_add_address_title_layout;
            ConstraintLayout idAddAddressTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (idAddAddressTitleLayout == null) {
                break missingId;
            }

            id = R.id.id_add_user_address_input_edit;
            EditText idAddUserAddressInputEdit = ViewBindings.findChildViewById(rootView, id);
            if (idAddUserAddressInputEdit == null) {
                break missingId;
            }

            id = R.id.id_add_user_detail_address_input_edit;
            EditText idAddUserDetailAddressInputEdit = ViewBindings.findChildViewById(rootView, id);
            if (idAddUserDetailAddressInputEdit == null) {
                break missingId;
            }

            id = R.id.id_add_user_name_input_edit;
            EditText idAddUserNameInputEdit = ViewBindings.findChildViewById(rootView, id);
            if (idAddUserNameInputEdit == null) {
                break missingId;
            }

            id = R.id.id_add_user_phone_input_edit;
            EditText idAddUserPhoneInputEdit = ViewBindings.findChildViewById(rootView, id);
            if (idAddUserPhoneInputEdit == null) {
                break missingId;
            }

            id = R.id.id_set_default_address_check;
            // Same typed assignment: the view found must be a SwitchCompat or a subclass of it.
            SwitchCompat idSetDefaultAddressCheck = ViewBindings.findChildViewById(rootView, id);
            if (idSetDefaultAddressCheck == null) {
                break missingId;
            }

            id = R.id.id_set_default_address_text;
            TextView idSetDefaultAddressText = ViewBindings.findChildViewById(rootView, id);
            if (idSetDefaultAddressText == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeed; the cast requires the passed root
            // itself to be a ConstraintLayout, otherwise ClassCastException.
            return new ActivityAddAddressBinding((ConstraintLayout) rootView, addAddressInputDetailAddress,
                    addAddressInputNameText, addAddressInputUserAddress, addAddressInputUserPhone,
                    idAddAddressBackImage, idAddAddressListLayout, idAddAddressSaveButton, idAddAddressText,
                    idAddAddressTitleLayout, idAddUserAddressInputEdit, idAddUserDetailAddressInputEdit,
                    idAddUserNameInputEdit, idAddUserPhoneInputEdit, idSetDefaultAddressCheck,
                    idSetDefaultAddressText);
        }
        // getResourceName turns the int ID into its package:type/entry form so the message names
        // the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
