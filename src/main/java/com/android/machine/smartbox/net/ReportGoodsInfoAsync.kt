/*
 * Lets a coroutine send a goods report through the repository's network and get back a non-null
 * response.
 */
package com.android.machine.smartbox.net

import com.android.machine.smartbox.net.entity.GoodsReportRespData
import com.android.machine.smartbox.net.entity.ReqResp
import com.android.machine.smartbox.net.reqbody.GoodsReportReq
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Runs the call in an async child inside coroutineScope and awaits it, so failures reach the
 * caller; the !! throws NullPointerException on a null result.
 */
suspend fun MachineRepository.reportGoodsInfoAsync(
    token: String,
    reqBody: GoodsReportReq
): ReqResp<GoodsReportRespData> =
    coroutineScope { async { network.reportGoodsInfo(token, reqBody)!! }.await() }
