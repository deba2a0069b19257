/*
 * Asks repository.network for an order's status with the caller's token. The async child is
 * awaited immediately, so this returns the typed response only after the call finishes.
 */
package com.android.machine.smartbox.net

import com.android.machine.smartbox.net.entity.OrderStatusRespData
import com.android.machine.smartbox.net.entity.ReqResp
import com.android.machine.smartbox.net.reqbody.OrderStatusReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.requestQueryOrderStatus(repository: MachineRepository,token: String, reqBody: OrderStatusReq): ReqResp<OrderStatusRespData> {
    return async {
        // !! turns a null response into a NullPointerException, which await() rethrows to the
        // caller.
        return@async repository.network.queryOrderStatus(
            token,
            reqBody
        )!!
    }.await()
}
