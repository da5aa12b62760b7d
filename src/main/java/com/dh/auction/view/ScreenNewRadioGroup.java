package com.dh.auction.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.MineFilterListBean;
import com.dh.auction.bean.SaveFilterInfo;
import com.dh.auction.bean.home.ScreenForSearch;
import com.dh.auction.bean.params.SaveFilterParams;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.ui.activity.fixedprice.SearchByFixedPriceActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import en.TextCodec;


import uc.AttributeFilterPopWindow;
import uc.BrandModelPopWindow;
import uc.ConfirmListenerHolder;
import uc.MyFilterPopWindow;
import uc.PropertyFilterPopWindow;
import uc.SaveFilterPopWindow;
import uc.SortPopWindow;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;
import com.dh.auction.ui.order.DimensionUtils;

/**
 * Filter radio-group container view.
 * <p>
 * This view manages tabs (sort / model / level / quality / property / save / myFilter)
 * and coordinates their popup windows (e.g. {@link BrandModelPopWindow}, {@link AttributeFilterPopWindow}).
 * It also: updates tab text and corner number, decides which popup to show/hide,
 * and propagates parameter changes to the outside via listeners.</p>
 */
@Deprecated
public class ScreenNewRadioGroup extends ConstraintLayout {

    public ScreenRadioButton sortButton;
    public ScreenRadioButton modelButton;
    public ScreenRadioButton levelButton;
    public ScreenRadioButton qualityButton;
    public ScreenRadioButton propertyButton;
    public ScreenRadioButton saveButton;
    public ScreenRadioButton myFilterButton;

    /**
     * Popups are optional and injected through the setters. Several methods below still require
     * some of them to be set.
     */
    public AttributeFilterPopWindow levelPop;
    public AttributeFilterPopWindow qualityPop;
    public BrandModelPopWindow brandModelPop;

    public SortPopWindow sortPop;
    public PropertyFilterPopWindow propertyPop;
    public SaveFilterPopWindow saveFilterPop;
    public MyFilterPopWindow myFilterPop;

    public ParamsChangeListener paramsChangeListener;

    public ParamsCheckListener paramsCheckListener;

    /**
     * Whether the sort tab shows the name of the chosen sort instead of the default label.
     */
    public boolean orderTextChangeEnabled = true;

    /**
     * Whether the radio group is in read-only mode.
     * When true, the model, property, save and my-filter tabs ignore clicks and the save
     * and property buttons are not refreshed.
     */
    public boolean readOnly = false;

