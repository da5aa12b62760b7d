/*
 * Turns a nullable list of option groups into property entries, one per group, each holding the
 * group name and its options copied as id and name pairs.
 */
package com.dh.auction.bean

import com.dh.auction.bean.home.PropertyListBean

data class PropertyParamsData(val data: ArrayList<OutData>?) : BaseBean() {

    fun getPropertyDataList(): ArrayList<PropertyListBean.DataDTO> {
        val dataList = ArrayList<PropertyListBean.DataDTO>()
        // A null list gives an empty result, never null.
        if (null != data) {
            data.forEach { outData ->
                val data = PropertyListBean.DataDTO()
                data.itemName = outData.name
                data.attributeOptionList = ArrayList<PropertyListBean.DataDTO.AttributeOptionListDTO>()
                // A group with a null option list still gets an entry, with an empty option list.
                outData.optionList?.forEach {
                    data.attributeOptionList.add(PropertyListBean.DataDTO.AttributeOptionListDTO().apply {
                        // A missing option id becomes 0.
                        optionId = it.id ?: 0
                        optionName = it.name
                    })
                }
                dataList.add(data)
            }
        }
        return dataList
    }
}
