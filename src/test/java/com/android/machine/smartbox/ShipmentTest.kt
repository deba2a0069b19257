/*
 * Runs MainActivity against a serial line, a mock backend and an MQTT broker to check the vending
 * flow. frame builds each 20-byte board frame, both to compare with what the app writes and to
 * write replies back through Board. start sets the shared App fields and attaches the serial line
 * before the activity opens its port. The tests then follow a shipment through board commands,
 * order updates, the ads page, the MQTT report and the stock count, and also cover the
 * out-of-stock and fault branches.
 */
package com.android.machine.smartbox

import android.content.pm.ActivityInfo
import android.widget.TextView
import com.android.machine.smartbox.activity.ShortAdsActivity
import com.android.machine.smartbox.base.App
import com.android.machine.smartbox.entity.MessageEvent
import com.android.machine.smartbox.entity.ShipmentCmd
import com.android.machine.smartbox.net.BoxMqttClient
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ShipmentTest {
    /**
     * Three goods in one category: Cola with 2 in stock, Tea with 1 and Milk with 0. The stock
     * check uses Milk to reach the out-of-stock branch.
     */
    private val catalogue = """{"code":0,"data":[{"name":"Drinks","goods":[{"id":7,"name":"Cola","num":2,"price":300,"cprice":250},
        {"id":8,"name":"Tea","num":1,"price":200,"cprice":200},{"id":9,"name":"Milk","num":0,"price":200,"cprice":200}]}]}"""

    /** [hex] zero-padded to 18 bytes plus CRC-16/MODBUS by its definition (poly 0x8005, in/out reflected, init FFFF), low byte first. */
    private fun frame(hex: String): String {
        // padEnd only lengthens a string; every hex passed in here is at most 36 chars, so data is
        // exactly 18 bytes.
        val data = hex.padEnd(36, '0')
        var c = 0xFFFF
        for (b in data.chunked(2)) {
            // Integer.reverse followed by ushr 16 puts the byte's bits, reversed, at the top of
            // the 16-bit register, so this MSB-first loop yields the reflected CRC.
            c = c xor (Integer.reverse(b.toInt(16)) ushr 16)
            repeat(8) { c = (if (c and 0x8000 != 0) (c shl 1) xor 0x8005 else c shl 1) and 0xFFFF }
        }
        // Reverses the 16 result bits to undo the reflection; the returned frame is 40 hex chars.
        val r = Integer.reverse(c) ushr 16
        return data + "%02X%02X".format(r and 0xFF, r shr 8)
    }

    /**
     * Set by start(), which every test calls before end() destroys it.
     */
    private lateinit var main: ActivityController<MainActivity>

    @After
    fun end() {
        BoxMqttClient.getInstance().unbindMQTTService()
        main.destroy()
    }

    private fun start() {
        App.token = "tk"
        App.deviceId = "SB1"
        App.isProcess = false
        App.processStatus = 0
        // attach runs before the activity is built because the activity opens the serial port
        // during setup. clear drops frames left over from an earlier test.
        Board.attach()
        Board.clear()
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * Waits for the next order/updateOrder request and parses its JSON body.
     */
    private fun update(): JSONObject = JSONObject(Backend.take("order/updateOrder").body.readUtf8())

    /** An order update's code, trade number and state, as one line. */
    private fun JSONObject.order() = "${get("code")} ${get("out_trade_no")} ${get("SellState")}"

    @Test
    fun startAsksTheBoardForItsIdAndShowsIt() {
        // With no replies set, every backend call gets a 404, so only the serial exchange is
        // tested.
        Backend.reset()
        start()
        assertTrue(ShadowToast.showedToast("打开串口成功"))
        assertEquals(frame("0101"), Board.take("0101"))
        // The title shows the twelve bytes after the reply's first two as hex, without the padding
        // or the CRC.
        Board.reply(frame("0001A1B2C3D4E5F6071829304A5B"))
        idleUntil { main.get().findViewById<TextView>(R.id.tv_title).text == "A1B2C3D4E5F6071829304A5B" }
    }

    @Test
    fun pushedOrderShipsEachItemReportsAndUploads() {
        App.user = "u"
        App.passwd = "p"
        Backend.reset("goods/categorys" to catalogue, "order/updateOrder" to """{"code":0}""")
        start()
        idleUntil { main.get().allGoods.size == 3 }
        // Consumes the catalogue load, so the later take sees the request sent after shipping.
        Backend.take("goods/categorys")
        val peer = Broker.peer("SB1", "t3/ship")
        BoxMqttClient.getInstance().bindMQTTService(RuntimeEnvironment.getApplication())
        val up = LinkedBlockingQueue<String>()
        peer.subscribe(App.sndtopic) { _, m -> up.add(String(m.payload)) }
        // Two items of order T1, retained so the app's client gets them whenever it subscribes.
        // Only the first item is completed in this test.
        peer.publish(App.rcvtopic, """{"cmd":"shipment","data":[{"channel":10,"code":"7","name":"Cola","tradeNo":"T1"},
            {"channel":3,"code":"8","name":"Tea","tradeNo":"T1"}]}""".toByteArray(), 1, true)
        var sent = update()
        // Code 1 with the order's trade number marks the start; SellDate must be a yyyy-MM-dd
        // HH:mm:ss time.
        assertEquals("1 T1 开始出货", sent.order())
        assertTrue(sent.getString("SellDate").matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        // The first item ships from channel 10, which appears as 0A in the frame.
        assertEquals(frame("01050A03"), Board.take("0105"))
        val ads = shadowOf(main.get()).nextStartedActivity.component!!
        assertEquals(ShortAdsActivity::class.java.name, ads.className)
        // Each item starts the page again: singleTop keeps the one page that the idle reply closes.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, main.get().packageManager.getActivityInfo(ads, 0).launchMode)
        assertEquals(frame("01030A"), Board.take("0103"))
        // The catalogue refresh after this item gets code 1, so allGoods keeps the local count
        // instead of reloading Cola's stock of 2.
        Backend.answer("goods/categorys", """{"code":1}""")
        Board.reply(frame("00030200000000"))
        sent = update()
        // Code 2 marks completion, with the item's name and code.
        assertEquals("2 T1 出货完成:Cola 7", sent.order())
        val msg = JSONObject(up.poll(10, TimeUnit.SECONDS)!!)
        assertEquals("shipment success SB1 7 10 T1", "${msg["type"]} ${msg["status"]} ${msg["deviceId"]} " +
            msg.getJSONObject("data").run { "${get("code")} ${get("channel")} ${get("tradeNo")}" })
        // Only after the first item completes is the second item, on channel 3, sent to the board.
        assertEquals(frame("01050303"), Board.take("0105"))
        Backend.take("goods/categorys")
        // Cola went from 2 to 1. Tea is still 1 because its item is not completed here.
        assertEquals(listOf(1, 1, 0), main.get().allGoods.map { it.num })
        peer.disconnect()
    }

    @Test
    fun stockCheckAndBoardStatusBranches() {
        Backend.reset("goods/categorys" to catalogue, "order/updateOrder" to """{"code":0}""")
        start()
        idleUntil { main.get().allGoods.size == 3 }
        Backend.take("goods/categorys")
        // Posts the same type-5 event that an MQTT shipment produces, bypassing the broker; Milk
        // has none in stock.
        EventBus.getDefault().post(MessageEvent(5, "", data = mutableListOf(ShipmentCmd.ShipmentCmdBean(17, "9", "Milk", "T2"))))
        idleUntil { ShadowToast.showedToast("库存不足") }
        // an item out of stock is reported as failed and leaves the machine free, with no ads page
        assertEquals(setOf("1 T2 开始出货", "-1 T2 库存不足"), List(2) { update().order() }.toSet())
        assertEquals(false to null, App.isProcess to shadowOf(main.get()).nextStartedActivity)
        // A catalogue request follows the failure and is consumed here.
        Backend.take("goods/categorys")
        EventBus.getDefault().post(MessageEvent(5, "", data = mutableListOf(ShipmentCmd.ShipmentCmdBean(17, "7", "Cola", "T3"))))
        // Channel 17 appears as 11 in the frame.
        assertEquals(frame("01051103"), Board.take("0105"))
        // Discards the start update for T3.
        update()
        Board.reply(frame("000301"))
        idleUntil { App.processStatus == 1 }
        // Robolectric does not launch started activities, so the ads page is built by hand to
        // check whether the board's replies finish it.
        var ads = Robolectric.buildActivity(ShortAdsActivity::class.java).setup()
        for ((code, why) in listOf("01" to "过流，负载过重，或者卡货", "02" to "欠流", "03" to "超时", "04" to "其他")) {
            // Each fault reply ends with a code from 01 to 04, which selects the reason the order
            // update reports with code -1.
            Board.reply(frame("000302000000$code"))
            val sent = update()
            assertEquals("-1 T3 $why", sent.order())
        }
        assertTrue(ads.get().isFinishing)
        ads = Robolectric.buildActivity(ShortAdsActivity::class.java).setup()
        // A 000300 reply frees the machine and also closes a freshly built ads page.
        Board.reply(frame("000300"))
        idleUntil { !App.isProcess }
        assertTrue(ads.get().isFinishing)
    }
}
