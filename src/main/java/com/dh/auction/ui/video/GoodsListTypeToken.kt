package com.dh.auction.ui.video

import com.dh.auction.bean.video.GoodsDataBean
import com.google.gson.reflect.TypeToken

// Gson type of the goods list parsed in VideoActivity's setCallBackListener
class GoodsListTypeToken : TypeToken<List<GoodsDataBean?>>()
