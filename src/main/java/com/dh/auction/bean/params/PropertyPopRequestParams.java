/*
 * Filter request for a bidding's goods list. Category, brand, model, fineness, grade, attribute
 * and activity filters are JSONArrays left null until set. modelFuzzy is a name search text.
 * orderType, the price bounds and the landing-page and recommendation ids start at -1 rather than
 * 0. needHomeSort starts false.
 */
package com.dh.auction.bean.params;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class PropertyPopRequestParams extends BaseParams {

    /**
     * The bidding being filtered, held as a String here, while OrderInfo stores biddingNo as a
     * long.
     */
    public String biddingNo;
    public int requestType;

    /*
     * 分类id
     */
    public JSONArray categoryIdList;
    /**
     * 以活动编号为检索条件
     */
    public JSONArray activitiesNos;
    /*
     * 型号名称
     */
    public String modelFuzzy;
    /*
     * 品牌ID
     */
    public JSONArray brandIdList;
    /**
     * 成色
     */
    public JSONArray finenessCodeList;
    /*
     * 型号id
     */
    public JSONArray modelIdList;
    /**
     * 成色等级
     */
    public JSONArray evaluationLevelList;
    /*
     * 属性ID
     */
    public JSONArray attributeId;
    /**
     * 1 综合、2 个数降序、3 个数升序、 4 台均价升序、 5 台均价降序、
     */
    public int orderType = -1;
    /*
     * 最大值
     */
    public long maxPrice = -1L;
    /*
     * 最小值
     */
    public long minPrice = -1L;
    /*
     * 落地页 id
     */
    public int landingPageId = -1;
    /**
     * 首页推荐商品ID
     */
    public int merchandiseRecommendId = -1;
    /**
     * 首页推荐活动ID
     */
    public int activityRecommendId = -1;
    /**
     * C端专用
     */
    public boolean needHomeSort;
    /**
     * 时间戳
     */
    public String timestamp;
}
