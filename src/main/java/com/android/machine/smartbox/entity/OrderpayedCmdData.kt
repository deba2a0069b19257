package com.android.machine.smartbox.entity

/**
 * desc   : orderpayed cmd real data
 */
data class OrderpayedCmdData(
        val tradeNo: String
)
