/*
 * Sends a picking code to the repository and posts the whole response wrapper to
 * pickingCodeRespLiveData for observers.
 */
package com.android.machine.smartbox.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.machine.smartbox.base.App
import com.android.machine.smartbox.net.MachineRepository
import com.android.machine.smartbox.net.entity.PickingCodeRespData
import com.android.machine.smartbox.net.entity.ReqResp
import com.android.machine.smartbox.net.reqbody.PickingCodeReq

class PickGoodsViewModel(val repository: MachineRepository) : ViewModel() {

    /**
     * Must be set before pickGoods runs with a token present, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pickCode: String
    var pickingCodeRespLiveData = MutableLiveData<ReqResp<PickingCodeRespData>>()

    fun pickGoods() {
        if (TextUtils.isEmpty(App.token)) {
            return
        }
        val pickingCodeReq = PickingCodeReq(pickCode)

        // Server error codes still arrive as a posted ReqResp, and thrown errors reach the empty
        // failure lambda and are dropped.
        launchRequest({
            repository.pickGoods(App.token!!, pickingCodeReq)
        }, pickingCodeRespLiveData, {

        })
    }

}
