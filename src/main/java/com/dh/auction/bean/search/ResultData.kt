/*
 * Extends BaseBean with a nullable SearchRelativeKeyWordInfo payload under data.
 */
package com.dh.auction.bean.search

import com.dh.auction.bean.BaseBean

data class ResultData(
    val data: SearchRelativeKeyWordInfo?
) : BaseBean()
