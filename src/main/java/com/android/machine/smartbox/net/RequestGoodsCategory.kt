/*
 * Fetches goods categories using the device-info request body type; the result comes back bare,
 * not wrapped in ReqResp.
 */
package com.android.machine.smartbox.net

import com.android.machine.smartbox.net.entity.GoodsCategoryResp
import com.android.machine.smartbox.net.reqbody.DeviceInfoReq
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun MachineRepository.requestgetGoodsCategory(
    token: String, reqBody: DeviceInfoReq
): GoodsCategoryResp = coroutineScope {
    // async is awaited at once, so the call runs sequentially.
    async { network.getGoodsCategory(token, reqBody)!! }.await()
}
