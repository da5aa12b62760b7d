/*
 * Carries delivery data: the customer address and tracking number at the top level, a bean with a
 * tracking number and its company name and icon, and ExpressAddBean for one shipment.
 * ExpressAddBean's getters turn its status code into a label and its remark into a non-null
 * string.
 */
package com.dh.auction.bean.order;

/**
 * 快递信息
 */
public class ExpressInfo {
    public String expressNo;            // 快递单号
    public String customerAddress;      // 客户详细地址
    public String customerCounty;       // 客户地区
    public long addrId;                 // 客户地址id
    public String recipient;           // 收件人
    public String phone;                // 电话
    public int expirationTime;          // 过期剩余时间

    public static class ExpressNoBean{
        public String expirationNo;           // 快递单号
        public String expirationIcon;           // 物流图标
        public String expirationCompany;           // 物流名称
    }


    public static class ExpressAddBean{
        public String expressCompanyIcons="";// 对应的快递公司图标
        public String expressCompanyNames="";// 对应的快递公司的名字
        public String expressNo="";// 快递编号
        public int expressNoOrderNum;

        @Deprecated
        public int status ;  //   物流状态
        @Deprecated
        public long gmtCreated  ;  //   创建时间戳
        @Deprecated
        public long gmtModify  ;  //   修改时间戳
        @Deprecated
        public String remark;        // 快递信息描述
        @Deprecated
        public long scanTime;        // 扫描时间

        /***
         * 物流状态：0：已下单 1：待取件 2：已发货 3：运输中 4：已签收 5：已取消 6：派送中
         */
        public String getStatusStr( ) {
            // Codes outside 0 to 6 keep this empty string, so callers get "" and never null.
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
            // A null remark becomes "", so callers can show it without checking for null.
            return remark==null?"":remark;
        }
    }
}
