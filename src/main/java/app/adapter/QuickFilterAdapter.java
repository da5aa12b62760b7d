/*
 * Shows quick-filter chips and keeps at most one selected; tapping the selected chip again clears
 * the choice. The item list and the selected entry live in a QuickFilterAdapter2 helper, which
 * this adapter reads on every bind, and refresh rebinds both this adapter and the helper. Taps
 * arrive either from this adapter's rows or from the helper, through the callback registered in
 * the constructor. Both paths go to onItemSelected, which updates the helper, rebinds, and then
 * tells the listener whether the no-selection state changed.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.auction.bean.FastSign;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.ImageTextBinding;
import app.util2.DrawableUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Objects;

public final class QuickFilterAdapter extends RecyclerView.Adapter<QuickFilterAdapter.Companion.QuickFilterViewHolder> {

    public static final Companion Companion = new Companion(null);
    /**
     * Owns the data list and the selected entry, and is created once in the constructor.
     */
    public final QuickFilterAdapter2 selectionHelper;
    /**
     * While false, onItemSelected ignores taps, so the selection cannot change. It starts true.
     */
    public boolean enabled;
    /**
     * Receives (1, changed) after each accepted tap; onItemSelected shows how changed is computed.
     */
    public Function2<? super Integer, ? super Boolean, Unit> selectionListener;

    public final FastSign getSelectedItem() {
        return selectionHelper.getSelectedSign();
    }

    public final int getSelectedIndex() {
        return selectionHelper.getSelectedPosition();
    }

    public final ArrayList<FastSign> getDataList() {
        return selectionHelper.getDataList();
    }

    public final QuickFilterAdapter2 getSelectionHelper() {
        return selectionHelper;
    }

    public QuickFilterAdapter() {
        QuickFilterAdapter2 helper = new QuickFilterAdapter2();
        // Kotlin lambda of arity 4: (action, position, dataBean, view)
        final class SelectCallback extends Lambda implements Function4 {
            SelectCallback() {
                super(4);
            }

            public final void handle(int action, int position, FastSign dataBean, View view) {
                if (action == 1) {
                    forwardClick(QuickFilterAdapter.this, position, dataBean, view);
                }
            }

            @Override
            public Object invoke(Object o, Object o2, Object o3, Object o4) {
                handle(((Number) o).intValue(), ((Number) o2).intValue(), (FastSign) o3, (View) o4);
                return Unit.INSTANCE;
            }
        }
        helper.setOnSelectListener(new SelectCallback());
        this.selectionHelper = helper;
        this.enabled = true;
    }

    public final void clearSelection() {
        selectionHelper.setSelectedSign(null);
        refresh();
    }

    public final void refresh() {
        notifyDataSetChanged();
        selectionHelper.refresh();
    }

    @Override
    public int getItemCount() {
        return selectionHelper.getDataList().size();
    }

    @Override
    public Companion.QuickFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.dh.auction.R.layout.item_quick_filter_one, parent, false);
        return new Companion.QuickFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Companion.QuickFilterViewHolder holder, int position) {
        FastSign fastSign = selectionHelper.getDataList().get(position);
        FastSign dataBean = fastSign;
        final ImageTextBinding binding = holder.getBinding();
        Glide.with(binding.imageView.getContext()).load(dataBean.getIconUrl()).into(binding.imageView);
        binding.textView.setText(dataBean.getName());
        FastSign selectedItem = getSelectedItem();
        // The selected chip gets orange bold text and the rest get black normal text. Matching is
        // by id, not object identity, so a reloaded list keeps the highlight.
        if (Objects.equals(selectedItem != null ? selectedItem.getId() : null, dataBean.getId())) {
            binding.textView.setTextColor(ContextCompat.getColor(binding.textView.getContext(), com.dh.auction.R.color.orange_FF4C00));
            binding.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.textView.setTextColor(ContextCompat.getColor(binding.textView.getContext(), com.dh.auction.R.color.black_131415));
            binding.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                QuickFilterAdapter.onItemClicked(QuickFilterAdapter.this, position, dataBean, view);
            }
        });
        View contentLayout = binding.contentLayout;
        Context context = contentLayout.getContext();
        FastSign selectedSign = selectionHelper.getSelectedSign();
        // The background follows the same id match: light orange for the selected chip and light
        // gray otherwise, with radius 8.
        contentLayout.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(context, Objects.equals(selectedSign != null ? selectedSign.getId() : null, dataBean.getId()) ? com.dh.auction.R.color.orange_FFEFE8 : com.dh.auction.R.color.gray_F5F6F8), 8));
    }

    /**
     * Selects the tapped chip, or clears the selection when that chip is already selected. The
     * flag passed to the listener is true only when the selection moves between none and some.
     * None then A gives true, A then B gives false, and A then A again clears it and gives true.
     */
    public final void onItemSelected(int position, FastSign dataBean, View view) {
        if (!this.enabled) {
            return;
        }
        boolean prevIsAllSelected = selectionHelper.getSelectedSign() == null;
        QuickFilterAdapter2 quickFilterAdapter2 = selectionHelper;
        if (quickFilterAdapter2.getSelectedSign() != null) {
            FastSign selectedSign = selectionHelper.getSelectedSign();
            if (Objects.equals(selectedSign != null ? selectedSign.getId() : null, dataBean.getId())) {
                dataBean = null;
            }
        }
        quickFilterAdapter2.setSelectedSign(dataBean);
        boolean currentIsAllSelected = selectionHelper.getSelectedSign() == null;
        refresh();
        // The listener runs after refresh, so it sees the new selection already applied.
        Function2<? super Integer, ? super Boolean, Unit> listener = this.selectionListener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(1), Boolean.valueOf(prevIsAllSelected != currentIsAllSelected));
        }
        selectionHelper.smoothScrollToNext(view);
    }

    public final void setOnSelectedListener(Function2<? super Integer, ? super Boolean, Unit> callback) {
        this.selectionListener = callback;
    }

    /**
     * Replaces the items in the helper's list in place and leaves the selected entry as it is. A
     * null list just empties it.
     */
    public final void setData(ArrayList<FastSign> list) {
        selectionHelper.getDataList().clear();
        if (list != null) {
            selectionHelper.getDataList().addAll(list);
        }
        refresh();
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class QuickFilterViewHolder extends RecyclerView.ViewHolder {
            public final ImageTextBinding binding;

            public final ImageTextBinding getBinding() {
                return this.binding;
            }

            /**
             * Binds the chip layout once per holder.
             */
            public QuickFilterViewHolder(View itemView) {
                super(itemView);
                ImageTextBinding bind = ImageTextBinding.bind(itemView);
                this.binding = bind;
            }
        }
    }

    @SensorsDataInstrumented
    public static final void onItemClicked(QuickFilterAdapter quickFilterAdapter, int i, FastSign fastSign, View view) {
        quickFilterAdapter.onItemSelected(i, fastSign, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static final void forwardClick(QuickFilterAdapter quickFilterAdapter, int i, FastSign fastSign, View view) {
        quickFilterAdapter.onItemSelected(i, fastSign, view);
    }
}
