/*
 * Wraps nullable article content and returns it with paragraph tags stripped.
 */
package com.dh.auction.bean

data class TipArticle(
    val content: String?
) {

    /**
     * Returns "" unless itemId is above 0 and content is non-null, so "<p>Hi</p>" becomes "Hi"
     * while "<p class=x>" stays.
     */
    fun getContentFilter(itemId: Long?): String {

        if (itemId != null && itemId > 0 && content != null) {
            var newString = content?.replace("<p>", "")
            newString = newString?.replace("</p>", "")
            return newString?:""
        }
        return ""
    }
}
