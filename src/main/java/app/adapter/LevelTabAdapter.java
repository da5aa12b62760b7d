/*
 * Drives a horizontal tab strip. attachToRecyclerView gives a RecyclerView a horizontal
 * LinearLayoutManager and this adapter, and setData copies in the tabs. Each bound row shows its
 * tab's first title, bold and dark when its index equals currentPosition. A click runs
 * selectPosition, which rebinds all rows and reports the index and tab to onTabChangeListener;
 * scrollToCenter then moves the list one step toward the side the clicked view sits on. Row widths
 * are set through a posted runnable that splits the RecyclerView width by the tab count. Both
 * screen-center lookups reuse the location array.
 */
package app.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.LevelList;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.binding.TabItemBinding;
import app.util2.LogUtil;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

/**
 * Horizontal tab strip adapter for the level list tabs.
 */
public final class LevelTabAdapter extends RecyclerView.Adapter<LevelTabAdapter.Companion.TabViewHolder> {
    /**
     * Scratch buffer for getLocationOnScreen; each center lookup overwrites it, so its contents
     * are only meaningful right after such a call.
     */
    public final int[] location = new int[2];
    /**
     * Index of the highlighted tab; dispatchCurrentSelection resets it to 0 when it no longer fits
     * the list.
     */
    public int currentPosition;
    /**
     * Set by attachToRecyclerView; while null, the parent center is -1 and width updates and
     * scrolling are skipped.
     */
    public RecyclerView recyclerView;
    public final ArrayList<LevelList.Companion.Tab> dataList = new ArrayList<>();
    public static final Companion COMPANION = new Companion();
    /**
     * Receives (index, tab) when a click changes the selection, and on each setData that leaves
     * the list non-empty; may stay null.
     */
    public Function2<? super Integer, ? super LevelList.Companion.Tab, Unit> onTabChangeListener;

    public static final class Companion {
        public static final class TabViewHolder extends RecyclerView.ViewHolder {
            public final TabItemBinding binding;

            public TabViewHolder(View view) {
                super(view);
                TabItemBinding bind = TabItemBinding.bind(view);
                this.binding = bind;
            }

            public final TabItemBinding getBinding() {
                return this.binding;
            }
        }

        public Companion() {
        }
    }

    /**
     * Screen x of the view's horizontal center. For example, left edge 200 and width 120 give 200
     * + 60 = 260. A null view gives -1, which getScrollDirection treats as unknown.
     */
    public final int getViewCenterX(View view) {
        if (view == null) {
            return -1;
        }
        view.getLocationOnScreen(this.location);
        int width = (view.getWidth() / 2) + this.location[0];
        LogUtil.debug("LevelTabAdapter", "middle = " + width);
        return width;
    }

    /**
     * Same computation for the attached RecyclerView; returns -1 before attachToRecyclerView.
     */
    public final int getParentCenterX() {
        View parent = this.recyclerView;
        if (parent == null) {
            return -1;
        }
        parent.getLocationOnScreen(this.location);
        int width = (parent.getWidth() / 2) + this.location[0];
        LogUtil.debug("LevelTabAdapter", "parentMiddle = " + width);
        return width;
    }

    /**
     * Clamps an out-of-range selection to 0, then reports the current tab. With 3 tabs and
     * currentPosition 5, the listener gets index 0 and the first tab; with an empty list it is not
     * called.
     */
    public final void dispatchCurrentSelection() {
        int position = this.currentPosition;
        if (position >= this.dataList.size()) {
            this.currentPosition = 0;
        }
        if (this.currentPosition < this.dataList.size()) {
            Function2<? super Integer, ? super LevelList.Companion.Tab, Unit> listener = this.onTabChangeListener;
            if (listener != null) {
                Integer valueOf = Integer.valueOf(this.currentPosition);
                LevelList.Companion.Tab tab = this.dataList.get(this.currentPosition);
                listener.invoke(valueOf, tab);
            }
        }
    }

    // 0 when either center is unknown or they are within 100px; otherwise 1 if the view lies right of the parent center, -1 if left.
    public final int getScrollDirection(int viewCenter, int parentCenter) {
        if (viewCenter < 0 || parentCenter < 0) {
            return 0;
        }
        // Worked example: view center 560 and parent center 500 differ by 60, below 100, so the
        // result is 0; a view center of 640 gives 1.
        if (Math.abs(viewCenter - parentCenter) < 100) {
            return 0;
        }
        return viewCenter > parentCenter ? 1 : -1;
    }

    /**
     * Queues the width change on the RecyclerView's message queue rather than resizing during
     * bind; nothing happens when no RecyclerView is attached.
     */
    public final void postItemWidthUpdate(final Companion.TabViewHolder tabViewHolder) {
        final RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        recyclerView.post(new Runnable() {
            @Override
            public final void run() {
                LevelTabAdapter.updateItemWidth(LevelTabAdapter.this, recyclerView, tabViewHolder);
            }
        });
    }

    /**
     * Clicking the tab that is already current does nothing: no rebind and no listener call.
     * Otherwise every row rebinds, so both the old and the new tab restyle.
     */
    public final void selectPosition(int position, LevelList.Companion.Tab tab) {
        if (this.currentPosition == position) {
            return;
        }
        this.currentPosition = position;
        notifyDataSetChanged();
        Function2<? super Integer, ? super LevelList.Companion.Tab, Unit> listener = this.onTabChangeListener;
        if (listener == null) {
            return;
        }
        listener.invoke(Integer.valueOf(this.currentPosition), tab);
    }

