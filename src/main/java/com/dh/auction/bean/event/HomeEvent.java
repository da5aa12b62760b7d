/*
 * Carries a home event type, a urlOrNum string that starts empty and a subBizId that starts null;
 * toString quotes both strings.
 */
package com.dh.auction.bean.event;

/**
 * 首页事件
 */
public class HomeEvent {

    public int type;

    public String urlOrNum = "";

    public String subBizId;

    @Override
    public String toString() {
        return "HomeEvent{" +
                "type=" + type +
                ", urlOrNum='" + urlOrNum + '\'' +
                ", subBizId='" + subBizId + '\'' +
                '}';
    }
}
