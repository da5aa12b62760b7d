package com.dh.auction.ui.video

import com.dh.auction.bean.video.GoodsDataBean

// Maps a goods item to its merchandise id for VideoActivity's startActivity
private object StartActivityMerchandiseIdOne : (GoodsDataBean) -> CharSequence {
    override fun invoke(it: GoodsDataBean): CharSequence {
        // A null merchandiseId becomes an empty string, so callers never receive null.
        return it.merchandiseId ?: ""
    }
}
