package com.android.machine.smartbox.entity

/**
 * desc   : HelperBean
 */
data class HelperBean(
        val name: String?,
        val type: Int?,
        val content: String?,
        val info: String?,
        val tips: String)
