/*
 * Search filter data grouped as named groups of categories, each category listing activities, plus
 * evaluation-level and fineness lists borrowed from ScreenBrandForSearch. The toString methods
 * nest: a group prints its name, then each category on its own line. Each category prints its name
 * and id, then each activity, giving a multi-line dump.
 */
package com.dh.auction.bean.home;

import java.util.ArrayList;
import java.util.List;

public class ScreenForSearch {

    public String result_code = "";

    public List<TypeVirBean> typeVirList = new ArrayList<>();
    public List<ScreenBrandForSearch.Level> evaluationLevelList = new ArrayList<>();
    public List<ScreenBrandForSearch.Level> finenessList = new ArrayList<>();

    public static class TypeVirBean {
        public String name;
        public List<TypeBean> typeList = new ArrayList<>();

        @Override
        public String toString() {
            // An empty typeList prints just this header line.
            StringBuilder mStr = new StringBuilder("TypeVirBean name = " + name);
            for (TypeBean mType : typeList) {
                mStr.append("\n");
                mStr.append(mType.toString());
            }
            return mStr.toString();
        }
    }

    public static class TypeBean {
        public List<NewHomeConfig.NewActivityBean> activityList = new ArrayList<>();
        public String category;
        public int categoryId;

        @Override
        public String toString() {
            StringBuilder mActivity = new StringBuilder("TypeBean category = " + category + "\n categoryId = " + categoryId);
            for (NewHomeConfig.NewActivityBean activityBean : activityList) {
                mActivity.append("\n");
                mActivity.append(activityBean.toString());
            }
            return mActivity.toString();
        }
    }

}
