/*
 * Carries one record id with its result, status and timestamp, and has no ids array.
 */
package com.dh.auction.bean.params.discuss;

import com.dh.auction.bean.params.base.BaseParams;

//接受单个还盘和拒绝单个还盘 传参
public class DiscussExecuteSingle extends BaseParams {
    public int id;
    public int result;
    /**
     * Starts false, the same value Java gives an unset boolean field.
     */
    public boolean selectAll=false;
    public int status;
    public String timestamp;
}
