/*
 * Shows often-buy tags as list rows, each with a title, joined model names, optional levels and a
 * set of action buttons. Each button and the row itself hand the tag at the holder's current
 * position to a method of OnTagActionListener, and the row tap first turns the tag's model and
 * level JSON strings into comma-joined text with joinNames. editMode decides at bind time whether
 * the button group or the drag handle is visible. updateList replaces the contents through
 * DiffCallback so only changed rows are rebound, and swapItems reorders two rows in place.
 */
package app.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemOftenBuyTagsManageBinding;

import com.dh.auction.bean.search.OftenBuyTag;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.collections.CollectionsKt;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 常买标签管理列表适配器，支持拖拽排序、编辑、删除与置顶等操作
 */
public final class OftenBuyAdapter extends RecyclerView.Adapter<OftenBuyAdapter.OftenBuyViewHolder> {

    /**
     * The caller's list itself; updateList and swapItems modify it in place.
     */
    public final List<OftenBuyTag> items;
    public OnTagActionListener listener;
    /**
     * Read only in onBindViewHolder, and setEditMode does not notify, so rows already shown keep
     * their layout until they are bound again.
     */
    public boolean editMode;
    /**
     * One instance is reused for every updateList call and keeps references to the lists it was
     * last given.
     */
    public final DiffCallback diffCallback = new DiffCallback();

    public OftenBuyAdapter(List<OftenBuyTag> dataList) {
        this.items = dataList;
    }

    /**
     * Receives row actions; while no listener is set, clicks reach only the tracking call.
     */
    public interface OnTagActionListener {
        void onEditClick(OftenBuyTag tag);

        void onDeleteClick(OftenBuyTag tag);

        void onMoveClick(OftenBuyTag tag);

        void onTopClick(OftenBuyTag tag);

        /**
         * Receives the joined model text, the joined level text and the title, each replaced by an
         * empty string when the tag's field is null.
         */
        void onSearchClick(String modelIds, String levelIds, String name);
    }

    public final class OftenBuyViewHolder extends RecyclerView.ViewHolder {

        public final ItemOftenBuyTagsManageBinding binding;

        public final ItemOftenBuyTagsManageBinding getBinding() {
            return this.binding;
        }

