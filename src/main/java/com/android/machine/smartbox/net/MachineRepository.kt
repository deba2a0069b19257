/*
 * Wraps the MachineNetwork calls for device login, goods catalogue, ads, orders, payment, pickup
 * and reporting in suspend functions that run each request on the IO dispatcher. Callers get a
 * shared instance from getInstance and then call the public suspend methods. Each public method
 * forwards to a private request-prefixed twin, which switches to Dispatchers.IO, opens a
 * coroutineScope and returns the network result asserted non-null. The only state shared between
 * calls is the singleton reference held in the companion object.
 */
package com.android.machine.smartbox.net

import com.android.machine.smartbox.net.entity.AdsInfoBean
import com.android.machine.smartbox.net.entity.DeviceInfoRespData
import com.android.machine.smartbox.net.entity.GoodsCategoryResp
import com.android.machine.smartbox.net.entity.GoodsInfoRespData
import com.android.machine.smartbox.net.entity.GoodsReportRespData
import com.android.machine.smartbox.net.entity.MachineInitResp
import com.android.machine.smartbox.net.entity.OrderAndPayCodeResp
import com.android.machine.smartbox.net.entity.OrderStatusRespData
import com.android.machine.smartbox.net.entity.PickingCodeRespData
import com.android.machine.smartbox.net.entity.RecomdGoodsInfoBean
import com.android.machine.smartbox.net.entity.ReqResp
import com.android.machine.smartbox.net.reqbody.DeviceGoodsReq
import com.android.machine.smartbox.net.reqbody.DeviceInfoReq
import com.android.machine.smartbox.net.reqbody.DeviceInitReq
import com.android.machine.smartbox.net.reqbody.GoodsReportReq
import com.android.machine.smartbox.net.reqbody.OrderAndPayCodeReq
import com.android.machine.smartbox.net.reqbody.OrderStatusReq
import com.android.machine.smartbox.net.reqbody.OrderStatusUpdateReq
import com.android.machine.smartbox.net.reqbody.PickingCodeReq
import com.android.machine.smartbox.net.reqbody.PwdOpenReq

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import retrofit2.http.Header

/**
 * Every public method hands its arguments to the matching network call unchanged. A null token or
 * body throws, and nothing is caught, so network or parsing failures reach the
 * caller as exceptions.
 */
class MachineRepository(val network: MachineNetwork) {

    /**
     * Holds the single shared repository; the network passed to getInstance is used only when the
     * instance is first created, and later calls return the stored instance whatever network they
     * pass.
     */
    companion object {
        private var repository: MachineRepository? = null
        fun getInstance(network: MachineNetwork): MachineRepository {
            if (repository == null) {
                // The lock is taken only while the field is still null, and the second null check
                // inside it stops two threads that both passed the outer check from each creating
                // an instance.
                synchronized(MachineRepository::class.java) {
                    if (repository == null) {
                        repository = MachineRepository(network)
                    }
                }
            }
            // Both branches leave the field assigned by this point, so the assertion returns the
            // stored instance.
            return repository!!
        }
    }

    /**
     * The only call that takes no token; its return type, MachineInitResp, is inferred from the
     * private helper below.
     */
    suspend fun deviceLogin(reqBody: DeviceInitReq?) = requestdeviceLogin(reqBody)
    private suspend fun requestdeviceLogin(reqBody: DeviceInitReq?): MachineInitResp {
        // Moves the network call off the caller's dispatcher, for example the main thread, while
        // the caller suspends until the result or an exception comes back.
        return withContext(Dispatchers.IO) {
            // Holds a single call, so its result is passed straight back out, and cancelling the
            // caller cancels the request with it.
            coroutineScope {
                // The first assertion fails on a null body before any request is sent; the second
                // throws if the network layer returns null instead of a response.
                network.deviceLogin(reqBody!!)!!
            }
        }
    }

    /**
     * Returns the response wrapped in ReqResp, while getGoodsCategory below returns its own
     * GoodsCategoryResp type without that wrapper.
     */
    suspend fun getDeviceInfo(token: String?, reqBody: DeviceInfoReq?) = requestgetDeviceInfo(token, reqBody)
    private suspend fun requestgetDeviceInfo(
        token: String?,
        reqBody: DeviceInfoReq?
    ): ReqResp<DeviceInfoRespData> {
        return withContext(Dispatchers.IO) {
            coroutineScope {
                network.getDeviceInfo(token!!, reqBody!!)!!
            }
        }
    }

    /**
     * Takes the same DeviceInfoReq body as getDeviceInfo, getAdsInfo, getRecomdGoodsList and
     * getQrCode.
     */
    suspend fun getGoodsCategory(token: String?, reqBody: DeviceInfoReq?) =
        requestgetGoodsCategory(token, reqBody)

    private suspend fun requestgetGoodsCategory(
        token: String?,
        reqBody: DeviceInfoReq?
    ): GoodsCategoryResp {
        return withContext(Dispatchers.IO) {
            coroutineScope {
                network.getGoodsCategory(token!!, reqBody!!)!!
            }
        }
    }

    suspend fun getAdsInfo(token: String?, reqBody: DeviceInfoReq?) =
        requestgetAdsInfo(token, reqBody)

    private suspend fun requestgetAdsInfo(
        token: String?,
        reqBody: DeviceInfoReq?
    ): ReqResp<List<AdsInfoBean>> {
        return withContext(Dispatchers.IO) {
            coroutineScope {
                network.getAdsInfo(token!!, reqBody!!)!!
            }
        }
    }

    /**
     * The only method that takes a DeviceGoodsReq body; its result is GoodsInfoRespData inside
     * ReqResp.
     */
    suspend fun getGoodsInfo(token: String?, reqBody: DeviceGoodsReq?) =
        requestgetGoodsInfo(token, reqBody)

