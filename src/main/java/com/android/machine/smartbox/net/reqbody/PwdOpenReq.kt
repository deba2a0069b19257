/*
 * Request body pairing a nullable PWD value with a nullable deviceId.
 */
package com.android.machine.smartbox.net.reqbody

data class PwdOpenReq(
    val PWD: String?,
    val deviceId: String?
)
