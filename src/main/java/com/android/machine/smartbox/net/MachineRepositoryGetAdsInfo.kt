/*
 * Extends MachineRepository with a suspending call that sends the token and device info to
 * network.getAdsInfo and returns the wrapped ad list.
 */
package com.android.machine.smartbox.net

import com.android.machine.smartbox.net.entity.AdsInfoBean
import com.android.machine.smartbox.net.entity.ReqResp
import com.android.machine.smartbox.net.reqbody.DeviceInfoReq
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun MachineRepository.getAdsInfoResp(
    token: String,
    reqBody: DeviceInfoReq
): ReqResp<List<AdsInfoBean>> =
    coroutineScope {
        // coroutineScope waits for the async child, and a null response throws
        // NullPointerException instead of returning.
        async { network.getAdsInfo(token, reqBody)!! }.await()
    }
