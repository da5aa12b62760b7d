/*
 * Drives a single-column list of device levels headed by an extra "全部" row, where each row is a
 * TextView whose selected state mirrors the levels' selection collections. Row 0 maps to no level
 * and row n maps to levels[n-1], so 3 levels give 4 rows. A tap on row 0 fills or clears every
 * level at once, a tap on another row toggles just that level, and both paths then call the change
 * callback. The selection lives only inside the DeviceLevel objects, and the "全部" row's state is
 * recomputed from them each time it is bound.
 */
package app.search.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.search.DeviceLevel;
import com.dh.auction.ui.activity.search.SearchTracker;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * 设备等级选择适配器，支持全选切换并提供状态变更回调
 */
public final class DeviceLevelAdapter2 extends RecyclerView.Adapter<DeviceLevelAdapter2.LevelViewHolder> {

    /**
     * Held by reference, not copied, so edits the caller makes to this list or to its levels show
     * up here once a notify call rebinds the rows.
     */
    public final List<DeviceLevel> levels;
    /**
     * Optional; when set, it is called once at the end of every click after the selections have
     * been updated, so it can read the new state.
     */
    public Function0<Unit> onChangeListener;

    public DeviceLevelAdapter2(List<DeviceLevel> dataList) {
        this.levels = dataList;
    }

    public final List<DeviceLevel> getLevels() {
        return levels;
    }

    public final void setOnChangeListener(Function0<Unit> onSelectionChanged) {
        onChangeListener = onSelectionChanged;
    }

    public final class LevelViewHolder extends RecyclerView.ViewHolder {
        public final TextView levelView;

        public final TextView getLevelView() {
            return levelView;
        }

        public LevelViewHolder(TextView tvLevel) {
            super(tvLevel);
            this.levelView = tvLevel;
            LevelViewHolder holder = this;
            // The position is read at click time rather than captured here, because the holder is
            // reused for different rows.
            itemView.setOnClickListener(v -> {
                if (holder.getAbsoluteAdapterPosition() == 0) {
                    // When every level is already fully selected the tap clears everything;
                    // otherwise, even with only some levels selected, it fills them all.
                    if (isAllSelected()) {
                        clearAllSelections();
                    } else {
                        selectAll();
                        SearchTracker.Companion.setCurrentSource("全部");
                    }
                    notifyDataSetChanged();
                } else if (holder.getAbsoluteAdapterPosition() > 0) {
                    // Shift by one to skip the "全部" row, so row 2 maps to levels[1].
                    DeviceLevel level = getLevels().get(holder.getAbsoluteAdapterPosition() - 1);
                    // A fully selected level is cleared; a partial or empty selection is filled
                    // with the whole grade list.
                    if (isLevelSelected(level)) {
                        level.getSelectedSet().clear();
                    } else {
                        List<String> packGradeList = level.getPackGradeList();
                        if (packGradeList != null) {
                            level.getSelectedSet().addAll(packGradeList);
                        }
                        // The tracker source is set only when a level is being selected, not when
                        // it is cleared.
                        SearchTracker.Companion.setCurrentSource(level.getLevel());
                    }
                    notifyItemChanged(holder.getAbsoluteAdapterPosition());
                    // Row 0 is rebound too, since its selected state depends on every level.
                    notifyItemChanged(0);
                }
                Function0<Unit> changeListener = getOnChangeListener();
                if (changeListener != null) {
                    changeListener.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public int getItemCount() {
        return levels.size() + 1;
    }

    @Override
    public DeviceLevelAdapter2.LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tvLevel = new TextView(parent.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DimensionUtils.dpToPxInt(40)
        );
        tvLevel.setLayoutParams(params);
        tvLevel.setGravity(Gravity.CENTER);
        tvLevel.setTextColor(ContextCompat.getColorStateList(tvLevel.getContext(), R.color.selector_131415_to_ff4c00));
        tvLevel.setBackgroundResource(R.drawable.selector_level);
        return new LevelViewHolder(tvLevel);
    }

    @Override
    public void onBindViewHolder(DeviceLevelAdapter2.LevelViewHolder holder, int position) {
        TextView tvLevel = holder.getLevelView();
        if (position == 0) {
            tvLevel.setText("全部");
            tvLevel.setSelected(isAllSelected());
        } else {
            tvLevel.setText(getLevels().get(position - 1).getLevel());
            DeviceLevel deviceLevel = getLevels().get(position - 1);
            tvLevel.setSelected(isLevelSelected(deviceLevel));
        }
    }

    public final void clearAllSelections() {
        for (DeviceLevel level : getLevels()) {
            level.getSelectedSet().clear();
        }
    }

    public final void selectAll() {
        for (DeviceLevel level : getLevels()) {
            List<String> packGradeList = level.getPackGradeList();
            if (packGradeList != null) {
                level.getSelectedSet().addAll(packGradeList);
            }
        }
    }

    public final boolean isLevelSelected(DeviceLevel level) {
        List<String> packGradeList = level.getPackGradeList();
        // Compares counts only: a level with 3 grades and 3 selected entries counts as selected, a
        // level with an empty grade list counts as selected while its collection is empty, and a
        // null grade list never counts.
        return packGradeList != null && packGradeList.size() == level.getSelectedSet().size();
    }

    public final boolean isAllSelected() {
        List<DeviceLevel> deviceLevels = getLevels();
        // With no levels the "全部" row shows as selected, and tapping it clears nothing.
        if ((deviceLevels instanceof Collection) && deviceLevels.isEmpty()) {
            return true;
        }
        for (DeviceLevel level : deviceLevels) {
            if (!isLevelSelected(level)) {
                return false;
            }
        }
        return true;
    }

    public final Function0<Unit> getOnChangeListener() {
        return this.onChangeListener;
    }

    /**
     * Lets code outside the click handler rebind one level row after changing its selection,
     * together with the "全部" row that depends on it.
     */
    public final void refreshSelection(int changedPosition) {
        notifyItemChanged(changedPosition);
        notifyItemChanged(0);
    }
}
