/*
 * Holds a command string and an optional list of shipment entries.
 */
package com.android.machine.smartbox.entity

/**
 * desc   : ShipmentCmd
 */
data class ShipmentCmd(
        val cmd: String? = "",
        val data: List<ShipmentCmdBean>? = null
) {
    /**
     * Channel defaults to -1 and the text fields to empty strings.
     */
    data class ShipmentCmdBean(
            val channel: Int = -1, // 货道
            val code: String? = "", // 商品码
            val name: String? = "", // 商品名称
            val tradeNo: String? = "" // 订单编号
    )
}
