/*
 * Runs the app for -Dapp.seconds (60 by default) as Android would host it, with Robolectric as the
 * host: the App from the manifest, the launcher activity, the sticky connectivity broadcast, started
 * services and activities (a singleTop one on top gets the new intent), media that plays, and a main
 * looper kept running in step with real time. Prints each screen change and toast, and saves a PNG
 * of each screen under target/screens/. Start: tools/run-app.sh.
 */
package com.android.machine.smartbox

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w720dp-h1280dp")
class AppRun {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Back stack with the top last: start pushes, finished removes, and the end of the run unwinds
     * it from the top.
     */
    private val stack = ArrayList<ActivityController<out Activity>>()
    /**
     * Each service class is created once and kept, so later starts of it only get another
     * startCommand.
     */
    private val services = ArrayList<ServiceController<out Service>>()
    private var toasts = 0
    private var starts = 0
    /**
     * Last printed activity name plus visible texts; a screen is printed and saved only when this
     * changes.
     */
    private var screen = ""

    @Test
    fun run() {
        // Robolectric's media player knows no media: every source plays for 5 seconds.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        // The broadcast is sticky, so receivers the app registers later still get it when they
        // register.
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Deadline in ms, e.g. -Dapp.seconds=5 ends the loop 5000 ms after this point.
        val end = System.currentTimeMillis() + 1000L * (System.getProperty("app.seconds") ?: "60").toLong()
        while (System.currentTimeMillis() < end) {
            // Sleeping and idling by the same 100 ms keeps the looper clock near wall time, so
            // delayed posts fire on schedule.
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // generateSequence stops at the first null, which drains every start queued since the
            // previous pass; start ids run 1, 2, 3 across all services.
            generateSequence { shadowOf(app).nextStartedService }.forEach { n ->
                println("service started: ${n.component!!.shortClassName}")
                val s = services.find { it.get().javaClass.name == n.component!!.className }
                    ?: Robolectric.buildService(cls<Service>(n), n).create().also { services.add(it) }
                s.startCommand(0, ++starts)
            }
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { start(it) }
            // filter makes a copy first, so finished can remove from stack without disturbing this
            // iteration.
            stack.filter { it.get().isFinishing }.forEach { finished(it) }
            report()
        }
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).pause().stop().destroy()
        services.forEach { it.destroy() }
        ShadowLooper.idleMainLooper()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> cls(i: Intent) = Class.forName(i.component!!.className) as Class<T>

    private fun start(intent: Intent) {
        val below = stack.lastOrNull()
        // A singleTop activity already on top gets onNewIntent instead of a second instance.
        if (below?.get()?.componentName == intent.component &&
            app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
        ) return run { below!!.newIntent(intent) }
        // The old top pauses before the new one is set up and stops only afterwards, which is the
        // order Android uses.
        below?.pause()
        stack.add(Robolectric.buildActivity(cls<Activity>(intent), intent).setup())
        below?.stop()
        report()
    }

    private fun finished(c: ActivityController<out Activity>) {
        // Only when the top finishes is the one below restarted and resumed; a finishing activity
        // further down just leaves the stack.
        if (c === stack.last()) {
            c.pause()
            stack.remove(c)
            stack.lastOrNull()?.restart()?.resume()
        } else stack.remove(c)
        c.stop().destroy()
    }

    private fun report() {
        screen()
        val shown = shadowOf(app).shownToasts
        while (toasts < shown.size) {
            val t: Toast = shown[toasts++]
            // The shadow keeps the toast text in a field named text, which is read by reflection.
            println("toast: " + ReflectionHelpers.getField<String>(shadowOf(t), "text"))
        }
    }

    private fun screen() {
        val a = stack.lastOrNull()?.get() ?: return
        val root = a.window.decorView
        val texts = ArrayList<String>()
        collect(root, texts)
        val now = a.javaClass.simpleName + " " + texts
        if (now == screen) return
        screen = now
        println("screen: $now")
        // A decor view that is not laid out yet has width 0, and createBitmap rejects a zero size.
        if (root.width == 0) return println("(not laid out, no PNG)")
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val dir = File("target/screens").apply { mkdirs() }
        // Files are numbered from how many the folder already holds, e.g. with two there the next
        // is 03-MainActivity.png.
        val f = File(dir, "%02d-%s.png".format(dir.list()!!.size + 1, a.javaClass.simpleName))
        f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun collect(v: View, out: MutableList<String>) {
        // isShown is false if the view or any ancestor is hidden, so hidden subtrees add no text;
        // escaping newlines keeps each screen on one printed line.
        if (!v.isShown) return
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString().replace("\n", "\\n"))
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }
}
