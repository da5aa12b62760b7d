/*
 * Shows a list of level entries as a four-column grid of toggle chips, optionally preceded by a
 * synthetic "全部" chip that checks or unchecks every level at once. Each entry's isChecked flag
 * holds the live on-screen state, while selectedList holds a committed selection that is matched
 * to entries by name. Callers load entries with setData, restore a selection with setSelectedCodes
 * or restoreSavedNames, commit the checked chips with saveCheckedItems and compare the two with
 * isSelectionSaved. Bulk changes report (-1, null) to the selection listener, and single clicks
 * report the clicked data index and entry.
 */
package app.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.home.TypeWithLevel;
import com.dh.auction.ui.order.DimensionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.util2.DrawableUtils;
import app.util2.LogUtil;
import kotlin.math.MathKt;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LevelAndQAdapter extends RecyclerView.Adapter<LevelAndQAdapter.Companion.LevelViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * Entries in display order. onBindViewHolder reads them shifted by one when the "全部" chip is
     * shown, and their isChecked flags drive the chip colors.
     */
    public final ArrayList<TypeWithLevel.LevelBean> levelList = new ArrayList<>();
    /**
     * Committed selection. Entries here may be separate objects from those in levelList, so
     * membership is tested by name through isSaved, not by reference.
     */
    public final ArrayList<TypeWithLevel.LevelBean> selectedList = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Width in pixels applied to every chip's TextView. It starts at 81 dp and is replaced by 23%
     * of the RecyclerView width once the task posted by scheduleWidthUpdate runs.
     */
    public int itemWidth = DimensionUtils.dpToPxInt(81);

    // "全部" 按钮的虚拟对象
    public final TypeWithLevel.LevelBean allLevel = new TypeWithLevel.LevelBean();
    /**
     * Receives (data index, entry) after a chip click, or (-1, null) after a bulk change such as
     * setData, clearSelection or setAllChecked.
     */
    public Function2<? super Integer, ? super TypeWithLevel.LevelBean, Unit> selectionListener;

    // true = an extra "全部" item is shown at position 0
    public boolean showAllBt = true;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Holds the single TextView built by onCreateViewHolder, found again through the id 888
         * that onCreateViewHolder assigns to it.
         */
        public static final class LevelViewHolder extends RecyclerView.ViewHolder {
            public final View itemView;
            public final TextView textView;

            public LevelViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                View findViewById = this.itemView.findViewById(888);

                this.textView = (TextView) findViewById;

                // Keeps RecyclerView from putting this holder back in its recycled pool, so a
                // holder is not reused for another position.
                setIsRecyclable(false);
            }

            public final TextView getTextView() {
                return textView;
            }
        }
    }

    public LevelAndQAdapter() {
        // Code -1 marks the synthetic entry. It is never added to levelList, so code and name
        // lookups cannot return it.
        allLevel.code = -1;
        allLevel.name = "全部";
        allLevel.isChecked = false;
    }

    public final ArrayList<TypeWithLevel.LevelBean> getLevelList() {
        return levelList;
    }

    public final void bindRecyclerView(RecyclerView rv) {
        // Four columns. With the "全部" chip shown it takes the first cell and the levels fill the
        // rest, so 7 levels fill two rows of four.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(rv.getContext(), 4);
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(this);
        recyclerView = rv;

        // post 到 RecyclerView 后再按其宽度更新条目宽度
        scheduleWidthUpdate();
    }

    public final void scheduleWidthUpdate() {
        RecyclerView rv = recyclerView;
        if (rv != null) {
            rv.post(() -> {
                try {
                    // Example: a RecyclerView 1000 px wide gives roundToInt(230.0) = 230 px per
                    // chip, inside the 250 px that each of the four columns gets. If anything
                    // throws, the trace is printed and the previous width is kept.
                    itemWidth = MathKt.roundToInt((rv.getWidth()) * 0.23);
                    LogUtil.debug("LevelAndQAdapter", "setRecyclerView = " + itemWidth + " - " + rv.getWidth());
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    public final void setSelectedCodes(List<Integer> savedCodes) {
        selectedList.clear();
        // A null or empty list clears the selection and every check, and the listener is still
        // notified through updateCheckedState.
        if (savedCodes == null || savedCodes.isEmpty()) {
            updateCheckedState();
            return;
        }

        // Codes with no matching level are dropped, so this only has an effect after setData has
        // loaded the levels.
        for (var code : savedCodes) {
            TypeWithLevel.LevelBean dataBean = findLevelByCode(code);
            if(dataBean != null){
                selectedList.add(dataBean);
            }
        }
        updateCheckedState();
    }

    /**
     * Returns a new entry with isChecked true rather than the list's own object, so adding it to
     * selectedList leaves levelList untouched until updateCheckedState copies the state across by
     * name. Returns null when no level has the code, including when levelList is empty.
     */
    public final TypeWithLevel.LevelBean findLevelByCode(int code) {
        for (var item : levelList) {
            if (code == item.code) {
                TypeWithLevel.LevelBean levelBean = new TypeWithLevel.LevelBean();
                levelBean.code = item.code;
                levelBean.name = item.name;
                levelBean.isChecked = true;
                return levelBean;
            }
        }
        return null;
    }

    /**
     * Codes in selectedList order. Entries restored by name carry the code of the first level with
     * that name.
     */
    public final JSONArray getSavedCodesJson() {
        JSONArray codes = new JSONArray();
        for (var item : selectedList) {
            codes.put(item.code);
        }
        return codes;
    }

    public final JSONArray getSavedNamesJson() {
        JSONArray names = new JSONArray();
        for (var item : selectedList) {
            names.put(item.name);
        }
        return names;
    }

    /**
     * Name-based counterpart of setSelectedCodes. Names not present in levelList are skipped, so
     * the selection must be restored after setData has loaded the levels.
     */
    public final void restoreSavedNames(List<String> savedNames) {
        selectedList.clear();
        if (savedNames == null || savedNames.isEmpty()) {
            updateCheckedState();
            return;
        }

        for (var name : savedNames) {
            if (isLevelContainedInCurrentList(name)) {

                TypeWithLevel.LevelBean levelBean = new TypeWithLevel.LevelBean();
                // Names restored this way take the code of the level with the same name. All
                // later matching is by name.
                for (var item : levelList) {
                    if (Intrinsics.areEqual(name, item.name)) {
                        levelBean.code = item.code;
                        break;
                    }
                }
                levelBean.name = name;
                levelBean.isChecked = true;

                selectedList.add(levelBean);
            }
        }
        LogUtil.debug("LevelAndQAdapter", "setSaveDataList = " + selectedList.size());
        updateCheckedState();
    }

    /**
     * An empty name never matches, and an empty levelList returns false before the loop runs.
     */
    public final boolean isLevelContainedInCurrentList(String levelName) {
        if (levelList.size() == 0) return false;
        boolean isChecked = false;
        for (var item : levelList) {
            LogUtil.debug("LevelAndQAdapter", "isLevelContainedInCurrentList = " + levelName + " -" + (levelName.length() > 0) + " - " + item.name + " - " + Intrinsics.areEqual(levelName, item.name));

            if (levelName.length() > 0 && Intrinsics.areEqual(levelName, item.name)) {
                isChecked = true;
                break;
            }
        }

        return isChecked;
    }

    public final int getSavedCount() {
        return selectedList.size();
    }

    /**
     * Returns the live levelList objects, so changing their flags changes what the grid shows.
     */
    public final ArrayList<TypeWithLevel.LevelBean> getCheckedItems() {
        ArrayList<TypeWithLevel.LevelBean> checkedItems = new ArrayList<>();

        for (var item : levelList) {
            if (item.isChecked) {
                checkedItems.add(item);
            }
        }

        return checkedItems;
    }

    /**
     * Copies the committed selection onto the grid: a level is checked exactly when some selected
     * entry has the same name, so levels with the same name are checked together. It then
     * recomputes the "全部" chip, redraws the grid and reports (-1, null).
     */
    public final void updateCheckedState() {
        for (var item : levelList) {
            LogUtil.debug("LevelAndQAdapter", "updateCheckedDataList = " + isSaved(item) + " - " + item.name);
            item.isChecked = isSaved(item);
        }
        updateAllButtonState();
        if (selectionListener != null) {
            selectionListener.invoke(-1, null);
        }
    }

    /**
     * An empty list counts as not all checked, which keeps the "全部" chip unchecked when there are
     * no levels.
     */
    public final boolean isAllChecked() {
        if (levelList.isEmpty()) {
            return false;
        }

        for (var dataBean : levelList) {
            if (!dataBean.isChecked) {
                return false;
            }
        }
        return true;
    }

    public final boolean isSaved(TypeWithLevel.LevelBean dataBean) {
        boolean isSaved = false;
        for (var item : selectedList) {
            if (Intrinsics.areEqual(dataBean.name, item.name)) {
                isSaved = true;
                break;
            }
        }
        return isSaved;
    }

    /**
     * True when the checked chips match the committed selection in count and each checked name
     * appears in selectedList. Example: checked {A, B} against saved {A, C} has equal sizes, but B
     * is not saved, so the result is false.
     */
    public final boolean isSelectionSaved() {
        ArrayList<TypeWithLevel.LevelBean> checkedItems = getCheckedItems();

        if (checkedItems.size() != selectedList.size()) {
            return false;
        }

        for (var item : checkedItems) {
            var isSaved = isSaved(item);
            if (!isSaved) {
                return false;
            }
        }
        return true;
    }

    /**
     * Commits the on-screen state by storing the levelList objects themselves, so later isChecked
     * changes to those objects are also seen through selectedList.
     */
    public final void saveCheckedItems() {
        selectedList.clear();

        for (var item : levelList) {
            if (item.isChecked) {
                selectedList.add(item);
            }
        }
    }

    /**
     * allLevel follows the levels rather than its own clicks: once any level is unchecked, this
     * sets it back to false.
     */
    public final void updateAllButtonState() {
        allLevel.isChecked = this.isAllChecked();
        notifyDataSetChanged();
    }

    /**
     * Changes only the on-screen flags. selectedList stays as it is until saveCheckedItems is
     * called.
     */
    public final void setAllChecked(boolean newCheckedStatus) {
        for (var item : levelList) {
            item.isChecked = newCheckedStatus;
        }
        updateAllButtonState();
        if (selectionListener != null) {
            selectionListener.invoke(-1, null);
        }
    }

    /**
     * Unlike setAllChecked(false), this also empties the committed selection.
     */
    public final void clearSelection() {
        selectedList.clear();
        for (var item : levelList) {
            item.isChecked = false;
        }
        updateAllButtonState();
        if (selectionListener != null) {
            selectionListener.invoke(-1, null);
        }
    }

    /**
     * A null list is treated as empty. Checked flags are rebuilt from selectedList by name, so a
     * selection made before new data arrives carries over to levels with the same names.
     */
    public final void setData(List<? extends TypeWithLevel.LevelBean> dataList) {
        levelList.clear();
        if (dataList != null) {
            levelList.addAll(dataList);
        }
        updateCheckedState();
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.invoke(-1, null);
        }
    }

    public final void setOnSelectionChangedListener(Function2<? super Integer, ? super TypeWithLevel.LevelBean, Unit> listener) {
        this.selectionListener = listener;
    }

    @Override
    public int getItemCount() {
        // Without the "全部" chip the count equals the number of levels.
        if (!showAllBt) {
            return levelList.size();
        }
        // With the chip shown, an empty list still gives 0, so no lone "全部" chip appears; 5 levels
        // give 6 items.
        return levelList.size() > 0 ? levelList.size() + 1 : 0;
    }

    @Override
    public void onBindViewHolder(LevelAndQAdapter.Companion.LevelViewHolder holder, int position) {
        // These layout params belong to the ConstraintLayout that onCreateViewHolder adds the
        // TextView to, and requestLayout makes the new width take effect.
        ViewGroup.LayoutParams layoutParams = holder.getTextView().getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = itemWidth;
        }

        holder.getTextView().requestLayout();

        // 根据 showAllBt 计算实际数据项
        TypeWithLevel.LevelBean dataBean;
        if (!showAllBt) {
            // 没有 "全部" 按钮, 直接用 level 数据
            dataBean = levelList.get(position);
        } else {
            // 第一个位置是"全部"按钮
            dataBean = position == 0 ? allLevel : levelList.get(position - 1);
        }

        holder.getTextView().setText(dataBean.name);
        if (dataBean.isChecked) {
            holder.getTextView().setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(holder.getTextView().getContext(), R.color.orange_FFF5F1), 4));
            holder.getTextView().setTextColor(ContextCompat.getColor(holder.getTextView().getContext(), R.color.orange_FF4C00));
        } else {
            holder.getTextView().setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(holder.getTextView().getContext(), R.color.gray_F5F6F8), 4));
            holder.getTextView().setTextColor(ContextCompat.getColor(holder.getTextView().getContext(), R.color.black_131415));
        }
        TypeWithLevel.LevelBean finalDataBean = dataBean;
        holder.getTextView().setOnClickListener(v -> {
            // Toggles the bound object directly. For a level this is the levelList entry, so the
            // change shows up in getCheckedItems at once.
            finalDataBean.isChecked = !finalDataBean.isChecked;
            if (Intrinsics.areEqual(finalDataBean, allLevel)) {
                // Pressing "全部" pushes its new state to every level. setAllChecked also reports
                // (-1, null) before the click report below.
                setAllChecked(finalDataBean.isChecked);
            } else {
                updateAllButtonState();
            }
            // position is the value captured at bind time. Example: with the "全部" chip shown, a
            // click at adapter position 3 reports index 2, and the "全部" chip itself reports -1
            // together with allLevel.
            int clickedPosition = position;
            // 如果有 "全部" 头，上报时需要减去 1，这样对应真实数据的索引
            if (getItemCount() > levelList.size()) { // Check if "全部" is shown
                clickedPosition -= 1;
            }
            if (selectionListener != null) {
                selectionListener.invoke(clickedPosition, finalDataBean);
            }
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public LevelAndQAdapter.Companion.LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConstraintLayout view = new ConstraintLayout(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);

        // The holder finds this TextView again by this id.
        textView.setId(888);

        textView.setBackgroundResource(R.color.gray_F5F6F8);
        textView.setSingleLine(true);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(DimensionUtils.dpToPxInt(2), 0, DimensionUtils.dpToPxInt(2), 0);
        // The wrap-content width set here is replaced by itemWidth on each bind. The height is
        // fixed at 36 dp, and the container adds 8 dp of bottom padding as row spacing.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPxInt(36));

        view.addView(textView, layoutParams);
        view.setPadding(0, 0, 0, DimensionUtils.dpToPxInt(8));

        return new LevelAndQAdapter.Companion.LevelViewHolder(view);
    }

    /**
     * Showing or hiding the chip shifts every data index by one, so the whole list is redrawn.
     */
    public final void setShowAllButton(boolean show) {
        this.showAllBt = show;

        notifyDataSetChanged();
    }

    /**
     * Counts on-screen checks only, while getSavedCount counts the committed selection.
     */
    public final int getCheckedCount() {
        int checkedCount = 0;
        for (var item : levelList) {
            if (item.isChecked) {
                checkedCount++;
            }
        }
        return checkedCount;
    }
}
