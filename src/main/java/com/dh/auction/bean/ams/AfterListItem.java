/*
 * Holds one after-sale record with its videos, images, explanation and price-difference values.
 * getVideoList merges two video sources into MediaAdapter items for display. toString gives a
 * readable dump of the main text and time fields.
 */
package com.dh.auction.bean.ams;

import com.dh.auction.bean.mysale.AfterSaleVideoDTOS;

import java.util.ArrayList;
import java.util.List;

import ams.ui.MediaAdapter;

import app.util2.TextUtil;

public class AfterListItem {
    public long id;

    public String oldMerchandiseId;

    public String saleOrderNo;

    //多个视频地址以逗号分隔
    public String videoFile;

    public String phoneImages;

    public String extraExplain;

    public long makeUpDifferenceAmount;

    public int makeUpDifferenceType;

    public long number;

    public long gmtCreated;

    public long gmtModify;

    public String creator;

    public String modifier;

    public List<AfterSaleVideoDTOS> afterSaleVideoDTOS;

    /**
     * Leaves out the make-up difference fields and afterSaleVideoDTOS.
     */
    @Override
    public String toString() {
        return "AfterListItem{" +
                "id=" + id +
                ", oldMerchandiseId='" + oldMerchandiseId + '\'' +
                ", saleOrderNo='" + saleOrderNo + '\'' +
                ", videoFile='" + videoFile + '\'' +
                ", phoneImages='" + phoneImages + '\'' +
                ", extraExplain='" + extraExplain + '\'' +
                ", number=" + number +
                ", gmtCreated=" + gmtCreated +
                ", gmtModify=" + gmtModify +
                ", creator='" + creator + '\'' +
                ", modifier='" + modifier + '\'' +
                '}';
    }

    /**
     * Builds a fresh list on each call. It first adds one item per comma-separated piece of
     * videoFile, each with an empty imageUrl, then one item per DTO whose fileUrl is not blank,
     * using its pictureUrl as imageUrl. For example, videoFile "a.mp4,b.mp4" plus one DTO with a
     * file URL give three items in that order. When both sources are empty it returns an empty
     * list, never null.
     */
    public ArrayList<MediaAdapter.MediaItem> getVideoList() {
        ArrayList<MediaAdapter.MediaItem> videoList = new ArrayList<>();
        if (!TextUtil.isBlankOrNullString(videoFile)) {
            // Pieces are not trimmed, and an empty piece between two commas still becomes an item
            // with an empty url.
            String[] videoStrings = videoFile.split(",");
            if (videoStrings.length > 0) {
                for (String url : videoStrings) {
                    MediaAdapter.MediaItem mediaItem = new MediaAdapter.MediaItem();
                    mediaItem.url = url;
                    mediaItem.imageUrl = "";
                    videoList.add(mediaItem);
                }
            }
        }
        if (afterSaleVideoDTOS!=null&&afterSaleVideoDTOS.size()>0){
            for (int i = 0; i < afterSaleVideoDTOS.size(); i++) {
                if (!TextUtil.isBlankOrNullString(afterSaleVideoDTOS.get(i).getFileUrl())){
                    MediaAdapter.MediaItem mediaItem = new MediaAdapter.MediaItem();
                    mediaItem.url = afterSaleVideoDTOS.get(i).getFileUrl();
                    mediaItem.imageUrl =  afterSaleVideoDTOS.get(i).getPictureUrl();
                    videoList.add(mediaItem);
                }
            }
        }
        return videoList;
    }

}
