/*
 * Builds one RecyclerView list from several section adapters held in a single ConcatAdapter, and
 * rebuilds the order of those sections each time configure is called. Action events from five of
 * the sections go to one listener set through setCallback. Each event reads that listener when it
 * fires, so it can be set or replaced after construction. reset clears section data but leaves the
 * ConcatAdapter's children as they are. The load-more section removes itself from the
 * ConcatAdapter when its selection listener reports 1.
 */
package app.adapter;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdapterController {
    /**
     * The one adapter given to the RecyclerView; every section is added to or removed from it, so
     * the order of its children is the display order.
     */
    private final ConcatAdapter adapters = new ConcatAdapter();
    private final LogisticsAdapter3 headerAdapter = new LogisticsAdapter3();
    private final OrderDetailSingleEpAdapter loadMoreAdapter;
    private final VideoExampleAdapter searchAdapter;
    private final ExpressListAdapter titleAdapter;
    private final SingleOrderInfoAdapter emptyAdapter;
    private final OrderDetailSingleSearchAdapter sortAdapter;
    private final TransactionListAdapter footerAdapter;
    private final NoMoreDataAdapter stateAdapter;
    private final PayWayAdapter extraAdapter;
    /**
     * Content adapter from the last configure call; it is null until configure passes a non-null
     * one, and reset marks it empty.
     */
    private PaymentListAdapter currentAdapter;
    /**
     * Shared target for section actions; while null, actions from the sections are dropped.
     */
    private BaseOrderDetailAdapter.ActionListener callback;

    public static final Companion companion = new Companion();

    public AdapterController() {
        OrderDetailSingleEpAdapter loadMore = new OrderDetailSingleEpAdapter();
        // A status of 1 from this section removes it from adapters; see LoadCallback.
        loadMore.setSelectionListener(new LoadCallback(loadMore));
        this.loadMoreAdapter = loadMore;
        VideoExampleAdapter search = new VideoExampleAdapter();
        search.setExampleVisible(true);
        this.searchAdapter = search;
        this.titleAdapter = new ExpressListAdapter();
        this.emptyAdapter = new SingleOrderInfoAdapter();
        this.sortAdapter = new OrderDetailSingleSearchAdapter();
        this.footerAdapter = new TransactionListAdapter();
        this.stateAdapter = new NoMoreDataAdapter();
        this.extraAdapter = new PayWayAdapter();

        // The lambda reads callback at event time instead of capturing it here, so a listener set
        // later by setCallback still gets events.
        headerAdapter.setActionListener((type, text, index, value) -> {
            BaseOrderDetailAdapter.ActionListener actionListener = callback;
            if (actionListener != null) {
                actionListener.onAction(type, text, index, value);
            }
        });

        titleAdapter.setActionListener((type, text, index, value) -> {
            BaseOrderDetailAdapter.ActionListener actionListener = callback;
            if (actionListener != null) {
                actionListener.onAction(type, text, index, value);
            }
        });

        emptyAdapter.setActionListener((type, text, index, value) -> {
            BaseOrderDetailAdapter.ActionListener actionListener = callback;
            if (actionListener != null) {
                actionListener.onAction(type, text, index, value);
            }
        });

        sortAdapter.setActionListener((type, text, index, value) -> {
            BaseOrderDetailAdapter.ActionListener actionListener = callback;
            if (actionListener != null) {
                actionListener.onAction(type, text, index, value);
            }
        });

        footerAdapter.setActionListener((type, text, index, value) -> {
            BaseOrderDetailAdapter.ActionListener actionListener = callback;
            if (actionListener != null) {
                actionListener.onAction(type, text, index, value);
            }
        });
    }

    /**
     * Empties section data only; the set and order of sections in adapters stay unchanged until
     * configure runs again.
     */
    public void reset() {
        headerAdapter.reset();
        titleAdapter.clearData();
        emptyAdapter.clearItems();
        footerAdapter.clear();
        stateAdapter.clearHasMore();
        // Skipped before any configure call or when configure was given a null content adapter.
        if (currentAdapter != null) {
            currentAdapter.setEmptyState(true);
        }
    }

    /**
     * Rebuilds the section list from scratch. When payMode is false, the title section comes
     * before the empty section. When it is true, the load-more section may follow the header, and
     * the empty section comes before the title section. Null contentAdapter or payModeAdapter
     * values are skipped, and the search section goes first only when includeSearch is true.
     */
    public void configure(
            boolean payMode,
            PaymentListAdapter contentAdapter,
            PayWayAdapter payModeAdapter,
            boolean loadSurvey,
            String surveyId,
            boolean includeSearch
    ) {
        currentAdapter = contentAdapter;
        boolean useLoadMore = payMode;
        // Removes every current child first so that repeated calls do not stack duplicate
        // sections.
        for (RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter : adapters.getAdapters()) {
            adapters.removeAdapter(adapter);
        }
        if (includeSearch) {
            // surveyId is reused as the search section's order number.
            searchAdapter.setOrderNo(surveyId);
            adapters.addAdapter(searchAdapter);
        }
        if (!useLoadMore) {
            adapters.addAdapter(headerAdapter);
            if (contentAdapter != null) {
                adapters.addAdapter(contentAdapter);
            }
            if (payModeAdapter != null) {
                adapters.addAdapter(payModeAdapter);
            }
            adapters.addAdapter(titleAdapter);
            adapters.addAdapter(emptyAdapter);
            adapters.addAdapter(sortAdapter);
            adapters.addAdapter(footerAdapter);
            adapters.addAdapter(stateAdapter);
        } else {
            adapters.addAdapter(headerAdapter);
            // With loadSurvey true, the section is shown, enabled and given surveyId. With it
            // false, a section that was shown before stays in the list but disabled. Otherwise the
            // section is left out.
            if (loadSurvey) {
                loadMoreAdapter.setSurveyParam(surveyId);
                loadMoreAdapter.setShowing(true);
                loadMoreAdapter.setEnabled(true);
                adapters.addAdapter(loadMoreAdapter);
            } else if (loadMoreAdapter.getShowing()) {
                loadMoreAdapter.setEnabled(false);
                adapters.addAdapter(loadMoreAdapter);
            }
            if (contentAdapter != null) {
                adapters.addAdapter(contentAdapter);
            }
            if (payModeAdapter != null) {
                adapters.addAdapter(payModeAdapter);
            }
            adapters.addAdapter(emptyAdapter);
            adapters.addAdapter(titleAdapter);
            adapters.addAdapter(sortAdapter);
            adapters.addAdapter(footerAdapter);
            adapters.addAdapter(stateAdapter);
        }
    }

    /**
     * The same instance for the controller's lifetime; configure changes its children, not the
     * object.
     */
    public final ConcatAdapter getAdapters() {
        return adapters;
    }

    public final TransactionListAdapter getEmptyAdapter() {
        return footerAdapter;
    }

    public final ExpressListAdapter getTitleAdapter() {
        return titleAdapter;
    }

    public final NoMoreDataAdapter getSearchAdapter() {
        return stateAdapter;
    }

    public final SingleOrderInfoAdapter getFooterAdapter() {
        return emptyAdapter;
    }

    public final PayWayAdapter getExtraAdapter() {
        return extraAdapter;
    }

    public final LogisticsAdapter3 getHeaderAdapter() {
        return headerAdapter;
    }

    public final OrderDetailSingleSearchAdapter getSortAdapter() {
        return sortAdapter;
    }

    /**
     * Passing null stops forwarding; later section actions are then ignored.
     */
    public final void setCallback(BaseOrderDetailAdapter.ActionListener actionListener) {
        callback = actionListener;
    }

    // 状态为 1 时将该适配器从列表中移除
    private final class LoadCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
        private final OrderDetailSingleEpAdapter loadMoreAdapter;

        LoadCallback(OrderDetailSingleEpAdapter orderDetailSingleEpAdapter) {
            super(1);
            this.loadMoreAdapter = orderDetailSingleEpAdapter;
        }

        /**
         * Boxed entry point reached through Function1; it unboxes and delegates, so a null num
         * would throw on intValue.
         */
        @Override
        public Unit invoke(Integer num) {
            invoke(num.intValue());
            return Unit.INSTANCE;
        }

        public void invoke(int i) {
            // Only status 1 acts; any other value leaves the list unchanged.
            if (i == 1) {
                // A failure during removal is printed and swallowed, so it never propagates back
                // into the section that reported the status.
                try {
                    getAdapters().removeAdapter(loadMoreAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
