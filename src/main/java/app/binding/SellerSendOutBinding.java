/*
 * Gives typed, final references to the views of the seller send-out layout, so screen code can
 * read and update them without doing its own lookups. The two inflate overloads create the view
 * tree from the layout resource and pass it to bind. Bind finds each required child by ID in a
 * fixed order, wraps the included loading layout in its own HomeProgressBinding, then calls the
 * constructor with all of them in parameter order. If any ID is absent, bind stops at the first
 * miss and throws a NullPointerException naming that ID, so it never returns a partly filled
 * binding. The references are set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;

/**
 * Instances come from bind or inflate. The constructor is public but does no lookup or checking of
 * its own.
 */
public final class SellerSendOutBinding {

    /**
     * The same ConstraintLayout object as rootLayout, because bind passes the cast root view for
     * both. getRoot returns it.
     */
    public final ConstraintLayout root;
    public final ImageView addressArrow;
    public final TextView addressInfoTitle;
    public final ImageView backImage;
    public final ConstraintLayout bottomLayout;
    public final TextView bottomTip;
    public final TextView changeAddressText;
    public final TextView confirmButton;
    public final TextView discountOne;
    public final TextView discountTwo;
    /** The SF courier discount badge. */
    public final TextView sfDiscountText;
    /** The JD courier discount badge. */
    public final TextView jdDiscountText;
    /** The block of the sender address rows, shown for express and platform delivery. */
    public final ConstraintLayout addressContainer;
    /**
     * Nothing in this class reads, listens to or sets the text of this field.
     */
    public final EditText etKeyword;
    /**
     * Holds the view whose ID is R.id.line. It stays a plain View because bind does not cast it,
     * so a view of any type with that ID is accepted.
     */
    public final View divider;
    /**
     * This is a nested binding built over the included loading layout, not a view. The included
     * views are reached through it.
     */
    public final HomeProgressBinding loadingLayout;
    /**
     * A ConstraintLayout Group, like noInputGroup, reservationGroup and userAddressGroup. Changing
     * its visibility also changes the visibility of the views it references in the layout, so one
     * call can show or hide several views together.
     */
    public final Group locationGroup;
    public final ImageView locationImage;
    public final TextView locationText;
    public final ImageView logCheckedBack;
    /**
     * Like divider, this is kept as an uncast View, so the layout may use any view type for this
     * ID.
     */
    public final View logCheckedLine;
    public final ConstraintLayout logLayout;
    public final ImageView logMinLeftBack;
    public final ImageView logMinRightBack;
    public final TextView logOneText;
    public final TextView logThreeText;
    public final TextView logTipText;
    public final TextView logTitle;
    public final TextView logTwoText;
    /**
     * Same object as root, so the two names can be used interchangeably.
     */
    public final ConstraintLayout rootLayout;
    public final Group noInputGroup;
    public final Group reservationGroup;
    public final ImageView scanImage;
    public final NestedScrollView scrollView;
    /**
     * Bind sets no adapter on this list, so it shows items only once the caller supplies one.
     */
    public final RecyclerView sendAddressRecycler;
    public final ConstraintLayout sendInfoLayout;
    public final TextView sendInfoTitle;
    public final TextView sendTitle;
    public final TextView sendWayContent;
    public final ConstraintLayout sendWayLayout;
    public final TextView sendWayTitle;
    public final TextView timeContent;
    public final ImageView timePickArrow;
    public final TextView timePickText;
    public final TextView tipContent;
    public final TextView tipContentFour;
    public final TextView tipContentThree;
    public final TextView tipContentTwo;
    public final TextView tipTitle;
    public final TextView title;
    public final ConstraintLayout titleLayout;
    public final Group userAddressGroup;
    public final TextView wayOneText;
    public final TextView wayTwoText;

