/*
 * Fetches goods info for a device using a DeviceGoodsReq body, returning it wrapped in ReqResp.
 */
package com.android.machine.smartbox.net

import com.android.machine.smartbox.net.entity.GoodsInfoRespData
import com.android.machine.smartbox.net.entity.ReqResp
import com.android.machine.smartbox.net.reqbody.DeviceGoodsReq
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun MachineRepository.requestgetGoodsInfo(
    token: String, reqBody: DeviceGoodsReq
): ReqResp<GoodsInfoRespData> = coroutineScope {
    // Any failure, including the !! null check, cancels the scope and is rethrown.
    async { network.getGoodsInfo(token, reqBody)!! }.await()
}
