package com.dh.auction.bean.params.ams;

import com.dh.auction.bean.params.base.BaseParams;

/*
    @desc 取消付款申请提交
*/
public class CancelPayApplyCommit extends BaseParams {

    //取消付款原因
    public String reason;
    //办品ID
    public long merchandiseId;
    //关联销售订单号
    public long saleOrderNo;
    //备注
    public String remark;

}
