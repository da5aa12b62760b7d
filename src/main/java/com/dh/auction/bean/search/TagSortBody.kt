/*
 * Pairs a non-null integer id with a non-null integer index.
 */
package com.dh.auction.bean.search

data class TagSortBody(val id:Int,val index:Int)
