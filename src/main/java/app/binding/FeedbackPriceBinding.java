/*
 * Binds the views of the feedback-and-price popup layout into one object of final references.
 * inflate builds the layout, optionally adds it to a parent, and passes it to bind, which resolves
 * each required child by id and throws a NullPointerException naming the first one absent. The top
 * view is not looked up but taken from the view passed to bind and stored twice, as root and as
 * container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;

public final class FeedbackPriceBinding {
    public final ConstraintLayout root;

    public final View bg;

    public final TextView btnCancel;

    public final TextView btnConfirm;

    public final ConstraintLayout container;

    public final TextView currencySymbol;

    public final EditText etFeedback;

    public final EditText etPrice;

    public final TextView redTag;

    public final TextView redTag2;

    public final TextView tvFeedbackCount;

    public final TextView tvFeedbackLabel;

    public final TextView tvPriceLabel;

    public final TextView tvTitle;

    /**
     * root and container are separate parameters, but bind passes the same ConstraintLayout for
     * both.
     */
    public FeedbackPriceBinding(ConstraintLayout root, View bg, TextView btnCancel,
            TextView btnConfirm, ConstraintLayout container, TextView currencySymbol,
            EditText etFeedback, EditText etPrice, TextView redTag, TextView redTag2,
            TextView tvFeedbackCount, TextView tvFeedbackLabel, TextView tvPriceLabel,
            TextView tvTitle) {
        this.root = root;
        this.bg = bg;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.container = container;
        this.currencySymbol = currencySymbol;
        this.etFeedback = etFeedback;
        this.etPrice = etPrice;
        this.redTag = redTag;
        this.redTag2 = redTag2;
        this.tvFeedbackCount = tvFeedbackCount;
        this.tvFeedbackLabel = tvFeedbackLabel;
        this.tvPriceLabel = tvPriceLabel;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Convenience form with no parent: the layout is created detached and gets no layout params
     * from a parent.
     */
    @NonNull
    public static FeedbackPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackPriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the popup layout itself; with attachToParent
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.pop_window_feedback_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackPriceBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the error path with id still set to the missing view's id;
        // the order decides which id is reported when several are absent.
        missingId: {
            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // No lookup is needed because the container is the root view itself; the cast throws
            // ClassCastException if rootView is not a ConstraintLayout, and because it runs before
            // the later lookups, such a view fails here even when later ids are also missing.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.currency_symbol;
            TextView currencySymbol = ViewBindings.findChildViewById(rootView, id);
            if (currencySymbol == null) {
                break missingId;
            }

            id = R.id.et_feedback;
            EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
            if (etFeedback == null) {
                break missingId;
            }

            id = R.id.et_price;
            EditText etPrice = ViewBindings.findChildViewById(rootView, id);
            if (etPrice == null) {
                break missingId;
            }

            id = R.id.red_tag;
            TextView redTag = ViewBindings.findChildViewById(rootView, id);
            if (redTag == null) {
                break missingId;
            }

            id = R.id.red_tag2;
            TextView redTag2 = ViewBindings.findChildViewById(rootView, id);
            if (redTag2 == null) {
                break missingId;
            }

            id = R.id.tv_feedback_count;
            TextView tvFeedbackCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackCount == null) {
                break missingId;
            }

            id = R.id.tv_feedback_label;
            TextView tvFeedbackLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackLabel == null) {
                break missingId;
            }

            id = R.id.tv_price_label;
            TextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // container appears twice, filling both the root and the container fields.
            return new FeedbackPriceBinding(container, bg, btnCancel, btnConfirm, container, currencySymbol, etFeedback, etPrice, redTag, redTag2, tvFeedbackCount, tvFeedbackLabel, tvPriceLabel, tvTitle);
        }
        // Only reached by a break, so id is one of the looked-up child ids, never the root's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
