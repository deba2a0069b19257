/*
 * Holds a media list and a media type; every field except mediaList may be null.
 */
package com.android.machine.smartbox.net.entity

data class AdsInfoBean(
    val mediaList: List<MediaBean>,
    val mediaType: Int?,
) {
    data class MediaBean(
        val advtype: Int?,
        val goodsId: String?,
        val id: Long?,
        val url: String?,
    )
}
