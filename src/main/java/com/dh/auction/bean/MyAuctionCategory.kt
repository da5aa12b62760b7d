/*
 * Models a nested filter tree: virtual categories hold categories, categories hold brands, and
 * brands hold models. Evaluation-level and fineness lists appear both at the top level and on each
 * category.
 */
package com.dh.auction.bean

import com.dh.auction.bean.home.ScreenBrandForSearch

data class MyAuctionCategory(
    val virtualCategoryList: List<VirtualCategory>?,
    val evaluationLevelList: List<String>?,
    val finenessList: List<ScreenBrandForSearch.Level>?
) {

    data class VirtualCategory(
        val categoryList: List<Category>?,
        val id: Int?,
        val index: Int?,
        val name: String?
    )

    data class Category(
        val brandList: List<Brand>?,
        val category: String?,
        val categoryId: Int?,
        val evaluationLevelList: List<String>?,
        val priority: String?,
        val finenessList: List<ScreenBrandForSearch.Level>?
    )

    /**
     * Nothing here keeps curSelectedNum in step with the models' isSelected flags, so callers must
     * update both.
     */
    data class Brand(
        val brand: String?,
        val brandId: Int?,
        val modelList: List<Model>?,
        var curSelectedNum: Int = 0 //当前选中型号的数量
    )

    data class Model(
        val model: String?,
        val modelId: Int?,
        var isSelected: Boolean = false //型号是否选中
    )

}
