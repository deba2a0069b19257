/*
 * Requests goods categories, device info, ads, a QR code and recommended goods for the current
 * device, and sends order status updates. Every method first checks the global device id and token
 * on App. It then builds a request body and passes a repository call plus its own MutableLiveData
 * field to launchRequest. updateOrderStatus takes its body from the mutable fields at the bottom
 * of the class, so those fields must be set before it is called.
 */
package com.android.machine.smartbox.viewmodel

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.machine.smartbox.base.App
import com.android.machine.smartbox.net.MachineRepository
import com.android.machine.smartbox.net.entity.AdsInfoBean
import com.android.machine.smartbox.net.entity.DeviceInfoRespData
import com.android.machine.smartbox.net.entity.GoodsCategoryResp
import com.android.machine.smartbox.net.entity.RecomdGoodsInfoBean
import com.android.machine.smartbox.net.entity.ReqResp
import com.android.machine.smartbox.net.reqbody.DeviceInfoReq
import com.android.machine.smartbox.net.reqbody.OrderStatusUpdateReq

class MainViewModel(val repository: MachineRepository) : ViewModel() {

    /**
     * Unlike the other result fields, this one holds a bare GoodsCategoryResp rather than a
     * ReqResp wrapper, so its observers read a differently shaped value.
     */
    var goodsCategoryRespLiveData: MutableLiveData<GoodsCategoryResp> =
        MutableLiveData<GoodsCategoryResp>()

    var deviceInfoRespLiveData: MutableLiveData<ReqResp<DeviceInfoRespData>> =
        MutableLiveData<ReqResp<DeviceInfoRespData>>()

    var adsInfoRespLiveData: MutableLiveData<ReqResp<List<AdsInfoBean>>> =
        MutableLiveData<ReqResp<List<AdsInfoBean>>>()

    var qrcodeRespLiveData: MutableLiveData<ReqResp<String>> =
        MutableLiveData<ReqResp<String>>()

    var recomdGoodsListRespLiveData: MutableLiveData<ReqResp<List<RecomdGoodsInfoBean>>> =
        MutableLiveData<ReqResp<List<RecomdGoodsInfoBean>>>()

    fun getGoodsCategory() {
        // This check and the one in getDeviceInfo reject only null. An empty deviceId or token
        // still sends a request here, while the TextUtils.isEmpty guards below also skip it:
        // deviceId "" is sent here but not in getAdsInfo.
        if (App.deviceId != null && App.token != null) {
            val deviceInfoReq = DeviceInfoReq(App.deviceId!!)
            // The token is read again when the request actually runs
            launchRequest({repository.getGoodsCategory(App.token!!, deviceInfoReq)}, goodsCategoryRespLiveData){
            }
        }
    }

    fun getDeviceInfo() {
        if (App.deviceId != null && App.token != null) {
            val deviceInfoReq = DeviceInfoReq(App.deviceId!!)
            launchRequest({repository.getDeviceInfo(App.token!!, deviceInfoReq)}, deviceInfoRespLiveData){
            }
        }
    }

    fun getAdsInfo() {
        // When either value is null or has length zero, the method returns without calling
        // launchRequest.
        if (!TextUtils.isEmpty(App.deviceId) && !TextUtils.isEmpty(App.token)) {
            val deviceInfoReq = DeviceInfoReq(App.deviceId!!)

            launchRequest({repository.getAdsInfo(App.token!!, deviceInfoReq) }, adsInfoRespLiveData){
            }
        }
    }

    fun getQrCode() {
        if (!TextUtils.isEmpty(App.deviceId) && !TextUtils.isEmpty(App.token)) {
            val deviceInfoReq = DeviceInfoReq(App.deviceId!!)

            launchRequest({repository.getQrCode(App.token!!, deviceInfoReq)}, qrcodeRespLiveData){
            }
        }
    }

    fun getRecomdGoodsList() {
        if (!TextUtils.isEmpty(App.deviceId) && !TextUtils.isEmpty(App.token)) {
            val deviceInfoReq = DeviceInfoReq(App.deviceId!!)

            launchRequest({repository.getRecomdGoodsList(App.token!!, deviceInfoReq)}, recomdGoodsListRespLiveData){
                // The trailing lambda only logs the value that launchRequest passes to it and
                // changes no state here.
                Log.d("SmartMachine", "GET RECOMM "+ it)
            }
        }
    }

    fun updateOrderStatus() {
        if (!TextUtils.isEmpty(App.deviceId) && !TextUtils.isEmpty(App.token)) {
            // The four fields are read as they stand at this moment, so any field left unset goes
            // into the body as null.
            val reqBody = OrderStatusUpdateReq(code, out_trade_no,sellDate, sellState)

            launchRequest({repository.updateOrderStatus(App.token!!, reqBody)}, respLiveData){
                Log.d("SmartMachine", "GET RECOMM "+ it)
            }
        }
    }

    var sellState: String? = null
    var sellDate: String? = null
    var out_trade_no:String? = null
    var code:Int? = null
    /**
     * Passed to launchRequest by updateOrderStatus, typed with Any.
     */
    var respLiveData: MutableLiveData<ReqResp<Any>> = MutableLiveData<ReqResp<Any>>()
}
