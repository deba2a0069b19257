/*
 * Builds a signed device-login request from the device MAC address and the current time, then
 * posts the repository's reply to machineInitRespLiveData.
 */
package com.android.machine.smartbox.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.machine.smartbox.net.MachineRepository
import com.android.machine.smartbox.net.entity.MachineInitResp
import com.android.machine.smartbox.net.reqbody.DeviceInitReq
import com.android.machine.smartbox.utils.DeviceUtil
import com.android.machine.smartbox.utils.Md5Util

class SplashViewModel(val repository: MachineRepository) : ViewModel() {

    var machineInitRespLiveData = MutableLiveData<MachineInitResp>()
    fun deviceLogin() {
        val deviceMac = DeviceUtil.getDeviceMacAddress()
        // When no MAC address is found, the nonce is the MD5 of "0".
        val nonc = Md5Util.getEncode(deviceMac ?: "0")
        // The same millisecond reading goes into the sign and, as text, into the request, so both
        // must come from this one call.
        val timestamp = System.currentTimeMillis()
        // Sign is the MD5 of the nonce followed by the timestamp
        val signStr = StringBuilder()
        signStr.append(nonc).append(timestamp)
        val sign = Md5Util.getEncode(signStr.toString())
        val deviceInitReq = DeviceInitReq(nonc, "YOUR_APP_SECRET", timestamp.toString(), sign)
        // A thrown error is only logged, and the LiveData keeps its earlier value.
        launchRequest({
            return@launchRequest repository.deviceLogin(deviceInitReq)
        }, result = machineInitRespLiveData, failure = {
            Log.d("SmartMachine", it ?: "Exception")
        })
    }
}
