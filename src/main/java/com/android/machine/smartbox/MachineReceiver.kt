/*
 * Starts MachineService on every broadcast it receives, without reading the intent.
 */
package com.android.machine.smartbox

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 网络变化时启动推送服务，由它重新连接MQTT
 */
class MachineReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Starting a service that is already running does not create a second one; it only
        // delivers another start.
        context.startService(Intent(context, MachineService::class.java))
    }
}
