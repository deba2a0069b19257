package com.android.machine.smartbox.base.http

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

import kotlin.jvm.JvmStatic

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Declares the backend endpoints as Retrofit suspend functions: each is a POST whose request
 * object is sent as the body and whose reply is converted into the return type. getBusinessService
 * gets the proxy from BuildFactory under API_BUSINESS_SERVICE, so repeated calls share one cached
 * instance. The calls must run in a coroutine, and because they return bodies rather than
 * Response, a non-2xx status throws HttpException instead of returning.
 */
interface HttpClient {
    object Builder{
        /**
         * JvmStatic lets Java call this as a static method. The result is nullable only because
         * BuildFactory.instance is declared nullable.
         */
        @JvmStatic
        fun getBusinessService(): HttpClient? = BuildFactory.instance?.create(
         HttpClient::class.java,
                HttpUtils.API_BUSINESS_SERVICE
                )
    }
    /**
     * 设备初始化信息
     */
    @POST("device/login")
    suspend fun deviceLogin(@Body content: DeviceInitReq): MachineInitResp

    /**
     * Every call except deviceLogin sends the token header, and Retrofit leaves the header out
     * when the argument is null.
     */
    @POST("device/deviceInfo")
    suspend fun getDeviceInfo(@Header("token")  token: String?, @Body content: DeviceInfoReq): ReqResp<DeviceInfoRespData>

    /**
     * getDeviceInfo, getAdsInfo, getGoodsCategory, getRecomdGoodsList and getQrCode all send the
     * same DeviceInfoReq body and differ only in path and reply type.
     */
    @POST("device/deviceVideos")
    suspend fun getAdsInfo(@Header("token")  token: String?, @Body content: DeviceInfoReq): ReqResp<List<AdsInfoBean>>

    @POST("goods/categorys")
    suspend fun getGoodsCategory(@Header("token")  token: String?, @Body content: DeviceInfoReq): GoodsCategoryResp

    @POST("goods/getGoods")
    suspend fun getGoodsInfo(@Header("token")  token: String?, @Body content: DeviceGoodsReq): ReqResp<GoodsInfoRespData>

    @POST("goods/groom")
    suspend fun getRecomdGoodsList(@Header("token")  token: String?, @Body content: DeviceInfoReq): ReqResp<List<RecomdGoodsInfoBean>>

    /**
     * Like deviceLogin and getGoodsCategory, this call returns its own response type instead of a
     * ReqResp wrapper.
     */
    @POST("order/pay")
    suspend fun createOrderAndGetPayCode(@Header("token") token: String?, @Body content: OrderAndPayCodeReq): OrderAndPayCodeResp

    @POST("order/updateOrder")
    suspend fun updateOrderStatus(@Header("token")  token: String?, @Body content: OrderStatusUpdateReq): ReqResp<Any>

    @POST("order/payQuery")
    suspend fun queryOrderStatus(@Header("token") token: String?, @Body content: OrderStatusReq): ReqResp<OrderStatusRespData>

    /**
     * Takes the same OrderStatusReq body as queryOrderStatus.
     */
    @POST("order/payClose")
    suspend fun payClose(@Header("token")  token: String?, @Body content: OrderStatusReq): ReqResp<String>

    /**
     * This path and getQrCode's have no group segment, so they resolve directly against the base
     * URL.
     */
    @POST("pickCode")
    suspend fun pickGoods(@Header("token")  token: String?, @Body content: PickingCodeReq): ReqResp<PickingCodeRespData>

    @POST("getQrCode")
    suspend fun getQrCode(@Header("token") token: String?, @Body content: DeviceInfoReq): ReqResp<String>

    @POST("goods/reportGoods")
    suspend fun reportGoodsInfo(@Header("token") token: String?, @Body content: GoodsReportReq): ReqResp<GoodsReportRespData>

    /**
     * ReqResp<Any> leaves the reply data untyped, as updateOrderStatus does.
     */
    @POST("device/checkOpenPassword")
    suspend fun checkOpenPwd(@Header("token") token: String?, @Body content: PwdOpenReq): ReqResp<Any>

}