        public OftenBuyViewHolder(ItemOftenBuyTagsManageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            OftenBuyViewHolder holder = this;
            // Each handler reads the position at click time; NO_POSITION means the holder has no
            // current row, so the item lookup, which would throw on get(-1), is skipped and only
            // the tracking call runs.
            binding.btnDelete.setOnClickListener(v -> {
                if (holder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                OnTagActionListener listener = OftenBuyAdapter.this.getListener();
                if (listener != null) {
                    listener.onEditClick(OftenBuyAdapter.this.getItem(holder.getAbsoluteAdapterPosition()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            binding.btnFindGoods.setOnClickListener(v -> {
                if (holder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                OnTagActionListener listener = OftenBuyAdapter.this.getListener();
                if (listener != null) {
                    listener.onDeleteClick(OftenBuyAdapter.this.getItem(holder.getAbsoluteAdapterPosition()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            binding.btnModifyName.setOnClickListener(v -> {
                if (holder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                OnTagActionListener listener = OftenBuyAdapter.this.getListener();
                if (listener != null) {
                    listener.onMoveClick(OftenBuyAdapter.this.getItem(holder.getAbsoluteAdapterPosition()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            binding.btnPin.setOnClickListener(v -> {
                if (holder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                OnTagActionListener listener = OftenBuyAdapter.this.getListener();
                if (listener != null) {
                    listener.onTopClick(OftenBuyAdapter.this.getItem(holder.getAbsoluteAdapterPosition()));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // A row tap builds the search arguments from the tag, using empty strings for null
            // fields so the listener never receives null.
            binding.getRoot().setOnClickListener(v -> {
                if (holder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                OftenBuyTag tag = OftenBuyAdapter.this.getItem(holder.getAbsoluteAdapterPosition());
                OnTagActionListener listener = OftenBuyAdapter.this.getListener();
                if (listener != null) {
                    listener.onSearchClick(
                            tag.getModelNames() != null ? joinNames(tag.getModelNames()) : "",
                            tag.getEvaluationLevels() != null ? joinNames(tag.getEvaluationLevels()) : "",
                            tag.getTitle() != null ? tag.getTitle() : ""
                    );
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public OftenBuyAdapter.OftenBuyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemOftenBuyTagsManageBinding binding = ItemOftenBuyTagsManageBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new OftenBuyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(OftenBuyAdapter.OftenBuyViewHolder holder, int position) {
        ItemOftenBuyTagsManageBinding binding = holder.getBinding();
        OftenBuyTag item = getItem(position);
        // Both branches set both views because holders are recycled and may carry the other mode's
        // visibility.
        if (editMode) {
            binding.groupBtn.setVisibility(View.GONE);
            binding.ivDrag.setVisibility(View.VISIBLE);
        } else {
            binding.groupBtn.setVisibility(View.VISIBLE);
            binding.ivDrag.setVisibility(View.GONE);
        }
        binding.tvTagsName.setText(item.getTitle());
        binding.tvModels.setText("型号：" + (item.getModelNames() != null ? joinNames(item.getModelNames()) : null));
        // The levels line is hidden for a null or empty level string and shown otherwise, set in
        // both branches for the same recycling reason.
        if (item.getEvaluationLevels() != null && !item.getEvaluationLevels().isEmpty()) {
            binding.tvLevels.setVisibility(View.VISIBLE);
            binding.tvLevels.setText("等级：" + (item.getEvaluationLevels() != null ? joinNames(item.getEvaluationLevels()) : null));
        } else {
            binding.tvLevels.setVisibility(View.GONE);
        }
        // A topping value of 1 marks a pinned tag: the pin badge shows and the button offers to
        // unpin. Any other value, including null, hides the badge and offers pinning, with the
        // button selected when the tag cannot be pinned.
        if (item.getTopping() != null && item.getTopping() == 1) {
            binding.tvPinTag.setVisibility(View.VISIBLE);
            binding.btnPin.setSelected(false);
            binding.btnPin.setText("取消置顶");
        } else {
            binding.tvPinTag.setVisibility(View.GONE);
            binding.btnPin.setText("置顶");
            binding.btnPin.setSelected(!item.getCanPinTag());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void updateList(List<OftenBuyTag> newList) {
        if (newList == null) {
            return;
        }
        // The diff must be computed before items is cleared, because oldItems is this same list
        // object; clearing first would make the old list look empty and every row would count as
        // newly inserted.
        diffCallback.setOldItems(items);
        diffCallback.setNewItems(newList);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        // Contents are replaced in place, and only then does the diff tell the RecyclerView which
        // rows were inserted, removed, moved or changed.
        items.clear();
        items.addAll(newList);
        diffResult.dispatchUpdatesTo(this);
    }

    public final void setEditMode(boolean interactionMode) {
        editMode = interactionMode;
    }

    public final void setListener(OnTagActionListener onTagActionListener) {
        listener = onTagActionListener;
    }

    /**
     * Exchanges the two entries in the backing list and reports a move rather than a full refresh,
     * so the other rows are left alone.
     */
    public final void swapItems(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    // Parses a JSON string array and joins its entries with a full-width comma
    public final String joinNames(String modelIds) {
        Object fromJson = new Gson().fromJson(modelIds, new TypeToken<List<? extends String>>() {
        }.getType());
        // Separator "，" with no prefix or suffix; a limit of -1 means no truncation, so "..."
        // never appears. For example ["A","B"] becomes "A，B". Callers check for null before
        // calling.
        return CollectionsKt.joinToString((Iterable) fromJson, "，", "", "", -1, "...", null);
    }

    /**
     * Static and holding only the two list references, so one instance can be reused for each
     * update.
     */
    public static final class DiffCallback extends DiffUtil.Callback {
        public List<OftenBuyTag> oldItems = CollectionsKt.emptyList();
        public List<OftenBuyTag> newItems = CollectionsKt.emptyList();

        public final void setOldItems(List<OftenBuyTag> items) {
            this.oldItems = items;
        }

        public final void setNewItems(List<OftenBuyTag> items) {
            this.newItems = items;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows match by id, compared null-safely, so two tags that both have a null id count
            // as the same item.
            return Intrinsics.areEqual(oldItems.get(oldItemPosition).getId(), newItems.get(newItemPosition).getId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Content equality uses OftenBuyTag.equals; a false result makes the row rebind.
            return Intrinsics.areEqual(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
        }
    }

    /**
     * Throws for positions outside items, which is why the click handlers check NO_POSITION first.
     */
    public final OftenBuyTag getItem(int position) {
        return items.get(position);
    }

    public final List<OftenBuyTag> getItems() {
        return this.items;
    }

    public final OnTagActionListener getListener() {
        return this.listener;
    }
}
