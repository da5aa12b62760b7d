/*
 * Runs a filter bar for an auction list: check-box tabs for brand/model, level, quality, sort,
 * property and saved filters, plus reset and save buttons, where each tab opens a pop-up window.
 * Child views are looked up only after a posted bindViews runs, and attachPops must then be called
 * with an Activity to build the pop windows and wire their confirm and dismiss callbacks. Checking
 * a tab goes through onFilterButtonChecked to selectFilterTab, which unchecks the other tabs and
 * hides their pops before showing its own. Confirmations, dismissals and resets are reported to
 * one OnChangeListener as integer flags. The getters read checked values back from the pops and,
 * as a side effect, refresh the tab badges and selected states.
 */
package com.dh.auction.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dh.auction.R;
import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.MineFilterListBean;
import com.dh.auction.bean.SaveFilterInfo;
import com.dh.auction.bean.SortBean;
import com.dh.auction.bean.home.BrandWithModel;
import com.dh.auction.bean.home.PropertyListBean;
import com.dh.auction.bean.home.TypeWithLevel;
import com.dh.auction.bean.params.SaveFilterParams;
import com.dh.auction.ui.activity.LoginActivity;
import com.dh.auction.ui.activity.search.SearchFilterHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import en.TextCodec;


import uc.BrandModelPopWindow;
import uc.LevelPopWindow;
import uc.MyFilterPopWindow;
import uc.PropertyFilterPopWindow;
import uc.SaveFilterPopWindow;
import uc.SortPopWindow;
import app.util2.ToastUtils;
import app.util2.LogUtil;
import app.util2.TextUtil;

/**
 * 竞拍列表-筛选
 */
@Deprecated
public class AuctionPopSelector extends ConstraintLayout {
    /**
     * 属性筛选状态：0 未设置，1 未勾选单个机型，2 可点，3 已有选中属性
     */
    public int propertyState = 0;

    /**
     * When true, the reset and refresh helpers (resetSortPop, refreshBrandPopIfIdle,
     * refreshLevelPop, refreshQualityPopIfIdle, refreshPropertyPopIfIdle, refreshMineFilterIfIdle)
     * leave the pops' selections untouched.
     */
    public boolean resetPopChecked = false;
    /**
     * When true, resetIfNeeded returns at once, so checked tabs and open pops survive resetFilters
     * and the full data-list setters.
     */
    public boolean resetLocked = false;
    /**
     * Tab views stay null until bindViews runs after the first post, which is why almost every
     * helper null-checks them.
     */
    public CheckBox sortButton;
    public CheckBox branchButton;
    public CheckBox levelButton;
    public CheckBox qualityButton;
    /**
     * Count badges next to the tabs; they are set to GONE when the count is zero and show the
     * plain number otherwise.
     */
    public TextView modelCount;
    public TextView levelCount;
    public TextView qualityCount;
    public View divider;
    public TextView resetButton;
    public CheckBox propertyButton;

    /**
     * When set, pops are shown against this container; when null, they are shown against the
     * selector itself.
     */
    public ConstraintLayout paramsTopContainer;

    public TextView saveButton;

    public CheckBox mineFilterButton;

    /**
     * Pop windows stay null until attachPops; the show and hide helpers then do nothing.
     */
    public SortPopWindow sortPop;
    public LevelPopWindow levelPop;

    public BrandModelPopWindow brandPop;

    /**
     * A second LevelPopWindow instance, used for quality values.
     */
    public LevelPopWindow qualityPop;

    /**
     * Built from getContext() rather than the Activity, and shown against the root view instead of
     * an anchor.
     */
    public PropertyFilterPopWindow propertyPop;

    public MyFilterPopWindow mineFilterPop;

    /**
     * Created lazily on the first save request by a logged-in user; release is called on it each
     * time it is dismissed.
     */
    public SaveFilterPopWindow saveFilterPop;

    /**
     * Receives every integer flag sent through setChange; with no listener set, the flags are
     * dropped.
     */
    public OnChangeListener onChangeListener;
    public OnMineFilterClickListener mineFilterClickListener;


    public ConstraintLayout paramsContainer;

    /**
     * Used for XML inflation; at this point the children are not yet added, so view lookup is
     * deferred.
     */
    public AuctionPopSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void initViews() {
        // Posting delays bindViews until the message queue runs, after inflation has added the
        // child views; calling findViewById here would return null.
        post(this::bindViews);
    }

    private void bindViews() {
        // The layout must contain this container; the tab check boxes and badges are found inside
        // it, while the divider, reset, save and saved-filter views are searched across the whole
        // selector.
        paramsContainer = findViewById(R.id.id_auction_params_selector);
        sortButton = paramsContainer.findViewById(R.id.id_sort_pop_button);
        branchButton = paramsContainer.findViewById(R.id.id_auction_branch_pop_button);
        levelButton = paramsContainer.findViewById(R.id.id_auction_level_button);
        qualityButton = paramsContainer.findViewById(R.id.id_auction_quality_button);
        modelCount = paramsContainer.findViewById(R.id.tv_model_count);
        levelCount = paramsContainer.findViewById(R.id.tv_level_count);
        qualityCount = paramsContainer.findViewById(R.id.tv_quality_count);
        divider = findViewById(R.id.id_divider_select_view);
        resetButton = findViewById(R.id.id_reset_button);
        propertyButton = paramsContainer.findViewById(R.id.id_auction_property_button);

        saveButton = findViewById(R.id.id_auction_save_button);
        mineFilterButton = findViewById(R.id.id_auction_mine_filter_button);

        // Listeners are wired before the enable calls. The save button state is derived from the
        // pops in updateSaveEnable, not from the false passed here.
        bindListeners();
        setResetEnable(false);
        setSaveEnable(false);
    }

    public final void bindListeners() {
        // Uses the brand tab as a marker that bindViews has run; the other views are assumed
        // present when it is.
        if (branchButton == null)
            return;
        branchButton.setOnCheckedChangeListener((compoundButton, b) ->
                onBranchButtonChecked(compoundButton, b));

        levelButton.setOnCheckedChangeListener((compoundButton, b) ->
                onLevelButtonChecked(compoundButton, b));

        qualityButton.setOnCheckedChangeListener((compoundButton, b) ->
                onQualityButtonChecked(compoundButton, b));

        sortButton.setOnCheckedChangeListener((compoundButton, b) ->
                onSortButtonChecked(compoundButton, b));

        resetButton.setOnClickListener(view -> onResetClick(view));

        propertyButton.setOnCheckedChangeListener((compoundButton, b) ->
                onPropertyButtonChecked(compoundButton, b));

        saveButton.setOnClickListener(view -> onSaveClick(view));

        mineFilterButton.setOnCheckedChangeListener((compoundButton, b) ->
                onMineFilterButtonChecked(compoundButton, b));
    }

