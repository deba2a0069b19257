/*
 * Request body with the nullable code, out_trade_no, SellDate and SellState values.
 */
package com.android.machine.smartbox.net.reqbody

data class OrderStatusUpdateReq(
    val code: Int?,
    val out_trade_no : String?,
    val SellDate : String?,
    val SellState : String?
)
