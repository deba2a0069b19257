/*
 * Keeps process-wide settings and session state in companion-object fields that any class can read
 * or change, and at startup stores the application context and initializes HttpUtils with it.
 */
package com.android.machine.smartbox.base

import android.app.Application
import android.content.Context

import com.android.machine.smartbox.base.http.HttpUtils

class App : Application() {

    companion object {
        /**
         * These fields live only in memory, so whenever the process restarts they go back to these
         * defaults.
         */
        var deviceId: String? = null;
        var user: String?=null;
        var passwd: String?=null;
        var server: String?=null;
        var socketio:String?=null;
        var token: String? = null
        var doorOpenCode: String? = null
        var sndtopic: String? = null
        var rcvtopic: String? = null
        var qrcodeUrl: String? = null
        var isLockerOpen: Boolean = false
        var orderList: MutableSet<String> = mutableSetOf()
        var adsTime: Long = 0L
        var isProcess: Boolean = true
        var processStatus: Int = 0
         var isOpenSerial: Boolean = false
        var out_trade_no: String? = null
        /**
         * Set in onCreate; reading it before the Application has been created throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context =this;
        HttpUtils.instance!!.init(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    override fun onTerminate() {
        super.onTerminate()
    }
}
