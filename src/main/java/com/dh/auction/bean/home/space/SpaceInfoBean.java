/*
 * Models one activity page as a three-level tree: the activity's header fields, its floors in
 * activitiesFloorDataList, and each floor's items in floorMerchandiseDataList. All fields are
 * public and the classes hold no logic. The three toString overrides print the whole tree, because
 * ArrayList.toString calls toString on each element.
 */
package com.dh.auction.bean.home.space;

import java.util.ArrayList;

public class SpaceInfoBean {
    public String result_code = "";

    @Override
    public String toString() {
        // result_code is not included. A list that was never set prints as null.
        return "SpaceInfoBean{" +
                "pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", activitiesNo=" + activitiesNo +
                ", template=" + template +
                ", backgroundUrl='" + backgroundUrl + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", status=" + status +
                ", gmtCreated=" + gmtCreated +
                ", version='" + version + '\'' +
                ", activitiesFloorDataList=" + activitiesFloorDataList +
                '}';
    }

    public int pageNum;
    public long pageSize;
    public long id;
    public String name;
    public long activitiesNo;// 活动编号
    public int template;// 模板样式ID
    public String backgroundUrl;//背景图片地址
    public String backgroundColor;//背景颜色
    public int status;//状态
    public long gmtCreated;
    public String version;
    /**
     * Floors as received. floorIndex gives their order, and nothing here sorts them.
     */
    public ArrayList<ActivitiesFloor> activitiesFloorDataList;

    public static class ActivitiesFloor{
        @Override
        public String toString() {
            return "ActivitiesFloor{" +
                    "id=" + id +
                    ", activitiesNo=" + activitiesNo +
                    ", title='" + title + '\'' +
                    ", floorIndex=" + floorIndex +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", deleted=" + deleted +
                    ", template=" + template +
                    ", floorMerchandiseDataList=" + floorMerchandiseDataList +
                    '}';
        }

        public int id; //  楼层ID
        public long activitiesNo;
        public String title;//文案（标题）
        public int floorIndex;//楼层顺序
        public String videoUrl;//视频url地址
        public boolean deleted;
        public int template; // 模板样式ID
        public ArrayList<FloorMerchandise> floorMerchandiseDataList;//楼层商品

    }

    /**
     * One item shown on a floor. price is kept as a String, and num and surplusNum are counts.
     */
    public static class FloorMerchandise{

        public ArrayList<String> merchandiseIdList;
        public String brand;
        public String model;
        public String evaluationLevel;
        public String skuDesc;
        public String specDesc;
        public long num;
        public String price;
        public String remark;
        public String picture;
        public long surplusNum;  //   已流拍件数
        public String merchandiseId;
        public String foldId;
        public long floorId;
        public long activitiesNo;

        @Override
        public String toString() {
            // Leaves out merchandiseId, foldId and activitiesNo, so two entries that differ only
            // in those fields print the same.
            return "FloorMerchandise{" +
                    "merchandiseIdList=" + merchandiseIdList +
                    ", brand='" + brand + '\'' +
                    ", model='" + model + '\'' +
                    ", evaluationLevel='" + evaluationLevel + '\'' +
                    ", skuDesc='" + skuDesc + '\'' +
                    ", specDesc='" + specDesc + '\'' +
                    ", num=" + num +
                    ", price='" + price + '\'' +
                    ", remark='" + remark + '\'' +
                    ", picture='" + picture + '\'' +
                    ", surplusNum=" + surplusNum +
                    ", floorId=" + floorId +
                    '}';
        }
    }
}
