/*
 * Pairs a model name, id and priority with a mutable selection flag and an optional ActivityRemind
 * config.
 */
package com.dh.auction.bean.search

import com.dh.auction.bean.ActivityRemind

data class Model(val model: String?, val modelId: Int?, val priority: Int?, var isSelected: Boolean = false, var operationConfig: ActivityRemind? = null)
