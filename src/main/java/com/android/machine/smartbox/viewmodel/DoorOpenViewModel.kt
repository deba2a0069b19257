/*
 * Checks a door-opening password. A caller sets pwd, then checkOpenPwd sends it with the device id
 * and token through launchRequest, passing respLiveData along.
 */
package com.android.machine.smartbox.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.machine.smartbox.base.App
import com.android.machine.smartbox.net.MachineRepository
import com.android.machine.smartbox.net.entity.ReqResp
import com.android.machine.smartbox.net.reqbody.PwdOpenReq

class DoorOpenViewModel(val repository: MachineRepository) : ViewModel() {

    /**
     * Set this before calling checkOpenPwd. It goes into PwdOpenReq as it is, even when null.
     */
    var pwd: String? = null
    var respLiveData = MutableLiveData<ReqResp<Any>>()

    fun checkOpenPwd() {
        if (TextUtils.isEmpty(App.deviceId) || TextUtils.isEmpty(App.token)) {
            return
        }
        val reqBody = PwdOpenReq(pwd, App.deviceId!!)
        launchRequest({ repository.checkOpenPwd(App.token!!, reqBody) }, respLiveData, { })
    }
}
