/*
 * Binds a CoordinatorLayout screen root holding an app bar, two lists, a refresh layout, a timer
 * area and a type selector. bind fetches nine descendants by id in a fixed order. Two of them are
 * included sub-layouts, passed straight to EmptyListBinding.bind and ImageTextItemBinding.bind, so
 * those fields hold nested bindings rather than raw views. The first missing id aborts binding
 * with a NullPointerException naming it.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.view.MySmartRefreshLayout;
import com.dh.auction.view.TimerTickerHourView;
import com.dh.auction.view.TransformRadioGroup;
import com.google.android.material.appbar.AppBarLayout;

public final class AuctionSessionBinding {
    public final CoordinatorLayout rootView;

    public final AppBarLayout appBar;

    /**
     * Binding object for the included empty-list layout, not the included View itself.
     */
    public final EmptyListBinding emptyState;

    public final RecyclerView goodsList;

    /**
     * Binding object built from the view with id i_null_lt, not that view itself.
     */
    public final ImageTextItemBinding noDataState;

    /**
     * Same object as rootView; bind fills it by casting, not by id.
     */
    public final CoordinatorLayout rootContainer;

    public final MySmartRefreshLayout refreshLayout;

    public final RecyclerView sessionList;

    public final ConstraintLayout timerLayout;

    public final TimerTickerHourView timerView;

    public final TransformRadioGroup typeSelector;

    public AuctionSessionBinding(CoordinatorLayout rootView, AppBarLayout appBar,
            EmptyListBinding emptyState, RecyclerView goodsList, ImageTextItemBinding noDataState,
            CoordinatorLayout rootContainer, MySmartRefreshLayout refreshLayout,
            RecyclerView sessionList, ConstraintLayout timerLayout, TimerTickerHourView timerView,
            TransformRadioGroup typeSelector) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.emptyState = emptyState;
        this.goodsList = goodsList;
        this.noDataState = noDataState;
        this.rootContainer = rootContainer;
        this.refreshLayout = refreshLayout;
        this.sessionList = sessionList;
        this.timerLayout = timerLayout;
        this.timerView = timerView;
        this.typeSelector = typeSelector;
    }

    /**
     * Lookups run in the order below, so when several ids are absent the message names only the
     * earliest.
     */
    public static AuctionSessionBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            // Taken as a plain View because it is only handed to the nested bind call below.
            View emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            // Runs before goods_rv and the later ids are looked up, so anything thrown here
            // surfaces ahead of their checks.
            EmptyListBinding binding_emptyState = EmptyListBinding.bind(emptyState);

            id = R.id.goods_rv;
            RecyclerView goodsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (goodsList == null) {
                break missingId;
            }

            id = R.id.i_null_lt;
            View noDataState = ViewBindings.findChildViewById(rootView, id);
            if (noDataState == null) {
                break missingId;
            }
            ImageTextItemBinding binding_noDataState = ImageTextItemBinding.bind(noDataState);

            // Cast of the root itself. It throws ClassCastException for a root that is not a
            // CoordinatorLayout, but only after the four lookups above succeed.
            CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

            id = R.id.refresh_view;
            MySmartRefreshLayout refreshLayout =
                    (MySmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_auction_session;
            RecyclerView sessionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (sessionList == null) {
                break missingId;
            }

            id = R.id.timer_lt;
            ConstraintLayout timerLayout =
                    (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (timerLayout == null) {
                break missingId;
            }

            id = R.id.timer_view;
            TimerTickerHourView timerView =
                    (TimerTickerHourView) ViewBindings.findChildViewById(rootView, id);
            if (timerView == null) {
                break missingId;
            }

            id = R.id.type_selector;
            TransformRadioGroup typeSelector =
                    (TransformRadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (typeSelector == null) {
                break missingId;
            }

            return new AuctionSessionBinding((CoordinatorLayout) rootView, appBar,
                    binding_emptyState, goodsList, binding_noDataState, rootContainer, refreshLayout, sessionList,
                    timerLayout, timerView, typeSelector);
        }
        // Reached only through a break, with id naming the first view not found; getResourceName
        // converts it to a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