    private suspend fun requestgetGoodsInfo(
        token: String?,
        reqBody: DeviceGoodsReq?
    ): ReqResp<GoodsInfoRespData> {
        return withContext(Dispatchers.IO) {
            coroutineScope {
                network.getGoodsInfo(token!!, reqBody!!)!!
            }
        }
    }

    /**
     * Returns OrderAndPayCodeResp directly, not wrapped in ReqResp.
     */
    suspend fun createOrderAndGetPayCode(
        @Header("token") token: String?,
        reqBody: OrderAndPayCodeReq?
    ) = requestcreateOrderAndGetPayCode(token, reqBody)

    private suspend fun requestcreateOrderAndGetPayCode(
        @Header("token") token: String?,
        reqBody: OrderAndPayCodeReq?
    ): OrderAndPayCodeResp {
        return withContext(Dispatchers.IO) {
            coroutineScope {
                network.createOrderAndGetPayCode(token!!, reqBody!!)!!
            }
        }
    }

    /**
     * Takes an OrderStatusReq, the same body type that payClose takes.
     */
    suspend fun queryOrderStatus(
        @Header("token") token: String?,
        reqBody: OrderStatusReq?
    ) = requestqueryOrderStatus(token, reqBody)

    private suspend fun requestqueryOrderStatus(
        @Header("token") token: String?,
        reqBody: OrderStatusReq?
    ): ReqResp<OrderStatusRespData> {
        return withContext(Dispatchers.IO) {
            coroutineScope {
                network.queryOrderStatus(token!!, reqBody!!)!!
            }
        }
    }

    /**
     * The payload is typed Any, so callers get no typed data from this response.
     */
    suspend fun updateOrderStatus(
        @Header("token") token: String?,
        reqBody: OrderStatusUpdateReq?
    ) = requestupdateOrderStatus(token, reqBody)

    private suspend fun requestupdateOrderStatus(
        @Header("token") token: String?,
        reqBody: OrderStatusUpdateReq?
    ): ReqResp<Any> {
        return withContext(Dispatchers.IO) {
            coroutineScope {
                network.updateOrderStatus(token!!, reqBody!!)!!
            }
        }
    }

    /**
     * Sends an OrderStatusReq like queryOrderStatus, but its payload is typed as a String.
     */
    suspend fun payClose(
        @Header("token") token: String?,
        reqBody: OrderStatusReq?
    ) = requestpayClose(token, reqBody)

    private suspend fun requestpayClose(
        @Header("token") token: String?,
        reqBody: OrderStatusReq?
    ): ReqResp<String> {
        return withContext(Dispatchers.IO) {
            coroutineScope {
                network.payClose(token!!, reqBody!!)!!
            }
        }
    }

    /**
     * Returns the recommended goods as a list inside ReqResp; an empty list passes through
     * unchanged.
     */
    suspend fun getRecomdGoodsList(
        @Header("token") token: String?,
        reqBody: DeviceInfoReq?
    ) = requestgetRecomdGoodsList(token, reqBody)

    private suspend fun requestgetRecomdGoodsList(
        @Header("token") token: String?,
        reqBody: DeviceInfoReq?
    ): ReqResp<List<RecomdGoodsInfoBean>> {
        return withContext(Dispatchers.IO) {
            coroutineScope {
                network.getRecomdGoodsList(token!!, reqBody!!)!!
            }
        }
    }

    /**
     * The payload is typed Any, as in updateOrderStatus.
     */
    suspend fun checkOpenPwd(@Header("token") token: String?, reqBody: PwdOpenReq?) =
        requestcheckOpenPwd(token, reqBody)

    private suspend fun requestcheckOpenPwd(
        @Header("token") token: String?,
        reqBody: PwdOpenReq?
    ): ReqResp<Any> {
        return withContext(Dispatchers.IO) {
            coroutineScope {
                network.checkOpenPwd(token!!, reqBody!!)!!
            }
        }
    }

    /**
     * Sends a PickingCodeReq and returns PickingCodeRespData inside ReqResp.
     */
    suspend fun pickGoods(@Header("token") token: String?, reqBody: PickingCodeReq?) =
        requestpickGoods(token, reqBody)

    private suspend fun requestpickGoods(
        @Header("token") token: String?,
        reqBody: PickingCodeReq?
    ): ReqResp<PickingCodeRespData> {
        return withContext(Dispatchers.IO) {
            coroutineScope {
                network.pickGoods(token!!, reqBody!!)!!
            }
        }
    }

    /**
     * Sends a GoodsReportReq and returns GoodsReportRespData inside ReqResp.
     */
    suspend fun reportGoodsInfo(@Header("token") token: String?, reqBody: GoodsReportReq?) =
        requestreportGoodsInfo(token, reqBody)

    private suspend fun requestreportGoodsInfo(
        @Header("token") token: String?,
        reqBody: GoodsReportReq?
    ): ReqResp<GoodsReportRespData> {
        return withContext(Dispatchers.IO) {
            coroutineScope {
                network.reportGoodsInfo(token!!, reqBody!!)!!
            }
        }
    }

    /**
     * Uses the DeviceInfoReq body and returns a String payload inside ReqResp.
     */
    suspend fun getQrCode(token: String?, reqBody: DeviceInfoReq?) = requestgetQrCode(token, reqBody)

    private suspend fun requestgetQrCode(
        token: String?,
        reqBody: DeviceInfoReq?
    ): ReqResp<String> {
        return withContext(Dispatchers.IO) {
            coroutineScope {
                network.getQrCode(token!!, reqBody!!)!!
            }
        }
    }

}
