/*
 * Collects the children of R.layout.activity_bill_flow into typed final fields, so callers reach
 * each view without repeated lookups. The inflate overloads build the view tree and pass its root
 * to bind. bind finds each required child by ID, casts it to its field type, and wraps the two
 * included sub-layouts in HomeProgressBinding and EmptyListBinding. If bind cannot find an ID, it
 * stops the search and throws a NullPointerException naming that ID, so bind returns a binding
 * only when every child was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.AuctionOrderTabLayout;
import com.dh.auction.view.DrawableTextView;
import com.dh.auction.view.MySmartRefreshLayout;

public final class BillFlowBinding {
    /**
     * The top view of the layout. bind fills this field and rootLayout with the same object:
     * rootView cast to ConstraintLayout.
     */
    public final ConstraintLayout root;

    public final View bgFilter;

    public final DrawableTextView btnStatusFilter;

    public final DrawableTextView btnTimeFilter;

    public final ImageView idBillFlowGoToTopImage;

    public final ImageView idBillFlowListBackImage;

    public final TextView idBillFlowListText;

    public final HorizontalScrollView idBillFlowTypeScrollView;

    public final AuctionOrderTabLayout idBillFlowTypeSelector;

    public final NestedScrollView idBillListDefaultScrollLayout;

    /**
     * Holds a nested binding rather than the raw included View. bind builds it by passing the
     * found view to HomeProgressBinding.bind.
     */
    public final HomeProgressBinding idBillListProgressLayout;

    public final RecyclerView idBillListRecycler;

    public final ConstraintLayout idBillListTitleLayout;

    /**
     * The same object as root. bind takes it from rootView by a cast, not by a child search.
     */
    public final ConstraintLayout rootLayout;

    public final MySmartRefreshLayout idFlowListRefreshLayout;

    public final EmptyListBinding includeWithoutBillListDefaultLayout;

    /**
     * Only assigns the references it is given and checks none of them. Going through bind is what
     * ensures every field is non-null.
     */
    public BillFlowBinding(ConstraintLayout root, View bgFilter, DrawableTextView btnStatusFilter,
            DrawableTextView btnTimeFilter, ImageView idBillFlowGoToTopImage,
            ImageView idBillFlowListBackImage, TextView idBillFlowListText,
            HorizontalScrollView idBillFlowTypeScrollView, AuctionOrderTabLayout idBillFlowTypeSelector,
            NestedScrollView idBillListDefaultScrollLayout, HomeProgressBinding idBillListProgressLayout,
            RecyclerView idBillListRecycler, ConstraintLayout idBillListTitleLayout,
            ConstraintLayout rootLayout, MySmartRefreshLayout idFlowListRefreshLayout,
            EmptyListBinding includeWithoutBillListDefaultLayout) {
        this.root = root;
        this.bgFilter = bgFilter;
        this.btnStatusFilter = btnStatusFilter;
        this.btnTimeFilter = btnTimeFilter;
        this.idBillFlowGoToTopImage = idBillFlowGoToTopImage;
        this.idBillFlowListBackImage = idBillFlowListBackImage;
        this.idBillFlowListText = idBillFlowListText;
        this.idBillFlowTypeScrollView = idBillFlowTypeScrollView;
        this.idBillFlowTypeSelector = idBillFlowTypeSelector;
        this.idBillListDefaultScrollLayout = idBillListDefaultScrollLayout;
        this.idBillListProgressLayout = idBillListProgressLayout;
        this.idBillListRecycler = idBillListRecycler;
        this.idBillListTitleLayout = idBillListTitleLayout;
        this.rootLayout = rootLayout;
        this.idFlowListRefreshLayout = idFlowListRefreshLayout;
        this.includeWithoutBillListDefaultLayout = includeWithoutBillListDefaultLayout;
    }

    /**
     * Returns the root stored at construction. For a binding made by inflate, this is the newly
     * inflated view, whether or not it was attached.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    public static BillFlowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false, so a given parent only supplies layout parameters.
     * The root is added by addView afterward when attachToParent is true, which requires a
     * non-null parent.
     */
    public static BillFlowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bill_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing child throws with the root already
        // added to the parent.
        return bind(root);
    }

    /**
     * Looks up the children in a fixed order and writes each child's ID into id before its search.
     * A null result breaks out of the labeled block with id still naming that child. Each cast
     * assumes the layout declares that view type; a mismatch throws ClassCastException instead of
     * the missing-view error.
     */
    public static BillFlowBinding bind(View rootView) {
        int id;
        // Leaving this block early means a required child view was not found.
        missingId: {
            id = R.id.bg_filter;
            View bgFilter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bgFilter == null) {
                break missingId;
            }

            id = R.id.btn_status_filter;
            DrawableTextView btnStatusFilter = (DrawableTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnStatusFilter == null) {
                break missingId;
            }

            id = R.id.btn_time_filter;
            DrawableTextView btnTimeFilter = (DrawableTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnTimeFilter == null) {
                break missingId;
            }

            id = R.id.id_bill_flow_go_to_top_image;
            ImageView idBillFlowGoToTopImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idBillFlowGoToTopImage == null) {
                break missingId;
            }

            id = R.id.id_bill_flow_list_back_image;
            ImageView idBillFlowListBackImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idBillFlowListBackImage == null) {
                break missingId;
            }

            id = R.id.id_bill_flow_list_text;
            TextView idBillFlowListText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idBillFlowListText == null) {
                break missingId;
            }

            id = R.id.id_bill_flow_type_scroll_view;
            HorizontalScrollView idBillFlowTypeScrollView = (HorizontalScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idBillFlowTypeScrollView == null) {
                break missingId;
            }

            id = R.id.id_bill_flow_type_selector;
            AuctionOrderTabLayout idBillFlowTypeSelector = (AuctionOrderTabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idBillFlowTypeSelector == null) {
                break missingId;
            }

            id = R.id.id_bill_list_default_scroll_layout;
            NestedScrollView idBillListDefaultScrollLayout = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idBillListDefaultScrollLayout == null) {
                break missingId;
            }

            id = R.id.id_bill_list_progress_layout;
            View idBillListProgressLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idBillListProgressLayout == null) {
                break missingId;
            }
            // The found include root is wrapped at once, so any failure inside
            // HomeProgressBinding.bind surfaces here, before the later children are searched.
            HomeProgressBinding __idBillListProgressLayout = HomeProgressBinding.bind(idBillListProgressLayout);

            id = R.id.id_bill_list_recycler;
            RecyclerView idBillListRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idBillListRecycler == null) {
                break missingId;
            }

            id = R.id.id_bill_list_title_layout;
            ConstraintLayout idBillListTitleLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idBillListTitleLayout == null) {
                break missingId;
            }

            // A cast, not a search. A rootView that is not a ConstraintLayout throws
            // ClassCastException here, after the first twelve lookups have succeeded.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.id_flow_list_refresh_layout;
            MySmartRefreshLayout idFlowListRefreshLayout = (MySmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (idFlowListRefreshLayout == null) {
                break missingId;
            }

            id = R.id.include_without_bill_list_default_layout;
            View includeWithoutBillListDefaultLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (includeWithoutBillListDefaultLayout == null) {
                break missingId;
            }
            EmptyListBinding __includeWithoutBillListDefaultLayout = EmptyListBinding.bind(includeWithoutBillListDefaultLayout);

            // rootView is cast again for root, which makes root and rootLayout one object. The two
            // included layouts are passed as their binding objects.
            return new BillFlowBinding((ConstraintLayout) rootView, bgFilter, btnStatusFilter,
                    btnTimeFilter, idBillFlowGoToTopImage, idBillFlowListBackImage,
                    idBillFlowListText, idBillFlowTypeScrollView, idBillFlowTypeSelector,
                    idBillListDefaultScrollLayout, __idBillListProgressLayout, idBillListRecycler,
                    idBillListTitleLayout, rootLayout, idFlowListRefreshLayout,
                    __includeWithoutBillListDefaultLayout);
        }
        // Reached only through a break. getResourceName turns the saved int ID into a full name of
        // the form package:id/entry, so a missing bg_filter is reported by that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
