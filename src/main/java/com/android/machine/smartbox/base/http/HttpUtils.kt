/*
 * Hands out Retrofit builders for the backend. The base URL is the one setting "smartbox.server"
 * (a system property); without it the builders point at the backend stand-in on this machine.
 */
package com.android.machine.smartbox.base.http

import android.content.Context

import com.android.machine.smartbox.http.HttpsTrustManager
import com.android.machine.smartbox.http.DefaultHostnameVerifier

import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HttpUtils {
    companion object {
        const val API_RECOMMEND = "recommend"
        const val API_BUSINESS_SERVICE = "business"
        const val SERVER_DEFAULT = "http://127.0.0.1:18080/"

        private var _instance: HttpUtils? = null
        val instance: HttpUtils? get() {
            if (_instance == null) {
                synchronized(HttpUtils::class.java) {
                    if (_instance == null)
                        _instance = HttpUtils()
                }
            }
            return _instance
        }
    }

    private var client: OkHttpClient? = null

    /**
     * Builds the one OkHttp client every service shares; HTTPS uses the platform's trust store.
     */
    fun init(context: Context) {
        val trustManager = HttpsTrustManager()
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), null)
        client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .hostnameVerifier(DefaultHostnameVerifier())
            .build()
    }

    /**
     * Both service types live on the same backend, so type picks no other address.
     */
    fun getBuilder(type: String): Retrofit.Builder {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("smartbox.server", SERVER_DEFAULT)!!)
            .client(client ?: OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
    }
}
