/*
 * Extends MachineRepository with a suspending call that passes the token and request body to
 * network.checkOpenPwd and returns its response.
 */
package com.android.machine.smartbox.net

import com.android.machine.smartbox.net.entity.ReqResp
import com.android.machine.smartbox.net.reqbody.PwdOpenReq
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun MachineRepository.checkOpenPwdResp(token: String, reqBody: PwdOpenReq): ReqResp<Any> =
    coroutineScope {
        // A null response throws NullPointerException, and coroutineScope rethrows it to the
        // caller.
        async { network.checkOpenPwd(token, reqBody)!! }.await()
    }
