/*
 * Renders a grid of single-choice option chips, each sized to a quarter of the host RecyclerView's
 * width, and reports taps to a three-argument callback. attachRecyclerView sets the adapter on the
 * view and posts a width measurement that stores columnWidth and rebinds; until that runs, chips
 * fall back to the fixed itemWidth. Taps go through onItemClick to selectItem, which ignores a
 * repeat of the current choice, repaints all rows and then calls the listener with 1, the position
 * and the entry. setTheSelectedPosition changes the highlight without calling the listener.
 */
package app.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MoreCheckAreaBinding;
import app.util2.DrawableUtils;
import app.util2.LogUtil;

import com.dh.auction.R;
import com.dh.auction.bean.home.ScreenHome;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class AuctionTypeOnePopAdapter extends RecyclerView.Adapter<AuctionTypeOnePopAdapter.Companion.ViewHolder> {
    public final ArrayList<ScreenHome> dataList = new ArrayList<ScreenHome>();
    /**
     * Called with the constant 1, the tapped position and its entry; it may be null, in which case
     * taps only move the highlight.
     */
    public Function3<? super Integer, ? super Integer, ? super ScreenHome, Unit> onItemSelectedListener;
    /**
     * -1 matches no position, so no chip is highlighted; setData does not reset it.
     */
    public int selectedPosition = -1;
    /**
     * Pixel width per chip, zero until updateColumnWidth has run.
     */
    public int columnWidth;
    public RecyclerView recyclerView;
    public static final Companion Companion = new Companion(null);

    /**
     * Fallback chip width, 81dp converted to pixels once when the class loads.
     */
    public static final int itemWidth = DimensionUtils.dpToPxInt(81);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final class ViewHolder extends RecyclerView.ViewHolder {
            public final MoreCheckAreaBinding binding;

            public ViewHolder(View itemView) {
                super(itemView);
                this.binding = MoreCheckAreaBinding.bind(itemView);
            }

            public final MoreCheckAreaBinding getBinding() {
                return this.binding;
            }
        }
    }

    public AuctionTypeOnePopAdapter() {
    }

    // Splits the measured RecyclerView width into four columns.
    public static final void updateColumnWidth(AuctionTypeOnePopAdapter adapter, RecyclerView view) {
        // Example: with a 1000px wide view and 25dp equal to 75px, each column is (1000 - 75) / 4
        // = 231px after integer division.
        adapter.columnWidth = (view.getWidth() - DimensionUtils.dpToPxInt(25)) / 4;
        LogUtil.debug("AuctionTypeOnePopAdapter", "setTheRecyclerView = " + adapter.columnWidth);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Companion.ViewHolder holder, final int position) {
        final ScreenHome dataBean = this.dataList.get(position);
        MoreCheckAreaBinding binding = holder.getBinding();
        // Size, margins, padding and width are set on every bind rather than only in the layout,
        // so recycled views always end up alike.
        binding.idMoreCheckAreaText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        ViewGroup.LayoutParams layoutParams = binding.idMoreCheckAreaText.getLayoutParams();
        if (layoutParams != null) {
            // The cast relies on the text view sitting in a ConstraintLayout; the width itself is
            // set through the base params.
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            params.height = DimensionUtils.dpToPxInt(36);
            params.leftMargin = DimensionUtils.dpToPxInt(6);
            params.topMargin = DimensionUtils.dpToPxInt(8);
            layoutParams.width = this.columnWidth;
            // Before measurement columnWidth is 0, so the fixed 81dp width is used instead.
            if (this.columnWidth == 0) {
                layoutParams.width = itemWidth;
            }
        }
        binding.idMoreCheckAreaText.setPadding(DimensionUtils.dpToPxInt(2), 0, DimensionUtils.dpToPxInt(2), 0);
        binding.idMoreCheckAreaText.setText(dataBean.name);
        // The selected chip gets a pale orange fill, orange text and bold type; every other chip
        // is reset to grey fill, dark text and normal weight so recycled views lose an old
        // highlight.
        if (position == this.selectedPosition) {
            binding.idMoreCheckAreaText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(binding.idMoreCheckAreaText.getContext(), R.color.orange_FFEAE2), 4));
            binding.idMoreCheckAreaText.setTextColor(ContextCompat.getColor(binding.idMoreCheckAreaText.getContext(), R.color.orange_FF4C00));
            binding.idMoreCheckAreaText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.idMoreCheckAreaText.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(binding.idMoreCheckAreaText.getContext(), R.color.gray_F5F6F8), 4));
            binding.idMoreCheckAreaText.setTextColor(ContextCompat.getColor(binding.idMoreCheckAreaText.getContext(), R.color.black_131415));
            binding.idMoreCheckAreaText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        binding.idMoreCheckArea.setOnClickListener(view -> onItemClick(this, dataBean, position, view));
    }

    @SensorsDataInstrumented
    public static final void onItemClick(AuctionTypeOnePopAdapter adapter, ScreenHome dataBean, int position, View view) {
        adapter.selectItem(dataBean, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public Companion.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_auction_check_more_area, parent, false);
        return new Companion.ViewHolder(rootView);
    }

    public final void selectItem(ScreenHome dataBean, int position) {
        // Tapping the chip that is already selected does nothing, so the listener fires only on a
        // change.
        if (this.selectedPosition == position) {
            return;
        }
        this.selectedPosition = position;
        notifyDataSetChanged();
        Function3<? super Integer, ? super Integer, ? super ScreenHome, Unit> listener = this.onItemSelectedListener;
        if (listener != null) {
            listener.invoke(1, Integer.valueOf(position), dataBean);
        }
    }

    public final void setData(List<? extends ScreenHome> data) {
        this.dataList.clear();
        // Null or empty input leaves the list empty; selectedPosition is kept as it was.
        if (!(data == null || data.isEmpty())) {
            this.dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public final void setOnItemSelectedListener(Function3<? super Integer, ? super Integer, ? super ScreenHome, Unit> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public final void setTheSelectedPosition(int position) {
        // Unlike selectItem, this neither skips an unchanged position nor calls the listener.
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public final void attachRecyclerView(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            // A null view is stored as is and nothing else happens.
            recyclerView.setAdapter(this);
        }
        if (recyclerView != null) {
            // Width is only known after layout, so measure on the next frame.
            recyclerView.post(() -> updateColumnWidth(this, recyclerView));
        }
    }
}
