/*
 * Shows one row that holds either a nested list of payment methods or an error panel with a
 * refresh button. setDataList filters the incoming items and hands them to the shared
 * PayItemAdapter. It then updates the row's error panel and expand button directly through the
 * cached holder, without a rebind. setEmptyState(true) drops the row count to 0, and setDataList
 * restores it when non-empty data arrives. collapsible and horizontalMargin are read at bind time,
 * so set them before the row is bound.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.PaymentItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.PayResultBinding3;
import app.util2.LogUtil;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentListAdapter extends RecyclerView.Adapter<PaymentListAdapter.Companion.EmptyViewHolder> {

    public static final Companion companion = new Companion(null);
    /**
     * When true, binds and refreshExpandButton may show the expand button; set through
     * setExpandable.
     */
    public boolean collapsible;
    /**
     * True after setEmptyState(true), which makes getItemCount return 0 until setDataList gets a
     * non-empty list.
     */
    public boolean dataCleared;
    public int horizontalMargin;
    /**
     * One nested adapter shared by every bind, attached to the row's inner RecyclerView.
     */
    public final PayItemAdapter methodAdapter = new PayItemAdapter();
    /**
     * Set on the first onCreateViewHolder call; refreshExpandButton and updateEmptyView return
     * early while it is null.
     */
    public PaymentListAdapter.Companion.EmptyViewHolder cachedHolder;

    @SensorsDataInstrumented
    public static final void toggleExpanded(PaymentListAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        view.setSelected(!view.isSelected());
        adapter.notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void notifyMoreClick(PaymentListAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Function1<Integer, Unit> listener = adapter.methodAdapter.getSelectionListener();
        if (listener != null) {
            listener.invoke(7);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Keeps items whose flag is not Boolean.FALSE, so a null flag counts as visible: flags [true,
     * null, false] keep the first two. A null list gives an empty list, not null.
     */
    public final ArrayList<PaymentItem> filterVisible(ArrayList<PaymentItem> list) {
        ArrayList<PaymentItem> result = new ArrayList<>();
        if (list != null) {
            for (PaymentItem it : list) {
                LogUtil.debug("PayListAdapter", "it.showPaymentMethod = " + it.getShowPaymentMethod() + " - " + it.getPaymentMethodType());
                Boolean showPaymentMethod = it.getShowPaymentMethod();
                Boolean bool = Boolean.FALSE;
                if (!Intrinsics.areEqual(showPaymentMethod, bool)) {
                    result.add(it);
                }
            }
        }
        return result;
    }

    @Override
    public void onBindViewHolder(PaymentListAdapter.Companion.EmptyViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        PayResultBinding3 binding = holder.getBinding();
        RecyclerView methodRecycler = binding.payWayRecycler;
        // The layout manager is created only on the first bind; later binds keep it.
        if (methodRecycler.getLayoutManager() == null) {
            methodRecycler.setLayoutManager(new LinearLayoutManager(methodRecycler.getContext()));
        }
        methodRecycler.setAdapter(this.methodAdapter);
        if (this.collapsible) {
            int visibility = View.VISIBLE;
            // A single item always hides the button; two or more show it only if hasEnabledItem()
            // is true.
            boolean visible = this.methodAdapter.getDataCount() > 1 && this.methodAdapter.hasEnabledItem();
            if (!visible) {
                visibility = View.GONE;
            }
            binding.checkButton.setVisibility(visibility);
            binding.checkButton.setOnClickListener(view -> PaymentListAdapter.toggleExpanded(this, view));
            // Selected means expanded: it shows the collapse label and passes false to manageMode,
            // while unselected shows the more-methods label and passes true.
            binding.checkButton.setText(binding.checkButton.isSelected() ? "收起" : "更多付款方式");
            this.methodAdapter.manageMode(!binding.checkButton.isSelected());
        } else {
            binding.checkButton.setVisibility(View.GONE);
            this.methodAdapter.manageMode(false);
        }
        binding.refreshButton.setOnClickListener(v -> PaymentListAdapter.notifyMoreClick(this, v));
        ViewGroup.LayoutParams layoutParams = binding.contentLayout.getLayoutParams();
        if (layoutParams != null) {
            Intrinsics.checkNotNullExpressionValue(layoutParams, "layoutParams");
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) layoutParams;
            // The same value goes on both sides, so a margin of 16 gives 16 left and 16 right.
            params.rightMargin = params.leftMargin = this.horizontalMargin;
        }
    }

    @Override
    public PaymentListAdapter.Companion.EmptyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The single item is always bound to the same cached holder.
        if (this.cachedHolder == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_list, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…_pay_list, parent, false)");
            this.cachedHolder = new Companion.EmptyViewHolder(view);
        }
        PaymentListAdapter.Companion.EmptyViewHolder result_holder = this.cachedHolder;
        if (result_holder == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_list, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…_pay_list, parent, false)");
            result_holder = new PaymentListAdapter.Companion.EmptyViewHolder(view);
        }
        return result_holder;
    }

    /**
     * true also passes null to methodAdapter.updateData; false only restores the row count and
     * leaves the nested data as it was.
     */
    public final void setEmptyState(boolean cleared) {
        this.dataCleared = cleared;
        if (this.dataCleared == true) {
            this.methodAdapter.updateData(null);
        }
        notifyDataSetChanged();
    }

    public final void setDataList(ArrayList<PaymentItem> elements, boolean empty) {
        ArrayList<PaymentItem> visible = filterVisible(elements);
        // The test uses the unfiltered input, so a list whose items are all hidden still restores
        // the row.
        int empty_new = elements != null && !elements.isEmpty() ? 0 : 1;
        if (empty_new == 0 && this.dataCleared) {
            this.dataCleared = false;
            // The row comes back: the count goes from 0 to 1, so the list must hear of it.
            notifyDataSetChanged();
        }
        LogUtil.debug("PayListAdapter", "setDataList = " + visible.size() + " - " + (elements != null ? Integer.valueOf(elements.size()) : null));
        this.methodAdapter.updateData(visible);
        // Both view updates read the nested adapter's counts, so they must run after updateData.
        updateEmptyView(empty);
        refreshExpandButton();
    }

    /**
     * Forces button selected, manageMode(false) and hidden (i = 8, View.GONE) when collapsing is
     * off, there is at most one item, or hasEnabledItem() is false; otherwise shows it (0,
     * View.VISIBLE) and keeps its selected state.
     */
    public final void refreshExpandButton() {
        PaymentListAdapter.Companion.EmptyViewHolder cachedHolder = this.cachedHolder;
        PayResultBinding3 binding = cachedHolder == null ? null : cachedHolder.getBinding();
        if (binding == null) {
            return;
        }
        TextView checkButton = binding.checkButton;
        int i = 0;
        if (!this.collapsible || this.methodAdapter.getDataCount() <= 1 || !this.methodAdapter.hasEnabledItem()) {
            this.methodAdapter.manageMode(false);
            binding.checkButton.setSelected(true);
            i = 8;
        }
        checkButton.setVisibility(i);
    }

    public final void updateEmptyView(boolean empty) {
        PaymentListAdapter.Companion.EmptyViewHolder cachedHolder = this.cachedHolder;
        PayResultBinding3 binding = cachedHolder == null ? null : cachedHolder.getBinding();
        if (binding == null) {
            return;
        }
        if (this.methodAdapter.getItemCount() > 0) {
            binding.errorLayout.setVisibility(View.GONE);
            binding.payWayRecycler.setVisibility(View.VISIBLE);
            // This visibility rests on allItemsDisabled(); refreshExpandButton, which setDataList
            // calls next, can override it.
            binding.checkButton.setVisibility(this.collapsible && !this.methodAdapter.allItemsDisabled() ? View.VISIBLE : View.GONE);
        } else {
            // With no items, the error panel shows only when empty is true; false hides both panel
            // and list.
            binding.errorLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
            binding.payWayRecycler.setVisibility(View.GONE);
            binding.checkButton.setVisibility(View.GONE);
        }
    }

    public final PayItemAdapter getMethodAdapter() {
        return this.methodAdapter;
    }

    @Override
    public int getItemCount() {
        return !this.dataCleared ? 1 : 0;
    }

    public final void setExpandable(boolean expandable) {
        this.collapsible = expandable;
    }

    public final void setHorizontalMargin(int margin) {
        this.horizontalMargin = margin;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Fills the error panel's fixed image, refresh label and "no payment methods retrieved"
         * message once, so binds never set them.
         */
        public static final class EmptyViewHolder extends RecyclerView.ViewHolder {
            public final PayResultBinding3 binding;

            public EmptyViewHolder(View itemView) {
                super(itemView);
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                PayResultBinding3 bind = PayResultBinding3.bind(itemView);
                Intrinsics.checkNotNullExpressionValue(bind, "bind(itemView)");
                bind.errorImage.setImageResource(R.mipmap.pay_result_error);
                bind.refreshButton.setText("刷新");
                bind.resultContent.setText("未获取到支付方式~");
                this.binding = bind;
            }

            public final PayResultBinding3 getBinding() {
                return this.binding;
            }
        }
    }
}
