/*
 * Filter-property response: each data item is a filter name with its option list, and each option
 * carries a selection flag set on the client. data has no initializer and stays null until
 * assigned, while each item's option list starts empty.
 */
package com.dh.auction.bean.home;

import java.util.ArrayList;
import java.util.List;

public class PropertyListBean {

    public String code;
    public Object message;
    public ArrayList<DataDTO> data;

    public static class DataDTO {

        public int itemId; //筛选项名称id
        public String itemName;//筛选项名称
        public List<AttributeOptionListDTO> attributeOptionList = new ArrayList<>();//筛选项属性列表

        public static class AttributeOptionListDTO {

            public int optionId;//筛选项属性id
            public String optionName;//筛选项名称摘要
            public boolean isSelected; //自定义字段，表示是否选中

            @Override
            public String toString() {
                return "AttributeOptionListDTO{" +
                        "optionId=" + optionId +
                        ", optionName='" + optionName + '\'' +
                        ", isSelected=" + isSelected +
                        '}';
            }
        }

        /**
         * Includes the option list, which prints through each option's own toString.
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    "itemId=" + itemId +
                    ", itemName='" + itemName + '\'' +
                    ", attributeOptionList=" + attributeOptionList +
                    '}';
        }
    }
}
