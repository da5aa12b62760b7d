/*
 * Drives a list of level filter cells with an extra leading "all" cell, and keeps two selection
 * states. Each Level's isChecked flag is the live, unsaved choice that taps toggle, while
 * checkedLevels is the saved choice. saveSelection copies the live state into the saved one, and
 * syncCheckedState copies the saved state back into the live flags, matching by name. So after
 * toggling, either saving or syncing accepts or discards the edits. hasSameSelection compares the
 * two states, and each tap notifies OnLevelCheckedListener. getCheckedNames and
 * getCheckedNamesJson read the saved set, while getCheckedLevels and getCheckedCount read the live
 * flags.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.DimenUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

import com.dh.auction.R;
import com.dh.auction.bean.home.ScreenBrandForSearch;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BidResultLevelAdapter extends RecyclerView.Adapter<BidResultLevelAdapter.LevelViewHolder> {

    /**
     * All levels on show. Cell 0 is the "all" cell, so level i is in cell i+1.
     */
    public final List<ScreenBrandForSearch.Level> levels = new ArrayList<>();
    /**
     * The saved selection. saveSelection fills it with the same Level objects that are in levels,
     * so after setLevels it can still point at the old objects. This is why isSelectedLevel
     * matches by name.
     */
    public final List<ScreenBrandForSearch.Level> checkedLevels = new ArrayList<>();

    public OnLevelCheckedListener listener;

    /**
     * Counts the saved selection, not the live flags.
     */
    public int getSelectedCount() {
        int count = checkedLevels.size();
        LogUtil.debug("BidResultLevelAdapter", "getSaveCheckedCount = " + count);
        return count;
    }

    /**
     * Counts the live flags, which may differ from getSelectedCount until saveSelection runs.
     */
    public int getCheckedCount() {
        int count = 0;
        for (ScreenBrandForSearch.Level level : levels) {
            if (level.isChecked) count++;
        }
        LogUtil.debug("BidResultLevelAdapter", "getCurrentCheckedCount = " + count);
        return count;
    }

    /**
     * Clears only the live flags. checkedLevels is kept, so syncCheckedState can still restore it.
     */
    public void clearChecked() {
        for (ScreenBrandForSearch.Level level : levels) {
            level.isChecked = false;
        }
        notifyDataSetChanged();
    }

    public interface OnLevelCheckedListener {
        void onLevelChanged(ScreenBrandForSearch.Level level);
    }

    public void setLevels(List<ScreenBrandForSearch.Level> levels) {
        this.levels.clear();
        // Null or empty input leaves no levels, and getItemCount then returns zero cells, so the
        // "all" cell is hidden too.
        if (null != levels && levels.size() > 0) {
            this.levels.addAll(levels);
        }
        notifyDataSetChanged();
    }

    /**
     * Restores the live flags from the saved set by name. For example, saved {A} with live {A, B}
     * becomes live {A}. A new Level object with a saved name is also checked.
     */
    public synchronized void syncCheckedState() {
        for (ScreenBrandForSearch.Level level : levels) {
            level.isChecked = isSelectedLevel(level);
        }

        notifyDataSetChanged();
    }

    public void setOnLevelCheckedListener(OnLevelCheckedListener listener) {
        this.listener = listener;
    }

    public List<String> getCheckedNames() {
        List<String> levelArray = new ArrayList<>();
        // Names come from the saved set, so toggles that were not saved are left out.
        for (ScreenBrandForSearch.Level level : checkedLevels) {
            levelArray.add(level.name);
        }
        LogUtil.debug("BidResultLevelAdapter", "levelArray = " + levelArray);
        return levelArray;
    }

    public JSONArray getCheckedNamesJson() {
        JSONArray jsonArray = new JSONArray();
        for (ScreenBrandForSearch.Level level : checkedLevels) {
            jsonArray.put(level.name);
        }
        LogUtil.debug("BidResultLevelAdapter", "levelArray = " + jsonArray);
        return jsonArray;
    }

    /**
     * 当前选中的，并不是已保存的
     */
    public final List<ScreenBrandForSearch.Level> getCheckedLevels() {
        // Builds a new list on each call, in levels order. This local list hides the saved field
        // of the same name.
        List<ScreenBrandForSearch.Level> checkedLevels = new ArrayList<>();
        for (ScreenBrandForSearch.Level level : levels) {
            if (level.isChecked) {
                checkedLevels.add(level);
            }
        }
        return checkedLevels;
    }

    /**
     * Matches on both name and code, which is stricter than isSelectedLevel's name-only match. A
     * null level or null name never matches.
     */
    public final boolean matchesSelected(ScreenBrandForSearch.Level curLevel) {
        if (curLevel == null || curLevel.name == null) return false;
        if (checkedLevels.size() == 0)
            return false;

        for (ScreenBrandForSearch.Level level : checkedLevels) {
            if (level == null) continue;
            if (curLevel.name.equals(level.name) && curLevel.code == level.code) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only when the live checked set equals the saved set. The sizes must match, and every
     * live level must match a saved one by name and code. For example, saved {A} and live {A}
     * gives true, while live {A, B} fails on size.
     */
    public boolean hasSameSelection() {
        List<ScreenBrandForSearch.Level> currentLevels = getCheckedLevels();
        if (currentLevels.size() != checkedLevels.size()) return false;
        for (ScreenBrandForSearch.Level level : currentLevels) {
            if (!matchesSelected(level)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Saved entries with blank names are skipped. targetLevel must not be null, because its name
     * is read whenever the saved set is non-empty.
     */
    public final boolean isSelectedLevel(ScreenBrandForSearch.Level targetLevel) {
        if (checkedLevels.size() == 0) return false;
        for (ScreenBrandForSearch.Level level : checkedLevels) {
            if (TextUtil.isBlankOrNullString(level.name)) continue;
            if (level.name.equals(targetLevel.name)) {
                return true;
            }
        }
        return false;
    }

    @SensorsDataInstrumented
    private void onAllClick(View v) {
        toggleAll();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLevelClick(ScreenBrandForSearch.Level level, View v) {
        toggleLevel(level);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void toggleAll() {
        // Turns all levels on unless all are already on. For example, 3 of 5 checked becomes 5 of
        // 5, and 5 of 5 becomes 0.
        setAllChecked(!isAllChecked());
        // The listener gets a new empty Level instead of a real one, which marks a change to the
        // whole set.
        notifyListener(new ScreenBrandForSearch.Level());
    }

    public final void toggleLevel(ScreenBrandForSearch.Level level) {
        // Only the live flag flips. The saved set stays as it is until saveSelection.
        level.isChecked = !level.isChecked;
        notifyListener(level);
        // The full refresh also redraws the "all" cell, whose state depends on every level.
        notifyDataSetChanged();
    }

    public void clearSelection() {
        // With nothing saved and nothing checked this returns early, as there is nothing to clear.
        if (checkedLevels.size() == 0 && getCheckedCount() == 0) return;

        // Empties both the saved and the live state, unlike clearChecked, which keeps the saved
        // set.
        checkedLevels.clear();
        clearChecked();
    }

    public void saveSelection() {
        // Replaces the saved set with the live checked levels, in levels order.
        checkedLevels.clear();
        for (ScreenBrandForSearch.Level level : levels) {
            if (level.isChecked) {
                checkedLevels.add(level);
            }
        }
    }

    public final boolean isAllChecked() {
        // With no levels, the "all" cell is not shown, so it counts as unchecked.
        if (levels.size() == 0) return false;
        boolean isCheckAll = true;
        for (ScreenBrandForSearch.Level level : levels) {
            if (!level.isChecked) {
                isCheckAll = false;
                break;
            }
        }

        return isCheckAll;
    }

    public final void setAllChecked(boolean select) {
        for (ScreenBrandForSearch.Level theLevel : levels) {
            theLevel.isChecked = select;
        }

        notifyDataSetChanged();
    }

    @Override
    public LevelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bid_result_level, parent, false);
        return new LevelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LevelViewHolder holder, int position) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.levelText.getLayoutParams();
        // Cells 0 to 3 get no top margin and later cells get 8dp, so only the first four cells sit
        // flush with the top.
        if (position < 4) {
            lp.topMargin = 0;
        } else {
            lp.topMargin = (int) DimenUtils.dpToPx(8);
        }

        // Position 0 is the "all" cell. It shows the isAllChecked state and toggles every level.
        if (position == 0) {
            holder.levelText.setText("全部");
            holder.levelText.setOnClickListener(this::onAllClick);

            boolean isCheckAll = isAllChecked();
            LogUtil.debug("BidResultLevelAdapter", "isCheckAll = " + isCheckAll);
            updateTextState(holder.levelText, isCheckAll);
            return;
        }

        // Subtracts one to skip the "all" cell.
        ScreenBrandForSearch.Level itemLevel = levels.get(position - 1);
        holder.levelText.setText(itemLevel.name);
        updateTextState(holder.levelText, itemLevel.isChecked);
        holder.levelText.setOnClickListener(v -> onLevelClick(itemLevel, v));
    }

    /**
     * The selected state drives the selector background set in the holder, and the text color
     * changes with it. Null views are ignored.
     */
    public final void updateTextState(TextView textView, boolean isSelected) {
        if (textView == null) return;
        if (isSelected) {
            textView.setSelected(true);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.orange_FF4C00));
        } else {
            textView.setSelected(false);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.black_131415));
        }
    }

    @Override
    public int getItemCount() {
        // No levels means no cells. Otherwise there is one extra cell for "all", so 5 levels give
        // 6 cells.
        if (levels.size() == 0) {
            return 0;
        }
        return levels.size() + 1;
    }

    public final void notifyListener(ScreenBrandForSearch.Level level) {
        // The listener is optional, and events are dropped when it is null.
        if (null == listener) return;
        listener.onLevelChanged(level);
    }

    public static class LevelViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public TextView levelText;

        public LevelViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.id_item_bid_result_main_layout);
            levelText = itemView.findViewById(R.id.id_bid_result_level_text);

            levelText.setBackgroundResource(R.drawable.selector_select_all);
            // Marked non-recyclable, so RecyclerView does not put these holders in its pool for
            // reuse.
            setIsRecyclable(false);
        }
    }

}