    /**
     * Arguments are stored purely by position, and many neighbouring parameters share a type, such
     * as the runs of TextView. A swapped pair still compiles, so bind's argument list must follow
     * this exact order.
     */
    public SellerSendOutBinding(
            ConstraintLayout root,
            ImageView addressArrow,
            TextView addressInfoTitle,
            ImageView backImage,
            ConstraintLayout bottomLayout,
            TextView bottomTip,
            TextView changeAddressText,
            TextView confirmButton,
            TextView discountOne,
            TextView discountTwo,
            TextView sfDiscountText,
            TextView jdDiscountText,
            ConstraintLayout addressContainer,
            EditText etKeyword,
            View divider,
            HomeProgressBinding loadingLayout,
            Group locationGroup,
            ImageView locationImage,
            TextView locationText,
            ImageView logCheckedBack,
            View logCheckedLine,
            ConstraintLayout logLayout,
            ImageView logMinLeftBack,
            ImageView logMinRightBack,
            TextView logOneText,
            TextView logThreeText,
            TextView logTipText,
            TextView logTitle,
            TextView logTwoText,
            ConstraintLayout rootLayout,
            Group noInputGroup,
            Group reservationGroup,
            ImageView scanImage,
            NestedScrollView scrollView,
            RecyclerView sendAddressRecycler,
            ConstraintLayout sendInfoLayout,
            TextView sendInfoTitle,
            TextView sendTitle,
            TextView sendWayContent,
            ConstraintLayout sendWayLayout,
            TextView sendWayTitle,
            TextView timeContent,
            ImageView timePickArrow,
            TextView timePickText,
            TextView tipContent,
            TextView tipContentFour,
            TextView tipContentThree,
            TextView tipContentTwo,
            TextView tipTitle,
            TextView title,
            ConstraintLayout titleLayout,
            Group userAddressGroup,
            TextView wayOneText,
            TextView wayTwoText) {
        // No argument is checked here. Bind guarantees each one is non-null, but a direct caller
        // of the constructor could leave any field null.
        this.root = root;
        this.addressArrow = addressArrow;
        this.addressInfoTitle = addressInfoTitle;
        this.backImage = backImage;
        this.bottomLayout = bottomLayout;
        this.bottomTip = bottomTip;
        this.changeAddressText = changeAddressText;
        this.confirmButton = confirmButton;
        this.discountOne = discountOne;
        this.discountTwo = discountTwo;
        this.sfDiscountText = sfDiscountText;
        this.jdDiscountText = jdDiscountText;
        this.addressContainer = addressContainer;
        this.etKeyword = etKeyword;
        this.divider = divider;
        this.loadingLayout = loadingLayout;
        this.locationGroup = locationGroup;
        this.locationImage = locationImage;
        this.locationText = locationText;
        this.logCheckedBack = logCheckedBack;
        this.logCheckedLine = logCheckedLine;
        this.logLayout = logLayout;
        this.logMinLeftBack = logMinLeftBack;
        this.logMinRightBack = logMinRightBack;
        this.logOneText = logOneText;
        this.logThreeText = logThreeText;
        this.logTipText = logTipText;
        this.logTitle = logTitle;
        this.logTwoText = logTwoText;
        this.rootLayout = rootLayout;
        this.noInputGroup = noInputGroup;
        this.reservationGroup = reservationGroup;
        this.scanImage = scanImage;
        this.scrollView = scrollView;
        this.sendAddressRecycler = sendAddressRecycler;
        this.sendInfoLayout = sendInfoLayout;
        this.sendInfoTitle = sendInfoTitle;
        this.sendTitle = sendTitle;
        this.sendWayContent = sendWayContent;
        this.sendWayLayout = sendWayLayout;
        this.sendWayTitle = sendWayTitle;
        this.timeContent = timeContent;
        this.timePickArrow = timePickArrow;
        this.timePickText = timePickText;
        this.tipContent = tipContent;
        this.tipContentFour = tipContentFour;
        this.tipContentThree = tipContentThree;
        this.tipContentTwo = tipContentTwo;
        this.tipTitle = tipTitle;
        this.title = title;
        this.titleLayout = titleLayout;
        this.userAddressGroup = userAddressGroup;
        this.wayOneText = wayOneText;
        this.wayTwoText = wayTwoText;
    }

