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
     * The outermost view of the inflated layout. bind() requires it to be a ConstraintLayout, and
     * the same object is also exposed as container.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView a_im;
    @NonNull
    public final AppBarLayout app_bar_layout;
    @NonNull
    public final ConstraintLayout bid_count_lt;
    @NonNull
    public final TextView bid_count_tv;
    @NonNull
    public final RecyclerView bid_rv;
    @NonNull
    public final ImageView btn_back;
    @NonNull
    public final CoordinatorLayout coordinator_layout;
    /**
     * Nested binding for an included layout, built from the include's root view. Any checks on the
     * views inside the include are left to EmptyListBinding.bind.
     */
    @NonNull
    public final EmptyListBinding empty_layout;
    @NonNull
    public final ConstraintLayout floating_container_one;
    @NonNull
    public final ConstraintLayout floating_container_two;
    @NonNull
    public final RecyclerView goods_rv;
    @NonNull
    public final View guide_line;
    @NonNull
    public final ConstraintLayout guide_view;
    @NonNull
    public final CustomerServiceBinding i_service;
    /**
     * A second EmptyListBinding, separate from empty_layout. The two are told apart only by the
     * include id they were found under.
     */
    @NonNull
    public final EmptyListBinding include_d;
    @NonNull
    public final HomeProgressBinding include_l;
    @NonNull
    public final AuctionCenterSlippingBinding include_s;
    @NonNull
    public final ConstraintLayout list_container;
    @NonNull
    public final MySmartRefreshLayout main_layout;
    @NonNull
    public final ImageView more_im;
    @NonNull
    public final ConstraintLayout more_lt;
    @NonNull
    public final View more_shape;
    @NonNull
    public final ConstraintLayout out_container;
    /**
     * Never looked up by id: bind() uses rootView itself, so container and rootView are always the
     * same object.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ParamsViewLanding params_view;
    @NonNull
    public final ImageView search_im;
    @NonNull
    public final PAGView service_im;
    @NonNull
    public final ConstraintLayout service_inner_pop;
    @NonNull
    public final ConstraintLayout service_lt;
    @NonNull
    public final ConstraintLayout service_pop;
    @NonNull
    public final TimerTickerHourView time_ticker;
    @NonNull
    public final ConstraintLayout tip_lt;
    @NonNull
    public final TextView tip_tv;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout title_lt;
    @NonNull
    public final ImageView to_top_image;
    @NonNull
    public final ConstraintLayout top_bg_container;
    @NonNull
    public final ImageView top_im;
    @NonNull
    public final RecyclerView type_one_rv;
    @NonNull
    public final RecyclerView type_two_rv;

    /**
     * Stores the views as given, with no checks. bind() is the path that ensures each argument was
     * actually found in the layout.
     */
    public AuctionCenterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView a_im, @NonNull AppBarLayout app_bar_layout,
            @NonNull ConstraintLayout bid_count_lt, @NonNull TextView bid_count_tv,
            @NonNull RecyclerView bid_rv, @NonNull ImageView btn_back,
            @NonNull CoordinatorLayout coordinator_layout, @NonNull EmptyListBinding empty_layout,
            @NonNull ConstraintLayout floating_container_one,
            @NonNull ConstraintLayout floating_container_two, @NonNull RecyclerView goods_rv,
            @NonNull View guide_line, @NonNull ConstraintLayout guide_view,
            @NonNull CustomerServiceBinding i_service, @NonNull EmptyListBinding include_d,
            @NonNull HomeProgressBinding include_l, @NonNull AuctionCenterSlippingBinding include_s,
            @NonNull ConstraintLayout list_container, @NonNull MySmartRefreshLayout main_layout,
            @NonNull ImageView more_im, @NonNull ConstraintLayout more_lt,
            @NonNull View more_shape, @NonNull ConstraintLayout out_container,
            @NonNull ConstraintLayout container, @NonNull ParamsViewLanding params_view,
            @NonNull ImageView search_im, @NonNull PAGView service_im,
            @NonNull ConstraintLayout service_inner_pop, @NonNull ConstraintLayout service_lt,
            @NonNull ConstraintLayout service_pop, @NonNull TimerTickerHourView time_ticker,
            @NonNull ConstraintLayout tip_lt, @NonNull TextView tip_tv, @NonNull TextView title,
            @NonNull ConstraintLayout title_lt, @NonNull ImageView to_top_image,
            @NonNull ConstraintLayout top_bg_container, @NonNull ImageView top_im,
            @NonNull RecyclerView type_one_rv, @NonNull RecyclerView type_two_rv) {
        this.rootView = rootView;
        this.a_im = a_im;
        this.app_bar_layout = app_bar_layout;
        this.bid_count_lt = bid_count_lt;
        this.bid_count_tv = bid_count_tv;
        this.bid_rv = bid_rv;
        this.btn_back = btn_back;
        this.coordinator_layout = coordinator_layout;
        this.empty_layout = empty_layout;
        this.floating_container_one = floating_container_one;
        this.floating_container_two = floating_container_two;
        this.goods_rv = goods_rv;
        this.guide_line = guide_line;
        this.guide_view = guide_view;
        this.i_service = i_service;
        this.include_d = include_d;
        this.include_l = include_l;
        this.include_s = include_s;
        this.list_container = list_container;
        this.main_layout = main_layout;
        this.more_im = more_im;
        this.more_lt = more_lt;
        this.more_shape = more_shape;
        this.out_container = out_container;
        this.container = container;
        this.params_view = params_view;
        this.search_im = search_im;
        this.service_im = service_im;
        this.service_inner_pop = service_inner_pop;
        this.service_lt = service_lt;
        this.service_pop = service_pop;
        this.time_ticker = time_ticker;
        this.tip_lt = tip_lt;
        this.tip_tv = tip_tv;
        this.title = title;
        this.title_lt = title_lt;
        this.to_top_image = to_top_image;
        this.top_bg_container = top_bg_container;
        this.top_im = top_im;
        this.type_one_rv = type_one_rv;
        this.type_two_rv = type_two_rv;
    }

    /**
     * Returns the outermost layout, identical to container.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuctionCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the layout_* attributes on the layout's root have no parent to
        // be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuctionCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, even when attachment is requested. With attachToRoot true,
        // inflate would return the parent, and bind() needs the layout's own root. The parent, if
        // given, still supplies layout params.
        View root = inflater.inflate(R.layout.activity_auction_center_new, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves every view the layout declares and fails on the first one that is absent. rootView
     * must be a ConstraintLayout, or the casts below throw ClassCastException.
     */
    @NonNull
    public static AuctionCenterBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one leaves the block and is reported below.
        int id;
        // id is set before each lookup so that the failure message below names the view that was
        // missing. A lookup added without updating id would report the previous view's name.
        missingId: {
            id = R.id.a_im;
            // The lookup is generic, and its result is cast to the declared type at this
            // assignment. A view with this id but a different class therefore fails with
            // ClassCastException, not with the missing-view message.
            ImageView a_im = ViewBindings.findChildViewById(rootView, id);
            if (a_im == null) {
                break missingId;
            }

            id = R.id.app_bar_layout;
            AppBarLayout app_bar_layout = ViewBindings.findChildViewById(rootView, id);
            if (app_bar_layout == null) {
                break missingId;
            }

            id = R.id.bid_count_lt;
            ConstraintLayout bid_count_lt = ViewBindings.findChildViewById(rootView, id);
            if (bid_count_lt == null) {
                break missingId;
            }

            id = R.id.bid_count_tv;
            TextView bid_count_tv = ViewBindings.findChildViewById(rootView, id);
            if (bid_count_tv == null) {
                break missingId;
            }

            id = R.id.bid_rv;
            RecyclerView bid_rv = ViewBindings.findChildViewById(rootView, id);
            if (bid_rv == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btn_back = ViewBindings.findChildViewById(rootView, id);
            if (btn_back == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            CoordinatorLayout coordinator_layout = ViewBindings.findChildViewById(rootView, id);
            if (coordinator_layout == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            View empty_layout_e = ViewBindings.findChildViewById(rootView, id);
            if (empty_layout_e == null) {
                break missingId;
            }
            // The include is bound only after its root passed the null check, so
            // EmptyListBinding.bind is never handed null.
            EmptyListBinding empty_layout = EmptyListBinding.bind(empty_layout_e);

            id = R.id.floating_container_one;
            ConstraintLayout floating_container_one = ViewBindings.findChildViewById(rootView, id);
            if (floating_container_one == null) {
                break missingId;
            }

            id = R.id.floating_container_two;
            ConstraintLayout floating_container_two = ViewBindings.findChildViewById(rootView, id);
            if (floating_container_two == null) {
                break missingId;
            }

            id = R.id.goods_rv;
            RecyclerView goods_rv = ViewBindings.findChildViewById(rootView, id);
            if (goods_rv == null) {
                break missingId;
            }

            id = R.id.guide_line;
            View guide_line = ViewBindings.findChildViewById(rootView, id);
            if (guide_line == null) {
                break missingId;
            }

            id = R.id.guide_view;
            ConstraintLayout guide_view = ViewBindings.findChildViewById(rootView, id);
            if (guide_view == null) {
                break missingId;
            }

            id = R.id.i_service;
            View i_service_e = ViewBindings.findChildViewById(rootView, id);
            if (i_service_e == null) {
                break missingId;
            }
            CustomerServiceBinding i_service = CustomerServiceBinding.bind(i_service_e);

            id = R.id.include_d;
            View include_d_e = ViewBindings.findChildViewById(rootView, id);
            if (include_d_e == null) {
                break missingId;
            }
            EmptyListBinding include_d = EmptyListBinding.bind(include_d_e);

            id = R.id.include_l;
            View include_l_e = ViewBindings.findChildViewById(rootView, id);
            if (include_l_e == null) {
                break missingId;
            }
            HomeProgressBinding include_l = HomeProgressBinding.bind(include_l_e);

            id = R.id.include_s;
            View include_s_e = ViewBindings.findChildViewById(rootView, id);
            if (include_s_e == null) {
                break missingId;
            }
            AuctionCenterSlippingBinding include_s = AuctionCenterSlippingBinding.bind(include_s_e);

            id = R.id.list_container;
            ConstraintLayout list_container = ViewBindings.findChildViewById(rootView, id);
            if (list_container == null) {
                break missingId;
            }

            id = R.id.main_layout;
            MySmartRefreshLayout main_layout = ViewBindings.findChildViewById(rootView, id);
            if (main_layout == null) {
                break missingId;
            }

            id = R.id.more_im;
            ImageView more_im = ViewBindings.findChildViewById(rootView, id);
            if (more_im == null) {
                break missingId;
            }

            id = R.id.more_lt;
            ConstraintLayout more_lt = ViewBindings.findChildViewById(rootView, id);
            if (more_lt == null) {
                break missingId;
            }

            id = R.id.more_shape;
            View more_shape = ViewBindings.findChildViewById(rootView, id);
            if (more_shape == null) {
                break missingId;
            }

            id = R.id.out_container;
            ConstraintLayout out_container = ViewBindings.findChildViewById(rootView, id);
            if (out_container == null) {
                break missingId;
            }

            // rootView is taken directly because the lookups search only below the root, never the
            // root itself. If the root is not a ConstraintLayout, this cast is reached only after
            // all earlier lookups have succeeded.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.params_view;
            ParamsViewLanding params_view = ViewBindings.findChildViewById(rootView, id);
            if (params_view == null) {
                break missingId;
            }

            id = R.id.search_im;
            ImageView search_im = ViewBindings.findChildViewById(rootView, id);
            if (search_im == null) {
                break missingId;
            }

            id = R.id.service_im;
            PAGView service_im = ViewBindings.findChildViewById(rootView, id);
            if (service_im == null) {
                break missingId;
            }

            id = R.id.service_inner_pop;
            ConstraintLayout service_inner_pop = ViewBindings.findChildViewById(rootView, id);
            if (service_inner_pop == null) {
                break missingId;
            }

            id = R.id.service_lt;
            ConstraintLayout service_lt = ViewBindings.findChildViewById(rootView, id);
            if (service_lt == null) {
                break missingId;
            }

            id = R.id.service_pop;
            ConstraintLayout service_pop = ViewBindings.findChildViewById(rootView, id);
            if (service_pop == null) {
                break missingId;
            }

            id = R.id.time_ticker;
            TimerTickerHourView time_ticker = ViewBindings.findChildViewById(rootView, id);
            if (time_ticker == null) {
                break missingId;
            }

            id = R.id.tip_lt;
            ConstraintLayout tip_lt = ViewBindings.findChildViewById(rootView, id);
            if (tip_lt == null) {
                break missingId;
            }

            id = R.id.tip_tv;
            TextView tip_tv = ViewBindings.findChildViewById(rootView, id);
            if (tip_tv == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_lt;
            ConstraintLayout title_lt = ViewBindings.findChildViewById(rootView, id);
            if (title_lt == null) {
                break missingId;
            }

            id = R.id.to_top_image;
            ImageView to_top_image = ViewBindings.findChildViewById(rootView, id);
            if (to_top_image == null) {
                break missingId;
            }

            id = R.id.top_bg_container;
            ConstraintLayout top_bg_container = ViewBindings.findChildViewById(rootView, id);
            if (top_bg_container == null) {
                break missingId;
            }

            id = R.id.top_im;
            ImageView top_im = ViewBindings.findChildViewById(rootView, id);
            if (top_im == null) {
                break missingId;
            }

            id = R.id.type_one_rv;
            RecyclerView type_one_rv = ViewBindings.findChildViewById(rootView, id);
            if (type_one_rv == null) {
                break missingId;
            }

            id = R.id.type_two_rv;
            RecyclerView type_two_rv = ViewBindings.findChildViewById(rootView, id);
            if (type_two_rv == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as container.
            return new AuctionCenterBinding((ConstraintLayout) rootView, a_im, app_bar_layout,
                    bid_count_lt, bid_count_tv, bid_rv, btn_back, coordinator_layout, empty_layout,
                    floating_container_one, floating_container_two, goods_rv, guide_line,
                    guide_view, i_service, include_d, include_l, include_s, list_container,
                    main_layout, more_im, more_lt, more_shape, out_container, container,
                    params_view, search_im, service_im, service_inner_pop, service_lt, service_pop,
                    time_ticker, tip_lt, tip_tv, title, title_lt, to_top_image, top_bg_container,
                    top_im, type_one_rv, type_two_rv);
        }
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // id unambiguously.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
