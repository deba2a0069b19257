/*
 * Record of an order's trade number, numeric state and channel, all nullable.
 */
package com.android.machine.smartbox.net.entity

data class OrderStatusRespData(
    val tradeNo: String?,
    val trade_state: Int?,
    val channel: String?
)
