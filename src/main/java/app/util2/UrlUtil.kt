package app.util2

import org.json.JSONArray

/**
 * Builds the "api_url_list" value of the timing events: the API path a step called, as a list.
 */
class UrlUtil {
    companion object {
        fun formatUrl(path: String): JSONArray {
            val urls = JSONArray()
            urls.put(path)
            return urls
        }
    }
}
