/*
 * Gives typed access to every required view of the activity_quick_issue layout. It is built by
 * bind from an existing tree or by inflate, which creates that tree and then calls bind. bind
 * checks twenty-two children in a fixed nested order and stops at the first missing one. The child
 * at loading_layout becomes a nested HomeProgressBinding, and the root fills both rootLayout and
 * mainLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.view.AuctionCheckedBox;
import com.dh.auction.view.RoundRectImageView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class QuickIssueBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView backImage;

    /**
     * This is cast to the project's RoundRectImageView, so the view under R.id.banner_image must
     * be of that class or bind throws ClassCastException.
     */
    public final RoundRectImageView bannerImage;

    public final ConstraintLayout bottomLayout;

    /**
     * This is cast to the project's AuctionCheckedBox type. A plain CheckBox under R.id.check_box
     * would make bind throw ClassCastException.
     */
    public final AuctionCheckedBox checkBox;

    public final TextView confirmButton;

    public final TextView confirmText;

    /**
     * This is filled from R.id.content, not from a content_text id, while contentLayout comes from
     * R.id.content_layout.
     */
    public final TextView contentText;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout countLayout;

    /**
     * This is a nested binding made by HomeProgressBinding.bind from the view under
     * R.id.loading_layout, not a view found directly.
     */
    public final HomeProgressBinding loadingLayout;

    /**
     * This holds the same object as rootLayout; bind supplies the cast root for both.
     */
    public final ConstraintLayout mainLayout;

    public final ImageView noticeArrow;

    public final ConstraintLayout noticeLayout;

    /**
     * This is filled from R.id.notice_tv. Likewise numEdit and priceEdit come from R.id.num_et and
     * R.id.price_et, so the ids do not follow the field names.
     */
    public final TextView noticeText;

    public final EditText numEdit;

    public final TextView numTitle;

    public final TextView numUnit;

    public final EditText priceEdit;

    public final TextView priceTitle;

    public final TextView priceUnit;

    public final TextView protocolText;

    /**
     * This is filled from R.id.title, and titleImage from R.id.title_image.
     */
    public final TextView titleText;

    public final ImageView titleImage;

    /**
     * This constructor assigns each argument to the matching field without any checks. Only bind
     * guarantees that every field is non-null.
     */
    public QuickIssueBinding(ConstraintLayout rootLayout, ImageView backImage, RoundRectImageView bannerImage, ConstraintLayout bottomLayout, AuctionCheckedBox checkBox, TextView confirmButton, TextView confirmText, TextView contentText, ConstraintLayout contentLayout, ConstraintLayout countLayout, HomeProgressBinding loadingLayout, ConstraintLayout mainLayout, ImageView noticeArrow, ConstraintLayout noticeLayout, TextView noticeText, EditText numEdit, TextView numTitle, TextView numUnit, EditText priceEdit, TextView priceTitle, TextView priceUnit, TextView protocolText, TextView titleText, ImageView titleImage) {
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.bannerImage = bannerImage;
        this.bottomLayout = bottomLayout;
        this.checkBox = checkBox;
        this.confirmButton = confirmButton;
        this.confirmText = confirmText;
        this.contentText = contentText;
        this.contentLayout = contentLayout;
        this.countLayout = countLayout;
        this.loadingLayout = loadingLayout;
        this.mainLayout = mainLayout;
        this.noticeArrow = noticeArrow;
        this.noticeLayout = noticeLayout;
        this.noticeText = noticeText;
        this.numEdit = numEdit;
        this.numTitle = numTitle;
        this.numUnit = numUnit;
        this.priceEdit = priceEdit;
        this.priceTitle = priceTitle;
        this.priceUnit = priceUnit;
        this.protocolText = protocolText;
        this.titleText = titleText;
        this.titleImage = titleImage;
    }

    public static QuickIssueBinding bind(View rootView) {
        // id holds the lookup in progress. When a lookup returns null, the nesting below exits
        // with id still set to that lookup's id, which the error message then reports.
        int id;
        id = R.id.back_image;
        // Each cast assumes the layout declares the view with this type. If the type differs, the
        // cast throws ClassCastException instead of the missing-view exception.
        ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backImage != null) {
            id = R.id.banner_image;
            RoundRectImageView bannerImage = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
            if (bannerImage != null) {
                id = R.id.bottom_layout;
                ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (bottomLayout != null) {
                    id = R.id.check_box;
                    AuctionCheckedBox checkBox = (AuctionCheckedBox) ViewBindings.findChildViewById(rootView, id);
                    if (checkBox != null) {
                        id = R.id.confirm_button;
                        TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (confirmButton != null) {
                            id = R.id.confirm_text;
                            TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (confirmText != null) {
                                // This lookup uses R.id.content for the TextView stored as
                                // contentText, which is easy to confuse with R.id.content_layout
                                // on the next lookup.
                                id = R.id.content;
                                TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (contentText != null) {
                                    id = R.id.content_layout;
                                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (contentLayout != null) {
                                        id = R.id.count_layout;
                                        ConstraintLayout countLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (countLayout != null) {
                                            id = R.id.loading_layout;
                                            // The loading child is taken as a plain View and
                                            // passed to HomeProgressBinding.bind. If that nested
                                            // bind cannot find one of its own views, the exception
                                            // comes from there, not from the message at the end of
                                            // this method.
                                            View viewLoadingLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (viewLoadingLayout != null) {
                                                HomeProgressBinding loadingLayout = HomeProgressBinding.bind(viewLoadingLayout);

                                                // The root cast happens only after the first ten
                                                // lookups succeed, so a root that is not a
                                                // ConstraintLayout is reported late, as a
                                                // ClassCastException.
                                                ConstraintLayout mainLayout = (ConstraintLayout) rootView;

                                                id = R.id.notice_arrow;
                                                ImageView noticeArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (noticeArrow != null) {
                                                    id = R.id.notice_layout;
                                                    ConstraintLayout noticeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (noticeLayout != null) {
                                                        id = R.id.notice_tv;
                                                        TextView noticeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (noticeText != null) {
                                                            id = R.id.num_et;
                                                            EditText numEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                            if (numEdit != null) {
                                                                id = R.id.num_title;
                                                                TextView numTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (numTitle != null) {
                                                                    id = R.id.num_unit;
                                                                    TextView numUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (numUnit != null) {
                                                                        id = R.id.price_et;
                                                                        EditText priceEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                        if (priceEdit != null) {
                                                                            id = R.id.price_title;
                                                                            TextView priceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (priceTitle != null) {
                                                                                id = R.id.price_unit;
                                                                                TextView priceUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (priceUnit != null) {
                                                                                    id = R.id.protocol_text;
                                                                                    TextView protocolText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (protocolText != null) {
                                                                                        id = R.id.title;
                                                                                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (titleText != null) {
                                                                                            id = R.id.title_image;
                                                                                            ImageView titleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (titleImage != null) {
                                                                                                // This line is reached only when all twenty-two
                                                                                                // lookups succeeded. rootView is cast again here,
                                                                                                // giving the same instance as mainLayout.
                                                                                                return new QuickIssueBinding((ConstraintLayout) rootView, backImage, bannerImage, bottomLayout, checkBox, confirmButton, confirmText, contentText, contentLayout, countLayout, loadingLayout, mainLayout, noticeArrow, noticeLayout, noticeText, numEdit, numTitle, numUnit, priceEdit, priceTitle, priceUnit, protocolText, titleText, titleImage);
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
        // For example, if everything through price_unit is found but protocol_text is missing, id
        // equals R.id.protocol_text, and getResourceName gives its full package:id/protocol_text
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This overload inflates with no parent and no attaching. The caller places the returned root
     * itself, for instance by passing getRoot to a content view.
     */
    public static QuickIssueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, because addView is called on it
     * without a check.
     */
    public static QuickIssueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater. parent only supplies layout parameters here,
        // and the manual addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_quick_issue, parent, false);
        // bind is called after this attach, so if a view is missing the exception is thrown with
        // the root already added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * This returns the view bind received as its root, which is the same object as mainLayout.
     */
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
