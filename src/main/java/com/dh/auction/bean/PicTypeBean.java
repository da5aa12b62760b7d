/*
 * Photo type and title, with pictureIndex at -1 until assigned.
 */
package com.dh.auction.bean;

public class PicTypeBean {

    public int type = 0;
    public String titleName = "";
    public int pictureIndex = -1;

}
