/*
 * Parsed reply to a machine init call: a status code, a message and a nested record of string
 * settings.
 */
package com.android.machine.smartbox.net.entity

import com.android.machine.smartbox.base.SUCCESS_CODE

data class MachineInitResp(
    val code: Int?,
    val message: String?,
    val data: MachineInitData?
) {
    data class MachineInitData(
        val token: String?,
        val deviceId: String?,
        val passwd: String?,
        val user: String?,
        val rcvtopic: String?,
        val server: String?,
        val sndtopic: String?,
        val socketio: String?
    )

    /**
     * A null code counts as failure; only a value equal to SUCCESS_CODE passes.
     */
    fun isSuccess() = code != null && code == SUCCESS_CODE

}
