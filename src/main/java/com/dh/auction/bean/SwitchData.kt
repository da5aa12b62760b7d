/*
 * Holds a nullable recordedScreenCheckEnable flag and a nullable deviceCheckConfig.
 */
package com.dh.auction.bean

data class SwitchData(
    val recordedScreenCheckEnable: Boolean?,
    val deviceCheckConfig: CheckConfig?
)
