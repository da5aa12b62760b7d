package com.dh.auction.bean.mysale

/**
 * 商品检测信息DTO
 * @param asc 排序方式
 * @param additionalDesc 加价幅度
 * @param additionalDescS 加价幅度（多选）
 * @param brand 品牌名称
 * @param brandId 品牌id
 * @param category 品类
 * @param categoryId 品类Id
 * @param companyId 公司ID
 * @param defectiveItem 瑕疵子项
 * @param defectiveItemS 瑕疵子项（多选）
 * @param evaluationLevel 评估等级
 * @param gmtCreated 创建时间
 * @param gmtCreatedBegin 创建时间起始
 * @param gmtModify 更新时间
 * @param id id
 * @param ids id列表
 * @param inspectionId 检测id
 * @param merchandiseId 商品id
 * @param merchandiseIds 商品id列表
 * @param model 型号
 * @param modelId 型号id
 * @param normalItem 正常子项
 * @param normalItemS 正常子项（多选）
 * @param orderBy 排序字段
 * @param pageNum 分页号码
 * @param pageSize 每页显示条数
 * @param remark 备注
 * @param skuDesc 机况描述
 * @param skuDescS 机况描述（多选）
 * @param skuId sku_id
 * @param specUnableDetectIds 无法检测项
 */
data class MerchandiseDetectionInformationDTO(
    val additionalDesc: Any?,
    val additionalDescS: Any?,
    val asc: Any?,
    val brand: String?,
    val brandId: Int?,
    val category: String?,
    val categoryId: Int?,
    val companyId: Any?,
    val defectiveItem: String?,
    val defectiveItemS: Any?,
    val detectionLine: Any?,
    val evaluationLevel: String?,
    val gmtCreated: Long?,
    val gmtCreatedBegin: Any?,
    val gmtModify: Long?,
    val id: Int?,
    val ids: Any?,
    val inspectionId: Int?,
    val merchandiseId: String?,
    val merchandiseIds: Any?,
    val model: String?,
    val modelId: Int?,
    val normalItem: String?,
    val normalItemS: Any?,
    val orderBy: Any?,
    val pageNum: Any?,
    val pageSize: Any?,
    val remark: String?,
    val skuDesc: String?,
    val skuDescS: Any?,
    val skuId: Int?,
    val specUnableDetectIds: String?
)
