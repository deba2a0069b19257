/*
 * Robolectric tests of buying and of the two code pads. The goods grid opens a detail page that
 * places an order, shows one QR code per pay channel, polls the payment, and closes when the order
 * is paid or abandoned. The pick-up and door pads send a code only when it is valid and a token
 * exists. Each test scripts Backend answers by path, drives activities through controllers, and
 * checks the requests Backend recorded, the toasts and whether pages finish. login runs before
 * every test and sets the token and device id that the requests must carry.
 */
package com.android.machine.smartbox

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.machine.smartbox.activity.DoorOpenActivity
import com.android.machine.smartbox.activity.GoodsDetailActivity
import com.android.machine.smartbox.activity.PickGoodsActivity
import com.android.machine.smartbox.base.App
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BuyAndCodesTest {
    /**
     * Grid positions 0, 1 and 2 hold goods 11 (priced, in stock), 12 (num 0) and 13 (no cprice),
     * the cases the tests tap.
     */
    private val goods = """{"code":0,"data":[{"id":1,"name":"饮料","goods":[
        {"id":11,"name":"可乐","cprice":250,"price":300,"num":5,"pic":"","brief":"冰"},
        {"id":12,"name":"雪碧","cprice":250,"price":300,"num":0},{"id":13,"name":"果汁","price":300,"num":2}]}]}"""
    private val pay = """{"code":0,"data":[{"channel":"wx","out_trade_no":"T4","url":"https://pay/wx"},
        {"channel":"ali","out_trade_no":"T4","url":"https://pay/ali"}]}"""
    /**
     * Indexed by digit, so keys[7] is the 7 key.
     */
    private val keys = listOf(R.id.tv_numb0, R.id.tv_numb1, R.id.tv_numb2, R.id.tv_numb3, R.id.tv_numb4,
        R.id.tv_numb5, R.id.tv_numb6, R.id.tv_numb7, R.id.tv_numb8, R.id.tv_numb9)

    @Before
    fun login() {
        App.token = "tk"
        App.deviceId = "SB1"
    }

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * it - '0' maps a digit char to its index, e.g. '7' to 7.
     */
    private fun Activity.type(code: String) = code.forEach { tap(keys[it - '0']) }
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun grid(): Pair<ActivityController<MainActivity>, RecyclerView> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val rv = main.get().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { rv.childCount == 3 }
        return main to rv
    }

    private fun detail(intent: Intent) = Robolectric.buildActivity(GoodsDetailActivity::class.java, intent).setup()

    @Test
    fun tappedGoodsOpensDetailThatShowsPayCodesAndClosesWhenPaid() {
        Backend.reset("goods/categorys" to goods, "order/pay" to pay,
            "order/payQuery" to """{"code":0,"data":{"tradeNo":"T4","trade_state":0}}""")
        val (main, rv) = grid()
        rv.getChildAt(0).performClick()
        val next = shadowOf(main.get()).nextStartedActivity
        assertEquals(GoodsDetailActivity::class.java.name, next.component!!.className)
        // Every field the detail page needs travels as an extra, with goodsId as a Long.
        assertEquals(listOf(11L, 250, 300, "可乐", 5, "冰"), next.extras!!.run {
            listOf(getLong("goodsId"), getInt("cprice"), getInt("price"), getString("name"), getInt("num"), getString("brief")) })
        val page = detail(next)
        val order = Backend.take("order/pay")
        assertEquals("tk", order.getHeader("token"))
        // The order amount is cprice 250, not price 300, and brief is sent as scribe.
        assertEquals("""{"deviceId":"SB1","name":"可乐","goodsId":11,"scribe":"冰","amount":250}""", order.body.readUtf8())
        val codes = page.get().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { codes.childCount == 2 }
        // Each cell's bitmap is decoded back with zxing, so the test checks the QR content rather
        // than only that an image is present.
        val urls = (0 until 2).map {
            val bmp = ((codes.getChildAt(it) as ImageView).drawable as BitmapDrawable).bitmap
            val px = IntArray(bmp.width * bmp.height).also { p -> bmp.getPixels(p, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, px)))).text
        }
        assertEquals(setOf("https://pay/wx", "https://pay/ali"), urls.toSet())
        idleUntil { page.get().text(R.id.tv_tips).matches(Regex("请扫码付款，剩余支付时间\\d+秒")) }
        // Each poll body carries only the trade number.
        assertEquals("""{"out_trade_no":"T4"}""", Backend.take("order/payQuery").body.readUtf8())
        // A second unpaid poll shows that the page keeps polling.
        Backend.take("order/payQuery")
        // The third poll comes more than 2500 ms after the second was taken, so polls are spaced
        // apart rather than sent back to back.
        val first = System.currentTimeMillis()
        Backend.answer("order/payQuery", """{"code":0,"data":{"tradeNo":"T4","trade_state":2}}""")
        Backend.take("order/payQuery")
        assertTrue(System.currentTimeMillis() - first > 2500)
        // trade_state 2 is treated as paid: a toast names the trade number, and the number is
        // stored in App.orderList.
        idleUntil { ShadowToast.getTextOfLatestToast() == "T4 支付完成" }
        assertTrue(App.orderList.contains("T4"))
        // The page finishes within 500 ms of looper time after payment.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(page.get().isFinishing)
        page.destroy()
        main.destroy()
    }

    @Test
    fun soldOutOrUnpricedGoodsOpenNothing() {
        Backend.reset("goods/categorys" to goods)
        val (main, rv) = grid()
        rv.getChildAt(1).performClick()
        assertEquals("库存不足！", ShadowToast.getTextOfLatestToast())
        rv.getChildAt(2).performClick()
        assertEquals("参数缺失！", ShadowToast.getTextOfLatestToast())
        // Neither rejected tap queued an activity start.
        assertNull(shadowOf(main.get()).nextStartedActivity)
        main.destroy()
    }

    @Test
    fun unpaidOrderIsClosedOnTimeoutOrTapOutside() {
        // Holds only the fields the order needs; the same intent opens three pages below.
        val intent = Intent().putExtra("goodsId", 11L).putExtra("cprice", 250).putExtra("name", "可乐")
        // A page built without a token must send no order, which the first order/pay taken below,
        // carrying tk, confirms.
        App.token = null
        val tokenless = detail(intent)
        App.token = "tk"
        Backend.reset("order/pay" to pay, "order/payClose" to """{"code":0,"message":"订单已关闭"}""")
        val timed = detail(intent)
        // A one-second countdown makes the timeout come at once; on timeout the order is closed by
        // trade number.
        timed.get().seconds = 1
        assertEquals("tk", Backend.take("order/pay").getHeader("token"))
        assertEquals("""{"out_trade_no":"T4"}""", Backend.take("order/payClose").body.readUtf8())
        idleUntil { timed.get().isFinishing }
        assertEquals("请扫码付款，剩余支付时间0秒", timed.get().text(R.id.tv_tips))
        val tapped = detail(intent)
        Backend.take("order/pay")
        idleUntil { tapped.get().findViewById<RecyclerView>(R.id.recyclerView).childCount == 2 }
        // A tap on the outer layout closes the order the same way and finishes the page.
        tapped.get().tap(R.id.main_layout)
        Backend.take("order/payClose")
        idleUntil { tapped.get().isFinishing }
        listOf(tokenless, timed, tapped).forEach { it.destroy() }
    }

    @Test
    fun pickUpCodeIsTypedAndSent() {
        Backend.reset("pickCode" to """{"code":0,"data":{"tradeNo":"P1"}}""")
        val pick = Robolectric.buildActivity(PickGoodsActivity::class.java).setup()
        pick.get().run {
            // retry clears the field and delete drops the last digit: 123 is cleared, then 9876543
            // minus its last 3 leaves 987654.
            type("123")
            tap(R.id.tv_retry)
            type("9876543")
            tap(R.id.tv_delete)
            assertEquals("987654", text(R.id.tv_edit))
            tap(R.id.tv_pick)
            assertEquals("""{"pickCode":"987654"}""", Backend.take("pickCode").body.readUtf8())
            idleUntil { ShadowToast.getTextOfLatestToast() == "提货成功" }
            // A non-zero code turns into a failure toast that carries that code.
            Backend.answer("pickCode", """{"code":3001,"message":"no"}""")
            tap(R.id.tv_pick)
            idleUntil { ShadowToast.getTextOfLatestToast() == "提货失败，错误码：3001" }
        }
        pick.destroy()
    }

    @Test
    fun longPressOpensDoorPageWhoseCodeOpensTheLock() {
        Board.attach()
        Backend.reset("device/checkOpenPassword" to """{"code":0}""")
        App.doorOpenCode = "246810"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<View>(R.id.btn_openDoor).performLongClick()
        val next = shadowOf(main.get()).nextStartedActivity
        assertEquals(DoorOpenActivity::class.java.name, next.component!!.className)
        val door = Robolectric.buildActivity(DoorOpenActivity::class.java, next).setup()
        door.get().type("246810")
        door.get().tap(R.id.tv_pick)
        val req = Backend.take("device/checkOpenPassword")
        assertEquals("tk", req.getHeader("token"))
        assertEquals("""{"PWD":"246810","deviceId":"SB1"}""", req.body.readUtf8())
        // After the server accepts the code, the page sends exactly this frame, compared as a
        // whole hex string, and finishes.
        assertEquals("010805010000000000000000000000000000A589", Board.take("0108"))
        assertTrue(door.get().isFinishing)
        door.destroy()
        main.destroy()
    }

    @Test
    fun codePagesRejectWrongLengthWrongDoorCodeAndMissingToken() {
        Backend.reset("pickCode" to """{"code":0}""", "device/checkOpenPassword" to """{"code":0}""")
        App.doorOpenCode = "246810"
        val pick = Robolectric.buildActivity(PickGoodsActivity::class.java).setup()
        val door = Robolectric.buildActivity(DoorOpenActivity::class.java).setup()
        // Five digits fail the length check, as do seven on the door pad.
        pick.get().run { type("12345"); tap(R.id.tv_pick) }
        assertEquals("请核验提货码", ShadowToast.getTextOfLatestToast())
        door.get().run { type("2468101"); tap(R.id.tv_pick) }
        assertEquals("请核验密码", ShadowToast.getTextOfLatestToast())
        // Two deletes leave 24681, and 2 makes 246812, which has the right length but is not
        // App.doorOpenCode.
        door.get().run { tap(R.id.tv_delete); tap(R.id.tv_delete); type("2"); tap(R.id.tv_pick) }
        assertEquals("密码错误，请重新输入！", ShadowToast.getTextOfLatestToast())
        App.token = null
        // Now 123456 and 246810 are valid, but with no token neither may reach the server.
        pick.get().run { type("6"); tap(R.id.tv_pick) }
        door.get().run { tap(R.id.tv_delete); type("0"); tap(R.id.tv_pick) }
        App.token = "tk"
        pick.get().tap(R.id.tv_pick)
        door.get().tap(R.id.tv_pick)
        // the first requests that reach the server are the ones sent with a token
        assertEquals("tk", Backend.take("pickCode").getHeader("token"))
        assertEquals("tk", Backend.take("device/checkOpenPassword").getHeader("token"))
        pick.destroy()
        door.destroy()
    }
}
