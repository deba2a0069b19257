/*
 * Calls repository.network.pickGoods with the token and picking-code body in an async child of the
 * receiver scope. It awaits that child at once, so the caller suspends until the response arrives.
 */
package com.android.machine.smartbox.net

import com.android.machine.smartbox.net.entity.PickingCodeRespData
import com.android.machine.smartbox.net.entity.ReqResp
import com.android.machine.smartbox.net.reqbody.PickingCodeReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.requestPickGoods(repository: MachineRepository, token: String, reqBody: PickingCodeReq): ReqResp<PickingCodeRespData> {
    return async {
        // A null response fails the !! and surfaces from await().
        return@async repository.network.pickGoods(
            token,
            reqBody
        )!!
    }.await()
}
