/*
 * Request body naming one order by its non-null out_trade_no.
 */
package com.android.machine.smartbox.net.reqbody

data class OrderStatusReq(
    val out_trade_no: String
)
