/*
 * Extends the filter bar so that items 0 to 3 each own one popup window and item 4 resets them
 * all. Windows are attached through chainable set calls. Each window reports confirmations to
 * notifyPopConfirm, which gathers the current values of all four windows into one onConfirm call,
 * and a window's dismissal unchecks its matching item. onSelectorStatusChange is the entry point
 * for an item change: it keeps at most one window open and handles the reset item.
 */
package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.dh.auction.bean.DeviceModelCheck;
import com.dh.auction.view.pop.BasePopWindowWrapper;
import com.dh.auction.view.pop.BrandAndModelMapPopWindow;
import com.dh.auction.view.pop.CategoryListPopWindow;
import com.dh.auction.view.pop.EvaluationLevelListPopWindow;
import com.dh.auction.view.pop.ReferencePricePopWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 筛选数据类
 */
public class RadioSelectorGroupForPop extends RadioSelectorGroup {
    public RadioSelectorGroupForPop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The four window fields are indexed 0 to 3 in this order by onSelectorStatusChange and
     * bindPopWindow.
     */
    private CategoryListPopWindow categoryListPopWindow;
    private BrandAndModelMapPopWindow brandAndModelMapPopWindow;
    private EvaluationLevelListPopWindow evaluationLevelListPopWindow;
    private ReferencePricePopWindow referencePricePopWindow;
    private OnResetListener onResetListener;
    private OnPopConfirmListener onPopConfirmListener;

    public interface OnResetListener {
        void onReset();
    }

    /**
     * Receives every window's current choice after any of them confirms. The price range is
     * -1, -1 when unset.
     */
    public interface OnPopConfirmListener {
        void onConfirm(List<String> category, List<String> brandModel, List<String> evaluation,
                       float lowPrice, float highPrice);
    }

    /**
     * Each getter returns null until the matching set call has given this bar its window, so
     * callers must check before using the window.
     */
    public CategoryListPopWindow getCategoryListPopWindow() {
        return categoryListPopWindow;
    }

    public BrandAndModelMapPopWindow getBrandAndModelMapPopWindow() {
        return brandAndModelMapPopWindow;
    }

    public EvaluationLevelListPopWindow getEvaluationLevelListPopWindow() {
        return evaluationLevelListPopWindow;
    }

    public ReferencePricePopWindow getReferencePricePopWindow() {
        return referencePricePopWindow;
    }

    public RadioSelectorGroupForPop setCategoryListPopWindow(Context context, WindowManager windowManager, List<String> categoryList) {
        // Builds the window with the given list and binds it through the overload below.
        return setCategoryListPopWindow(new CategoryListPopWindow(context, windowManager).setData(categoryList));
    }

    public RadioSelectorGroupForPop setCategoryListPopWindow(CategoryListPopWindow popWindow) {
        // Binding to position 0 makes a confirm report every choice and a dismissal uncheck item
        // 0; passing null stores null and binds nothing.
        categoryListPopWindow = popWindow;
        bindPopWindow(popWindow, 0);
        return this;
    }

    public RadioSelectorGroupForPop setBrandAndModelMapPopWindow(Context context, WindowManager windowManager, Map<String, List<DeviceModelCheck>> brandAndModelMap) {
        return setBrandAndModelMapPopWindow(new BrandAndModelMapPopWindow(context, brandAndModelMap, windowManager));
    }

    public RadioSelectorGroupForPop setBrandAndModelMapPopWindow(BrandAndModelMapPopWindow popWindow) {
        brandAndModelMapPopWindow = popWindow;
        bindPopWindow(popWindow, 1);
        return this;
    }

    public RadioSelectorGroupForPop setEvaluationLevelListPopWindow(Context context, WindowManager windowManager, List<String> levelList) {
        return setEvaluationLevelListPopWindow(new EvaluationLevelListPopWindow(context, windowManager, levelList));
    }

    public RadioSelectorGroupForPop setEvaluationLevelListPopWindow(EvaluationLevelListPopWindow popWindow) {
        evaluationLevelListPopWindow = popWindow;
        bindPopWindow(popWindow, 2);
        return this;
    }

