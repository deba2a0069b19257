/*
 * Request body carrying a serial number, secret, timestamp and sign, all nullable strings.
 */
package com.android.machine.smartbox.net.reqbody

data class DeviceInitReq(
    val serialNumber: String?,
    val secret: String?,
    val timestamp: String?,
    val sign: String?
)
