/*
 * Shows a four-column grid of menu entries, each with an icon, a title and a badge count.
 * attachRecyclerView installs a 4-span GridLayoutManager and this adapter, then posts the data
 * load so it runs after the RecyclerView has a measured width. adjustItemLayout sizes each cell
 * from that width. getGoodsMenuItems and getOrderStatusItems each build a fixed four-entry menu
 * that can be passed in as data. setTipCount updates one badge, and taps are reported by position
 * through OnItemClickListener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.DimenUtils;
import app.util2.DrawableUtils;
import app.util2.LogUtil;

import com.dh.auction.R;
import com.dh.auction.bean.PersonalRecyclerItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The rows shown. setItems copies elements into this list, which the adapter owns.
     */
    public final List<PersonalRecyclerItem> items = new ArrayList<>();

    /**
     * Set by attachRecyclerView and read when the posted update measures the width.
     */
    public RecyclerView recyclerView;
    /**
     * Width in pixels, captured after layout. It stays 0 until then, and cells use fallback sizes
     * while it is 0.
     */
    public int parentWidth = 0;

    public PersonalCenterAdapter() {
    }

    /**
     * Called from the post in attachRecyclerView, so the width is read after a layout pass. Items
     * are set after the width so that the first bind already uses it.
     */
    private void updateWidthAndData(List list) {
        parentWidth = recyclerView.getWidth();
        LogUtil.debug("OrderTabAdapter", "parentWidth = " + parentWidth);
        setItems(list);
    }

    @NonNull
    public List<PersonalRecyclerItem> getGoodsMenuItems() {
        List<PersonalRecyclerItem> list = new ArrayList<>();
        // Four entries, which fill exactly one row of the 4-column grid.
        list.add(new PersonalRecyclerItem(R.mipmap.personal_my_goods_one, "我的竞拍"));
        list.add(new PersonalRecyclerItem(R.mipmap.personal_my_goods_two, "售后"));
        list.add(new PersonalRecyclerItem(R.mipmap.personal_my_goods_three, "取消支付"));
        list.add(new PersonalRecyclerItem(R.mipmap.personal_my_goods_four, "我的议价"));
        return list;
    }

    @NonNull
    public List<PersonalRecyclerItem> getOrderStatusItems() {
        List<PersonalRecyclerItem> list = new ArrayList<>();
        list.add(new PersonalRecyclerItem(R.mipmap.personal_my_order_icon_one, "待付款"));
        list.add(new PersonalRecyclerItem(R.mipmap.personal_my_order_icon_four, "待发货"));
        list.add(new PersonalRecyclerItem(R.mipmap.personal_my_order_icon_two, "待收货"));
        list.add(new PersonalRecyclerItem(R.mipmap.personal_my_goods_11, "全部物品"));
        return list;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener listener;

    /**
     * Returns this so the call can be chained.
     */
    public PersonalCenterAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public final void dispatchItemClick(int layoutPosition) {
        // Without a listener, the tap is dropped.
        if (null == listener) return;
        listener.onItemClick(layoutPosition);
    }

    @SensorsDataInstrumented
    private void onItemClick(int layoutPosition, View view) {
        dispatchItemClick(layoutPosition);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void attachRecyclerView(RecyclerView recyclerView, List<PersonalRecyclerItem> data) {
        this.recyclerView = recyclerView;
        // A null view ends setup, so nothing is attached or loaded.
        if (recyclerView == null) return;

        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        recyclerView.setAdapter(this);

        // Deferred so that getWidth returns a measured value. No items appear until this posted
        // task runs.
        recyclerView.post(() -> updateWidthAndData(data));
    }

    public void setItems(List<PersonalRecyclerItem> items) {
        this.items.clear();
        // Null or empty input leaves no items.
        if (null != items && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setTipCount(int position, int count) {
        // Positions past the end are ignored. For example, position 4 with 4 items does nothing.
        if (position >= items.size()) return;
        PersonalRecyclerItem personalRecyclerItem = items.get(position);
        // Changes the item object itself, and that object is shared with any list earlier passed
        // to setItems.
        personalRecyclerItem.tipCount = count;
        notifyDataSetChanged();
    }

    public final void adjustItemLayout(ItemViewHolder holder) {
        if (null == holder) return;

        LogUtil.debug("OrderTabAdapter", "parentWidth size = " + parentWidth);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
        ConstraintLayout.LayoutParams ic = (ConstraintLayout.LayoutParams) holder.icon.getLayoutParams();
        ConstraintLayout.LayoutParams tip = (ConstraintLayout.LayoutParams) holder.tipView.getLayoutParams();
        // Before the width is known, fixed sizes are used: wrap-content cell width, a 34dp icon
        // and a 26dp badge offset.
        if (parentWidth <= 0) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            ic.width = (int) DimenUtils.dpToPx(34);
            ic.height = (int) DimenUtils.dpToPx(34);
            tip.leftMargin = (int) DimenUtils.dpToPx(26);
            return;
        }
        // Example: a width of 1080 px gives cells of 270 px. At 3x density, 34dp is 102 px, so the
        // icon is min(108, 102) = 102. The badge margin is 135 + 51 - 24 = 162.
        int itemWidth = parentWidth / 4;
        lp.width = itemWidth;
        int dimension1 = parentWidth / 10;
        int dimension2 = (int) DimenUtils.dpToPx(34);
        int iconSize = Math.min(dimension1, dimension2);
        ic.width = iconSize;
        ic.height = iconSize;
        tip.leftMargin = itemWidth / 2 + (iconSize / 2) - (int) DimenUtils.dpToPx(8);

        // requestLayout on the badge travels up to its parents, so the other changed params are
        // applied in the same pass.
        holder.tipView.requestLayout();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_personal_center_recycler_corner, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only ItemViewHolder is created, so any other holder type is skipped.
        if (!(holder instanceof ItemViewHolder)) return;
        ItemViewHolder vh = (ItemViewHolder) holder;
        PersonalRecyclerItem item = items.get(position);
        if (null == item) return;

        // Runs on every bind because the width may become known after the holder was created.
        adjustItemLayout(vh);

        vh.icon.setImageResource(item.iconId);
        vh.title.setText(item.describe);

        vh.container.setOnClickListener(v -> onItemClick(position, v));
        // A count from 1 to 999 shows the number, and a count above 999 shows "···". Zero or a
        // negative count hides the badge as INVISIBLE, so the cell keeps its layout.
        if (item.tipCount > 0 && item.tipCount <= 999) {
            vh.tipView.setText(item.tipCount + "");
            vh.tipView.setVisibility(View.VISIBLE);
        } else if (item.tipCount > 999) {
            vh.tipView.setText("···");
            vh.tipView.setVisibility(View.VISIBLE);
        } else {
            vh.tipView.setText(item.tipCount + "");
            vh.tipView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public ImageView icon;
        public TextView title;
        public TextView tipView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.id_center_item_main_layout);
            icon = itemView.findViewById(R.id.id_center_recycler_icon);
            title = itemView.findViewById(R.id.id_center_item_text);
            tipView = itemView.findViewById(R.id.id_center_corner_view);

            // The badge background is built once per holder from the white and orange color
            // resources.
            tipView.setBackground(DrawableUtils.roundedStroke(
                    ContextCompat.getColor(tipView.getContext(), R.color.white),
                    ContextCompat.getColor(tipView.getContext(), R.color.orange_FF4C00),
                    1, 50));
        }
    }
}
