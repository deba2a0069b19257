/*
 * Requests the ad list for this device. getAdsInfo reads the device id and token from App, builds
 * a DeviceInfoReq, and passes the repository call and adsInfoRespLiveData to launchRequest.
 */
package com.android.machine.smartbox.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.machine.smartbox.base.App
import com.android.machine.smartbox.net.MachineRepository
import com.android.machine.smartbox.net.entity.AdsInfoBean
import com.android.machine.smartbox.net.entity.ReqResp
import com.android.machine.smartbox.net.reqbody.DeviceInfoReq

class AdsPlayViewModel(val repository: MachineRepository) : ViewModel() {

    var adsInfoRespLiveData = MutableLiveData<ReqResp<List<AdsInfoBean>>>()

    fun getAdsInfo() {
        // Does nothing and sends no request when either value is null or empty. The !! assertions
        // below depend on this guard.
        if (TextUtils.isEmpty(App.deviceId) || TextUtils.isEmpty(App.token)) {
            return
        }
        val deviceInfoReq = DeviceInfoReq(App.deviceId!!)
        launchRequest(
            { repository.getAdsInfo(App.token!!, deviceInfoReq) },
            adsInfoRespLiveData,
            { }
        )
    }
}
