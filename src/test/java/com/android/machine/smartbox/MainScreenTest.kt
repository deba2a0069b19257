/*
 * Robolectric tests of the main catalogue and its tabs, the QR and recommendation areas, the idle
 * ad player, the help page, and the success rule of the response classes. Each test scripts
 * Backend answers by path, builds the activity from an explicit Intent, and checks recorded
 * requests, views and started activities. srv, read from the smartbox.server property, prefixes
 * image urls so that their downloads can be taken from Backend like API calls.
 */
package com.android.machine.smartbox

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.machine.smartbox.activity.AdsPlayActivity
import com.android.machine.smartbox.activity.GoodsDetailActivity
import com.android.machine.smartbox.activity.HelperActivity
import com.android.machine.smartbox.activity.PickGoodsActivity
import com.android.machine.smartbox.base.App
import com.android.machine.smartbox.entity.MessageEvent
import com.android.machine.smartbox.net.entity.GoodsCategoryResp
import com.android.machine.smartbox.net.entity.MachineInitResp
import com.android.machine.smartbox.net.entity.OrderAndPayCodeResp
import com.android.machine.smartbox.net.entity.ReqResp
import com.android.machine.smartbox.utils.InjectorUtil
import com.android.machine.smartbox.viewmodel.MainViewModel
import com.youth.banner.Banner
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h1600dp")
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val srv = System.getProperty("smartbox.server")!!

    @Before
    fun login() {
        App.token = "tk"
        App.deviceId = "SB1"
    }

    private fun <T : android.app.Activity> build(cls: Class<T>) = Robolectric.buildActivity(cls, Intent(app, cls)).setup()

    private fun RecyclerView.cell(i: Int, id: Int): View {
        // Lays the list out at 2000 by 3000 px first so that it binds a holder for the position
        // asked for; without a layout the lookup can return null and !! throws.
        measure(MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(3000, MeasureSpec.EXACTLY))
        layout(0, 0, 2000, 3000)
        return findViewHolderForAdapterPosition(i)!!.itemView.findViewById(id)
    }

    private fun RecyclerView.text(i: Int, id: Int) = (cell(i, id) as TextView).text.toString()

    @Test
    fun catalogueShowsTabsAndGoodsFiltersByTabAndReloadsOnGoodsChanged() {
        Backend.reset("goods/categorys" to """{"code":0,"data":[{"id":1,"name":"饮料","goods":[{"id":11,"name":"可乐","cprice":1590,"price":1990,"num":5}]},
            {"id":2,"name":"零食","goods":[{"id":21,"name":"薯片","cprice":500,"num":0}]}]}""")
        val c = build(MainActivity::class.java)
        val req = Backend.take("goods/categorys")
        assertEquals("tk" to """{"deviceId":"SB1"}""", req.getHeader("token") to req.body.readUtf8())
        val tabs = c.get().findViewById<ViewGroup>(R.id.ll_tab)
        // Prices come in cents: cprice 1590 shows 15.9, and price 1990 gives 19.9 and a discount
        // of 1590/1990 ≈ 0.799, shown as 7.99. Goods 21 has no price, so it shows 0.0 and no
        // discount.
        val grid = c.get().findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { tabs.childCount == 3 }
        // Each tab's label sits two groups deep; tab 0 is the all tab, added before the two
        // categories.
        assertEquals(listOf("全部", "饮料", "零食"), (0..2).map { ((tabs.getChildAt(it) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0).let { (it as TextView).text } })
        // sold-out mark and discount text for a priced goods in stock, and for one with no price and none left
        assertEquals(listOf("可乐", "15.9", "市场价19.9", "7.99折", View.GONE, "薯片", "5.0", "市场价0.0", "", View.VISIBLE),
            (0..1).flatMap { i -> listOf(R.id.tv_name, R.id.tv_cprice, R.id.tv_price, R.id.tv_discount).map { grid.text(i, it) } + grid.cell(i, R.id.iv_out).visibility })
        // The third tab selects category 2, which narrows the grid to its one goods.
        tabs.getChildAt(2).performClick()
        assertEquals(1 to "薯片", grid.adapter!!.itemCount to grid.text(0, R.id.tv_name))
        Backend.answer("goods/categorys", """{"code":0,"data":[{"id":3,"name":"水果","goods":[{"id":31,"cprice":300,"price":400,"num":2}]}]}""")
        // This event makes the screen fetch goods/categorys again, which is answered with the new
        // single category.
        EventBus.getDefault().post(MessageEvent(9, ""))
        Backend.take("goods/categorys")
        // One category gives two tabs, counting the all tab.
        idleUntil { tabs.childCount == 2 }
        // the reload shows all goods on the first tab, and a tap opens the goods shown
        grid.cell(0, R.id.item_layout).performClick()
        assertEquals(31L, shadowOf(c.get()).nextStartedActivity.getLongExtra(GoodsDetailActivity.GOODS_ID, 0))
        c.destroy()
    }

    @Test
    fun qrCodeImageAndRecommendedBannerShow() {
        Backend.reset("getQrCode" to """{"code":1,"data":"${srv}qr.png"}""", "goods/groom" to """{"code":0,"data":[{"id":11,"pic":"${srv}p.png"}]}""")
        val c = build(MainActivity::class.java)
        // Code 1 counts as success for this call, so the image url in data is fetched.
        Backend.take("qr.png")
        assertEquals("扫一扫\n优惠不停", c.get().findViewById<TextView>(R.id.tv_qrcode).text.toString())
        idleUntil { c.get().findViewById<View>(R.id.banner).visibility == View.VISIBLE }
        c.destroy()
        // the once-a-second timer ends with the screen: an idle count run out opens no ads
        MainActivity::class.java.getDeclaredField("seconds").apply { isAccessible = true }.setInt(c.get(), 1)
        // The sleep is wall time, giving a timer that is still running time to tick past the count
        // of 1.
        Thread.sleep(2500)
        assertEquals(null, shadowOf(c.get()).nextStartedActivity)
    }

    @Test
    fun qrFailureToastsAndEmptyOrRefusedRecommendationsHideBanner() {
        // Case one is a refusal whose message is toasted as is, with an empty list. Case two is a
        // bare failure code toasted with the default text, with a list under a failing code.
        for ((qr, toast, groom) in listOf(
            Triple("""{"code":2,"message":"设备未绑定"}""", "设备未绑定", """{"code":0,"data":[]}"""),
            Triple("""{"code":-1}""", "二维码获取失败", """{"code":2,"data":[{"id":11}]}"""))) {
            Backend.reset("getQrCode" to qr, "goods/groom" to groom)
            val c = build(MainActivity::class.java)
            // ViewModelProvider on the same owner returns the instance the activity uses, so its
            // LiveData shows when the answer arrived.
            val vm = ViewModelProvider(c.get(), InjectorUtil.getMainViewModelFactory())[MainViewModel::class.java]
            // The two loads finish independently, so the test waits for the toast and the
            // recommendation answer together.
            idleUntil { ShadowToast.showedToast(toast) && vm.recomdGoodsListRespLiveData.value != null }
            assertEquals(View.GONE, c.get().findViewById<View>(R.id.banner).visibility)
            c.destroy()
        }
    }

    @Test
    fun idleAdsPlayVideosInTurnWrappingShowImagesAndCloseOnTap() {
        val (a, b) = "http://127.0.0.1/a.mp4" to "http://127.0.0.1/b.mp4"
        Backend.reset("device/deviceVideos" to """{"code":0,"data":[{"mediaType":1,"mediaList":[{"url":"$a"},{"url":"$b"}]},
            {"mediaType":2,"mediaList":[{"url":"${srv}i.png"}]}]}""")
        // One-second clips and a handle on the newest player let the test step through the
        // playlist.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        var player: android.media.MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { mp, _ -> player = mp }
        val c = build(AdsPlayActivity::class.java)
        assertEquals("tk", Backend.take("device/deviceVideos").getHeader("token"))
        // Playing means the captured player runs with exactly that url as its source.
        val playing = { url: String -> idleUntil { player?.isPlaying == true && shadowOf(player).dataSource == DataSource.toDataSource(app, Uri.parse(url)) } }
        // The order a, b, then a again shows that the list wraps after the last video; idling 1000
        // ms of looper time ends each clip.
        for (url in listOf(a, b, a)) {
            playing(url)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        }
        // ads fetched again on resume replace the ones shown and play from the first
        c.pause().resume()
        Backend.take("device/deviceVideos")
        playing(a)
        // The one image entry fills the banner.
        assertEquals(1, c.get().findViewById<Banner<*, *>>(R.id.banner).realCount)
        c.get().findViewById<View>(R.id.main_layout).performClick()
        assertTrue(c.get().isFinishing)
        c.destroy()
    }

    @Test
    fun helpShowsSixCardsAndPickUpOpensPickGoods() {
        Backend.reset("device/deviceInfo" to """{"code":0,"data":{"message":"400-800-1234","logo":"${srv}logo.png"}}""")
        val c = build(HelperActivity::class.java)
        assertEquals("""{"deviceId":"SB1"}""", Backend.take("device/deviceInfo").body.readUtf8())
        val rv = c.get().findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for all six cards, in the fixed order asserted next.
        idleUntil { rv.adapter!!.itemCount == 6 }
        assertEquals(listOf("客服热线", "客服微信", "营业执照", "商务合作", "点位合作", "取货"), (0..5).map { rv.text(it, R.id.tv_name) })
        // The first card shows the message field from deviceInfo.
        assertEquals("400-800-1234", rv.text(0, R.id.tv_phone))
        // The logo url from the answer is downloaded.
        Backend.take("logo.png")
        rv.cell(5, R.id.item_layout).performClick()
        assertEquals(PickGoodsActivity::class.java.name, shadowOf(c.get()).nextStartedActivity.component!!.className)
        // Opening pick-up also finishes the help page.
        assertTrue(c.get().isFinishing)
        c.destroy()
    }

    @Test
    fun onlyReqRespAlsoCountsCodeOneAsSuccess() {
        // Expected values in call order: ReqResp with 0, 1, 2 and no code, then GoodsCategoryResp
        // and MachineInitResp each with 0, 1 and null, then OrderAndPayCodeResp with 0 and 1.
        assertEquals(listOf(true, true, false, false, true, false, false, true, false, false, true, false),
            listOf(ReqResp<Any>(0).isSuccess(), ReqResp<Any>(1).isSuccess(), ReqResp<Any>(2).isSuccess(), ReqResp<Any>().isSuccess(),
                GoodsCategoryResp(0, null).isSuccess(), GoodsCategoryResp(1, null).isSuccess(), GoodsCategoryResp(null, null).isSuccess(),
                MachineInitResp(0, null, null).isSuccess(), MachineInitResp(1, null, null).isSuccess(), MachineInitResp(null, null, null).isSuccess(),
                OrderAndPayCodeResp(0, null).isSuccess(), OrderAndPayCodeResp(1, null).isSuccess()))
    }
}
