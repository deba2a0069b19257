/*
 * Report body tying an out_trade_no to a device, a goods id and a name.
 */
package com.android.machine.smartbox.net.reqbody

data class GoodsReportReq(
    val out_trade_no: String?,
    val deviceId: String?,
    val goodsId: Long?,
    val name: String?
)