    /**
     * Replaces the tabs; null clears them. The kept currentPosition is checked against the new
     * size and reported before rows rebind.
     */
    public final void setData(ArrayList<LevelList.Companion.Tab> arrayList) {
        this.dataList.clear();
        if (arrayList != null) {
            this.dataList.addAll(arrayList);
        }
        dispatchCurrentSelection();
        notifyDataSetChanged();
    }

    @SensorsDataInstrumented
    public static final void onTabClick(LevelTabAdapter levelTabAdapter, int position, LevelList.Companion.Tab tab, View view) {
        levelTabAdapter.selectPosition(position, tab);
        levelTabAdapter.scrollToCenter(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Sizes each tab to a share of the RecyclerView width depending on the tab count (at most four per screen).
    public static final void updateItemWidth(LevelTabAdapter levelTabAdapter, RecyclerView recyclerView, Companion.TabViewHolder tabViewHolder) {
        try {
            LogUtil.debug("LevelTabAdapter", "itemCount = " + levelTabAdapter.getItemCount() + " this.width = " + recyclerView.getWidth());
            int itemCount = levelTabAdapter.getItemCount();
            // With a 1080px list: 1 tab takes 1080, 2 take 540, 3 take 360, and 4 or more take 270
            // each, so beyond four tabs the strip scrolls. requestLayout applies the new params,
            // and any exception is printed and ignored.
            if (itemCount != 1) {
                if (itemCount != 2) {
                    if (itemCount != 3) {
                        tabViewHolder.getBinding().tabRootLayout.getLayoutParams().width = recyclerView.getWidth() / 4;
                    } else {
                        tabViewHolder.getBinding().tabRootLayout.getLayoutParams().width = recyclerView.getWidth() / 3;
                    }
                } else {
                    tabViewHolder.getBinding().tabRootLayout.getLayoutParams().width = recyclerView.getWidth() / 2;
                }
            } else {
                tabViewHolder.getBinding().tabRootLayout.getLayoutParams().width = recyclerView.getWidth();
            }
            tabViewHolder.getBinding().tabRootLayout.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public void onBindViewHolder(Companion.TabViewHolder tabViewHolder, final int position) {
        Typeface defaultFromStyle;
        // position and tab2 are fixed at bind time; the click listener reports these values, not
        // the holder's later adapter position.
        LevelList.Companion.Tab tab = this.dataList.get(position);
        final LevelList.Companion.Tab tab2 = tab;
        TextView tabText = tabViewHolder.getBinding().tabText;
        tabText.setText(tab2.getFirstTitle());
        if (this.currentPosition == position) {
            // INVISIBLE keeps the marker's space, so the text
            // does not shift between states.
            tabViewHolder.getBinding().checkedView.setVisibility(View.VISIBLE);
            tabText.setTextColor(ContextCompat.getColor(tabText.getContext(), R.color.black_131415));
            defaultFromStyle = Typeface.defaultFromStyle(Typeface.BOLD);
        } else {
            tabViewHolder.getBinding().checkedView.setVisibility(View.INVISIBLE);
            tabText.setTextColor(ContextCompat.getColor(tabText.getContext(), R.color.text_color_gray_666666));
            defaultFromStyle = Typeface.defaultFromStyle(Typeface.NORMAL);
        }
        tabText.setTypeface(defaultFromStyle);
        // Every bind queues a width update, so widths follow the item count after setData.
        postItemWidthUpdate(tabViewHolder);
        // Each bind installs a new listener, replacing the one left from the row's previous
        // position.
        tabViewHolder.getBinding().tabRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LevelTabAdapter.onTabClick(LevelTabAdapter.this, position, tab2, view);
            }
        });
    }

    @Override
    public Companion.TabViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_level_list, viewGroup, false);
        return new Companion.TabViewHolder(inflate);
    }

    /**
     * By the time this runs, selectPosition has already updated currentPosition. Right of center
     * targets currentPosition + 1, capped at the last index; left targets currentPosition - 1,
     * floored at 0; near center keeps currentPosition. For example, with 5 tabs, current 2 and the
     * view right of center, it scrolls to 3 so the next tab comes into view.
     */
    public final void scrollToCenter(View view) {
        int scrollDirection = getScrollDirection(getViewCenterX(view), getParentCenterX());
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        int target = this.currentPosition;
        if (scrollDirection != 0) {
            if (scrollDirection > 0) {
                target = target < getItemCount() - 1 ? this.currentPosition + 1 : this.currentPosition;
            } else if (target > 0) {
                target--;
            }
        }
        recyclerView.smoothScrollToPosition(target);
    }

    /**
     * Stores the RecyclerView that centering, width updates and scrolling depend on, then sets the
     * horizontal layout and this adapter. Passing null only clears the stored reference.
     */
    public final void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this);
    }

    /**
     * Replaces any previous listener; null stops notifications.
     */
    public final void setOnTabChangeListener(Function2<? super Integer, ? super LevelList.Companion.Tab, Unit> listener) {
        this.onTabChangeListener = listener;
    }
}
