/*
 * Restarts the MQTT connection each time the service is started: a connected client is unbound
 * first, then bound again if a server address is set. The service offers no binding to clients.
 */
package com.android.machine.smartbox

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import android.util.Log

import com.android.machine.smartbox.base.App
import com.android.machine.smartbox.net.BoxMqttClient

/**
 * 推送服务
 */
class MachineService : Service() {

  override fun onCreate() {
    super.onCreate()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // The connection state is read again after the unbind, so a new bind happens only if the
    // client no longer reports itself connected.
    if (BoxMqttClient.getInstance().isConnected) {
      Log.d("SmartMachine", "MachineService ---> unbindMQTT")
      BoxMqttClient.getInstance().unbindMQTTService()
    }
    if (!BoxMqttClient.getInstance().isConnected) {
      Log.d("SmartMachine", "MachineService ---> startMQTT")
      startMQTT()
    }
    return super.onStartCommand(intent, flags, startId)
  }

  private fun startMQTT() {
    if (!TextUtils.isEmpty(App.server)) {
      BoxMqttClient.getInstance().bindMQTTService(applicationContext)
    }
  }

  override fun onBind(intent: Intent): IBinder? {
    return null
  }

  override fun onDestroy() {
    super.onDestroy()
  }
}
