/*
 * Pairs a nullable list of Option entries with a nullable list of Standard entries.
 */
package com.dh.auction.bean.mysale

import com.dh.auction.bean.mysale.Standard

data class PictureUploadOption(
    val optionList: List<Option>?,
    val standardList: List<Standard>?

)
