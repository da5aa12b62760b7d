/*
 * Lists personal-center entries, each with an icon, a caption and a corner badge that shows when
 * its tipCount is positive. Entries can be added one at a time, in bulk or from
 * createDefaultItems, and are deduplicated and removed by caption text; every change triggers a
 * full notifyDataSetChanged. A tap passes the entry's id, not its list position, to the
 * ItemClickListener through dispatchItemClick. Each holder reads iconSize and iconMargin when it
 * is built, so they must be set before the list first creates views.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.DimenUtils;
import app.util2.TextUtil;

import com.dh.auction.R;
import com.dh.auction.bean.PersonalRecyclerItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class PersonalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<PersonalRecyclerItem> items = new ArrayList<>();

    /**
     * dp values that PersonalViewHolder converts to pixels. Changing them later affects only
     * holders created afterwards.
     */
    public int iconSize = 34, iconMargin = 27;

    public ItemClickListener itemClickListener;

    public PersonalAdapter() {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClickListener {
        /**
         * Receives the tapped entry's PersonalRecyclerItem.id; for example, 9 for the second
         * default entry.
         */
        void onItemClick(final int recyclerItemIndex);
    }

    public void addItem(final PersonalRecyclerItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * 如果不存在该item，添加到adapter中
     */
    public void addItemIfAbsent(final String describe, @DrawableRes final int iconId, final int tipCount) {
        if (!TextUtil.isBlankOrNullString(describe)) {
            if (containsItem(describe)) return;
            addItem(new PersonalRecyclerItem(iconId, describe, tipCount));
        }
    }

    public PersonalAdapter withIconSize(final int size) {
        this.iconSize = size;
        return this;
    }

    public PersonalAdapter withIconMargin(final int margin) {
        this.iconMargin = margin;
        return this;
    }

    public PersonalAdapter withItemClickListener(final ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * The ids are not in list order (0, 9, 1, 2, 3, 4, 7), so listeners must switch on the id, not
     * the position.
     */
    public final List<PersonalRecyclerItem> createDefaultItems() {
        List<PersonalRecyclerItem> defaultItems = new ArrayList<>();

        defaultItems.add(new PersonalRecyclerItem(R.mipmap.personal_my_service_icon_two_orange, "我的地址", 0));
        defaultItems.add(new PersonalRecyclerItem(R.mipmap.personal_my_service_icon_night, "发票管理", 9));
        defaultItems.add(new PersonalRecyclerItem(R.mipmap.personal_my_service_icon_three_orange, "短信提醒", 1));
        defaultItems.add(new PersonalRecyclerItem(R.mipmap.personal_my_service_icon_four_orange, "平台规则", 2));
        defaultItems.add(new PersonalRecyclerItem(R.mipmap.personal_my_service_icon_seven_orange, "防伪鉴别", 3));
        defaultItems.add(new PersonalRecyclerItem(R.mipmap.personal_my_service_icon_eight_orange, "分享App", 4));
        defaultItems.add(new PersonalRecyclerItem(R.mipmap.personal_my_service_icon_feedback_orange, "问题反馈", 7));

        return defaultItems;
    }

    public void addItems(final List<PersonalRecyclerItem> items) {
        // A null or empty list adds nothing but still refreshes the view.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void loadDefaultItems() {
        addItems(createDefaultItems());
    }

    /**
     * Linear scan for an exact caption match; blank input returns false.
     */
    public boolean containsItem(final String describe) {
        if (TextUtil.isBlankOrNullString(describe)) return false;
        for (int i = 0; i < items.size(); i++) {
            if (describe.equals(items.get(i).describe)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first entry with this caption; nothing is refreshed when none matches.
     */
    public void removeItem(final String describe) {
        if (TextUtil.isBlankOrNullString(describe)) return;
        int itemIndex = -1;
        try {
            for (int i = 0; i < items.size(); i++) {
                if (describe.equals(items.get(i).describe)) {
                    itemIndex = i;
                    break;
                }
            }
            if (itemIndex >= 0) {
                items.remove(itemIndex);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class PersonalViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout layout;
        public ImageView iconView;
        public TextView titleView;
        public View cornerView;

        public PersonalViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.id_personal_center_item_layout);
            iconView = itemView.findViewById(R.id.id_personal_recycler_icon);
            titleView = itemView.findViewById(R.id.id_personal_item_text);
            cornerView = itemView.findViewById(R.id.id_personal_corner_view);

            // The holder reads the outer adapter's iconSize and iconMargin here and converts them
            // with DimenUtils.dpToPx, applying the margin to both sides.
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) iconView.getLayoutParams();
            params.height = (int) DimenUtils.dpToPx(iconSize);
            params.width = (int) DimenUtils.dpToPx(iconSize);
            params.rightMargin = (int) DimenUtils.dpToPx(iconMargin);
            params.leftMargin = (int) DimenUtils.dpToPx(iconMargin);
            iconView.setLayoutParams(params);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_center_recycler, parent, false);
        PersonalViewHolder viewHolder = new PersonalViewHolder(view);
        return viewHolder;
    }

    @SensorsDataInstrumented
    private void handleItemClick(PersonalRecyclerItem item, View view) {
        // Passes the entry's id, which differs from the adapter position.
        dispatchItemClick(item.id);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PersonalViewHolder holder = (PersonalViewHolder) viewHolder;
        final PersonalRecyclerItem item = items.get(position);
        if (item == null) return;
        holder.iconView.setImageResource(item.iconId);
        holder.titleView.setText(item.describe);
        holder.layout.setOnClickListener(v -> handleItemClick(item, v));
        if (item.tipCount > 0) {
            holder.cornerView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's layout space reserved.
            holder.cornerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Takes a list position, unlike the click callback's id. Positions at or past the end are
     * ignored; only that upper bound is checked, so callers must pass a non-negative position.
     */
    public void setTipCount(final int itemIndex, final int tipCount) {
        if (itemIndex >= items.size()) return;
        items.get(itemIndex).tipCount = tipCount;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when no listener is set.
     */
    public final void dispatchItemClick(final int recyclerItemIndex) {
        if (itemClickListener == null) return;
        itemClickListener.onItemClick(recyclerItemIndex);
    }
}
