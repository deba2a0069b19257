/*
 * Drives the app against a local MQTT broker and a mock HTTP backend under Robolectric. The first
 * test follows a connectivity broadcast to the started MachineService and its MQTT client, which
 * must take a pushed door password and later publish a heartbeat. The second checks which pushed
 * commands become EventBus events or order entries. The third calls each repository request and
 * checks both the parsed reply and the path and token header of the request sent. The tests share
 * App's static fields and the singleton MQTT client, so each sets the fields it relies on before
 * it starts.
 */
package com.android.machine.smartbox

import android.content.Intent
import android.net.ConnectivityManager
import com.android.machine.smartbox.base.App
import com.android.machine.smartbox.entity.MessageEvent
import com.android.machine.smartbox.entity.ShipmentCmd
import com.android.machine.smartbox.net.*
import com.android.machine.smartbox.net.reqbody.*
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PushAndNetworkTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set only by the first test, so end() skips destroying it in the others.
     */
    private var main: ActivityController<MainActivity>? = null

    @After
    fun end() {
        // The MQTT client is a singleton, so it is unbound after each test and the next test binds
        // it again after Broker.peer has set new topics.
        BoxMqttClient.getInstance().unbindMQTTService()
        main?.destroy()
    }

    @Test
    fun connectivityStartsServiceWhoseClientSubscribesAndBeats() {
        // Each test uses its own topic prefix (t3/push here), so a message one test leaves
        // retained on the broker never reaches another test's client.
        val peer = Broker.peer("SB7", "t3/push")
        App.token = null
        App.user = "u"
        App.passwd = "p"
        App.adsTime = 42
        App.doorOpenCode = null
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Robolectric records started services without running them, so the test checks that the
        // intent names MachineService and then creates and starts the service itself with that
        // intent.
        val service = shadowOf(app).nextStartedService
        assertEquals(MachineService::class.java.name, service.component!!.className)
        Robolectric.buildService(MachineService::class.java, service).create().startCommand(0, 1)
        val up = LinkedBlockingQueue<String>()
        peer.subscribe(App.sndtopic) { _, m -> up.add(String(m.payload)) }
        // This is sent with QoS 1 and retained, so it reaches the app's client even if the client
        // subscribes after this publish. The wait below proves the subscription works.
        peer.publish(App.rcvtopic, """{"cmd":"password","data":{"pwd":"246810"}}""".toByteArray(), 1, true)
        idleUntil { App.doorOpenCode == "246810" }
        // the timer's 300th second
        MainActivity::class.java.getDeclaredField("timeCount").apply { isAccessible = true }.setInt(main!!.get(), 299)
        // The heartbeat carries the deviceId set by Broker.peer and this test's App.adsTime of 42.
        // If nothing arrives, poll returns null after 5 seconds and the comparison fails.
        assertEquals("""{"type":"heart","status":"success","deviceId":"SB7","data":{"adsTime":42}}""", up.poll(5, TimeUnit.SECONDS))
        peer.disconnect()
    }

    @Test
    fun pushedCommandsReachTheirTargetsAndBadOnesAreSkipped() {
        val peer = Broker.peer("SB8", "t3/cmd")
        // orderList and isProcess are static App state that other tests change, so both are reset
        // here.
        App.orderList.clear()
        App.isProcess = false
        val events = LinkedBlockingQueue<MessageEvent>()
        val sub = object {
            @Subscribe
            fun on(e: MessageEvent) = events.add(e)
        }
        EventBus.getDefault().register(sub)
        BoxMqttClient.getInstance().bindMQTTService(app)
        peer.publish(App.rcvtopic, """{"cmd":"shipment","data":[{"channel":4,"code":"7","name":"Cola","tradeNo":"T5"}]}""".toByteArray(), 1, true)
        // poll returns null on timeout, and !! then fails the test.
        val ship = events.poll(10, TimeUnit.SECONDS)!!
        // The shipment arrives as a type-5 MessageEvent whose data is the parsed item list.
        assertEquals(5 to listOf(ShipmentCmd.ShipmentCmdBean(4, "7", "Cola", "T5")), ship.type to ship.data)
        for (m in listOf("not json", """{"cmd":"orderpayed","data":{"tradeNo":"T6"}}""", """{"cmd":"goodschange"}"""))
            // These are not retained: the retained shipment above already proved the app is
            // subscribed, and QoS 1 messages on one topic keep their order.
            peer.publish(App.rcvtopic, m.toByteArray(), 1, false)
        // The next event is type 9, from goodschange, so neither the unparsable text nor
        // orderpayed posted an event before it.
        assertEquals(9, events.poll(10, TimeUnit.SECONDS)!!.type)
        // orderpayed instead adds its tradeNo to App.orderList, which is compared here as a set.
        assertEquals(setOf("T6"), App.orderList)
        peer.disconnect()
        EventBus.getDefault().unregister(sub)
    }

    @Test
    fun everyNetworkCallReachesItsPathAndParsesTheReply() = runBlocking {
        // Wraps a data payload in the code-0 envelope. Some replies below are written out in full
        // and leave out message.
        fun ok(data: String) = """{"code":0,"message":"m","data":$data}"""
        Backend.reset("goods/getGoods" to ok("""{"cName":"Cola"}"""), "goods/reportGoods" to ok("""{"soldAmount":3}"""),
            "device/checkOpenPassword" to ok("\"pw\""), "order/pay" to """{"code":0,"data":[{"channel":"wx"}]}""",
            "device/login" to """{"code":0,"data":{"token":"tk2"}}""", "device/deviceVideos" to ok("""[{"mediaType":2,"mediaList":[]}]"""),
            "order/payClose" to ok("\"closed\""), "pickCode" to ok("""{"tradeNo":"T9"}"""), "order/payQuery" to ok("""{"trade_state":2}"""),
            "goods/groom" to ok("""[{"name":"Tea"}]"""), "device/deviceInfo" to ok("""{"logo":"L"}"""),
            "goods/categorys" to """{"code":0,"data":[{"name":"Drinks"}]}""", "getQrCode" to ok("\"qr\""), "order/updateOrder" to ok("\"up\""))
        val repo = MachineRepository.getInstance(MachineNetwork.getInstance())
        val info = DeviceInfoReq("SB9")
        val order = OrderStatusReq("T9")
        assertEquals(listOf<Any?>("Cola", "Cola", 3, "pw", "wx", "tk2", 2, "closed", "T9", 2, "Tea", "L", "Drinks", "qr", "up"), listOf(
            repo.getGoodsInfo("tk", DeviceGoodsReq("SB9", "7")).data?.cName,
            repo.requestgetGoodsInfo("tk", DeviceGoodsReq("SB9", "7")).data?.cName,
            repo.reportGoodsInfo("tk", GoodsReportReq("T9", "SB9", 7, "Cola")).data?.soldAmount,
            repo.checkOpenPwdResp("tk", PwdOpenReq("246810", "SB9")).data,
            repo.createOrderAndGetPayCodeResp("tk", OrderAndPayCodeReq("SB9", "Cola", 7, "wx", 250)).data?.get(0)?.channel,
            repo.deviceLoginResp(DeviceInitReq("SB9", "s", "1", "sig")).data?.token,
            repo.getAdsInfoResp("tk", info).data?.get(0)?.mediaType,
            requestPayClose(repo, "tk", order).data,
            requestPickGoods(repo, "tk", PickingCodeReq("123456")).data?.tradeNo,
            requestQueryOrderStatus(repo, "tk", order).data?.trade_state,
            requestRecomdGoodsList(repo, "tk", info).data?.get(0)?.name,
            repo.requestgetDeviceInfo("tk", info).data?.logo,
            repo.requestgetGoodsCategory("tk", info).data?.get(0)?.name,
            repo.requestgetQrCode("tk", info).data,
            repo.updateOrderStatusAsync("tk", OrderStatusUpdateReq(2, "T9", "d", "s"))?.data))
        // goods/getGoods appears twice because getGoodsInfo and requestgetGoodsInfo both post
        // there, and each take removes one recorded request.
        for (path in listOf("goods/getGoods", "goods/getGoods", "goods/reportGoods", "device/checkOpenPassword", "order/pay", "device/deviceVideos", "order/payClose", "pickCode",
                "order/payQuery", "goods/groom", "device/deviceInfo", "goods/categorys", "getQrCode", "order/updateOrder"))
            // Each request must carry the token argument in its token header. take times out after
            // 10 seconds if no request to that path arrived.
            assertEquals(path, "tk", Backend.take(path).getHeader("token"))
        // The login call takes no token and must send no token header.
        assertTrue(Backend.take("device/login").getHeader("token") == null)
        // With a null token, getGoodsInfo throws NullPointerException, which runCatching catches
        // here.
        assertTrue(runCatching { repo.getGoodsInfo(null, DeviceGoodsReq("SB9", "7")) }.exceptionOrNull() is NullPointerException)
    }
}
