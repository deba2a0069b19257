/*
 * Wraps the platform's default X509 trust manager and passes client checks, server checks and
 * accepted-issuer lookups straight to it, so certificate validation follows the system trust
 * store.
 */
package com.android.machine.smartbox.http

import java.security.KeyStore
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

//使用系统默认证书校验
class HttpsTrustManager : X509TrustManager {
    /**
     * A null KeyStore makes the factory load the system's default trusted certificates. The
     * delegate is built on first use, and first() throws if no X509TrustManager is produced.
     */
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String?) {
        defaultTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String?) {
        defaultTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return defaultTrustManager.acceptedIssuers
    }
}
