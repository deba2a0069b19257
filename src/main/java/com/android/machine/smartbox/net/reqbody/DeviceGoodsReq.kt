/*
 * Request body pairing a device id with a goods id, both nullable strings.
 */
package com.android.machine.smartbox.net.reqbody

data class DeviceGoodsReq(
    val deviceId: String?,
    val goodsId: String?
)
