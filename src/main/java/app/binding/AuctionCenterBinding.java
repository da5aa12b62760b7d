/*
 * Holds typed references to the views of the auction center layout and builds them from an
 * inflated tree. inflate() inflates the layout without attaching it, adds the root to a parent
 * only when asked, and hands the root to bind(). bind() finds each required child by id in a fixed
 * order and wraps five included sub-layouts in their own bindings. It reuses the root itself as
 * the container field. The first id that cannot be found ends the lookups with a
 * NullPointerException naming that id. The public constructor only stores what it is given, so
 * every field is final and set exactly once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;
import com.dh.auction.view.ParamsViewLanding;
import com.dh.auction.view.TimerTickerHourView;
import com.google.android.material.appbar.AppBarLayout;

import org.libpag.PAGView;

/**
 * View binding for the {@code R.layout.activity_auction_center_new} layout.
 */
public final class AuctionCenterBinding {
    /**
     * The inflated outer layout, returned by getRoot(). bind() casts the passed view to this type,
     * so a root of any other class fails with a ClassCastException, not the missing-view error.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView aIm;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ConstraintLayout bidCountLt;
    @NonNull
    public final TextView bidCountTv;
    @NonNull
    public final RecyclerView bidRv;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Binding built from the view found under empty_layout. EmptyListBinding.bind runs inside this
     * class's bind(), so anything it throws also leaves this class's bind().
     */
    @NonNull
    public final EmptyListBinding emptyLayout;
    @NonNull
    public final ConstraintLayout floatingContainerOne;
    @NonNull
    public final ConstraintLayout floatingContainerTwo;
    @NonNull
    public final RecyclerView goodsRv;
    @NonNull
    public final View guideLine;
    @NonNull
    public final ConstraintLayout guideView;
    /**
     * Binding for the include found under i_service, created by CustomerServiceBinding.bind on the
     * found view.
     */
    @NonNull
    public final CustomerServiceBinding iService;
    /**
     * A second EmptyListBinding, separate from emptyLayout. The two are told apart only by the
     * include id they were found under.
     */
    @NonNull
    public final EmptyListBinding includeD;
    /**
     * includeL and includeS below are built the same way as the other includes, from the views
     * found under include_l and include_s.
     */
    @NonNull
    public final HomeProgressBinding includeL;
    @NonNull
    public final AuctionCenterSlippingBinding includeS;
    @NonNull
    public final ConstraintLayout listContainer;
    @NonNull
    public final MySmartRefreshLayout mainLayout;
    @NonNull
    public final ImageView moreIm;
    @NonNull
    public final ConstraintLayout moreLt;
    @NonNull
    public final View moreShape;
    @NonNull
    public final ConstraintLayout outContainer;
    /**
     * Refers to the same view as rootView, because bind() fills it from the cast root and not from
     * an id lookup.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ParamsViewLanding paramsView;
    @NonNull
    public final ImageView searchIm;
    @NonNull
    public final PAGView serviceIm;
    @NonNull
    public final ConstraintLayout serviceInnerPop;
    @NonNull
    public final ConstraintLayout serviceLt;
    @NonNull
    public final ConstraintLayout servicePop;
    @NonNull
    public final TimerTickerHourView timeTicker;
    @NonNull
    public final ConstraintLayout tipLt;
    @NonNull
    public final TextView tipTv;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout titleLt;
    @NonNull
    public final ImageView toTopImage;
    @NonNull
    public final ConstraintLayout topBgContainer;
    @NonNull
    public final ImageView topIm;
    @NonNull
    public final RecyclerView typeOneRv;
    @NonNull
    public final RecyclerView typeTwoRv;

    /**
     * Stores each argument as given, with no lookup or null checks; those live in bind(), so
     * calling this directly skips them. The argument order must match the field list, because many
     * neighbouring parameters share a type and a swap would still compile.
     */
    public AuctionCenterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView aIm, @NonNull AppBarLayout appBarLayout,
            @NonNull ConstraintLayout bidCountLt, @NonNull TextView bidCountTv,
            @NonNull RecyclerView bidRv, @NonNull ImageView btnBack,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull EmptyListBinding emptyLayout,
            @NonNull ConstraintLayout floatingContainerOne,
            @NonNull ConstraintLayout floatingContainerTwo, @NonNull RecyclerView goodsRv,
            @NonNull View guideLine, @NonNull ConstraintLayout guideView,
            @NonNull CustomerServiceBinding iService, @NonNull EmptyListBinding includeD,
            @NonNull HomeProgressBinding includeL, @NonNull AuctionCenterSlippingBinding includeS,
            @NonNull ConstraintLayout listContainer, @NonNull MySmartRefreshLayout mainLayout,
            @NonNull ImageView moreIm, @NonNull ConstraintLayout moreLt,
            @NonNull View moreShape, @NonNull ConstraintLayout outContainer,
            @NonNull ConstraintLayout container, @NonNull ParamsViewLanding paramsView,
            @NonNull ImageView searchIm, @NonNull PAGView serviceIm,
            @NonNull ConstraintLayout serviceInnerPop, @NonNull ConstraintLayout serviceLt,
            @NonNull ConstraintLayout servicePop, @NonNull TimerTickerHourView timeTicker,
            @NonNull ConstraintLayout tipLt, @NonNull TextView tipTv, @NonNull TextView title,
            @NonNull ConstraintLayout titleLt, @NonNull ImageView toTopImage,
            @NonNull ConstraintLayout topBgContainer, @NonNull ImageView topIm,
            @NonNull RecyclerView typeOneRv, @NonNull RecyclerView typeTwoRv) {
        this.rootView = rootView;
        this.aIm = aIm;
        this.appBarLayout = appBarLayout;
        this.bidCountLt = bidCountLt;
        this.bidCountTv = bidCountTv;
        this.bidRv = bidRv;
        this.btnBack = btnBack;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyLayout = emptyLayout;
        this.floatingContainerOne = floatingContainerOne;
        this.floatingContainerTwo = floatingContainerTwo;
        this.goodsRv = goodsRv;
        this.guideLine = guideLine;
        this.guideView = guideView;
        this.iService = iService;
        this.includeD = includeD;
        this.includeL = includeL;
        this.includeS = includeS;
        this.listContainer = listContainer;
        this.mainLayout = mainLayout;
        this.moreIm = moreIm;
        this.moreLt = moreLt;
        this.moreShape = moreShape;
        this.outContainer = outContainer;
        this.container = container;
        this.paramsView = paramsView;
        this.searchIm = searchIm;
        this.serviceIm = serviceIm;
        this.serviceInnerPop = serviceInnerPop;
        this.serviceLt = serviceLt;
        this.servicePop = servicePop;
        this.timeTicker = timeTicker;
        this.tipLt = tipLt;
        this.tipTv = tipTv;
        this.title = title;
        this.titleLt = titleLt;
        this.toTopImage = toTopImage;
        this.topBgContainer = topBgContainer;
        this.topIm = topIm;
        this.typeOneRv = typeOneRv;
        this.typeTwoRv = typeTwoRv;
    }

    /**
     * Returns the view that was passed to bind(); after inflate() this is the freshly inflated
     * layout root.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static AuctionCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates, optionally attaches, then binds. A true attachToParent needs a non-null parent,
     * since parent.addView is called on it.
     */
    @NonNull
    public static AuctionCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so LayoutInflater returns the layout's own root, not the parent;
        // parent only supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_auction_center_new, parent, false);
        // Attaching by hand after inflation means bind() gets the layout root in both cases.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds a binding over an existing tree whose root is this layout's root. The result is
     * created only after every required child has been found.
     */
    @NonNull
    public static AuctionCenterBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block and is reported below.
        int id;
        // The labeled block lets any failed lookup jump past the constructor call to the error
        // code after the block. Normal completion never falls through, because the block ends in a
        // return.
        missingId: {
            // id is set before each lookup so that a break leaves it holding the id that was not
            // found. For example, if btn_back is absent, every lookup after it is skipped and the
            // message names btn_back.
            id = R.id.a_im;
            // findChildViewById returns null when rootView has no descendant with this id. Its
            // generic result is cast to the declared local type, so a view of the wrong class
            // throws ClassCastException here.
            ImageView aIm = ViewBindings.findChildViewById(rootView, id);
            if (aIm == null) {
                break missingId;
            }

            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.bid_count_lt;
            ConstraintLayout bidCountLt = ViewBindings.findChildViewById(rootView, id);
            if (bidCountLt == null) {
                break missingId;
            }

            id = R.id.bid_count_tv;
            TextView bidCountTv = ViewBindings.findChildViewById(rootView, id);
            if (bidCountTv == null) {
                break missingId;
            }

            id = R.id.bid_rv;
            RecyclerView bidRv = ViewBindings.findChildViewById(rootView, id);
            if (bidRv == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            // Included layouts are found as plain View first, then wrapped by the included
            // layout's own binding.
            View empty_layout_e = ViewBindings.findChildViewById(rootView, id);
            if (empty_layout_e == null) {
                break missingId;
            }
            // The included binding is built before the next lookup, so any error from it stops
            // bind() before the lookups that follow.
            EmptyListBinding emptyLayout = EmptyListBinding.bind(empty_layout_e);

            id = R.id.floating_container_one;
            ConstraintLayout floatingContainerOne = ViewBindings.findChildViewById(rootView, id);
            if (floatingContainerOne == null) {
                break missingId;
            }

            id = R.id.floating_container_two;
            ConstraintLayout floatingContainerTwo = ViewBindings.findChildViewById(rootView, id);
            if (floatingContainerTwo == null) {
                break missingId;
            }

            id = R.id.goods_rv;
            RecyclerView goodsRv = ViewBindings.findChildViewById(rootView, id);
            if (goodsRv == null) {
                break missingId;
            }

            id = R.id.guide_line;
            View guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.guide_view;
            ConstraintLayout guideView = ViewBindings.findChildViewById(rootView, id);
            if (guideView == null) {
                break missingId;
            }

            id = R.id.i_service;
            View i_service_e = ViewBindings.findChildViewById(rootView, id);
            if (i_service_e == null) {
                break missingId;
            }
            CustomerServiceBinding iService = CustomerServiceBinding.bind(i_service_e);

            id = R.id.include_d;
            View include_d_e = ViewBindings.findChildViewById(rootView, id);
            if (include_d_e == null) {
                break missingId;
            }
            EmptyListBinding includeD = EmptyListBinding.bind(include_d_e);

            id = R.id.include_l;
            View include_l_e = ViewBindings.findChildViewById(rootView, id);
            if (include_l_e == null) {
                break missingId;
            }
            HomeProgressBinding includeL = HomeProgressBinding.bind(include_l_e);

            id = R.id.include_s;
            View include_s_e = ViewBindings.findChildViewById(rootView, id);
            if (include_s_e == null) {
                break missingId;
            }
            AuctionCenterSlippingBinding includeS = AuctionCenterSlippingBinding.bind(include_s_e);

            id = R.id.list_container;
            ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.main_layout;
            MySmartRefreshLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.more_im;
            ImageView moreIm = ViewBindings.findChildViewById(rootView, id);
            if (moreIm == null) {
                break missingId;
            }

            id = R.id.more_lt;
            ConstraintLayout moreLt = ViewBindings.findChildViewById(rootView, id);
            if (moreLt == null) {
                break missingId;
            }

            id = R.id.more_shape;
            View moreShape = ViewBindings.findChildViewById(rootView, id);
            if (moreShape == null) {
                break missingId;
            }

            id = R.id.out_container;
            ConstraintLayout outContainer = ViewBindings.findChildViewById(rootView, id);
            if (outContainer == null) {
                break missingId;
            }

            // The root needs no lookup, so this step can never break out of the block. It is the
            // same view that is cast again at the return.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.params_view;
            ParamsViewLanding paramsView = ViewBindings.findChildViewById(rootView, id);
            if (paramsView == null) {
                break missingId;
            }

            id = R.id.search_im;
            ImageView searchIm = ViewBindings.findChildViewById(rootView, id);
            if (searchIm == null) {
                break missingId;
            }

            id = R.id.service_im;
            PAGView serviceIm = ViewBindings.findChildViewById(rootView, id);
            if (serviceIm == null) {
                break missingId;
            }

            id = R.id.service_inner_pop;
            ConstraintLayout serviceInnerPop = ViewBindings.findChildViewById(rootView, id);
            if (serviceInnerPop == null) {
                break missingId;
            }

            id = R.id.service_lt;
            ConstraintLayout serviceLt = ViewBindings.findChildViewById(rootView, id);
            if (serviceLt == null) {
                break missingId;
            }

            id = R.id.service_pop;
            ConstraintLayout servicePop = ViewBindings.findChildViewById(rootView, id);
            if (servicePop == null) {
                break missingId;
            }

            id = R.id.time_ticker;
            TimerTickerHourView timeTicker = ViewBindings.findChildViewById(rootView, id);
            if (timeTicker == null) {
                break missingId;
            }

            id = R.id.tip_lt;
            ConstraintLayout tipLt = ViewBindings.findChildViewById(rootView, id);
            if (tipLt == null) {
                break missingId;
            }

            id = R.id.tip_tv;
            TextView tipTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_lt;
            ConstraintLayout titleLt = ViewBindings.findChildViewById(rootView, id);
            if (titleLt == null) {
                break missingId;
            }

            id = R.id.to_top_image;
            ImageView toTopImage = ViewBindings.findChildViewById(rootView, id);
            if (toTopImage == null) {
                break missingId;
            }

            id = R.id.top_bg_container;
            ConstraintLayout topBgContainer = ViewBindings.findChildViewById(rootView, id);
            if (topBgContainer == null) {
                break missingId;
            }

            id = R.id.top_im;
            ImageView topIm = ViewBindings.findChildViewById(rootView, id);
            if (topIm == null) {
                break missingId;
            }

            id = R.id.type_one_rv;
            RecyclerView typeOneRv = ViewBindings.findChildViewById(rootView, id);
            if (typeOneRv == null) {
                break missingId;
            }

            id = R.id.type_two_rv;
            RecyclerView typeTwoRv = ViewBindings.findChildViewById(rootView, id);
            if (typeTwoRv == null) {
                break missingId;
            }

            // Reached only when every lookup above found its view. rootView goes in both as the
            // root and as container.
            return new AuctionCenterBinding((ConstraintLayout) rootView, aIm, appBarLayout,
                    bidCountLt, bidCountTv, bidRv, btnBack, coordinatorLayout, emptyLayout,
                    floatingContainerOne, floatingContainerTwo, goodsRv, guideLine,
                    guideView, iService, includeD, includeL, includeS, listContainer,
                    mainLayout, moreIm, moreLt, moreShape, outContainer, container,
                    paramsView, searchIm, serviceIm, serviceInnerPop, serviceLt, servicePop,
                    timeTicker, tipLt, tipTv, title, titleLt, toTopImage, topBgContainer,
                    topIm, typeOneRv, typeTwoRv);
        }
        // id still holds the last value assigned, which belongs to the lookup that returned null.
        // getResourceName turns it into a name of the form package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported. Later ids are never checked, so
        // fixing one layout error can reveal the next one on the following run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
