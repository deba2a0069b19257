/*
 * Fetches device info through the repository's network object, suspending the caller until the
 * reply returns.
 */
package com.android.machine.smartbox.net

import com.android.machine.smartbox.net.entity.DeviceInfoRespData
import com.android.machine.smartbox.net.entity.ReqResp
import com.android.machine.smartbox.net.reqbody.DeviceInfoReq
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun MachineRepository.requestgetDeviceInfo(
    token: String, reqBody: DeviceInfoReq
): ReqResp<DeviceInfoRespData> = coroutineScope {
    // A null reply throws NullPointerException, which coroutineScope rethrows to the caller.
    async { network.getDeviceInfo(token, reqBody)!! }.await()
}
