/*
 * Pairs a command string, empty by default, with an optional password payload.
 */
package com.android.machine.smartbox.entity

/**
 * desc   : PswCmd
 */
data class PswCmd(
        val cmd: String = "",
        val data: Data? = null) {
    data class Data(val pwd: String)
}
