/*
 * Holds the state of one goods purchase and sends four token-authenticated requests through
 * MachineRepository: create an order with a pay code, query its status, update it and close
 * payment. Each method checks its inputs and returns without a request if any is missing.
 * Otherwise it hands the repository call to launchRequest together with the LiveData for that
 * call.
 */
package com.android.machine.smartbox.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.machine.smartbox.base.App
import com.android.machine.smartbox.net.MachineRepository
import com.android.machine.smartbox.net.entity.OrderAndPayCodeResp
import com.android.machine.smartbox.net.entity.OrderStatusRespData
import com.android.machine.smartbox.net.entity.ReqResp
import com.android.machine.smartbox.net.reqbody.OrderAndPayCodeReq
import com.android.machine.smartbox.net.reqbody.OrderStatusReq
import com.android.machine.smartbox.net.reqbody.OrderStatusUpdateReq

class GoodsDetailViewModel(val repository: MachineRepository) : ViewModel() {

    /**
     * The caller sets these before createOrderAndGetPayCode, which creates no order unless goodsId
     * is non-null and amount is non-zero.
     */
    var goodsId: Long? = null
    var code: Int? = null
    var name: String? = null
    var describe: String? = null
    var amount: Int = 0
    /**
     * Must be assigned before queryOrderStatus, updateOrderStatus or payClose; while it is null or
     * empty, those three return without a request.
     */
    var outTradeNo: String? = null

    var orderAndPayCodeRespLiveData = MutableLiveData<OrderAndPayCodeResp>()
    var orderStatusRespLiveData = MutableLiveData<ReqResp<OrderStatusRespData>>()
    var updateOrderStatusLiveData = MutableLiveData<ReqResp<Any>>()
    var payCloseRespLiveData = MutableLiveData<ReqResp<String>>()

    fun createOrderAndGetPayCode() {
        // TextUtils.isEmpty treats null as empty, so passing this guard lets App.token!! hold.
        // Only zero is rejected: amount 0 sends nothing, but a negative amount goes out.
        if (TextUtils.isEmpty(App.token) || TextUtils.isEmpty(App.deviceId)
            || goodsId == null || amount == 0
        ) {
            return
        }

        val orderAndPayCodeReq =
            OrderAndPayCodeReq(App.deviceId, name, goodsId, describe, amount)
        launchRequest({
            repository.createOrderAndGetPayCode(App.token!!, orderAndPayCodeReq)
        }, orderAndPayCodeRespLiveData) {}
    }

    fun queryOrderStatus() {
        if (TextUtils.isEmpty(App.token) || TextUtils.isEmpty(outTradeNo)) {
            return
        }

        val orderStatusReq = OrderStatusReq(outTradeNo!!)
        launchRequest({
            repository.queryOrderStatus(App.token!!, orderStatusReq)
        }, orderStatusRespLiveData) {}
    }

    fun updateOrderStatus() {
        // code is required as well, because it is unwrapped into the update request.
        if (TextUtils.isEmpty(App.token) || TextUtils.isEmpty(outTradeNo) || code == null) {
            return
        }

        val orderStatusUpdateReq = OrderStatusUpdateReq(code!!, outTradeNo, "", "")
        launchRequest({
            repository.updateOrderStatus(App.token!!, orderStatusUpdateReq)
        }, updateOrderStatusLiveData) {}
    }

    fun payClose() {
        if (TextUtils.isEmpty(App.token) || TextUtils.isEmpty(outTradeNo)) {
            return
        }

        // Closing payment reuses the query request type, built only from outTradeNo.
        val orderStatusReq = OrderStatusReq(outTradeNo!!)
        launchRequest({
            repository.payClose(App.token!!, orderStatusReq)
        }, payCloseRespLiveData) {}
    }

}
