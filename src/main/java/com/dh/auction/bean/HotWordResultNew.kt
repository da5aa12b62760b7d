/*
 * Turns a response's hot word list into search config words or plain strings.
 */
package com.dh.auction.bean

data class HotWordResultNew(
    val data: ArrayList<HotWordModel>?
) : BaseBean() {

    /**
     * Returns an empty wrapper when data is null or empty; otherwise every model is passed on.
     */
    fun changeHotWordList(): SearchConfigWordData {
        val configWordData = SearchConfigWordData(ArrayList())
        if (data.isNullOrEmpty()) {
            return configWordData
        }
        for (hotWord in data) {
            configWordData.items?.add(SearchConfigWord(hotWord.model))
        }
        return configWordData
    }

    /**
     * Skips null models and builds a fresh list on each access.
     */
    val stringDataList: ArrayList<String>
        get() {
        val stringData = ArrayList<String>()
        data?.forEach {
            it.model?.let { str -> stringData.add(str) }
        }
        return stringData
    }

}
