/*
 * Filter bar for the negotiation records, made of three check buttons, a horizontal single-select
 * tab list ("all", success, failure) and a time-range popup. View lookup is posted from the
 * constructor, so all view fields stay null until initViews runs. Checking a button sends its type
 * 0, 1 or 2 through dispatchFilterType, and type 2 opens the popup under the time button. Callers
 * read the selection back through getDiscussRecordStatusType (status codes) and getRequestDateType
 * (popup index). showTimeFilter must be set before initViews runs, or updateTimeFilterVisibility
 * must be called again, for the time controls to show.
 */
package com.dh.auction.ui.personalcenter.discuss;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.auction.R;
import com.dh.auction.bean.FilterTab;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FilterTabAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util2.DimenUtils;

import app.popup.FullScreenPop;
import app.popup.TimeFilterPopup;

public class ValdeNorFilter extends ConstraintLayout {
    public ConstraintLayout paramsSelector;
    public CheckBox branchPopButton;
    public TextView modelCountView;
    public CheckBox levelButton;
    public TextView levelCountView;
    public CheckBox timeButton;
    public RecyclerView secondFilterRecycler;
    public List<FilterTab> filterTabs = new ArrayList();
    public TimeFilterPopup popupWindow;
    public FilterTabAdapter adapter;
    public boolean showTimeFilter;
    public FullScreenPop.ConfirmClickListener popConfirmListener;

    /**
     * The lookup is deferred by initLayout, so methods that touch views, such as
     * setLevelButtonEnabled, need initViews to have run first.
     */
    public ValdeNorFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initViews() {
        paramsSelector = findViewById(R.id.id_params_selector);
        branchPopButton = paramsSelector.findViewById(R.id.id_auction_branch_pop_button);
        modelCountView = paramsSelector.findViewById(R.id.tv_model_count);
        levelButton = paramsSelector.findViewById(R.id.id_auction_level_button);
        levelCountView = paramsSelector.findViewById(R.id.tv_level_count);
        timeButton = paramsSelector.findViewById(R.id.id_auction_time_button);
        secondFilterRecycler = findViewById(R.id.second_filter_rv);
        // Visibility, tab list and popup are set up before the listeners are bound, so no check
        // event arrives before the popup exists.
        updateTimeFilterVisibility();
        bindCheckListeners();
    }

