/*
 * Keeps one process-wide MQTT client. bindMQTTService builds and connects it, messageArrived turns
 * each command into an EventBus post or an update of App's shared state, uploadMessage publishes
 * status reports, and unbindMQTTService disconnects and drops it. mqttClient is the only
 * connection state, so isConnected and uploadMessage read false and skip until a connect succeeds.
 */
package com.android.machine.smartbox.net

import android.content.Context
import android.util.Log

import com.android.machine.smartbox.base.App
import com.android.machine.smartbox.base.KEEP_ALIVE
import com.android.machine.smartbox.base.TAG
import com.android.machine.smartbox.entity.BaseCmd
import com.android.machine.smartbox.entity.MessageEvent
import com.android.machine.smartbox.entity.OrderpayedCmdData
import com.android.machine.smartbox.entity.PswCmd
import com.android.machine.smartbox.entity.ShipmentCmd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Push channel to the backend's MQTT broker. Commands arrive on App.rcvtopic as
 * {"cmd": name, "data": ...}; reports go to App.sndtopic as
 * {"type": .., "status": .., "deviceId": .., "data": {..}}.
 * Incoming messages arrive on paho's thread; EventBus hands them to MAIN subscribers on main.
 */
class BoxMqttClient : MqttCallback {

    companion object {
        /** The cmd names the backend sends. */
        const val CMD_SHIPMENT = "shipment"
        const val CMD_PASSWORD = "password"
        const val CMD_ORDER_PAYED = "orderpayed"
        const val CMD_GOODS_CHANGE = "goodschange"

        private var client: BoxMqttClient? = null

        fun getInstance(): BoxMqttClient {
            if (client == null) {
                synchronized(BoxMqttClient::class.java) {
                    if (client == null) {
                        client = BoxMqttClient()
                    }
                }
            }
            return client!!
        }
    }

    /**
     * Null before the first bind and after unbind; otherwise it is the latest client, connected or
     * not.
     */
    private var mqttClient: MqttAsyncClient? = null
    private val gson = Gson()

    val isConnected: Boolean
        get() = mqttClient?.isConnected ?: false

    /**
     * Connects on paho's own thread to App.server (a URI such as tcp://127.0.0.1:1883) and
     * subscribes App.rcvtopic once connected.
     */
    fun bindMQTTService(context: Context) {
        try {
            val options = MqttConnectOptions()
            options.userName = App.user
            App.passwd?.let { options.password = it.toCharArray() }
            options.keepAliveInterval = KEEP_ALIVE.toInt()
            // With a clean session the broker keeps no subscription across connects, which is why
            // onSuccess subscribes again each time.
            options.isCleanSession = true
            // App.deviceId is the client id; when it is null a random one is generated, so the
            // broker sees a new client on each connect.
            val mqtt = MqttAsyncClient(App.server, App.deviceId ?: MqttAsyncClient.generateClientId(), MemoryPersistence())
            // The callback is set before connect so that messageArrived and connectionLost are
            // hooked before any event can arrive.
            mqtt.setCallback(this)
            mqttClient = mqtt
            mqtt.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Log.d(TAG, "BoxMqttClient ---> connected, subscribe ${App.rcvtopic}")
                    // QoS 1 delivers at least once, so the same command can reach messageArrived
                    // more than once.
                    mqtt.subscribe(App.rcvtopic, 1)
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    // Nothing retries here; mqttClient keeps the unconnected client, so
                    // isConnected stays false.
                    Log.e(TAG, "BoxMqttClient ---> connect failed", exception)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unbindMQTTService() {
        try {
            mqttClient?.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cleared even when disconnect throws, so later uploads are skipped.
        mqttClient = null
    }

    /**
     * Does nothing while disconnected, so the callers' timer threads never see an exception.
     */
    fun uploadMessage(type: String, status: String, data: JSONObject) {
        val mqtt = mqttClient
        if (mqtt == null || !mqtt.isConnected) return
        val message = JSONObject()
        message.put("type", type)
        message.put("status", status)
        // With a null App.deviceId, org.json's put removes the key, so the report carries no
        // deviceId.
        message.put("deviceId", App.deviceId)
        message.put("data", data)
        try {
            mqtt.publish(App.sndtopic, MqttMessage(message.toString().toByteArray()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An exception thrown here would make paho drop the connection, so a bad message is only
     * logged.
     */
    override fun messageArrived(topic: String?, message: MqttMessage) {
        val json = String(message.payload)
        Log.d(TAG, "BoxMqttClient ---> $json")
        try {
            // The payload is parsed once to read cmd and again into the type of its branch; an
            // unknown cmd matches no branch and is dropped.
            when (gson.fromJson(json, BaseCmd::class.java).cmd) {
                // A shipment without data posts the event with null data rather than an empty
                // list.
                CMD_SHIPMENT -> EventBus.getDefault().post(
                    MessageEvent(5, "出货", data = gson.fromJson(json, ShipmentCmd::class.java).data?.toMutableList())
                )
                // A password command without data sets doorOpenCode to null.
                CMD_PASSWORD -> App.doorOpenCode = gson.fromJson(json, PswCmd::class.java).data?.pwd
                // Only records the trade number; no event is posted, and missing data records
                // nothing.
                CMD_ORDER_PAYED -> gson.fromJson<BaseCmd<OrderpayedCmdData>>(
                    json, object : TypeToken<BaseCmd<OrderpayedCmdData>>() {}.type
                ).data?.let { App.orderList.add(it.tradeNo) }
                CMD_GOODS_CHANGE -> EventBus.getDefault().post(MessageEvent(9, "商品变更"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only logs; no reconnect is attempted here.
     */
    override fun connectionLost(cause: Throwable?) {
        Log.e(TAG, "BoxMqttClient ---> connection lost", cause)
    }

    override fun deliveryComplete(token: IMqttDeliveryToken?) {
    }
}
