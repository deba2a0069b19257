/*
 * Holds one goods item's details, all nullable; both prices are typed Number, so integer and
 * fractional values both fit.
 */
package com.android.machine.smartbox.net.entity

data class GoodsInfoRespData(
    val categoryId: Long?,
    val goodsId: Long?,
    val cName: String?,
    val eName: String?,
    val image: String?,
    val video: String?,
    val desc: String?,
    val orgPrice: Number?,
    val nowPrice: Number?,
    val discount: Int?,
    val valid: Boolean?,
    val remainder: Int?,
    val unit: String?,
    val label: String?,
    val QRCode: String?,
    val remark: String?
)
