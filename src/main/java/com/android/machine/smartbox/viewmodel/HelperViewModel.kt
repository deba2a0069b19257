/*
 * Loads information about the device stored in App: getDeviceInfo sends a token-authenticated
 * request through MachineRepository and hands it to launchRequest with deviceInfoRespLiveData.
 */
package com.android.machine.smartbox.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.machine.smartbox.base.App
import com.android.machine.smartbox.net.MachineRepository
import com.android.machine.smartbox.net.entity.DeviceInfoRespData
import com.android.machine.smartbox.net.entity.ReqResp
import com.android.machine.smartbox.net.reqbody.DeviceInfoReq

class HelperViewModel(val repository: MachineRepository) : ViewModel() {

    var deviceInfoRespLiveData = MutableLiveData<ReqResp<DeviceInfoRespData>>()

    fun getDeviceInfo() {
        // Both deviceId and token must be non-empty, which also makes the !! unwraps below hold;
        // otherwise the call returns and the LiveData is left unchanged.
        if (TextUtils.isEmpty(App.deviceId) || TextUtils.isEmpty(App.token)) {
            return
        }

        val deviceInfoReq = DeviceInfoReq(App.deviceId!!)
        launchRequest({
            repository.getDeviceInfo(App.token!!, deviceInfoReq)
        }, deviceInfoRespLiveData) {}
    }
}
