/*
 * Builds a filter bar of four toggle buttons and connects each to its own popup filter. The tab
 * indices are 0 for sort, 1 for category/model, 2 for level and 3 for price. A click goes through
 * onTabClicked, which toggles the tapped button, unchecks the other three, reports the new state
 * to ParamsCheckListener and posts onSortClicked, which closes every popup and opens the one for
 * that tab. The setXxxFilter setters attach the popups and register callbacks that uncheck the
 * button, refresh badge counts and forward confirm codes to popConfirmListener. Many getters
 * dereference the popups without a null check, so the matching setter must run before they are
 * called.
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

import org.json.JSONArray;


import popup.CategoryFilter;
import popup.LevelFilter;
import popup.PriceFilter;
import popup.ScreenPopup;
import popup.SortFilter;
import app.util2.ToastUtils;
import app.util2.LogUtil;

/**
 * Extends ConstraintLayout so the four buttons can be laid out as one horizontal chain without a
 * layout file.
 */
public class ScreenRadioGroup extends ConstraintLayout {
    /**
     * Created in initViews from the constructor, so these are non-null once construction finishes.
     */
    public ScreenRadioButton sortButton;
    public ScreenRadioButton typeButton;
    public ScreenRadioButton levelButton;
    public ScreenRadioButton priceButton;

    /**
     * These stay null until the matching setter is called; every popup operation in this class
     * checks for null except the plain getters further down.
     */
    public SortFilter sortFilter;
    public CategoryFilter typeFilter;
    public LevelFilter levelFilter;
    public PriceFilter priceFilter;
    /**
     * Both listeners are optional; notifyParamsChecked and setPopConfirm return quietly when they
     * are null.
     */
    public ParamsCheckListener paramsCheckListener;
    public ScreenPopup.OnPopConfirmListener popConfirmListener;

    public ScreenRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Each button gets a fixed id before any LayoutParams reads getId(), because the constraints
     * refer to sibling ids. Sort is pinned to the parent's left and type, level and price follow
     * in turn, with price pinned to the parent's right, which forms a single chain.
     */
    public final void initViews(Context context) {
        sortButton = new ScreenRadioButton(context);
        sortButton.setId(996);
        sortButton.setContentText("综合排序");
        sortButton.setButtonType(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);
        typeButton = new ScreenRadioButton(context);
        typeButton.setId(886);
        typeButton.setContentText("品类机型");
        typeButton.setButtonType(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);
        levelButton = new ScreenRadioButton(context);
        levelButton.setId(985);
        levelButton.setContentText("等级");
        levelButton.setButtonType(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);
        priceButton = new ScreenRadioButton(context);
        priceButton.setId(960);
        priceButton.setContentText("价格");
        priceButton.setButtonType(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);
        // Only the price button gets the sort icon; the other three use the plain down-arrow
        // state.
        priceButton.enableSortIcon();
        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params1.topToTop = LayoutParams.PARENT_ID;
        params1.bottomToBottom = LayoutParams.PARENT_ID;
        params1.leftToLeft = LayoutParams.PARENT_ID;
        params1.rightToLeft = typeButton.getId();
        // A chain's style is read from its head element, so setting it on the sort button alone
        // places the outer buttons against the edges and spreads the spare space between them.
        params1.horizontalChainStyle = LayoutParams.CHAIN_SPREAD_INSIDE;
        addView(sortButton, params1);

        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params2.topToTop = LayoutParams.PARENT_ID;
        params2.bottomToBottom = LayoutParams.PARENT_ID;
        params2.leftToRight = sortButton.getId();
        params2.rightToLeft = levelButton.getId();
        addView(typeButton, params2);

        LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Level and price align vertically to the previous button rather than to the parent, so
        // all four share one row.
        params3.topToTop = typeButton.getId();
        params3.bottomToBottom = typeButton.getId();
        params3.leftToRight = typeButton.getId();
        params3.rightToLeft = priceButton.getId();
        addView(levelButton, params3);

        LayoutParams params4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params4.topToTop = levelButton.getId();
        params4.bottomToBottom = levelButton.getId();
        params4.leftToRight = levelButton.getId();
        params4.rightToRight = LayoutParams.PARENT_ID;

        addView(priceButton, params4);

        // A tap on the bar's background is only recorded for analytics and changes no tab.
        setOnClickListener(v -> onBackgroundClick(v));
        sortButton.setOnClickListener(v -> onSortButtonClick(v));
        typeButton.setOnClickListener(v -> onTypeButtonClick(v));
        levelButton.setOnClickListener(v -> onLevelButtonClick(v));
        priceButton.setOnClickListener(v -> onPriceButtonClick(v));
    }

