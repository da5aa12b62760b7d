/*
 * Runs a four-tab filter bar on the home page where each tab opens a popup for brand and model,
 * level, sort order or price range, and merges the popups' selections into one filter callback.
 * Callers inject each popup through the chained setters, which also hook the popup's selection
 * listener so that any change calls getAllData. getAllData gathers every current selection and
 * forwards it to the FilterListener. Tab checks arrive through onOptionChecked, which shows or
 * hides the matching popup and dismisses the other three. When a popup is dismissed its tab is
 * unchecked and the VisibilityListener is told whether any tab is still checked.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.dh.auction.bean.home.BrandWithModel;

import java.util.Arrays;
import java.util.List;


import popup.BrandModelPopup;
import popup.LevelPopup;
import popup.PricePopup;
import popup.SortPopup;
import app.util2.LogUtil;

public class HomePageDeviceSelectorRadioGroup extends RadioSelectorGroupTwo {

    /**
     * Popups for tab indices 0 to 3 in that order; each may be null, and every method here that
     * touches one checks it for null first.
     */
    public BrandModelPopup brandModelSource;
    public LevelPopup levelSource;
    public SortPopup sortSource;
    public PricePopup priceSource;

    /**
     * Receives the merged selection through notifyFilter; while null, selection changes are only
     * logged.
     */
    public FilterListener filterListener;

    /**
     * Told whether any tab is currently checked; while null, setLayoutVisible does nothing.
     */
    public VisibilityListener visibilityListener;

    public HomePageDeviceSelectorRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super so the four labelled check boxes replace the empty set built by the
        // parent constructor, whose labels array starts empty.
        initView();
    }


    /**
     * Dismiss callback for the sort popup: unchecks tab 2 without notifying the check listener,
     * then reports visibility again, which becomes false once no tab is left checked.
     */
    private void resetSortGroup(RadioSelectorGroupTwo radioSelectorGroup) {
        radioSelectorGroup.setItemChecked(2, false);
        setLayoutVisible(getLayoutVisibility());
    }

    /**
     * Same as resetSortGroup, for the price tab at index 3.
     */
    private void resetPriceGroup(RadioSelectorGroupTwo radioSelectorGroup) {
        radioSelectorGroup.setItemChecked(3, false);
        setLayoutVisible(getLayoutVisibility());
    }

    /**
     * The list from the brand-model popup is only logged; getAllData rebuilds the whole filter
     * from the current state of every popup.
     */
    private void onBrandModelDataChanged(List strings) {
        LogUtil.debug("HomePageDeviceSelectorRadioGroup", "Pop data" + Arrays.toString(strings.toArray()));
        getAllData();
    }

    /**
     * Level popup callback; like onBrandModelDataChanged, it logs the list and rebuilds the full
     * filter.
     */
    private void onLevelDataChanged(List strings) {
        LogUtil.debug("HomePageDeviceSelectorRadioGroup", "Pop data" + Arrays.toString(strings.toArray()));
        getAllData();
    }

    private void onSortChanged(int option) {
        LogUtil.debug("HomePageDeviceSelectorRadioGroup", "Pop data position = " + option);
        getAllData();
    }

    /**
     * The range passed here is only logged; getAllData reads low and high from the price popup
     * again.
     */
    private void onPriceRangeChanged(long low, long high) {
        LogUtil.debug("HomePageDeviceSelectorRadioGroup", "low = " + low + " - high = " + high);
        getAllData();
    }

    /**
     * True as soon as one box is checked, and false for a null or empty list. For example, with
     * tabs unchecked, checked, unchecked, unchecked the loop stops at the second box and returns
     * true.
     */
    private boolean getLayoutVisibility() {
        boolean visible = false;
        if (this.checkBoxes != null && this.checkBoxes.size() != 0) {
            for (final CheckBox checkBox : this.checkBoxes) {
                if (checkBox.isChecked()) {
                    visible = true;
                    break;
                }
            }
            LogUtil.debug("HomePageDeviceSelectorRadioGroup", "visible = " + visible);
            return visible;
        }
        return false;
    }

    private void setLayoutVisible(boolean visible) {
        if (visibilityListener == null) return;
        visibilityListener.onVisibilityChanged(visible);
    }

    /**
     * Shared pattern of all four toggles. With opt true, a popup that is already showing is
     * dismissed, so a second tap closes it. Otherwise a dismiss listener that unchecks tab 1 is
     * installed and the popup is shown anchored to the group. With opt false the popup is simply
     * dismissed, and a null popup makes the call a no-op.
     */
    public final void toggleLevelGroup(RadioSelectorGroupTwo radioSelectorGroup, boolean opt) {
        if (levelSource == null) return;
        if (opt) {
            if (levelSource.isShowing()) {
                levelSource.dismiss();
                return;
            }
            // The listener is set again on each show, so it unchecks the tab of the group passed
            // on this call.
            levelSource.setOnDismissListener(() -> resetLevelGroup(radioSelectorGroup)).show(radioSelectorGroup);
        } else {
            levelSource.dismiss();
        }
    }

    /**
     * Same toggle pattern as toggleLevelGroup, for the brand-model popup, whose dismissal unchecks
     * tab 0.
     */
    public final void toggleBrandModelGroup(RadioSelectorGroupTwo radioSelectorGroup, boolean option) {
        if (brandModelSource == null) return;
        if (option) {
            if (brandModelSource.isShowing()) {
                brandModelSource.dismiss();
                return;
            }
            brandModelSource.setOnDismissListener(() -> resetBrandModelGroup(radioSelectorGroup)).show(radioSelectorGroup);
        } else {
            brandModelSource.dismiss();
        }
    }


    private void resetLevelGroup(RadioSelectorGroupTwo radioSelectorGroup) {
        radioSelectorGroup.setItemChecked(1, false);
        setLayoutVisible(getLayoutVisibility());
    }

    private void resetBrandModelGroup(RadioSelectorGroupTwo group) {
        group.setItemChecked(0, false);
        setLayoutVisible(getLayoutVisibility());
    }

    // Toggles the popup of the checked tab and dismisses the other popups
    public void onOptionChecked(RadioSelectorGroupTwo radioSelectorGroupTwo, int i, boolean option) {
        LogUtil.debug("HomePageDeviceSelectorRadioGroup", "index = " + i + " - checked = " + option);
        // Visibility is reported from the check state before any popup opens or closes; the
        // dismiss callbacks report it again later.
        setLayoutVisible(getLayoutVisibility());
        // Index order matches the labels set in initView and the reset methods: 0 brand-model, 1
        // level, 2 sort, 3 price; any other index does nothing. The chosen popup is toggled first
        // and the other three are dismissed, so at most one is left open.
        switch (i) {
            case 0:
                toggleBrandModelGroup(radioSelectorGroupTwo, option);
                if (levelSource != null) levelSource.dismiss();
                if (sortSource != null) sortSource.dismiss();
                if (priceSource != null) priceSource.dismiss();
                break;
            case 1:
                toggleLevelGroup(radioSelectorGroupTwo, option);
                if (brandModelSource != null) brandModelSource.dismiss();
                if (sortSource != null) sortSource.dismiss();
                if (priceSource != null) priceSource.dismiss();
                break;
            case 2:
                toggleSortGroup(radioSelectorGroupTwo, option);
                if (brandModelSource != null) brandModelSource.dismiss();
                if (levelSource != null) levelSource.dismiss();
                if (priceSource != null) priceSource.dismiss();
                break;
            case 3:
                togglePriceGroup(radioSelectorGroupTwo, option);
                if (brandModelSource != null) brandModelSource.dismiss();
                if (levelSource != null) levelSource.dismiss();
                if (sortSource != null) sortSource.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Price version of the toggle; dismissal unchecks tab 3.
     */
    public final void togglePriceGroup(RadioSelectorGroupTwo radioSelectorGroup, boolean opt) {
        if (priceSource == null) return;
        if (opt) {
            if (priceSource.isShowing()) {
                priceSource.dismiss();
                return;
            }
            priceSource.setOnDismissListener(() -> resetPriceGroup(radioSelectorGroup)).show(radioSelectorGroup);
        } else {
            priceSource.dismiss();
        }
    }

    /**
     * Stores the popup and routes its selections into onBrandModelDataChanged. Passing null clears
     * the field without registering anything. Returns this for chaining.
     */
    public HomePageDeviceSelectorRadioGroup setBrandModelSource(BrandModelPopup brandModelSource) {
        this.brandModelSource = brandModelSource;
        if (brandModelSource == null) return this;
        brandModelSource.setOnBrandSelectListener(strings -> {
            onBrandModelDataChanged(strings);
        });
        return this;
    }

    public HomePageDeviceSelectorRadioGroup setLevelSource(LevelPopup levelSource) {
        this.levelSource = levelSource;
        if (levelSource == null) return this;
        levelSource.setOnLevelSelectListener(strings -> {
            onLevelDataChanged(strings);
        });
        return this;
    }

    public HomePageDeviceSelectorRadioGroup setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
        return this;
    }

    public HomePageDeviceSelectorRadioGroup setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
        return this;
    }

    /**
     * Forwards the six values to the listener by position; getAllData fills the slots with brands,
     * models, levels, sort option, low and high, in that order.
     */
    public final void notifyFilter(List<BrandWithModel> brandModelData, List<String> levelData, List<String> sortData, int sortOption, long minPrice, long maxPrice) {
        if (filterListener == null) return;
        filterListener.onFilterChanged(brandModelData, levelData, sortData, sortOption, minPrice, maxPrice);
    }

    /**
     * Sort version of the toggle; dismissal unchecks tab 2.
     */
    public final void toggleSortGroup(RadioSelectorGroupTwo radioSelectorGroup, boolean opt) {
        if (sortSource == null) return;
        if (opt) {
            if (sortSource.isShowing()) {
                sortSource.dismiss();
                return;
            }
            sortSource.setOnDismissListener(() -> resetSortGroup(radioSelectorGroup)).show(radioSelectorGroup);
        } else {
            sortSource.dismiss();
        }
    }

    /**
     * Sort changes arrive as an option index and go to onSortChanged; null skips listener
     * registration.
     */
    public HomePageDeviceSelectorRadioGroup setSortSource(SortPopup sortSource) {
        this.sortSource = sortSource;
        if (sortSource == null) return this;
        sortSource.setOnSortSelectListener(this::onSortChanged);
        return this;
    }

    /**
     * The price popup reports its min and max to onPriceRangeChanged; null skips registration.
     */
    public HomePageDeviceSelectorRadioGroup setPriceSource(PricePopup priceSource) {
        this.priceSource = priceSource;
        if (priceSource == null) return this;
        priceSource.setOnPriceSelectListener((minPrice, maxPrice) -> onPriceRangeChanged(minPrice, maxPrice));
        return this;
    }

    /**
     * Shows or hides the loading state of the brand-model popup; ignored until that popup is set.
     */
    public void setBrandModelLoading(boolean show) {
        if (brandModelSource == null) return;
        brandModelSource.setLoading(show);
    }

    /**
     * The colors are read before setLabels because each new check box captures them in its text
     * ColorStateList when it is created. Margins and minimum widths come after, because setLabels
     * removes and rebuilds all children.
     */
    public void initView() {
        checkedColor = getContext().getResources().getColor(2131099938);
        uncheckedColor = getContext().getResources().getColor(2131099689);
        LogUtil.debug("HomePageDeviceSelectorRadioGroup", "initView");
        setLabels(new String[]{"品牌机型", "等级", "排序", "价格区间"});
        // 34 dp between tabs and none after the last; the first and fourth labels get 68 dp
        // minimum widths, the middle two 40 dp.
        setItemRightMargin(34);
        setItemMinWidth(0, 68);
        setItemMinWidth(1, 40);
        setItemMinWidth(2, 40);
        setItemMinWidth(3, 68);
    }

    /**
     * Logging covers whichever popups exist, but the callback fires only when the brand-model,
     * level and sort popups are all set. A missing price popup is sent as -1 for both bounds: with
     * no price popup the listener gets low = -1 and high = -1.
     */
    public void getAllData() {
        if (brandModelSource != null)
            LogUtil.debug("HomePageDeviceSelectorRadioGroup", "one = " + Arrays.toString(brandModelSource.getSelectedModels().toArray()));
        if (levelSource != null)
            LogUtil.debug("HomePageDeviceSelectorRadioGroup", "two = " + Arrays.toString(levelSource.getSelectedLevels().toArray()));
        if (sortSource != null)
            LogUtil.debug("HomePageDeviceSelectorRadioGroup", "three = " + sortSource.getSelectedSort());
        if (priceSource != null)
            LogUtil.debug("HomePageDeviceSelectorRadioGroup", "four = " + priceSource.getLowPrice() + " - high = " + priceSource.getHighPrice());
        if (brandModelSource == null) return;
        if (levelSource == null) return;
        if (sortSource == null) return;
        long low = priceSource == null ? -1L : priceSource.getLowPrice();
        long high = priceSource == null ? -1L : priceSource.getHighPrice();

        notifyFilter(brandModelSource.getSelectedBrands(), brandModelSource.getSelectedModels(), levelSource.getSelectedLevels(), sortSource.getSelectedSort(), low, high);
    }

    /**
     * Dismisses only the popups that are currently showing, then returns this for chaining.
     */
    public HomePageDeviceSelectorRadioGroup cancelPendingRequests() {
        if (brandModelSource != null && brandModelSource.isShowing()) {
            brandModelSource.dismiss();
        }

        if (levelSource != null && levelSource.isShowing()) {
            levelSource.dismiss();
        }

        if (sortSource != null && sortSource.isShowing()) {
            sortSource.dismiss();
        }

        if (priceSource != null && priceSource.isShowing()) {
            priceSource.dismiss();
        }

        return this;
    }

    /**
     * Implemented by the host to react to whether any filter tab is checked.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Receives the merged filter from notifyFilter; minPrice and maxPrice are -1 when no price
     * popup is set.
     */
    public interface FilterListener {
        void onFilterChanged(List<BrandWithModel> brandModelData, List<String> levelData, List<String> sortData, int sortOption, long minPrice, long maxPrice);
    }
}
