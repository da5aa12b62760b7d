/*
 * Describes one category with its evaluation level names and its brands. getEvaluationLevelList
 * turns each level name into a new LevelBean with only name set, and gives an empty list when the
 * names are null.
 */
package com.dh.auction.bean.home;

import java.util.ArrayList;
import java.util.List;

public class TypeWithLevel {
    public int categoryId;//品类ID
    public String category;//品类
    public ArrayList<String> evaluationLevelList = new ArrayList<>();//评估等级
    public List<BrandWithModel> brandList = new ArrayList<>();//品牌集合

    public List<LevelBean> getEvaluationLevelList() {
        ArrayList<LevelBean> levelBeans = new ArrayList<>();
        if (evaluationLevelList!=null){
            for (String s : evaluationLevelList) {
                LevelBean levelBean = new LevelBean();
                levelBean.name=s;
                levelBeans.add(levelBean);
            }
        }
        return levelBeans;
    }

    public static class LevelBean{
        public int code;
        public String name;
        public boolean isChecked=false;

    }
}