    /**
     * Each tab handler forwards to onFilterButtonChecked with its tab index (brand 0, level 1,
     * sort 2, quality 3, property 4, saved filter 5), then reports the click to the Sensors Data
     * auto-track helper.
     */
    @SensorsDataInstrumented
    private void onBranchButtonChecked(CompoundButton compoundButton, boolean b) {
        onFilterButtonChecked(compoundButton, b, 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    @SensorsDataInstrumented
    private void onLevelButtonChecked(CompoundButton compoundButton, boolean b) {
        onFilterButtonChecked(compoundButton, b, 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    @SensorsDataInstrumented
    private void onQualityButtonChecked(CompoundButton compoundButton, boolean b) {
        onFilterButtonChecked(compoundButton, b, 3);
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    @SensorsDataInstrumented
    private void onSortButtonChecked(CompoundButton compoundButton, boolean b) {
        onFilterButtonChecked(compoundButton, b, 2);
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    @SensorsDataInstrumented
    private void onResetClick(View view) {
        // Clears the local filter state first, then tells the shared SearchFilterHelper that a
        // reset happened.
        resetFilter();
        SearchFilterHelper.INSTANCE.onFilterReset();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPropertyButtonChecked(CompoundButton compoundButton, boolean b) {
        onFilterButtonChecked(compoundButton, b, 4);
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    @SensorsDataInstrumented
    private void onSaveClick(View view) {
        prepareSaveFilter();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMineFilterButtonChecked(CompoundButton compoundButton, boolean b) {
        onFilterButtonChecked(compoundButton, b, 5);
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    /**
     * Must be called once views and Activity exist; until then every show method returns early.
     * Each pop is anchored to the given view and its confirm and dismiss callbacks are routed to
     * the private handlers below.
     */
    public void attachPops(Activity activity, View anchor) {
        sortPop = new SortPopWindow(activity, activity.getWindowManager());
        levelPop = new LevelPopWindow(activity, activity.getWindowManager());
        qualityPop = new LevelPopWindow(activity, activity.getWindowManager());

        brandPop = new BrandModelPopWindow(activity, activity.getWindowManager());



        sortPop.setAnchorView(anchor);
        levelPop.setAnchorView(anchor);
        qualityPop.setAnchorView(anchor);


        brandPop.setAnchorView(anchor);


        mineFilterPop = new MyFilterPopWindow(activity, activity.getWindowManager());
        mineFilterPop.showType = 2;
        mineFilterPop.setAnchorView(anchor);
        // Property pop runs in multi-select mode and is marked as used for auctions.
        propertyPop = new PropertyFilterPopWindow(getContext()).setSingleMode(false);
        propertyPop.isAuction = true;

        sortPop.setOnSortCheckedListener(this::onSortPopChecked)
                .setOnDismissListener(this::onSortPopDismissed);

        brandPop.setOnConfirmListener(this::onBrandPopConfirmed)
                .setOnDismissListener(this::onBrandPopDismissed);

        levelPop.setOnConfirmListener(this::onLevelPopConfirmed)
                .setOnDismissListener(this::onLevelPopDismissed);

        qualityPop.setOnConfirmListener(this::onQualityPopConfirmed)
                .setOnDismissListener(this::onQualityPopDismissed);

        propertyPop.setPopDismissListener(this::onPropertyPopDismissed);
        propertyPop.dismissOnConfirm = true;
        propertyPop.setOnConfirmButtonClickListener(this::onPropertyPopConfirmed);

        mineFilterPop.setOnFilterCheckedListener(this::onMineFilterPopChecked)
                .setOnDismissListener(this::onMineFilterPopDismissed);
    }

    //sort弹窗确认事件
    private void onSortPopChecked(int i, boolean b) {
        // Only a confirmed choice (b true) changes anything: flags 1 and 11 are sent and reset is
        // enabled. Sort is not part of updateSaveEnable, so save is left alone.
        if (b) {
            setChange(1);
            setChange(11);

            setResetEnable(true);
        }
    }

    //sort弹窗消失事件
    private void onSortPopDismissed() {
        // Unchecks the tab, keeps it highlighted only while a non-default sort is chosen, and
        // sends flag 3 only when isIdle. For example, when the brand tab opens while sort is
        // showing, the brand button is already checked, so isIdle is false and no flag 3 is sent.
        uncheckSort();
        if (sortButton != null)
            sortButton.setSelected(sortPop.isSortSelected());
        if (isIdle())
            setChange(3);
    }

    //brand弹窗确认事件
    private void onBrandPopConfirmed(List list) {
        // Property options depend on the checked models, so the property selection is cleared
        // (unless resetPopChecked) and the chosen saved filter is dropped before flags 1, 6 and 11
        // are sent. The last refreshPropertyCount also runs when resetPopChecked skipped the
        // earlier refresh.
        refreshPropertyPopIfIdle();
        refreshMineFilterList();
        setChange(1);
        setChange(6);
        setChange(11);
        setResetEnable(true);
        setSaveEnable(true);
        refreshPropertyCount();
    }

    //brand弹窗消失事件
    private void onBrandPopDismissed() {
        // Flag 3 fires only if no other tab or pop took over.
        uncheckBranch();
        if (isIdle())
            setChange(3);
    }

    //level弹窗确认事件
    private void onLevelPopConfirmed(List list) {
        // A manual level change clears the checked saved filter, because the selection no longer
        // matches it.
        setChange(1);
        setChange(11);
        setResetEnable(true);
        setSaveEnable(true);
        refreshMineFilterList();
    }

    //level弹窗消失事件
    private void onLevelPopDismissed() {
        uncheckLevel();
        // Updates the level badge after the tab is unchecked, so the count reflects what was
        // confirmed.
        updateLevelCount();
        if (isIdle())
            setChange(3);
    }

    //quality弹窗确认事件
    private void onQualityPopConfirmed(List list) {
        // Mirrors the level confirm: flags 1 and 11, enable reset and save, then drop the checked
        // saved filter.
        setChange(1);
        setChange(11);
        setResetEnable(true);
        setSaveEnable(true);
        refreshMineFilterList();
    }

    //quality弹窗消失事件
    private void onQualityPopDismissed() {
        uncheckQuality();
        if (isIdle())
            setChange(3);
    }

    //自定义筛选弹窗确认事件
    private void onMineFilterPopChecked(int i, boolean b) {
        // i indexes the pop's data list; the entry's stored search is passed to
        // mineFilterClickListener so the caller can apply it.
        if (b) {
            setFilterClick(((MineFilterListBean.DataDTO) mineFilterPop.getDataList().get(i)).appHomeSearchVO);
            setResetEnable(true);
            setSaveEnable(true);
        }
        if (mineFilterButton != null) {
            String textNameNew = mineFilterPop.getCheckedFilterName();
            // Pads short names so the label keeps a steady width: length 1 or 2 gets two spaces,
            // length 3 gets one, and longer or blank names are left as they are. For example, "ab"
            // becomes "ab  ".
            if (!TextUtil.isBlankOrNullString(textNameNew) && textNameNew.length() < 4) {
                if (textNameNew.length() < 3)
                    textNameNew = textNameNew + "  ";
                else textNameNew = textNameNew + " ";

            }
            // Label and selected state are updated even when b is false.
            mineFilterButton.setText(textNameNew);
            mineFilterButton.setSelected(true);
        }
    }

    //自定义筛选弹窗消失事件
    private void onMineFilterPopDismissed() {
        uncheckMineFilter();
        // The tab stays highlighted only while the pop still has a checked filter.
        if (mineFilterButton != null)
            mineFilterButton.setSelected(mineFilterPop.hasCheckedFilter());
        if (isIdle())
            setChange(3);
    }

    public final void hideSortPop() {
        // Each hide helper checks isPopShowing first, so it is a no-op for pops that are closed or
        // not yet built.
        if (sortPop != null && sortPop.isPopShowing())
            sortPop.hide();
    }

    public final void hideBrandPop() {
        if (brandPop != null && brandPop.isPopShowing())
            brandPop.hide();
    }

    public final void hideLevelPop() {
        if (levelPop != null && levelPop.isPopShowing())
            levelPop.hide();
    }

    public final void hideMineFilterPop() {
        if (mineFilterPop != null && mineFilterPop.isPopShowing())
            mineFilterPop.hide();
    }

    //保存筛选弹窗消失事件
    private void onSaveFilterDismissed() {
        // Runs on every dismissal; the field keeps its reference, so the next showSaveFilterDialog
        // reuses this instance.
        saveFilterPop.release();
    }

    //保存筛选确认事件
    private void onSaveFilterSuccess(String filterBeanName) {
        // Flag 5 tells the listener a filter was saved.
        setChange(5);
    }

    public final void hideQualityPop() {
        if (qualityPop != null && qualityPop.isPopShowing())
            qualityPop.hide();
    }

    public final void dismissPropertyPop() {
        // The property pop uses its own isShowing/popDismiss calls instead of isPopShowing/hide.
        if (propertyPop != null && propertyPop.isShowing()) {
            propertyPop.popDismiss();
        }
    }

    public void hideSaveFilterPop() {
        if (saveFilterPop != null && saveFilterPop.isPopShowing())
            saveFilterPop.hide();
    }

    /**
     * Programmatic unchecks from the uncheck helpers arrive with isPressed false and are ignored.
     * Only a user tap that unchecks the open tab closes every pop, so opening a new tab does not
     * close the pop it is about to show.
     */
    public final void onFilterButtonChecked(CompoundButton compoundButton, boolean b, int i) {
        if (b) {
            // Flag -1 is sent after the tab's pop has been asked to show.
            selectFilterTab(i);
            setChange(-1);
        } else if (compoundButton.isPressed()) {
            clearAllPops();
        }
    }

    /**
     * Every branch first unchecks the other tabs and then hides their pops before opening its own.
     * The unchecks re-enter onFilterButtonChecked with b false and isPressed false, so they do
     * nothing further.
     */
    public final void selectFilterTab(int i) {
        if (i == 0) {//品牌机型
            uncheckSort();
            uncheckLevel();
            uncheckQuality();
            uncheckMineFilter();
            uncheckProperty();
            hideSortPop();
            hideLevelPop();
            hideQualityPop();
            hideMineFilterPop();
            showBrandPop();
        } else if (i == 1) {//等级
            uncheckSort();
            uncheckBranch();
            uncheckQuality();
            uncheckMineFilter();
            uncheckProperty();
            hideSortPop();
            hideBrandPop();
            hideQualityPop();
            hideMineFilterPop();
            showLevelPop();
        } else if (i == 2) {//排序
            uncheckLevel();
            uncheckBranch();
            uncheckQuality();
            uncheckMineFilter();
            uncheckProperty();
            hideLevelPop();
            hideBrandPop();
            hideQualityPop();
            hideMineFilterPop();
            showSortPop();
        } else if (i == 3) {//成色
            uncheckSort();
            uncheckLevel();
            uncheckBranch();
            uncheckMineFilter();
            uncheckProperty();
            hideSortPop();
            hideLevelPop();
            hideBrandPop();
            hideMineFilterPop();
            showQualityPop();
        } else if (i == 4) {//筛选
            uncheckSort();
            uncheckLevel();
            uncheckBranch();
            uncheckQuality();
            uncheckMineFilter();
            hideSortPop();
            hideLevelPop();
            hideBrandPop();
            hideQualityPop();
            hideMineFilterPop();
            // propertyState 0 means setPropertyEnable has never run, so the tab is silently
            // unchecked; state 1 (zero or several models checked) also shows a toast asking for a
            // single model. States 2 and 3 open the pop.
            if (propertyState == 0) {
                propertyButton.setChecked(false);
                return;
            }
            if (propertyState == 1) {
                propertyButton.setChecked(false);
                ToastUtils.showCenterToast("请勾选单个机型再进行筛选");
                return;
            }
            showPropertyPopWindow();
        } else if (i == 5) {//我的筛选
            // The saved-filter pop is not hidden here because it is the one being opened.
            uncheckSort();
            uncheckLevel();
            uncheckBranch();
            uncheckQuality();
            uncheckProperty();
            hideSortPop();
            hideLevelPop();
            hideBrandPop();
            hideQualityPop();
            showMineFilterPop();
        }
    }

    public final void showSortPop() {
        if (sortPop == null) {
            return;
        }
        // Flag 2 is sent before every tab pop is shown, letting the listener react before the
        // window appears.
        setChange(2);
        if (paramsTopContainer != null)
            sortPop.show(paramsTopContainer);
        else
            sortPop.show(this);
    }

    public final void showLevelPop() {
        if (levelPop == null) {
            return;
        }
        setChange(2);
        if (paramsTopContainer != null)
            levelPop.show(paramsTopContainer);
        else
            levelPop.show(this);
    }

    public boolean hasSelectFilter() {
        // A sort counts as a filter only when its name is non-blank and differs from "综合排序". Each
        // getter also refreshes badges and tab highlights, and the debug lines run the getters a
        // second time.
        LogUtil.debug("hasSelectFilter", "综合排序:" + (!(TextUtil.isBlankOrNullString(getSortNameStr()) || getSortNameStr().equals("综合排序"))));

        LogUtil.debug("hasSelectFilter", "品类机型:" + !getCheckedModelIDsList().isEmpty());
        LogUtil.debug("hasSelectFilter", "等级:" + !getCheckedLevelList().isEmpty());
        LogUtil.debug("hasSelectFilter", "成色:" + !getCheckedQualityList().isEmpty());
        LogUtil.debug("hasSelectFilter", "筛选:" + !getCheckPropertyIdList().isEmpty());
        // For example, a sort named "综合排序" with no ids checked anywhere gives false, while one
        // checked level id gives true.
        return (!(TextUtil.isBlankOrNullString(getSortNameStr()) || getSortNameStr().equals("综合排序"))) || !getCheckedModelIDsList().isEmpty()
                || !getCheckedLevelList().isEmpty() || !getCheckedQualityList().isEmpty() || !getCheckPropertyIdList().isEmpty();
    }

    public void showBrandPop() {
        if (brandPop == null) {
            return;
        }
        setChange(2);
        if (paramsTopContainer != null)
            brandPop.show(paramsTopContainer);
        else
            brandPop.show(this);
        // The brand pop alone also sends flag 0 after showing.
        setChange(0);
    }

    public final void showQualityPop() {
        if (qualityPop == null) {
            return;
        }
        setChange(2);
        if (paramsTopContainer != null)
            qualityPop.show(paramsTopContainer);
        else
            qualityPop.show(this);
    }

    public final void showMineFilterPop() {
        // Saved filters need a logged-in user. Without one, the login screen opens and the tab is
        // unchecked; that programmatic uncheck is ignored by onFilterButtonChecked.
        if (BaseApplication.getUserInfo() == null) {
            openLogin();
            mineFilterButton.setChecked(false);
            return;
        }
        if (mineFilterPop == null) {
            return;
        }
        setChange(2);
        if (paramsTopContainer != null)
            mineFilterPop.show(paramsTopContainer);
        else
            mineFilterPop.show(this);
    }

    public final void showPropertyPopWindow() {
        if (propertyPop == null) {
            return;
        }
        // Shown against the root view, and unlike the other tabs no flag 2 is sent first.
        propertyPop.shouPop(getRootView());
    }

    //属性弹窗确认事件
    private void onPropertyPopConfirmed(int i) {
        // Property count is refreshed before the saved-filter reset, so the property tab colour
        // reflects the new property selection.
        setChange(1);
        setChange(11);
        setResetEnable(true);
        setSaveEnable(true);
        refreshPropertyCount();
        refreshMineFilterList();
    }

    //属性弹窗消失事件
    private void onPropertyPopDismissed(boolean b) {
        // restoreState runs on every dismissal before the tab is unchecked; no idle flag is sent
        // here.
        propertyPop.restoreState();
        uncheckProperty();

    }

    public void refreshBrandPopIfIdle() {
        if (brandPop != null) {
            // The brand selection is cleared only when resetPopChecked is false, but the property
            // state is recomputed either way.
            if (!resetPopChecked)
                brandPop.resetBrandChecked();
            refreshPropertyCount();
        }
    }

    public void refreshPropertyPop() {
        if (propertyPop != null) {
            propertyPop.resetPropertyChecked();
            refreshPropertyCount();
        }
    }

    public void refreshPropertyCount() {
        // Needs brandPop to exist. The checked model count drives the property tab: exactly one
        // model gives states 2 or 3, any other count gives state 1. The same ids go to the
        // property pop so its options match the models.
        setPropertyEnable(brandPop.getCheckedModelIntIds().size());
        applyPropertyIds(brandPop.getCheckedModelIntIds());
    }

    public void refreshLevelPop() {
        if (levelPop != null && !resetPopChecked)
            levelPop.resetChecked();
    }

    public final void refreshMineFilterList() {
        if (mineFilterPop != null) {
            // Clears the checked saved filter, then restores the tab's default label if nothing is
            // left checked.
            mineFilterPop.resetFilterChecked();
            refreshMineFilterView();
        }
    }

    public void refreshMineFilterIfIdle() {
        if (mineFilterPop != null) {
            // The label refresh runs even when resetPopChecked keeps the selection.
            if (!resetPopChecked)
                refreshMineFilterList();
            refreshMineFilterView();
        }
    }

    public final void refreshMineFilterView() {
        // Label and highlight are reset only when the pop has no checked filter; a checked one
        // keeps the custom name set in onMineFilterPopChecked.
        if (mineFilterPop != null && mineFilterButton != null && !mineFilterPop.hasCheckedFilter()) {
            mineFilterButton.setSelected(false);
            mineFilterButton.setText("我的筛选");
        }
    }

    public void refreshQualityPopIfIdle() {
        if (qualityPop != null && !resetPopChecked)
            qualityPop.resetChecked();
    }

    public void uncheckSort() {
        // Guarding on isChecked avoids firing the change listener when the tab is already off.
        if (sortButton != null && sortButton.isChecked())
            sortButton.setChecked(false);
    }

    public void uncheckBranch() {
        if (branchButton != null && branchButton.isChecked())
            branchButton.setChecked(false);
    }

    public void uncheckLevel() {
        if (levelButton != null && levelButton.isChecked())
            levelButton.setChecked(false);
    }

    public void uncheckQuality() {
        if (qualityButton != null && qualityButton.isChecked())
            qualityButton.setChecked(false);
    }

    public void uncheckProperty() {
        if (propertyButton != null && propertyButton.isChecked())
            propertyButton.setChecked(false);
    }

    public void uncheckMineFilter() {
        if (mineFilterButton != null && mineFilterButton.isChecked())
            mineFilterButton.setChecked(false);
    }

    /**
     * Returns false while the sort, brand, level or property pop is showing, or while the brand,
     * level, property or saved-filter tab is checked. Callers use it to decide whether a dismissal
     * should send flag 3.
     */
    public boolean isIdle() {
        if (sortPop != null && sortPop.isPopShowing()) {
            return false;
        }
        if (brandPop != null && brandPop.isPopShowing()) {
            return false;
        }
        if (levelPop != null && levelPop.isPopShowing()) {
            return false;
        }
        if (branchButton != null && branchButton.isChecked()) {
            return false;
        }
        if (levelButton != null && levelButton.isChecked()) {
            return false;
        }
        if (propertyButton != null && propertyButton.isChecked()) {
            return false;
        }
        if (mineFilterButton != null && mineFilterButton.isChecked()) {
            return false;
        }
        if (propertyPop != null && propertyPop.isShowing()) {
            return false;
        }
        return true;
    }

    /**
     * Hides every pop, including the property and save pops that selectFilterTab leaves open.
     */
    public void clearAllPops() {
        hideBrandPop();
        hideLevelPop();
        hideSortPop();
        hideQualityPop();
        dismissPropertyPop();
        hideSaveFilterPop();
        hideMineFilterPop();
    }

    /**
     * The sort tab is not part of this sweep.
     */
    public void clearAllChecks() {
        uncheckBranch();
        uncheckLevel();
        uncheckQuality();
        uncheckProperty();
        uncheckMineFilter();
    }

    public void resetFilter() {
        resetFilters(true);
    }

    /**
     * Order matters: tabs and pops close first (unless resetLocked), the buttons are updated, and
     * selections are cleared (unless resetPopChecked). Flag 1 is sent only when b is true, and a
     * final property refresh keeps the property tab in step.
     */
    public void resetFilters(boolean b) {
        resetIfNeeded();
        setResetEnable(false);
        setSaveEnable(false);
        resetPopChecks();
        if (b)
            setChange(1);
        refreshPropertyPopIfIdle();
    }

    /**
     * Single dispatch point for all change flags; a null listener makes every notification a
     * no-op.
     */
    private void setChange(int flag) {
        if (onChangeListener == null) {
            return;
        } else {
            onChangeListener.onChanged(flag);
        }
    }

    public void setOnChangeNotifyListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setOnMineFilterClickListener(OnMineFilterClickListener mineFilterClickListener) {
        this.mineFilterClickListener = mineFilterClickListener;
    }

    /**
     * Forwards a chosen saved search; nothing happens without a listener.
     */
    private void setFilterClick(SaveFilterParams.AppHomeSearchVODTO appHomeSearchVODTO) {
        if (mineFilterClickListener == null) {
            return;
        } else {
            mineFilterClickListener.onFilterClicked(appHomeSearchVODTO);
        }
    }

    public void setParamsTopContainer(ConstraintLayout parentLayout) {
        this.paramsTopContainer = parentLayout;
    }

    /**
     * Closes every tab pop before opening the save dialog. The saved-filter tab stays checked
     * while its pop is hidden.
     */
    public final void prepareSaveFilter() {
        uncheckSort();
        uncheckLevel();
        uncheckBranch();
        uncheckQuality();
        uncheckProperty();
        hideSortPop();
        hideLevelPop();
        hideBrandPop();
        hideQualityPop();
        hideMineFilterPop();
        showSaveFilterDialog();
    }

    public final void showSaveFilterDialog() {
        // Saving needs a logged-in user; otherwise the login screen opens and nothing is saved.
        if (BaseApplication.getUserInfo() == null) {
            openLogin();
            return;
        }
        if (saveFilterPop == null) {
            saveFilterPop = SaveFilterPopWindow.create(getContext());
            saveFilterPop.setType(1).setOnDismissListener(this::onSaveFilterDismissed);
        }
        // Captures the current selection as display names (models, levels, quality names, property
        // names) rather than ids. The title is cleared and the save listener is set again on each
        // show.
        SaveFilterInfo bean = new SaveFilterInfo();
        bean.modelList = getCheckedModelList();
        bean.levelList = getCheckedLevelList();
        bean.qualityList = getCheckedQualityNameList();
        bean.propertyList = getCheckPropertyList();
        saveFilterPop.setTitle("")
                .setFilterInfo(bean)
                .setOnSaveListener(this::onSaveFilterSuccess)
                .show(this);
    }

    public final void openLogin() {
        // The context must be an AppCompatActivity. If it is not, the cast throws, the exception
        // is printed, and no login screen opens.
        try {
            ((AppCompatActivity) getContext()).startActivity(
                    new Intent(getContext(), LoginActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSortDataList(List<SortBean> dataList) {
        if (sortPop != null)
            sortPop.setDataList(dataList);
        // The sort tab is enabled only with more than one option; for example, a list of one, an
        // empty list or null all disable it.
        setSortEnable(dataList != null && dataList.size() > 1);
    }

    /**
     * Full reload: new brands, recomputed property state, cleared selections, closed tabs and
     * disabled reset. getCheckedModelList is called only to refresh the brand badge and highlight.
     */
    public void setBranchDataList(List<BrandWithModel> dataList) {
        if (branchButton == null)
            return;
        if (brandPop != null) {
            brandPop.setBrandList(dataList);
            refreshPropertyCount();
        }
        resetPopChecks();
        resetIfNeeded();
        setResetEnable(false);
        getCheckedModelList();
        if (dataList != null && !dataList.isEmpty()) {
            // A non-empty list enables the tab at full opacity; an empty or null list disables it
            // and fades it to 0.6.
            branchButton.setEnabled(true);
            branchButton.setAlpha(1.0f);
        } else {
            branchButton.setEnabled(false);
            branchButton.setAlpha(0.6f);
        }
    }

    /**
     * Restores saved brand checks into the pop, applies them, then recomputes the property tab
     * from the restored models.
     */
    public void setBrandAndModelTeamList(List<BrandWithModel> list) {
        if (brandPop == null) {
            return;
        }
        brandPop.setCheckedBrands(list);
        brandPop.applyBrandChecked();
        refreshPropertyCount();
    }

    /**
     * Restores checks from saved model search entries instead of brand objects.
     */
    public void setBrandAndModelTeamIDsList(List<SaveFilterParams.AppHomeModelSearchDTOS> list) {
        if (brandPop == null) {
            return;
        }
        brandPop.setCheckedModelSearchList(list);
        refreshPropertyCount();
    }

    /**
     * Same reload pattern as setBranchDataList; getTeamCheckedLevelList is called for its badge
     * update.
     */
    public void setLevelListData(List<TypeWithLevel.LevelBean> dataList) {
        if (levelPop != null)
            levelPop.setLevelList(dataList);
        resetPopChecks();
        resetIfNeeded();
        setResetEnable(false);
        getTeamCheckedLevelList();
        if (levelButton != null) {
            if (dataList != null && !dataList.isEmpty()) {
                levelButton.setEnabled(true);
                levelButton.setAlpha(1.0f);
            } else {
                levelButton.setEnabled(false);
                levelButton.setAlpha(0.6f);
            }
        }
    }

    /**
     * Same reload pattern for quality; getTeamCheckedQualityList refreshes the quality badge and
     * highlight.
     */
    public void setQualityListData(List<TypeWithLevel.LevelBean> dataList) {
        if (qualityPop != null)
            qualityPop.setLevelList(dataList);
        resetPopChecks();
        resetIfNeeded();
        setResetEnable(false);
        getTeamCheckedQualityList();
        if (qualityButton != null) {
            if (dataList != null && !dataList.isEmpty()) {
                qualityButton.setEnabled(true);
                qualityButton.setAlpha(1.0f);
            } else {
                qualityButton.setEnabled(false);
                qualityButton.setAlpha(0.6f);
            }
        }
    }

    /**
     * Replaces the brand list without resetting selections or closing pops. The tab's enabled
     * state is updated only when the pop exists.
     */
    public void setBrandDataListOnly(List<BrandWithModel> list) {
        if (branchButton == null) {
            return;
        }
        if (brandPop != null) {
            brandPop.setBrandList(list);
            refreshPropertyCount();
            updateBranchEnabled(list);
        }
    }

    /**
     * Swaps the level options without touching selections, badges or tab state.
     */
    public void setLevelListDataOnly(List<TypeWithLevel.LevelBean> list) {
        if (levelPop != null)
            levelPop.setLevelList(list);
    }

    public void setQualityListDataOnly(List<TypeWithLevel.LevelBean> list) {
        if (qualityPop != null)
            qualityPop.setLevelList(list);
    }

    /**
     * Refreshes the label afterwards, so the tab shows its default text when the new list leaves
     * nothing checked.
     */
    public void setMineFilterDataList(List<MineFilterListBean.DataDTO> dataList) {
        if (mineFilterPop != null) {
            mineFilterPop.setFilterList(dataList);
            refreshMineFilterView();
        }
    }

    /**
     * New property options are followed by a property state recompute.
     */
    public void setPropertyDataList(List<PropertyListBean.DataDTO> dataList) {
        if (propertyPop != null) {
            propertyPop.setPropertyList(dataList);
            refreshPropertyCount();
        }
    }

    /**
     * Restores saved property ids, then recomputes the tab state, which turns the tab orange when
     * a single model is checked.
     */
    public void setPropertyTeamList(List<Integer> list) {
        if (propertyPop == null) {
            return;
        }
        propertyPop.setCheckedPropertyIds(list);
        refreshPropertyCount();
    }

    /**
     * flag is the checked model count. 1 gives state 3 (orange text, red arrow) when properties
     * are checked, otherwise state 2 (black text, gray arrow); any other count gives state 1 with
     * gray text. propertyPop must exist.
     */
    public void setPropertyEnable(int flag) {
        if (propertyButton == null)
            return;
        if (flag == 1) {
            if (propertyPop.getCheckedPropertyIds().size() > 0) {
                propertyState = 3;
                propertyButton.setTextColor(getResources().getColor(R.color.orange_FF4C00));
                propertyButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(getContext(), R.mipmap.arrow_time_filter_red), null);
            } else {
                propertyState = 2;
                propertyButton.setTextColor(getResources().getColor(R.color.black_131415));
                propertyButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(getContext(), R.mipmap.arrow_down_gray_new), null);
            }
        } else {
            propertyState = 1;
            propertyButton.setTextColor(getResources().getColor(R.color.text_color_gray_999999));
            propertyButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(getContext(), R.mipmap.arrow_down_gray_new), null);
        }
    }

    private void setPropertyCheck(boolean b) {
        if (b) {
            propertyButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(getContext(), R.drawable.selector_arrow_down_and_up), null);
            propertyButton.setTextColor(getResources().getColor(R.color.orange_FF4D00));
        } else {
            propertyButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(getContext(), R.mipmap.arrow_down_gray_new), null);
            propertyButton.setTextColor(getResources().getColor(R.color.black_131415));
        }
    }

    /**
     * Enabled uses a selector arrow and colour list that follow the checked state; disabled uses a
     * fixed gray arrow and gray text.
     */
    public void setSortEnable(boolean b) {
        if (sortButton == null)
            return;
        if (b) {
            sortButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(getContext(), R.drawable.selector_arrow_down_and_up), null);
            sortButton.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.selector_orange_to_gray));
            sortButton.setEnabled(true);
        } else {
            sortButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(getContext(), R.mipmap.arrow_down_gray_new), null);
            sortButton.setTextColor(getResources().getColor(R.color.text_color_gray_999999));
            sortButton.setEnabled(false);
        }
    }

    /**
     * Same enable and alpha rule as setBranchDataList: empty or null fades the tab to 0.6 and
     * disables it.
     */
    public final void updateBranchEnabled(List<BrandWithModel> list) {
        if (branchButton != null) {
            if (list == null || list.isEmpty()) {
                branchButton.setEnabled(false);
                branchButton.setAlpha(0.6f);
            } else {
                branchButton.setEnabled(true);
                branchButton.setAlpha(1.0f);
            }
        }
    }

    public void updateBranchCount() {
        // Counts checked model names; for example, three checked names show the badge with "3" and
        // highlight the tab.
        if (branchButton != null && brandPop!= null) {
            List<String> selected = brandPop.getCheckedModelNames();
            branchButton.setSelected(!selected.isEmpty());
            if (selected.isEmpty()) {
                modelCount.setVisibility(View.GONE);
            } else {
                modelCount.setVisibility(View.VISIBLE);
                modelCount.setText("" + selected.size());
            }
        }
    }

    public void updateLevelCount() {
        if (levelPop != null && levelButton != null) {
            // Badge and highlight follow the level pop's checked names.
            int size = levelPop.getCheckedNames().size();
            levelButton.setSelected(size > 0);
            if (size == 0) {
                levelCount.setVisibility(View.GONE);
            } else {
                levelCount.setVisibility(View.VISIBLE);
                levelCount.setText("" + size);
            }
        }
    }

    public void updateSaveEnable() {
        // Save is disabled only when all four pops exist and none has a selection; one checked
        // level, or any missing pop, leaves save enabled in blue.
        if (brandPop != null && brandPop.getCheckedModelIds().isEmpty()
                && levelPop != null && levelPop.getCheckedNames().isEmpty()
                && qualityPop != null && qualityPop.getCheckedNames().isEmpty()
                && propertyPop != null && !propertyPop.hasCheckedProperty()) {
            if (saveButton != null) {
                saveButton.setTextColor(getResources().getColor(R.color.text_color_gray_999999));
                saveButton.setEnabled(false);
            }
        } else if (saveButton != null) {
            saveButton.setTextColor(getResources().getColor(R.color.blue_1979FF));
            saveButton.setEnabled(true);
        }
    }

    public void resetIfNeeded() {
        // resetLocked lets callers reload data while keeping open pops and checked tabs.
        if (resetLocked)
            return;
        clearAllChecks();
        clearAllPops();

    }

    public final void resetPopChecks() {
        // Clears the sort, brand, level, quality, property and saved-filter selections in turn;
        // each helper skips its clear when resetPopChecked is true.
        LogUtil.debug("AuctionPopSelector", "resetPopChecked = " + resetPopChecked);
        resetSortPop();
        refreshBrandPopIfIdle();
        refreshLevelPop();
        refreshQualityPopIfIdle();
        refreshPropertyPopIfAny();
        refreshMineFilterIfIdle();
    }

    public final void refreshPropertyPopIfIdle() {
        if (!resetPopChecked)
            refreshPropertyPop();

    }

    public void refreshPropertyPopIfAny() {
        if (propertyPop != null)
            refreshPropertyPopIfIdle();
    }

    public void resetSortPop() {
        // Also removes the sort tab highlight so it matches the reset sort.
        if (sortPop != null && !resetPopChecked) {
            sortPop.resetSort();
            if (sortButton != null)
                sortButton.setSelected(false);
        }
    }

    public void setLevelTeamList(List<String> list) {
        if (levelPop == null) {
            return;
        }
        // Badges are not refreshed here; updateLevelCount or getTeamCheckedLevelList does that.
        levelPop.setCheckedNames(list);

    }

    public void setQualityTeamList(List<Integer> list) {
        if (qualityPop == null) {
            return;
        }
        // list must be non-null when the quality tab exists, since its size drives the badge; for
        // example, [2, 5] shows "2".
        qualityPop.setCheckedIds(list);
        if (qualityButton != null) {
            qualityButton.setSelected(!list.isEmpty());
            if (list.isEmpty()) {
                qualityCount.setVisibility(View.GONE);
            } else {
                qualityCount.setVisibility(View.VISIBLE);
                qualityCount.setText("" + list.size());
            }
        }
    }

    public void setResetEnable(boolean b) {
        if (resetButton == null)
            return;
        // Swaps between the blue and the plain reset icon along with the enabled state.
        if (b) {
            resetButton.setBackground(AppCompatResources.getDrawable(getContext(), R.mipmap.reset_circle_icon_blue));
            resetButton.setEnabled(true);
        } else {
            resetButton.setBackground(AppCompatResources.getDrawable(getContext(), R.mipmap.reset_circle_icon));
            resetButton.setEnabled(false);
        }
    }

    public void setSaveEnable(boolean b) {
        // The flag is not used to decide the state; the call only requires the save button to
        // exist before deferring to updateSaveEnable.
        if (saveButton == null)
            return;
        updateSaveEnable();
    }

    /**
     * Calls applyBrandChecked on the brand pop, then recomputes the property tab, since the
     * checked models may have changed.
     */
    public void clearBrandSelection() {
        brandPop.applyBrandChecked();
        refreshPropertyCount();
    }

    public void clearLevelSelection() {
        // Needs levelPop; it is dereferenced without a check, as in the other clear helpers.
        levelPop.applyChecked();
    }

    public void clearQualitySelection() {
        qualityPop.applyChecked();
    }

    public void clearPropertySelection() {
        propertyPop.applyPropertyChecked();
        refreshPropertyCount();
    }

    /**
     * Hands the checked model ids to the property pop; skipped before attachPops.
     */
    public final void applyPropertyIds(List<Integer> list) {
        if (propertyPop != null) {
            propertyPop.setModelIds(list);
        }
    }

    public List<Integer> getCheckedModelIDsList() {
        // Returns a new list, so callers may change it without touching the pop. It also sets the
        // brand highlight and badge from the result.
        List<Integer> checkedModelIDsList = new ArrayList<>();
        if (brandPop != null) {
            List<Integer> idList = brandPop.getCheckedModelIntIds();
            if (idList != null && !idList.isEmpty())
                checkedModelIDsList.addAll(idList);
        }
        if (branchButton != null) {
            branchButton.setSelected(!checkedModelIDsList.isEmpty());
            if (checkedModelIDsList.isEmpty()) {
                modelCount.setVisibility(View.GONE);
            } else {
                modelCount.setVisibility(View.VISIBLE);
                modelCount.setText("" + checkedModelIDsList.size());
            }
        }
        LogUtil.debug("AuctionPopSelector", "dataList - checkedList = getCheckedModelIDsList" + checkedModelIDsList);
        return checkedModelIDsList;
    }

    /**
     * Long-typed variant of the same read, with the same badge side effects.
     */
    public List<Long> getCheckedModelIdList() {
        List<Long> checkedModelIDsList = new ArrayList<>();
        if (brandPop != null) {
            List<Long> idList = brandPop.getCheckedModelIds();
            if (idList != null && idList.size() > 0)
                checkedModelIDsList.addAll(idList);
        }

        if (branchButton != null) {
            branchButton.setSelected(!checkedModelIDsList.isEmpty());
            if (checkedModelIDsList.isEmpty()) {
                modelCount.setVisibility(View.GONE);
            } else {
                modelCount.setVisibility(View.VISIBLE);
                modelCount.setText("" + checkedModelIDsList.size());
            }
        }
        return checkedModelIDsList;
    }

    /**
     * Returns model names rather than ids; used for the save dialog and for getModelParamsStr.
     */
    public List<String> getCheckedModelList() {
        List<String> modelStrIDsList = new ArrayList<>();
        if (brandPop != null) {
            List<String> idList = brandPop.getCheckedModelNames();
            if (idList != null && idList.size() > 0)
                modelStrIDsList.addAll(idList);
        }
        if (branchButton != null) {
            branchButton.setSelected(!modelStrIDsList.isEmpty());
            if (modelStrIDsList.isEmpty()) {
                modelCount.setVisibility(View.GONE);
            } else {
                modelCount.setVisibility(View.VISIBLE);
                modelCount.setText("" + modelStrIDsList.size());
            }
        }
        LogUtil.debug("AuctionPopSelector", "dataList - getCheckedModelList" + modelStrIDsList);
        return modelStrIDsList;
    }

    public List<String> getCheckedLevelList() {
        List<String> checkedLevelList = new ArrayList<>();
        if (levelPop != null) {
            List<String> idList = levelPop.getCheckedNames();
            if (idList != null && idList.size() > 0)
                checkedLevelList.addAll(idList);
            // Refreshes the level badge and highlight whenever the levels are read.
            updateLevelCount();
        }
        LogUtil.debug("AuctionPopSelector", "dataList - level = " + checkedLevelList.toString());
        return checkedLevelList;
    }

    /**
     * Returns the pop's getCheckedNames result as is, without wrapping it in a new list, unlike
     * getCheckedLevelList.
     */
    public List<String> getTeamCheckedLevelList() {
        List<String> idList;
        if (levelPop != null) {
            idList = levelPop.getCheckedNames();
        } else {
            idList = new ArrayList<>();
        }
        updateLevelCount();
        LogUtil.debug("AuctionPopSelector", "dataList - level = " + idList.toString());
        return idList;
    }

    /**
     * Reads getTeamCheckedIds rather than getCheckedIds, and updates the quality badge from that
     * list.
     */
    public List<Integer> getTeamCheckedQualityList() {
        List<Integer> idList;
        if (qualityPop != null) {
            idList = qualityPop.getTeamCheckedIds();
        } else {
            idList = new ArrayList<>();
        }
        if (qualityButton != null) {
            qualityButton.setSelected(!idList.isEmpty());
            if (idList.isEmpty()) {
                qualityCount.setVisibility(View.GONE);
            } else {
                qualityCount.setVisibility(View.VISIBLE);
                qualityCount.setText("" + idList.size());
            }
        }
        LogUtil.debug("AuctionPopSelector", "dataList - level = " + idList.toString());
        return idList;
    }

    /**
     * Copies the checked quality ids into a new list and syncs the quality badge and highlight to
     * its size.
     */
    public List<Integer> getCheckedQualityList() {
        List<Integer> checkedQualityList = new ArrayList<>();
        if (qualityPop != null) {
            List<Integer> idList = qualityPop.getCheckedIds();
            if (idList != null && idList.size() > 0)
                checkedQualityList.addAll(idList);
        }
        if (qualityButton != null) {
            qualityButton.setSelected(!checkedQualityList.isEmpty());
            if (checkedQualityList.isEmpty()) {
                qualityCount.setVisibility(View.GONE);
            } else {
                qualityCount.setVisibility(View.VISIBLE);
                qualityCount.setText("" + checkedQualityList.size());
            }
        }

        LogUtil.debug("AuctionPopSelector", "dataList - level = " + checkedQualityList.toString());
        return checkedQualityList;
    }

    /**
     * Names, not ids; no badge update happens here.
     */
    public List<String> getCheckedQualityNameList() {
        List<String> checkedQualityNameList = new ArrayList<>();
        if (qualityPop != null) {
            List<String> idList = qualityPop.getCheckedNames();
            if (idList != null && !idList.isEmpty()) {
                checkedQualityNameList.addAll(idList);
            }
        }
        LogUtil.debug("AuctionPopSelector", "dataList - level = " + "getCheckedQualityNameList" + checkedQualityNameList.toString());
        return checkedQualityNameList;
    }


    /**
     * Copy of the checked property ids; an empty list when nothing is checked or the pop is
     * missing.
     */
    public List<Integer> getCheckPropertyIdList() {
        List<Integer> checkPropertyIdList = new ArrayList<>();
        if (propertyPop != null) {
            List<Integer> idList = propertyPop.getCheckedPropertyIds();
            if (idList != null && !idList.isEmpty()) {
                checkPropertyIdList.addAll(idList);
            }
        }
        LogUtil.debug("AuctionPopSelector", "getCheckPropertyIdList" + checkPropertyIdList);
        return checkPropertyIdList;
    }

    /**
     * Property display names for the save dialog.
     */
    public List<String> getCheckPropertyList() {
        List<String> propertyList = new ArrayList<>();
        if (propertyPop != null) {
            List<String> idList = propertyPop.getCheckedPropertyNames();
            if (idList != null && !idList.isEmpty()) {
                propertyList.addAll(idList);
            }
        }
        LogUtil.debug("AuctionPopSelector", "获取选中的属性名称list - propertyList = getCheckPropertyList" + propertyList);
        return propertyList;
    }


    public String getSortNameStr() {
        // An empty string before attachPops, which hasSelectFilter and getIsSorted treat as no
        // sort.
        if (sortPop == null) {
            return "";
        } else {
            return sortPop.getSortName();
        }
    }

    /**
     * Each name is followed by a comma and the trailing one is kept; for example, ["A","B"] gives
     * "A,B,". With no checks it returns "".
     */
    public String getModelParamsStr() {
        StringBuilder builder = new StringBuilder();
        List<String> list = getCheckedModelList();
        if (list == null || list.size() == 0) {
            return "";
        }
        for (String id : list) {
            builder.append(id).append(",");
        }
        String result = builder.toString();
        LogUtil.debug("AuctionPopSelector", "modelStr = " + result);
        return result;
    }

    /**
     * Same joining rule for level names, so ["S","A"] gives "S,A,".
     */
    public String getLevelParamsStr() {
        StringBuilder builder = new StringBuilder();
        List<String> list = getCheckedLevelList();
        if (list == null || list.size() == 0) {
            return "";
        }
        for (String id : list) {
            builder.append(id).append(",");
        }
        String result = builder.toString();
        LogUtil.debug("AuctionPopSelector", "levelStr = " + result);
        return result;
    }

    /**
     * Lists every brand held by the pop, checked or not, each followed by a comma.
     */
    public String getBrandListStr() {
        if (brandPop == null) {
            return "";
        }
        List<BrandWithModel> list = brandPop.getBrandList();
        StringBuilder builder = new StringBuilder();
        for (BrandWithModel brandStr : list) {
            builder.append(brandStr.brand).append(",");
        }
        String result = builder.toString();
        LogUtil.debug("AuctionPopSelector", "brandStr = " + result);
        return result;
    }

    /**
     * An empty list before attachPops.
     */
    public List<String> getCheckFinenessList() {
        if (qualityPop == null) {
            return new ArrayList<>();
        }
        return qualityPop.getFinenessList();
    }

    /**
     * Builds a short summary of the active filters. It returns null when the property pop is
     * missing, when nothing is checked and both price bounds are negative, or when any step
     * throws. That includes a missing brand, level or quality pop.
     */
    public String getFilterItem() {
        try {
            if (propertyPop == null) {
                return null;
            }

            List<String> brandModelList = brandPop.getCheckedModelNames();
            List<String> checkLevels = levelPop.getCheckedNames();
            List<String> checkFineness = qualityPop.getCheckedNames();
            List<String> propertyNames = propertyPop.getCheckedItemNames();

            // A negative bound means no price is set; any bound at 0 or above counts as a price
            // filter.
            if (brandModelList.size() == 0 && checkLevels.size() == 0
                    && checkFineness.size() == 0 && propertyNames.size() == 0 && propertyPop.getPriceLow() < 0 && propertyPop.getPriceHigh() < 0) {
                return null;
            }

            // Sections are joined with "+". For example, checked models, a low price of 100 and
            // property names X and Y give "机型+筛选(价格范围/X/Y)".
            StringBuilder str = new StringBuilder();

            //机型
            if (brandModelList.size() > 0) {
                str.append("机型");
            }

            //等级
            if (checkLevels != null && checkLevels.size() > 0) {
                if (str.length() > 0) {
                    str.append("+");
                }
                str.append("等级");
            }

            //成色
            if (checkFineness != null && checkFineness.size() > 0) {
                if (str.length() > 0) {
                    str.append("+");
                }
                str.append("成色");
            }

            //筛选
            if (propertyNames.size() > 0 || propertyPop.getPriceHigh() >= 0 || propertyPop.getPriceLow() >= 0) {
                if (str.length() > 0) {
                    str.append("+");
                }
                str.append("筛选(");
                // True when at least one bound is 0 or more.
                boolean hasPrice = !(propertyPop.getPriceHigh() < 0 && propertyPop.getPriceLow() < 0);

                if (hasPrice) {
                    str.append("价格范围");
                    if (propertyNames.size() > 0) {
                        str.append("/");
                    }
                }

                // The flag places "/" only between names, never before the first.
                boolean hasAddString = false;

                for (String name : propertyNames) {
                    if (hasAddString) {
                        str.append("/");
                    }
                    str.append(name);
                    hasAddString = true;
                }
                str.append(")");
            }

            // The assembled text goes through TextCodec.convert before it is returned.
            return TextCodec.convert(str.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * saveFilterPop exists only after showSaveFilterDialog has run once for a logged-in user.
     */
    public String getFilterTitle() {
        return saveFilterPop.getTitle();
    }

    public String getIsSorted() {
        // Returns "是" for a non-blank, non-default sort and "否" otherwise, matching the rule in
        // hasSelectFilter.
        if (!TextUtil.isBlankOrNullString(getSortNameStr()) && !"综合排序".equals(getSortNameStr())) {
            return "是";
        }
        return "否";
    }

    /**
     * Requires attachPops to have run, as does getSortTypeId.
     */
    public List<Integer> getMineFilterSelectIdList() {
        return mineFilterPop.getSelectIdList();
    }

    public PropertyFilterPopWindow getPropertyFilterPopWindow() {
        return propertyPop;
    }

    public int getSortTypeId() {
        return sortPop.getSortTypeId();
    }

    /**
     * The same yes/no strings as getIsSorted, based on whether the brand pop reports a model
     * selected.
     */
    public String getIsBrandSelected() {
        if (isBrandSelected()) {
            return "是";
        }
        return "否";
    }

    /**
     * Flags sent from this class are -1 (tab opened), 2 (before a pop shows), 0 (after the brand
     * pop shows), 1 and 11 (confirms and reset), 3 (dismissal while idle), 5 (filter saved) and 6
     * (brand confirm only).
     */
    public interface OnChangeListener {
        void onChanged(int flag);
    }

    /**
     * Called with the stored search of a saved filter the user picked.
     */
    public interface OnMineFilterClickListener {
        void onFilterClicked(SaveFilterParams.AppHomeSearchVODTO filterBean);
    }

    /**
     * False before attachPops; otherwise the brand pop's own answer.
     */
    public boolean isBrandSelected() {
        if (brandPop == null) {
            return false;
        } else {
            return brandPop.isModelSelected();
        }
    }

}
