/*
 * Delegates every hostname check for HTTPS connections to the platform's default verifier, so it
 * adds no matching rules of its own.
 */
package com.android.machine.smartbox.http

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

//使用系统默认地址认证
class DefaultHostnameVerifier : HostnameVerifier {
    private val defaultVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        return defaultVerifier.verify(hostname, session)
    }
}
