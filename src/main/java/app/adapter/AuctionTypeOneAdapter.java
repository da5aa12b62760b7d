/*
 * Drives a horizontal strip of auction-session tabs and keeps it in step with a popup adapter that
 * is created lazily and given the same list. Lists arrive through submitList or replaceData. A tap
 * runs onCategoryClick, which nudges the scroll with centerOnView and then calls onItemSelected.
 * onItemSelected updates selectedPosition, redraws, reports (0, position, item) to onSelected and
 * passes the index to the popup adapter. Selections made in the popup come back with type 1 and
 * select and scroll this strip; scrolling only works after attachRecyclerView has stored the
 * RecyclerView.
 */
package app.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.home.ScreenHome;
import com.dh.auction.bean.home.TypeWithLevel;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DrawableUtils;
import app.util2.LogUtil;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍卖场次一级联动标签
 */
public final class AuctionTypeOneAdapter extends RecyclerView.Adapter<AuctionTypeOneAdapter.Holders.CategoryViewHolder> {

    /**
     * Shared instance of Holders; the view ids and holder type it groups are static, so this
     * instance carries no state.
     */
    public static final Holders Companion = new Holders(null);

    /**
     * Final, so new contents always go in through clear and addAll, and getDataList hands out this
     * same list object.
     */
    public final ArrayList<ScreenHome> dataList = new ArrayList<>();
    /**
     * Set only by attachRecyclerView and null until then; every scroll call checks it and does
     * nothing while it is null.
     */
    public RecyclerView recyclerView;

    /**
     * Here -1 means no tab is selected; submitList resets to it, and no row matches it in
     * onBindViewHolder.
     */
    public int selectedPosition = -1;
    /**
     * Called by onItemSelected with type 0, the new index and the item.
     */
    public Function3<? super Integer, ? super Integer, ? super ScreenHome, Unit> onSelected;

    /**
     * When true, onBindViewHolder draws the selected label orange instead of black.
     */
    public boolean highlighted;

    public boolean scrollEnabled;

    /**
     * The popup adapter is built on the first getSubAdapter call, so its listener is attached only
     * once.
     */
    public final Lazy<AuctionTypeOnePopAdapter> subAdapterLazy;

    {
        final Function0<AuctionTypeOnePopAdapter> listFactory = new Function0<AuctionTypeOnePopAdapter>() {
            @Override
            public AuctionTypeOnePopAdapter invoke() {

                AuctionTypeOnePopAdapter subAdapter = new AuctionTypeOnePopAdapter();

                final AuctionTypeOneAdapter adapter = AuctionTypeOneAdapter.this;
                subAdapter.setOnItemSelectedListener(new Function3<Integer, Integer, ScreenHome, Unit>() {
                    @Override
                    public Unit invoke(Integer type, Integer position, ScreenHome data) {

                        Intrinsics.checkNotNullParameter(data, "data");

                        if (type == 1) {
                            // Read before onItemSelected, because that call overwrites
                            // selectedPosition. An equal index counts as moving left.
                            boolean isRight = adapter.selectedPosition < position;
                            adapter.onItemSelected(data, position);
                            if (isRight) {
                                // Moving right, for example from 2 to 5 with 10 popup items,
                                // scrolls to 6 so the next neighbour shows; at the last index, 9,
                                // it stays 9.
                                position = (position + 1) >= subAdapter.getItemCount() ? position : position + 1;
                            } else {
                                // Moving left, for example from 5 to 3, scrolls to 2; at index 0
                                // the -1 is brought back to 0.
                                position -= 1;
                                position = position < 0 ? position + 1 : position;
                            }

                            RecyclerView recyclerView = adapter.recyclerView;
                            if (recyclerView != null) {
                                recyclerView.smoothScrollToPosition(position);
                            }
                        }

                        return Unit.INSTANCE;
                    }
                });

                return subAdapter;
            }
        };

        subAdapterLazy = LazyKt.lazy(listFactory);
    }

    public final ArrayList<ScreenHome> getDataList() {
        return dataList;
    }

