/*
 * One brand with its series, each series holding its own models; a model carries a check flag and
 * an optional activity reminder. mModelList is marked deprecated, and models also live under each
 * Serial. checkAllMode starts false.
 */
package com.dh.auction.bean.home;

import com.dh.auction.bean.ActivityRemind;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌
 */
public class BrandWithModel {
    public List<Serial> seriesList = new ArrayList<>();
    public String brand;
    public long brandId;
    @Deprecated
    public List<ModelBean> mModelList = new ArrayList<>();

    //是否是全选模式
    public boolean checkAllMode = false;

    public static class ModelBean {
        public boolean isChecked = false;
        //参加的活动，用于活动提醒
        public ActivityRemind operationConfig;


        public String model;

        public long modelId;


        /**
         * Logs id, name and check flag only; operationConfig is left out.
         */
        @Override
        public String toString() {
            return "ModelBean{" +
                    "modelId=" + modelId +
                    ", model='" + model + '\'' +
                    ", isChecked=" + isChecked +
                    '}';
        }
    }

    public static class Serial {
        //型号列表
        public final List<ModelBean> modelList = new ArrayList<>();

        public String seriesName;
        public long seriesId;
        public int rank;
    }

    /**
     * Prints only brandId and brand, not the series or model lists.
     */
    @Override
    public String toString() {
        return "BrandWithModel{" +
                "brandId=" + brandId +
                ", brand='" + brand + '\'' +
                '}';
    }
}
