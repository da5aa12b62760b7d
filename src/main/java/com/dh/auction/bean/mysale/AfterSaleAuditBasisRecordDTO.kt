/*
 * Immutable audit record whose fields are all nullable except auditType, which must always be
 * supplied.
 */
package com.dh.auction.bean.mysale

data class AfterSaleAuditBasisRecordDTO(
  val gmtCreated: Long?,
  val explanation: String?,
  val mediaList: List<AfterSaleVideoDTOS>?,
  val auditType: Int
)
