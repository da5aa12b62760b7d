/*
 * Holds the activity number and timestamp for one activity's information page.
 */
package com.dh.auction.bean.params.bidding;

import com.dh.auction.bean.params.base.BaseParams;

//專場信息列表頁
public class SpaceInfoParams extends BaseParams {
    public long activitiesNo;
    public String timestamp;

}
