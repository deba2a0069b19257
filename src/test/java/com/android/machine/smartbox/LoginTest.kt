/*
 * Tests login from the launch screen, which is built from the package's launch intent as the
 * system would start it. A successful login stores every session field in App and moves on to
 * MainActivity; a refused one toasts the code and message and stays on the splash.
 */
package com.android.machine.smartbox

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.android.machine.smartbox.activity.SplashActivity
import com.android.machine.smartbox.base.App
import com.android.machine.smartbox.utils.Md5Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private fun launch(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    @Test
    fun loginSignsTheMacHashAndOpensMain() {
        Backend.reset("device/login" to """{"code":0,"message":"ok","data":{"token":"tk","deviceId":"SB1","user":"u","passwd":"p",
            "server":"tcp://127.0.0.1:1","rcvtopic":"down","sndtopic":"up","socketio":"io"}}""")
        val splash = launch()
        val body = Backend.take("device/login").body.readUtf8()
        // The request body must contain Md5Util.getEncode of the MAC address, or of "0" when none
        // is returned.
        val nonce = Md5Util.getEncode(com.android.machine.smartbox.utils.DeviceUtil.getDeviceMacAddress() ?: "0")!!
        assertTrue(body, body.contains(nonce))
        // Finishing follows the login answer, so the test waits for it.
        idleUntil { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // All eight returned fields, in response order, end up in App.
        assertEquals(listOf("tk", "SB1", "u", "p", "tcp://127.0.0.1:1", "down", "up", "io"),
            listOf(App.token, App.deviceId, App.user, App.passwd, App.server, App.rcvtopic, App.sndtopic, App.socketio))
    }

    @Test
    fun refusedLoginToastsCodeAndStays() {
        Backend.reset("device/login" to """{"code":1001,"message":"签名错误"}""")
        val splash = launch()
        idleUntil { ShadowToast.getTextOfLatestToast() == "错误码：1001   提示：签名错误" }
        // On refusal the splash neither finishes nor starts another screen.
        assertTrue(!splash.isFinishing && shadowOf(splash).nextStartedActivity == null)
    }
}
