/*
 * Exposes the banners in data only when isSuccess() holds, and otherwise returns a new empty list,
 * so callers never receive null even when data is missing.
 */
package com.dh.auction.bean

import com.dh.auction.bean.home.NewHomeConfig

data class BannerConfig(val data: BannerData?) : BaseBean() {

    fun getBannerListForSensor(): ArrayList<NewHomeConfig.NewBannerBean> {
        return if (isSuccess()) {
            data?.getBannerListForSensor() ?: ArrayList()
        } else ArrayList()
    }

    fun getBannerStringList(): ArrayList<String> {
        return if (isSuccess()) {
            data?.getBannerStringList() ?: ArrayList()
        } else ArrayList()
    }
}
