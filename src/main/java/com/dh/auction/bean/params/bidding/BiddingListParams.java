/*
 * Paged list query carrying the app version, a timestamp, and two JSON arrays that filter by
 * status codes and bidding types.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

import org.json.JSONArray;

public class BiddingListParams extends BaseParams {

    public int pageNum;
    public int pageSize;
    public String appVersion;

    //状，0待竞价，1正在竞价,2竞价成功已下单,3流拍,4锁定,5待开拍,7设备已替换,8开拍中,9以历史报价为准,
    public JSONArray statusList;
    //竞拍类型,1:现场,2:预选,7:锁价,8:专场,9:省钱快报,10:科技洋淘房,11拍潮来 12 id：12  13 id：13
    public JSONArray bidTypes;
    public String timestamp;

}
