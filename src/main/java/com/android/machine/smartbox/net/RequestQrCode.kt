/*
 * Fetches a QR code, delivered as a string inside ReqResp, using the device-info request body.
 */
package com.android.machine.smartbox.net

import com.android.machine.smartbox.net.entity.ReqResp
import com.android.machine.smartbox.net.reqbody.DeviceInfoReq
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun MachineRepository.requestgetQrCode(
    token: String, reqBody: DeviceInfoReq
): ReqResp<String> = coroutineScope {
    // Suspends until the child coroutine finishes; a null reply throws.
    async { network.getQrCode(token, reqBody)!! }.await()
}
