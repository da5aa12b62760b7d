/*
 * Holds one customer address record as an immutable value, with equality, hashing, toString and
 * copy generated over every constructor property.
 */
package com.dh.auction.bean.mysale

/**
 * Every property is nullable. Only the province, city, county, container, storehouse and user
 * name, phone and return address fields are typed String?. The rest are Any?, so they accept any
 * type and need a type check or cast before use.
 */
data class CustomerAddress(
    val additionalBarcodeList: Any?,
    val asc: Any?,
    val brandName: Any?,
    val city: String?,
    val containerCell: Any?,
    val containerCode: String?,
    val county: String?,
    val customerService: Any?,
    val customerServiceRemark: Any?,
    val endTime: Any?,
    val gmtCreated: Any?,
    val gmtModify: Any?,
    val goodsCode: Any?,
    val goodsStatus: Any?,
    val hasDeliver: Any?,
    val id: Any?,
    val imeiNum: Any?,
    val level: Any?,
    val modifier: Any?,
    val operatorId: Any?,
    val orderBy: Any?,
    val orderNumber: Any?,
    val pageNum: Any?,
    val pageSize: Any?,
    val productName: Any?,
    val province: String?,
    val reasonsForReturn: Any?,
    val remark: Any?,
    val returnGoodsBatchNumber: Any?,
    val returnListId: Any?,
    val returnSource: Any?,
    val specialRemark: Any?,
    val startTime: Any?,
    val storehouseCell: Any?,
    val storehouseCode: String?,
    val unlockResult: Any?,
    val updateMode: Any?,
    val userName: String?,
    val userPhone: String?,
    val userReturnAddr: String?,
    val warehouseStation: Any?,
    val warehouseStations: Any?
)
