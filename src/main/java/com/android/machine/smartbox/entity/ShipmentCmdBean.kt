package com.android.machine.smartbox.entity

/**
 * desc   : shipment cmd real data
 */
data class ShipmentCmdBean(
        val channel: Int, // 货道
        val code: String?, // 商品码
        val name: String?, // 商品名称
        val tradeNo: String? // 订单编号
)
