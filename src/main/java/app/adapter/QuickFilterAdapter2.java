/*
 * Shows a row of quick filter chips, each with an icon and a name, and highlights the chip whose
 * id matches selectedSign. A tap calls the Function4 select listener with 1, the position, the
 * item and the view; selection itself changes only through setSelectedSign. Scrolling needs the
 * RecyclerView passed in through setRecyclerView. The screen centers of a chip and of the list are
 * compared, and the list scrolls to the selected chip or one step toward the tapped side. refresh
 * redraws all rows and then scrolls to the selected chip.
 */
package app.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageTextBinding;
import app.util2.DrawableUtils;
import app.util2.LogUtil;

import com.bumptech.glide.Glide;
import com.dh.auction.R;
import com.dh.auction.bean.FastSign;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QuickFilterAdapter2 extends RecyclerView.Adapter<QuickFilterAdapter2.Companion.QuickFilterViewHolder> {
    public final ArrayList<FastSign> dataList = new ArrayList<>();
    @Nullable
    public Function4<? super Integer, ? super Integer, ? super FastSign, ? super View, Unit> selectListener;
    @Nullable
    public FastSign selectedSign;
    @Nullable
    public RecyclerView recyclerView;
    /**
     * One two-slot buffer reused by both center methods; each reads its x value right after
     * filling it, so the two values never mix.
     */
    public final int[] locationBuffer = new int[]{0, 0};
    public static final Companion Companion2 = new Companion(null);

    public void setOnSelectListener(@Nullable Function4<? super Integer, ? super Integer, ? super FastSign, ? super View, Unit> la) {
        selectListener = la;
    }

    public void setSelectedSign(@Nullable FastSign sign) {
        selectedSign = sign;
    }

    public FastSign getSelectedSign() {
        return selectedSign;
    }

    public void setRecyclerView(@Nullable RecyclerView v) {
        recyclerView = v;
    }

    public ArrayList<FastSign> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public QuickFilterAdapter2.Companion.QuickFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_quick_filter_two, parent, false);
        return new QuickFilterAdapter2.Companion.QuickFilterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickFilterAdapter2.Companion.QuickFilterViewHolder holder, int position) {
        FastSign dataBean = (FastSign) dataList.get(position);
        ImageTextBinding binding = holder.getBinding();

        Glide.with(binding.imageView.getContext())
                .load(dataBean.getIconUrl())
                .into(binding.imageView);

        binding.textView.setText(dataBean.getName());

        // Intrinsics.areEqual is null-safe, so with no selection an item whose id is null also
        // counts as selected here, while getSelectedPosition returns -1 in that case.
        if (Intrinsics.areEqual(selectedSign != null ? selectedSign.getId() : null, dataBean.getId())) {
            binding.textView.setTextColor(ContextCompat.getColor(binding.textView.getContext(), R.color.orange_FF4C00));
            binding.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.textView.setTextColor(ContextCompat.getColor(binding.textView.getContext(), R.color.black_131415));
            binding.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // The position is captured at bind time, so the listener gets the index the item had when
        // it was last bound.
        binding.root.setOnClickListener(view -> {
            onItemClick(this,position,dataBean,view);
        });

        // The background uses the same id check as the text colour: orange_FFEFE8 for the selected
        // chip and gray_F5F6F8 otherwise, with rounding 8.
        binding.root.setBackground(DrawableUtils.roundedSolid(
                ContextCompat.getColor(binding.root.getContext(),
                        Intrinsics.areEqual(selectedSign != null ? selectedSign.getId() : null, dataBean.getId())
                                ? R.color.orange_FFEFE8
                                : R.color.gray_F5F6F8),
                8));
    }
    @SensorsDataInstrumented
    public static void onItemClick(QuickFilterAdapter2 adapter, int position, FastSign dataBean, View view) {
        // The first argument is always 1 for taps from this adapter.
        Function4<? super Integer, ? super Integer, ? super FastSign, ? super View, Unit> la = adapter.selectListener;
        if (la != null) {
            la.invoke(1, position, dataBean, view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns the x of the view's center on screen, computed as the left edge plus half the width,
     * or -1 for a null view.
     */
    public int getViewCenterX(View view) {
        if (view == null) return -1;
        view.getLocationOnScreen(locationBuffer);
        int centerX = locationBuffer[0] + view.getWidth() / 2;
        LogUtil.debug("QuickFilterTwoAdapter", "middle = " + centerX);
        return centerX;
    }

    public int getParentCenterX() {
        if (recyclerView == null) return -1;
        recyclerView.getLocationOnScreen(locationBuffer);
        int centerX = locationBuffer[0] + recyclerView.getWidth() / 2;
        LogUtil.debug("QuickFilterTwoAdapter", "parentMiddle = " + centerX);
        return centerX;
    }

    // 1 or -1 when the centers lie at least 100px apart, 0 otherwise or when a center is unknown
    public int compareCenters(int viewCenterX, int parentCenterX) {
        // Example: a chip centered at 620 with the list centered at 540 is 80 apart, which is
        // below 100, so the result is 0; a chip at 700 is 160 apart and right of center, so the
        // result is 1.
        if (viewCenterX < 0 || parentCenterX < 0) return 0;
        int distance = viewCenterX - parentCenterX;
        if (Math.abs(distance) < 100) return 0;
        return viewCenterX > parentCenterX ? 1 : -1;
    }

    /**
     * With a null view the direction is 0, so the list scrolls to the selected chip. If nothing is
     * selected, the position is -1 and the right-hand branch runs: the target becomes 0 when the
     * list has items, or stays -1 when it is empty, and then nothing scrolls. A chip left of
     * center by at least 100 px targets the position before the selected one; a chip right of
     * center targets the one after. Both are clamped at the ends. Exceptions are printed and
     * swallowed.
     */
    public void smoothScrollToNext(@Nullable View view) {
        try {
            int viewCenter = getViewCenterX(view);
            int parentCenter = getParentCenterX();
            int scrollDirection = compareCenters(viewCenter, parentCenter);

            if (recyclerView == null) {
                return;
            }

            int targetPosition;
            int currentPosition = getSelectedPosition();
            if (scrollDirection == 0 && currentPosition >= 0) {
                targetPosition = currentPosition;
                recyclerView.smoothScrollToPosition(targetPosition);
            } else {
                if (scrollDirection < 0) {
                    if (getSelectedPosition() > 0) {
                        targetPosition = getSelectedPosition() - 1;
                    } else {
                        targetPosition = getSelectedPosition();
                    }
                } else {
                    if (getSelectedPosition() < getItemCount() - 1) {
                        targetPosition = getSelectedPosition() + 1;
                    } else {
                        targetPosition = getSelectedPosition();
                    }
                }
                if (targetPosition >= 0) {
                    recyclerView.smoothScrollToPosition(targetPosition);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Linear scan by id; returns -1 when nothing is selected or the selected id is not in the
     * list. smoothScrollToNext calls it several times per scroll.
     */
    public int getSelectedPosition() {
        if (selectedSign == null) return -1;
        int index = 0;
        for (FastSign item : dataList) {
            if (Intrinsics.areEqual(selectedSign.getId(), item.getId())) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Scrolls only when the selected chip is in the list; passing null makes smoothScrollToNext
     * scroll straight to that chip.
     */
    public void scrollToSelected() {
        try {
            int targetPosition = getSelectedPosition();
            LogUtil.debug("QuickFilterTwoAdapter", "jumpToCurrentPosition = " + targetPosition);
            if (targetPosition >= 0) {
                smoothScrollToNext(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Redraws first so that the highlights match selectedSign, then scrolls to the selected chip.
     */
    public void refresh() {
        notifyDataSetChanged();
        scrollToSelected();
    }

    /**
     * Holds the view holder type; the constructor that takes the marker only delegates to the
     * plain one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final class QuickFilterViewHolder extends RecyclerView.ViewHolder {
            public final ImageTextBinding binding;

            /**
             * Binds ImageTextBinding to the inflated view once, when the holder is created.
             */
            public QuickFilterViewHolder(@NonNull View view) {
                super(view);
                ImageTextBinding parsed = ImageTextBinding.bind(view);
                binding = parsed;
            }

            public ImageTextBinding getBinding() {
                return binding;
            }
        }
    }
}
