package app.util2

import org.json.JSONArray

/**
 * Written for the project from its callers (StepSensorTwoUtil's page-timing reports): the
 * "api_url_list" value of a report, the timed API paths as a JSON array, as the other timing
 * reporters (PaymentStats, BidTimingStats) build it; and an H5 address with the public parameters
 * (BuyModule's top-up page).
 */
class UrlUtil {
    companion object {
        /** An in-app H5 address with the public parameters the H5 pages read (PayParamsCreator). */
        fun appendCommonParams(url: String): String {
            return url + PayParamsCreator.toQueryString(PayParamsCreator.getPublicH5Object())
        }

        fun formatUrl(vararg paths: String): JSONArray {
            val urls = JSONArray()
            for (path in paths) {
                urls.put(path)
            }
            return urls
        }
    }
}