    /**
     * Returns the top-level ConstraintLayout, the view to attach or set as content once the
     * binding exists.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent and no attaching, so layout parameters on the layout's root are
     * not resolved against a container.
     */
    public static SellerSendOutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false for attaching, and the parent is used only to build layout
     * parameters; addView then attaches the root when asked. Passing attachToParent as true with a
     * null parent throws on addView.
     */
    public static SellerSendOutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_seller_send_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required view under rootView and checks each for null straight after its
     * lookup. It builds the binding only when all are present. A returned binding has every field
     * filled; otherwise a NullPointerException is thrown and nothing is returned.
     */
    public static SellerSendOutBinding bind(View rootView) {
        // Overwritten just before each lookup, so when a break leaves the block it holds the ID of
        // the first view that was not found.
        int id;
        // Labelled block: any absent view breaks out of it and skips the return, landing on the
        // throw after the block.
        missingId:
        {
            // Lookups run in this fixed order, and the order decides which ID is reported. If both
            // address_arrow and title were absent, the message would name address_arrow, because
            // it is checked first and the rest are never reached.
            id = R.id.address_arrow;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when no view there has the ID.
            ImageView addressArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (addressArrow == null) {
                break missingId;
            }

            id = R.id.address_info_title;
            TextView addressInfoTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (addressInfoTitle == null) {
                break missingId;
            }

            id = R.id.back_image;
            ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            ConstraintLayout bottomLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.bottom_tip;
            TextView bottomTip = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomTip == null) {
                break missingId;
            }

            id = R.id.change_address_text;
            TextView changeAddressText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (changeAddressText == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.discount_one;
            TextView discountOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (discountOne == null) {
                break missingId;
            }

            id = R.id.discount_two;
            TextView discountTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (discountTwo == null) {
                break missingId;
            }

            id = R.id.sf_discount_text;
            TextView sfDiscountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sfDiscountText == null) {
                break missingId;
            }

            id = R.id.jd_discount_text;
            TextView jdDiscountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (jdDiscountText == null) {
                break missingId;
            }

            id = R.id.address_container;
            ConstraintLayout addressContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (addressContainer == null) {
                break missingId;
            }

            // Cast to EditText. A view with this ID but of another type raises ClassCastException
            // instead of the missing-view exception, because only null is checked.
            id = R.id.et_keyword;
            EditText etKeyword = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etKeyword == null) {
                break missingId;
            }

            // The local is called line and is passed in the divider position of the constructor.
            id = R.id.line;
            View line = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            // Found as a plain View first, so the absence check works the same as for every other
            // lookup. Only then is it handed to HomeProgressBinding.bind.
            View loadingLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            // The nested binding, not the raw view, is what the loadingLayout field receives.
            HomeProgressBinding binding = HomeProgressBinding.bind(loadingLayout);

            // Group lookups go through findChildViewById like ordinary views, because a Group is
            // itself a View placed in the ConstraintLayout.
            id = R.id.location_group;
            Group locationGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (locationGroup == null) {
                break missingId;
            }

            id = R.id.location_image;
            ImageView locationImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (locationImage == null) {
                break missingId;
            }

