package com.android.machine.smartbox.entity

/**
 * desc   : BaseCmd
 */
class BaseCmd<T>(
        val cmd: String = "未知",
        val data: T? = null)
