package com.dh.auction.bean

/**
 * 是否开启各选项的开关
 */
data class CheckConfig(
    val developerOptionsEnable: Boolean?,
    val usbDebugEnable: Boolean?,
    val wirelessDetectEnable: Boolean?,
    val screenStateEnable: Boolean?,
    val auxiliaryDisplayEnable: Boolean?,
    val rootStatusEnable: Boolean?,
    val bootloaderStatusEnable: Boolean?,
    val proxyVpnEnable: Boolean?,
    val antiScreenCaptureEnable: Boolean?,
)
