/*
 * Wraps the activity_auction_discuss_list layout in one object that keeps a typed reference to
 * each view the screen works with, so callers read fields instead of repeating lookups. inflate
 * builds the view tree from the layout and hands its root to bind. bind finds every required id
 * beneath that root, casts each view to its declared type and passes them all to the constructor.
 * Two included sub-layouts are wrapped in their own HomeProgressBinding and EmptyListBinding. If a
 * required view is absent, bind stops at the first one and throws a NullPointerException naming
 * that id, so it never returns a partly filled instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.AuctionDiscussRadioGroup;
import com.dh.auction.view.AuctionOrderTabLayout;
import com.dh.auction.view.MySmartRefreshLayout;

/**
 * Every field is final and set once in the constructor, and bind calls the constructor only after
 * each lookup has returned a view, so no field of an instance that bind returns is null.
 */
public final class AuctionDiscussListBinding {
    /**
     * Top view of the inflated layout; bind casts it to ConstraintLayout, so a layout whose top
     * element is another type fails with ClassCastException.
     */
    public final ConstraintLayout rootView;

    public final ImageView backImage;

    public final View bottomView;

    /**
     * Holds the same object as rootView, because bind assigns the cast root here instead of
     * looking up a child id.
     */
    public final ConstraintLayout contentLayout;

    public final RecyclerView recyclerView;

    public final MySmartRefreshLayout refreshLayout;

    public final ConstraintLayout titleLayout;

    public final TextView titleText;

    public final AuctionOrderTabLayout typeLayout;

    public final TextView checkedCountText;

    public final ConstraintLayout checkAllBottomLayout;

    public final Button checkAllButton;

    public final CheckBox checkAllCheckBox;

    public final Button checkAllDisagreeButton;

    public final NestedScrollView defaultScrollLayout;

    public final ImageView listSearchImage;

    public final RecyclerView sellerTypeRecycler;

    public final TextView paramsRecordText;

    public final AuctionDiscussRadioGroup paramsSelector;

    /**
     * Nested binding for the included progress sub-layout, built by handing the included view to
     * HomeProgressBinding.bind.
     */
    public final HomeProgressBinding progressLayout;

    /**
     * Nested binding for the included empty-list sub-layout, built by handing the included view to
     * EmptyListBinding.bind.
     */
    public final EmptyListBinding defaultLayout;

    public final ImageView recordImage;

    public final ConstraintLayout recordLayout;

    public final ImageView serviceImage;

