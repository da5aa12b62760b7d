package com.dh.auction.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dh.auction.view.pop.BrandAndModelMapPopWindow;
import com.dh.auction.view.pop.CategoryListPopWindow;
import com.dh.auction.view.pop.EvaluationLevelListPopWindow;
import com.dh.auction.view.pop.ReferencePricePopWindow;

/**
 * 筛选数据类
 */
public class RadioSelectorGroupForPop extends RadioSelectorGroup {
    /**
     * Builds the same five-item bar as the parent. It only offers the constructor used for
     * inflation from layout attributes.
     */
    public RadioSelectorGroupForPop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each getter here returns null, so callers must check before using the window.
     */
    public CategoryListPopWindow getCategoryListPopWindow() {
        return null;
    }

    public BrandAndModelMapPopWindow getBrandAndModelMapPopWindow() {
        return null;
    }

    public EvaluationLevelListPopWindow getEvaluationLevelListPopWindow() {
        return null;
    }

    public ReferencePricePopWindow getReferencePricePopWindow() {
        return null;
    }

    public void getAllData() {

    }
}
