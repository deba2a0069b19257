/*
 * Gets the list from getRecomdGoodsList for the device described in DeviceInfoReq, sending the
 * token. Because the async block is awaited at once, the caller suspends until the list arrives.
 */
package com.android.machine.smartbox.net

import com.android.machine.smartbox.net.entity.RecomdGoodsInfoBean
import com.android.machine.smartbox.net.entity.ReqResp
import com.android.machine.smartbox.net.reqbody.DeviceInfoReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.requestRecomdGoodsList(repository: MachineRepository, token: String, reqBody: DeviceInfoReq): ReqResp<List<RecomdGoodsInfoBean>> {
    return async {
        // A null result fails the non-null assertion, and await() rethrows the exception.
        return@async repository.network.getRecomdGoodsList(
            token,
            reqBody
        )!!
    }.await()
}
