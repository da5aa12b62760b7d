/*
 * Carries recommended banner items with their strategy and timing fields, plus a plain bannerList
 * and a useSensors flag; useSensors and bannerList are the only non-nullable fields.
 */
package com.dh.auction.bean

import com.dh.auction.bean.home.NewHomeConfig

data class SensorsBannerData(
    val items: List<Item>?,
    val log_id: String?,
    val section_id: String?,
    val total_count: Int?,
    val useSensors: Boolean,
    val bannerList: List<NewHomeConfig.NewBannerBean>
){
    data class Item(
        val banner: NewHomeConfig.NewBannerBean?,
        val experiment_name: String?,
        val offline_time: Long?,
        val online_time: Long?,
        val origin_id: String?,
        val priority: Long?,
        val rec_banner_id: String?,
        val rec_frame_site: Long?,
        val strategy_id: String?,
        val strategy_name: String?,
        val strategy_type: String?
    )
}
