/*
 * Shows a horizontal row of text tabs, highlights at most one of them, and puts a corner marker on
 * any tab whose badge count is above zero. The only selection state is `selectedPosition`. A user
 * tap goes through `onItemClick`, and a call from code goes through `selectTab`; both end in
 * `select`. `select` stores the index, rebinds every row so `updateTabStyle` can repaint the
 * highlight, and then calls the select listener before the click listener. Tab content comes from
 * `setTabs`, and `buildStatusTabs` and `buildReportTabs` supply two fixed label sets that can be
 * passed to it.
 */
package ams.ui;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.util2.DimenUtils;
import app.util2.LogUtil;

public class AmsTabAdapter extends RecyclerView.Adapter<AmsTabAdapter.TabViewHolder> {

    /**
     * `setTabs` copies elements into this list rather than keeping the caller's list, so later
     * edits to the caller's list are not seen until `setTabs` is called again.
     */
    public final List<TabItem> tabs = new ArrayList<>();
    public OnTabClickListener clickListener;
    public OnTabSelectListener selectListener;
    /**
     * -1 matches no row, so nothing is highlighted at first. `setTabs` does not reset this value,
     * so an old index carries over to a new tab list.
     */
    public int selectedPosition = -1;
    /**
     * Holds a color resource id, not a color value. It is resolved through `getColor` each time a
     * selected tab is painted, so a change takes effect on the next rebind.
     */
    public int selectedColor = R.color.black_131415;

    public static class TabItem {
        public String label = "";
        public int badgeCount = 0;
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout layout;
        public TextView label;
        public View line;
        public View corner;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.id_ams_item_main_layout);
            label = itemView.findViewById(R.id.id_item_ams_check);
            line = itemView.findViewById(R.id.check_line);
            corner = itemView.findViewById(R.id.id_ams_tab_corner_view);

            // Styling shared by every tab is set once per holder. The gray text color set here is
            // overwritten on the first bind by `updateTabStyle`.
            label.setGravity(Gravity.CENTER);
            label.setTextSize(DimenUtils.pxToPx(15.0F));
            label.setLines(1);
            label.setEllipsize(TextUtils.TruncateAt.END);
            label.setPadding((int) DimenUtils.dpToPx(15.0F),
                    (int) DimenUtils.dpToPx(4.0F),
                    (int) DimenUtils.dpToPx(15.0F),
                    (int) DimenUtils.dpToPx(5.0F));
            label.setTextColor(itemView.getContext().getResources().getColor(R.color.text_color_gray_666666));
        }
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ams_list_tab, parent, false);
        return new TabViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, final int position) {
        TabItem item = tabs.get(position);

        // `select` calls `notifyDataSetChanged`, so every visible row passes through here again
        // and only the row equal to `selectedPosition` gets the bold, colored style.
        this.updateTabStyle(holder, selectedPosition == position);

        holder.label.setText(item.label);

        // The listener captures the position at bind time. That stays correct because every change
        // to the tabs or the selection triggers a full rebind.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position, holder, v);
            }
        });

        // `INVISIBLE` rather than `GONE` keeps the marker's space, so the label does not shift
        // when a badge appears or clears.
        if (item.badgeCount > 0) {
            holder.corner.setVisibility(View.VISIBLE);
        } else {
            holder.corner.setVisibility(View.INVISIBLE);
        }
    }

    @SensorsDataInstrumented
    private void onItemClick(int position, TabViewHolder holder, View v) {
        LogUtil.debug("AMSListTabAdapter", "currentCheckPosition = " + selectedPosition + " - position = " + position);
        // Tapping the tab that is already selected only records the click; neither listener is
        // called. For example, with `selectedPosition` 2, a tap on position 2 returns here.
        if (selectedPosition == position) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        select(holder.layout, position, tabs.get(position));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Selected tabs get `selectedColor`, bold text and a visible underline. Unselected tabs get
     * gray, normal text, and a `GONE` underline that takes no space.
     */
    public final void updateTabStyle(TabViewHolder holder, boolean checked) {
        if (holder == null) return;
        if (checked) {
            holder.label.setTextColor(holder.label.getContext().getResources().getColor(selectedColor));
            holder.label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.label.setTextColor(holder.label.getContext().getResources().getColor(R.color.text_color_gray_666666));
            holder.label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.line.setVisibility(View.GONE);
        }
    }

    /**
     * An out-of-range position is ignored silently, and reselecting the current tab does nothing.
     * Otherwise listeners receive a null view, because no row was tapped.
     */
    public AmsTabAdapter selectTab(int position) {
        if (position >= 0 && position < tabs.size()) {
            if (position == selectedPosition) {
                return this;
            }
            select(null, position, tabs.get(position));
        }
        return this;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setBadgeCount(int position, int count) {
        // An invalid position throws `IndexOutOfBoundsException` from `get`; it is caught and
        // printed, and no rebind happens.
        try {
            tabs.get(position).badgeCount = count;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public AmsTabAdapter setTabs(List<TabItem> list) {
        tabs.clear();
        // A null or empty list leaves the adapter with zero tabs, but the notify still runs so the
        // old rows are cleared.
        if (list != null && list.size() > 0) {
            tabs.addAll(list);
        }
        notifyDataSetChanged();
        return this;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void select(View view, int position, TabItem tabItem) {
        selectedPosition = position;
        notifyDataSetChanged();
        notifySelect(view, position, tabItem);
        if (clickListener == null) {
            return;
        }
        clickListener.onTabClick(view, position, tabItem);
    }

    public final void notifySelect(View view, int position, TabItem tabItem) {
        if (selectListener == null) return;
        selectListener.onTabSelected(view, position, tabItem);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    public AmsTabAdapter setOnTabClickListener(OnTabClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public AmsTabAdapter setOnTabSelectListener(OnTabSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    public interface OnTabClickListener {
        void onTabClick(View v, int position, TabItem tabItem);
    }

    public interface OnTabSelectListener {
        void onTabSelected(View v, int position, TabItem tabItem);
    }

    /**
     * Builds five tabs in fixed order, indexes 0 to 4, each with a badge count of 0. Callers that
     * map a tab index to a status depend on this order.
     */
    public List<TabItem> buildStatusTabs() {
        List<TabItem> list = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            TabItem item = new TabItem();

            switch (i) {
                case 0:
                    item.label = "售后待审核";
                    break;
                case 1:
                    item.label = "售后处理中";
                    break;
                case 2:
                    item.label = "待处理";
                    break;
                case 3:
                    item.label = "售后待收货";
                    break;
                case 4:
                    item.label = "售后已结束";
                    break;
            }

            list.add(item);
        }

        return list;
    }

    /**
     * Builds two tabs in fixed order, index 0 then index 1, with no badges.
     */
    public List<TabItem> buildReportTabs() {
        List<TabItem> list = new ArrayList<>();

        TabItem item = new TabItem();
        item.label = "按月度";
        TabItem item1 = new TabItem();
        item1.label = "按时间段";
        list.add(item);
        list.add(item1);
        return list;
    }

}
