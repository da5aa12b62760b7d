/*
 * Holds a title, content and time as plain public strings with no logic.
 */
package com.dh.auction.bean;

//显示列表的数据实体
public class ListData {
    public String title;
    public String content;
    public String time;
}
