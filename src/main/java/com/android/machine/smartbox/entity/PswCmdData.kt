package com.android.machine.smartbox.entity

/**
 * desc   : password cmd data
 */
data class PswCmdData(
        val pwd: String // 密码
)
