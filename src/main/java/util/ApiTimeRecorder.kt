package util

import app.util2.LogUtil
import app.util2.SensorsUtils
import org.json.JSONObject

/**
 * Written for the project from its callers (the after-sale commit screen): records the times of
 * one API call (click, request start, end, failure), its path and its result, and report() sends
 * them as one analytics event. The values stay until they are set again.
 */
class ApiTimeRecorder {

    companion object {
        private const val TAG = "ApiTimeRecorder"

        var clickTime: Long = 0
        var startTime: Long = 0
        var endTime: Long = 0
        var failTime: Long = 0
        var apiPath: String = ""
        var result: String = ""

        fun report() {
            try {
                val data = JSONObject()
                data.put("api_url", apiPath)
                data.put("click_time", clickTime)
                data.put("start_time", startTime)
                data.put("end_time", endTime)
                data.put("fail_time", failTime)
                data.put("api_load_duration", endTime - startTime)
                data.put("result", result)
                LogUtil.debug(TAG, "report = $data")
                SensorsUtils.trackEventWithProperties("B2B_APP_ApiTime", data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
