/*
 * One goods item with every field nullable; brand and id are Long, both prices Int.
 */
package com.android.machine.smartbox.net.entity

data class RecomdGoodsInfoBean(
    val brand: Long?,
    val id: Long?,
    val brief: String?,
    val cprice: Int?,
    val price: Int?,
    val name: String?,
    val num: Int?,
    val pic: String?,
    val unit: String?
)
