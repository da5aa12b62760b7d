/*
 * Flattens the first or second tag line into one list of tags, copying each tag's searchTagId into
 * its id and giving the first tag of each group that group's name.
 */
package com.dh.auction.bean

import com.dh.auction.bean.home.ScreenHomeVir

data class SearchTagConfig(
    val lineList: ArrayList<TagLine>?
) {
    companion object
    {
        // Empty when lineList is null or empty; the returned tags are the input objects, so the
        // input changes too.
        fun getLineOneDataList(lineList: ArrayList<TagLine>?): ArrayList<ScreenHomeVir.ParamsTAG> {
            val list = ArrayList<ScreenHomeVir.ParamsTAG>()
            lineList?.let {
                it.firstOrNull()?.groupList?.forEach{ group ->
                    group.searchTagList?.forEachIndexed { index, paramsTAG ->
                        paramsTAG.id = paramsTAG.searchTagId
                        // A group A, B, C labels only A with the group name.
                        if (index == 0) {
                            paramsTAG.lineName = group.name
                        }
                        list.add(paramsTAG)
                    }

                }
            }
            return list
        }
        fun getLineTwoDataList(lineList: ArrayList<TagLine>?): ArrayList<ScreenHomeVir.ParamsTAG> {
            val list = ArrayList<ScreenHomeVir.ParamsTAG>()
            lineList?.let {
                // Index 1, so a single-line config yields an empty list.
                it.getOrNull(1)?.groupList?.forEach{ group ->
                    group.searchTagList?.forEachIndexed { index, paramsTAG ->
                        paramsTAG.id = paramsTAG.searchTagId
                        if (index == 0) {
                            paramsTAG.lineName = group.name
                        }
                        list.add(paramsTAG)
                    }
                }
            }
            return list
        }
    }
}
