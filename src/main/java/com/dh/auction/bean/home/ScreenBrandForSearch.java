/*
 * Search filter data: brands, each with models both held directly and grouped by series, plus
 * evaluation-level and fineness lists of Level entries. All lists start empty. Level starts with
 * an empty name, code 0 and unchecked, and ScreenForSearch reuses it.
 */
package com.dh.auction.bean.home;

import com.dh.auction.bean.ActivityRemind;

import java.util.ArrayList;
import java.util.List;

public class ScreenBrandForSearch {

    public String result_code = "";

    public List<Brand> brandList = new ArrayList<>();

    public List<Level> evaluationLevelList = new ArrayList<>();

    public List<Level> finenessList = new ArrayList<>();

    public static class Brand {
        public int brandId;
        public String brand;
        public List<Model> modelList = new ArrayList<>();
        public final List<Serial> serialList = new ArrayList<>();
    }

    public static class Serial {
        public List<Model> modelList = new ArrayList<>();

        public long seriesId;
        public String seriesName;
        public int rank;
    }

    public static class Model {
        public int modelId;
        public String model;
        /**
         * priority arrives as a string, not a number.
         */
        public String priority;
        //参加的活动，用于活动提醒
        public ActivityRemind operationConfig;
        public boolean checked = false;
    }

    public static class Level {
        public boolean isChecked = false;
        public String name = "";
        public int code = 0;
    }
}
