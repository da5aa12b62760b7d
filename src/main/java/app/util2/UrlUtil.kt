package app.util2

import org.json.JSONArray

/**
 * Written for the project from its callers (StepSensorTwoUtil's page-timing reports): the
 * "api_url_list" value of a report, the timed API paths as a JSON array, as the other timing
 * reporters (PaymentStats, BidTimingStats) build it.
 */
class UrlUtil {
    companion object {
        fun formatUrl(vararg paths: String): JSONArray {
            val urls = JSONArray()
            for (path in paths) {
                urls.put(path)
            }
            return urls
        }
    }
}
