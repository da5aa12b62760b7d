/*
 * Holds an image url, a size and a load-finished flag.
 */
package com.dh.auction.bean

data class PicSizeBean(var url: String?, var size: Long) {

    /**
     * Declared outside the constructor, so the data-class equals and copy ignore it.
     */
    var isLoadFinish = true

}
