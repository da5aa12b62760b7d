/*
 * Binds a pop-up layout with two EditText fields, a FlowViewGroup, a Group, a NestedScrollView and
 * many text views, keeping typed references to all of them. inflate builds the view from the pop
 * layout and passes it to bind. bind checks each id in turn and throws on the first that is
 * absent. The root ConstraintLayout is stored twice, as rootView and rootLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.dh.auction.R;
import com.dh.auction.view.FlowViewGroup;

public final class PriceFeedbackPopBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelBt;

    @NonNull
    public final TextView confirmBt;

    /**
     * A ConstraintLayout Group applies its visibility to the views it references rather than
     * drawing anything.
     */
    @NonNull
    public final Group otherGroup;

    @NonNull
    public final TextView headOne;

    @NonNull
    public final TextView headThree;

    @NonNull
    public final TextView headTwo;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final TextView inputNum;

    /**
     * Not a separate child: bind assigns the root itself, so this field and rootView are one view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EditText priceEt;

    /**
     * Custom view class from the app; bind only checks that it is present under the reason id.
     */
    @NonNull
    public final FlowViewGroup reason;

    @NonNull
    public final EditText reasonEt;

    @NonNull
    public final TextView rmbIcon;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView signOne;

    @NonNull
    public final TextView signThree;

    @NonNull
    public final TextView signTwo;

    @NonNull
    public final TextView title;

    public PriceFeedbackPopBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull TextView cancelBt, @NonNull TextView confirmBt,
                                   @NonNull Group otherGroup, @NonNull TextView headOne,
                                   @NonNull TextView headThree, @NonNull TextView headTwo,
                                   @NonNull ConstraintLayout innerLayout, @NonNull TextView inputNum,
                                   @NonNull ConstraintLayout rootLayout, @NonNull EditText priceEt,
                                   @NonNull FlowViewGroup reason, @NonNull EditText reasonEt,
                                   @NonNull TextView rmbIcon, @NonNull NestedScrollView scrollView,
                                   @NonNull TextView signOne, @NonNull TextView signThree,
                                   @NonNull TextView signTwo, @NonNull TextView title) {
        this.rootView = rootView;
        this.cancelBt = cancelBt;
        this.confirmBt = confirmBt;
        this.otherGroup = otherGroup;
        this.headOne = headOne;
        this.headThree = headThree;
        this.headTwo = headTwo;
        this.innerLayout = innerLayout;
        this.inputNum = inputNum;
        this.rootLayout = rootLayout;
        this.priceEt = priceEt;
        this.reason = reason;
        this.reasonEt = reasonEt;
        this.rmbIcon = rmbIcon;
        this.scrollView = scrollView;
        this.signOne = signOne;
        this.signThree = signThree;
        this.signTwo = signTwo;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PriceFeedbackPopBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attachment, so the caller decides where the
        // returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PriceFeedbackPopBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while still returning the inflated root. A true attachToParent with a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.pop_price_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PriceFeedbackPopBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId:
        {
            // Checks run in alphabetical order of the id names, so the first missing view in that
            // order is the one reported. For example, with confirm_bt and title both absent, the
            // message names confirm_bt.
            id = R.id.cancel_bt;
            TextView cancelBt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cancelBt == null) {
                break missingId;
            }

            id = R.id.confirm_bt;
            TextView confirmBt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (confirmBt == null) {
                break missingId;
            }

            // The field is otherGroup but the id is group_other; renaming the view in the layout
            // requires changing this id, not the field name.
            id = R.id.group_other;
            Group otherGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (otherGroup == null) {
                break missingId;
            }

            id = R.id.head_one;
            TextView headOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headOne == null) {
                break missingId;
            }

            id = R.id.head_three;
            TextView headThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headThree == null) {
                break missingId;
            }

            id = R.id.head_two;
            TextView headTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headTwo == null) {
                break missingId;
            }

            id = R.id.inner_layout;
            ConstraintLayout innerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = R.id.input_num;
            TextView inputNum = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (inputNum == null) {
                break missingId;
            }

            // Taken from the root cast without a lookup. If the root is another type, this fails
            // with ClassCastException rather than the missing-view message, and only after the
            // eight lookups above have passed.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // The cast requires an EditText or a subclass; a plain TextView under price_et would
            // throw ClassCastException.
            id = R.id.price_et;
            EditText priceEt = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (priceEt == null) {
                break missingId;
            }

            id = R.id.reason;
            FlowViewGroup reason = (FlowViewGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (reason == null) {
                break missingId;
            }

            id = R.id.reason_et;
            EditText reasonEt = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (reasonEt == null) {
                break missingId;
            }

            id = R.id.rmb_icon;
            TextView rmbIcon = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rmbIcon == null) {
                break missingId;
            }

            // The id is scroll_v though the field is scrollView. The view is cast to
            // NestedScrollView, so a plain ScrollView with that id would not pass.
            id = R.id.scroll_v;
            NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sign_one;
            TextView signOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (signOne == null) {
                break missingId;
            }

            id = R.id.sign_three;
            TextView signThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (signThree == null) {
                break missingId;
            }

            id = R.id.sign_two;
            TextView signTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (signTwo == null) {
                break missingId;
            }

            // title is the last check, so any earlier missing id is reported before it.
            id = R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView and rootLayout receive the same root object. The nineteen arguments must
            // stay in parameter order, because many share the TextView type.
            return new PriceFeedbackPopBinding((ConstraintLayout) rootView, cancelBt, confirmBt,
                    otherGroup, headOne, headThree, headTwo, innerLayout, inputNum, rootLayout,
                    priceEt, reason, reasonEt, rmbIcon, scrollView, signOne, signThree, signTwo,
                    title);
        }
        // getResourceName turns the int id back into its package:type/entry name so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
