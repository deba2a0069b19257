/*
 * Extends MachineRepository with a suspending call that sends the token and order request to
 * network.createOrderAndGetPayCode and returns the result.
 */
package com.android.machine.smartbox.net

import com.android.machine.smartbox.net.entity.OrderAndPayCodeResp
import com.android.machine.smartbox.net.reqbody.OrderAndPayCodeReq
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun MachineRepository.createOrderAndGetPayCodeResp(
    token: String,
    reqBody: OrderAndPayCodeReq
): OrderAndPayCodeResp =
    coroutineScope {
        // The caller suspends until the child coroutine finishes, and a null response throws
        // NullPointerException.
        async { network.createOrderAndGetPayCode(token, reqBody)!! }.await()
    }
