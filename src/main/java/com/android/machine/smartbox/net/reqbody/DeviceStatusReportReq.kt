/*
 * Status report body with a Long device id, a timestamp, a status and a nested sensor bean of two
 * ints.
 */
package com.android.machine.smartbox.net.reqbody

data class DeviceStatusReportReq(
    val deviceId: Long?,
    val timestamp: String?,
    val status: Int?,
    val Sensor: SensorBean?
) {
    data class SensorBean(
        val s1: Int?,
        val s2: Int?
    )
}
