/*
 * Request body pairing a device id with a media id and a times count.
 */
package com.android.machine.smartbox.net.reqbody

data class AdsReportReq(
    val deviceId: String?,
    val mediaId: Int?,
    val times: Int?
)
