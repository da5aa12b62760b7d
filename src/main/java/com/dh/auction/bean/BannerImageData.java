/*
 * Plain holder for one carousel image entry; every field is public and there is no behavior.
 */
package com.dh.auction.bean;

//图片轮播实体
public class BannerImageData {
    public String channelId;
    public String name;
    public int type;
    public String image;
    public String url;
    public int id;
    public String imageId;
    public int sequenceNumber;

}