    /**
     * Constructor.
     * <p>
     * Initializes child views via {@link #initViews(Context)} and attaches internal listeners.
     * </p>
     *
     * @param context Context.
     * @param attrs   XML attrs.
     */
    public ScreenNewRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Buttons exist from construction, before any popup setter runs.
        initViews(context);
    }

    /**
     * Handle pop dismiss event for model/brand selection popup.
     * <p>
     * It refreshes corner numbers, unchecks the model tab and notifies the confirm listener.</p>
     *
     * @param isConfirmDismiss Flag passed by the popup.
     */
    private void onModelPopDismiss(boolean isConfirmDismiss) {
        // isConfirmDismiss is not read. The confirm listener gets -1 on every model popup dismiss,
        // confirmed or not, and setPopConfirm refreshes the save button first.
        refreshCornerNums();
        setButtonChecked(1, false);
        updatePopShowState();
        setPopConfirm(-1);
    }

    /**
     * Handle confirm click event for model/brand selection popup.
     * <p>
     * When confirm is clicked, the property popup is refreshed, the save button state is updated,
     * and the host page receives latest params.</p>
     *
     * @param confirmAction Integer indicating confirm action type.
     */
    private void onModelConfirm(int confirmAction) {
        if (propertyPop != null) {
            // The property popup is refreshed before the host is notified, so it reflects the
            // newly confirmed models.
            propertyPop.refreshProperties();
        }
        setSaveEnable(true);
        setPopConfirm(confirmAction);
        // No search object is passed. The host reads the new selection through this view's
        // getters.
        notifyParamsChange(1, null);
        // A manual change drops the saved-filter selection, so the my-filter tab stops naming a
        // saved filter.
        refreshFilterState();
    }

    /**
     * Handle pop dismiss event for level selection popup.
     *
     * @param isConfirmDismiss Flag passed by the popup.
     */
    private void onLevelPopDismiss(boolean isConfirmDismiss) {
        refreshCornerNums();
        setButtonChecked(2, false);
        updatePopShowState();
    }

    /**
     * Handle confirm click event for level selection popup.
     *
     * @param confirmAction Integer indicating confirm action type.
     */
    private void onLevelConfirm(int confirmAction) {
        setPopConfirm(confirmAction);
        // In read-only mode the my-filter selection is kept. setSaveEnable would do nothing there
        // anyway, because refreshSaveButton returns early.
        if (!readOnly) {
            setSaveEnable(true);
            refreshFilterState();
        }
    }

    /**
     * Handle selection from "my saved filter" list.
     * <p>
     * - Without a model popup: directly apply search VO and notify params change.
     * - With a model popup: switch category if needed, then notify and refresh title.</p>
     *
     * @param filterPop MyFilterPopWindow instance.
     * @param position  Selected item position.
     * @param isChecked Whether the item is checked.
     */
    private void onMyFilterItemSelected(MyFilterPopWindow filterPop, int position, boolean isChecked) {
        // The list item is cast to MineFilterListBean.DataDTO, and position must be in range.
        // appHomeSearchVO may be null.
        SaveFilterParams.AppHomeSearchVODTO appHomeSearchVODTO =
                ((MineFilterListBean.DataDTO) filterPop.getFilterList().get(position)).appHomeSearchVO;
        if (brandModelPop == null) {
            // Without a model popup, the saved search is applied here and reported as action 1. A
            // null search is not applied, but the confirm and the notification still happen.
            applySearchVOAndConfirm(appHomeSearchVODTO);
        } else {
            if (appHomeSearchVODTO != null
                    && appHomeSearchVODTO.appHomeModelSearchDTOS != null
                    && appHomeSearchVODTO.appHomeModelSearchDTOS.size() > 0) {
                boolean isNeedChangedType = isCategoryChanged(appHomeSearchVODTO);
                if (isNeedChangedType) {
                    // The category is switched before the host is told, so the host sees the saved
                    // search's category. categoryId is narrowed to int for switchCategory.
                    brandModelPop.switchCategory((int) appHomeSearchVODTO.appHomeModelSearchDTOS.get(0).categoryId);
                }
            }
            // With a model popup, the host gets action 3 with the search and applies it itself.
            // This method does not call applySearchVO in that case.
            notifyParamsChange(3, appHomeSearchVODTO);
            refreshMyFilterText();
        }
    }

    /**
     * Handle dismiss callback from MyFilterPopWindow.
     * <p>
     * Unchecks the MyFilter tab and shows whether a saved filter is selected.</p>
     *
     * @param filterPop MyFilterPopWindow instance.
     */
    private void onMyFilterChecked(MyFilterPopWindow filterPop) {
        setButtonChecked(6, false);
        if (filterPop.hasSelected()) {
            myFilterButton.setCurrentType(ScreenRadioButton.ButtonType.CHECK_DOWN, 0);
        } else {
            myFilterButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
        }
    }

    /**
     * Handle dismiss event for save-filter popup.
     */
    private void onSaveFilterDismiss() {
        // Clears the popup's input, so the next open starts empty.
        saveFilterPop.reset();
        updatePopShowState();
    }

    /**
     * Handle confirm event for save-filter popup.
     * <p>
     * Notifies the host page and the confirm listener.</p>
     *
     * @param summaryFilterParam String passed by the popup.
     */
    private void onSaveFilterNameConfirm(String summaryFilterParam) {
        // The host hears of the save (action 2) before the confirm listener gets action 1.
        notifyParamsChange(2, null);
        setPopConfirm(1);
    }

    /**
     * Handle dismiss event for sort popup.
     * <p>
     * Updates the sort tab state.
     * </p>
     */
    private void onSortPopDismiss() {
        // The sort tab keeps a checked look while a non-default sort is chosen, and goes back to
        // unchecked otherwise.
        if (sortPop.isSortSelected())
            sortButton.setCurrentType(ScreenRadioButton.ButtonType.CHECK_DOWN, 0);
        else
            sortButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
        updatePopShowState();
    }

    /**
     * Handle confirm event for sort popup.
     * <p>
     * Updates sort text and notifies the confirm listener.
     * </p>
     *
     * @param confirmAction Integer indicating confirm action type.
     */
    private void onSortConfirm(int confirmAction) {
        // Same read-only rule as the level and quality confirms. The sort text still updates.
        if (!readOnly) {
            setSaveEnable(true);
        }
        if (orderTextChangeEnabled) {
            sortButton.setContentText(sortPop.getSortName());
        } else {
            sortButton.setContentText(SORT_DEFAULT_LABEL);
        }
        setPopConfirm(confirmAction);
        // The sort tab is forced to CHECK_DOWN after a confirm. The dismiss handler later
        // recomputes it from isSortSelected.
        sortButton.setCurrentType(ScreenRadioButton.ButtonType.CHECK_DOWN, 0);
    }

    /**
     * Handle dismiss event for property filter popup.
     *
     * @param isConfirmDismiss Flag passed by the popup.
     */
    private void onPropertyPopDismiss(boolean isConfirmDismiss) {
        // The property button is recomputed before the popup's own dismiss handling runs.
        refreshPropertyButton();
        propertyPop.onDismissed();
        updatePopShowState();
    }

    /**
     * Handle confirm event for property filter popup.
     *
     * @param confirmAction Integer indicating confirm action type.
     */
    private void onPropertyConfirm(int confirmAction) {
        setSaveEnable(true);
        setPopConfirm(confirmAction);
        refreshPropertyButton();
        refreshFilterState();
    }

    /**
     * Handle dismiss event for quality selection popup.
     *
     * @param isConfirmDismiss Flag passed by the popup.
     */
    private void onQualityPopDismiss(boolean isConfirmDismiss) {
        refreshCornerNums();
        setButtonChecked(4, false);
        updatePopShowState();
    }

    /**
     * Handle confirm event for quality selection popup.
     *
     * @param confirmAction Integer indicating confirm action type.
     */
    private void onQualityConfirm(int confirmAction) {
        setPopConfirm(confirmAction);
        if (!readOnly) {
            setSaveEnable(true);
            refreshFilterState();
        }
    }

    /**
     * Collect model list for saving current filter.
     * <p>
     * Priority:
     * 1) selectedModelNames
     * 2) models selected in the model popup
     * 3) empty list</p>
     *
     * @return model name list.
     */
    private List<String> getModelListForSave() {
        // Priority runs from last assignment to first. selectedModelNames wins when it is
        // non-empty, and it is returned as the same list object. Otherwise the model popup's names
        // are used, or an empty list.
        List<String> modelList = new ArrayList<>();
        if (brandModelPop != null && brandModelPop.getSelectedModelNames().size() > 0) {
            modelList = brandModelPop.getSelectedModelNames();
        }
        if (selectedModelNames != null && selectedModelNames.size() > 0) {
            modelList = selectedModelNames;
        }
        return modelList;
    }

    /**
     * Register confirm listener to outside.
     *
     * @param listener ConfirmListener implementation.
     * @return this (for chaining).
     */
    public ScreenNewRadioGroup setPopConfirmListener(ConfirmListenerHolder.ConfirmListener listener) {
        this.popConfirmListener = listener;
        return this;
    }

    /**
     * Notify external listener that a pop/selection is confirmed.
     * <p>
     * It refreshes save button enable state before notifying.
     * </p>
     *
     * @param confirmAction Integer indicating confirm action type.
     */
    private void setPopConfirm(int confirmAction) {
        // With no confirm listener, the save button is not refreshed either.
        if (popConfirmListener == null) {
            return;
        }
        refreshSaveButton();

        popConfirmListener.onConfirm(confirmAction);
    }

    /**
     * Pass a parameter change to the registered {@link ParamsChangeListener}.
     *
     * @param paramsAction Integer indicating parameter action type.
     * @param bmwSearchVO  AppHomeSearchVODTO for "my filter" apply flow; may be null.
     */
    public final void notifyParamsChange( int paramsAction, SaveFilterParams.AppHomeSearchVODTO bmwSearchVO) {
        if (paramsChangeListener == null) {
            // With no params listener, the change is dropped silently.
            return;
        }
        paramsChangeListener.onParamsChange(paramsAction, bmwSearchVO);
    }

    /**
     * Register parameter change listener.
     *
     * @param listener ParamsChangeListener implementation.
     * @return this (for chaining).
     */
    public ScreenNewRadioGroup setParamsChangeListener(ParamsChangeListener listener) {
        this.paramsChangeListener = listener;
        return this;
    }

    /**
     * Model names set from outside.
     * <p>
     * When not empty, this list is used when building save filter params.
     * </p>
     */
    public List<String> selectedModelNames;

    /**
     * Default sort label.
     * <p>
     * Used when orderTextChangeEnabled is false.
     * </p>
     */
    private static final String SORT_DEFAULT_LABEL = "排序";

    /**
     * Callback interface for parameter change triggered by interaction of radios/pop.
     */
    public interface ParamsChangeListener {
        /**
         * paramsAction values:
         * 1  model popup confirmed or saved search applied
         * 2  filter saved
         * 3  saved filter selected
         *
         * @param paramsAction int for action type
         * @param bmwSearchVO  AppHomeSearchVODTO payload, optional
         */
        void onParamsChange(int paramsAction, SaveFilterParams.AppHomeSearchVODTO bmwSearchVO);
    }

    /**
     * Callback interface for checked state changes of the tabs.
     */
    public interface ParamsCheckListener {
        void onParamsCheck(int paramsAction,  boolean isChecked);
    }

    /**
     * Adjust button layout params (margins, heights and constraints).
     *
     * @return this (for chaining).
     */
    public ScreenNewRadioGroup layoutButtons() {
        View currentChild;
        if (sortButton != null) {
            sortButton.useCompactStyle();
            currentChild = sortButton;
            if (currentChild.getLayoutParams() != null) {
                LayoutParams layoutParams = (LayoutParams) currentChild.getLayoutParams();
                layoutParams.topToTop = LayoutParams.PARENT_ID;
                layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
                layoutParams.height = LayoutParams.MATCH_PARENT;
                layoutParams.rightToLeft = LayoutParams.UNSET;
            }
        }
        currentChild = modelButton;
        if (currentChild != null && currentChild.getLayoutParams() != null) {
            LayoutParams layoutParams = (LayoutParams) currentChild.getLayoutParams();
            layoutParams.leftMargin = (int) DimensionUtils.dpToPx(2.0F);
        }
        if (propertyButton != null && propertyButton.getLayoutParams() != null) {
            LayoutParams layoutParams = (LayoutParams) propertyButton.getLayoutParams();
            layoutParams.rightMargin = (int) DimensionUtils.dpToPx(4.0F);
            layoutParams.topToTop = LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
            layoutParams.height = LayoutParams.MATCH_PARENT;
        }

        if (saveButton != null && saveButton.getLayoutParams() != null) {
            LayoutParams layoutParams = (LayoutParams) saveButton.getLayoutParams();
            layoutParams.rightMargin = (int) DimensionUtils.dpToPx(4.0F);
            layoutParams.height = LayoutParams.MATCH_PARENT;
        }
        if (myFilterButton != null && myFilterButton.getLayoutParams() != null) {
            LayoutParams layoutParams = (LayoutParams) myFilterButton.getLayoutParams();
            layoutParams.leftToRight = LayoutParams.UNSET;
            layoutParams.height = LayoutParams.MATCH_PARENT;
        }
        return this;
    }

    /**
     * Set the model/brand selection popup for this radio group.
     *
     * @param bmw2Pop model popup.
     * @return this, for chaining
     */
    public ScreenNewRadioGroup setBrandModelPop(BrandModelPopWindow bmw2Pop) {
        this.brandModelPop = bmw2Pop;
        if (brandModelPop == null) {
            return this;
        }
        brandModelPop.setPopDismissListener(this::onModelPopDismiss);
        brandModelPop.setOnConfirmButtonClickListener(this::onModelConfirm);
        return this;
    }

    /**
     * Set the level pop.
     *
     * @param levelPop AttributeFilterPopWindow.
     * @return this, for chaining.
     */
    public ScreenNewRadioGroup setLevelPop(AttributeFilterPopWindow levelPop) {
        this.levelPop = levelPop;
        if (levelPop == null) {
            return this;
        }
        levelPop.setPopDismissListener(this::onLevelPopDismiss);
        levelPop.setOnConfirmButtonClickListener(this::onLevelConfirm);
        return this;
    }

    /**
     * Set the quality pop.
     *
     * @param qualityPop AttributeFilterPopWindow.
     * @return this, for chaining.
     */
    public ScreenNewRadioGroup setQualityPop(AttributeFilterPopWindow qualityPop) {
        this.qualityPop = qualityPop;
        if (qualityPop == null) {
            return this;
        }
        // Only the quality popup gets a title here.
        qualityPop.setTitle("成色");
        qualityPop.setPopDismissListener(this::onQualityPopDismiss);
        qualityPop.setOnConfirmButtonClickListener(this::onQualityConfirm);
        return this;
    }

    /**
     * Set the associated sort pop
     *
     * @param sortPop SortPopWindow.
     * @return this, for chaining.
     */
    public ScreenNewRadioGroup setSortPop(SortPopWindow sortPop) {
        this.sortPop = sortPop;
        if (sortPop == null) {
            return this;
        }
        sortPop.setOnPopDismissListener(this::onSortPopDismiss);
        sortPop.setOnSortConfirmListener(this::onSortConfirm);
        return this;
    }

    /**
     * Set the MyFilterPopWindow.
     * <p>
     * Also configures item select handler and dismiss callback.</p>
     *
     * @param myFilterPop MyFilterPopWindow.
     * @return this (for chaining).
     */
    public ScreenNewRadioGroup setMyFilterPop(MyFilterPopWindow myFilterPop) {
        this.myFilterPop = myFilterPop;
        if (myFilterPop == null) {
            return this;
        }
        myFilterPop.mode = 1;
        myFilterPop.setOnFilterSelectListener((position, isChecked) -> onMyFilterItemSelected(myFilterPop, position, isChecked))
                .setOnPopDismissListener(() -> this.onMyFilterChecked(myFilterPop));
        return this;
    }

    /**
     * Set the property filter pop
     */
    public ScreenNewRadioGroup setPropertyPop(PropertyFilterPopWindow propertyPop) {
        this.propertyPop = propertyPop;
        if (propertyPop == null) {
            return this;
        }
        propertyPop.setPopDismissListener(this::onPropertyPopDismiss);
        propertyPop.setOnConfirmButtonClickListener(this::onPropertyConfirm);
        return this;
    }

    public PropertyFilterPopWindow getPropertyFilterPopWindow() {
        return propertyPop;
    }


    /**
     * Set the "save-filter" pop.
     *
     * @param saveFilterPop SaveFilterPopWindow.
     * @return this (for chaining).
     */
    public ScreenNewRadioGroup setSaveFilterPop(SaveFilterPopWindow saveFilterPop) {
        this.saveFilterPop = saveFilterPop;
        if (saveFilterPop == null) {
            return this;
        }
        saveFilterPop.setType(1).setOnPopDismissListener(this::onSaveFilterDismiss);
        saveFilterPop.setOnSaveConfirmListener(this::onSaveFilterNameConfirm);
        return this;
    }

    /**
     * Initialize child views.
     * <p>
     * Creates ScreenRadioButton instances, adds them into the radio group as a horizontal chain,
     * and binds click handling.
     * </p>
     *
     * @param context Context.
     */
    public final void initViews(Context context) {
        // Fixed ids let the constraints below refer to siblings, so they must stay distinct among
        // the seven buttons.
        sortButton = new ScreenRadioButton(context);
        sortButton.setId(996);
        sortButton.setContentText("排序");
        sortButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);

        modelButton = new ScreenRadioButton(context);
        modelButton.setId(886);
        modelButton.setContentText("型号");
        modelButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);

        levelButton = new ScreenRadioButton(context);
        levelButton.setId(985);
        levelButton.setContentText("等级");
        levelButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);

        qualityButton = new ScreenRadioButton(context);
        qualityButton.setId(999);
        qualityButton.setContentText("成色");
        qualityButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);

        propertyButton = new ScreenRadioButton(context);
        propertyButton.setId(960);
        propertyButton.setContentText("筛选");
        propertyButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
        propertyButton.useCompactStyle();

        saveButton = new ScreenRadioButton(context);
        saveButton.setId(911);
        saveButton.setContentText("保存");
        // The save button starts disabled, unclickable and not enabled until refreshSaveButton
        // finds filter data.
        saveButton.setCurrentType(ScreenRadioButton.ButtonType.DISABLE, 0);
        saveButton.useCompactStyle();
        saveButton.useSaveStyle();
        saveButton.setClickable(false);
        saveButton.setEnabled(false);

        myFilterButton = new ScreenRadioButton(context);
        myFilterButton.setId(918);
        myFilterButton.setContentText("我的筛选");
        myFilterButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
        myFilterButton.useCompactStyle();
        // The my-filter tab shows the selected saved filter's name, limited to 4 ems on one line.
        if (myFilterButton.getContentTv() != null) {
            myFilterButton.getContentTv().setMaxEms(4);
            myFilterButton.getContentTv().setLines(1);
        }

        LayoutParams sortLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sortLayoutParams.topToTop = LayoutParams.PARENT_ID;
        sortLayoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        sortLayoutParams.leftToLeft = LayoutParams.PARENT_ID;
        // Later buttons' ids are read before those buttons are added. This works only because
        // every id is set above.
        sortLayoutParams.rightToLeft = modelButton.getId();
        sortLayoutParams.horizontalChainStyle = 1;
        addView(sortButton, sortLayoutParams);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;
        layoutParams.leftToRight = sortButton.getId();
        layoutParams.rightToLeft = levelButton.getId();
        addView(modelButton, layoutParams);

        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.topToTop = modelButton.getId();
        layoutParams2.bottomToBottom = modelButton.getId();
        layoutParams2.leftToRight = modelButton.getId();
        layoutParams2.rightToLeft = qualityButton.getId();
        addView(levelButton, layoutParams2);

        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams3.topToTop = levelButton.getId();
        layoutParams3.bottomToBottom = levelButton.getId();
        layoutParams3.leftToRight = levelButton.getId();
        layoutParams3.rightToLeft = propertyButton.getId();
        addView(qualityButton, layoutParams3);

        LayoutParams layoutParams4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams4.topToTop = qualityButton.getId();
        layoutParams4.bottomToBottom = qualityButton.getId();
        layoutParams4.leftToRight = qualityButton.getId();
        layoutParams4.rightToLeft = saveButton.getId();
        layoutParams4.height = LayoutParams.MATCH_PARENT;
        addView(propertyButton, layoutParams4);

        LayoutParams layoutParams5 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams5.topToTop = propertyButton.getId();
        layoutParams5.bottomToBottom = propertyButton.getId();
        layoutParams5.leftToRight = propertyButton.getId();
        layoutParams5.rightToLeft = myFilterButton.getId();
        layoutParams5.height = LayoutParams.MATCH_PARENT;
        addView(saveButton, layoutParams5);

        LayoutParams layoutParams6 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams6.topToTop = saveButton.getId();
        layoutParams6.bottomToBottom = saveButton.getId();
        layoutParams6.leftToRight = saveButton.getId();
        layoutParams6.rightToRight = LayoutParams.PARENT_ID;
        layoutParams6.height = LayoutParams.MATCH_PARENT;
        addView(myFilterButton, layoutParams6);

        // The root only records the click. It opens nothing.
        setOnClickListener(ScreenNewRadioGroup::onRootClick);

        sortButton.setOnClickListener(this::onSortButtonClick);
        modelButton.setOnClickListener(this::onModelButtonClick);
        levelButton.setOnClickListener(this::onLevelButtonClick);
        propertyButton.setOnClickListener(this::onPropertyButtonClick);
        qualityButton.setOnClickListener(this::onQualityButtonClick);
        saveButton.setOnClickListener(this::onSaveButtonClick);
        myFilterButton.setOnClickListener(this::onMyFilterButtonClick);
    }

    /**
     * Root view click handler; the click is only tracked.
     *
     * @param view Clicked view.
     */
    @SensorsDataInstrumented
    public static void onRootClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sort button click handler.
     *
     * @param btn Clicked view.
     */
    @SensorsDataInstrumented
    private void onSortButtonClick(View btn) {
        onFilterTabClick(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(btn);
    }

    /**
     * Model button click handler.
     *
     * @param btn Clicked view.
     */
    @SensorsDataInstrumented
    private void onModelButtonClick(View btn) {
        onFilterTabClick(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(btn);
    }

    /**
     * Level button click handler.
     *
     * @param btn Clicked view.
     */
    @SensorsDataInstrumented
    private void onLevelButtonClick(View btn) {
        onFilterTabClick(2);
        SensorsDataAutoTrackHelper.trackViewOnClick(btn);
    }

    /**
     * Property button click handler.
     *
     * @param btn Clicked view.
     */
    @SensorsDataInstrumented
    private void onPropertyButtonClick(View btn) {
        onFilterTabClick(3);
        SensorsDataAutoTrackHelper.trackViewOnClick(btn);
    }

    /**
     * Quality button click handler.
     *
     * @param btn Clicked view.
     */
    @SensorsDataInstrumented
    private void onQualityButtonClick(View btn) {
        onFilterTabClick(4);
        SensorsDataAutoTrackHelper.trackViewOnClick(btn);
    }

    /**
     * Save button click handler.
     * <p>
     * If not logged in, redirects to login; otherwise opens save-filter popup.
     * </p>
     *
     * @param btn Clicked view.
     */
    @SensorsDataInstrumented
    private void onSaveButtonClick(View btn) {
        onFilterTabClick(5);
        SensorsDataAutoTrackHelper.trackViewOnClick(btn);
    }

    /**
     * "My filter" button click handler.
     * <p>
     * If not logged in, redirects to login; otherwise opens MyFilter popup.
     * </p>
     *
     * @param v the clicked view.
     */
    @SensorsDataInstrumented
    private void onMyFilterButtonClick(View v) {
        onFilterTabClick(6);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Posted action after the model tab is clicked.
     *
     * @param paramsAction tab index.
     */
    private void onModelPopAction(int paramsAction) {
        dispatchPopAction(paramsAction);
    }

    /**
     * Posted action after the level tab is clicked.
     */
    private void onLevelPopAction(int paramsAction) {
        dispatchPopAction(paramsAction);
    }

    /**
     * Posted action after the sort tab is clicked.
     */
    private void onSortPopAction(int paramsAction) {
        dispatchPopAction(paramsAction);
    }

    /**
     * Posted action after the property tab is clicked.
     */
    private void onPropertyPopAction(int paramsAction) {
        dispatchPopAction(paramsAction);
    }

    /**
     * Posted action after the quality tab is clicked.
     */
    private void onQualityPopAction(int paramsAction) {
        dispatchPopAction(paramsAction);
    }

    /**
     * Posted action after the save tab is clicked.
     */
    private void onSaveFilterPopAction(int paramsAction) {
        dispatchPopAction(paramsAction);
    }

    /**
     * Posted action after the MyFilter tab is clicked.
     */
    private void onMyFilterPopAction(int paramsAction) {
        dispatchPopAction(paramsAction);
    }


    /**
     * Check whether any filter param exists.
     *
     * @return true if any filter parameter is non-empty.
     */
    public boolean hasAnyFilterParams() {
        // Prices count only when above 0, so a 0 bound is not a filter here. The sort name is
        // included through hasSortFilter. The model, level, quality and property popups must be
        // set.
        JSONArray modelParams = getModelParams();
        JSONArray levelParams = getCheckedLevelParams();
        JSONArray selectedQualityParams = getCheckedQualityParams();

        long lowPrice = getLowPrice();
        long highPrice = getHighPrice();
        JSONArray propertyIds = getPropertyIds();

        return (modelParams != null && modelParams.length() > 0)
                || (levelParams != null && levelParams.length() > 0)
                || (selectedQualityParams != null && selectedQualityParams.length() > 0)
                || (propertyIds != null && propertyIds.length() > 0)
                || (lowPrice > 0)
                || (highPrice > 0)
                || hasSortFilter();
    }

    /**
     * Check whether sort filter is set.
     * <p>
     * Returns false for the "综合排序" label or when sortPop is null.</p>
     *
     * @return true if sort name is not the "综合排序" label.
     */
    public boolean hasSortFilter() {
        // A null sort name counts as a sort filter, because the literal is compared with equals
        // and the result is negated.
        return sortPop != null && !"综合排序".equals(sortPop.getSortName());
    }

    /**
     * Confirm listener registered from outside to propagate pop confirm actions.
     */
    public ConfirmListenerHolder.ConfirmListener popConfirmListener;

    /**
     * Clear the selection of the "my filter" popup and refresh its tab.
     */
    public void refreshFilterState() {
        if (myFilterPop != null) {
            myFilterPop.clearSelected();
        }
        refreshMyFilterText();
    }

    /**
     * Apply a saved search profile and confirm.
     * <p>
     * It calls applySearchVO to update pops, then setPopConfirm to update save button,
     * notifies the host page and refreshes the buttons.</p>
     *
     * @param searchVo     AppHomeSearchVODTO, saved search conditions.
     */
    public void applySearchVOAndConfirm(SaveFilterParams.AppHomeSearchVODTO searchVo) {
        // setPopConfirm(1) refreshes the save button before the host gets action 1 with the
        // search. The corners are refreshed last, with null-checked popups.
        applySearchVO(searchVo);
        setPopConfirm(1);
        notifyParamsChange(1, searchVo);
        setSaveEnable(true);
        refreshAllButtonCorners();
    }

    /**
     * Refresh the "my filter" title and the model/level/quality corner numbers.
     */
    public void refreshAllButtonCorners() {
        refreshMyFilterText();

        // Besides updating the counts, this unchecks the model, level and quality tabs.
        if (modelButton != null && brandModelPop != null) {
            modelButton.setCornerNum(brandModelPop.getCheckedCount());
            modelButton.setButtonCheck(false);
        }
        if (levelButton != null && levelPop != null) {
            levelButton.setCornerNum(levelPop.getCheckedCount());
            levelButton.setButtonCheck(false);
        }
        if (qualityButton != null && qualityPop != null) {
            qualityButton.setCornerNum(qualityPop.getCheckedCount());
            qualityButton.setButtonCheck(false);
        }
    }

    /**
     * Refresh '我的筛选' button text and state from MyFilterPopWindow selection.
     */
    public void refreshMyFilterText() {
        // The tab text is whatever getSelectedName returns, and the tab type follows hasSelected.
        if (myFilterButton != null && myFilterPop != null) {
            String nameStr = myFilterPop.getSelectedName();
            LogUtil.debug("ScreenRadioGroup", "nameStr = " + nameStr);
            myFilterButton.setContentText(nameStr);
            myFilterButton.setCurrentType(ScreenRadioButton.ButtonType.CHECK_DOWN, 0);
            if (myFilterPop.hasSelected()) {
                myFilterButton.setCurrentType(ScreenRadioButton.ButtonType.CHECK_DOWN, 0);
            } else {
                myFilterButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
            }
        }

    }

    /**
     * Apply SaveFilterParams.AppHomeSearchVODTO to each pop window.
     * <p>
     * - appHomeModelSearchDTOS => model popup
     * - evaluationLevelList => level popup
     * - finenessCodeList => quality popup
     * - attributeIdList => property popup</p>
     *
     * @param appHomeSearchVODTO AppHomeSearchVODTO; can be null (no-op).
     */
    public void applySearchVO(SaveFilterParams.AppHomeSearchVODTO appHomeSearchVODTO) {
        // A null search changes nothing, not even the save button. Each popup that is not set is
        // skipped.
        if (appHomeSearchVODTO == null) {
            return;
        }
        LogUtil.debug("ScreenRadioGroup", "onAppHomeSearchVODTO = " + appHomeSearchVODTO);
        if (brandModelPop != null) {
            brandModelPop.setCheckedModels(appHomeSearchVODTO.appHomeModelSearchDTOS);
        }

        if (levelPop != null) {
            levelPop.setCheckedLevels(appHomeSearchVODTO.evaluationLevelList);
        }

        if (qualityPop != null) {
            qualityPop.setCheckedQualities(appHomeSearchVODTO.finenessCodeList);
        }

        if (propertyPop != null) {
            propertyPop.setCheckedAttributeIds(appHomeSearchVODTO.getAttributeIdList());
            propertyPop.refreshChecked();
            // Model names set from outside take priority. The property popup is given the popup's
            // checked models only when selectedModelNames is null or empty. This runs after
            // setCheckedModels above, so the models passed are the ones just applied.
            if (brandModelPop != null && (selectedModelNames == null || selectedModelNames.size() == 0)) {
                propertyPop.setModelList(brandModelPop.getCheckedModelList());
            }
            refreshPropertyButton();
        }
        // Runs last, so the save button reflects every selection applied above.
        refreshSaveButton();
    }


    /**
     * Dismiss all popups managed by this radio group.
     */
    public void dismissAllPops() {
        if (brandModelPop != null) {
            brandModelPop.popDismiss();
        }
        if (levelPop != null) {
            levelPop.popDismiss();
        }
        if (qualityPop != null) {
            qualityPop.popDismiss();
        }
        if (sortPop != null) {
            sortPop.dismissPop();
        }
        if (propertyPop != null) {
            propertyPop.popDismiss();
        }
        if (saveFilterPop != null) {
            saveFilterPop.dismissPop();
        }
        if (myFilterPop != null) {
            myFilterPop.dismissPop();
        }
    }

    /**
     * Filter tab click dispatch for types 0-6.
     * <p>
     * The clicked tab is toggled, the other tabs are unchecked, the check listener is told
     * whether the tab is now open (CHECK_UP), and the popup is shown on the next frame.</p>
     *
     * @param tabId     Integer indicating tab type.
     */
    public final void onFilterTabClick(int tabId) {
        // In read-only mode these tabs ignore clicks.
        if (readOnly && (tabId == 1 || tabId == 3 || tabId == 5 || tabId == 6)) return;

        // Tab indexes do not follow the visual order: quality is 4 and property is 3, although the
        // quality button sits before the property button. The listener gets true only when the
        // toggle left the tab in CHECK_UP, which means its popup is about to open.
        if (tabId == 1 && modelButton.getCurrentType() != ScreenRadioButton.ButtonType.DISABLE) {
            modelButton.toggle();
            levelButton.setButtonCheck(false);
            qualityButton.setButtonCheck(false);
            saveButton.setButtonCheck(false);
            if (myFilterButton != null && myFilterPop != null) {
                if (!myFilterPop.hasSelected()) {
                    myFilterButton.setButtonCheck(false);
                }
            }
            saveButton.setButtonCheck(false);
            notifyParamsCheck(tabId, modelButton.getCurrentType() == ScreenRadioButton.ButtonType.CHECK_UP);
            // The popup switch is posted instead of run inline. Dismissing and showing popups then
            // happens after this click has finished setting the button states, and the dismiss
            // callbacks that uncheck buttons run after that.
            post(() -> onModelPopAction(tabId));
        } else if (tabId == 2 && levelButton.getCurrentType() != ScreenRadioButton.ButtonType.DISABLE) {
            if (levelPop != null) {
                // An empty level popup refuses to open: a toast is shown and every button keeps
                // its state. Without a level popup at all, the tab still toggles.
                if (levelPop.getDataCount() <= 0) {
                    ToastUtils.showCenterToast("暂无等级数据");
                    return;
                }
            }
            levelButton.toggle();
            qualityButton.setButtonCheck(false);
            modelButton.setButtonCheck(false);
            notifyParamsCheck(tabId, levelButton.getCurrentType() == ScreenRadioButton.ButtonType.CHECK_UP);
            post(() -> onLevelPopAction(tabId));
        } else if (tabId == 0 && sortButton.getCurrentType() != ScreenRadioButton.ButtonType.DISABLE) {
            sortButton.toggle();
            modelButton.setButtonCheck(false);
            levelButton.setButtonCheck(false);
            qualityButton.setButtonCheck(false);
            if (myFilterButton != null && myFilterPop != null) {
                if (!myFilterPop.hasSelected()) {
                    myFilterButton.setButtonCheck(false);
                }
            }
            saveButton.setButtonCheck(false);
            notifyParamsCheck(tabId, sortButton.getCurrentType() == ScreenRadioButton.ButtonType.CHECK_UP);
            post(() -> onSortPopAction(tabId));
        } else if (tabId == 3 && propertyButton.getCurrentType() != ScreenRadioButton.ButtonType.DISABLE) {
            // A non-selectable property tab shows a toast and returns before any button changes.
            if (!propertyButton.isSelectable()) {
                ToastUtils.showCenterToast("请勾选单个机型再进行筛选");
                return;
            }
            propertyButton.toggle();
            modelButton.setButtonCheck(false);
            levelButton.setButtonCheck(false);
            qualityButton.setButtonCheck(false);
            if (myFilterButton != null && myFilterPop != null) {
                if (!myFilterPop.hasSelected()) {
                    myFilterButton.setButtonCheck(false);
                }
            }
            saveButton.setButtonCheck(false);
            notifyParamsCheck(tabId, propertyButton.getCurrentType() == ScreenRadioButton.ButtonType.CHECK_UP);
            post(() -> onPropertyPopAction(tabId));
        } else if (tabId == 4 && qualityButton.getCurrentType() != ScreenRadioButton.ButtonType.DISABLE) {
            // Here the other tabs are unchecked before the quality tab toggles. The property tab
            // is not unchecked but recomputed from its selection, so a chosen property keeps it
            // shown as CHECK_DOWN.
            modelButton.setButtonCheck(false);
            levelButton.setButtonCheck(false);
            refreshPropertyButton();
            if (myFilterButton != null && myFilterPop != null) {
                if (!myFilterPop.hasSelected()) {
                    myFilterButton.setButtonCheck(false);
                }
            }
            saveButton.setButtonCheck(false);
            qualityButton.toggle();
            notifyParamsCheck(tabId, qualityButton.getCurrentType() == ScreenRadioButton.ButtonType.CHECK_UP);
            post(() -> onQualityPopAction(tabId));
        } else if (tabId == 5) {
            // When no user is logged in, the login screen opens and no tab state or popup changes.
            if (BaseApplication.getUserInfo() == null) {
                startLoginActivity();
                return;
            }
            modelButton.setButtonCheck(false);
            levelButton.setButtonCheck(false);
            qualityButton.setButtonCheck(false);
            refreshPropertyButton();
            if (myFilterButton != null && myFilterPop != null) {
                if (!myFilterPop.hasSelected()) {
                    myFilterButton.setButtonCheck(false);
                }
            }
            saveButton.toggle();
            post(() -> onSaveFilterPopAction(tabId));
        } else if (tabId == 6 && myFilterButton.getCurrentType() != ScreenRadioButton.ButtonType.DISABLE) {
            // Same login gate as the save tab. The my-filter button is not toggled for a guest.
            if (BaseApplication.getUserInfo() == null) {
                startLoginActivity();
                return;
            }
            myFilterButton.toggle();
            modelButton.setButtonCheck(false);
            levelButton.setButtonCheck(false);
            qualityButton.setButtonCheck(false);
            refreshPropertyButton();
            saveButton.setButtonCheck(false);
            notifyParamsCheck(tabId, myFilterButton.getCurrentType() == ScreenRadioButton.ButtonType.CHECK_UP);
            post(() -> onMyFilterPopAction(tabId));
        }
    }

    /**
     * Collapse all popups and show the popup of the clicked tab.
     * <p>
     * Tab indexes:
     * 0 sort
     * 1 model
     * 2 level
     * 3 property
     * 4 quality
     * 5 save
     * 6 myFilter</p>
     *
     * @param paramsAction Integer indicating tab index.
     */
    public final void dispatchPopAction(int paramsAction) {
        // Dismissal order here differs from dismissPops, but every popup is closed either way.
        if (levelPop != null) {
            levelPop.popDismiss();
        }
        if (qualityPop != null) {
            qualityPop.popDismiss();
        }
        if (brandModelPop != null) {
            brandModelPop.popDismiss();
        }
        if (sortPop != null) {
            sortPop.dismissPop();
        }
        if (saveFilterPop != null) {
            saveFilterPop.dismissPop();
        }
        if (propertyPop != null) {
            propertyPop.popDismiss();
        }
        if (myFilterPop != null) {
            myFilterPop.dismissPop();
        }
        // Every popup, including the one for the clicked tab, is dismissed before the switch.
        // Cases 0 and 6 show their popup only when the tab is now CHECK_UP, so a second click on
        // an open sort or my-filter tab just closes it. The other cases show their popup whenever
        // it exists, whatever the button state.
        switch (paramsAction) {
            case 0:
                if (sortPop != null && sortButton.getCurrentType() == ScreenRadioButton.ButtonType.CHECK_UP) {
                    sortPop.showPop(this);
                }
                break;
            case 1:
                if (brandModelPop != null) {
                    brandModelPop.shouPop(this);
                }
                break;
            case 2:
                if (levelPop != null) {
                    levelPop.shouPop(this);
                }
                break;
            case 3:
                if (propertyPop != null) {
                    propertyPop.shouPop(this);
                }
                break;
            case 4:
                if (qualityPop != null) {
                    qualityPop.shouPop(this);
                }
                // Level, property and quality show their popup whenever it exists, without
                // checking the button state.
                break;
            case 5:
                if (saveFilterPop != null) {
                    saveFilterPop.showPop(this);
                    // Called after showPop. saveFilterInfo reads the level, quality and property
                    // popups directly, so all three must be set whenever the save popup is.
                    saveFilterInfo();
                }
                break;
            case 6:
                if (myFilterPop != null && myFilterButton.getCurrentType() == ScreenRadioButton.ButtonType.CHECK_UP) {
                    myFilterPop.showPop(this);
                }
                break;
            default:
                break;

        }
        updatePopShowState();
    }

    /**
     * Tell the host activity whether any popup window is currently showing.
     * <p>
     * This calls setPopShowChangeStatusBar and invokes SearchByFixedPriceActivity.onShowPopWin
     * when host context matches.</p>
     */
    public final void updatePopShowState() {
        // The host must be a BaseStatusActivity. Otherwise the cast throws, the exception is
        // printed and only SearchByFixedPriceActivity hosts hear anything.
        // SearchByFixedPriceActivity is told before the status bar call.
        try {
            if(getContext() instanceof SearchByFixedPriceActivity) {
                ((SearchByFixedPriceActivity) getContext()).onShowPopWin(isAnyPopShowing());
            }
            ((BaseStatusActivity)getContext()).setPopShowChangeStatusBar(isAnyPopShowing());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Navigate to login activity.
     * <p>
     * Swallow exceptions to avoid crashing when the context type is unexpected.</p>
     */
    public final void startLoginActivity() {
        try {
            // The context must be an AppCompatActivity. Otherwise the cast throws, the exception
            // is printed and no login screen opens.
            AppCompatActivity activity = (AppCompatActivity) getContext();
            Intent intent = new Intent(getContext(), LoginActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismiss all popups.
     */
    public final void dismissPops() {
        if (brandModelPop != null) {
            brandModelPop.popDismiss();
        }
        if (levelPop != null) {
            levelPop.popDismiss();
        }
        if (qualityPop != null) {
            qualityPop.popDismiss();
        }
        if (sortPop != null) {
            sortPop.dismissPop();
        }
        if (propertyPop != null) {
            propertyPop.popDismiss();
        }
        if (saveFilterPop != null) {
            saveFilterPop.dismissPop();
        }
        if (myFilterPop != null) {
            myFilterPop.dismissPop();
        }
    }

    /**
     * Check whether any popup is showing.
     *
     * @return true if the model, level, quality, save-filter or property popup is visible.
     */
    public final boolean isAnyPopShowing() {
        // The sort and my-filter popups are not counted, so a showing sort or my-filter popup
        // alone reports false.
        if (brandModelPop != null) {
            if (brandModelPop.isShowing())
                return true;
        }
        if (levelPop != null) {
            if (levelPop.isShowing())
                return true;
        }
        if (qualityPop != null) {
            if (qualityPop.isShowing())
                return true;
        }
        if (saveFilterPop != null) {
            if (saveFilterPop.isPopShowing())
                return true;
        }
        if (propertyPop != null) {
            if (propertyPop.isShowing())
                return true;
        }
        return false;
    }

    /**
     * Clear the model selection and refresh the tab buttons.
     */
    public void clearSelection() {
        // Only the model selection is cleared. The level and quality tabs are unchecked visually,
        // but their selections stay until clearLevel or clearQuality.
        if (brandModelPop != null) {
            brandModelPop.clearChecked();
        }
        refreshCornerNums();
        levelButton.setButtonCheck(false);
        qualityButton.setButtonCheck(false);
        refreshPropertyButton();
        refreshSaveButton();
    }

    /**
     * Clear level selection and refresh level button state.
     */
    public void clearLevel() {
        if (levelPop != null) {
            levelPop.clearChecked();
        }
        refreshCornerNums();
        levelButton.setButtonCheck(false);
    }

    /**
     * Clear quality selection and refresh quality button state.
     */
    public void clearQuality() {
        if (qualityPop != null) {
            qualityPop.clearChecked();
        }
        refreshCornerNums();
        qualityButton.setButtonCheck(false);
    }

    /**
     * Clear property selection and refresh property button state.
     */
    public void clearProperty() {
        if (propertyPop != null) {
            propertyPop.clearChecked();
        }
        refreshPropertyButton();
    }

    /**
     * Clear model, level and quality selections.
     */
    public void clearAllFilters() {
        // Sort and property selections are untouched. resetFilters clears those as well.
        clearSelection();
        clearLevel();
        clearQuality();
    }

    /**
     * Reset the sort text and the unchecked state of sort/model/level/quality/property tabs.
     */
    public void resetSortButton() {
        // The sort popup is not reset, so the text shows its current choice.
        sortButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
        if (sortPop != null) {
            if (orderTextChangeEnabled) {
                sortButton.setContentText(sortPop.getSortName());
            } else {
                sortButton.setContentText(SORT_DEFAULT_LABEL);
            }
        }
        modelButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
        levelButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
        qualityButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
        propertyButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
    }

    /**
     * Refresh the sort text and set the model tab unchecked.
     * <p>
     * Does not clear selections.</p>
     */
    public void refreshSortText() {
        if (sortPop != null) {
            if (orderTextChangeEnabled) {
                sortButton.setContentText(sortPop.getSortName());
            } else {
                sortButton.setContentText(SORT_DEFAULT_LABEL);
            }
        }
        modelButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
    }

    /**
     * Reset filter selections across pops and buttons.
     * <p>
     * Clears model/level/quality selections, resets sort and property popups.</p>
     */
    public void resetFilters() {
        clearAllFilters();
        if (sortPop != null) {
            sortPop.reset();
        }
        if (propertyPop != null) {
            propertyPop.reset();
        }
    }


    /**
     * refresh corner numbers for model, level and quality buttons.
     */
    public void refreshCornerNums() {
        // All three popups must be set. This runs from every dismiss handler and from
        // clearSelection, clearLevel and clearQuality, even when the popup being cleared is null.
        modelButton.setCornerNum(brandModelPop.getCheckedCount());
        levelButton.setCornerNum(levelPop.getCheckedCount());
        qualityButton.setCornerNum(qualityPop.getCheckedCount());
    }


    /**
     * Disable all tab buttons and close popups when not enabled.
     *
     * @param selectable False to disable the buttons.
     */
    public void setButtonEnable(boolean selectable) {
        // Passing true does nothing. Buttons are re-enabled through updateButtonEnabled or the
        // per-button setters.
        if (!selectable) {
            modelButton.setCurrentType(ScreenRadioButton.ButtonType.DISABLE, 0);
            levelButton.setCurrentType(ScreenRadioButton.ButtonType.DISABLE, 0);
            sortButton.setCurrentType(ScreenRadioButton.ButtonType.DISABLE, 0);
            propertyButton.setCurrentType(ScreenRadioButton.ButtonType.DISABLE, 0);
            qualityButton.setCurrentType(ScreenRadioButton.ButtonType.DISABLE, 0);
            saveButton.setCurrentType(ScreenRadioButton.ButtonType.DISABLE, 0);
            myFilterButton.setCurrentType(ScreenRadioButton.ButtonType.DISABLE, 0);
            dismissPops();
        }
    }

    /**
     * Whether the level tab is enabled.
     *
     * @return true when there is no level button or it is not disabled.
     */
    public boolean isLevelButtonEnabled() {
        // A missing level button counts as enabled.
        if (levelButton == null) {
            return true;
        }
        if (levelButton.getCurrentType() == ScreenRadioButton.ButtonType.DISABLE) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Enable or disable the level button; disabling also clears the level selection.
     *
     * @param enable true to enable, false to disable
     */
    public void setLevelButtonEnabled(boolean enable) {
        if (levelButton == null) {
            return;
        }
        // Enabling only changes a DISABLE button, so a checked state survives. Disabling clears
        // the level selection first.
        if (enable && levelButton.getCurrentType() == ScreenRadioButton.ButtonType.DISABLE) {
            levelButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
        } else if (!enable) {
            clearLevel();
            levelButton.setCurrentType(ScreenRadioButton.ButtonType.DISABLE, 0);
        }
    }

    public void setQualityButtonEnabled(boolean enable) {
        if (qualityButton == null) {
            return;
        }
        if (enable && qualityButton.getCurrentType() == ScreenRadioButton.ButtonType.DISABLE) {
            qualityButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
        } else if (!enable) {
            clearQuality();
            qualityButton.setCurrentType(ScreenRadioButton.ButtonType.DISABLE, 0);
        }
    }

    public void setPropertyButtonEnabled(boolean enable) {
        if (propertyButton == null) {
            return;
        }
        if (enable && propertyButton.getCurrentType() == ScreenRadioButton.ButtonType.DISABLE) {
            propertyButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
        } else if (!enable) {
            // Unlike level and quality, disabling the property button keeps its selection.
            propertyButton.setCurrentType(ScreenRadioButton.ButtonType.DISABLE, 0);
        }
    }

    public void setSortButtonEnabled(boolean enable) {
        if (sortButton == null) {
            return;
        }
        // Both branches reset the label to 综合排序 (or the default label) without touching the sort
        // popup's own selection.
        if (enable && sortButton.getCurrentType() == ScreenRadioButton.ButtonType.DISABLE) {
            sortButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
            if (orderTextChangeEnabled) {
                sortButton.setContentText("综合排序");
            } else {
                sortButton.setContentText(SORT_DEFAULT_LABEL);
            }
        } else if (!enable) {
            sortButton.setCurrentType(ScreenRadioButton.ButtonType.DISABLE, 0);
            if (orderTextChangeEnabled) {
                sortButton.setContentText("综合排序");
            } else {
                sortButton.setContentText(SORT_DEFAULT_LABEL);
            }
        }
    }

    /**
     * Re-enable disabled buttons.
     * <p>
     * Behavior:
     * - The model and sort buttons are always re-enabled (the model button only when not read-only).
     * - Disabled level, quality, property and my-filter buttons stay disabled when enabled is true,
     *   otherwise they are re-enabled.
     * - When enabled is true and the save button is disabled, the save button is refreshed.</p>
     *
     * @param enabled true to keep the other disabled buttons disabled.
     */
    public void updateButtonEnabled(boolean enabled){
        // The model tab is re-enabled unless read-only, and sort always is. For level, quality,
        // property and my-filter, true keeps a disabled button disabled and false re-enables it.
        // The my-filter ternary is written reversed but follows the same rule.
        if(modelButton.getCurrentType() == ScreenRadioButton.ButtonType.DISABLE&&!readOnly){
            modelButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN,0);
        }
        if (levelButton.getCurrentType() == ScreenRadioButton.ButtonType.DISABLE) {
            levelButton.setCurrentType(enabled ? ScreenRadioButton.ButtonType.DISABLE : ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
        }
        if (qualityButton.getCurrentType() == ScreenRadioButton.ButtonType.DISABLE) {
            qualityButton.setCurrentType(enabled ? ScreenRadioButton.ButtonType.DISABLE : ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
        }
        if (sortButton.getCurrentType() == ScreenRadioButton.ButtonType.DISABLE) {
            if (orderTextChangeEnabled) {
                sortButton.setContentText("综合排序");
            } else {
                sortButton.setContentText(SORT_DEFAULT_LABEL);
            }
            sortButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
        }
        if (propertyButton.getCurrentType() == ScreenRadioButton.ButtonType.DISABLE) {
            propertyButton.setCurrentType(enabled ? ScreenRadioButton.ButtonType.DISABLE : ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
        }
        if (myFilterButton.getCurrentType() == ScreenRadioButton.ButtonType.DISABLE) {
            myFilterButton.setCurrentType(!enabled ? ScreenRadioButton.ButtonType.UN_CHECK_DOWN : ScreenRadioButton.ButtonType.DISABLE, 0);
        }
        // The argument false is ignored. This recomputes the save button from the current
        // selection.
        if (enabled && saveButton != null && !saveButton.isEnabled()) {
            setSaveEnable(false);
        }
    }

    /**
     * Whether any filter is set.
     *
     * @return true if set.
     */
    public boolean hasSelectFilter() {
        LogUtil.debug("hasSelectFilter", "综合排序:" + (
                !TextUtil.isBlankOrNullString(getSortName())
                        && !getSortName().equals("综合排序")));
        LogUtil.debug("hasSelectFilter", "品类机型:" + (
                !(getModelParams().length() == 0 && getBrandIdParams().length() == 0)));
        LogUtil.debug("hasSelectFilter", "等级:" + (
                !(getCheckedLevelParams().length() == 0)));
        LogUtil.debug("hasSelectFilter", "成色:" + (
                !(getCheckedQualityParams().length() == 0)));
        LogUtil.debug("hasSelectFilter", "筛选:" + (
                !(getLowPrice() == -1 && getHighPrice() == -1 && getPropertyIds().length() == 0)));

        // && binds tighter than ||, so the sort term is "name non-empty and not 综合排序". Price
        // counts as unset only when both bounds are exactly -1. The model, level, quality and
        // property popups must all be set, because the getters dereference them.
        boolean hasSelectFilter = !TextUtil.isBlankOrNullString(getSortName())
                && !getSortName().equals("综合排序")
                || !(getModelParams().length() == 0 && getBrandIdParams().length() == 0)
                || !(getCheckedLevelParams().length() == 0)
                || !(getCheckedQualityParams().length() == 0)
                || !(getLowPrice() == -1 && getHighPrice() == -1 && getPropertyIds().length() == 0);
        return hasSelectFilter;

    }

    /**
     * Read the brand ID parameter.
     *
     * @return {@link JSONArray}
     */
    public JSONArray getBrandIdParams() {
        // Unlike the getters that fall back to "" or a default, this and the other direct getters
        // require their popup to be set.
        return brandModelPop.getBrandIdParams();
    }

    /**
     * Read the current type of the model popup.
     *
     * @return {@link ScreenForSearch.TypeBean}
     */
    public ScreenForSearch.TypeBean getCurrentTypeDataBean() {
        return brandModelPop.getCurrentTypeDataBean();
    }


    /**
     * Read all checked QualityName parameters.
     *
     * @return {@link JSONArray}
     */
    public JSONArray getCheckedQualityNameParams() {
        return qualityPop.getCheckedParams();
    }

    public long getHighPrice() {
        return propertyPop.getHighPrice();
    }

    public String getIsSorted() {
        // Empty or 综合排序 gives "否", anything else "是".
        return TextUtil.isBlankOrNullString(getSortName()) || getSortName().equals("综合排序") ? "否" : "是";
    }

    /**
     * Read model parameters.
     *
     * @return A {@link JSONArray}
     */
    public JSONArray getModelParams() {
        return brandModelPop.getModelParams();
    }

    /**
     * Read lower limit of price parameter.
     *
     * @return a {@link Long}
     */
    public long getLowPrice() {
        return propertyPop.getLowPrice();
    }

    /**
     * Read quality parameter.
     *
     * @return A {@link JSONArray}
     */
    public JSONArray getCheckedQualityParams() {
        return qualityPop.getCheckedCodeParams();
    }

    /**
     * Read levels parameter.
     *
     * @return A {@link JSONArray}
     */
    public JSONArray getCheckedLevelParams() {
        return levelPop.getCheckedParams();
    }

    /**
     * Read property parameters.
     *
     * @return A {@link JSONArray}
     */
    public JSONArray getPropertyIds() {
        return propertyPop.getPropertyIds();
    }

    public List<Integer> getPropertyIdList() {
        return propertyPop.getPropertyIdList();
    }

    /**
     * Get property name parameter.
     *
     * @return A {@link JSONArray}
     */
    public JSONArray getPropertyNames() {
        return propertyPop.getPropertyNames();
    }

    /**
     * Read the classification ID of the saved search.
     *
     * @return a classification ID
     */
    public int getSaveCategoryId() {
        return brandModelPop.getSaveCategoryId();
    }

    /**
     * Determine if the model selection box is selected.
     *
     * @return true is checked
     */
    public boolean isModelPopChecked() {
        if (brandModelPop == null)
            return false;
        return brandModelPop.isModelChecked();
    }

    /**
     * Text form of {@link #isModelPopChecked()}.
     *
     * @return "是" if checked, else "否".
     */
    public String getIsModelChecked() {
        if (isModelPopChecked()) {
            return "是";
        }
        return "否";
    }

    /**
     * Read the sort type id.
     *
     * @return sort type id
     */
    public int getSortTypeId() {
        return sortPop.getSortTypeId();
    }

    /**
     * Read the type of the saved filter.
     *
     * @return {@link ScreenForSearch.TypeBean}
     */
    public ScreenForSearch.TypeBean getTypeBySaveId() {
        // Without a model popup, a new empty TypeBean is returned, never null.
        if (brandModelPop == null)
            return new ScreenForSearch.TypeBean();
        return brandModelPop.getTypeBySaveId();
    }

    /**
     * Read the name of the sort controller.
     *
     * @return the name of the sort controller.
     */
    public String getSortName() {
        if (sortPop == null)
            return "";
        return sortPop.getSortName();
    }

    /**
     * Read the model parameters as a string.
     *
     * @return model parameters, or "" without a model popup.
     */
    public String getModelParamsStr() {
        if (brandModelPop == null)
            return "";
        return brandModelPop.getModelParamsStr();
    }

    /**
     * Read category name.
     *
     * @return current type name
     */
    public String getCurrentTypeName() {
        if (brandModelPop == null)
            return "";
        return brandModelPop.getCurrentTypeName();
    }

    /**
     * get model corner number.
     *
     * @return corner number
     */
    public int getBrandModelCornerNum() {
        if (modelButton == null)
            return 0;
        return modelButton.getCornerNum();
    }

    /**
     * Read the brand name parameters.
     *
     * @return {@link String}
     */
    public String getBrandNameParams() {
        if (brandModelPop == null) return "";
        return brandModelPop.getBrandNameParams();
    }

    /**
     * Join the checked levels, each followed by a comma.
     *
     * @return {@link String}
     */
    public String getSaveLevelStr() {
        // Every entry is followed by a comma, trailing one included. ["A","B"] gives "A,B,", and
        // an empty or null array gives "". An entry that cannot be read as a string is skipped.
        JSONArray levelJa = getCheckedLevelParams();
        if (levelJa == null) return "";
        StringBuilder levelStrB = new StringBuilder();
        for (int i = 0; i < levelJa.length(); i++) {
            try {
                String temp = levelJa.getString(i);
                levelStrB.append(temp).append(",");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String levelStr = levelStrB.toString();
        LogUtil.debug("ScreenRadioGroup", "level list =  " + levelStr);
        return levelStr;
    }

    /**
     * Describe the selected filter items.
     *
     * @return e.g. "机型+等级+筛选(价格范围/...)", null when nothing is selected.
     */
    public String getFilterItem() {
        try {
            if (propertyPop == null) return null;
            JSONArray ja = getModelParams();
            JSONArray levelJa = getCheckedLevelParams();
            JSONArray qualityJa = getCheckedQualityParams();
            List<String> propertyList = propertyPop.getSelectedPropertyNames();
            // A bound counts as set here when it is 0 or more, so both bounds must be negative for
            // "no price". The result is null when the property popup is missing, when nothing is
            // selected, or when any step throws.
            if (ja.length() != 0 || levelJa.length() != 0 || qualityJa.length() != 0
                    || propertyList.size() != 0
                    || !(propertyPop.getHighPrice() < 0
                    && propertyPop.getLowPrice() < 0)) {
                StringBuilder stringBuilder = new StringBuilder();
                if (ja.length() > 0) {
                    stringBuilder.append("机型");
                }
                if (levelJa != null && levelJa.length() > 0) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("+");
                    }
                    stringBuilder.append("等级");
                }
                if (qualityJa != null && qualityJa.length() > 0) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("+");
                    }
                    stringBuilder.append("成色");
                }
                if (propertyList.size() > 0 || (propertyPop.getLowPrice() >= 0 || propertyPop.getHighPrice() >= 0)) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("+");
                    }
                    // Example: with models checked, a price bound set and properties ["X","Y"],
                    // this builds "机型+筛选(价格范围/X/Y)" before the conversion below.
                    stringBuilder.append("筛选(");
                    boolean b = false;
                    // A "/" follows 价格范围 only when property names come after it. The flag b puts
                    // "/" between names, never before the first one.
                    if (propertyPop.getLowPrice() >= 0 || propertyPop.getHighPrice() >= 0) {
                        stringBuilder.append("价格范围");
                        if (propertyList.size() > 0) {
                            stringBuilder.append("/");
                        }
                    }
                    for (String propertyItem : propertyList) {
                        if (b) {
                            stringBuilder.append("/");
                        }
                        stringBuilder.append(propertyItem);
                        b = true;
                    }
                    stringBuilder.append(")");
                }

                return TextCodec.convert(stringBuilder.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void setParamsCheckListener(ParamsCheckListener paramsCheckListener) {
        this.paramsCheckListener = paramsCheckListener;
    }

    /**
     * notify check state change.
     * @param position radio tab.
     * @param checked If checked.
     */
    public final void notifyParamsCheck(int position, boolean checked){
        if (paramsCheckListener == null){
            // With no check listener, nothing is sent.
            return;
        }
        paramsCheckListener.onParamsCheck(position, checked);
    }

    /**
     * Refresh the save button.
     * <p>
     * The parameter is not used.</p>
     *
     * @param enable Ignored.
     */
    @Deprecated
    public void setSaveEnable(boolean enable) {
        // The argument is ignored. The save button's state always comes from hasFilterData.
        refreshSaveButton();
    }

    /**
     * Refresh saved filter button.
     */
    public void refreshSaveButton() {
        if (saveButton == null) {
            return;
        }
        // In read-only mode the save button keeps whatever state it has.
        if (readOnly) {
            return;
        }
        // Text color, enabled and clickable change together. Together they decide whether the save
        // button can reach onFilterTabClick(5).
        if (hasFilterData()) {
            saveButton.setContentTextColor(R.color.blue_1979FF);
            saveButton.setEnabled(true);
            saveButton.setClickable(true);
        } else {
            saveButton.setContentTextColor(R.color.text_color_gray_999999);
            saveButton.setEnabled(false);
            saveButton.setClickable(false);
        }
    }

    /**
     * check filter conditions
     *
     * @return true is has any filter.
     */
    public final boolean hasFilterData() {
        // Only model, level, quality and property selections count. Sort and price bounds never
        // enable the save button, unlike in hasAnyFilterParams.
        if (brandModelPop == null && levelPop == null && qualityPop == null && propertyPop == null) {
            return false;
        }
        if (brandModelPop != null) {
            // model and type
            if (brandModelPop.getCheckedModelList().size() > 0) {
                return true;
            }
        }

        if (levelPop != null) {
            // level item
            if (levelPop.getCheckedList().size() > 0) {
                return true;
            }
        }

        if (qualityPop != null) {
            // quality item
            if (qualityPop.getCheckedCodeList().size() > 0) {
                return true;
            }
        }

        if (propertyPop!= null) {
            if (propertyPop.getPropertyIdList().size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check whether the saved search's category differs from the current one
     * and exists in the model popup's type list.
     *
     * @param searchVO saved search conditions.
     * @return true if the model popup should switch category.
     */
    public final boolean isCategoryChanged(SaveFilterParams.AppHomeSearchVODTO searchVO) {
        // Only the first model entry's category is compared. The result is true only when that
        // category differs from the current one and appears in some typeList of the model popup's
        // type data. It is false for null input, an empty list or a null current type.
        // getTypeData() must be non-null once the categories differ.
        if (searchVO != null) {
            List<SaveFilterParams.AppHomeModelSearchDTOS> modelSearchList = searchVO.appHomeModelSearchDTOS;
            if (modelSearchList != null && modelSearchList.size() != 0) {
                if (brandModelPop != null && brandModelPop.getCurrentTypeDataBean() != null
                        && brandModelPop.getCurrentTypeDataBean().categoryId != searchVO.appHomeModelSearchDTOS.get(0).categoryId) {
                    for (ScreenForSearch.TypeVirBean typeVirBean : brandModelPop.getTypeData().getTypeVirList()) {
                        List<ScreenForSearch.TypeBean> typeList = typeVirBean.typeList;
                        if (typeList == null) {
                            continue;
                        }
                        for (ScreenForSearch.TypeBean typeBean : typeList) {
                            if (typeBean == null) {
                                continue;
                            }
                            LogUtil.debug("ScreenRadioGroup",
                                    "isNeedChangedType = " + searchVO.appHomeModelSearchDTOS.get(0).categoryId + " - "
                                            + typeBean.categoryId);
                            if (typeBean.categoryId == searchVO.appHomeModelSearchDTOS.get(0).categoryId) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * Pass the current selections to the save-filter popup.
     */
    public final void saveFilterInfo() {
        SaveFilterInfo saveFilterInfo = new SaveFilterInfo();
        saveFilterInfo.modelList = getModelListForSave();
        saveFilterInfo.levelList = levelPop.getCheckedList();
        saveFilterInfo.qualityList = qualityPop.getCheckedList();
        saveFilterInfo.propertyList = propertyPop.getSelectedPropertyList();
        // The name field is cleared each time the popup opens.
        saveFilterPop.setFilterName("")
                .setSaveFilterInfo(saveFilterInfo);
    }

    public void setEnableOrderBtTextChange(boolean enable) {
        this.orderTextChangeEnabled = enable;
        // Enabling again does not restore the sort name. The next confirm or refreshSortText does.
        if (!enable && sortButton != null) {
            sortButton.setContentText("排序");
        }
    }

    /**
     * set menu position checked.
     * @param position position with index
     * @param check checked
     */
    public void setButtonChecked(int position, boolean check) {
        // Positions are the tab indexes 0 to 6. Any other value is ignored, and a missing button
        // is skipped.
        if(position == 1) {
            if (modelButton == null) {
                return;
            }
            modelButton.setButtonCheck(check);
        }else if(position == 2) {
            if (levelButton == null) {
                return;
            }
            levelButton.setButtonCheck(check);
        }else if(position == 0) {
            if (sortButton == null) {
                return;
            }
            sortButton.setButtonCheck(check);
        }else if(position == 3) {
            if (propertyButton == null) {
                return;
            }
            propertyButton.setButtonCheck(check);
        }else if(position == 4) {
            if (qualityButton == null) {
                return;
            }
            qualityButton.setButtonCheck(check);
        }else if(position == 5) {
            if (saveButton == null) {
                return;
            }
            saveButton.setButtonCheck(check);
        }else if(position == 6) {
            if (myFilterButton == null) {
                return;
            }
            myFilterButton.setButtonCheck(check);
        }
    }

    /**
     * refresh property button.
     */
    public void refreshPropertyButton() {
        if (propertyPop == null || propertyButton == null) return;
        // In read-only mode the property button keeps whatever state it has.
        if (readOnly) {
            return;
        }
        LogUtil.debug("mPropertyFilterPopWindow", "isSelectProperty:" + propertyPop.isSelectProperty());
        if (propertyPop.isSelectProperty()) {
            propertyButton.setCurrentType(ScreenRadioButton.ButtonType.CHECK_DOWN, 0);
        } else {
            propertyButton.setCurrentType(ScreenRadioButton.ButtonType.UN_CHECK_DOWN, 0);
        }
    }

    /**
     * hide model button.
     */
    public void hideModelButton() {
        if (modelButton == null) return;
        modelButton.setVisibility(GONE);
    }

    /**
     * hide "my filter" button.
     */
    public void hideMyFilterButton() {
        if (myFilterButton == null) return;
        myFilterButton.setVisibility(GONE);
    }

    /**
     * hide quality button.
     */
    public void hideQualityButton() {
        if (qualityButton == null) return;
        qualityButton.setVisibility(GONE);
    }

    /**
     * hide save button.
     */
    public void hideSaveButton() {
        if (saveButton == null) return;
        saveButton.setVisibility(GONE);
    }

    /**
     * Set a button's text directly from outside.
     *
     * @param button target button.
     * @param text content text.
     */
    public void setButtonText( ScreenRadioButton button, String text) {
        if (button == null) return;
        button.setContentText(text);
    }
}
