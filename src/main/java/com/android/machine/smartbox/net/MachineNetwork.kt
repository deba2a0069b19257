/*
 * Gives the app one shared entry point for the smart box's business HTTP calls. Each suspend
 * method fetches the business service from HttpClient.Builder at call time and forwards its token
 * and request body to the service method of the same name, returning that result as is. When no
 * service is available, the method returns null without sending anything. Callers must therefore
 * treat null as "request not made", separate from any result carried inside the response.
 */
package com.android.machine.smartbox.net

import com.android.machine.smartbox.base.http.HttpClient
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

import retrofit2.http.Body
import retrofit2.http.Header

class MachineNetwork {

    /**
     * The companion holds the single shared instance, which is created the first time
     * getInstance() is called.
     */
    companion object {
        private var network: MachineNetwork? = null

        /**
         * The outer null test skips the lock once the instance exists. The inner test, run inside
         * synchronized, stops two threads that both saw null from each creating an instance.
         */
        fun getInstance(): MachineNetwork {
            if (network == null) {
                synchronized(MachineNetwork::class.java) {
                    if (network == null) {
                        network = MachineNetwork()
                    }
                }
            }
            // At this point network was assigned either in this call or in an earlier one, so the
            // non-null assertion holds.
            return network!!
        }
    }

    /**
     * Unlike the other calls, login sends no token. It returns MachineInitResp directly rather
     * than wrapped in ReqResp.
     */
    suspend fun deviceLogin(reqBody: DeviceInitReq): MachineInitResp? {
        // The service is not cached here, so each call uses whatever getBusinessService() returns
        // at that moment. A null service falls through to the null return below.
        HttpClient.Builder.getBusinessService()?.let {
            return it.deviceLogin(reqBody)
        }
        return null
    }

    suspend fun getDeviceInfo(
        token: String,
        reqBody: DeviceInfoReq
    ): ReqResp<DeviceInfoRespData>? {
        HttpClient.Builder.getBusinessService()?.let {
            return it.getDeviceInfo(token, reqBody)
        }
        return null
    }

    /**
     * The result type is GoodsCategoryResp itself, not a ReqResp wrapper.
     */
    suspend fun getGoodsCategory(
        token: String,
        reqBody: DeviceInfoReq
    ): GoodsCategoryResp? {
        HttpClient.Builder.getBusinessService()?.let {
            return it.getGoodsCategory(token, reqBody)
        }
        return null
    }

    suspend fun getAdsInfo(
        token: String,
        reqBody: DeviceInfoReq
    ): ReqResp<List<AdsInfoBean>>? {
        HttpClient.Builder.getBusinessService()?.let {
            return it.getAdsInfo(token, reqBody)
        }
        return null
    }

    /**
     * This call takes DeviceGoodsReq, whereas the device, category, ads, recommendation and QR
     * calls all take DeviceInfoReq.
     */
    suspend fun getGoodsInfo(
        token: String,
        reqBody: DeviceGoodsReq
    ): ReqResp<GoodsInfoRespData>? {
        HttpClient.Builder.getBusinessService()?.let {
            return it.getGoodsInfo(token, reqBody)
        }
        return null
    }

    /**
     * Returns OrderAndPayCodeResp unwrapped, like login and category. The order status calls below
     * take the order through query, update and close.
     */
    suspend fun createOrderAndGetPayCode(
        @Header("token") token: String,
        reqBody: OrderAndPayCodeReq
    ): OrderAndPayCodeResp? {
        HttpClient.Builder.getBusinessService()?.let {
            return it.createOrderAndGetPayCode(token, reqBody)
        }
        return null
    }

    suspend fun queryOrderStatus(
        @Header("token") token: String,
        reqBody: OrderStatusReq
    ): ReqResp<OrderStatusRespData>? {
        HttpClient.Builder.getBusinessService()?.let {
            return it.queryOrderStatus(token, reqBody)
        }
        return null
    }

    /**
     * The body type is OrderStatusUpdateReq, and the payload is typed Any, so callers can rely
     * only on the ReqResp envelope.
     */
    suspend fun updateOrderStatus(
        @Header("token") token: String,
        reqBody: OrderStatusUpdateReq
    ): ReqResp<Any>? {
        HttpClient.Builder.getBusinessService()?.let {
            return it.updateOrderStatus(token, reqBody)
        }
        return null
    }

    /**
     * This call reuses the OrderStatusReq body from queryOrderStatus, and its payload comes back
     * as a String.
     */
    suspend fun payClose(
        @Header("token") token: String,
        @Body reqBody: OrderStatusReq
    ): ReqResp<String>? {
        HttpClient.Builder.getBusinessService()?.let {
            return it.payClose(token, reqBody)
        }
        return null
    }

    suspend fun getRecomdGoodsList(
        @Header("token") token: String,
        reqBody: DeviceInfoReq
    ): ReqResp<List<RecomdGoodsInfoBean>>? {
        HttpClient.Builder.getBusinessService()?.let {
            return it.getRecomdGoodsList(token, reqBody)
        }
        return null
    }

    /**
     * Like updateOrderStatus, this call yields ReqResp<Any>, so the outcome has to be read from
     * the envelope rather than from a typed payload.
     */
    suspend fun checkOpenPwd(
        @Header("token") token: String,
        reqBody: PwdOpenReq
    ): ReqResp<Any>? {
        HttpClient.Builder.getBusinessService()?.let {
            return it.checkOpenPwd(token, reqBody)
        }
        return null
    }

    /**
     * The PickingCodeReq body goes out, and the payload comes back as PickingCodeRespData.
     */
    suspend fun pickGoods(
        @Header("token") token: String,
        reqBody: PickingCodeReq
    ): ReqResp<PickingCodeRespData>? {
        HttpClient.Builder.getBusinessService()?.let {
            return it.pickGoods(token, reqBody)
        }
        return null
    }

    /**
     * The GoodsReportReq body is forwarded together with the token, and GoodsReportRespData is
     * returned inside ReqResp.
     */
    suspend fun reportGoodsInfo(
        @Header("token") token: String,
        reqBody: GoodsReportReq
    ): ReqResp<GoodsReportRespData>? {
        HttpClient.Builder.getBusinessService()?.let {
            return it.reportGoodsInfo(token, reqBody)
        }
        return null
    }

    /**
     * The QR code comes back as a String payload inside ReqResp. As with the other calls, the
     * result is null when no service is available.
     */
    suspend fun getQrCode(
        token: String,
        reqBody: DeviceInfoReq
    ): ReqResp<String>? {
        HttpClient.Builder.getBusinessService()?.let {
            return it.getQrCode(token, reqBody)
        }
        return null
    }
}
