/*
 * Order request body with device id, goods name and id, scribe text and an integer amount.
 */
package com.android.machine.smartbox.net.reqbody

data class OrderAndPayCodeReq(
    val deviceId: String?,
    val name: String?,
    val goodsId: Long?,
    val scribe: String?,
    val amount: Int?
)
