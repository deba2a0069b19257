/*
 * Trade number plus goods lines, each giving channel, id and num.
 */
package com.android.machine.smartbox.net.entity

data class PickingCodeRespData(
    val tradeNo: String?,
    val goods: List<GoodsBean>?
){
    data class GoodsBean(val channel: Int?, val id: Long?, val num: Int?)//id货道对应的商品id
}
