/*
 * Suspending repository extension that sends an order status update through network and returns
 * its result unchanged.
 */
package com.android.machine.smartbox.net

import com.android.machine.smartbox.net.entity.ReqResp
import com.android.machine.smartbox.net.reqbody.OrderStatusUpdateReq
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * The return type is inferred from network.updateOrderStatus, and no null check is applied here.
 */
suspend fun MachineRepository.updateOrderStatusAsync(token: String, reqBody: OrderStatusUpdateReq) =
    coroutineScope { async { network.updateOrderStatus(token, reqBody) }.await() }
