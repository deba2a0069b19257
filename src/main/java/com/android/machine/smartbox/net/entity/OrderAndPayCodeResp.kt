/*
 * Parsed reply carrying a status code and a list of channel entries.
 */
package com.android.machine.smartbox.net.entity

import com.android.machine.smartbox.base.SUCCESS_CODE

data class OrderAndPayCodeResp(
    val code: Int?,
    val data: List<PayChannelBean>?
) {
    data class PayChannelBean(
        val channel: String?,
        val out_trade_no: String?,
        val name: String?,
        val url: String?
    )

    /**
     * Fails when code is null or differs from SUCCESS_CODE.
     */
    fun isSuccess() = code != null && code == SUCCESS_CODE
}
