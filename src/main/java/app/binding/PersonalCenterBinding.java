/*
 * Gathers the views of one ConstraintLayout screen into a holder of final fields, three of them
 * nested PersonalItemBinding objects built from child views. bind looks up thirty-three child ids
 * in a fixed nested order and constructs the holder only if every lookup returns a view. Any null
 * stops the chain, and the trailing throw names the id last tried. The root view is cast to
 * ConstraintLayout partway through and stored as both root and personalLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.CircleImageView;
import com.dh.auction.view.DashLineView;

public final class PersonalCenterBinding {
    /**
     * billFlowLayout, depositLayout and fundDetailLayout are nested bindings, each built from the
     * view found at its own id. Their inner views are reached through them rather than through
     * this class.
     */
    public final PersonalItemBinding billFlowLayout;
    public final TextView depositInvText;
    public final PersonalItemBinding depositLayout;
    /**
     * A ConstraintLayout Group. Setting its visibility applies to every view it references at
     * once, so code changing those views individually can be overridden by the group.
     */
    public final Group depositTipGroup;
    public final ImageView depositTipIcon;
    public final ImageView depositTipImage;
    public final ConstraintLayout depositTipLayout;
    public final TextView depositTipText;
    public final PersonalItemBinding fundDetailLayout;
    /**
     * Typed as plain View since bind does not cast it. idDepositLineTwo, by contrast, must be a
     * DashLineView, or the cast in bind throws.
     */
    public final View idDepositLineOne;
    public final DashLineView idDepositLineTwo;
    public final TextView myMoneyValue;
    public final ConstraintLayout myWalletLayout;
    public final TextView myWalletText;
    public final TextView newOpenAccountButton;
    public final ConstraintLayout newWalletLayout;
    public final TextView newWalletTitleText;
    public final TextView newWalletValueText;
    /**
     * newUserImage is a plain ImageView while personalUserImage must be a CircleImageView; the
     * casts in bind enforce the two classes separately.
     */
    public final ImageView newUserImage;
    /**
     * A ConstraintLayout Barrier, a helper whose position follows the views it references. It is
     * required here exactly like a visible child.
     */
    public final Barrier personalBarrier;
    public final ImageView personalBackImage;
    /**
     * Also uncast in bind, so any view class with this id is accepted.
     */
    public final View personalContentBack;
    /**
     * Same object as root. bind casts rootView once and passes that reference as both the first
     * and the twentieth constructor argument.
     */
    public final ConstraintLayout personalLayout;
    public final CircleImageView personalUserImage;
    public final TextView personalUserName;
    public final TextView personalUserPhoneNumber;
    public final TextView saleRequestText;
    public final ConstraintLayout securityDepositLayout;
    public final TextView securityMoneyValue;
    public final TextView securityText;
    /**
     * userCreditArrow and userCreditIcon are declared as TextView, not ImageView, and bind casts
     * to TextView, so the layout must use that class for both ids.
     */
    public final TextView userCreditArrow;
    public final TextView userCreditIcon;
    public final TextView userCreditTv;
    public final ConstraintLayout root;
    public final ConstraintLayout userCreditLayout;

    /**
     * Thirty-five positional parameters, in an order that differs from the field declarations.
     * Many share TextView, ImageView or ConstraintLayout, so a misplaced argument compiles and
     * silently wires the wrong view.
     */
    public PersonalCenterBinding(ConstraintLayout root, PersonalItemBinding billFlowLayout, TextView depositInvText, PersonalItemBinding depositLayout, Group depositTipGroup, ImageView depositTipIcon, ImageView depositTipImage, ConstraintLayout depositTipLayout, TextView depositTipText, PersonalItemBinding fundDetailLayout, View idDepositLineOne, DashLineView idDepositLineTwo, TextView myMoneyValue, ConstraintLayout myWalletLayout, TextView myWalletText, TextView newOpenAccountButton, ConstraintLayout newWalletLayout, TextView newWalletTitleText, TextView newWalletValueText, ConstraintLayout personalLayout, CircleImageView personalUserImage, TextView personalUserName, TextView personalUserPhoneNumber, ConstraintLayout securityDepositLayout, TextView securityMoneyValue, TextView securityText, ConstraintLayout userCreditLayout, TextView userCreditTv, ImageView newUserImage, Barrier personalBarrier, ImageView personalBackImage, View personalContentBack, TextView saleRequestText, TextView userCreditArrow, TextView userCreditIcon) {
        this.root = root;
        this.billFlowLayout = billFlowLayout;
        this.depositInvText = depositInvText;
        this.depositLayout = depositLayout;
        this.depositTipGroup = depositTipGroup;
        this.depositTipIcon = depositTipIcon;
        this.depositTipImage = depositTipImage;
        this.depositTipLayout = depositTipLayout;
        this.depositTipText = depositTipText;
        this.fundDetailLayout = fundDetailLayout;
        this.idDepositLineOne = idDepositLineOne;
        this.idDepositLineTwo = idDepositLineTwo;
        this.myMoneyValue = myMoneyValue;
        this.myWalletLayout = myWalletLayout;
        this.myWalletText = myWalletText;
        this.newOpenAccountButton = newOpenAccountButton;
        this.newWalletLayout = newWalletLayout;
        this.newWalletTitleText = newWalletTitleText;
        this.newWalletValueText = newWalletValueText;
        this.personalLayout = personalLayout;
        this.personalUserImage = personalUserImage;
        this.personalUserName = personalUserName;
        this.personalUserPhoneNumber = personalUserPhoneNumber;
        this.securityDepositLayout = securityDepositLayout;
        this.securityMoneyValue = securityMoneyValue;
        this.securityText = securityText;
        this.userCreditLayout = userCreditLayout;
        this.userCreditTv = userCreditTv;
        this.newUserImage = newUserImage;
        this.personalBarrier = personalBarrier;
        this.personalBackImage = personalBackImage;
        this.personalContentBack = personalContentBack;
        this.saleRequestText = saleRequestText;
        this.userCreditArrow = userCreditArrow;
        this.userCreditIcon = userCreditIcon;
    }

    /**
     * Precondition: rootView is a ConstraintLayout holding all thirty-three ids among its
     * descendants. The nesting order fixes which id is reported when several are absent: the
     * earliest in this sequence wins, and later ids are never examined.
     */
    public static PersonalCenterBinding bind(View rootView) {
        // id is reassigned before every lookup and never after a failed one, so at the throw it
        // identifies the missing view.
        int id = R.id.bill_flow_layout;
        // findChildViewById searches the views below rootView, including deeper descendants, but
        // not rootView itself. This is why the root is obtained by a cast further down rather than
        // by a lookup.
        View billFlowView = ViewBindings.findChildViewById(rootView, id);
        if (billFlowView != null) {
            // Built right after the null check. An exception from PersonalItemBinding.bind escapes
            // this method before any later id is examined.
            PersonalItemBinding billFlowLayout = PersonalItemBinding.bind(billFlowView);
            id = R.id.deposit_inv_text;
            // A null result passes the cast unchanged and is caught by the following check. A view
            // of the wrong class instead throws ClassCastException immediately, before any
            // missing-view message.
            TextView depositInvText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (depositInvText != null) {
                id = R.id.deposit_layout;
                View depositView = ViewBindings.findChildViewById(rootView, id);
                if (depositView != null) {
                    // Second of the three nested item bindings. Each receives only the view found
                    // at its own id, never rootView.
                    PersonalItemBinding depositLayout = PersonalItemBinding.bind(depositView);
                    id = R.id.deposit_tip_group;
                    // Group and Barrier helpers are looked up the same way as visible views, so
                    // their absence also ends bind with the missing-view exception.
                    Group depositTipGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                    if (depositTipGroup != null) {
                        id = R.id.deposit_tip_icon;
                        ImageView depositTipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (depositTipIcon != null) {
                            id = R.id.deposit_tip_image;
                            ImageView depositTipImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (depositTipImage != null) {
                                id = R.id.deposit_tip_layout;
                                ConstraintLayout depositTipLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                // Containers such as this one are required in their own right.
                                // Their children are still looked up directly from rootView, not
                                // through the container.
                                if (depositTipLayout != null) {
                                    id = R.id.deposit_tip_text;
                                    TextView depositTipText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (depositTipText != null) {
                                        id = R.id.fund_detail_layout;
                                        View fundDetailView = ViewBindings.findChildViewById(rootView, id);
                                        if (fundDetailView != null) {
                                            // Third and last nested binding. After it, the
                                            // remaining twenty-four lookups produce plain view
                                            // references.
                                            PersonalItemBinding fundDetailLayout = PersonalItemBinding.bind(fundDetailView);
                                            id = R.id.id_deposit_line_one;
                                            // No cast is applied, so only the presence of the id
                                            // is required.
                                            View idDepositLineOne = ViewBindings.findChildViewById(rootView, id);
                                            if (idDepositLineOne != null) {
                                                id = R.id.id_deposit_line_two;
                                                // Unlike id_deposit_line_one, this lookup requires
                                                // the DashLineView class.
                                                DashLineView idDepositLineTwo = (DashLineView) ViewBindings.findChildViewById(rootView, id);
                                                if (idDepositLineTwo != null) {
                                                    id = R.id.id_my_money_value;
                                                    TextView myMoneyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (myMoneyValue != null) {
                                                        id = R.id.id_my_wallet_layout;
                                                        ConstraintLayout myWalletLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (myWalletLayout != null) {
                                                            id = R.id.id_my_wallet_text;
                                                            TextView myWalletText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (myWalletText != null) {
                                                                id = R.id.id_new_open_account_button;
                                                                TextView newOpenAccountButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (newOpenAccountButton != null) {
                                                                    id = R.id.id_new_wallet_layout;
                                                                    ConstraintLayout newWalletLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (newWalletLayout != null) {
                                                                        id = R.id.id_new_wallet_title_text;
                                                                        TextView newWalletTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (newWalletTitleText != null) {
                                                                            id = R.id.id_new_wallet_value_text;
                                                                            TextView newWalletValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (newWalletValueText != null) {
                                                                                // The root is not searched for; it is cast in place
                                                                                // after eighteen lookups. A root of the wrong class
                                                                                // therefore throws ClassCastException only once
                                                                                // those eighteen views were all found.
                                                                                ConstraintLayout personalLayout = (ConstraintLayout) rootView;
                                                                                id = R.id.id_personal_user_image;
                                                                                // Cast to CircleImageView, so an ordinary ImageView
                                                                                // at this id fails with ClassCastException rather
                                                                                // than a null check.
                                                                                CircleImageView personalUserImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (personalUserImage != null) {
                                                                                    id = R.id.id_personal_user_name;
                                                                                    TextView personalUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (personalUserName != null) {
                                                                                        id = R.id.id_personal_user_phone_number;
                                                                                        TextView personalUserPhoneNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (personalUserPhoneNumber != null) {
                                                                                            id = R.id.id_security_deposit_layout;
                                                                                            ConstraintLayout securityDepositLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (securityDepositLayout != null) {
                                                                                                id = R.id.id_security_money_value;
                                                                                                TextView securityMoneyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (securityMoneyValue != null) {
                                                                                                    id = R.id.id_security_text;
                                                                                                    TextView securityText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (securityText != null) {
                                                                                                        id = R.id.id_user_credit_layout;
                                                                                                        ConstraintLayout userCreditLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (userCreditLayout != null) {
                                                                                                            id = R.id.id_user_credit_tv;
                                                                                                            TextView userCreditTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (userCreditTv != null) {
                                                                                                                id = R.id.new_user_image;
                                                                                                                ImageView newUserImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (newUserImage != null) {
                                                                                                                    id = R.id.personal_b;
                                                                                                                    // The Barrier at personal_b is stored in the field
                                                                                                                    // personalBarrier; the id and field names differ, so
                                                                                                                    // searching by one will not find the other.
                                                                                                                    Barrier personalBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (personalBarrier != null) {
                                                                                                                        id = R.id.personal_back_image;
                                                                                                                        ImageView personalBackImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (personalBackImage != null) {
                                                                                                                            id = R.id.personal_content_back;
                                                                                                                            // Another uncast lookup, so any view class at
                                                                                                                            // personal_content_back satisfies it.
                                                                                                                            View personalContentBack = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (personalContentBack != null) {
                                                                                                                                id = R.id.sale_request_text;
                                                                                                                                TextView saleRequestText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (saleRequestText != null) {
                                                                                                                                    id = R.id.user_credit_arrow;
                                                                                                                                    TextView userCreditArrow = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (userCreditArrow != null) {
                                                                                                                                        id = R.id.user_credit_icon;
                                                                                                                                        // Last of the thirty-three lookups; only if it also
                                                                                                                                        // returns a view does control reach the constructor
                                                                                                                                        // call below.
                                                                                                                                        TextView userCreditIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (userCreditIcon != null) {
                                                                                                                                            // Reached only after all thirty-three lookups
                                                                                                                                            // succeed. The arguments follow the constructor's
                                                                                                                                            // own order, not the field order, and the
                                                                                                                                            // TextView-typed arrow and icon come last.
                                                                                                                                            return new PersonalCenterBinding(personalLayout, billFlowLayout, depositInvText, depositLayout, depositTipGroup, depositTipIcon, depositTipImage, depositTipLayout, depositTipText, fundDetailLayout, idDepositLineOne, idDepositLineTwo, myMoneyValue, myWalletLayout, myWalletText, newOpenAccountButton, newWalletLayout, newWalletTitleText, newWalletValueText, personalLayout, personalUserImage, personalUserName, personalUserPhoneNumber, securityDepositLayout, securityMoneyValue, securityText, userCreditLayout, userCreditTv, newUserImage, personalBarrier, personalBackImage, personalContentBack, saleRequestText, userCreditArrow, userCreditIcon);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: everything through id_security_money_value is present, but id_security_text is
        // missing. id then holds R.id.id_security_text when control reaches here, and
        // getResourceName turns it into the readable name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
