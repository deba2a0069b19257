package com.android.machine.smartbox.entity

/**
 * desc   : MessageEvent
 */
data class MessageEvent(
        val type: Int,
        val message: String,
        val channel: Int = -1,
        val outNo: String? = null,
        val data: MutableList<ShipmentCmd.ShipmentCmdBean>? = null
)
