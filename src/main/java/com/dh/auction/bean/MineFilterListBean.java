/*
 * Holds a response code, a message and a list of saved filters. Each entry wraps SaveFilterParams
 * search data with a title, ordering fields and two local flags, isSelect and isOpen, both
 * starting false.
 */
package com.dh.auction.bean;

import com.dh.auction.bean.params.SaveFilterParams;

import java.util.List;

public class MineFilterListBean {

    public String code;
    public Object message;
    public List<DataDTO> data;

    public static class DataDTO {

        public SaveFilterParams.AppHomeSearchVODTO appHomeSearchVO;

        public boolean isSelect = false;
        public boolean isOpen = false;

        public int id;
        public int index;
        public String title;
        public int topping;
        public int type;

    }
}
