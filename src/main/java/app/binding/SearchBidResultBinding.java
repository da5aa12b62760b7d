/*
 * Gives the activity_search_bid_result layout a typed field for each required view: title bar,
 * results list with its refresh layout, progress overlay, empty-list panel, filter view and
 * several tag and type lists. inflate builds the view tree and hands its root to bind. bind
 * resolves each id beneath that root in a fixed order, casts it and passes every view to the
 * constructor at once. The progress and empty-list parts are looked up here view by view, not
 * through nested bindings. If any required view is absent, bind throws a NullPointerException
 * naming the first missing id, so no instance is built with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;
import com.dh.auction.view.ParamsViewLanding;

/**
 * Every field is final and set once; instances that bind returns have each view present.
 */
public final class SearchBidResultBinding {
    /**
     * Root of the layout, required by bind to be a ConstraintLayout; contentLayout holds the same
     * object.
     */
    public final ConstraintLayout rootView;

    public final ImageView backImage;

    /**
     * Declared as a TextView, so any TextView subclass with this id passes the cast in bind.
     */
    public final TextView refreshButton;

    public final NestedScrollView defaultScrollLayout;

    public final ImageView progressImage;

    public final ConstraintLayout progressLayout;

    public final TextView progressText;

    public final RecyclerView recycler;

    public final MySmartRefreshLayout refreshLayout;

    public final ImageView noListIcon;

    public final ConstraintLayout noListLayout;

    public final TextView noListContentText;

    public final TextView noListTipText;

    /**
     * Same object as rootView, because bind assigns the cast root here instead of looking up a
     * child id.
     */
    public final ConstraintLayout contentLayout;

    public final ConstraintLayout titleLayout;

    public final TextView titleText;

    public final ImageView moreImage;

    public final ConstraintLayout moreLayout;

    /**
     * Typed as a plain View, so bind checks only that a view with this id exists and applies no
     * cast.
     */
    public final View moreShape;

    public final ParamsViewLanding paramsView;

    public final ConstraintLayout spaceTwo;

    public final RecyclerView tagRecycler;

    public final RecyclerView typeOneRecycler;

    public final RecyclerView typeTwoRecycler;

