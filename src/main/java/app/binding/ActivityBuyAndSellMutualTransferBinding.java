/*
 * Wraps the buy-and-sell transfer screen's view tree in one object whose final fields point at its
 * views, so callers reach them without repeated id lookups. Either inflate builds the tree from
 * the layout resource and hands it to bind, or a caller passes an existing tree straight to bind.
 * bind fetches each required child in a fixed order and stops at the first one absent, throwing
 * with that id's resource name. Only a complete set reaches the constructor, and the fields are
 * never reassigned, so the object stays tied to the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class ActivityBuyAndSellMutualTransferBinding {
    /**
     * Root of the bound tree; when built by bind it is the same object as transferRootLayout, so
     * either field reaches it.
     */
    public final ConstraintLayout rootView;

    public final TextView buyerWalletTv;

    public final TextView icon;

    public final TextView idBalanceHintTv;

    public final ConstraintLayout transferRootLayout;

    public final ConstraintLayout idBuyAndSellTitleLayout;

    public final TextView idCanTransferMoneyTv;

    public final Button idConfirmTransferButton;

    public final ConstraintLayout idConfirmTransferLayout;

    public final TextView idHintMoneyInfoTv;

    public final TextView idPriceEt;

    public final TextView idResultNewTitleText;

    public final ConstraintLayout idResultTitleLayout;

    public final ImageView idTransferBackImage;

    public final TextView idTransferMoneyTxt;

    public final ConstraintLayout idWalletInfoLayout;

    public final ImageView transferIcon;

    /**
     * Stores each reference as given without null checks; bind is the path that guarantees every
     * argument was found.
     */
    public ActivityBuyAndSellMutualTransferBinding(ConstraintLayout rootView, TextView buyerWalletTv,
            TextView icon, TextView idBalanceHintTv, ConstraintLayout transferRootLayout,
            ConstraintLayout idBuyAndSellTitleLayout,
            TextView idCanTransferMoneyTv, Button idConfirmTransferButton,
            ConstraintLayout idConfirmTransferLayout, TextView idHintMoneyInfoTv, TextView idPriceEt,
            TextView idResultNewTitleText, ConstraintLayout idResultTitleLayout,
            ImageView idTransferBackImage, TextView idTransferMoneyTxt,
            ConstraintLayout idWalletInfoLayout, ImageView transferIcon) {
        this.rootView = rootView;
        this.buyerWalletTv = buyerWalletTv;
        this.icon = icon;
        this.idBalanceHintTv = idBalanceHintTv;
        this.transferRootLayout = transferRootLayout;
        this.idBuyAndSellTitleLayout = idBuyAndSellTitleLayout;
        this.idCanTransferMoneyTv = idCanTransferMoneyTv;
        this.idConfirmTransferButton = idConfirmTransferButton;
        this.idConfirmTransferLayout = idConfirmTransferLayout;
        this.idHintMoneyInfoTv = idHintMoneyInfoTv;
        this.idPriceEt = idPriceEt;
        this.idResultNewTitleText = idResultNewTitleText;
        this.idResultTitleLayout = idResultTitleLayout;
        this.idTransferBackImage = idTransferBackImage;
        this.idTransferMoneyTxt = idTransferMoneyTxt;
        this.idWalletInfoLayout = idWalletInfoLayout;
        this.transferIcon = transferIcon;
    }

    /**
     * Returns the root that bind received, so callers can attach or show the whole tree.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and returns the tree unattached; with no parent, none is available
     * to generate layout parameters for the root element.
     */
    public static ActivityBuyAndSellMutualTransferBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBuyAndSellMutualTransferBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the return value is the inflated root rather than the
        // parent; attaching, when asked for, is done by the addView below.
        View root = inflater.inflate(R.layout.activity_buy_and_sell_mutual_transfer_layout, parent, false);
        // When attachToParent is true the parent must be non-null, otherwise addView fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated tree goes through the same checks as an externally supplied one, so a
        // layout lacking a required id fails here.
        return bind(root);
    }

    /**
     * Resolves every required child of rootView or throws; views are cast to their declared
     * classes, so a view whose id matches but whose class differs raises ClassCastException
     * instead of the missing-view error.
     */
    public static ActivityBuyAndSellMutualTransferBinding bind(View rootView) {
        // Holds the id being looked up so a missing view can be reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still naming the view not
        // found; only a complete set reaches the return inside it, so code after the block runs
        // only on failure.
        missingId: {
            id = R.id.buyer_wallet_tv;
            TextView buyerWalletTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buyerWalletTv == null) {
                break missingId;
            }

            id = R.id.icon;
            TextView icon = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.id_balance_hint_tv;
            TextView idBalanceHintTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idBalanceHintTv == null) {
                break missingId;
            }

            // The root is taken by casting rather than by id lookup, because the lookup searches
            // the root's children; a root that is not a ConstraintLayout throws ClassCastException
            // here.
            ConstraintLayout transferRootLayout = (ConstraintLayout) rootView;

            id = R.id.id_buy_and_sell_title_layout;
            ConstraintLayout idBuyAndSellTitleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idBuyAndSellTitleLayout == null) {
                break missingId;
            }

            id = R.id.id_can_transfer_money_tv;
            TextView idCanTransferMoneyTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idCanTransferMoneyTv == null) {
                break missingId;
            }

            id = R.id.id_confirm_transfer_button;
            Button idConfirmTransferButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idConfirmTransferButton == null) {
                break missingId;
            }

            id = R.id.id_confirm_transfer_layout;
            ConstraintLayout idConfirmTransferLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idConfirmTransferLayout == null) {
                break missingId;
            }

            id = R.id.id_hint_money_info_tv;
            TextView idHintMoneyInfoTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idHintMoneyInfoTv == null) {
                break missingId;
            }

            // Lookups run in a fixed order, so when several ids are absent only the first is
            // reported; with both id_price_et and transfer_icon missing, the exception names
            // id_price_et.
            id = R.id.id_price_et;
            TextView idPriceEt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idPriceEt == null) {
                break missingId;
            }

            id = R.id.id_result_new_title_text;
            TextView idResultNewTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idResultNewTitleText == null) {
                break missingId;
            }

            id = R.id.id_result_title_layout;
            ConstraintLayout idResultTitleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idResultTitleLayout == null) {
                break missingId;
            }

            id = R.id.id_transfer_back_image;
            ImageView idTransferBackImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idTransferBackImage == null) {
                break missingId;
            }

            id = R.id.id_transfer_money_txt;
            TextView idTransferMoneyTxt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idTransferMoneyTxt == null) {
                break missingId;
            }

            id = R.id.id_wallet_info_layout;
            ConstraintLayout idWalletInfoLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idWalletInfoLayout == null) {
                break missingId;
            }

            id = R.id.transfer_icon;
            ImageView transferIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (transferIcon == null) {
                break missingId;
            }

            // transferRootLayout is passed twice, filling rootView and the transferRootLayout
            // field with the same instance.
            return new ActivityBuyAndSellMutualTransferBinding(transferRootLayout,
                    buyerWalletTv, icon, idBalanceHintTv, transferRootLayout, idBuyAndSellTitleLayout,
                    idCanTransferMoneyTv, idConfirmTransferButton, idConfirmTransferLayout, idHintMoneyInfoTv,
                    idPriceEt, idResultNewTitleText, idResultTitleLayout, idTransferBackImage,
                    idTransferMoneyTxt, idWalletInfoLayout, transferIcon);
        }
        // Converts the numeric id to its full resource name, in package:type/entry form, so the
        // error names the view rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports a layout that lacks a required view as a NullPointerException; for a missing
        // icon the message ends with the resource name of R.id.icon.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
