package com.dh.auction.bean.search

/**
 * 从品牌+型号搜索回传的参数
 */
data class ToSearchDetailParams(
        var categoryId: Int,
        val evaluationLevelList: MutableList<String> = mutableListOf(),
        val qualityList: MutableList<Int> = mutableListOf(),
        val brandList: MutableList<BrandData> = mutableListOf()
) {

    /**
     * 品牌
     */
    data class BrandData(
            var brandId: Int,
            var brand: String,
            var checkAllMode:Boolean,
            val modelList: MutableList<ModelData> = mutableListOf()
    )

    /**
     * 型号
     */
    data class ModelData(
            var modelId: Int,
            var model: String
    )
}
