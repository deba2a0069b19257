/*
 * Extends MachineRepository with a suspending login call that takes no token, only the
 * DeviceInitReq body.
 */
package com.android.machine.smartbox.net

import com.android.machine.smartbox.net.entity.MachineInitResp
import com.android.machine.smartbox.net.reqbody.DeviceInitReq
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun MachineRepository.deviceLoginResp(reqBody: DeviceInitReq): MachineInitResp =
    coroutineScope {
        // Any exception from deviceLogin, or a null result caught by !!, cancels the scope and
        // reaches the caller.
        async {  network.deviceLogin(reqBody)!! }.await()
    }
