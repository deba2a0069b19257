/*
 * Request body holding just a device id, declared non-null.
 */
package com.android.machine.smartbox.net.reqbody

data class DeviceInfoReq(
    val deviceId: String
)
