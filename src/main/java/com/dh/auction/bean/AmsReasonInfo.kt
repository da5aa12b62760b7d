/*
 * Holds one after-sale reason record and derives display values from it: comma-joined reason text,
 * a flattened option list, and media items from both video sources. The list helpers return empty
 * results when their source lists are null, and the lookups by position return an empty string
 * when an index is out of range.
 */
package com.dh.auction.bean

import com.dh.auction.bean.mysale.AfterSaleVideoDTOS
import ams.ui.MediaAdapter
import app.util2.TextUtil

data class AmsReasonInfo(
    val afterSaleInformationReasonList: ArrayList<ReasonItemData>?,
    val id: Long?,
    val oldMerchandiseId: String?,
    val saleOrderNo: String?,
    val videoFile: String?,
    val phoneImages: String?,
    val extraExplain: String?,
    val gmtCreated: Long?,
    val gmtModify: Long?,
    val creator: String?,
    val modifier: String?,
    val afterSaleVideoDTOS: ArrayList<AfterSaleVideoDTOS>?,
    val makeUpDifferenceType: Int?,
    val makeUpDifferenceAmount: Long?,
    val number: Int?,
    val reasonType: Int?,
    val afterSaleType: Int?,
    val reasonFlag: Int?,
) {

    /**
     * Adds a comma only once desc already holds text, so reasons with descs A and B give "A,B".
     */
    fun getDesc(): String {
        var desc = ""
        afterSaleInformationReasonList?.forEach {
            if (desc.isNotEmpty()) {
                desc += ","
            }
            desc += it.desc
        }
        return desc
    }

    /**
     * Flattens reasons, then each reason's option items, then each item's options, in that order;
     * null lists at any level are skipped.
     */
    fun getAllOptionList(): ArrayList<OptionData> {
        val list=ArrayList<OptionData>()
        afterSaleInformationReasonList?.forEach {
            it.optionItemList?.forEach {
                it.optionList?.forEach {
                    list.add(it)
                }
            }
        }
        return list
    }

    // Collects the comma-separated video URLs followed by the uploaded video entries.
    fun getVideoList(): ArrayList<MediaAdapter.MediaItem> {
        val list = ArrayList<MediaAdapter.MediaItem>()
        if (!TextUtil.isBlankOrNullString(videoFile)) {
            // Trailing empty pieces are dropped, so "a.mp4,b.mp4," gives two items, each with an
            // empty preview image.
            videoFile!!.split(",".toRegex())
                .dropLastWhile { it.isEmpty() }
                .takeIf { it.isNotEmpty() }
                ?.forEach {
                    list.add(MediaAdapter.MediaItem().apply {
                        url = it
                        imageUrl = ""
                    })
                }
        }
        // Entries whose fileUrl fails the blank check are left out; pictureUrl becomes the preview
        // image.
        afterSaleVideoDTOS?.takeIf { it.size > 0 }?.forEach { it ->
            if (!TextUtil.isBlankOrNullString(it.fileUrl)) {
                list.add(MediaAdapter.MediaItem().apply {
                    url = it.fileUrl
                    imageUrl = it.pictureUrl
                })
            }

        }
        return list
    }

    /**
     * Position picks the reason, but the title always comes from that reason's first option item.
     */
    fun getOptionTitleForNoReason(position: Int): String {
        return afterSaleInformationReasonList?.getOrNull(position)?.optionItemList?.getOrNull(0)?.name ?: ""
    }

    /**
     * Unlike the title lookup, position here picks an option within the first reason's first item.
     */
    fun getOptionContentForNoReason(position: Int): String {
        return afterSaleInformationReasonList?.getOrNull(0)?.optionItemList?.getOrNull(0)?.optionList?.getOrNull(
            position
        )?.name ?: ""
    }

    /**
     * A null flag counts as false; only the value 1 returns true.
     */
    fun isReasonFlag(): Boolean {
        return reasonFlag != null && reasonFlag == 1
    }
}