    public final boolean isScrollEnabled() {
        return scrollEnabled;
    }

    public final AuctionTypeOnePopAdapter getSubAdapter() {
        return subAdapterLazy.getValue();
    }

    /**
     * Falls back to 0, not -1, when no item equals home; with duplicates the last match wins. It
     * syncs the popup and redraws but never calls onSelected.
     */
    public final void setSelectedHome(ScreenHome home) {
        // 1. 计算 selectedPosition
        selectedPosition = 0;
        // 遍历 dataList 来找到与 home 相匹配的项的索引
        int index = 0;
        for (ScreenHome data : dataList) {
            if (Intrinsics.areEqual(home, data)) {
                selectedPosition = index;
            }

            index++;
        }

        getSubAdapter().setTheSelectedPosition(selectedPosition);

        notifyDataSetChanged();
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Keeps selectedPosition and does not notify or update the popup, so a caller that needs a
     * redraw must trigger it.
     */
    public final void replaceData(List<? extends ScreenHome> typeBeans) {
        dataList.clear();
        if (typeBeans != null) {
            dataList.addAll(typeBeans);
        }
    }

    public final void smoothScrollTo(int position) {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    // 选择指定项
    public final void selectItem(int position) {
        // An index at or past the end is ignored; otherwise the item is selected and then scrolled
        // into view.
        if (position < getItemCount()) {
            ScreenHome type = dataList.get(position);
            onItemSelected(type, position);

            smoothScrollTo(position);
        }
    }

    public final ScreenHome getSelectedHome() {
        if (selectedPosition >= 0 && selectedPosition < dataList.size()) {
            return dataList.get(selectedPosition);
        }

        return null;
    }

    /**
     * Returns the index of the first session whose categoryList holds categoryId. It returns 0
     * when nothing matches or the list is empty, which looks the same as a match at index 0.
     */
    public final int findPositionByCategoryId(int categoryId) {

        int selectedPosition = 0;
        int i = 0;
        for (ScreenHome item : dataList) {

            Iterable<TypeWithLevel> categoryList = item == null ? null : item.categoryList;
            if (categoryList == null) {
                // Null items and null category lists still advance i, so i stays equal to the
                // item's index in dataList.
                i++;
                continue;
            }

            int index = 0;
            for (TypeWithLevel next : categoryList) {
                int nextIndex = index + 1;
                // Throws if the element counter wraps past Integer.MAX_VALUE; apart from this
                // guard the counter is not read.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                if (next.categoryId == categoryId) {
                    return i;
                }
                index = nextIndex;
            }
            i++;
        }

        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Compares on-screen horizontal centres and scrolls one item toward the side the tapped view
     * sits on, so its neighbour comes into view.
     */
    public final void centerOnView(final View targetView, final int targetPosition) {

        // 获取目标View的位置坐标
        if (targetView == null || recyclerView == null) {
            return;
        }
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        // For example, a view at screen x 250 that is 100px wide has centre 300.
        int targetViewCenterX = location[0] + targetView.getWidth() / 2;

        // 获取RecyclerView的位置坐标
        recyclerView.getLocationOnScreen(location);
        int recyclerViewCenterX = location[0] + recyclerView.getWidth() / 2;

        // 确定需要滚动的方向
        int direction = compareCenter(targetViewCenterX, recyclerViewCenterX);

        int newPosition = computeNewPosition(direction, targetPosition);

        smoothScrollTo(newPosition);
    }

    /**
     * For example, direction -1 and target 0 gives -1, which is clamped to 0; direction 1 on the
     * last item stays on the last item. With an empty list the result is -1.
     */
    public final int computeNewPosition(int direction, int targetPosition) {
        // 按方向前移或后移一个item，并限制在有效范围内
        if (direction < 0) {
            targetPosition -= 1;
        } else if (direction > 0) {
            targetPosition += 1;
        }

        if (targetPosition < 0) targetPosition = 0;
        if (targetPosition >= getItemCount()) targetPosition = getItemCount() - 1;

        LogUtil.debug("AuctionTypeOneAdapter", "newPosition = " + targetPosition);

        return targetPosition;
    }

    public final int compareCenter(int targetViewCenterX, int recyclerViewCenterX) {

        // The target centre is shifted right by 100px before comparing. With target 300: a strip
        // centre of 540 is past 400 and gives -1, a centre of 350 gives 1, and only exactly 400
        // gives 0.
        int distance = targetViewCenterX + 100;

        if (recyclerViewCenterX > distance) {
            return -1;
        } else if (recyclerViewCenterX < distance) {
            return 1;
        }

        return 0;
    }

    /**
     * Sets text size, colour, typeface and indicator visibility in both branches, because recycled
     * holders keep whatever the previous bind left.
     */
    @Override
    public void onBindViewHolder(AuctionTypeOneAdapter.Holders.CategoryViewHolder holder, int position) {

        Intrinsics.checkNotNullParameter(holder, "holder");
        ScreenHome dataBean = this.dataList.get(position);
        TextView label = holder.getLabel();
        String name = dataBean.name;
        label.setText(name);

        if (position == selectedPosition) {
            holder.getLabel().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);

            if (highlighted) {
                holder.getLabel().setTextColor(ContextCompat.getColor(holder.getLabel().getContext(), R.color.orange_FF4C00));
            } else {
                holder.getLabel().setTextColor(ContextCompat.getColor(holder.getLabel().getContext(), R.color.black_131415));
            }


            holder.getLabel().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.getIndicator().setVisibility(View.VISIBLE);
        } else {
            holder.getLabel().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            holder.getLabel().setTextColor(ContextCompat.getColor(holder.getLabel().getContext(), R.color.text_color_gray_666666));
            holder.getLabel().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.getIndicator().setVisibility(View.GONE);
        }

        // The last item gets a 50dp right margin instead of 12dp, leaving extra trailing space
        // after the final tab.
        ViewGroup.LayoutParams layoutParams = holder.getLabel().getLayoutParams();
        if (layoutParams != null) {
            ConstraintLayout.LayoutParams lps = (ConstraintLayout.LayoutParams) layoutParams;
            lps.rightMargin =
                    position >= getItemCount() - 1 ?
                            DimensionUtils.dpToPxInt(50) :
                            DimensionUtils.dpToPxInt(12);
        }

        // The listener captures this bind's position; onItemSelected calls notifyDataSetChanged,
        // so rows are rebound and their captured positions refreshed.
        holder.getContainer().setOnClickListener((view) -> {
            onCategoryClick(this, holder, position, dataBean, view);
        });
    }

    /**
     * Scrolls relative to the tapped view first, then selects, then reports the click to the
     * Sensors Data tracker.
     */
    @SensorsDataInstrumented
    public static final void onCategoryClick(AuctionTypeOneAdapter adapter, AuctionTypeOneAdapter.Holders.CategoryViewHolder holder, int position, ScreenHome dataBean, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        Intrinsics.checkNotNullParameter(dataBean, "$dataBean");
        adapter.centerOnView(holder.getContainer(), position);

        adapter.onItemSelected(dataBean, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds the row in code with fixed ids, so CategoryViewHolder can find the label and
     * indicator by id.
     */
    @Override
    public AuctionTypeOneAdapter.Holders.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(parent, "parent");
        // Width wraps the label and height fills the strip.
        ConstraintLayout container = new ConstraintLayout(parent.getContext());
        container.setId(Holders.ID_CONTAINER);
        container.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.MATCH_PARENT
        ));

        TextView label = new TextView(parent.getContext());
        label.setId(Holders.ID_SUB_VIEW);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        label.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.text_color_gray_666666));

        ConstraintLayout.LayoutParams labelLayoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        labelLayoutParams.leftMargin = DimensionUtils.dpToPxInt(12);
        labelLayoutParams.rightMargin = DimensionUtils.dpToPxInt(12);
        labelLayoutParams.topMargin = DimensionUtils.dpToPxInt(9);
        labelLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        labelLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        labelLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        label.setLayoutParams(labelLayoutParams);
        container.addView(label);

        View line = new View(parent.getContext());
        line.setId(Holders.ID_INDICATOR);
        // The indicator is a 16x3dp orange bar constrained to the label's left, right and bottom,
        // so it sits centred under the text.
        ConstraintLayout.LayoutParams lineLayoutParams = new ConstraintLayout.LayoutParams(DimensionUtils.dpToPxInt(16), DimensionUtils.dpToPxInt(3));

        lineLayoutParams.leftToLeft = label.getId();
        lineLayoutParams.rightToRight = label.getId();
        lineLayoutParams.topToBottom = label.getId();
        line.setLayoutParams(lineLayoutParams);
        line.setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(parent.getContext(), R.color.orange_FF4C00), 50));

        container.addView(line);

        return new Holders.CategoryViewHolder(container);
    }

    /**
     * Selecting the current index again does nothing, so onSelected and the popup are not notified
     * twice. Otherwise it redraws, fires the callback, then syncs the popup.
     */
    public final void onItemSelected(ScreenHome data, int position) {
        if (position != selectedPosition) {

            this.selectedPosition = position;

            notifyDataSetChanged();

            if (this.onSelected != null) {
                this.onSelected.invoke(0, selectedPosition, data);
            }

            getSubAdapter().setTheSelectedPosition(selectedPosition);
        }
    }

    public final void submitList(List<? extends ScreenHome> data, boolean selectedFirst) {
        this.dataList.clear();

        // Resetting to -1 first lets onItemSelected(first, 0) see a change, so the callback fires
        // even if 0 was selected before.
        this.selectedPosition = -1;
        if (data != null) {
            this.dataList.addAll(data);
        }

        if (selectedFirst && getItemCount() > 0) {
            ScreenHome first = dataList.get(0);
            onItemSelected(first, 0);
            smoothScrollTo(0);
        }

        // The popup receives the same list as passed, including null.
        getSubAdapter().setData(data);
        notifyDataSetChanged();
    }

    public final void setOnSelected(Function3<? super Integer, ? super Integer, ? super ScreenHome, Unit> onSelected) {
        this.onSelected = onSelected;
    }

    public final void setHighlighted(boolean high) {
        this.highlighted = high;
    }

    public final void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    /**
     * Neither checks the range nor calls onSelected; an out-of-range index leaves no tab
     * highlighted, and getSelectedHome then returns null.
     */
    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        getSubAdapter().setTheSelectedPosition(selectedPosition);
        notifyDataSetChanged();
    }

    /**
     * Installs a horizontal LinearLayoutManager and this adapter on the view; passing null only
     * clears the stored reference, which turns scrolling into a no-op.
     */
    public final void attachRecyclerView(RecyclerView view) {
        if (view != null) {
            view.setLayoutManager(new LinearLayoutManager(view.getContext(), OrientationHelper.HORIZONTAL, false));
            view.setAdapter(this);
        }

        this.recyclerView = view;
    }

    /**
     * Groups the fixed view ids shared by onCreateViewHolder and CategoryViewHolder.
     */
    public static final class Holders {

        public Holders() {
        }

        private static final int ID_SUB_VIEW = 222;
        private static final int ID_CONTAINER = 111;
        private static final int ID_INDICATOR = 333;

        public Holders(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Expects itemView to be the ConstraintLayout built by onCreateViewHolder, since the cast
         * in its constructor fails for any other view. The label lookup is checked for null; the
         * indicator lookup is not.
         */
        public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
            public final ConstraintLayout container;
            public final TextView label;
            public final View indicator;

            public final View getIndicator() {
                return indicator;
            }

            public final ConstraintLayout getContainer() {
                return container;
            }

            public final TextView getLabel() {
                return label;
            }

            public CategoryViewHolder(View itemView) {
                super(itemView);
                this.container = (ConstraintLayout) itemView;
                TextView label = (TextView) itemView.findViewById(Holders.ID_SUB_VIEW);
                Intrinsics.checkNotNullExpressionValue(label, "itemView.findViewById(222.toInt())");
                this.label = label;
                this.indicator = itemView.findViewById(Holders.ID_INDICATOR);
            }
        }
    }
}
