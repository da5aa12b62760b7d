/*
 * Stores the words as one JSON array string under KEY; every read parses it anew, and every change
 * rewrites it whole.
 */
package app.util2

import org.json.JSONArray

/**
 * The user's recent search words, newest first, at most MAX_SIZE, kept in SharedPrefs so they
 * survive restarts. A word searched again moves to the front.
 */
object SearchHistory {

    private const val KEY = "key_search_history_words"
    private const val MAX_SIZE = 10

    val history: List<String>
        get() {
            val list = ArrayList<String>()
            // A parse failure keeps the words read before it, possibly none, rather than throwing.
            try {
                val saved = SharedPrefs.getString(KEY)
                if (!TextUtil.isBlankOrNullString(saved)) {
                    val array = JSONArray(saved)
                    for (i in 0 until array.length()) {
                        list.add(array.getString(i))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return list
        }

    private fun save(list: List<String>) {
        SharedPrefs.putString(KEY, JSONArray(list).toString())
    }

    fun addHistory(word: String?) {
        // The word is trimmed first, so " phone " and "phone" are one entry; null or blank input
        // leaves the history unchanged.
        val keyword = word?.trim() ?: return
        if (keyword.isEmpty()) return
        val list = ArrayList(history)
        // Removing first moves a repeated word to the front without a duplicate: with [a, b, c],
        // adding b gives [b, a, c].
        list.remove(keyword)
        list.add(0, keyword)
        // Only a new word can push the list past MAX_SIZE. The last, oldest word is dropped, so
        // ten words plus a new one leave the newest ten.
        while (list.size > MAX_SIZE) {
            list.removeAt(list.size - 1)
        }
        save(list)
    }

    fun add(word: String?) = addHistory(word)

    fun clearHistory() {
        save(emptyList())
    }

    fun clear() = clearHistory()

    fun clearFixedPriceHistory() = clearHistory()
}
