package com.android.machine.smartbox

import android.os.Looper
import com.android.machine.smartbox.base.App
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Runs the main looper (where network, MQTT and serial results land) until [done] holds. */
fun idleUntil(seconds: Long = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The first item that [match] accepts, waited for while the main looper runs, and removed. */
private fun <T : Any> MutableCollection<T>.takeFirst(match: (T) -> Boolean): T {
    var found: T? = null
    idleUntil { found = firstOrNull(match); found != null }
    remove(found)
    return found!!
}

/** The backend: a MockWebServer on the port of the smartbox.server setting (pom.xml), one reply per path. */
object Backend {
    private val replies = ConcurrentHashMap<String, String>()
    private val requests = LinkedBlockingQueue<RecordedRequest>()
    private val server by lazy {
        MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    requests.add(request)
                    val body = replies[request.path!!.removePrefix("/")] ?: return MockResponse().setResponseCode(404)
                    return MockResponse().setBody(body)
                }
            }
            start(InetAddress.getByName("127.0.0.1"), URI(System.getProperty("smartbox.server")).port)
        }
    }

    /** Forgets earlier requests and answers each path with its JSON. */
    fun reset(vararg pathAndJson: Pair<String, String>) {
        server
        replies.clear()
        requests.clear()
        replies.putAll(pathAndJson)
    }

    fun answer(path: String, json: String) {
        replies[path] = json
    }

    /** The next request to [path], waited for while the main looper runs. */
    fun take(path: String) = requests.takeFirst { it.path == "/$path" }
}

/** The vending board's end of the serial line: socat links /dev/ttyS1 to a pty whose peer the test reads and writes. */
object Board {
    private val frames = LinkedBlockingQueue<String>()
    private val peer = File.createTempFile("board", "").apply { delete() }
    private val line by lazy {
        val socat = ProcessBuilder("socat", "pty,raw,echo=0,link=/dev/ttyS1", "pty,raw,echo=0,link=$peer").start()
        Runtime.getRuntime().addShutdownHook(Thread { socat.destroy() })
        idleUntil { peer.exists() && File("/dev/ttyS1").exists() }
        val file = RandomAccessFile(peer, "rw")
        Thread {
            val frame = ByteArray(20)
            while (true) {
                file.readFully(frame)
                frames.add(frame.joinToString("") { "%02X".format(it) })
            }
        }.apply { isDaemon = true }.start()
        file
    }

    /** Makes /dev/ttyS1 exist before the app opens it. */
    fun attach() {
        line
    }

    /** The next frame the app sent whose hex starts with [prefix]. */
    fun take(prefix: String) = frames.takeFirst { it.startsWith(prefix) }

    fun clear() = frames.clear()

    fun reply(hex: String) {
        line.write(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray())
    }
}

/** A Debian mosquitto broker on a free local port, started once. */
object Broker {
    val url: String by lazy {
        val port = ServerSocket(0).use { it.localPort }
        val broker = ProcessBuilder("mosquitto", "-p", "$port").redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { broker.destroy() })
        val end = System.currentTimeMillis() + 10000
        while (runCatching { java.net.Socket("127.0.0.1", port).close() }.isFailure) {
            check(System.currentTimeMillis() < end) { "mosquitto did not start" }
            TimeUnit.MILLISECONDS.sleep(100)
        }
        "tcp://127.0.0.1:$port"
    }

    /** Points the app at the broker as [device] on [topic]/down and [topic]/up; returns a connected peer client. */
    fun peer(device: String, topic: String): MqttClient {
        App.server = url
        App.deviceId = device
        App.rcvtopic = "$topic/down"
        App.sndtopic = "$topic/up"
        return MqttClient(url, MqttClient.generateClientId(), MemoryPersistence()).apply { connect() }
    }
}
