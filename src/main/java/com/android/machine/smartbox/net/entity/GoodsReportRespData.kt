/*
 * Pairs a goods id with its sold amount; either may be null.
 */
package com.android.machine.smartbox.net.entity

data class GoodsReportRespData(
    val soldAmount: Int?,
    val goodsId: Long?
)
