/*
 * Reads the device's hardware MAC address from the network interfaces, trying eth0 first and then
 * wlan0. It also converts between millisecond timestamps and "yyyy-MM-dd HH:mm:ss" text in the
 * default time zone. Each MAC lookup signals failure by returning a fixed message string instead
 * of null or an exception. getDeviceMacAddress detects an eth0 failure by comparing against that
 * exact text.
 */
package com.android.machine.smartbox.utils

import android.annotation.SuppressLint
import java.net.NetworkInterface
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

object 	DeviceUtil {
    /**
     *Get eth0 MAC address
     * @return eth0 MAC address
     */
    private fun getEth0Mac(): String {
        try {
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())

            for (nif in all) {
                // Only the interface named eth0, in any letter case, is formatted, and the first
                // match returns, so later interfaces are never inspected.
                if (!nif.name.equals("eth0", ignoreCase = true)) continue

                val macBytes = nif.hardwareAddress ?: return "Didn't get eth0 MAC address"

                val res1 = StringBuilder()
                for (b in macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, so bytes 0A 1B 2C
                    // build "0A:1B:2C:" before the last colon is removed.
                    res1.append(String.format("%02X:", b))
                }

                if (res1.isNotEmpty()) {
                    res1.deleteCharAt(res1.length - 1)
                }
                return res1.toString()

            }
        } catch (ex: Exception) {
        }

        return "Didn't get eth0 MAC address"
    }

    /**
     *Get Wlan0 MAC address
     * @return Wlan0 address
     */
    private fun getWlan0Mac(): String {
        try {
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())

            for (nif in all) {
                if (!nif.name.equals("wlan0", ignoreCase = true)) continue

                val macBytes = nif.hardwareAddress ?: return "Didn't get Wlan0 MAC address"

                val res1 = StringBuilder()
                for (b in macBytes) {
                    res1.append(String.format("%02X:", b))
                }

                if (res1.isNotEmpty()) {
                    res1.deleteCharAt(res1.length - 1)
                }
                return res1.toString()

            }
        } catch (ex: Exception) {
        }

        return "Didn't get Wlan0 address"
    }

    /**
     *Get device MAC address
     * @return device mac address
     */
    fun getDeviceMacAddress(): String {
        // Any eth0 failure, including an exception swallowed inside the lookup, falls through to
        // wlan0, whose own failure text is returned unchanged.
        return if (getEth0Mac() != "Didn't get eth0 MAC address"){
            getEth0Mac()
        }else{
            getWlan0Mac()
        }
    }

    fun stampToDate(timeStamp: Long): String {
        // 时间戳转换成时间
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return simpleDateFormat.format(Date(timeStamp))
    }
    
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun dateToStamp(date: String): String {
        // 将时间转换成时间戳
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return simpleDateFormat.parse(date).time.toString()
    }
}
