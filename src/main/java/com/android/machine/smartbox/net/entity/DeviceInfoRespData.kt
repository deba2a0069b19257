/*
 * Holds device info response fields, all nullable, so any absent value arrives as null.
 */
package com.android.machine.smartbox.net.entity

data class DeviceInfoRespData(
    val Bimage: String?,
    val DeviceType: String?,
    val JR: Boolean?,
    val cltQRCode: String?,
    val isShowQRCode: Boolean?,
    val isSuccess: Boolean?,
    val logo: String?,
    val message: String?
)
