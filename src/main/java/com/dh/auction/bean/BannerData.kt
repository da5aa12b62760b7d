/*
 * Turns the response's banner sources into a banner list and a list of image strings; BannerConfig
 * calls both after its success check, and each call builds new lists.
 */
package com.dh.auction.bean

import com.dh.auction.bean.home.NewHomeConfig
import app.util2.LogUtil

data class BannerData(
    val log_id: String?,
    val section_id: String?,
    val total_count: Int?,
    val useSensors: Boolean?,
    val items: ArrayList<SensorsBannerData.Item>?,
    val bannerList: ArrayList<NewHomeConfig.NewBannerBean>?
) {

    // Banners come from the sensor items when useSensors is set, otherwise from bannerList
    fun getBannerListForSensor(): ArrayList<NewHomeConfig.NewBannerBean> {
        val list = ArrayList<NewHomeConfig.NewBannerBean>()
        // Only an explicit true picks sensor items; null or false falls back to bannerList.
        if (useSensors == true) {
            items?.forEach {
                // Items without a banner are skipped, so the result can be shorter than items.
                it.banner?.let { bannerBean -> list.add(bannerBean) }
            }
        } else {
            list.addAll(bannerList ?: ArrayList())
        }
        LogUtil.debug("BannerConfig", "getBannerListForSensor = ${list.size}")
        return list
    }

    fun getBannerStringList(): ArrayList<String> {
        val list = ArrayList<String>()
        getBannerListForSensor().forEach {
            LogUtil.debug("BannerConfig", "getBannerStringList = ${it.image}")
            // Null or empty images are dropped, so three banners with one blank image yield two
            // strings.
            if (!it.image.isNullOrEmpty()) {
                list.add(it.image)
            }
        }
        return list
    }
}