    /**
     * Static because it touches no instance state; it only passes the view to the analytics click
     * tracker.
     */
    @SensorsDataInstrumented
    public static void onBackgroundClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The four click handlers differ only in the tab index they pass, and they record the click
     * after the tab logic has run.
     */
    @SensorsDataInstrumented
    private void onSortButtonClick(View view) {
        onTabClicked(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onTypeButtonClick(View view) {
        onTabClicked(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onLevelButtonClick(View view) {
        onTabClicked(2);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPriceButtonClick(View view) {
        onTabClicked(3);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Each branch runs only when the tapped button is not DISABLE, so a disabled tab gets no
     * toggle, no listener call and no popup. Unchecking the other three keeps at most one tab
     * checked. The listener learns whether the tapped tab is now CHECK_UP, and the popup work is
     * posted so it runs after this click has been handled.
     */
    public final void onTabClicked(int tabType) {
        if (tabType == 1 && typeButton.getCurrentType() != ScreenRadioButton.CheckState.DISABLE) {
            typeButton.toggleCheck();
            levelButton.setButtonCheck(false);
            sortButton.setButtonCheck(false);
            priceButton.setButtonCheck(false);
            notifyParamsChecked(tabType, typeButton.getCurrentType() == ScreenRadioButton.CheckState.CHECK_UP);
            post(() -> onTypeSelected(tabType));
        } else if (tabType == 2 && levelButton.getCurrentType() != ScreenRadioButton.CheckState.DISABLE) {
            levelButton.toggleCheck();
            typeButton.setButtonCheck(false);
            sortButton.setButtonCheck(false);
            priceButton.setButtonCheck(false);
            notifyParamsChecked(tabType, levelButton.getCurrentType() == ScreenRadioButton.CheckState.CHECK_UP);
            post(() -> onLevelSelected(tabType));
        } else if (tabType == 0 && sortButton.getCurrentType() != ScreenRadioButton.CheckState.DISABLE) {
            sortButton.toggleCheck();
            typeButton.setButtonCheck(false);
            levelButton.setButtonCheck(false);
            priceButton.setButtonCheck(false);
            notifyParamsChecked(tabType, sortButton.getCurrentType() == ScreenRadioButton.CheckState.CHECK_UP);

            post(() -> onSortSelected(tabType));
        } else if (tabType == 3 && priceButton.getCurrentType() != ScreenRadioButton.CheckState.DISABLE) {
            priceButton.toggleCheck();
            typeButton.setButtonCheck(false);
            levelButton.setButtonCheck(false);
            sortButton.setButtonCheck(false);
            notifyParamsChecked(tabType, priceButton.getCurrentType() == ScreenRadioButton.CheckState.CHECK_UP);

            post(() -> onPriceSelected(tabType));
        }
        // Example: the level tab is disabled because no category is chosen, while the type tab is
        // enabled. Tapping level matches no branch above, and this toast asks the user to pick a
        // brand first. When setButtonEnable(false) has disabled every tab, no toast is shown.
        if (tabType == 2) {
            if (levelButton.getCurrentType() == ScreenRadioButton.CheckState.DISABLE
                    && typeButton.getCurrentType() != ScreenRadioButton.CheckState.DISABLE) {
                ToastUtils.showToast("请先选择品牌");
            }
        }

    }

    /**
     * These four wrappers all forward their index unchanged to onSortClicked.
     */
    private void onSortSelected(int tabType) {
        onSortClicked(tabType);
    }

    private void onTypeSelected(int tabType) {
        onSortClicked(tabType);
    }

    private void onLevelSelected(int tabType) {
        onSortClicked(tabType);
    }

    private void onPriceSelected(int tabType) {
        onSortClicked(tabType);
    }


    /**
     * 关闭所有筛选弹窗，并显示对应的筛选弹窗
     */
    public final void onSortClicked(int tabType) {
        if (levelFilter != null) {
            levelFilter.dismiss();
        }
        if (typeFilter != null) {
            typeFilter.dismiss();
        }
        if (sortFilter != null) {
            sortFilter.dismiss();
        }
        if (priceFilter != null) {
            priceFilter.dismiss();
        }
        switch (tabType) {
            case 1:
                if (typeFilter != null) {
                    typeFilter.show(this);
                }

                break;
            case 2:
                if (levelFilter != null) {
                    levelFilter.show(this);
                }
                break;
            case 0:
                if (sortFilter != null && sortButton.getCurrentType() == ScreenRadioButton.CheckState.CHECK_UP)
                    sortFilter.showBelow(this);
                break;
            case 3:
                if (priceFilter != null) {
                    priceFilter.show(this);
                }
                break;
        }
        notifyActivityPopState();
    }

    /**
     * 品类机型选中监听
     */
    private void onTypeFilterChanged(boolean isTypeSelect) {
        updateCornerNums();
        setButtonCheckedAt(1, false);
        notifyActivityPopState();
        setPopConfirm(-1);
    }

    /**
     * On a category confirm, the level tab is enabled only while at least one category is checked.
     * Example: a checked count of 0 disables the level tab and, through setLevelButtonEnabled,
     * clears its selection; a count of 2 re-enables it if it was disabled.
     */
    private void onCategoryChanged(int popConfirm) {
        setLevelButtonEnabled(typeFilter.getCheckedCount() != 0);
        setPopConfirm(popConfirm);
    }

    /**
     * 等级选中监听
     */
    private void onLevelFilterChanged(boolean isChecked) {
        updateCornerNums();
        setButtonCheckedAt(2, false);
        notifyActivityPopState();
    }

    /**
     * 清除排序选中
     */
    private void onSortCleared() {
        setButtonCheckedAt(0, false);
        notifyActivityPopState();
    }

    /**
     * 排序项选中监听
     */
    private void onSortChanged(int popConfirm) {
        sortButton.setContentText(sortFilter.getSortName());
        setPopConfirm(popConfirm);
    }

    /**
     * 价格选中监听
     */
    private void onPriceChanged(boolean isChecked) {
        setButtonCheckedAt(3, false);
        notifyActivityPopState();
    }

    /**
     * All popup confirm codes go through here, including the -1 sent when the category popup
     * closes.
     */
    private void setPopConfirm(int popConfirm) {
        if (popConfirmListener == null)
            return;
        popConfirmListener.onConfirm(popConfirm);
    }

    /**
     * Returns this so setters can be chained; passing null clears the field and registers nothing.
     */
    public ScreenRadioGroup setTypeFilter(CategoryFilter typeFilter) {
        this.typeFilter = typeFilter;
        if (typeFilter == null)
            return this;
        typeFilter.setOnDismissListener(this::onTypeFilterChanged);
        typeFilter.setOnConfirmListener(this::onCategoryChanged);
        return this;
    }

    public ScreenRadioGroup setLevelFilter(LevelFilter levelFilter) {
        this.levelFilter = levelFilter;
        if (levelFilter == null)
            return this;
        levelFilter.setOnDismissListener(this::onLevelFilterChanged);
        levelFilter.setOnConfirmListener(this::setPopConfirm);
        return this;
    }

    /**
     * Only false does anything here: all four tabs become DISABLE and every popup is dismissed.
     * restoreButtonStates is what brings the tabs back.
     */
    public void setButtonEnable(boolean b) {
        if (!b) {
            typeButton.setButtonType(ScreenRadioButton.CheckState.DISABLE, 0);
            levelButton.setButtonType(ScreenRadioButton.CheckState.DISABLE, 0);
            sortButton.setButtonType(ScreenRadioButton.CheckState.DISABLE, 0);
            priceButton.setButtonType(ScreenRadioButton.CheckState.DISABLE, 0);
            cancelFilterRequests();
        }
    }

    /**
     * Enabling changes the tab only if it is DISABLE, so a tab that is currently checked keeps its
     * state. Disabling also clears the level selection so stale levels are not left behind a
     * disabled tab.
     */
    public void setLevelButtonEnabled(boolean isEnabled) {
        if (levelButton == null) {
            return;
        }
        if (isEnabled && levelButton.getCurrentType() == ScreenRadioButton.CheckState.DISABLE) {
            levelButton.setButtonType(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);
        } else if (!isEnabled) {
            levelButton.setButtonType(ScreenRadioButton.CheckState.DISABLE, 0);
            clearLevelSelection();
        }
    }

    public void setOnPopConfirmListener(ScreenPopup.OnPopConfirmListener popConfirmListener) {
        this.popConfirmListener = popConfirmListener;
    }

    public void setParamsCheckListener(ParamsCheckListener paramsCheckListener) {
        this.paramsCheckListener = paramsCheckListener;
    }

    /**
     * Both branches put back the default sort label, replacing any name set by onSortChanged.
     */
    public void setSortButtonEnabled(boolean isEnabled) {
        if (sortButton == null) {
            return;
        }
        if (isEnabled && sortButton.getCurrentType() == ScreenRadioButton.CheckState.DISABLE) {
            sortButton.setButtonType(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);
            sortButton.setContentText("综合排序");
        } else if (!isEnabled) {
            sortButton.setButtonType(ScreenRadioButton.CheckState.DISABLE, 0);
            sortButton.setContentText("综合排序");
        }
    }

    /**
     * Uses the same tab indices as onTabClicked; any other value is ignored.
     */
    public void setButtonCheckedAt(int tabType, boolean isChecked) {
        if (tabType == 1) {
            if (typeButton == null)
                return;
            typeButton.setButtonCheck(isChecked);
        } else if (tabType == 2) {
            if (levelButton == null) {
                return;
            }
            levelButton.setButtonCheck(isChecked);
        } else if (tabType == 0) {
            if (sortButton == null)
                return;
            sortButton.setButtonCheck(isChecked);
        } else if (tabType == 3) {
            if (priceButton == null)
                return;
            priceButton.setButtonCheck(isChecked);
        }
    }

    /**
     * 参数数据改变
     */
    public final void notifyParamsChecked(int tabType, boolean isChecked) {
        if (paramsCheckListener == null)
            return;
        paramsCheckListener.onParamsChecked(tabType, isChecked);
    }

    public ScreenRadioGroup setSortFilter(SortFilter sortFilter) {
        this.sortFilter = sortFilter;
        if (sortFilter == null)
            return this;
        sortFilter.setOnCloseListener(this::onSortCleared);
        sortFilter.setOnConfirmListener(this::onSortChanged);
        return this;
    }

    public ScreenRadioGroup setPriceFilter(PriceFilter priceFilter) {
        this.priceFilter = priceFilter;
        if (priceFilter == null)
            return this;
        priceFilter.setOnDismissListener(this::onPriceChanged);
        priceFilter.setOnConfirmListener(this::setPopConfirm);
        return this;
    }

    /**
     * 更新数量角标
     */
    public void updateCornerNums() {
        if (typeFilter != null)
            typeButton.setCornerNum(typeFilter.getCheckedCount());
        if (levelFilter != null)
            levelButton.setCornerNum(levelFilter.getCheckedCount());
    }

    /**
     * 清除品类筛选
     */
    public void clearTypeFilter() {
        if (typeFilter != null) {
            typeFilter.clearChecked();
        }
        updateCornerNums();
        levelButton.setButtonCheck(false);
    }

    /**
     * 清除品类，等级筛选
     */
    public void clearTypeAndLevel() {
        clearTypeFilter();
        clearLevelSelection();
    }

    /**
     * levelButton is created in the constructor, so it is used here without a null check.
     */
    public void clearLevelSelection() {
        if (levelFilter != null) {
            levelFilter.clearChecked();
        }
        updateCornerNums();
        levelButton.setButtonCheck(false);
    }

    public void hideTypeButton() {
        if (typeButton == null) {
            return;
        }
        typeButton.setVisibility(View.GONE);
    }

    /**
     * Category and level are cleared through clearTypeAndLevel so their badges are refreshed;
     * price and sort are reset on their popups.
     */
    public void resetAllFilters() {
        clearTypeAndLevel();
        if (priceFilter != null) {
            priceFilter.reset();
        }
        if (sortFilter != null) {
            sortFilter.reset();
        }
    }

    /**
     * Only tabs that are currently DISABLE change. The level tab stays disabled when
     * hasPhoneBrandName is true and otherwise becomes unchecked. The sort tab also gets its
     * default label back.
     */
    public void restoreButtonStates(boolean hasPhoneBrandName) {
        if (typeButton.getCurrentType() == ScreenRadioButton.CheckState.DISABLE) {
            typeButton.setButtonType(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);
        }
        if (levelButton.getCurrentType() == ScreenRadioButton.CheckState.DISABLE) {
            levelButton.setButtonType(hasPhoneBrandName ?
                    ScreenRadioButton.CheckState.DISABLE : ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);
        }
        if (sortButton.getCurrentType() == ScreenRadioButton.CheckState.DISABLE) {
            sortButton.setContentText("综合排序");
            sortButton.setButtonType(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);
        }
        if (priceButton.getCurrentType() == ScreenRadioButton.CheckState.DISABLE) {
            priceButton.setButtonType(ScreenRadioButton.CheckState.UN_CHECK_DOWN, 0);
        }
    }

    /**
     * These price, sort-id and type getters call the popup directly, so the matching setter must
     * have supplied a non-null popup first.
     */
    public long getLowPrice() {
        return priceFilter.getLowPrice();
    }

    public long getHighPrice() {
        return priceFilter.getHighPrice();
    }

    /**
     * Returns an empty string when no sort popup is attached, as the other string getters here do.
     */
    public String getSortName() {
        if (sortFilter == null)
            return "";
        return sortFilter.getSortName();
    }

    public int getSortTypeId() {
        return sortFilter.getSortTypeId();
    }

    public ScreenForSearch.TypeBean getCurrentTypeDataBean() {
        return typeFilter.getCurrentTypeDataBean();
    }

    public String getCurrentTypeName() {
        if (typeFilter == null)
            return "";
        return typeFilter.getCurrentTypeName();
    }

    public JSONArray getModelParams() {
        return typeFilter.getModelParams();
    }

    public String getModelParamsStr() {
        if (typeFilter == null)
            return "";
        return typeFilter.getModelParamsStr();
    }

    public JSONArray getBrandIdParams() {
        return typeFilter.getBrandIdParams();
    }

    public String getBrandNameParams() {
        if (typeFilter == null)
            return "";
        return typeFilter.getBrandNameParams();
    }

    public JSONArray getCheckedLevelParams() {
        return levelFilter.getCheckedLevelParams();
    }

    /**
     * Joins the checked level names, each followed by a comma. Example: ["A","B"] becomes "A,B,",
     * an empty array gives an empty string, and a null array also gives an empty string. An
     * element that cannot be read as a string is skipped and the loop continues.
     */
    public String getSaveLevelStr() {
        JSONArray levelName = getCheckedLevelParams();
        if (levelName == null)
            return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < levelName.length(); i++) {
            try {
                stringBuilder.append(levelName.getString(i));
                stringBuilder.append(",");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String result = stringBuilder.toString();
        LogUtil.debug("ScreenRadioGroup", "level list =  " + result);
        return result;
    }

    public int getSaveCategoryId() {
        return typeFilter.getSaveCategoryId();
    }

    /**
     * 根据保存的品类id获取品类数据
     *
     * @return 品类数据
     */
    public ScreenForSearch.TypeBean getTypeBySaveId() {
        // Without a category popup this returns a new, empty TypeBean instead of null.
        if (typeFilter == null) {
            return new ScreenForSearch.TypeBean();
        }
        return typeFilter.getTypeBySaveId();
    }

    /**
     * The second argument tells whether the tab at tabType is now checked, for any of the four
     * tabs and not only the type tab.
     */
    public interface ParamsCheckListener {
        void onParamsChecked(int tabType, boolean isTypeChecked);
    }

    /**
     * Dismisses every attached popup but does not update the activity's popup state;
     * setButtonEnable uses it when disabling the tabs.
     */
    public final void cancelFilterRequests() {
        if (typeFilter != null) {
            typeFilter.dismiss();
        }
        if (levelFilter != null) {
            levelFilter.dismiss();
        }
        if (sortFilter != null) {
            sortFilter.dismiss();
        }
        if (priceFilter != null) {
            priceFilter.dismiss();
        }
    }

    /**
     * The context is cast to BaseStatusActivity. If the host is some other kind of context, the
     * ClassCastException is caught and printed, so the bar still works without status-bar updates.
     */
    public final void notifyActivityPopState() {
        try {
            ((BaseStatusActivity)getContext()).setPopShowChangeStatusBar(hasActiveFilter());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the category, level and price popups count here; an open sort popup does not make this
     * return true.
     */
    public final boolean hasActiveFilter() {
        if (typeFilter != null && typeFilter.isShowing())
            return true;
        if (levelFilter != null && levelFilter.isShowing())
            return true;
        return priceFilter != null && priceFilter.isShowing();
    }
}
