/*
 * Mirrors an order detail response: message and code, plus a Data payload that bundles express
 * entries, order, user and payment info, and several flags. ExpressInfoBean holds one shipment
 * with an optional logistics route and merged out-of-stock entries. getOldDataBean copies it into
 * the ExpressInfo.ExpressAddBean shape. Its getters read the route behind null checks, so a
 * missing route gives status 0, an empty remark and zero times.
 */
package com.dh.auction.bean.order;

import java.util.ArrayList;

public  class OrderDetail{
    public String message;
    public String code;
    public Data data;

    public static class LogisticsRouteDTO {
        public int status;
        public long scanTime;
        public long gmtCreated;
        public long gmtModify;
        public String remark;
    }

    public static class MergeOutOfStockInfo {
        public int expressNoOrderNum;
        public String biddingOrderNo;
    }

    public  static class ExpressInfoBean {
        public int expressNoOrderNum;
        public String expressCompanyIcons="";// 对应的快递公司图标
        public String expressCompanyNames="";// 对应的快递公司的名字
        public String expressNo="";// 快递编号
        public LogisticsRouteDTO logisticsRouteDTO;
        public ArrayList<MergeOutOfStockInfo> mergeOutOfStockInfoList;

        /**
         * Copies the shipment into a new ExpressAddBean. When logisticsRouteDTO is null, the three
         * times and the status become 0, and the remark becomes "" through getRemark.
         */
        public ExpressInfo.ExpressAddBean getOldDataBean() {
            ExpressInfo.ExpressAddBean bean = new ExpressInfo.ExpressAddBean();
            bean.expressNo=expressNo;
            bean.expressNoOrderNum=expressNoOrderNum;
            bean.expressCompanyIcons=expressCompanyIcons;
            bean.expressCompanyNames=expressCompanyNames;
            bean.remark=getRemark();
            bean.gmtCreated=logisticsRouteDTO!=null?logisticsRouteDTO.gmtCreated:0;
            bean.gmtModify=logisticsRouteDTO!=null?logisticsRouteDTO.gmtModify:0;
            bean.scanTime=logisticsRouteDTO!=null?logisticsRouteDTO.scanTime:0;
            bean.status=logisticsRouteDTO!=null?logisticsRouteDTO.status:0;
            return bean;
        }

        public String getStatusStr(){
            // A missing route counts as status 0, so this returns the label for code 0, not "".
            // Codes outside 0 to 6 give "".
            int status = logisticsRouteDTO != null ? logisticsRouteDTO.status : 0;
            String result = "";
            switch (status) {
                case 0:
                    result = "已下单";
                    break;
                case 1:
                    result = "待取件";
                    break;
                case 2:
                    result = "已发货";
                    break;
                case 3:
                    result = "运输中";
                    break;
                case 4:
                    result = "已签收";
                    break;
                case 5:
                    result = "已取消";
                    break;
                case 6:
                    result = "派送中";
                    break;
            }
            return result;
        }

        public String getRemark() {
            // Returns "" when the route is null or its remark is null.
            return logisticsRouteDTO!=null&&logisticsRouteDTO.remark!=null?logisticsRouteDTO.remark:"";
        }

        public int getExpressNoOrderNumInOrderList() {
            // When merged out-of-stock entries exist, returns the sum of their expressNoOrderNum
            // and ignores this bean's own count. For example, entries with 2 and 3 give 5. With no
            // entries, or a null list, it returns expressNoOrderNum.
            return mergeOutOfStockInfoList!=null&&mergeOutOfStockInfoList.size()!=0?mergeOutOfStockInfoList.stream().mapToInt(m->m.expressNoOrderNum).sum():expressNoOrderNum;
        }
    }

    public  static class ExpressInfoNew {
        public long addrId;
        public String customerAddress;      // 客户详细地址
        public String customerCounty;       // 客户地区
        public String recipient;           // 收件人
        public String expressNo;           // 物流单号
        public String phone;                // 电话
    }


    public static class UserInfo {
        public int id;
        public String name;
        public String phone;
        public String company;
        public String deliveryAddr;
        public String deliveryRegion;
    }

    public static class Data {
        public ArrayList<ExpressInfoBean> expressInfoList;
        public OrderInfo orderInfo;
        public UserInfo userInfo;
        public PayInfo payInfo;
        public ExpressInfoNew expressInfo;
        public ArrayList<Integer> orderMerchandiseStatus;
        public boolean specialMarginGearNoLimit;
        public long needAmount;
        public int isEnough;
        public int isShowMargin;
        public int isTags;
        public int isTagsV2;
    }
}