    /**
     * Stores the given references without checks; only bind ensures that each one is non-null.
     */
    public SearchBidResultBinding(ConstraintLayout rootView, ImageView backImage,
            TextView refreshButton, NestedScrollView defaultScrollLayout,
            ImageView progressImage, ConstraintLayout progressLayout,
            TextView progressText, RecyclerView recycler,
            MySmartRefreshLayout refreshLayout, ImageView noListIcon,
            ConstraintLayout noListLayout, TextView noListContentText,
            TextView noListTipText, ConstraintLayout contentLayout,
            ConstraintLayout titleLayout, TextView titleText,
            ImageView moreImage, ConstraintLayout moreLayout,
            View moreShape, ParamsViewLanding paramsView,
            ConstraintLayout spaceTwo, RecyclerView tagRecycler,
            RecyclerView typeOneRecycler, RecyclerView typeTwoRecycler) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.refreshButton = refreshButton;
        this.defaultScrollLayout = defaultScrollLayout;
        this.progressImage = progressImage;
        this.progressLayout = progressLayout;
        this.progressText = progressText;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.noListIcon = noListIcon;
        this.noListLayout = noListLayout;
        this.noListContentText = noListContentText;
        this.noListTipText = noListTipText;
        this.contentLayout = contentLayout;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.moreImage = moreImage;
        this.moreLayout = moreLayout;
        this.moreShape = moreShape;
        this.paramsView = paramsView;
        this.spaceTwo = spaceTwo;
        this.tagRecycler = tagRecycler;
        this.typeOneRecycler = typeOneRecycler;
        this.typeTwoRecycler = typeTwoRecycler;
    }

    /**
     * Returns the root, which is also the object held in contentLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so root-level layout attributes that need a
     * parent's LayoutParams are not applied.
     */
    public static SearchBidResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchBidResultBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the new root rather than parent, while
        // passing parent still gives the root suitable LayoutParams.
        View root = inflater.inflate(R.layout.activity_search_bid_result, parent, false);
        // attachToParent true with a null parent calls addView on null and throws
        // NullPointerException, so callers must pass a container in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so a missing view throws while root is already
        // added to parent.
        return bind(root);
    }

    /**
     * Resolves twenty-two child ids in a fixed order. Each lookup searches the children of
     * rootView and their descendants, never rootView itself, so the root is cast directly for
     * contentLayout and rootView.
     */
    public static SearchBidResultBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Labeled block used as an early exit: each null result breaks out of it, skipping the
        // return and reaching the throw, with id still holding the id that failed.
        missingId: {
            id = R.id.id_bid_result_back_image;
            // Casting comes before the null check, so a view with this id but a different type
            // fails with ClassCastException, not with the missing-view message.
            ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.id_bid_result_default_refresh_button;
            TextView refreshButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            id = R.id.id_bid_result_default_scroll_layout;
            NestedScrollView defaultScrollLayout = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (defaultScrollLayout == null) {
                break missingId;
            }

            id = R.id.id_bid_result_for_image_progress;
            ImageView progressImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressImage == null) {
                break missingId;
            }

            id = R.id.id_bid_result_home_page_new_progress_layout;
            // Looked up as an ordinary ConstraintLayout, so the progress overlay's own children
            // are found through separate ids below rather than through a nested binding.
            ConstraintLayout progressLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.id_bid_result_home_progress_text;
            TextView progressText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.id_bid_result_recycler;
            RecyclerView recycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.id_bid_result_refresh_layout;
            MySmartRefreshLayout refreshLayout = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.id_bid_result_without_list_default_icon;
            ImageView noListIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noListIcon == null) {
                break missingId;
            }

            id = R.id.id_bid_result_without_list_layout;
            ConstraintLayout noListLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noListLayout == null) {
                break missingId;
            }

            id = R.id.id_bid_result_without_list_tip_content_text;
            TextView noListContentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noListContentText == null) {
                break missingId;
            }

            id = R.id.id_bid_result_without_list_tip_text;
            TextView noListTipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noListTipText == null) {
                break missingId;
            }

            // No id is assigned here, so this step can never be the one reported; a root that is
            // not a ConstraintLayout throws ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.id_search_bid_result_title_layout;
            ConstraintLayout titleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.id_search_bid_result_title_text;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.more_im;
            ImageView moreImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }

            id = R.id.more_lt;
            ConstraintLayout moreLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (moreLayout == null) {
                break missingId;
            }

            id = R.id.more_shape;
            // No cast is applied, so any view type with this id is accepted.
            View moreShape = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (moreShape == null) {
                break missingId;
            }

            id = R.id.params_view;
            // ParamsViewLanding is cast like the platform views, so the element with this id has
            // to be that class or a subclass of it.
            ParamsViewLanding paramsView = (ParamsViewLanding) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (paramsView == null) {
                break missingId;
            }

            id = R.id.space_two;
            ConstraintLayout spaceTwo = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (spaceTwo == null) {
                break missingId;
            }

            id = R.id.tag_rv;
            RecyclerView tagRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tagRecycler == null) {
                break missingId;
            }

            id = R.id.type_one_rv;
            RecyclerView typeOneRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (typeOneRecycler == null) {
                break missingId;
            }

            id = R.id.type_two_rv;
            RecyclerView typeTwoRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (typeTwoRecycler == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded; the root is cast again for rootView,
            // and contentLayout refers to the same object.
            return new SearchBidResultBinding((ConstraintLayout) rootView, backImage, refreshButton,
                    defaultScrollLayout, progressImage, progressLayout, progressText, recycler,
                    refreshLayout, noListIcon, noListLayout, noListContentText, noListTipText,
                    contentLayout, titleLayout, titleText, moreImage, moreLayout, moreShape,
                    paramsView, spaceTwo, tagRecycler, typeOneRecycler, typeTwoRecycler);
        }
        // Turns the numeric id into its package:id/entry name; for example, if the second type
        // list is missing, id still holds type_two_rv, and the message ends with id/type_two_rv.
        String missingId = rootView.getResources().getResourceName(id);
        // Names only the first missing view in lookup order, since views after it are not checked
        // once the block has been left.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
