/*
 * Sends a payClose request with the token and order-status body through repository.network, and
 * suspends until the response comes back.
 */
package com.android.machine.smartbox.net

import com.android.machine.smartbox.net.entity.ReqResp
import com.android.machine.smartbox.net.reqbody.OrderStatusReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.requestPayClose(repository: MachineRepository, token: String, reqBody: OrderStatusReq): ReqResp<String> {
    return async {
        // If the call returns null, !! throws NullPointerException, which await() rethrows.
        return@async repository.network.payClose(
            token,
            reqBody
        )!!
    }.await()
}
