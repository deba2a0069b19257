/*
 * Generic serializable reply holding a status code, an optional message and an optional typed
 * payload.
 */
package com.android.machine.smartbox.net.entity

import com.android.machine.smartbox.base.SUCCESS_CODE
import java.io.Serializable

data class ReqResp<T>(
    val code: Int = -1,
    val message: String? = null,
    val data: T? = null
) : Serializable {
    /**
     * Either SUCCESS_CODE or a literal 1 counts as success.
     */
    fun isSuccess(): Boolean {
        return code == SUCCESS_CODE || code == 1
    }
}
