/*
 * Sorts grade levels into four buckets by name (Roman classes, S–B, C–E, F and below) and shows
 * each non-empty bucket, after an "all" chip, as a chip in a four-column grid. A chip is
 * highlighted when every level in its bucket has isChecked set, and the "all" chip is highlighted
 * when every bucket is fully checked. Those flags live on the LevelBean objects themselves, so the
 * adapter and its caller read and write the same beans. attachRecyclerView installs the grid and
 * posts a width update that sets each chip to 23% of the list width, and setLevels rebuilds the
 * buckets and rows. A click reports position, group, current all-selected state and whether the
 * "all" chip was hit to selectionListener, then redraws; toggleGroup accepts those same four
 * values.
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
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util2.DrawableUtils;
import app.util2.LogUtil;

public final class LevelRangeAdapter extends RecyclerView.Adapter<LevelRangeAdapter.LevelRangeCompanion.LevelViewHolder> {

    /**
     * Created with a null marker and holds no state; it only namespaces the nested types.
     */
    public static final LevelRangeCompanion COMPANION = new LevelRangeCompanion(null);
    /**
     * The four name lists are static, filled once in the static block and shared by every adapter;
     * groupFor matches names by exact equality.
     */
    public static final ArrayList<String> romanGrades = new ArrayList<>();
    public static final ArrayList<String> sGradeNames = new ArrayList<>();
    public static final ArrayList<String> cGradeNames = new ArrayList<>();
    public static final ArrayList<String> fGradeNames = new ArrayList<>();
    /**
     * Rows in display order: allGroup, then the Roman, S, C and F groups, with empty buckets left
     * out; allGroup appears only when at least one bucket has levels.
     */
    public final ArrayList<LevelRangeCompanion.LevelGroup> groups = new ArrayList<>();
    /**
     * Set by attachRecyclerView; until then postWidthUpdate does nothing.
     */
    public RecyclerView recyclerView;

    /**
     * Receives position, clicked group, whether everything was selected before the click, and
     * whether the clicked group is allGroup.
     */
    public Function4<? super Integer, ? super LevelRangeCompanion.LevelGroup, ? super Boolean, ? super Boolean, kotlin.Unit> selectionListener;

    /**
     * Chip width before the first measured update; replaced by 23% of the list width once the
     * posted update runs.
     */
    public int itemWidth = DimensionUtils.dpToPxInt(81);
    /**
     * Never receives levels; its highlight is derived from the other groups through isAllSelected.
     */
    public final LevelRangeCompanion.LevelGroup allGroup;
    public final LevelRangeCompanion.LevelGroup romanGroup;
    public final LevelRangeCompanion.LevelGroup sGroup;
    public final LevelRangeCompanion.LevelGroup cGroup;
    public final LevelRangeCompanion.LevelGroup fGroup;

    public static final class LevelRangeCompanion {
        public LevelRangeCompanion() {
        }

        public LevelRangeCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Finds its label by id 888, which onCreateViewHolder assigns; marking the holder
         * non-recyclable keeps RecyclerView from returning it to the shared pool.
         */
        public static final class LevelViewHolder extends RecyclerView.ViewHolder {
            public final View root;
            public final TextView label;

            public LevelViewHolder(View itemView) {
                super(itemView);
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                root = itemView;
                // If the item view has no child with id 888, this lookup is null and the check
                // below throws.
                View viewById = itemView.findViewById(888);
                Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(888.toInt())");
                label = (TextView) viewById;
                setIsRecyclable(false);
            }

            public final TextView getLabel() {
                return label;
            }
        }

        public static final class LevelGroup {
            public String title = "";
            public final ArrayList<TypeWithLevel.LevelBean> levels = new ArrayList<>();

            public final String getTitle() {
                return title;
            }

            public final void setTitle(String title) {
                Intrinsics.checkNotNullParameter(title, "<set-?>");
                this.title = title;
            }

            public final ArrayList<TypeWithLevel.LevelBean> getLevels() {
                return levels;
            }

            /**
             * Writes the flag onto each level bean; these are the same objects given to setLevels,
             * so the caller sees the change.
             */
            public final void setChecked(boolean checked) {
                Iterator<TypeWithLevel.LevelBean> it = levels.iterator();
                while (it.hasNext()) {
                    it.next().isChecked = checked;
                }
            }

            // 空分组视为全部选中
            public final boolean isAllChecked() {
                ArrayList<TypeWithLevel.LevelBean> levelList = levels;
                // A group with no levels reports true; the loop then stops at the first unchecked
                // level.
                if (levelList instanceof Collection && levelList.isEmpty()) {
                    return true;
                }
                for (TypeWithLevel.LevelBean level : levelList) {
                    if (!level.isChecked) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    // 各分组包含的等级名称
    static {
        // Only membership matters, read through contains in groupFor; order within a list has no
        // effect.
        romanGrades.add("Ⅰ类");
        romanGrades.add("Ⅱ类");
        romanGrades.add("Ⅲ类");
        romanGrades.add("Ⅰ");
        romanGrades.add("Ⅱ");
        romanGrades.add("Ⅲ");
        sGradeNames.add("S+");
        sGradeNames.add("S");
        sGradeNames.add("A+");
        sGradeNames.add("A");
        sGradeNames.add("A1");
        sGradeNames.add("A2");
        sGradeNames.add("A3");
        sGradeNames.add("A4");
        sGradeNames.add("B+");
        sGradeNames.add("B");
        sGradeNames.add("B1");
        sGradeNames.add("B2");
        sGradeNames.add("B3");
        sGradeNames.add("B4");
        sGradeNames.add("B5");
        cGradeNames.add("C+");
        cGradeNames.add("C");
        cGradeNames.add("C1");
        cGradeNames.add("C2");
        cGradeNames.add("C3");
        cGradeNames.add("C4");
        cGradeNames.add("D");
        cGradeNames.add("D1");
        cGradeNames.add("D2");
        cGradeNames.add("D3");
        cGradeNames.add("D4");
        cGradeNames.add("E");
        cGradeNames.add("E1");
        cGradeNames.add("E2");
        cGradeNames.add("E3");
        cGradeNames.add("E4");
        fGradeNames.add("F");
        fGradeNames.add("F1");
        fGradeNames.add("F2");
        fGradeNames.add("F3");
        fGradeNames.add("F4");
        fGradeNames.add("G");
        fGradeNames.add("G1");
        fGradeNames.add("G2");
        fGradeNames.add("G3");
        fGradeNames.add("G4");
        fGradeNames.add("H");
        fGradeNames.add("H1");
        fGradeNames.add("H2");
        fGradeNames.add("H3");
        fGradeNames.add("I");
        fGradeNames.add("I1");
        fGradeNames.add("I2");
        fGradeNames.add("J");
        fGradeNames.add("J1");
        fGradeNames.add("J2");
    }

    /**
     * Each adapter creates its five groups once and reuses them across setLevels calls; LevelGroup
     * does not override equals, so the areEqual checks against allGroup are identity checks.
     */
    public LevelRangeAdapter() {
        LevelRangeCompanion.LevelGroup levelGroup = new LevelRangeCompanion.LevelGroup();
        levelGroup.setTitle("全部");
        allGroup = levelGroup;
        LevelRangeCompanion.LevelGroup levelGroup2 = new LevelRangeCompanion.LevelGroup();
        levelGroup2.setTitle("Ⅰ类-Ⅲ类");
        romanGroup = levelGroup2;
        LevelRangeCompanion.LevelGroup levelGroup3 = new LevelRangeCompanion.LevelGroup();
        levelGroup3.setTitle("S-B");
        sGroup = levelGroup3;
        LevelRangeCompanion.LevelGroup levelGroup4 = new LevelRangeCompanion.LevelGroup();
        levelGroup4.setTitle("C-E");
        cGroup = levelGroup4;
        LevelRangeCompanion.LevelGroup levelGroup5 = new LevelRangeCompanion.LevelGroup();
        levelGroup5.setTitle("F及以下");
        fGroup = levelGroup5;
    }

    /**
     * allSelected is computed before the listener runs, so it describes the state the click will
     * change. notifyDataSetChanged then redraws every chip whether or not the listener changed
     * anything, and the click is passed to Sensors analytics. Example: clicking "全部" while
     * everything is checked sends (0, allGroup, true, true).
     */
    @SensorsDataInstrumented
    public static final void onItemClick(LevelRangeAdapter adapter, int position, LevelRangeCompanion.LevelGroup dataBean, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(dataBean, "$dataBean");
        Function4 listener = adapter.selectionListener;
        if (listener != null) {
            Integer index = position;

            Boolean allSelected = adapter.isAllSelected();
            Boolean isAll = Intrinsics.areEqual(dataBean, adapter.allGroup);
            listener.invoke(index, dataBean, allSelected, isAll);
        }
        adapter.notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    /**
     * Runs from a posted call so the list has a measured width. Example: width 1080 gives
     * round(1080 * 0.23) = round(248.4) = 248 px; a width of 0 gives 0.
     */
    public static final void updateItemWidth(LevelRangeAdapter adapter, RecyclerView rv) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(rv, "$it");
        try {
            // 每项宽度取列表宽度的 23%
            adapter.itemWidth = kotlin.math.MathKt.roundToInt(rv.getWidth() * 0.23d);
            LogUtil.debug("LevelRangeAdapter", "setRecyclerView = " + adapter.itemWidth + " - " + rv.getWidth());
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips allGroup, which owns no levels, and checks or unchecks every level in the other rows.
     */
    public final void setAllChecked(boolean checked) {
        Iterator<LevelRangeCompanion.LevelGroup> it = groups.iterator();
        while (it.hasNext()) {
            LevelRangeCompanion.LevelGroup group = it.next();
            if (!Intrinsics.areEqual(group, allGroup)) {
                group.setChecked(checked);
            }
        }
    }

    /**
     * Empties the four buckets and the row list; allGroup holds no levels, so it needs no
     * clearing.
     */
    public final void clearGroups() {
        romanGroup.getLevels().clear();
        sGroup.getLevels().clear();
        cGroup.getLevels().clear();
        fGroup.getLevels().clear();
        groups.clear();
    }

    /**
     * For the "all" chip, everything flips against the overall state: fully selected becomes all
     * unchecked, and anything less becomes all checked. For another chip, a fully checked group is
     * cleared, otherwise all its levels are checked. Example: a group with 3 levels and 1 checked
     * is not all checked, so setChecked(true) checks all three.
     */
    public final void toggleGroup(int position, LevelRangeCompanion.LevelGroup data, boolean allSelected, boolean isAll) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (isAll) {
            setAllChecked(!allSelected);
        } else {
            data.setChecked(!data.isAllChecked());
        }
    }

    /**
     * Checks the lists in order and returns the first match; an unknown name gives null, and
     * setLevels then drops that level.
     */
    public final LevelRangeCompanion.LevelGroup groupFor(String name) {
        if (romanGrades.contains(name)) {
            return romanGroup;
        }
        if (sGradeNames.contains(name)) {
            return sGroup;
        }
        if (cGradeNames.contains(name)) {
            return cGroup;
        }
        if (fGradeNames.contains(name)) {
            return fGroup;
        }
        return null;
    }

    /**
     * An empty row list reports false. Otherwise every group except allGroup must be fully
     * checked. Example: rows [all, S-B, C-E] where C-E has one unchecked level gives false.
     */
    public final boolean isAllSelected() {
        if (groups.size() <= 0) {
            return false;
        }
        Iterator<LevelRangeCompanion.LevelGroup> it = groups.iterator();
        while (it.hasNext()) {
            LevelRangeCompanion.LevelGroup element = it.next();
            if (!Intrinsics.areEqual(allGroup, element) && !element.isAllChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the current itemWidth to the label on every bind, so a width update followed by a
     * redraw resizes existing chips. The click handler captures the position and group as of this
     * bind; every click redraws the list, so those captured values are refreshed after each
     * change.
     */
    @Override
    public void onBindViewHolder(LevelRangeCompanion.LevelViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");


        ViewGroup.LayoutParams layoutParams = viewHolder.getLabel().getLayoutParams();
        if (layoutParams != null) {
            Intrinsics.checkNotNullExpressionValue(layoutParams, "layoutParams");
            layoutParams.width = itemWidth;
        }
        viewHolder.getLabel().requestLayout();

        LevelRangeCompanion.LevelGroup data = (LevelRangeCompanion.LevelGroup) groups.get(i);
        Intrinsics.checkNotNullExpressionValue(data, "this@LevelRangeAdapter.dataList[position]");
        LevelRangeCompanion.LevelGroup dataBean = data;
        viewHolder.getLabel().setText(dataBean.getTitle());
        if (Intrinsics.areEqual(dataBean, allGroup)) {
            if (isAllSelected()) {
                viewHolder.getLabel().setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(viewHolder.getLabel().getContext(), R.color.orange_FFF5F1), 4));
                viewHolder.getLabel().setTextColor(ContextCompat.getColor(viewHolder.getLabel().getContext(), R.color.orange_FF4C00));
            } else {
                viewHolder.getLabel().setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(viewHolder.getLabel().getContext(), R.color.gray_F5F6F8), 4));
                viewHolder.getLabel().setTextColor(ContextCompat.getColor(viewHolder.getLabel().getContext(), R.color.black_131415));
            }
        } else if (dataBean.isAllChecked()) {
            viewHolder.getLabel().setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(viewHolder.getLabel().getContext(), R.color.orange_FFF5F1), 4));
            viewHolder.getLabel().setTextColor(ContextCompat.getColor(viewHolder.getLabel().getContext(), R.color.orange_FF4C00));
        } else {
            viewHolder.getLabel().setBackground(DrawableUtils.roundedSolid(ContextCompat.getColor(viewHolder.getLabel().getContext(), R.color.gray_F5F6F8), 4));
            viewHolder.getLabel().setTextColor(ContextCompat.getColor(viewHolder.getLabel().getContext(), R.color.black_131415));
        }
        viewHolder.getLabel().setOnClickListener(view -> onItemClick(this, i, data, view));
    }

    /**
     * Builds the item in code rather than from XML: a 36dp-tall, 12sp, single-line, end-ellipsized
     * label with id 888 inside a ConstraintLayout whose 8dp bottom padding spaces the grid rows.
     * The label's WRAP_CONTENT width is replaced by itemWidth on bind.
     */
    @Override
    public LevelRangeCompanion.LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ConstraintLayout root = new ConstraintLayout(parent.getContext());
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView inner = new TextView(parent.getContext());
        inner.setGravity(Gravity.CENTER);
        inner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        inner.setId(888);
        inner.setBackgroundResource(R.color.gray_F5F6F8);
        inner.setSingleLine(true);
        inner.setMaxLines(1);
        inner.setEllipsize(TextUtils.TruncateAt.END);
        inner.setPadding(DimensionUtils.dpToPxInt(2), 0, DimensionUtils.dpToPxInt(2), 0);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPxInt(36));
        root.addView(inner, params);
        root.setPadding(0, 0, 0, DimensionUtils.dpToPxInt(8));
        return new LevelRangeCompanion.LevelViewHolder(root);
    }

    /**
     * Rebuilds everything from scratch; a null list leaves no rows at all. Every level must have a
     * non-null name, or the check below throws. Example: names ["S", "C1", "X"] put S into sGroup
     * and C1 into cGroup and drop X, giving rows [全部, S-B, C-E].
     */
    public final void setLevels(List<? extends TypeWithLevel.LevelBean> levels) {
        ArrayList<TypeWithLevel.LevelBean> groupLevels;
        clearGroups();
        if (levels != null) {
            for (TypeWithLevel.LevelBean level : levels) {
                String name = level.name;
                Intrinsics.checkNotNullExpressionValue(name, "it.name");
                LevelRangeCompanion.LevelGroup targetGroup = groupFor(name);
                // getLevels never returns null, so only a null target group causes a level to be
                // skipped.
                if (!(targetGroup == null || (groupLevels = targetGroup.getLevels()) == null)) {
                    groupLevels.add(level);
                }
            }
        }

        if (romanGroup.getLevels().size() > 0) {
            groups.add(romanGroup);
        }
        if (sGroup.getLevels().size() > 0) {
            groups.add(sGroup);
        }
        if (cGroup.getLevels().size() > 0) {
            groups.add(cGroup);
        }
        if (fGroup.getLevels().size() > 0) {
            groups.add(fGroup);
        }
        // allGroup goes first, and only when some bucket is shown, so an empty list shows no lone
        // "全部" chip.
        if (groups.size() > 0) {
            groups.add(0, allGroup);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets up a four-column grid, matching the 23% chip width, and posts the width update so it
     * reads the width after layout.
     */
    public final void attachRecyclerView(RecyclerView rv) {
        Intrinsics.checkNotNullParameter(rv, "rv");
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 4));
        rv.setAdapter(this);
        recyclerView = rv;
        postWidthUpdate();
    }

    public final void postWidthUpdate() {
        RecyclerView rv = recyclerView;
        if (rv != null) {
            rv.post(() -> updateItemWidth(this, rv));
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public final void setSelectionListener(Function4<? super Integer, ? super LevelRangeCompanion.LevelGroup, ? super Boolean, ? super Boolean, kotlin.Unit> listener) {
        selectionListener = listener;
    }

    public final void refresh() {
        notifyDataSetChanged();
    }
}
