/*
 * One progress entry: who acted, what was recorded, and when.
 */
package com.dh.auction.bean.ams.second;

public class CancelPayProgressItem {

    public String operator;

    public String record;

    public long operationTime;
}
