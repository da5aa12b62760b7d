/*
 * Activity, built on AuctionAc, that opens with the filters picked on the search screen. Those
 * filters come from a SearchDataVM obtained through the application context, so both screens read
 * the same ToSearchDetailParams. onBiddingChanged copies them into the inherited filter state:
 * brandWithModels, recordIds, positions and selectedPosition. buildEntranceJson turns them into
 * the request body. With no params, the body holds the entrance id or jumpParam instead.
 */
package com.dh.auction.ui.auctioncenter.lan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.util2.LogUtil
import com.dh.auction.base.BaseApplication
import com.dh.auction.bean.home.BrandWithModel
import com.dh.auction.bean.search.ToSearchDetailParams
import com.dh.auction.ui.activity.search.SearchDataVM
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AuctionSearchAc : AuctionAc() {

    companion object {
        /**
         * A null id still goes in as an extra, and getEntranceIdByIntent then reads it as its
         * default of 0.
         */
        fun start(context: Context, id: Int?) {
            Intent(context, AuctionSearchAc::class.java).apply {
                putExtra("area_id_for_search", id)
                putExtra("key_intent_view_path", "找货")
            }.also {
                context.startActivity(it)
            }
        }
    }

    /**
     * Loaded on the first onBiddingChanged and not reloaded while non-null.
     */
    private var toSearchDetailParams: ToSearchDetailParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBiddingChanged()
    }

    override fun getEntranceIdByIntent(): Int {
        return intent.getIntExtra("area_id_for_search", 0).apply {
            LogUtil.debug("AuctionSearchAc", "getEntranceIdByIntent = $this")
        }
    }

    /**
     * Reads the params from the view model on each call rather than from the cached field. Without
     * params, an id of 0 or less sends jumpParam instead of id.
     */
    override fun buildEntranceJson(id: Int, jumpParam: String?): JSONObject {
        val params = (BaseApplication.getAppContext() as BaseApplication).let {
            ViewModelProvider(it).get(SearchDataVM::class.java)
        }.getToSearchDetailParams()
        return if (params != null) {
            buildSearchJson(params)
        } else {
            JSONObject().apply {
                if(id > 0) {
                    put("id", id)
                }else{
                    put("jumpParam", jumpParam)
                }
            }
        }
    }

    override fun onBiddingChanged() {
        if (toSearchDetailParams == null) {
            toSearchDetailParams = (BaseApplication.getAppContext() as BaseApplication).let {
                ViewModelProvider(it).get(SearchDataVM::class.java)
            }.getToSearchDetailParams()
        }
        // The addAll calls below append rather than replace, so this reset runs before refilling.
        clearParamsData()
        toSearchDetailParams?.also { searchParams ->
            updateBidPending(true)
            fillBrandList(searchParams.brandList)
            searchParams.evaluationLevelList.also {
                recordIds.addAll(it)
            }
            searchParams.qualityList.also {
                positions.addAll(it)
            }
            // selectedPosition takes the category id from the search params.
            selectedPosition = searchParams.categoryId
        }
    }

    private fun buildSearchJson(searchParams: ToSearchDetailParams): JSONObject {
        return JSONObject().apply {
            // The id comes from the intent again here, not from buildEntranceJson's id argument.
            put("id",getEntranceIdByIntent())
            try {
                // Always false, because the chosen levels are listed explicitly in
                // evaluationLevelList.
                put("levelSelectAll", false)
                put("evaluationLevelList", JSONArray().apply {
                    searchParams.evaluationLevelList.forEach {
                        put(it)
                    }
                })
                put("finenessCodeList", JSONArray().apply {
                    searchParams.qualityList.forEach {
                        // Quality codes are sent as ints.
                        put(it.toInt())
                    }
                })
                put("appHomeModelSearchDTOS", JSONArray().apply {
                    searchParams.brandList.forEach {
                        put(JSONObject().apply {
                            put("brandId", it.brandId)
                            put("categoryId", searchParams.categoryId)
                            put("productSelectAll", it.checkAllMode)
                            // In check-all mode the model ids are exclusions and go under
                            // removerProductIdList; otherwise they are the chosen models under
                            // productIdList. For example, checkAllMode true with models [12] sends
                            // removerProductIdList [12].
                            JSONArray().also { arr ->
                                it.modelList.forEach { bean ->
                                    arr.put(bean.modelId)
                                }
                            }.also { arr ->
                                if (it.checkAllMode) put("removerProductIdList", arr)
                                else put("productIdList", arr)
                            }
                        })
                    }
                })
            }catch (e: JSONException){e.printStackTrace()}
        }
    }

    /**
     * Rebuilds brandWithModels from scratch. Brand and model ids are converted to Long, and every
     * model arrives marked checked, since only selected models are in the search params.
     */
    private fun fillBrandList(brandList: List<ToSearchDetailParams.BrandData>) {
        brandWithModels.clear()
        brandList.forEach {
            brandWithModels.add(BrandWithModel().apply {
                brandId = it.brandId.toLong()
                brand = it.brand
                checkAllMode = it.checkAllMode
                it.modelList.forEach {
                    this.mModelList.add(BrandWithModel.ModelBean().apply {
                        model = it.model
                        modelId = it.modelId.toLong()
                        isChecked = true
                    })
                }
            })
        }
    }

}
