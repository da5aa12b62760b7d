/*
 * Holds three filter buttons (brand/model, level, filter) in a horizontal chain, each opening one
 * of three popups supplied from outside. A tap goes to onTypeButtonClick with type 1, 2 or 3. That
 * updates the buttons and posts showPop, which dismisses every popup, shows the chosen one
 * anchored to this view, and updates the host activity's status bar. setBrandPop, setLevelPop and
 * setFilterPop register dismiss listeners on the popups, plus confirm listeners on the brand and
 * level popups; these feed confirmListener. Many getters and updateCornerNum dereference the
 * popups without null checks, so the three setters must be called before them.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.home.ScreenForSearch;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.util2.LogUtil;

import app.dialog.DiscussFilterPop;

import app.popup.BidResultLevelPopWindow;
import app.popup.DeviceFilterPopWindow;
import app.popup.FullScreenPop;

public class AuctionDiscussRadioGroup extends ConstraintLayout {

    public ScreenRadioButton brandModelButton;     // 品类机型
    public ScreenRadioButton levelButton;             // 等级
    public ScreenRadioButton filterButton;          // 筛选


    public DeviceFilterPopWindow brandPop;        // 品牌机型
    public BidResultLevelPopWindow levelPop;           // 等级
    public DiscussFilterPop filterPop;              // 筛选
    /**
     * Receives the popup's position when the brand or level popup confirms, and -1 whenever any
     * popup closes; when null, nothing is reported.
     */
    public FullScreenPop.ConfirmClickListener confirmListener;
    /**
     * When non-empty, this list takes precedence over the brand popup's saved names in
     * getModelListForSave.
     */
    public List<String> modelList;


    public AuctionDiscussRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context mContext) {
        brandModelButton = new ScreenRadioButton(mContext);
        // Each id is set before any layout params are built, because the chain constraints below
        // refer to sibling ids that are not yet added.
        brandModelButton.setId(886);
        brandModelButton.setContentText("品类机型");
        brandModelButton.updateState(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);

        levelButton = new ScreenRadioButton(mContext);
        levelButton.setId(985);
        levelButton.setContentText("等级");
        levelButton.updateState(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);


        filterButton = new ScreenRadioButton(mContext);
        filterButton.setId(918);
        filterButton.setContentText("筛选");
        filterButton.updateState(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);
        // Only the brand and level buttons show counts; updateCornerNum never sets one for the
        // filter button.
        filterButton.hideCornerNum();

        LayoutParams brandModelLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        brandModelLayoutParams.topToTop = LayoutParams.PARENT_ID;
        brandModelLayoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        brandModelLayoutParams.leftToLeft = LayoutParams.PARENT_ID;
        brandModelLayoutParams.rightToLeft = levelButton.getId();
        // With spread-inside, the outer buttons sit at the edges and the level button is spaced
        // between them.
        brandModelLayoutParams.horizontalChainStyle = LayoutParams.CHAIN_SPREAD_INSIDE;
        addView(brandModelButton, brandModelLayoutParams);

        LayoutParams levelLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        levelLayoutParams.topToTop = LayoutParams.PARENT_ID;
        levelLayoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        levelLayoutParams.leftToRight = brandModelButton.getId();
        levelLayoutParams.rightToLeft = filterButton.getId();
        addView(levelButton, levelLayoutParams);

        LayoutParams filterParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The filter button is aligned to the level button vertically rather than to the parent.
        filterParam.topToTop = levelButton.getId();
        filterParam.bottomToBottom = levelButton.getId();
        filterParam.leftToRight = levelButton.getId();
        filterParam.rightToRight = LayoutParams.PARENT_ID;
        addView(filterButton, filterParam);

        // The root's listener only records the click for analytics, but registering it makes the
        // group itself clickable.
        setOnClickListener(v -> onRootClick(v));

        brandModelButton.setOnClickListener(v -> onBrandModelButtonClick(v));

        levelButton.setOnClickListener(v -> onLevelButtonClick(v));

        filterButton.setOnClickListener(v -> onFilterButtonClick(v));
    }

    @SensorsDataInstrumented
    public static void onRootClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBrandModelButtonClick(View view) {
        onTypeButtonClick(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLevelButtonClick(View view) {
        onTypeButtonClick(2);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onFilterButtonClick(View view) {
        onTypeButtonClick(3);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 是否有筛选弹窗显示
     */
    public final boolean isAnyPopShowing() {
        if (brandPop != null && brandPop.isShowing()) {
            return true;
        }

        if (levelPop != null && levelPop.isShowing()) {
            return true;
        }

        if (filterPop != null && filterPop.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * A button in DISABLE state ignores taps. Types 1 and 2 uncheck each other, while type 3
     * unchecks the brand button but leaves the level button as it is.
     */
    public final void onTypeButtonClick(int type) {
        if (type == 1 && brandModelButton.getCurrentType() != ScreenRadioButton.CheckState.DISABLE) {
            brandModelButton.refreshCheck();

            levelButton.setButtonCheck(false);

            // The popup is shown via post, on a later main-thread pass after this click handler
            // returns.
            post(() -> showBrandPopDelayed(type));
        } else if (type == 2 && levelButton.getCurrentType() != ScreenRadioButton.CheckState.DISABLE) {
            levelButton.refreshCheck();

            brandModelButton.setButtonCheck(false);

            post(() -> showLevelPopDelayed(type));
        } else if (type == 3 && filterButton.getCurrentType() != ScreenRadioButton.CheckState.DISABLE) {
            filterButton.refreshCheck();

            brandModelButton.setButtonCheck(false);

            post(() -> showFilterPopDelayed(type));
        }
    }


    /**
     * All three popups are dismissed first, so at most one is open afterwards; an unknown type
     * just closes them all.
     */
    public final void showPop(int type) {
        if (brandPop != null) {
            brandPop.popDismiss();
        }
        if (levelPop != null) {
            levelPop.popDismiss();
        }

        if (filterPop != null) {
            filterPop.popDismiss();
        }
        if (type == 1) {
            if (brandPop != null) {
                brandPop.shouPop(this);
            }
            updateStatusBar();
        } else if (type == 2) {
            if (levelPop != null) {
                levelPop.shouPop(this);
            }
            updateStatusBar();
        } else if (type == 3) {

            if (filterPop != null) {
                filterPop.shouPop(this);
                // Only the filter popup is made focusable, and only after it has been shown.
                filterPop.setFocusable(true);
            }
            // The status bar is updated after the show, so isAnyPopShowing sees the new popup.
            updateStatusBar();
        }

    }

    /**
     * 隐藏所有弹层
     */
    public final void dismissAllPops() {
        if (brandPop != null) {
            brandPop.popDismiss();
        }
        if (levelPop != null) {
            levelPop.popDismiss();
        }
        if (filterPop != null) {
            filterPop.popDismiss();
        }
    }

    /**
     * 品牌机型popWindow
     */
    public AuctionDiscussRadioGroup setBrandPop(DeviceFilterPopWindow brandPop) {
        this.brandPop = brandPop;

        if (this.brandPop != null) {
            this.brandPop.setPopDismissListener(type -> onBrandPopDismiss(type));
            this.brandPop.setOnConfirmButtonClickListener(type -> onBrandConfirm(type));
        }
        return this;
    }

    public AuctionDiscussRadioGroup setLevelPop(BidResultLevelPopWindow levelPop) {
        this.levelPop = levelPop;
        if (this.levelPop != null) {
            this.levelPop.setPopDismissListener(type -> onLevelPopDismiss(type));
            this.levelPop.setOnConfirmButtonClickListener(type -> onLevelConfirm(type));
        }
        return this;
    }

    public AuctionDiscussRadioGroup setFilterPop(DiscussFilterPop filterPop) {
        this.filterPop = filterPop;
        if (this.filterPop != null) {
            this.filterPop.setPopDismissListener(type -> onFilterPopDismiss(type));
        }
        return this;
    }


    /**
     * 设置按钮选中状态
     */
    public void setTypeButtonChecked(int type, boolean checkStatus) {
        if (type == 1) {
            if (brandModelButton == null) {
                return;
            }
            brandModelButton.setButtonCheck(checkStatus);
        } else if (type == 2) {
            if (levelButton == null) {
                return;
            }
            levelButton.setButtonCheck(checkStatus);
        } else if (type == 3) {
            if (filterButton == null) {
                return;
            }
            filterButton.setButtonCheck(checkStatus);
        }
    }


    /**
     * These wrappers only forward to showPop; the delay comes from the post in onTypeButtonClick.
     */
    private void showBrandPopDelayed(int type) {

        showPop(type);
    }

    /**
     * 等级 delay
     */
    private void showLevelPopDelayed(int type) {

        showPop(type);
    }

    /**
     * 筛选
     */
    private void showFilterPopDelayed(int type) {

        showPop(type);
    }

    /**
     * 重置品牌机型选择
     */
    public void resetBrandModel() {
        if (brandPop != null) {
            brandPop.clearSelection();
        }

        // Counts are recomputed after clearing so the badge drops to the new value. This also
        // refreshes the level count and needs both popups set.
        updateCornerNum();

        brandModelButton.setButtonCheck(false);
    }

    /**
     * 重置等级选择
     */
    public void resetLevel() {
        if (levelPop != null) {
            // The level popup is reset through its confirmSelection call, and both counts are
            // refreshed afterwards.
            levelPop.confirmSelection();
        }

        updateCornerNum();
        levelButton.setButtonCheck(false);
    }

    /**
     * 重置筛选
     */
    public void resetFilter() {
        if (filterPop != null) {
            filterPop.resetFilter();
        }

        filterButton.setButtonCheck(false);
    }

    /**
     * Order is brand, level, then filter; the first two steps each call updateCornerNum, which
     * needs the brand and level popups set.
     */
    public void resetAll() {
        resetBrandModel();
        resetLevel();
        resetFilter();
    }

    /**
     * 是否有任何选择
     */
    public boolean hasAnySelection() {
        // Needs all three popups. A filter select type of -1 counts as no filter.
        List<String> modelNames = brandPop.getSavedModelNames();
        List<String> levelNames = levelPop.getSelectedNames();
        int selectType = filterPop.getSelectType();
        return !modelNames.isEmpty() || !levelNames.isEmpty() || selectType != -1;
    }

    /**
     * 品牌机型弹窗关闭
     */
    private void onBrandPopDismiss(boolean hide) {
        LogUtil.debug("AuctionDiscussRadioGroup",
                "机型setPopDismissListener: ");
        updateCornerNum();
        setTypeButtonChecked(1, false);
        updateStatusBar();
        // The listener gets -1 on every close, after any position it received from a confirm.
        setPopConfirm(-1);
    }

    private void onBrandConfirm(int position) {
        LogUtil.debug("AuctionDiscussRadioGroup",
                "机型OnConfirmButton: " + position);
        setPopConfirm(position);
    }

    /**
     * 等级弹窗关闭
     */
    private void onLevelPopDismiss(boolean hide) {
        LogUtil.debug("AuctionDiscussRadioGroup",
                "等级setPopDismissListener: ");
        updateCornerNum();
        setTypeButtonChecked(2, false);
        updateStatusBar();
        setPopConfirm(-1);
    }

    private void onLevelConfirm(int position) {
        LogUtil.debug("AuctionDiscussRadioGroup",
                "等级OnConfirmButton: " + position);
        setPopConfirm(position);
    }

    /**
     * 筛选弹窗关闭
     */
    private void onFilterPopDismiss(boolean hide) {
        LogUtil.debug("AuctionDiscussRadioGroup",
                "筛选setPopDismissListener: ");
        setTypeButtonChecked(3, false);
        updateStatusBar();
        setPopConfirm(-1);

        // setTypeButtonChecked above unchecks the filter button, then its look is rebuilt from the
        // popup's select type. It stays CHECK_DOWN while a filter is active and returns to
        // UN_CHECK_DOWN when the type is -1.
        int type = filterPop.getSelectType();
        LogUtil.debug("AuctionDiscussRadioGroup",
                "筛选type: " + type);
        if (type == -1) {
            filterButton.updateState(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);
        } else {
            setFilterChecked();
        }
    }

    private void setPopConfirm(int status) {
        if (confirmListener == null) {
            return;
        }

        confirmListener.onClick(status);
    }


    /**
     * 点击确定
     */
    public AuctionDiscussRadioGroup setConfirmListener(FullScreenPop.ConfirmClickListener viewConfirmListener) {
        this.confirmListener = viewConfirmListener;
        return this;
    }

    public void updateCornerNum() {
        // Only the brand and level popups feed corner counts; both must already be set.
        brandModelButton.setCornerNum(brandPop.getSelectedCount());

        levelButton.setCornerNum(levelPop.getSelectedCount());
    }

    /**
     * 更新status bar
     */
    public void updateStatusBar() {
        try {
            // If the context is not a BaseStatusActivity, the ClassCastException is caught and
            // printed, and the status bar is left as it was.
            BaseStatusActivity baseStatusActivity = (BaseStatusActivity) getContext();
            baseStatusActivity.setPopShowChangeStatusBar(isAnyPopShowing());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getBrandNameParams() {
        // With no brand popup this returns an empty string; getBrandIdParams and getModelParams
        // have no such guard.
        if (brandPop == null) {
            return "";
        }

        String brandStr = brandPop.getSelectedBrandSummary();
        return brandStr;
    }

    public JSONArray getBrandIdParams() {
        return brandPop.getSelectedBrandArray();
    }

    public String getModelParamsStr() {
        if (brandPop == null) {
            return "";
        }
        return brandPop.getSelectedSerialSummary();
    }

    public JSONArray getModelParams() {
        return brandPop.getSelectedSerialArray();
    }

    /**
     * 获取小角标
     */
    public int getBrandModelCornerNum() {
        if (brandModelButton == null) {
            return 0;
        }

        return brandModelButton.getCornerNum();
    }

    public void setFilterChecked() {
        filterButton.updateState(ScreenRadioButton.CheckState.CHECK_DOWN, 0);
    }

    public void setFilterUnchecked() {
        filterButton.updateState(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);
    }

    public String getCurrentTypeName() {
        if (brandPop == null) {
            return "";
        }

        ScreenForSearch.TypeBean selectedType = brandPop.getSelectedVirType();
        // Returns the selected type's category, or an empty string when no popup or no type is
        // selected.
        return selectedType == null ? "" : selectedType.category;
    }

    public ScreenForSearch.TypeBean getCurrentTypeDataBean() {

        return brandPop.getSelectedType();
    }

    public int getSaveCategoryId() {
        return brandPop.getSelectedTypePosition();
    }

    public ScreenForSearch.TypeBean getTypeBySaveId() {
        if (brandPop == null) {
            // With no brand popup, a fresh TypeBean is returned instead of null; with a popup, its
            // getSelectedVirType result is passed through unchanged.
            return new ScreenForSearch.TypeBean();
        }

        return brandPop.getSelectedVirType();
    }

    /**
     * Precedence: a non-empty modelList wins; otherwise the popup's saved names are used if
     * non-empty; otherwise a new empty list is returned.
     */
    public List<String> getModelListForSave() {
        List<String> modelList1 = new ArrayList<>();
        if (brandPop != null) {
            if (brandPop.getSavedModelNames().size() > 0) {
                modelList1 = brandPop.getSavedModelNames();
            }
        }

        if (modelList != null && modelList.size() > 0) {
            modelList1 = modelList;
        }
        return modelList1;
    }

    public void setButtonEnable(boolean enable) {
        // Disabling also closes any open popup. Enabling sets all three buttons to UN_CHECK_DOWN,
        // which drops any checked look such as an active filter.
        if (!enable) {
            brandModelButton.updateState(ScreenRadioButton.CheckState.DISABLE, 0);
            levelButton.updateState(ScreenRadioButton.CheckState.DISABLE, 0);
            filterButton.updateState(ScreenRadioButton.CheckState.DISABLE, 0);

            dismissAllPops();
        } else {
            brandModelButton.updateState(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);
            levelButton.updateState(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);
            filterButton.updateState(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);
        }
    }

    public JSONArray getCheckedLevelParams() {
        return levelPop.getSelectedJson();
    }

    /**
     * Example: a level array of "A" and "B" gives "A,B," with a trailing comma. A null array gives
     * an empty string, and entries whose getString throws are skipped.
     */
    public String getSaveLevelStr() {
        JSONArray array = getCheckedLevelParams();
        if (array == null) {
            return "";
        }

        StringBuilder level = new StringBuilder();
        for (int i = 0; i < array.length(); i++) {
            try {
                level.append(array.getString(i));
                level.append(",");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        LogUtil.debug("AuctionDiscussRadioGroup", "level list =  " + level.toString());
        return level.toString();
    }

    public List<String> getLevelListForSave() {
        return levelPop.getSelectedNames();
    }

    public void setLevelButtonEnabled(boolean enabled) {
        if (levelButton == null) {
            return;
        }

        // Enabling only lifts DISABLE; a button already in another state keeps that state.
        if (enabled) {
            if (levelButton.getCurrentType() == ScreenRadioButton.CheckState.DISABLE) {
                levelButton.updateState(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);
            }
        } else {
            // The level selection is cleared before disabling, so no hidden level filter stays
            // active on a button that onTypeButtonClick will now ignore.
            resetLevel();
            levelButton.updateState(ScreenRadioButton.CheckState.DISABLE, 0);
        }
    }

    public void clearSelection() {
        resetAll();
    }
}