    public RadioSelectorGroupForPop setReferencePricePopWindow(Context context, WindowManager windowManager) {
        // The price window is wired here rather than through bindPopWindow: a price change
        // triggers the combined report and a dismissal unchecks item 3. Any earlier price window
        // is replaced.
        referencePricePopWindow = new ReferencePricePopWindow(context, windowManager);
        referencePricePopWindow.setOnPriceChangeListener((lowPrice, highPrice) -> notifyPopConfirm());
        referencePricePopWindow.setOnPopDismissListener(() -> uncheckItem(3));
        return this;
    }

    public RadioSelectorGroupForPop setOnResetListener(OnResetListener onResetListener) {
        this.onResetListener = onResetListener;
        return this;
    }

    public RadioSelectorGroupForPop setOnPopConfirmListener(OnPopConfirmListener onPopConfirmListener) {
        this.onPopConfirmListener = onPopConfirmListener;
        return this;
    }

    /**
     * Opens the window of the checked item under this bar and closes the others. Checking the
     * reset item clears every window and reports the cleared choice.
     */
    public void onSelectorStatusChange(View anchor, int position, boolean checked) {
        // The array order matches item positions, so position 3 reaches the price window and
        // position 4 falls past the end.
        BasePopWindowWrapper[] windows = {categoryListPopWindow, brandAndModelMapPopWindow,
                evaluationLevelListPopWindow, referencePricePopWindow};
        // Closing the other windows first keeps at most one open. For example, position 1 checked
        // dismisses windows 0, 2 and 3 and then shows window 1 under anchor.
        for (int i = 0; i < windows.length; i++) {
            if (windows[i] != null && i != position) {
                windows[i].popDismiss();
            }
        }
        if (position < windows.length) {
            // For an item whose window was never set, the call only closes the others.
            if (windows[position] == null) {
                return;
            }
            if (checked) {
                windows[position].showPop(anchor);
            } else {
                windows[position].popDismiss();
            }
            return;
        }
        // Reached only for position 4 or above: each set window clears its choice, the reset
        // listener runs, and the confirm listener receives the cleared values.
        if (categoryListPopWindow != null) categoryListPopWindow.resetOutside();
        if (brandAndModelMapPopWindow != null) brandAndModelMapPopWindow.resetOutside();
        if (evaluationLevelListPopWindow != null) evaluationLevelListPopWindow.resetOutside();
        if (referencePricePopWindow != null) referencePricePopWindow.resetOutside();
        if (onResetListener != null) onResetListener.onReset();
        notifyPopConfirm();
    }

    private void bindPopWindow(BasePopWindowWrapper popWindow, int position) {
        // A null window has nothing to attach listeners to.
        if (popWindow == null) {
            return;
        }
        popWindow.setOnConfirmListener(list -> notifyPopConfirm());
        popWindow.setOnPopDismissListener(() -> uncheckItem(position));
    }

    private void uncheckItem(int position) {
        // The children are the bar's check boxes in title order, so position matches. setChecked
        // does not run click listeners, so unchecking here does not call selectItem.
        if (position < getChildCount() && getChildAt(position) instanceof CheckBox) {
            ((CheckBox) getChildAt(position)).setChecked(false);
        }
    }

    private void notifyPopConfirm() {
        // Without a listener, no window values are gathered.
        if (onPopConfirmListener == null) {
            return;
        }
        // A window that was never set contributes a new empty list rather than null, so the
        // listener can iterate every list.
        List<String> category = categoryListPopWindow == null ? new ArrayList<>() : categoryListPopWindow.getListData();
        List<String> brandModel = brandAndModelMapPopWindow == null ? new ArrayList<>() : brandAndModelMapPopWindow.getDataList();
        List<String> evaluation = evaluationLevelListPopWindow == null ? new ArrayList<>() : evaluationLevelListPopWindow.getDataList();
        float lowPrice = referencePricePopWindow == null ? -1 : referencePricePopWindow.getLowPrice();
        float highPrice = referencePricePopWindow == null ? -1 : referencePricePopWindow.getHighPrice();
        onPopConfirmListener.onConfirm(category, brandModel, evaluation, lowPrice, highPrice);
    }

    public void getAllData() {

    }
}
