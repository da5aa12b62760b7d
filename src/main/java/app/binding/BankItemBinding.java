/*
 * Holds the bank_tv text and check_im image of an already inflated view whose root is a
 * ConstraintLayout. bind is the only factory, and it throws with the id's name when either child
 * is missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;

public final class BankItemBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final TextView bankTv;

    @NonNull public final ImageView checkIm;

    /**
     * Same object as rootView, because bind passes its one cast root for both parameters.
     */
    @NonNull public final ConstraintLayout root;

    public BankItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bankTv,
            @NonNull ImageView checkIm, @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.bankTv = bankTv;
        this.checkIm = checkIm;
        this.root = root;
    }

    @NonNull
    public static BankItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bank_tv;
            TextView bankTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bankTv == null) {
                break missingId;
            }

            id = R.id.check_im;
            ImageView checkIm = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (checkIm == null) {
                break missingId;
            }

            // The root is cast only after both lookups pass, so a missing child is reported before
            // a wrong root type could throw ClassCastException.
            ConstraintLayout root = (ConstraintLayout) rootView;

            return new BankItemBinding(root, bankTv, checkIm, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