    /**
     * Stores each reference as given, with no null or type checks; bind is the path that ensures
     * every view is present before this runs.
     */
    public AuctionDiscussListBinding(ConstraintLayout rootView,
            ImageView backImage, View bottomView,
            ConstraintLayout contentLayout, RecyclerView recyclerView,
            MySmartRefreshLayout refreshLayout, ConstraintLayout titleLayout,
            TextView titleText, AuctionOrderTabLayout typeLayout,
            TextView checkedCountText, ConstraintLayout checkAllBottomLayout,
            Button checkAllButton, CheckBox checkAllCheckBox,
            Button checkAllDisagreeButton, NestedScrollView defaultScrollLayout,
            ImageView listSearchImage, RecyclerView sellerTypeRecycler,
            TextView paramsRecordText, AuctionDiscussRadioGroup paramsSelector,
            HomeProgressBinding progressLayout, EmptyListBinding defaultLayout,
            ImageView recordImage, ConstraintLayout recordLayout,
            ImageView serviceImage) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.bottomView = bottomView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.typeLayout = typeLayout;
        this.checkedCountText = checkedCountText;
        this.checkAllBottomLayout = checkAllBottomLayout;
        this.checkAllButton = checkAllButton;
        this.checkAllCheckBox = checkAllCheckBox;
        this.checkAllDisagreeButton = checkAllDisagreeButton;
        this.defaultScrollLayout = defaultScrollLayout;
        this.listSearchImage = listSearchImage;
        this.sellerTypeRecycler = sellerTypeRecycler;
        this.paramsRecordText = paramsRecordText;
        this.paramsSelector = paramsSelector;
        this.progressLayout = progressLayout;
        this.defaultLayout = defaultLayout;
        this.recordImage = recordImage;
        this.recordLayout = recordLayout;
        this.serviceImage = serviceImage;
    }

    /**
     * Returns the same object as contentLayout, since bind stores the root in both fields.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is not attached anywhere and gets no LayoutParams from a container,
     * so the caller has to place it in a window or view group itself.
     */
    public static AuctionDiscussListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AuctionDiscussListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because with attach set to true it returns
        // the parent rather than the new root; passing parent still gives the root LayoutParams
        // that suit that parent.
        View root = inflater.inflate(R.layout.activity_auction_discuss_list, parent, false);
        // Attaching is done by hand; parent must be non-null when attachToParent is true,
        // otherwise addView is called on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a required view is missing the exception is thrown
        // while root is already inside parent.
        return bind(root);
    }

    /**
     * Resolves every required view in a fixed order. Each lookup searches the children of rootView
     * and their descendants, not rootView itself, which is why the root is cast directly instead
     * of being looked up.
     */
    public static AuctionDiscussListBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Labeled block used as an early exit: each failed check breaks out of it, skipping the
        // return at its end and falling through to the throw below, with id still holding the id
        // that was just tried.
        missingId: {
            id = R.id.id_auction_discuss_back_image;
            // The cast runs before the null check, so a view that has this id but another type
            // throws ClassCastException instead of the missing-view error.
            ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.id_auction_discuss_bottom_view;
            View bottomView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            // Not a lookup, so id is not changed and this step cannot break out; a root that is
            // not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.id_auction_discuss_recycler_view;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.id_auction_discuss_refresh_layout;
            MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.id_auction_discuss_title_layout;
            ConstraintLayout titleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.id_auction_discuss_title_text;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.id_auction_discuss_type_layout;
            AuctionOrderTabLayout typeLayout = (AuctionOrderTabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (typeLayout == null) {
                break missingId;
            }

            id = R.id.id_checked_count_text;
            TextView checkedCountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (checkedCountText == null) {
                break missingId;
            }

            id = R.id.id_discuss_check_all_bottom_layout;
            ConstraintLayout checkAllBottomLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (checkAllBottomLayout == null) {
                break missingId;
            }

            id = R.id.id_discuss_check_all_button;
            Button checkAllButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (checkAllButton == null) {
                break missingId;
            }

            id = R.id.id_discuss_check_all_check_box;
            CheckBox checkAllCheckBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (checkAllCheckBox == null) {
                break missingId;
            }

            id = R.id.id_discuss_check_all_disagree_button;
            Button checkAllDisagreeButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (checkAllDisagreeButton == null) {
                break missingId;
            }

            id = R.id.id_discuss_list_default_scroll_layout;
            NestedScrollView defaultScrollLayout = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (defaultScrollLayout == null) {
                break missingId;
            }

            id = R.id.id_discuss_list_list_search_image;
            ImageView listSearchImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listSearchImage == null) {
                break missingId;
            }

            id = R.id.id_discuss_list_seller_type_recycler;
            RecyclerView sellerTypeRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sellerTypeRecycler == null) {
                break missingId;
            }

            id = R.id.id_discuss_params_record_text;
            TextView paramsRecordText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (paramsRecordText == null) {
                break missingId;
            }

            id = R.id.id_new_params_selector;
            AuctionDiscussRadioGroup paramsSelector = (AuctionDiscussRadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (paramsSelector == null) {
                break missingId;
            }

            id = R.id.id_order_ams_list_progress_layout;
            // Kept as a plain View because it is the root of an included layout; only its presence
            // is checked before it is wrapped.
            View progressLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }
            // The nested bind gets the included view as its own root, so that sub-layout's
            // children are resolved beneath it and not beneath rootView.
            HomeProgressBinding binding_progressLayout = HomeProgressBinding.bind(progressLayout);

            id = R.id.include_without_discuss_list_default_layout;
            View defaultLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (defaultLayout == null) {
                break missingId;
            }
            EmptyListBinding binding_defaultLayout = EmptyListBinding.bind(defaultLayout);

            id = R.id.record_im;
            ImageView recordImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recordImage == null) {
                break missingId;
            }

            id = R.id.record_lt;
            ConstraintLayout recordLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recordLayout == null) {
                break missingId;
            }

            id = R.id.service_im;
            ImageView serviceImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (serviceImage == null) {
                break missingId;
            }

            // Reached only when all twenty-two id lookups have succeeded; the root is cast once
            // more to fill rootView, and contentLayout refers to the same object.
            return new AuctionDiscussListBinding((ConstraintLayout) rootView, backImage, bottomView,
                    contentLayout, recyclerView, refreshLayout, titleLayout, titleText, typeLayout,
                    checkedCountText, checkAllBottomLayout, checkAllButton, checkAllCheckBox,
                    checkAllDisagreeButton, defaultScrollLayout, listSearchImage, sellerTypeRecycler,
                    paramsRecordText, paramsSelector, binding_progressLayout, binding_defaultLayout,
                    recordImage, recordLayout, serviceImage);
        }
        // Turns the numeric id into its full resource name of the form package:id/entry. For
        // example, if the title text view is absent, id still holds id_auction_discuss_title_text,
        // and the message ends with id/id_auction_discuss_title_text.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is named, because views after it are never
        // checked once the block has been left.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
