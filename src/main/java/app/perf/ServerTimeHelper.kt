package app.perf

import app.util2.LogUtil

/**
 * Load timing of the fixed-price activity pages (second-level, third-level and recommended
 * lists): when the page started, when its config and list requests went out and came back and
 * with which code. The filter-confirm event reports the page start and the time until the last
 * reply (getStartTime, getDuration).
 */
object ServerTimeHelper {

    private const val TAG = "ServerTimeHelper"

    private var startTime = 0L
    private var requestStartTime = 0L
    private var requestEndTime = 0L
    private var requestUrl = ""
    private var lastCode: String? = null
    private var configStatus: String? = null

    /** Marks the page start and forgets the previous page's marks. */
    @JvmStatic
    fun start() {
        startTime = System.currentTimeMillis()
        requestStartTime = 0L
        requestEndTime = 0L
        requestUrl = ""
        lastCode = null
        configStatus = null
    }

    @JvmStatic
    fun getStartTime(): Long = startTime

    /** From the page start to the last reply, or to now while none has come back. */
    @JvmStatic
    fun getDuration(): Long {
        if (startTime == 0L) return 0L
        val end = if (requestEndTime > 0L) requestEndTime else System.currentTimeMillis()
        return end - startTime
    }

    @JvmStatic
    fun recordRequestUrl(url: String?) {
        requestUrl = url ?: ""
    }

    @JvmStatic
    fun recordRequestStart() = markRequestStart()

    @JvmStatic
    fun recordLoadStart() = markRequestStart()

    @JvmStatic
    fun syncServerTime() = markRequestStart()

    @JvmStatic
    fun markRequestStart() {
        requestStartTime = System.currentTimeMillis()
    }

    @JvmStatic
    fun recordResponseCode(code: String?) = markRequestEnd(code)

    @JvmStatic
    fun recordListCode(code: String?) = markRequestEnd(code)

    @JvmStatic
    fun checkServerTime(code: String?) = markRequestEnd(code)

    @JvmStatic
    fun markRequestEnd(code: String?) {
        requestEndTime = System.currentTimeMillis()
        lastCode = code
        LogUtil.debug(TAG, "request $requestUrl = $code in ${requestEndTime - requestStartTime} ms")
    }

    @JvmStatic
    fun recordConfigStatus(status: String?) {
        configStatus = status
    }
}
