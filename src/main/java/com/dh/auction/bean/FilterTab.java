/*
 * One filter tag: its text, an integer type and a selected flag.
 */
package com.dh.auction.bean;

/** 筛选的tag
 */
public class FilterTab {
    public boolean isSelect;
    public String content;
    public int type;

}
