/*
 * Gives typed access to every required view of the activity_identify_info layout. A caller gets an
 * instance either from bind, on a tree it already has, or from inflate, which builds the tree and
 * then calls bind. bind looks up thirty-one children by id in a fixed order, each null check
 * nested inside the one before, so a lookup runs only after all earlier ones succeeded. One of
 * those children is wrapped in a nested HomeProgressBinding instead of being stored as a plain
 * view. The root is stored twice. After construction the object holds only final fields and does
 * no further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dh.auction.R;
import com.dh.auction.view.DashLineView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBindings;

public final class IdentifyInfoBinding {
    /**
     * This is the root view that bind received, cast to ConstraintLayout, and it is what getRoot
     * returns.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * This comes from R.id.confirm_button. It is a separate view from resultConfirmButton, which
     * bind looks up under result_confirm_button.
     */
    public final android.widget.TextView confirmButton;

    public final ImageView backImage;

    public final ImageView closeImage;

    /**
     * This is filled from R.id.id_identify_select_title_layout, whose name does not match the
     * field name, so search by that id when tracing it in the layout.
     */
    public final ConstraintLayout titleLayout;

    public final TextView titleText;

    public final ConstraintLayout innerLayout;

    /**
     * The three EditText fields (numEdit, infoEdit, primaryPhoneEdit) are declared as EditText, so
     * a view of another type under their ids makes the cast in bind throw ClassCastException.
     */
    public final EditText numEdit;

    public final ConstraintLayout numLayout;

    public final TextView numText;

    public final TextView numTip;

    public final TextView oneStepNum;

    public final TextView twoStepNum;

    public final EditText infoEdit;

    public final ConstraintLayout infoLayout;

    public final TextView infoText;

    public final TextView infoTip;

    public final ConstraintLayout innerInputLayout;

    public final ConstraintLayout innerResultLayout;

    /**
     * This is a nested binding, not a view. bind finds the child at R.id.loading_layout and passes
     * it to HomeProgressBinding.bind, which does its own lookups under that child.
     */
    public final HomeProgressBinding loadingLayout;

    /**
     * This is the same instance as rootLayout. bind passes the cast root view for both fields, so
     * changing one changes what the other reads.
     */
    public final ConstraintLayout mainLayout;

    public final NestedScrollView mainScroll;

    public final TextView oneStepText;

    /**
     * This is filled from R.id.primary_phone__edit, with a double underscore. The same spelling
     * applies to primaryPhoneText and R.id.primary_phone__text.
     */
    public final EditText primaryPhoneEdit;

    public final ConstraintLayout primaryPhoneLayout;

    public final TextView primaryPhoneText;

    public final ConstraintLayout progressLayout;

    /**
     * This is typed as the project's own DashLineView. If the view under R.id.progress_line is any
     * other class, the cast in bind throws ClassCastException.
     */
    public final DashLineView progressLine;

    public final TextView resultConfirmButton;

    public final TextView resultContentText;

    public final ImageView resultIcon;

    public final TextView resultTitleText;

    public final TextView twoStepText;

    /**
     * This constructor copies each argument into the field of the same name and checks nothing, so
     * it accepts nulls. bind is the path that guarantees every field is non-null.
     */
    public IdentifyInfoBinding(ConstraintLayout rootLayout, TextView confirmButton, ImageView backImage, ImageView closeImage, ConstraintLayout titleLayout, TextView titleText, ConstraintLayout innerLayout, EditText numEdit, ConstraintLayout numLayout, TextView numText, TextView numTip, TextView oneStepNum, TextView twoStepNum, EditText infoEdit, ConstraintLayout infoLayout, TextView infoText, TextView infoTip, ConstraintLayout innerInputLayout, ConstraintLayout innerResultLayout, HomeProgressBinding loadingLayout, ConstraintLayout mainLayout, NestedScrollView mainScroll, TextView oneStepText, EditText primaryPhoneEdit, ConstraintLayout primaryPhoneLayout, TextView primaryPhoneText, ConstraintLayout progressLayout, DashLineView progressLine, TextView resultConfirmButton, TextView resultContentText, ImageView resultIcon, TextView resultTitleText, TextView twoStepText) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.innerLayout = innerLayout;
        this.numEdit = numEdit;
        this.numLayout = numLayout;
        this.numText = numText;
        this.numTip = numTip;
        this.oneStepNum = oneStepNum;
        this.twoStepNum = twoStepNum;
        this.infoEdit = infoEdit;
        this.infoLayout = infoLayout;
        this.infoText = infoText;
        this.infoTip = infoTip;
        this.innerInputLayout = innerInputLayout;
        this.innerResultLayout = innerResultLayout;
        this.loadingLayout = loadingLayout;
        this.mainLayout = mainLayout;
        this.mainScroll = mainScroll;
        this.oneStepText = oneStepText;
        this.primaryPhoneEdit = primaryPhoneEdit;
        this.primaryPhoneLayout = primaryPhoneLayout;
        this.primaryPhoneText = primaryPhoneText;
        this.progressLayout = progressLayout;
        this.progressLine = progressLine;
        this.resultConfirmButton = resultConfirmButton;
        this.resultContentText = resultContentText;
        this.resultIcon = resultIcon;
        this.resultTitleText = resultTitleText;
        this.twoStepText = twoStepText;
    }

    public static IdentifyInfoBinding bind(View rootView) {
        // id is overwritten before every lookup and is not reset on failure, so the error message
        // after the nested block can name the lookup that failed.
        int id;
        id = R.id.confirm_button;
        // ViewBindings.findChildViewById searches the views under rootView and returns null when
        // nothing under it carries the id. A null here skips every later lookup and falls through
        // to the throw.
        TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (confirmButton != null) {
            id = R.id.id_back_image;
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backImage != null) {
                id = R.id.id_close_image;
                ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (closeImage != null) {
                    // The id string differs from the field name titleLayout. If the layout renames
                    // this id, only this line and the generated R class need to match.
                    id = R.id.id_identify_select_title_layout;
                    ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (titleLayout != null) {
                        id = R.id.id_identify_title_text;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = R.id.id_inner_layout;
                            ConstraintLayout innerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (innerLayout != null) {
                                id = R.id.id_num_edit;
                                EditText numEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
                                if (numEdit != null) {
                                    id = R.id.id_num_layout;
                                    ConstraintLayout numLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (numLayout != null) {
                                        id = R.id.id_num_text;
                                        TextView numText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (numText != null) {
                                            id = R.id.id_num_tip;
                                            TextView numTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (numTip != null) {
                                                id = R.id.id_one_step_num;
                                                TextView oneStepNum = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (oneStepNum != null) {
                                                    id = R.id.id_two_step_num;
                                                    TextView twoStepNum = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (twoStepNum != null) {
                                                        id = R.id.info_edit;
                                                        EditText infoEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                        if (infoEdit != null) {
                                                            id = R.id.info_layout;
                                                            ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (infoLayout != null) {
                                                                id = R.id.info_text;
                                                                TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (infoText != null) {
                                                                    id = R.id.info_tip;
                                                                    TextView infoTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (infoTip != null) {
                                                                        id = R.id.inner_input_layout;
                                                                        ConstraintLayout innerInputLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (innerInputLayout != null) {
                                                                            id = R.id.inner_result_layout;
                                                                            ConstraintLayout innerResultLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (innerResultLayout != null) {
                                                                                id = R.id.loading_layout;
                                                                                // This child is fetched as a plain View because it
                                                                                // is handed to HomeProgressBinding.bind, not cast
                                                                                // here. If that nested bind finds a view missing,
                                                                                // its own exception escapes from this method instead
                                                                                // of the message below.
                                                                                View viewLoadingLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                if (viewLoadingLayout != null) {
                                                                                    HomeProgressBinding loadingLayout = HomeProgressBinding.bind(viewLoadingLayout);

                                                                                    // The root is cast here, in the middle of the chain,
                                                                                    // so a root that is not a ConstraintLayout fails
                                                                                    // with ClassCastException only after the first
                                                                                    // nineteen lookups have succeeded.
                                                                                    ConstraintLayout mainLayout = (ConstraintLayout) rootView;

                                                                                    id = R.id.main_scroll;
                                                                                    NestedScrollView mainScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (mainScroll != null) {
                                                                                        id = R.id.one_step_text;
                                                                                        TextView oneStepText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (oneStepText != null) {
                                                                                            // Note the double underscore in primary_phone__edit.
                                                                                            // This lookup uses R.id.primary_phone__edit, and the
                                                                                            // one for primaryPhoneText further down uses
                                                                                            // R.id.primary_phone__text.
                                                                                            id = R.id.primary_phone__edit;
                                                                                            EditText primaryPhoneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (primaryPhoneEdit != null) {
                                                                                                id = R.id.primary_phone_layout;
                                                                                                ConstraintLayout primaryPhoneLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (primaryPhoneLayout != null) {
                                                                                                    id = R.id.primary_phone__text;
                                                                                                    TextView primaryPhoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (primaryPhoneText != null) {
                                                                                                        id = R.id.progress_layout;
                                                                                                        ConstraintLayout progressLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (progressLayout != null) {
                                                                                                            id = R.id.progress_line;
                                                                                                            DashLineView progressLine = (DashLineView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (progressLine != null) {
                                                                                                                id = R.id.result_confirm_button;
                                                                                                                TextView resultConfirmButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (resultConfirmButton != null) {
                                                                                                                    id = R.id.result_content_text;
                                                                                                                    TextView resultContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (resultContentText != null) {
                                                                                                                        id = R.id.result_icon;
                                                                                                                        ImageView resultIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (resultIcon != null) {
                                                                                                                            id = R.id.result_title_text;
                                                                                                                            TextView resultTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (resultTitleText != null) {
                                                                                                                                id = R.id.two_step_text;
                                                                                                                                TextView twoStepText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (twoStepText != null) {
                                                                                                                                    // This line is reached only when all thirty-one
                                                                                                                                    // lookups returned non-null. rootView is cast again
                                                                                                                                    // here for the first parameter, and the mainLayout
                                                                                                                                    // local holds the same object.
                                                                                                                                    return new IdentifyInfoBinding((ConstraintLayout) rootView, confirmButton, backImage, closeImage, titleLayout, titleText, innerLayout, numEdit, numLayout, numText, numTip, oneStepNum, twoStepNum, infoEdit, infoLayout, infoText, infoTip, innerInputLayout, innerResultLayout, loadingLayout, mainLayout, mainScroll, oneStepText, primaryPhoneEdit, primaryPhoneLayout, primaryPhoneText, progressLayout, progressLine, resultConfirmButton, resultContentText, resultIcon, resultTitleText, twoStepText);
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
        // getResourceName turns the numeric id into its full package:type/name form. For example,
        // if the first seventeen lookups succeed and inner_input_layout is missing, id equals
        // R.id.inner_input_layout and the message ends with that full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This overload passes a null parent and false, so the new tree is not attached anywhere. The
     * inflater also has no parent to resolve the root's layout parameters against.
     */
    public static IdentifyInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because parent.addView is called on it
     * directly.
     */
    public static IdentifyInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Passing parent still lets it build layout
        // parameters suited to that parent, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_identify_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing view is reported only after the root
        // has already been added to parent.
        return bind(root);
    }

    /**
     * This returns the field set from bind's root, the same view an inflate call produced.
     */
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