            id = R.id.location_text;
            TextView locationText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.log_checked_back;
            ImageView logCheckedBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logCheckedBack == null) {
                break missingId;
            }

            id = R.id.log_checked_line;
            View logCheckedLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logCheckedLine == null) {
                break missingId;
            }

            id = R.id.log_layout;
            ConstraintLayout logLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logLayout == null) {
                break missingId;
            }

            id = R.id.log_min_left_back;
            ImageView logMinLeftBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logMinLeftBack == null) {
                break missingId;
            }

            id = R.id.log_min_right_back;
            ImageView logMinRightBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logMinRightBack == null) {
                break missingId;
            }

            id = R.id.log_one_text;
            TextView logOneText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logOneText == null) {
                break missingId;
            }

            id = R.id.log_three_text;
            TextView logThreeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logThreeText == null) {
                break missingId;
            }

            id = R.id.log_tip_text;
            TextView logTipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logTipText == null) {
                break missingId;
            }

            id = R.id.log_title;
            TextView logTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logTitle == null) {
                break missingId;
            }

            id = R.id.log_two_text;
            TextView logTwoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logTwoText == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
            // ClassCastException here, but only when every earlier lookup succeeded, because an
            // absent view above breaks out first.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.no_input_group;
            Group noInputGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noInputGroup == null) {
                break missingId;
            }

            id = R.id.reservation_group;
            Group reservationGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (reservationGroup == null) {
                break missingId;
            }

            id = R.id.scan_image;
            ImageView scanImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scanImage == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.send_address_recycler;
            RecyclerView sendAddressRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sendAddressRecycler == null) {
                break missingId;
            }

            id = R.id.send_info_layout;
            ConstraintLayout sendInfoLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sendInfoLayout == null) {
                break missingId;
            }

            id = R.id.send_info_title;
            TextView sendInfoTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sendInfoTitle == null) {
                break missingId;
            }

            id = R.id.send_title;
            TextView sendTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sendTitle == null) {
                break missingId;
            }

            id = R.id.send_way_content;
            TextView sendWayContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sendWayContent == null) {
                break missingId;
            }

            // sendWayLayout is a ConstraintLayout below the root. Views inside it are still found
            // from rootView, because the search goes through the whole tree under the root's
            // children.
            id = R.id.send_way_layout;
            ConstraintLayout sendWayLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sendWayLayout == null) {
                break missingId;
            }

            id = R.id.send_way_title;
            TextView sendWayTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sendWayTitle == null) {
                break missingId;
            }

            id = R.id.time_content;
            TextView timeContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (timeContent == null) {
                break missingId;
            }

            id = R.id.time_pick_arrow;
            ImageView timePickArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (timePickArrow == null) {
                break missingId;
            }

            id = R.id.time_pick_text;
            TextView timePickText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (timePickText == null) {
                break missingId;
            }

            id = R.id.tip_content;
            TextView tipContent = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tipContent == null) {
                break missingId;
            }

            // tipContentFour is looked up before tipContentThree and tipContentTwo, following the
            // constructor's order rather than numeric order. The order only affects which ID an
            // absent view reports.
            id = R.id.tip_content_four;
            TextView tipContentFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tipContentFour == null) {
                break missingId;
            }

            id = R.id.tip_content_three;
            TextView tipContentThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tipContentThree == null) {
                break missingId;
            }

            id = R.id.tip_content_two;
            TextView tipContentTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tipContentTwo == null) {
                break missingId;
            }

            id = R.id.tip_title;
            TextView tipTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tipTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_layout;
            ConstraintLayout titleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // Required like every other lookup, so a layout that drops this group cannot be bound
            // at all.
            id = R.id.user_address_group;
            Group userAddressGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (userAddressGroup == null) {
                break missingId;
            }

            id = R.id.way_one_text;
            TextView wayOneText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (wayOneText == null) {
                break missingId;
            }

            // The final check. Reaching the return below means every lookup in the block returned
            // a non-null view.
            id = R.id.way_two_text;
            TextView wayTwoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (wayTwoText == null) {
                break missingId;
            }

            // Arguments follow the constructor's order: rootLayout fills both the root and
            // rootLayout slots, line fills divider, and binding, the nested HomeProgressBinding,
            // fills loadingLayout.
            return new SellerSendOutBinding(
                    rootLayout,
                    addressArrow,
                    addressInfoTitle,
                    backImage,
                    bottomLayout,
                    bottomTip,
                    changeAddressText,
                    confirmButton,
                    discountOne,
                    discountTwo,
                    sfDiscountText,
                    jdDiscountText,
                    addressContainer,
                    etKeyword,
                    line,
                    binding,
                    locationGroup,
                    locationImage,
                    locationText,
                    logCheckedBack,
                    logCheckedLine,
                    logLayout,
                    logMinLeftBack,
                    logMinRightBack,
                    logOneText,
                    logThreeText,
                    logTipText,
                    logTitle,
                    logTwoText,
                    rootLayout,
                    noInputGroup,
                    reservationGroup,
                    scanImage,
                    scrollView,
                    sendAddressRecycler,
                    sendInfoLayout,
                    sendInfoTitle,
                    sendTitle,
                    sendWayContent,
                    sendWayLayout,
                    sendWayTitle,
                    timeContent,
                    timePickArrow,
                    timePickText,
                    tipContent,
                    tipContentFour,
                    tipContentThree,
                    tipContentTwo,
                    tipTitle,
                    title,
                    titleLayout,
                    userAddressGroup,
                    wayOneText,
                    wayTwoText);
        }
        // Reached only through a break. getResourceName turns the stored int ID into its full
        // resource name, of the form package:id/entry; for example, an absent way_two_text yields
        // a name ending in id/way_two_text.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so the caller receives no binding at all rather than
        // one with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
