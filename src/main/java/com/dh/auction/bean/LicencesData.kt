/*
 * Holds five nullable strings for a licence: credit code, unit name, legal person, address and
 * type.
 */
package com.dh.auction.bean

data class LicencesData(

    val socialCreditCode: String?,
    val unitName: String?,
    val legalPerson: String?,
    val address: String?,
    val type: String?

)