    /**
     * Keeps exactly one tab selected: clicking position 2 sets tabs 0 and 1 to false and tab 2 to
     * true, then the adapter redraws from the same list.
     */
    private void onFilterItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
        for (int i = 0; i < baseAdapter.getData().size(); i++) {
            if (position == i) {
                filterTabs.get(i).isSelect = true;
            } else {
                filterTabs.get(i).isSelect = false;
            }
        }
        adapter.setList(filterTabs);
    }

    /**
     * Unchecking here fires the check listener with false; because the change is not a press,
     * onFilterCheckChanged does not try to dismiss the popup a second time.
     */
    private void onPopupDismissed() {
        uncheckTimeButton();
        View view = timeButton;
        if (view != null) {
            view.setSelected(true);
        }
    }

    /**
     * Invoked through the popup's setListener callback; it copies the popup's selected label onto
     * the time button.
     */
    private void onPopupShown() {
        View view = timeButton;
        if (view != null) {
            view.setSelected(true);
            timeButton.setText(popupWindow.getSelectedText());
        }
    }

    /**
     * Returns the first selected tab, or 0 ("all") when no tab is selected.
     */
    private int getDiscussRecordStatusPos() {
        for (int i = 0; i < filterTabs.size(); i++) {
            if (filterTabs.get(i).isSelect) {
                return i;
            }
        }
        return 0;
    }

    private void setPopConfirm(int index) {
        // Does nothing when no confirm listener has been assigned.
        FullScreenPop.ConfirmClickListener confirmClickListener = popConfirmListener;
        if (confirmClickListener == null) {
            return;
        }
        confirmClickListener.onClick(index);
    }

    public void uncheckTimeButton() {
        CompoundButton compoundButton = timeButton;
        if (compoundButton != null && compoundButton.isChecked()) {
            timeButton.setChecked(false);
        }
    }

    public final void dismissPopupWindow() {
        PopupWindow popup = popupWindow;
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Each call also rebuilds the tab list, so the selection returns to "all", and re-attaches the
     * popup listeners.
     */
    public final void updateTimeFilterVisibility() {
        timeButton.setSelected(true);
        if (showTimeFilter) {
            timeButton.setVisibility(View.VISIBLE);
            secondFilterRecycler.setVisibility(View.VISIBLE);
        } else {
            timeButton.setVisibility(View.GONE);
            secondFilterRecycler.setVisibility(View.GONE);
        }
        initRecyclerView();
        initPopup();
    }

    public final void loadFilterTabs() {
        // Clearing first keeps repeated calls from appending duplicate tabs; the list always ends
        // with three entries and the first one selected.
        filterTabs.clear();
        FilterTab filterTab = new FilterTab();
        filterTab.content = "全部";
        filterTab.isSelect = true;
        filterTabs.add(filterTab);
        FilterTab successFilter = new FilterTab();
        successFilter.content = "议价成功";
        successFilter.isSelect = false;
        filterTabs.add(successFilter);
        FilterTab failFilter = new FilterTab();
        failFilter.content = "议价失败";
        failFilter.isSelect = false;
        filterTabs.add(failFilter);
    }

    public final void initRecyclerView() {
        loadFilterTabs();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        secondFilterRecycler.setLayoutManager(linearLayoutManager);
        adapter = new FilterTabAdapter(filterTabs);
        secondFilterRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onFilterItemClick(baseAdapter, view, position));
    }

    public final void initPopup() {
        // The popup is created once and reused, so its selected index survives later calls; only
        // the listeners are set again.
        if (popupWindow == null) {
            popupWindow = new TimeFilterPopup(getContext());
        }
        popupWindow.setListener(() -> onPopupShown());
        popupWindow.setOnDismissListener(() -> onPopupDismissed());
    }

    /**
     * A check dispatches the filter; an uncheck hides the popup only when the user pressed the
     * button, so programmatic unchecks leave it alone.
     */
    public final void onFilterCheckChanged(CompoundButton view, boolean isChecked, int filterType) {
        if (isChecked) {
            dispatchFilterType(filterType);
            return;
        }
        if (view.isPressed()) {
            hidePopup();
        }
    }

    // 0: branch button, 1: level button, 2: time button
    public final void dispatchFilterType(int filterType) {
        // Any type other than 0, 1 or 2 falls through and does nothing.
        if (filterType != 0) {
            if (filterType != 1) {
                if (filterType == 2) {
                    showPopupOnTimeButton();
                    return;
                }
                return;
            }
            onSuccessFilterSelected();
            return;
        }
        onAllFilterSelected();
    }

    public final void bindCheckListeners() {
        // Stops early if the lookup found no branch button; then none of the three listeners are
        // bound.
        CheckBox checkBox = branchPopButton;
        if (checkBox == null) {
            return;
        }
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onBranchChecked(buttonView, isChecked));
        levelButton.setOnCheckedChangeListener((buttonView, isChecked) -> onLevelChecked(buttonView, isChecked));
        timeButton.setOnCheckedChangeListener((buttonView, isChecked) -> onTimeChecked(buttonView, isChecked));
    }

    // Maps the selected tab to record status codes; the first tab ("all") applies no filter
    public List<Integer> getDiscussRecordStatusType() {
        // Example: tab 1 yields [2] and tab 2 yields [3, 4, 5], while tab 0 yields null rather
        // than an empty list, so callers must handle null.
        int filterType = getDiscussRecordStatusPos();
        List<Integer> statusList = new ArrayList<>();
        if (filterType == 0) {
            return null;
        }
        if (filterType == 1) {
            statusList.add(2);
            return statusList;
        }
        statusList.add(3);
        statusList.add(4);
        statusList.add(5);
        return statusList;
    }

    public int getRequestDateType() {
        TimeFilterPopup timeFilterPopup = popupWindow;
        if (timeFilterPopup != null) {
            return timeFilterPopup.getSelectedIndex();
        }
        // Falls back to 1 when the popup has not been created yet, that is, before initViews has
        // run.
        return 1;
    }

    public void hidePopup() {
        dismissPopupWindow();
    }

    public void initLayout() {
        // Posting waits for the view's message queue, so child views from the layout exist when
        // initViews looks them up.
        post(() -> initViews());
    }

    @SensorsDataInstrumented
    private void onBranchChecked(CompoundButton buttonView, boolean isChecked) {
        onFilterCheckChanged(buttonView, isChecked, 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onLevelChecked(CompoundButton buttonView, boolean isChecked) {
        onFilterCheckChanged(buttonView, isChecked, 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @SensorsDataInstrumented
    private void onTimeChecked(CompoundButton buttonView, boolean isChecked) {
        onFilterCheckChanged(buttonView, isChecked, 2);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    public final void onAllFilterSelected() {
    }

    public final void onSuccessFilterSelected() {
    }

    public final void showPopupOnTimeButton() {
        // The y offset is minus 16 dp converted to pixels, which moves the popup 16 dp up toward
        // the time button.
        popupWindow.showAt(timeButton, 0, (int) (-DimenUtils.dpToPx(16.0f)));
    }

    public void setIsShowTimeFilter(boolean isShow) {
        // Only stores the flag; the visibility changes on the next updateTimeFilterVisibility
        // call, including the one inside initViews.
        showTimeFilter = isShow;
    }

    public void setLevelButtonEnabled(boolean enabled) {
        levelButton.setEnabled(enabled);
    }
}
