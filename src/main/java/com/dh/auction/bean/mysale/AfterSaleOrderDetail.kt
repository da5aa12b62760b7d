/*
 * Groups one after-sale order's data, including the order, merchandise, customer address, old
 * merchandise and several record and information lists, into one immutable value.
 */
package com.dh.auction.bean.mysale

import com.dh.auction.bean.AmsReasonInfo

/**
 * Every property but overEndTimeFlag is nullable with no default, so callers pass each one and
 * must handle null; overEndTimeFlag defaults to false.
 */
data class AfterSaleOrderDetail(
    val afterSaleInformationDTOList: List< AfterSaleInformationDTO>?,
    val afterSaleMerchandiseDTO: AfterSaleMerchandiseDTO?,
    val afterSaleMerchandiseRecordDTOList: List<AfterSaleMerchandiseRecordDTO>?,
    val afterSaleOperationRecordDTOList: List<AfterSaleOperationRecordDTO>?,
    val afterSaleOrderDTO: AfterSaleOrderDTO?,
    val afterSaleOrderRecordDTOList: List<AfterSaleOrderRecordDTO>?,
    val afterSalePaymentFlowDTO: Any?,
    val customerAddress: CustomerAddress?,
    val detector: Any?,
    val oldMerchandise: OldMerchandise?,
    val sellerAfterSaleInformationDTOList: List< AfterSaleInformationDTO>?,
    val afterSaleAuditBasisRecordDTOList:List<AfterSaleAuditBasisRecordDTO>?,
    val overEndTimeFlag:Boolean = false,
    val afterSaleInformationEffective: AmsReasonInfo?,
    val scmOutAfterSaleInformationList:List<ScmOutAfterSaleInformation>?
)
