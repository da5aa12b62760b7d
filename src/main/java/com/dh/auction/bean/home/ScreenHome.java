/*
 * Home filter data: categories, brands, evaluation levels held as plain strings, and fineness
 * levels, with a category lookup by id and a string-to-LevelBean wrapper.
 */
package com.dh.auction.bean.home;

import java.util.ArrayList;
import java.util.List;

public class ScreenHome {

    public String name;

    public List<TypeWithLevel> categoryList = new ArrayList<>();

    public List<BrandWithModel> brandList = new ArrayList<>();

    public ArrayList<String> evaluationLevelList = new ArrayList<>();

    public ArrayList<TypeWithLevel.LevelBean> finenessList = new ArrayList<>();

    /**
     * 根据分类id获取筛选项
     */
    public TypeWithLevel getDataById(int categoryId) {
        // Returns null when the list is null or empty and when no entry matches; with duplicate
        // ids the first match wins.
        if (categoryList == null || categoryList.size() == 0) {
            return null;
        }
        for (TypeWithLevel mWit : categoryList) {
            if (mWit.categoryId == categoryId) {
                return mWit;
            }
        }
        return null;
    }

    public List<TypeWithLevel.LevelBean> getEvaluationLevelList() {
        // Builds a fresh list on each call, so edits to it do not touch evaluationLevelList; only
        // name is set on each LevelBean, and a null field gives an empty list.
        ArrayList<TypeWithLevel.LevelBean> mLevels = new ArrayList<>();
        if (evaluationLevelList != null) {
            for (String str : evaluationLevelList) {
                TypeWithLevel.LevelBean mLevel = new TypeWithLevel.LevelBean();
                mLevel.name = str;
                mLevels.add(mLevel);
            }
        }
        return mLevels;
    }
}
