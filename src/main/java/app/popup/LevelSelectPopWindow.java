/*
 * Drop-down filter with two selectable level lists and a title strip of level groups tied to the
 * second list. Checking items changes only the adapters' checked state; confirm saves it and calls
 * onConfirmListener with 1, and the count and JSON getters read the saved state. Each
 * showAsDropDown overload refreshes checked marks, the confirm label and widths. Each data setter
 * reruns updateLayout, which hides the empty lists and picks the panel height.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.LevelAndQAdapter;
import app.adapter.LevelRangeAdapter;
import app.binding.FilterPopupBinding;
import app.util2.DrawableUtils;

import com.dh.auction.R;
import com.dh.auction.bean.home.TypeWithLevel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class LevelSelectPopWindow extends BaseDropDownPop {
    public FilterPopupBinding binding;

    /**
     * When true, confirm saves and notifies only if an adapter reports unsaved changes; when
     * false, it always does.
     */
    public boolean confirmRequired;

    public Function1<? super Integer, Unit> onConfirmListener;
    public LevelAndQAdapter oneLevelAdapter;
    public LevelAndQAdapter twoLevelAdapter;
    /**
     * Title strip of level groups, fed the same data as twoLevelAdapter through setLevelData.
     */
    public final LevelRangeAdapter titleAdapter = new LevelRangeAdapter();

    public static final Companion COMPANION = new Companion(null);

    public LevelSelectPopWindow(Context context) {
        super(context);
        // The second list hides its show-all button, and the first keeps its default.
        LevelAndQAdapter levelAndQAdapter = new LevelAndQAdapter();
        levelAndQAdapter.setShowAllButton(false);
        this.twoLevelAdapter = levelAndQAdapter;
        this.oneLevelAdapter = new LevelAndQAdapter();
        FilterPopupBinding inflate = FilterPopupBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
        this.binding = inflate;
        setContentView(inflate.getRoot());

        FilterPopupBinding filterPopupBinding = this.binding;
        filterPopupBinding.titleOne.setText("成色");
        filterPopupBinding.titleTwo.setText("等级");
        filterPopupBinding.resetButton.setText("重置");
        filterPopupBinding.confirmButton.setText("确认");
        filterPopupBinding.innerLayout.setBackground(DrawableUtils.topRoundedSolid(-1, 12));
        filterPopupBinding.resetButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_stroke_gray_999_radius_50));
        filterPopupBinding.confirmButton.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_50_solid_orange_gradient));
        // Each adapter attaches to its own recycler from the binding, so the adapters must exist
        // before this point.
        this.twoLevelAdapter.bindRecyclerView(filterPopupBinding.rvTwo);
        this.titleAdapter.attachRecyclerView(filterPopupBinding.rvTitleTwo);
        this.oneLevelAdapter.bindRecyclerView(filterPopupBinding.rvOne);
        // Sets the initial sizing and visibility; it runs again after setLevelData and
        // setOneLevelData.
        updateLayout();
        bindListeners();
    }


    /**
     * Brings the shown panel in line with the adapters: checked marks and the confirm label first,
     * then width updates and the title strip.
     */
    public final void refreshAll() {
        this.oneLevelAdapter.updateCheckedState();
        this.twoLevelAdapter.updateCheckedState();
        updateConfirmText();

        this.oneLevelAdapter.scheduleWidthUpdate();
        this.twoLevelAdapter.scheduleWidthUpdate();
        this.titleAdapter.postWidthUpdate();
        this.titleAdapter.refresh();
    }

    /**
     * Every selection change refreshes the confirm label. A change in the second list also
     * refreshes the title strip. A title-group toggle updates the strip and the label, then
     * redraws the whole second list.
     */
    public final void bindListeners() {
        final LevelSelectPopWindow pop = this;

        FilterPopupBinding filterPopupBinding = this.binding;

        // Clicking the container dismisses without saving anything.
        filterPopupBinding.container.setOnClickListener(view -> onCloseClick(pop, view));

        // First-list listener; it only refreshes the confirm label.
        final class OnLevelItemClickListener extends Lambda implements Function2 {
            public OnLevelItemClickListener() {
                super(2);
            }


            public final void onItemClick(int position, TypeWithLevel.LevelBean selectedItems) {
                refreshConfirmText(LevelSelectPopWindow.this);
            }


            @Override
            public Object invoke(Object position, Object selectedItems) {
                this.onItemClick(((Number) position).intValue(), (TypeWithLevel.LevelBean)selectedItems);
                return Unit.INSTANCE;
            }
        }

        this.oneLevelAdapter.setOnSelectionChangedListener(new OnLevelItemClickListener());


        // Second-list listener; it refreshes the label and the title strip so group checks follow
        // the rows.
        final class OnLevelSelectionChangedListener extends Lambda implements Function2 {
            public final void onSelectionChanged(int position, TypeWithLevel.LevelBean selectedItems) {
                refreshConfirmText(LevelSelectPopWindow.this);

                getTitleAdapter(LevelSelectPopWindow.this).refresh();
            }

            public OnLevelSelectionChangedListener() {
                super(2);
            }

            @Override
            public Object invoke(Object position, Object selectedItems) {
                onSelectionChanged(((Number) position).intValue(), (TypeWithLevel.LevelBean)selectedItems);
                return Unit.INSTANCE;
            }
        }

        this.twoLevelAdapter.setOnSelectionChangedListener(new OnLevelSelectionChangedListener());

        // Title-strip listener; it passes the group's new and previous checked state to
        // toggleGroup before redrawing.
        final class OnItemChangedListener extends Lambda implements Function4 {
            public final void onGroupToggled(int position, LevelRangeAdapter.LevelRangeCompanion.LevelGroup data, boolean nowChecked, boolean wasChecked) {

                Intrinsics.checkNotNullParameter(data, "data");

                getTitleAdapter(LevelSelectPopWindow.this).toggleGroup(position, data, nowChecked, wasChecked);
                refreshConfirmText(LevelSelectPopWindow.this);
                getTwoLevelAdapter(LevelSelectPopWindow.this).notifyDataSetChanged();
            }

            public OnItemChangedListener() {
                super(4);
            }
            @Override
            public Object invoke(Object position, Object data, Object nowChecked, Object wasChecked) {
                onGroupToggled(((Number)position).intValue(), (LevelRangeAdapter.LevelRangeCompanion.LevelGroup)data, (Boolean)nowChecked, (Boolean)wasChecked);
                return Unit.INSTANCE;
            }
        }

        this.titleAdapter.setSelectionListener(new OnItemChangedListener());

        filterPopupBinding.resetButton.setOnClickListener(view -> onResetClick(pop, view));

        filterPopupBinding.confirmButton.setOnClickListener(view -> onConfirmClick(pop, view));
    }

    /**
     * Each click handler acts first and then reports the click to the analytics helper.
     */
    @SensorsDataInstrumented
    public static final void onCloseClick(LevelSelectPopWindow this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");


        this$0.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onResetClick(LevelSelectPopWindow this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");


        this$0.clearSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static final void onConfirmClick(LevelSelectPopWindow this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");


        this$0.confirmSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showAsDropDown(View view) {
        super.showAsDropDown(view);
        refreshAll();
    }

    @Override
    public void showAsDropDown(View view, int xoff, int yoff) {
        super.showAsDropDown(view, xoff, yoff);
        refreshAll();
    }

    @Override
    public void showAsDropDown(View view, int xoff, int yoff, int gravity) {
        super.showAsDropDown(view, xoff, yoff, gravity);
        refreshAll();
    }

    /**
     * Static accessors through which the local listener classes reach this popup's adapters.
     */
    public static final LevelAndQAdapter getTwoLevelAdapter(LevelSelectPopWindow pop) {
        return pop.twoLevelAdapter;
    }

    public static final LevelRangeAdapter getTitleAdapter(LevelSelectPopWindow pop) {
        return pop.titleAdapter;
    }

    public static final void refreshConfirmText(LevelSelectPopWindow pop) {
        pop.updateConfirmText();
    }


    /**
     * Sums the checked items of both lists. For example, 2 and 3 give the confirm label with "(5)"
     * appended, and 0 leaves the plain label.
     */
    public final void updateConfirmText() {
        int total = this.oneLevelAdapter.getCheckedCount() + this.twoLevelAdapter.getCheckedCount();
        this.binding.confirmButton.setText((total > 0) ? ("确认(" + total + ')') : "确认");
    }

    /**
     * Chooses the height fraction and visibility from which adapters hold items. Both lists filled
     * give 0.88 of the parent height with both titles shown; a single list or none gives 0.58.
     * When only the first list has items, its title stays hidden too.
     */
    public final void updateLayout() {
        FilterPopupBinding filterPopupBinding = this.binding;
        ViewGroup.LayoutParams layoutParams = filterPopupBinding.innerLayout.getLayoutParams();
        // Without layout params, nothing is resized and visibility is left as it was.
        if (layoutParams == null) {
            return;
        }
        Intrinsics.checkNotNullExpressionValue(layoutParams, "innerLayout.layoutParams ?: return");
        ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;


        if (this.twoLevelAdapter.getItemCount() > 0 && this.oneLevelAdapter.getItemCount() > 0) {
            constraintLayoutParams.matchConstraintPercentHeight = 0.88f;
            filterPopupBinding.titleOne.setVisibility(View.VISIBLE);
            filterPopupBinding.titleTwo.setVisibility(View.VISIBLE);
            filterPopupBinding.rvOne.setVisibility(View.VISIBLE);
            filterPopupBinding.rvTwo.setVisibility(View.VISIBLE);
        } else if (this.twoLevelAdapter.getItemCount() > 0) {
            constraintLayoutParams.matchConstraintPercentHeight = 0.58f;
            filterPopupBinding.titleOne.setVisibility(View.GONE);
            filterPopupBinding.titleTwo.setVisibility(View.VISIBLE);
            filterPopupBinding.rvOne.setVisibility(View.GONE);
            filterPopupBinding.rvTwo.setVisibility(View.VISIBLE);
        } else if (this.oneLevelAdapter.getItemCount() > 0) {
            constraintLayoutParams.matchConstraintPercentHeight = 0.58f;
            filterPopupBinding.titleOne.setVisibility(View.GONE);
            filterPopupBinding.titleTwo.setVisibility(View.GONE);
            filterPopupBinding.rvOne.setVisibility(View.VISIBLE);
            filterPopupBinding.rvTwo.setVisibility(View.GONE);
        } else {
            constraintLayoutParams.matchConstraintPercentHeight = 0.58f;
            filterPopupBinding.titleOne.setVisibility(View.GONE);
            filterPopupBinding.titleTwo.setVisibility(View.GONE);
            filterPopupBinding.rvOne.setVisibility(View.GONE);
            filterPopupBinding.rvTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the adapters' clearSelection, whereas clearSelection below unchecks all items; both
     * then refresh the title strip.
     */
    public final void resetAll() {
        this.twoLevelAdapter.clearSelection();
        this.oneLevelAdapter.clearSelection();
        this.titleAdapter.refresh();
    }

    public final void clearSelection() {
        this.oneLevelAdapter.setAllChecked(false);
        this.twoLevelAdapter.setAllChecked(false);
        this.titleAdapter.refresh();
    }

    /**
     * With confirmRequired false, it always saves and notifies. With true, it does so only when
     * either adapter's isSelectionSaved is false. It dismisses in every case.
     */
    public final void confirmSelection() {
        boolean changed = !this.confirmRequired || !this.oneLevelAdapter.isSelectionSaved() || !this.twoLevelAdapter.isSelectionSaved();
        if (changed) {
            this.oneLevelAdapter.saveCheckedItems();
            this.twoLevelAdapter.saveCheckedItems();
            if (this.onConfirmListener != null) {
                Function1 listener = this.onConfirmListener;
                listener.invoke(1);
            }
        }
        this.dismiss();
    }

    /**
     * The same list feeds the second adapter and the title strip, so both show the same levels.
     */
    public final void setLevelData(List<? extends TypeWithLevel.LevelBean> data) {
        this.twoLevelAdapter.setData(data);
        this.titleAdapter.setLevels(data);
        updateLayout();
    }

    public final void setOneLevelData(ArrayList<TypeWithLevel.LevelBean> data) {
        this.oneLevelAdapter.setData(data);
        updateLayout();
    }

    /**
     * Restores the second list's saved selection from names, then refreshes the title strip so its
     * groups follow.
     */
    public final void setTagList(List<String> tagList) {
        this.twoLevelAdapter.restoreSavedNames(tagList);
        this.titleAdapter.refresh();
    }

    public final ArrayList<TypeWithLevel.LevelBean> getTwoLevelSelected() {
        return this.twoLevelAdapter.getLevelList();
    }

    public final ArrayList<TypeWithLevel.LevelBean> getOneLevelSelected() {
        return this.oneLevelAdapter.getLevelList();
    }

    /**
     * Saved counts only, so items checked but not confirmed are not included.
     */
    public final int getTwoLevelCount() {
        return this.twoLevelAdapter.getSavedCount();
    }

    public final int getOneLevelCount() {
        return this.oneLevelAdapter.getSavedCount();
    }

    public final void setOnConfirmListener(Function1<? super Integer, Unit> listener) {
        this.onConfirmListener = listener;
    }

    public final void setConfirmRequired(boolean required) {
        this.confirmRequired = required;
    }

    /**
     * The first list has two JSON views of its saved state: getOneLevelJson is built from saved
     * codes and getOneLevelIdsJson from saved names.
     */
    public final JSONArray getTwoLevelJson() {
        return this.twoLevelAdapter.getSavedNamesJson();
    }

    public final JSONArray getOneLevelJson() {
        return this.oneLevelAdapter.getSavedCodesJson();
    }

    public final JSONArray getOneLevelIdsJson() {
        return this.oneLevelAdapter.getSavedNamesJson();
    }




    /**
     * Hands the ids to the first list as selected codes; the second list is left unchanged.
     */
    public final void setSelectedIds(List<Integer> ids) {
        this.oneLevelAdapter.setSelectedCodes(ids);
    }




    /**
     * Holds no members; the marker constructor only forwards to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
