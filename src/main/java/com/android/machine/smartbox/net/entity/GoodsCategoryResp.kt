/*
 * Response body for a goods-category request: a nullable status code plus nullable categories,
 * each of which carries its own nullable list of goods.
 */
package com.android.machine.smartbox.net.entity

import com.android.machine.smartbox.base.SUCCESS_CODE

data class GoodsCategoryResp(
    val code: Int?,
    val data: List<CategoryBean>?
) {
    /**
     * A null code counts as failure; otherwise success means the code equals SUCCESS_CODE exactly.
     */
    fun isSuccess(): Boolean {
        code?.let {
            return it == SUCCESS_CODE
        }
        return false
    }

    data class CategoryBean(
        val desc: String?,
        val icon: String?,
        val id: Long?,
        val name: String?,
        val pic: String?,
        val goods: List<GoodsBean>?
    )

    /**
     * num is the only mutable field and defaults to 0 when not given, so a count can be set on the
     * bean later.
     */
    data class GoodsBean(
        val brand: Long?,
        val brief: String?,
        val cprice: Int?,
        val gallery: String?,
        val id: Long?,
        val name: String?,
        var num: Int = 0,
        val pic: String?,
        val price: Int?,
        val unit: String?
    )
}
