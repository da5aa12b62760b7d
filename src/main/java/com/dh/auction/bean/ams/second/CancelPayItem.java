/*
 * Holds one cancel-payment application as plain public fields, together with query filters:
 * created-time and end-time ranges, plus page number and size. The same type can therefore carry
 * either a record or a search request. It has no behaviour of its own.
 */
package com.dh.auction.bean.ams.second;

import org.json.JSONObject;

public class CancelPayItem {

    public long id;

    public String applyNo;

    public String transactionId;

    public long bidder;

    public String merchandiseId;

    public String brand;

    public String model;

    /**
     * 成色
     */
    public String fineness;

    /**
     * 成色code
     */
    public int finenessCode;

    /**
     * 功能性描述
     */
    public String evaluationLevel;

    /**
     * 是否显示成色
     */
    public boolean showFineness;
    /**
     * 是否显示功能性描述
     */
    public boolean showEvaluationLevel;

    public String userCode;

    /**
     * 竞拍单号
     */
    public long biddingNo;

    /**
     * 竞拍类型
     */
    public int biddingType;

    public String saleOrderNo;

    /**
     * 成交价
     */
    public String dealPrice;

    public String skuDesc;

    /**
     * 竞拍结束时间(活动结束时间)
     */
    public long gmtEnd;

    /**
     * 扣除保证金
     */
    public int deductionMargin;

    /**
     * 状态
     */
    public int status;

    public String reason;

    public String remark;

    public long gmtCreated;

    public long gmtModified;

    /**
     * 查询开始时间
     */
    public long gmtCreatedStart;

    /**
     * 查询结束时间
     */
    public long gmtCreatedEnd;
    /**
     * 开始处理时间 查询用
     */
    public long gmtEndStart;
    /**
     * 结束处理时间 查询用
     */
    public long gmtEndEnd;

    /**
     * Paging inputs for a list query, set alongside the time-range filters above.
     */
    public int pageNum;
    public int pageSize;

    public boolean isSale;

    /**
     * Kept as an org.json JSONObject rather than a typed bean, so callers read its keys by name.
     */
    public JSONObject merchandise;

}
